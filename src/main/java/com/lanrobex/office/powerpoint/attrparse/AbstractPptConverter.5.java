package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.geometry.PresetShapeProvider;
import com.lanrobex.office.powerpoint.geometry.ShapeAdapter;
import com.lanrobex.office.powerpoint.i.formula.GuideShape;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.RemappedColorScheme;
import com.lanrobex.office.powerpoint.shape.ConnectorShapeBuilder;
import com.lanrobex.office.powerpoint.shape.BlipShapeBuilder;
import com.lanrobex.office.powerpoint.model.shape.text.TextStoreBuilder;
import com.lanrobex.office.powerpoint.property.AbstractPropertyValue;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FillRegistry;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.IntValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.LocaleValue;
import com.lanrobex.office.powerpoint.property.MappedStringValue;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.property.ShapeTypeProperties;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.TabStop;
import com.lanrobex.office.powerpoint.property.TabStopList;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.common.TextBoxEnums;
import com.lanrobex.office.powerpoint.source.SequenceKey;
import com.lanrobex.office.powerpoint.drawingml.model.ColorMapOverride;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextBodyProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextCharacterProperties;
import com.lanrobex.office.powerpoint.xml.drawingml.model.TextParagraphProperties;
import com.lanrobex.office.powerpoint.xml.drawingml.model.TextTabStop;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Converts parsed DrawingML property objects into keyed property registries. The integer keys
 * group by target: 1xx for runs, 2xx for paragraphs, 19xx for text bodies and 200x for transforms.
 * owner, key and cache are handed to every FillConverter, so they must be set before any write
 * method is called.
 */
public abstract class AbstractPptConverter {
	protected PPTContext context;
	public ReferenceCache owner;
	public PartName key;
	protected HashMap<PartName, SequenceKey> cache;

	/**
	 * Copies shape-level properties onto a connector shape: colour mode, transform, geometry, fill
	 * and outline. Each part is skipped when its source node is null. The three overloads differ
	 * only in the builder type and must be kept in step.
	 */
	public void writeGroupProperties(ConnectorShapeBuilder shape,
			ShapeProperties xfrm) {
		if (xfrm.blackWhiteMode != null) {
			shape.setBlackWhiteMode(AttributeParser
					.parseColorMode(xfrm.blackWhiteMode));
		}

		// Rotation and both flips are always written once a transform exists. Offset and extents
		// are added only when their nodes exist. The coordinates are truncated to int, so values
		// beyond int range will not survive.
		if (xfrm.transform2D != null) {
			ShapeTypeProperties rec = new ShapeTypeProperties();
			rec.setProperty(2001,
					new IntValue(xfrm.transform2D.rotation));
			rec.setProperty(2002,
					BooleanValue.valueOf(xfrm.transform2D.flipH));
			rec.setProperty(2003,
					BooleanValue.valueOf(xfrm.transform2D.flipV));

			if (xfrm.transform2D.offset != null) {
				rec.setProperty(2004,
						Measure.of(2, (int) xfrm.transform2D.offset.x));
				rec.setProperty(2005,
						Measure.of(2, (int) xfrm.transform2D.offset.y));
			}

			if (xfrm.transform2D.extents != null) {
				rec.setProperty(2006,
						Measure.of(2, (int) xfrm.transform2D.extents.cx));
				rec.setProperty(2007,
						Measure.of(2, (int) xfrm.transform2D.extents.cy));
			}

			shape.setEffects(rec);
		}

		{
			// 处理geometry节点
			if (xfrm.customGeometry != null) {
				// Custom geometry takes precedence over a preset; if both are present, the preset
				// is ignored.
				GuideShape shapeFormula = convertGeometry(xfrm.customGeometry);
				ShapeAdapter shapeProvider = new ShapeAdapter(shapeFormula);
				shape.setGeometry(shapeProvider);
			} else if (xfrm.presetGeometry != null) {
				// Adjust values are optional. Without them, the preset is built from its name
				// alone, so its built-in default guides apply.
				if (xfrm.presetGeometry.adjustValues != null) {
					HashMap<String, Double> map = new HashMap<String, Double>();
					// Guide names map to their parsed numeric values. If a guide name is repeated,
					// the later value overwrites the earlier one in the map.
					parseAttributes(map, xfrm.presetGeometry.adjustValues.guides);
					MappedStringValue shapeType = new MappedStringValue(
							xfrm.presetGeometry.preset, map);
					PresetShapeProvider presetShape = new PresetShapeProvider(
							shapeType);
					shape.setGeometry(presetShape);
				} else {
					MappedStringValue shapeType = new MappedStringValue(
							xfrm.presetGeometry.preset);
					PresetShapeProvider presetShape = new PresetShapeProvider(
							shapeType);
					shape.setGeometry(presetShape);
				}

			}
		}
		{
			// 处理填充节点
			FillConverter converter = new FillConverter(owner, key,
					cache);
			// A null fill means no fill node was found, and the builder keeps its existing fill.
			PropertyValue2 fill = converter.convertFill(xfrm);
			if (fill != null) {
				shape.setFill(fill);
			}
		}
		{
			// 处理line样式
			if (xfrm.outline != null) {
				TextProperties2 line = LineStyleConverter
						.toLineProperties(xfrm.outline);
				// The line converter may return null; the outline is set only for a non-null
				// result.
				if (line != null) {
					shape.setOutline(line);
				}
			}
		}

	}

