// Stand-in for Glide's Resource: a pooled resource that can be recycled.
package engine;

public interface Resource {
    void recycle();
}
