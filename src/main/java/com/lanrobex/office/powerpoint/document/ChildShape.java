package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme.ColorSchemeProvider;
import com.lanrobex.office.powerpoint.shape.BaseShape;
import com.lanrobex.office.powerpoint.shape.TextStore;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.common.PlaceholderEnums;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.Iterator;

/**
 * Child shape that takes its formatting from the placeholder its parent key resolves to in the
 * context.
 */
public class ChildShape extends ShapeBase {

	private boolean visible;
	private boolean locked;
	private boolean selected;
	private SequenceKey parentKey;
	private SequenceKey peerKey;

	public ChildShape(String name, PPTContext context, PlainGroupShape owner, SequenceKey parentKey,
			SequenceKey peerKey) {
		super(name, context, owner);
		this.parentKey = parentKey;
		this.peerKey = peerKey;
	}

	public ChildShape(PPTContext context, PlainGroupShape owner, SequenceKey parentKey, SequenceKey peerKey) {
		this(null, context, owner, parentKey, peerKey);
	}

	@Override
	protected ColorSchemeProvider createBinding() {
		return new ColorSchemeProvider() {
			// The placeholder is resolved on each call, so the colour scheme reflects the
			// context's current mapping.
			@Override
			public ColorScheme getColorScheme() {
				// We inherit our formatting from the associated placeholder.
				return getPlaceholder().getColorScheme();
			}
		};
	}

	@Override
	public FontScheme getBody() {
		return this.getPlaceholder().getBody();
	}

	/**
	 * Gets the placeholder associated with this shape.
	 * 
	 * @return the associated placeholder
	 */
	public PlaceholderShape getPlaceholder() {
		// The returned placeholder is used without a null check by the getters that delegate to
		// it.
		return this.getContext().getLayout(this.parentKey);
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

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public SequenceKey getParentKey() {
		return parentKey;
	}

	/**
	 * @return the peer shape, or <b>null</b> if no peer key is set
	 */
	public GroupShape getPeer() {
		// A null peer key gives null without a context lookup.
		return this.peerKey != null ? this.getContext().getText(this.peerKey) : null;
	}

	/**
	 * Finds the first child of the peer which is a body placeholder.
	 * 
	 * @return the body placeholder, or <b>null</b> if none is found
	 */
	public TextStore findBodyPlaceholder() {
		BaseShape child;

		// The peer is looked up again for the iterator; both lookups must return the same group
		// for the check to hold.
		if (this.getPeer() != null) {
			for (Iterator<BaseShape> iter = this.getPeer().iterateChildren(); iter.hasNext();) {
				child = iter.next();

				// Requires all three: a TextStore, a placeholder, and a body type; the first
				// match is returned.
				if (TextStore.class.isInstance(child) && child.isPlaceholder()
						&& child.getPlaceholderRef().getType() == PlaceholderEnums.PlaceholderType.Body)
					return (TextStore) child;
			}
		}

		return null;
	}

	@Override
	public GeometryRegistry getFill() {
		// The fill, line and effects come from the placeholder's background, two lookups away.
		return this.getPlaceholder().getBackground().getFill();
	}

	@Override
	public GeometryRegistry getLine() {
		return this.getPlaceholder().getBackground().getLine();
	}

	@Override
	public GeometryRegistry getEffects() {
		return this.getPlaceholder().getBackground().getEffects();
	}

}
