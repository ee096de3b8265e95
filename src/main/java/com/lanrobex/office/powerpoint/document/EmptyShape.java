/*
 * Shape stub whose font, fill, line and effect getters all return null.
 */
package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme.ColorSchemeProvider;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;

/**
 * A shape which provides no formatting or content.
 * 
 */
public class EmptyShape extends FlaggedShape {

	public EmptyShape(PPTContext context, PlainGroupShape owner) {
		this(null, context, owner);
	}

	public EmptyShape(String name, PPTContext context, PlainGroupShape owner) {
		super(name, context, owner);
	}

	@Override
	protected ColorSchemeProvider createBinding() {
		// ShapeBase builds its cached colour scheme from this call, so getColorScheme and
		// getCachedBinding throw here; because the cache then stays null, every later call throws
		// too.
		throw new UnsupportedOperationException();
	}

	@Override
	public FontScheme getBody() {
		return null;
	}

	@Override
	public GeometryRegistry getFill() {
		return null;
	}

	@Override
	public GeometryRegistry getLine() {
		return null;
	}

	@Override
	public GeometryRegistry getEffects() {
		return null;
	}

}
