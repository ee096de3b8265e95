package com.lanrobex.office.powerpoint.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

	@Test
	public void unknownPresetGivesNull() {
		assertNull(ShapeFactory.createShape("noSuchPreset"));
	}
}
