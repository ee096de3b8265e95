/*
 * Turns a slide fill value into settings on an Android Paint so that later drawing of an area of
 * the given width and height is filled. The result is one of these: a transparent colour, a solid
 * colour, a linear or path gradient shader, a colour-filtered repeating pattern bitmap, or a
 * scaled picture shader. Callers enter through applyFill, or through the two wrappers that first
 * resolve a property against a font scheme. applyFill resets the paint to opaque white and then
 * hands the value to one branch by its runtime class. Every shader is built in the area's own
 * coordinates, from 0 to width and 0 to height. Fractions are stored in units of 1/100000 and
 * angles in units of 1/60000 degree.
 */
package com.lanrobex.office.powerpoint.view.draw;

import com.google.common.base.Preconditions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.SweepGradient;
import android.util.Log;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.ImageSource;
import com.lanrobex.office.powerpoint.drawing2.StyleColorScheme;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.document.ImageFile;
import com.lanrobex.office.powerpoint.fonttype.FontSpec;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.ConstantSource;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.RectInsets;
import com.lanrobex.office.powerpoint.property.LineProperties;
import com.lanrobex.office.powerpoint.common.AlignmentGrid;
import com.lanrobex.office.powerpoint.common.GridDirection;
import com.lanrobex.office.powerpoint.common.PatternFill;
import com.lanrobex.office.powerpoint.source.SequenceKey;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;
import com.lanrobex.office.resource.BitmapCache;

import java.util.Arrays;
import java.util.List;

/**
 * Holds no state between calls, so one instance can be reused for any number of paints; each call
 * only writes to the paint it is given.
 */
public final class CellFillRenderer {
    /**
     * Pairs a resolved ARGB colour with its position, as a fraction from 0 to 1, along a gradient.
     * It orders stops by position so that Arrays.sort can put them in the increasing order that
     * Android gradient constructors expect.
     */
    private static class GradientStop implements Comparable {
        int color = 0;
        float position;

        @Override
        public int compareTo(final Object another) {
            // The raw Comparable means the argument is cast here, so sorting a mix of other types
            // would throw ClassCastException.
            return this.compareStop((GradientStop) another);
        }

        public GradientStop(final int color, final float pos) {
            this.color = color;
            this.position = pos;
        }

        public int compareStop(final GradientStop other) {
            return Float.compare(this.position, other.position);
        }

        public float getPosition() {
            return this.position;
        }

        public int getColor() {
            return this.color;
        }
    }

    /**
     * The part of the area that a gradient spans, in pixels, after the gradient's own insets are
     * applied; width and height are stored as right minus left and bottom minus top.
     */
    private static class GradientBounds {
        private float left;
        private float top;
        private float right;
        private float bottom;
        private float width;
        private float height;

    }

    /**
     * Dispatches on the fill's class; the colour scheme resolves theme colours, the width and
     * height size gradients and pictures, and the two contexts are needed only for pictures. A
     * null fill gives a transparent paint.
     */
    public void applyFill(final Paint paint, PropertyValue2 f,
                          final ColorScheme colorScheme, final float width, final float height,
                          final PPTContext context, final RenderContext scaledContext) {
        // Starts from opaque white, so a fill of a class not tested below leaves the paint plain
        // opaque white.
        paint.setColor(Color.WHITE);
        paint.setAlpha(255);
        if (f != null) {
            // A non-null value must still not report itself as null; a value that does makes
            // Preconditions throw IllegalArgumentException.
            Preconditions.checkArgument(!f.isNull());

            if (PropertyValue2.NoFill.class.isInstance(f)) {
                this.setTransparent(paint);
            } else if (PropertyValue2.ColorReference.class.isInstance(f)) {
                this.applySolidFill(paint, (PropertyValue2.ColorReference) f, colorScheme);
            } else if (PropertyValue2.Gradient.class.isInstance(f)) {
                this.applyGradientFill(paint, (PropertyValue2.Gradient) f, colorScheme, width, height);
            } else if (PropertyValue2.ConnectorEnds.class.isInstance(f)) {
                // ConnectorEnds values carry a pattern with foreground and background colours and
                // are drawn as a duotone pattern.
                this.applyDuotoneFill(paint, (PropertyValue2.ConnectorEnds) f, colorScheme, scaledContext);
            } else if (PropertyValue2.ShapeOutline.class.isInstance(f)) {
                // ShapeOutline values carry a picture key, crop and tiling data and are drawn as a
                // picture fill.
                this.applyBlipFill(paint, (PropertyValue2.ShapeOutline) f, context, scaledContext, width, height);
            }
        } else {
            this.setTransparent(paint);
        }
    }

    @Deprecated
    public void applyFillProperty(final Paint paint, final ConstantSource<PropertyValue2> fillProperty,
                                  final FontScheme fontScheme, final ColorScheme colorScheme, final float width, final float height,
                                  final PPTContext context, final RenderContext scaledContext, final double widthFlip, final double heightFlip) {

        // Resolves the stored fill through the font scheme. When the property also carries a
        // colour, that colour is layered over the scheme with StyleColorScheme so that placeholder
        // colours in the fill pick it up.
        PropertyValue2 f = fillProperty.resolve(fontScheme);
        Color2 color2 = fillProperty.getFormat();
        if (color2 != null) {
            applyFill(paint, f, new StyleColorScheme(colorScheme, color2), width, height, context, scaledContext);
        } else {
            applyFill(paint, f, colorScheme, width, height, context, scaledContext);
        }
    }

    public void applyFillSource(final Paint paint, final FontSpec fillProperty,
                                final FontScheme fontScheme, final ColorScheme colorScheme, final float width, final float height,
                                final PPTContext context, final RenderContext scaledContext) {
        // Works like applyFillProperty but reads its overriding colour through getColor. It makes
        // the paint transparent when nothing resolves, without calling applyFill.
        PropertyValue2 v = fillProperty.resolve(fontScheme);
        if (v != null) {
            Color2 color2 = fillProperty.getColor();
            if (color2 != null) {
                applyFill(paint, v, new StyleColorScheme(colorScheme, color2), width, height, context, scaledContext);
            } else {
                applyFill(paint, v, colorScheme, width, height, context, scaledContext);
            }
        } else {
            setTransparent(paint);
        }
    }