	/**
	 * Same steps as the connector overload, applied to a text shape builder.
	 */
	public void writeGroupProperties(TextStoreBuilder shape,
			ShapeProperties xfrm) {
		if (xfrm.blackWhiteMode != null) {
			shape.setBlackWhiteMode(AttributeParser
					.parseColorMode(xfrm.blackWhiteMode));
		}

		if (xfrm.transform2D != null) {
			ShapeTypeProperties rec = new ShapeTypeProperties();
			rec.setProperty(2001,
					new IntValue(xfrm.transform2D.rotation));
			rec.setProperty(2002,
					BooleanValue.valueOf(xfrm.transform2D.flipH));
			rec.setProperty(2003,
					BooleanValue.valueOf(xfrm.transform2D.flipV));

			if (xfrm.transform2D.offset != null) {
				rec.setProperty(2004,
						Measure.of(2, (int) xfrm.transform2D.offset.x));
				rec.setProperty(2005,
						Measure.of(2, (int) xfrm.transform2D.offset.y));
			}

			if (xfrm.transform2D.extents != null) {
				rec.setProperty(2006,
						Measure.of(2, (int) xfrm.transform2D.extents.cx));
				rec.setProperty(2007,
						Measure.of(2, (int) xfrm.transform2D.extents.cy));
			}

			shape.setEffects(rec);
		}

		{
			// 处理geometry节点
			if (xfrm.customGeometry != null) {
				GuideShape shapeFormula = convertGeometry(xfrm.customGeometry);
				ShapeAdapter shapeProvider = new ShapeAdapter(shapeFormula);
				shape.setGeometry(shapeProvider);
			} else if (xfrm.presetGeometry != null) {
				if (xfrm.presetGeometry.adjustValues != null) {
					HashMap<String, Double> map = new HashMap<String, Double>();
					parseAttributes(map, xfrm.presetGeometry.adjustValues.guides);
					MappedStringValue shapeType = new MappedStringValue(
							xfrm.presetGeometry.preset, map);
					PresetShapeProvider presetShape = new PresetShapeProvider(
							shapeType);
					shape.setGeometry(presetShape);
				} else {
					MappedStringValue shapeType = new MappedStringValue(
							xfrm.presetGeometry.preset);
					PresetShapeProvider presetShape = new PresetShapeProvider(
							shapeType);
					shape.setGeometry(presetShape);
				}

			}
		}
		{
			// 处理填充节点
			FillConverter converter = new FillConverter(owner, key,
					cache);
			PropertyValue2 fill = converter.convertFill(xfrm);
			if (fill != null) {
				shape.setFill(fill);
			}
		}
		{
			// 处理line样式
			if (xfrm.outline != null) {
				TextProperties2 line = LineStyleConverter
						.toLineProperties(xfrm.outline);
				if (line != null) {
					shape.setOutline(line);
				}
			}
		}

	}

