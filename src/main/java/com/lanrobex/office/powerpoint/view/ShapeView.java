/*
 * Draws a shape's geometry onto an Android Canvas, filling and stroking it with paints built from
 * the element's styles. init runs from the constructor. It clones the element's shape, or a
 * created "Rect" when none is given, sizes the clone to the view and builds both paints. copyFrom,
 * resetShape and refresh repeat that sizing and paint setup after they link, detach or keep the
 * value holders. draw turns each sub-path's commands into an android.graphics.Path, scales the
 * coordinates to the geometry's size and converts arc angles for Path.arcTo, then fills and
 * strokes the result. The path and bounds objects are reused across all commands and sub-paths.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.PathCommand;
import com.lanrobex.office.powerpoint.geometry.QuadBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.geometry.ShapeFactory;
import com.lanrobex.office.powerpoint.geometry.ShapeProvider;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.drawing2.StyleColorScheme;
import com.lanrobex.office.powerpoint.shape.StyledElement;
import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;
import com.lanrobex.office.powerpoint.view.draw.CellBorderRenderer;
import com.lanrobex.office.powerpoint.view.draw.CellFillRenderer;

import java.util.List;

/**
 * Subclasses such as TextBodyView call super.draw first, so their own content is painted over this
 * geometry.
 */
public abstract class ShapeView<T extends StyledElement> extends BaseView<T> {

    /**
     * Upper limit for the sweep passed to arcTo. A sweep at or above it is cut down to it, so a
     * full turn stays just under 360 degrees.
     */
    private static final double MAX_ARC_DEGREES = 359.985;
    /**
     * Holds this view's own clone of the shape. copyFrom links a parent to it and resetShape
     * detaches that parent.
     */
    private ValueHolder<Shape> geometry;

    /**
     * fill holds the fill value handed to CellFillRenderer. effects holds a colour that, when
     * non-null, wraps the shape's colour scheme in a StyleColorScheme.
     */
    private ValueHolder<PropertyValue2> fill;
    private ValueHolder<Color2> effects;
    private Paint fillPaint;

    /**
     * Starts from the element's properties, with the body's default properties as parent when
     * there are any.
     */
    private PropertyChain lineStyle;
    private ValueHolder<Color2> lineEffects;
    private Paint strokePaint;

    /**
     * Scratch objects used by draw: path is reset for each sub-path and bounds is set again for
     * each arc. initGeometry replaces both.
     */
    private Path path;
    private RectF bounds;

    /**
     * init runs only after super finishes, so getWidth, getHeight and getElement are usable inside
     * it.
     */
    public ShapeView(RenderContext parent, ShapeBase shape, T element, ScaleSource scale) {
        super(parent, shape, element, scale);

        init();
    }

