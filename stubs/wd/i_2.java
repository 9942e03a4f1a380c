// Stand-in for an R8-shortened library event callback (wd.i_2): p(code, value) receives an event code and its value.
package wd;

public interface i_2 {
    void p(int code, Object value);
}
