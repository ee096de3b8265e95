package com.lanrobex.office.drawing.geometry;

import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.drawing.geometry.ShapeGeometryProvider.PathEntry;

import java.util.ArrayList;

public class SvgPathParser {

	private static final double SCALE = 200.0;
	private ArrayList<PathEntry> segments;
	private ArrayList<Float> currentArgs;
	private String currentCommand;
	private int argCount;
	private float curX;
	private float curY;
	private float startX;
	private float startY;

	private int maxX = 0;

	private int maxY = 0;

	// Command "nf" was encountered
	private boolean fillNone = false;

	// Command "ns" was encountered
	private boolean strokeNone = false;

	/**
	 * Parses a comma separated list of path commands and their operands. The
	 * operands are divided by SCALE, and each path ended by "e" is added to
	 * the result together with its draw type.
	 * 
	 * @param svg
	 *            : String containing the path information.
	 */
	public ArrayList<PathEntry> parse(String svg) {
		// The result list is rebuilt on every call, but the bounds, the current point and the
		// nf/ns flags are fields that carry over from earlier calls.
		segments = new ArrayList<PathEntry>();
		// Commands and operands share one comma separated stream. An empty token between two
		// commas stands for an operand of 0.
		String[] parts = svg.split(",");

		ArrayList<Float> args = new ArrayList<Float>();
		Path p = new Path();

		for (int i = 0; i < parts.length; i = i + 1) {

			String command = parts[i];
			// The first token, and every token that follows a command's operands, must be a key of
			// OPERAND_COUNTS. Otherwise get returns null and unboxing it throws.
			int operands = PresetShapeGeometry.OPERAND_COUNTS.get(command);
			int j;
			// This collects every following token that is not a command name. A command may
			// therefore repeat its operand group, for example "l,0,0,400,0" holds two points.
			for (j = 1; i + j < parts.length
					&& !PresetShapeGeometry.OPERAND_COUNTS
							.containsKey(parts[i + j]); j++) {
				if (!parts[i + j].equals("")) {
					// Operands are divided by SCALE, so "400" becomes 2.0.
					args.add(Float.parseFloat(parts[i + j]) / (float) SCALE);
				} else {
					args.add(0f);
				}
			}

			// This moves i to the last operand, and the loop's own increment then lands on the
			// next command. For "m,10,20,l,5", j stops at 3, so i goes from 0 to 2 and then to 3.
			// When the tokens run out, i + j equals parts.length and the loop ends.
			i = i + (i + j < parts.length ? j - 1 : j);

			// A command with zero operands, such as "x", "e", "nf" or "ns", skips padding. This
			// also avoids a modulo by zero.
			if (operands != 0) {
				// Add empty operands if the number of operands is not divisible
				// by the command's required number of operands
				while (((j - 1) % operands) != 0) {
					args.add(0f);
					j++;
				}
			}

			executeCommand(command, args, p);
			args.clear();

		}
		return segments;
	}