    void setTransparent(final Paint paint) {
        // Changes only the colour; the alpha of Color.TRANSPARENT is 0, so nothing is painted with
        // a plain colour.
        paint.setColor(Color.TRANSPARENT);
    }

    void applySolidFill(final Paint paint, final PropertyValue2.ColorReference f, final ColorScheme colorScheme) {
        // Theme references in the colour are resolved against the scheme, which may be the
        // StyleColorScheme wrapper built by the callers above.
        final int color = f.getColor().resolveArgb(colorScheme);
        paint.setColor(color);
    }

    void applyGradientFill(final Paint paint, final PropertyValue2.Gradient f, final ColorScheme colorScheme, final float width,
                           final float height) {
        // Stops come back sorted by position; they are split into parallel arrays because Android
        // gradient constructors take colours and positions separately.
        GradientStop[] stops = this.buildStops(f.getColors(), f.getPositions(), colorScheme);
        int[] colors = new int[stops.length];
        float[] pos = new float[stops.length];

        for (int i = 0; i < stops.length; i++) {
            colors[i] = stops[i].getColor();
            pos[i] = stops[i].getPosition();
        }

        GradientBounds bounds = this.computeGradientBounds(f, width, height);

        // Insets that meet or cross leave an empty span, and drawing nothing is chosen over
        // building a shader with zero or negative size.
        if (bounds.width <= 0 || bounds.height <= 0) {
            this.setTransparent(paint);
        } else if (PropertyValue2.LinearGradient2.class.isInstance(f)) {
            this.applyLinearGradient(paint, (PropertyValue2.LinearGradient2) f, colors, pos, width, height, bounds);
        } else if (PropertyValue2.PathGradient.class.isInstance(f)) {
            this.applyPathGradient(paint, (PropertyValue2.PathGradient) f, colors, pos, width, height, bounds);
        } else {
            this.setTransparent(paint);
            Log.w("DocViewer", "No implememt for " + f.getClass());
        }
    }

    /**
     * Builds a horizontal or vertical base gradient across the bounds and tilts it with a local
     * matrix, instead of computing end points along the angle.
     */
    private void applyLinearGradient(final Paint paint, final PropertyValue2.LinearGradient2 f, final int[] colors, final float[] pos, final float width,
                                     final float height, final GradientBounds bounds) {
        // Stored angles are in 1/60000 degree, so 2700000 becomes 45 degrees.
        float angle = f.getAngleRef().getValue() / 60000.0f;
        boolean angleIsAbs = f.getScaleRef().getValue();

        // Java's % keeps the sign of the dividend, so -90 stays -90 here and the next step turns
        // it into 270; the result lies in the range 0 to less than 360.
        angle = angle % 360;
        if (angle < 0) {
            angle += 360;
        }

        // When the scale flag is set, the angle is changed to match the bounds' aspect ratio
        // before the quadrant is chosen.
        if (angleIsAbs) {
            angle = this.computeAngle(angle, bounds.width, bounds.height);
        }

        // Angles in the first and third quadrants start from a horizontal gradient, reversed for
        // 180 to 270. At exactly 0 or 180 the tangent is about 0, so the matrix below does nothing
        // and the gradient stays plainly horizontal.
        if (angle >= 0 && angle < 90 || angle >= 180 && angle < 270) {
            LinearGradient g;
            if (angle < 90) {
                g = new LinearGradient(bounds.left, 0, bounds.right, 0, colors, pos, TileMode.MIRROR);
            } else {
                g = new LinearGradient(bounds.right, 0, bounds.left, 0, colors, pos, TileMode.MIRROR);
            }
            // The x stretch grows with the tilt. For bounds 200 wide and 100 high at 45 degrees, s
            // = 1 + 100 * 1 / 200 = 1.5.
            double s = 1 + (bounds.height * Math.tan(Math.toRadians(angle)) / bounds.width);

            Matrix m = new Matrix();
            m.postScale((float) s, 1, 0, 0);
            // The skew of -tan(angle) about the point (bounds.width, 0) tilts the colour bands, so
            // that the stretched gradient crosses the bounds along the angle.
            m.postSkew(-(float) Math.tan(Math.toRadians(angle)), 0, bounds.width, 0);

            g.setLocalMatrix(m);
            paint.setShader(g);
        } else if (angle >= 90 && angle < 180 || angle >= 270 && angle < 360) {
            LinearGradient g;
            if (angle < 180) {
                g = new LinearGradient(0, bounds.top, 0, bounds.bottom, colors, pos, TileMode.MIRROR);
            } else {
                g = new LinearGradient(0, bounds.bottom, 0, bounds.top, colors, pos, TileMode.MIRROR);
            }

            // At exactly 90 or 270, tan(0) is 0, so s is 1 and the gradient stays plainly
            // vertical.
            double s = 1 + (bounds.width * Math.tan(Math.toRadians(angle - 90)) / bounds.height);

            Matrix m = new Matrix();
            m.postScale(1, (float) s, 0, 0);
            m.postSkew(0, (float) (Math.tan(Math.toRadians(angle - 90))), bounds.width, bounds.height);

            g.setLocalMatrix(m);
            paint.setShader(g);
        }
    }

    /**
     * Turns a value in 1/100000 units into a plain fraction, for example 25000 into 0.25. A
     * missing value counts as 0, meaning no inset.
     */
    private float toFraction(final FixedValue f) {
        if (f == null) return 0;
        return f.getValue() / 100000.0f;
    }

