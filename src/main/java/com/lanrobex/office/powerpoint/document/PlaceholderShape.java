/*
 * Placeholder shape that fetches a BackgroundShape from the context by its SequenceKey on each
 * call and takes its font scheme, colour scheme, fill, line and effects from it, so none of these
 * are stored here. It keeps its own placeholder settings (visibility, editability, text, type,
 * user-drawn and captioned), and initialize gives all of them defaults. ChildShape reaches this
 * shape through the context in the same way, which gives a lookup chain from child to placeholder
 * to background.
 */
package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme.ColorSchemeProvider;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.source.SequenceKey;

public class PlaceholderShape extends FlaggedShape {

	private SequenceKey key;
	/**
	 * Independent of the hidden flag kept by FlaggedShape.
	 */
	private boolean visible;
	private boolean editable;
	private String text;
	/**
	 * Uses the nested PlaceholderType enum below, which is a different type from the
	 * PlaceholderEnums.PlaceholderType that ChildShape checks.
	 */
	private PlaceholderType type;
	private boolean userDrawn;
	private boolean captioned;

	public PlaceholderShape(PPTContext context, PlainGroupShape owner, SequenceKey key) {
		this(null, context, owner, key);
	}

	public PlaceholderShape(String name, PPTContext context, PlainGroupShape owner, SequenceKey key) {
		super(name, context, owner);
		initialize(key);
	}

	/**
	 * Initialize shape.
	 * 
	 * @param key
	 */
	private void initialize(SequenceKey key) {
		this.key = key;
		// Defaults: visible and editable, empty text, Custom type, and neither user-drawn nor
		// captioned.
		this.visible = true;
		this.editable = true;
		this.text = "";
		this.type = PlaceholderType.Custom;
		this.userDrawn = false;
		this.captioned = false;
	}

	@Override
	protected ColorSchemeProvider createBinding() {
		return new ColorSchemeProvider() {
			// The provider keeps no cache of its own and looks up the background at each call, so
			// it follows whatever shape the key maps to at that moment.
			@Override
			public ColorScheme getColorScheme() {
				// We inherit our formatting from the associated background shape.
				return getBackground().getColorScheme();
			}
		};
	}

	@Override
	public FontScheme getBody() {
		return this.getBackground().getBody();
	}

	public BackgroundShape getBackground() {
		// Not cached; getBody, getFill, getLine, getEffects and the colour binding use the result
		// directly, so they need a background registered under this key.
		return this.getContext().getSlideData(this.key);
	}

	/**
	 * Gets the key which can be used to locate the background shape.
	 * 
	 * @return the retrieval key
	 */
	public SequenceKey getKey() {
		return this.key;
	}

	@Override
	public GeometryRegistry getFill() {
		return this.getBackground().getFill();
	}

	@Override
	public GeometryRegistry getLine() {
		return this.getBackground().getLine();
	}

	@Override
	public GeometryRegistry getEffects() {
		return this.getBackground().getEffects();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public PlaceholderType getType() {
		return type;
	}

	public void setType(PlaceholderType type) {
		this.type = type;
	}

	public boolean isUserDrawn() {
		return userDrawn;
	}

	public void setUserDrawn(boolean userDrawn) {
		this.userDrawn = userDrawn;
	}

	public boolean isCaptioned() {
		return captioned;
	}

	public void setCaptioned(boolean captioned) {
		this.captioned = captioned;
	}

	/**
	 * An enumeration of the possible placeholder "types" which are supported.
	 * 
	 */
	public enum PlaceholderType {

		/**
		 * Declaration order fixes each constant's ordinal(), so inserting or reordering constants
		 * changes those values.
		 */
		None,

		Title,

		Text,

		TwoColumnText,

		Table,

		TextAndChar,

		CharAndText,

		Diagram,

		Chart,

		TextAndClipArt,

		ClipArtAndText,

		TitleOnly,

		Blank,

		TextAndObject,

		ObjectAndText,

		Object,

		TitleAndObject,

		TextAndMedia,

		MediaAndText,

		ObjectOverText,

		TextOverObject,

		TextAndTwoObjects,

		TwoObjectsAndText,

		TwoObjectsOverText,

		FourObjects,

		VerticalText,

		ClipArtAndVerticalText,

		VerticalTitleAndText,

		VerticalTitleAndTextOverChart,

		TwoObjects,

		ObjectAndTwoObject,

		TwoObjectsAndObject,

		Custom,

		SectionHeader,

		TwoTextAndTwoObjects,

		TitleAndObjectAndCaption,

		PictureAndCaption

	}

}