	/**
	 * A command whose operand count is not a multiple of its group size is ignored and leaves the
	 * path unchanged. Unknown names are ignored too.
	 */
	private void executeCommand(String command, ArrayList<Float> args, Path p) {
		currentCommand = command;
		currentArgs = args;
		argCount = args.size();

		// MoveTo
		if (command.equals("m") && argCount % 2 == 0) {
			handleMoveTo(p);
		}

		// LineTo
		else if (command.equals("l") && argCount % 2 == 0) {
			handleLineTo(p);
		}

		// Bezier curve
		else if (command.equals("c") && argCount % 6 == 0) {
			handleCubic(p);
		}
		// Close path
		else if (command.equals("x")) {
			// This returns to the start point of the current subpath, which is recorded only by
			// moveTo.
			p.lineTo(startX, startY);
			curX = startX;
			curY = startY;
		}

		// End path
		else if (command.equals("e")) {
			handleEndPath(p);
		}
		// RMoveTo
		else if (command.equals("t") && argCount % 2 == 0) {
			handleRelativeMove(p);
		}
		// RLineTo
		else if (command.equals("r") && argCount % 2 == 0) {
			handleRelativeLine(p);
		}
		// RCurveTo
		else if (command.equals("v") && argCount % 6 == 0) {
			handleRelativeCubic(p);
		}
		// NoFill
		else if (command.equals("nf")) {
			fillNone = true;
		}
		// NoStroke
		else if (command.equals("ns")) {
			strokeNone = true;
		}
		// Elliptical arc added as a new contour
		else if (command.equals("ae") && argCount % 6 == 0) {
			handleEllipseArc(p);
		}
		// AngleEllipseTo
		else if (command.equals("al") && argCount % 6 == 0) {
			handleArcTo(p);
		}
		// Counter-clockwise arc, preceded by a line to its start point
		else if (command.equals("at") && argCount % 8 == 0) {
			handleTangentArc(p);
		}
		// Counter-clockwise arc, preceded by a move to its start point
		else if (command.equals("ar") && argCount % 8 == 0) {
			handleRelativeArc(p);
		}
		// Clockwise arc, preceded by a line to its start point
		else if (command.equals("wa") && argCount % 8 == 0) {
			handleAbsoluteWedge(p);
		}
		// Clockwise arc, preceded by a move to its start point
		else if (command.equals("wr") && argCount % 8 == 0) {
			handleRelativeWedge(p);
		}
		// Quarters of an ellipse, starting in x or y direction
		else if (command.equals("qx") || command.equals("qy")) {
			handleSmoothQuad(p);
		}
		// Quarter of an ellipse in best direction, not supported
		else if (command.equals("qb")) {
		}
	}

	/**
	 * This is the only place that sets startX/startY, so "x" closes to the most recent move,
	 * including the moves made by "t", "wr" and "ar".
	 */
	private void moveTo(float x, float y, Path p) {
		p.moveTo(x, y);

		// Check for new boundaries
		if (maxX < x) {
			maxX = (int) (x);
		}

		if (maxY < y) {
			maxY = (int) (y);
		}

		startX = x;
		startY = y;
	}

	private void handleMoveTo(Path p) {
		// Draw all points.
		for (int i = 0; i < argCount; i = i + 2) {
			float x = currentArgs.get(i);
			float y = currentArgs.get(i + 1);
			moveTo(x, y, p);
			curX = x;
			curY = y;
		}
	}

	private void handleLineTo(Path p) {
		for (int i = 0; i < argCount; i = i + 2) {
			float x = (float) currentArgs.get(i);
			float y = (float) currentArgs.get(i + 1);
			p.lineTo(x, y);

			// Check for new boundaries
			if (maxX < x) {
				maxX = (int) (x);
			}
			if (maxY < y) {
				maxY = (int) (y);
			}

			curX = x;
			curY = y;
		}
	}

	private void handleSmoothQuad(Path p) {
		// Each point pair alternates the quarter direction. With "qx", the first, third, ...
		// points are drawn in the x direction and the others in the y direction. "qy" starts in
		// the y direction.
		boolean command = currentCommand.equals("qx");
		for (int i = 0; i < argCount; i = i + 2) {
			float x = (float) currentArgs.get(i);
			float y = (float) currentArgs.get(i + 1);

			// Check for new boundaries
			if (maxX < x) {
				maxX = (int) (x);
			}
			if (maxY < y) {
				maxY = (int) (y);
			}

			if (((i / 2) % 2) == 0) {
				addSmoothCurve(x, y, p, command);
			} else {
				addSmoothCurve(x, y, p, !command);
			}

		}
	}

	private void handleRelativeWedge(Path p) {
		// Before the first group is drawn, this moves to the start point of the first group at
		// indices 4 and 5. The guard is always true here, because the count is a positive multiple
		// of 8.
		if (argCount > 2) {
			// Move to point on arc that is determined by the start operands
			moveTo(currentArgs.get(4), currentArgs.get(5), p);
		}
		for (int i = 0; i < argCount; i = i + 8) {
			float left = currentArgs.get(i);
			float top = currentArgs.get(i + 1);
			float right = currentArgs.get(i + 2);
			float bottom = currentArgs.get(i + 3);
			float xStart = currentArgs.get(i + 4);
			float yStart = currentArgs.get(i + 5);
			float xEnd = currentArgs.get(i + 6);
			float yEnd = currentArgs.get(i + 7);

			// Check for new boundaries
			if (maxX < right) {
				maxX = (int) (right);
			}
			if (maxY < bottom) {
				maxY = (int) (bottom);
			}

			addArcSegment(left, top, right, bottom, xStart, yStart, xEnd, yEnd,
					p, true, true);
		}
	}