    /**
     * The two lists are read by the same index, so positions must have at least as many entries as
     * colours. Positions are in 1/100000 units, so 50000 becomes 0.5.
     */
    private GradientStop[] buildStops(final List<Color2> colors, final List<Integer> positions, final ColorScheme colorScheme) {
        int size = colors.size();
        int[] colorsArray = new int[size];
        float[] posArray = new float[size];
        GradientStop[] stops = new GradientStop[size];

        for (int i = 0; i < size; i++) {
            colorsArray[i] = colors.get(i).resolveArgb(colorScheme);
            posArray[i] = positions.get(i) / 100000.0f;
            stops[i] = new GradientStop(colorsArray[i], posArray[i]);
        }

        // Sorting object arrays is stable, so two stops at the same position keep their input
        // order, which gives a sharp colour step there.
        Arrays.sort(stops);

        return stops;
    }

    /**
     * Each inset is a fraction of the area taken from its own edge. For width 200, a left inset of
     * 10000 gives 20, a right inset of 20000 gives 160, and the span is 140 pixels wide.
     */
    private GradientBounds computeGradientBounds(final PropertyValue2.Gradient g, final float width, final float height) {
        float left = this.toFraction(g.getLeft()) * width;
        float right = (1.0f - this.toFraction(g.getRight())) * width;
        float top = this.toFraction(g.getTop()) * height;
        float bottom = (1.0f - this.toFraction(g.getBottom())) * height;

        GradientBounds bounds = new GradientBounds();

        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
        bounds.width = right - left;
        bounds.height = bottom - top;
        return bounds;
    }

    /**
     * Rescales the tangent of the angle by width over height and rebuilds the angle with atan2.
     * The signs passed to atan2 keep the result in the same quadrant as the input.
     */
    private float computeAngle(final float oldAngle, final float width, final float height) {
        float newAngle = 90.0f;
        // Both arguments come from a bounds check that already required positive width and height,
        // so the division is by a positive number.
        final double tanValue = Math.tan(Math.toRadians(oldAngle)) * width / height;
        // 90 and 270 are kept unchanged because their tangents are unbounded and an aspect ratio
        // cannot change them.
        if (oldAngle == 90) {
            newAngle = oldAngle;
        } else if (oldAngle == 270) {
            newAngle = oldAngle;
        } else {
            double angle = 0;
            if (oldAngle < 90) {
                // Example with width 200 and height 100: 45 degrees gives a tangent of 2 and
                // atan2(2, 1), about 63.43 degrees.
                angle = (float) Math.toDegrees(Math.atan2(tanValue, 1));
            } else if (oldAngle <= 180) {
                // Example: 135 degrees has tangent -1, giving -2 here and atan2(2, -1), about
                // 116.57 degrees, which stays in the second quadrant.
                angle = (float) Math.toDegrees(Math.atan2(-tanValue, -1));
            } else if (oldAngle < 270) {
                // Example: 225 degrees has tangent 1, giving 2 here and atan2(-2, -1), about
                // -116.57 degrees; the step below adds 360 to give 243.43.
                angle = (float) Math.toDegrees(Math.atan2(-tanValue, -1));
            } else {
                angle = (float) Math.toDegrees(Math.atan2(tanValue, 1));
            }
            // atan2 returns values from -180 to 180, so negative results are moved into 0 to 360
            // to match the quadrant tests in applyLinearGradient.
            if (angle < 0) {
                angle += 360;
            }
            newAngle = (float) angle;
        }
        return newAngle;
    }

    private void applyPathGradient(final Paint paint, final PropertyValue2.PathGradient f, final int[] colors, final float[] pos, final float width,
                                   final float height, final GradientBounds bounds) {
        // Rectangle and Shape paths share the rectangular builder, and Circle uses a radial
        // gradient; any other path type draws nothing.
        switch (f.getPathType().getValue()) {
            case Rectangle:
            case Shape:
                this.applyRectangularGradient(paint, f, colors, pos, width, height, bounds);
                break;
            case Circle:
                this.applyRadialGradient(paint, f, colors, pos, width, height, bounds);
                break;
            default:
                this.setTransparent(paint);
        }
    }

    private void applyRadialGradient(final Paint paint, final PropertyValue2.PathGradient f, final int[] colors, final float[] pos, final float width,
                                     final float height, final GradientBounds bounds) {
        // The radius is half the diagonal of the gradient bounds, so the last stop reaches the
        // corners when the centre is in the middle of the bounds.
        float radius = (float) (Math.hypot(bounds.width, bounds.height) / 2.0d);
        // The centre is the midpoint of the fill-to rectangle inside the whole area. With left and
        // right fill insets of 50000 each, the centre is (0.5 + 1 - 0.5) * width / 2, which is
        // width / 2. A left inset of 100000 with a right inset of 0 puts the centre on the right
        // edge.
        final float centerX = (this.toFraction(f.getFillLeft()) + 1 - this.toFraction(f.getFillRight())) * width / 2.0f;
        final float centerY = (this.toFraction(f.getFillTop()) + 1 - this.toFraction(f.getFillBottom())) * height / 2.0f;
        RadialGradient result = new RadialGradient(centerX, centerY, radius, colors, pos, TileMode.MIRROR);
        paint.setShader(result);
    }