    /**
     * Because this runs from the constructor, an override runs before the subclass's own field
     * initializers. The holders must exist before initGeometry and the configure methods read
     * them.
     */
    protected void init() {
        final StyledElement element = getElement();
        final ShapeBase shape = getShapeBase();
        ShapeProvider shapeProvider = element.getTransform();
        Shape sourceShape = null;
        if (shapeProvider != null) {
            sourceShape = shapeProvider.getShape();
        }
        // With no shape from the transform, the view falls back to a plain rectangle so draw
        // always has a geometry to render.
        if (sourceShape == null) {
            sourceShape = ShapeFactory.createShape("Rect");
        }
        // initGeometry later calls setPosition on this clone. A shape that cannot be cloned
        // surfaces as an unchecked RuntimeException.
        try {
            geometry = new ValueHolder<>((Shape) sourceShape.clone());
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        initGeometry();

        // Uses the element's own defaults when present; otherwise takes the style the element
        // gives for the shape's body.
        PropertyValue2 defaults = element.getDefaults();
        if (defaults == null) {
            defaults = element.getStyle(shape.getBody());
        }
        fill = new ValueHolder<>(defaults);
        effects = new ValueHolder<>(element.getStyleKey());
        fillPaint = new Paint();
        configureFillPaint(fillPaint);

        lineStyle = new PropertyChain(element.getProperties());
        final TextProperties2 defaultLineStyle = element.getPropertiesFor(shape.getBody());
        if (defaultLineStyle != null) {
            lineStyle.setParent(new PropertyChain(defaultLineStyle));
        }
        lineEffects = new ValueHolder<>(element.getPropertiesKey());
        strokePaint = new Paint();
        configureStrokePaint();
    }

    /**
     * Layers this view over other by linking each holder to its counterpart, then resizes the
     * geometry and rebuilds both paints before onChanged. other must be a ShapeView, or
     * checkArgument throws IllegalArgumentException; that check runs after super.copyFrom.
     */
    @Override
    public void copyFrom(BaseView<?> other) {
        super.copyFrom(other);
        Preconditions.checkArgument(ShapeView.class.isInstance(other));
        ShapeView<?> shape = (ShapeView<?>) other;
        // initGeometry must follow setParent so that setPosition acts on the geometry the holder
        // now yields.
        geometry.setParent(shape.geometry);
        initGeometry();
        fill.setParent(shape.fill);
        effects.setParent(shape.effects);
        configureFillPaint(fillPaint);
        lineStyle.getRoot().setParent(shape.lineStyle);
        lineEffects.setParent(shape.lineEffects);
        configureStrokePaint();
        onChanged();
    }

    /**
     * Undoes copyFrom: every holder is detached and the line chain's root parent is reset. The
     * size and paints are then rebuilt from what remains.
     */
    @Override
    public void resetShape() {
        super.resetShape();
        geometry.detach();
        initGeometry();
        fill.detach();
        effects.detach();
        configureFillPaint(fillPaint);
        lineStyle.getRoot().resetParent();
        lineEffects.detach();
        configureStrokePaint();
        onChanged();
    }

    /**
     * Width and height may have changed, so the geometry position and both paints, which all take
     * them as input, are recomputed.
     */
    @Override
    public void refresh() {
        super.refresh();
        initGeometry();
        configureFillPaint(fillPaint);
        configureStrokePaint();
    }

    /**
     * Sizes the geometry to the view and replaces the scratch Path and RectF.
     */
    private void initGeometry() {
        geometry.get().setPosition(getWidth(), getHeight());
        path = new Path();
        bounds = new RectF();
    }

    /**
     * Uses the geometry's own rectangle when it has one; otherwise uses the whole view, truncating
     * its size to int (120.7 wide becomes 120).
     */
    protected Rect2 getLayoutRect() {
        Rect2 bounds = geometry.get().getPath();
        if (bounds == null) {
            bounds = new Rect2(0, 0, (int) getWidth(), (int) getHeight());
        }

        return bounds;
    }

    /**
     * reset clears whatever a previous configuration left, including shader and colour filter. The
     * fill renderer then sets the colour or shader from the fill value and the possibly wrapped
     * scheme.
     */
    protected void configureFillPaint(Paint paint) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        ColorScheme colors = getShapeBase().getColorScheme();
        Color2 effectsColor = effects.get();
        if (effectsColor != null) {
            colors = new StyleColorScheme(colors, effectsColor);
        }

        PropertyValue2 fillValue = fill.get();
        CellFillRenderer fillRenderer = new CellFillRenderer();
        fillRenderer.applyFill(paint, fillValue, colors, getWidth(), getHeight(),
                getShapeBase().getContext(), getRenderContext());
    }

    /**
     * Same pattern as the fill paint, but STROKE style, with lineEffects wrapping the scheme and
     * the line property chain driving CellBorderRenderer.
     */
    private void configureStrokePaint() {
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        ColorScheme colors = getShapeBase().getColorScheme();
        Color2 effectsColor = lineEffects.get();
        if (effectsColor != null) {
            colors = new StyleColorScheme(colors, effectsColor);
        }
        CellBorderRenderer border = new CellBorderRenderer();
        border.applyStrokeProperties(strokePaint, lineStyle, colors, getWidth(), getHeight(), getRenderContext());
    }

    protected Paint getStrokePaint() {
        return strokePaint;
    }

    protected Paint getFillPaint() {
        return fillPaint;
    }

