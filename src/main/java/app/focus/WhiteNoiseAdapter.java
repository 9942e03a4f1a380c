/*
 * A BaseAdapter for the white noise picker. Row 0 is a volume slider bound to the stored white
 * noise volume. Each other row shows a sound with its icon, a selection radio button and a lock.
 * onItemClicked either opens the upgrade screen or plays the chosen sound from the app's assets on
 * the adapter's single MediaPlayer. It then saves the file and display names, passes the change to
 * the timer service, and refreshes the rows. releasePlayer frees the one player that all previews
 * share.
 */
package app.focus;

import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.settings.UpgradeActivity2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import app.UserSession;
import app.support.AppState;
import app.support.PrefixedEditor;
import app.ui.ItemData;
import app.ui.VolumeChangeListener;

//the adapter holds the white noise items and builds the rows of the white noise dialog
public final class WhiteNoiseAdapter extends BaseAdapter {
    /**
     * Holds ItemData entries. The row count equals the list size and position 0 is drawn as the
     * slider, so the data of the first entry never appears as a sound row.
     */
    public ArrayList items;
    public LayoutInflater inflater;
    public FragmentActivity activity;
    /**
     * The single preview player, which is null when no preview has been created or after release.
     */
    public MediaPlayer player;

    public void releasePlayer() {
        // The player is stopped before it is released, and the field is set to null so the next
        // click builds a new player.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    public static void onItemClicked(final WhiteNoiseAdapter adapter, final int position, final WhiteNoiseViewHolder holder) {
        final FragmentActivity context = adapter.activity;
        final ArrayList items = adapter.items;
        // A premium-only sound chosen by a non-premium user opens the upgrade screen with a slide
        // transition. Nothing is played or saved in that case.
        if (!UserSession.getInstance().isPremium() && ((ItemData)items.get(position)).isPremium) {
            Intent startUpgradeActivity = new Intent(context, UpgradeActivity2.class);
            context.startActivity(startUpgradeActivity);
            context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            holder.radio.setChecked(true);
            TimerService timerService = AppState.timerService;
            // A preview plays only when a timer service exists and its state is not 2. The
            // selection is saved below either way.
            if (timerService != null
                    && timerService.state != 2) {
                String res = ((ItemData) items.get(position)).fileName;
                float toneVolume = (float) UserSession.getInstance().getWhiteNoiseVolume() / 100;
                // An empty file name skips playback but is still stored as the selection.
                if (!res.equals("")) {
                    AssetManager am = context.getAssets(); //sounds bundled with the app

                    AssetFileDescriptor afd = null;
                    try {
                        afd = am.openFd(res); //open the selected sound
                        // Releasing first stops any earlier preview and leaves player null, so
                        // every click builds a fresh MediaPlayer.
                        adapter.releasePlayer();
                        if (adapter.player == null)
                            adapter.player = new MediaPlayer();  //create mediaplayer to play
                        // The offset and length are passed because the asset is read from a region
                        // of a larger file rather than from a standalone file.
                        adapter.player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        // The stored volume is a percentage. For example, 50 becomes 0.5f on both
                        // channels.
                        adapter.player.setVolume(toneVolume, toneVolume);
                        // prepare is synchronous. An IOException from openFd, setDataSource or
                        // prepare is printed and the sound does not play, but the selection below
                        // is still saved.
                        adapter.player.prepare();
                        adapter.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        adapter.player.start();
                    } catch (IOException m) {
                        m.printStackTrace();
                    }
                }
            }

            // Two keys are written, the asset file name and the display name, and each is applied
            // separately.
            UserSession session = UserSession.getInstance();
            String fileName = ((ItemData) items.get(position)).fileName;
            ((PrefixedEditor) session.editor).putString("WhiteNoise", fileName);
            ((PrefixedEditor) session.editor).apply();
            UserSession session1 = UserSession.getInstance();
            String localName = ((ItemData) items.get(position)).name;
            ((PrefixedEditor) session1.editor).putString("WhiteNoiseLocalName", localName);
            ((PrefixedEditor) session1.editor).apply();
            try {
                // Skips the service update when there is no focus screen
                Objects.requireNonNull(AppState.pomodoroFragment);
                // The same catch also swallows a NullPointerException thrown from inside
                // changeWhiteNoise. The service is updated only in states 2 and 4.
                TimerService service = AppState.timerService;
                if (service != null && (service.state == 2 || service.state == 4))
                    service.changeWhiteNoise(UserSession.getInstance().getWhiteNoise());
            } catch (NullPointerException ex) {

            }

            // Rebinding the rows updates every radio button from the newly stored selection.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WhiteNoiseViewHolder holder = null;
        LayoutInflater inflater = this.inflater;
        ArrayList items = this.items;
        //Seek Bar (Volume Bar)
        if (position == 0) {
            // Any recycled view can come back as convertView. A recycled sound row, tagged with a
            // WhiteNoiseViewHolder, cannot serve as the slider, so a new slider row is inflated
            // instead.
            SeekBarViewHolder seekBarHolder = null;
            if (convertView == null) {
                seekBarHolder = new SeekBarViewHolder();
                convertView = inflater.inflate(R.layout.dialog_seek_item, parent, false);
                TextView seekBarTitle = convertView.findViewById(R.id.seek_item_title);
                seekBarHolder.seekBar = convertView.findViewById(R.id.seek_bar);
                convertView.setTag(seekBarHolder);
            } else {
                if (convertView.getTag() instanceof WhiteNoiseViewHolder) {
                    seekBarHolder = new SeekBarViewHolder();
                    convertView = inflater.inflate(R.layout.dialog_seek_item, parent, false);
                    TextView seekBarTitle = convertView.findViewById(R.id.seek_item_title);
                    seekBarHolder.seekBar = convertView.findViewById(R.id.seek_bar);
                    convertView.setTag(seekBarHolder);
                } else {
                    seekBarHolder = (SeekBarViewHolder) convertView.getTag();
                }
            }

            // The slider is set to the stored volume and given a fresh change listener on every
            // bind, but only while the list has items.
            if (items != null && !items.isEmpty()) {
                int volLevel = UserSession.getInstance().getWhiteNoiseVolume();
                seekBarHolder.seekBar.setProgress(volLevel);
                seekBarHolder.seekBar.setOnSeekBarChangeListener(new VolumeChangeListener(2, this));
            }
        } else {
            //generic items
            if (convertView == null) {//when no views container yet to recycle
                // The subviews are looked up once and cached in the holder stored as the tag.
                // timePeriod is always hidden in this list.
                holder = new WhiteNoiseViewHolder();
                convertView = inflater.inflate(R.layout.dialog_white_noise_item, parent, false);
                holder.title = convertView.findViewById(R.id.alarm_item_title);
                holder.radio = convertView.findViewById(R.id.alarm_item_radio);
                holder.lock = convertView.findViewById(R.id.alarm_item_lock);
                holder.baseView = convertView.findViewById(R.id.alarm_item_base_view);
                holder.timePeriod = convertView.findViewById(R.id.time_period);
                holder.icon = convertView.findViewById(R.id.alarm_item_icon);
                holder.timePeriod.setVisibility(View.GONE);
                convertView.setTag(holder);//the holder is stored as the tag of the row view
            } else {// we have holder previously constructed, and got convertView back for holder
                // get holder, and change info in each view
                if (convertView.getTag() instanceof SeekBarViewHolder) {
                    // This is the mirror case of the slider row: a recycled slider view is
                    // replaced by a newly inflated sound row.
                    holder = new WhiteNoiseViewHolder();
                    convertView = inflater.inflate(R.layout.dialog_white_noise_item, parent, false);
                    holder.title = convertView.findViewById(R.id.alarm_item_title);
                    holder.radio = convertView.findViewById(R.id.alarm_item_radio);
                    holder.lock = convertView.findViewById(R.id.alarm_item_lock);
                    holder.baseView = convertView.findViewById(R.id.alarm_item_base_view);
                    holder.timePeriod = convertView.findViewById(R.id.time_period);
                    holder.icon = convertView.findViewById(R.id.alarm_item_icon);
                    holder.timePeriod.setVisibility(View.GONE);
                    convertView.setTag(holder);//the holder is stored as the tag of the row view
                } else {
                    holder = (WhiteNoiseViewHolder) convertView.getTag();
                }
            }
            if (items != null && !items.isEmpty()) {
                //set title based on item data
                holder.title.setText(((ItemData) items.get(position)).name);
                //check mark whether selected
                String selectedItem = UserSession.getInstance().getWhiteNoise();
                // A row is checked when the stored white noise file name equals this item's file
                // name. Only one row can match a given stored name, provided file names are
                // unique.
                boolean selected = selectedItem.equals(((ItemData) items.get(position)).fileName);
                holder.radio.setChecked(selected);
                ImageView iicon = holder.icon;
                int int_icon = 0;
                // Maps the asset file name to its icon. An unknown name leaves the resource id at
                // 0.
                switch (((ItemData) items.get(position)).fileName) {
                    case "CofficeShop.m4a":
                        int_icon = R.drawable.wn_cofe;
                        break;
                    case "FireBurning.m4a":
                        int_icon = R.drawable.wn_bonfire;
                        break;
                    case "Metronome.m4a":
                        int_icon = R.drawable.wn_metronome;
                        break;
                    case "BrownNoise.m4a":
                        int_icon = R.drawable.wn_brown_noise;
                        break;
                    case "Wilderness.m4a":
                        int_icon = R.drawable.wn_wilderness;
                        break;
                    case "WindThroughTrees.m4a":
                        int_icon = R.drawable.wn_wind;
                        break;
                    case "WindWithCrickets.m4a":
                        int_icon = R.drawable.wn_wind_with_crickets;
                        break;
                    case "Rain.m4a":
                        int_icon = R.drawable.wn_rain;
                        break;
                    case "FastTicking.m4a":
                        int_icon = R.drawable.wn_countdown;
                        break;
                    case "Stream.m4a":
                        int_icon = R.drawable.wn_stream;
                        break;
                    case "Mute.m4a":
                        int_icon = R.drawable.wn_mute;
                        break;
                    case "Library.m4a":
                        int_icon = R.drawable.wn_library;
                        break;
                    case "Ticking.m4a":
                        int_icon = R.drawable.wn_tic_tac;
                        break;
                    case "OceanShore.m4a":
                        int_icon = R.drawable.wn_oceam_shore;
                        break;
                    case "ClassRoom.m4a":
                        int_icon = R.drawable.wn_class_room;
                        break;
                    case "Frogs.m4a":
                        int_icon = R.drawable.wn_frogs_at_night;
                        break;
                    default:
                        break;
                }
                iicon.setImageResource(int_icon);
                boolean x = UserSession.getInstance().isPremium();
                // Premium users see the radio button on every row and no lock.
                if (x) { //every sound is unlocked
                    holder.lock.setVisibility(View.INVISIBLE);
                    holder.radio.setVisibility(View.VISIBLE);
                } else {
                    // Non-premium users first get the lock shown and the radio hidden. The else
                    // branch then reverses this for items that are not premium or are marked free,
                    // so only premium, non-free items keep the purchase lock.
                    holder.lock.setVisibility(View.VISIBLE);
                    holder.radio.setVisibility(View.INVISIBLE);
                    if (((ItemData) items.get(position)).isPremium // item limited to Plus
                            && !((ItemData) items.get(position)).isFree
                            && !UserSession.getInstance().isPremium()) {
                        holder.lock.setBackground(ContextCompat.getDrawable(activity, R.drawable.purchase_locker));
                    } else {
                        holder.lock.setVisibility(View.INVISIBLE);
                        holder.radio.setVisibility(View.VISIBLE);
                    }
                }
                //set listener on the row
                holder.baseView.setOnClickListener(new ItemClickListener(this, position, holder, 0));
                //set listener on the checkbox
                holder.radio.setOnClickListener(new ItemClickListener(this, position, holder, 1));
            }
        }
        // The returned view is either the recycled view or the newly inflated one that replaced a
        // row of the wrong type.
        return convertView;
    }
}