    /**
     * Fills the ring between an inner fill-to rectangle and the gradient bounds. The first stop
     * sits at the inner rectangle and the last at the outer edge. The ring is built from masked
     * pieces joined with LIGHTEN: bands beside the inner rectangle, plus two triangles in each
     * corner.
     */
    private void applyRectangularGradient(final Paint paint, final PropertyValue2.PathGradient f, int[] colors, float[] pos, final float width,
                                          final float height, final GradientBounds bounds) {
        // Each mirrored or corner gradient below needs stops at exactly 0 and 1, so any missing
        // end is padded with a copy of the nearest colour. For example, positions {0.2, 0.8} with
        // colours {A, B} become {0, 0.2, 0.8, 1} with colours {A, A, B, B}.
        boolean headStop = pos[0] != 0;
        boolean tailStop = pos[pos.length - 1] != 1;

        if (headStop || tailStop) {
            int increase = 0;
            if (headStop) {
                increase += 1;
            }
            if (tailStop) {
                increase += 1;
            }
            float[] tmp = new float[pos.length + increase];
            int[] shift = new int[colors.length + increase];

            if (headStop) {
                tmp[0] = 0;
                shift[0] = colors[0];
            }

            if (tailStop) {
                tmp[tmp.length - 1] = 1;
                shift[shift.length - 1] = colors[colors.length - 1];
            }
            int offset = 0;
            if (headStop) {
                offset = 1;
            }

            System.arraycopy(pos, 0, tmp, offset, pos.length);
            System.arraycopy(colors, 0, shift, offset, colors.length);
            pos = tmp;
            colors = shift;
        }
        // The inner rectangle comes from the fill-to insets and is measured against the whole
        // area, not against the gradient bounds.
        final float left = width * this.toFraction(f.getFillLeft());
        final float top = height * this.toFraction(f.getFillTop());
        final float right = width * (1.0f - this.toFraction(f.getFillRight()));
        final float bottom = height * (1.0f - this.toFraction(f.getFillBottom()));
        // The inner rectangle must lie inside the bounds with its edges in order, but it may have
        // zero width or height. Any other case draws nothing.
        if (bounds.left <= left && left <= right && right <= bounds.right) {
            if (bounds.top <= top && top <= bottom && bottom <= bounds.bottom) {
                // vMirror is true when the inner rectangle has height and hMirror when it has
                // width; each flag adds the band that runs along that side.
                boolean vMirror = top < bottom;
                boolean hMirror = left < right;
                @SuppressWarnings("UnusedAssignment")
                Shader s = null;
                // toLocalX and toLocalY turn edges into fractions of the bounds. vb and dt are the
                // inner top minus one pixel and inner bottom plus one pixel as fractions of the
                // bounds height. vt and dis are the inner left minus one and inner right plus one
                // as fractions of the bounds width. The one-pixel widening overlaps neighbouring
                // pieces so no seam shows. Example: bounds 0 to 100 with an inner top of 40 gives
                // vb = 0.39.
                final float vb = this.toLocalX(top - 1, bounds);
                final float vt = this.toLocalY(left - 1, bounds);
                final float dt = this.toLocalX(bottom + 1, bounds);
                final float dis = this.toLocalY(right + 1, bounds);
                if (hMirror) {
                    // This mask is white only across the inner rectangle's columns, from vt to
                    // dis, and black elsewhere, so the band covers the strip above and below the
                    // inner rectangle.
                    int[] edgeColor = new int[]{Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK,
                            Color.BLACK};
                    float[] edgeOffset = new float[]{0, vt, vt, dis, dis, 1};
                    LinearGradient wg = new LinearGradient(bounds.left, 0, bounds.right, 0, edgeColor, edgeOffset,
                            TileMode.MIRROR);
                    // Builds a vertical stop list mirrored about the inner rectangle: the stops
                    // run reversed from the top edge down to vb, and forward from dt down to the
                    // bottom edge. With stops {0, 1} and colours {A, B}, vb 0.39 and dt 0.61, the
                    // result is positions {0, 0.39, 0.61, 1} with colours {B, A, A, B}, so the
                    // colour between vb and dt is a flat A.
                    float tmp[] = new float[colors.length * 2];
                    int shift[] = new int[colors.length * 2];
                    for (int i = 0; i < colors.length; i++) {
                        int c = colors[colors.length - i - 1];
                        shift[shift.length - i - 1] = c;
                        shift[i] = c;
                        tmp[i] = (1 - pos[colors.length - i - 1]) * vb;
                        tmp[colors.length + i] = pos[i] * (1 - dt) + dt;
                    }
                    LinearGradient hg = new LinearGradient(0, bounds.top, 0, bounds.bottom, shift, tmp,
                            TileMode.MIRROR);
                    // MULTIPLY with a black and white mask keeps the gradient where the mask is
                    // white and gives black elsewhere. Passing null as the base makes this the
                    // first piece.
                    s = this.composeShaders(null, new ComposeShader(wg, hg, PorterDuff.Mode.MULTIPLY));
                }
                // The same construction turned sideways: a vertical mask white across the inner
                // rectangle's rows, over a horizontal stop list mirrored about vt and dis, fills
                // the strips to the left and right.
                if (vMirror) {
                    int[] edgeColor = new int[]{Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK,
                            Color.BLACK};
                    float[] edgeOffset = new float[]{0, vb, vb, dt, dt, 1};
                    LinearGradient wg = new LinearGradient(0, bounds.top, 0, bounds.bottom, edgeColor, edgeOffset,
                            TileMode.MIRROR);
                    float tmp[] = new float[colors.length * 2];
                    int shift[] = new int[colors.length * 2];
                    for (int i = 0; i < colors.length; i++) {
                        int c = colors[colors.length - i - 1];
                        shift[shift.length - i - 1] = c;
                        shift[i] = c;
                        tmp[i] = (1 - pos[colors.length - i - 1]) * vt;
                        tmp[colors.length + i] = pos[i] * (1 - dis) + dis;
                    }
                    LinearGradient hg = new LinearGradient(bounds.left, 0, bounds.right, 0, shift, tmp,
                            TileMode.MIRROR);
                    s = this.composeShaders(s, new ComposeShader(wg, hg, PorterDuff.Mode.MULTIPLY));
                }
                // Shared by the corner sweeps: white marks the angular range of one triangle and
                // black hides everything else.
                int[] edgeColor = new int[]{Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK,
                        Color.BLACK};
                // A corner is filled only when the inner rectangle leaves a gap on both sides that
                // meet there.
                if (right < bounds.right && bottom < bounds.bottom) {
                    // The diagonal from the inner corner to the bounds corner, as a fraction of a
                    // full turn. For inner corner (60, 60) and bounds corner (100, 100), this is
                    // 45 / 360 = 0.125.
                    final float ba = (float) Math.toDegrees(Math.atan((bounds.bottom - bottom)
                            / (bounds.right - right)))
                            / 360.0f;
                    float[] edgeOffset = new float[]{0, 0, 0, ba, ba, 1};
                    // Android sweep positions start at the +x direction and turn clockwise on
                    // screen. The range 0 to ba is therefore the triangle between the right-hand
                    // gap and the diagonal, which gets a horizontal gradient outward from right.
                    SweepGradient wg = new SweepGradient(right, bottom, edgeColor, edgeOffset);
                    LinearGradient hg = new LinearGradient(right, 0, bounds.right, 0, colors, pos, TileMode.MIRROR);
                    s = this.composeShaders(s, new ComposeShader(wg, hg, PorterDuff.Mode.MULTIPLY));

                    // The range from ba to 0.25, which points straight down, is the other
                    // triangle, and it gets a vertical gradient outward from bottom.
                    float[] edgeOffset2 = new float[]{0, ba, ba, 0.25f, 0.25f, 1};
                    wg = new SweepGradient(right, bottom, edgeColor, edgeOffset2);
                    hg = new LinearGradient(0, bottom, 0, bounds.bottom, colors, pos, TileMode.MIRROR);
                    s = this.composeShaders(s, new ComposeShader(wg, hg, PorterDuff.Mode.MULTIPLY));

                }

                // Bottom-left corner: the angles run from 0.25 (down) through the diagonal at 0.25
                // + bl to 0.5 (left). bl is measured from the downward direction, which is why its
                // ratio is width over height.
                if (bottom < bounds.bottom && bounds.left < left) {
                    final float bl = (float) Math.toDegrees(Math.atan((left - bounds.left)
                            / (bounds.bottom - bottom)))
                            / 360.0f;
                    float[] edgeOffset = new float[]{0, 0.25f, 0.25f, 0.25f + bl, 0.25f + bl, 1};
                    SweepGradient wg = new SweepGradient(left, bottom, edgeColor, edgeOffset);
                    LinearGradient hg = new LinearGradient(0, bottom, 0, bounds.bottom, colors, pos, TileMode.MIRROR);
                    Shader firstPart = this.composeShaders(s, new ComposeShader(wg, hg, PorterDuff.Mode.MULTIPLY));

                    float[] edgeOffset2 = new float[]{0, 0.25f + bl, 0.25f + bl, 0.5f, 0.5f, 1};
                    wg = new SweepGradient(left, bottom, edgeColor, edgeOffset2);
                    hg = new LinearGradient(left, 0, bounds.left, 0, colors, pos, TileMode.MIRROR);
                    Shader secondPart = this.composeShaders(firstPart, new ComposeShader(wg, hg, PorterDuff.Mode.MULTIPLY));
                    s = secondPart;
                }

                // Top-left corner: the angles run from 0.5 (left) through 0.5 + tl to 0.75 (up),
                // with gradients outward towards the left and top edges.
                if (bounds.left < left && bounds.top < top) {
                    final float tl = (float) Math.toDegrees(Math.atan((top - bounds.top) / (left - bounds.left)))
                            / 360.0f;
                    float[] edgeOffset = new float[]{0, 0.5f, 0.5f, 0.5f + tl, 0.5f + tl, 1};
                    SweepGradient wg = new SweepGradient(left, top, edgeColor, edgeOffset);
                    LinearGradient hg = new LinearGradient(left, 0, bounds.left, 0, colors, pos, TileMode.MIRROR);
                    Shader firstPart = this.composeShaders(s, new ComposeShader(wg, hg, PorterDuff.Mode.MULTIPLY));

                    float[] edgeOffset2 = new float[]{0, 0.5f + tl, 0.5f + tl, 0.75f, 0.75f, 1};
                    wg = new SweepGradient(left, top, edgeColor, edgeOffset2);
                    hg = new LinearGradient(0, top, 0, bounds.top, colors, pos, TileMode.MIRROR);
                    Shader secondPart = this.composeShaders(firstPart, new ComposeShader(wg, hg, PorterDuff.Mode.MULTIPLY));
                    s = secondPart;
                }

                // Top-right corner: the angles run from 0.75 (up) through 0.75 + tr to a full turn
                // (right), with gradients outward towards the top and right edges.
                if (right < bounds.right && bounds.top < top) {
                    final float tr = (float) Math.toDegrees(Math.atan((bounds.right - right) / (top - bounds.top)))
                            / 360.0f;
                    float[] edgeOffset = new float[]{0, 0.75f, 0.75f, 0.75f + tr, 0.75f + tr, 1};
                    SweepGradient wg = new SweepGradient(right, top, edgeColor, edgeOffset);
                    LinearGradient hg = new LinearGradient(0, top, 0, bounds.top, colors, pos, TileMode.MIRROR);
                    Shader firstPart = this.composeShaders(s, new ComposeShader(wg, hg, PorterDuff.Mode.MULTIPLY));

                    float[] edgeOffset2 = new float[]{0, 0.75f + tr, 0.75f + tr, 1, 1, 1};
                    wg = new SweepGradient(right, top, edgeColor, edgeOffset2);
                    hg = new LinearGradient(right, 0, bounds.right, 0, colors, pos, TileMode.MIRROR);
                    Shader secondPart = this.composeShaders(firstPart, new ComposeShader(wg, hg, PorterDuff.Mode.MULTIPLY));
                    s = secondPart;
                }
                // When no band or corner applies, no shader is set and the paint keeps the colour
                // it already had.
                if (s != null) {
                    paint.setShader(s);
                }
            } else {
                this.setTransparent(paint);
            }
        } else {
            this.setTransparent(paint);
        }
    }

