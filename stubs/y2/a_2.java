// Stand-in for the Samsung IAP activity callback under its R8 name (y2.a_2): o() finishes the payment screen.
package y2;

public interface a_2 {
    void o();
}
