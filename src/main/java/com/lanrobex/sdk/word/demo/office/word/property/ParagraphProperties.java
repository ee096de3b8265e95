package com.lanrobex.sdk.word.demo.office.word.property;

import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.style.ListStyle;
import com.lanrobex.sdk.word.demo.office.word.drawing.CanvasDrawer;
import com.lanrobex.sdk.word.demo.office.word.util.CharacterPropertyApplier;

/**
 * Resolves the properties of a list paragraph from its numbering level.
 * 
 */
public class ParagraphProperties extends FormattedPropertyResolver {

	/**
	 * Represents the index of the list properties in the document.
	 */
	int docIndex;
	/**
	 * Represents the level index of the paragraph.
	 */
	int partIndex;
	/**
	 * Cleared on every bind and reset; nothing shown sets it.
	 */
	com.lanrobex.sdk.word.demo.office.word.style.Style paragraphStyle;
	/**
	 * Represents if the paragraph properties have been resolved.
	 */
	boolean resolved;
	/**
	 * Represents the resolved numbering definition.
	 */
	private Style styleProps;
	/**
	 * Represents the property set that is being followed.
	 */
	private PropertySet styleSource;
	/**
	 * Represents the list properties of the paragraph.
	 */
	private Style paraInfo;
	/**
	 * Represents the style sheet entry of the active level.
	 */
	private com.lanrobex.sdk.word.demo.office.word.style.Style styleSheetEntry;
	/**
	 * Represents the properties that this set extends from the numbering level.
	 */
	private Style ownProps;
	/**
	 * Represents the active numbering level properties.
	 */
	private Style activeProps;
	/**
	 * True once prepareProperties has filled the level fields; bind and reset clear it so the next
	 * use works it out again.
	 */
	private boolean prepared;
	/**
	 * Represents the properties that this set overrides from the numbering level.
	 */
	private Style overrideProps;

	/**
	 * Resets this property set, detaching it from any current style source.
	 */
	public void reset() {
		// Clears the document and style source, so any getter that needs them fails until bind is
		// called again.
		this.document = null;
		this.styleSource = null;

		this.resolved = false;
		this.paragraphStyle = null;

		this.prepared = false;
		this.activeProps = null;
		this.overrideProps = null;
		this.ownProps = null;
		this.styleSheetEntry = null;
	}

	/**
	 * Resolves a numbering definition based on the specified list ID.
	 * 
	 * @param id
	 *            List ID
	 * @return Resolved properties.
	 */
	private Style resolveBaseStyle(int id) {
		// Follows at most one list-style hop plus one numbering reference; it does not loop
		// through longer chains.
		Style result = null;

		// first, attempt to use the list definition directly.
		final Style listStyleInfo = document.getItem(id);

		// get a list definition using a list style
		final int listStyleRefIndex = listStyleInfo
				.getInt(ListProperties.LIST_STYLE_REF_ID, -1);
		Style listInfo = null;
		// -1 means the list entry names no list style and is used as it is.
		if (listStyleRefIndex != -1) {
			// get the list ID from the list style
			final int listReferenceIndex = ((ListStyle) document.getStyleSheet()
					.getStyle(listStyleRefIndex)).getNumId();
			listInfo = document.getItem(listReferenceIndex);

			// get a numbering definition by referenceIndex
			final int numberDefinitionRef = listInfo.getInt(
					ListProperties.BASE_ID, -1);
			// If the list found through the style has no BASE_ID entry, that list itself is
			// returned.
			if (numberDefinitionRef != -1) {
				listInfo = document
						.getItem(numberDefinitionRef);
			}

			result = listInfo;
		} else {
			result = listStyleInfo;
		}
		return result;
	}

	/**
	 * Gets the left indent of the active level.
	 * 
	 */
	public int getLeftIndent() {
		// Reads ID_908, which the presets fill from the start value, through the active level.
		return ((IntValue) this.getStyleProperty(LevelProperties.ID_908))
				.getValue();
	}

	/**
	 * Get the paragraph background color.
	 * 
	 * @return background color of the paragraph.
	 */
	public int getColor() {
		// A highlight index other than 0 takes precedence over the color properties.
		final DimensionValue dimension = (DimensionValue) this
				.resolveProperty(119);
		final int value;
		if (dimension == null || dimension.getIndexValue() == 0) {
			ColorValue color = (ColorValue) this.resolveProperty(109);
			{
				if (color == null) {
					// Assumes the defaults always hold property 109; otherwise the isAuto call
					// below throws.
					color = (ColorValue) DefaultParagraphProperties.DEFAULTS
							.getProperty(109);
				}
			}

			if (!color.isAuto()) {
				value = color.getColor();
			} else {
				color = (ColorValue) this.resolveProperty(108);
				if (!color.isAuto()) {
					// Inverts the RGB of the other color and forces full alpha. Inverting 0x000000
					// gives 0xFFFFFFFF.
					value = ~color.getRgbValue()
							| 0xff000000;
				} else {
					// -1 is returned when both colors are auto.
					value = -1;
				}
			}
		} else {
			value = dimension.getColorValue();
		}

		return value;
	}

