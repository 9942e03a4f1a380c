// Stand-in for two R8-typed library helpers under this invented name: the OpenID SDK's cached ActivityThread.currentApplication method, and (thin adapter) Material's MaterialResources.getColorStateList.
package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

import java.lang.reflect.Method;

public final class ResourceUtils {
    public static Method currentApplicationMethod;

    private ResourceUtils() {}

    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
