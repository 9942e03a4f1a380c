// Stand-in (thin adapter) for Material's ShapeAppearanceModel.builder(context, style, overlay) as R8-typed in app.dallelia.ActionDispatcher.createItemStyle.
package shape;

import android.content.Context;

import com.google.android.material.shape.ShapeAppearanceModel;

public final class ShapeModel {
    private ShapeModel() {}

    public static ShapeAppearanceModel.Builder builder(Context context, int shapeAppearance, int shapeAppearanceOverlay) {
        return ShapeAppearanceModel.builder(context, shapeAppearance, shapeAppearanceOverlay);
    }
}