    /**
     * Joins two pieces by keeping the lighter value of each channel. Pieces are black outside
     * their own regions, so each region shows its own gradient; where pieces overlap, the lighter
     * one wins. A null on either side returns the other shader unchanged.
     */
    private Shader composeShaders(Shader base, Shader added) {
        if (base != null) {
            if (added == null) {
                added = base;
            } else {
                added = new ComposeShader(added, base, PorterDuff.Mode.LIGHTEN);
            }
        }
        return added;
    }

    private float toLocalX(final float value, final GradientBounds bounds) {
        // Despite the name, this maps a y coordinate to its fraction of the bounds height,
        // measured from bounds.top.
        return (value - bounds.top) / bounds.height;
    }

    private float toLocalY(final float value, final GradientBounds bounds) {
        // Despite the name, this maps an x coordinate to its fraction of the bounds width,
        // measured from bounds.left.
        return (value - bounds.left) / bounds.width;
    }

    /**
     * Fills with a repeating pattern bitmap whose colours are mapped between
     * the foreground and the background colour.
     */
    void applyDuotoneFill(final Paint paint, final PropertyValue2.ConnectorEnds patternFill,
                          ColorScheme colorScheme, RenderContext scaledContext) {
        Color2 endColor = patternFill.getBackground();
        Color2 startColor = patternFill.getForeground();
        PatternFill pattern = patternFill.getPattern();

        // The foreground goes to the black end of the matrix and the background to the white end,
        // so dark pattern pixels take the foreground colour.
        float[] filter = duotoneMatrix(startColor.resolveArgb(colorScheme), endColor.resolveArgb(colorScheme));

        // The pattern is fetched from the bitmap cache by its file name; if nothing is found, the
        // fill is transparent.
        Bitmap bitmap = BitmapCache.loadBitmap(pattern.getFileName());

        if (bitmap != null) {
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(filter);
            paint.setColorFilter(colorMatrixColorFilter);
            // No local matrix is set, so the pattern repeats at its own pixel size from the area's
            // origin. The colour filter stays on the paint and applies to everything it draws.
            paint.setShader(new BitmapShader(bitmap, TileMode.REPEAT, TileMode.REPEAT));
        } else {
            this.setTransparent(paint);
        }
    }

