// Stand-in for Glide's Options under its R8 name.
package i5;

public class g_2 {
}
