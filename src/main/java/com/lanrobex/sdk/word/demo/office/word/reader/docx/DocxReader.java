package com.lanrobex.sdk.word.demo.office.word.reader.docx;

import com.lanrobex.office.crypto.CryptoFiles;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemePart;
import com.lanrobex.sdk.word.demo.office.pair.BytePair;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.relations.DocumentRelations;
import com.lanrobex.sdk.word.demo.office.word.io.docx.headerfooter.RelatedPart;
import com.lanrobex.sdk.word.demo.office.word.io.docx.numbering.NumberingRootElement;
import com.lanrobex.sdk.word.demo.office.word.format.ooxml.styles.StylesPart;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutBuilder;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadContext;
import com.lanrobex.sdk.word.demo.office.word.loader2.BaseDocumentReader;
import com.lanrobex.sdk.word.demo.office.word.loader2.DocumentCancelledException;
import com.lanrobex.sdk.word.demo.office.word.model.DocumentBuilder;
import com.lanrobex.sdk.word.demo.office.word.model.RunSink;
import com.lanrobex.sdk.word.demo.office.word.paragraph.DocumentElement;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultCharacterProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultTableProperties;
import com.lanrobex.sdk.word.demo.office.word.property.FieldIds;
import com.lanrobex.sdk.word.demo.office.word.property.ListProperties;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyValue;
import com.lanrobex.sdk.word.demo.office.word.property.SectionIds;
import com.lanrobex.sdk.word.demo.office.word.property.StringValue;
import com.lanrobex.sdk.word.demo.office.word.property.TabStop;
import com.lanrobex.sdk.word.demo.office.word.property.TableIds;
import com.lanrobex.sdk.word.demo.office.word.util.FieldCodeParser;
import com.lanrobex.sdk.word.demo.office.xml.ElementProcessor;
import com.lanrobex.sdk.word.demo.office.xml.ParseException2;
import com.lanrobex.sdk.word.demo.office.xml.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;



/**
 * Reads a .docx package: the main document part is parsed by the paragraph handlers, which report
 * to this reader as their DocumentHandler (tables, fields, bookmarks, styles, numbering) and to
 * its content builder (runs, paragraphs, sections); both write into the load context's builder.
 * An encrypted package is decrypted with the password the callback provides first.
 */
public class DocxReader extends BaseDocumentReader implements DocumentHandler {

	private static final long serialVersionUID = 1L;

	private transient ZipFile zip;
	private transient File decrypted;
	private transient LayoutBuilder builder;
	private transient ThemeData theme;

	/** The relationships of the main part. */
	private transient DocumentRelations relations;
	private transient ArrayList<Style> styles = new ArrayList<Style>();
	private transient HashMap<String, Integer> styleIds = new HashMap<String, Integer>();
	private transient HashMap<String, Integer> images = new HashMap<String, Integer>();
	/** Content types by part name and by extension, read when a picture first needs one. */
	private transient HashMap<String, String> contentTypes;
	private transient HashMap<Integer, Integer> abstractNumberings = new HashMap<Integer, Integer>();
	private transient HashMap<Integer, Integer> numberings = new HashMap<Integer, Integer>();
	private transient HashMap<Integer, SectionIds> comments = new HashMap<Integer, SectionIds>();
	private transient HashSet<String> openComments = new HashSet<String>();
	private transient LinkedList<BytePair> namespaces = new LinkedList<BytePair>();
	private transient ArrayList<TabStop> partRanges = new ArrayList<TabStop>();

	/** Properties of the paragraph, table row, cell and table being read. */
	private transient DefaultProperties paragraphProperties;
	private transient DefaultSpanProperties sectionProperties;
	private transient DefaultCharacterProperties tableProperties;
	private transient DefaultTableProperties rowProperties;
	private transient TableIds cellProperties;

