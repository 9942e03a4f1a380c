/*
 * Stores a switch's checked state as a preference when it is toggled, but only for a listener
 * built through the activity constructor.
 */
package app.ui;

import android.widget.CompoundButton;

import app.UserSession;
import app.support.PrefixedEditor;

import com.dallevia.settings.WhiteListActivity;

public final class BlockNotificationListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set by the constructor and never changed: 0 when built with an activity, 1 when built with
     * no arguments.
     */
    public final int mode;
    public BlockNotificationListener(){
        this.mode = 1;
    }
    public BlockNotificationListener(WhiteListActivity activity){
        this.mode = 0;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isEnable) {
        // Mode 1 matches no case, so a no-argument listener stores nothing.
        switch (mode) {
            case 0:
                UserSession userSession = UserSession.getInstance();
                ((PrefixedEditor) userSession.editor).putBoolean("BlockNotificationAtSameTimeEnable", isEnable);
                ((PrefixedEditor) userSession.editor).apply();
                break;
        }
    }
}
