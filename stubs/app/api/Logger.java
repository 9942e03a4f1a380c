// Stand-in for the R8-merged library logger behind app.rank.UiTask case 16 (nothing in the app builds that case).
package app.api;

public class Logger {
    public void log(String message) {
    }
}
