package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme.ColorSchemeProvider;
import com.lanrobex.office.powerpoint.drawing2.RemappedColorScheme;
import com.lanrobex.office.powerpoint.shape.BaseShape;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.shape.ShapeFormat;
import com.lanrobex.office.powerpoint.shape.GroupShape;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.util.ListIterator;

/**
 * Base for shapes, holding a name, an owning group and a colour scheme that is built lazily and
 * cached.
 */
public abstract class ShapeBase extends ContextualPart implements ColorSchemeProvider {

	protected String name;

	protected PlainGroupShape owner;
	protected ShapeFormat backgroundFormat;
	private RemappedColorScheme cache;

	protected ShapeBase(PPTContext context, PlainGroupShape owner) {
		this(null, context, owner);
	}

	protected ShapeBase(String name, PPTContext context, PlainGroupShape owner) {
		super(context);
		this.name = name;
		this.owner = owner;
	}

	/**
	 * Gets the name of this shape.
	 * 
	 * @return the name of the shape
	 */
	public String getName() {
		return this.name;
	}

	@Override
	public ColorScheme getColorScheme() {
		// Built once from createBinding and reused afterwards, so later changes to the binding are
		// not seen by a new wrapper.
		if (this.cache == null) {
			this.cache = new RemappedColorScheme(this.createBinding());
		}

		return this.cache;
	}

	public ShapeFormat getBackgroundFormat() {
		return backgroundFormat;
	}

	public void setBackgroundFormat(ShapeFormat backgroundFormat) {
		this.backgroundFormat = backgroundFormat;
	}

	/**
	 * Attempts to find the child shape specified by the provided sequence key.
	 * 
	 * @param key
	 *            the key used for search
	 * @return the shape found, or <b>null</b> if no such shape exists
	 */
	public BaseShape findChild(SequenceKey key) {
		// Searches the owner's children, so a null owner throws here.
		return this.findChildIn(owner.childIterator(), key);
	}

	/**
	 * Attempts to recursively find the specified shape within the given child iterator.
	 * 
	 * @param iterator
	 *            the iterator of children
	 * @param key
	 *            the key used for search
	 * @return the shape found, or <b>null</b> if not found
	 */
	private BaseShape findChildIn(ListIterator<BaseShape> iterator, SequenceKey key) {
		BaseShape child;

		while (iterator.hasNext()) {
			child = iterator.next();

			// The key is the receiver, so a null key throws, while a child with a null id does
			// not.
			if (key.equals(child.getShapeId()))
				return child;
			// Only ShapeGroup children are searched recursively; other shapes are matched on their
			// own id alone.
			if (child instanceof GroupShape) {
				child = this.findChildIn(((GroupShape) child).childIterator(), key);

				if (child != null)
					return child;
			}
		}

		return null;
	}

	/**
	 * Creates the provider whose color scheme is wrapped by this shape's cached color scheme.
	 * 
	 * @return a binding which provides a color scheme to this shape
	 */
	protected abstract ColorSchemeProvider createBinding();

	/**
	 * Gets the font scheme to use when formatting texts in this shape.
	 * 
	 * @return the font scheme to use
	 */
	public abstract FontScheme getBody();

	/**
	 * Gets the fill info for this shape.
	 * 
	 * @return the fill info to use
	 */
	public abstract GeometryRegistry getFill();

	/**
	 * Gets the line info for this shape.
	 * 
	 * @return the line info to use
	 */
	public abstract GeometryRegistry getLine();

	/**
	 * Gets the effect info for this shape.
	 * 
	 * @return the effect info to use
	 */
	public abstract GeometryRegistry getEffects();

	/**
	 * Gets the cached color scheme, creating it on first use.
	 * 
	 * @return a reference to the cached color scheme
	 */
	public RemappedColorScheme getCachedBinding() {
		// Uses the same lazy cache as getColorScheme, so both methods return the same instance.
		if (this.cache == null) {
			this.cache = new RemappedColorScheme(this.createBinding());
		}

		return this.cache;
	}

	public ListIterator<BaseShape> iterateChildren() {
		return owner.childIterator();
	}

	public PlainGroupShape getOwner() {
		return owner;
	}

}