	private void handleAbsoluteWedge(Path p) {
		for (int i = 0; i < argCount; i = i + 8) {
			float left = currentArgs.get(i);
			float top = currentArgs.get(i + 1);
			float right = currentArgs.get(i + 2);
			float bottom = currentArgs.get(i + 3);
			float xStart = currentArgs.get(i + 4);
			float yStart = currentArgs.get(i + 5);
			float xEnd = currentArgs.get(i + 6);
			float yEnd = currentArgs.get(i + 7);

			// Check for new boundaries
			if (maxX < right) {
				maxX = (int) (right);
			}
			if (maxY < bottom) {
				maxY = (int) (bottom);
			}

			// This joins the current point to the arc start with a line. arcTo without forceMoveTo
			// would also do that, from the current point to the arc's actual start.
			p.lineTo(xStart, yStart);
			addArcSegment(left, top, right, bottom, xStart, yStart, xEnd, yEnd,
					p, true, false);
		}
	}

	private void handleRelativeArc(Path p) {
		if (argCount > 2) {
			// Move to point on arc that is determined by the start operands
			moveTo(currentArgs.get(4), currentArgs.get(5), p);
		}
		for (int i = 0; i < argCount; i = i + 8) {
			float left = currentArgs.get(i);
			float top = currentArgs.get(i + 1);
			float right = currentArgs.get(i + 2);
			float bottom = currentArgs.get(i + 3);
			float xStart = currentArgs.get(i + 4);
			float yStart = currentArgs.get(i + 5);
			float xEnd = currentArgs.get(i + 6);
			float yEnd = currentArgs.get(i + 7);

			// Check for new boundaries
			if (maxX < right) {
				maxX = (int) (right);
			}
			if (maxY < bottom) {
				maxY = (int) (bottom);
			}
			addArcSegment(left, top, right, bottom, xStart, yStart, xEnd, yEnd,
					p, false, true);
		}
	}

	private void handleTangentArc(Path p) {
		for (int i = 0; i < argCount; i = i + 8) {
			float left = currentArgs.get(i);
			float top = currentArgs.get(i + 1);
			float right = currentArgs.get(i + 2);
			float bottom = currentArgs.get(i + 3);
			float xStart = currentArgs.get(i + 4);
			float yStart = currentArgs.get(i + 5);
			float xEnd = currentArgs.get(i + 6);
			float yEnd = currentArgs.get(i + 7);

			// Check for new boundaries
			if (maxX < right) {
				maxX = (int) (right);
			}
			if (maxY < bottom) {
				maxY = (int) (bottom);
			}

			p.lineTo(xStart, yStart);
			addArcSegment(left, top, right, bottom, xStart, yStart, xEnd, yEnd,
					p, false, false);
		}
	}

