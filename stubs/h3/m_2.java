// Stand-in for an Alipay SDK internal listener interface under its R8 name (the H5 pay view's listener; its implementation is com.alipay.sdk.m.c0.d_2).
package h3;

public interface m_2 {
}
