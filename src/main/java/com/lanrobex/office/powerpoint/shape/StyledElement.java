/*
 * Abstract shape base that holds display state flags and style data, with a nested builder that
 * collects the same values and copies them onto a newly built shape. Style, text-property and
 * format values are either fixed (defaults, properties) or resolved through ConstantSource lookups
 * against a FontScheme. Each lookup getter returns null when no source was set. The boolean flags
 * come with paired setters and inverted getters, so isActive, isClean and isShown report the
 * opposite of the paused, dirty and hidden fields. A subclass builder can override build2, call it
 * first, then set its own fields.
 */
package com.lanrobex.office.powerpoint.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.geometry.PresetShapeProvider;
import com.lanrobex.office.powerpoint.geometry.ShapeProvider;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.ConstantSource;
import com.lanrobex.office.powerpoint.property.DefaultProperties2;
import com.lanrobex.office.powerpoint.property.MappedStringValue;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.ReservedRegistry;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.property.SpareRegistry;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.alignment.BlackWhiteMode;
import com.lanrobex.office.powerpoint.source.SequenceKey;

public abstract class StyledElement extends BaseShape {

	private boolean hidden;
	private boolean paused;
	private boolean dirty;
	private boolean selected;
	private boolean highlighted;
	private BlackWhiteMode anchor;
	private boolean visible;

	/**
	 * Starts as the NoFill instance, but Builder.build2 overwrites it with the builder's value,
	 * which is null unless setDefaults was called.
	 */
	private PropertyValue2 defaults = PropertyValue2.NoFill.getInstance();
	private ConstantSource<PropertyValue2> styleLookup;
	protected ConstantSource<PropertyValue<DefaultProperties2>> fillStyles;
	private ConstantSource<PropertyValue<TextProperties2>> propertyLookup;
	private ConstantSource<PropertyValue<ShapeProperties3>> formatLookup;
	private TextProperties2 properties;
	protected ShapeProvider transform;
	protected SpareRegistry bodyStyle;
	protected DefaultProperties2 fillStyle2;
	protected ReservedRegistry effects2;

	protected StyledElement(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
	}

	public BlackWhiteMode getAnchor() {
		return anchor;
	}

	public boolean isVisible() {
		return visible;
	}
	public PropertyValue2 getDefaults() {
		return defaults;
	}

	public PropertyValue2 getStyle(FontScheme scheme) {
		// Resolution depends on the passed scheme and is redone on every call, since nothing here
		// stores the result.
		return styleLookup != null ? styleLookup.resolve(scheme) : null;
	}

	public Color2 getStyleKey() {
		return styleLookup != null ? styleLookup.getFormat() : null;
	}

	public TextProperties2 getProperties() {
		return properties;
	}

	public TextProperties2 getPropertiesFor(FontScheme scheme) {
		// Resolves the lookup against the scheme, then unwraps the PropertyValue to its
		// TextProperties2; getProperties instead returns the fixed value set by the builder.
		return propertyLookup != null ? propertyLookup.resolve(scheme).getValue() : null;
	}

	/**
	 * Returns the lookup's format rather than a resolved value, so no scheme is needed.
	 */
	public Color2 getPropertiesKey() {
		return propertyLookup != null ? propertyLookup.getFormat() : null;
	}

	public ShapeProperties3 getFormatFor(FontScheme scheme) {
		return formatLookup != null ? formatLookup.resolve(scheme).getValue() : null;
	}

	public Color2 getFormatKey() {
		return formatLookup != null ? formatLookup.getFormat() : null;
	}

	public ShapeProvider getTransform() {
		return transform;
	}