	private void handleArcTo(Path p) {

		for (int i = 0; i < argCount; i = i + 6) {
			// Ellipse center
			float cx = currentArgs.get(i);
			float cy = currentArgs.get(i + 1);

			// Width and height of ellipse (or bounding box)
			float wR = currentArgs.get(i + 2);
			float hR = currentArgs.get(i + 3);

			// Start and end angle
			float st_ang = currentArgs.get(i + 4);
			float sw_ang = currentArgs.get(i + 5);

			// Bounding rectangle of the ellipse
			RectF oval = new RectF(cx - wR / 2, cy - hR / 2, cx + wR / 2, cy
					+ hR / 2);

			// Check for new boundaries
			if (maxX < cx + wR) {
				maxX = (int) (cx + wR);
			}
			if (maxY < cy + hR) {
				maxY = (int) (cy + hR);
			}

			// The sweep passed on is always positive, so the two angles are used in ascending
			// order no matter which one comes first. forceMoveTo true starts a new contour at the
			// arc.
			float angFrom = Math.min(st_ang, sw_ang);
			float angTo = Math.max(st_ang, sw_ang);
			moveTo(cx + wR / 2 * (float) Math.cos(Math.toRadians(angFrom)),
					cy + hR / 2 * (float) Math.sin(Math.toRadians(angFrom)), p);
			if (sw_ang > st_ang) {
				p.arcTo(oval, st_ang, sw_ang - st_ang, true);
			} else {
				p.arcTo(oval, sw_ang, st_ang - sw_ang, true);
			}
			curX = cx + wR / 2 * (float) Math.cos(Math.toRadians(angTo));
			curY = cy + hR / 2 * (float) Math.sin(Math.toRadians(angTo));
		}
	}

	private void handleEllipseArc(Path p) {
		for (int i = 0; i < argCount; i = i + 6) {
			float cx = currentArgs.get(i);
			float cy = currentArgs.get(i + 1);
			float wR = currentArgs.get(i + 2);
			float hR = currentArgs.get(i + 3);
			float st_ang = currentArgs.get(i + 4);
			float sw_ang = currentArgs.get(i + 5);
			RectF oval = new RectF(cx - wR / 2, cy - hR / 2, cx + wR / 2, cy
					+ hR / 2);

			// Check for new boundaries
			if (maxX < cx + wR) {
				maxX = (int) (cx + wR);
			}
			if (maxY < cy + hR) {
				maxY = (int) (cy + hR);
			}
			// addArc always adds the arc as a separate contour, without joining it to the current
			// point.
			moveTo(cx + wR / 2 * (float) Math.cos(Math.toRadians(st_ang)),
					cy + hR / 2 * (float) Math.sin(Math.toRadians(st_ang)), p);
			p.addArc(oval, st_ang, sw_ang - st_ang);
			curX = cx + wR / 2 * (float) Math.cos(Math.toRadians(sw_ang));
			curY = cy + hR / 2 * (float) Math.sin(Math.toRadians(sw_ang));

			float axx = (float) Math.pow(wR, 2);
			float bxx = (float) Math.pow(hR, 2);
			float newX = (float) ((float) Math.sqrt(axx * bxx
					/ (bxx + axx * Math.tan(st_ang))) * Math.tan(st_ang));
		}
	}

	private void handleRelativeCubic(Path p) {
		for (int i = 0; i < argCount; i = i + 6) {
			float x1 = currentArgs.get(i);
			float y1 = currentArgs.get(i + 1);
			float x2 = currentArgs.get(i + 2);
			float y2 = currentArgs.get(i + 3);
			float x = currentArgs.get(i + 4);
			float y = currentArgs.get(i + 5);
			// For rCubicTo all six values are relative to the point before this segment. curX/curY
			// track the end point so that later relative commands and the bounds stay in step.
			p.rCubicTo(x1, y1, x2, y2, x, y);
			curX = curX + x;
			curY = curY + y;

			// Check for new boundaries
			if (maxX < curX) {
				maxX = (int) (curX);
			}
			if (maxY < curY) {
				maxY = (int) (curY);
			}
		}
	}

	private void handleRelativeMove(Path p) {
		for (int i = 0; i < argCount; i = i + 2) {
			float x = currentArgs.get(i);
			float y = currentArgs.get(i + 1);
			curX = curX + x;
			curY = curY + y;
			moveTo(curX, curY, p);
		}
	}

	private void handleRelativeLine(Path p) {
		for (int i = 0; i < argCount; i = i + 2) {
			float x = currentArgs.get(i);
			float y = currentArgs.get(i + 1);
			p.rLineTo(x, y);
			curX = curX + x;
			curY = curY + y;

			// Check for new boundaries
			if (maxX < curX) {
				maxX = (int) (curX);
			}
			if (maxY < curY) {
				maxY = (int) (curY);
			}
		}
	}

