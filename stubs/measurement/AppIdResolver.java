// Stand-in for Firebase measurement internal: finds the Google app id among the app's string resources.
package measurement;

import android.content.Context;
import android.content.res.Resources;

public final class AppIdResolver {
    private AppIdResolver() {
    }

    /** The google_app_id string resource of the package, or null when there is none. */
    public static String resolveGoogleAppId(Context context, String resourcePackage) {
        Resources resources = context.getResources();
        String packageName = resourcePackage == null || resourcePackage.isEmpty() ? getResourcePackage(context) : resourcePackage;
        int id = resources.getIdentifier("google_app_id", "string", packageName);
        if (id == 0) {
            return null;
        }
        try {
            return resources.getString(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static String getResourcePackage(Context context) {
        return context.getPackageName();
    }
}
