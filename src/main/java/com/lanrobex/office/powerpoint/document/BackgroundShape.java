/*
 * Formatting root that owns its font scheme and its fill, line and effect registries, rather than
 * looking them up through the context as PlaceholderShape does through getSlideData. Construction
 * runs initialize, which gives the shape three empty registries. It also registers a fresh
 * sequence generator in the context cache under a key made for this instance. The setters may
 * later replace any of the three registries, and the getters return whatever was set last.
 */
package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme.ColorSchemeProvider;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.source.GeneratorRegistry.GeneratorKey;
import com.lanrobex.office.powerpoint.source.GeneratorRegistry.SequenceGenerator;

import java.util.UUID;

public class BackgroundShape extends FlaggedShape {

	/**
	 * Separate from the hidden flag kept by FlaggedShape, so setting one does not change the
	 * other.
	 */
	private boolean visible;
	private FontScheme body;
	private GeneratorKey key;
	private GeometryRegistry fill;
	private GeometryRegistry line;
	private GeometryRegistry effects;

	public BackgroundShape(PPTContext context, FontScheme body, PlainGroupShape owner) {
		this(null, context, body, owner);
	}

	public BackgroundShape(String name, PPTContext context, FontScheme body, PlainGroupShape owner) {
		super(name, context, owner);
		// Runs after super because initialize reads getContext(), which holds a value only once
		// the ContextualPart constructor has stored it.
		this.initialize(body);
	}

	/**
	 * Initialize shape.
	 * 
	 * @param body
	 */
	private void initialize(FontScheme body) {
		this.body = body;
		this.fill = new GeometryRegistry();
		this.line = new GeometryRegistry();
		this.effects = new GeometryRegistry();
		// Each shape gets its own unique key with a generator starting at 1.
		this.key = GeneratorKey.of(BackgroundShape.class, UUID.randomUUID().toString());
		// Runs on every construction, so each instance adds one entry to the shared context cache
		// under its own random key.
		this.getContext().getCache().register(this.key, new SequenceGenerator(1L));
	}

	@Override
	protected ColorSchemeProvider createBinding() {
		// The font scheme also serves as the colour provider; ShapeBase wraps it in a
		// RemappedColorScheme on the first getColorScheme call and reuses that wrapper afterwards.
		return this.body;
	}

	public void setFill(GeometryRegistry fill) {
		this.fill = fill;
	}

	public void setLine(GeometryRegistry line) {
		this.line = line;
	}

	public void setEffects(GeometryRegistry effects) {
		this.effects = effects;
	}

	@Override
	public FontScheme getBody() {
		return this.body;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Gets the key registered for this shape.
	 * 
	 * @return the retrieval key
	 */
	public GeneratorKey getKey() {
		return this.key;
	}

	public boolean isVisible() {
		return this.visible;
	}

	@Override
	public GeometryRegistry getFill() {
		return this.fill;
	}

	@Override
	public GeometryRegistry getLine() {
		return this.line;
	}

	@Override
	public GeometryRegistry getEffects() {
		return this.effects;
	}

}
