// Stand-in for androidx.activity's ActivityResultCallback as R8-typed in the billing proxy activity role (j = onActivityResult).
package c;

public interface b_2 {
    void j(Object result);
}