	/**
	 * A shape built with default builder settings is active, shown and clean, since the builder's
	 * paused, hidden and dirty all start false.
	 */
	public boolean isActive() {
		return !paused;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean isClean() {
		return !dirty;
	}

	public void markClean() {
		dirty = false;
	}

	public void markDirty() {
		dirty = true;
	}

	public boolean isSelected() {
		return selected;
	}

	public void select() {
		selected = true;
	}

	public void deselect() {
		selected = false;
	}
	public boolean isHighlighted() {
		return highlighted;
	}

	public void highlight() {
		highlighted = true;
	}

	public void unhighlight() {
		highlighted = false;
	}

	public boolean isShown() {
		return !hidden;
	}

	public void hide() {
		hidden = true;
	}

	public void show() {
		hidden = false;
	}

	/**
	 * Collects settings through chained setters that each return this builder, and applies them in
	 * build2; unset lookups, defaults and transform stay null on the built shape, while properties
	 * defaults to a fresh TextProperties2 and anchor to Automatic.
	 */
	public abstract static class Builder<T extends StyledElement> extends BaseShapeBuilder {

		private boolean paused = false;
		private boolean hidden = false;
		private boolean dirty = false;
		private boolean selected = false;
		private boolean highlighted = false;
		private BlackWhiteMode anchor = BlackWhiteMode.Automatic;
		private boolean visible = false;
		private PropertyValue2 defaults;
		private ConstantSource<PropertyValue2> styles;
		private TextProperties2 properties = new TextProperties2();
		private ConstantSource<PropertyValue<TextProperties2>> propertyLookup;
		private ConstantSource<PropertyValue<ShapeProperties3>> formatLookup;
		private ShapeProvider transform;

		@Override
		public BaseShape build(PPTContext context) {
			// Routes the generic build through build2, so a subclass override of build2 also
			// applies when callers use build.
			return build2(context);
		}

		public Builder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		public Builder<T> setPaused(boolean paused) {
			this.paused = paused;
			return this;
		}

		public Builder<T> setHidden(boolean hidden) {
			this.hidden = hidden;
			return this;
		}

		public Builder<T> setDirty(boolean dirty) {
			this.dirty = dirty;
			return this;
		}

		public Builder<T> setSelected(boolean selected) {
			this.selected = selected;
			return this;
		}

		public Builder<T> setHighlighted(boolean highlighted) {
			this.highlighted = highlighted;
			return this;
		}

		public Builder<T> setTransformData(MappedStringValue data) {
			// Wraps the data in a preset provider; setTransform and this method write the same
			// field, so whichever is called last wins.
			transform = new PresetShapeProvider(data);
			return this;
		}

		public Builder<T> setTransform(ShapeProvider transform) {
			this.transform = transform;
			return this;
		}

		public Builder<T> setDefaults(PropertyValue2 defaults) {
			this.defaults = defaults;
			return this;
		}

		public Builder<T> setStyles(ConstantSource<PropertyValue2> styles) {
			this.styles = styles;
			return this;
		}

		public Builder<T> setProperties(TextProperties2 properties) {
			this.properties = properties;
			return this;
		}

		public Builder<T> setPropertyLookup(ConstantSource<PropertyValue<TextProperties2>> propertyLookup) {
			this.propertyLookup = propertyLookup;
			return this;
		}

		public Builder<T> setFormatLookup(ConstantSource<PropertyValue<ShapeProperties3>> formatLookup) {
			this.formatLookup = formatLookup;
			return this;
		}

		public Builder<T> setVisible(boolean visible) {
			this.visible = visible;
			return this;
		}
		public Builder<T> setAnchor(BlackWhiteMode anchor) {
			this.anchor = anchor;
			return this;
		}

		public T build2(PPTContext context) {
			// Uses the base builder to create and set up the shape, then copies this builder's
			// fields; the cast assumes the base builder produced a StyledElement subclass.
			StyledElement shape = (StyledElement) super.build(context);
			shape.paused = paused;
			shape.hidden = hidden;
			shape.dirty = dirty;
			shape.selected = selected;
			shape.highlighted = highlighted;
			shape.defaults = defaults;
			shape.styleLookup = styles;
			shape.properties = properties;
			shape.propertyLookup = propertyLookup;
			shape.formatLookup = formatLookup;
			shape.anchor = anchor;
			shape.transform = transform;
			shape.visible = visible;
			shape.anchor = shape.anchor;
			// Unchecked cast to the type parameter; a mismatch surfaces as a ClassCastException
			// where the caller assigns the result.
			return (T) shape;
		}
	}
}
