// Stand-in for a library callback object (R8 name ac) that the unreached default case of app.support2.HttpRequest(int) keeps.
package ac;

public final class ActionHandler {
    public final int kind;
    public final Object owner;

    public ActionHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
