// Stand-in (thin adapter) for gms DynamiteModule's version lookups.
package modules;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Forwards both version lookups to DynamiteModule's static methods.
 */
public final class ModuleVersions {
    private ModuleVersions() {}

    public static int getStatus(Context context, String moduleId) {
        return DynamiteModule.getLocalVersion(context, moduleId);
    }

    public static int lookup(Context context, String moduleId, boolean forceStaging) {
        return DynamiteModule.zza(context, moduleId, forceStaging);
    }
}
