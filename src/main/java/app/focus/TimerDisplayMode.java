/*
 * Names three timer display choices; the constants carry no behaviour of their own.
 */
package app.focus;

public enum TimerDisplayMode {
    SmallTimer,
    Invisible,
    BigTimer
}
