// Stand-in for a library's finish/error listener as app.task.helper.AppHelper implements it.
package finish;

import java.io.IOException;

public interface FinishListener {
    void onFinish();

    void onIoError(IOException e);
}