	/** Instructions of the complex fields that are open, innermost last. */
	private transient LinkedList<StringBuilder> fieldInstructions = new LinkedList<StringBuilder>();
	/** The open complex fields whose separator was read, so that a builder entry was added. */
	private transient HashSet<StringBuilder> separatedFields = new HashSet<StringBuilder>();
	private transient int anchorLevel;
	/** Whether paragraphs were ended since the last section ended. */
	private transient boolean sectionOpen;
	private transient long position;

	@Override
	protected boolean openDocument() throws Exception {
		return CryptoFiles.isEncryptedFile(this.file);
	}

	@Override
	protected void loadDocument() throws Exception {
		File source = this.file;
		if (this.encrypted) {
			// A wrong password ends the load with WrongPasswordException from the decryption.
			this.decrypted = new File(this.resourceLocator.getDirectory(), "decrypted.docx");
			CryptoFiles.decryptFile(this.file, this.decrypted, this.listener.providePassword());
			source = this.decrypted;
		}
		this.zip = new ZipFile(source);
		try {
			this.builder = this.context.getBuilder();
			String main = findMainPart();
			this.relations = new DocumentRelations(this.zip, main);
			// the theme's colours and fonts, which the styles and runs refer to; a package without
			// a theme part gets an empty one, which the plain colours are read with
			this.theme = new ThemeData();
			String themePart = this.relations.getTargetOfType("theme");
			if (themePart != null) {
				new ThemePart(this.zip, themePart, this.theme).parse(null);
			}
			readStyles();
			String numbering = this.relations.getTargetOfType("numbering");
			if (numbering != null) {
				new NumberingPart(this, numbering).parse(null);
			}
			reportProgress(1);
			ZipEntry entry = this.zip.getEntry(main);
			if (entry == null) {
				throw new IOException("no main document part: " + main);
			}
			final long total = entry.getSize();
			InputStream in = this.zip.getInputStream(entry);
			try {
				new MainPart(this, main).parse(in, new ProgressListener() {
					@Override
					public void onElement() {
						if (isCancelled()) {
							throw new RuntimeException(new DocumentCancelledException());
						}
					}

					@Override
					public void onProgress(long read, long size) {
						if (total > 0) {
							reportProgress((int) Math.min(9, 1 + read * 8 / total));
						}
					}
				});
			} finally {
				in.close();
			}
			// sectPr is optional: text after the last section's end goes into a section of the
			// default page size and margins.
			if (this.sectionOpen) {
				this.builder.setHeadFrame(DefaultSpanProperties.DEFAULTS);
				this.builder.endCurrent();
			}
			this.context.close();
			reportProgress(10);
		} finally {
			// The pictures are read from the package while the document is shown, so a package
			// with pictures stays open until the reader is cancelled.
			if (this.images.isEmpty()) {
				this.zip.close();
			}
			if (this.decrypted != null) {
				this.decrypted.delete();
			}
		}
	}

	@Override
	protected void onCancelled() throws IOException {
		if (this.zip != null) {
			this.zip.close();
		}
	}

	/** The main document part named by the package relationships; word/document.xml without one. */
	private String findMainPart() throws Exception {
		String main = new DocumentRelations(this.zip, "").getTargetOfType("officeDocument");
		return main != null ? main : "word/document.xml";
	}

	/**
	 * Reads the styles part, then points each style at its base style.
	 */
	private void readStyles() throws Exception {
		if (this.relations.getStylesTarget() == null) {
			return;
		}
		new StylesPart(this.zip, this.relations, this).parse(null);
		for (Style style : this.styles) {
			if (style.basedOnId != null) {
				Integer base = this.styleIds.get(style.basedOnId);
				if (base != null) {
					style.kind.setBaseStyleId(base);
				}
			}
		}
	}

	/**
	 * Takes the runs, paragraphs and sections the paragraph handlers read and writes them to the
	 * load context's builder: a run's text then its properties and end, a paragraph's end with its
	 * properties, a section's end with its properties.
	 */
	class ContentBuilder implements DocumentBuilder, RunSink {

		@Override
		public void appendString(String text) {
			builder.appendText(text);
		}

		@Override
		public void appendChars(CharBuffer text) {
			builder.appendText(text);
		}

