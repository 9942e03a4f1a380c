// Stand-in for AppCompat's AlertController internals (restricted): the three buttons, their click messages and the dismiss handler.
package e;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class d_2 {
    public DialogInterface b;
    public View j;
    public Message l;
    public View m;
    public Message o;
    public View p;
    public Message r;
    public Handler F;
}
