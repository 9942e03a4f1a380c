// Stand-in for WorkManager's package-private ConstraintProxy (androidx.work.impl.background.systemalarm): names its four receivers for ComponentSwitch, which enables or disables the real ones.
package app.components;

public final class ConstraintProxy {
    private ConstraintProxy() {}

    public static final class BatteryNotLowProxy {}

    public static final class BatteryChargingProxy {}

    public static final class StorageNotLowProxy {}

    public static final class NetworkStateProxy {}
}