    /**
     * Each sub-path is rebuilt into the shared path and drawn before the next one resets it.
     * currentX/currentY track the pen, and startX/startY hold the first point after a close, which
     * a CloseCommand returns the pen to.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // super.draw has already run, so a null geometry skips only the shape drawing.
        if (geometry.get() == null) {
            return;
        }

        for (Path2 subPath : geometry.get().getPaths()) {
            path.reset();
            List<PathCommand> commands = subPath.getCommands();

            boolean initialMoveTo = true;
            double currentX = 0;
            double currentY = 0;
            double startX = 0;
            double startY = 0;
            // A sub-path with its own width and height is stretched to the geometry's size. For
            // example, with geometry x 200 and sub-path width 100, scaleX is 2, so MoveTo x 50
            // lands at 100. Without a width the scale is 1.
            double graphCx = geometry.get().getX();
            double graphCy = geometry.get().getY();
            double subPathWidth = subPath.getWidth() == null ? graphCx : subPath.getWidth();
            double subPathHeight = subPath.getHeight() == null ? graphCy : subPath.getHeight();
            double scaleX = graphCx / subPathWidth;
            double scaleY = graphCy / subPathHeight;
            // A zero sub-path width or height yields an infinite scale, or NaN when both are zero.
            // Either falls back to 1.
            if (Double.isNaN(scaleX) || Double.isInfinite(scaleX)) {
                scaleX = 1;
            }
            if (Double.isNaN(scaleY) || Double.isInfinite(scaleY)) {
                scaleY = 1;
            }
            for (int i = 0; i < commands.size(); i++) {
                PathCommand command = commands.get(i);
                // Close returns the pen to the sub-path's first point, and the next drawing
                // command records a new start.
                if (command instanceof CloseCommand) {
                    path.close();
                    initialMoveTo = true;
                    currentX = startX;
                    currentY = startY;
                } else if (command instanceof MoveTo) {
                    MoveTo move = (MoveTo) command;
                    currentX = move.getX() * scaleX;
                    currentY = move.getY() * scaleY;
                    // Only the first point after the start or after a close becomes the point that
                    // a later close returns to.
                    if (initialMoveTo) {
                        startX = currentX;
                        startY = currentY;
                        initialMoveTo = false;
                    }
                    path.moveTo((float) currentX, (float) currentY);
                } else if (command instanceof LineTo) {
                    LineTo line = (LineTo) command;
                    currentX = line.getX() * scaleX;
                    currentY = line.getY() * scaleY;
                    if (initialMoveTo) {
                        startX = currentX;
                        startY = currentY;
                        initialMoveTo = false;
                    }
                    path.lineTo((float) currentX, (float) currentY);
                } else if (command instanceof ArcToCommand) {
                    ArcToCommand arc = (ArcToCommand) command;
                    double wr = arc.getWr() * scaleX;
                    double hr = arc.getHr() * scaleY;
                    // Angles arrive in 60000ths of a degree: 5400000 is 90 degrees. A negative
                    // start is moved into range by whole turns, while swAng keeps its sign.
                    double stAng = arc.getStAng() / 60000.0;
                    double swAng = arc.getSwAng() / 60000.0;
                    //Make a negative start angle non-negative
                    while (stAng < 0) {
                        stAng += 360;
                    }
                    double enAng = stAng + swAng;

                    //First, calculate the center of the ellipse
                    double offsetCenterX;
                    double offsetCenterY;
                    // tan is unbounded at 90 and 270, so the offset to those points is set
                    // directly as straight down or up by hr.
                    if (stAng == 90) {
                        offsetCenterX = 0;
                        offsetCenterY = hr;

                    } else if (stAng == 270) {
                        offsetCenterX = 0;
                        offsetCenterY = -hr;
                    } else {
                        // Finds the point where a ray at stAng meets the ellipse. For wr 100, hr
                        // 50 and stAng 0: tan is 0, b1 is 50 and the offset is (100, 0). Between
                        // 90 and 270 the point lies left of centre, so both signs flip.
                        double tanStartAng = Math.tan(Math.toRadians(stAng));
                        double b1 = Math.sqrt(hr * hr + wr * wr * tanStartAng * tanStartAng);
                        offsetCenterX = wr * hr / b1;
                        offsetCenterY = tanStartAng * (wr * hr) / b1;
                        if (90 <= stAng && 270 >= stAng) {
                            offsetCenterX = -offsetCenterX;
                            offsetCenterY = -offsetCenterY;
                        }
                    }
                    // Subtracting the on-ellipse offset from the pen gives the centre. With the
                    // example above, a pen at (300, 80) gives a centre of (200, 80).
                    double centerX = currentX - offsetCenterX;
                    double centerY = currentY - offsetCenterY;

                    bounds.set((float) (centerX - wr), (float) (centerY - hr), (float) (centerX +
                            wr), (float) (centerY + hr));

                    // Both ends are converted to the angle arcTo expects for this oval. Example:
                    // wr 100, hr 50, 0 to 45 degrees gives 0 to about 63.43, so the sweep is about
                    // 63.43.
                    double androidStAng = computeArcAngle(wr, hr, stAng);
                    double androidEnAng = computeArcAngle(wr, hr, enAng);
                    double sweepAngle = androidEnAng - androidStAng;
                    if (sweepAngle >= MAX_ARC_DEGREES) {
                        sweepAngle = MAX_ARC_DEGREES;
                    }
                    // arcTo without forceMoveTo joins the pen to the arc's first point with a line
                    // if they differ.
                    path.arcTo(bounds, (float) androidStAng, (float) sweepAngle);

                    double offsetEndX;
                    double offsetEndY;
                    // Finds the arc's end point the same way the start was found, after folding
                    // enAng into 0 to 360 (for example, -90 becomes 270). That end point becomes
                    // the new pen position for the commands that follow.
                    double endAng = enAng % 360;
                    if (endAng < 0) {
                        endAng += 360;
                    }
                    if (endAng == 90) {
                        offsetEndX = 0;
                        offsetEndY = hr;

                    } else if (endAng == 270) {
                        offsetEndX = 0;
                        offsetEndY = -hr;
                    } else {
                        double tanEndAng = Math.tan(Math.toRadians(endAng));
                        double b2 = Math.sqrt(hr * hr + wr * wr * tanEndAng * tanEndAng);
                        offsetEndX = wr * hr / b2;
                        offsetEndY = tanEndAng * (wr * hr) / b2;
                        if (90 <= endAng && 270 >= endAng) {
                            offsetEndX = -offsetEndX;
                            offsetEndY = -offsetEndY;
                        }
                    }
                    currentX = centerX + offsetEndX;
                    currentY = centerY + offsetEndY;

                    if (initialMoveTo) {
                        startX = currentX;
                        startY = currentY;
                        initialMoveTo = false;
                    }
                } else if (command instanceof QuadBezToCommand) {
                    // Only the end point moves the pen; the control point is scaled and passed
                    // straight to quadTo.
                    QuadBezToCommand curve = (QuadBezToCommand) command;
                    currentX = curve.getX2() * scaleX;
                    currentY = curve.getY2() * scaleY;
                    path.quadTo((float) (curve.getX1() * scaleX), (float) (curve.getY1() * scaleY),
                            (float) currentX, (float) currentY);
                    if (initialMoveTo) {
                        startX = currentX;
                        startY = currentY;
                        initialMoveTo = false;
                    }
                } else if (command instanceof CubicBezToCommand) {
                    // Both control points are scaled but do not move the pen; X3, Y3 is the new
                    // pen position.
                    CubicBezToCommand curve = (CubicBezToCommand) command;
                    currentX = curve.getX3() * scaleX;
                    currentY = curve.getY3() * scaleY;
                    path.cubicTo((float) (curve.getX1() * scaleX), (float) (curve.getY1() * scaleY),
                            (float) (curve.getX2() * scaleX), (float) (curve.getY2() * scaleY),
                            (float) currentX, (float) currentY);
                    if (initialMoveTo) {
                        startX = currentX;
                        startY = currentY;
                        initialMoveTo = false;
                    }
                }
            }
            //Should we fill the shape?
            if (subPath.getFill() != Path2.FillMode.None) {
                ColorFilter oldFilter = fillPaint.getColorFilter();
                ColorFilter newFilter = colorFilterFor(subPath.getFill());
                if (oldFilter == null && newFilter != null) {
                    fillPaint.setColorFilter(newFilter);
                }
                canvas.drawPath(path, fillPaint);
                fillPaint.setColorFilter(oldFilter);
            }
            //Should we stroke the shape?
            if (subPath.isStroke() && strokePaint != null) {
                canvas.drawPath(path, strokePaint);
            }
        }
    }

    /**
     * Converts an angle measured from the centre of an ellipse with radii a and b into the
     * parametric angle t of the same point, using cos t = b / sqrt(b² + a²·tan²θ) and picking the
     * quadrant by hand. Whole turns removed at the start are added back at the end. Example: a
     * 100, b 50, 45 degrees gives acos(50 / 111.8), about 63.43. Angles on an axis are returned
     * unchanged. The a >= b and a < b branches give the same results, since acos(-x) equals 180 -
     * acos(x).
     */
    private double computeArcAngle(double a, double b, double angle) {
        double androidAngle;
        double originalAngle = angle;
        int numberFullCircle = 0;
        while (angle < 0) {
            angle += 360;
            numberFullCircle--;
        }
        while (angle >= 360) {
            angle -= 360;
            numberFullCircle++;
        }
        if (angle == 90 || angle == 270 || angle == 0 || angle == 360) {
            androidAngle = originalAngle;
        } else if (a >= b) {
            if (angle >= 0 && angle < 90) {
                androidAngle = Math.toDegrees(Math.acos(b / Math.sqrt(b * b + a * a * Math.tan
                        (Math.toRadians(angle)) * Math.tan(Math.toRadians(angle)))));
                androidAngle = androidAngle + numberFullCircle * 360;
            } else if (angle > 90 && angle <= 180) {
                androidAngle = Math.toDegrees(Math.acos(-b / Math.sqrt(b * b + a * a * Math.tan
                        (Math.toRadians(angle)) * Math.tan(Math.toRadians(angle)))));
                androidAngle = androidAngle + numberFullCircle * 360;
            } else if (angle > 180 && angle < 270) {
                androidAngle = Math.toDegrees(Math.acos(-b / Math.sqrt(b * b + a * a * Math.tan
                        (Math.toRadians(angle)) * Math.tan(Math.toRadians(angle)))));
                androidAngle = 360 - androidAngle;
                androidAngle = androidAngle + numberFullCircle * 360;
            } else if (angle > 270 && angle <= 360) {
                androidAngle = Math.toDegrees(Math.acos(b / Math.sqrt(b * b + a * a * Math.tan
                        (Math.toRadians(angle)) * Math.tan(Math.toRadians(angle)))));
                androidAngle = 360 - androidAngle;
                androidAngle = androidAngle + numberFullCircle * 360;
            } else {
                androidAngle = originalAngle;
            }
        } else {
            if (angle >= 0 && angle < 90) {
                androidAngle = Math.toDegrees(Math.acos(b / Math.sqrt(b * b + a * a * Math.tan
                        (Math.toRadians(angle)) * Math.tan(Math.toRadians(angle)))));
                androidAngle = androidAngle + numberFullCircle * 360;
            } else if (angle > 90 && angle <= 180) {
                androidAngle = Math.toDegrees(Math.acos(b / Math.sqrt(b * b + a * a * Math.tan
                        (Math.toRadians(angle)) * Math.tan(Math.toRadians(angle)))));
                androidAngle = 180 - androidAngle;
                androidAngle = androidAngle + numberFullCircle * 360;
            } else if (angle > 180 && angle < 270) {
                androidAngle = Math.toDegrees(Math.acos(b / Math.sqrt(b * b + a * a * Math.tan
                        (Math.toRadians(angle)) * Math.tan(Math.toRadians(angle)))));
                androidAngle = androidAngle + 180;
                androidAngle = androidAngle + numberFullCircle * 360;
            } else if (angle > 270 && angle <= 360) {
                androidAngle = Math.toDegrees(Math.acos(b / Math.sqrt(b * b + a * a * Math.tan
                        (Math.toRadians(angle)) * Math.tan(Math.toRadians(angle)))));
                androidAngle = 360 - androidAngle;
                androidAngle = androidAngle + numberFullCircle * 360;
            } else {
                androidAngle = originalAngle;
            }
        }
        return androidAngle;
    }