	/**
	 * Same steps as the connector overload, applied to a picture shape builder.
	 */
	public void writeGroupProperties(BlipShapeBuilder shape,
			ShapeProperties xfrm) {
		if (xfrm.blackWhiteMode != null) {
			shape.setBlackWhiteMode(AttributeParser
					.parseColorMode(xfrm.blackWhiteMode));
		}

		if (xfrm.transform2D != null) {
			ShapeTypeProperties rec = new ShapeTypeProperties();
			rec.setProperty(2001,
					new IntValue(xfrm.transform2D.rotation));
			rec.setProperty(2002,
					BooleanValue.valueOf(xfrm.transform2D.flipH));
			rec.setProperty(2003,
					BooleanValue.valueOf(xfrm.transform2D.flipV));

			if (xfrm.transform2D.offset != null) {
				rec.setProperty(2004,
						Measure.of(2, (int) xfrm.transform2D.offset.x));
				rec.setProperty(2005,
						Measure.of(2, (int) xfrm.transform2D.offset.y));
			}

			if (xfrm.transform2D.extents != null) {
				rec.setProperty(2006,
						Measure.of(2, (int) xfrm.transform2D.extents.cx));
				rec.setProperty(2007,
						Measure.of(2, (int) xfrm.transform2D.extents.cy));
			}

			shape.setEffects(rec);
		}

		{
			// 处理geometry节点
			if (xfrm.customGeometry != null) {
				final GuideShape shapeFormula = convertGeometry(xfrm.customGeometry);
				final ShapeAdapter shapeProvider = new ShapeAdapter(shapeFormula);
				shape.setGeometry(shapeProvider);
			} else if (xfrm.presetGeometry != null) {
				if (xfrm.presetGeometry.adjustValues != null) {
					final HashMap<String, Double> map = new HashMap<String, Double>();
					parseAttributes(map, xfrm.presetGeometry.adjustValues.guides);
					final MappedStringValue shapeType = new MappedStringValue(xfrm.presetGeometry.preset, map);
					final PresetShapeProvider presetShape = new PresetShapeProvider(shapeType);
					shape.setGeometry(presetShape);
				} else {
					final MappedStringValue shapeType2 = new MappedStringValue(xfrm.presetGeometry.preset);
					final PresetShapeProvider presetShape2 = new PresetShapeProvider(shapeType2);
					shape.setGeometry(presetShape2);
				}
			}
		}
		{
			// 处理填充节点
			FillConverter converter = new FillConverter(owner, key,
					cache);
			PropertyValue2 fill = converter.convertFill(xfrm);
			if (fill != null) {
				shape.setFill(fill);
			}
		}
		{
			// 处理line样式
			if (xfrm.outline != null) {
				TextProperties2 line = LineStyleConverter
						.toLineProperties(xfrm.outline);
				if (line != null) {
					shape.setOutline(line);
				}
			}
		}

	}

