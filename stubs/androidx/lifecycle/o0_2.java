// Stand-in for a newer lifecycle CreationExtras.Key under its R8 name (o0_2): b = the VIEW_MODEL_KEY under which the store key is passed.
package androidx.lifecycle;

public final class o0_2 {
    public static final o0_2 b = new o0_2();
}
