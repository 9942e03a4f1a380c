// Stand-in for the vivo OAID SDK's SQL-backed id store under its R8 name (app.task.helper.AppHelper.getInstance builds it): the context it queries with.
package androidx.emoji2.text;

import android.content.Context;

public class n_2 {
    public Context a;
}