	/**
	 * Writes run properties into att. Boolean flags are written only when true, and numeric fields
	 * only when non-zero. So false and 0 cannot override an inherited true or non-zero value; they
	 * simply leave the key unset.
	 */
	public void writeCharacterProperties(TextCharacterProperties pFont,
			TextRegistry att) {
		if (pFont.bold) {
			att.setProperty(101,
					BooleanValue.valueOf(pFont.bold));

		}
		if (pFont.complexScriptLanguage != null) {
			att.setProperty(102,
					new LocaleValue(pFont.complexScriptLanguage));
		}
		if (pFont.language != null) {
			att.setProperty(103,
					new LocaleValue(pFont.language));
		}
		if (pFont.fontSize != 0) {
			att.setProperty(104,
					Measure.of(3, pFont.fontSize));
		}
		if (pFont.italic) {
			att.setProperty(105,
					BooleanValue.valueOf(pFont.italic));
		}
		if (pFont.underline) {
			att.setProperty(106,
					BooleanValue.valueOf(pFont.underline));
		}
		if (pFont.dashStyle != null) {
			att.setProperty(110,
					EnumValue.of(AttributeParser.parseLineDashStyle(pFont.dashStyle)));
		}
		if (pFont.strike != null) {
			att.setProperty(113,
					EnumValue.of(AttributeParser.parseStrikeType(pFont.strike)));
		}
		// A superscript or subscript offset of 0 means none and is skipped. Negative values are
		// passed through.
		if (pFont.superSubscript != 0) {
			att.setProperty(115,
					Measure.of(2, pFont.superSubscript));

		}
		if (pFont.capitalization != null) {
			att.setProperty(116,
					EnumValue.of(AttributeParser.parseCapitalization(pFont.capitalization)));
		}
		if (pFont.spacing != 0) {
			att.setProperty(117,
					Measure.of(3, pFont.spacing));
		}
		if (pFont.kerning) {
			att.setProperty(118,
					BooleanValue.valueOf(pFont.kerning));
		}
		if (pFont.kerningFontSize != 0) {
			att.setProperty(119,
					Measure.of(1, pFont.kerningFontSize));
		}
		if (pFont.outlined) {
			att.setProperty(120,
					BooleanValue.valueOf(pFont.outlined));
		}
		if (pFont.shadowed) {
			att.setProperty(121,
					BooleanValue.valueOf(pFont.shadowed));
		}
		if (pFont.embossed) {
			att.setProperty(122,
					BooleanValue.valueOf(pFont.embossed));
		}
		if (pFont.engraved) {
			att.setProperty(123,
					BooleanValue.valueOf(pFont.engraved));
		}
		// The baseline is truncated to int before storing.
		if (pFont.baseline != 0) {
			att.setProperty(124,
					IntValue2.of((int) pFont.baseline));
		}
		if (pFont.action != null) {
			att.setProperty(125,
					new StringValue(pFont.action));
		}
		if (pFont.line != null) {
			TextProperties2 line = LineStyleConverter
					.toLineProperties(pFont.line);
			att.setProperty(108,
					PropertyValue.of(line));
		}
		// A single converter serves both the run fill and the highlight fill below.
		FillConverter converter = new FillConverter(owner, key,
				cache);

		{
			PropertyValue2 fill = converter.convertFill(pFont);
			if (fill != null) {
				att.setProperty(107, fill);
			}
		}
		// An explicit "no highlight line" wins over a highlight line; the NULL line value is
		// stored rather than leaving the key unset, so the absence is recorded as a value.
		if (pFont.noHighlightLine != null) {
			// 置NULL
			att.setProperty(11,
					PropertyValue.of(TextProperties2.NULL));
		} else if (pFont.highlightLine != null) {
			TextProperties2 line = LineStyleConverter
					.toLineProperties(pFont.highlightLine);
			att.setProperty(11,
					PropertyValue.of(line));
		}
		// An explicit "no highlight" wins over a highlight fill and stores the NULL fill value, so
		// the absence is recorded rather than left unset.
		if (pFont.noHighlight != null) {
			att.setProperty(112,
					PropertyValue2.NULL);
		} else if (pFont.highlightFill != null) {
			// Unlike the main fill at 107, a null result here is stored as-is, with no null check.
			PropertyValue2 fill = converter.convertFill(pFont.highlightFill);
			att.setProperty(112, fill);
		}
		// The four font slots (latin, east asian, complex script, symbol) each get their own
		// ShapeProperties3 under keys 126–129.
		if (pFont.latinFont != null) {
			ShapeProperties3 shapeProperties = new ShapeProperties3();
			AttributeParser.writeShapeProperties(pFont.latinFont,
					shapeProperties);
			att.setProperty(126,
					new PropertyValue(shapeProperties));
		}
		if (pFont.eastAsianFont != null) {
			ShapeProperties3 symbol = new ShapeProperties3();
			AttributeParser.writeShapeProperties(pFont.eastAsianFont, symbol);
			att.setProperty(127, new PropertyValue(symbol));
		}
		if (pFont.complexScriptFont != null) {
			ShapeProperties3 symbol = new ShapeProperties3();
			AttributeParser.writeShapeProperties(pFont.complexScriptFont, symbol);
			att.setProperty(128, new PropertyValue(symbol));
		}
		if (pFont.symbolFont != null) {
			ShapeProperties3 symbol = new ShapeProperties3();
			AttributeParser.writeShapeProperties(pFont.symbolFont, symbol);
			att.setProperty(129, new PropertyValue(symbol));
		}
	}

