/*
 * Runnable tied to a PomodoroAnimationListener's fragment. Mode 0 makes the host activity's status
 * bar transparent when the TimerService in AppState reports any state from 1 to 5. Any other mode
 * clears the fragment's animating flag.
 */
package app.focus;

import app.support.AppState;
import app.support.AppUtils;
import com.dallevia.pomodoro.TimerService;

public final class TimerStateRunnable implements Runnable
{
    public final int mode;
    public final PomodoroAnimationListener listener;
    
    public TimerStateRunnable(final PomodoroAnimationListener listener, final int mode) {
        this.mode = mode;
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final androidx.fragment.app.Fragment fragment = this.listener.fragment;
                final TimerService service = AppState.timerService;
                if (service != null) {
                    final int state = service.state;
                    // The two checks call the same method; together they cover states 1 to 5. Any
                    // other state, or a null service, leaves the status bar unchanged.
                    if (state == 4 || state == 3) {
                        // getActivity() is passed on as is, which is null when the fragment is
                        // detached.
                        AppUtils.setTransparentStatusBar(fragment.getActivity());
                    }
                    final int currentState = AppState.timerService.state;
                    if (currentState == 2 || currentState == 1 || currentState == 5) {
                        AppUtils.setTransparentStatusBar(fragment.getActivity());
                    }
                }
                return;
            }
            default:
                this.listener.fragment.animating = false;
                return;
        }
    }
}
