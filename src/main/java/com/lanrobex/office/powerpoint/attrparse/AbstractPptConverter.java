/*
 * Converts parsed presentation markup (shapes, text bodies, tables, math, custom geometry and
 * charts) into the application's property registries and shape builders. appendShapes is the hub.
 * It walks a node list in order and dispatches on the node's type. For each shape it takes a
 * SequenceKey from a generator named ownerClass plus ownerName + "Shape", fills a builder through
 * the write* and convert* helpers, and adds the built child to the parent group builder. Group
 * nodes recurse through createShapeEntry, writeShapeProperties and back into appendShapes. Text
 * goes into a store's reader, and span, paragraph, cell and row registries are inserted at the
 * offset of the last character appended. Every helper reads the shared part-level fields (context,
 * owner, key, cache, partStore), so the constructor chosen decides which paths can run.
 */
package com.lanrobex.office.powerpoint.attrparse;

import com.google.common.base.Preconditions;

import android.util.Log;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.shape.ShapeFormat;
import com.lanrobex.office.powerpoint.property.FillRegistry;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.source.GeneratorRegistry;
import com.lanrobex.office.powerpoint.source.SequenceKey;
import com.lanrobex.office.powerpoint.drawingml.model.TextListStyle;
import com.lanrobex.office.powerpoint.model.GroupShape;
import java.util.HashMap;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.AccentHandler;
import com.lanrobex.office.powerpoint.math.BarElement;
import com.lanrobex.office.powerpoint.math.BorderBoxElement;
import com.lanrobex.office.powerpoint.math.BoxElement;
import com.lanrobex.office.powerpoint.math.Delimiter;
import com.lanrobex.office.powerpoint.math.EquationArray;
import com.lanrobex.office.powerpoint.math.Fraction;
import com.lanrobex.office.powerpoint.math.Function;
import com.lanrobex.office.powerpoint.math.GroupCharacter;
import com.lanrobex.office.powerpoint.math.LimitUpperElement;
import com.lanrobex.office.powerpoint.math.MathArg;
import com.lanrobex.office.powerpoint.math.LimitLowerElement;
import com.lanrobex.office.powerpoint.math.MatrixColumnElement;
import com.lanrobex.office.powerpoint.math.MatrixElement;
import com.lanrobex.office.powerpoint.math.MatrixRowElement;
import com.lanrobex.office.powerpoint.math.NaryElement;
import com.lanrobex.office.powerpoint.math.Phantom;
import com.lanrobex.office.powerpoint.math.PreScriptHandler;
import com.lanrobex.office.powerpoint.math.RadicalHandler;
import com.lanrobex.office.powerpoint.math.RunHandler;
import com.lanrobex.office.powerpoint.math.SubScriptHandler;
import com.lanrobex.office.powerpoint.math.SubSupScriptHandler;
import com.lanrobex.office.powerpoint.math.SuperScriptHandler;
import com.lanrobex.office.powerpoint.math.TextElement;
import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.ItemRow;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.animation.TextRunList;
import com.lanrobex.office.powerpoint.math2.AccentProperties;
import com.lanrobex.office.powerpoint.math2.LimitProperties;
import com.lanrobex.office.powerpoint.math2.BorderBoxProperties;
import com.lanrobex.office.powerpoint.math2.DelimiterProperties;
import com.lanrobex.office.powerpoint.math2.EqArrayProperties;
import com.lanrobex.office.powerpoint.math2.FractionProperties;
import com.lanrobex.office.powerpoint.math2.GroupCharProperties;
import com.lanrobex.office.powerpoint.math2.MathAccent;
import com.lanrobex.office.powerpoint.math2.MathFraction;
import com.lanrobex.office.powerpoint.math2.MathMatrix;
import com.lanrobex.office.powerpoint.math2.MathNary;
import com.lanrobex.office.powerpoint.math2.MathOMathWrapper;
import com.lanrobex.office.powerpoint.math2.MathPhantom;
import com.lanrobex.office.powerpoint.math2.MathSubSup;
import com.lanrobex.office.powerpoint.math2.MathRadical;
import com.lanrobex.office.powerpoint.math2.MathScriptAlign;
import com.lanrobex.office.powerpoint.math2.MathSubscript;
import com.lanrobex.office.powerpoint.math2.MathSuperscript;
import com.lanrobex.office.powerpoint.math2.MatrixColumn;
import com.lanrobex.office.powerpoint.math2.MatrixRow;
import com.lanrobex.office.powerpoint.math2.OperatorProperties;
import com.lanrobex.office.powerpoint.math2.SubSupProperties;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.LongValue;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import java.util.ArrayList;
import java.util.List;
import com.lanrobex.office.powerpoint.chart.axis.AxisLabels;
import com.lanrobex.office.powerpoint.chart.axis.ItemTable;
import com.lanrobex.office.powerpoint.chart.axis.RangeSeries;
import com.lanrobex.office.powerpoint.shape.BlipShape;
import com.lanrobex.office.powerpoint.shape.ConnectorShape;
import com.lanrobex.office.powerpoint.shape.ObjectShape;
import com.lanrobex.office.powerpoint.shape.TableTextStore;
import com.lanrobex.office.powerpoint.shape.TextStore;
import com.lanrobex.office.powerpoint.animation.ElementGroup;
import com.lanrobex.office.powerpoint.chart.model.CategoryAxis;
import com.lanrobex.office.powerpoint.chart.model.RelId;
import com.lanrobex.office.powerpoint.chart.model.ChartSpace;
import com.lanrobex.office.powerpoint.chart.model.SerAxis;
import com.lanrobex.office.powerpoint.chart.model.ValueAxis;
import com.lanrobex.office.powerpoint.slidecontent.ContentPart;
import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;
import com.lanrobex.office.powerpoint.drawingml.model.RegularTextRun;
import com.lanrobex.office.powerpoint.drawingml.model.Table;
import com.lanrobex.office.powerpoint.drawingml.model.TextCharacterProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextField;
import com.lanrobex.office.powerpoint.drawingml.model.TextLineBreak;
import com.lanrobex.office.powerpoint.drawingml.model.GraphicalObjectFrameLocking;
import com.lanrobex.office.powerpoint.drawingml.base.inkml.Ink;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;
import com.lanrobex.office.powerpoint.model.ConnectorParser;
import com.lanrobex.office.powerpoint.model.GraphicFrame;
import com.lanrobex.office.powerpoint.model.Picture;
import com.lanrobex.office.powerpoint.model.Shape2;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationship;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationships;
import com.lanrobex.office.powerpoint.source.GeneratorRegistry.GeneratorKey;
import com.lanrobex.office.powerpoint.source.GeneratorRegistry.SequenceGenerator;
import com.lanrobex.office.powerpoint.property.GroupRegistry;
import com.lanrobex.office.powerpoint.property.IntValue;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.ShapeTypeProperties;
import com.lanrobex.office.powerpoint.property.TextBodyProperties;
import com.lanrobex.office.powerpoint.common.TextRunKind;
import com.lanrobex.office.powerpoint.view.chart.AxisBarChart;
import com.lanrobex.office.powerpoint.view.chart.BulletSize;
import com.lanrobex.office.powerpoint.view.chart.BulletSpec;
import com.lanrobex.office.powerpoint.view.chart.ChartPoint;
import com.lanrobex.office.powerpoint.view.chart.ChartSeries;
import com.lanrobex.office.powerpoint.view.chart.Bar3DChart;
import com.lanrobex.office.powerpoint.view.chart.ChartGroup;
import com.lanrobex.office.powerpoint.view.chart.CycleLabelNode;
import com.lanrobex.office.powerpoint.view.chart.PieChart;
import com.lanrobex.office.powerpoint.view.chart.TypedChartElement;
import com.lanrobex.office.powerpoint.fonttype.ScriptType;
import com.lanrobex.office.powerpoint.shape.StyledElement;
import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.slidecontent.AlternateContent;
import com.lanrobex.office.powerpoint.slidecontent.Choice;
import com.lanrobex.office.powerpoint.drawingml.model.FontReference;
import com.lanrobex.office.powerpoint.drawingml.model.GroupLocking;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeStyle;
import com.lanrobex.office.powerpoint.drawingml.model.StyleMatrixReference;
import com.lanrobex.office.powerpoint.drawingml.model.TableCell;
import com.lanrobex.office.powerpoint.drawingml.model.TableCol;
import com.lanrobex.office.powerpoint.drawingml.model.TableGrid;
import com.lanrobex.office.powerpoint.drawingml.model.TableProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TableRow;
import com.lanrobex.office.powerpoint.drawingml.model.TextParagraph;
import com.lanrobex.office.powerpoint.model.Placeholder;
import com.lanrobex.office.powerpoint.property.BlipProperties;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.ConnectorProperties;
import com.lanrobex.office.powerpoint.property.ConstantSource;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.ProvidedValue;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.property.ValueProvider;
import com.lanrobex.office.powerpoint.common.MergeState;
import com.lanrobex.office.powerpoint.common.TextBoxEnums;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import com.lanrobex.office.powerpoint.geometry.PresetShapeProvider;
import com.lanrobex.office.powerpoint.geometry.ShapeAdapter;
import com.lanrobex.office.powerpoint.i.formula.GuideShape;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.RemappedColorScheme;
import com.lanrobex.office.powerpoint.shape.ConnectorShape.ConnectorShapeBuilder;
import com.lanrobex.office.powerpoint.shape.BlipShape.BlipShapeBuilder;
import com.lanrobex.office.powerpoint.property.AbstractPropertyValue;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.LocaleValue;
import com.lanrobex.office.powerpoint.property.MappedStringValue;
import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.Property;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.property.TabStop;
import com.lanrobex.office.powerpoint.property.TabStopList;
import com.lanrobex.office.powerpoint.drawingml.model.ColorMapOverride;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextParagraphProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextTabStop;
import java.util.Collections;
import com.lanrobex.office.powerpoint.chart.axis.AxisScaler;
import com.lanrobex.office.powerpoint.chart.axis.ConstantScale;
import com.lanrobex.office.powerpoint.chart.axis.ConstantValue;
import com.lanrobex.office.powerpoint.chart.axis.CrossesValue;
import com.lanrobex.office.powerpoint.chart.axis.DisplayUnitScale;
import com.lanrobex.office.powerpoint.chart.axis.LineSeries;
import com.lanrobex.office.powerpoint.chart.cache.CacheProviderImpl;
import com.lanrobex.office.powerpoint.chart.cache.StringCache;
import com.lanrobex.office.powerpoint.chart.cache.StringData;
import com.lanrobex.office.powerpoint.cache.TextSource;
import com.lanrobex.office.powerpoint.chart.data.ValueReference;
import com.lanrobex.office.powerpoint.property.DoubleValue;
import com.lanrobex.office.powerpoint.property.EffectRegistry;
import com.lanrobex.office.powerpoint.property.ShapeGeometryProperties;
import com.lanrobex.office.powerpoint.chart.model.ChartScaling;
import com.lanrobex.office.powerpoint.chart.model.ChartTitle;
import com.lanrobex.office.powerpoint.chart.model.ManualLayout;
import com.lanrobex.office.powerpoint.chart.model.SerAxis;
import com.lanrobex.office.powerpoint.drawingml.model.ColorMap;
import com.lanrobex.office.powerpoint.drawingml.model.GeomGuide;
import com.lanrobex.office.powerpoint.drawingml.model.CustomGeometry2D;
import com.lanrobex.office.powerpoint.drawingml.model.Path2D;
import com.lanrobex.office.powerpoint.drawingml.model.Path2DArcTo;
import com.lanrobex.office.powerpoint.drawingml.model.Path2DClose;
import com.lanrobex.office.powerpoint.drawingml.model.Path2DCubicBezierTo;
import com.lanrobex.office.powerpoint.drawingml.model.Path2DLineTo;
import com.lanrobex.office.powerpoint.drawingml.model.Path2DMoveTo;
import com.lanrobex.office.powerpoint.drawingml.model.Path2DQuadBezierTo;
import com.lanrobex.office.powerpoint.drawingml.model.AdjPoint2D;
import java.util.Map;
import com.lanrobex.office.powerpoint.chart.cache.CacheProvider;
import com.lanrobex.office.powerpoint.chart.cache.NumberCache;
import com.lanrobex.office.powerpoint.chart.cache.NumberData;
import com.lanrobex.office.powerpoint.chart.cache.StringDataCache;
import com.lanrobex.office.powerpoint.chart.cache.StringLiteralCache;
import com.lanrobex.office.powerpoint.chart.data.NumberReference;
import com.lanrobex.office.powerpoint.chart.model.BarSeries;
import com.lanrobex.office.powerpoint.chart.model.NumData;
import com.lanrobex.office.powerpoint.chart.model.PieSeries;
import com.lanrobex.office.powerpoint.chart.model.SeriesText;
import com.lanrobex.office.powerpoint.chart.SeriesRenderer;
import com.lanrobex.office.powerpoint.chart.axis.ItemEntry;
import com.lanrobex.office.powerpoint.chart.axis.SeriesCollection;
import com.lanrobex.office.powerpoint.chart.model.BarChart;
import com.lanrobex.office.powerpoint.chart.model.DataPointElement;
import com.lanrobex.office.powerpoint.chart.model.Legend;
import com.lanrobex.office.powerpoint.chart.model.LineChart;
import com.lanrobex.office.powerpoint.chart.model.OfPieChart;
import com.lanrobex.office.powerpoint.chart.model.Pie3DChart;
import com.lanrobex.office.powerpoint.chart.model.UnsignedIntElement;
import com.lanrobex.office.powerpoint.cache.FileBytesEntity;
import java.io.File;

/**
 * Concrete subclasses only have to supply loadFromStorage; every other method works from the
 * part-level fields below plus its own arguments, and creates fresh registries and builders on
 * each call.
 */
public abstract class AbstractPptConverter {

	/**
	 * ownerClass and ownerName together name the generators: GeneratorKey.of(ownerClass, ownerName
	 * + "Shape") for shape keys and GeneratorKey.of(ownerClass, ownerName) for picture
	 * relationship ids. The constructors that omit them leave both null, and string concatenation
	 * then turns the shape generator name into "nullShape".
	 */
	protected Class<?> ownerClass;
	protected String ownerName;
	/**
	 * Supplies the generator registry through getCache() for every id allocation, is passed to
	 * every builder's build call, and is the resolver that later maps a table style UUID to a
	 * master through getMaster.
	 */
	protected PPTContext context;

	public PlainGroupShape shape;
	
	public ShapeFormat background;
	
	/**
	 * Relationship holder of the part being converted. Its getStream() is cast to Relationships
	 * whenever a content part or chart frame's relationship id must be resolved, and it is handed
	 * to every FillConverter created here.
	 */
	public ReferenceCache owner;
	
	/**
	 * Name of the part being converted. Its getPath() is the base directory against which relative
	 * relationship targets are turned into PartName values, and it also goes to every
	 * FillConverter.
	 */
	public PartName key;
	
	/**
	 * Passed unchanged to every FillConverter this class constructs; this class never reads or
	 * writes the map itself.
	 */
	protected HashMap<PartName, SequenceKey> cache;
	
	/**
	 * Set only by the seven-argument constructor. Content parts, chart frames, chart relationship
	 * lookups and resolveFile all call partStore.get or contains, so those paths need a converter
	 * built with that constructor, or they fail on a null field.
	 */
	protected EntityStore partStore;
	
	/**
	 * Sets everything except partStore, which stays null; a converter made this way can handle
	 * shapes, pictures, groups and tables but not content parts or charts.
	 */
	public AbstractPptConverter(PPTContext context, 
			Class<?> ownerClass,
			final String ownerName,
			PartName key,
			ReferenceCache owner,
			HashMap<PartName, SequenceKey> cache) {
		this.context = context;
		this.ownerClass = ownerClass;
		this.ownerName = ownerName;
		this.key = key;
		this.owner = owner;
		this.cache = cache;
	}
	
	/**
	 * The only constructor that sets partStore, so it is the one needed when the node list may
	 * contain ink content parts or chart graphic frames.
	 */
	public AbstractPptConverter(PPTContext context, 
			Class<?> ownerClass,
			final String ownerName,
			PartName key,
			ReferenceCache owner,
			HashMap<PartName, SequenceKey> cache,
			EntityStore partStore) {
		this.context = context;
		this.ownerClass = ownerClass;
		this.ownerName = ownerName;
		this.key = key;
		this.owner = owner;
		this.cache = cache;
		this.partStore = partStore;
	}
	
	/**
	 * Leaves ownerClass and ownerName null, so shape keys for this converter are generated under a
	 * null class and the name "nullShape".
	 */
	public AbstractPptConverter(PPTContext context,
			PartName key, ReferenceCache owner,
			HashMap<PartName, SequenceKey> cache) {
		this.context = context;
		this.key = key;
		this.owner = owner;
		this.cache = cache;
	}

	/**
	 * Leaves owner and cache null; every FillConverter created later receives those nulls, and
	 * relationship lookups through owner.getStream() would fail.
	 */
	public AbstractPptConverter(PPTContext context,
			Class<?> ownerClass, String ownerName, PartName key) {
		this.context = context;
		this.ownerClass = ownerClass;
		this.ownerName = ownerName;
		this.key = key;
	}

	/**
	 * Leaves key and cache null; key.getPath() is needed to resolve relationship targets, so
	 * content parts and charts need a converter built with another constructor.
	 */
	public AbstractPptConverter(PPTContext context,
			Class<?> ownerClass, String ownerName, ReferenceCache owner) {
		this.context = context;
		this.ownerClass = ownerClass;
		this.ownerName = ownerName;
		this.owner = owner;
	}

	/**
	 * Only the context is set; all id generation then uses a null owner class and the name
	 * "nullShape".
	 */
	public AbstractPptConverter(PPTContext context) {
		this.context = context;
	}

	/**
	 * Leaves every field null, including context, so any method that allocates an id or builds a
	 * shape fails until the fields are assigned.
	 */
	@Deprecated
	public AbstractPptConverter() {}
	
	/**
	 * Returns the generator registered for the key, registering a new one first if none exists.
	 */
	protected GeneratorRegistry.SequenceGenerator getCacheEntry(GeneratorRegistry.GeneratorKey key) {
		// The registry is shared through the context, so generators registered here are visible to
		// every converter that uses the same context and key.
		GeneratorRegistry registry = context.getCache();
		GeneratorRegistry.SequenceGenerator gen = registry.getGenerator(key);
		if (gen == null) {
			// New generators start counting at 0L; the same starting value is used by all the
			// inline registrations in appendShapes and createShapeEntry.
			registry.register(key, new GeneratorRegistry.SequenceGenerator(0L));
			// Reads the generator back after registering it instead of reusing the new object;
			// checkNotNull throws NullPointerException if register did not store it under this
			// key.
			gen = Preconditions.checkNotNull(registry.getGenerator(key));
		}
		return gen;
	}
	
	/**
	 * Produces the group shape for a top-level group element, taking the group's key from the same
	 * shape generator that appendShapes uses for its children.
	 */
	public PlainGroupShape createShape(GroupShape group) {
		GeneratorRegistry.GeneratorKey key = GeneratorRegistry.GeneratorKey.of(ownerClass, ownerName + "Shape");
		// keyFor turns the drawing id, written as a decimal string, into a SequenceKey; connectors
		// later call keyFor with their target's id string on the same generator.
		SequenceKey shapeNumber = getCacheEntry(key).keyFor(String.valueOf(group.nonVisualProps.drawingProps.id));
		// Fetches the generator from the registry again and records the key in it through add;
		// getCacheEntry has already made sure a generator exists under this key.
		context.getCache().getGenerator(key).add(shapeNumber);
		PlainGroupShape.PlainGroupShapeBuilder shapeBuilder = new PlainGroupShape.PlainGroupShapeBuilder(shapeNumber, group.nonVisualProps.drawingProps.name);
		
		writeShapeProperties(shapeBuilder, group);
		
		// build(context) returns the general shape type; the cast assumes the PlainGroupShape
		// builder produces a PlainGroupShape.
		return (PlainGroupShape) shapeBuilder.build(context);
	}
	
	/**
	 * Does the same id work as createShape but registers the generator inline and builds the
	 * general group shape type; appendShapes calls this for every nested group element.
	 */
	public com.lanrobex.office.powerpoint.shape.GroupShape createShapeEntry(GroupShape group) {
		GeneratorRegistry.GeneratorKey k = GeneratorRegistry.GeneratorKey.of(ownerClass, ownerName + "Shape");
		// Registers a generator starting at 0L only when none exists, so an existing sequence for
		// this owner is never reset by a nested group.
		if (context.getCache().getGenerator(k) == null)
		{
			context.getCache().register(k, new GeneratorRegistry.SequenceGenerator(0L));
		}
		SequenceKey shapeId = context.getCache().getGenerator(k).keyFor(String.valueOf(group.nonVisualProps.drawingProps.id));
		context.getCache().getGenerator(k).add(shapeId);
		
		com.lanrobex.office.powerpoint.shape.GroupShape.GroupShapeBuilder shapeBuilder =
				new com.lanrobex.office.powerpoint.shape.GroupShape.GroupShapeBuilder(shapeId, group.nonVisualProps.drawingProps.name);
		
		writeShapeProperties(shapeBuilder, group);
		return (com.lanrobex.office.powerpoint.shape.GroupShape) shapeBuilder.build(context);
	}
	
	
	/**
	 * Stores each paragraph level of a list style as its own FillRegistry in the geometry
	 * registry: the default level under 804 and level N under 804 + N, so level 3 lands under 807.
	 * Levels that are null leave their key unset, and an empty list style writes nothing.
	 */
	public void writeProperties(GeometryRegistry registry, TextListStyle textStyle) {
		if (textStyle.defaultParagraphProperties != null) {
			FillRegistry fr = new FillRegistry();
			// writeParagraphProperties also nests the level's default run properties as a
			// TextRegistry, so each stored level carries both paragraph and character settings.
			writeParagraphProperties(textStyle.defaultParagraphProperties, fr);
			registry.setProperty(804, PropertyValue.of(fr));
		}
		if (textStyle.level1ParagraphProperties != null) {
			FillRegistry fr = new FillRegistry();
			writeParagraphProperties(textStyle.level1ParagraphProperties, fr);
			registry.setProperty(805, PropertyValue.of(fr));
		}
		
		if (textStyle.level2ParagraphProperties != null) {
			FillRegistry fr = new FillRegistry();
			writeParagraphProperties(textStyle.level2ParagraphProperties, fr);
			registry.setProperty(806, PropertyValue.of(fr));
		}
		
		if (textStyle.level3ParagraphProperties != null) {
			FillRegistry fr = new FillRegistry();
			writeParagraphProperties(textStyle.level3ParagraphProperties, fr);
			registry.setProperty(807, PropertyValue.of(fr));
		}
		
		if (textStyle.level4ParagraphProperties != null) {
			FillRegistry fr = new FillRegistry();
			writeParagraphProperties(textStyle.level4ParagraphProperties, fr);
			registry.setProperty(808, PropertyValue.of(fr));
		}
		
		if (textStyle.level5ParagraphProperties != null) {
			FillRegistry fr = new FillRegistry();
			writeParagraphProperties(textStyle.level5ParagraphProperties, fr);
			registry.setProperty(809, PropertyValue.of(fr));
		}
		
		if (textStyle.level6ParagraphProperties != null) {
			FillRegistry fr = new FillRegistry();
			writeParagraphProperties(textStyle.level6ParagraphProperties, fr);
			registry.setProperty(810, PropertyValue.of(fr));
		}
		
		if (textStyle.level7ParagraphProperties != null) {
			FillRegistry fr = new FillRegistry();
			writeParagraphProperties(textStyle.level7ParagraphProperties, fr);
			registry.setProperty(811, PropertyValue.of(fr));
		}
		
		if (textStyle.level8ParagraphProperties != null) {
			FillRegistry fr = new FillRegistry();
			writeParagraphProperties(textStyle.level8ParagraphProperties, fr);
			registry.setProperty(812, PropertyValue.of(fr));
		}
		
		if (textStyle.level9ParagraphProperties != null) {
			FillRegistry fr = new FillRegistry();
			writeParagraphProperties(textStyle.level9ParagraphProperties, fr);
			registry.setProperty(813, PropertyValue.of(fr));
		}
	}


	/**
	 * Writes the message to the Android debug log under a fixed tag; nothing else in this class
	 * calls it.
	 */
	public void log(String string) {
		Log.d("JaneDoe", string);
	}




	/**
	 * Converts parsed math elements into a row of math layout properties.
	 */
	public ItemRow convertElements(List<ElementNode> pptElements) {
		// The row collects one property object per recognised element, in input order; an empty
		// input list returns an empty row.
		ItemRow itemRow = new ItemRow();
		// Elements whose type matches none of the branches below add nothing to the row, so
		// unsupported math constructs disappear without an error.
		for (ElementNode pptElement : pptElements) {
			// Accent: the accent character goes under "chr", the control run properties become the
			// attribute set's category, and the base argument becomes the single segment.
			if (pptElement instanceof AccentHandler) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment = new Segment();

				AccentHandler accentHandler = (AccentHandler) pptElement;

				// Each attribute sits behind its own chain of null checks, so a missing element or
				// a missing value leaves that key absent instead of writing a default.
				if (accentHandler.accentProps != null) {
					if (accentHandler.accentProps.character != null) {
						if (accentHandler.accentProps.character.value != null) {
							attributeSet.putAttribute("chr", new StringValue(accentHandler.accentProps.character.value));
						}
					}

					if (accentHandler.accentProps.controlProperties != null) {
						if (accentHandler.accentProps.controlProperties.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(accentHandler.accentProps.controlProperties.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				// Every argument is handled the same way: its children go recursively into the
				// segment's row, argSz goes into the segment's rule, and its control run
				// properties go into the segment's category.
				if (accentHandler.accentBase != null) {
					if (accentHandler.accentBase != null) {
						if (accentHandler.accentBase.children != null) {
							// The recursive call means nesting depth in the output follows the
							// nesting in the markup; an accent over a fraction produces a row
							// holding a FractionProperties.
							segment.setRow(convertElements(accentHandler.accentBase.children));
						}

						if (accentHandler.accentBase.argPr != null) {
							if (accentHandler.accentBase.argPr.argSz != null) {
								if (accentHandler.accentBase.argPr.argSz.value != null) {
									// argSz is narrowed to an int through intValue() before being
									// wrapped, so any fractional part of the stored number is
									// dropped.
									segment.setRule(IntValue2.of(accentHandler.accentBase.argPr.argSz.value.intValue()));
								}
							}
						}

						if (accentHandler.accentBase.ctrlProps != null) {
							if (accentHandler.accentBase.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(accentHandler.accentBase.ctrlProps.runProperties, tr);
								segment.setCategory(tr);
							}
						}
					}
				}

				AccentProperties accProp = new AccentProperties(attributeSet, segment);
				itemRow.addProperty(accProp);
			} else if (pptElement instanceof BarElement) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment = new Segment();
				BarElement barElement = (BarElement) pptElement;

				if (barElement.barProperties != null) {
					if (barElement.barProperties.barPosition != null) {
						if (barElement.barProperties.barPosition.value != null) {
							attributeSet.putAttribute("pos",
									EnumValue.of(AttributeParser.parseTopBottom(barElement.barProperties.barPosition.value)));
						}
					}

					if (barElement.barProperties.controlProperties != null) {
						if (barElement.barProperties.controlProperties.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(barElement.barProperties.controlProperties.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (barElement.element != null) {
					if (barElement.element != null) {
						if (barElement.element.children != null) {
							segment.setRow(convertElements(barElement.element.children));
						}

						if (barElement.element.argPr != null) {
							if (barElement.element.argPr.argSz != null) {
								if (barElement.element.argPr.argSz.value != null) {
									segment.setRule(IntValue2.of(barElement.element.argPr.argSz.value.intValue()));
								}
							}
						}

						if (barElement.element.ctrlProps != null) {
							if (barElement.element.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(barElement.element.ctrlProps.runProperties, tr);
								segment.setCategory(tr);
							}
						}
					}
				}

				// A bar element ends up as LimitProperties.
				LimitProperties barProp = new LimitProperties(attributeSet, segment);
				itemRow.addProperty(barProp);
			} else if (pptElement instanceof BoxElement) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment = new Segment();
				BoxElement boxElement = (BoxElement) pptElement;

				if (boxElement.boxProperties != null) {
					if (boxElement.boxProperties.opEmu != null) {
						if (boxElement.boxProperties.opEmu.value != null) {
							attributeSet.putAttribute("opEmu",
									BooleanValue.valueOf(AttributeParser.parseOnOff(boxElement.boxProperties.opEmu.value)));
						}
					}

					if (boxElement.boxProperties.noBreak != null) {
						if (boxElement.boxProperties.noBreak.value != null) {
							attributeSet.putAttribute("noBreak",
									BooleanValue.valueOf(AttributeParser.parseOnOff(boxElement.boxProperties.noBreak.value)));
						}
					}

					if (boxElement.boxProperties.diff != null) {
						if (boxElement.boxProperties.diff.value != null) {
							attributeSet.putAttribute("diff",
									BooleanValue.valueOf(AttributeParser.parseOnOff(boxElement.boxProperties.diff.value)));
						}
					}

					// "brk" is the only box attribute with a fallback. An element present without
					// a value writes IntValue2.ZERO, while a missing element writes nothing, so
					// readers can tell an explicit break from none.
					if (boxElement.boxProperties.breakElement != null) {
						if (boxElement.boxProperties.breakElement.value != null) {
							attributeSet.putAttribute("brk", IntValue2.of(boxElement.boxProperties.breakElement.value.intValue()));
						} else {
							attributeSet.putAttribute("brk", IntValue2.ZERO);
						}
					}

					if (boxElement.boxProperties.alignment != null) {
						if (boxElement.boxProperties.alignment.value != null) {
							attributeSet.putAttribute("aln",
									BooleanValue.valueOf(AttributeParser.parseOnOff(boxElement.boxProperties.alignment.value)));
						}
					}

					if (boxElement.boxProperties.controlProperties != null) {
						if (boxElement.boxProperties.controlProperties.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(boxElement.boxProperties.controlProperties.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (boxElement.element != null) {
					if (boxElement.element != null) {
						if (boxElement.element.children != null) {
							segment.setRow(convertElements(boxElement.element.children));
						}

						if (boxElement.element.argPr != null) {
							if (boxElement.element.argPr.argSz != null) {
								if (boxElement.element.argPr.argSz.value != null) {
									segment.setRule(IntValue2.of(boxElement.element.argPr.argSz.value.intValue()));
								}
							}
						}

						if (boxElement.element.ctrlProps != null) {
							if (boxElement.element.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(boxElement.element.ctrlProps.runProperties, tr);
								segment.setCategory(tr);
							}
						}
					}
				}

				// The box becomes OperatorProperties built from its flags and its single argument.
				OperatorProperties barProp = new OperatorProperties(attributeSet, segment);
				itemRow.addProperty(barProp);
			} else if (pptElement instanceof BorderBoxElement) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment = new Segment();
				BorderBoxElement mpElement = (BorderBoxElement) pptElement;

				if (mpElement.borderBoxProperties != null) {
					if (mpElement.borderBoxProperties.hideTop != null) {
						if (mpElement.borderBoxProperties.hideTop.value != null) {
							attributeSet.putAttribute("hideTop", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.hideTop.value)));
						}
					}

					if (mpElement.borderBoxProperties.hideBottom != null) {
						if (mpElement.borderBoxProperties.hideBottom.value != null) {
							attributeSet.putAttribute("hideBot", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.hideBottom.value)));
						}
					}

					if (mpElement.borderBoxProperties.hideLeft != null) {
						if (mpElement.borderBoxProperties.hideLeft.value != null) {
							attributeSet.putAttribute("hideLeft", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.hideLeft.value)));
						}
					}

					if (mpElement.borderBoxProperties.hideRight != null) {
						if (mpElement.borderBoxProperties.hideRight.value != null) {
							attributeSet.putAttribute("hideRight", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.hideRight.value)));
						}
					}

					if (mpElement.borderBoxProperties.strikeHorizontal != null) {
						if (mpElement.borderBoxProperties.strikeHorizontal.value != null) {
							attributeSet.putAttribute("strikeH", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.strikeHorizontal.value)));
						}
					}

					if (mpElement.borderBoxProperties.strikeVertical != null) {
						if (mpElement.borderBoxProperties.strikeVertical.value != null) {
							attributeSet.putAttribute("strikeV", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.strikeVertical.value)));
						}
					}

