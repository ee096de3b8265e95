package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme.ColorSchemeProvider;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.source.SequenceKey;

/**
 * Group shape that takes its colour scheme, font scheme, fill, line and effects from the slide
 * shape its key resolves to.
 */
public class GroupShape extends ShapeBase {

	private boolean visible;
	private boolean locked;
	private SequenceKey key;

	public GroupShape(PPTContext context, PlainGroupShape owner, SequenceKey key) {
		this(null, context, owner, key);
	}

	public GroupShape(String name, PPTContext context, PlainGroupShape owner, SequenceKey key) {
		super(name, context, owner);
		this.key = key;
	}

	@Override
	protected ColorSchemeProvider createBinding() {
		// The slide shape is looked up on every call rather than stored, so the colour scheme
		// follows later changes in the context.
		return new ColorSchemeProvider() {
			@Override
			public ColorScheme getColorScheme() {
				// We inherit our formatting from the associated slide shape.
				return getSlideShape().getColorScheme();
			}
		};
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public FontScheme getBody() {
		return this.getSlideShape().getBody();
	}

	/**
	 * Gets the slide shape associated with this group shape.
	 * 
	 * @return the associated slide shape
	 */
	public SlideShape getSlideShape() {
		// Resolved through the context each time, so a key with no entry in the context makes
		// every delegating getter depend on what the lookup returns.
		return this.getContext().getShape(key);
	}

	/**
	 * Gets the key which can be used to locate the slide shape.
	 * 
	 * @return the retrieval key
	 */
	public SequenceKey getKey() {
		return this.key;
	}

	@Override
	public GeometryRegistry getFill() {
		return this.getSlideShape().getFill();
	}

	@Override
	public GeometryRegistry getLine() {
		return this.getSlideShape().getLine();
	}

	@Override
	public GeometryRegistry getEffects() {
		return this.getSlideShape().getEffects();
	}

}