	/**
	 * Get the paragraph text alignment.
	 * 
	 * @return Alignment of the paragraph.
	 */
	public int getAlignment() {
		return ((IntValue) this.resolveProperty(112))
				.getValue();
	}

	/**
	 * Gets the font name of this paragraph.
	 * 
	 */
	public String getFontName() {
		IntValue fontIndex = ((IntValue) this
				.resolveProperty(100));
		// Throws if property 100 does not resolve.
		return this.document.getFontName(fontIndex.getValue());
	}

	/**
	 * Access the list properties of the paragraph.
	 * 
	 * @return The list properties.
	 */
	public final Style getParagraphProps() {
		return this.paraInfo;
	}

	/**
	 * Resolves the level definition for the given level.
	 * 
	 * @param index
	 *            The numbering level to use
	 * @return The level definition
	 */
	private final Style resolveProps(int index) {
		// The paragraph's own level entry comes first, then the numbering definition's, then
		// LevelProperties.DEFAULTS, so the result is never null.
		Style result = null;

		// if there is a level definition in the paragraph, use it.
		final LevelReferenceValue levelReference = (LevelReferenceValue) getParagraphProps().getProperty(
				ListProperties.LEVEL_IDS[index]);

		if (levelReference != null) {
			result = levelReference.getReference();
		}

		// else try to use the one of the numbering definition.
		if (result == null && styleProps != null) {
			final LevelReferenceValue levelReference2 = (LevelReferenceValue) styleProps
					.getProperty(ListProperties.LEVEL_IDS[index]);

			if (levelReference2 != null) {
				result = levelReference2.getReference();
			}
		}

		// if we still have nothing, we simply have to use the default level
		if (result == null) {
			result = LevelProperties.DEFAULTS;
		}

		return result;
	}

	/**
	 * Gets a particular property from a level definition, by the specified ID.
	 * 
	 * @param paragraphInfo
	 *            Level definition.
	 * @param id
	 *            Property ID.
	 * @return Property, or default if not existing.
	 */
	private final PropertyValue getOrDefault(Style paragraphInfo, int id) {
		// Falls back to LevelProperties.DEFAULTS only for IDs it sets; others stay null.
		PropertyValue result = paragraphInfo.getProperty(id);
		if (result == null) {
			result = LevelProperties.DEFAULTS.getProperty(id);
		}
		return result;
	}

	/**
	 * Gets a particular property from the active level, by the specified ID.
	 * 
	 * @param id
	 *            Property ID.
	 * @return Property, or default if not existing.
	 */
	private final PropertyValue getStyleProperty(int id) {
		// Must run first so that activeProps is set before it is read.
		prepareProperties();
		return getOrDefault(activeProps, id);
	}

	public PropertyValue resolveProperty(int id) {
		PropertyValue result = findProperty(id);
		if (result == null) {
			result = getStyleOrDefault(id);
		}
		return result;
	}

	public int getRightIndent() {
		return ((IntValue) this.getStyleProperty(LevelProperties.ID_902))
				.getValue();
	}

	public int getRightIndentForLevel(int level) {
		return ((IntValue) this.getOrDefault(resolveProps(level),
				LevelProperties.ID_902)).getValue();
	}

	/**
	 * Gets the text of the active level.
	 * 
	 */
	public StringValue getBorder() {
		// Prepares the level properties first, so activeProps is set before it is read.
		prepareProperties();
		return (StringValue) activeProps
				.getProperty(LevelProperties.ID_907);
	}

	public PropertyValue getInheritedProperty(int id) {
		PropertyValue result = null;
		prepareProperties();

		// Level paragraph properties come before the style sheet entry's paragraph properties.
		if (ownProps != null) {
			result = ownProps.getProperty(id);
		}

		if (result == null && styleSheetEntry != null) {
			result = findParagraphProperty(styleSheetEntry, id);
		}

		return result;
	}

	@Override
	public PropertyValue getRawProperty(int id) {
		return resolveProperty(id);
	}

