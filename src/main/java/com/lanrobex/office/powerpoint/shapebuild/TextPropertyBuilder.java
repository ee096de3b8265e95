/*
 * Builds a FillRegistry of paragraph-level text properties, under numeric keys from 201 to 219,
 * for one paragraph. Each property comes from the paragraph's own CharacterProperties when it
 * reports the value as set. Otherwise it comes from a placeholder style record chosen by
 * placeholder type and paragraph level. Failing both, it takes a fixed default. Types 0 and 6 read
 * the level entry of placeholder_29, types 1, 5, 7 and 8 read placeholder_2A, and type 4 reads
 * placeholder_2B; the last two try the level entry first and entry 0 next. Bullet colors pass
 * through toColor, which may swap a scheme-index value for a color from the ColorSchemeAtom given
 * at construction, and bullet fonts are looked up in the font map given there.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.AbstractPropertyValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FillRegistry;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.property.TabStop;
import com.lanrobex.office.powerpoint.property.TabStopList;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.common.ParagraphEnums;
import com.lanrobex.office.powerpoint.slideshow.records.ColorSchemeAtom;
import com.lanrobex.office.powerpoint.interactive.CharacterProperties;
import com.lanrobex.office.powerpoint.interactive.PlaceholderEntry;
import com.lanrobex.office.powerpoint.interactive.PlaceholderRecord;
import com.lanrobex.office.powerpoint.interactive.ShortPair;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Resolution is done per call; the two fields set in the constructor are the only state kept
 * between calls.
 */
public class TextPropertyBuilder {
	/**
	 * Source of scheme colors for toColor; when it is null, values that look like scheme indexes
	 * are kept as literal colors.
	 */
	private ColorSchemeAtom colorSchemeMap;
	/**
	 * Keyed by Integer font id, and read only when a bullet character has been resolved, to fill
	 * key 217.
	 */
	private Map<Integer, ShapeProperties3> fontMap;

	/**
	 * Stores both references as given; nothing is read from them until resolveProperties runs.
	 */
	public TextPropertyBuilder(Map<Integer, ShapeProperties3> fontMap,
			ColorSchemeAtom colorSchemeMap) {
		this.fontMap = fontMap;
		this.colorSchemeMap = colorSchemeMap;
	}