		@Override
		public void setRunProperties(DefaultParagraphProperties properties) {
			builder.setTailFrame(properties);
		}

		@Override
		public void appendText(String text) {
			builder.appendText(text);
		}

		@Override
		public void applyProperties(DefaultProperties properties) {
			paragraphProperties = properties;
		}

		/** The run properties of the paragraph mark, for the run that ends with it. */
		@Override
		public void applyParagraphProperties(DefaultParagraphProperties properties) {
			builder.setTailFrame(properties);
		}

		@Override
		public void applySectionProperties(DefaultSpanProperties properties) {
			sectionProperties = properties;
		}

		@Override
		public void closeRun() {
			builder.endColumn();
		}

		@Override
		public void closeParagraph() {
			builder.setPendingFrame(paragraphProperties);
			builder.endRow();
			paragraphProperties = null;
			sectionOpen = true;
		}

		@Override
		public void closeSection() {
			builder.setHeadFrame(sectionProperties);
			builder.endCurrent();
			sectionProperties = null;
			sectionOpen = false;
		}
	}

	private final transient ContentBuilder content = new ContentBuilder();

	@Override
	public DocumentBuilder getBuilder() {
		return this.content;
	}

	// -----------------------------------------------------------------------
	// DocumentHandler

	/** A complex field's separator: its instruction is complete. */
	@Override
	public void pushState() {
		if (!this.fieldInstructions.isEmpty()) {
			this.separatedFields.add(this.fieldInstructions.getLast());
			addField(this.fieldInstructions.getLast().toString());
		}
	}

	/** A complex field's start. */
	@Override
	public void popState() {
		this.fieldInstructions.add(new StringBuilder());
	}

	/** A table's start. */
	@Override
	public void flushState() {
		this.builder.beginSpan();
	}

	@Override
	public RunSink getStyles() {
		return this.content;
	}

	@Override
	public ThemeData getTheme() {
		return this.theme;
	}

	@Override
	public LoadContext getSettings() {
		return this.context;
	}

	/** Header and footer parts are not read, so no reference is added. */
	@Override
	public int addRelation(int kind, String target) {
		return -1;
	}

	@Override
	public int findRelation(int kind, String target) {
		return -1;
	}

	/** Endnote and footnote references keep the note id. */
	@Override
	public int getIdByName(String name) {
		return parseId(name);
	}

	@Override
	public int getTargetId(String name) {
		return parseId(name);
	}

