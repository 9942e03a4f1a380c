/*
 * Holds process-wide static state: references to the project activity, pomodoro fragment and timer
 * service, each null until assigned, and two parallel 20-entry color lists built once when the
 * class loads.
 */
package app.support;

import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.project.ProjectActivity;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class AppState {
    public static ProjectActivity projectActivity = null;
    public static final ArrayList colorsHex;
    public static final ArrayList colorsHexAlpha;
    public static PomodoroFregment pomodoroFragment = null;
    public static TimerService timerService = null;

    static {
        colorsHex = new ArrayList(Arrays.asList("d2dfe0", "204e87", "3cc6ed", "ffb03f", "842d73", "ee316b", "ffd426", "93d04f", "f36f8e", "9372b9", "85ffda", "5ce5aa", "8924e7", "3673ff", "fd51d9", "ff6060", "b6b4b7", "bd998d", "00bfa5", "3b3b3b"));
        // Entry i here is entry i of colorsHex with a two-hex-digit prefix, so both lists must
        // keep the same order and length.
        colorsHexAlpha = new ArrayList(Arrays.asList("40d2dfe0", "1A204e87", "1A3cc6ed", "1Affb03f", "1A842d73", "1Aee316b", "2bffd426", "2193d04f", "1Af36f8e", "1A9372b9", "3385ffda", "1A5ce5aa", "1A8924e7", "1A3673ff", "1Afd51d9", "1Aff6060", "26b6b4b7", "26bd998d", "1A00bfa5", "1A3b3b3b"));
    }
}
