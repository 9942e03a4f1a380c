// Stand-in for the R8-merged library connection event behind app.rank.UiTask case 17 (nothing in the app builds that case).
package app.connection;

public class Event {
    public final int type;

    public Event(int type) {
        this.type = type;
    }
}