	private static int parseId(String id) {
		try {
			return Integer.parseInt(id);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** The index of a font by its name, added to the font table when it is new. */
	@Override
	public int getRelationId(String name) {
		if (name == null) {
			return -1;
		}
		return this.context.indexOfFont(name);
	}

	/** An abstract numbering definition, stored in the document's items. */
	@Override
	public void applyShading(ListProperties property, int id) {
		this.abstractNumberings.put(id, this.context.addProperty(property));
	}

	/** A list (num) and its level overrides, stored in the document's items. */
	@Override
	public void removeShading(ListProperties property, int id) {
		this.numberings.put(id, this.context.addProperty(property));
	}

	/** The item index of an abstract numbering definition by its id; -1 when there is none. */
	@Override
	public int getLevel(int level) {
		Integer index = this.abstractNumberings.get(level);
		return index != null ? index : -1;
	}

	/** The item index of a list by its numId; -1 (no list) for numId 0 or an unknown one. */
	@Override
	public int getIndex(int type) {
		Integer index = this.numberings.get(type);
		return index != null ? index : -1;
	}

	/** Table properties, of the table or of a row's exceptions. */
	@Override
	public void addFrame(DefaultCharacterProperties property) {
		this.tableProperties = property;
	}

	@Override
	public void removeFrame(DefaultCharacterProperties property) {
		if (this.tableProperties == property) {
			this.tableProperties = null;
		}
	}

	/** The properties of the last section, from the body's sectPr. */
	@Override
	public void addTabStops(DefaultSpanProperties property) {
		this.sectionProperties = property;
		this.content.closeSection();
	}

	@Override
	public void addDefaultNamespace(int kind, BytePair range) {
		this.namespaces.addFirst(range);
	}

	@Override
	public void addNamespaces(int kind, LinkedList<BytePair> list) {
		this.namespaces.addAll(list);
	}

	/** A table row's properties; the row ends with closeRun. */
	@Override
	public void addBorder(DefaultTableProperties properties) {
		this.rowProperties = properties;
	}

	@Override
	public void addNumbering(TabStop range) {
		this.partRanges.add(range);
	}

	/**
	 * A style's index by its id, or an image's index by its relationship id; -1 when neither is
	 * known.
	 */
	@Override
	public int findStyleId(String styleId) throws ParseException2 {
		if (this.relations.getTarget(styleId) != null && !this.relations.isExternal(styleId)) {
			Integer index = this.images.get(styleId);
			if (index == null) {
				String path = this.relations.getTarget(styleId);
				index = this.context.addEntry(new ZipPart(this.zip, path, contentType(path)));
				this.images.put(styleId, index);
			}
			return index;
		}
		return getCount(styleId);
	}

	/**
	 * The content type of a part, as [Content_Types].xml gives it by the part's name or by its
	 * extension; null when it gives none.
	 */
	private String contentType(String path) throws ParseException2 {
		if (this.contentTypes == null) {
			this.contentTypes = new HashMap<String, String>();
			ZipEntry entry = this.zip.getEntry("[Content_Types].xml");
			if (entry != null) {
				try {
					InputStream in = this.zip.getInputStream(entry);
					try {
						SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
							@Override
							public InputSource resolveEntity(String publicId, String systemId) {
								return new InputSource(new StringReader(""));
							}

							@Override
							public void startElement(String uri, String localName, String qName, Attributes attributes) {
								if (qName.endsWith("Default")) {
									contentTypes.put(attributes.getValue("Extension").toLowerCase(), attributes.getValue("ContentType"));
								} else if (qName.endsWith("Override")) {
									contentTypes.put(attributes.getValue("PartName"), attributes.getValue("ContentType"));
								}
							}
						});
					} finally {
						in.close();
					}
				} catch (Exception e) {
					throw new ParseException2(e);
				}
			}
		}
		String type = this.contentTypes.get("/" + path);
		if (type == null) {
			type = this.contentTypes.get(path.substring(path.lastIndexOf('.') + 1).toLowerCase());
		}
		return type;
	}

	/** A style's index by its id; built-in styles are added by their name when first used. */
	@Override
	public int getCount(String name) {
		if (name == null) {
			return -1;
		}
		Integer index = this.styleIds.get(name);
		if (index != null) {
			return index;
		}
		return this.context.lookupStyle(name);
	}

	@Override
	public void addStyle(Style style) {
		if (style.kind != null) {
			this.styles.add(style);
			this.styleIds.put(style.styleId, this.context.addStyle(style.kind));
		}
	}

	/** A comment range's start. */
	@Override
	public void removeStyle(String name) {
		this.openComments.add(name);
	}

	/** A comment range's end. */
	@Override
	public void beginField(String key) {
		this.openComments.remove(key);
	}

	@Override
	public boolean isEnabled(String id) {
		return this.openComments.contains(id);
	}

	@Override
	public void addParagraphProperties(int kind, SectionIds style) {
		this.comments.put(kind, style);
	}

	@Override
	public void applyStyle(int kind, PropertyValue style) {
	}

	/** The end of a table cell; its properties came with addCellProperties. */
	@Override
	public void resetState() {
		this.builder.setBeginFrame(this.cellProperties);
		this.builder.commit();
		this.cellProperties = null;
	}

	@Override
	public void addCellProperties(TableIds properties) {
		this.cellProperties = properties;
	}

	@Override
	public void closeTable() {
		this.builder.setEndFrame(this.tableProperties);
		this.builder.endSpan();
		this.tableProperties = null;
	}

	/** A table row's end; its properties came with addBorder. */
	@Override
	public void closeRun() {
		this.builder.setLastFrame(this.rowProperties);
		this.builder.endCell();
		this.rowProperties = null;
	}

