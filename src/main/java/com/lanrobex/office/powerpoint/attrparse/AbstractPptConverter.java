package com.lanrobex.office.powerpoint.attrparse;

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
import com.lanrobex.office.powerpoint.xml.model.presentation.GroupShape;
import java.util.HashMap;

public abstract class AbstractPptConverter {

	protected Class<?> ownerClass;
	protected String ownerName;
	protected PPTContext context;

	public PlainGroupShape shape;
	
	public ShapeFormat shapeEntry;
	
	public ReferenceCache owner;
	
	public PartName key;
	
	protected HashMap<PartName, SequenceKey> cache;
	
	protected EntityStore partStore;
	
	/**
	 * This constructor sets every field except partStore and shape state. The other constructors
	 * leave whichever of ownerClass, ownerName, key, owner, cache and partStore they do not take
	 * as null.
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
	 * ownerClass and ownerName stay null here. createShape and createShapeEntry build their
	 * generator key from both.
	 */
	public AbstractPptConverter(PPTContext context,
			PartName key, ReferenceCache owner,
			HashMap<PartName, SequenceKey> cache) {
		this.context = context;
		this.key = key;
		this.owner = owner;
		this.cache = cache;
	}

	public AbstractPptConverter(PPTContext context,
			Class<?> ownerClass, String ownerName, PartName key) {
		this.context = context;
		this.ownerClass = ownerClass;
		this.ownerName = ownerName;
		this.key = key;
	}

	public AbstractPptConverter(PPTContext context,
			Class<?> ownerClass, String ownerName, ReferenceCache owner) {
		this.context = context;
		this.ownerClass = ownerClass;
		this.ownerName = ownerName;
		this.owner = owner;
	}

	/**
	 * Only the context is set here, so methods that use the owner fields or the cache need them
	 * assigned first.
	 */
	public AbstractPptConverter(PPTContext context) {
		this.context = context;
	}

	/**
	 * The context stays null here, so any method that reads it fails until it is set.
	 */
	@Deprecated
	public AbstractPptConverter() {}
	
	/**
	 * Returns the generator registered for the key, registering a new one first if none exists.
	 */
	protected GeneratorRegistry.SequenceGenerator getCacheEntry(GeneratorRegistry.GeneratorKey key) {
		// Generators are kept per key in the context's registry, so every converter sharing a
		// context draws from the same sequence for a given key.
		GeneratorRegistry registry = context.getGeneratorRegistry();
		GeneratorRegistry.SequenceGenerator gen = registry.getGenerator(key);
		if (gen == null) {
			// The generator's sequence starts at 0. Registering before reading back means later
			// calls with the same key share this one generator instead of each creating its own.
			registry.register(key, new GeneratorRegistry.SequenceGenerator(0L));
			gen = com.google.a.a.d.a(registry.getGenerator(key));
		}
		return gen;
	}
	
	public PlainGroupShape createShape(GroupShape group) {
		// The key joins the owner class with the owner name plus "Shape". Two converters with
		// equal owner class and name therefore share one shape-number sequence.
		GeneratorRegistry.GeneratorKey key = GeneratorRegistry.GeneratorKey.of(ownerClass, ownerName + "Shape");
		// The shape id from the source drawing properties is the lookup string, so groups with the
		// same id map to the same SequenceKey within this generator.
		SequenceKey shapeNumber = getCacheEntry(key).keyFor(String.valueOf(group.nonVisualProperties.drawingProperties.id));
		// The generator is pointed at the key just issued before the builder runs, so the
		// generator's current key is this group's number during the build.
		context.getGeneratorRegistry().getGenerator(key).setKey(shapeNumber);
		PlainGroupShape.PlainGroupShapeBuilder shapeBuilder = new PlainGroupShape.PlainGroupShapeBuilder(shapeNumber, group.nonVisualProperties.drawingProperties.name);
		
		// Properties are written into the builder before build(), so build() sees them.
		writeShapeProperties(shapeBuilder, group);
		
		return (PlainGroupShape) shapeBuilder.build(context);
	}
	
	/**
	 * This does the same steps as createShape but returns the document-model group shape. It
	 * registers a missing generator inline rather than through getCacheEntry.
	 */
	public com.lanrobex.office.powerpoint.document.shape.GroupShape createShapeEntry(GroupShape group) {
		GeneratorRegistry.GeneratorKey k = GeneratorRegistry.GeneratorKey.of(ownerClass, ownerName + "Shape");
		if (context.getGeneratorRegistry().getGenerator(k) == null)
		{
			context.getGeneratorRegistry().register(k, new GeneratorRegistry.SequenceGenerator(0L));
		}
		SequenceKey shapeId = context.getGeneratorRegistry().getGenerator(k).keyFor(String.valueOf(group.nonVisualProperties.drawingProperties.id));
		context.getGeneratorRegistry().getGenerator(k).setKey(shapeId);
		
		com.lanrobex.office.powerpoint.document.shape.GroupShape.GroupShapeBuilder shapeBuilder =
				new com.lanrobex.office.powerpoint.document.shape.GroupShape.GroupShapeBuilder(shapeId, group.nonVisualProperties.drawingProperties.name);
		
		writeShapeProperties(shapeBuilder, group);
		return shapeBuilder.build(context);
	}
	
	
	/**
	 * Each non-null paragraph level is written into a fresh FillRegistry and stored under its own
	 * id: default properties go to 804 and level n goes to 804 + n, so level 1 is 805 and level 9
	 * is 813. Null levels leave their id unset.
	 */
	public void writeProperties(GeometryRegistry registry, TextListStyle textStyle) {
		if (textStyle.defaultParagraphProperties != null) {
			FillRegistry fr = new FillRegistry();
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


	public void log(String string) {
		Log.d("JaneDoe", string);
	}
	
}
