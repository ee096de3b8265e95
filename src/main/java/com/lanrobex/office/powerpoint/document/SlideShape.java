/*
 * Shape that owns its font scheme and a single geometry registry, and serves as the slide-level
 * source that GroupShape looks up through the context. As in BackgroundShape, initialize registers
 * a sequence generator starting at 1 in the context cache under a key made for this instance.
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

public class SlideShape extends FlaggedShape {

	private GeometryRegistry fill;
	private FontScheme body;
	private GeneratorKey key;

	public SlideShape(PPTContext context, FontScheme binding, PlainGroupShape owner) {
		this(null, context, binding, owner);
	}

	public SlideShape(String name, PPTContext context, FontScheme binding, PlainGroupShape owner) {
		super(name, context, owner);
		initialize(binding);
	}

	/**
	 * Initialize shape.
	 * 
	 * @param binding
	 */
	private void initialize(FontScheme binding) {
		this.fill = new GeometryRegistry();
		this.body = binding;
		// Each shape gets its own unique key with a generator starting at 1.
		this.key = GeneratorKey.of(SlideShape.class, UUID.randomUUID().toString());
		// Runs once per construction, so every SlideShape adds its own generator entry to the
		// shared cache.
		this.getContext().getCache().register(this.key, new SequenceGenerator(1L));
	}

	public void setFill(GeometryRegistry fill) {
		this.fill = fill;
	}

	@Override
	protected ColorSchemeProvider createBinding() {
		// The font scheme also serves as the colour provider that ShapeBase wraps once and caches.
		return this.body;
	}

	@Override
	public FontScheme getBody() {
		return this.body;
	}

	/**
	 * Gets the key registered for this shape.
	 * 
	 * @return the retrieval key
	 */
	public GeneratorKey getKey() {
		return this.key;
	}

	@Override
	public GeometryRegistry getFill() {
		return fill;
	}

	@Override
	public GeometryRegistry getLine() {
		// Returns the same registry as getFill, and getEffects does too, so a registry passed to
		// setFill is what all three getters return.
		return fill;
	}

	@Override
	public GeometryRegistry getEffects() {
		return fill;
	}

}