    // Colour matrix that maps black to the shadow colour and white to the highlight colour
    private float[] duotoneMatrix(final int shadow, final int highlight) {
        // Android's ColorMatrix is 4 rows by 5 columns in row order, with offsets in 0 to 255
        // units, so each channel becomes old * (highlight - shadow) / 255 + shadow. For a shadow
        // red of 0 and a highlight red of 255, red is unchanged; a pixel red of 0 becomes the
        // shadow red. Alpha passes through unchanged.
        int or = Color.red(shadow);
        int og = Color.green(shadow);
        int ob = Color.blue(shadow);

        int dr = Color.red(highlight);
        int dg = Color.green(highlight);
        int db = Color.blue(highlight);

        return new float[]{
                (dr - or) / 255.0f, 0, 0, 0, or,
                0, (dg - og) / 255.0f, 0, 0, og,
                0, 0, (db - ob) / 255.0f, 0, ob,
                0, 0, 0, 1.0f, 0,
        };
    }

    /**
     * Fills with a picture. Decoding is retried at smaller scales when memory
     * runs out; the picture is then cropped and either tiled or stretched.
     */
    private void applyBlipFill(final Paint paint, final PropertyValue2.ShapeOutline blipFill, final PPTContext context,
                               final RenderContext scaledContext, final float width, final float height) {
        final SequenceKey connection = blipFill.getBlipKey();
        // The picture is looked up by its key in the presentation context; a missing picture or
        // missing decode options makes the fill transparent.
        final ImageFile part = context.getPart(connection);
        Bitmap bitmap = null;
        if (part != null) {
            BitmapFactory.Options op = context.getResourceManager().getDecodeOptions(part);
            if (op != null) {
                // The decode options supply the source pixel size, from which the requested decode
                // size is worked out.
                final int width0 = op.outWidth;
                final int height0 = op.outHeight;
                // The two entries are used later as the picture's horizontal and vertical
                // resolutions when working out the natural tile size.
                int[] sizes = context.getResourceManager().getDpi(part);

                // Starts at the largest scale that still lets the picture cover the area without
                // enlarging it. The clamp keeps both sides at least one pixel.
                float scale = clampScale(width0, height0, fitScale(width0, height0, width, height));

                // Up to five attempts, each at 80 percent of the last scale after a failed decode:
                // 1.0, 0.8, 0.64, 0.512, 0.4096. If all fail, the fill is transparent.
                for (int i = 0; i < 5; i++) {
                    scale = clampScale(width0, height0, scale);
                    int reqWidth = (int) (width0 * scale);
                    int reqHeight = (int) (height0 * scale);

                    bitmap = decodeBitmap(context, scaledContext, part, connection, reqWidth, reqHeight);

                    if (bitmap != null) {
                        break;
                    }
                    scale *= 0.8f;
                }

                if (bitmap != null) {
                    // Recorded before any cropping, so the tile size below is based on the whole
                    // decoded picture.
                    final float doWidth0 = bitmap.getWidth();
                    final float doHeight0 = bitmap.getHeight();

                    RectInsets cutRate = blipFill.getCropRect();
                    // The crop runs on the decoded bitmap, so crop fractions apply to its scaled
                    // size.
                    if (hasCrop(cutRate)) {
                        bitmap = cropBitmap(bitmap, cutRate);
                    }
                    LineProperties tile = blipFill.getTile();
                    RectInsets stretchInsets = blipFill.getFillRect();
                    if (bitmap != null) {
                        // A tile description wins over stretching; the fill-rect insets are used
                        // only for the stretched case.
                        if (tile != null) {// tile
                            applyTiledBitmap(paint, scaledContext, bitmap, tile, scale, sizes, doWidth0, doHeight0, width,
                                    height);
                        } else { // stretched
                            applyStretchedBitmap(paint, bitmap, stretchInsets, width, height);
                        }
                        return;
                    }
                }
            }
        }
        this.setTransparent(paint);
    }

