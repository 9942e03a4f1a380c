/*
 * Builds a closed four-segment cubic Bézier outline around an origin, starting as a circle of the
 * view's radius, and reshapes a copy of it with random jitter. The constructor fills two matching
 * sets, each with four anchors and eight control points: the base set stays as the circle, and
 * randomizeWave rewrites the wave set. Each call moves every wave control to where it would sit on
 * a circle of radius plus that control's jitter. It then slides each anchor onto the line between
 * its two neighbouring controls, so adjacent segments still meet with a shared tangent, and the
 * public offset fields record how far each wave point now sits from its base point. The
 * constructor sets view.wavePhase to view.startPhase and randomizeWave sets it to 0.
 */
package app.focus;

import android.graphics.PointF;

import com.dallevia.pomodoro.BreathWaveView;

import util.ListUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public final class BreathWavePath {
    public float originX;
    public float originY;
    public final BreathWaveView view;
    public int jitterTop;
    public int jitterRight;
    public int jitterBottom;
    public int jitterLeft;
    public int jitterTopLeft;
    public int jitterBottomLeft;
    public int jitterBottomRight;
    public int jitterTopRight;
    public final int maxJitter;
    public float ctrl0OffsetY;
    public float ctrl0OffsetX;
    public float ctrl7OffsetY;
    public float ctrl7OffsetX;
    public float point0OffsetY;
    public float ctrl1OffsetY;
    public float ctrl1OffsetX;
    public float ctrl2OffsetY;
    public float ctrl2OffsetX;
    public float point1OffsetX;
    public float ctrl4OffsetY;
    public float ctrl4OffsetX;
    public float ctrl3OffsetY;
    public float ctrl3OffsetX;
    public float point2OffsetY;
    public float ctrl6OffsetY;
    public float ctrl6OffsetX;
    public float ctrl5OffsetY;
    public float ctrl5OffsetX;
    public float point3OffsetX;
    public final ArrayList basePoints;
    public final ArrayList baseControlPoints;
    public final ArrayList wavePoints;
    public final ArrayList waveControlPoints;

    public BreathWavePath(BreathWaveView view, int originX, int originY) {
        this.view = view;
        this.originX = 0.0F;
        this.originY = 0.0F;
        // Upper bound for the random jitter range, 35% of the radius truncated: radius 100 gives
        // 35, and a radius under about 2.86 gives 0.
        this.maxJitter = (int) (view.radius * 0.35d);

        // Base lists hold the unmodified circle and wave lists hold the reshaped copy, so every
        // offset field is measured against the base.
        this.basePoints = new ArrayList();
        this.baseControlPoints = new ArrayList();
        this.wavePoints = new ArrayList(4);
        this.waveControlPoints = new ArrayList(8);

        this.originX = originX;
        this.originY = originY;
        System.currentTimeMillis();
        view.wavePhase = view.startPhase;

        // 0.5522848 is the Bézier handle factor that approximates a circle
        this.basePoints.add(new PointF((float) this.originX, (float) (this.originY - view.radius)));
        // Anchors run top, right, bottom, left, with screen y growing downward.
        this.basePoints.add(new PointF((float) (this.originX + view.radius), (float) this.originY));
        this.basePoints.add(new PointF((float) this.originX, (float) (this.originY + view.radius)));
        this.basePoints.add(new PointF((float) (this.originX - view.radius), (float) this.originY));

        // Controls come in pairs per segment: 0–1 run top to right, 2–3 right to bottom, 4–5
        // bottom to left and 6–7 left to top, so anchor i lies between control 2i-1 (7 for the
        // top) and control 2i.
        this.baseControlPoints.add(new PointF((float) (this.originX + 0.5522848f * view.radius), (float) (this.originY - view.radius)));
        this.baseControlPoints.add(new PointF((float) (this.originX + view.radius), (float) (this.originY - 0.5522848f * view.radius)));
        this.baseControlPoints.add(new PointF((float) (this.originX + view.radius), (float) (this.originY + 0.5522848f * view.radius)));
        this.baseControlPoints.add(new PointF((float) (this.originX + 0.5522848f * view.radius), (float) (this.originY + view.radius)));
        this.baseControlPoints.add(new PointF((float) (this.originX - 0.5522848f * view.radius), (float) (this.originY + view.radius)));
        this.baseControlPoints.add(new PointF((float) (this.originX - view.radius), (float) (this.originY + 0.5522848f * view.radius)));
        this.baseControlPoints.add(new PointF((float) (this.originX - view.radius), (float) (this.originY - 0.5522848f * view.radius)));
        this.baseControlPoints.add(new PointF((float) (this.originX - 0.5522848f * view.radius), (float) (this.originY - view.radius)));

        // The wave set starts as an exact copy of the base set, so the shape equals the base
        // circle until randomizeWave runs.
        this.wavePoints.add(new PointF((float) this.originX, (float) (this.originY - view.radius)));
        this.wavePoints.add(new PointF((float) (this.originX + view.radius), (float) this.originY));
        this.wavePoints.add(new PointF((float) this.originX, (float) (this.originY + view.radius)));
        this.wavePoints.add(new PointF((float) (this.originX - view.radius), (float) this.originY));

        this.waveControlPoints.add(new PointF((float) (this.originX + 0.5522848f * view.radius), (float) (this.originY - view.radius)));
        this.waveControlPoints.add(new PointF((float) (this.originX + view.radius), (float) (this.originY - 0.5522848f * view.radius)));
        this.waveControlPoints.add(new PointF((float) (this.originX + view.radius), (float) (this.originY + 0.5522848f * view.radius)));
        this.waveControlPoints.add(new PointF((float) (this.originX + 0.5522848f * view.radius), (float) (this.originY + view.radius)));
        this.waveControlPoints.add(new PointF((float) (this.originX - 0.5522848f * view.radius), (float) (this.originY + view.radius)));
        this.waveControlPoints.add(new PointF((float) (this.originX - view.radius), (float) (this.originY + 0.5522848f * view.radius)));
        this.waveControlPoints.add(new PointF((float) (this.originX - view.radius), (float) (this.originY - 0.5522848f * view.radius)));
        this.waveControlPoints.add(new PointF((float) (this.originX - 0.5522848f * view.radius), (float) (this.originY - view.radius)));
    }

    /**
     * Passing true sets all eight jitters to 0, which puts every wave control back on the base
     * circle; passing false draws new ones. With false, maxJitter must be above 0, as
     * Random.nextInt rejects a bound of 0 or less.
     */
    public final void randomizeWave(boolean zero) {
        // The new jitter falls in a range whose width is maxJitter minus the size of the previous
        // jitter, centred on 0. With maxJitter 35 and a previous jitter of 0, nextInt(35) minus 17
        // gives -17..17; after a jitter of 10 the width is 25, giving -12..12. Each value is at
        // most half of maxJitter in size, so the bound stays positive.
        this.jitterTop = (zero ? 0 : new Random().nextInt(this.maxJitter - Math.abs(this.jitterTop)) - (this.maxJitter - Math.abs(this.jitterTop)) / 2);
        // Control 0 is placed as on a circle of radius r + jitterTop: y moves out by the jitter
        // and x by 0.5522848 times it, so a positive jitter pushes the handle outward and a
        // negative one pulls it in.
        waveControlPoints.set(0, new PointF(originX + 0.5522848f * view.radius + 0.5522848f * jitterTop, originY - view.radius - jitterTop));
        Objects.toString(baseControlPoints.get(0));
        // Offsets are wave minus base: jitterTop 10 gives ctrl0OffsetX 5.522848 and ctrl0OffsetY
        // -10.
        this.ctrl0OffsetX = ((PointF) waveControlPoints.get(0)).x - ((PointF) baseControlPoints.get(0)).x;
        this.ctrl0OffsetY = ((PointF) waveControlPoints.get(0)).y - ((PointF) baseControlPoints.get(0)).y;

        this.jitterTopRight = (zero ? 0 : new Random().nextInt(this.maxJitter - Math.abs(this.jitterTopRight)) - (this.maxJitter - Math.abs(this.jitterTopRight)) / 2);
        waveControlPoints.set(7, new PointF(this.originX - 0.5522848f * view.radius - 0.5522848f * this.jitterTopRight, this.originY - view.radius - this.jitterTopRight));
        Objects.toString(baseControlPoints.get(7));
        this.ctrl7OffsetX = ((PointF) waveControlPoints.get(7)).x - ((PointF) baseControlPoints.get(7)).x;
        this.ctrl7OffsetY = ((PointF) waveControlPoints.get(7)).y - ((PointF) baseControlPoints.get(7)).y;

        // Move the top point onto the line through its neighbouring control points
        ArrayList arrayList = this.waveControlPoints;
        // Evaluates the straight line through controls 0 and 7 at the base anchor's x, so the top
        // anchor keeps its x and only its y moves. The divisor is the horizontal gap between the
        // two controls, which stays positive because each jitter is much smaller than the radius.
        // With both jitters at 0 the controls share y = originY - radius, and the result is that
        // same y.
        float waveY0 = ((PointF) arrayList.get(0)).y
                - (((PointF) arrayList.get(0)).x - ((PointF) basePoints.get(0)).x) * (((PointF) arrayList.get(0)).y - ((PointF) arrayList.get(7)).y)
                / (((PointF) arrayList.get(0)).x - ((PointF) arrayList.get(7)).x);
        this.wavePoints.set(0, new PointF(((PointF) basePoints.get(0)).x, waveY0));
        // Only a y offset is kept for this anchor because its x always equals the base x.
        this.point0OffsetY = ((PointF) wavePoints.get(0)).y - ((PointF) basePoints.get(0)).y;

        // jitterBottom is applied to control 2, on the right-hand side next to the right anchor: x
        // moves by the jitter and y by 0.5522848 times it.
        this.jitterBottom = (zero ? 0 : new Random().nextInt(this.maxJitter - Math.abs(this.jitterBottom)) - (this.maxJitter - Math.abs(this.jitterBottom)) / 2);
        waveControlPoints.set(2, new PointF(originX + view.radius + jitterBottom, originY + 0.5522848f * view.radius + jitterBottom * 0.5522848f));
        Objects.toString(baseControlPoints.get(2));
        this.ctrl2OffsetX = ((PointF) waveControlPoints.get(2)).x - ((PointF) baseControlPoints.get(2)).x;
        this.ctrl2OffsetY = ((PointF) waveControlPoints.get(2)).y - ((PointF) baseControlPoints.get(2)).y;

        this.jitterRight = (zero ? 0 : new Random().nextInt(this.maxJitter - Math.abs(this.jitterRight)) - (this.maxJitter - Math.abs(this.jitterRight)) / 2);
        this.waveControlPoints.set(1, new PointF(this.originX + view.radius + this.jitterRight, this.originY - 0.5522848f * view.radius - 0.5522848f * this.jitterRight));
        Objects.toString(baseControlPoints.get(1));
        this.ctrl1OffsetX = ((PointF) waveControlPoints.get(1)).x - ((PointF) baseControlPoints.get(1)).x;
        this.ctrl1OffsetY = ((PointF) waveControlPoints.get(1)).y - ((PointF) baseControlPoints.get(1)).y;
        float x2 = ((PointF) this.waveControlPoints.get(1)).x;
        ArrayList arrayList2 = this.waveControlPoints;
        // slope1 is the change in x per unit of y along the line from control 1 to control 2. The
        // two controls differ in y by 0.5522848 times (2r plus both jitters), so the divisor stays
        // nonzero.
        float slope1 = (((PointF) arrayList2.get(2)).x - ((PointF) arrayList2.get(1)).x) / (((PointF) arrayList2.get(2)).y - ((PointF) arrayList2.get(1)).y);
        // The right anchor's new x comes from ListUtils.interpolate, given the anchor's base y,
        // control 1's y, slope1 and control 1's x. The anchor keeps its base y, so only its x
        // offset is tracked.
        float waveX1 = ListUtils.interpolate(((PointF) basePoints.get(1)).y, ((PointF) arrayList2.get(1)).y, slope1, x2);
        this.wavePoints.set(1, new PointF(waveX1, ((PointF) basePoints.get(1)).y));
        this.point1OffsetX = ((PointF) wavePoints.get(1)).x - ((PointF) basePoints.get(1)).x;

        this.jitterBottomLeft = (zero ? 0 : new Random().nextInt(this.maxJitter - Math.abs(this.jitterBottomLeft)) - (this.maxJitter - Math.abs(this.jitterBottomLeft)) / 2);
        waveControlPoints.set(4, new PointF(originX - 0.5522848f * view.radius - 0.5522848f * jitterBottomLeft, originY + view.radius + jitterBottomLeft));
        Objects.toString(baseControlPoints.get(4));
        this.ctrl4OffsetX = ((PointF) this.waveControlPoints.get(4)).x - ((PointF) this.baseControlPoints.get(4)).x;
        this.ctrl4OffsetY = ((PointF) this.waveControlPoints.get(4)).y - ((PointF) this.baseControlPoints.get(4)).y;

        this.jitterBottomRight = (zero ? 0 : new Random().nextInt(this.maxJitter - Math.abs(this.jitterBottomRight)) - (this.maxJitter - Math.abs(this.jitterBottomRight)) / 2);
        this.waveControlPoints.set(3, new PointF(this.originX + 0.5522848f * view.radius + 0.5522848f * this.jitterBottomRight, this.originY + view.radius + this.jitterBottomRight));
        Objects.toString(baseControlPoints.get(3));
        this.ctrl3OffsetX = ((PointF) this.waveControlPoints.get(3)).x - ((PointF) this.baseControlPoints.get(3)).x;
        this.ctrl3OffsetY = ((PointF) this.waveControlPoints.get(3)).y - ((PointF) this.baseControlPoints.get(3)).y;
        ArrayList arrayList3 = this.waveControlPoints;
        float y2 = ((PointF) arrayList3.get(3)).y;
        // ratio2 is the fraction of the way from control 3 to control 4 at which x reaches the
        // bottom anchor's x, which is always the base x. With no jitter, both controls sit
        // 0.5522848·r either side of that x, giving 0.5. ListUtils.interpolate combines it with
        // the two controls' y values to give the anchor's new y.
        float ratio2 = (((PointF) arrayList3.get(3)).x - ((PointF) wavePoints.get(2)).x) / (((PointF) arrayList3.get(3)).x - ((PointF) arrayList3.get(4)).x);
        float waveY2 = ListUtils.interpolate(((PointF) arrayList3.get(4)).y, ((PointF) arrayList3.get(3)).y, ratio2, y2);
        this.wavePoints.set(2, new PointF(((PointF) basePoints.get(2)).x, waveY2));
        this.point2OffsetY = ((PointF) this.wavePoints.get(2)).y - ((PointF) this.basePoints.get(2)).y;

        this.jitterTopLeft = (zero ? 0 : new Random().nextInt(this.maxJitter - Math.abs(this.jitterTopLeft)) - (this.maxJitter - Math.abs(this.jitterTopLeft)) / 2);
        this.waveControlPoints.set(6, new PointF(this.originX - view.radius - this.jitterTopLeft, this.originY - 0.5522848f * view.radius - 0.5522848f * this.jitterTopLeft));
        Objects.toString(baseControlPoints.get(6));
        this.ctrl6OffsetX = ((PointF) this.waveControlPoints.get(6)).x - ((PointF) this.baseControlPoints.get(6)).x;
        this.ctrl6OffsetY = ((PointF) this.waveControlPoints.get(6)).y - ((PointF) this.baseControlPoints.get(6)).y;

        this.jitterLeft = (zero ? 0 : new Random().nextInt(this.maxJitter - Math.abs(this.jitterLeft)) - (this.maxJitter - Math.abs(this.jitterLeft)) / 2);
        this.waveControlPoints.set(5, new PointF(this.originX - view.radius - this.jitterLeft, this.originY + 0.5522848f * view.radius + jitterLeft * 0.5522848f));
        Objects.toString(baseControlPoints.get(5));
        this.ctrl5OffsetX = ((PointF) this.waveControlPoints.get(5)).x - ((PointF) this.baseControlPoints.get(5)).x;
        this.ctrl5OffsetY = ((PointF) this.waveControlPoints.get(5)).y - ((PointF) this.baseControlPoints.get(5)).y;
        ArrayList arrayList4 = this.waveControlPoints;
        float x4 = ((PointF) arrayList4.get(6)).x;
        // Linear interpolation along the line from control 6 to control 5 at the left anchor's y,
        // which is always the base y. With no jitter the controls sit 0.5522848·r above and below
        // it, so ratio3 is 0.5; both controls then share x = originX - radius, and waveX3 equals
        // that x.
        float ratio3 = (((PointF) wavePoints.get(3)).y - ((PointF) arrayList4.get(6)).y) / (((PointF) arrayList4.get(5)).y - ((PointF) arrayList4.get(6)).y);
        float waveX3 = x4 - (((PointF) arrayList4.get(6)).x - ((PointF) arrayList4.get(5)).x) * ratio3;
        this.wavePoints.set(3, new PointF(waveX3, ((PointF) basePoints.get(3)).y));
        this.point3OffsetX = ((PointF) this.wavePoints.get(3)).x - ((PointF) this.basePoints.get(3)).x;
        System.currentTimeMillis();
        this.view.wavePhase = 0;
    }
}