	/**
	 * Writes paragraph properties into the registry. As with runs, 0 and false mean "not given"
	 * and leave the key unset.
	 */
	public void writeParagraphProperties(TextParagraphProperties pProps,
			FillRegistry paragraph) {
		if (pProps.marginLeft != 0) {
			paragraph.setProperty(201,
					Measure.of(2, pProps.marginLeft));
		}
		if (pProps.indentLevel != 0) {
			paragraph.setProperty(202,
					Measure.of(2, pProps.indentLevel));
		}
		if (pProps.outlineLevel != 0) {
			paragraph.setProperty(203,
					IntValue2.of(pProps.outlineLevel));
		}
		if (pProps.indent != 0) {
			paragraph.setProperty(204,
					Measure.of(2, pProps.indent));
		}
		if (pProps.alignment != null) {
			paragraph.setProperty(205,
					EnumValue.of(AttributeParser
							.parseTileAlignment(pProps.alignment)));
		}
		if (pProps.fontSize != 0) {
			paragraph.setProperty(206,
					Measure.of(2, pProps.fontSize));
		}
		if (pProps.snapToGrid) {
			paragraph.setProperty(
					207,
					BooleanValue.valueOf(pProps.snapToGrid));
		}
		if (pProps.rightToLeft) {
			paragraph.setProperty(
					208,
					BooleanValue.valueOf(pProps.rightToLeft));
		}
		if (pProps.baseline != null) {
			paragraph.setProperty(209,
					EnumValue.of(AttributeParser
							.parseBaselineType(pProps.baseline)));
		}
		if (pProps.allowLatin) {
			paragraph.setProperty(
					210,
					BooleanValue.valueOf(pProps.allowLatin));
		}
		if (pProps.allowPunctuation) {
			paragraph.setProperty(
					211,
					BooleanValue.valueOf(pProps.allowPunctuation));
		}

		// Percent is checked before points. If both are present, only the percent is used.
		if (pProps.spaceBefore != null) {
			if (pProps.spaceBefore.percent != null) {
				paragraph.setProperty(
						212,
						Measure.of(1,
								pProps.spaceBefore.percent.value));
			} else if (pProps.spaceBefore.points != null) {
				paragraph.setProperty(
						212,
						Measure.of(3,
								pProps.spaceBefore.points.value));
			}
		}

		if (pProps.spaceAfter != null) {
			if (pProps.spaceAfter.percent != null) {
				paragraph.setProperty(
						213,
						Measure.of(1,
								pProps.spaceAfter.percent.value));
			} else if (pProps.spaceAfter.points != null) {
				paragraph.setProperty(
						213,
						Measure.of(3,
								pProps.spaceAfter.points.value));

			}
		}

		if (pProps.lineSpacing != null) {
			if (pProps.lineSpacing.percent != null) {
				paragraph.setProperty(
						213,
						Measure.of(1,
								pProps.lineSpacing.percent.value));
			} else if (pProps.lineSpacing.points != null) {
				paragraph.setProperty(
						213,
						Measure.of(3,
								pProps.lineSpacing.points.value));
			}
		}

		// Bullet colour, size and font each check a "follow text" marker first. When present, it
		// stores a placeholder (the text colour, a NULL measure or a NULL font) and ignores any
		// explicit value given alongside it.
		if (pProps.bulletColorFollowText != null) {
			paragraph
					.setProperty(
							215,
							Color2
									.fromScheme(ColorScheme.SchemeColor.TextColor));
		} else if (pProps.bulletColor != null) {
			paragraph.setProperty(215,
					ColorTransformFactory.toPaintColor(pProps.bulletColor));
		}

		if (pProps.bulletSizeFollowText != null) {
			paragraph.setProperty(
					216,
					Measure.NULL_VALUE);
		} else if (pProps.bulletSizePercent != null) {
			paragraph.setProperty(
					216,
					Measure.of(1, pProps.bulletSizePercent.value));
		} else if (pProps.bulletSizePoints != null) {
			paragraph.setProperty(
					216,
					Measure.of(3, pProps.bulletSizePoints.value));
		}

		if (pProps.bulletFontFollowText != null) {
			paragraph.setProperty(
					217,
					new PropertyValue(ShapeProperties3.NULL));
		} else if (pProps.bulletFont != null) {
			ShapeProperties3 shapeProperties = new ShapeProperties3();
			AttributeParser.writeShapeProperties(pProps.bulletFont,
					shapeProperties);
			paragraph.setProperty(
					217,
					new PropertyValue(shapeProperties));
		}

		// 自动编号等属性
		if (pProps.noBullet != null) {
			paragraph.setProperty(
					218,
					AbstractPropertyValue.SingletonValue.getInstance());
		} else
		// 特定的编号排列方式，即 至-III，1-9
		if (pProps.autoNumber != null) {
			// A startAt of 0 counts as "not given", so the one-argument form is used. A literal
			// start value of 0 cannot be passed through.
			paragraph
					.setProperty(
							218,
							(pProps.autoNumber.startAt != 0) ? AbstractPropertyValue.EnumPropertyValue
									.of(AttributeParser
											.parseAutoNumberScheme(pProps.autoNumber.scheme),
											pProps.autoNumber.startAt)
									: AbstractPropertyValue.EnumPropertyValue
											.of(AttributeParser
													.parseAutoNumberScheme(pProps.autoNumber.scheme)));
		} else
		// 符号等
		if (pProps.charBullet != null) {
			paragraph.setProperty(
					218,
					AbstractPropertyValue.CharValue.of(pProps.charBullet.character));
		} else
		// 无自动编号的情形
		if (pProps.bulletCleared != null) {
			paragraph.setProperty(
					218,
					Property.NULL_VALUE);
		}

		// An empty tab stop list still stores an empty TabStopList under 219, which differs from
		// leaving the key unset.
		if (pProps.tabStops != null) {
			List<TabStop> tabStops = new ArrayList<TabStop>();
			for (TextTabStop tabStop : pProps.tabStops.items) {
				TabStop.TabAlignment alignment;
				// A tab stop with no alignment defaults to Left.
				if (tabStop.alignment != null)
					alignment = AttributeParser
							.parseTabAlignment(tabStop.alignment);
				else
					alignment = TabStop.TabAlignment.Left;
				tabStops.add(new TabStop(tabStop.position, alignment));
			}
			// Tab stops are sorted before being stored, so document order does not matter. Stops
			// are sorted by TabStop's natural ordering.
			Collections.sort(tabStops);
			paragraph.setProperty(
					219,
					new TabStopList(tabStops));
		}

		// 文本属性中的默认属性
		if (pProps.defaultCharacterProperties != null) {
			// Default run properties are converted with the same rules as explicit runs and nested
			// under key 220 as a separate registry.
			TextRegistry att = new TextRegistry();
			writeCharacterProperties(pProps.defaultCharacterProperties, att);
			paragraph.setProperty(
					220,
					PropertyValue.of(att));
		}
	}

