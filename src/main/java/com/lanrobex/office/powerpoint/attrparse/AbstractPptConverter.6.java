package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.i.formula.GuideShape;
import com.lanrobex.office.powerpoint.drawing2.RemappedColorScheme;
import com.lanrobex.office.powerpoint.chart.axis.AxisLabels;
import com.lanrobex.office.powerpoint.chart.axis.AxisScaler;
import com.lanrobex.office.powerpoint.chart.axis.ConstantScale;
import com.lanrobex.office.powerpoint.chart.axis.ConstantValue;
import com.lanrobex.office.powerpoint.chart.axis.CrossesValue;
import com.lanrobex.office.powerpoint.chart.axis.DisplayUnitScale;
import com.lanrobex.office.powerpoint.chart.axis.LineSeries;
import com.lanrobex.office.powerpoint.chart.axis.RangeSeries;
import com.lanrobex.office.powerpoint.chart.cache.CacheProviderImpl;
import com.lanrobex.office.powerpoint.chart.cache.StringCache;
import com.lanrobex.office.powerpoint.chart.cache.StringData;
import com.lanrobex.office.powerpoint.cache.TextSource;
import com.lanrobex.office.powerpoint.chart.data.ValueReference;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.DoubleValue;
import com.lanrobex.office.powerpoint.property.EffectRegistry;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.ShapeGeometryProperties;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.source.SequenceKey;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.chart.model.CategoryAxis;
import com.lanrobex.office.powerpoint.chart.model.ChartScaling;
import com.lanrobex.office.powerpoint.xml.ooxml.chart.ChartTitle;
import com.lanrobex.office.powerpoint.chart.model.ManualLayout;
import com.lanrobex.office.powerpoint.chart.model.SerAxis;
import com.lanrobex.office.powerpoint.chart.model.ValueAxis;
import com.lanrobex.office.powerpoint.drawingml.model.ColorMap;
import com.lanrobex.office.powerpoint.drawingml.model.GeomGuide;
import com.lanrobex.office.powerpoint.xml.ooxml.drawingml.Geometry;
import com.lanrobex.office.powerpoint.drawingml.model.Path2D;
import com.lanrobex.office.powerpoint.drawingml.model.Path2DArcTo;
import com.lanrobex.office.powerpoint.drawingml.model.Path2DClose;
import com.lanrobex.office.powerpoint.drawingml.model.Path2DCubicBezierTo;
import com.lanrobex.office.powerpoint.drawingml.model.Path2DLineTo;
import com.lanrobex.office.powerpoint.drawingml.model.Path2DMoveTo;
import com.lanrobex.office.powerpoint.drawingml.model.Path2DQuadBezierTo;
import com.lanrobex.office.powerpoint.xml.ooxml.drawingml.PathPoint;
import com.lanrobex.office.powerpoint.drawingml.model.RegularTextRun;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationship;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationships;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractPptConverter {

	protected PPTContext context;

	/**
	 * Returns the target of the first relationship whose id matches, or null when none does. The
	 * id must not be null, because equals is called on it.
	 */
	public String findValue(Relationships rels, String id) {
		for (Relationship rel : rels.relationships) {
			if (id.equals(rel.id)) {
				return rel.target;
			}
		}

		return null;
	}

	protected HashMap<PartName, SequenceKey> cache;

	public ReferenceCache owner;

	public PartName key;

	/**
	 * Builds a GuideShape from a custom geometry. Adjust values are added before guides and the
	 * text rectangle, so the builder receives them first. Paths and their commands are replayed in
	 * document order.
	 */
	public GuideShape convertGeometry(Geometry geom) {
		GuideShape.Builder builder = new GuideShape.Builder();
		if (geom.adjustValueList != null) {
			for (GeomGuide guide : geom.adjustValueList.guides) {
				builder.addAdjustValue(guide.name,
						AttributeParser.parseGuideFormula(guide.formula));
			}
		}
		if (geom.guideList != null) {
			for (GeomGuide guide : geom.guideList.guides) {
				builder.addGuide(guide.name,
						AttributeParser.parseGuideFormula(guide.formula));
			}
		}
		if (geom.textRect != null) {
			builder.setTextRect(
					AttributeParser.parseGuideValue(geom.textRect.left),
					AttributeParser.parseGuideValue(geom.textRect.top),
					AttributeParser.parseGuideValue(geom.textRect.right),
					AttributeParser.parseGuideValue(geom.textRect.bottom));
		}
		// pathList is dereferenced without a null check, so every geometry passed here must carry
		// a path list, even if it is empty.
		for (Path2D p : geom.pathList.paths) {
			builder.newPath();
			builder.setPathWidth(p.width);
			builder.setPathHeight(p.height);
			// Fill is set only when present, so a path without one keeps whatever default the
			// builder gives it.
			if (p.fill != null) {
				builder.setPathFill(AttributeParser.parseColorEffect(p.fill));
			}
			builder.setPathStroke(p.stroke);
			builder.setPathExtrusionOk(p.extrusionOk);
			// Command types not matched below are skipped silently rather than rejected.
			for (ElementNode para : p.commands) {
				if (para instanceof Path2DClose) {
					builder.closePath();
				} else if (para instanceof Path2DMoveTo) {
					Path2DMoveTo e1 = (Path2DMoveTo) para;
					builder.moveTo(AttributeParser.parseGuideValue(e1.point.x),
							AttributeParser.parseGuideValue(e1.point.y));
				} else if (para instanceof Path2DLineTo) {
					Path2DLineTo e2 = (Path2DLineTo) para;
					builder.lineTo(AttributeParser.parseGuideValue(e2.point.x),
							AttributeParser.parseGuideValue(e2.point.y));
				} else if (para instanceof Path2DArcTo) {
					Path2DArcTo e3 = (Path2DArcTo) para;
					builder.arcTo(AttributeParser.parseGuideValue(e3.widthRadius),
							AttributeParser.parseGuideValue(e3.heightRadius),
							AttributeParser.parseGuideValue(e3.startAngle),
							AttributeParser.parseGuideValue(e3.sweepAngle));
				} else if (para instanceof Path2DQuadBezierTo) {
					Path2DQuadBezierTo e4 = (Path2DQuadBezierTo) para;
					// A quadratic segment reads exactly two points: a control point, then the end
					// point. Fewer than two throws IndexOutOfBoundsException.
					List<PathPoint> points = e4.points;
					builder.quadBezierTo(AttributeParser.parseGuideValue(points.get(0).x),
							AttributeParser.parseGuideValue(points.get(0).y),
							AttributeParser.parseGuideValue(points.get(1).x),
							AttributeParser.parseGuideValue(points.get(1).y));
				} else if (para instanceof Path2DCubicBezierTo) {
					Path2DCubicBezierTo e4 = (Path2DCubicBezierTo) para;
					// A cubic segment reads three points: two control points, then the end point.
					// Fewer than three throws.
					List<PathPoint> points = e4.points;
					builder.cubicBezierTo(AttributeParser.parseGuideValue(points.get(0).x),
							AttributeParser.parseGuideValue(points.get(0).y),
							AttributeParser.parseGuideValue(points.get(1).x),
							AttributeParser.parseGuideValue(points.get(1).y),
							AttributeParser.parseGuideValue(points.get(2).x),
							AttributeParser.parseGuideValue(points.get(2).y));
				}
			}
		}

		return builder.build();
	}

	/**
	 * Evaluates each guide formula into the map under the guide's name. A later guide with the
	 * same name overwrites the earlier value.
	 */
	public void parseAttributes(Map<String, Double> map,
			List<GeomGuide> attrValues) {
		for (GeomGuide attr : attrValues) {
			// Tokens are split on single spaces only. A double space yields an empty token that
			// evaluateFormula receives as is.
			String[] formula = attr.formula.split(" ");
			map.put(attr.name, AttributeParser.evaluateFormula(formula));
		}
	}

	/**
	 * Copies only the manual-layout fields that are present into a registry. Absent fields leave
	 * their keys unset rather than zeroed.
	 */
	public EffectRegistry convertTextProperties(ManualLayout layout) {
		EffectRegistry registry = new EffectRegistry();
		if (null != layout.layoutTarget) {
			registry.setProperty(
					3001,
					EnumValue.of(AttributeParser
							.parseLayoutTargetType(layout.layoutTarget.value)));
		}
		if (null != layout.xMode) {
			registry.setProperty(
					3002,
					EnumValue.of(AttributeParser.parseLayoutModeType(layout.xMode.value)));
		}
		if (null != layout.yMode) {
			registry.setProperty(
					3003,
					EnumValue.of(AttributeParser.parseLayoutModeType(layout.yMode.value)));
		}
		if (null != layout.wMode) {
			registry.setProperty(
					3004,
					EnumValue.of(AttributeParser.parseLayoutModeType(layout.wMode.value)));
		}
		if (null != layout.hMode) {
			registry.setProperty(
					3005,
					EnumValue.of(AttributeParser.parseLayoutModeType(layout.hMode.value)));
		}
		if (null != layout.xPosition) {
			registry.setProperty(3006, DoubleValue.of(layout.xPosition.value));
		}
		if (null != layout.yPosition) {
			registry.setProperty(3007, DoubleValue.of(layout.yPosition.value));
		}
		if (null != layout.width) {
			registry.setProperty(3008, DoubleValue.of(layout.width.value));
		}
		if (null != layout.height) {
			registry.setProperty(3009, DoubleValue.of(layout.height.value));
		}
		return registry;
	}

	/**
	 * Builds a value axis. The id, cross-axis id and position are required, because they are read
	 * without null checks. Id values are narrowed to int by the casts.
	 */
	public RangeSeries convertPicture(ValueAxis pictureAxis) {
		RangeSeries.RangeSeriesBuilder builder = new RangeSeries.RangeSeriesBuilder(
				(int) pictureAxis.axisId.value, (int) pictureAxis.crossAxis.value,
				AttributeParser.parseAxisPosition(pictureAxis.axisPosition.value));
		// Scaling is also required; convertEffectProperties dereferences it directly.
		builder.setScaling(new AxisScaler(convertEffectProperties(pictureAxis.scaling)));
		if (null != pictureAxis.delete) {
			builder.setDeleted(pictureAxis.delete.value);
		}
		FillConverter fill = new FillConverter(this.owner, this.key, this.cache);
		// Gridlines that are present but carry no shape properties still appear, using
		// AttributeParser.defaultProperties. Absent gridlines are never set.
		if (null != pictureAxis.majorGridlines) {
			if (null != pictureAxis.majorGridlines.shapeProperties) {
				builder.setMajorGridlines(fill.convertFill(pictureAxis.majorGridlines.shapeProperties));
				if (pictureAxis.majorGridlines.shapeProperties.line != null) {
					builder.setMajorGridlinesLine(LineStyleConverter
							.parseCompoundLine(pictureAxis.majorGridlines.shapeProperties.line));
				}
			} else {
				builder.setMajorGridlines(AttributeParser.defaultProperties);
			}
		}
		if (null != pictureAxis.minorGridlines) {
			if (null != pictureAxis.minorGridlines.shapeProperties) {
				builder.setMinorGridlines(fill.convertFill(pictureAxis.minorGridlines.shapeProperties));
				if (pictureAxis.minorGridlines.shapeProperties.line != null) {
					builder.setMinorGridlinesLine(LineStyleConverter
							.parseCompoundLine(pictureAxis.minorGridlines.shapeProperties.line));
				}
			} else {
				builder.setMinorGridlines(AttributeParser.defaultProperties);
			}
		}
		if (null != pictureAxis.numberFormat) {
			builder.setNumberFormat(pictureAxis.numberFormat.value);
		}
		if (null != pictureAxis.majorTickMark) {
			builder.setMajorTickMark(AttributeParser
					.parseScalingTickMark(pictureAxis.majorTickMark.value));
		}
		if (null != pictureAxis.minorTickMark) {
			builder.setMinorTickMark(AttributeParser
					.parseScalingTickMark(pictureAxis.minorTickMark.value));
		}
		if (null != pictureAxis.tickLabelPosition) {
			builder.setTickLabelPosition(AttributeParser
					.parseScalingTickLabel(pictureAxis.tickLabelPosition.value));
		}
		if (null != pictureAxis.shapeProperties
				&& null != pictureAxis.shapeProperties.line) {
			builder.setAxisLine(LineStyleConverter
					.parseCapStyle(pictureAxis.shapeProperties.line));
		}
		// Only the default run properties of the first paragraph style the axis text. The
		// paragraph list must hold at least one entry when textProperties is present.
		if (null != pictureAxis.textProperties
				&& null != pictureAxis.textProperties.paragraphs.get(0).properties
				&& null != pictureAxis.textProperties.paragraphs.get(0).properties.defaultRunProperties) {
			TextRegistry registry = new TextRegistry();
			writeCharacterProperties(
					pictureAxis.textProperties.paragraphs.get(0).properties.defaultRunProperties, registry);
			builder.setTextProperties(registry);
		}
		// When both crosses and crossesAt are given, the named crossing wins and crossesAt is
		// ignored.
		if (null != pictureAxis.crosses || null != pictureAxis.crossesAt) {
			if (null != pictureAxis.crosses) {
				builder.setCrosses(new CrossesValue(AttributeParser
						.parseAxisCrosses(pictureAxis.crosses.value)));
			} else if (null != pictureAxis.crossesAt) {
				builder.setCrosses(new ConstantValue(pictureAxis.crossesAt.value));
			}
		}
		if (null != pictureAxis.crossBetween) {
			builder.setCrossBetween(EnumValue.of(AttributeParser
					.parseCrossBetween(pictureAxis.crossBetween.value)));
		}
		if (null != pictureAxis.majorUnit) {
			builder.setMajorUnit(DoubleValue.of(pictureAxis.majorUnit.value));
		}
		if (null != pictureAxis.minorUnit) {
			builder.setMinorUnit(DoubleValue.of(pictureAxis.minorUnit.value));
		}
		// A custom display unit takes precedence over a built-in one. When neither is present, no
		// display units are set.
		if (null != pictureAxis.displayUnits) {
			if (null != pictureAxis.displayUnits.customUnit) {
				builder.setDisplayUnits(new ConstantScale(pictureAxis.displayUnits.customUnit.value));
			} else if (null != pictureAxis.displayUnits.builtInUnit) {
				builder.setDisplayUnits(new DisplayUnitScale(AttributeParser
						.parseBuiltUnitType(pictureAxis.displayUnits.builtInUnit.value)));
			}
		}
		return (RangeSeries) builder.build();
	}

	/**
	 * Builds a category axis. It shares the value-axis rules above for required ids, gridline
	 * defaults, first-paragraph text style and crosses precedence.
	 */
	public AxisLabels convertShape(CategoryAxis shapeAxis) {
		AxisLabels.AxisLabelsBuilder builder = new AxisLabels.AxisLabelsBuilder(
				(int) shapeAxis.axisId.value, (int) shapeAxis.crossAxis.value,
				AttributeParser.parseAxisPosition(shapeAxis.axisPosition.value));
		// The scaling element is required here as well.
		builder.setScaling(new AxisScaler(convertEffectProperties(shapeAxis.scaling)));
		if (null != shapeAxis.deleted) {
			builder.setDeleted(shapeAxis.deleted.value);
		}
		FillConverter fill = new FillConverter(this.owner, this.key, this.cache);
		if (null != shapeAxis.majorGridlines) {
			if (null != shapeAxis.majorGridlines.shapeProperties) {
				builder.setMajorGridlines(fill.convertFill(shapeAxis.majorGridlines.shapeProperties));
				if (shapeAxis.majorGridlines.shapeProperties.line != null) {
					builder.setMajorGridlinesLine(LineStyleConverter
							.parseCompoundLine(shapeAxis.majorGridlines.shapeProperties.line));
				}
			} else {
				builder.setMajorGridlines(AttributeParser.defaultProperties);
			}
		}
		if (null != shapeAxis.minorGridlines) {
			if (null != shapeAxis.minorGridlines.shapeProperties) {
				builder.setMinorGridlines(fill.convertFill(shapeAxis.minorGridlines.shapeProperties));
				if (shapeAxis.minorGridlines.shapeProperties.line != null) {
					builder.setMinorGridlinesLine(LineStyleConverter
							.parseCompoundLine(shapeAxis.minorGridlines.shapeProperties.line));
				}
			} else {
				builder.setMinorGridlines(AttributeParser.defaultProperties);
			}
		}
		if (null != shapeAxis.numberFormat) {
			builder.setNumberFormat(shapeAxis.numberFormat.value);
		}
		if (null != shapeAxis.majorTickMark) {
			builder.setMajorTickMark(AttributeParser
					.parseScalingTickMark(shapeAxis.majorTickMark.value));
		}
		if (null != shapeAxis.minorTickMark) {
			builder.setMinorTickMark(AttributeParser
					.parseScalingTickMark(shapeAxis.minorTickMark.value));
		}
		if (null != shapeAxis.tickLabelPosition) {
			builder.setTickLabelPosition(AttributeParser
					.parseScalingTickLabel(shapeAxis.tickLabelPosition.value));
		}
		if (null != shapeAxis.shapeProperties
				&& null != shapeAxis.shapeProperties.line) {
			builder.setAxisLine(LineStyleConverter
					.parseCapStyle(shapeAxis.shapeProperties.line));
		}
		if (null != shapeAxis.textProperties
				&& null != shapeAxis.textProperties.paragraphs.get(0).properties
				&& null != shapeAxis.textProperties.paragraphs.get(0).properties.defaultRunProperties) {
			TextRegistry registry = new TextRegistry();
			writeCharacterProperties(
					shapeAxis.textProperties.paragraphs.get(0).properties.defaultRunProperties, registry);
			builder.setTextProperties(registry);
		}
		// The named crossing takes precedence over crossesAt when both are given.
		if (null != shapeAxis.crosses || null != shapeAxis.crossesAt) {
			if (null != shapeAxis.crosses) {
				builder.setCrosses(new CrossesValue(AttributeParser
						.parseAxisCrosses(shapeAxis.crosses.value)));
			} else if (null != shapeAxis.crossesAt) {
				builder.setCrosses(new ConstantValue(shapeAxis.crossesAt.value));
			}
		}
		if (null != shapeAxis.auto) {
			builder.setAuto(BooleanValue.valueOf(shapeAxis.auto.value));
		}
		if (null != shapeAxis.labelAlignment) {
			builder.setLabelAlignment(EnumValue.of(AttributeParser
					.parseLabelAlignment(shapeAxis.labelAlignment.value)));
		}
		if (null != shapeAxis.labelOffset) {
			// The label offset and skip counts are narrowed to int by the casts.
			builder.setLabelOffset(IntValue2.of((int) shapeAxis.labelOffset.value));
		}
		if (null != shapeAxis.tickLabelSkip) {
			builder.setTickLabelSkip(IntValue2.of((int) shapeAxis.tickLabelSkip.value));
		}
		if (null != shapeAxis.tickMarkSkip) {
			builder.setTickMarkSkip(IntValue2.of((int) shapeAxis.tickMarkSkip.value));
		}
		if (null != shapeAxis.noMultiLevelLabels) {
			builder.setNoMultiLevelLabels(BooleanValue.valueOf(shapeAxis.noMultiLevelLabels.value));
		}
		return (AxisLabels) builder.build();
	}

	/**
	 * Copies the log base, orientation, max and min only when each is present. A missing bound
	 * stays unset so the axis can choose its own.
	 */
	public ShapeGeometryProperties convertEffectProperties(ChartScaling scaling) {
		ShapeGeometryProperties properties = new ShapeGeometryProperties();
		if (null != scaling.logBase) {
			properties.setProperty(3301, DoubleValue.of(scaling.logBase.value));
		}
		if (null != scaling.orientation) {
			properties.setProperty(
					3302,
					EnumValue.of(AttributeParser
							.parseScalingOrientation(scaling.orientation.value)));
		}
		if (null != scaling.max) {
			properties.setProperty(3303, DoubleValue.of(scaling.max.value));
		}
		if (null != scaling.min) {
			properties.setProperty(3304, DoubleValue.of(scaling.min.value));
		}
		return properties;
	}

	/**
	 * Builds a series axis. Id, cross-axis id, position and scaling are all required. Gridline
	 * lines here go through parseCapStyle.
	 */
	public LineSeries convertLine(SerAxis lineAxis) {
		LineSeries.LineSeriesBuilder builder = new LineSeries.LineSeriesBuilder(
				(int) lineAxis.axId.value, (int) lineAxis.crossAx.value,
				AttributeParser.parseAxisPosition(lineAxis.axPos.value));
		builder.setScaling(new AxisScaler(convertEffectProperties(lineAxis.scaling)));
		if (null != lineAxis.delete) {
			builder.setDeleted(lineAxis.delete.value);
		}
		FillConverter fill = new FillConverter(this.owner, this.key, this.cache);
		if (null != lineAxis.majorGridlines) {
			if (null != lineAxis.majorGridlines.shapeProperties) {
				builder.setMajorGridlines(fill.convertFill(lineAxis.majorGridlines.shapeProperties));
				if (lineAxis.majorGridlines.shapeProperties.line != null) {
					builder.setMajorGridlinesLine(LineStyleConverter
							.parseCapStyle(lineAxis.majorGridlines.shapeProperties.line));
				}
			} else {
				builder.setMajorGridlines(AttributeParser.defaultProperties);
			}
		}
		if (null != lineAxis.minorGridlines) {
			if (null != lineAxis.minorGridlines.shapeProperties) {
				builder.setMinorGridlines(fill.convertFill(lineAxis.minorGridlines.shapeProperties));
				if (lineAxis.minorGridlines.shapeProperties.line != null) {
					builder.setMinorGridlinesLine(LineStyleConverter
							.parseCapStyle(lineAxis.minorGridlines.shapeProperties.line));
				}
			} else {
				builder.setMinorGridlines(AttributeParser.defaultProperties);
			}
		}
		if (null != lineAxis.numFmt) {
			builder.setNumberFormat(lineAxis.numFmt.value);
		}
		if (null != lineAxis.majorTickMark) {
			builder.setMajorTickMark(AttributeParser
					.parseScalingTickMark(lineAxis.majorTickMark.value));
		}
		if (null != lineAxis.minorTickMark) {
			builder.setMinorTickMark(AttributeParser
					.parseScalingTickMark(lineAxis.minorTickMark.value));
		}
		if (null != lineAxis.tickLblPos) {
			builder.setTickLabelPosition(AttributeParser
					.parseScalingTickLabel(lineAxis.tickLblPos.value));
		}
		if (null != lineAxis.spPr && null != lineAxis.spPr.line) {
			builder.setAxisLine(LineStyleConverter.parseCapStyle(lineAxis.spPr.line));
		}
		// As with the other axes, only the first paragraph's default run properties are used, and
		// txPr must hold at least one paragraph.
		if (null != lineAxis.txPr && null != lineAxis.txPr.paragraphs.get(0).properties
				&& null != lineAxis.txPr.paragraphs.get(0).properties.defaultRunProperties) {
			TextRegistry registry = new TextRegistry();
			writeCharacterProperties(
					lineAxis.txPr.paragraphs.get(0).properties.defaultRunProperties, registry);
			builder.setTextProperties(registry);
		}
		// A named crossing beats crossesAt when both are given.
		if (null != lineAxis.crosses || null != lineAxis.crossesAt) {
			if (null != lineAxis.crosses) {
				builder.setCrosses(new CrossesValue(AttributeParser
						.parseAxisCrosses(lineAxis.crosses.value)));
			} else if (null != lineAxis.crossesAt) {
				builder.setCrosses(new ConstantValue(lineAxis.crossesAt.value));
			}
		}
		if (null != lineAxis.tickLblSkip) {
			builder.setTickLabelSkip(IntValue2.of((int) lineAxis.tickLblSkip.value));
		}
		if (null != lineAxis.tickMarkSkip) {
			builder.setTickMarkSkip(IntValue2.of((int) lineAxis.tickMarkSkip.value));
		}
		return (LineSeries) builder.build();
	}

	/**
	 * Builds a chart title. A string reference takes precedence over rich text; rich text is
	 * consulted only when no reference exists. Layout and overlay are applied independently of
	 * which text source was used.
	 */
	public com.lanrobex.office.powerpoint.model.chart.axis.ChartTitle convertTextRun(
			ChartTitle chartTitle, PartName external) {
		com.lanrobex.office.powerpoint.model.chart.axis.ChartTitle.ChartTitleBuilder builder = new com.lanrobex.office.powerpoint.model.chart.axis.ChartTitle.ChartTitleBuilder();
		ValueReference reference;
		if (null != chartTitle.text) {
			if (null != chartTitle.text.stringReference) {
				// resolveFile runs before the reference is built, for its effect on the external
				// part.
				resolveFile(external);
				String absolutePath = chartTitle.text.stringReference.formula.value;
				if (null != chartTitle.text.stringReference.stringCache) {
					StringCache providerCache = new StringCache();
					// Cached strings are stored under each point's own index, not its list
					// position. Sparse indices such as 0 and 3 stay at 0 and 3, and a repeated
					// index keeps the last value.
					for (int i = 0; i < chartTitle.text.stringReference.stringCache.points.size(); i++) {
						StringData data = new StringData(
								chartTitle.text.stringReference.stringCache.points.get(i).value.value);
						providerCache.put(
								(int) chartTitle.text.stringReference.stringCache.points.get(i).index, data);
					}
					CacheProviderImpl provider = new CacheProviderImpl<>(
							providerCache);
					reference = new ValueReference(null, absolutePath, provider);
				} else {
					// Without a cache, the reference carries only the formula text.
					reference = new ValueReference(null, absolutePath);
				}
				builder.setTextSource((TextSource) reference);
			} else if (null != chartTitle.text.richText
					&& chartTitle.text.richText.paragraphs.get(0).runs.size() != 0
					&& chartTitle.text.richText.paragraphs.get(0).runs.get(0) instanceof RegularTextRun) {
				RegularTextRun textRun = (RegularTextRun) chartTitle.text.richText.paragraphs
						.get(0).runs.get(0);
				// Run properties are optional. The text value is read regardless and must be
				// present.
				if (null != textRun.runProperties) {
					TextRegistry registry = new TextRegistry();
					writeCharacterProperties(
							textRun.runProperties, registry);
					builder.setTextProperties(registry);
				}
				builder.setText(textRun.text.value);
			}
		}
		// The layout is applied only when a manual layout is present.
		if (null != chartTitle.layout && null != chartTitle.layout.manualLayout) {
			builder.setLayout(convertTextProperties(chartTitle.layout.manualLayout));
		}
		if (null != chartTitle.overlay) {
			builder.setOverlay(BooleanValue.valueOf(chartTitle.overlay.value));
		}
		return builder.build();
	}

	/**
	 * Copies all twelve color-map slots into the scheme, each parsed independently. Every slot is
	 * overwritten on each call, so a missing entry is passed to parseThemeColorScheme as is.
	 */
	public void writeBorders(RemappedColorScheme colorScheme, ColorMap colorMap) {
		colorScheme.setAccent1(AttributeParser
				.parseThemeColorScheme(colorMap.accent1));
		colorScheme.setAccent2(AttributeParser
				.parseThemeColorScheme(colorMap.accent2));
		colorScheme.setAccent3(AttributeParser
				.parseThemeColorScheme(colorMap.accent3));
		colorScheme.setAccent4(AttributeParser
				.parseThemeColorScheme(colorMap.accent4));
		colorScheme.setAccent5(AttributeParser
				.parseThemeColorScheme(colorMap.accent5));
		colorScheme.setAccent6(AttributeParser
				.parseThemeColorScheme(colorMap.accent6));
		colorScheme.setBackground1(AttributeParser
				.parseThemeColorScheme(colorMap.background1));
		colorScheme.setBackground2(AttributeParser
				.parseThemeColorScheme(colorMap.background2));
		colorScheme.setHyperlink(AttributeParser
				.parseThemeColorScheme(colorMap.hyperlink));
		// The followed-hyperlink slot maps to setHyperlinkFollowed, whose name is ordered
		// differently from the field.
		colorScheme.setHyperlinkFollowed(AttributeParser
				.parseThemeColorScheme(colorMap.followedHyperlink));
		colorScheme.setText1(AttributeParser
				.parseThemeColorScheme(colorMap.text1));
		colorScheme.setText2(AttributeParser
				.parseThemeColorScheme(colorMap.text2));
	}
}
