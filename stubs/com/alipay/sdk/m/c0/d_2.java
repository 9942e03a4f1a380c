// Stand-in for Alipay SDK's H5 pay window controller under its R8 name: the activity showing the pay page, its session context, and the page actions the SDK's web client calls. Nothing is paid: the page is only shown or closed.
package com.alipay.sdk.m.c0;

import android.app.Activity;

import com.alipay.sdk.sys.BizContext;

import h3.m_2;

public class d_2 implements m_2 {
    /** The activity showing the pay page (null once detached). */
    public Activity a_4;
    /** The pay session's context. */
    public BizContext w = new BizContext();
    /** Set when the page failed to load. */
    public boolean x;
    /** The web view container that loads the pages. */
    public e_2 z;

    public d_2(Activity activity, e_2 view) {
        this.a_4 = activity;
        this.z = view;
    }

    /** A page started or finished loading: clears the load error. */
    public synchronized void k() {
        x = false;
    }

    /** A JS-bridge call from the page ("alipayjsbridge://..."): the stand-in has no bridge. */
    public synchronized void g(String call) {
    }

    /** The page asked to quit: closes the pay screen. */
    public synchronized void d(boolean paid) {
        if (a_4 != null) {
            a_4.finish();
        }
    }

    /** The back button of the pay page: back in the page history, else quit. */
    public synchronized void j() {
        if (z != null && z.webView.canGoBack()) {
            z.webView.goBack();
        } else {
            d(false);
        }
    }

    /** The exit button of the pay page. */
    public synchronized void f(e_2 view) {
        d(false);
    }
}