	/**
	 * Writes text body properties; 0 and false again mean "not given".
	 */
	public void writeOutlineProperties(TextBodyProperties pProps,
			ParagraphProperties paragraph) {
		if (pProps.tabStopDistance != 0) {
			paragraph.setProperty(
					1901,
					new IntValue(pProps.tabStopDistance));
		}
		if (pProps.rightToLeft) {
			paragraph.setProperty(
					1902,
					BooleanValue.valueOf(pProps.rightToLeft));
		}
		if (pProps.horizontalOverflow != null) {
			paragraph.setProperty(
					1904,
					EnumValue.of(AttributeParser
							.parseTextOverflow(pProps.horizontalOverflow)));
		}
		if (pProps.verticalOverflow != null) {
			paragraph.setProperty(
					1903,
					EnumValue.of(AttributeParser
							.parseTextOverflow(pProps.verticalOverflow)));
		}
		if (pProps.textDirection != null) {
			paragraph.setProperty(
					1905,
					EnumValue.of(AttributeParser
							.parseTextDirectionDefault(pProps.textDirection)));
		}
		// Only "none" and "square" are recognised; any other wrap value leaves 1906 unset.
		if (pProps.wrap != null) {
			if ("none".equals(pProps.wrap)) {
				paragraph
						.setProperty(
								1906,
								BooleanValue.valueOf(false));
			} else if ("square".equals(pProps.wrap)) {
				paragraph
						.setProperty(
								1906,
								BooleanValue.valueOf(true));
			}
		}
		// Insets are boxed values, so null means absent. An explicit 0 is still written, unlike
		// the int fields, where 0 means absent.
		if (pProps.topInset != null) {
			paragraph.setProperty(
					1907,
					Measure.of(2, pProps.topInset
							.intValue()));
		}
		if (pProps.leftInset != null) {
			paragraph.setProperty(
					1908,
					Measure.of(2, pProps.leftInset
							.intValue()));
		}
		if (pProps.rightInset != null) {
			paragraph.setProperty(
					1909,
					Measure.of(2, pProps.rightInset
							.intValue()));
		}
		if (pProps.bottomInset != null) {
			paragraph.setProperty(
					1909,
					Measure.of(2, pProps.bottomInset
							.intValue()));
		}
		if (pProps.columnCount != 0) {
			paragraph.setProperty(
					1911,
					IntValue2.of(pProps.columnCount));
		}
		if (pProps.columnSpacing != 0) {
			paragraph.setProperty(
					1912,
					Measure.of(2, pProps.columnSpacing));
		}
		if (pProps.rightToLeftColumns) {
			paragraph.setProperty(
					1913,
					BooleanValue.valueOf(pProps.rightToLeftColumns));
		}
		if (pProps.compatible) {
			paragraph.setProperty(1914,
					BooleanValue.valueOf(pProps.compatible));
		}
		if (pProps.anchor != null) {
			paragraph.setProperty(
					1915,
					EnumValue.of(AttributeParser
							.parseAnchorPosition(pProps.anchor)));
		}
		if (pProps.bottomPathGrow) {
			paragraph.setProperty(
					1916,
					BooleanValue.valueOf(pProps.bottomPathGrow));
		}
		if (pProps.rightPathGrow) {
			paragraph.setProperty(
					1918,
					BooleanValue.valueOf(pProps.rightPathGrow));
		}
		if (pProps.forceAntialias) {
			paragraph.setProperty(
					1917,
					BooleanValue.valueOf(pProps.forceAntialias));
		}
		// Auto-fit modes are exclusive: noAutoFit is checked first, then normal, then shape. Only
		// the first present one sets 1919.
		if (pProps.noAutoFit != null) {
			paragraph.setProperty(
					1919,
					EnumValue.of(TextBoxEnums.AutoFitMode.NoFix));
		} else if (pProps.normalAutoFit != null) {
			paragraph.setProperty(
					1919,
					EnumValue.of(TextBoxEnums.AutoFitMode.NormalScaleFix));
			// A scale of 0 is treated as absent and writes nothing.
			if (pProps.normalAutoFit.scaleX != 0) {
				paragraph.setProperty(
						1920,
						FixedValue.of(pProps.normalAutoFit.scaleX));
			}
			if (pProps.normalAutoFit.scaleY != 0) {
				paragraph.setProperty(
						1920,
						FixedValue.of(pProps.normalAutoFit.scaleY));
			}
		} else if (pProps.shapeAutoFit != null) {
			paragraph.setProperty(
					1919,
					EnumValue.of(TextBoxEnums.AutoFitMode.ShapeFix));
		}
	}