    private boolean hasCrop(final RectInsets cutRate) {
        // A missing crop or one with all four insets at zero means no cropping.
        return cutRate != null
                && (cutRate.getLeft() != 0 || cutRate.getTop() != 0 || cutRate.getRight() != 0 || cutRate.getBottom() != 0);
    }

    private Bitmap cropBitmap(Bitmap bitmap, final RectInsets cutRate) {
        final int doWidth0 = bitmap.getWidth();
        final int doHeight0 = bitmap.getHeight();

        // Insets are in 1/100000 of each side. For a 400-pixel-wide bitmap, left and right insets
        // of 25000 keep columns 100 to 300.
        int newLeft = (int) ((cutRate.getLeft() * doWidth0) / 100000.0f);
        int newTop = (int) ((cutRate.getTop() * doHeight0) / 100000.0f);
        int newRight = (int) ((1 - cutRate.getRight() / 100000.0f) * doWidth0);
        int newBottom = (int) ((1 - cutRate.getBottom() / 100000.0f) * doHeight0);

        // The crop is done only when the rectangle lies inside the bitmap and is not empty;
        // otherwise the uncropped bitmap is returned.
        if (newLeft >= 0 && newRight <= doWidth0 && newTop >= 0 && newBottom <= doHeight0 && newLeft < newRight
                && newTop < newBottom) {
            int newWidth = newRight - newLeft;
            int newHeight = newBottom - newTop;
            try {
                Bitmap v = Preconditions.checkNotNull(Bitmap.createBitmap(bitmap, newLeft, newTop, newWidth,
                        newHeight));
                // The source is recycled only after the copy succeeds. Any failure, including
                // running out of memory, is logged and leaves the original bitmap in use.
                bitmap.recycle();
                bitmap = v;
            } catch (Throwable t) {
                Log.w("DocViewer", "OOO Cut fail!", t);
            }
        }
        return bitmap;
    }

    private float fitScale(final int width0, final int height0, final float width, final float height) {
        // The larger ratio makes the picture cover the area on both axes. For a 1000 by 500
        // picture in a 200 by 200 area, this gives max(0.2, 0.4) = 0.4, a 400 by 200 decode.
        float scale = Math.max(width / width0, height / height0);
        // Capped at 1 so the decode never asks for more pixels than the source has.
        if (scale > 1) {
            scale = 1;
        }
        return scale;
    }

    private float clampScale(final int width0, final int height0, final float scale) {
        // If either side would truncate to zero pixels, this returns the scale that makes the
        // shorter side exactly one pixel. For a 1000 by 10 picture at 0.05, the height would be 0,
        // so the scale becomes max(0.001, 0.1) = 0.1, giving 100 by 1.
        if ((int) (width0 * scale) < 1 || (int) (height0 * scale) < 1) {
            return Math.max(1f / width0, 1f / height0);
        } else {
            return scale;
        }
    }

    private Bitmap decodeBitmap(final PPTContext context, final RenderContext scaledContext, final ImageSource part,
                                final SequenceKey connection, final int reqWidth, final int reqHeight) {
        Bitmap v = null;
        try {
            // Running out of memory is turned into a null result, which makes applyBlipFill retry
            // at a smaller scale. Other exceptions are not caught here.
            v = context.getResourceManager().loadScaledBitmap(scaledContext, part, connection, reqWidth, reqHeight);
        } catch (OutOfMemoryError e) {
        }
        return v;
    }

    private void applyTiledBitmap(final Paint paint, final RenderContext scaledContext, final Bitmap bitmap, final LineProperties tile,
                                  final float scale, int[] sizes, final float doWidth0, final float doHeight0, final float width, final float height) {
        final float dpi = scaledContext.getScaledDensityDpi();
        // The tile scale factors are in 1/100000 units, so 100000 draws the tile at its natural
        // size.
        final float scaleX = toFraction(tile.getStartShape());
        final float scaleY = toFraction(tile.getEndShape());

        // The tile offsets are converted from document units into scaled screen pixels.
        final float offsetX = scaledContext.toScaledPixels(tile.getStartWidth().getValue());
        final float offsetY = scaledContext.toScaledPixels(tile.getEndWidth().getValue());
        AlignmentGrid align = tile.getBorderStyle().getValue();
        GridDirection dir = tile.getFillStyle().getValue();
        TileMode[] tileModes = tileModesFor(dir);
        // Dividing by the decode scale recovers the source pixel width, and dpi over the picture's
        // resolution converts source pixels into screen pixels. A 300-pixel-wide source at 150 dpi
        // on a 300 dpi screen gives a 600-pixel tile, even if it was decoded at scale 0.5 to 150
        // pixels.
        final float naturalTileWidth = (dpi / sizes[0]) * (doWidth0 / scale);
        final float doTileWidth = scaleX * naturalTileWidth;

        final float naturalTileHeight = (dpi / sizes[1]) * (doHeight0 / scale);
        final float doTileHeight = scaleY * naturalTileHeight;

        // Each direction mirrors on the axes that tileModesFor selects and repeats otherwise.
        BitmapShader s = new BitmapShader(bitmap, tileModes[0], tileModes[1]);
        final Matrix m = new Matrix();
        // Scale
        m.postScale(doTileWidth / bitmap.getWidth(), 1, 0, 0);
        m.postScale(1, doTileHeight / bitmap.getHeight(), 0, 0);
        // Translate
        float[] offsets = alignmentOffsets(align, 1, 1, 0, 0);

        // Align the tile within the area, then shift it by the tile offset
        final float doDx = (width - doTileWidth) * offsets[0] + offsetX;
        final float doDy = (height - doTileHeight) * offsets[1] + offsetY;
        m.postTranslate(doDx, doDy);

        s.setLocalMatrix(m);

        paint.setShader(s);
    }

