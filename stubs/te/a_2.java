// Stand-in for kotlinx.coroutines' NULL symbol (internal) as R8-typed (b).
package te;

import app.support.AvatarHolder;

public final class a_2 {
    public static final AvatarHolder b = new AvatarHolder();

    private a_2() {}
}