	/**
	 * Only overrideColorMapping changes the map, and it replaces every slot. If masterColorMapping
	 * is present, it takes precedence and the map is left untouched, even when an override is also
	 * given.
	 */
	public void writeCellMargins(RemappedColorScheme colorMap,
			ColorMapOverride override) {
		// The master mapping keeps the inherited colours, so nothing is copied.
		if (override.masterColorMapping != null) {
			// do nothing
		} else if (override.overrideColorMapping != null) {
			colorMap.setAccent1(AttributeParser
					.parseThemeColorScheme(override.overrideColorMapping.accent1));
			colorMap.setAccent2(AttributeParser
					.parseThemeColorScheme(override.overrideColorMapping.accent2));
			colorMap.setAccent3(AttributeParser
					.parseThemeColorScheme(override.overrideColorMapping.accent3));
			colorMap.setAccent4(AttributeParser
					.parseThemeColorScheme(override.overrideColorMapping.accent4));
			colorMap.setAccent5(AttributeParser
					.parseThemeColorScheme(override.overrideColorMapping.accent5));
			colorMap.setAccent6(AttributeParser
					.parseThemeColorScheme(override.overrideColorMapping.accent6));
			colorMap.setBackground1(AttributeParser
					.parseThemeColorScheme(override.overrideColorMapping.background1));
			colorMap
					.setBackground2(AttributeParser
							.parseThemeColorScheme(override.overrideColorMapping.background2));
			colorMap.setHyperlink(AttributeParser
					.parseThemeColorScheme(override.overrideColorMapping.hyperlink));
			colorMap
					.setHyperlinkFollowed(AttributeParser
							.parseThemeColorScheme(override.overrideColorMapping.followedHyperlink));
			colorMap.setText1(AttributeParser
					.parseThemeColorScheme(override.overrideColorMapping.text1));
			colorMap.setText2(AttributeParser
					.parseThemeColorScheme(override.overrideColorMapping.text2));
		}
	}
}
