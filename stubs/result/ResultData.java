// Stand-in for androidx.activity's ActivityResult as R8-typed (result code and data).
package result;

import android.content.Intent;

public class ResultData {
    public int resultCode;
    public Intent data;
}
