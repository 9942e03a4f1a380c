// Stand-in for gms DynamiteModule.VersionPolicy.IVersions as app.dallelia.ActionDispatcher implements it (local and remote module versions).
package modules;

import android.content.Context;

public interface VersionSource {
    int getIdStatus(Context context, String moduleId);

    int lookupIdentifier(Context context, String moduleId, boolean forceStaging);
}