	/**
	 * A snapshot of the path is stored and the working path is then reset. The flags apply only to
	 * the path that ends here. When both flags are set, "nf" wins.
	 */
	private void handleEndPath(Path p) {
		if (fillNone) {

			if (Math.abs(curX - startX) < 1e-6
					&& Math.abs(curY - startY) < 1e-6) {
			}

			segments.add(new PathEntry("nf", new Path(p)));
		} else if (strokeNone) {
			segments.add(new PathEntry("ns", new Path(p)));
		} else {
			segments.add(new PathEntry("fs", new Path(p)));
		}
		fillNone = false;
		strokeNone = false;
		p.reset();
	}

	private void handleCubic(Path p) {
		for (int i = 0; i < argCount; i = i + 6) {
			float x1 = currentArgs.get(i);
			float y1 = currentArgs.get(i + 1);
			float x2 = currentArgs.get(i + 2);
			float y2 = currentArgs.get(i + 3);
			float x = currentArgs.get(i + 4);
			float y = currentArgs.get(i + 5);
			p.cubicTo(x1, y1, x2, y2, x, y);

			// Check for new boundaries
			if (maxX < x) {
				maxX = (int) (x);
			}
			if (maxY < y) {
				maxY = (int) (y);
			}
			curX = x;
			curY = y;
		}
	}

	/**
	 * Draws a quarter of an ellipse and appends it to the current path. The
	 * current point serves as starting point, the x and y values as end point.
	 * The width and heigth of the ellipse are computed from the two points. The
	 * path is a circle quadrant if the width and heigth are the same.
	 * 
	 * @param x
	 *            : x coordinate of end point
	 * @param y
	 *            : y coordinate of end point
	 * @param p
	 *            : path to which the curve is added
	 * @param drawInX
	 *            : 'true' if the curve is drawn in x direction, 'false' if it
	 *            is drawn in the y direction
	 */
	private void addSmoothCurve(float x, float y, Path p, boolean drawInX) {
		float newLeft, newTop, newRight, newBottom;
		// The quarter ellipse spans from the current point to (x, y), so the full ellipse is twice
		// the offset in each direction. For example, from (0,0) to (3,2) the ellipse is 6 by 4.
		float width = Math.abs((x - curX) * 2);
		float heigth = Math.abs((y - curY) * 2);

		if (drawInX) {
			if (Math.signum(x - curX) >= 0 && Math.signum(y - curY) > 0) {
				newLeft = x - width;
				newTop = curY;
				newRight = newLeft + width;
				newBottom = newTop + heigth;

				addArcSegment(newLeft, newTop, newRight, newBottom, curX, curY,
						x, y, p, true, true);
			} else if (Math.signum(x - curX) < 0
					&& Math.signum(y - curY) >= 0) {
				newLeft = x;
				newTop = curY;
				newRight = newLeft + width;
				newBottom = newTop + heigth;

				addArcSegment(newLeft, newTop, newRight, newBottom, curX, curY,
						x, y, p, false, true);
			} else if (Math.signum(x - curX) < 0
					&& Math.signum(y - curY) <= 0) {
				newLeft = x;
				newTop = curY - heigth;
				newRight = newLeft + width;
				newBottom = newTop + heigth;

				addArcSegment(newLeft, newTop, newRight, newBottom, curX, curY,
						x, y, p, true, true);
			} else {
				newLeft = x - width;
				newTop = curY - heigth;
				newRight = newLeft + width;
				newBottom = newTop + heigth;

				addArcSegment(newLeft, newTop, newRight, newBottom, curX, curY,
						x, y, p, false, true);
			}
		} else { // Same cases for drawing in y direction
			if (Math.signum(x - curX) <= 0 && Math.signum(y - curY) < 0) {
				newLeft = curX - width;
				newTop = y;
				newRight = newLeft + width;
				newBottom = newTop + heigth;

				addArcSegment(newLeft, newTop, newRight, newBottom, curX, curY,
						x, y, p, false, true);
			} else if (Math.signum(x - curX) > 0
					&& Math.signum(y - curY) < 0) {
				newLeft = curX;
				newTop = y;
				newRight = newLeft + width;
				newBottom = newTop + heigth;

				addArcSegment(newLeft, newTop, newRight, newBottom, curX, curY,
						x, y, p, true, true);
			} else if (Math.signum(x - curX) > 0
					&& Math.signum(y - curY) > 0) {
				newLeft = curX;
				newTop = y - heigth;
				newRight = newLeft + width;
				newBottom = newTop + heigth;

				addArcSegment(newLeft, newTop, newRight, newBottom, curX, curY,
						x, y, p, false, true);
			} else {
				newLeft = curX - width;
				newTop = y - heigth;
				newRight = newLeft + width;
				newBottom = newTop + heigth;

				addArcSegment(newLeft, newTop, newRight, newBottom, curX, curY,
						x, y, p, true, true);
			}
		}

		curX = x;
		curY = y;
	}

