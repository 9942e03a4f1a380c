// Stand-in (thin adapter) for Material's ViewUtils.RelativePadding as R8-typed (start/top/end/bottom padding).
package insets;

public class AvatarHolder {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public AvatarHolder(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