    private void applyStretchedBitmap(final Paint paint, Bitmap bitmap, final RectInsets stretchInsets, final float width,
                                      final float height) {
        float left, top, right, bottom;
        // Without insets the picture fills the whole area; insets are in 1/100000 of the area and
        // may be negative, which pushes the picture past the area's edges.
        if (stretchInsets == null) {
            left = 0;
            top = 0;
            right = width;
            bottom = height;
        } else {
            left = stretchInsets.getLeft() * width / 100000.0f;
            top = stretchInsets.getTop() * height / 100000.0f;
            right = width * (1 - stretchInsets.getRight() / 100000.0f);
            bottom = height * (1 - stretchInsets.getBottom() / 100000.0f);
        }

        // An empty or inverted target rectangle draws nothing.
        if (left < right && top < bottom) {
            Shader s = new BitmapShader(bitmap, TileMode.REPEAT,
                    TileMode.REPEAT);
            Matrix m = new Matrix();
            // Scaling is applied first and translation after, so the bitmap's corner lands exactly
            // at (left, top) at its stretched size.
            m.postScale((right - left) / bitmap.getWidth(),
                    (bottom - top) / bitmap.getHeight(), 0, 0);
            m.postTranslate(left, top);
            s.setLocalMatrix(m);

            // White outside the insets, the picture inside
            if (left > 0 || right < width) {
                int[] edgeColor = new int[]{Color.WHITE, Color.WHITE,
                        Color.BLACK, Color.BLACK,
                        Color.WHITE, Color.WHITE
                };
                // The span is clamped to 0 to 1 so a negative inset never gives gradient positions
                // outside the allowed range. For width 200 with left 20 and right 180, the span is
                // 0.1 to 0.9.
                float al = left / width;
                float ar = right / width;
                if (al < 0) {
                    al = 0;
                }
                if (ar > 1) {
                    ar = 1;
                }
                float[] edgeOffset = new float[]{0, al, al, ar, ar, 1};

                LinearGradient mask = new LinearGradient(0, 0, width, 0, edgeColor,
                        edgeOffset, TileMode.REPEAT);
                s = new ComposeShader(mask, s, PorterDuff.Mode.LIGHTEN);
            }
            // The vertical mask is the same as the horizontal one, applied to the top and bottom;
            // both masks can be stacked on the same shader.
            if (top > 0 || bottom < height) {
                int[] edgeColor = new int[]{Color.WHITE, Color.WHITE,
                        Color.BLACK, Color.BLACK,
                        Color.WHITE, Color.WHITE
                };
                float at = top / height;
                float ab = bottom / height;
                if (at < 0) {
                    at = 0;
                }
                if (ab > 1) {
                    ab = 1;
                }
                float[] edgeOffset = new float[]{0, at, at, ab, ab, 1};
                LinearGradient mask = new LinearGradient(0, 0, 0, height,
                        edgeColor, edgeOffset, TileMode.REPEAT);
                s = new ComposeShader(mask, s, PorterDuff.Mode.LIGHTEN);
            }
            paint.setShader(s);
        } else {
            this.setTransparent(paint);
        }
    }

    /**
     * Starts from repeating on both axes and switches to mirroring on the named axes; directions
     * not listed keep REPEAT. A null direction throws NullPointerException, because Java cannot
     * switch on a null enum.
     */
    public static TileMode[] tileModesFor(final GridDirection direction) {
        TileMode[] ret = new TileMode[]{TileMode.REPEAT, TileMode.REPEAT};
        switch (direction) {
            case Horizontal:
                ret[0] = TileMode.MIRROR;
                break;
            case Vertical:
                ret[1] = TileMode.MIRROR;
                break;
            case HorizontalVertical:
                ret[0] = TileMode.MIRROR;
                ret[1] = TileMode.MIRROR;
                break;
        }
        return ret;
    }

    /**
     * Returns the top-left offset that places an image of the given size inside a view, per
     * alignment; alignments not listed keep {0, 0}. Called with a 1 by 1 view and a 0 by 0 image,
     * the offsets become fractions that callers multiply by the free space.
     */
    public static float[] alignmentOffsets(final AlignmentGrid align, final int viewWidth, final int viewHeight,
                                           final int imageWidth, final int imageHeight) {
        float[] offsets = new float[]{0, 0};
        switch (align) {
            case TopLeft: // Left Top
                offsets[0] = 0;
                offsets[1] = 0;
                break;
            case Top: // Top
                offsets[0] = (float) viewWidth / 2 - (float) imageWidth / 2;
                offsets[1] = 0;
                break;
            case TopRight: // Right Top
                offsets[0] = (float) viewWidth - imageWidth;
                offsets[1] = 0;
                break;
            case Left: // Left
                offsets[0] = 0;
                offsets[1] = (float) viewHeight / 2 - (float) imageHeight / 2;
                break;
            case Center: // Center
                offsets[0] = (float) viewWidth / 2 - (float) imageWidth / 2;
                offsets[1] = (float) viewHeight / 2 - (float) imageHeight / 2;
                break;
            case Right: // Right
                offsets[0] = (float) viewWidth - imageWidth;
                offsets[1] = (float) viewHeight / 2 - (float) imageHeight / 2;
                break;
            case BottomLeft: // Left Bottom
                offsets[0] = 0;
                offsets[1] = (float) viewHeight - imageHeight;
                break;
            case Bottom: // Bottom
                offsets[0] = (float) viewWidth / 2 - (float) imageWidth / 2;
                offsets[1] = (float) viewHeight - imageHeight;
                break;
            case BottomRight: // Right Bottom
                offsets[0] = (float) viewWidth - imageWidth;
                offsets[1] = (float) viewHeight - imageHeight;
                break;
        }
        return offsets;
    }
}
