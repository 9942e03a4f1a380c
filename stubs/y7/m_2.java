// Stand-in for the R8-renamed GMS client connection used by app.rank.TaskRunnable's sign-in cases (nothing in the app builds them).
package y7;

public class m_2 {
    public void n(w7.b_2 result, Object extra) {
    }

    public void n() {
    }
}
