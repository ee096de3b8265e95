/*
 * Translates a parsed line description into a numbered property set. toLineProperties checks each
 * optional attribute of the model and, where present, stores a converted value under a fixed
 * numeric key, mapping short string codes to enum or dash-pattern constants through the parse
 * helpers below. toLinePropertiesDefault runs the same steps but also guarantees a fill entry,
 * using a fixed color when the fill converter yields none. Absent attributes leave their keys
 * unset, except width, which is written every time.
 */
package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.drawingml.model.ArtFillModel;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.IntArrayValue;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.common.CompoundLineType;
import com.lanrobex.office.powerpoint.common.LineEnums.ArrowHead;
import com.lanrobex.office.powerpoint.common.LineEnums.ArrowLength;
import com.lanrobex.office.powerpoint.common.LineEnums.ArrowWidth;
import com.lanrobex.office.powerpoint.common.LineEnums.LineCap;
import com.lanrobex.office.powerpoint.common.LineEnums.LineJoin;
import com.lanrobex.office.powerpoint.common.LineEnums.PenAlignment;

public class LineStyleConverter {
	// Line Style
	// 指定了指定形状的轮廓的特征。
	public static TextProperties2 toLineProperties(ArtFillModel lineStyle) {
		// A new property set per call; nothing is shared between calls.
		TextProperties2 prop = new TextProperties2();
		// The two branches cover every width, so 1801 is always set, and zero is replaced rather
		// than stored: width 12700 stores Measure.of(2, 12700), width 0 stores Measure.of(2,
		// 9545).
		if (lineStyle.width != 0) {
			prop.setProperty(1801, Measure.of(
					2, lineStyle.width));
		}
		else if (lineStyle.width == 0) {
			prop.setProperty(1801, Measure.of(
					2, 9545));
		}
		// An unknown cap code still yields a value, since parseCapStyle falls back to Square.
		if (lineStyle.cap != null) {
			prop.setProperty(1813,
					EnumValue.of(parseCapStyle(lineStyle.cap)));
		}
		if (lineStyle.compoundLine != null) {
			prop.setProperty(1802,
					EnumValue.of(parseCompoundLine(lineStyle.compoundLine)));
		}
		if (lineStyle.alignment != null) {
			prop.setProperty(1814, 
					EnumValue.of(parsePenAlignment(lineStyle.alignment)));
		}
		// Uses the no-argument FillConverter, unlike the readers, which pass owner, key and cache;
		// a null result leaves 1804 unset.
		PropertyValue2 alias = new FillConverter().convertFill(lineStyle);
		if (alias != null) {
			prop.setProperty(1804, alias);
		}
		// A preset dash wins: when presetDash exists but its value is null, no dash key is written
		// and customDash is not consulted.
		if (lineStyle.presetDash != null) {
			if (lineStyle.presetDash.value != null) { // preset dash style.
				prop.setProperty(1803, parseDashStyle(lineStyle.presetDash.value));
			}
		}
		else if (lineStyle.customDash != null) { // custom dash style.
			// Any custom dash stores the same FixedIntArrayValue(null), whatever its contents.
			prop.setProperty(1803, new IntArrayValue.FixedIntArrayValue(null));
		}
		// Join kinds are exclusive in the order round, bevel, miter; a miter join writes its limit
		// under 1812 instead of a join type under 1811.
		if (lineStyle.roundJoin != null) {
			prop.setProperty(1811,
					EnumValue.of(LineJoin.Round));
		}
		else if (lineStyle.bevelJoin != null) {
			prop.setProperty(1811,
					EnumValue.of(LineJoin.Bevel));
		}
		else if (lineStyle.miterJoin != null) {
			prop.setProperty(1812,
					FixedValue.of(lineStyle.miterJoin.limit));
		}
		// Each end attribute is checked on its own, so an end with only a type sets 1805 and
		// nothing for width or length.
		if (lineStyle.headEnd != null) {
			// parseArrowHead returns null for unlisted codes, and that null goes straight into
			// EnumValue.of.
			if (lineStyle.headEnd.type != null) {
				prop.setProperty(1805,
						EnumValue.of(parseArrowHead(lineStyle.headEnd.type)));
			}
			if (lineStyle.headEnd.width != null) {
				prop.setProperty(1807,
						EnumValue.of(parseArrowWidth(lineStyle.headEnd.width)));
			}
			if (lineStyle.headEnd.length != null) {
				prop.setProperty(1806,
						EnumValue.of(parseArrowLength(lineStyle.headEnd.length)));
			}
		}
		// The tail uses its own keys: type 1808, width 1810, length 1809.
		if (lineStyle.tailEnd != null) {
			if (lineStyle.tailEnd.type != null) {
				prop.setProperty(1808,
						EnumValue.of(parseArrowHead(lineStyle.tailEnd.type)));
			}
			if (lineStyle.tailEnd.width != null) {
				prop.setProperty(1810,
						EnumValue.of(parseArrowWidth(lineStyle.tailEnd.width)));
			}
			if (lineStyle.tailEnd.length != null) {
				prop.setProperty(1809,
						EnumValue.of(parseArrowLength(lineStyle.tailEnd.length)));
			}
		}
		return prop;
	}
	
