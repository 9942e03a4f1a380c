// Stand-in for PhotoView's PhotoViewAttacher (com.github.chrisbanes.photoview, not served; name and members as the app's
// code writes them): keeps the image's display matrix (a base matrix and a translation applied on top).
package zoom;

import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

public class ButtonViewHolder {
    public static boolean DEBUG = false;
    public View.OnLongClickListener onLongClickListener;
    public final Matrix translateMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final ImageView imageView;

    public ButtonViewHolder(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    public ImageView getView() {
        return imageView;
    }

    public Matrix getDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(translateMatrix);
        return displayMatrix;
    }

    public void setDisplayMatrix(Matrix matrix) {
        // The matrix is not kept, so getDisplayMatrix ignores it, unlike PhotoView.
        imageView.setImageMatrix(matrix);
        imageView.invalidate();
    }
}