	private void addArcSegment(float newLeft, float newTop, float newRight,
			float newBottom, float curX, float curY, float x, float y, Path p,
			boolean isClockwise, boolean move) {

		// The curX/curY parameters are the arc start. They shadow the fields, which are set to the
		// end point here so that the next command continues from (x, y).
		RectF oval = new RectF(newLeft, newTop, newRight, newBottom);
		float vX = (newLeft + newRight) / 2;
		float vY = (newTop + newBottom) / 2;
		this.curX = x;
		this.curY = y;

		float alpha1 = curX - vX;
		// Angles are measured counter-clockwise with y pointing up, which is why beta is negated.
		// A point straight above the center (beta < 0, alpha = 0) gives 90 degrees.
		float beta1 = curY - vY;
		float alpha2 = x - vX;
		float beta2 = y - vY;
		float startAngle = 0;
		float endAngle = 0;

		// Compute starting angle
		if (alpha1 > 0) {
			startAngle = (float) Math.atan(-beta1 / alpha1);
			if (startAngle < 0) {
				startAngle = startAngle + (float) (2 * Math.PI);
			}
		} else if (alpha1 == 0) {
			if (beta1 > 0) {
				startAngle = (float) (1.5 * Math.PI);
			} else {
				startAngle = (float) (0.5 * Math.PI);
			}
		} else {
			startAngle = (float) Math.PI - (float) Math.atan(-beta1 / -alpha1);
		}

		// Compute end angle
		if (alpha2 > 0) {
			endAngle = (float) Math.atan(-beta2 / alpha2);
			if (endAngle < 0) {
				endAngle = endAngle + (float) (2 * Math.PI);
			}
			// An end point straight right of the center counts as 360 rather than 0, so it sorts
			// after any start angle in the sweep computation below.
			if (endAngle == 0) {
				endAngle = (float) (2 * Math.PI);
			}
		} else if (alpha2 == 0) {
			if (beta2 > 0) {
				endAngle = (float) (1.5 * Math.PI);
			} else {
				endAngle = (float) (0.5 * Math.PI);
			}
		} else {
			endAngle = (float) Math.PI - (float) Math.atan(-beta2 / -alpha2);
		}

		float length = 0;
		startAngle = startAngle * (float) (180 / Math.PI);
		endAngle = endAngle * (float) (180 / Math.PI);

		// Compute the sweep angle
		if (endAngle > startAngle) {
			if (isClockwise) {
				length = 360 - (endAngle - startAngle);
			} else {
				length = endAngle - startAngle;
			}
		} else {
			if (isClockwise) {
				length = startAngle - endAngle;
			} else {
				length = 360 - (startAngle - endAngle);
			}
		}

		// Android measures angles clockwise with y pointing down, so the start angle is mirrored
		// (90 becomes 270, the top). A positive sweep turns clockwise on screen. Because
		// forceMoveTo is false, the path draws a line from the current point to the arc start.
		p.arcTo(oval, reflectAngle(startAngle), isClockwise ? length : -length);
	}

	/**
	 * This converts an angle measured counter-clockwise with y up into Android's clockwise
	 * convention. The result is in the range 0 to 360 only for inputs in that range.
	 */
	private float reflectAngle(float angle) {
		return 360 - angle;
	}
}
