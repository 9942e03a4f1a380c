/*
 * Supplies the outline of a ShapeableImageView through a ShapeOutlineDrawable built from the
 * view's B. Nothing is set while B is null. Otherwise the drawable is created once and cached in
 * A, and each call rounds g into the reused outlineRect, applies that as the bounds and copies the
 * drawable's outline.
 */
package shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import app.rewards.ShapeOutlineDrawable;

public final class ShapeableOutlineProvider extends ViewOutlineProvider {

    public final ShapeableImageView shapeView;
    public final Rect outlineRect = new Rect();

    public ShapeableOutlineProvider(ShapeableImageView shapeView) {
        this.shapeView = shapeView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        if (shapeView.B == null) {
            return;
        }

        if (shapeView.A == null) {
            shapeView.A = new ShapeOutlineDrawable(shapeView.B);
        }

        shapeView.g.round(outlineRect);
        shapeView.A.setBounds(outlineRect);
        shapeView.A.getOutline(outline);
    }
}
