// Stand-in for Glide's Resource<BitmapDrawable>: get() gives the drawable.
package resource;

public interface DrawableHolder {
    Object get();
}