    /**
     * Returns a 4x5 ColorMatrix filter that scales RGB and, for the lighten modes, adds an offset,
     * with alpha kept as is. None gives null.
     */
    private ColorFilter colorFilterFor(Path2.FillMode fillMode) {
        ColorFilter colorFilter = null;
        switch (fillMode) {
            case Darken: {
                ColorMatrix matrix = new ColorMatrix(new float[]{
                        0.6f, 0, 0, 0, 0,
                        0, 0.6f, 0, 0, 0,
                        0, 0, 0.6f, 0, 0,
                        0, 0, 0, 1, 0,
                });
                colorFilter = new ColorMatrixColorFilter(matrix);
                break;
            }
            case DarkenLess: {
                ColorMatrix matrix = new ColorMatrix(new float[]{
                        0.8f, 0, 0, 0, 0,
                        0, 0.8f, 0, 0, 0,
                        0, 0, 0.8f, 0, 0,
                        0, 0, 0, 1, 0,
                });
                colorFilter = new ColorMatrixColorFilter(matrix);
                break;
            }

            // 0.6·c + 102 moves each channel 40% toward 255: white stays at 255 and black becomes
            // 102. LightenLess does the same at 20% with 0.8 and 51.
            case Lighten: {
                ColorMatrix matrix = new ColorMatrix(new float[]{
                        0.6f, 0, 0, 0, 102,
                        0, 0.6f, 0, 0, 102,
                        0, 0, 0.6f, 0, 102,
                        0, 0, 0, 1, 0,
                });
                colorFilter = new ColorMatrixColorFilter(matrix);
                break;
            }
            case LightenLess: {
                ColorMatrix matrix = new ColorMatrix(new float[]{
                        0.8f, 0, 0, 0, 51,
                        0, 0.8f, 0, 0, 51,
                        0, 0, 0.8f, 0, 51,
                        0, 0, 0, 1, 0,
                });
                colorFilter = new ColorMatrixColorFilter(matrix);
                break;
            }
            case None:
                break;
        }
        return colorFilter;
    }
}
