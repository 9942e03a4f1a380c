// Stand-in for the lzy imagepicker library (not served): the grid's camera tile holder
// (ImageRecyclerAdapter.CameraViewHolder); b is its adapter.
package sb;

public class d_2 {
    public final f b;

    public d_2(f adapter) {
        this.b = adapter;
    }
}
