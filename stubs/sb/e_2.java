// Stand-in for the lzy imagepicker library (not served): the image grid adapter (ImageRecyclerAdapter); e.h is its grid screen.
package sb;

import com.lzy.imagepicker.ui.ImageGridActivity;

public class e_2 {
    public final e_2 e = this;
    public ImageGridActivity h;

    public e_2(ImageGridActivity activity) {
        this.h = activity;
    }
}
