/*
 * Holds one document's shared state: the source file, the providers wired in by
 * DocumentSessionBuilder, and the lookups filled during extraction. Binary entries are keyed by
 * display name, masters by the UUID in each master, and parts, slide data, layouts, shapes and
 * texts by SequenceKey; slides are kept in a list. Additions must follow master, then layout, then
 * slide, and each keyed add rejects a duplicate key. A single lock object guards entry, master,
 * part and layout reads, and DocumentSession also waits on it for extraction to end. The
 * constructor registers three sequence generators in the GeneratorRegistry.
 */
package com.lanrobex.office.powerpoint;

import com.google.common.collect.ImmutableList;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.lanrobex.office.FontProvider;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.document.BackgroundShape;
import com.lanrobex.office.powerpoint.document.BinaryPart;
import com.lanrobex.office.powerpoint.document.ChildShape;
import com.lanrobex.office.powerpoint.document.EmbeddedMedia;
import com.lanrobex.office.powerpoint.document.EmptyShape;
import com.lanrobex.office.powerpoint.document.GroupShape;
import com.lanrobex.office.powerpoint.document.ImageFile;
import com.lanrobex.office.powerpoint.document.PlaceholderShape;
import com.lanrobex.office.powerpoint.document.SlideShape;
import com.lanrobex.office.powerpoint.document.StyledContent;
import com.lanrobex.office.powerpoint.model.textstyle.TextPropertyReader;
import com.lanrobex.office.powerpoint.property.BlipProperties;
import com.lanrobex.office.powerpoint.property.LineRegistry;
import com.lanrobex.office.powerpoint.property.UuidValue;
import com.lanrobex.office.powerpoint.source.GeneratorRegistry;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PPTContext {

	/** 文档要打开的文件 */
	private File file;

	/**
	 * The same object is returned by getLock for the whole session, so these map reads and
	 * DocumentSession's wait share it.
	 */
	private final Object lock;

	private FontProvider fontManager;
	private IMessageProvider messageProvider;
	/**
	 * Application Context
	 * 
	 */
	private Context context;
	private TempFileManager fileStorage;
	private ISystemColorProvider colorProvider;

	private ImageBitmapLoader resourceManager;

	private GeneratorRegistry cache;
	/**
	 * Keyed by display name, so a later entry with the same name replaces the earlier one.
	 */
	private Map<String, BinaryPart> entries;
	
	/**
	 * Keyed by the UUID that addMaster reads from property 2401 of each master.
	 */
	private Map<UUID, BlipProperties> masters;
	private Map<SequenceKey, ImageFile> parts;

	/** Slide master and layouts map */
	private Map<SequenceKey, BackgroundShape> slideData;
	private Map<SequenceKey, PlaceholderShape> layouts;
	private Map<SequenceKey, GroupShape> texts;
	
	/**
	 * Each key pairs this class with a document class name; the constructor registers a generator
	 * for each one that starts at 1.
	 */
	public static final GeneratorRegistry.GeneratorKey SLIDE_TYPE_KEY = GeneratorRegistry.GeneratorKey.of(PPTContext.class, BackgroundShape.class.getName());
	public static final GeneratorRegistry.GeneratorKey DRAWING_TYPE_KEY = GeneratorRegistry.GeneratorKey.of(PPTContext.class, SlideShape.class.getName());
	public static final GeneratorRegistry.GeneratorKey TEXT_TYPE_KEY = GeneratorRegistry.GeneratorKey.of(PPTContext.class, ImageFile.class.getName());

	/**
	 * Indexed from zero; getSlide converts slide numbers by subtracting the first slide number.
	 */
	private List<ChildShape> slides;
	private Map<SequenceKey, SlideShape> shapes;

	private LineRegistry document;

	private Map<Integer, EmbeddedMedia> slideMap;
	

	/**
	 * Replaces the whole map; getSlideMap returns null until this is called.
	 */
	public void setSlideMap(Map<Integer, EmbeddedMedia> oleSourceMap) {
		this.slideMap = oleSourceMap;
	}

	public Map<Integer, EmbeddedMedia> getSlideMap() {
		return slideMap;
	}

	public PPTContext(File file, Context context) {
		this.file = file;
		this.context = context;
		this.cache = new GeneratorRegistry();
		this.resourceManager = new ImageBitmapLoader();
		this.lock = new Object();

		this.entries = new HashMap<String, BinaryPart>();
		
		this.masters = new HashMap<UUID, BlipProperties>();
		this.parts = new HashMap<SequenceKey, ImageFile>();
		this.slideData = new HashMap<SequenceKey, BackgroundShape>();
		this.layouts = new HashMap<SequenceKey, PlaceholderShape>();
		this.slides = new ArrayList<ChildShape>();
		this.shapes = new HashMap<SequenceKey, SlideShape>();
		this.texts = new HashMap<SequenceKey, GroupShape>();

		this.cache.register(SLIDE_TYPE_KEY, new GeneratorRegistry.SequenceGenerator(1L));
		this.cache.register(DRAWING_TYPE_KEY, new GeneratorRegistry.SequenceGenerator(1L));
		this.cache.register(TEXT_TYPE_KEY, new GeneratorRegistry.SequenceGenerator(1L));
	}

	public File getFile() {
		return file;
	}

	public Context getContext() {
		return this.context;
	}

	public Object getLock() {
		return lock;
	}

	public GeneratorRegistry getCache() {
		return this.cache;
	}

	public FontProvider getFontManager() {
		return this.fontManager;
	}

	/**
	 * Setters are package-private, so only code in this package wires providers; getters return
	 * null until they are set.
	 */
	void setFontManager(FontProvider fontManager) {
		this.fontManager = fontManager;
	}

	public IMessageProvider getMessageProvider() {
		return this.messageProvider;
	}

	void setMessageProvider(IMessageProvider messageProvider) {
		this.messageProvider = messageProvider;
	}

	public TempFileManager getFileStorage() {
		return this.fileStorage;
	}

	void setFileStorage(TempFileManager fileStorage) {
		this.fileStorage = fileStorage;
	}

	public ISystemColorProvider getColorProvider() {
		return this.colorProvider;
	}

	void setColorProvider(ISystemColorProvider colorProvider) {
		this.colorProvider = colorProvider;
	}

	public ImageBitmapLoader getResourceManager() {
		return this.resourceManager;
	}
	
	/**
	 * The registry is created on first use, and a new TextPropertyReader wrapping that same
	 * registry is returned on each call.
	 */
	public TextPropertyReader getDocumentModel() {
		if (document == null) {
			document = new LineRegistry();
		}
		return new TextPropertyReader(document);
	}
	
	/**
	 * Clears the existing registry, or creates one, then has the model read its contents into it;
	 * the registry object itself is kept.
	 */
	void copyDocument(LineRegistry model) {
		if (document == null) {
			document = new LineRegistry();
		} else {
			document.clear();
		}
		model.read(document);
	}

	public boolean hasEntry(String name) {
		return this.entries.containsKey(name);
	}
	
	public ImmutableList<BinaryPart> getEntries() {
		synchronized(getLock()) {
			// Returns an immutable snapshot taken under the lock, so later additions do not show
			// in it.
			return ImmutableList.copyOf(this.entries.values());
		}
	}

	void addEntry(BinaryPart entry) {
		// A null entry throws NullPointerException before the lock is taken.
		Preconditions.checkNotNull(entry);
		synchronized(getLock()) {
			this.entries.put(entry.getDisplayName(), entry);
		}
	}

	@Deprecated
	public List<StyledContent> getLegacyItems() {
		throw new UnsupportedOperationException();
	}
	
	public BlipProperties getMaster(UUID id) {
		synchronized(getLock()) {
			return masters.get(id);
		}
	}
	
	void addMaster(BlipProperties impl) {
		// Property 2401 must hold a UuidValue: null throws IllegalArgumentException, and a value
		// of another type fails the cast with ClassCastException. The put is not done under the
		// lock.
		UuidValue uid = (UuidValue) impl.getProperty(2401);
		if (uid == null) {
			throw new IllegalArgumentException("Must has uuid.");
		}
		masters.put(uid.getId(), impl);
	}

	public ImageFile getPart(SequenceKey reference) {
		synchronized(getLock()) {
			return this.parts.get(reference);
		}
	}
	
	/**
	 * A duplicate key throws IllegalArgumentException and keeps the first value; addSlideData,
	 * addShape and addText follow the same rule.
	 */
	void addPart(SequenceKey key, ImageFile impl) {
		if (this.parts.containsKey(key)) {
			throw new IllegalArgumentException();
		} else {
			this.parts.put(key, impl);
		}
	}

	public EmptyShape getStyles() {
		throw new UnsupportedOperationException();
	}
	
	public BackgroundShape getSlideData(SequenceKey reference) {
		return this.slideData.get(reference);
	}
	
	void addSlideData(SequenceKey key, BackgroundShape impl) {
		if (this.slideData.containsKey(key)) {
			throw new IllegalArgumentException();
		} else {
			this.slideData.put(key, impl);
		}
	}
	
	public PlaceholderShape getLayout(SequenceKey reference) {
		synchronized(getLock()) {
			return this.layouts.get(reference);
		}
	}
	
	/**
	 * The layout must already have its background set, so masters go in before layouts and layouts
	 * before slides.
	 */
	void addLayout(SequenceKey key, PlaceholderShape layout) {
		if (this.layouts.containsKey(key)) {
			throw new IllegalArgumentException();
		} else if (layout.getBackground() == null) {
			throw new IllegalStateException("Add SlideMaster before add layouts.");
		} else {
			this.layouts.put(key, layout);
		}
	}
	
	public ChildShape getSlide(int index) {
		// With a first slide number of 1 and three slides, getSlide(1) gives index 0 and
		// getSlide(3) gives index 2, while getSlide(0) and getSlide(4) return null.
		index -= getDocumentModel().getFirstSlideNumber();
		ChildShape slide = null;
		if (index >= 0 && index < this.slides.size()) {
			synchronized(getLock()) {
				slide = this.slides.get(index);
			}
		}
		return slide;
	}
	
	public int getSlideCount() {
		return this.slides.size();
	}
	
	/**
	 * A slide without a placeholder throws IllegalStateException; slides are appended, so list
	 * order is the order of addition.
	 */
	void addSlide(ChildShape slide) {
		if (slide.getPlaceholder() == null) {
			throw new IllegalStateException("Add layout before add slides.");
		}
		this.slides.add(slide);
	}
	
	void addShape(SequenceKey key, SlideShape shape) {
		if (this.shapes.containsKey(key)) {
			throw new IllegalArgumentException();
		} else {
			this.shapes.put(key, shape);
		}
	}
	
	public SlideShape getShape(SequenceKey reference) {
		return shapes.get(reference);
	}
	
	void addText(SequenceKey key, GroupShape shape) {
		if (this.texts.containsKey(key)) {
			throw new IllegalArgumentException();
		} else {
			this.texts.put(key, shape);
		}
	}
	
	public GroupShape getText(SequenceKey reference) {
		return texts.get(reference);
	}
}
