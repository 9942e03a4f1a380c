// Stand-in for the R8-renamed GMS SignInResponse used by app.rank.TaskRunnable's default case (nothing in the app builds it).
package r8;

public class e_2 {
    public w7.b_2 b;
    public a8.u_2 c;
}
