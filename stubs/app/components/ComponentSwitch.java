// Stand-in for WorkManager's PackageManagerHelper.setComponentEnabled: enables or disables a manifest component (app.components.ConstraintProxy's classes name WorkManager's ConstraintProxy receivers).
package app.components;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ComponentSwitch {
    private ComponentSwitch() {}

    public static void setEnabled(Context context, Class<?> component, boolean enabled) {
        String name = component.getName();
        // Unlike the library, maps these nested classes to WorkManager's own receiver names.
        if (component.getEnclosingClass() == ConstraintProxy.class) {
            name = "androidx.work.impl.background.systemalarm.ConstraintProxy$" + component.getSimpleName();
        }
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, name),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            // the component is not declared: nothing to switch
        }
    }
}
