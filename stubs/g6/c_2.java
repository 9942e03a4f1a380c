// Stand-in for an R8-shortened library marker interface (g6.c_2) of the OAID/device-id providers.
package g6;

public interface c_2 {
}
