// Stand-in for Material's ViewUtils.RelativePadding under its R8 name (a start, b top, c end, d bottom).
package p9;

public class g0_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public g0_2(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