	/**
	 * paragraph_level selects the placeholder entry by index, placeholder_type picks which of the
	 * three records is consulted, and txcf holds the paragraph's own values, which win over any
	 * placeholder value. txcf and each record may be null; a null txcf leaves every value to the
	 * placeholder or the default, and it turns bullets off, since bullet fields are only resolved
	 * when txcf.hasBullet() is true.
	 */
	public FillRegistry resolveProperties(int paragraph_level,
			int placeholder_type, CharacterProperties txcf,
			TextRegistry textRegistry, PlaceholderRecord placeholder_29,
			PlaceholderRecord placeholder_2A, PlaceholderRecord placeholder_2B) {
		/**
		 * Some placeholder types share the same placeholder_* entry.
		 */
		CharacterProperties single = null;
		// The loop stops at the entry whose index equals paragraph_level, so a level that is
		// negative or not below getCount() leaves single null, and types 0 and 6 then fall back to
		// the fixed defaults.
		if ((0x06 == placeholder_type || 0x00 == placeholder_type)
				&& placeholder_29 != null) {
			PlaceholderEntry[] entries = placeholder_29.getEntries();
			for (int i = 0; i != placeholder_29.getCount(); i++) {
				if (paragraph_level == i) {
					single = entries[i].getParagraphStyle();
					break;
				}
			}
		}

		/* Placeholder types 5, 7, 8 and 1: level entry with the first entry as fallback. */
		CharacterProperties body_character_properties = null;
		CharacterProperties paragraph_character_properties = null;
		if ((0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type)
				&& placeholder_2A != null) {
			PlaceholderEntry[] entries = placeholder_2A.getEntries();
			// Entry 0 is captured before the level check, so for level 0 both variables hold the
			// same style, and for a level past the end only the entry-0 fallback is set. Example:
			// count 3 and level 5 give paragraph_character_properties = entry 0 and
			// body_character_properties null; count 0 leaves both null.
			for (int i = 0; i != placeholder_2A.getCount(); i++) {
				if (0 == i) {
					paragraph_character_properties = entries[i].getParagraphStyle();
				}
				if (paragraph_level == i) {
					body_character_properties = entries[i].getParagraphStyle();
					break;
				}
			}
		}

		/* Placeholder type 4: level entry with the first entry as fallback. */
		CharacterProperties paragraph_character_properties_subtitle = null;
		CharacterProperties body_character_properties_subtitle = null;
		// Same two-step lookup as for placeholder_2A, kept in separate variables so the type 4
		// branches below only read the placeholder_2B styles.
		if (0x04 == placeholder_type && placeholder_2B != null) {
			PlaceholderEntry[] entries = placeholder_2B.getEntries();
			for (int i = 0; i != placeholder_2B.getCount(); i++) {
				if (0 == i) {
					paragraph_character_properties_subtitle = entries[i]
							.getParagraphStyle();
				}
				if (paragraph_level == i) {
					body_character_properties_subtitle = entries[i].getParagraphStyle();
					break;
				}
			}
		}

		/**
		 * General features.
		 */
		short margin_left = 0;
		// Both margins default to 0, so with no source at all keys 201 and 204 are written as 0.
		short margin_right = 0;
		// Each section below follows the same precedence: a value txcf marks as set wins;
		// otherwise the branch for placeholder_type tries its styles; any other type keeps the
		// section's default, except alignment, which is then not written at all.
		FillRegistry registry = new FillRegistry();

		/**
		 * Text margin.
		 */
		if (null != txcf && txcf.isMarginSet()) {
			margin_left = txcf.getMargin();
		} else if (0x06 == placeholder_type || 0x00 == placeholder_type) {
			if (single != null && single.isMarginSet()) {
				margin_left = single.getMargin();
			}
		} else if (0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type) {
			if (body_character_properties != null
					&& body_character_properties.isMarginSet())
				margin_left = body_character_properties.getMargin();
			else if (paragraph_character_properties != null
					&& paragraph_character_properties.isMarginSet())
				margin_left = paragraph_character_properties.getMargin();
		} else if (0x04 == placeholder_type) {
			if (body_character_properties_subtitle != null
					&& body_character_properties_subtitle.isMarginSet())
				margin_left = body_character_properties_subtitle
						.getMargin();
			else if (paragraph_character_properties_subtitle != null
					&& paragraph_character_properties_subtitle.isMarginSet())
				margin_left = paragraph_character_properties_subtitle
						.getMargin();
		}
		// The indent goes into margin_right and is used only as a difference from margin_left, for
		// key 204.
		if (null != txcf && txcf.isIndentSet()) {
			margin_right = txcf.getIndent();
		} else if (0x06 == placeholder_type || 0x00 == placeholder_type) {
			if (single != null && single.isIndentSet()) {
				margin_right = single.getIndent();
			}
		} else if (0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type) {
			if (body_character_properties != null
					&& body_character_properties.isIndentSet())
				margin_right = body_character_properties.getIndent();
			else if (paragraph_character_properties != null
					&& paragraph_character_properties.isIndentSet())
				margin_right = paragraph_character_properties.getIndent();
		} else if (0x04 == placeholder_type) {
			if (body_character_properties_subtitle != null
					&& body_character_properties_subtitle.isIndentSet())
				margin_right = body_character_properties_subtitle
						.getIndent();
			else if (paragraph_character_properties_subtitle != null
					&& paragraph_character_properties_subtitle.isIndentSet())
				margin_right = paragraph_character_properties_subtitle
						.getIndent();
		}
		// Key 201 scales the margin by 12700/8 in float and truncates toward zero: margin 576
		// gives 576 × 12700 / 8 = 914400, and margin 1 gives 1587.5, stored as 1587.
		registry.setProperty(201,
				Measure.of(2,
						(int) (((float) margin_left) * 12700 / 8)));
		// Key 204 holds the indent relative to the margin, so it is negative when the indent lies
		// left of the margin: indent 0 and margin 576 give −914400. The subtraction runs in int
		// before the cast to float, so two shorts cannot wrap.
		registry.setProperty(204,
				Measure.of(2,
						(int) ((float) (margin_right - margin_left) * 12700 / 8)));
		// Key 203 records the level exactly as passed, even when no placeholder entry exists for
		// it.
		registry.setProperty(203,
				IntValue2.of(paragraph_level));

		/**
		 * Paragraph alignment.
		 */
		if (null != txcf && txcf.isAlignmentSet()) {
			// The paragraph's own alignment skips every placeholder branch, whatever the
			// placeholder type.
			registry.setProperty(
					205,
					EnumValue.of(EnumConverter.toTextAlignment(txcf
							.getAlignment())));
		} else if (0x06 == placeholder_type || 0x00 == placeholder_type) {
			// Types 0 and 6 default to Center when their level entry gives nothing, while the
			// other two placeholder branches default to Left.
			ParagraphEnums.TextAlignment alignment = ParagraphEnums.TextAlignment.Center;
			if (single != null && single.isAlignmentSet()) {
				alignment = EnumConverter.toTextAlignment(single.getAlignment());
			}
			registry.setProperty(205,
					EnumValue.of(alignment));
		} else if (0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type) {

			ParagraphEnums.TextAlignment alignment = ParagraphEnums.TextAlignment.Left;
			if (body_character_properties != null
					&& body_character_properties.isAlignmentSet())
				alignment = EnumConverter.toTextAlignment(body_character_properties
						.getAlignment());
			else if (paragraph_character_properties != null
					&& paragraph_character_properties.isAlignmentSet())
				alignment = EnumConverter.toTextAlignment(paragraph_character_properties
						.getAlignment());

			registry.setProperty(205,
					EnumValue.of(alignment));
		} else if (0x04 == placeholder_type) {
			ParagraphEnums.TextAlignment alignment = ParagraphEnums.TextAlignment.Left;
			if (body_character_properties_subtitle != null
					&& body_character_properties_subtitle.isAlignmentSet())
				alignment = EnumConverter.toTextAlignment(body_character_properties_subtitle
						.getAlignment());
			else if (paragraph_character_properties_subtitle != null
					&& paragraph_character_properties_subtitle.isAlignmentSet())
				alignment = EnumConverter.toTextAlignment(paragraph_character_properties_subtitle
						.getAlignment());

			registry.setProperty(205,
					EnumValue.of(alignment));
		}

		/**
		 * Indentation.
		 */
		short indentation = 0;
		if (null != txcf && txcf.isDefaultTabSizeSet()) {
			indentation = txcf.getDefaultTabSize();
		} else if ((0x06 == placeholder_type || 0x00 == placeholder_type)) {
			if (single != null && single.isDefaultTabSizeSet()) {
				indentation = single.getDefaultTabSize();
			}
		} else if (0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type) {
			if (body_character_properties != null
					&& body_character_properties.isDefaultTabSizeSet())
				indentation = body_character_properties.getDefaultTabSize();
			else if (paragraph_character_properties != null
					&& paragraph_character_properties.isDefaultTabSizeSet())
				indentation = paragraph_character_properties.getDefaultTabSize();
		} else if (0x04 == placeholder_type) {
			if (body_character_properties_subtitle != null
					&& body_character_properties_subtitle.isDefaultTabSizeSet())
				indentation = body_character_properties_subtitle.getDefaultTabSize();
			else if (paragraph_character_properties_subtitle != null
					&& paragraph_character_properties_subtitle.isDefaultTabSizeSet())
				indentation = paragraph_character_properties_subtitle
						.getDefaultTabSize();
		}
		// Key 206 takes the default tab size unscaled, unlike the margins written to keys 201 and
		// 204 with the same first Measure argument.
		registry.setProperty(206,
				Measure.of(2, indentation));

		/**
		 * Word Wrap.
		 */
		boolean word_wrap = false;
		if (null != txcf && txcf.isTextDirectionSet()) {
			// Only a text direction of exactly 1 gives true; 0, 2 or any other value gives false.
			word_wrap = (txcf.getTextDirection() == 1 ? true : false);
		} else if ((0x06 == placeholder_type || 0x00 == placeholder_type)) {
			if (single != null && single.isTextDirectionSet()) {
				word_wrap = (single.getTextDirection() == 1 ? true : false);
			}
		} else if (0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type) {
			if (body_character_properties != null
					&& body_character_properties.isTextDirectionSet())
				word_wrap = (body_character_properties.getTextDirection() == 1 ? true
						: false);
			else if (paragraph_character_properties != null
					&& paragraph_character_properties.isTextDirectionSet())
				word_wrap = (paragraph_character_properties.getTextDirection() == 1 ? true
						: false);
		} else if (0x04 == placeholder_type) {
			if (body_character_properties_subtitle != null
					&& body_character_properties_subtitle.isTextDirectionSet())
				word_wrap = (body_character_properties_subtitle.getTextDirection() == 1 ? true
						: false);
			else if (paragraph_character_properties_subtitle != null
					&& paragraph_character_properties_subtitle.isTextDirectionSet())
				word_wrap = (paragraph_character_properties_subtitle
						.getTextDirection() == 1 ? true : false);
		}
		// The default false holds for a null txcf with a type outside the placeholder branches,
		// and whenever no source sets a direction.
		registry.setProperty(207,
				BooleanValue.valueOf(word_wrap));

		/**
		 * Resize shape to fit text.
		 */
		boolean resize_to_fit_text = true;
		// resize_to_fit_text starts as true, so key 208 stays true unless some source sets char
		// wrap to false.
		if (null != txcf && txcf.isCharWrapSet()) {
			resize_to_fit_text = txcf.isCharWrap();
		} else if ((0x06 == placeholder_type || 0x00 == placeholder_type)) {
			if (single != null && single.isCharWrapSet()) {
				resize_to_fit_text = single.isCharWrap();
			}
		} else if (0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type) {
			if (body_character_properties != null
					&& body_character_properties.isCharWrapSet())
				resize_to_fit_text = body_character_properties.isCharWrap();
			else if (paragraph_character_properties != null
					&& paragraph_character_properties.isCharWrapSet())
				resize_to_fit_text = paragraph_character_properties
						.isCharWrap();
		} else if (0x04 == placeholder_type) {
			if (body_character_properties_subtitle != null
					&& body_character_properties_subtitle.isCharWrapSet())
				resize_to_fit_text = body_character_properties_subtitle
						.isCharWrap();
			else if (paragraph_character_properties_subtitle != null
					&& paragraph_character_properties_subtitle.isCharWrapSet())
				resize_to_fit_text = paragraph_character_properties_subtitle
						.isCharWrap();
		}
		registry.setProperty(208,
				BooleanValue.valueOf(resize_to_fit_text));

		/**
		 * Font alignment.
		 */
		ParagraphEnums.FontAlignment font_alignment = ParagraphEnums.FontAlignment.Automatic;
		// For types 0 and 6 the set-check on single sits inside the else-if, so when single gives
		// nothing the later type tests run, match nothing, and leave Automatic.
		if (null != txcf && txcf.isFontAlignSet())
			font_alignment = EnumConverter.toFontAlignment(txcf.getFontAlign());
		else if ((0x06 == placeholder_type || 0x00 == placeholder_type)
				&& (single != null && single.isFontAlignSet())) {
			font_alignment = EnumConverter.toFontAlignment(single.getFontAlign());
		} else if (0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type) {
			if (body_character_properties != null
					&& body_character_properties.isFontAlignSet())
				font_alignment = EnumConverter.toFontAlignment(body_character_properties
						.getFontAlign());
			else if (paragraph_character_properties != null
					&& paragraph_character_properties.isFontAlignSet())
				font_alignment = EnumConverter.toFontAlignment(paragraph_character_properties
						.getFontAlign());
		} else if (0x04 == placeholder_type) {
			if (body_character_properties_subtitle != null
					&& body_character_properties_subtitle.isFontAlignSet())
				font_alignment = EnumConverter.toFontAlignment(body_character_properties_subtitle
						.getFontAlign());
			else if (paragraph_character_properties_subtitle != null
					&& paragraph_character_properties_subtitle.isFontAlignSet())
				font_alignment = EnumConverter.toFontAlignment(paragraph_character_properties_subtitle
						.getFontAlign());
		}
		// Key 209 is written for every type, as Automatic when no source sets a font alignment.
		registry.setProperty(209,
				EnumValue.of(font_alignment));

		/**
		 * Overflow.
		 */
		boolean wrap_overflow = true;
		// wrap_overflow copies isWordWrap from the first source that sets it; with none it stays
		// true for key 210.
		if (null != txcf && txcf.isWordWrapSet())
			wrap_overflow = (txcf.isWordWrap());
		else if ((0x06 == placeholder_type || 0x00 == placeholder_type)
				&& (single != null && single.isWordWrapSet()))
			wrap_overflow = (single.isWordWrap());
		else if (0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type) {
			if (body_character_properties != null
					&& body_character_properties.isWordWrapSet())
				wrap_overflow = (body_character_properties.isWordWrap());
			else if (paragraph_character_properties != null
					&& paragraph_character_properties.isWordWrapSet())
				wrap_overflow = (paragraph_character_properties.isWordWrap());
		} else if (0x04 == placeholder_type) {
			if (body_character_properties_subtitle != null
					&& body_character_properties_subtitle.isWordWrapSet())
				wrap_overflow = (body_character_properties_subtitle
						.isWordWrap());
			else if (paragraph_character_properties_subtitle != null
					&& paragraph_character_properties_subtitle.isWordWrapSet())
				wrap_overflow = (paragraph_character_properties_subtitle
						.isWordWrap());
		}
		registry.setProperty(210,
				BooleanValue.valueOf(wrap_overflow));

		/**
		 * Vertical flip.
		 */
		boolean vertical_flip = false;
		// vertical_flip copies isOverflow from the first source that sets it; with none key 211 is
		// false.
		if (null != txcf && txcf.isOverflowSet())
			vertical_flip = (txcf.isOverflow());
		else if ((0x06 == placeholder_type || 0x00 == placeholder_type)
				&& (single != null && single.isOverflowSet()))
			vertical_flip = (single.isOverflow());
		else if (0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type) {
			if (body_character_properties != null
					&& body_character_properties.isOverflowSet())
				vertical_flip = (body_character_properties.isOverflow());
			else if (paragraph_character_properties != null
					&& paragraph_character_properties.isOverflowSet())
				vertical_flip = (paragraph_character_properties
						.isOverflow());
		} else if (0x04 == placeholder_type) {
			if (body_character_properties_subtitle != null
					&& body_character_properties_subtitle.isOverflowSet())
				vertical_flip = (body_character_properties_subtitle
						.isOverflow());
			else if (paragraph_character_properties_subtitle != null
					&& paragraph_character_properties_subtitle.isOverflowSet())
				vertical_flip = (paragraph_character_properties_subtitle
						.isOverflow());
		}
		registry.setProperty(211,
				BooleanValue.valueOf(vertical_flip));

		/**
		 * Space Before.
		 */
		short space_before = 0;
		if (null != txcf && txcf.isSpaceBeforeSet())
			space_before = (txcf.getSpaceBefore());
		else if ((0x06 == placeholder_type || 0x00 == placeholder_type)
				&& (single != null && single.isSpaceBeforeSet()))
			space_before = (single.getSpaceBefore());
		else if (0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type) {
			if (body_character_properties != null
					&& body_character_properties.isSpaceBeforeSet())
				space_before = (body_character_properties.getSpaceBefore());
			else if (paragraph_character_properties != null
					&& paragraph_character_properties.isSpaceBeforeSet())
				space_before = (paragraph_character_properties
						.getSpaceBefore());
		} else if (0x04 == placeholder_type) {
			if (body_character_properties_subtitle != null
					&& body_character_properties_subtitle.isSpaceBeforeSet())
				space_before = (body_character_properties_subtitle
						.getSpaceBefore());
			else if (paragraph_character_properties_subtitle != null
					&& paragraph_character_properties_subtitle.isSpaceBeforeSet())
				space_before = (paragraph_character_properties_subtitle
						.getSpaceBefore());
		}
		// Negative spacing is negated and multiplied by 12 under Measure.of(3, …), and
		// non-negative spacing is multiplied by 1000 under Measure.of(1, …): −20 gives (3, 240)
		// and 5 gives (1, 5000). The short is promoted to int first, so neither product overflows.
		if (space_before < 0)
			registry.setProperty(212,
					Measure.of(3, -(space_before * 6 * 2)));
		else
			registry.setProperty(212,
					Measure.of(1, space_before * 1000));

		/**
		 * Space After.
		 */
		short space_after = 0;
		if (null != txcf && txcf.isSpaceAfterSet())
			space_after = (txcf.getSpaceAfter());
		else if ((0x06 == placeholder_type || 0x00 == placeholder_type)
				&& (single != null && single.isSpaceAfterSet()))
			space_after = (single.getSpaceAfter());
		else if (0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type) {
			if (body_character_properties != null
					&& body_character_properties.isSpaceAfterSet())
				space_after = (body_character_properties.getSpaceAfter());
			else if (paragraph_character_properties != null
					&& paragraph_character_properties.isSpaceAfterSet())
				space_after = (paragraph_character_properties.getSpaceAfter());
		} else if (0x04 == placeholder_type) {
			if (body_character_properties_subtitle != null
					&& body_character_properties_subtitle.isSpaceAfterSet())
				space_after = (body_character_properties_subtitle
						.getSpaceAfter());
			else if (paragraph_character_properties_subtitle != null
					&& paragraph_character_properties_subtitle.isSpaceAfterSet())
				space_after = (paragraph_character_properties_subtitle
						.getSpaceAfter());
		}
		// Same split as for space before: −10 gives (3, 120) and 8 gives (1, 8000).
		if (space_after < 0)
			registry.setProperty(213,
					Measure.of(3, -(space_after * 6 * 2)));
		else
			registry.setProperty(213,
					Measure.of(1, space_after * 1000));

		/**
		 * Space Within.
		 */
		short space_within = 0;
		if (null != txcf && txcf.isLineSpacingSet())
			space_within = (txcf.getLineSpacing());
		else if ((0x06 == placeholder_type || 0x00 == placeholder_type)
				&& (single != null && single.isLineSpacingSet()))
			space_within = (single.getLineSpacing());
		else if (0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type) {
			if (body_character_properties != null
					&& body_character_properties.isLineSpacingSet())
				space_within = (body_character_properties.getLineSpacing());
			else if (paragraph_character_properties != null
					&& paragraph_character_properties.isLineSpacingSet())
				space_within = (paragraph_character_properties
						.getLineSpacing());
		} else if (0x04 == placeholder_type) {
			if (body_character_properties_subtitle != null
					&& body_character_properties_subtitle.isLineSpacingSet())
				space_within = (body_character_properties_subtitle
						.getLineSpacing());
			else if (paragraph_character_properties_subtitle != null
					&& paragraph_character_properties_subtitle.isLineSpacingSet())
				space_within = (paragraph_character_properties_subtitle
						.getLineSpacing());
		}
		// Unlike the two spacings above, both signs use Measure.of(3, …), with factor 100 for
		// non-negative values: 100 gives 10000 and −240 gives 2880.
		if (space_within < 0)
			registry.setProperty(214,
					Measure.of(3, -(space_within * 6 * 2)));
		else
			registry.setProperty(214,
					Measure.of(3, space_within * 100));

		/**
		 * Bullet.
		 */
		Color2 bullet_color = Color2.fromScheme(ColorScheme.SchemeColor.TextColor);
		short bullet_size = 100;
		Character bullet_char = null;
		short bullet_font_id = 0;

		// Types 0 and 6 resolve no bullet fields, so their paragraphs always reach the
		// no-character branch and write only key 218.
		if (0x00 == placeholder_type || 0x06 == placeholder_type) {

		} else if (0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type) {
			// Each bullet field follows its own chain of txcf, then the level entry, then entry 0,
			// so the character may come from a placeholder while the color comes from txcf.
			if (null != txcf && txcf.hasBullet()) {

				if (null != txcf && txcf.isBulletCharSet())
					bullet_char = ((char) txcf.getBulletChar());
				else if (body_character_properties != null
						&& body_character_properties.isBulletCharSet())
					bullet_char = ((char) body_character_properties.getBulletChar());
				else if (paragraph_character_properties != null
						&& paragraph_character_properties.isBulletCharSet())
					bullet_char = ((char) paragraph_character_properties
							.getBulletChar());

				if (null != txcf && txcf.isBulletColorSet()) {
					// bulletColor keeps the current value when the stored color converts to null,
					// so 0xFFFFFFFF leaves the scheme text color in place.
					bullet_color = bulletColor(
							txcf.getBulletColor().getValue(), bullet_color);
				} else if (body_character_properties != null
						&& body_character_properties.isBulletColorSet())
					bullet_color = bulletColor(
							body_character_properties.getBulletColor().getValue(),
							bullet_color);
				else if (paragraph_character_properties != null
						&& paragraph_character_properties.isBulletColorSet())
					bullet_color = bulletColor(
							paragraph_character_properties.getBulletColor()
									.getValue(), bullet_color);

				if (null != txcf && txcf.isBulletSizeSet())
					bullet_size = txcf.getBulletSize();
				else if (body_character_properties != null
						&& body_character_properties.isBulletSizeSet())
					bullet_size = body_character_properties.getBulletSize();
				else if (paragraph_character_properties != null
						&& paragraph_character_properties.isBulletSizeSet())
					bullet_size = paragraph_character_properties.getBulletSize();

				if (null != txcf && txcf.isBulletFontSet())
					bullet_font_id = txcf.getBulletFont();
				else if (body_character_properties != null
						&& body_character_properties.isBulletFontSet())
					bullet_font_id = body_character_properties.getBulletFont();
				else if (paragraph_character_properties != null
						&& paragraph_character_properties.isBulletFontSet())
					bullet_font_id = paragraph_character_properties
							.getBulletFont();
			}
		} else if (0x04 == placeholder_type) {
			// Same per-field precedence as the branch above, using the placeholder_2B styles.
			if (null != txcf && txcf.hasBullet()) {

				if (null != txcf && txcf.isBulletCharSet())
					bullet_char = ((char) txcf.getBulletChar());
				else if (body_character_properties_subtitle != null
						&& body_character_properties_subtitle.isBulletCharSet())
					bullet_char = ((char) body_character_properties_subtitle
							.getBulletChar());
				else if (paragraph_character_properties_subtitle != null
						&& paragraph_character_properties_subtitle.isBulletCharSet())
					bullet_char = ((char) paragraph_character_properties_subtitle
							.getBulletChar());

				if (null != txcf && txcf.isBulletColorSet()) {
					bullet_color = bulletColor(
							txcf.getBulletColor().getValue(), bullet_color);
				} else if (body_character_properties_subtitle != null
						&& body_character_properties_subtitle.isBulletColorSet())
					bullet_color = bulletColor(
							body_character_properties_subtitle.getBulletColor()
									.getValue(), bullet_color);
				else if (paragraph_character_properties_subtitle != null
						&& paragraph_character_properties_subtitle.isBulletColorSet())
					bullet_color = bulletColor(
							paragraph_character_properties_subtitle
									.getBulletColor().getValue(), bullet_color);

				if (null != txcf && txcf.isBulletSizeSet())
					bullet_size = txcf.getBulletSize();
				else if (body_character_properties_subtitle != null
						&& body_character_properties_subtitle.isBulletSizeSet())
					bullet_size = body_character_properties_subtitle.getBulletSize();
				else if (paragraph_character_properties_subtitle != null
						&& paragraph_character_properties_subtitle.isBulletSizeSet())
					bullet_size = paragraph_character_properties_subtitle
							.getBulletSize();

				if (null != txcf && txcf.isBulletFontSet())
					bullet_font_id = txcf.getBulletFont();
				else if (body_character_properties_subtitle != null
						&& body_character_properties_subtitle.isBulletFontSet())
					bullet_font_id = body_character_properties_subtitle
							.getBulletFont();
				else if (paragraph_character_properties_subtitle != null
						&& paragraph_character_properties_subtitle
								.isBulletFontSet())
					bullet_font_id = paragraph_character_properties_subtitle
							.getBulletFont();
			}
		} else {
			// Any other placeholder type has no placeholder fallback for bullets; only the fields
			// set on txcf are taken.
			if (null != txcf && txcf.hasBullet()) {

				if (null != txcf && txcf.isBulletCharSet())
					bullet_char = ((char) txcf.getBulletChar());

				if (null != txcf && txcf.isBulletColorSet())
					bullet_color = bulletColor(
							txcf.getBulletColor().getValue(), bullet_color);
				if (null != txcf && txcf.isBulletSizeSet())
					bullet_size = txcf.getBulletSize();
				if (null != txcf && txcf.isBulletFontSet())
					bullet_font_id = txcf.getBulletFont();
			}
		}

		// Keys 215 to 217 are written only when some source supplied a character; if none did,
		// color, size and font found for the bullet are dropped and key 218 gets the singleton
		// value.
		if (bullet_char != null) {
			registry.setProperty(215, bullet_color);
			// A size of 0 counts as unset and becomes 100, so key 216 is never 0: 100 gives 100000
			// and 75 gives 75000.
			if (0 == bullet_size)
				bullet_size = 100;
			registry.setProperty(216,
					Measure.of(1, bullet_size * 1000));
			// Boxing through Integer matters here: the map's keys are Integer, and a Short never
			// equals an Integer, so passing the short directly would always miss. An id with no
			// entry makes get return null, and that null is what key 217 wraps.
			ShapeProperties3 prop_font = fontMap.get(new Integer(
					bullet_font_id));
			registry.setProperty(217,
					new PropertyValue(prop_font));
			/* Only a character set on the paragraph itself is written. */
			if (null != txcf && txcf.isBulletCharSet())
				registry.setProperty(218,
						AbstractPropertyValue.CharValue.of(bullet_char));
		} else {
			registry.setProperty(218,
					AbstractPropertyValue.SingletonValue.getInstance());
		}

		/**
		 * Tab stops.
		 */
		TabStopList tab_stops = new TabStopList(new ArrayList<TabStop>());
		if (null != txcf && txcf.isTabStopsSet()) {
			List<TabStop> stops = new ArrayList<TabStop>();
			// Each ShortPair gives one stop: first is the offset and second goes through
			// EnumConverter.toTabAlignment. The loop runs getCount() times and indexes getPairs()
			// directly, so the pair array must hold at least that many entries.
			short num_stops = txcf.getTabStops().getCount();
			ShortPair[] tab_stops_indexes = txcf.getTabStops().getPairs();
			for (int i = 0; i != num_stops; ++i) {
				short offset = tab_stops_indexes[i].getFirst();
				TabStop.TabAlignment align = EnumConverter.toTabAlignment(tab_stops_indexes[i]
						.getSecond());
				TabStop stop = new TabStop(offset, align);
				stops.add(stop);
			}
			tab_stops = new TabStopList(stops);
		} else if (0x06 == placeholder_type || 0x00 == placeholder_type) {
			if (single != null && single.isTabStopsSet()) {
				List<TabStop> stops = new ArrayList<TabStop>();
				short num_stops = single.getTabStops().getCount();
				ShortPair[] tab_stops_indexes = single.getTabStops()
						.getPairs();
				for (int i = 0; i != num_stops; ++i) {
					short offset = tab_stops_indexes[i].getFirst();
					TabStop.TabAlignment align = EnumConverter.toTabAlignment(tab_stops_indexes[i]
							.getSecond());
					TabStop stop = new TabStop(offset, align);
					stops.add(stop);
				}
				tab_stops = new TabStopList(stops);
			}
		} else if (0x05 == placeholder_type || 0x07 == placeholder_type
				|| 0x08 == placeholder_type || 0x01 == placeholder_type) {
			// Tab stops are taken as a whole list from one source; stops from the level entry and
			// entry 0 are never merged.
			if (body_character_properties != null
					&& body_character_properties.isTabStopsSet()) {
				List<TabStop> stops = new ArrayList<TabStop>();
				short num_stops = body_character_properties.getTabStops()
						.getCount();
				ShortPair[] tab_stops_indexes = body_character_properties
						.getTabStops().getPairs();
				for (int i = 0; i != num_stops; ++i) {
					short offset = tab_stops_indexes[i].getFirst();
					TabStop.TabAlignment align = EnumConverter.toTabAlignment(tab_stops_indexes[i]
							.getSecond());
					TabStop stop = new TabStop(offset, align);
					stops.add(stop);
				}
				tab_stops = new TabStopList(stops);
			} else if (paragraph_character_properties != null
					&& paragraph_character_properties.isTabStopsSet()) {
				List<TabStop> stops = new ArrayList<TabStop>();
				short num_stops = paragraph_character_properties.getTabStops()
						.getCount();
				ShortPair[] tab_stops_indexes = paragraph_character_properties
						.getTabStops().getPairs();
				for (int i = 0; i != num_stops; ++i) {
					short offset = tab_stops_indexes[i].getFirst();
					TabStop.TabAlignment align = EnumConverter.toTabAlignment(tab_stops_indexes[i]
							.getSecond());
					TabStop stop = new TabStop(offset, align);
					stops.add(stop);
				}
				tab_stops = new TabStopList(stops);
			}
		} else if (0x04 == placeholder_type) {
			if (body_character_properties_subtitle != null
					&& body_character_properties_subtitle.isTabStopsSet()) {
				List<TabStop> stops = new ArrayList<TabStop>();
				short num_stops = body_character_properties_subtitle
						.getTabStops().getCount();
				ShortPair[] tab_stops_indexes = body_character_properties_subtitle
						.getTabStops().getPairs();
				for (int i = 0; i != num_stops; ++i) {
					short offset = tab_stops_indexes[i].getFirst();
					TabStop.TabAlignment align = EnumConverter.toTabAlignment(tab_stops_indexes[i]
							.getSecond());
					TabStop stop = new TabStop(offset, align);
					stops.add(stop);
				}
				tab_stops = new TabStopList(stops);
			} else if (paragraph_character_properties_subtitle != null
					&& paragraph_character_properties_subtitle.isTabStopsSet()) {
				List<TabStop> stops = new ArrayList<TabStop>();
				short num_stops = paragraph_character_properties_subtitle
						.getTabStops().getCount();
				ShortPair[] tab_stops_indexes = paragraph_character_properties_subtitle
						.getTabStops().getPairs();
				for (int i = 0; i != num_stops; ++i) {
					short offset = tab_stops_indexes[i].getFirst();
					TabStop.TabAlignment align = EnumConverter.toTabAlignment(tab_stops_indexes[i]
							.getSecond());
					TabStop stop = new TabStop(offset, align);
					stops.add(stop);
				}
				tab_stops = new TabStopList(stops);
			}
		}
		registry.setProperty(219, tab_stops);

		return registry;
	}