	/** A complex field's end (FieldCharElement "end"). */
	@Override
	public void closeSection() {
		if (!this.fieldInstructions.isEmpty()) {
			StringBuilder last = this.fieldInstructions.removeLast();
			if (this.separatedFields.remove(last)) {
				this.builder.removeLast();
			}
		}
	}

	@Override
	public void closeParagraph() {
		this.content.closeParagraph();
	}

	/** A drawing anchored in the text: the level it lies on. */
	@Override
	public void setLevel(int level) {
		this.anchorLevel = level;
	}

	@Override
	public void setProperty(String id, String value) throws ParseException2 {
	}

	@Override
	public void addProperty(String id, String value) {
	}

	/** Instruction text of the complex field being read. */
	@Override
	public void selectStyle(String text) {
		if (!this.fieldInstructions.isEmpty()) {
			this.fieldInstructions.getLast().append(text);
		}
	}

	/** A bookmark's start. */
	@Override
	public void addField(String key, String type, String name, String value) {
		int id = parseId(key);
		if (id != -1) {
			this.builder.appendBookmark(id);
		}
	}

	/** A bookmark's end. */
	@Override
	public void endField(String key) {
		int id = parseId(key);
		if (id != -1) {
			this.builder.removeBookmark(id);
		}
	}

	// Simple fields and hyperlinks

	private String simpleInstruction;

	@Override
	public void startField() {
		this.simpleInstruction = "";
	}

	@Override
	public void setFieldInstruction(String instruction) {
		this.simpleInstruction = instruction;
	}

	@Override
	public void separateField() {
		addField(this.simpleInstruction);
	}

	@Override
	public void endField() {
		this.builder.removeLast();
	}

	@Override
	public void startHyperlink(String relationshipId, String anchor) {
		String url = relationshipId != null ? this.relations.getTarget(relationshipId) : null;
		if (url == null) {
			url = "";
		}
		if (anchor != null) {
			url = url + "#" + anchor;
		}
		addField(FieldCodeParser.encodeInstruction(url));
	}

	@Override
	public void endHyperlink() {
		this.builder.removeLast();
	}

	/** Opens a field with this instruction at the current position. */
	private void addField(String instruction) {
		FieldIds field = new FieldIds();
		field.setProperty(FieldIds.FIELD_BASE_ID, new StringValue(instruction.trim()));
		this.builder.addValue(field);
	}

	// -----------------------------------------------------------------------
	// ParserListener: counts the events of the part being read

	@Override
	public int readCount() throws IOException {
		return (int) this.position;
	}

	@Override
	public void onStartElement(String tag, Attributes attrs) throws IOException {
		this.position++;
	}

	@Override
	public void onEndElement(String tag) throws IOException {
		this.position++;
	}

	@Override
	public void onCharacters(char[] chars, int start, int length) throws IOException {
		this.position += length;
	}

	@Override
	public long getPosition() {
		return this.position;
	}

	@Override
	public void onAttach() throws IOException {
		this.position = 0;
	}

	/**
	 * The parser of the main document part, rooted at the document element.
	 */
	static class MainPart extends RelatedPart {
		private final WeakReference<DocxReader> reader;
		private DocumentElement root;

		MainPart(DocxReader reader, String path) throws Exception {
			super(reader.zip, reader.relations, reader, path);
			this.reader = new WeakReference<DocxReader>(reader);
		}

		@Override
		public ElementProcessor getContent() {
			if (this.root == null) {
				this.root = new DocumentElement(this.reader.get());
			}
			return this.root;
		}
	}

	/**
	 * The parser of the numbering part: abstract numbering definitions and the lists that use them.
	 */
	static class NumberingPart extends RelatedPart {
		private final NumberingRootElement root;

		NumberingPart(DocxReader reader, String path) throws Exception {
			super(reader.zip, reader.relations, reader, path);
			this.root = new NumberingRootElement(reader);
		}

		@Override
		public ElementProcessor getContent() {
			return this.root;
		}
	}
}
