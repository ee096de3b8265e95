package com.lanrobex.office.powerpoint.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.i.formula.ConstantExpression;
import com.lanrobex.office.powerpoint.i.formula.GuideShape;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PresetShapeTest {

	private static void assertPoint(PathCommand c, Class<?> type, double x, double y) {
		assertEquals(type, c.getClass());
		double cx = c instanceof MoveTo ? ((MoveTo) c).getX() : ((LineTo) c).getX();
		double cy = c instanceof MoveTo ? ((MoveTo) c).getY() : ((LineTo) c).getY();
		assertEquals(x, cx, 1e-9);
		assertEquals(y, cy, 1e-9);
	}

	/** The triangle preset puts its apex at adj/100000 of the width, once the size is set. */
	@Test
	public void trianglePathFollowsAdjustValue() {
		Shape shape = ShapeFactory.createShape("triangle",
				Collections.singletonMap("adj", 25000d));
		shape.setPosition(200, 100);
		List<Path2> paths = shape.getPaths();
		assertEquals(1, paths.size());
		List<PathCommand> cmds = paths.get(0).getCommands();
		assertEquals(4, cmds.size());
		assertPoint(cmds.get(0), MoveTo.class, 0, 100);
		assertPoint(cmds.get(1), LineTo.class, 50, 0);
		assertPoint(cmds.get(2), LineTo.class, 200, 100);
		assertTrue(cmds.get(3) instanceof CloseCommand);
	}

	/** An adjust value beyond the preset's range is clamped, not extrapolated. */
	@Test
	public void triangleAdjustValueIsClamped() {
		Shape shape = ShapeFactory.createShape("triangle",
				Collections.singletonMap("adj", 250000d));
		shape.setPosition(200, 100);
		assertPoint(shape.getPaths().get(0).getCommands().get(1), LineTo.class, 200, 0);
	}

	/** A custom path keeps its move and line elements as MoveTo and LineTo commands. */
	@Test
	public void customPathKeepsMoveAndLineCommands() {
		List<PathCommand> cmds = new GuideShape.Builder().startPath()
				.addMoveTo(new ConstantExpression(0), new ConstantExpression(10))
				.addLineTo(new ConstantExpression(20), new ConstantExpression(30))
				.build().getPaths().get(0).getCommands();
		assertPoint(cmds.get(0), MoveTo.class, 0, 10);
		assertPoint(cmds.get(1), LineTo.class, 20, 30);
	}

	@Test
	public void unknownPresetGivesNull() {
		assertNull(ShapeFactory.createShape("noSuchPreset"));
	}

	/** The circular arrow's inner arc starts where the head line meets the inner circle. */
	@Test
	public void circularArrowInnerCornerLiesOnInnerCircle() {
		Shape shape = ShapeFactory.createShape("circularArrow",
				Collections.<String, Double>emptyMap());
		shape.setPosition(1000, 1000);
		LineTo corner = (LineTo) shape.getPaths().get(0).getCommands().get(5);
		// Defaults: outer radius 437.5, arc band 125, so the inner radius is 312.5.
		assertEquals(312.5, Math.hypot(corner.getX() - 500, corner.getY() - 500), 1e-6);
	}

	/** The first stripe of a striped right arrow spans the left 1/32 of the shorter side. */
	@Test
	public void stripedRightArrowFirstStripeHasWidth() {
		Shape shape = ShapeFactory.createShape("stripedRightArrow",
				Collections.<String, Double>emptyMap());
		shape.setPosition(320, 160);
		List<PathCommand> cmds = shape.getPaths().get(0).getCommands();
		assertPoint(cmds.get(1), LineTo.class, 5, 40);
		assertPoint(cmds.get(5), MoveTo.class, 10, 40);
	}

	/** The pie's text box is the rectangle inscribed at 45 degrees in its ellipse. */
	@Test
	public void pieTextBoxIsInscribedRectangle() {
		Shape shape = ShapeFactory.createShape("pie", Collections.<String, Double>emptyMap());
		shape.setPosition(200, 100);
		com.lanrobex.office.powerpoint.drawing2.Rect2 box = shape.getPath();
		assertEquals(29, box.getLeft());
		assertEquals(14, box.getTop());
		assertEquals(141, box.getWidth());
		assertEquals(71, box.getHeight());
	}
}
