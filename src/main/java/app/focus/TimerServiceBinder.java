/*
 * Binder that carries a TimerService reference, so a bound client can reach the service object
 * directly.
 */
package app.focus;

import android.os.Binder;

import com.dallevia.pomodoro.TimerService;

public final class TimerServiceBinder extends Binder
{
    public final TimerService service;
    
    public TimerServiceBinder(final TimerService service) {
        this.service = service;
    }
}
