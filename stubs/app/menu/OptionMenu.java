// Stand-in for AppCompat's MenuBuilder as the copied newer-Toolbar menu callbacks in app.pomodoro.support.DispatchHolder type it (unreached).
package app.menu;

public class OptionMenu {
}
