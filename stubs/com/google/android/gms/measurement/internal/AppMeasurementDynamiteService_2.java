// Stand-in for Firebase measurement internal: AppMeasurementDynamiteService as newer SDKs shape it (c = the measurement core); the build's 17.4.0 class keeps its core private, hence the _2.
package com.google.android.gms.measurement.internal;

import app.dispatch2.AppMeasurementCore;

public class AppMeasurementDynamiteService_2 {
    public AppMeasurementCore c;
}
