/*
 * Backs the leaderboard lists with one adapter whose mode, fixed at construction, picks the row
 * layout and holder: 0 for focus time, 1 for forest, and any other value for a focus-time style
 * row with an AvatarViewHolder. Each rankList entry is either a RankUser, shown as a data row, or
 * null, shown as the refresh_foot_item placeholder. getItemViewType maps these to view types 0 and
 * 1, onCreateViewHolder builds the matching holder, and onBindViewHolder fills only data holders.
 * rankList and context are public and must be set before the adapter is attached, because every
 * method reads rankList and row creation inflates through context.
 */
package app.rank;


import compat.DrawableUtils;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import app.support.DateScreenUtils;
import app.task.helper.AppHelper;
import app.ui.EmptyHolder;

import com.dallevia.common.BaseApplication;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.forest.ForestAchieveView;
import com.dallevia.pomodoro.R;
import com.dallevia.rank.RankActivity;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class RankAdapter extends RecyclerView.Adapter
{
    /**
     * Chosen once; each switch below branches on it, and any value other than 0 or 1 takes the
     * default branch.
     */
    public final int mode;

    public RankAdapter(int mode)
    {
        this.mode = mode;
    }

    /**
     * Binds the RankUser at pos into its row. Placeholder positions arrive with an EmptyHolder and
     * are left untouched, because no instanceof test matches them.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        Bitmap bitmah;


        switch (mode)
        {
            case 0:
                RankActivity com00 = context;
                if (holder instanceof FocusTimeUserViewHolder) {
                    FocusTimeUserViewHolder focustimeuservh = (FocusTimeUserViewHolder)holder;
                    ImageView headView = focustimeuservh.headImageView;
                    TextView rankNumberView = focustimeuservh.rankNumberView;
                    ImageView cupImageView = focustimeuservh.cupImageView;
                    // Each bind first hides the cup and shows the number, since a recycled holder
                    // may still show a cup from an earlier top-three row.
                    cupImageView.setVisibility(View.INVISIBLE);
                    rankNumberView.setVisibility(View.VISIBLE);
                    rankNumberView.setText(((RankUser)rankList.get(pos)).rank + "");
                    RankUser rankUser = (RankUser)rankList.get(pos);
                    // Ranks 1, 2 and 3 swap the number for the cup_1, cup_2 or cup_3 drawable. The
                    // three tests are independent, and at most one can match.
                    if (rankUser.rank == 1)
                    {
                        cupImageView.setVisibility(View.VISIBLE);
                        rankNumberView.setVisibility(View.INVISIBLE);
                        cupImageView.setImageDrawable(DrawableUtils.getDrawable(BaseApplication.context, R.drawable.cup_1));
                    }
                    if (rankUser.rank == 2)
                    {
                        cupImageView.setVisibility(View.VISIBLE);
                        rankNumberView.setVisibility(View.INVISIBLE);
                        cupImageView.setImageDrawable(DrawableUtils.getDrawable(BaseApplication.context, R.drawable.cup_2));
                    }
                    if (rankUser.rank == 3)
                    {
                        cupImageView.setVisibility(View.VISIBLE);
                        rankNumberView.setVisibility(View.INVISIBLE);
                        cupImageView.setImageDrawable(DrawableUtils.getDrawable(BaseApplication.context, R.drawable.cup_3));
                    }
                    try
                    {
                        // Names arrive Base64 encoded. Any failure is only printed, so a recycled
                        // holder keeps the name from its previous row.
                        byte abyte0[] = Base64.decode(rankUser.userName.getBytes("UTF-8"), Base64.DEFAULT);
                        String s = new String(abyte0, "UTF-8");
                        focustimeuservh.nameView.setText(s);
                    }
                    catch (Throwable throwable)
                    {
                        throwable.printStackTrace();
                    }
                    // The value is the hours narrowed to float, formatted by
                    // DateScreenUtils.formatHours, then followed by the report_hour_util unit
                    // string.
                    focustimeuservh.valueView.setText((new StringBuilder()).append(DateScreenUtils.formatHours((float)rankUser.pomodoroTime)).append(com00.getString(R.string.report_hour_util)).toString());
                    try
                    {
                        // The avatar's second comma-separated field is Base64 decoded. A missing
                        // comma, a null string, an unsupported charset or bad Base64
                        // (IllegalArgumentException) each falls back to head_image; the decoded
                        // bitmap is posted to the main looper.
                        byte abyte2[] = Base64.decode(rankUser.headImageUrl.split(",")[1].getBytes("UTF-8"), Base64.DEFAULT);
                        bitmah = BitmapFactory.decodeByteArray(abyte2, 0, abyte2.length);
                        (new Handler(Looper.getMainLooper())).post(new app.project.ui.TaskWrapper(28, focustimeuservh, bitmah, false));
                    }
                    catch (UnsupportedEncodingException unsupportedencodingexception)
                    {
                        headView.setImageDrawable(DrawableUtils.getDrawable(com00, R.drawable.head_image));
                        unsupportedencodingexception.printStackTrace();
                    }
                    catch (ArrayIndexOutOfBoundsException arrayindexoutofboundsexception)
                    {
                        headView.setImageDrawable(DrawableUtils.getDrawable(com00, R.drawable.head_image));
                        arrayindexoutofboundsexception.printStackTrace();
                    }
                    catch (NullPointerException nullpointerexception)
                    {
                        headView.setImageDrawable(DrawableUtils.getDrawable(com00, R.drawable.head_image));
                        nullpointerexception.printStackTrace();
                    }
                    catch (IllegalArgumentException illegalargumentexception)
                    {
                        headView.setImageDrawable(DrawableUtils.getDrawable(com00, R.drawable.head_image));
                        illegalargumentexception.printStackTrace();
                    }
                }
                break;

            case 1:
                RankActivity forestActivity = context;

                if (holder instanceof ForestViewHolder) {
                    ForestViewHolder viewholder =
                        (ForestViewHolder)holder;
                    ForestAchieveView achieveView = viewholder.achieveView;
                    ImageView headImageView = viewholder.avatarView;
                    TextView rankNumberView = viewholder.timeView;
                    ImageView cupImageView = viewholder.iconView;
                    // 4 is View.INVISIBLE and 0 is View.VISIBLE; as in mode 0, the number is
                    // restored before the top-three check.
                    cupImageView.setVisibility(4);

                    rankNumberView.setVisibility(0);
                    rankNumberView.setText((new StringBuilder())
                                                .append(((RankUser)rankList.get(pos)).rank).toString());
                    RankUser rankUser3 = (RankUser)rankList.get(pos);
                    if(rankUser3.rank == 1)
                    {
                        cupImageView.setVisibility(0);
                        rankNumberView.setVisibility(4);
                        cupImageView.setImageDrawable(DrawableUtils.getDrawable(BaseApplication.context, R.drawable.cup_1));
                    }

                    if(rankUser3.rank == 2)
                    {
                        cupImageView.setVisibility(0);
                        rankNumberView.setVisibility(4);
                        cupImageView.setImageDrawable(DrawableUtils.getDrawable(BaseApplication.context, R.drawable.cup_2));
                    }

                    if(rankUser3.rank == 3)
                    {
                        cupImageView.setVisibility(0);
                        rankNumberView.setVisibility(4);
                        cupImageView.setImageDrawable(DrawableUtils.getDrawable(BaseApplication.context, R.drawable.cup_3));
                    }

                    try
                    {
                        byte baUserName[] = Base64.decode(rankUser3.userName.getBytes("UTF-8"), Base64.DEFAULT);
                        String strUserName = new String(baUserName, "UTF-8");
                        viewholder.titleView.setText(strUserName);
                    }
                    catch(Throwable unsupportedencodingexception1)
                    {
                        unsupportedencodingexception1.printStackTrace();
                    }

                    AppHelper appHelper = AppHelper.getLegacyInstance();
                    int xp = rankUser3.userType;
                    appHelper.getClass();

                    // The level data comes from rankUser3.userType passed to
                    // AppHelper.computeLevelRange. From the returned list, element 0 is shown with
                    // a "g" suffix, element 2 after "LV.", and element 3 is the achievement count.
                    List forestLevel = AppHelper.computeLevelRange(xp);
                    String placeName = String.valueOf(forestLevel.get(0));
                    viewholder.nameView.setText(placeName + "g");
                    Object levelIndex = forestLevel.get(2);
                    viewholder.durationView.setText("LV." + levelIndex);

                    int achieveCount = (Integer)forestLevel.get(3);

                    // A zero count removes the achievement view from layout with GONE; any other
                    // count shows it and passes that number to setAchieveNum.
                    if (achieveCount == 0) {
                        achieveView.setVisibility(View.GONE);
                    } else {
                        achieveView.setVisibility(View.VISIBLE);
                        achieveView.setAchieveNum((Integer) forestLevel.get(3));
                    }

                    try
                    {
                        // Avatar decoding and fallbacks match mode 0, but the bitmap goes to
                        // HolderImageSetter with mode 0.
                        byte baAvatar[] = Base64.decode(rankUser3.headImageUrl.split(",")[1].getBytes("UTF-8"), Base64.DEFAULT);
                        Bitmap bitmah2 = BitmapFactory.decodeByteArray(baAvatar, 0, baAvatar.length);
                        (new Handler(Looper.getMainLooper())).post(new HolderImageSetter(viewholder, bitmah2, 0));
                    }
                    catch(UnsupportedEncodingException unsupportedencodingexception1)
                    {
                        headImageView.setImageDrawable(DrawableUtils.getDrawable(forestActivity, R.drawable.head_image));
                        unsupportedencodingexception1.printStackTrace();
                    }
                    catch(ArrayIndexOutOfBoundsException arrayindexoutofboundsexception1)
                    {
                        headImageView.setImageDrawable(DrawableUtils.getDrawable(forestActivity, R.drawable.head_image));
                        arrayindexoutofboundsexception1.printStackTrace();
                    }
                    catch(NullPointerException nullpointerexception1)
                    {
                        headImageView.setImageDrawable(DrawableUtils.getDrawable(forestActivity, R.drawable.head_image));
                        nullpointerexception1.printStackTrace();
                    }
                    catch (IllegalArgumentException illegalargumentexception1)
                    {
                        headImageView.setImageDrawable(DrawableUtils.getDrawable(forestActivity, R.drawable.head_image));
                        illegalargumentexception1.printStackTrace();
                    }
                }
                break;

            default:
                // Any other mode binds AvatarViewHolder rows as mode 0 does, with the name in
                // titleView and the formatted hours in nameView.
                RankActivity com = context;
                rankList.size();

                if (holder instanceof AvatarViewHolder) {
                    AvatarViewHolder viewholder =
                        (AvatarViewHolder)holder;
                    ImageView headImageView = viewholder.avatarView;
                    TextView rankNumberView = viewholder.timeView;
                    ImageView cupImageView = viewholder.iconView;
                    cupImageView.setVisibility(4);
                    rankNumberView.setVisibility(0);
                    rankNumberView.setText((new StringBuilder())
                                                .append(((RankUser)rankList.get(pos)).rank).toString());
                    RankUser rankUser = (RankUser)rankList.get(pos);

                    if(rankUser.rank == 1)
                    {
                        cupImageView.setVisibility(0);
                        rankNumberView.setVisibility(4);
                        cupImageView.setImageDrawable(DrawableUtils.getDrawable(BaseApplication.context, R.drawable.cup_1));
                    }

                    if(rankUser.rank == 2)
                    {
                        cupImageView.setVisibility(0);
                        rankNumberView.setVisibility(4);
                        cupImageView.setImageDrawable(DrawableUtils.getDrawable(BaseApplication.context, R.drawable.cup_2));
                    }

                    if(rankUser.rank == 3)
                    {
                        cupImageView.setVisibility(0);
                        rankNumberView.setVisibility(4);
                        cupImageView.setImageDrawable(DrawableUtils.getDrawable(BaseApplication.context, R.drawable.cup_3));
                    }

                    try
                    {
                        byte abyte3[] = Base64.decode(rankUser.userName.getBytes("UTF-8"), Base64.DEFAULT);
                        String s1 = new String(abyte3, "UTF-8");
                        viewholder.titleView.setText(s1);
                    }
                    catch (Throwable throwable1)
                    {
                        throwable1.printStackTrace();
                    }
                    viewholder.nameView.setText((new StringBuilder()).append(DateScreenUtils.formatHours((float)rankUser.pomodoroTime)).append(com.getString(R.string.report_hour_util)).toString());

                    try
                    {
                        // The bitmap is posted to the main looper inside HolderImageSetter with
                        // mode 1.
                        byte abyte4[] = Base64.decode(rankUser.headImageUrl.split(",")[1].getBytes("UTF-8"), Base64.DEFAULT);
                        bitmah = BitmapFactory.decodeByteArray(abyte4, 0, abyte4.length);
                        (new Handler(Looper.getMainLooper())).post(new HolderImageSetter(viewholder, bitmah, 1));
                    }
                    catch (UnsupportedEncodingException unsupportedencodingexception2)
                    {
                        headImageView.setImageDrawable(DrawableUtils.getDrawable(com, R.drawable.head_image));
                        unsupportedencodingexception2.printStackTrace();
                    }
                    catch (ArrayIndexOutOfBoundsException arrayindexoutofboundsexception2)
                    {
                        headImageView.setImageDrawable(DrawableUtils.getDrawable(com, R.drawable.head_image));
                        arrayindexoutofboundsexception2.printStackTrace();
                    }
                    catch (NullPointerException nullpointerexception2)
                    {
                        headImageView.setImageDrawable(DrawableUtils.getDrawable(com, R.drawable.head_image));
                        nullpointerexception2.printStackTrace();
                    }
                    catch (IllegalArgumentException illegalargumentexception2)
                    {
                        headImageView.setImageDrawable(DrawableUtils.getDrawable(com, R.drawable.head_image));
                        illegalargumentexception2.printStackTrace();
                    }
                }
        }
    }

    /**
     * Every mode maps a RankUser to view type 0 and a null placeholder to 1; onCreateViewHolder
     * tests only for 0 and treats anything else as a placeholder.
     */
    @Override
    public final int getItemViewType(int position)
    {
        switch (mode) {
            case 0:
                if (rankList.get(position) != null) {
                    return 0;
                } else return 1;

            case 1:
                if (rankList.get(position) != null) {
                    return 0;
                } else return 1;

            default:
                if (rankList.get(position) != null) {
                    return 0;
                } else return 1;
        }
    }

    /**
     * Placeholder rows count too, so every mode returns the full size of rankList; a null rankList
     * throws here.
     */
    @Override
    public final int getItemCount()
    {
        switch (mode) {
            case 0:
                return rankList.size();

            case 1:
                return rankList.size();

            default:
                return rankList.size();
        }
    }

    /**
     * For view type 0, inflates the data row and looks up each of its views once, storing them on
     * the holder so binding needs no lookups. Any other view type gets an EmptyHolder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType)
    {
        switch (mode) {
            case 0:
                RankActivity com00 = context;
                RecyclerView.ViewHolder vh;
                if (viewType == 0) {
                    // Every field of FocusTimeUserViewHolder is assigned here, since its
                    // constructor sets none.
                    View dataView = LayoutInflater.from(com00).inflate(R.layout.rank_focus_time_user_item, viewgroup, false);
                    vh = new FocusTimeUserViewHolder(dataView);
                    ((FocusTimeUserViewHolder)vh).nameView = (TextView)dataView.findViewById(R.id.rank_user_name);
                    dataView.findViewById(R.id.rank_user_item_base_view);
                    ((FocusTimeUserViewHolder)vh).headImageView = (XCRoundImageView)dataView.findViewById(R.id.rank_user_item_head_image);
                    ((FocusTimeUserViewHolder)vh).valueView = (TextView)dataView.findViewById(R.id.rank_value);
                    ((FocusTimeUserViewHolder)vh).cupImageView = (ImageView)dataView.findViewById(R.id.rank_image);
                    ((FocusTimeUserViewHolder)vh).rankNumberView = (TextView)dataView.findViewById(R.id.rank_number);
                } else {
                    vh = new EmptyHolder(LayoutInflater.from(com00).inflate(R.layout.refresh_foot_item, viewgroup, false));
                }
                return vh;

            case 1:
                RankActivity forestActivity = this.context;
                RecyclerView.ViewHolder returnVh;

                if(viewType == 0)
                {
                    // Forest rows use their own layout and also store the level label and the
                    // ForestAchieveView.
                    View viewForest = LayoutInflater.from(forestActivity).inflate(R.layout.rank_forest_user_item, viewgroup, false);
                    returnVh = new ForestViewHolder(viewForest);
                    ((ForestViewHolder)returnVh).titleView = (TextView)viewForest.findViewById(R.id.rank_user_name);
                    viewForest.findViewById(R.id.rank_user_item_base_view);
                    ((ForestViewHolder)returnVh).avatarView = (XCRoundImageView)viewForest.findViewById(R.id.rank_user_item_head_image);
                    ((ForestViewHolder)returnVh).nameView = (TextView)viewForest.findViewById(R.id.rank_value);
                    ((ForestViewHolder)returnVh).iconView = (ImageView)viewForest.findViewById(R.id.rank_image);
                    ((ForestViewHolder)returnVh).timeView = (TextView)viewForest.findViewById(R.id.rank_number);
                    ((ForestViewHolder)returnVh).durationView = (TextView)viewForest.findViewById(R.id.forest_level);
                    ((ForestViewHolder)returnVh).achieveView = (ForestAchieveView)viewForest.findViewById(R.id.forest_achieve1);
                } else {
                    returnVh = new EmptyHolder(LayoutInflater.from(forestActivity).inflate(R.layout.refresh_foot_item, viewgroup, false));
                }
                return returnVh;

            default:
                RankActivity com = this.context;
                RecyclerView.ViewHolder resultVh;

                if (viewType == 0) {
                    // The default mode reuses the focus-time row layout, but maps rank_user_name
                    // to titleView and rank_value to nameView on an AvatarViewHolder.
                    View view = LayoutInflater.from(com).inflate(R.layout.rank_focus_time_user_item, viewgroup, false);
                    resultVh = new AvatarViewHolder(view);
                    ((AvatarViewHolder)resultVh).titleView = (TextView)view.findViewById(R.id.rank_user_name);
                    view.findViewById(R.id.rank_user_item_base_view);
                    ((AvatarViewHolder)resultVh).avatarView = (XCRoundImageView)view.findViewById(R.id.rank_user_item_head_image);
                    ((AvatarViewHolder)resultVh).nameView = (TextView)view.findViewById(R.id.rank_value);
                    ((AvatarViewHolder)resultVh).iconView = (ImageView)view.findViewById(R.id.rank_image);
                    ((AvatarViewHolder)resultVh).timeView = (TextView)view.findViewById(R.id.rank_number);
                } else {
                    resultVh = new EmptyHolder(LayoutInflater.from(com).inflate(R.layout.refresh_foot_item, viewgroup, false));
                }
                return resultVh;
        }
    }

    /**
     * Read directly on every call, so changes made to this list appear only after a notify call.
     */
    public ArrayList rankList;
    /**
     * Used to inflate rows, read the hour unit string and load the fallback avatar; it stays null
     * until the owner assigns it.
     */
    public RankActivity context;
}