					if (mpElement.borderBoxProperties.strikeBottomLeftToTopRight != null) {
						if (mpElement.borderBoxProperties.strikeBottomLeftToTopRight.value != null) {
							attributeSet.putAttribute("strikeBLTR", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.strikeBottomLeftToTopRight.value)));
						}
					}

					if (mpElement.borderBoxProperties.strikeTopLeftToBottomRight != null) {
						if (mpElement.borderBoxProperties.strikeTopLeftToBottomRight.value != null) {
							attributeSet.putAttribute("strikeTLBR", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.strikeTopLeftToBottomRight.value)));
						}
					}

					if (mpElement.borderBoxProperties.controlProperties != null) {
						if (mpElement.borderBoxProperties.controlProperties.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.borderBoxProperties.controlProperties.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.element != null) {
					if (mpElement.element != null) {
						if (mpElement.element.children != null) {
							segment.setRow(convertElements(mpElement.element.children));
						}

						if (mpElement.element.argPr != null) {
							if (mpElement.element.argPr.argSz != null) {
								if (mpElement.element.argPr.argSz.value != null) {
									segment.setRule(IntValue2.of(mpElement.element.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.element.ctrlProps != null) {
							if (mpElement.element.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.element.ctrlProps.runProperties, tr);
								segment.setCategory(tr);
							}
						}
					}
				}

				// All eight flags and the converted argument travel together in one
				// BorderBoxProperties.
				BorderBoxProperties mpProp = new BorderBoxProperties(attributeSet, segment);
				itemRow.addProperty(mpProp);

			} else if (pptElement instanceof Delimiter) {
				AttributeSet2 attributeSet = new AttributeSet2();
				List<Segment> segments = new ArrayList<Segment>();
				Delimiter delimiterElement = (Delimiter) pptElement;
				String s;

				// The begin character falls back to "(" when the properties, the element or its
				// value is missing, so a delimiter with no properties at all still gets "(" and
				// ")".
				if (delimiterElement.properties != null && delimiterElement.properties.beginChar != null
						&& delimiterElement.properties.beginChar.value != null) {
					s = delimiterElement.properties.beginChar.value;
				} else {
					s = "(";
				}
				attributeSet.putAttribute("begChr", new StringValue(s));

				// The separator character is written only when given; without it "sepChr" is
				// absent rather than defaulted.
				if (delimiterElement.properties != null && delimiterElement.properties.separatorChar != null
						&& delimiterElement.properties.separatorChar.value != null) {
					s = delimiterElement.properties.separatorChar.value;
					attributeSet.putAttribute("sepChr", new StringValue(s));
				}

				if (delimiterElement.properties != null && delimiterElement.properties.grow != null) {
					if (delimiterElement.properties.grow.value != null) {
						attributeSet.putAttribute("grow",
								BooleanValue.valueOf(AttributeParser.parseOnOff(delimiterElement.properties.grow.value)));
					}
				}

				if (delimiterElement.properties != null && delimiterElement.properties.shape != null) {
					if (delimiterElement.properties.shape.value != null) {
						attributeSet.putAttribute("shp",
								EnumValue.of(AttributeParser.parseShapeDelimiters(delimiterElement.properties.shape.value)));
					}
				}

				if (delimiterElement.properties != null && delimiterElement.properties.controlProperties != null) {
					if (delimiterElement.properties.controlProperties.runProperties != null) {
						TextRegistry tr = new TextRegistry();
						writeCharacterProperties(delimiterElement.properties.controlProperties.runProperties, tr);
						attributeSet.setCategory(tr);
					}
				}

				// A delimiter with a null element list gets an empty segment list but keeps its
				// begin and end characters.
				if (delimiterElement.elements != null) {
					Segment segment;
					for (MathArg mpElement : delimiterElement.elements) {
						segment = new Segment();
						if (mpElement.children != null) {
								segment.setRow(convertElements(mpElement.children));
						}

						if (mpElement.argPr != null) {
							if (mpElement.argPr.argSz != null) {
								if (mpElement.argPr.argSz.value != null) {
									segment.setRule(IntValue2.of(mpElement.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.ctrlProps != null) {
							if (mpElement.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.ctrlProps.runProperties, tr);
								segment.setCategory(tr);
							}
						}

						// Each argument is added even when it has no children, so empty slots such
						// as "( , x)" keep their positions.
						segments.add(segment);

						if (delimiterElement.properties != null && delimiterElement.properties.separatorChar != null
								&& delimiterElement.properties.separatorChar.value != null) {

						}
					}
				}

				// The end character mirrors the begin character and falls back to ")".
				if (delimiterElement.properties != null && delimiterElement.properties.endChar != null
						&& delimiterElement.properties.endChar.value != null) {
					s = delimiterElement.properties.endChar.value;
				} else {
					s = ")";
				}
				attributeSet.putAttribute("endChr", new StringValue(s));

				DelimiterProperties delProp = new DelimiterProperties(attributeSet, segments);
				itemRow.addProperty(delProp);
			} else if (pptElement instanceof EquationArray) {
				AttributeSet2 attributeSet = new AttributeSet2();
				List<Segment> segments = new ArrayList<Segment>();
				EquationArray eqArray = (EquationArray) pptElement;

				if (eqArray.properties != null) {
					if (eqArray.properties.baseJustification != null) {
						if (eqArray.properties.baseJustification.value != null) {
							attributeSet.putAttribute("baseJc",
									EnumValue.of(AttributeParser.parseVerticalAlignment(eqArray.properties.baseJustification.value)));
						}
					}

					if (eqArray.properties.maxDistance != null) {
						if (eqArray.properties.maxDistance.value != null) {
							attributeSet.putAttribute("maxDist",
									BooleanValue.valueOf(AttributeParser.parseOnOff(eqArray.properties.maxDistance.value)));
						}
					}

					if (eqArray.properties.objectDistance != null) {
						if (eqArray.properties.objectDistance.value != null) {
							attributeSet.putAttribute("objDist",
									BooleanValue.valueOf(AttributeParser.parseOnOff(eqArray.properties.objectDistance.value)));
						}
					}

					if (eqArray.properties.rowSpacingRule != null) {
						if (eqArray.properties.rowSpacingRule.value != null) {
							attributeSet.putAttribute("rSpRule", IntValue2.of(eqArray.properties.rowSpacingRule.value.intValue()));
							// Only spacing rules 3 and 4 also carry an explicit "rSp" value; for
							// rule 3 the spacing is copied, for rule 0 only "rSpRule" is written
							// and any rowSpacing element is ignored.
							switch (eqArray.properties.rowSpacingRule.value.intValue()) {

							case 3:
							case 4:
								if (eqArray.properties.rowSpacing != null) {
									if (eqArray.properties.rowSpacing != null) {
										attributeSet.putAttribute("rSp", LongValue.of(eqArray.properties.rowSpacing.value));
									}
								}
								break;
							}
						}
					}

					if (eqArray.properties.controlProperties != null) {
						if (eqArray.properties.controlProperties.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(eqArray.properties.controlProperties.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				// Rows of the array are converted like delimiter arguments: one segment each, kept
				// in order.
				if (eqArray.elements != null) {
					Segment segment;
					for (MathArg mpElement : eqArray.elements) {
						segment = new Segment();
						if (mpElement.children != null) {
							segment.setRow(convertElements(mpElement.children));
						}

						if (mpElement.argPr != null) {
							if (mpElement.argPr.argSz != null) {
								if (mpElement.argPr.argSz.value != null) {
									segment.setRule(IntValue2.of(mpElement.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.ctrlProps != null) {
							if (mpElement.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.ctrlProps.runProperties, tr);
								segment.setCategory(tr);
							}
						}

						segments.add(segment);
					}
				}

				EqArrayProperties eqProp = new EqArrayProperties(attributeSet, segments);
				itemRow.addProperty(eqProp);
			} else if (pptElement instanceof Fraction) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				Fraction mpElement = (Fraction) pptElement;

				if (mpElement.properties != null) {
					if (mpElement.properties.type != null) {
						if (mpElement.properties.type.value != null) {
							attributeSet.putAttribute("type",
									EnumValue.of(AttributeParser.parseFractionType(mpElement.properties.type.value)));
						}
					}

					if (mpElement.properties.controlProperties != null) {
						if (mpElement.properties.controlProperties.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.properties.controlProperties.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				// A missing numerator or denominator still contributes an empty Segment, so
				// FractionProperties always receives two segments.
				if (mpElement.numerator != null) {
					if (mpElement.numerator != null) {
						if (mpElement.numerator.children != null) {
							segment1.setRow(convertElements(mpElement.numerator.children));
						}

						if (mpElement.numerator.argPr != null) {
							if (mpElement.numerator.argPr.argSz != null) {
								if (mpElement.numerator.argPr.argSz.value != null) {
									segment1.setRule(IntValue2.of(mpElement.numerator.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.numerator.ctrlProps != null) {
							if (mpElement.numerator.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.numerator.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.denominator != null) {
					if (mpElement.denominator != null) {
						if (mpElement.denominator.children != null) {
							segment2.setRow(convertElements(mpElement.denominator.children));
						}

						if (mpElement.denominator.argPr != null) {
							if (mpElement.denominator.argPr.argSz != null) {
								if (mpElement.denominator.argPr.argSz.value != null) {
									segment2.setRule(IntValue2.of(mpElement.denominator.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.denominator.ctrlProps != null) {
							if (mpElement.denominator.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.denominator.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				FractionProperties fracProp = new FractionProperties(attributeSet, segment1, segment2);
				itemRow.addProperty(fracProp);
			} else if (pptElement instanceof Function) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				Function mpElement = (Function) pptElement;

				if (mpElement.properties != null) {
					if (mpElement.properties.controlProperties != null) {
						if (mpElement.properties.controlProperties.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.properties.controlProperties.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.name != null) {
					if (mpElement.name != null) {
						if (mpElement.name.children != null) {
							segment1.setRow(convertElements(mpElement.name.children));
						}

						if (mpElement.name.argPr != null) {
							if (mpElement.name.argPr.argSz != null) {
								if (mpElement.name.argPr.argSz.value != null) {
									segment1.setRule(IntValue2.of(mpElement.name.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.name.ctrlProps != null) {
							if (mpElement.name.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.name.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.argument != null) {
					if (mpElement.argument != null) {
						if (mpElement.argument.children != null) {
							segment2.setRow(convertElements(mpElement.argument.children));
						}

						if (mpElement.argument.argPr != null) {
							if (mpElement.argument.argPr.argSz != null) {
								if (mpElement.argument.argPr.argSz.value != null) {
									segment2.setRule(IntValue2.of(mpElement.argument.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.argument.ctrlProps != null) {
							if (mpElement.argument.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.argument.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				// Function elements map to SubSupProperties, with name first and argument
				// second.
				SubSupProperties fracProp = new SubSupProperties(attributeSet, segment1, segment2);
				itemRow.addProperty(fracProp);
			} else if (pptElement instanceof GroupCharacter) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment = new Segment();
				GroupCharacter mpElement = (GroupCharacter) pptElement;

				if (mpElement.properties != null) {
					if (mpElement.properties.character != null) {
						if (mpElement.properties.character.value != null) {
							attributeSet.putAttribute("chr", new StringValue(mpElement.properties.character.value));
						}
					}

					if (mpElement.properties.position != null) {
						if (mpElement.properties.position.value != null) {
							attributeSet.putAttribute("pos",
									EnumValue.of(AttributeParser.parseTopBottom(mpElement.properties.position.value)));
						}
					}

					if (mpElement.properties.verticalJustification != null) {
						if (mpElement.properties.verticalJustification.value != null) {
							attributeSet.putAttribute("vertJc",
									EnumValue.of(AttributeParser.parseTopBottom(mpElement.properties.verticalJustification.value)));
						}
					}

					if (mpElement.properties.controlProperties != null) {
						if (mpElement.properties.controlProperties.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.properties.controlProperties.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.element != null) {
					if (mpElement.element != null) {
						if (mpElement.element.children != null) {
							segment.setRow(convertElements(mpElement.element.children));
						}

						if (mpElement.element.argPr != null) {
							if (mpElement.element.argPr.argSz != null) {
								if (mpElement.element.argPr.argSz.value != null) {
									segment.setRule(IntValue2.of(mpElement.element.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.element.ctrlProps != null) {
							if (mpElement.element.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.element.ctrlProps.runProperties, tr);
								segment.setCategory(tr);
							}
						}
					}
				}

				GroupCharProperties mpProp = new GroupCharProperties(attributeSet, segment);
				itemRow.addProperty(mpProp);

			} else if (pptElement instanceof LimitLowerElement) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				LimitLowerElement mpElement = (LimitLowerElement) pptElement;

				if (mpElement.properties != null) {
					if (mpElement.properties.ctrlPr != null) {
						if (mpElement.properties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.properties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.numerator != null) {
					if (mpElement.numerator != null) {
						if (mpElement.numerator.children != null) {
							segment1.setRow(convertElements(mpElement.numerator.children));
						}

						if (mpElement.numerator.argPr != null) {
							if (mpElement.numerator.argPr.argSz != null) {
								if (mpElement.numerator.argPr.argSz.value != null) {
									segment1.setRule(IntValue2.of(mpElement.numerator.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.numerator.ctrlProps != null) {
							if (mpElement.numerator.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.numerator.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.denominator != null) {
					if (mpElement.denominator != null) {
						if (mpElement.denominator.children != null) {
							segment2.setRow(convertElements(mpElement.denominator.children));
						}

						if (mpElement.denominator.argPr != null) {
							if (mpElement.denominator.argPr.argSz != null) {
								if (mpElement.denominator.argPr.argSz.value != null) {
									segment2.setRule(IntValue2.of(mpElement.denominator.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.denominator.ctrlProps != null) {
							if (mpElement.denominator.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.denominator.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				// The control properties become the category of the attribute set that
				// MathFraction receives together with both segments.
				MathFraction mathFrac = new MathFraction(attributeSet, segment1, segment2);
				itemRow.addProperty(mathFrac);
			} else if (pptElement instanceof LimitUpperElement) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				LimitUpperElement mpElement = (LimitUpperElement) pptElement;

				if (mpElement.properties != null) {
					if (mpElement.properties.ctrlPr != null) {
						if (mpElement.properties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.properties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.base != null) {
					if (mpElement.base != null) {
						if (mpElement.base.children != null) {
							segment1.setRow(convertElements(mpElement.base.children));
						}

						if (mpElement.base.argPr != null) {
							if (mpElement.base.argPr.argSz != null) {
								if (mpElement.base.argPr.argSz.value != null) {
									segment1.setRule(IntValue2.of(mpElement.base.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.base.ctrlProps != null) {
							if (mpElement.base.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.base.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.accent != null) {
					if (mpElement.accent != null) {
						if (mpElement.accent.children != null) {
							segment2.setRow(convertElements(mpElement.accent.children));
						}

						if (mpElement.accent.argPr != null) {
							if (mpElement.accent.argPr.argSz != null) {
								if (mpElement.accent.argPr.argSz.value != null) {
									segment2.setRule(IntValue2.of(mpElement.accent.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.accent.ctrlProps != null) {
							if (mpElement.accent.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.accent.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				MathAccent mathAcc = new MathAccent(attributeSet, segment1, segment2);
				itemRow.addProperty(mathAcc);

			} else if (pptElement instanceof MatrixElement) {
				AttributeSet2 attributeSet = new AttributeSet2();
				List<MatrixColumn> columns = new ArrayList<MatrixColumn>();
				List<MatrixRow> rows = new ArrayList<MatrixRow>();
				MatrixElement matrixElement = (MatrixElement) pptElement;

				if (matrixElement.properties != null) {
					if (matrixElement.properties.baseJc != null) {
						if (matrixElement.properties.baseJc.value != null) {
							attributeSet.putAttribute("baseJc",
									EnumValue.of(AttributeParser.parseVerticalAlignment(matrixElement.properties.baseJc.value)));
						}
					}

					if (matrixElement.properties.plcHide != null) {
						if (matrixElement.properties.plcHide.value != null) {
							attributeSet.putAttribute("plcHide",
									BooleanValue.valueOf(AttributeParser.parseOnOff(matrixElement.properties.plcHide.value)));
						}
					}

					// Row spacing follows the same rule as the equation array: "rSp" is written
					// only for rules 3 and 4.
					if (matrixElement.properties.rSpRule != null) {
						if (matrixElement.properties.rSpRule.value != null) {
							attributeSet.putAttribute("rSpRule", IntValue2.of(matrixElement.properties.rSpRule.value.intValue()));
							switch (matrixElement.properties.rSpRule.value.intValue()) {
							case 3:
							case 4:
								if (matrixElement.properties.rSp != null) {
									if (matrixElement.properties.rSp != null) {
										attributeSet.putAttribute("rSp", LongValue.of(matrixElement.properties.rSp.value));
									}
								}
								break;
							}
						}
					}

					// Column spacing has no rule gate; whenever the element exists its value is
					// written under "cSp".
					if (matrixElement.properties.cSp != null) {
						attributeSet.putAttribute("cSp", LongValue.of(matrixElement.properties.cSp.value));
					}

					// Column gap uses the rule pattern again: "cGp" is written only when "cGpRule"
					// is 3 or 4.
					if (matrixElement.properties.cGpRule != null) {
						if (matrixElement.properties.cGpRule.value != null) {
							attributeSet.putAttribute("cGpRule", IntValue2.of(matrixElement.properties.cGpRule.value.intValue()));
							switch (matrixElement.properties.cGpRule.value.intValue()) {
							case 3:
							case 4:
								if (matrixElement.properties.cGp != null) {
									if (matrixElement.properties.cGp != null) {
										attributeSet.putAttribute("cGp", LongValue.of(matrixElement.properties.cGp.value));
									}
								}
								break;
							}
						}
					}

					// Each column-group element becomes one MatrixColumn with an optional "count"
					// and an optional horizontal justification "mcJc", in document order.
					if (matrixElement.properties.mcs != null) {
						if (matrixElement.properties.mcs.columns != null) {
							for (MatrixColumnElement col : matrixElement.properties.mcs.columns) {
								MatrixColumn matrixCol = new MatrixColumn();

								if (col.properties != null) {
									if (col.properties.count != null) {
										if (col.properties.count.value != null) {
											matrixCol.putAttribute("count", IntValue2.of(col.properties.count.value.intValue()));
										}
									}

									if (col.properties.mcJc != null) {
										if (col.properties.mcJc.value != null) {
											matrixCol.putAttribute("mcJc",
													EnumValue.of(AttributeParser.parseHorizontalAlignment(col.properties.mcJc.value)));
										}
									}
								}

								columns.add(matrixCol);
							}

						}
					}

					if (matrixElement.properties.ctrlPr != null) {
						if (matrixElement.properties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(matrixElement.properties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (matrixElement.rows != null) {
					MatrixRow matrixRow;
					for (MatrixRowElement row : matrixElement.rows) {
						matrixRow = new MatrixRow();
						AttributeSet2 atSet = new AttributeSet2();

						// The matrix-level control properties are written again into a fresh
						// registry for every row, so each row carries its own copy; when they are
						// absent the row gets no properties at all.
						if (matrixElement.properties != null && matrixElement.properties.ctrlPr != null) {
							if (matrixElement.properties.ctrlPr.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(matrixElement.properties.ctrlPr.runProperties, tr);
								atSet.setCategory(tr);
								matrixRow.setProperties(atSet);
							}
						}

						// row.cells is iterated without a null check, so every row element must
						// carry a cell list; an empty list yields a row with no cells.
						for (MathArg mpElement : row.cells) {
							Segment segment = new Segment();
							if (mpElement.children != null) {
								segment.setRow(convertElements(mpElement.children));
							}

							if (mpElement.argPr != null) {
								if (mpElement.argPr.argSz != null) {
									if (mpElement.argPr.argSz.value != null) {
										segment.setRule(IntValue2.of(mpElement.argPr.argSz.value.intValue()));
									}
								}
							}

							if (mpElement.ctrlProps != null) {
								if (mpElement.ctrlProps.runProperties != null) {
									TextRegistry tr = new TextRegistry();
									writeCharacterProperties(mpElement.ctrlProps.runProperties, tr);
									segment.setCategory(tr);
								}
							}

							matrixRow.addCell(segment);
						}

						rows.add(matrixRow);
					}
				}

				// The matrix property receives the attribute set, the column descriptions and the
				// rows, each list in markup order.
				MathMatrix matrix = new MathMatrix(attributeSet, columns, rows);
				itemRow.addProperty(matrix);
			} else if (pptElement instanceof NaryElement) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				Segment segment3 = new Segment();
				NaryElement mpElement = (NaryElement) pptElement;

				if (mpElement.properties != null) {
					if (mpElement.properties.chr != null) {
						if (mpElement.properties.chr.value != null) {
							attributeSet.putAttribute("chr", new StringValue(mpElement.properties.chr.value));
						}
					}

					if (mpElement.properties.limLoc != null) {
						if (mpElement.properties.limLoc.value != null) {
							attributeSet.putAttribute("limLoc",
									EnumValue.of(AttributeParser.parseLimitLocation(mpElement.properties.limLoc.value)));
						}
					}

					if (mpElement.properties.grow != null) {
						if (mpElement.properties.grow.value != null) {
							attributeSet.putAttribute("grow",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.properties.grow.value)));
						}
					}

					if (mpElement.properties.subHide != null) {
						if (mpElement.properties.subHide.value != null) {
							attributeSet.putAttribute("subHide",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.properties.subHide.value)));
						}
					}

					if (mpElement.properties.supHide != null) {
						if (mpElement.properties.supHide.value != null) {
							attributeSet.putAttribute("supHide",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.properties.supHide.value)));
						}
					}

					if (mpElement.properties.ctrlPr != null) {
						if (mpElement.properties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.properties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.base != null) {
					if (mpElement.base != null) {
						if (mpElement.base.children != null) {
							segment1.setRow(convertElements(mpElement.base.children));
						}

						if (mpElement.base.argPr != null) {
							if (mpElement.base.argPr.argSz != null) {
								if (mpElement.base.argPr.argSz.value != null) {
									segment1.setRule(IntValue2.of(mpElement.base.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.base.ctrlProps != null) {
							if (mpElement.base.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.base.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.subExpression != null) {
					if (mpElement.subExpression != null) {
						if (mpElement.subExpression.children != null) {
							segment2.setRow(convertElements(mpElement.subExpression.children));
						}

						if (mpElement.subExpression.argPr != null) {
							if (mpElement.subExpression.argPr.argSz != null) {
								if (mpElement.subExpression.argPr.argSz.value != null) {
									segment2.setRule(IntValue2.of(mpElement.subExpression.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.subExpression.ctrlProps != null) {
							if (mpElement.subExpression.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.subExpression.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.supExpression != null) {
					if (mpElement.supExpression != null) {
						if (mpElement.supExpression.children != null) {
							segment3.setRow(convertElements(mpElement.supExpression.children));
						}

						if (mpElement.supExpression.argPr != null) {
							if (mpElement.supExpression.argPr.argSz != null) {
								if (mpElement.supExpression.argPr.argSz.value != null) {
									segment3.setRule(IntValue2.of(mpElement.supExpression.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.supExpression.ctrlProps != null) {
							if (mpElement.supExpression.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.supExpression.ctrlProps.runProperties, tr);
								segment3.setCategory(tr);
							}
						}
					}
				}

				MathNary nSet = new MathNary(attributeSet, segment1, segment2, segment3);
				itemRow.addProperty(nSet);
			} else if (pptElement instanceof Phantom) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment1 = new Segment();
				Phantom mpElement = (Phantom) pptElement;

				if (mpElement.phantPr != null) {
					if (mpElement.phantPr.show != null) {
						if (mpElement.phantPr.show.value != null) {
							attributeSet.putAttribute("show",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.phantPr.show.value)));
						}
					}

					if (mpElement.phantPr.zeroWid != null) {
						if (mpElement.phantPr.zeroWid.value != null) {
							attributeSet.putAttribute("zeroWid",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.phantPr.zeroWid.value)));
						}
					}

					if (mpElement.phantPr.zeroAsc != null) {
						if (mpElement.phantPr.zeroAsc.value != null) {
							attributeSet.putAttribute("zeroAsc",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.phantPr.zeroAsc.value)));
						}
					}

					if (mpElement.phantPr.zeroDesc != null) {
						if (mpElement.phantPr.zeroDesc.value != null) {
							attributeSet.putAttribute("zeroDesc",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.phantPr.zeroDesc.value)));
						}
					}

					if (mpElement.phantPr.transp != null) {
						if (mpElement.phantPr.transp.value != null) {
							attributeSet.putAttribute("transp",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.phantPr.transp.value)));
						}
					}

					if (mpElement.phantPr.ctrlProps != null) {
						if (mpElement.phantPr.ctrlProps.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.phantPr.ctrlProps.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.base != null) {
					if (mpElement.base != null) {
						if (mpElement.base.children != null) {
							segment1.setRow(convertElements(mpElement.base.children));
						}

						if (mpElement.base.argPr != null) {
							if (mpElement.base.argPr.argSz != null) {
								if (mpElement.base.argPr.argSz.value != null) {
									segment1.setRule(IntValue2.of(mpElement.base.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.base.ctrlProps != null) {
							if (mpElement.base.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.base.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}

					}
				}

				MathPhantom phantom = new MathPhantom(attributeSet, segment1);
				itemRow.addProperty(phantom);
			} else if (pptElement instanceof RadicalHandler) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				RadicalHandler mpElement = (RadicalHandler) pptElement;

				if (mpElement.radicalProps != null) {
					if (mpElement.radicalProps.degreeHide != null) {
						if (mpElement.radicalProps.degreeHide.value != null) {
							attributeSet.putAttribute("degHide",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.radicalProps.degreeHide.value)));
						}
					}

					if (mpElement.radicalProps.radicalCtrlProps != null) {
						if (mpElement.radicalProps.radicalCtrlProps.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.radicalProps.radicalCtrlProps.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.degree != null) {
					if (mpElement.degree != null) {
						if (mpElement.degree.children != null) {
							segment1.setRow(convertElements(mpElement.degree.children));
						}

						if (mpElement.degree.argPr != null) {
							if (mpElement.degree.argPr.argSz != null) {
								if (mpElement.degree.argPr.argSz.value != null) {
									segment1.setRule(IntValue2.of(mpElement.degree.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.degree.ctrlProps != null) {
							if (mpElement.degree.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.degree.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.radicand != null) {
					if (mpElement.radicand != null) {
						if (mpElement.radicand.children != null) {
							segment2.setRow(convertElements(mpElement.radicand.children));
						}

						if (mpElement.radicand.argPr != null) {
							if (mpElement.radicand.argPr.argSz != null) {
								if (mpElement.radicand.argPr.argSz.value != null) {
									segment2.setRule(IntValue2.of(mpElement.radicand.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.radicand.ctrlProps != null) {
							if (mpElement.radicand.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.radicand.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				MathRadical fracProp = new MathRadical(attributeSet, segment1, segment2);
				itemRow.addProperty(fracProp);
			} else if (pptElement instanceof PreScriptHandler) {
				AttributeSet2 attributeSet = new AttributeSet2();
				// segment1 is the pre-subscript, segment2 the pre-superscript and segment3 the
				// base, and MathSubSup receives them in that order. The base comes last here
				// but first in the sub/superscript branches.
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				Segment segment3 = new Segment();
				PreScriptHandler mpElement = (PreScriptHandler) pptElement;

				if (mpElement.preScriptProps != null) {
					if (mpElement.preScriptProps.preScriptCtrlProps != null) {
						if (mpElement.preScriptProps.preScriptCtrlProps.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.preScriptProps.preScriptCtrlProps.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.preSubScript != null) {
					if (mpElement.preSubScript != null) {
						if (mpElement.preSubScript.children != null) {
							segment1.setRow(convertElements(mpElement.preSubScript.children));
						}

						if (mpElement.preSubScript.argPr != null) {
							if (mpElement.preSubScript.argPr.argSz != null) {
								if (mpElement.preSubScript.argPr.argSz.value != null) {
									segment1.setRule(IntValue2.of(mpElement.preSubScript.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.preSubScript.ctrlProps != null) {
							if (mpElement.preSubScript.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.preSubScript.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.preSuperScript != null) {
					if (mpElement.preSuperScript != null) {
						if (mpElement.preSuperScript.children != null) {
							segment2.setRow(convertElements(mpElement.preSuperScript.children));
						}

						if (mpElement.preSuperScript.argPr != null) {
							if (mpElement.preSuperScript.argPr.argSz != null) {
								if (mpElement.preSuperScript.argPr.argSz.value != null) {
									segment2.setRule(IntValue2.of(mpElement.preSuperScript.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.preSuperScript.ctrlProps != null) {
							if (mpElement.preSuperScript.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.preSuperScript.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.preBase != null) {
					if (mpElement.preBase != null) {
						if (mpElement.preBase.children != null) {
							segment3.setRow(convertElements(mpElement.preBase.children));
						}

						if (mpElement.preBase.argPr != null) {
							if (mpElement.preBase.argPr.argSz != null) {
								if (mpElement.preBase.argPr.argSz.value != null) {
									segment3.setRule(IntValue2.of(mpElement.preBase.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.preBase.ctrlProps != null) {
							if (mpElement.preBase.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.preBase.ctrlProps.runProperties, tr);
								segment3.setCategory(tr);
							}
						}
					}
				}

				MathSubSup fracProp = new MathSubSup(attributeSet, segment1, segment2, segment3);
				itemRow.addProperty(fracProp);
			} else if (pptElement instanceof SubScriptHandler) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				SubScriptHandler mpElement = (SubScriptHandler) pptElement;

				if (mpElement.subScriptProps != null) {
					if (mpElement.subScriptProps.subScriptCtrlProps != null) {
						if (mpElement.subScriptProps.subScriptCtrlProps.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.subScriptProps.subScriptCtrlProps.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.subBase != null) {
					if (mpElement.subBase != null) {
						if (mpElement.subBase.children != null) {
							segment1.setRow(convertElements(mpElement.subBase.children));
						}

						if (mpElement.subBase.argPr != null) {
							if (mpElement.subBase.argPr.argSz != null) {
								if (mpElement.subBase.argPr.argSz.value != null) {
									segment1.setRule(IntValue2.of(mpElement.subBase.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.subBase.ctrlProps != null) {
							if (mpElement.subBase.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.subBase.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.subScriptValue != null) {
					if (mpElement.subScriptValue != null) {
						if (mpElement.subScriptValue.children != null) {
							segment2.setRow(convertElements(mpElement.subScriptValue.children));
						}

						if (mpElement.subScriptValue.argPr != null) {
							if (mpElement.subScriptValue.argPr.argSz != null) {
								if (mpElement.subScriptValue.argPr.argSz.value != null) {
									segment2.setRule(IntValue2.of(mpElement.subScriptValue.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.subScriptValue.ctrlProps != null) {
							if (mpElement.subScriptValue.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.subScriptValue.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				MathSubscript fracProp = new MathSubscript(attributeSet, segment1, segment2);
				itemRow.addProperty(fracProp);
			} else if (pptElement instanceof SubSupScriptHandler) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				Segment segment3 = new Segment();
				SubSupScriptHandler mpElement = (SubSupScriptHandler) pptElement;

				if (mpElement.subSupProps != null) {
					if (mpElement.subSupProps.alignScript != null) {
						if (mpElement.subSupProps.alignScript.value != null) {
							attributeSet.putAttribute("alnScr",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.subSupProps.alignScript.value)));
						}
					}

					if (mpElement.subSupProps.subSupCtrlProps != null) {
						if (mpElement.subSupProps.subSupCtrlProps.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.subSupProps.subSupCtrlProps.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.subSupBase != null) {
					if (mpElement.subSupBase != null) {
						if (mpElement.subSupBase.children != null) {
							segment1.setRow(convertElements(mpElement.subSupBase.children));
						}

						if (mpElement.subSupBase.argPr != null) {
							if (mpElement.subSupBase.argPr.argSz != null) {
								if (mpElement.subSupBase.argPr.argSz.value != null) {
									segment1.setRule(IntValue2.of(mpElement.subSupBase.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.subSupBase.ctrlProps != null) {
							if (mpElement.subSupBase.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.subSupBase.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.subSupSubScript != null) {
					if (mpElement.subSupSubScript != null) {
						if (mpElement.subSupSubScript.children != null) {
							segment2.setRow(convertElements(mpElement.subSupSubScript.children));
						}

						if (mpElement.subSupSubScript.argPr != null) {
							if (mpElement.subSupSubScript.argPr.argSz != null) {
								if (mpElement.subSupSubScript.argPr.argSz.value != null) {
									segment2.setRule(IntValue2.of(mpElement.subSupSubScript.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.subSupSubScript.ctrlProps != null) {
							if (mpElement.subSupSubScript.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.subSupSubScript.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.subSupSuperScript != null) {
					if (mpElement.subSupSuperScript != null) {
						if (mpElement.subSupSuperScript.children != null) {
							segment3.setRow(convertElements(mpElement.subSupSuperScript.children));
						}

						if (mpElement.subSupSuperScript.argPr != null) {
							if (mpElement.subSupSuperScript.argPr.argSz != null) {
								if (mpElement.subSupSuperScript.argPr.argSz.value != null) {
									segment3.setRule(IntValue2.of(mpElement.subSupSuperScript.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.subSupSuperScript.ctrlProps != null) {
							if (mpElement.subSupSuperScript.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.subSupSuperScript.ctrlProps.runProperties, tr);
								segment3.setCategory(tr);
							}
						}
					}
				}

				MathScriptAlign fracProp = new MathScriptAlign(attributeSet, segment1, segment2, segment3);
				itemRow.addProperty(fracProp);
			} else if (pptElement instanceof SuperScriptHandler) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				SuperScriptHandler mpElement = (SuperScriptHandler) pptElement;

				if (mpElement.superScriptProps != null) {
					if (mpElement.superScriptProps.controlProperties != null) {
						if (mpElement.superScriptProps.controlProperties.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.superScriptProps.controlProperties.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.superBase != null) {
					if (mpElement.superBase != null) {
						if (mpElement.superBase.children != null) {
							segment1.setRow(convertElements(mpElement.superBase.children));
						}

						if (mpElement.superBase.argPr != null) {
							if (mpElement.superBase.argPr.argSz != null) {
								if (mpElement.superBase.argPr.argSz.value != null) {
									segment1.setRule(IntValue2.of(mpElement.superBase.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.superBase.ctrlProps != null) {
							if (mpElement.superBase.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.superBase.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.superScriptValue != null) {
					if (mpElement.superScriptValue != null) {
						if (mpElement.superScriptValue.children != null) {
							segment2.setRow(convertElements(mpElement.superScriptValue.children));
						}

						if (mpElement.superScriptValue.argPr != null) {
							if (mpElement.superScriptValue.argPr.argSz != null) {
								if (mpElement.superScriptValue.argPr.argSz.value != null) {
									segment2.setRule(IntValue2.of(mpElement.superScriptValue.argPr.argSz.value.intValue()));
								}
							}
						}

						if (mpElement.superScriptValue.ctrlProps != null) {
							if (mpElement.superScriptValue.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.superScriptValue.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				MathSuperscript fracProp = new MathSuperscript(attributeSet, segment1, segment2);
				itemRow.addProperty(fracProp);
			} else if (pptElement instanceof RunHandler) {
				TextRunList tRunList = new TextRunList();
				RunHandler pptNode = (RunHandler) pptElement;

				// Run formatting comes from the drawing run properties, not from a math
				// control-properties element as in the other branches.
				if (pptNode.drawingRunProps != null) {
					TextRegistry tr = new TextRegistry();
					writeCharacterProperties(pptNode.drawingRunProps, tr);
					tRunList.setCategory(tr);
				}

				// Each text element with non-null text becomes one StringValue entry in the run
				// list, and elements with null text are skipped, so a run with no text produces an
				// empty list.
				if (pptNode.mathTexts != null) {
					for (TextElement mathText : pptNode.mathTexts) {
						if (mathText.text != null) {
							tRunList.addChar(new StringValue(mathText.text));
						}
					}
				}

				// The run list is wrapped so that it can sit in the same row as the structural
				// properties above.
				MathOMathWrapper oMath = new MathOMathWrapper(tRunList);
				itemRow.addProperty(oMath);
			}
		}
		return itemRow;
	}



	/**
	 * Walks the nodes in order and adds built children to the group builder. Shapes, connectors
	 * and nested groups each add one child; a picture without blipFill adds none; a content part
	 * adds one only when its target is ink; a graphic frame adds one per table child or chart.
	 * Nodes of any other type are skipped.
	 */
	public void appendShapes(com.lanrobex.office.powerpoint.shape.GroupShape.GroupShapeBuilder builder, List<ElementNode> nodes,
			FillConverter contentConv) {
		for (ElementNode node : nodes) {
			if (node instanceof Shape2) {
				Shape2 shape = (Shape2) node;
				// The non-visual drawing properties supply both the name and the numeric id used
				// to derive the shape's key.
				DrawingProperties v_cNvPr = shape.nvSpPr.cNvPr;
				String shapeName = v_cNvPr.name;
				// Every shape kind in this method uses the same generator name, so shapes,
				// pictures, connectors, frames and groups of one owner draw keys from one
				// sequence.
				GeneratorKey k1 = GeneratorKey.of(this.ownerClass, this.ownerName + "Shape");
				if (this.context.getCache().getGenerator(k1) == null) {
					this.context.getCache().register(k1, new SequenceGenerator(0L));
				}
				SequenceKey oKey;
				oKey = this.context.getCache().getGenerator(k1)
						.keyFor(String.valueOf(v_cNvPr.id));
				// The key is recorded in the generator before the builder exists, so a connector
				// converted later can reach this shape through keyFor with the same id string.
				this.context.getCache().getGenerator(k1).add(oKey);

				TextStore.Builder shapePRBuilder = new TextStore.Builder(oKey, shapeName);
				// The use-background-fill flag is copied as is, whether true or false.
				shapePRBuilder.setUseBackgroundFill(shape.useBgFill);

				if (shape.nvSpPr.cNvPr.description != null)
					shapePRBuilder.setDescription(shape.nvSpPr.cNvPr.description);

				// The hidden flag and every lock flag below are passed through even when false,
				// unlike graphic frames, which only set flags that are true.
				shapePRBuilder.setHidden(shape.nvSpPr.cNvPr.hidden);

				if (shape.nvSpPr.cNvSpPr.shapeLocks != null) {
					shapePRBuilder.setNoGroup(shape.nvSpPr.cNvSpPr.shapeLocks.noGroup);
					shapePRBuilder.setNoSelect(shape.nvSpPr.cNvSpPr.shapeLocks.noSelect);
					shapePRBuilder.setNoRotate(shape.nvSpPr.cNvSpPr.shapeLocks.noRotate);
					shapePRBuilder.setNoChangeAspect(shape.nvSpPr.cNvSpPr.shapeLocks.noChangeAspect);
					shapePRBuilder.setNoMove(shape.nvSpPr.cNvSpPr.shapeLocks.noMove);
					shapePRBuilder.setNoResize(shape.nvSpPr.cNvSpPr.shapeLocks.noResize);
					shapePRBuilder.setNoEditPoints(shape.nvSpPr.cNvSpPr.shapeLocks.noEditPoints);
					shapePRBuilder.setNoAdjustHandles(shape.nvSpPr.cNvSpPr.shapeLocks.noAdjustHandles);
					shapePRBuilder.setNoChangeArrowheads(shape.nvSpPr.cNvSpPr.shapeLocks.noChangeArrowheads);
					shapePRBuilder.setNoChangeShapeType(shape.nvSpPr.cNvSpPr.shapeLocks.noChangeShapeType);

					// The no-text-edit lock is what reaches setTypeLock.
					shapePRBuilder.setTypeLock(shape.nvSpPr.cNvSpPr.shapeLocks.noTextEdit);
				}
				if (shape.nvSpPr.nvPr.placeholder != null) {
					GroupRegistry groupReg = new GroupRegistry();
					this.writePlaceholderProperties(groupReg, shape.nvSpPr.nvPr.placeholder);
					shapePRBuilder.setPlaceholder(groupReg);
				}
				// Resolves to the TextStore.Builder overload, which handles transform, geometry,
				// fill and outline.
				this.writeShapeProperties(shapePRBuilder, shape.spPr);
				// Style references are added after the direct properties; they are stored as
				// lazily resolved sources, not merged into the direct values.
				if (shape.style != null) {
					this.writeStyleReferences(shapePRBuilder, shape.style);
				}
				// The store is built before any text is written; the text, span, paragraph and
				// timing data below are written into the built object, so nothing text-related may
				// be set on the builder.
				TextStore textStore = (TextStore) shapePRBuilder.build(context);
				// Each paragraph with end-of-paragraph character properties gets its own
				// registry, stored under id 221.
				TextRegistry clrMap = new TextRegistry();

				if (shape.txBody != null) {

					// Body properties are written into the store's line spacing registry.
					this.writeBodyProperties(shape.txBody.bodyProperties, textStore.getLineSpacing());

					// list style levels are stored under consecutive ids 804..813
					if (shape.txBody.listStyle != null) {

						if (shape.txBody.listStyle.defaultParagraphProperties != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.txBody.listStyle.defaultParagraphProperties, tmpPRs);
							textStore.getBulletStyle().setProperty(804, PropertyValue.of(tmpPRs));
						}
						if (shape.txBody.listStyle.level1ParagraphProperties != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.txBody.listStyle.level1ParagraphProperties, tmpPRs);
							textStore.getBulletStyle().setProperty(805, PropertyValue.of(tmpPRs));
						}
						if (shape.txBody.listStyle.level2ParagraphProperties != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.txBody.listStyle.level2ParagraphProperties, tmpPRs);
							textStore.getBulletStyle().setProperty(806, PropertyValue.of(tmpPRs));
						}
						if (shape.txBody.listStyle.level3ParagraphProperties != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.txBody.listStyle.level3ParagraphProperties, tmpPRs);
							textStore.getBulletStyle().setProperty(807, PropertyValue.of(tmpPRs));
						}
						if (shape.txBody.listStyle.level4ParagraphProperties != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.txBody.listStyle.level4ParagraphProperties, tmpPRs);
							textStore.getBulletStyle().setProperty(808, PropertyValue.of(tmpPRs));
						}
						if (shape.txBody.listStyle.level5ParagraphProperties != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.txBody.listStyle.level5ParagraphProperties, tmpPRs);
							textStore.getBulletStyle().setProperty(809, PropertyValue.of(tmpPRs));
						}
						if (shape.txBody.listStyle.level6ParagraphProperties != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.txBody.listStyle.level6ParagraphProperties, tmpPRs);
							textStore.getBulletStyle().setProperty(810, PropertyValue.of(tmpPRs));
						}
						if (shape.txBody.listStyle.level7ParagraphProperties != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.txBody.listStyle.level7ParagraphProperties, tmpPRs);
							textStore.getBulletStyle().setProperty(811, PropertyValue.of(tmpPRs));
						}
						if (shape.txBody.listStyle.level8ParagraphProperties != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.txBody.listStyle.level8ParagraphProperties, tmpPRs);
							textStore.getBulletStyle().setProperty(812, PropertyValue.of(tmpPRs));
						}
						if (shape.txBody.listStyle.level9ParagraphProperties != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.txBody.listStyle.level9ParagraphProperties, tmpPRs);
							textStore.getBulletStyle().setProperty(813, PropertyValue.of(tmpPRs));
						}
					}

					// para
					for (TextParagraph paraItem : shape.txBody.paragraphs) {
						// paragraph properties
						TextParagraphProperties paraProps = paraItem.paragraphProperties;

						// Each paragraph gets its own FillRegistry, and it stays empty when the
						// paragraph has no properties element.
						FillRegistry tmpProps = new FillRegistry();
						if (paraProps != null) {
							this.writeParagraphProperties(paraProps, tmpProps);
						}
						List<ElementNode> runs = paraItem.runs;
						// An empty paragraph still needs a character to anchor its registry, so a
						// single space is appended and its span is marked EmptyText.
						if (runs.size() == 0) {
							TextRegistry tmpReg2 = new TextRegistry();

							tmpReg2.setProperty(132, EnumValue.of(TextRunKind.EmptyText));
							textStore.getReader().append(String.valueOf((char) 0x020));
							// length2() - 1 is the offset of the character just appended: with 10
							// characters before, the space makes 11 and the span is inserted at
							// 10.
							textStore.getSpanStore().insert(tmpReg2,
									textStore.getReader().length2() - 1);
						} else {
							for (ElementNode run : runs) {
								// The run types are tested in turn; runs of any other type append
								// nothing and add no span.
								if (RegularTextRun.class.isInstance(run)) {
									RegularTextRun textRun = (RegularTextRun) run;
									TextRegistry tmpReg2 = new TextRegistry();
									String text = textRun.text.text;
									// A run whose text is null gets a placeholder space marked
									// EmptyText, so each handled run adds at least one character.
									if (text != null) {
										textStore.getReader().append(text);
									} else {
										textStore.getReader().append(
												String.valueOf((char) 0x0020));
										tmpReg2.setProperty(132,
												EnumValue.of(TextRunKind.EmptyText));
									}

									TextCharacterProperties textProps = textRun.runProperties;
									if (textProps != null) {
										this.writeCharacterProperties(
												textProps, tmpReg2);
									}

									// The span is keyed by the run's last character: appending
									// "abc" to a reader of length 5 gives length 8, so the span
									// goes in at 7.
									textStore.getSpanStore().insert(tmpReg2,
											textStore.getReader().length2() - 1);
								} else if (TextLineBreak.class
										.isInstance(run)) {
									// A line break is stored as a space whose span kind is Br; the
									// break's run properties then style that space.
									TextLineBreak lineBreak = (TextLineBreak) run;
									TextRegistry tmpReg2 = new TextRegistry();
									tmpReg2.setProperty(132, EnumValue.of(TextRunKind.Br));
									textStore.getReader().append(
											String.valueOf((char) 0x0020));

									if (lineBreak.runProperties != null) {
										this.writeCharacterProperties(
												lineBreak.runProperties, tmpReg2);
									}

									textStore.getSpanStore().insert(tmpReg2,
											textStore.getReader().length2() - 1);
								} else if (TextField.class.isInstance(run)) {
									// A field contributes its current text just like a regular
									// run, with a placeholder space when that text is null.
									TextField field = (TextField) run;
									TextRegistry tmpRegRun = new TextRegistry();
									FillRegistry tmpTextProps = new FillRegistry();
									if (field.runProperties != null) {
										this.writeCharacterProperties(
												field.runProperties, tmpRegRun);
									}
									if (field.paragraphProperties != null) {
										this.writeParagraphProperties(
												field.paragraphProperties, tmpTextProps);
									}
									String text = field.text.text;
									if (text != null) {
										textStore.getReader().append(text);
									} else {
										textStore.getReader().append(
												String.valueOf((char) 0x0020));
										tmpRegRun.setProperty(132,
												EnumValue.of(TextRunKind.EmptyText));
									}
									textStore.getSpanStore().insert(tmpRegRun,
											textStore.getReader().length2() - 1);
								}
							}
						}

						// Math is read only from a paragraph with no runs; such a paragraph has
						// already received its placeholder space, and math inside a paragraph with
						// runs is ignored.
						if (runs.size() == 0 && paraItem.math != null
								&& paraItem.math.paragraphs.size() > 0) {
							for (MathPara paraElement : paraItem.math.paragraphs) {
								// The justification value is read without a null check, so every
								// math paragraph must carry its properties and a justification
								// element.
								String opt = paraElement.mathParaPr.jc.value;

								List<ItemRow> elements = new ArrayList<ItemRow>();
								for (Math math : paraElement.maths) {
									elements.add(this.convertElements(math.children));
								}

								// Each math paragraph becomes one ElementGroup holding one ItemRow
								// per math object, and the group is added to the store's timing
								// data rather than to the text.
								ElementGroup eg = new ElementGroup(
										EnumValue.of(AttributeParser.parseJustification(opt)),
										elements);
								textStore.getTiming().addGroup(eg);
							}
						}

						// End-of-paragraph run properties are nested inside the paragraph registry
						// and do not get their own span.
						if (paraItem.endParagraphRunProperties != null) {
							clrMap = new TextRegistry();
							this.writeCharacterProperties(paraItem.endParagraphRunProperties,
									clrMap);
							tmpProps.setProperty(221,
									PropertyValue.of(clrMap));
						}
						// The paragraph registry is keyed by the last character written so far. If
						// a paragraph's runs are all of unhandled types, that is the previous
						// paragraph's last character, or -1 when nothing has been written yet.
						textStore.getParagraphStore().insert(tmpProps,
								textStore.getReader().length2() - 1);

					}
				}
				// The store is added only after all of its paragraphs have been written into it.
				builder.addChild(textStore);
			} else if (node instanceof ContentPart) {
				// Content part: the shape is drawn from another part reached through a
				// relationship id.
				ContentPart frame = (ContentPart) node;
				String relationId = frame.id;
				// The relationship id is looked up in the owner's relationships, and findTarget
				// returns null when no entry matches.
				String targetPath = this.findTarget(
						(Relationships) this.owner.getStream(),
						relationId);
				// The target is resolved relative to the current part's directory, so a relative
				// target such as one starting with "../" is taken from the key's path.
				PartName targetName = new PartName(this.key.getPath(),
						targetPath);
				// A target that is missing from the store, or whose stream is not ink, produces no
				// child at all.
				if (this.partStore.contains(targetName)) {
					ElementNode target = ((ReferenceCache) this.partStore.get(targetName)).getStream();
					if (target instanceof Ink) {
						Ink ink = (Ink) target;
						DrawingProperties v_cNvPr = frame.nvContentPartPr.nonVisualProps;
						String shapeName = v_cNvPr.name;
						GeneratorKey k1 = GeneratorKey.of(
								this.ownerClass, this.ownerName + "Shape");
						if (this.context.getCache().getGenerator(k1) == null) {
							this.context.getCache().register(k1,
									new SequenceGenerator(0L));
						}
						SequenceKey oKey = this.context.getCache()
								.getGenerator(k1)
								.keyFor(String.valueOf(v_cNvPr.id));
						this.context.getCache().getGenerator(k1)
								.add(oKey);

						ObjectShape.ObjectShapeBuilder shapePRBuilder = new ObjectShape.ObjectShapeBuilder(oKey,
								shapeName);
						// The ink stream itself is handed to the builder as its style.
						shapePRBuilder.setStyle(ink);

						// The transform is optional here; rotation and both flips are written
						// whenever it exists, and offset and extent only when present.
						if (frame.xfrm != null) {
							ShapeTypeProperties srcRegistry;
							srcRegistry = new ShapeTypeProperties();
							srcRegistry
									.setProperty(2001, new IntValue(frame.xfrm.rotation));
							srcRegistry
									.setProperty(2002, BooleanValue.valueOf(frame.xfrm.horizontalFlip));
							srcRegistry
									.setProperty(2003, BooleanValue.valueOf(frame.xfrm.verticalFlip));

							if (frame.xfrm.offset != null) {
								// Offsets and extents are narrowed by the int cast before being
								// wrapped in a Measure.
								srcRegistry.setProperty(2004, Measure.of(2,
										(int) frame.xfrm.offset.x));
								srcRegistry.setProperty(2005, Measure.of(2,
										(int) frame.xfrm.offset.y));
							}

							if (frame.xfrm.extent != null) {
								srcRegistry.setProperty(2006, Measure.of(2,
										(int) frame.xfrm.extent.width));
								srcRegistry.setProperty(2007, Measure.of(2,
										(int) frame.xfrm.extent.height));
							}
							shapePRBuilder.setEffects(srcRegistry);
						}
						builder.addChild(shapePRBuilder.build(
								this.context));
					}
				}

			} else if (node instanceof GroupShape) {
				// Nested groups recurse: createShapeEntry allocates the group's key and calls
				// writeShapeProperties, which calls back into this method with the group's
				// children.
				builder.addChild(this.createShapeEntry((GroupShape) node));
			} else if (node instanceof GraphicFrame) {
				// A graphic frame gets exactly one key, even if it holds no children, and every
				// table or chart found inside it shares that key.
				GraphicFrame frame = (GraphicFrame) node;
				GeneratorKey k1 = GeneratorKey.of(this.ownerClass, this.ownerName + "Shape");
				if (this.context.getCache().getGenerator(k1) == null) {
					this.context.getCache().register(k1, new SequenceGenerator(0L));
				}
				SequenceKey oKey = this.context.getCache().getGenerator(k1)
						.keyFor(String.valueOf(frame.nonVisualProps.drawingProps.id));
				this.context.getCache().getGenerator(k1).add(oKey);

				// Each graphic child is examined; children that are neither a table nor a chart
				// relationship add nothing.
				if (frame.graphic.graphicData.graphicChildren.size() != 0) {
					for (ElementNode elem : frame.graphic.graphicData.graphicChildren) {
						if (elem instanceof Table) {
							Table table = (Table) elem;
							TableTextStore.Builder shapePRBuilder = new TableTextStore.Builder(oKey,
									frame.nonVisualProps.drawingProps.name);
							if (frame.nonVisualProps.drawingProps.description != null) {
								shapePRBuilder.setDescription(frame.nonVisualProps.drawingProps.description);
							}
							// Hidden and the lock flags are set only when true, so false values
							// keep whatever defaults the builder starts with.
							if (frame.nonVisualProps.drawingProps.hidden) {
								shapePRBuilder.setHidden(frame.nonVisualProps.drawingProps.hidden);
							}

							if (frame.nonVisualProps.frameProps.graphicFrameLocks != null) {
								GraphicalObjectFrameLocking props = frame.nonVisualProps.frameProps.graphicFrameLocks;
								if (props.noGroup) {
									shapePRBuilder.setNoGroup(props.noGroup);
								}
								if (props.noDrilldown) {
									// For frames the no-drill-down lock is what reaches
									// setTypeLock.
									shapePRBuilder.setTypeLock(props.noDrilldown);
								}
								if (props.noSelect) {
									shapePRBuilder.setNoSelect(props.noSelect);
								}
								if (props.noChangeAspect) {
									shapePRBuilder.setNoChangeAspect(props.noChangeAspect);
								}
								if (props.noMove) {
									shapePRBuilder.setNoMove(props.noMove);
								}
								if (props.noResize) {
									shapePRBuilder.setNoResize(props.noResize);
								}
							}

							if (frame.nonVisualProps.nvPr.placeholder != null) {
								GroupRegistry groupReg = new GroupRegistry();
								this.writePlaceholderProperties(groupReg,
										frame.nonVisualProps.nvPr.placeholder);
								shapePRBuilder.setPlaceholder(groupReg);

							}

							// writeFrameTransform reads frame.transform without a null check, so
							// table frames must carry a transform.
							this.writeFrameTransform(shapePRBuilder, frame);

							// Table-wide options, fill and style go into a separate TextProperties
							// registry that the builder receives before build.
							if (table.properties != null) {
								TextProperties tableReg = new TextProperties();
								this.writeTableProperties(tableReg,
										table.properties, contentConv);
								shapePRBuilder.setTableProperties(tableReg);
							}

							// As with text shapes, the table store is built first and its cells
							// are then written into the built object.
							TableTextStore tableStore = (TableTextStore) shapePRBuilder
									.build(context);

							this.writeTableCells(tableStore, table.grid,
									table, contentConv);

							builder.addChild(tableStore);
						} else if (elem instanceof RelId) {
							// Stays null when the chart part holds no chart list this code
							// recognises; in that case the frame produces no child.
							TextShape.TextShapeBuilder shapePRBuilder = null;

							RelId frameEx = (RelId) elem;
							String chartId = frameEx.relId;

							// The chart relationship id is resolved exactly like a content part's:
							// through the owner's relationships, relative to the current part's
							// directory.
							String targetPath = this
									.findTarget((Relationships) this.owner.getStream(),
											chartId);
							PartName targetName = new PartName(this.key.getPath(), targetPath);

							// The chart's own relationships live beside it in a "_rels" folder:
							// for a chart part named chart1.xml, the name built is
							// _rels/chart1.xml.rels in the chart's directory.
							PartName relName = new PartName(
									targetName.getPath(), "_rels/"
											+ targetName.getName() + ".rels");
							PartName excelName = null;

							// the embedded workbook is found through the chart part's own relationships
							if (this.partStore.contains(relName)) {
								// The first relationship of the embedded-package type gives the
								// workbook behind the chart, resolved against the chart's
								// directory; without one, excelName stays null and no Excel source
								// is set.
								Relationships rels = (Relationships) ((ReferenceCache) this.partStore.get(relName))
										.getStream();
								for (Relationship relationship : rels.relationships) {
									if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/package"
											.equals(relationship.type)) {
										excelName = new PartName(targetName.getPath(), relationship.target);
										break;
									}
								}
							}

							// A chart part that is missing from the store is skipped, even if its
							// relationships were found.
							if (this.partStore.contains(targetName)) {
								ChartSpace chartSpace = (ChartSpace) ((ReferenceCache) this.partStore
										.get(targetName)).getStream();

								// The nested checks choose one builder by priority: bar, then 3-D
								// bar, line, 3-D pie, of-pie and plain pie. The first non-empty
								// list wins, so a part with both bar and line charts becomes an
								// axis bar chart.
								if (chartSpace.chart.plotArea.barCharts.size() == 0) {
									if (chartSpace.chart.plotArea.bar3DCharts
											.size() == 0) {
										if (chartSpace.chart.plotArea.lineCharts
												.size() == 0) {
											if (chartSpace.chart.plotArea.pie3DCharts
													.size() == 0) {
												if (chartSpace.chart.plotArea.ofPieCharts
														.size() == 0) {
													if (chartSpace.chart.plotArea.pieCharts
															.size() != 0) {
														// Plain pie charts use the same builder type as the
														// of-pie case.
														shapePRBuilder = new PieChart.PieChartBuilder(
																oKey,
																frame.nonVisualProps.drawingProps.name);
													}
												} else {
													shapePRBuilder = new PieChart.PieChartBuilder(
															oKey,
															frame.nonVisualProps.drawingProps.name);
												}
											} else {
												// The 3-D pie case gets the general typed element
												// builder.
												shapePRBuilder = new TypedChartElement.Builder(
														oKey,
														frame.nonVisualProps.drawingProps.name);
											}
										} else {
											// Line charts are built as a chart group.
											shapePRBuilder = new ChartGroup.ChartGroupBuilder(
													oKey,
													frame.nonVisualProps.drawingProps.name);
										}
									} else {
										shapePRBuilder = new Bar3DChart.Bar3DChartBuilder(
												oKey,
												frame.nonVisualProps.drawingProps.name);
									}
								} else {
									shapePRBuilder = new AxisBarChart.AxisBarChartBuilder(
											oKey,
											frame.nonVisualProps.drawingProps.name);
								}

								// All the frame settings below are shared by every chart kind,
								// because they go through the common TextShapeBuilder type.
								if (shapePRBuilder != null) {

									if (excelName != null) {
										shapePRBuilder.setExcelSource(excelName);
									}

									if (frame.nonVisualProps.drawingProps.description != null) {
										shapePRBuilder.setDescription(frame.nonVisualProps.drawingProps.description);
									}
									// isHidden
									if (frame.nonVisualProps.drawingProps.hidden) {
										shapePRBuilder.setHidden(frame.nonVisualProps.drawingProps.hidden);
									}

									if (frame.nonVisualProps.frameProps.graphicFrameLocks != null) {
										GraphicalObjectFrameLocking props = frame.nonVisualProps.frameProps.graphicFrameLocks;
										if (props.noGroup) {
											shapePRBuilder.setNoGroup(props.noGroup);
										}
										if (props.noDrilldown) {
											shapePRBuilder.setTypeLock(props.noDrilldown);
										}
										if (props.noSelect) {
											shapePRBuilder.setNoSelect(props.noSelect);
										}
										if (props.noChangeAspect) {
											shapePRBuilder.setNoChangeAspect(props.noChangeAspect);
										}
										if (props.noMove) {
											shapePRBuilder.setNoMove(props.noMove);
										}
										if (props.noResize) {
											shapePRBuilder.setNoResize(props.noResize);
										}
									}
									if (frame.nonVisualProps.nvPr.placeholder != null) {
										GroupRegistry v_ln = new GroupRegistry();
										this.writePlaceholderProperties(v_ln,
												frame.nonVisualProps.nvPr.placeholder);
										shapePRBuilder.setPlaceholder(v_ln);
									}

									this.writeFrameTransform(shapePRBuilder, frame);

									// A direct style element wins; otherwise the style of the
									// first alternate-content choice is used, and with neither no
									// chart style is set.
									if (chartSpace.style != null || chartSpace.alternateContent != null) {
										if (chartSpace.style != null) {
											shapePRBuilder.setChartStyle(IntValue2.of((int) chartSpace.style.value));
										} else if (chartSpace.alternateContent != null
												&& !chartSpace.alternateContent.choices.isEmpty()
												&& chartSpace.alternateContent.choices.get(0).style != null) {
											shapePRBuilder.setChartStyle(
													IntValue2.of((int) chartSpace.alternateContent.choices.get(0).style.value));
										}
									}

									// The title is converted against the embedded workbook name,
									// which convertTitle passes to resolveFile when the title text
									// is a reference.
									if (chartSpace.chart.title != null) {
										shapePRBuilder.setTitle(this
												.convertTitle(
														chartSpace.chart.title,
														excelName));
									}

									// Each 3-D view setting is written only when present, under
									// ids 3401 to 3406 in the order rotation X, height percent,
									// rotation Y, depth percent, right-angle axes and perspective.
									if (chartSpace.chart.view3D != null) {
										TextBodyProperties bodyProps = new TextBodyProperties();
										if (chartSpace.chart.view3D.rotationX != null) {
											bodyProps.setProperty(3401,
													IntValue2.of(chartSpace.chart.view3D.rotationX.value));
										}
										if (chartSpace.chart.view3D.heightPercent != null) {
											bodyProps.setProperty(3402,
													IntValue2.of((int) chartSpace.chart.view3D.heightPercent.value));
										}
										if (chartSpace.chart.view3D.rotationY != null) {
											bodyProps.setProperty(3403,
													IntValue2.of((int) chartSpace.chart.view3D.rotationY.value));
										}
										if (chartSpace.chart.view3D.depthPercent != null) {
											bodyProps.setProperty(3404,
													IntValue2.of((int) chartSpace.chart.view3D.depthPercent.percent));
										}
										if (chartSpace.chart.view3D.rightAngleAxes != null) {
											bodyProps.setProperty(3405,
													BooleanValue.valueOf(chartSpace.chart.view3D.rightAngleAxes.value));
										}
										if (chartSpace.chart.view3D.perspective != null) {
											bodyProps.setProperty(3406,
													IntValue2.of((int) chartSpace.chart.view3D.perspective.value));
										}
										shapePRBuilder.setView3D(bodyProps);

									}

									// A manual plot-area layout is applied only when both the
									// layout and its manual part exist.
									if (chartSpace.chart.plotArea.layout != null
											&& chartSpace.chart.plotArea.layout.manualLayout != null) {
										shapePRBuilder.setPlotAreaLayout(
												this.convertManualLayout(chartSpace.chart.plotArea.layout.manualLayout));
									}

									// Plot area and chart area fills use the frame's shared
									// converter, the one passed down from writeShapeProperties.
									if (chartSpace.chart.plotArea.shapeProperties != null) {
										shapePRBuilder.setPlotAreaFill(contentConv
												.convertFill(chartSpace.chart.plotArea.shapeProperties));

									}
									// Value, category and series axes are each converted in markup
									// order and handed over as lists; axis kinds that are absent
									// leave their list unset.
									if (chartSpace.chart.plotArea.valAxes.size() > 0) {
										List<RangeSeries> list = new ArrayList<RangeSeries>();
										for (ValueAxis val : chartSpace.chart.plotArea.valAxes) {
											RangeSeries valAx = this.convertValueAxis(val);
											list.add(valAx);
										}
										shapePRBuilder.setValueAxes(list);
									}
									if (chartSpace.chart.plotArea.catAxes.size() > 0) {
										List<AxisLabels> list = new ArrayList<AxisLabels>();
										for (CategoryAxis _catAx : chartSpace.chart.plotArea.catAxes) {
											AxisLabels catAx = this.convertCategoryAxis(_catAx);
											list.add(catAx);
										}
										shapePRBuilder.setCategoryAxes(list);
									}
									if (chartSpace.chart.plotArea.serAxes.size() > 0) {
										List<LineSeries> list = new ArrayList<LineSeries>();
										for (SerAxis val : chartSpace.chart.plotArea.serAxes) {
											LineSeries serAx = this.convertSeriesAxis(val);
											list.add(serAx);
										}
										shapePRBuilder.setSeriesAxes(list);
									}
									// The legend is built into its own table builder, and only the
									// finished item table is stored on the chart builder.
									if (chartSpace.chart.legend != null) {
										ItemTable.ItemTableBuilder tableBuilder = new ItemTable.ItemTableBuilder();
										this.applyLegend(tableBuilder, chartSpace.chart.legend);
										shapePRBuilder.setLegend(tableBuilder.build());
									}

									if (chartSpace.shapeProperties != null) {
										shapePRBuilder.setChartAreaFill(contentConv
												.convertFill(chartSpace.shapeProperties));
									}
									// Each plot-list block below casts the shared builder to its
									// own type, so only the block for the list that picked the
									// builder above runs.
									if (chartSpace.chart.plotArea.barCharts.size() != 0) {
										// cBuilder, cBuilderT and cBuilderS are three casts of the
										// same builder object.
										AxisBarChart.AxisBarChartBuilder cBuilder = ((AxisBarChart.AxisBarChartBuilder) shapePRBuilder);
										AxisBarChart.AxisBarChartBuilder cBuilderT = ((AxisBarChart.AxisBarChartBuilder) shapePRBuilder);
										AxisBarChart.AxisBarChartBuilder cBuilderS = ((AxisBarChart.AxisBarChartBuilder) shapePRBuilder);
										// With exactly one bar chart, it is applied to the
										// builder, built into the primary chart, and the builder
										// is then built once more as the child added to the group.
										if (chartSpace.chart.plotArea.barCharts.size() == 1) {
											this.applyBarChart(cBuilderT,
													chartSpace.chart.plotArea.barCharts.get(0),
													contentConv, excelName);
											cBuilder.setPrimaryChart(cBuilderT
													.build(this.context));
											builder.addChild(cBuilder.build(this.context));
										} else {
											this.applyBarChart(cBuilderT,
													chartSpace.chart.plotArea.barCharts.get(0),
													contentConv, excelName);
											cBuilder.setPrimaryChart(cBuilderT
													.build(this.context));

											this.applyBarChart(cBuilderS,
													chartSpace.chart.plotArea.barCharts.get(1),
													contentConv, excelName);
											cBuilder.setSecondaryChart(cBuilderS
													.build(this.context));
											builder.addChild(cBuilderS.build(this.context));

										}
									}
									else if (chartSpace.chart.plotArea.bar3DCharts.size() != 0) {
										// All 3-D bar chart lists are passed on, but
										// applyBar3DChart reads only the first.
										Bar3DChart.Bar3DChartBuilder cBuilder = (Bar3DChart.Bar3DChartBuilder) shapePRBuilder;
										this.applyBar3DChart(
												cBuilder,
												chartSpace.chart.plotArea.bar3DCharts,
												contentConv, excelName);
										builder.addChild(cBuilder.build(this.context));
									}
									else if (chartSpace.chart.plotArea.lineCharts.size() != 0) {
										ChartGroup.ChartGroupBuilder cBuilder = ((ChartGroup.ChartGroupBuilder) shapePRBuilder);
										ChartGroup.ChartGroupBuilder cBuilderT = ((ChartGroup.ChartGroupBuilder) shapePRBuilder);
										ChartGroup.ChartGroupBuilder cBuilderS = ((ChartGroup.ChartGroupBuilder) shapePRBuilder);
										// Line charts follow the bar pattern, but build through
										// buildChartGroup and store the results as first and
										// second groups.
										if (chartSpace.chart.plotArea.lineCharts.size() == 1) {
											this.applyLineChart(cBuilderT,
													chartSpace.chart.plotArea.lineCharts.get(0),
													contentConv, excelName);
											cBuilder.setFirstGroup(cBuilderT
													.buildChartGroup(this.context));
											builder.addChild(cBuilder.buildChartGroup(this.context));
										} else {
											this.applyLineChart(cBuilderT,
													chartSpace.chart.plotArea.lineCharts.get(0),
													contentConv, excelName);
											cBuilder.setFirstGroup(cBuilderT
													.buildChartGroup(this.context));

											this.applyLineChart(cBuilderS,
													chartSpace.chart.plotArea.lineCharts.get(1),
													contentConv, excelName);
											cBuilder.setSecondGroup(cBuilderS.buildChartGroup(this.context));
											builder.addChild(cBuilder.buildChartGroup(this.context));
										}
									}
									else if (chartSpace.chart.plotArea.pie3DCharts.size() != 0) {
										// Only the first 3-D pie chart list is applied.
										TypedChartElement.Builder cBuilder = (TypedChartElement.Builder) shapePRBuilder;
										this.applyPie3DChart(cBuilder,
												chartSpace.chart.plotArea.pie3DCharts.get(0),
												contentConv, excelName);
										builder.addChild(cBuilder.build(this.context));
									}
									else if (chartSpace.chart.plotArea.ofPieCharts.size() != 0) {
										// Only the first of-pie chart list is applied.
										PieChart.PieChartBuilder cBuilder = (PieChart.PieChartBuilder) shapePRBuilder;
										this.applyOfPieChart(cBuilder,
												chartSpace.chart.plotArea.ofPieCharts.get(0),
												contentConv, excelName);
										builder.addChild(cBuilder.build(this.context));
									}
									else if (chartSpace.chart.plotArea.pieCharts.size() != 0) {
										// Only the first pie chart list is applied.
										PieChart.PieChartBuilder cBuilder = (PieChart.PieChartBuilder) shapePRBuilder;
										this.applyPieChart(cBuilder,
												chartSpace.chart.plotArea.pieCharts.get(0),
												contentConv, excelName);
										builder.addChild(cBuilder.build(this.context));
									}
								}
							}
						}

					}
				}

			} else if (node instanceof ConnectorParser) {
				// Connector: locks, start and end connections, placeholder, shape properties and
				// style are copied onto a connector builder.
				ConnectorParser connector = (ConnectorParser) node;
				GeneratorKey k1 = GeneratorKey.of(this.ownerClass, this.ownerName + "Shape");
				if (this.context.getCache().getGenerator(k1) == null) {
					this.context.getCache().register(k1, new SequenceGenerator(0L));
				}
				SequenceKey oKey = this.context.getCache().getGenerator(k1)
						.keyFor(String.valueOf(connector.nvCxnSpPr.cNvPr.id));
				this.context.getCache().getGenerator(k1).add(oKey);
				ConnectorShape.ConnectorShapeBuilder shapePRBuilder = new ConnectorShape.ConnectorShapeBuilder(oKey,
						connector.nvCxnSpPr.cNvPr.name);
				// Connection locks are passed through even when false, like the locks of ordinary
				// shapes.
				if (connector.nvCxnSpPr.cNvCxnSpPr.connectionLocks != null) {
					shapePRBuilder.setNoGroup(connector.nvCxnSpPr.cNvCxnSpPr.connectionLocks.noGroup);
					shapePRBuilder.setNoSelect(connector.nvCxnSpPr.cNvCxnSpPr.connectionLocks.noSelect);
					shapePRBuilder.setNoRotate(connector.nvCxnSpPr.cNvCxnSpPr.connectionLocks.noRotate);
					shapePRBuilder.setNoChangeAspect(connector.nvCxnSpPr.cNvCxnSpPr.connectionLocks.noChangeAspect);
					shapePRBuilder.setNoMove(connector.nvCxnSpPr.cNvCxnSpPr.connectionLocks.noMove);
					shapePRBuilder.setNoResize(connector.nvCxnSpPr.cNvCxnSpPr.connectionLocks.noResize);
					shapePRBuilder.setNoEditPoints(connector.nvCxnSpPr.cNvCxnSpPr.connectionLocks.noEditPoints);
					shapePRBuilder.setNoAdjustHandles(connector.nvCxnSpPr.cNvCxnSpPr.connectionLocks.noAdjustHandles);
					shapePRBuilder.setNoChangeArrowheads(connector.nvCxnSpPr.cNvCxnSpPr.connectionLocks.noChangeArrowheads);
					shapePRBuilder.setNoChangeShapeType(connector.nvCxnSpPr.cNvCxnSpPr.connectionLocks.noChangeShapeType);
				}

				// The start connection's target key comes from the same generator with the
				// target's drawing id, the input used when the target shape's own key was made;
				// the connection site index is narrowed to int.
				if (connector.nvCxnSpPr.cNvCxnSpPr.startConnection != null) {
					GeneratorKey shapeKey = GeneratorKey.of(
							this.ownerClass, this.ownerName + "Shape");
					if (this.context.getCache().getGenerator(shapeKey) == null) {
						this.context.getCache()
								.register(shapeKey,
										new SequenceGenerator(0L));
					}
					shapePRBuilder.createStartShape(
							this.context
									.getCache()
									.getGenerator(shapeKey)
									.keyFor(String.valueOf(
											connector.nvCxnSpPr.cNvCxnSpPr.startConnection.shapeId)),
							(int) connector.nvCxnSpPr.cNvCxnSpPr.startConnection.siteIndex);
				}

				// The end connection mirrors the start connection; either end may be absent and is
				// then left unset.
				if (connector.nvCxnSpPr.cNvCxnSpPr.endConnection != null) {
					GeneratorKey shapeKey = GeneratorKey.of(this.ownerClass,
							this.ownerName + "Shape");
					if (this.context.getCache().getGenerator(shapeKey) == null) {
						this.context.getCache()
								.register(shapeKey,
										new SequenceGenerator(0L));
					}
					shapePRBuilder.createEndShape(
							this.context
									.getCache()
									.getGenerator(shapeKey)
									.keyFor(String.valueOf(
											connector.nvCxnSpPr.cNvCxnSpPr.endConnection.shapeId)),
							(int) connector.nvCxnSpPr.cNvCxnSpPr.endConnection.siteIndex);
				}

				if (connector.nvCxnSpPr.nvPr.placeholder != null) {
					GroupRegistry groupReg = new GroupRegistry();
					this.writePlaceholderProperties(groupReg, connector.nvCxnSpPr.nvPr.placeholder);
					shapePRBuilder.setPlaceholder(groupReg);
				}
				// Resolves to the ConnectorShapeBuilder overload of writeShapeProperties.
				this.writeShapeProperties(shapePRBuilder, connector.spPr);

				if (connector.style != null) {
					this.writeStyleReferences(shapePRBuilder, connector.style);
				}
				builder.addChild(shapePRBuilder.build(this.context));
			} else if (node instanceof Picture) {
				Picture picture = (Picture) node;
				// A picture without blipFill is skipped entirely and consumes no key.
				if (picture.blipFill != null) {
					GeneratorKey k1 = GeneratorKey.of(this.ownerClass, this.ownerName + "Shape");
					if (this.context.getCache().getGenerator(k1) == null) {
						this.context.getCache().register(k1, new SequenceGenerator(0L));
					}
					SequenceKey oKey = this.context.getCache().getGenerator(k1)
							.keyFor(String.valueOf(picture.nvPicPr.cNvPr.id));
					this.context.getCache().getGenerator(k1).add(oKey);
					BlipShape.BlipShapeBuilder shapePRBuilder = new BlipShape.BlipShapeBuilder(oKey,
							picture.nvPicPr.cNvPr.name);
					// Description and hidden are passed through even when null or false.
					shapePRBuilder.setDescription(picture.nvPicPr.cNvPr.description);
					shapePRBuilder.setHidden(picture.nvPicPr.cNvPr.hidden);
					// The prefer-relative-resize flag is copied as is.
					shapePRBuilder.setPreferRelativeResize(
							picture.nvPicPr.cNvPicPr.preferRelativeResize);

					if (picture.nvPicPr.cNvPicPr.pictureLocks != null) {
						shapePRBuilder.setNoGroup(picture.nvPicPr.cNvPicPr.pictureLocks.noGroup);
						shapePRBuilder.setNoSelect(picture.nvPicPr.cNvPicPr.pictureLocks.noSelect);
						shapePRBuilder.setNoRotate(picture.nvPicPr.cNvPicPr.pictureLocks.noRotate);
						shapePRBuilder.setNoChangeAspect(picture.nvPicPr.cNvPicPr.pictureLocks.noChangeAspect);
						shapePRBuilder.setNoMove(picture.nvPicPr.cNvPicPr.pictureLocks.noMove);
						shapePRBuilder.setNoResize(picture.nvPicPr.cNvPicPr.pictureLocks.noResize);
						shapePRBuilder.setNoEditPoints(picture.nvPicPr.cNvPicPr.pictureLocks.noEditPoints);
						shapePRBuilder.setNoAdjustHandles(picture.nvPicPr.cNvPicPr.pictureLocks.noAdjustHandles);
						shapePRBuilder.setNoChangeArrowheads(picture.nvPicPr.cNvPicPr.pictureLocks.noChangeArrowheads);
						shapePRBuilder.setNoChangeShapeType(picture.nvPicPr.cNvPicPr.pictureLocks.noChangeShapeType);
						// For pictures the no-crop lock is what reaches setTypeLock.
						shapePRBuilder.setTypeLock(picture.nvPicPr.cNvPicPr.pictureLocks.noCrop);
					}
					if (picture.nvPicPr.nvPr.placeholder != null) {
						GroupRegistry groupReg = new GroupRegistry();
						this.writePlaceholderProperties(groupReg, picture.nvPicPr.nvPr.placeholder);
						shapePRBuilder.setPlaceholder(groupReg);
					}
					if (picture.blipFill.blip != null) {
						// media relationship ids are generated under the owner's own key
						GeneratorKey rId = GeneratorKey.of(this.ownerClass, this.ownerName);
						// The relationship-id generator gets the "rId" prefix and is registered
						// before convertBlipFill runs.
						if (this.context.getCache().getGenerator(rId) == null) {
							this.context.getCache().register(rId, new SequenceGenerator(0L, "rId"));
						}
						// A fresh FillConverter converts the blip fill into the picture's anchor;
						// it is skipped when blipFill carries no blip.
						shapePRBuilder.setAnchor(new FillConverter(this.owner, this.key, this.cache)
								.convertBlipFill(picture.blipFill));
					}

					// Resolves to the BlipShapeBuilder overload, which adds transform, geometry,
					// fill and outline after the image.
					this.writeShapeProperties(shapePRBuilder, picture.spPr);
					if (picture.style != null) {
						this.writeStyleReferences(shapePRBuilder, picture.style);
					}

					builder.addChild(shapePRBuilder.build(this.context));
				}
			}
		}
	}




	/**
	 * Copies the non-visual properties, locks, transform, fill and children
	 * of a parsed group shape into the builder.
	 */
	public void writeShapeProperties(
			com.lanrobex.office.powerpoint.shape.GroupShape.GroupShapeBuilder builder,
			GroupShape e) {

		// A null name leaves the builder's name as the builder constructor set it.
		if (e.nonVisualProps.drawingProps.name != null) {
			builder.setName(e.nonVisualProps.drawingProps.name);
		}

		// The numeric drawing id is stored on the builder as is, separately from the SequenceKey
		// derived from it.
		builder.setId(e.nonVisualProps.drawingProps.id);

		// Group locks are copied only when the lock element exists; then every flag is passed,
		// true or false.
		GroupLocking p = e.nonVisualProps.groupProps.groupShapeLocks;
		if (p != null) {
			builder.setNoGroup(p.noGroup);
			builder.setNoUngrouping(p.noUngroup);
			builder.setNoSelect(p.noSelect);
			builder.setNoRotate(p.noRotation);
			builder.setNoChangeAspect(p.noChangeAspect);
			builder.setNoMove(p.noMove);
			builder.setNoResize(p.noResize);
		}

		if (e.nonVisualProps.nvPr.placeholder != null) {
			GroupRegistry lineProperties = new GroupRegistry();

			this.writePlaceholderProperties(lineProperties, e.nonVisualProps.nvPr.placeholder);

			builder.setPlaceholder(lineProperties);
		}

		// The group's black-and-white mode is parsed and handed to setGroupFill.
		if (e.groupProps.blackWhiteMode != null) {
			builder.setGroupFill(AttributeParser.parseColorMode(e.groupProps.blackWhiteMode));
		}
		// Group transforms also carry the child coordinate space: ids 2008 and 2009 hold the child
		// offset and 2010 and 2011 the child extent, next to the 2001 to 2007 set shared with
		// shapes.
		if (e.groupProps.transform2D != null) {
			ShapeTypeProperties staff = new ShapeTypeProperties();

			staff.put(2001,
					new IntValue(
							e.groupProps.transform2D.rotation));
			staff.put(2002,
					BooleanValue.valueOf(
							e.groupProps.transform2D.flipH));
			staff.put(2003,
					BooleanValue.valueOf(
							e.groupProps.transform2D.flipV));

			if (e.groupProps.transform2D.offset != null) {
				staff.put(2004, Measure
						.of(2, (int) e.groupProps.transform2D.offset.x));
				staff.put(2005, Measure
						.of(2, (int) e.groupProps.transform2D.offset.y));
			}

			if (e.groupProps.transform2D.extent != null) {
				staff.put(2006, Measure
						.of(2, (int) e.groupProps.transform2D.extent.width));
				staff.put(2007, Measure
						.of(2, (int) e.groupProps.transform2D.extent.height));
			}

			if (e.groupProps.transform2D.childOffset != null) {
				staff.put(2008, Measure
						.of(2, (int) e.groupProps.transform2D.childOffset.x));
				staff.put(2009, Measure
						.of(2, (int) e.groupProps.transform2D.childOffset.y));
			}

			if (e.groupProps.transform2D.childExtent != null) {
				staff.put(2010, Measure
						.of(2, (int) e.groupProps.transform2D.childExtent.width));
				staff.put(2011, Measure
						.of(2, (int) e.groupProps.transform2D.childExtent.height));
			}

			builder.setEffects(staff);
		}

		// One converter serves the group's own fill and, passed as contentConv, every table and
		// chart fill among its children.
		FillConverter fillConverter = new FillConverter(owner, key, cache);
		// A null result means no fill is set, leaving the builder's default.
		PropertyValue2 fill = fillConverter.convertFill(e.groupProps);
		if (fill != null) {
			builder.setFill(fill);
		}

		List<ElementNode> childNodes = e.children;
		// Children are converted before the group's alternate content.
		this.appendShapes(builder, childNodes, fillConverter);

		// Every choice of every alternate-content block is appended after the ordinary children,
		// so shapes from all choices end up in the group, and any interleaving with ordinary
		// children is lost.
		Iterator<AlternateContent> itContent = e.alternateContents.iterator();
		while (itContent.hasNext()) {
			AlternateContent content = itContent.next();
			for (Choice choice : content.choices) {
				this.appendShapes(builder, choice.children, fillConverter);
			}
		}

	}

	/**
	 * Copies placeholder settings into the registry: type, orientation and size only when present,
	 * index and custom-prompt always.
	 */
	public void writePlaceholderProperties(GroupRegistry registry, Placeholder placeholder) {
		if (placeholder.type != null) {
			registry.put(2101,
					EnumValue.of(AttributeParser
							.parsePlaceholderType(placeholder.type)));
		}
		if (placeholder.orient != null) {
			registry.put(2102,
					BooleanValue.valueOf(AttributeParser
							.isVertical(placeholder.orient)));
		}
		if (placeholder.size != null) {
			registry.put(2104,
					EnumValue
							.of(AttributeParser.parseScaleFraction(placeholder.size)));
		}

		// The index is narrowed to int and written even when zero, so every placeholder registry
		// has keys 2103 and 2105.
		registry.put(2103,
				IntValue2.of((int) placeholder.index));
		registry.put(2105,
				BooleanValue.valueOf(placeholder.hasCustomPrompt));
	}

	/**
	 * Registers the line, fill and font references of a shape style; each is
	 * resolved against the theme when it is needed.
	 */
	public void writeStyleReferences(StyledElement.Builder<? extends StyledElement> builder, ShapeStyle style) {

		// style.lineRef, fillRef and fontRef are read without null checks, so a shape style must
		// carry all three.
		final StyleMatrixReference lineRef = style.lineRef;
		// Indexes are copied into final locals now, so the anonymous sources keep only small
		// values and never see later changes to the parsed style.
		final int idx = (int) style.lineRef.index;
		// Each source carries a serialVersionUID, since ConstantSource values are kept as part of
		// the built shape.
		builder.setPropertyLookup(new ConstantSource() {
			private static final long serialVersionUID = 1L;

			@Override
			public Property resolve(FontScheme scheme) {
				// resolve is the untyped entry point and forwards to resolveValue, so the scheme
				// lookup happens when the source is resolved, not when the style is written.
				return resolveValue(scheme);
			}

			public PropertyValue<TextProperties2> resolveValue(FontScheme scheme) {
				// The line reference's index is passed to scheme.getFont.
				return new PropertyValue<>(scheme.getFont(idx));
			}

			@Override
			public Color2 getFormat() {
				return ColorTransformFactory.toStyleColor(lineRef);
			}
		});

		final StyleMatrixReference borderRef = style.fillRef;
		final int borderIdx = (int) style.fillRef.index;
		builder.setStyles(new ConstantSource() {
			private static final long serialVersionUID = 1L;

			@Override
			public Property resolve(FontScheme scheme) {
				return resolveValue(scheme);
			}

			public PropertyValue2 resolveValue(FontScheme scheme) {
				// The fill reference's index selects an entry through getFillStyle.
				return scheme.getFillStyle(borderIdx);
			}

			@Override
			public Color2 getFormat() {
				// getFormat converts the reference's own color, independent of which scheme later
				// resolves the index.
				return ColorTransformFactory.toStyleColor(borderRef);
			}
		});

		final FontReference refer = style.fontRef;
		final String styleIdx = style.fontRef.index;

		builder.setFormatLookup(new ConstantSource() {
			private static final long serialVersionUID = 1L;

			@Override
			public Property resolve(FontScheme scheme) {
				return resolveValue(scheme);
			}

			public PropertyValue<ShapeProperties3> resolveValue(FontScheme scheme) {
				ShapeProperties3 fontCollection = null;
				// Only "minor" and "major" select fonts; any other index, including null, resolves
				// to a PropertyValue wrapping null. "minor".equals is used so that a null index
				// does not throw.
				if ("minor".equals(styleIdx)) {
					// The default locale is read when the source resolves, so the chosen font can
					// differ between devices, and the script is always East Asian.
					fontCollection = scheme.getMinorFont(
							Locale.getDefault(), ScriptType.EAST_ASIAN);
				} else if ("major".equals(styleIdx)) {
					fontCollection = scheme.getMajorFont(
							Locale.getDefault(), ScriptType.EAST_ASIAN);
				}

				return new PropertyValue<>(fontCollection);
			}

			@Override
			public Color2 getFormat() {
				return ColorTransformFactory.toLineColor(refer);
			}
		});
	}

	/**
	 * Writes the text, run, paragraph, cell and row properties of a table;
	 * empty cells and paragraphs get a single space marked as empty text.
	 */
	public void writeTableCells(
			TableTextStore p,
			TableGrid grid, Table table, FillConverter fillConverter) {

		// Grid columns are read in order into an int array of widths, with each width narrowed by
		// the cast.
		List<TableCol> cols = grid.columns;
		int[] dxCols = new int[cols.size()];
		int i = 0;
		Iterator<TableCol> colsIter = cols.iterator();
		while (colsIter.hasNext()) {
			dxCols[i] = (int) colsIter.next().width;
			i++;
		}

		List<TableRow> rows = table.rows;

		Iterator<TableRow> rowsIt = rows.iterator();
		while (rowsIt.hasNext()) {
			TableRow row = rowsIt.next();
			// The row height goes into its own row registry under 1101.
			int dx = (int) row.height;
			List<TableCell> cells = row.cells;
			// Each row and each kept cell gets its own registry, inserted at the offset of the
			// last character written for it.
			ConnectorProperties rowProperties = new ConnectorProperties();
			rowProperties.put(1101,
					Measure.of(2, dx));
			// j counts cell positions in the row, including merged ones, so it indexes the grid
			// column of the current cell.
			int j = 0;
			Iterator<TableCell> cellIterator = cells.iterator();
			while (cellIterator.hasNext()) {
				TableCell cell = cellIterator.next();
				// A horizontally merged continuation cell writes no text and no cell registry; j
				// still advances, so later cells keep their column widths.
				if (!cell.horizontalMerge) {
					com.lanrobex.office.powerpoint.property.ShapeProperties properties = new com.lanrobex.office.powerpoint.property.ShapeProperties();

					int foo = 0;
					// A spanning cell stores its span under 504 and the sum of the covered widths
					// under 501. With widths 100, 200 and 300, a cell at position 0 spanning 2
					// gets 300. The bound stops at the grid's end, so the same span at position 2
					// gets 300 as well.
					if (cell.gridSpan != 1) {
						properties.put(
								504,
								IntValue2.of(cell.gridSpan));
						for (int k = 0; k < cell.gridSpan && j + k < dxCols.length; k++) {
							foo += dxCols[j + k];
						}
						properties.put(
								501,
								Measure.of(2, foo));
					} else {
						// A single-column cell gets its column's width, or 0 when the row holds
						// more cells than the grid has columns.
						properties.put(
								501,
								Measure.of(2, j < dxCols.length ? dxCols[j] : 0));
					}

					// A cell starting a vertical merge is marked FIRSTMERGED under 503.
					if (cell.rowSpan != 1) {
						properties.put(
								503,
								EnumValue
										.of(MergeState.FIRSTMERGED));
					}

					// Continuation cells are marked SUBMERGED; because this runs after the rowSpan
					// check, it overwrites 503 when both apply.
					if (cell.verticalMerge) {
						properties.put(
								503,
								EnumValue
										.of(MergeState.SUBMERGED));
					}

					// Cell text is written like shape text, but math is not read and
					// end-of-paragraph properties are not stored.
					if (cell.textBody != null) {

						Iterator<TextParagraph> parIt = cell.textBody.paragraphs
								.iterator();
						while (parIt.hasNext()) {
							TextParagraph paragraph = parIt.next();
							FillRegistry paragraphProperties = new FillRegistry();

							if (paragraph.paragraphProperties != null) {
								writeParagraphProperties(paragraph.paragraphProperties, paragraphProperties);
							}
							List<ElementNode> runs = paragraph.runs;
							// An empty paragraph again gets one space marked EmptyText, so the
							// paragraph registry has a character to key on.
							if (runs.size() == 0) {
								TextRegistry props = new TextRegistry();
								props.put(
										132,
										EnumValue
												.of(TextRunKind.EmptyText));
								p.getReader().append(
										String.valueOf(' '));
								p.getSpanStore().insert(props,
										p.getReader().length2() - 1);
							} else {
								Iterator<ElementNode> runIterator = runs
										.iterator();
								while (runIterator.hasNext()) {
									Class<RegularTextRun> gentype = RegularTextRun.class;
									ElementNode run = runIterator.next();
									if (gentype.isInstance(run)) {
										RegularTextRun regular = (RegularTextRun) run;
										TextRegistry properties2 = new TextRegistry();
										// Null run text becomes a space marked EmptyText, as in
										// appendShapes.
										String twist = regular.text.text;
										if (twist != null) {
											p.getReader().append(twist);
										} else {
											p.getReader().append(
													String.valueOf(' '));
											properties2
													.put(132,
															EnumValue
																	.of(TextRunKind.EmptyText));
										}

										TextCharacterProperties refer = regular.runProperties;
										if (refer != null) {
											writeCharacterProperties(refer,
													properties2);
										}
										p.getSpanStore()
												.insert(properties2,
														p.getReader()
																.length2() - 1);
									} else if (TextLineBreak.class
											.isInstance(run)) {
										// A line break becomes a space whose span kind is Br.
										TextLineBreak brun = (TextLineBreak) run;
										TextRegistry properties2 = new TextRegistry();
										properties2
												.put(132,
														EnumValue
																.of(TextRunKind.Br));
										p.getReader().append(
												String.valueOf(' '));
										if (brun.runProperties != null) {
											writeCharacterProperties(brun.runProperties,
													properties2);
										}
										p.getSpanStore().insert(properties2,
												p.getReader().length2() - 1);
									}

									else if (TextField.class.isInstance(run)) {
										// Field text is copied like regular run text; the field's
										// run properties style its span.
										TextField frun = (TextField) run;
										TextRegistry props = new TextRegistry();

										FillRegistry paragraphProperties2 = new FillRegistry();

										if (frun.runProperties != null) {
											writeCharacterProperties(frun.runProperties,
													props);
										}

										if (frun.paragraphProperties != null) {
											writeParagraphProperties(frun.paragraphProperties,
													paragraphProperties2);
										}

										String etwas = frun.text.text;
										if (etwas != null) {
											p.getReader().append(etwas);
										} else {
											p.getReader().append(
													String.valueOf(' '));
											props
													.put(132,
															EnumValue
																	.of(TextRunKind.EmptyText));
										}

										p.getSpanStore().insert(props,
												p.getReader().length2() - 1);
									}

								}
							}
							// The paragraph registry is keyed by the paragraph's last character,
							// which falls inside the cell's range.
							p.getParagraphStore().insert(paragraphProperties, p.getReader().length2() - 1);
						}

					} else {
						// A cell with no text body still gets one EmptyText space and an empty
						// paragraph registry, so the cell registry below has a character of its
						// own to key on.
						FillRegistry paragraphProperties = new FillRegistry();

						TextRegistry props = new TextRegistry();
						props.put(132,
								EnumValue.of(TextRunKind.EmptyText));
						p.getReader().append(String.valueOf(' '));
						p.getSpanStore().insert(props, p.getReader().length2() - 1);
						p.getParagraphStore().insert(paragraphProperties, p.getReader().length2() - 1);
					}

					// Margins are written only when non-zero, so a margin of 0 leaves the key
					// unset.
					if (cell.properties != null) {
						if (cell.properties.marginLeft != 0) {
							properties
									.put(509,
											Measure
													.of(2,
															cell.properties.marginLeft));
						}
						if (cell.properties.marginRight != 0) {
							properties
									.put(510,
											Measure
													.of(2,
															cell.properties.marginRight));
						}
						if (cell.properties.marginTop != 0) {
							properties
									.put(507,
											Measure
													.of(2,
															cell.properties.marginTop));
						}
						if (cell.properties.marginBottom != 0) {
							properties
									.put(508,
											Measure
													.of(2,
															cell.properties.marginBottom));
						}
						if (cell.properties.vertical != null) {
							properties
									.put(517,
											EnumValue
													.of(AttributeParser
															.parseTextDirection(cell.properties.vertical)));
						}
						// The cell anchor combines the vertical anchor with the anchor-center flag
						// through parseCellAnchor.
						if (cell.properties.anchor != null) {
							properties
									.put(518,
											EnumValue.of(this
													.parseCellAnchor(cell.properties.anchor,
															cell.properties.anchorCenter)));
						}
						if (cell.properties.horizontalOverflow != null) {
							properties
									.put(519,
											EnumValue.of(AttributeParser
													.parseTextOverflow(cell.properties.horizontalOverflow)));
						}
						// The six border lines go under 511 to 516: top 511, left 512, bottom 513,
						// right 514 and the two diagonals 515 and 516.
						if (cell.properties.lineLeft != null) {
							properties
									.put(512,
											PropertyValue
													.of(LineStyleConverter
															.toLineProperties(cell.properties.lineLeft)));
						}
						if (cell.properties.lineRight != null) {
							properties
									.put(514,
											PropertyValue
													.of(LineStyleConverter
															.toLineProperties(cell.properties.lineRight)));
						}
						if (cell.properties.lineTop != null) {
							properties
									.put(511,
											PropertyValue
													.of(LineStyleConverter
															.toLineProperties(cell.properties.lineTop)));
						}
						if (cell.properties.lineBottom != null) {
							properties
									.put(513,
											PropertyValue
													.of(LineStyleConverter
															.toLineProperties(cell.properties.lineBottom)));
						}
						if (cell.properties.lineTopLeftToBottomRight != null) {
							properties
									.put(515,
											PropertyValue
													.of(LineStyleConverter
															.toLineProperties(cell.properties.lineTopLeftToBottomRight)));
						}
						if (cell.properties.lineBottomLeftToTopRight != null) {
							properties
									.put(516,
											PropertyValue
													.of(LineStyleConverter
															.toLineProperties(cell.properties.lineBottomLeftToTopRight)));

						}
					}
					// The fill is converted even when the cell has no properties element; a null
					// result leaves 506 unset.
					PropertyValue2 fillProps = fillConverter
							.convertFill(cell.properties);
					if (fillProps != null) {
						properties
								.put(506,
										fillProps);
					}

					// The cell registry is keyed by the cell's last character, after its text and
					// paragraphs have been written.
					p.getCellStore().insert(properties, p.getReader().length2() - 1);
				}
				j++;
			}
			// The row registry is keyed by the last character of the row's last written cell.
			p.getRowStore().insert(rowProperties,
					p.getReader().length2() - 1);
		}
	}

	/**
	 * Maps a cell's vertical anchor to a text anchor; the centered variants
	 * are used when the text is also centered horizontally.
	 */
	private TextBoxEnums.TextAnchor parseCellAnchor(String anchor, boolean centered) {
		// anchor is one of "t", "ctr" or "b"; anything else falls back to a centre variant. With
		// centered true, "t" gives TOP_CENTER; with centered false, an unknown value gives
		// CENTER_LEFT.
		if (centered) {
			if ("b".equals(anchor)) {
				return TextBoxEnums.TextAnchor.BOTTOM_CENTER;
			} else if ("ctr".equals(anchor)) {
				return TextBoxEnums.TextAnchor.CENTER;
			} else if ("t".equals(anchor)) {
				return TextBoxEnums.TextAnchor.TOP_CENTER;
			} else {
				return TextBoxEnums.TextAnchor.CENTER;
			}
		} else {
			if ("b".equals(anchor)) {
				return TextBoxEnums.TextAnchor.BOTTOM_LEFT;
			} else if ("ctr".equals(anchor)) {
				return TextBoxEnums.TextAnchor.CENTER_LEFT;
			} else if ("t".equals(anchor)) {
				return TextBoxEnums.TextAnchor.TOP_LEFT;
			} else {
				return TextBoxEnums.TextAnchor.CENTER_LEFT;
			}
		}
	}

	/**
	 * Writes the table options, fill and table style; a style given by id is
	 * looked up in the context when it is resolved.
	 */
	public void writeTableProperties(TextProperties properties,
			TableProperties tableProperties, FillConverter fillConverter) {

		// Each of the seven table option flags is written only when true, so false leaves its key
		// unset.
		if (tableProperties.rightToLeft) {
			properties.put(1001, BooleanValue
					.valueOf(tableProperties.rightToLeft));
		}
		if (tableProperties.firstRow) {
			properties.put(1002, BooleanValue
					.valueOf(tableProperties.firstRow));
		}
		if (tableProperties.firstColumn) {
			properties.put(1003, BooleanValue
					.valueOf(tableProperties.firstColumn));
		}
		if (tableProperties.lastRow) {
			properties.put(1004, BooleanValue
					.valueOf(tableProperties.lastRow));
		}
		if (tableProperties.lastColumn) {
			properties.put(1005, BooleanValue
					.valueOf(tableProperties.lastColumn));
		}
		if (tableProperties.bandRow) {
			properties.put(1006, BooleanValue
					.valueOf(tableProperties.bandRow));
		}
		if (tableProperties.bandColumn) {
			properties.put(1007, BooleanValue
					.valueOf(tableProperties.bandColumn));
		}

		// The fill is converted twice, once for the null test and once for the value stored under
		// 1008; each call returns a separate conversion.
		if (fillConverter.convertFill(tableProperties) != null) {
			properties
					.put(1008, fillConverter.convertFill(tableProperties));
		}

		// An inline table style wins over a style id; with neither, 1010 stays unset.
		if (tableProperties.tableStyle != null) {
			properties.put(1010, ProvidedValue
					.of(ValueProvider
							.of(PropertyValue.of(new RelatedPartsBuilder().toTableStyle(tableProperties.tableStyle)))));
		} else if (tableProperties.tableStyleId != null) {
			// Braces become spaces and are trimmed away, leaving the bare UUID text. A value that
			// is not a UUID makes UUID.fromString throw IllegalArgumentException here, while the
			// table is being written, not later when it is resolved.
			final UUID uuid = UUID.fromString(tableProperties.tableStyleId.value.replace('{', ' ')
					.replace('}', ' ').trim());
			// The style is looked up lazily: the provider keeps only the UUID and asks the
			// resolving context for the matching master each time it resolves.
			properties.put(1010,
					ProvidedValue.of(new ValueProvider() {
						private static final long serialVersionUID = 1L;

						@Override
						public Property resolve(
								PPTContext resolver) {
							return resolveBlip(resolver);
						}

						public PropertyValue<BlipProperties> resolveBlip(
								PPTContext resolver) {
							return PropertyValue.of(resolver.getMaster(uuid));
						}
					}));
		}
	}

	/**
	 * Rotation and both flips are always written, and offset and extent only when present;
	 * frame.transform itself must be non-null.
	 */
	public void writeFrameTransform(TextShape.TextShapeBuilder builder, GraphicFrame frame) {
		ShapeTypeProperties g = new ShapeTypeProperties();
		IntValue value = new IntValue(frame.transform.rotation);
		g.put(2001,
				value);
		BooleanValue value1 = BooleanValue.valueOf(frame.transform.horizontalFlip);

		g.put(2002,
				value1);

		BooleanValue value3 = BooleanValue.valueOf(frame.transform.verticalFlip);
		g.put(2003, value3);
		if (frame.transform.offset != null) {
			Measure measure5 = Measure.of(2, (int) frame.transform.offset.x);
			g.put(2004, measure5);
			Measure measure6 = Measure.of(2, (int) frame.transform.offset.y);
			g.put(2005, measure6);
		}

		if (frame.transform.extent != null) {
			Measure measure7 = Measure.of(2, (int) frame.transform.extent.width);
			g.put(2006, measure7);
			Measure measure8 = Measure.of(2, (int) frame.transform.extent.height);
			g.put(2007, measure8);
		}

		builder.setEffects(g);
	}

	/**
	 * Same transform mapping as the text-shape overload, for table builders, which have their own
	 * setEffects.
	 */
	public void writeFrameTransform(TableTextStore.Builder builder, GraphicFrame frame) {
		ShapeTypeProperties g = new ShapeTypeProperties();
		IntValue value = new IntValue(frame.transform.rotation);
		g.put(2001,
				value);
		BooleanValue value1 = BooleanValue.valueOf(frame.transform.horizontalFlip);

		g.put(2002,
				value1);

		BooleanValue value3 = BooleanValue.valueOf(frame.transform.verticalFlip);
		g.put(2003, value3);

		if (frame.transform.offset != null) {
			Measure measure5 = Measure.of(2, (int) frame.transform.offset.x);
			g.put(2004, measure5);
			Measure measure6 = Measure.of(2, (int) frame.transform.offset.y);
			g.put(2005, measure6);
		}

		if (frame.transform.extent != null) {
			Measure measure7 = Measure.of(2, (int) frame.transform.extent.width);
			g.put(2006, measure7);
			Measure measure8 = Measure.of(2, (int) frame.transform.extent.height);
			g.put(2007, measure8);
		}

		builder.setEffects(g);

	}



	/**
	 * Copies a connector's shape properties: black-and-white mode, transform, geometry, fill and
	 * outline, each only when present.
	 */
	public void writeShapeProperties(ConnectorShapeBuilder builder,
			ShapeProperties properties) {
		// The black-and-white mode is what this builder receives through setAnchor.
		if (properties.blackWhiteMode != null) {
			builder.setAnchor(AttributeParser
					.parseColorMode(properties.blackWhiteMode));
		}

		// The transform uses the same ids as the frame transform: 2001 rotation, 2002 and 2003
		// flips, 2004 and 2005 offset, 2006 and 2007 extent.
		if (properties.transform2D != null) {
			ShapeTypeProperties rec = new ShapeTypeProperties();
			rec.setProperty(2001,
					new IntValue(properties.transform2D.rotation));
			rec.setProperty(2002,
					BooleanValue.valueOf(properties.transform2D.horizontalFlip));
			rec.setProperty(2003,
					BooleanValue.valueOf(properties.transform2D.verticalFlip));

			if (properties.transform2D.offset != null) {
				rec.setProperty(2004,
						Measure.of(2, (int) properties.transform2D.offset.x));
				rec.setProperty(2005,
						Measure.of(2, (int) properties.transform2D.offset.y));
			}

			if (properties.transform2D.extent != null) {
				rec.setProperty(2006,
						Measure.of(2, (int) properties.transform2D.extent.width));
				rec.setProperty(2007,
						Measure.of(2, (int) properties.transform2D.extent.height));
			}

			builder.setEffects(rec);
		}

		{
			// 处理geometry节点
			if (properties.customGeometry != null) {
				// Custom geometry wins over a preset: its guides and paths are turned into a
				// GuideShape and wrapped for the builder.
				GuideShape shapeFormula = convertGeometry(properties.customGeometry);
				ShapeAdapter shapeProvider = new ShapeAdapter(shapeFormula);
				builder.setTransform(shapeProvider);
			} else if (properties.presetGeometry != null) {
				// A preset with adjust values gets them evaluated now into a name-to-number map
				// that travels with the preset name.
				if (properties.presetGeometry.avList != null) {
					HashMap<String, Double> map = new HashMap<String, Double>();
					evaluateGuides(map, properties.presetGeometry.avList.guides);
					MappedStringValue shapeType = new MappedStringValue(
							properties.presetGeometry.preset, map);
					PresetShapeProvider presetShape = new PresetShapeProvider(
							shapeType);
					builder.setTransform(presetShape);
				} else {
					// Without adjust values the preset name is passed alone.
					MappedStringValue shapeType = new MappedStringValue(
							properties.presetGeometry.preset);
					PresetShapeProvider presetShape = new PresetShapeProvider(
							shapeType);
					builder.setTransform(presetShape);
				}

			}
		}
		{
			// 处理填充节点
			FillConverter converter = new FillConverter(owner, key,
					cache);
			// A null fill leaves the builder's default fill in place.
			PropertyValue2 fill = converter.convertFill(properties);
			if (fill != null) {
				builder.setDefaults(fill);
			}
		}
		{
			// 处理line样式
			if (properties.outline != null) {
				// The outline is converted first, and a null result sets nothing.
				TextProperties2 line = LineStyleConverter
						.toLineProperties(properties.outline);
				if (line != null) {
					builder.setProperties(line);
				}
			}
		}

	}

	/**
	 * Same mapping as the connector overload, for text shapes.
	 */
	public void writeShapeProperties(TextStore.Builder builder,
			ShapeProperties properties) {
		// Text shapes also take the black-and-white mode through setAnchor.
		if (properties.blackWhiteMode != null) {
			builder.setAnchor(AttributeParser
					.parseColorMode(properties.blackWhiteMode));
		}

		if (properties.transform2D != null) {
			ShapeTypeProperties rec = new ShapeTypeProperties();
			rec.setProperty(2001,
					new IntValue(properties.transform2D.rotation));
			rec.setProperty(2002,
					BooleanValue.valueOf(properties.transform2D.horizontalFlip));
			rec.setProperty(2003,
					BooleanValue.valueOf(properties.transform2D.verticalFlip));

			if (properties.transform2D.offset != null) {
				rec.setProperty(2004,
						Measure.of(2, (int) properties.transform2D.offset.x));
				rec.setProperty(2005,
						Measure.of(2, (int) properties.transform2D.offset.y));
			}

			if (properties.transform2D.extent != null) {
				rec.setProperty(2006,
						Measure.of(2, (int) properties.transform2D.extent.width));
				rec.setProperty(2007,
						Measure.of(2, (int) properties.transform2D.extent.height));
			}

			builder.setEffects(rec);
		}

		{
			// 处理geometry节点
			if (properties.customGeometry != null) {
				// Custom geometry again wins over a preset.
				GuideShape shapeFormula = convertGeometry(properties.customGeometry);
				ShapeAdapter shapeProvider = new ShapeAdapter(shapeFormula);
				builder.setTransform(shapeProvider);
			} else if (properties.presetGeometry != null) {
				if (properties.presetGeometry.avList != null) {
					HashMap<String, Double> map = new HashMap<String, Double>();
					// Adjust values are evaluated through evaluateGuides, which splits each
					// formula on spaces.
					evaluateGuides(map, properties.presetGeometry.avList.guides);
					MappedStringValue shapeType = new MappedStringValue(
							properties.presetGeometry.preset, map);
					PresetShapeProvider presetShape = new PresetShapeProvider(
							shapeType);
					builder.setTransform(presetShape);
				} else {
					MappedStringValue shapeType = new MappedStringValue(
							properties.presetGeometry.preset);
					PresetShapeProvider presetShape = new PresetShapeProvider(
							shapeType);
					builder.setTransform(presetShape);
				}

			}
		}
		{
			// 处理填充节点
			FillConverter converter = new FillConverter(owner, key,
					cache);
			// A converter is created per call, with the same owner, key and cache as the others in
			// this class.
			PropertyValue2 fill = converter.convertFill(properties);
			if (fill != null) {
				builder.setDefaults(fill);
			}
		}
		{
			// 处理line样式
			if (properties.outline != null) {
				// The outline only replaces the builder's line properties when conversion yields a
				// value.
				TextProperties2 line = LineStyleConverter
						.toLineProperties(properties.outline);
				if (line != null) {
					builder.setProperties(line);
				}
			}
		}

	}

	/**
	 * Same mapping as the other overloads, for pictures, applied after the image anchor has been
	 * set.
	 */
	public void writeShapeProperties(BlipShapeBuilder builder,
			ShapeProperties properties) {
		// Pictures take the black-and-white mode through setAnchor as well.
		if (properties.blackWhiteMode != null) {
			builder.setAnchor(AttributeParser
					.parseColorMode(properties.blackWhiteMode));
		}

		if (properties.transform2D != null) {
			ShapeTypeProperties rec = new ShapeTypeProperties();
			rec.setProperty(2001,
					new IntValue(properties.transform2D.rotation));
			rec.setProperty(2002,
					BooleanValue.valueOf(properties.transform2D.horizontalFlip));
			rec.setProperty(2003,
					BooleanValue.valueOf(properties.transform2D.verticalFlip));

			if (properties.transform2D.offset != null) {
				rec.setProperty(2004,
						Measure.of(2, (int) properties.transform2D.offset.x));
				rec.setProperty(2005,
						Measure.of(2, (int) properties.transform2D.offset.y));
			}

			if (properties.transform2D.extent != null) {
				rec.setProperty(2006,
						Measure.of(2, (int) properties.transform2D.extent.width));
				rec.setProperty(2007,
						Measure.of(2, (int) properties.transform2D.extent.height));
			}

			builder.setEffects(rec);
		}

		{
			// 处理geometry节点
			if (properties.customGeometry != null) {
				// Custom picture geometry goes through the same GuideShape conversion as shapes.
				final GuideShape shapeFormula = convertGeometry(properties.customGeometry);
				final ShapeAdapter shapeProvider = new ShapeAdapter(shapeFormula);
				builder.setTransform(shapeProvider);
			} else if (properties.presetGeometry != null) {
				if (properties.presetGeometry.avList != null) {
					final HashMap<String, Double> map = new HashMap<String, Double>();
					evaluateGuides(map, properties.presetGeometry.avList.guides);
					// The preset name and its evaluated adjust values travel together.
					final MappedStringValue shapeType = new MappedStringValue(properties.presetGeometry.preset, map);
					final PresetShapeProvider presetShape = new PresetShapeProvider(shapeType);
					builder.setTransform(presetShape);
				} else {
					final MappedStringValue shapeType2 = new MappedStringValue(properties.presetGeometry.preset);
					final PresetShapeProvider presetShape2 = new PresetShapeProvider(shapeType2);
					builder.setTransform(presetShape2);
				}
			}
		}
		{
			// 处理填充节点
			FillConverter converter = new FillConverter(owner, key,
					cache);
			// The fill here is the shape fill behind or around the picture, separate from the blip
			// already set as anchor.
			PropertyValue2 fill = converter.convertFill(properties);
			if (fill != null) {
				builder.setDefaults(fill);
			}
		}
		{
			// 处理line样式
			if (properties.outline != null) {
				// A picture outline is applied only when conversion gives a non-null value.
				TextProperties2 line = LineStyleConverter
						.toLineProperties(properties.outline);
				if (line != null) {
					builder.setProperties(line);
				}
			}
		}

	}

	/**
	 * Writes run properties into registry. Boolean flags are written only when true, and numeric fields
	 * only when non-zero. So false and 0 cannot override an inherited true or non-zero value; they
	 * simply leave the key unset.
	 */
	public void writeCharacterProperties(TextCharacterProperties runProperties,
			TextRegistry registry) {
		if (runProperties.kumimoji) {
			registry.setProperty(101,
					BooleanValue.valueOf(runProperties.kumimoji));

		}
		// Language and alternate language are stored as locale values only when given.
		if (runProperties.language != null) {
			registry.setProperty(102,
					new LocaleValue(runProperties.language));
		}
		if (runProperties.alternateLanguage != null) {
			registry.setProperty(103,
					new LocaleValue(runProperties.alternateLanguage));
		}
		// The size is a Measure of unit 3, the same unit used for spacing below.
		if (runProperties.size != 0) {
			registry.setProperty(104,
					Measure.of(3, runProperties.size));
		}
		if (runProperties.bold) {
			registry.setProperty(105,
					BooleanValue.valueOf(runProperties.bold));
		}
		if (runProperties.italic) {
			registry.setProperty(106,
					BooleanValue.valueOf(runProperties.italic));
		}
		if (runProperties.underline != null) {
			registry.setProperty(110,
					EnumValue.of(AttributeParser.parseLineDashStyle(runProperties.underline)));
		}
		if (runProperties.strike != null) {
			registry.setProperty(113,
					EnumValue.of(AttributeParser.parseStrikeType(runProperties.strike)));
		}
		// Kerning uses unit 2 and baseline unit 1; each is written only when non-zero.
		if (runProperties.kerning != 0) {
			registry.setProperty(115,
					Measure.of(2, runProperties.kerning));

		}
		if (runProperties.capitalization != null) {
			registry.setProperty(116,
					EnumValue.of(AttributeParser.parseCapitalization(runProperties.capitalization)));
		}
		if (runProperties.spacing != 0) {
			registry.setProperty(117,
					Measure.of(3, runProperties.spacing));
		}
		if (runProperties.normalizeHeight) {
			registry.setProperty(118,
					BooleanValue.valueOf(runProperties.normalizeHeight));
		}
		if (runProperties.baseline != 0) {
			registry.setProperty(119,
					Measure.of(1, runProperties.baseline));
		}
		if (runProperties.noProof) {
			registry.setProperty(120,
					BooleanValue.valueOf(runProperties.noProof));
		}
		if (runProperties.dirty) {
			registry.setProperty(121,
					BooleanValue.valueOf(runProperties.dirty));
		}
		if (runProperties.error) {
			registry.setProperty(122,
					BooleanValue.valueOf(runProperties.error));
		}
		if (runProperties.smartTagClean) {
			registry.setProperty(123,
					BooleanValue.valueOf(runProperties.smartTagClean));
		}
		// The smart tag id is narrowed to int.
		if (runProperties.smartTagId != 0) {
			registry.setProperty(124,
					IntValue2.of((int) runProperties.smartTagId));
		}
		if (runProperties.bookmark != null) {
			registry.setProperty(125,
					new StringValue(runProperties.bookmark));
		}
		// The run outline is converted into line properties and stored under 108.
		if (runProperties.outline != null) {
			TextProperties2 line = LineStyleConverter
					.toLineProperties(runProperties.outline);
			registry.setProperty(108,
					PropertyValue.of(line));
		}
		// One converter serves both the run fill and the underline fill.
		FillConverter converter = new FillConverter(owner, key,
				cache);

		{
			// A null fill leaves 107 unset.
			PropertyValue2 fill = converter.convertFill(runProperties);
			if (fill != null) {
				registry.setProperty(107, fill);
			}
		}
		if (runProperties.underlineTx != null) {
			// 置NULL
			registry.setProperty(11,
					PropertyValue.of(TextProperties2.NULL));
		} else if (runProperties.underlineProperties != null) {
			TextProperties2 line = LineStyleConverter
					.toLineProperties(runProperties.underlineProperties);
			registry.setProperty(11,
					PropertyValue.of(line));
		}
		// The follows-text marker wins over an explicit underline fill: the NULL value is stored
		// so that the text fill is used.
		if (runProperties.underlineFillTx != null) {
			registry.setProperty(112,
					PropertyValue2.NULL);
		} else if (runProperties.underlineFill != null) {
			PropertyValue2 fill = converter.convertFill(runProperties.underlineFill);
			registry.setProperty(112, fill);
		}
		// Each of the four font slots (latin, east Asian, complex script, symbol) gets its own
		// ShapeProperties3 under 126 to 129.
		if (runProperties.latin != null) {
			ShapeProperties3 shapeProperties = new ShapeProperties3();
			AttributeParser.applyFont(runProperties.latin,
					shapeProperties);
			registry.setProperty(126,
					new PropertyValue(shapeProperties));
		}
		if (runProperties.eastAsian != null) {
			ShapeProperties3 symbol = new ShapeProperties3();
			AttributeParser.applyFont(runProperties.eastAsian, symbol);
			registry.setProperty(127, new PropertyValue(symbol));
		}
		if (runProperties.complexScript != null) {
			ShapeProperties3 symbol = new ShapeProperties3();
			AttributeParser.applyFont(runProperties.complexScript, symbol);
			registry.setProperty(128, new PropertyValue(symbol));
		}
		if (runProperties.symbol != null) {
			ShapeProperties3 symbol = new ShapeProperties3();
			AttributeParser.applyFont(runProperties.symbol, symbol);
			registry.setProperty(129, new PropertyValue(symbol));
		}
	}

	/**
	 * Writes paragraph properties into the registry; as with run properties, false flags and zero
	 * numbers leave their keys unset.
	 */
	public void writeParagraphProperties(TextParagraphProperties pProps,
			FillRegistry paragraph) {
		if (pProps.marginLeft != 0) {
			paragraph.setProperty(201,
					Measure.of(2, pProps.marginLeft));
		}
		if (pProps.marginRight != 0) {
			paragraph.setProperty(202,
					Measure.of(2, pProps.marginRight));
		}
		// Level 0 writes nothing, so a paragraph at the first level keeps any level inherited from
		// elsewhere.
		if (pProps.level != 0) {
			paragraph.setProperty(203,
					IntValue2.of(pProps.level));
		}
		if (pProps.indent != 0) {
			paragraph.setProperty(204,
					Measure.of(2, pProps.indent));
		}
		// Alignment text is mapped by parseTextAlignment.
		if (pProps.alignment != null) {
			paragraph.setProperty(205,
					EnumValue.of(AttributeParser
							.parseTextAlignment(pProps.alignment)));
		}
		if (pProps.defaultTabSize != 0) {
			paragraph.setProperty(206,
					Measure.of(2, pProps.defaultTabSize));
		}
		// East Asian line break (208) and right-to-left (207) are written only when true.
		if (pProps.eastAsianLineBreak) {
			paragraph.setProperty(
					208,
					BooleanValue.valueOf(pProps.eastAsianLineBreak));
		}
		if (pProps.rightToLeft) {
			paragraph.setProperty(
					207,
					BooleanValue.valueOf(pProps.rightToLeft));
		}
		if (pProps.fontAlignment != null) {
			paragraph.setProperty(209,
					EnumValue.of(AttributeParser
							.parseBaselineType(pProps.fontAlignment)));
		}
		if (pProps.latinLineBreak) {
			paragraph.setProperty(
					210,
					BooleanValue.valueOf(pProps.latinLineBreak));
		}
		if (pProps.hangingPunctuation) {
			paragraph.setProperty(
					211,
					BooleanValue.valueOf(pProps.hangingPunctuation));
		}

		if (pProps.spaceBefore != null) {
			// Percent spacing wins over point spacing; percent is stored with unit 1 and points
			// with unit 3.
			if (pProps.spaceBefore.percentSpacing != null) {
				paragraph.setProperty(
						213,
						Measure.of(1,
								pProps.spaceBefore.percentSpacing.percent));
			} else if (pProps.spaceBefore.pointSpacing != null) {
				paragraph.setProperty(
						213,
						Measure.of(3,
								pProps.spaceBefore.pointSpacing.points));
			}
		}

		if (pProps.spaceAfter != null) {
			if (pProps.spaceAfter.percentSpacing != null) {
				paragraph.setProperty(
						214,
						Measure.of(1,
								pProps.spaceAfter.percentSpacing.percent));
			} else if (pProps.spaceAfter.pointSpacing != null) {
				paragraph.setProperty(
						214,
						Measure.of(3,
								pProps.spaceAfter.pointSpacing.points));

			}
		}

		// Line spacing follows the same percent-first rule under 212.
		if (pProps.lineSpacing != null) {
			if (pProps.lineSpacing.percentSpacing != null) {
				paragraph.setProperty(
						212,
						Measure.of(1,
								pProps.lineSpacing.percentSpacing.percent));
			} else if (pProps.lineSpacing.pointSpacing != null) {
				paragraph.setProperty(
						212,
						Measure.of(3,
								pProps.lineSpacing.pointSpacing.points));
			}
		}

		// Follow-text for the bullet color stores the scheme's text color instead of an explicit
		// color.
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

		// Bullet size: follow-text stores NULL_VALUE, then percent, then points, in that order of
		// precedence.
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

		// Follow-text for the bullet font stores ShapeProperties3.NULL.
		if (pProps.bulletFontFollowText != null) {
			paragraph.setProperty(
					217,
					new PropertyValue(ShapeProperties3.NULL));
		} else if (pProps.bulletFont != null) {
			ShapeProperties3 shapeProperties = new ShapeProperties3();
			AttributeParser.applyFont(pProps.bulletFont,
					shapeProperties);
			paragraph.setProperty(
					217,
					new PropertyValue(shapeProperties));
		}

		// 自动编号等属性
		if (pProps.bulletNone != null) {
			paragraph.setProperty(
					218,
					AbstractPropertyValue.SingletonValue.getInstance());
		} else
		// 特定的编号排列方式，即 至-III，1-9
		if (pProps.bulletAutoNumber != null) {
			// Bullet kinds are exclusive and checked in order: none, auto-number, character,
			// picture. An auto-number with startAt 3 stores the scheme together with 3, while
			// startAt 0 uses the one-argument form.
			paragraph
					.setProperty(
							218,
							(pProps.bulletAutoNumber.startAt != 0) ? AbstractPropertyValue.EnumPropertyValue
									.of(AttributeParser
											.parseAutoNumberScheme(pProps.bulletAutoNumber.type),
											pProps.bulletAutoNumber.startAt)
									: AbstractPropertyValue.EnumPropertyValue
											.of(AttributeParser
													.parseAutoNumberScheme(pProps.bulletAutoNumber.type)));
		} else
		// 符号等
		if (pProps.bulletChar != null) {
			// A character bullet stores the bullet character itself.
			paragraph.setProperty(
					218,
					AbstractPropertyValue.CharValue.of(pProps.bulletChar.character));
		} else
		// 无自动编号的情形
		if (pProps.bulletPicture != null) {
			// A picture bullet stores Property.NULL_VALUE under 218.
			paragraph.setProperty(
					218,
					Property.NULL_VALUE);
		}

		if (pProps.tabStops != null) {
			List<TabStop> tabStops = new ArrayList<TabStop>();
			for (TextTabStop tabStop : pProps.tabStops.tabs) {
				TabStop.TabAlignment alignment;
				// A tab stop without an alignment counts as left-aligned.
				if (tabStop.alignment != null)
					alignment = AttributeParser
							.parseTabAlignment(tabStop.alignment);
				else
					alignment = TabStop.TabAlignment.Left;
				tabStops.add(new TabStop(tabStop.position, alignment));
			}
			// Tab stops are sorted with TabStop's natural ordering before being stored, whatever
			// their order in the markup.
			Collections.sort(tabStops);
			paragraph.setProperty(
					219,
					new TabStopList(tabStops));
		}

		// 文本属性中的默认属性
		if (pProps.defaultRunProperties != null) {
			// Default run properties are nested as their own registry under 220.
			TextRegistry att = new TextRegistry();
			writeCharacterProperties(pProps.defaultRunProperties, att);
			paragraph.setProperty(
					220,
					PropertyValue.of(att));
		}
	}

	/**
	 * Copies text body settings into the properties; zero numbers and false flags are skipped, and
	 * autofit modes are exclusive.
	 */
	public void writeBodyProperties(com.lanrobex.office.powerpoint.drawingml.model.TextBodyProperties bodyProperties,
			ParagraphProperties properties) {
		if (bodyProperties.rotation != 0) {
			properties.setProperty(
					1901,
					new IntValue(bodyProperties.rotation));
		}
		if (bodyProperties.spaceFirstLastPara) {
			properties.setProperty(
					1902,
					BooleanValue.valueOf(bodyProperties.spaceFirstLastPara));
		}
		// Horizontal overflow goes under 1904 and vertical overflow under 1903; both use
		// parseTextOverflow.
		if (bodyProperties.horizontalOverflow != null) {
			properties.setProperty(
					1904,
					EnumValue.of(AttributeParser
							.parseTextOverflow(bodyProperties.horizontalOverflow)));
		}
		if (bodyProperties.verticalOverflow != null) {
			properties.setProperty(
					1903,
					EnumValue.of(AttributeParser
							.parseTextOverflow(bodyProperties.verticalOverflow)));
		}
		if (bodyProperties.vertical != null) {
			properties.setProperty(
					1905,
					EnumValue.of(AttributeParser
							.parseTextDirectionDefault(bodyProperties.vertical)));
		}
		// Wrap "none" stores false and "square" stores true; any other value leaves 1906 unset.
		if (bodyProperties.wrap != null) {
			if ("none".equals(bodyProperties.wrap)) {
				properties
						.setProperty(
								1906,
								BooleanValue.valueOf(false));
			} else if ("square".equals(bodyProperties.wrap)) {
				properties
						.setProperty(
								1906,
								BooleanValue.valueOf(true));
			}
		}
		// Insets are Integer objects, narrowed with intValue and written only when present, so a
		// zero inset is still written.
		if (bodyProperties.topInset != null) {
			properties.setProperty(
					1908,
					Measure.of(2, bodyProperties.topInset
							.intValue()));
		}
		if (bodyProperties.leftInset != null) {
			properties.setProperty(
					1907,
					Measure.of(2, bodyProperties.leftInset
							.intValue()));
		}
		if (bodyProperties.rightInset != null) {
			properties.setProperty(
					1909,
					Measure.of(2, bodyProperties.rightInset
							.intValue()));
		}
		if (bodyProperties.bottomInset != null) {
			properties.setProperty(
					1910,
					Measure.of(2, bodyProperties.bottomInset
							.intValue()));
		}
		// Column count and column spacing are written only when non-zero.
		if (bodyProperties.numColumns != 0) {
			properties.setProperty(
					1911,
					IntValue2.of(bodyProperties.numColumns));
		}
		if (bodyProperties.spaceColumns != 0) {
			properties.setProperty(
					1912,
					Measure.of(2, bodyProperties.spaceColumns));
		}
		if (bodyProperties.rightToLeftColumns) {
			properties.setProperty(
					1913,
					BooleanValue.valueOf(bodyProperties.rightToLeftColumns));
		}
		if (bodyProperties.compatibleLineSpacing) {
			properties.setProperty(1914,
					BooleanValue.valueOf(bodyProperties.compatibleLineSpacing));
		}
		if (bodyProperties.anchor != null) {
			properties.setProperty(
					1915,
					EnumValue.of(AttributeParser
							.parseAnchorPosition(bodyProperties.anchor)));
		}
		if (bodyProperties.anchorCenter) {
			properties.setProperty(
					1916,
					BooleanValue.valueOf(bodyProperties.anchorCenter));
		}
		if (bodyProperties.upright) {
			properties.setProperty(
					1918,
					BooleanValue.valueOf(bodyProperties.upright));
		}
		if (bodyProperties.forceAntiAlias) {
			properties.setProperty(
					1917,
					BooleanValue.valueOf(bodyProperties.forceAntiAlias));
		}
		// Autofit precedence is no-autofit, then normal, then shape, all under 1919.
		if (bodyProperties.noAutofit != null) {
			properties.setProperty(
					1919,
					EnumValue.of(TextBoxEnums.AutoFitMode.NoFix));
		} else if (bodyProperties.normalAutofit != null) {
			properties.setProperty(
					1919,
					EnumValue.of(TextBoxEnums.AutoFitMode.NormalScaleFix));
			// Normal autofit adds font scale and line spacing reduction as fixed values, each only
			// when non-zero.
			if (bodyProperties.normalAutofit.fontScale != 0) {
				properties.setProperty(
						1920,
						FixedValue.of(bodyProperties.normalAutofit.fontScale));
			}
			if (bodyProperties.normalAutofit.lineSpacingReduction != 0) {
				properties.setProperty(
						1921,
						FixedValue.of(bodyProperties.normalAutofit.lineSpacingReduction));
			}
		} else if (bodyProperties.shapeAutofit != null) {
			properties.setProperty(
					1919,
					EnumValue.of(TextBoxEnums.AutoFitMode.ShapeFix));
		}
	}

	/**
	 * Applies a color map override to the scheme.
	 */
	public void applyColorMapOverride(RemappedColorScheme colorScheme,
			ColorMapOverride override) {
		// When the override keeps the master mapping, the scheme is left untouched.
		if (override.masterMapping != null) {
			// do nothing
		} else if (override.overrideMapping != null) {
			// An override mapping sets all twelve slots, each parsed by parseThemeColorScheme.
			colorScheme.setAccent1(AttributeParser
					.parseThemeColorScheme(override.overrideMapping.accent1));
			colorScheme.setAccent2(AttributeParser
					.parseThemeColorScheme(override.overrideMapping.accent2));
			colorScheme.setAccent3(AttributeParser
					.parseThemeColorScheme(override.overrideMapping.accent3));
			colorScheme.setAccent4(AttributeParser
					.parseThemeColorScheme(override.overrideMapping.accent4));
			colorScheme.setAccent5(AttributeParser
					.parseThemeColorScheme(override.overrideMapping.accent5));
			colorScheme.setAccent6(AttributeParser
					.parseThemeColorScheme(override.overrideMapping.accent6));
			colorScheme.setBackground1(AttributeParser
					.parseThemeColorScheme(override.overrideMapping.background1));
			colorScheme
					.setBackground2(AttributeParser
							.parseThemeColorScheme(override.overrideMapping.background2));
			colorScheme.setHyperlink(AttributeParser
					.parseThemeColorScheme(override.overrideMapping.hyperlink));
			colorScheme
					.setHyperlinkFollowed(AttributeParser
							.parseThemeColorScheme(override.overrideMapping.followedHyperlink));
			colorScheme.setText1(AttributeParser
					.parseThemeColorScheme(override.overrideMapping.text1));
			colorScheme.setText2(AttributeParser
					.parseThemeColorScheme(override.overrideMapping.text2));
		}
	}




	public String findTarget(Relationships rels, String id) {
		// The relationships are scanned in order and the first entry whose id matches wins; id
		// must be non-null because equals is called on it.
		for (Relationship rel : rels.relationships) {
			if (id.equals(rel.id)) {
				return rel.target;
			}
		}

		// null when no relationship has the id.
		return null;
	}

	/**
	 * Builds a GuideShape from custom geometry: adjust guides, formula guides, the text rectangle,
	 * then every path in order.
	 */
	public GuideShape convertGeometry(CustomGeometry2D geom) {
		GuideShape.Builder builder = new GuideShape.Builder();
		// Adjust values and formula guides go to different builder lists, addGuide and
		// addExtraGuide, each parsed by parseGuideFormula.
		if (geom.avList != null) {
			for (GeomGuide guide : geom.avList.guides) {
				builder.addGuide(guide.name,
						AttributeParser.parseGuideFormula(guide.formula));
			}
		}
		if (geom.guideList != null) {
			for (GeomGuide guide : geom.guideList.guides) {
				builder.addExtraGuide(guide.name,
						AttributeParser.parseGuideFormula(guide.formula));
			}
		}
		// The text rectangle's four edges may be guide names or numbers; each is parsed by
		// parseGuideValue.
		if (geom.textRectangle != null) {
			builder.setBounds(
					AttributeParser.parseGuideValue(geom.textRectangle.left),
					AttributeParser.parseGuideValue(geom.textRectangle.top),
					AttributeParser.parseGuideValue(geom.textRectangle.right),
					AttributeParser.parseGuideValue(geom.textRectangle.bottom));
		}
		// geom.pathList is read without a null check, so custom geometry must carry a path list.
		for (Path2D p : geom.pathList.paths) {
			// Each path starts a new builder path and sets its own coordinate width and height
			// before its commands.
			builder.startPath();
			builder.setX(p.width);
			builder.setY(p.height);
			// A path's fill mode is parsed by parseColorEffect and set only when given.
			if (p.fill != null) {
				builder.setPathType(AttributeParser.parseColorEffect(p.fill));
			}
			// The builder's fill flag carries the path's extrusion flag.
			builder.setFill(p.extrusionOk);
			// The stroke flag is copied as is.
			builder.setStroke(p.stroke);
			// Commands are replayed in order; command types not matched below are ignored.
			for (ElementNode para : p.commands) {
				if (para instanceof Path2DClose) {
					builder.addClose();
				} else if (para instanceof Path2DMoveTo) {
					Path2DMoveTo e1 = (Path2DMoveTo) para;
					builder.addMoveTo(AttributeParser.parseGuideValue(e1.point.pointX),
							AttributeParser.parseGuideValue(e1.point.pointY));
				} else if (para instanceof Path2DLineTo) {
					Path2DLineTo e2 = (Path2DLineTo) para;
					builder.addLineTo(AttributeParser.parseGuideValue(e2.point.pointX),
							AttributeParser.parseGuideValue(e2.point.pointY));
				} else if (para instanceof Path2DArcTo) {
					Path2DArcTo e3 = (Path2DArcTo) para;
					// An arc passes width radius, height radius, start angle and sweep angle, each
					// parsed as a guide value.
					builder.addArcTo(AttributeParser.parseGuideValue(e3.widthRadius),
							AttributeParser.parseGuideValue(e3.heightRadius),
							AttributeParser.parseGuideValue(e3.startAngle),
							AttributeParser.parseGuideValue(e3.sweepAngle));
				} else if (para instanceof Path2DQuadBezierTo) {
					Path2DQuadBezierTo e4 = (Path2DQuadBezierTo) para;
					// The two points of the quadratic curve are passed to addCubicTo; the list
					// must hold at least two points.
					List<AdjPoint2D> points = e4.points;
					builder.addCubicTo(AttributeParser.parseGuideValue(points.get(0).pointX),
							AttributeParser.parseGuideValue(points.get(0).pointY),
							AttributeParser.parseGuideValue(points.get(1).pointX),
							AttributeParser.parseGuideValue(points.get(1).pointY));
				} else if (para instanceof Path2DCubicBezierTo) {
					Path2DCubicBezierTo e4 = (Path2DCubicBezierTo) para;
					// A cubic curve passes its three points; the list must hold at least three.
					List<AdjPoint2D> points = e4.points;
					builder.addCubicBezierTo(AttributeParser.parseGuideValue(points.get(0).pointX),
							AttributeParser.parseGuideValue(points.get(0).pointY),
							AttributeParser.parseGuideValue(points.get(1).pointX),
							AttributeParser.parseGuideValue(points.get(1).pointY),
							AttributeParser.parseGuideValue(points.get(2).pointX),
							AttributeParser.parseGuideValue(points.get(2).pointY));
				}
			}
		}

		return builder.build();
	}

	/**
	 * Evaluates adjust-value guides into the map by name; a later guide with the same name
	 * replaces the earlier value.
	 */
	public void evaluateGuides(Map<String, Double> map,
			List<GeomGuide> guides) {
		for (GeomGuide attr : guides) {
			// The formula is split on single spaces, so "val 50000" becomes the two tokens "val"
			// and "50000"; two spaces in a row produce an empty token.
			String[] formula = attr.formula.split(" ");
			map.put(attr.name, AttributeParser.evaluateFormula(formula));
		}
	}

	/**
	 * Copies a manual layout: target and the four mode values as enums under 3001 to 3005, then x,
	 * y, width and height as doubles under 3006 to 3009, each only when present.
	 */
	public EffectRegistry convertManualLayout(ManualLayout layout) {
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
		// An empty layout returns an empty registry, not null.
		return registry;
	}

	/**
	 * Builds a value axis. Axis id, cross-axis id, position and scaling are read without null
	 * checks and must be present; every other setting is optional.
	 */
	public RangeSeries convertValueAxis(ValueAxis valueAxis) {
		RangeSeries.RangeSeriesBuilder builder = new RangeSeries.RangeSeriesBuilder(
				(int) valueAxis.axisId.value, (int) valueAxis.crossAxis.value,
				AttributeParser.parseAxisPosition(valueAxis.axisPosition.axisPosition));
		// Scaling is also required; convertScaling dereferences it directly.
		builder.setScale(new AxisScaler(convertScaling(valueAxis.scaling)));
		if (null != valueAxis.delete) {
			builder.setDeleted(valueAxis.delete.value);
		}
		// One converter serves the fills of both gridline kinds.
		FillConverter fill = new FillConverter(this.owner, this.key, this.cache);
		if (null != valueAxis.majorGridlines) {
			if (null != valueAxis.majorGridlines.shapeProperties) {
				builder.setMajorGridlineFill(fill.convertFill(valueAxis.majorGridlines.shapeProperties));
				if (valueAxis.majorGridlines.shapeProperties.outline != null) {
					builder.setMajorGridlineOutline(LineStyleConverter
							.toLineProperties(valueAxis.majorGridlines.shapeProperties.outline));
				}
			} else {
				// A gridline element without shape properties still turns gridlines on, using
				// AttributeParser.defaultProperties as the outline.
				builder.setMajorGridlineOutline(AttributeParser.defaultProperties);
			}
		}
		if (null != valueAxis.minorGridlines) {
			if (null != valueAxis.minorGridlines.shapeProperties) {
				builder.setMinorGridlineFill(fill.convertFill(valueAxis.minorGridlines.shapeProperties));
				if (valueAxis.minorGridlines.shapeProperties.outline != null) {
					builder.setMinorGridlineOutline(LineStyleConverter
							.toLineProperties(valueAxis.minorGridlines.shapeProperties.outline));
				}
			} else {
				builder.setMinorGridlineOutline(AttributeParser.defaultProperties);
			}
		}
		// The number format code is passed on as text.
		if (null != valueAxis.numberFormat) {
			builder.setNumberFormat(valueAxis.numberFormat.formatCode);
		}
		if (null != valueAxis.majorTickMark) {
			builder.setMajorTickPosition(AttributeParser
					.parseScalingTickMark(valueAxis.majorTickMark.value));
		}
		if (null != valueAxis.minorTickMark) {
			builder.setMinorTickPosition(AttributeParser
					.parseScalingTickMark(valueAxis.minorTickMark.value));
		}
		if (null != valueAxis.tickLabelPosition) {
			builder.setTickLabelPosition(AttributeParser
					.parseScalingTickLabel(valueAxis.tickLabelPosition.value));
		}
		if (null != valueAxis.shapeProperties
				&& null != valueAxis.shapeProperties.outline) {
			builder.setAxisOutline(LineStyleConverter
					.toLineProperties(valueAxis.shapeProperties.outline));
		}
		// Text properties are read from the first paragraph only, so an empty paragraph list makes
		// get(0) throw.
		if (null != valueAxis.textProperties
				&& null != valueAxis.textProperties.paragraphs.get(0).paragraphProperties
				&& null != valueAxis.textProperties.paragraphs.get(0).paragraphProperties.defaultRunProperties) {
			TextRegistry registry = new TextRegistry();
			writeCharacterProperties(
					valueAxis.textProperties.paragraphs.get(0).paragraphProperties.defaultRunProperties, registry);
			builder.setTextRegistry(registry);
		}
		// A named crossing point wins over a numeric one.
		if (null != valueAxis.crosses || null != valueAxis.crossesAt) {
			if (null != valueAxis.crosses) {
				builder.setValueMapper(new CrossesValue(AttributeParser
						.parseAxisCrosses(valueAxis.crosses.value)));
			} else if (null != valueAxis.crossesAt) {
				builder.setValueMapper(new ConstantValue(valueAxis.crossesAt.value));
			}
		}
		if (null != valueAxis.crossBetween) {
			builder.setCrossBetween(EnumValue.of(AttributeParser
					.parseCrossBetween(valueAxis.crossBetween.value)));
		}
		if (null != valueAxis.majorUnit) {
			builder.setMajorUnit(DoubleValue.of(valueAxis.majorUnit.value));
		}
		if (null != valueAxis.minorUnit) {
			builder.setMinorUnit(DoubleValue.of(valueAxis.minorUnit.value));
		}
		// A custom display unit wins over a built-in one, which is mapped by parseBuiltUnitType.
		if (null != valueAxis.displayUnits) {
			if (null != valueAxis.displayUnits.customUnit) {
				builder.setDisplayUnit(new ConstantScale(valueAxis.displayUnits.customUnit.value));
			} else if (null != valueAxis.displayUnits.builtInUnit) {
				builder.setDisplayUnit(new DisplayUnitScale(AttributeParser
						.parseBuiltUnitType(valueAxis.displayUnits.builtInUnit.builtInUnit)));
			}
		}
		// The builder's result is cast to RangeSeries.
		return (RangeSeries) builder.build();
	}

	/**
	 * Same pattern as the value axis, plus category-specific settings: auto spacing, label
	 * alignment, label offset, tick skips and multi-level labels.
	 */
	public AxisLabels convertCategoryAxis(CategoryAxis categoryAxis) {
		AxisLabels.AxisLabelsBuilder builder = new AxisLabels.AxisLabelsBuilder(
				(int) categoryAxis.axisId.value, (int) categoryAxis.crossAxis.value,
				AttributeParser.parseAxisPosition(categoryAxis.axisPosition.axisPosition));
		// The scaling element is required here too.
		builder.setScale(new AxisScaler(convertScaling(categoryAxis.scaling)));
		if (null != categoryAxis.deleted) {
			builder.setDeleted(categoryAxis.deleted.value);
		}
		FillConverter fill = new FillConverter(this.owner, this.key, this.cache);
		// Gridlines without shape properties get the default outline, as on the value axis.
		if (null != categoryAxis.majorGridlines) {
			if (null != categoryAxis.majorGridlines.shapeProperties) {
				builder.setMajorGridlineFill(fill.convertFill(categoryAxis.majorGridlines.shapeProperties));
				if (categoryAxis.majorGridlines.shapeProperties.outline != null) {
					builder.setMajorGridlineOutline(LineStyleConverter
							.toLineProperties(categoryAxis.majorGridlines.shapeProperties.outline));
				}
			} else {
				builder.setMajorGridlineOutline(AttributeParser.defaultProperties);
			}
		}
		if (null != categoryAxis.minorGridlines) {
			if (null != categoryAxis.minorGridlines.shapeProperties) {
				builder.setMinorGridlineFill(fill.convertFill(categoryAxis.minorGridlines.shapeProperties));
				if (categoryAxis.minorGridlines.shapeProperties.outline != null) {
					builder.setMinorGridlineOutline(LineStyleConverter
							.toLineProperties(categoryAxis.minorGridlines.shapeProperties.outline));
				}
			} else {
				builder.setMinorGridlineOutline(AttributeParser.defaultProperties);
			}
		}
		if (null != categoryAxis.numberFormat) {
			builder.setNumberFormat(categoryAxis.numberFormat.formatCode);
		}
		if (null != categoryAxis.majorTickMark) {
			builder.setMajorTickPosition(AttributeParser
					.parseScalingTickMark(categoryAxis.majorTickMark.value));
		}
		if (null != categoryAxis.minorTickMark) {
			builder.setMinorTickPosition(AttributeParser
					.parseScalingTickMark(categoryAxis.minorTickMark.value));
		}
		if (null != categoryAxis.tickLabelPosition) {
			builder.setTickLabelPosition(AttributeParser
					.parseScalingTickLabel(categoryAxis.tickLabelPosition.value));
		}
		if (null != categoryAxis.shapeProperties
				&& null != categoryAxis.shapeProperties.outline) {
			builder.setAxisOutline(LineStyleConverter
					.toLineProperties(categoryAxis.shapeProperties.outline));
		}
		// Only the first paragraph's default run properties are used.
		if (null != categoryAxis.textProperties
				&& null != categoryAxis.textProperties.paragraphs.get(0).paragraphProperties
				&& null != categoryAxis.textProperties.paragraphs.get(0).paragraphProperties.defaultRunProperties) {
			TextRegistry registry = new TextRegistry();
			writeCharacterProperties(
					categoryAxis.textProperties.paragraphs.get(0).paragraphProperties.defaultRunProperties, registry);
			builder.setTextRegistry(registry);
		}
		// The named crossing point wins over crossesAt.
		if (null != categoryAxis.crosses || null != categoryAxis.crossesAt) {
			if (null != categoryAxis.crosses) {
				builder.setValueMapper(new CrossesValue(AttributeParser
						.parseAxisCrosses(categoryAxis.crosses.value)));
			} else if (null != categoryAxis.crossesAt) {
				builder.setValueMapper(new ConstantValue(categoryAxis.crossesAt.value));
			}
		}
		if (null != categoryAxis.auto) {
			builder.setAutoSpacing(BooleanValue.valueOf(categoryAxis.auto.value));
		}
		if (null != categoryAxis.labelAlignment) {
			builder.setAlignment(EnumValue.of(AttributeParser
					.parseLabelAlignment(categoryAxis.labelAlignment.value)));
		}
		// The label offset is narrowed to int and passed to setScalePercent.
		if (null != categoryAxis.labelOffset) {
			builder.setScalePercent(IntValue2.of((int) categoryAxis.labelOffset.value));
		}
		// Both skip values are narrowed to int.
		if (null != categoryAxis.tickLabelSkip) {
			builder.setTickSkip(IntValue2.of((int) categoryAxis.tickLabelSkip.value));
		}
		if (null != categoryAxis.tickMarkSkip) {
			builder.setTickMarkSkip(IntValue2.of((int) categoryAxis.tickMarkSkip.value));
		}
		// The no-multi-level-labels flag is passed to setOverlapAllowed.
		if (null != categoryAxis.noMultiLevelLabels) {
			builder.setOverlapAllowed(BooleanValue.valueOf(categoryAxis.noMultiLevelLabels.value));
		}
		// The builder's result is cast to AxisLabels.
		return (AxisLabels) builder.build();
	}

	/**
	 * Copies scaling: log base 3301, orientation 3302, maximum 3303 and minimum 3304, each only
	 * when present.
	 */
	public ShapeGeometryProperties convertScaling(ChartScaling scaling) {
		ShapeGeometryProperties properties = new ShapeGeometryProperties();
		if (null != scaling.logBase) {
			properties.setProperty(3301, DoubleValue.of(scaling.logBase.value));
		}
		if (null != scaling.orientation) {
			properties.setProperty(
					3302,
					EnumValue.of(AttributeParser
							.parseScalingOrientation(scaling.orientation.orientation)));
		}
		if (null != scaling.max) {
			properties.setProperty(3303, DoubleValue.of(scaling.max.value));
		}
		if (null != scaling.min) {
			properties.setProperty(3304, DoubleValue.of(scaling.min.value));
		}
		// A scaling element with no children yields an empty registry.
		return properties;
	}

	/**
	 * Builds a series axis. Id, cross-axis id, position and scaling are all required.
	 */
	public LineSeries convertSeriesAxis(SerAxis seriesAxis) {
		// The axis id, cross-axis id and position are narrowed to int and required.
		LineSeries.LineSeriesBuilder builder = new LineSeries.LineSeriesBuilder(
				(int) seriesAxis.axId.value, (int) seriesAxis.crossAx.value,
				AttributeParser.parseAxisPosition(seriesAxis.axPos.axisPosition));
		builder.setScale(new AxisScaler(convertScaling(seriesAxis.scaling)));
		if (null != seriesAxis.delete) {
			builder.setDeleted(seriesAxis.delete.value);
		}
		FillConverter fill = new FillConverter(this.owner, this.key, this.cache);
		if (null != seriesAxis.majorGridlines) {
			if (null != seriesAxis.majorGridlines.shapeProperties) {
				builder.setMajorGridlineFill(fill.convertFill(seriesAxis.majorGridlines.shapeProperties));
				if (seriesAxis.majorGridlines.shapeProperties.outline != null) {
					builder.setMajorGridlineOutline(LineStyleConverter
							.toLineProperties(seriesAxis.majorGridlines.shapeProperties.outline));
				}
			} else {
				builder.setMajorGridlineOutline(AttributeParser.defaultProperties);
			}
		}
		if (null != seriesAxis.minorGridlines) {
			if (null != seriesAxis.minorGridlines.shapeProperties) {
				builder.setMinorGridlineFill(fill.convertFill(seriesAxis.minorGridlines.shapeProperties));
				if (seriesAxis.minorGridlines.shapeProperties.outline != null) {
					builder.setMinorGridlineOutline(LineStyleConverter
							.toLineProperties(seriesAxis.minorGridlines.shapeProperties.outline));
				}
			} else {
				builder.setMinorGridlineOutline(AttributeParser.defaultProperties);
			}
		}
		if (null != seriesAxis.numFmt) {
			builder.setNumberFormat(seriesAxis.numFmt.formatCode);
		}
		if (null != seriesAxis.majorTickMark) {
			builder.setMajorTickPosition(AttributeParser
					.parseScalingTickMark(seriesAxis.majorTickMark.value));
		}
		if (null != seriesAxis.minorTickMark) {
			builder.setMinorTickPosition(AttributeParser
					.parseScalingTickMark(seriesAxis.minorTickMark.value));
		}
		if (null != seriesAxis.tickLblPos) {
			builder.setTickLabelPosition(AttributeParser
					.parseScalingTickLabel(seriesAxis.tickLblPos.value));
		}
		// The axis line is taken from the shape properties' outline only.
		if (null != seriesAxis.spPr && null != seriesAxis.spPr.outline) {
			builder.setAxisOutline(LineStyleConverter.toLineProperties(seriesAxis.spPr.outline));
		}
		// Only the first text paragraph is read.
		if (null != seriesAxis.txPr && null != seriesAxis.txPr.paragraphs.get(0).paragraphProperties
				&& null != seriesAxis.txPr.paragraphs.get(0).paragraphProperties.defaultRunProperties) {
			TextRegistry registry = new TextRegistry();
			writeCharacterProperties(
					seriesAxis.txPr.paragraphs.get(0).paragraphProperties.defaultRunProperties, registry);
			builder.setTextRegistry(registry);
		}
		if (null != seriesAxis.crosses || null != seriesAxis.crossesAt) {
			if (null != seriesAxis.crosses) {
				builder.setValueMapper(new CrossesValue(AttributeParser
						.parseAxisCrosses(seriesAxis.crosses.value)));
			} else if (null != seriesAxis.crossesAt) {
				builder.setValueMapper(new ConstantValue(seriesAxis.crossesAt.value));
			}
		}
		// The tick label skip is passed to setSizeX and the tick mark skip to setSizeY.
		if (null != seriesAxis.tickLblSkip) {
			builder.setSizeX(IntValue2.of((int) seriesAxis.tickLblSkip.value));
		}
		if (null != seriesAxis.tickMarkSkip) {
			builder.setSizeY(IntValue2.of((int) seriesAxis.tickMarkSkip.value));
		}
		// The builder's result is cast to LineSeries.
		return (LineSeries) builder.build();
	}

	/**
	 * Converts a chart title: reference text with an optional cache, or the first run of rich
	 * text, plus layout and overlay.
	 */
	public com.lanrobex.office.powerpoint.chart.axis.ChartTitle convertTitle(
			ChartTitle chartTitle, PartName external) {
		com.lanrobex.office.powerpoint.chart.axis.ChartTitle.Builder builder = new com.lanrobex.office.powerpoint.chart.axis.ChartTitle.Builder();
		ValueReference reference;
		// A title without a text element gets no text source and no default text, only layout and
		// overlay.
		if (null != chartTitle.text) {
			if (null != chartTitle.text.stringReference) {
				// The workbook file is looked up through resolveFile and the result is discarded;
				// with a null part name it returns null without touching the store.
				resolveFile(external);
				String absolutePath = chartTitle.text.stringReference.formula.text;
				if (null != chartTitle.text.stringReference.strCache) {
					StringCache providerCache = new StringCache();
					// Each cached point is stored under its own index, so gaps in the indexes stay
					// as gaps.
					for (int i = 0; i < chartTitle.text.stringReference.strCache.points.size(); i++) {
						StringData data = new StringData(
								chartTitle.text.stringReference.strCache.points.get(i).value.value);
						providerCache.put(
								(int) chartTitle.text.stringReference.strCache.points.get(i).index, data);
					}
					CacheProviderImpl provider = new CacheProviderImpl<>(
							providerCache);
					// The reference keeps the formula text and, when a cache exists, the cached
					// values; without a cache only the formula is kept.
					reference = new ValueReference(null, absolutePath, provider);
				} else {
					reference = new ValueReference(null, absolutePath);
				}
				builder.setTextSource((CacheProvider) reference);
			} else if (null != chartTitle.text.richText
					&& chartTitle.text.richText.paragraphs.get(0).runs.size() != 0
					&& chartTitle.text.richText.paragraphs.get(0).runs.get(0) instanceof RegularTextRun) {
				// Rich text is used only when the first paragraph's first run is a regular run;
				// its text becomes the default text and its properties the format.
				RegularTextRun textRun = (RegularTextRun) chartTitle.text.richText.paragraphs
						.get(0).runs.get(0);
				if (null != textRun.runProperties) {
					TextRegistry registry = new TextRegistry();
					writeCharacterProperties(
							textRun.runProperties, registry);
					builder.setFormat(registry);
				}
				builder.setDefaultText(textRun.text.text);
			}
		}
		// A manual layout becomes the title style.
		if (null != chartTitle.layout && null != chartTitle.layout.manualLayout) {
			builder.setStyle(convertManualLayout(chartTitle.layout.manualLayout));
		}
		// The overlay flag is passed to setVisibility.
		if (null != chartTitle.overlay) {
			builder.setVisibility(BooleanValue.valueOf(chartTitle.overlay.value));
		}
		return builder.build();
	}

	/**
	 * Copies all twelve slots of a color map into the scheme without any null checks, each parsed
	 * by parseThemeColorScheme.
	 */
	public void writeColorMap(RemappedColorScheme colorScheme, ColorMap colorMap) {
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
		colorScheme.setHyperlinkFollowed(AttributeParser
				.parseThemeColorScheme(colorMap.followedHyperlink));
		colorScheme.setText1(AttributeParser
				.parseThemeColorScheme(colorMap.text1));
		colorScheme.setText2(AttributeParser
				.parseThemeColorScheme(colorMap.text2));
	}

	/**
	 * Converts the data sources of chart series into cache providers.
	 */


	public CacheProvider<NumberData> convertValues(BarSeries series, PartName partName) {
		// Null only when the series has no values element; the literal path returns early with its
		// own cache.
		CacheProvider<NumberData> result = null;
		if (series.values != null) {
			// without a reference the values are stored as literals
			if (series.values.numRef == null) {
				StringLiteralCache fc2;
				// Without a reference, numLit must be present, since it is read without a null
				// check.
				if (series.values.numLit.formatCode != null) {
					fc2 = new StringLiteralCache(series.values.numLit.formatCode.value);
				} else {
					fc2 = new StringLiteralCache();
				}
				// Each point value is parsed with Double.parseDouble, so text that is not a number
				// throws NumberFormatException.
				for (int i = 0; i < series.values.numLit.points.size(); i++) {
					NumberData cd = null;
					if (series.values.numLit.points.get(i).formatCode != null) {
						// A point's own format code is kept next to its value; without one only
						// the number is stored.
						cd = new NumberData(series.values.numLit.points.get(i).formatCode, Double.parseDouble(series.values.numLit.points.get(i).value.value));
					} else {
						cd = new NumberData(Double.parseDouble(series.values.numLit.points.get(i).value.value));
					}
					// Points are keyed by index: indexes 0 and 2 with values "1.5" and "3" give
					// entries 0 to 1.5 and 2 to 3.0, and index 1 stays absent.
					fc2.put( (int) series.values.numLit.points.get(i).index, cd);
				}
				return new NumberCache(fc2);
			} else {
				// The workbook is looked up through resolveFile before the reference is built; the
				// returned file is not kept.
				resolveFile(partName);
				String ref = series.values.numRef.formula.text;

				// Stays null when the reference has no cached values, so the reference then has
				// only its formula.
				CacheProviderImpl cache2 = null;
				if (series.values.numRef.numCache != null) {
					{
						NumData ch = series.values.numRef.numCache;
						StringLiteralCache fc;
						if (ch.formatCode != null) {
							fc = new StringLiteralCache(ch.formatCode.value);
						} else {
							fc = new StringLiteralCache();
						}
						for (int i = 0; i < ch.points.size(); i++) {
							NumberData cd = null;
							if (ch.points.get(i).formatCode != null) {
								cd = new NumberData(ch.points.get(i).formatCode, Double.parseDouble(ch.points.get(i).value.value));
							} else {
								cd = new NumberData(Double.parseDouble(ch.points.get(i).value.value));
							}
							fc.put( (int) ch.points.get(i).index, cd);
						}
						cache2 = new CacheProviderImpl<>(fc);
					}
				}

				// The reference holds the formula text and the optional cache.
				result = new NumberReference(null, ref, cache2);
			}
		}
		return result;
	}

	/**
	 * Same conversion as the bar series overload, for line series values.
	 */
	public CacheProvider<NumberData> convertValues(com.lanrobex.office.powerpoint.chart.model.LineSeries series, PartName partName) {
		CacheProvider<NumberData> result = null;
		if (series.values != null) {
			// without a reference the values are stored as literals
			if (series.values.numRef == null) {
				StringLiteralCache fc2;
				if (series.values.numLit.formatCode != null) {
					fc2 = new StringLiteralCache(series.values.numLit.formatCode.value);
				} else {
					fc2 = new StringLiteralCache();
				}
				for (int i = 0; i < series.values.numLit.points.size(); i++) {
					NumberData cd = null;
					if (series.values.numLit.points.get(i).formatCode != null) {
						cd = new NumberData(series.values.numLit.points.get(i).formatCode, Double.parseDouble(series.values.numLit.points.get(i).value.value));
					} else {
						cd = new NumberData(Double.parseDouble(series.values.numLit.points.get(i).value.value));
					}
					fc2.put( (int) series.values.numLit.points.get(i).index, cd);
				}
				return new NumberCache(fc2);
			} else {
				resolveFile(partName);
				String ref = series.values.numRef.formula.text;

				CacheProviderImpl cache2 = null;
				if (series.values.numRef.numCache != null) {
					{
						NumData ch = series.values.numRef.numCache;
						StringLiteralCache fc;
						if (ch.formatCode != null) {
							fc = new StringLiteralCache(ch.formatCode.value);
						} else {
							fc = new StringLiteralCache();
						}
						for (int i = 0; i < ch.points.size(); i++) {
							NumberData cd = null;
							if (ch.points.get(i).formatCode != null) {
								cd = new NumberData(ch.points.get(i).formatCode, Double.parseDouble(ch.points.get(i).value.value));
							} else {
								cd = new NumberData(Double.parseDouble(ch.points.get(i).value.value));
							}
							fc.put( (int) ch.points.get(i).index, cd);
						}
						cache2 = new CacheProviderImpl<>(fc);
					}
				}

				result = new NumberReference(null, ref, cache2);
			}
		}
		return result;
	}

	/**
	 * Same conversion again, for pie series values.
	 */
	public CacheProvider<NumberData> convertValues(PieSeries series, PartName partName) {
		CacheProvider<NumberData> result = null;
		if (series.values != null) {
			// without a reference the values are stored as literals
			if (series.values.numRef == null) {
				StringLiteralCache fc2;
				if (series.values.numLit.formatCode != null) {
					fc2 = new StringLiteralCache(series.values.numLit.formatCode.value);
				} else {
					fc2 = new StringLiteralCache();
				}
				for (int i = 0; i < series.values.numLit.points.size(); i++) {
					NumberData cd = null;
					if (series.values.numLit.points.get(i).formatCode != null) {
						cd = new NumberData(series.values.numLit.points.get(i).formatCode, Double.parseDouble(series.values.numLit.points.get(i).value.value));
					} else {
						cd = new NumberData(Double.parseDouble(series.values.numLit.points.get(i).value.value));
					}
					fc2.put( (int) series.values.numLit.points.get(i).index, cd);
				}
				return new NumberCache(fc2);
			} else {
				resolveFile(partName);
				String ref = series.values.numRef.formula.text;

				CacheProviderImpl cache2 = null;
				if (series.values.numRef.numCache != null) {
					{
						NumData ch = series.values.numRef.numCache;
						StringLiteralCache fc;
						if (ch.formatCode != null) {
							fc = new StringLiteralCache(ch.formatCode.value);
						} else {
							fc = new StringLiteralCache();
						}
						for (int i = 0; i < ch.points.size(); i++) {
							NumberData cd = null;
							if (ch.points.get(i).formatCode != null) {
								cd = new NumberData(ch.points.get(i).formatCode, Double.parseDouble(ch.points.get(i).value.value));
							} else {
								cd = new NumberData(Double.parseDouble(ch.points.get(i).value.value));
							}
							fc.put( (int) ch.points.get(i).index, cd);
						}
						cache2 = new CacheProviderImpl<>(fc);
					}
				}

				result = new NumberReference(null, ref, cache2);
			}
		}
		return result;
	}

	/**
	 * A series name comes from a string reference, with an optional cache, or from a plain value;
	 * with neither the result is null.
	 */
	public CacheProvider convertSeriesText(SeriesText seriesText, PartName partName) {
		CacheProvider result = null;
		// A reference makes the workbook lookup run first, as in the value conversions.
		if (seriesText.strRef != null) {
			resolveFile(partName);
			String ref = seriesText.strRef.formula.text;
			// Cached strings are keyed by their point indexes.
			if (seriesText.strRef.strCache != null) {
				StringCache fc = new StringCache();
				for (int i = 0; i < seriesText.strRef.strCache.points.size(); i++) {
					StringData cd = new StringData(seriesText.strRef.strCache.points.get(i).value.value);
					fc.put( (int) seriesText.strRef.strCache.points.get(i).index, cd);
				}
				CacheProviderImpl cache = new CacheProviderImpl<>(fc);
				result = new ValueReference(null, ref, cache);
			} else {
				result = new ValueReference(null, ref);
			}
		} else if (seriesText.value != null) {
			// a plain text value becomes a single cached entry without reference
			StringCache fc = new StringCache();
			// A plain text value becomes a one-entry cache at index 0 with a null formula.
			fc.put(0, new StringData(seriesText.value.value));
			CacheProviderImpl cache = new CacheProviderImpl<>(fc);
			result = new ValueReference(null, null, cache);
		}
		return result;
	}



	/**
	 * Converts line series categories in order of precedence: number reference, number literal,
	 * string reference, string literal.
	 */
	public CacheProvider convertCategories(com.lanrobex.office.powerpoint.chart.model.LineSeries series, PartName partName) {
		CacheProvider result = null;
		if (series.cat != null) {
			// Multi-level string references are not converted and the result stays null.
			if (series.cat.multiLevelStrRef == null) {
				// A number reference builds a NumberReference with an optional number cache, like
				// series values.
				if (series.cat.numRef != null) {
					resolveFile(partName);
					String ref = series.cat.numRef.formula.text;

					CacheProviderImpl cache2 = null;
					if (series.cat.numRef.numCache != null) {
						{
							NumData ch = series.cat.numRef.numCache;
							StringLiteralCache fc;
							if (ch.formatCode != null) {
								fc = new StringLiteralCache(ch.formatCode.value);
							} else {
								fc = new StringLiteralCache();
							}
							for (int i = 0; i < ch.points.size(); i++) {
								NumberData cd = null;
								if (ch.points.get(i).formatCode != null) {
									cd = new NumberData(ch.points.get(i).formatCode, Double.parseDouble(ch.points.get(i).value.value));
								} else {
									cd = new NumberData(Double.parseDouble(ch.points.get(i).value.value));
								}
								fc.put( (int) ch.points.get(i).index, cd);
							}
							cache2 = new CacheProviderImpl<>(fc);
						}
					}
					result = new NumberReference(null, ref, cache2);
				} else if (series.cat.numLit != null) {
					// Number literals return a NumberCache straight away.
					StringLiteralCache fc2;
					if (series.cat.numLit.formatCode != null) {
						fc2 = new StringLiteralCache(series.cat.numLit.formatCode.value);
					} else {
						fc2 = new StringLiteralCache();
					}
					for (int i = 0; i < series.cat.numLit.points.size(); i++) {
						NumberData cd = null;
						if (series.cat.numLit.points.get(i).formatCode != null) {
							cd = new NumberData(series.cat.numLit.points.get(i).formatCode, Double.parseDouble(series.cat.numLit.points.get(i).value.value));
						} else {
							cd = new NumberData(Double.parseDouble(series.cat.numLit.points.get(i).value.value));
						}
						fc2.put( (int) series.cat.numLit.points.get(i).index, cd);
					}
					return new NumberCache(fc2);
				} else if (series.cat.strRef != null) {
					// A string reference builds a ValueReference, with a string cache when one is
					// present.
					resolveFile(partName);
					String ref = series.cat.strRef.formula.text;

					if (series.cat.strRef.strCache != null) {
						StringCache fc = new StringCache();
						for (int i = 0; i < series.cat.strRef.strCache.points.size(); i++) {
							StringData cd = new StringData(series.cat.strRef.strCache.points.get(i).value.value);
							fc.put( (int) series.cat.strRef.strCache.points.get(i).index, cd);
						}
						CacheProviderImpl cache = new CacheProviderImpl<>(fc);

						result = new ValueReference(null, ref, cache);
					} else {
						result = new ValueReference(null, ref);
					}
				} else if (series.cat.strLit != null) {
					// String literals return a StringDataCache keyed by point index.
					StringCache fc = new StringCache();
					for (int i = 0; i < series.cat.strLit.points.size(); i++) {
						StringData cd = new StringData(series.cat.strLit.points.get(i).value.value);
						fc.put( (int) series.cat.strLit.points.get(i).index, cd);
					}
					return new StringDataCache(fc);
				}
			}
		}
		// Null when no category element exists or none of the four sources is present.
		return result;
	}

	/**
	 * Same precedence as the line series overload, for bar series categories.
	 */
	public CacheProvider convertCategories(BarSeries series, PartName partName) {
		CacheProvider result = null;
		if (series.categories != null) {
			if (series.categories.multiLevelStrRef == null) {
				if (series.categories.numRef != null) {
					resolveFile(partName);
					String ref = series.categories.numRef.formula.text;

					CacheProviderImpl cache2 = null;

					if (series.categories.numRef.numCache != null) {
						{
							NumData ch = series.categories.numRef.numCache;
							StringLiteralCache fc;
							if (ch.formatCode != null) {
								fc = new StringLiteralCache(ch.formatCode.value);
							} else {
								fc = new StringLiteralCache();
							}
							for (int i = 0; i < ch.points.size(); i++) {
								NumberData cd = null;
								if (ch.points.get(i).formatCode != null) {
									cd = new NumberData(ch.points.get(i).formatCode, Double.parseDouble(ch.points.get(i).value.value));
								} else {
									cd = new NumberData(Double.parseDouble(ch.points.get(i).value.value));
								}
								fc.put( (int) ch.points.get(i).index, cd);
							}
							cache2 = new CacheProviderImpl<>(fc);
						}
					}
					result = new NumberReference(null, ref, cache2);
				} else if (series.categories.numLit != null) {
					StringLiteralCache fc2;
					if (series.categories.numLit.formatCode != null) {
						fc2 = new StringLiteralCache(series.categories.numLit.formatCode.value);
					} else {
						fc2 = new StringLiteralCache();
					}
					for (int i = 0; i < series.categories.numLit.points.size(); i++) {
						NumberData cd = null;
						if (series.categories.numLit.points.get(i).formatCode != null) {
							cd = new NumberData(series.categories.numLit.points.get(i).formatCode, Double.parseDouble(series.categories.numLit.points.get(i).value.value));
						} else {
							cd = new NumberData(Double.parseDouble(series.categories.numLit.points.get(i).value.value));
						}
						fc2.put( (int) series.categories.numLit.points.get(i).index, cd);
					}
					return new NumberCache(fc2);
				} else if (series.categories.strRef != null) {
					resolveFile(partName);
					String ref = series.categories.strRef.formula.text;

					if (series.categories.strRef.strCache != null) {
						StringCache fc = new StringCache();
						for (int i = 0; i < series.categories.strRef.strCache.points.size(); i++) {
							StringData cd = new StringData(series.categories.strRef.strCache.points.get(i).value.value);
							fc.put( (int) series.categories.strRef.strCache.points.get(i).index, cd);
						}
						CacheProviderImpl cache = new CacheProviderImpl<>(fc);

						result = new ValueReference(null, ref, cache);
					} else {
						result = new ValueReference(null, ref);
					}
				} else if (series.categories.strLit != null) {
					StringCache fc = new StringCache();
					for (int i = 0; i < series.categories.strLit.points.size(); i++) {
						StringData cd = new StringData(series.categories.strLit.points.get(i).value.value);
						fc.put( (int) series.categories.strLit.points.get(i).index, cd);
					}
					return new StringDataCache(fc);
				}
			}
		}
		return result;
	}

	// Converts parsed chart elements into chart model data and view builders.


    public CacheProvider convertPieCategories(PieSeries series, PartName partName) {
        // Same conversion as the other category overloads, written with early returns; each source
        // returns as soon as it is found.
        if (series.categories == null) {
            return null;
        }

        // Multi-level string references are not converted.
        if (series.categories.multiLevelStrRef != null) {
            return null;
        }

        // Number reference first: the workbook lookup runs, then an optional cache is built.
        if (series.categories.numRef != null) {
            resolveFile(partName);
            String formula = series.categories.numRef.formula.text;
            CacheProviderImpl numberCacheProvider = null;
            if (series.categories.numRef.numCache != null) {
                NumData numData = series.categories.numRef.numCache;
                StringLiteralCache numberCache;
                if (numData.formatCode != null) {
                    numberCache = new StringLiteralCache(numData.formatCode.value);
                } else {
                    numberCache = new StringLiteralCache();
                }
                for (int i = 0; i < numData.points.size(); i++) {
                    NumberData numberData;
                    if (numData.points.get(i).formatCode != null) {
                        numberData = new NumberData(numData.points.get(i).formatCode, Double.parseDouble(numData.points.get(i).value.value));
                    } else {
                        numberData = new NumberData(Double.parseDouble(numData.points.get(i).value.value));
                    }
                    numberCache.put((int) numData.points.get(i).index, numberData);
                }
                numberCacheProvider = new CacheProviderImpl<>(numberCache);
            }
            return new NumberReference(null, formula, numberCacheProvider);
        }

        // Number literals give a NumberCache.
        if (series.categories.numLit != null) {
            StringLiteralCache numberCache;
            if (series.categories.numLit.formatCode != null) {
                numberCache = new StringLiteralCache(series.categories.numLit.formatCode.value);
            } else {
                numberCache = new StringLiteralCache();
            }
            for (int i = 0; i < series.categories.numLit.points.size(); i++) {
                NumberData numberData;
                if (series.categories.numLit.points.get(i).formatCode != null) {
                    numberData = new NumberData(series.categories.numLit.points.get(i).formatCode, Double.parseDouble(series.categories.numLit.points.get(i).value.value));
                } else {
                    numberData = new NumberData(Double.parseDouble(series.categories.numLit.points.get(i).value.value));
                }
                numberCache.put((int) series.categories.numLit.points.get(i).index, numberData);
            }
            return new NumberCache(numberCache);
        }

        // String references come third.
        if (series.categories.strRef != null) {
            resolveFile(partName);
            String formula = series.categories.strRef.formula.text;
            if (series.categories.strRef.strCache != null) {
                StringCache cache = new StringCache();
                for(int i = 0 ; i < series.categories.strRef.strCache.points.size(); i++) {
                    StringData sData = new StringData(series.categories.strRef.strCache.points.get(i).value.value);
                    cache.put((int)series.categories.strRef.strCache.points.get(i).index, sData);
                }
                CacheProviderImpl stringCacheProvider = new CacheProviderImpl<>(cache);
                return new ValueReference(null, formula, stringCacheProvider);
            } else {
                return new ValueReference(null, formula);
            }
        }

        // String literals come last.
        if (series.categories.strLit != null) {
            StringCache cache = new StringCache();
            for(int i = 0 ; i < series.categories.strLit.points.size(); i++) {
                StringData sData = new StringData(series.categories.strLit.points.get(i).value.value);
                cache.put((int)series.categories.strLit.points.get(i).index, sData);
            }
            return new StringDataCache(cache);
        }
        // Null when none of the four sources is present.
        return null;
    }

    /**
     * Converts per-point overrides, one BulletSpec per element, in input order; an empty list
     * gives an empty result.
     */
    public List<BulletSpec> convertDataPoints(List<DataPointElement> dPt, FillConverter fillConverter){
        List<BulletSpec> dataPoints = new ArrayList<BulletSpec>();
        for (DataPointElement dataPointElement : dPt) {
            // The point index is narrowed to int and identifies which data point the override
            // applies to.
            BulletSpec.BulletSpecBuilder dataPoint = new BulletSpec.BulletSpecBuilder((int)dataPointElement.index.value);
            // Invert-if-negative is passed to setBulletVisible, bubble3D to setNumberVisible and
            // explosion to setLevel.
            if (dataPointElement.invertIfNegative != null){
                dataPoint.setBulletVisible(BooleanValue.valueOf(dataPointElement.invertIfNegative.value));
            }
            if (dataPointElement.bubble3D != null){
                dataPoint.setNumberVisible(BooleanValue.valueOf(dataPointElement.bubble3D.value));
            }
            if (dataPointElement.explosion != null){
                dataPoint.setLevel(IntValue.of((int) dataPointElement.explosion.value));
            }
            // A fill and an optional outline are set only when shape properties exist.
            if (dataPointElement.shapeProperties != null){
                dataPoint.setFill(fillConverter.convertFill(dataPointElement.shapeProperties));
                if (dataPointElement.shapeProperties.outline != null){
                    dataPoint.setOutline(LineStyleConverter.toLineProperties(dataPointElement.shapeProperties.outline));
                }
            }
            dataPoints.add(dataPoint.build());
        }
        return dataPoints;
    }

    /**
     * Applies one bar chart's settings and series. The bar direction and at least two axis ids are
     * required.
     */
    public void applyBarChart(AxisBarChart.AxisBarChartBuilder barChartBuilder, BarChart barChart,FillConverter fillConverter, PartName entry) {
        barChartBuilder.setChartType(EnumValue.of(AttributeParser.parseBarDirection(barChart.barDirection.direction)));
        if (barChart.grouping != null){
            barChartBuilder.setGrouping(EnumValue.of(AttributeParser.parseBarGrouping(barChart.grouping.grouping)));
        }
        if (barChart.varyColors != null){
            barChartBuilder.setVaryColors(BooleanValue.valueOf(barChart.varyColors.value));
        }
        // A chart with no series leaves the series collection unset.
        if (barChart.series.size() != 0){
            List<SeriesRenderer> barSeries = new ArrayList<SeriesRenderer>();
            for (int i = 0; i < barChart.series.size(); i++){
                BarSeries barSer = barChart.series.get(i);
                // The series index and order are narrowed to int.
                ChartPoint.ChartPointBuilder barSeriesBuilder = new ChartPoint.ChartPointBuilder((int) barSer.index.value,(int) barSer.order.value);
                // Names, values and categories are null when the series lacks the matching
                // element.
                barSeriesBuilder.setNames((barSer.text) != null ? convertSeriesText(barSer.text, entry) : null);
                if (barSer.shapeProperties != null){
                    barSeriesBuilder.setFill(fillConverter.convertFill(barSer.shapeProperties));
                    if (barSer.shapeProperties.outline != null){
                        barSeriesBuilder.setOutline(LineStyleConverter.toLineProperties(barSer.shapeProperties.outline));
                    }
                }
                barSeriesBuilder.setValues((barChart.series.get(i).values) != null ? convertValues(barChart.series.get(i), entry) : null);
                barSeriesBuilder.setCategories((barChart.series.get(i).categories) != null ? convertCategories(barChart.series.get(i), entry) : null);
                barSeries.add(barSeriesBuilder.build());
            }
            barChartBuilder.setSeriesCollection(new SeriesCollection(barSeries));
        }
        if (barChart.overlap != null){
            barChartBuilder.setOverlap(IntValue.of(barChart.overlap.value));
        }
        if (barChart.gapWidth != null){
            barChartBuilder.setGapWidth(IntValue.of((int) barChart.gapWidth.value));
        }
        // Only the first two axis ids are read.
        barChartBuilder.setAxisIds(IntValue.of((int) barChart.axisIds.get(0).value),IntValue.of((int) barChart.axisIds.get(1).value));
    }

    /**
     * Reads only the first list in bar3DCharts; the rest are ignored.
     */
    public void applyBar3DChart(final com.lanrobex.office.powerpoint.view.chart.Bar3DChart.Bar3DChartBuilder bar3DChartBuilder, List<com.lanrobex.office.powerpoint.chart.model.Bar3DChart> bar3DCharts,FillConverter fillConverter,PartName entry) {
        bar3DChartBuilder.setChartType(EnumValue.of(AttributeParser.parseBarDirection(bar3DCharts.get(0).barDirection.direction)));
        if (bar3DCharts.get(0).grouping != null){
            bar3DChartBuilder.setGrouping(EnumValue.of(AttributeParser.parseBarGrouping(bar3DCharts.get(0).grouping.grouping)));
        }
        if (bar3DCharts.get(0).varyColors != null){
            bar3DChartBuilder.setVaryColors(BooleanValue.valueOf(bar3DCharts.get(0).varyColors.value));
        }
        if (bar3DCharts.get(0).series.size() != 0){
            List<SeriesRenderer> barSeries = new ArrayList<SeriesRenderer>();
            for (int i = 0; i < bar3DCharts.get(0).series.size(); i++){
                BarSeries barSer = bar3DCharts.get(0).series.get(i);
                ChartPoint.ChartPointBuilder barSeriesBuilder = new ChartPoint.ChartPointBuilder((int) barSer.index.value,(int) barSer.order.value);
                barSeriesBuilder.setNames((barSer.text) != null ? convertSeriesText(barSer.text, entry) : null);
                if (barSer.shapeProperties != null){
                    barSeriesBuilder.setFill(fillConverter.convertFill(barSer.shapeProperties));
                    if (barSer.shapeProperties.outline != null){
                        barSeriesBuilder.setOutline(LineStyleConverter.toLineProperties(barSer.shapeProperties.outline));
                    }
                }
                barSeriesBuilder.setValues((bar3DCharts.get(0).series.get(i).values) != null ? convertValues(bar3DCharts.get(0).series.get(i), entry) : null);
                barSeriesBuilder.setCategories((bar3DCharts.get(0).series.get(i).categories) != null ? convertCategories(bar3DCharts.get(0).series.get(i), entry) : null);
                barSeries.add(barSeriesBuilder.build());
            }
            bar3DChartBuilder.setSeriesCollection(new SeriesCollection(barSeries));
        }
        // The gap depth is passed to setOverlap.
        if (bar3DCharts.get(0).gapDepth != null){
            bar3DChartBuilder.setOverlap(IntValue.of((int) bar3DCharts.get(0).gapDepth.value));
        }
        if (bar3DCharts.get(0).gapWidth != null){
            bar3DChartBuilder.setGapWidth(IntValue.of((int) bar3DCharts.get(0).gapWidth.value));
        }
        if (bar3DCharts.get(0).shape != null){
            bar3DChartBuilder.setShape(EnumValue.of(AttributeParser.parseShapeType(bar3DCharts.get(0).shape.type)));
        }
        // Primary and secondary axis ids are required, and a third id is applied only when the
        // list holds exactly three.
        bar3DChartBuilder.setPrimaryAxisId(IntValue.of((int) bar3DCharts.get(0).axisIds.get(0).value));
        bar3DChartBuilder.setSecondaryAxisId(IntValue.of((int) bar3DCharts.get(0).axisIds.get(1).value));
        if (bar3DCharts.get(0).axisIds.size() == 3){
            bar3DChartBuilder.setSeriesAxisId(IntValue.of((int) bar3DCharts.get(0).axisIds.get(2).value));

        }
    }

    /**
     * Applies a line chart: grouping is required, and series, drop lines, high-low lines, up-down
     * bars, markers and smoothing are optional.
     */
    public void applyLineChart(final ChartGroup.ChartGroupBuilder lineChartBuilder, LineChart lineChart,FillConverter fillConverter,PartName entry) {
        lineChartBuilder.setGeometry(EnumValue.of(AttributeParser.parseLineGrouping(lineChart.grouping.value)));
        if (lineChart.varyColors != null){
            lineChartBuilder.setVaryColors(lineChart.varyColors.value);
        }
        if (lineChart.series.size() != 0){
            List<SeriesRenderer> lineSeries = new ArrayList<SeriesRenderer>();
            for (int i = 0; i < lineChart.series.size(); i++){
                com.lanrobex.office.powerpoint.chart.model.LineSeries lineSer = lineChart.series.get(i);
                BulletSize.BulletSizeBuilder lineSeriesBuilder = new BulletSize.BulletSizeBuilder((int) lineSer.idx.value,(int) lineSer.order.value);
                lineSeriesBuilder.setNames((lineSer.tx) != null ? convertSeriesText(lineSer.tx, entry) : null);
                if (lineSer.shapeProperties != null){
                    lineSeriesBuilder.setFill(fillConverter.convertFill(lineSer.shapeProperties));
                    if (lineSer.shapeProperties.outline != null){
                        lineSeriesBuilder.setOutline(LineStyleConverter.toLineProperties(lineSer.shapeProperties.outline));
                    }
                }
                lineSeriesBuilder.setValues((lineChart.series.get(i).values) != null ? convertValues(lineChart.series.get(i),entry) : null);
                lineSeriesBuilder.setCategories((lineChart.series.get(i).cat) != null ? convertCategories(lineChart.series.get(i), entry) : null);
                lineSeries.add(lineSeriesBuilder.build());
            }
            lineChartBuilder.setSeriesCollection(new SeriesCollection(lineSeries));
        }
        // Drop lines without shape properties still appear, using AttributeParser.properties as
        // their line.
        if (lineChart.dropLines != null){
            if (lineChart.dropLines.shapeProperties != null){
                lineChartBuilder.setDropLines(fillConverter.convertFill(lineChart.dropLines.shapeProperties));
                if (lineChart.dropLines.shapeProperties.outline != null){
                    lineChartBuilder.setDropLinesShape(LineStyleConverter.toLineProperties(lineChart.dropLines.shapeProperties.outline));
                }
            } else {
                lineChartBuilder.setDropLinesShape(AttributeParser.properties);
            }
        }
        // High-low lines are switched on first, then given a fill and an outline when shape
        // properties exist, or the default line otherwise.
        if (lineChart.hiLowLines != null){
            lineChartBuilder.setHiLowLines(true);
            if (lineChart.hiLowLines.shapeProperties != null){
                lineChartBuilder.setHiLowLines(fillConverter.convertFill(lineChart.hiLowLines.shapeProperties));
                if (lineChart.hiLowLines.shapeProperties.outline != null){
                    lineChartBuilder.setHiLowLinesShape(LineStyleConverter.toLineProperties(lineChart.hiLowLines.shapeProperties.outline));
                }
            } else {
                lineChartBuilder.setHiLowLinesShape(AttributeParser.properties);
            }
        }
        // Up-down bars are switched on whenever the element exists; gap width and the up and down
        // fills and outlines are each optional.
        if (lineChart.upDownBars != null){
            lineChartBuilder.setUpDownBars(true);
            if (lineChart.upDownBars.gapWidth != null){
                lineChartBuilder.setGapWidth(IntValue.of((int) lineChart.upDownBars.gapWidth.value));
            }
            if (lineChart.upDownBars.upBars != null){
                if (lineChart.upDownBars.upBars.shapeProperties != null){
                    lineChartBuilder.setUpBarsFill(fillConverter.convertFill(lineChart.upDownBars.upBars.shapeProperties));
                    if (lineChart.upDownBars.upBars.shapeProperties.outline != null){
                        lineChartBuilder.setUpBarsLine(LineStyleConverter.toLineProperties(lineChart.upDownBars.upBars.shapeProperties.outline));
                    }
                }
            }
            if (lineChart.upDownBars.downBars != null){
                if (lineChart.upDownBars.downBars.shapeProperties != null){
                    lineChartBuilder.setDownBarsFill(fillConverter.convertFill(lineChart.upDownBars.downBars.shapeProperties));
                    if (lineChart.upDownBars.downBars.shapeProperties.outline != null){
                        lineChartBuilder.setDownBarsLine(LineStyleConverter.toLineProperties(lineChart.upDownBars.downBars.shapeProperties.outline));
                    }
                }
            }
        }
        if (lineChart.marker != null){
            lineChartBuilder.setMarkerVisible(BooleanValue.valueOf(lineChart.marker.value));
        }
        if (lineChart.smooth != null){
            lineChartBuilder.setSmooth(lineChart.smooth.value);
        }
        // Exactly the first two axis ids are used.
        lineChartBuilder.setAxisIds(IntValue.of((int) lineChart.axIds.get(0).value),IntValue.of((int) lineChart.axIds.get(1).value));
    }

    /**
     * Applies a pie chart: varyColors goes to setVisibility, and each series may carry an
     * explosion and per-point overrides.
     */
    public void applyPieChart(com.lanrobex.office.powerpoint.view.chart.PieChart.PieChartBuilder pieBuilder, com.lanrobex.office.powerpoint.chart.model.PieChart pieChart,FillConverter fillConverter,PartName entry) {
        if (pieChart.varyColors != null){
            pieBuilder.setVisibility(BooleanValue.valueOf(pieChart.varyColors.value));
        }
        if (pieChart.series.size() != 0){
            List<SeriesRenderer> pieSeries = new ArrayList<SeriesRenderer>();
            for (int i = 0; i < pieChart.series.size(); i++){
                PieSeries pieSer = pieChart.series.get(i);
                ChartSeries.Builder pieSeriesBuilder = new ChartSeries.Builder((int)pieSer.index.value,(int)pieSer.order.value);
                pieSeriesBuilder.setNames((pieSer.text) != null ? convertSeriesText(pieSer.text, entry) : null);
                if (pieSer.shapeProperties != null){
                    pieSeriesBuilder.setFill(fillConverter.convertFill(pieSer.shapeProperties));
                    if (pieSer.shapeProperties.outline != null){
                        pieSeriesBuilder.setOutline(LineStyleConverter.toLineProperties(pieSer.shapeProperties.outline));
                    }
                }
                if (pieSer.explosion != null){
                    pieSeriesBuilder.setExplosion(IntValue.of((int) pieSer.explosion.value));
                }
                // Data point overrides are converted only when the list is non-empty.
                if (pieSer.dataPoints.size() != 0){
                    pieSeriesBuilder.setPoints(convertDataPoints(pieSer.dataPoints, fillConverter));
                }
                pieSeriesBuilder.setValues((pieChart.series.get(i).values) != null ? convertValues(pieChart.series.get(i), entry) : null);
                // Pie categories go through convertPieCategories.
                pieSeriesBuilder.setCategories((pieChart.series.get(i).categories) != null ? convertPieCategories(pieChart.series.get(i), entry) : null);
                pieSeries.add(pieSeriesBuilder.build());
            }
            SeriesCollection cht = new SeriesCollection(pieSeries);
            // The first slice angle is read only inside the series block, so a pie chart without
            // series ignores it.
            if (pieChart.firstSliceAngle != null){
                pieBuilder.setFirstSliceAngle(IntValue.of((int) pieChart.firstSliceAngle.value));
            }
            pieBuilder.setSeriesCollection(cht);
        }
    }

    /**
     * Like applyPieChart, but without explosion, data points or first slice angle.
     */
    public void applyPie3DChart(final TypedChartElement.Builder pie3DBuilder, Pie3DChart pie3DChart,FillConverter fillConverter,PartName entry) {
        if (pie3DChart.varyColors != null){
            pie3DBuilder.setVisibility(BooleanValue.valueOf(pie3DChart.varyColors.value));
        }
        if (pie3DChart.series.size() != 0){
            List<SeriesRenderer> pie3DSeries = new ArrayList<SeriesRenderer>();
            for (int i = 0; i < pie3DChart.series.size(); i++){
                PieSeries pieSer = pie3DChart.series.get(i);
                ChartSeries.Builder pie3DSeriesBuilder = new ChartSeries.Builder((int)pieSer.index.value,(int)pieSer.order.value);
                pie3DSeriesBuilder.setNames((pieSer.text) != null ? convertSeriesText(pieSer.text, entry) : null);
                if (pieSer.shapeProperties != null){
                    pie3DSeriesBuilder.setFill(fillConverter.convertFill(pieSer.shapeProperties));
                    if (pieSer.shapeProperties.outline != null){
                        pie3DSeriesBuilder.setOutline(LineStyleConverter.toLineProperties(pieSer.shapeProperties.outline));
                    }
                }
                pie3DSeriesBuilder.setValues((pie3DChart.series.get(i).values) != null ? convertValues(pie3DChart.series.get(i), entry) : null);
                pie3DSeriesBuilder.setCategories((pie3DChart.series.get(i).categories) != null ? convertPieCategories(pie3DChart.series.get(i), entry) : null);
                pie3DSeries.add(pie3DSeriesBuilder.build());
            }
            SeriesCollection cht = new SeriesCollection(pie3DSeries);
            pie3DBuilder.setSeriesCollection(cht);
        }
    }

    /**
     * Applies an of-pie chart; the of-pie type is required and becomes the builder's geometry.
     */
    public void applyOfPieChart(PieChart.PieChartBuilder pieChartBuilder, OfPieChart ofPieChart,FillConverter fillConverter, PartName entry) {
        pieChartBuilder.setGeometry(EnumValue.of(AttributeParser.parseOfPieType(ofPieChart.ofPieType.type)));
        if (ofPieChart.series.size() != 0){
            List<SeriesRenderer> ofPieSeries = new ArrayList<SeriesRenderer>();
            for (int i = 0; i < ofPieChart.series.size(); i++){
                PieSeries pieSer = ofPieChart.series.get(i);
                ChartSeries.Builder ofPieSeriesBuilder = new ChartSeries.Builder((int)pieSer.index.value,(int)pieSer.order.value);
                ofPieSeriesBuilder.setNames((pieSer.text) != null ? convertSeriesText(pieSer.text, entry) : null);
                if (pieSer.shapeProperties != null){
                    ofPieSeriesBuilder.setFill(fillConverter.convertFill(pieSer.shapeProperties));
                    if (pieSer.shapeProperties.outline != null){
                        ofPieSeriesBuilder.setOutline(LineStyleConverter.toLineProperties(pieSer.shapeProperties.outline));
                    }
                }
                if (pieSer.explosion != null){
                    ofPieSeriesBuilder.setExplosion(IntValue.of((int) pieSer.explosion.value));
                }
                if (pieSer.dataPoints.size() != 0){
                    ofPieSeriesBuilder.setPoints(convertDataPoints(pieSer.dataPoints, fillConverter));
                }
                ofPieSeriesBuilder.setValues((ofPieChart.series.get(i).values) != null ? convertValues(ofPieChart.series.get(i), entry) : null);
                ofPieSeriesBuilder.setCategories((ofPieChart.series.get(i).categories) != null ? convertPieCategories(ofPieChart.series.get(i), entry) : null);
                ofPieSeries.add(ofPieSeriesBuilder.build());
            }
            pieChartBuilder.setSeriesCollection(new SeriesCollection(ofPieSeries));
        }
        if (ofPieChart.gapWidth != null){
            pieChartBuilder.setFirstSliceAngle(IntValue.of((int) ofPieChart.gapWidth.value));
        }
        if (ofPieChart.splitType != null){
            pieChartBuilder.setSizeMode(EnumValue.of(AttributeParser.parseSplitType(ofPieChart.splitType.type)));
        }
        if (ofPieChart.splitPos != null){
            pieChartBuilder.setBounds(DoubleValue.of(ofPieChart.splitPos.value));
        }
        // The custom split's point indexes are narrowed to int and stored in document order.
        if (ofPieChart.custSplit != null){
            List<IntValue2>  custSplitList = new ArrayList<IntValue2>();
            for (UnsignedIntElement split : ofPieChart.custSplit.secondPiePoints){
                custSplitList.add(IntValue.of((int)split.value));
            }
            pieChartBuilder.setSliceIndices(custSplitList);
        }
        if (ofPieChart.secondPieSize != null){
            pieChartBuilder.setHoleSize(IntValue.of((int)ofPieChart.secondPieSize.size));
        }
    }

    /**
     * Applies the legend position, per-entry text formatting and manual layout, each only when
     * present.
     */
    public void applyLegend(ItemTable.ItemTableBuilder legendBuilder, Legend legend) {
        if (legend.legendPosition != null){
            legendBuilder.setPosition(EnumValue.of(AttributeParser.parseLegendPosition(legend.legendPosition.value)));
        }
        if (legend.legendEntries.size() != 0){
            List<ItemEntry> items = new ArrayList<ItemEntry>();
            for (int i = 0; i < legend.legendEntries.size(); i++){
                // Each entry is keyed by its index, narrowed to int.
                ItemEntry.ItemEntryBuilder itemEntryBuilder = new ItemEntry.ItemEntryBuilder((int)legend.legendEntries.get(i).index.value);
                if (legend.legendEntries.get(i).textProperties != null){
                    // Formatting comes from the first paragraph's default run properties only.
                    if (legend.legendEntries.get(i).textProperties.paragraphs.get(0).paragraphProperties != null){
                        if (legend.legendEntries.get(i).textProperties.paragraphs.get(0).paragraphProperties.defaultRunProperties != null){
                            TextRegistry registry;
                            registry = new TextRegistry();
                            writeCharacterProperties(legend.legendEntries.get(i).textProperties.paragraphs.get(0).paragraphProperties.defaultRunProperties, registry);
                            itemEntryBuilder.setData(registry);
                        }
                    }
                }
                items.add(itemEntryBuilder.build());
            }
            legendBuilder.setItems(items);
        }
        // A manual layout becomes the legend's format.
        if (legend.layout != null){
            if (legend.layout.manualLayout != null){
                legendBuilder.setFormat(convertManualLayout(legend.layout.manualLayout));
            }
        }
    }

    /**
     * Looks up a part in partStore and returns its file; a null name returns null without touching
     * the store.
     */
    public File resolveFile(PartName resolved) {
        if (resolved != null) {
            // The stored entity is cast to FileBytesEntity, so any other entity type throws
            // ClassCastException; the callers in this class discard the returned file.
            return ((FileBytesEntity) partStore.get(resolved)).getFile();
        } else {
            return null;
        }
    }

    /**
     * Each concrete converter implements this to load the named part from the given store; no
     * method in this class calls it.
     */
    public abstract void loadFromStorage(EntityStore partStore, PartName docName);
}
