// Stand-in for androidx.activity's ActivityResult as R8-typed in the billing proxy activity role (the proxy activity is absent from the served billing 5.1.0): b = the result intent.
package c;

import android.content.Intent;

public class a_2 {
    public final int a;
    public final Intent b;

    public a_2(int resultCode, Intent data) {
        this.a = resultCode;
        this.b = data;
    }
}
