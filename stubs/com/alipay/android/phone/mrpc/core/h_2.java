// Stand-in for the R8-renamed Alipay mrpc RPC factory (a = proxy of a service interface) used by app.pomodoro.report.ReportManager(Context, String).
// The Alipay RPC is not in the build: every proxy call fails as an unreachable service would.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import java.lang.reflect.Proxy;

public class h_2 {
    public final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    public Object a(Class service, ab_2 params) {
        return Proxy.newProxyInstance(service.getClassLoader(), new Class[] {service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return "RpcProxy(" + service.getName() + ")";
                }
            }
            throw new IllegalStateException("Alipay RPC is not available: " + method.getName());
        });
    }
}