	/**
	 * Converts a stored bullet color through toColor and rewraps its packed value with
	 * Color2.fromRgb; a null from toColor returns fallback unchanged.
	 */
	private Color2 bulletColor(int value, Color2 fallback) {
		// The fully qualified bytes.Color2 is needed because the simple name Color2 refers to the
		// imported property class.
		com.lanrobex.office.powerpoint.bytes.Color2 c = toColor(value);
		return c == null ? fallback : Color2.fromRgb(c.getPacked());
	}

	/**
	 * Transform color.
	 */
	private com.lanrobex.office.powerpoint.bytes.Color2 toColor(int color) {
		// 0xFFFFFFFF is the int −1 and marks no color, so callers keep their fallback.
		if (color == 0xFFFFFFFF) {
			return null;
		} else {
			// The arithmetic shift keeps the sign, so a value with the top bit set gives a
			// negative flags value and is never read as a scheme index: 0xFF000000 gives −1.
			// Example: 0x03000000 gives flags 3 and is replaced by colorSchemeMap.getColor(3),
			// while 0x03000001 fails the lower-bytes test and stays literal. Zero fails color !=
			// 0, so only 0x01000000 through 0x07000000 reach the scheme.
			int flags = color >> 24;

			/*
			 * A value whose lower three bytes are zero and whose top byte lies
			 * in 0..7 is taken from the color scheme.
			 */
			if (color != 0 && color % (256 * 256 * 256) == 0 && flags >= 0
					&& flags <= 7 && colorSchemeMap != null)
				color = colorSchemeMap.getColor(flags);
			// Only red, green and blue are taken from this parsed color into the returned one, so
			// whatever the top byte held is dropped.
			com.lanrobex.office.powerpoint.bytes.Color2 temp = new com.lanrobex.office.powerpoint.bytes.Color2(color, true);
			/* Rebuild the color fully opaque. */
			return new com.lanrobex.office.powerpoint.bytes.Color2(temp.getRed(), temp.getGreen(),
					temp.getBlue(), 0xFF);
		}
	}
}