	/**
	 * Same steps and keys as toLineProperties except the fill, which falls back to a fixed
	 * RGB-percent color, so every result holds both 1801 and 1804. A model with width 0, nothing
	 * else set and no convertible fill yields just Measure.of(2, 9545) and that color.
	 */
	public static TextProperties2 toLinePropertiesDefault(ArtFillModel lineStyle) {
		TextProperties2 prop = new TextProperties2();
		if (lineStyle.width != 0) {
			prop.setProperty(1801, Measure.of(
					2, lineStyle.width));
		}
		else if (lineStyle.width == 0) {
			prop.setProperty(1801, Measure.of(
					2, 9545));
		}
		if (lineStyle.cap != null) {
			prop.setProperty(1813,
					EnumValue.of(parseCapStyle(lineStyle.cap)));
		}
		if (lineStyle.compoundLine != null) {
			prop.setProperty(1802,
					EnumValue.of(parseCompoundLine(lineStyle.compoundLine)));
		}
		if (lineStyle.alignment != null) {
			prop.setProperty(1814,
					EnumValue.of(parsePenAlignment(lineStyle.alignment)));
		}
		PropertyValue2 alias = new FillConverter().convertFill(lineStyle);
		if (alias != null) {
			prop.setProperty(1804, alias);
		} else {
			prop.setProperty(1804, new PropertyValue2.ColorReference(Color2.fromRgbPercent(134000000, 134000000, 134000000)));
		}
		if (lineStyle.presetDash != null) {
			if (lineStyle.presetDash.value != null) { // preset dash style.
				prop.setProperty(1803, parseDashStyle(lineStyle.presetDash.value));
			}
		}
		else if (lineStyle.customDash != null) { // custom dash style.
			prop.setProperty(1803, new IntArrayValue.FixedIntArrayValue(null));
		}
		if (lineStyle.roundJoin != null) {
			prop.setProperty(1811,
					EnumValue.of(LineJoin.Round));
		}
		else if (lineStyle.bevelJoin != null) {
			prop.setProperty(1811,
					EnumValue.of(LineJoin.Bevel));
		}
		else if (lineStyle.miterJoin != null) {
			prop.setProperty(1812,
					FixedValue.of(lineStyle.miterJoin.limit));
		}
		if (lineStyle.headEnd != null) {
			if (lineStyle.headEnd.type != null) {
				prop.setProperty(1805,
						EnumValue.of(parseArrowHead(lineStyle.headEnd.type)));
			}
			if (lineStyle.headEnd.width != null) {
				prop.setProperty(1807,
						EnumValue.of(parseArrowWidth(lineStyle.headEnd.width)));
			}
			if (lineStyle.headEnd.length != null) {
				prop.setProperty(1806,
						EnumValue.of(parseArrowLength(lineStyle.headEnd.length)));
			}
		}
		if (lineStyle.tailEnd != null) {
			if (lineStyle.tailEnd.type != null) {
				prop.setProperty(1808,
						EnumValue.of(parseArrowHead(lineStyle.tailEnd.type)));
			}
			if (lineStyle.tailEnd.width != null) {
				prop.setProperty(1810,
						EnumValue.of(parseArrowWidth(lineStyle.tailEnd.width)));
			}
			if (lineStyle.tailEnd.length != null) {
				prop.setProperty(1809,
						EnumValue.of(parseArrowLength(lineStyle.tailEnd.length)));
			}
		}
		return prop;
	}
	
	/**
	 * Null or unrecognized codes give Square, the same as "sq"; "flat" and "rnd" give Flat and
	 * Round.
	 */
	public static LineCap parseCapStyle(String val) {
		LineCap out = LineCap.Square;
		if ("flat".equals(val)) {
			out = LineCap.Flat;
		}
		else if ("rnd".equals(val)) {
			out = LineCap.Round;
		}
		else if ("sq".equals(val)) {
			out = LineCap.Square;
		}
		return out;
	}
	
