/*
 * Turns gradient fill models into Android shaders, and maps line and layout enums to Android
 * values. Each gradient builder resolves stop colors through the ColorScheme and scales stop
 * positions to 0–1. It then sorts the stops by position through GradientStop before building a
 * LinearGradient or RadialGradient. The static methods keep no state. initRectGradient is the one
 * method that writes fields: it fills the shaders and paths arrays with four index-matched pairs
 * that getShader(i) and getPath(i) hand back, and those return null until it has run. Each pair is
 * a triangle from one rectangle edge to the fill centre, plus a gradient running from that centre
 * towards the same edge.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.IntValue;
import com.lanrobex.office.powerpoint.common.AlignmentGrid;
import com.lanrobex.office.powerpoint.common.GradientTileMode;
import com.lanrobex.office.powerpoint.common.GridDirection;
import com.lanrobex.office.powerpoint.common.LineEnums;
import com.lanrobex.office.powerpoint.common.ShapeKind;
import com.lanrobex.office.powerpoint.property.PropertyValue2.LinearGradient2;
import com.lanrobex.office.powerpoint.property.PropertyValue2.PathGradient;

import java.util.Arrays;
import java.util.List;

public class GradientShaders {
	/**
	 * Index-aligned with shaders: slot 0 is the top triangle, 1 right, 2 bottom and 3 left, and
	 * every slot is null until initRectGradient fills them.
	 */
	private Path[] paths = new Path[4];
	private Shader[] shaders = new Shader[4];

	public GradientShaders() {
	}

	/**
	 * Returns the x (index 0) and y (index 1) tile modes, REPEAT by default and MIRROR on each
	 * axis the direction names; a direction outside the three cases keeps both REPEAT.
	 */
	public static Shader.TileMode[] getTileModes(GridDirection direction) {
		Shader.TileMode[] result = { Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT };
		switch (direction) {
		case Horizontal:
			result[0] = Shader.TileMode.MIRROR;
			break;
		case Vertical:
			result[1] = Shader.TileMode.MIRROR;
			break;
		case HorizontalVertical:
			result[0] = Shader.TileMode.MIRROR;
			result[1] = Shader.TileMode.MIRROR;
			break;
		}
		return result;
	}

	/**
	 * Computes the x,y offset that places the content inside the container, leaving 0 on any axis
	 * the case does not move, so an alignment not listed gives (0, 0); Center with container
	 * 200x100 and content 50x20 gives (75, 40), and content larger than the container gives
	 * negative offsets.
	 */
	public static float[] getAlignmentOffsets(AlignmentGrid alignment,
			int container_width, int container_height, int content_width,
			int content_height) {
		float[] result = { 0, 0 };
		switch (alignment) {
		case Top:
			result[0] = container_width / 2.0f - content_width / 2.0f;
			break;
		case TopRight:
			result[0] = (float) container_width - content_width;
			break;
		case Right:
			result[0] = (float) container_width - content_width;
			result[1] = container_height / 2.0f - content_height / 2.0f;
			break;
		case BottomRight:
			result[0] = (float) container_width - content_width;
			result[1] = (float) container_height - content_height;
			break;
		case Bottom:
			result[0] = container_width / 2.0f - content_width / 2.0f;
			result[1] = (float) container_height - content_height;
			break;
		case BottomLeft:
			result[1] = (float) container_height - content_height;
			break;
		case Left:
			result[1] = container_height / 2.0f - content_height / 2.0f;
			break;
		case Center:
			result[0] = container_width / 2.0f - content_width / 2.0f;
			result[1] = container_height / 2.0f - content_height / 2.0f;
			break;
		}
		return result;
	}

	/**
	 * Returns a color matrix that maps each color channel linearly from the
	 * start color towards the end color, leaving alpha unchanged
	 */
	public static float[] colorMatrix(int start_color, int end_color) {
		int red1 = Color.red(start_color);
		int green1 = Color.green(start_color);
		int blue1 = Color.blue(start_color);
		// Laid out as four rows of five (R, G, B, A, offset), and each output channel is its own
		// input times the scale plus the start value; with start red 32 and end red 160, input 0
		// gives 32 and input 255 gives 32 + 255 * (128/255) = 160.
		float[] xfermode = { (Color.red(end_color) - red1) / 255.0f, 0, 0, 0,
				red1, 0, (Color.green(end_color) - green1) / 255.0f, 0, 0,
				green1, 0, 0, (Color.blue(end_color) - blue1) / 255.0f, 0,
				blue1, 0, 0, 0, 1.0f, 0 };

		return xfermode;
	}

	public static Shader linearGradient(LinearGradient2 gradient,
			ColorScheme scheme, float width, float height, Color2 style_color) {
		IntValue angle = gradient.getAngleRef();
		gradient.getScaleRef();
		List<Color2> colors = gradient.getColors();
		List<Integer> positions_list = gradient.getPositions();
		EnumValue<GradientTileMode> mode = gradient.getTileMode();

		Shader.TileMode tileMode = null;

		switch (mode.getValue()) {
		case Clamp:
			tileMode = Shader.TileMode.CLAMP;
			break;
		case Mirror:
			tileMode = Shader.TileMode.MIRROR;
			break;
		case Repeat:
			tileMode = Shader.TileMode.REPEAT;
		}

		// b is the angle in degrees, with the stored value counting 60000 units per degree, so
		// 5400000 gives 90.
		double b = angle.getValue() / 60000;

		int size = colors.size();

		GradientStop[] stops = new GradientStop[size];

		int[] colorsarray = new int[size];
		float[] positions = new float[size];
		// Positions come in thousandths of a percent, and because the Integer is divided by the
		// int 1000 first, the value is truncated to a whole percent before the division by 100f:
		// 50000 gives 0.5 and 12345 gives 0.12.
		for (int i = 0; i < size; i++) {

			colorsarray[i] = colors.get(i).resolveArgb(scheme);
			positions[i] = positions_list.get(i) / 1000 / 100f;
			stops[i] = new GradientStop(colorsarray[i], positions[i]);
		}
		// Sorting the stop objects keeps each color paired with its position, and Java's object
		// sort is stable, so stops at equal positions stay in input order; the next loop writes
		// the ordered values back into the arrays the shader receives.
		Arrays.sort(stops);
		for (int i = 0; i < size; i++) {
			colorsarray[i] = stops[i].getColor();
			positions[i] = stops[i].getPosition();
		}
		float x0 = 0;
		float y0 = 0;
		float x1 = 0;
		float y1 = 0;
		// alpha is the diagonal angle atan(width / height) in degrees; with width equal to height
		// it is 45.
		double alpha = 180 * Math.atan(width / height) / Math.PI;
		// Takes angles from alpha up to but not including 90, together with their mirrored ranges
		// around 90, 180 and 270, for example b = 60 when alpha = 45.
		if ((((b >= alpha) && (b < 90))
				|| ((b > 90) && (b <= 180 - alpha))
				|| ((b >= 180 + alpha) && (b < 270)) || ((b > 270) && (b <= 360 - alpha)))) {

			// With y0 = 0 these reduce to x = height/2 ∓ width/(2·tan b) and y1 = width; for b >=
			// 180 the two ends are swapped here, and the shader build at the end swaps the
			// endpoints again.
			if (b >= 180) {
				// Math.tan takes radians, so b is converted from degrees before the tangent is
				// taken.
				x0 = (float) ((((y0 + height) * Math.tan(Math.toRadians(b))) + width - 0) / (2 * Math
						.tan(Math.toRadians(b))));
				x1 = (float) ((((y0 + height) * Math.tan(Math.toRadians(b))) - 0 - width) / (2 * Math
						.tan(Math.toRadians(b))));
				y1 = width;
			} else if (b < 180) {
				// For width = height = 100 and b = 60, tan b = 1.732, so x0 = 50 − 28.87 = 21.13
				// and x1 = 78.87, giving a line from (21.13, 0) to (78.87, 100).
				x0 = (float) ((((y0 + height) * Math.tan(Math.toRadians(b))) - 0 - width) / (2 * Math
						.tan(Math.toRadians(b))));
				x1 = (float) ((((y0 + height) * Math.tan(Math.toRadians(b))) + width - 0) / (2 * Math
						.tan(Math.toRadians(b))));
				y1 = width;
			} else {
				y0 = 0;
			}

		} else {
			// Exactly 90 or 270 gives a vertical line at x = height/2 from y = 0 to y = width,
			// reversed at the end for 270.
			if ((b == 90) || (b == 270)) {
				x0 = (0 + height) / 2;
				y1 = width;
				x1 = (0 + height) / 2;
			} else {
				// Exactly 0 or 180 gives a horizontal line at y = width/2 from x = 0 to x =
				// height, reversed at the end for 180.
				if ((b == 0) || (b == 180)) {
					y1 = (0 + width) / 2;
					x1 = height;
					y0 = (0 + width) / 2;
					x0 = 0;
				} else {
					if (b >= 180) {
						y0 = (float) ((((height - 0) * Math.tan(Math.toRadians(b))) + width + 0) / (2 * Math
								.tan(Math.toRadians(b))));
						y1 = (float) ((((0 - height) * Math.tan(Math.toRadians(b))) + width + 0) / (2));
						x1 = height;
						x0 = 0;
					} else if (b < 180) {
						// For width = height = 100 and b = 30 (tan 0.5774), y0 = (−57.74 + 100) /
						// 1.1547 = 36.60 and y1 = (57.74 + 100) / 2 = 78.87, giving a line from
						// (0, 36.60) to (100, 78.87).
						y0 = (float) ((((0 - height) * Math.tan(Math.toRadians(b))) + width + 0) / (2 * Math
								.tan(Math.toRadians(b))));
						y1 = (float) ((((height - 0) * Math.tan(Math.toRadians(b))) + width + 0) / (2));
						x1 = height;
						x0 = 0;
					} else {
						y0 = 0;
					}
				}
			}
		}

		LinearGradient grad = null;
		// Angles of 180 and above draw from (x1, y1) to (x0, y0), so the colors run the opposite
		// way along the same line.
		if (b >= 180)
			grad = new LinearGradient(x1, y1, x0, y0, colorsarray, positions,
					tileMode);
		else if (b < 180)
			grad = new LinearGradient(x0, y0, x1, y1, colorsarray, positions,
					tileMode);

		return grad;
	}

	/**
	 * Takes height before width, unlike linearGradient, and writes the four centre-to-edge shaders
	 * and their matching triangles into the instance arrays.
	 */
	public void initRectGradient(PathGradient gradient,
			ColorScheme scheme,  float height, float width,
			Color2 style_color) {

		List<Color2> colors = gradient.getColors();
		List<Integer> positions_list = gradient.getPositions();
		EnumValue<GradientTileMode> mode = gradient.getTileMode();
		ShapeKind pathType = gradient.getPathType().getValue();

		FixedValue fillLeft = gradient.getFillLeft();
		FixedValue fillRight = gradient.getFillRight();
		FixedValue fillTop = gradient.getFillTop();
		FixedValue fillBottom = gradient.getFillBottom();

		int size = colors.size();

		GradientStop[] stops = new GradientStop[size];

		int[] colorsarray = new int[size];
		float[] positions = new float[size];
		for (int i = 0; i < size; i++) {

			colorsarray[i] = colors.get(i).resolveArgb(scheme);
			positions[i] = positions_list.get(i) / 1000 / 100f;
			stops[i] = new GradientStop(colorsarray[i], positions[i]);
		}
		Arrays.sort(stops);
		for (int i = 0; i < size; i++) {
			colorsarray[i] = stops[i].getColor();
			positions[i] = stops[i].getPosition();
		}
		// The fill insets use the same scaling as the stop positions and become fractions of the
		// box.
		float left = fillLeft.getValue() / 1000 / 100f;
		float right = fillRight.getValue() / 1000 / 100f;
		float top = fillTop.getValue() / 1000 / 100f;
		float bottom = fillBottom.getValue() / 1000 / 100f;

		// Reduces to cx = width · (left − right + 1) / 2: insets of 0 and 0 give width/2, and left
		// 0.5 with right 0 gives 0.75 · width; cy does the same with top and bottom.
		float cx = (((left + 1.f) * (width - 0) + 0) + (width - (right + 1.f)
				* (width - 0))) / 2;
		float cy = (((top + 1.f) * (height - 0) + 0) + (height - (bottom + 1.f)
				* (height - 0))) / 2;

		Shader.TileMode tileMode = null;

		switch (mode.getValue()) {
		case Clamp:
			tileMode = Shader.TileMode.CLAMP;
			break;
		case Mirror:
			tileMode = Shader.TileMode.MIRROR;
			break;
		case Repeat:
			tileMode = Shader.TileMode.REPEAT;
		}

		// Shape and Rectangle put in slot i a gradient from the centre to the middle of one edge
		// (0 top, 1 right, 2 bottom, 3 left), matching the triangle that buildCornerPaths makes at
		// the same index.
		switch (pathType) {
		case Shape:
		case Rectangle:
			LinearGradient grad0 = new LinearGradient(cx, cy, cx, 0,
					colorsarray, positions, tileMode);
			LinearGradient grad1 = new LinearGradient(cx, cy, width, cy,
					colorsarray, positions, tileMode);
			LinearGradient grad2 = new LinearGradient(cx, cy, cx, height,
					colorsarray, positions, tileMode);
			LinearGradient grad3 = new LinearGradient(cx, cy, 0, cy,
					colorsarray, positions, tileMode);
			shaders[0] = grad0;
			shaders[1] = grad1;
			shaders[2] = grad2;
			shaders[3] = grad3;

			paths = buildCornerPaths(new RectF(0, 0, width, height),
					new PointF(cx, cy));
			break;
		case Circle:
		}

	}

	/**
	 * Handles the stops and the centre the same way as initRectGradient, then builds one radial
	 * gradient whose radius is the distance from the centre to the farthest corner, so the last
	 * stop reaches every corner.
	 */
	public static Shader radialGradient(PathGradient gradient,
			ColorScheme scheme,  float height, float width,
			Color2 style_color) {

		List<Color2> colors = gradient.getColors();
		List<Integer> positions_list = gradient.getPositions();
		EnumValue<GradientTileMode> mode = gradient.getTileMode();
		FixedValue fillLeft = gradient.getFillLeft();
		FixedValue fillRight = gradient.getFillRight();
		FixedValue fillTop = gradient.getFillTop();
		FixedValue fillBottom = gradient.getFillBottom();

		int size = colors.size();

		GradientStop[] stops = new GradientStop[size];

		int[] colorsarray = new int[size];
		float[] positions = new float[size];
		for (int i = 0; i < size; i++) {

			colorsarray[i] = colors.get(i).resolveArgb(scheme);
			positions[i] = positions_list.get(i) / 1000 / 100f;
			stops[i] = new GradientStop(colorsarray[i], positions[i]);
		}
		Arrays.sort(stops);
		for (int i = 0; i < size; i++) {
			colorsarray[i] = stops[i].getColor();
			positions[i] = stops[i].getPosition();
		}
		float left = fillLeft.getValue() / 1000 / 100f;
		float right = fillRight.getValue() / 1000 / 100f;
		float top = fillTop.getValue() / 1000 / 100f;
		float bottom = fillBottom.getValue() / 1000 / 100f;

		float cx = (((left + 1.f) * (width - 0) + 0) + (width - (right + 1.f)
				* (width - 0))) / 2;
		float cy = (((top + 1.f) * (height - 0) + 0) + (height - (bottom + 1.f)
				* (height - 0))) / 2;

		Shader.TileMode tileMode = null;

		switch (mode.getValue()) {
		case Clamp:
			tileMode = Shader.TileMode.CLAMP;
			break;
		case Mirror:
			tileMode = Shader.TileMode.MIRROR;
			break;
		case Repeat:
			tileMode = Shader.TileMode.REPEAT;
		}

		// With width 100, height 50 and centre (75, 25), top-left is sqrt(5625 + 625) = 79.06 and
		// top-right is 35.36, so the radius is 79.06.
		float tl = android.util.FloatMath.sqrt((cx - 0) * (cx - 0)
				+ (cy - 0) * (cy - 0));
		float tr = android.util.FloatMath.sqrt((cx - width) * (cx - width)
				+ (cy - 0) * (cy - 0));
		float bl = android.util.FloatMath.sqrt((cx - 0) * (cx - 0)
				+ (cy - height) * (cy - height));
		float br = android.util.FloatMath.sqrt((cx - width) * (cx - width)
				+ (cy - height) * (cy - height));
		float radius = Math.max(Math.max(tl, tr), Math.max(bl, br));

		return new RadialGradient(cx, cy, radius, colorsarray,
				positions, tileMode);

	}

	/**
	 * Pairs a resolved ARGB color with its 0–1 position so both move together when sorted;
	 * ordering looks only at the position, through Float.compare.
	 */
	public static class GradientStop implements Comparable {
		int color;
		float position;

		/**
		 * Casts its argument, so comparing with anything other than a GradientStop throws
		 * ClassCastException.
		 */
		@Override
		public int compareTo(Object another) {
			return compare((GradientStop) another);
		}

		public GradientStop(int color, float position) {
			this.color = color;
			this.position = position;
		}

		public int compare(GradientStop lhs) {
			return Float.compare(position, lhs.position);
		}

		public float getPosition() {
			return position;
		}

		public int getColor() {
			return color;
		}
	}

	/**
	 * Splits the rectangle into four triangles meeting at center, one per edge (0 top, 1 right, 2
	 * bottom, 3 left), which cover the rectangle without overlap when center lies inside it.
	 */
	private static Path[] buildCornerPaths(RectF rect, PointF center) {
		Path[] paths = new Path[4];

		paths[0] = new Path();
		paths[0].moveTo(rect.left, rect.top);
		paths[0].lineTo(center.x, center.y);
		paths[0].lineTo(rect.right, rect.top);
		paths[0].close();

		paths[1] = new Path();
		paths[1].moveTo(rect.right, rect.top);
		paths[1].lineTo(center.x, center.y);
		paths[1].lineTo(rect.right, rect.bottom);
		paths[1].close();

		paths[2] = new Path();
		paths[2].moveTo(rect.right, rect.bottom);
		paths[2].lineTo(center.x, center.y);
		paths[2].lineTo(rect.left, rect.bottom);
		paths[2].close();

		paths[3] = new Path();
		paths[3].moveTo(rect.left, rect.bottom);
		paths[3].lineTo(center.x, center.y);
		paths[3].lineTo(rect.left, rect.top);
		paths[3].close();

		return paths;
	}

	/**
	 * Maps a line cap to a Paint cap, with Flat becoming BUTT; any other value returns null.
	 */
	public static Paint.Cap toCap(LineEnums.LineCap lineCap) {
		Paint.Cap cap = null;
		switch (lineCap) {
		case Flat:
			cap = Paint.Cap.BUTT;
			break;
		case Round:
			cap = Paint.Cap.ROUND;
			break;
		case Square:
			cap = Paint.Cap.SQUARE;
			break;
		}
		return cap;
	}

	/**
	 * Maps a line join to the Paint.Join of the same name; any other value returns null.
	 */
	public static Paint.Join toJoin(LineEnums.LineJoin lineJoin) {
		Paint.Join join = null;
		switch (lineJoin) {
		case Round:
			join = Paint.Join.ROUND;
			break;
		case Bevel:
			join = Paint.Join.BEVEL;

			break;
		case Miter:
			join = Paint.Join.MITER;
			break;
		}
		return join;
	}

	/**
	 * Returns the live array rather than a copy, and each Shape or Rectangle call to
	 * initRectGradient replaces it with a new one.
	 */
	public Path[] getPaths() {
		return paths;
	}

	/**
	 * Returns the live array, whose four slots initRectGradient overwrites in place rather than
	 * replacing the array.
	 */
	public Shader[] getShaders() {
		return shaders;
	}

	/**
	 * i must be 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
	 */
	public Path getPath(int i) {
		return paths[i];
	}

	public Shader getShader(int i) {
		return shaders[i];
	}

}