	public int getHangingIndent() {
		return ((IntValue) this.getStyleProperty(LevelProperties.ID_903))
				.getValue();
	}

	public PropertyValue getCharProperty(int id) {
		PropertyValue result = null;
		prepareProperties();

		if (overrideProps != null) {
			result = overrideProps.getProperty(id);
		}

		if (result == null && styleSheetEntry != null) {
			result = findCharacterProperty(styleSheetEntry, id);
		}

		return result;
	}

	@Override
	public PropertyValue findProperty(int id) {
		PropertyValue result = null;
		prepareProperties();

		if (overrideProps != null) {
			result = overrideProps.findProperty(id);
		}

		// For IDs 106 and 113, the followed style source is skipped, so only the level override
		// and the style sheet entry can supply them.
		if (result == null && id != 106 && id != 113) {
			result = styleSource.findProperty(id);
		}

		if (result == null && styleSheetEntry != null) {
			result = findCharacterProperty(styleSheetEntry, id);
		}

		return result;
	}

	public int getIndentFirst() {
		return ((IntValue) this.getStyleProperty(LevelProperties.ID_900))
				.getValue();
	}

	public int getIndentFirstForLevel(int level) {
		return ((IntValue) this.getOrDefault(resolveProps(level),
				LevelProperties.ID_900)).getValue();
	}

	public int getSpacing() {
		return ((IntValue) this.getStyleProperty(LevelProperties.ID_906))
				.getValue();
	}

	public int getFontSize() {
		// Property 108 is read as a ColorValue here.
		return ((ColorValue) this.resolveProperty(108)).getColor();
	}

	public int getTabStop() {
		return ((IntValue) this.resolveProperty(106)).getValue();
	}

	public int getLineSpacing() {
		final ColorValue spacing = (ColorValue) this
				.resolveProperty(113);

		// An auto or missing value for 113 falls back to getFontSize.
		return spacing != null && !spacing.isAuto() ? spacing.getColor()
				: getFontSize();
	}

	/**
	 * Binds this set to a list in the document.
	 * 
	 * @param model
	 *            The document.
	 * @param docIndex
	 *            The index of the list properties in the document.
	 * @param partIndex
	 *            The level index of the paragraph.
	 * @param properties
	 *            The properties of the style that is followed.
	 */
	public void bind(DocumentModel model, int docIndex, int partIndex, PropertySet properties) {
		this.document = model;
		this.styleSource = properties;
		this.docIndex = docIndex;
		this.partIndex = partIndex;

		// docIndex must name an existing properties entry; the BASE_ID lookup below reads from it.
		this.paraInfo = this.document.getItem(docIndex);

		// read out the numbering definition
		final int baseStyleIndex = paraInfo.getInt(
				ListProperties.BASE_ID, -1);
		if (baseStyleIndex != -1) {
			styleProps = resolveBaseStyle(baseStyleIndex);
		} else {
			styleProps = null;
		}
		// All level caches are dropped, because the level and the list may have changed.
		resolved = false;
		this.paragraphStyle = null;

		// reset level info
		this.prepared = false;
		this.activeProps = null;
		this.overrideProps = null;
		this.ownProps = null;
		this.styleSheetEntry = null;
	}

	@Override
	public boolean hasSpecialFormat() {
		return false;
	}

	/**
	 * Prepares the properties from the numbering level and assigns them to the set. This only performs actual work if
	 * the properties have not yet been prepared since the last reset.
	 */
	private final void prepareProperties() {
		// The work runs once per bind or reset. Fields that stay null are left null and are not
		// looked up again.
		if (!prepared) {
			this.activeProps = this.resolveProps(partIndex);

			if (activeProps != null) {
				// get an optional additional property set
				StyleReferenceValue propsRef = (StyleReferenceValue) activeProps
						.getProperty(LevelProperties.ID_909);
				if (propsRef != null) {
					ownProps = propsRef.getReference();
				}

				// get an optional overriding property set
				propsRef = (StyleReferenceValue) activeProps
						.getProperty(LevelProperties.ID_910);
				if (propsRef != null) {
					overrideProps = propsRef.getReference();
				}

				// get an optional style sheet entry
				final int styleIndex = activeProps.getInt(LevelProperties.ID_904,
						-1);
				// -1 means no style sheet entry is linked to this level.
				if (styleIndex != -1) {
					styleSheetEntry = document.getStyleSheet().getStyle(styleIndex);
				}

			}

			prepared = true;
		}
	}

	public void apply(CanvasDrawer canvas) {
		CharacterPropertyApplier.applyRunProperties(this.document, canvas, this);
	}
}