	/**
	 * Starts from SINGLE_LINE, so an unknown code reads like "sng"; "tri" gives
	 * THIN_THICK_THIN_LINES.
	 */
	public static CompoundLineType parseCompoundLine(String val) {
		CompoundLineType out = CompoundLineType.SINGLE_LINE;
		if ("dbl".equals(val)) {
			out = CompoundLineType.DOUBLE_LINES;
		}
		else if ("sng".equals(val)) {
			out = CompoundLineType.SINGLE_LINE;
		}
		else if ("thickThin".equals(val)) {
			out = CompoundLineType.THICK_THIN_LINES;
		}
		else if ("thinThick".equals(val)) {
			out = CompoundLineType.THIN_THICK_LINES;
		}
		else if ("tri".equals(val)) {
			out = CompoundLineType.THIN_THICK_THIN_LINES;
		}
		return out;
	}
	
	/**
	 * Only "in" yields INSET; every other value, including null, gives CENTER.
	 */
	public static PenAlignment parsePenAlignment(String val) {
		PenAlignment out = PenAlignment.CENTER;
		if ("ctr".equals(val)) {
			out = PenAlignment.CENTER;
		}
		else if ("in".equals(val)) {
			out = PenAlignment.INSET;
		}
		return out;
	}
	
	/**
	 * Each listed name picks one constant, e.g. "lgDashDot" gives TYPE_8_3_1_3 and "sysDot" gives
	 * TYPE_1_1; unknown names and null fall back to TYPE_1, as "solid" does.
	 */
	public static IntArrayValue parseDashStyle(String val) {
		IntArrayValue out = IntArrayValue.TYPE_1;
		if ("dash".equals(val)) {
			out = IntArrayValue.TYPE_4_3;
		}
		else if ("dashDot".equals(val)) {
			out = IntArrayValue.TYPE_4_3_1_3;
		}
		else if ("dot".equals(val)) {
			out = IntArrayValue.TYPE_1_3;
		}
		else if ("lgDash".equals(val)) {
			out = IntArrayValue.TYPE_8_3;
		}
		else if ("lgDashDot".equals(val)) {
			out = IntArrayValue.TYPE_8_3_1_3;
		}
		else if ("lgDashDotDot".equals(val)) {
			out = IntArrayValue.TYPE_8_3_1_3_1_3;
		}
		else if ("solid".equals(val)) {
			out = IntArrayValue.TYPE_1;
		}
		else if ("sysDash".equals(val)) {
			out = IntArrayValue.TYPE_3_1;
		}
		else if ("sysDashDot".equals(val)) {
			out = IntArrayValue.TYPE_3_1_1_1;
		}
		else if ("sysDashDotDot".equals(val)) {
			out = IntArrayValue.TYPE_3_1_1_1_1_1;
		}
		else if ("sysDot".equals(val)) {
			out = IntArrayValue.TYPE_1_1;
		}
		return out;
	}
	
	/**
	 * Gives null rather than a default for null or unlisted codes.
	 */
	public static ArrowHead parseArrowHead(String val) {
		ArrowHead out = null;
		if ("arrow".equals(val)) {
			out = ArrowHead.ARROW;
		}
		else if ("diamond".equals(val)) {
			out = ArrowHead.DIAMOND;
		}
		else if ("none".equals(val)) {
			out = ArrowHead.NONE;
		}
		else if ("oval".equals(val)) {
			out = ArrowHead.OVAL;
		}
		else if ("stealth".equals(val)) {
			out = ArrowHead.STEALTH;
		}
		else if ("triangle".equals(val)) {
			out = ArrowHead.TRIANGLE;
		}
		return out;
	}
	
	/**
	 * Returns ArrowLength constants for "lg", "med" and "sm", null otherwise; the converters store
	 * its result under 1807 and 1810, the keys used for headEnd.width and tailEnd.width.
	 */
	public static ArrowLength parseArrowWidth(String val) {
		ArrowLength out = null;
		if ("lg".equals(val)) {
			out = ArrowLength.Large;
		}
		else if ("med".equals(val)) {
			out = ArrowLength.Medium;
		}
		else if ("sm".equals(val)) {
			out = ArrowLength.Small;
		}
		return out;
	}
	
	/**
	 * Returns ArrowWidth constants for the same three codes, null otherwise; its results go under
	 * 1806 and 1809, the keys used for the end lengths.
	 */
	public static ArrowWidth parseArrowLength(String val) {
		ArrowWidth out = null;
		if ("lg".equals(val)) {
			out = ArrowWidth.Large;
		}
		else if ("med".equals(val)) {
			out = ArrowWidth.Medium;
		}
		else if ("sm".equals(val)) {
			out = ArrowWidth.Small;
		}
		return out;
	}
}
