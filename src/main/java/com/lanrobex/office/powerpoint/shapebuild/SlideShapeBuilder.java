/*
 * Turns the binary drawing records of one slide, notes page, notes master or master layout into
 * shape objects that carry fill, line, transform, geometry and text settings. loadContainers must
 * run first: it finds the document, slide and master records in the record store, chooses the
 * color scheme, background shape, master text styles and header/footer placeholders, and creates
 * the TextLayoutWriter. buildBackground and buildRootShape then read that state. buildRootShape
 * walks the group container and sends each child through createShape or createGroupShape, which
 * dispatch by shape type to the connector, picture and text builders. Those builders share helpers
 * that decode lock flags, lines, fill colors, gradients, adjust values and custom paths from
 * numbered options. Shape keys come from per-slide sequence generators in the context cache, and
 * the caller's brushCache keeps one picture key per blip index.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.drawing.geometry.PathParser;
import com.lanrobex.office.drawing.records.properties.ChartSeriesValue;
import com.lanrobex.office.drawing.records.properties.ComplexProperty;
import com.lanrobex.office.drawing.records.shapes.BarStackBlock;
import com.lanrobex.office.drawing.records.shapes.BlipStoreEntry;
import com.lanrobex.office.drawing.records.shapes.ClientData;
import com.lanrobex.office.drawing.records.shapes.EscherContainer;
import com.lanrobex.office.drawing.records.shapes.ShapeAnchor;
import com.lanrobex.office.drawing.records.shapes.HorizontalBarBlock;
import com.lanrobex.office.drawing.records.shapes.PropertySet;
import com.lanrobex.office.drawing.records.shapes.ShapeAtom;
import com.lanrobex.office.drawing.records.shapes.TertiaryOptions;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.RelationEntity;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.docrecord.DocumentAtom;
import com.lanrobex.office.powerpoint.docrecord.DocumentContainer;
import com.lanrobex.office.powerpoint.records.diffinfo.DiffFlagsAtom;
import com.lanrobex.office.powerpoint.records.diffinfo.DiffRecordContainer;
import com.lanrobex.office.powerpoint.format.binary.records.document.slides.SlideListContainer;
import com.lanrobex.office.powerpoint.formats.ppt.records.entries.ShapeFlagsAtom;
import com.lanrobex.office.powerpoint.slideshow.records.ColorSchemeAtom;
import com.lanrobex.office.powerpoint.slideshow.records.DrawingContainer;
import com.lanrobex.office.powerpoint.slideshow.records.FlagsAtom;
import com.lanrobex.office.powerpoint.slideshow.records.ShapeContainer;
import com.lanrobex.office.powerpoint.slideshow.records.SlideContainer2;
import com.lanrobex.office.powerpoint.slideshow.records.SlideHeaderAtom;
import com.lanrobex.office.powerpoint.interactive.TripleListAtom;
import com.lanrobex.office.powerpoint.interactive.ActionTargetList;
import com.lanrobex.office.powerpoint.interactive.InteractionContainer;
import com.lanrobex.office.powerpoint.interactive.InteractionSettingsAtom;
import com.lanrobex.office.powerpoint.interactive.IntValueRecord;
import com.lanrobex.office.powerpoint.interactive.PlaceholderRecord;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.geometry.PresetShapeProvider;
import com.lanrobex.office.powerpoint.geometry.ShapeAdapter;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.i.formula.ConstantExpression;
import com.lanrobex.office.powerpoint.i.formula.GuideShape;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.property.GroupRegistry;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.IntArrayValue;
import com.lanrobex.office.powerpoint.property.IntValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.MappedStringValue;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.RectInsets;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.property.ShapeTypeProperties;
import com.lanrobex.office.powerpoint.common.CompoundLineType;
import com.lanrobex.office.powerpoint.common.GradientTileMode;
import com.lanrobex.office.powerpoint.common.LineEnums;
import com.lanrobex.office.powerpoint.common.PatternFill;
import com.lanrobex.office.powerpoint.common.PlaceholderEnums;
import com.lanrobex.office.powerpoint.common.ShapeKind;
import com.lanrobex.office.powerpoint.common.TextBoxEnums;
import com.lanrobex.office.powerpoint.shape.BaseShape;
import com.lanrobex.office.powerpoint.shape.BlipShape;
import com.lanrobex.office.powerpoint.shape.ConnectorShape;
import com.lanrobex.office.powerpoint.shape.GroupShape;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.shape.ShapeFormat;
import com.lanrobex.office.powerpoint.shape.TableTextStore;
import com.lanrobex.office.powerpoint.shape.TextStore;
import com.lanrobex.office.powerpoint.alignment.BlackWhiteMode;
import com.lanrobex.office.powerpoint.shapebuild.EnumConverter.ContainerKind;
import com.lanrobex.office.powerpoint.source.SequenceKey;
import com.lanrobex.office.powerpoint.source.GeneratorRegistry.GeneratorKey;
import com.lanrobex.office.powerpoint.source.GeneratorRegistry.SequenceGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds the shapes of a slide from its binary records.
 */
public abstract class SlideShapeBuilder {
	/** id of the current slide */
	protected int slideId;
	/** solver container holding the connector rules */
	protected EscherContainer shapeTree;
	/** background shape of the slide or its master */
	protected EscherContainer masterShapeTree;
	/** color scheme */
	protected ColorSchemeAtom colorScheme;
	/** master list of the document */
	protected SlideListContainer masterPersists;
	/** slide list of the document */
	protected SlideListContainer slidePersists;
	/** default style of the document */
	protected PlaceholderRecord documentDefaultStyle;
	/** text styles of the master */
	protected PlaceholderRecord[] masterTextStyles;
	/** text layout collector */
	protected TextLayoutWriter textLayoutWriter;
	/** style of the notes master */
	protected PlaceholderRecord notesMasterStyle;
	/** recordStore **/
	protected EntityStore recordStore;
	/** context **/
	protected PPTContext context;
	/** layout id of current slide uses **/
	protected int layoutId;
	/** brush keys **/
	protected Map<Integer, SequenceKey> brushCache;
	/** blip store entries **/
	protected List<BlipStoreEntry> blipEntries;
	/** blip cache **/
	protected Map<Integer, ShapeProperties3> blipCache;
	/** header and footer **/
	private DiffRecordContainer headerFooter;
	/**
	 * Link target table taken from the document's prog tags. createTextShape looks up hyperlink
	 * targets in it and skips that lookup while it is null.
	 */
	private ActionTargetList textStyleTable;
	/** date time holder **/
	private EscherContainer dateTimePlaceholder;
	/** footer holder **/
	private EscherContainer footerPlaceholder;
	/** slide number holder **/
	private EscherContainer slideNumberPlaceholder;
	/** header holder **/
	private EscherContainer headerPlaceholder;
	/** container kind **/
	protected ContainerKind containerKind;

	/**
	 * Only stores the arguments; the record-derived fields stay unset until loadContainers runs,
	 * and every builder below reads them, so loadContainers must be called before buildBackground
	 * or buildRootShape. brushCache belongs to the caller and is written to by this builder
	 * whenever a new blip index is met.
	 */
	public SlideShapeBuilder(int slideId, PPTContext context, Map<Integer, SequenceKey> brushCache,
			EntityStore recordStore, ContainerKind containerKind) {
		this.slideId = slideId;
		this.context = context;
		this.recordStore = recordStore;
		this.brushCache = brushCache;
		this.containerKind = containerKind;
	}

	/**
	 * read containers
	 */
	public void loadContainers() {
		// Stays true while the slide's own color scheme is in use. It turns false when the slide
		// header defers the scheme to the master, and the master branches further down then fill
		// colorScheme instead.
		boolean schemeLoaded = true;
		// Document-wide lists are read first because masterPersistIdForSlideId searches
		// masterPersists, and the notes and slide lookups later in this method depend on that
		// search.
		PartName rootKey = new PartName("/", "DocumentContainer");
		if (recordStore.contains(rootKey)) {
			PptRecordItem record = ((RelationEntity) recordStore.get(rootKey)).getElement();
			if (record instanceof DocumentContainer) {
				DocumentContainer doc = (DocumentContainer) record;
				DocumentAtom docAtom = doc.getDocumentAtom();
				if (doc.getMasterPersists() != null) {
					masterPersists = doc.getMasterPersists();
				}
				if (doc.getSlidePersists() != null) {
					slidePersists = doc.getSlidePersists();
				}
				// The document's header/footer settings are only a default; a slide with its own
				// diff record container replaces them further down.
				if (doc.getSlideHeadersFooters() != null) {
					headerFooter = doc.getSlideHeadersFooters();
				}

				// Each link of the chain is checked, so a document without prog tags, embed or OLE
				// record simply leaves textStyleTable null.
				if (doc.getProgTags() != null && doc.getProgTags().findEmbedByKey() != null
						&& doc.getProgTags().findEmbedByKey().getOleRecord() != null) {
					textStyleTable = doc.getProgTags().findEmbedByKey().getOleRecord().findShapeRecord();
				}

				if (doc.getEnvironment() != null && doc.getEnvironment().getDefaultStyle() != null) {
					PlaceholderRecord defaultStyle = doc.getEnvironment().getDefaultStyle();
					// The environment's default style is kept only when its placeholder type is 4.
					// createShapeStyle falls back to it when the master has no type 4 style of its
					// own.
					if (4 == defaultStyle.getPlaceholderType()) {
						documentDefaultStyle = defaultStyle;
					}
				}
				// blipEntries is the list that the 1-based pattern indices in buildBackground,
				// readLine and createTextShape point into; it stays null when the drawing group
				// has no blip store.
				if (doc.getEscherDrawingGroup() != null && doc.getEscherDrawingGroup().getRootContainer() != null
						&& doc.getEscherDrawingGroup().getRootContainer().getBlipStore() != null) {
					EscherContainer blipStore = doc.getEscherDrawingGroup().getRootContainer().getBlipStore();
					if (blipStore != null) {
						blipEntries = blipStore.getBlipEntries();
					}
				}

				// Notes pages are keyed by the full class name of the notes container plus
				// slideId, unlike slides, which use the short key name SlideContainer.
				if (ContainerKind.Notes == containerKind) {
					PartName noteKey = new PartName("/", "com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer", slideId);
					if (recordStore.contains(noteKey)) {
						PptRecordItem noteRecord = ((RelationEntity) recordStore.get(noteKey)).getElement();
						if (noteRecord instanceof com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer) {
							com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer notesContainer = (com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer) noteRecord;
							FlagsAtom flagsAtom = notesContainer.getFlagsAtom();
							boolean notesScheme;
							// A clear second flag means the notes page uses its own scheme. A set
							// flag leaves notesScheme false so that the notes master's scheme is
							// taken below instead.
							if (!flagsAtom.isSecondFlagSet()) {
								colorScheme = notesContainer.getSchemeAtom();// color scheme
								notesScheme = true;
							} else {
								notesScheme = false;
							}

							// The notes master is located through the notes master id of the
							// document atom, not through anything stored on the notes page.
							int masterId = docAtom.getNotesMasterId();
							PartName noteMasterKey = new PartName("/", "com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer", masterId);
							if (recordStore.contains(noteMasterKey)) {
								PptRecordItem noteMasterRecord = ((RelationEntity) recordStore.get(noteMasterKey))
										.getElement();
								if (noteMasterRecord instanceof com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer) {
									com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer noteMasterContainer = (com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer) noteMasterRecord;
									if (!notesScheme) {
										colorScheme = noteMasterContainer.getSchemeAtom();// color scheme
										notesScheme = true;
									}

									// The notes master's flags atom value is passed to
									// masterPersistIdForSlideId as a master slide id; the main
									// master found under the resulting persist id supplies its
									// level-2 text props as notesMasterStyle.
									int masterTheme = masterPersistIdForSlideId(noteMasterContainer.getFlagsAtom().getValue());
									PartName masterKey = new PartName("/", "MainMasterContainer", masterTheme);
									if (recordStore.contains(masterKey)) {
										PptRecordItem masterRecord = ((RelationEntity) recordStore.get(masterKey))
												.getElement();
										if (masterRecord instanceof ShapeContainer) {
											notesMasterStyle = ((ShapeContainer) masterRecord).findLevel2TextProps();
										}
									}
								}
							}
							// A clear first flag means the notes page draws its own background
							// shape. Its own scheme is only taken here if no scheme was chosen
							// above, which happens when the flag deferred it and no notes master
							// record was found.
							if (!flagsAtom.isFirstFlagSet()) {// not follow master
								if (!notesScheme) {
									colorScheme = notesContainer.getSchemeAtom();// color scheme
								}

								if (notesContainer.getColorAtom() != null && notesContainer.getColorAtom().getRootContainer() != null
										&& notesContainer.getColorAtom().getRootContainer().getBackgroundShape() != null) {
									masterShapeTree = notesContainer.getColorAtom().getRootContainer().getBackgroundShape();
								}
							}
						}
					}

				} else if (ContainerKind.NotesMaster == containerKind) {
					// A notes master always uses its own scheme and background; only its text
					// style comes from the main master that its flags atom value points to.
					PartName noteKey = new PartName("/", "com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer", slideId);
					if (recordStore.contains(noteKey)) {
						PptRecordItem noteRecord = ((RelationEntity) recordStore.get(noteKey)).getElement();
						if (noteRecord instanceof com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer) {
							com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer notesContainer = (com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer) noteRecord;
							colorScheme = notesContainer.getSchemeAtom();// color scheme
							if (notesContainer.getColorAtom() != null && notesContainer.getColorAtom().getRootContainer() != null
									&& notesContainer.getColorAtom().getRootContainer().getBackgroundShape() != null) {
								masterShapeTree = notesContainer.getColorAtom().getRootContainer().getBackgroundShape();
							}

							int masterTheme = masterPersistIdForSlideId(notesContainer.getFlagsAtom().getValue());
							PartName masterKey = new PartName("/", "MainMasterContainer", masterTheme);
							if (recordStore.contains(masterKey)) {
								PptRecordItem masterRecord = ((RelationEntity) recordStore.get(masterKey)).getElement();
								if (masterRecord instanceof ShapeContainer) {
									notesMasterStyle = ((ShapeContainer) masterRecord).findLevel2TextProps();
								}
							}
						}
					}
				}
			}
		}

		// rootKey is reused: the slide is looked up by slideId, and only when no SlideContainer
		// exists does the else branch treat slideId as the id of a main master page.
		rootKey = new PartName("/", "SlideContainer", slideId);

		if (recordStore.contains(rootKey)) {
			PptRecordItem record = ((RelationEntity) recordStore.get(rootKey)).getElement();
			if (record instanceof SlideContainer2) {
				SlideContainer2 slide = (SlideContainer2) record;

				if (slide.getDrawingContainer() != null && slide.getDrawingContainer().getRootContainer() != null) {
					// createConnectorShape searches this container's children for the rule whose
					// connector id equals a connector's shape id; without a drawing root it stays
					// null and connectors are left unattached.
					shapeTree = slide.getDrawingContainer().getRootContainer().getSolverContainer();
				}
				// A slide's own header/footer container replaces the document one, so
				// TextLayoutWriter receives the slide-level settings.
				if (slide.getDiffRecordContainer() != null) {
					headerFooter = slide.getDiffRecordContainer();
				}
				SlideHeaderAtom headerAtom = slide.getSlideAtom();
				// The header atom's master id is turned into a persist id, or -1 when no master
				// persist entry matches, and that number is used as the index of the
				// MainMasterContainer and SlideContainer keys below.
				int masterId = masterPersistIdForSlideId(headerAtom.getMasterId());
				PartName masterKey = new PartName("/", "MainMasterContainer", masterId);
				if (recordStore.contains(masterKey)) {
					PptRecordItem masterRecord = ((RelationEntity) recordStore.get(masterKey)).getElement();
					if (masterRecord instanceof ShapeContainer) {
						ShapeContainer masterDoc = (ShapeContainer) masterRecord;
						if (masterDoc.getTextProps() != null) {
							masterTextStyles = masterDoc.getTextProps();
						}
						if (masterDoc.getDrawingContainer() != null) {
							DrawingContainer masterDrawing = masterDoc.getDrawingContainer();
							// These four placeholders are what buildRootShape adds to a slide that
							// has none of its own for date, footer, slide number or header. They
							// are assigned from findTitle, findBody, findLayout and findBackground
							// in that order.
							dateTimePlaceholder = masterDrawing.findTitle();
							footerPlaceholder = masterDrawing.findBody();
							slideNumberPlaceholder = masterDrawing.findLayout();
							headerPlaceholder = masterDrawing.findBackground();
						}
					}
				} else {
					// the master is itself a slide (title master)
					PartName masterRootKey = new PartName("/", "SlideContainer", masterId);
					if (recordStore.contains(masterRootKey)) {
						PptRecordItem masterRootRecord = ((RelationEntity) recordStore.get(masterRootKey)).getElement();
						if (masterRootRecord instanceof SlideContainer2) {
							SlideContainer2 masterRootAtom = (SlideContainer2) masterRootRecord;
							if (masterRootAtom.getDrawingContainer() != null) {
								DrawingContainer masterDrawing = masterRootAtom.getDrawingContainer();
								dateTimePlaceholder = masterDrawing.findTitle();
								footerPlaceholder = masterDrawing.findBody();
								slideNumberPlaceholder = masterDrawing.findLayout();
								headerPlaceholder = masterDrawing.findBackground();
							}
							if (masterRootAtom.getSlideAtom() != null) {
								int themeId = masterPersistIdForSlideId(masterRootAtom.getSlideAtom().getMasterId());
								PartName themeGroupKey = new PartName("/", "MainMasterContainer", themeId);
								if (recordStore.contains(themeGroupKey)) {
									PptRecordItem themeGroup = ((RelationEntity) recordStore.get(themeGroupKey))
											.getElement();
									if (themeGroup instanceof ShapeContainer) {
										ShapeContainer masterDoc = (ShapeContainer) themeGroup;
										if (masterDoc.getTextProps() != null) {
											masterTextStyles = masterDoc.getTextProps();
										}
										if (masterDoc.getDrawingContainer() != null) {
											DrawingContainer masterDrawing = masterDoc.getDrawingContainer();
											// The null checks keep the title master's placeholders
											// and let the main master fill only the gaps.
											if (dateTimePlaceholder == null) {
												dateTimePlaceholder = masterDrawing.findTitle();
											}
											if (footerPlaceholder == null) {
												footerPlaceholder = masterDrawing.findBody();
											}
											if (slideNumberPlaceholder == null) {
												slideNumberPlaceholder = masterDrawing.findLayout();
											}
											if (headerPlaceholder == null) {
												headerPlaceholder = masterDrawing.findBackground();
											}
										}
									}
								}
							}
						}
					}
				}

				// Second flag clear: take the slide's own scheme now. Set: leave colorScheme for
				// the master lookup in the else branch below.
				if (!headerAtom.isSecondFlagSet()) {
					colorScheme = slide.getColorSchemeAtom();// color scheme
				} else {
					schemeLoaded = false;
				}
				// First flag clear: the slide draws its own background, and also takes its own
				// scheme if the second flag had deferred it. First flag set: the master supplies
				// the background and, when deferred, the scheme.
				if (!headerAtom.isFirstFlagSet()) {
					if (!schemeLoaded) {
						colorScheme = slide.getColorSchemeAtom();// color scheme
					}
					if (slide.getDrawingContainer() != null && slide.getDrawingContainer().getRootContainer() != null
							&& slide.getDrawingContainer().getRootContainer().getBackgroundShape() != null) {
						masterShapeTree = slide.getDrawingContainer().getRootContainer().getBackgroundShape();
					}

				} else {
					// A main master is tried first; if no main master record has that id, a slide
					// stored under it (a title master) is used instead.
					int masterTheme = masterPersistIdForSlideId(headerAtom.getMasterId());
					PartName themeKey = new PartName("/", "MainMasterContainer", masterTheme);
					if (recordStore.contains(themeKey)) {
						PptRecordItem masterRecord = ((RelationEntity) recordStore.get(themeKey)).getElement();
						if (masterRecord instanceof ShapeContainer) {
							ShapeContainer masterDoc = (ShapeContainer) masterRecord;
							// follow
							if (!schemeLoaded) {
								colorScheme = masterDoc.getPlaceholder();// color scheme
							}
							if (masterDoc.getDrawingContainer() != null && masterDoc.getDrawingContainer().getRootContainer() != null
									&& masterDoc.getDrawingContainer().getRootContainer().getBackgroundShape() != null) {
								masterShapeTree = masterDoc.getDrawingContainer().getRootContainer().getBackgroundShape();
							}

						}
					} else {
						PartName slideMasterKey = new PartName("/", "SlideContainer", masterTheme);
						if (recordStore.contains(slideMasterKey)) {
							PptRecordItem masterRecord2 = ((RelationEntity) recordStore.get(slideMasterKey)).getElement();
							if (masterRecord2 instanceof SlideContainer2) {
								SlideContainer2 masterDoc2 = (SlideContainer2) masterRecord2;
								if (!schemeLoaded) {
									colorScheme = masterDoc2.getColorSchemeAtom();// color scheme
								}

								if (masterDoc2.getDrawingContainer() != null && masterDoc2.getDrawingContainer().getRootContainer() != null
										&& masterDoc2.getDrawingContainer().getRootContainer().getBackgroundShape() != null) {
									masterShapeTree = masterDoc2.getDrawingContainer().getRootContainer().getBackgroundShape();
								}

							}
						}
					}
				}

			}
		} else {// layout
			// Master layout page: shape tree, text styles, scheme and background all come from the
			// one main master record. colorScheme is assigned from layout.getPlaceholder()
			// unconditionally here.
			rootKey = new PartName("/", "MainMasterContainer", slideId);
			if (recordStore.contains(rootKey)) {
				PptRecordItem record = ((RelationEntity) recordStore.get(rootKey)).getElement();
				if (record instanceof ShapeContainer) {
					ShapeContainer layout = (ShapeContainer) record;
					if (layout.getDrawingContainer() != null && layout.getDrawingContainer().getRootContainer() != null) {
						shapeTree = layout.getDrawingContainer().getRootContainer().getSolverContainer();
					}
					if (layout.getTextProps() != null) {
						masterTextStyles = layout.getTextProps();
					}
					colorScheme = layout.getPlaceholder();// color scheme

					if (layout.getDrawingContainer() != null && layout.getDrawingContainer().getRootContainer() != null
							&& layout.getDrawingContainer().getRootContainer().getBackgroundShape() != null) {
						masterShapeTree = layout.getDrawingContainer().getRootContainer().getBackgroundShape();
					}
				}
			}
		}

		// blipCache is rebuilt on every call from the record store by FontCache.readFontsById; the
		// same map goes to the TextLayoutWriter and to each ShapeStyleBuilder made in
		// createShapeStyle.
		blipCache = new FontCache(context).readFontsById(recordStore);

		// The writer is created last so that it receives the final scheme, styles and
		// header/footer chosen above. layoutId is passed by value at this point, so any change to
		// it must happen before this method runs.
		textLayoutWriter = new TextLayoutWriter(slideId, layoutId, blipCache);
		textLayoutWriter.setSlidePersists(slidePersists);
		textLayoutWriter.setColorScheme(colorScheme);
		textLayoutWriter.setMasterTextStyles(masterTextStyles);
		textLayoutWriter.setDefaultStyle(documentDefaultStyle);
		textLayoutWriter.setNotesMasterStyle(notesMasterStyle);
		textLayoutWriter.setHeadersFooters(headerFooter);
	}

	/**
	 * build the background fill from the master background shape
	 * 
	 * @param layoutShape
	 *            background shape of the current slide
	 * @return the fill holder, or null when the shape does not use a background
	 */
	protected ShapeFormat buildBackground(EscherContainer backgroundShape) {
		// Returns null unless both the given background shape and masterShapeTree exist and the
		// given shape's option 831 is positive. After that check every fill option is read from
		// masterShapeTree, not from the shape passed in.
		ShapeFormat background = null;
		PropertyValue2 prevStyle = null;
		if (backgroundShape != null && masterShapeTree != null) {
			HorizontalBarBlock masterProps = masterShapeTree.getOptions();
			ChartSeriesValue opt = backgroundShape.getOptions().getProperty(831);
			if (opt != null && opt.getValue() > 0) {
				ChartSeriesValue opt2 = masterProps.getProperty(384);
				// fill style
				int fillType = opt2 == null ? 0 : opt2.getValue();

				// An absent fill type counts as 0, a plain color fill; unknown types fall to
				// default and leave prevStyle null.
				switch (fillType) {
				case 0: {// color
					// readFillColor returns null when the master is marked unfilled, and that case
					// becomes transparent black here.
					com.lanrobex.office.powerpoint.bytes.Color2 clr = readFillColor(masterProps);
					prevStyle = new PropertyValue2.ColorReference(clr == null ? Color2.BLACK_TRANSPARENT : Color2.fromRgb(clr.getPacked()));
					break;
				}
				case 1: {// pattern
					ChartSeriesValue opt4 = masterProps.getProperty(390);
					// Option 390 is a 1-based blip index: value 3 selects blipEntries.get(2).
					// Zero, negative values, values past the list end or a missing blip store
					// leave the background without a fill.
					if (opt4 != null && blipEntries != null && opt4.getValue() > 0
							&& opt4.getValue() <= blipEntries.size()) {
						int entryIndex = opt4.getValue() - 1;
						PatternFill pattern = EnumConverter.toPattern(blipEntries.get(entryIndex).getBlipType());
						ChartSeriesValue opt5 = masterProps.getProperty(387);
						ChartSeriesValue opt6 = masterProps.getProperty(385);
						Color2 foreColor = opt5 == null ? Color2.WHITE
								: Color2.fromRgb(resolveColor(opt5.getValue(), 255).getPacked());
						Color2 backColor = opt6 == null ? Color2.BLACK
								: Color2.fromRgb(resolveColor(opt6.getValue(), 255).getPacked());
						prevStyle = new PropertyValue2.ConnectorEnds(pattern, foreColor, backColor);
					}
					break;
				}
				case 2:
				case 3: {
					// The 0-based index keys brushCache, so every background and shape that points
					// at the same blip shares one key. If the context has no generator for
					// TEXT_TYPE_KEY the key stays null and nothing is cached, so a later call
					// tries again.
					ChartSeriesValue opt7 = masterProps.getProperty(390);
					if (opt7 != null) {
						int index = opt7.getValue() - 1;
						SequenceKey bKey;
						if (brushCache.get(index) == null) {
							if (context.getCache().getGenerator(PPTContext.TEXT_TYPE_KEY) != null) {
								bKey = context.getCache().getGenerator(PPTContext.TEXT_TYPE_KEY).nextKey();
								brushCache.put(new Integer(index), bKey);
							} else {
								bKey = null;
							}
						} else {
							bKey = brushCache.get(index);
						}
						RectInsets leftInput = new RectInsets(0, 0, 0, 0);
						RectInsets rightInput = new RectInsets(0, 0, 0, 0);
						// Type 2 uses the five-argument ShapeOutline form with null and true, type
						// 3 the three-argument form; the break inside the if keeps the second
						// assignment from replacing the first.
						if (2 == fillType) {
							prevStyle = new PropertyValue2.ShapeOutline(bKey, leftInput, rightInput, null, true);
							break;
						}
						prevStyle = new PropertyValue2.ShapeOutline(bKey, leftInput, rightInput);
					}
					break;
				}
				// Types 4 and 7 become linear gradients and 5, 6 and 8 path gradients, all read
				// from masterShapeTree's options. The path kind is always Rectangle; fillType only
				// chooses the focus rectangle in createPathGradient.
				case 4:// shade linear
					prevStyle = createLinearGradient(masterShapeTree);
					break;
				case 5:// shade center
					prevStyle = createPathGradient(masterShapeTree, ShapeKind.Rectangle, fillType);
					break;
				case 6:// shade shape
					prevStyle = createPathGradient(masterShapeTree, ShapeKind.Rectangle, fillType);
					break;
				case 7:// shade scale
					prevStyle = createLinearGradient(masterShapeTree);
					break;
				case 8:// shade title
					prevStyle = createPathGradient(masterShapeTree, ShapeKind.Rectangle, fillType);
					break;
				default:
					break;
				}

				// The ShapeFormat is returned whenever option 831 passed the check, even if no
				// fill could be built for the fill type.
				background = new ShapeFormat(context, false);
				if (prevStyle != null) {
					background.setFill(prevStyle);
				}
			}
		}
		return background;
	}

	/**
	 * create the root group shape of a drawing
	 * 
	 * @param drawing
	 *            drawing container
	 * @return root group shape
	 */
	protected PlainGroupShape buildRootShape(DrawingContainer drawing) {
		// Each shape kind has its own per-slide generator, named by class and slideId plus a
		// suffix, registered with a starting value of 1 on first use and reused by later calls
		// through the shared context cache.
		GeneratorKey keyName = GeneratorKey.of(PlainGroupShape.class, slideId + "03_Slide_RootShape");
		if (context.getCache().getGenerator(keyName) == null) {
			context.getCache().register(keyName, new SequenceGenerator(1L));
		}

		// The root takes its id and name from the background shape, or from the group's first
		// shape when there is no background shape; the drawing must supply one of the two.
		EscherContainer curDoc = drawing.getRootContainer();
		EscherContainer root = curDoc.getBackgroundShape();
		if (root == null && curDoc.getGroupContainer() != null && curDoc.getGroupContainer().getFirstShape() != null) {
			root = curDoc.getGroupContainer().getFirstShape();
		}
		// keyFor derives a key from the shape id and add registers it with the generator; every
		// shape builder below repeats these two steps with its own generator.
		SequenceKey rootId = context.getCache().getGenerator(keyName).keyFor(String.valueOf(root.getShapeId()));
		context.getCache().getGenerator(keyName).add(rootId);
		PlainGroupShape.PlainGroupShapeBuilder builder = new PlainGroupShape.PlainGroupShapeBuilder(rootId, root.getShapeName());

		builder.setFill(PropertyValue2.NoFill.getInstance()).setNoUngrouping(true).setTypeLock(true).setNoChangeAspect(true)
				.setNoGroup(true).setNoMove(true).setNoResize(true).setNoSelect(true);

		EscherContainer next = curDoc.getGroupContainer();
		Iterator<PropertySet> children = next.childIterator();
		// next() is called without hasNext, so the group container must hold at least one child.
		// That first child is consumed here and is not built as a shape.
		PropertySet child = children.next();
		// the first child is the group shape itself
		if (child instanceof EscherContainer && -4092 == child.getRecordId()) {
			// Each remaining child with record id -4092 is built as a single shape and each with
			// -4093 as a nested group. Other record ids are skipped, and null results, such as
			// custom shapes without a path, are dropped.
			while (children.hasNext()) {
				PropertySet groupChild = children.next();
				if (-4092 == groupChild.getRecordId()) {
					BaseShape shape = createShape((EscherContainer) groupChild);
					if (null != shape) {
						builder.addChild(shape);
					}
				} else if (-4093 == groupChild.getRecordId()) {
					BaseShape shape = createGroupShape((EscherContainer) groupChild);
					if (null != shape) {
						builder.addChild(shape);
					}
				}
			}
		}

		// add the master's date, footer, slide number and header placeholders the slide does not have
		if (ContainerKind.Slide == containerKind) {
			// A master placeholder is added only when the slide's group has none of that type
			// among its direct children, the header/footer settings turn the item on, and the
			// master supplied one. These shapes come after the slide's own shapes. On slides
			// isPlaceholder is false for date, footer and slide number, so they are built as plain
			// text shapes without placeholder properties.
			if (!hasPlaceholder(next, PlaceholderEnums.PlaceholderType.DateTime) && headerFooter != null && headerFooter.getSlideInfo().hasDateTime()
					&& dateTimePlaceholder != null) {
				BaseShape shape = createShape(dateTimePlaceholder);
				if (null != shape) {
					builder.addChild(shape);
				}
			}
			if (!hasPlaceholder(next, PlaceholderEnums.PlaceholderType.Footer) && headerFooter != null && headerFooter.getSlideInfo().hasFooter()
					&& footerPlaceholder != null) {
				BaseShape shape = createShape(footerPlaceholder);
				if (null != shape) {
					builder.addChild(shape);
				}
			}
			if (!hasPlaceholder(next, PlaceholderEnums.PlaceholderType.SlideNumber) && headerFooter != null && headerFooter.getSlideInfo().hasSlideNumber()
					&& slideNumberPlaceholder != null) {
				BaseShape shape = createShape(slideNumberPlaceholder);
				if (null != shape) {
					builder.addChild(shape);
				}
			}
			// The header item is tested with hasFlag(FLAG_HEADER) instead of a named query.
			// isPlaceholder does not exclude the header type, so this shape keeps its placeholder
			// properties.
			if (!hasPlaceholder(next, PlaceholderEnums.PlaceholderType.Header) && headerFooter != null && headerFooter.getSlideInfo().hasFlag(DiffFlagsAtom.FLAG_HEADER)
					&& headerPlaceholder != null) {
				BaseShape shape = createShape(headerPlaceholder);
				if (null != shape) {
					builder.addChild(shape);
				}
			}
		}

		return (PlainGroupShape) builder.build(context);
	}

	/**
	 * create a shape by its shape type: 32-40 connectors, 75 and 201 pictures, text shapes otherwise
	 * 
	 * @param next
	 *            shape container
	 * @return shape
	 */
	private BaseShape createShape(EscherContainer next) {
		BaseShape shape;
		// Types 32 to 40 and 75 or 201 are handled as connectors and pictures; everything else,
		// type 0 custom shapes included, becomes a text shape. createTextShape may return null,
		// and callers drop such results.
		switch (next.getShapeAtom().getShapeType()) {
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
			shape = createConnectorShape(next);
			break;
		case 75:
		case 201:
			shape = createPictureShape(next);
			break;
		default:
			shape = createTextShape(next);
			break;
		}
		return shape;
	}

	/**
	 * create group shape
	 * 
	 * @param doc
	 *            group container
	 * @return group shape
	 */
	private BaseShape createGroupShape(EscherContainer doc) {
		// The group's first child is its own shape record (-4092), which holds the id, name,
		// options and flips. Without it the method returns null and none of the children are
		// built; next() also requires at least one child.
		Iterator<PropertySet> children = doc.childIterator();
		PropertySet child = children.next();
		if (child instanceof EscherContainer && -4092 == child.getRecordId()) {
			EscherContainer next = (EscherContainer) child;
			GeneratorKey keyName = GeneratorKey.of(GroupShape.class, slideId + "03_Slide_GroupShape");
			if (context.getCache().getGenerator(keyName) == null) {
				context.getCache().register(keyName, new SequenceGenerator(1L));
			}
			SequenceKey id = context.getCache().getGenerator(keyName).keyFor(String.valueOf(next.getShapeId()));
			context.getCache().getGenerator(keyName).add(id);
			GroupShape.GroupShapeBuilder groupBuilder = new GroupShape.GroupShapeBuilder(id, next.getShapeName());
			ShapeTypeProperties masterProps = new ShapeTypeProperties();
			int rotation = 0;
			HorizontalBarBlock opts = next.getOptions();
			if (opts != null) {
				// Rotation is read only when the group shape has options; otherwise it stays 0.
				rotation = readRotation(opts);
			}
			ShapeAtom property = next.getShapeAtom();
			boolean flipH = property.isFlipHorizontal();
			boolean flipV = property.isFlipVertical();
			masterProps.setProperty(2002, BooleanValue.valueOf(flipH));
			masterProps.setProperty(2003, BooleanValue.valueOf(flipV));
			// Exactly one flip mirrors the rotation: 30 degrees with flipH alone gives 330, and 0
			// with one flip gives 360. Both flips or none keep the value.
			if (flipH && !flipV) {
				rotation = 360 - rotation;
			} else if (!flipH && flipV) {
				rotation = 360 - rotation;
			}
			// The rotation is stored multiplied by 60000, so 90 degrees becomes 5,400,000.
			masterProps.setProperty(2001, new IntValue(60000 * rotation));
			// child coordinate space
			ShapeAnchor childAnchor = doc.getChildAnchor();
			// The child anchor gives the coordinate space the children are placed in. Each value
			// is multiplied by 1587.5 and truncated, so 100 becomes 158750; it is stored without
			// the width and height exchange applied to the outer anchor.
			int childLeft = (int) (childAnchor.left * 1587.5F);
			int childTop = (int) (childAnchor.top * 1587.5F);
			int childWidth = (int) (childAnchor.width * 1587.5F);
			int childHeight = (int) (childAnchor.height * 1587.5F);
			masterProps.setProperty(2008, Measure.of(2, childLeft));
			masterProps.setProperty(2009, Measure.of(2, childTop));
			masterProps.setProperty(2010, Measure.of(2, childWidth));
			masterProps.setProperty(2011, Measure.of(2, childHeight));
			ShapeAnchor anchor = doc.getGroupAnchor();
			int left = (int) (anchor.left * 1587.5F);
			int top = (int) (anchor.top * 1587.5F);
			int width = (int) (anchor.width * 1587.5F);
			int height = (int) (anchor.height * 1587.5F);
			int centerHorizontal = width / 2 + left;
			int centerVertical = height / 2 + top;
			// For rotations in [45, 135) or [225, 315) the outer box is stored with width and
			// height exchanged around the same center. Example: left 0, top 0, width 100, height
			// 40 (center 50, 20) becomes width 40, height 100, left 30, top -30. The sum
			// arithmetic swaps the two values without a temporary.
			if (45 <= rotation && rotation < 135 || 225 <= rotation && rotation < 315) {
				// exchange width and height
				int sum = width + height;
				height = sum - height;
				width = sum - height;
				left = centerHorizontal - width / 2;
				top = centerVertical - height / 2;
			}
			masterProps.setProperty(2004, Measure.of(2, left));
			masterProps.setProperty(2005, Measure.of(2, top));
			masterProps.setProperty(2006, Measure.of(2, width));
			masterProps.setProperty(2007, Measure.of(2, height));
			groupBuilder.setEffects(masterProps);
			// setParent links each child to this group container before it is built; nested groups
			// recurse through this same method and register their own keys.
			while (children.hasNext()) {
				PropertySet child2 = children.next();
				child2.setParent(doc);
				if (-4092 == child2.getRecordId()) {
					BaseShape sub = createShape((EscherContainer) child2);
					if (null != sub) {
						groupBuilder.addChild(sub);
					}
				} else if (-4093 == child2.getRecordId()) {
					BaseShape sub = createGroupShape((EscherContainer) child2);
					if (null != sub) {
						groupBuilder.addChild(sub);
					}
				}
			}
			return groupBuilder.build(context);
		}
		return null;
	}

	/**
	 * build table shape, not supported
	 * 
	 * @param child
	 *            shape container
	 * @return always null
	 */
	private TableTextStore createTableShape(EscherContainer child) {
		return null;
	}

	/**
	 * create picture shape
	 * 
	 * @param child
	 *            shape container
	 * @return picture shape, or null when the shape has no picture
	 */
	private BlipShape createPictureShape(EscherContainer child) {
		// A shape without options, or without option 260, yields null. Option 260 also supplies
		// the 1-based blip index that createBlipFill turns into a brushCache key.
		HorizontalBarBlock props = child.getOptions();
		if (null == props) {
			return null;
		}
		BlipShape builder = null;
		if (props.getProperty(260) != null) {
			GeneratorKey keyName = GeneratorKey.of(BlipShape.class, slideId + "03_Slide_PictureShape");
			if (context.getCache().getGenerator(keyName) == null) {
				context.getCache().register(keyName, new SequenceGenerator(1L));
			}
			int rId = child.getShapeId();
			SequenceKey id = context.getCache().getGenerator(keyName).keyFor(String.valueOf(rId));
			context.getCache().getGenerator(keyName).add(id);
			BlipShape.BlipShapeBuilder blipBuilder = new BlipShape.BlipShapeBuilder(id, child.getShapeName());
			// Pictures read the ten common locks plus noCrop, which is applied through setTypeLock
			// further down.
			List<ShapeLock> flagKeyList = new ArrayList<ShapeLock>();
			flagKeyList.add(ShapeLock.noAdjustHandles);
			flagKeyList.add(ShapeLock.noChangeArrowheads);
			flagKeyList.add(ShapeLock.noChangeAspect);
			flagKeyList.add(ShapeLock.noChangeShapeType);
			flagKeyList.add(ShapeLock.noEditPoints);
			flagKeyList.add(ShapeLock.noGroup);
			flagKeyList.add(ShapeLock.noMove);
			flagKeyList.add(ShapeLock.noResize);
			flagKeyList.add(ShapeLock.noRotation);
			flagKeyList.add(ShapeLock.noSlection);
			flagKeyList.add(ShapeLock.noCrop);
			Map<ShapeLock, Boolean> flagMapList = readLockFlags(flagKeyList, props);
			// The map is a HashMap, so the loop order is not fixed; each key drives only its own
			// setter, so the result does not depend on that order.
			for (ShapeLock key : flagMapList.keySet()) {
				switch (key) {
				case noAdjustHandles:
					blipBuilder.setNoAdjustHandles(flagMapList.get(key).booleanValue());
					break;
				case noChangeArrowheads:
					blipBuilder.setNoChangeArrowheads(flagMapList.get(key).booleanValue());
					break;
				case noChangeAspect:
					blipBuilder.setNoChangeAspect(flagMapList.get(key).booleanValue());
					break;
				case noChangeShapeType:
					blipBuilder.setNoChangeShapeType(flagMapList.get(key).booleanValue());
					break;
				case noEditPoints:
					blipBuilder.setNoEditPoints(flagMapList.get(key).booleanValue());
					break;
				case noGroup:
					blipBuilder.setNoGroup(flagMapList.get(key).booleanValue());
					break;
				case noMove:
					blipBuilder.setNoMove(flagMapList.get(key).booleanValue());
					break;
				case noResize:
					blipBuilder.setNoResize(flagMapList.get(key).booleanValue());
					break;
				case noRotation:
					blipBuilder.setNoRotate(flagMapList.get(key).booleanValue());
					break;
				case noSlection:
					blipBuilder.setNoSelect(flagMapList.get(key).booleanValue());
					break;
				case noCrop:
					blipBuilder.setTypeLock(flagMapList.get(key).booleanValue());
					break;
				default:
					break;
				}
			}
			ChartSeriesValue flagOpt = props.getProperty(831);
			// Without option 831 preferRelativeResize is on; otherwise bit 0x8000000 of that
			// option decides.
			blipBuilder.setPreferRelativeResize(flagOpt == null ? true : (flagOpt.getValue() & 0x8000000) != 0);
			// setAnchor is called twice, once with the blip fill and once with the black-and-white
			// mode, so each value reaches the builder through its own call.
			blipBuilder.setAnchor(createBlipFill(props, child));
			blipBuilder.setAnchor(readBlackWhiteMode(props));
			blipBuilder.setProperties(readLine(props));
			blipBuilder.setEffects(readTransform(props, child));
			builder = (BlipShape) blipBuilder.build(context);
		}
		return builder;
	}

	/**
	 * read lock flags for shape
	 * 
	 * @param keySet
	 *            flags to read
	 * @param props
	 *            shape options
	 * @return the value of each flag
	 */
	private Map<ShapeLock, Boolean> readLockFlags(List<ShapeLock> keySet, HorizontalBarBlock props) {
		// Every requested key gets an entry; with null props the map is empty and callers set no
		// locks. Most flags are single bits of option 127 and count as false when that option is
		// absent. noChangeArrowheads reads bit 0x08000000 of option 511, noChangeShapeType reads
		// bit 0x10000000 of option 831, and noResize, like any key without a case, is always
		// false.
		Map<ShapeLock, Boolean> flagList = new HashMap<ShapeLock, Boolean>();
		if (props != null) {
			// the protection flags of shape
			ChartSeriesValue opt = props.getProperty(127);
			// Example: option 127 with value 0x04000000 gives noSlection true and all the other
			// option-127 flags false.
			for (int i = 0; i != keySet.size(); i++) {
				ShapeLock key = keySet.get(i);
				boolean value;
				switch (key) {
				case noAdjustHandles:
					value = opt == null ? false : (opt.getValue() & 0x40000000) != 0;
					break;
				case noChangeArrowheads: {
					ChartSeriesValue lineOpt = props.getProperty(511);
					value = lineOpt == null ? false : (lineOpt.getValue() & 0x08000000) != 0;
					break;
				}
				case noChangeAspect:
					value = opt == null ? false : (opt.getValue() & 0x01000000) != 0;
					break;
				case noChangeShapeType: {
					ChartSeriesValue groupOpt = props.getProperty(831);
					value = groupOpt == null ? false : (groupOpt.getValue() & 0x10000000) != 0;
					break;
				}
				case noEditPoints:
					value = opt == null ? false : (opt.getValue() & 0x10000000) != 0;
					break;
				case noGroup:
					value = opt == null ? false : (opt.getValue() & 0x02000000) != 0;
					break;
				case noMove:
					value = opt == null ? false : (opt.getValue() & 0x02000000) != 0;
					break;
				case noResize:
					value = false;
					break;
				case noRotation:
					value = opt == null ? false : (opt.getValue() & 0x00800000) != 0;
					break;
				case noSlection:
					value = opt == null ? false : (opt.getValue() & 0x04000000) != 0;
					break;
				case noCrop:
					value = opt == null ? false : (opt.getValue() & 0x08000000) != 0;
					break;
				case noTextEdit:
					value = opt == null ? false : (opt.getValue() & 0x20000000) != 0;
					break;
				default:
					value = false;
					break;
				}
				flagList.put(key, new Boolean(value));
			}
		}
		return flagList;
	}

	/**
	 * read the picture fill of a shape
	 * 
	 * @param props
	 *            shape options
	 * @param child
	 *            shape container
	 * @return picture fill, or null when no picture is set
	 */
	private PropertyValue2.ShapeOutline createBlipFill(HorizontalBarBlock props, EscherContainer child) {
		// Returns null without option 260. The key is found or created through brushCache exactly
		// as in buildBackground, so option 260 value 1 uses brushCache entry 0.
		PropertyValue2.ShapeOutline prev = null;
		ChartSeriesValue opt = props.getProperty(260);
		if (null != opt) {
			int index = opt.getValue() - 1;
			SequenceKey blipKey;
			if (brushCache.get(index) == null) {
				if (context.getCache().getGenerator(PPTContext.TEXT_TYPE_KEY) != null) {
					blipKey = context.getCache().getGenerator(PPTContext.TEXT_TYPE_KEY).nextKey();
					brushCache.put(new Integer(index), blipKey);
				} else {
					blipKey = null;
				}
			} else {
				blipKey = brushCache.get(index);
			}

			// crop values
			ChartSeriesValue opt2 = props.getProperty(258);
			ChartSeriesValue opt3 = props.getProperty(256);
			ChartSeriesValue opt4 = props.getProperty(259);
			ChartSeriesValue opt5 = props.getProperty(257);
			RectInsets inputRect = null;
			// The crop rectangle stays null unless at least one of options 256 to 259 exists;
			// absent sides are 0. Options 258 and 259 feed left and right, 256 and 257 feed top
			// and bottom, each passed through scaleCropValue and truncated.
			if (null != opt2 || null != opt3 || null != opt4 || null != opt5) {
				int left = null == opt2 ? 0 : (int) scaleCropValue((float) opt2.getValue());
				int top = null == opt3 ? 0 : (int) scaleCropValue((float) opt3.getValue());
				int right = null == opt4 ? 0 : (int) scaleCropValue((float) opt4.getValue());
				int bottom = null == opt5 ? 0 : (int) scaleCropValue((float) opt5.getValue());
				inputRect = new RectInsets(left, top, right, bottom);
			}
			// The second rectangle handed to ShapeOutline is always all zeros.
			RectInsets fillRect = new RectInsets(0, 0, 0, 0);

			prev = new PropertyValue2.ShapeOutline(blipKey, inputRect, fillRect);
		}
		return prev;
	}

	/**
	 * scale a crop value of the binary format
	 * 
	 * @param value
	 * @return scaled value
	 */
	private float scaleCropValue(float value) {
		// Linear map applied to each crop side: 1000 gives 1526.30, which the caller truncates to
		// 1526; 0 gives 0.50, which truncates to 0.
		return 1.5258033F * value + 0.50146484F;
	}

	/**
	 * read black white mode
	 * 
	 * @param props
	 *            shape options
	 * @return black white mode
	 */
	private BlackWhiteMode readBlackWhiteMode(HorizontalBarBlock props) {
		// An absent option 772 means Automatic; any present value is mapped by EnumConverter.
		ChartSeriesValue opt = props.getProperty(772);
		return opt == null ? BlackWhiteMode.Automatic : EnumConverter.toBlackWhiteMode(opt.getValue());
	}

	/**
	 * read the line properties
	 * 
	 * @param props
	 *            shape options
	 * @return line properties
	 */
	private TextProperties2 readLine(HorizontalBarBlock props) {

		// Line entries are produced only when option 511 is absent, lacks bit 0x00080000, or has
		// bit 0x00000008. When 0x00080000 is set and 0x00000008 is clear the returned properties
		// are empty.
		TextProperties2 masterProps = new TextProperties2();
		ChartSeriesValue opt = props.getProperty(511);
		if (opt == null || (opt.getValue() & 0x00080000) == 0 || (opt.getValue() & 0x00000008) != 0) {
			// default line width is 0.75pt
			ChartSeriesValue opt4 = props.getProperty(459);
			// Width comes from option 459, where 0 is replaced by 9525. Without 459: if option 511
			// exists, 9525 when it has both 0x00080000 and 0x00000008, or both 0x00100000 and
			// 0x00000010 with no option 769, else 0; if 511 is absent, 9525 unless option 769 or
			// 260 exists. Example: a picture (option 260 present) with no line options gets width
			// 0.
			int width;
			if (opt4 == null) {
				if (opt != null) {
					if ((opt.getValue() & 0x00080000) != 0 && (opt.getValue() & 0x00000008) != 0) {
						width = 9525;
					} else if ((opt.getValue() & 0x00100000) != 0 && (opt.getValue() & 0x00000010) != 0
							&& props.getProperty(769) == null) {
						width = 9525;
					} else {
						width = 0;
					}
				} else if (props.getProperty(769) == null && props.getProperty(260) == null) {
					width = 9525;
				} else {
					width = 0;
				}
			} else {
				width = opt4.getValue();
				if (width == 0) {
					width = 9525;
				}
			}
			masterProps.setProperty(1801, Measure.of(2, width));
			// With width 0 only the width entry is written; compound type, dash, color or pattern,
			// arrows, join, cap and miter are added only for a visible line.
			if (width > 0) {
				ChartSeriesValue compoundOpt = props.getProperty(461);
				masterProps.setProperty(1802, EnumValue.of(compoundOpt == null ? CompoundLineType.SINGLE_LINE
						: EnumConverter.toCompoundLineType(compoundOpt.getValue())));
				ChartSeriesValue dashOpt = props.getProperty(462);
				masterProps.setProperty(1803,
						dashOpt == null ? IntArrayValue.TYPE_1 : EnumConverter.toDashType(dashOpt.getValue()));
				// alpha is readOpacity's 0 to 100000 value. It is attached only when option 449
				// exists, so without it the line color has no explicit alpha.
				ChartSeriesValue opacityOpt = props.getProperty(449);
				// alpha of the fore color of the line
				int alpha = readOpacity(props, (short) 449);
				// Option 452 value 1 selects a pattern line, built like pattern fills from option
				// 453's 1-based blip index with colors from options 450 and 448; an out-of-range
				// index writes no 1804 entry. Otherwise option 448 gives the color through
				// readLineColor, and with no color the line is black.
				ChartSeriesValue opt6 = props.getProperty(452);
				// fill style: 0 = color; 1 = pattern
				if (opt6 != null && opt6.getValue() == 1) {
					ChartSeriesValue opt7 = props.getProperty(453);
					if (opt7 != null && blipEntries != null && opt7.getValue() > 0
							&& opt7.getValue() <= blipEntries.size()) {
						int entryIndex = opt7.getValue() - 1;
						PatternFill pattern = EnumConverter.toPattern(blipEntries.get(entryIndex).getBlipType());
						ChartSeriesValue opt8 = props.getProperty(450);
						ChartSeriesValue opt9 = props.getProperty(448);
						Color2 fore = opt8 == null ? Color2.WHITE
								: Color2.fromRgb(resolveColor(opt8.getValue(), 255).getPacked());
						Color2 back = opt9 == null ? Color2.BLACK
								: Color2.fromRgb(resolveColor(opt9.getValue(), 255).getPacked());
						masterProps.setProperty(1804, new PropertyValue2.ConnectorEnds(pattern, fore, back));
					}
				} else if (props.getProperty(448) != null) {
					// Line color
					com.lanrobex.office.powerpoint.bytes.Color2 color = readLineColor(props);
					if (opacityOpt != null) {
						masterProps.setProperty(1804, new PropertyValue2.ColorReference(Color2.fromRgb(color.getPacked()), FixedValue.of(alpha)));
					} else {
						masterProps.setProperty(1804, new PropertyValue2.ColorReference(Color2.fromRgb(color.getPacked())));
					}
				} else if (opacityOpt != null) {
					masterProps.setProperty(1804, new PropertyValue2.ColorReference(Color2.BLACK, FixedValue.of(alpha)));
				} else {
					masterProps.setProperty(1804, new PropertyValue2.ColorReference(Color2.BLACK));
				}
				// Each arrow, join and cap entry has a fixed default for an absent option: no
				// arrowheads, medium length and width at both ends, round join and flat cap.
				ChartSeriesValue arrowOpt = props.getProperty(464);
				// Line start arrow style
				masterProps.setProperty(1805, EnumValue.of(arrowOpt == null ? LineEnums.ArrowHead.NONE
						: EnumConverter.toArrowHead(arrowOpt.getValue())));
				ChartSeriesValue startLengthOpt = props.getProperty(467);
				// Line start arrow length
				masterProps.setProperty(1807, EnumValue.of(startLengthOpt == null ? LineEnums.ArrowLength.Medium
						: EnumConverter.toArrowLength(startLengthOpt.getValue())));
				ChartSeriesValue startWidthOpt = props.getProperty(466);
				// Line start arrow width
				masterProps.setProperty(1806, EnumValue.of(startWidthOpt == null ? LineEnums.ArrowWidth.Medium
						: EnumConverter.toArrowWidth(startWidthOpt.getValue())));
				ChartSeriesValue endArrowOpt = props.getProperty(465);
				// Line end arrow style
				masterProps.setProperty(1808, EnumValue.of(endArrowOpt == null ? LineEnums.ArrowHead.NONE
						: EnumConverter.toArrowHead(endArrowOpt.getValue())));
				ChartSeriesValue endLengthOpt = props.getProperty(469);
				// Line end arrow length
				masterProps.setProperty(1810, EnumValue.of(endLengthOpt == null ? LineEnums.ArrowLength.Medium
						: EnumConverter.toArrowLength(endLengthOpt.getValue())));
				ChartSeriesValue endWidthOpt = props.getProperty(468);
				// Line end arrow width
				masterProps.setProperty(1809, EnumValue.of(endWidthOpt == null ? LineEnums.ArrowWidth.Medium
						: EnumConverter.toArrowWidth(endWidthOpt.getValue())));
				ChartSeriesValue joinOpt = props.getProperty(470);
				// Line join style
				masterProps.setProperty(1811, EnumValue.of(joinOpt == null ? LineEnums.LineJoin.Round
						: EnumConverter.toLineJoin(joinOpt.getValue())));
				ChartSeriesValue capOpt = props.getProperty(471);
				// Line cap style
				masterProps.setProperty(1813, EnumValue.of(capOpt == null ? LineEnums.LineCap.Flat
						: EnumConverter.toLineCap(capOpt.getValue())));
				ChartSeriesValue miterOpt = props.getProperty(460);
				// The miter entry is the raw option 460 value, or zero when absent.
				masterProps.setProperty(1812, miterOpt == null ? FixedValue.ZERO : FixedValue.of(miterOpt.getValue()));
			}
		}

		return masterProps;
	}

	/**
	 * read rotation, flips and position of a shape
	 * 
	 * @param props
	 *            shape options
	 * @param child
	 *            shape container
	 * @return transform properties
	 */
	private ShapeTypeProperties readTransform(HorizontalBarBlock props, EscherContainer child) {
		// Builds flips, rotation and anchor for a single shape the same way createGroupShape does
		// for a group, with one extra rule for shapes whose name is Trapezoid.
		ShapeTypeProperties masterProps = new ShapeTypeProperties();
		int rotation = readRotation(props);
		ShapeAtom property = child.getShapeAtom();
		boolean flipH = property.isFlipHorizontal();
		boolean flipV = property.isFlipVertical();

		// A Trapezoid has its vertical flip inverted before it is stored, and the rotation test
		// below is inverted with it, so the rotation is still mirrored exactly when the file's two
		// flips differ. Example: file flipH true, flipV false: stored flipV is true, both stored
		// flips are set, and 30 degrees becomes 330.
		if ("Trapezoid".equals(child.getShapeName())) {
			if (flipV) {
				flipV = false;
			} else {
				flipV = true;
			}
		}
		masterProps.setProperty(2002, BooleanValue.valueOf(flipH));
		masterProps.setProperty(2003, BooleanValue.valueOf(flipV));
		if ("Trapezoid".equals(child.getShapeName())) {
			if (flipH && flipV) {
				rotation = 360 - rotation;
			} else if (!flipH && !flipV) {
				rotation = 360 - rotation;
			}
		} else if (flipH && !flipV) {
			rotation = 360 - rotation;
		} else if (!flipH && flipV) {
			rotation = 360 - rotation;
		}

		masterProps.setProperty(2001, new IntValue(60000 * rotation));
		// The shape's own anchor is multiplied by 1587.5 and truncated, then exchanged around its
		// center for the same rotation ranges as in createGroupShape.
		ShapeAnchor shapeMask = child.getAnchor();
		int left = (int) (shapeMask.left * 1587.5F);
		int top = (int) (shapeMask.top * 1587.5F);
		int width = (int) (shapeMask.width * 1587.5F);
		int height = (int) (shapeMask.height * 1587.5F);
		int centerHorizontal = width / 2 + left;
		int centerVertical = height / 2 + top;
		if (45 <= rotation && rotation < 135 || 225 <= rotation && rotation < 315) {
			// exchange width and height
			int sum = width + height;
			height = sum - height;
			width = sum - height;
			left = centerHorizontal - width / 2;
			top = centerVertical - height / 2;
		}

		masterProps.setProperty(2004, Measure.of(2, left));
		masterProps.setProperty(2005, Measure.of(2, top));
		masterProps.setProperty(2006, Measure.of(2, width));
		masterProps.setProperty(2007, Measure.of(2, height));

		return masterProps;
	}

	/**
	 * create connection shape
	 * 
	 * @param child
	 *            shape container
	 * @return connection shape
	 */
	private ConnectorShape createConnectorShape(EscherContainer child) {
		// Returns null when the shape has no options; otherwise the connector is always built,
		// with or without end bindings.
		ConnectorShape builder = null;
		HorizontalBarBlock props = child.getOptions();
		if (props != null) {
			GeneratorKey keyName = GeneratorKey.of(ConnectorShape.class, slideId + "03_Slide_ConnectionShape");
			if (context.getCache().getGenerator(keyName) == null) {
				context.getCache().register(keyName, new SequenceGenerator(1L));
			}
			int rId = child.getShapeId();
			SequenceKey id = context.getCache().getGenerator(keyName).keyFor(String.valueOf(rId));
			context.getCache().getGenerator(keyName).add(id);
			ConnectorShape.ConnectorShapeBuilder connBuilder = new ConnectorShape.ConnectorShapeBuilder(id, child.getShapeName());
			List<ShapeLock> flagKeyList = new ArrayList<ShapeLock>();
			flagKeyList.add(ShapeLock.noAdjustHandles);
			flagKeyList.add(ShapeLock.noChangeArrowheads);
			flagKeyList.add(ShapeLock.noChangeAspect);
			flagKeyList.add(ShapeLock.noChangeShapeType);
			flagKeyList.add(ShapeLock.noEditPoints);
			flagKeyList.add(ShapeLock.noGroup);
			flagKeyList.add(ShapeLock.noMove);
			flagKeyList.add(ShapeLock.noResize);
			flagKeyList.add(ShapeLock.noRotation);
			flagKeyList.add(ShapeLock.noSlection);
			// Connectors read the ten common locks but neither noCrop nor noTextEdit.
			Map<ShapeLock, Boolean> flagMapList = readLockFlags(flagKeyList, props);
			for (ShapeLock key : flagMapList.keySet()) {
				switch (key) {
				case noAdjustHandles:
					connBuilder.setNoAdjustHandles(flagMapList.get(key).booleanValue());
					break;
				case noChangeArrowheads:
					connBuilder.setNoChangeArrowheads(flagMapList.get(key).booleanValue());
					break;
				case noChangeAspect:
					connBuilder.setNoChangeAspect(flagMapList.get(key).booleanValue());
					break;
				case noChangeShapeType:
					connBuilder.setNoChangeShapeType(flagMapList.get(key).booleanValue());
					break;
				case noEditPoints:
					connBuilder.setNoEditPoints(flagMapList.get(key).booleanValue());
					break;
				case noGroup:
					connBuilder.setNoGroup(flagMapList.get(key).booleanValue());
					break;
				case noMove:
					connBuilder.setNoMove(flagMapList.get(key).booleanValue());
					break;
				case noResize:
					connBuilder.setNoResize(flagMapList.get(key).booleanValue());
					break;
				case noRotation:
					connBuilder.setNoRotate(flagMapList.get(key).booleanValue());
					break;
				case noSlection:
					connBuilder.setNoSelect(flagMapList.get(key).booleanValue());
					break;
				default:
					break;
				}
			}
			connBuilder.setAnchor(readBlackWhiteMode(props));
			connBuilder.setProperties(readLine(props));
			connBuilder.setEffects(readTransform(props, child));
			// The preset geometry comes from the shape name. readAdjustValues gives null for arrow
			// and callout names and an empty map when no adjust option exists; both lead to a
			// preset without adjust values.
			String geoName = EnumConverter.toGeometryName(child.getShapeName());
			Map<String, Double> avLst = readAdjustValues(props, geoName);
			if (null != avLst && avLst.size() > 0) {
				connBuilder.setTransform(new PresetShapeProvider(new MappedStringValue(geoName, avLst)));
			} else {
				connBuilder.setTransform(new PresetShapeProvider(new MappedStringValue(geoName)));
			}

			// Binding needs the solver container found by loadContainers. The first rule whose
			// connector id equals this shape's id is used; with no rule the connector keeps no
			// start or end shape.
			if (null != shapeTree && shapeTree.getChildren().size() > 0) {
				int count = shapeTree.getChildren().size();
				// find the connector rule of this shape
				BarStackBlock shapeBind = null;
				for (int i = 0; i != count; i++) {
					PropertySet sub = shapeTree.getChild(i);
					if (sub instanceof BarStackBlock && ((BarStackBlock) sub).getConnectorId() == rId) {
						shapeBind = (BarStackBlock) sub;
						break;
					}
				}
				if (shapeBind != null) {
					int spa = shapeBind.getStartShapeId();
					int spid = shapeBind.getStartSite();
					int epa = shapeBind.getEndShapeId();
					int epid = shapeBind.getEndSite();
					// Start and end keys come from a per-slide BaseShape generator through keyFor
					// on the bound shapes' ids; unlike the shape's own id, these keys are not
					// added to the generator here. The site values are passed on unchanged.
					GeneratorKey cacheKey = GeneratorKey.of(BaseShape.class, slideId + "03_Slide_Shape");
					if (context.getCache().getGenerator(cacheKey) == null) {
						context.getCache().register(cacheKey, new SequenceGenerator(1L));
					}

					SequenceKey start = context.getCache().getGenerator(cacheKey).keyFor(String.valueOf(spa));
					SequenceKey end = context.getCache().getGenerator(cacheKey).keyFor(String.valueOf(epa));

					connBuilder.createStartShape(start, spid);
					connBuilder.createEndShape(end, epid);
				}
			}
			builder = (ConnectorShape) connBuilder.build(context);
		}

		return builder;
	}

	/**
	 * build a text shape with default properties, used when the shape has no options
	 * 
	 * @param child
	 *            shape container
	 * @return text shape
	 */
	private TextStore createDefaultTextShape(EscherContainer child) {
		// Used only for shapes without options, so every value is a fixed default except the
		// flips, anchor, geometry and text, which still come from the shape atom, anchor and
		// textbox. flipV starts true to support the Trapezoid rule below.
		boolean flipV = true;
		short shapeType = child.getShapeAtom().getShapeType();
		GeneratorKey key = GeneratorKey.of(TextStore.class, slideId + "03_Slide_TextShape");
		if (context.getCache().getGenerator(key) == null) {
			context.getCache().register(key, new SequenceGenerator(1L));
		}
		int rId = child.getShapeId();
		SequenceKey id = context.getCache().getGenerator(key).keyFor(String.valueOf(rId));
		context.getCache().getGenerator(key).add(id);
		TextStore.Builder textBuilder = new TextStore.Builder(id, child.getShapeName());
		// Only noChangeShapeType is locked and the fill is white; the line entries that follow
		// equal what readLine writes when none of its options exist.
		textBuilder.setNoAdjustHandles(false);
		textBuilder.setNoChangeArrowheads(false);
		textBuilder.setNoChangeAspect(false);
		textBuilder.setNoChangeShapeType(true);
		textBuilder.setNoEditPoints(false);
		textBuilder.setNoGroup(false);
		textBuilder.setNoMove(false);
		textBuilder.setNoResize(false);
		textBuilder.setNoRotate(false);
		textBuilder.setNoSelect(false);
		textBuilder.setTypeLock(false);
		textBuilder.setAnchor(BlackWhiteMode.Automatic);
		textBuilder.setDefaults(new PropertyValue2.ColorReference(Color2.WHITE));

		// Line properties
		TextProperties2 line = new TextProperties2();
		// default line width is 0.75pt
		line.setProperty(1801, Measure.of(2, 9525));
		line.setProperty(1802, EnumValue.of(CompoundLineType.SINGLE_LINE));
		line.setProperty(1803, IntArrayValue.TYPE_1);
		line.setProperty(1804, new PropertyValue2.ColorReference(Color2.BLACK));
		// Line start arrow style
		line.setProperty(1805, EnumValue.of(LineEnums.ArrowHead.NONE));
		// Line start arrow length
		line.setProperty(1807, EnumValue.of(LineEnums.ArrowLength.Medium));
		// Line start arrow width
		line.setProperty(1806, EnumValue.of(LineEnums.ArrowWidth.Medium));
		// Line end arrow style
		line.setProperty(1808, EnumValue.of(LineEnums.ArrowHead.NONE));
		// Line end arrow length
		line.setProperty(1810, EnumValue.of(LineEnums.ArrowLength.Medium));
		// Line end arrow width
		line.setProperty(1809, EnumValue.of(LineEnums.ArrowWidth.Medium));
		// Line join style
		line.setProperty(1811, EnumValue.of(LineEnums.LineJoin.Round));
		// Line cap style
		line.setProperty(1813, EnumValue.of(LineEnums.LineCap.Flat));
		line.setProperty(1812, FixedValue.ZERO);
		textBuilder.setProperties(line);

		// These body entries equal what readBodyProperties writes when none of its options exist,
		// except autofit, which is ShapeFix here and NoFix there.
		ParagraphProperties para = new ParagraphProperties();
		// text direction
		para.setProperty(1905, EnumValue.of(TextBoxEnums.TextDirection.Horizontal));
		// Wrap text within textbox
		para.setProperty(1906, BooleanValue.TRUE);
		// insets in EMU
		para.setProperty(1907, Measure.of(2, 91440));
		para.setProperty(1908, Measure.of(2, 45720));
		para.setProperty(1909, Measure.of(2, 91440));
		para.setProperty(1910, Measure.of(2, 45720));
		para.setProperty(1914, BooleanValue.FALSE);
		para.setProperty(1918, BooleanValue.TRUE);
		para.setProperty(1919, EnumValue.of(TextBoxEnums.AutoFitMode.ShapeFix));
		textBuilder.setLineSpacing(para);

		ShapeTypeProperties masterProps = new ShapeTypeProperties();
		ShapeAtom property = child.getShapeAtom();
		boolean flipH = property.isFlipHorizontal();
		boolean flipVertical = property.isFlipVertical();

		// Because flipV starts true, a Trapezoid ends up with its vertical flip inverted, as in
		// readTransform; other shapes keep the file's flag.
		if ("Trapezoid".equals(child.getShapeName())) {
			if (flipVertical) {
				flipV = false;
			}
		} else {
			flipV = flipVertical;
		}

		masterProps.setProperty(2002, BooleanValue.valueOf(flipH));
		masterProps.setProperty(2003, BooleanValue.valueOf(flipV));
		// No rotation option is read here: the rotation is 0, or 360 when the flips call for
		// mirroring, and 360 is stored as 21,600,000.
		int rotation;
		if ("Trapezoid".equals(child.getShapeName())) {
			if (flipH && flipV) {
				rotation = 360;
			} else if (!flipH && !flipV) {
				rotation = 360;
			} else {
				rotation = 0;
			}
		} else if (flipH && !flipV) {
			rotation = 360;
		} else if (!flipH && flipV) {
			rotation = 360;
		} else {
			rotation = 0;
		}

		masterProps.setProperty(2001, new IntValue(60000 * rotation));

		ShapeAnchor anchor = child.getAnchor();
		int left = (int) (anchor.left * 1587.5F);
		int top = (int) (anchor.top * 1587.5F);
		int width = (int) (anchor.width * 1587.5F);
		int height = (int) (anchor.height * 1587.5F);
		int centerHorizontal = width / 2 + left;
		int centerVertical = height / 2 + top;
		if (45 <= rotation && rotation < 135 || 225 <= rotation && rotation < 315) {
			// exchange width and height
			int sum = width + height;
			height = sum - height;
			width = sum - height;
			left = centerHorizontal - width / 2;
			top = centerVertical - height / 2;
		}
		masterProps.setProperty(2004, Measure.of(2, left));
		masterProps.setProperty(2005, Measure.of(2, top));
		masterProps.setProperty(2006, Measure.of(2, width));
		masterProps.setProperty(2007, Measure.of(2, height));

		textBuilder.setEffects(masterProps);

		// Type 0 asks for a custom geometry through createCustomGeometry; any other type uses the
		// preset named by the shape, without adjust values.
		if (shapeType == 0) {
			// custom geometry
			GuideShape helper = createCustomGeometry(child);
			if (null != helper) {
				textBuilder.setTransform(new ShapeAdapter(helper));
			}
		} else {
			String geoName = EnumConverter.toGeometryName(child.getShapeName());
			textBuilder.setTransform(new PresetShapeProvider(new MappedStringValue(geoName)));
		}
		// Text is written only when the shape has both a textbox and an interaction container.
		// Placeholder styles from createShapeStyle are attached before build, while the writer
		// fills the built shape's paragraph and span stores afterwards, so build has to come
		// first.
		InteractionContainer interaction = null;
		if (child.getTextbox() != null) {
			interaction = child.getInteraction();
			if (interaction != null) {
				GeometryRegistry ids = createShapeStyle(child, interaction);
				if (null != ids) {
					textBuilder.setBulletStyle(ids);
				}
			}
		}

		TextStore builder = (TextStore) textBuilder.build(context);
		if (interaction != null) {
			textLayoutWriter.setParaProps(builder.getParagraphStore());
			textLayoutWriter.setCharProps(builder.getSpanStore());
			textLayoutWriter.setTextStyleSet(builder.getReader());
			// The second argument is false here, where createTextShape passes its isPlaceholder
			// result.
			textLayoutWriter.writeText(interaction, false);
		}

		return builder;
	}

	/**
	 * build the text shape
	 * 
	 * @param child
	 *            shape container
	 * @return text shape
	 */
	private TextStore createTextShape(EscherContainer child) {
		// Returns null for a custom shape (type 0 or 100) whose options lack vertices or segment
		// info. A shape with no options at all is passed to createDefaultTextShape instead.
		TextStore builder = null;
		TripleListAtom location = null;
		short shapeType = child.getShapeAtom().getShapeType();
		HorizontalBarBlock props = child.getOptions();
		// custom shapes without vertices or segments are skipped
		if (props != null && (0 == shapeType || 100 == shapeType)) {
			byte[] vert = props.getVertices();
			byte[] seg = props.getSegmentInfo();
			if (null == vert || null == seg) {
				return builder;
			}
		}

		if (props == null) {
			return createDefaultTextShape(child);
		}
		GeneratorKey shapeKey = GeneratorKey.of(TextStore.class, slideId + "03_Slide_TextShape");
		if (this.context.getCache().getGenerator(shapeKey) == null) {
			this.context.getCache().register(shapeKey, new SequenceGenerator(1L));
		}

		int id = child.getShapeId();
		SequenceKey acthor = context.getCache().getGenerator(shapeKey).keyFor(String.valueOf(id));
		this.context.getCache().getGenerator(shapeKey).add(acthor);
		TextStore.Builder textBuilder = new TextStore.Builder(acthor, child.getShapeName());
		// Text shapes read noTextEdit, applied through setTypeLock, in the place where pictures
		// read noCrop.
		List<ShapeLock> flagKeys = new ArrayList<ShapeLock>();
		flagKeys.add(ShapeLock.noAdjustHandles);
		flagKeys.add(ShapeLock.noChangeArrowheads);
		flagKeys.add(ShapeLock.noChangeAspect);
		flagKeys.add(ShapeLock.noChangeShapeType);
		flagKeys.add(ShapeLock.noEditPoints);
		flagKeys.add(ShapeLock.noGroup);
		flagKeys.add(ShapeLock.noMove);
		flagKeys.add(ShapeLock.noResize);
		flagKeys.add(ShapeLock.noRotation);
		flagKeys.add(ShapeLock.noSlection);
		flagKeys.add(ShapeLock.noTextEdit);
		Map<ShapeLock, Boolean> flagMapList = this.readLockFlags(flagKeys, props);
		Iterator<ShapeLock> iterator = flagMapList.keySet().iterator();

		while (iterator.hasNext()) {
			ShapeLock key = iterator.next();
			switch (key) {
			case noAdjustHandles:
				textBuilder.setNoAdjustHandles(flagMapList.get(key).booleanValue());
				break;
			case noChangeArrowheads:
				textBuilder.setNoChangeArrowheads(flagMapList.get(key).booleanValue());
				break;
			case noChangeAspect:
				textBuilder.setNoChangeAspect(flagMapList.get(key).booleanValue());
				break;
			case noChangeShapeType:
				textBuilder.setNoChangeShapeType(flagMapList.get(key).booleanValue());
				break;
			case noEditPoints:
				textBuilder.setNoEditPoints(flagMapList.get(key).booleanValue());
				break;
			case noGroup:
				textBuilder.setNoGroup(flagMapList.get(key).booleanValue());
				break;
			case noMove:
				textBuilder.setNoMove(flagMapList.get(key).booleanValue());
				break;
			case noResize:
				textBuilder.setNoResize(flagMapList.get(key).booleanValue());
				break;
			case noRotation:
				textBuilder.setNoRotate(flagMapList.get(key).booleanValue());
				break;
			case noSlection:
				textBuilder.setNoSelect(flagMapList.get(key).booleanValue());
				break;
			case noTextEdit:
				textBuilder.setTypeLock(flagMapList.get(key).booleanValue());
				break;
			default:
				break;
			}
		}

		textBuilder.setAnchor(readBlackWhiteMode(props));
		// Option 386 decides whether each fill below carries an explicit alpha; alpha holds
		// readOpacity's 0 to 100000 value.
		ChartSeriesValue opt = props.getProperty(386);
		int alpha = readOpacity(props, (short) 386);
		ChartSeriesValue opt2 = props.getProperty(384);
		ChartSeriesValue opt4 = props.getProperty(385);
		// An explicit option 384 wins. Without it: option 385 means a color fill; else option 772
		// values 8 or 9 mean color and other values no fill; else option 447 with both 0x00100000
		// and 0x00000010 means color and other 447 values no fill; with none of these, color
		// unless option 769 exists. -1 stands for no fill, so only option 772 with value 2 gives
		// transparent black.
		int fillType;
		if (opt2 == null) {
			if (opt4 != null) {
				fillType = 0;
			} else {
				ChartSeriesValue opt6 = props.getProperty(772);
				if (opt6 != null) {
					if (9 == opt6.getValue() || 8 == opt6.getValue()) {
						fillType = 0;
					} else {
						fillType = -1;
					}
				} else {
					ChartSeriesValue styleOpt = props.getProperty(447);
					if (styleOpt != null) {
						if ((styleOpt.getValue() & 0x00100000) != 0 && (styleOpt.getValue() & 0x00000010) != 0) {
							fillType = 0;
						} else {
							fillType = -1;
						}
					} else if (props.getProperty(769) == null) {
						fillType = 0;
					} else {
						fillType = -1;
					}
				}
			}
		} else {
			fillType = opt2.getValue();
		}
		// fill style 0:color 1:pattern 2,3:picture 4-8:shade 9:texture, -1:none
		if (fillType == -1) {
			textBuilder.setDefaults(new PropertyValue2.ColorReference(Color2.BLACK_TRANSPARENT));
		} else {
			switch (fillType) {
			case 0: {
				// Fill color
				com.lanrobex.office.powerpoint.bytes.Color2 colo2 = readFillColor(props);
				// readFillColor returns null when option 447 marks the shape unfilled; then no
				// fill is set at all, unlike type -1, which sets transparent black.
				if (colo2 != null) {
					textBuilder.setDefaults(opt != null ? new PropertyValue2.ColorReference(colo2 == null ? Color2.BLACK_TRANSPARENT
							: Color2.fromRgb(colo2.getPacked()), FixedValue.of(alpha)) : new PropertyValue2.ColorReference(
							colo2 == null ? Color2.BLACK_TRANSPARENT : Color2.fromRgb(colo2.getPacked())));
				}
				break;
			}
			case 1: {
				ChartSeriesValue opt5 = props.getProperty(390);
				// Pattern fill as in buildBackground: option 390 is a 1-based blip index that must
				// fall inside blipEntries, and a null pattern from EnumConverter also leaves the
				// fill unset.
				if (opt5 != null && blipEntries != null && opt5.getValue() > 0
						&& opt5.getValue() <= blipEntries.size()) {
					int entryIndex = opt5.getValue() - 1;
					PatternFill pattern = EnumConverter.toPattern(blipEntries.get(entryIndex).getBlipType());
					ChartSeriesValue foreOpt = props.getProperty(387);
					ChartSeriesValue backOpt = props.getProperty(385);
					Color2 bKey;
					if (foreOpt == null) {
						bKey = Color2.WHITE;
					} else {
						bKey = Color2.fromRgb(resolveColor(foreOpt.getValue(), 255).getPacked());
					}
					Color2 bKey2;
					if (backOpt == null) {
						bKey2 = Color2.BLACK;
					} else {
						bKey2 = Color2.fromRgb(resolveColor(backOpt.getValue(), 255).getPacked());
					}

					if (pattern != null) {
						textBuilder.setDefaults(opt != null ? new PropertyValue2.ConnectorEnds(pattern, bKey, bKey2, FixedValue.of(alpha))
								: new PropertyValue2.ConnectorEnds(pattern, bKey, bKey2));
					}
				}
				break;
			}
			case 2:
			case 3: {
				// Picture fill shares brushCache keys with buildBackground and createBlipFill;
				// type 2 takes the five-argument ShapeOutline form with true, and option 386 adds
				// the alpha to either form.
				ChartSeriesValue opt5 = props.getProperty(390);
				if (opt5 != null) {
					int index = opt5.getValue() - 1;
					SequenceKey bKey;
					if (brushCache.get(index) == null) {
						if (context.getCache().getGenerator(PPTContext.TEXT_TYPE_KEY) != null) {
							bKey = context.getCache().getGenerator(PPTContext.TEXT_TYPE_KEY).nextKey();
							brushCache.put(new Integer(index), bKey);
						} else {
							bKey = null;
						}
					} else {
						bKey = brushCache.get(index);
					}
					RectInsets leftInput = new RectInsets(0, 0, 0, 0);
					RectInsets rightInput = new RectInsets(0, 0, 0, 0);
					textBuilder.setDefaults(opt != null
							? 2 == fillType ? new PropertyValue2.ShapeOutline(bKey, leftInput, rightInput, FixedValue.of(alpha), true)
									: new PropertyValue2.ShapeOutline(bKey, leftInput, rightInput, FixedValue.of(alpha))
							: 2 == fillType ? new PropertyValue2.ShapeOutline(bKey, leftInput, rightInput, null, true)
									: new PropertyValue2.ShapeOutline(bKey, leftInput, rightInput));
				}
				break;
			}
			case 4: {// shade linear
				PropertyValue2.LinearGradient2 shade = createLinearGradient(child);
				if (shade != null) {
					textBuilder.setDefaults(shade);
				}
				break;
			}
			case 5: {// shade center
				PropertyValue2.PathGradient shade2 = createPathGradient(child, ShapeKind.Rectangle, fillType);
				if (shade2 != null) {
					textBuilder.setDefaults(shade2);
				}
				break;
			}
			case 6: {// shade shape
				PropertyValue2.PathGradient shade3;
				// Shape types 1 and 2 use a Rectangle path; every other type, 3 included, uses
				// Circle.
				if (1 != shapeType && 2 != shapeType) {
					if (3 == shapeType) {
						shade3 = createPathGradient(child, ShapeKind.Circle, fillType);
					} else {
						shade3 = createPathGradient(child, ShapeKind.Circle, fillType);
					}
				} else {
					shade3 = createPathGradient(child, ShapeKind.Rectangle, fillType);
				}

				if (shade3 != null) {
					textBuilder.setDefaults(shade3);
				}
				break;
			}
			case 7: {// shade scale
				PropertyValue2.LinearGradient2 shade4 = createLinearGradient(child);
				if (shade4 != null) {
					textBuilder.setDefaults(shade4);
				}
				break;
			}
			case 8: {// shade title
				PropertyValue2.PathGradient shade5 = createPathGradient(child, ShapeKind.Rectangle, fillType);
				if (shade5 != null) {
					textBuilder.setDefaults(shade5);
				}
				break;
			}
			case 9:// texture
				// A texture fill sets the background-fill flag instead of building a fill value.
				textBuilder.setUseBackgroundFill(true);
				break;
			default:
				break;
			}
		}

		// The placeholder test result is used twice: readPlaceholder adds the placeholder
		// properties here, and writeText receives it at the end.
		boolean flaged = isPlaceholder(child);
		if (flaged) {
			textBuilder.setPlaceholder(readPlaceholder(child));
		}

		textBuilder.setProperties(readLine(props));
		textBuilder.setLineSpacing(readBodyProperties(props));
		textBuilder.setEffects(readTransform(props, child));
		// A preset is used for every non-zero type except 100 without adjust values; type 0, and
		// type 100 without adjust values, get the custom path, which the check at the top
		// guarantees has vertices and segments. A null custom path leaves the geometry unset.
		if (shapeType != 0 && (100 != shapeType || hasAdjustValues(props))) {
			// preset geometry
			String geoName = EnumConverter.toGeometryName(child.getShapeName());
			Map<String, Double> avLst = readAdjustValues(props, geoName);
			if (null != avLst && avLst.size() > 0) {
				textBuilder.setTransform(new PresetShapeProvider(new MappedStringValue(geoName, avLst)));
			} else {
				textBuilder.setTransform(new PresetShapeProvider(new MappedStringValue(geoName)));
			}
		} else {
			// custom geometry
			GuideShape helper = createCustomGeometry(child);
			if (null != helper) {
				textBuilder.setTransform(new ShapeAdapter(helper));
			}
		}

		InteractionContainer interaction = null;
		if (child.getTextbox() != null) {
			interaction = child.getInteraction();
			if (interaction != null) {
				GeometryRegistry ids = createShapeStyle(child, interaction);
				if (null != ids) {
					textBuilder.setBulletStyle(ids);
				}
			}
		}
		// The shape is built before its text is written, because the writer works on the built
		// shape's stores.
		builder = (TextStore) textBuilder.build(context);
		if (interaction != null) {
			// hyper link
			ClientData shapeExt = child.getClientData();
			// A link target needs client data. With an interaction settings atom, its value
			// indexes textStyleTable together with the id slideIdForPersistId returns for slideId,
			// and the lookup is skipped while the table is null; without the atom the client
			// data's own action target is used. A found target reaches the writer before
			// writeText.
			if (shapeExt != null) {
				InteractionSettingsAtom atom = interaction.getSettings();
				if (atom != null) {
					if (textStyleTable != null) {
						int linkIndex = atom.getValue();
						location = textStyleTable.findTarget(linkIndex, slideIdForPersistId(slideId));
					}
				} else {
					location = shapeExt.getActionTarget();
				}
				if (location != null) {
					textLayoutWriter.setBulletStyles(location);
				}
			}
			textLayoutWriter.setParaProps(builder.getParagraphStore());
			textLayoutWriter.setCharProps(builder.getSpanStore());
			textLayoutWriter.setTextStyleSet(builder.getReader());
			textLayoutWriter.writeText(interaction, flaged);
		}

		return builder;
	}

	/**
	 * convert an adjust value of the binary format for the given preset geometry
	 * 
	 * @param angle
	 *            raw adjust value
	 * @param geoName
	 *            preset geometry name
	 * @return converted adjust value
	 */
	private double convertAdjustValue(double angle, String geoName) {
		// A raw 0 becomes 1e-08 for every name and skips the formulas. Other values go through a
		// linear formula chosen by geometry name, and names not listed pass through unchanged.
		// Example: Parallelogram 5400 becomes 6.1466 × 5400 + 0.3808 ≈ 33191.93.
		if (angle == 0.0) {
			angle = 1e-08;
		} else {
			if ("Star4".equals(geoName) || "Star8".equals(geoName) || "Star16".equals(geoName) || "Star24".equals(geoName)
					|| "Star32".equals(geoName)) {
				// Example for the star names: 5400 becomes 49999.68 − 4.6295 × 5400 ≈ 25000.21, so
				// larger raw values give smaller results.
				angle = 49999.68346595933 - 4.629531388152078 * angle;
			} else if ("Parallelogram".equals(geoName)) {
				angle = 6.146583750605718 * angle + 0.38079470199591015;
			} else if ("Trapezoid".equals(geoName)) {
				angle = 9.965583173996176 * angle + -0.6271510516235139;
			} else if ("RoundRect".equals(geoName)) {
				angle = 4.629621229303697 * angle + -0.4282150147446373;
			} else if ("Octagon".equals(geoName) || "Hexagon".equals(geoName) || "Plus".equals(geoName) || "Can".equals(geoName)
					|| "Cube".equals(geoName) || "Bevel".equals(geoName) || "Donut".equals(geoName) || "NoSmoking".equals(geoName)
					|| "Triangle".equals(geoName) || "Sun".equals(geoName) || "Moon".equals(geoName) || "BentConnector3".equals(geoName)
					|| "CurvedConnector3".equals(geoName) || "Plaque".equals(geoName)) {
				// Example for this group: 5400 becomes 4.6297 × 5400 − 0.6526 ≈ 24999.94.
				angle = 4.629738899542706 * angle + -0.6526036288560135;
			} else if ("FoldedCorner".equals(geoName)) {
				angle = -4.629606099110546 * angle + 99999.7458703939;
			} else if ("SmileyFace".equals(geoName)) {
				angle = 4.631304347826087 * angle + -76486.69217391305;
			} else if ("BracketPair".equals(geoName) || "BracePair".equals(geoName) || "LeftBrace".equals(geoName)
					|| "RightBrace".equals(geoName) || "VerticalScroll".equals(geoName) || "HorizontalScroll".equals(geoName)) {
				angle = 4.629601963504428 * angle + 0.29879415217146743;
			} else if ("LeftBracket".equals(geoName) || "RightBracket".equals(geoName)) {
				angle = 11.365243004418263 * angle + 0.43888070691900793;
			} else if ("WedgeRectCallout".equals(geoName) || "WedgeRoundRectCallout".equals(geoName)
					|| "WedgeEllipseCallout".equals(geoName) || "CloudCallout".equals(geoName)) {
				angle = 4.629697372796808 * angle + -50000.44812105088;
			}
		}
		return angle;
	}

	/**
	 * read the adjust values of a preset geometry
	 * 
	 * @param props
	 *            shape options
	 * @param name
	 *            preset geometry name
	 * @return adjust values, or null for geometries whose values are not converted
	 */
	private Map<String, Double> readAdjustValues(HorizontalBarBlock props, String name) {
		// Arrow, callout, arc, ribbon and wave names return null before any option is read, so
		// those presets never receive adjust values from this method.
		if ("RightArrow".equals(name) || "LeftArrow".equals(name) || "UpArrow".equals(name) || "DownArrow".equals(name)
				|| "LeftRightArrow".equals(name) || "UpDownArrow".equals(name) || "QuadArrow".equals(name)
				|| "LeftRightUpArrow".equals(name) || "BentArrow".equals(name) || "UturnArrow".equals(name)
				|| "LeftUpArrow".equals(name) || "BentUpArrow".equals(name) || "CurvedRightArrow".equals(name)
				|| "CurvedLeftArrow".equals(name) || "CurvedUpArrow".equals(name) || "CurvedDownArrow".equals(name)
				|| "StripedRightArrow".equals(name) || "NotchedRightArrow".equals(name) || "HomePlate".equals(name)
				|| "Chevron".equals(name) || "RightArrowCallout".equals(name) || "LeftArrowCallout".equals(name)
				|| "UpArrowCallout".equals(name) || "DownArrowCallout".equals(name) || "LeftRightArrowCallout".equals(name)
				|| "UpDownArrowCallout".equals(name) || "QuadArrowCallout".equals(name) || "CircularArrow".equals(name)
				|| "Arc".equals(name) || "BlockArc".equals(name) || "Ribbon2".equals(name) || "Ribbon".equals(name)
				|| "EllipseRibbon2".equals(name) || "EllipseRibbon".equals(name) || "Wave".equals(name)
				|| "DoubleWave".equals(name) || "BorderCallout1".equals(name) || "BorderCallout2".equals(name)
				|| "BorderCallout3".equals(name) || "AccentCallout1".equals(name) || "AccentCallout2".equals(name)
				|| "AccentCallout3".equals(name) || "Callout1".equals(name) || "Callout2".equals(name)
				|| "Callout3".equals(name) || "AccentBorderCallout1".equals(name) || "AccentBorderCallout2".equals(name)
				|| "AccentBorderCallout3".equals(name)) {
			return null;
		}
		if (props == null) {
			return null;
		}
		ChartSeriesValue opt = props.getProperty(327);
		ChartSeriesValue opt2 = props.getProperty(328);
		ChartSeriesValue opt3 = props.getProperty(329);
		ChartSeriesValue opt4 = props.getProperty(330);
		ChartSeriesValue opt5 = props.getProperty(331);
		ChartSeriesValue opt6 = props.getProperty(332);
		ChartSeriesValue opt7 = props.getProperty(333);
		ChartSeriesValue opt8 = props.getProperty(334);
		ChartSeriesValue opt9 = props.getProperty(335);
		ChartSeriesValue opt10 = props.getProperty(336);
		Map<String, Double> avLst = new HashMap<String, Double>();
		// Options 327 to 336 map to adj1 to adj10 when 327 and 328 both exist, and each later one
		// is added only if present, so gaps such as adj4 without adj3 can occur. With only 327 the
		// key is adj1 for the two connector names and adj otherwise; with only 328 it is adj2;
		// with neither, later options are ignored. Example: RoundRect with only 327 = 3600 gives
		// adj ≈ 16666.21.
		if (null != opt) {
			if (null != opt2) {
				avLst.put("adj1", new Double(convertAdjustValue(opt.getValue(), name)));
				avLst.put("adj2", new Double(convertAdjustValue(opt2.getValue(), name)));
				if (null != opt3)
					avLst.put("adj3", new Double(convertAdjustValue(opt3.getValue(), name)));
				if (null != opt4)
					avLst.put("adj4", new Double(convertAdjustValue(opt4.getValue(), name)));
				if (null != opt5)
					avLst.put("adj5", new Double(convertAdjustValue(opt5.getValue(), name)));
				if (null != opt6)
					avLst.put("adj6", new Double(convertAdjustValue(opt6.getValue(), name)));
				if (null != opt7)
					avLst.put("adj7", new Double(convertAdjustValue(opt7.getValue(), name)));
				if (null != opt8)
					avLst.put("adj8", new Double(convertAdjustValue(opt8.getValue(), name)));
				if (null != opt9)
					avLst.put("adj9", new Double(convertAdjustValue(opt9.getValue(), name)));
				if (null != opt10)
					avLst.put("adj10", new Double(convertAdjustValue(opt10.getValue(), name)));
			} else {
				if ("BentConnector3".equals(name) || "CurvedConnector3".equals(name)) {
					avLst.put("adj1", new Double(convertAdjustValue(opt.getValue(), name)));
				} else {
					avLst.put("adj", new Double(convertAdjustValue(opt.getValue(), name)));
				}
			}
		} else if (null != opt2) {
			avLst.put("adj2", new Double(convertAdjustValue(opt2.getValue(), name)));
		}

		return avLst;
	}

	/**
	 * check if the shape has any adjust value
	 * 
	 * @param props
	 *            shape options
	 * @return true if an adjust value is set
	 */
	private boolean hasAdjustValues(HorizontalBarBlock props) {
		// props must be non-null; createTextShape calls this only after handling the no-options
		// case. Any of the ten options counts here, so a lone 329 returns true while
		// readAdjustValues then returns an empty map.
		ChartSeriesValue opt = props.getProperty(327);
		ChartSeriesValue opt2 = props.getProperty(328);
		ChartSeriesValue opt3 = props.getProperty(329);
		ChartSeriesValue opt4 = props.getProperty(330);
		ChartSeriesValue opt5 = props.getProperty(331);
		ChartSeriesValue opt6 = props.getProperty(332);
		ChartSeriesValue opt7 = props.getProperty(333);
		ChartSeriesValue opt8 = props.getProperty(334);
		ChartSeriesValue opt9 = props.getProperty(335);
		ChartSeriesValue opt10 = props.getProperty(336);

		return (opt != null || opt2 != null || opt3 != null || opt4 != null || opt5 != null || opt6 != null || opt7 != null
				|| opt8 != null || opt9 != null || opt10 != null);
	}

	/**
	 * build the custom geometry from the vertices and segment info of the shape
	 * 
	 * @param child
	 *            shape container
	 * @return custom geometry, or null when vertices or segments are missing
	 */
	private GuideShape createCustomGeometry(EscherContainer child) {
		// Returns null without options, vertices or segment info. The first short of each array is
		// taken as the number of vertices and of segment records.
		HorizontalBarBlock props = child.getOptions();
		if (null == props) {
			return null;
		}
		byte[] vert = props.getVertices();
		byte[] seg = props.getSegmentInfo();
		if (null == vert || null == seg) {
			return null;
		}
		GuideShape.Builder builder = new GuideShape.Builder();
		short pieces = LittleEndian.getShort(vert, 0);
		short infos = LittleEndian.getShort(seg, 0);
		builder.startPath();
		builder.setPathType(Path2.FillMode.Norm);
		builder.setStroke(true);
		ChartSeriesValue opt2 = props.getProperty(320);
		ChartSeriesValue opt3 = props.getProperty(321);
		ChartSeriesValue opt4 = props.getProperty(322);
		ChartSeriesValue opt5 = props.getProperty(323);
		// The path box comes from options 320 to 323 as left, top, right and bottom, giving width
		// right − left and height bottom − top. Only when both are 0 or less does it become 21600
		// by 21600. Example: right 1000 and bottom 500 with no left or top give 1000 by 500.
		double left = opt2 == null ? 0 : opt2.getValue();
		double top = opt3 == null ? 0 : opt3.getValue();
		double right = opt4 == null ? 0 : opt4.getValue();
		int bottom = opt5 == null ? 0 : opt5.getValue();
		double width = right - left;
		double height = bottom - top;
		if (width <= 0.0 && height <= 0.0) {
			width = 21600.0;
			height = 21600.0;
		}
		builder.setX(width);
		builder.setY(height);
		// size of one vertex in bytes
		int paraCount = PathParser.readRecordCount(vert);
		// paraCount picks the decoding: 8 reads each vertex as two little-endian ints and 4 as two
		// shorts; any other size adds no point for that segment while j still advances. j counts
		// the vertices used so far.
		int j = 0;
		// i walks the segment records and j the vertices, and the loop ends when either runs out.
		// Several branches read ahead and advance i themselves, so one pass can consume two or
		// three segment records.
		for (int i = 0; i < infos && j < pieces; i++) {
			byte[] point = PathParser.readRecord(i, seg);
			// A move segment, like a plain line segment, consumes exactly one vertex.
			if (Arrays.equals(point, PathParser.MOVE_TO)) {
				byte[] pt = PathParser.readRecord(j++, vert);
				if (8 == paraCount) {
					int px1 = LittleEndian.getInt(pt, 0);
					int py1 = LittleEndian.getInt(pt, 4);
					builder.addMoveTo(new ConstantExpression(px1), new ConstantExpression(py1));
				} else if (4 == paraCount) {
					short px1 = LittleEndian.getShort(pt, 0);
					short py1 = LittleEndian.getShort(pt, 2);
					builder.addMoveTo(new ConstantExpression(px1), new ConstantExpression(py1));
				}
			} else if (Arrays.equals(point, PathParser.LINE_ARG)) {
				byte[] pt = PathParser.readRecord(j++, vert);
				if (8 == paraCount) {
					int px1 = LittleEndian.getInt(pt, 0);
					int py1 = LittleEndian.getInt(pt, 4);
					builder.addLineTo(new ConstantExpression(px1), new ConstantExpression(py1));
				} else if (4 == paraCount) {
					short px1 = LittleEndian.getShort(pt, 0);
					short py1 = LittleEndian.getShort(pt, 2);
					builder.addLineTo(new ConstantExpression(px1), new ConstantExpression(py1));
				}
			} else if (Arrays.equals(point, PathParser.QUAD_TO)) {
				// Two vertices are consumed and passed to addCubicTo as its two points.
				byte[] pt1 = PathParser.readRecord(j++, vert);
				byte[] pt2 = PathParser.readRecord(j++, vert);
				if (8 == paraCount) {
					int px1 = LittleEndian.getInt(pt1, 0);
					int py1 = LittleEndian.getInt(pt1, 4);
					int px2 = LittleEndian.getInt(pt2, 0);
					int py2 = LittleEndian.getInt(pt2, 4);
					builder.addCubicTo(new ConstantExpression(px1), new ConstantExpression(py1), new ConstantExpression(px2),
							new ConstantExpression(py2));
				} else if (4 == paraCount) {
					short px1 = LittleEndian.getShort(pt1, 0);
					short py1 = LittleEndian.getShort(pt1, 2);
					short px2 = LittleEndian.getShort(pt2, 0);
					short py2 = LittleEndian.getShort(pt2, 2);
					builder.addCubicTo(new ConstantExpression(px1), new ConstantExpression(py1), new ConstantExpression(px2),
							new ConstantExpression(py2));
				}
			} else if (Arrays.equals(point, PathParser.CUBIC_TO_ALT2)
					|| Arrays.equals(point, PathParser.CUBIC_PREFIX)) {
				// The record after the marker is read as pt. If the record after that is
				// CUBIC_TO_ALT2, both are consumed and pt[0] is a repeat count, each repeat taking
				// three vertices as one cubic Bezier, so a count of 2 uses six vertices. Otherwise
				// a single cubic with three vertices is added.
				i++;
				byte[] pt = PathParser.readRecord(i, seg);
				if (Arrays.equals(PathParser.readRecord(i + 1, seg), PathParser.CUBIC_TO_ALT2)) {
					i++;
					byte num = pt[0];
					for (int m = 0; m != num; m++) {
						byte[] pt1 = PathParser.readRecord(j++, vert);
						byte[] pt2 = PathParser.readRecord(j++, vert);
						byte[] pt3 = PathParser.readRecord(j++, vert);
						if (8 == paraCount) {
							int px1 = LittleEndian.getInt(pt1, 0);
							int py1 = LittleEndian.getInt(pt1, 4);
							int px2 = LittleEndian.getInt(pt2, 0);
							int py2 = LittleEndian.getInt(pt2, 4);
							int px3 = LittleEndian.getInt(pt3, 0);
							int py3 = LittleEndian.getInt(pt3, 4);
							builder.addCubicBezierTo(new ConstantExpression(px1), new ConstantExpression(py1), new ConstantExpression(px2),
									new ConstantExpression(py2), new ConstantExpression(px3), new ConstantExpression(py3));
						} else if (4 == paraCount) {
							short px1 = LittleEndian.getShort(pt1, 0);
							short py1 = LittleEndian.getShort(pt1, 2);
							short px2 = LittleEndian.getShort(pt2, 0);
							short py2 = LittleEndian.getShort(pt2, 2);
							short px3 = LittleEndian.getShort(pt3, 0);
							short py3 = LittleEndian.getShort(pt3, 2);
							builder.addCubicBezierTo(new ConstantExpression(px1), new ConstantExpression(py1), new ConstantExpression(px2),
									new ConstantExpression(py2), new ConstantExpression(px3), new ConstantExpression(py3));
						}
					}
				} else {
					byte[] pt1 = PathParser.readRecord(j++, vert);
					byte[] pt2 = PathParser.readRecord(j++, vert);
					byte[] pt3 = PathParser.readRecord(j++, vert);
					if (8 == paraCount) {
						int px1 = LittleEndian.getInt(pt1, 0);
						int py1 = LittleEndian.getInt(pt1, 4);
						int px2 = LittleEndian.getInt(pt2, 0);
						int py2 = LittleEndian.getInt(pt2, 4);
						int px3 = LittleEndian.getInt(pt3, 0);
						int py3 = LittleEndian.getInt(pt3, 4);
						builder.addCubicBezierTo(new ConstantExpression(px1), new ConstantExpression(py1), new ConstantExpression(px2),
								new ConstantExpression(py2), new ConstantExpression(px3), new ConstantExpression(py3));
					} else if (4 == paraCount) {
						short px1 = LittleEndian.getShort(pt1, 0);
						short py1 = LittleEndian.getShort(pt1, 2);
						short px2 = LittleEndian.getShort(pt2, 0);
						short py2 = LittleEndian.getShort(pt2, 2);
						short px3 = LittleEndian.getShort(pt3, 0);
						short py3 = LittleEndian.getShort(pt3, 2);
						builder.addCubicBezierTo(new ConstantExpression(px1), new ConstantExpression(py1), new ConstantExpression(px2),
								new ConstantExpression(py2), new ConstantExpression(px3), new ConstantExpression(py3));
					}
				}
			} else if (Arrays.equals(point, PathParser.CUBIC_TO)) {
				// A plain cubic segment consumes three vertices: two control points and the end
				// point.
				byte[] pt1 = PathParser.readRecord(j++, vert);
				byte[] pt2 = PathParser.readRecord(j++, vert);
				byte[] pt3 = PathParser.readRecord(j++, vert);
				if (8 == paraCount) {
					int px1 = LittleEndian.getInt(pt1, 0);
					int py1 = LittleEndian.getInt(pt1, 4);
					int px2 = LittleEndian.getInt(pt2, 0);
					int py2 = LittleEndian.getInt(pt2, 4);
					int px3 = LittleEndian.getInt(pt3, 0);
					int py3 = LittleEndian.getInt(pt3, 4);
					builder.addCubicBezierTo(new ConstantExpression(px1), new ConstantExpression(py1), new ConstantExpression(px2),
							new ConstantExpression(py2), new ConstantExpression(px3), new ConstantExpression(py3));
				} else if (4 == paraCount) {
					short px1 = LittleEndian.getShort(pt1, 0);
					short py1 = LittleEndian.getShort(pt1, 2);
					short px2 = LittleEndian.getShort(pt2, 0);
					short py2 = LittleEndian.getShort(pt2, 2);
					short px3 = LittleEndian.getShort(pt3, 0);
					short py3 = LittleEndian.getShort(pt3, 2);
					builder.addCubicBezierTo(new ConstantExpression(px1), new ConstantExpression(py1), new ConstantExpression(px2),
							new ConstantExpression(py2), new ConstantExpression(px3), new ConstantExpression(py3));
				}

			} else if (Arrays.equals(point, PathParser.CUBIC_TO_ALT)) {
				// The next record is consumed. If it is CUBIC_TO, one cubic with three vertices
				// follows; if instead the record after it is CUBIC_TO_ALT, that one is consumed
				// too and pt[0] repeats the three-vertex cubic. Any other pair adds nothing.
				i++;
				byte[] pt = PathParser.readRecord(i, seg);
				if (Arrays.equals(pt, PathParser.CUBIC_TO)) {
					byte[] pt1 = PathParser.readRecord(j++, vert);
					byte[] pt3 = PathParser.readRecord(j++, vert);
					byte[] pt4 = PathParser.readRecord(j++, vert);
					if (8 == paraCount) {
						int px0 = LittleEndian.getInt(pt1, 0);
						int py0 = LittleEndian.getInt(pt1, 4);
						int px1 = LittleEndian.getInt(pt3, 0);
						int py1 = LittleEndian.getInt(pt3, 4);
						int px2 = LittleEndian.getInt(pt4, 0);
						int py2 = LittleEndian.getInt(pt4, 4);
						builder.addCubicBezierTo(new ConstantExpression(px0), new ConstantExpression(py0), new ConstantExpression(px1),
								new ConstantExpression(py1), new ConstantExpression(px2), new ConstantExpression(py2));
					} else if (4 == paraCount) {
						short px0 = LittleEndian.getShort(pt1, 0);
						short py0 = LittleEndian.getShort(pt1, 2);
						short px1 = LittleEndian.getShort(pt3, 0);
						short py1 = LittleEndian.getShort(pt3, 2);
						short px2 = LittleEndian.getShort(pt4, 0);
						short py2 = LittleEndian.getShort(pt4, 2);
						builder.addCubicBezierTo(new ConstantExpression(px0), new ConstantExpression(py0), new ConstantExpression(px1),
								new ConstantExpression(py1), new ConstantExpression(px2), new ConstantExpression(py2));
					}
				} else if (Arrays.equals(PathParser.readRecord(i + 1, seg), PathParser.CUBIC_TO_ALT)) {
					i++;
					byte num = pt[0];
					for (int m = 0; m != num; m++) {
						byte[] pt1 = PathParser.readRecord(j++, vert);
						byte[] pt3 = PathParser.readRecord(j++, vert);
						byte[] pt4 = PathParser.readRecord(j++, vert);
						if (8 == paraCount) {
							int px0 = LittleEndian.getInt(pt1, 0);
							int py0 = LittleEndian.getInt(pt1, 4);
							int px1 = LittleEndian.getInt(pt3, 0);
							int py1 = LittleEndian.getInt(pt3, 4);
							int px2 = LittleEndian.getInt(pt4, 0);
							int py2 = LittleEndian.getInt(pt4, 4);
							builder.addCubicBezierTo(new ConstantExpression(px0), new ConstantExpression(py0), new ConstantExpression(px1),
									new ConstantExpression(py1), new ConstantExpression(px2), new ConstantExpression(py2));
						} else if (4 == paraCount) {
							short px0 = LittleEndian.getShort(pt1, 0);
							short py0 = LittleEndian.getShort(pt1, 2);
							short px1 = LittleEndian.getShort(pt3, 0);
							short py1 = LittleEndian.getShort(pt3, 2);
							short px2 = LittleEndian.getShort(pt4, 0);
							short py2 = LittleEndian.getShort(pt4, 2);
							builder.addCubicBezierTo(new ConstantExpression(px0), new ConstantExpression(py0), new ConstantExpression(px1),
									new ConstantExpression(py1), new ConstantExpression(px2), new ConstantExpression(py2));
						}
					}
				}
			} else if (Arrays.equals(point, PathParser.LINE_TO)) {
				// The next record decides: LINE_ARG draws one line if a vertex remains, CLOSE
				// closes the path, and a record whose second byte is 0 draws as many lines as its
				// first byte. Example: first byte 3 with second byte 0 draws three lines from the
				// next three vertices.
				i++;
				byte[] pt0 = PathParser.readRecord(i, seg);
				if (Arrays.equals(pt0, PathParser.LINE_ARG)) {
					if (j + 1 <= pieces) {
						byte[] pt = PathParser.readRecord(j++, vert);
						if (8 == paraCount) {
							int px = LittleEndian.getInt(pt, 0);
							int py = LittleEndian.getInt(pt, 4);
							builder.addLineTo(new ConstantExpression(px), new ConstantExpression(py));
						} else if (4 == paraCount) {
							short px = LittleEndian.getShort(pt, 0);
							short py = LittleEndian.getShort(pt, 2);
							builder.addLineTo(new ConstantExpression(px), new ConstantExpression(py));
						}
					}
				} else if (Arrays.equals(pt0, PathParser.CLOSE)) {
					builder.addClose();
				} else if (pt0[1] == 0) {
					byte num = pt0[0];
					for (int m = 0; m != num; m++) {
						byte[] pt = PathParser.readRecord(j++, vert);
						if (8 == paraCount) {
							int px = LittleEndian.getInt(pt, 0);
							int py = LittleEndian.getInt(pt, 4);
							builder.addLineTo(new ConstantExpression(px), new ConstantExpression(py));
						} else if (4 == paraCount) {
							short px = LittleEndian.getShort(pt, 0);
							short py = LittleEndian.getShort(pt, 2);
							builder.addLineTo(new ConstantExpression(px), new ConstantExpression(py));
						}
					}
				}
			} else if (Arrays.equals(point, PathParser.NEW_PATH)) {
				// end of path, nothing to draw
			}
			// all vertices used: close the path if the next segment asks for it
			if (i < infos && j == pieces) {
				// Once every vertex is used, the next segment record is consumed and the path
				// closes if it is CLOSE; the loop then stops because j has reached pieces.
				i++;
				if (Arrays.equals(PathParser.readRecord(i, seg), PathParser.CLOSE)) {
					builder.addClose();
				}
			}
		}
		return builder.build();
	}

	/**
	 * Return true if the shape is a placeholder, ignoring date, footer and slide number placeholders on slides
	 * 
	 * @param shape
	 *            shape container
	 * @return true if the shape is a placeholder
	 */
	private boolean isPlaceholder(EscherContainer shape) {
		// A shape counts only if its client data holds a placeholder atom. On slides the date,
		// footer and slide-number types are left out, so those shapes get no placeholder
		// properties and writeText sees false; in every other container kind all placeholder types
		// count.
		boolean ph = false;
		if (shape.getClientData() != null && shape.getClientData().getPlaceholderAtom() != null) {
			ShapeFlagsAtom shapeFlag = shape.getClientData().getPlaceholderAtom();
			if (shapeFlag != null) {
				PlaceholderEnums.PlaceholderType psk = EnumConverter.toPlaceholderType(shapeFlag.getPlaceholderType());
				if (ContainerKind.Slide != containerKind || (PlaceholderEnums.PlaceholderType.DateTime != psk
						&& PlaceholderEnums.PlaceholderType.Footer != psk
						&& PlaceholderEnums.PlaceholderType.SlideNumber != psk)) {
					ph = true;
				}
			}
		}
		return ph;
	}

	/**
	 * whether a shape of the group is a placeholder of the given kind
	 * 
	 * @param group
	 *            group container
	 * @param kind
	 *            placeholder kind
	 * @return true if one of the group's shapes is such a placeholder
	 */
	private boolean hasPlaceholder(EscherContainer group, PlaceholderEnums.PlaceholderType kind) {
		// Only the direct children of the given container are inspected: shapes inside nested
		// groups are not found, and children that are not containers are skipped.
		Iterator<PropertySet> children = group.childIterator();
		while (children.hasNext()) {
			PropertySet child = children.next();
			if (child instanceof EscherContainer) {
				EscherContainer shape = (EscherContainer) child;
				if (shape.getClientData() != null && shape.getClientData().getPlaceholderAtom() != null
						&& kind == EnumConverter.toPlaceholderType(shape.getClientData().getPlaceholderAtom().getPlaceholderType())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * create the style of a placeholder shape from the master text styles
	 * 
	 * @param shape
	 *            shape container
	 * @param record
	 *            text container of the shape
	 * @return shape style, or null when no matching style is found
	 */
	private GeometryRegistry createShapeStyle(EscherContainer shape, InteractionContainer record) {
		// Returns null for shapes without a placeholder atom, when no master text styles are
		// loaded, or when no style's type equals the text type found below.
		GeometryRegistry ids = null;
		if (shape.getClientData() != null && shape.getClientData().getPlaceholderAtom() != null) {
			// The text type starts at -1. With a settings atom, its value indexes the slide's text
			// entries from slidePersists, and an index at or past their count keeps -1; without
			// the atom the text type record supplies it.
			int index = -1;
			InteractionSettingsAtom atom = record.getSettings();
			if (atom != null) {
				int actionIndex = atom.getValue();
				if (slidePersists != null) {
					SlideListContainer.TextEntry[] series = slidePersists.getTextEntries(slideId);
					if (actionIndex < series.length) {
						IntValueRecord ph = series[actionIndex].getPlaceholderType();
						if (ph != null) {
							index = ph.getValue();
						}
					}
				}
			} else if (record.getTextTypeRecord() != null) {
				index = record.getTextTypeRecord().getValue();
			}
			if (masterTextStyles != null && masterTextStyles.length > 0) {
				PlaceholderRecord iFillStyle = null;
				PlaceholderRecord iBorderStyle = null;
				boolean lineStyle = false;
				boolean fillStyle = false;
				// Locate the styles of type 0 and 1
				for (int i = 0; i != masterTextStyles.length; i++) {
					// Type 0 and type 1 styles are collected in one pass that stops once both are
					// found; if one type appears twice before that point, the later record wins.
					if (masterTextStyles[i].getPlaceholderType() == 0) {
						iFillStyle = masterTextStyles[i];
						lineStyle = true;
					} else if (1 == masterTextStyles[i].getPlaceholderType()) {
						iBorderStyle = masterTextStyles[i];
						fillStyle = true;
					}
					if (lineStyle && fillStyle) {
						break;
					}
				}

				PlaceholderRecord iEffectStyle = null;
				// The first type 4 style becomes the effect style, falling back to
				// documentDefaultStyle, which loadContainers keeps only when its own type is 4.
				for (int i = 0; i != masterTextStyles.length; i++) {
					if (4 == masterTextStyles[i].getPlaceholderType()) {
						iEffectStyle = masterTextStyles[i];
						break;
					}
				}
				if (iEffectStyle == null) {
					iEffectStyle = documentDefaultStyle;
				}

				// The first style whose type equals the text type is passed, with the three
				// others, to a new ShapeStyleBuilder that uses the current blipCache and
				// colorScheme.
				for (int i = 0; i != masterTextStyles.length; i++) {
					if (masterTextStyles[i].getPlaceholderType() == index) {
						PlaceholderRecord iRelationStyle = masterTextStyles[i];
						ShapeStyleBuilder styleBuilder = new ShapeStyleBuilder(blipCache, colorScheme);
						return styleBuilder.buildProperties(index, iRelationStyle, iFillStyle, iBorderStyle, iEffectStyle);
					}
				}
				return ids;
			}
		}
		return ids;
	}

	/**
	 * create path gradient for shape
	 * 
	 * @param shape
	 *            shape container
	 * @param kind
	 *            shape kind of the path
	 * @param fillType
	 *            fill type of the shape
	 * @return path gradient
	 */
	private PropertyValue2.PathGradient createPathGradient(EscherContainer shape, ShapeKind kind, int fillType) {
		// props must be non-null, and option 407, when present, must be a ComplexProperty, because
		// it is cast without a check.
		HorizontalBarBlock props = shape.getOptions();
		PropertyValue2.PathGradient.PathGradientBuilder builder = new PropertyValue2.PathGradient.PathGradientBuilder();
		ComplexProperty opt = (ComplexProperty) props.getProperty(407);
		int[] alphas = null;
		float[] position;
		int[] colors;
		int count;
		// Option 407 lists the stops: each element holds a color int at byte 0 and a position int
		// at byte 4 divided by 65536, so 0x8000 is 0.5 and 0x10000 is 1.0. Per-stop alphas are
		// read only for exactly two stops, from options 386 and 388.
		if (opt != null && !opt.isEmpty()) {
			count = Math.max(opt.getCount(), 0);
			colors = new int[count];
			position = new float[count];
			if (2 == count) {
				for (int i = 0; i != count; i++) {
					byte[] pt = opt.getElement(i);
					int clr = LittleEndian.getInt(pt, 0);
					float pos = LittleEndian.getInt(pt, 4) / 65536.0F;
					colors[i] = clr;
					position[i] = pos;
				}
				ChartSeriesValue clrOpt = props.getProperty(386);
				ChartSeriesValue altClrOpt = props.getProperty(388);
				alphas = new int[count];
				alphas[0] = readAlpha(clrOpt);
				alphas[1] = readAlpha(altClrOpt);
			} else {
				for (int i = 0; i != count; i++) {
					byte[] pt = opt.getElement(i);
					int clr = LittleEndian.getInt(pt, 0);
					float pos = LittleEndian.getInt(pt, 4) / 65536.0F;
					colors[i] = clr;
					position[i] = pos;
				}
			}
		} else {
			// Without a stop list there are two stops at 0 and 1, colored by option 385 (default
			// -16777216) and option 387 (default -1). When option 412 has bit 0x8, the second
			// color first goes through applyColorEffect with flags 0.
			ChartSeriesValue opt2 = props.getProperty(385);
			ChartSeriesValue opt3 = props.getProperty(387);
			ChartSeriesValue opt4 = props.getProperty(386);
			ChartSeriesValue opt5 = props.getProperty(388);
			colors = new int[2];
			position = new float[2];
			alphas = new int[2];
			colors[0] = opt2 == null ? -16777216 : opt2.getValue();
			ChartSeriesValue opt6 = props.getProperty(412);
			if (opt6 != null) {
				if ((opt6.getValue() & 0x00000008) != 0) {
					colors[1] = opt3 == null ? -1 : applyColorEffect(opt3.getValue(), 0, props);
				} else {
					colors[1] = opt3 == null ? -1 : opt3.getValue();
				}
			} else {
				colors[1] = opt3 == null ? -1 : opt3.getValue();
			}
			position[0] = 0.0F;
			position[1] = 1.0F;
			alphas[0] = readAlpha(opt4);
			alphas[1] = readAlpha(opt5);
			count = 2;
		}
		PropertyValue2.PathGradient prev;
		// An empty stop list gives count 0 and a null result.
		if (count > 0) {
			ChartSeriesValue opt7 = props.getProperty(396);
			// Option 396 value 100 keeps the stops in list order, and any other value adds no
			// stops. Without 396 the colors are added in reverse against unchanged positions, and
			// for two stops the alphas swap with them. Positions are multiplied by 100000, so 0.25
			// becomes 25000.
			if (null != opt7) {
				if (100 == opt7.getValue()) {
					if (2 == count) {
						builder.addPosition((int) (position[0] * 1000.0F * 100.0F));
						builder.addPosition((int) (position[1] * 1000.0F * 100.0F));
						builder.addColor(Color2.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getPacked()));
						builder.addColor(Color2.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getPacked()));
					} else {
						for (int i = 0; i != count; i++) {
							builder.addPosition((int) (position[i] * 1000.0F * 100.0F));
							builder.addColor(Color2.fromRgb(resolveColor(colors[i], 255).getPacked()));
						}
					}
				}
			} else if (2 != count) {
				for (int i = 0; i != count; i++) {
					builder.addPosition((int) (position[i] * 1000.0F * 100.0F));
				}
				for (int i = count - 1; i >= 0; i--) {
					builder.addColor(Color2.fromRgb(resolveColor(colors[i], 255).getPacked()));
				}
			} else {
				builder.addPosition((int) (position[0] * 1000.0F * 100.0F));
				builder.addPosition((int) (position[1] * 1000.0F * 100.0F));
				builder.addColor(Color2.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getPacked()));
				builder.addColor(Color2.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getPacked()));
			}

			// focus rectangle of the path gradient
			ChartSeriesValue leftOpt = props.getProperty(397);
			// The focus rectangle depends on which of options 397 to 400 exist, not on their
			// values: none gives left and top 1 with right and bottom 0; left and right only give
			// left 0, top 1, right 0, bottom 1; top and bottom only give left 1, top 0, right 1,
			// bottom 0. Any other mix is all 0, except that with all four present fillType 6 gives
			// 0.5 on each side and fillType 5 gives right and bottom 1.
			ChartSeriesValue topOpt = props.getProperty(398);
			ChartSeriesValue rightOpt = props.getProperty(399);
			ChartSeriesValue bottomOpt = props.getProperty(400);

			float left;
			float top;
			float right;
			float bottom;

			if (leftOpt == null && topOpt == null && rightOpt == null && bottomOpt == null) {
				left = 1.0F;
				top = 1.0F;
				right = 0.0F;
				bottom = 0.0F;
			} else if (leftOpt != null && topOpt == null && rightOpt != null && bottomOpt == null) {
				top = 1.0F;
				right = 0.0F;
				bottom = 1.0F;
				left = 0.0F;
			} else if (leftOpt == null && topOpt != null && rightOpt == null && bottomOpt != null) {
				right = 1.0F;
				bottom = 0.0F;
				left = 1.0F;
				top = 0.0F;
			} else {
				left = 0.0F;
				top = 0.0F;
				right = 0.0F;
				bottom = 0.0F;
				if (leftOpt != null && topOpt != null && rightOpt != null && bottomOpt != null) {
					ChartSeriesValue flagOpt = props.getProperty(831);
					if (null != flagOpt && flagOpt.getValue() > 0) {
						if (6 == fillType) {
							left = top = right = bottom = 0.5F;
						} else if (5 == fillType) {
							right = bottom = 1.0F;
						}
					} else {
						if (6 == fillType) {
							left = top = right = bottom = 0.5F;
						} else if (5 == fillType) {
							right = bottom = 1.0F;
						}
					}
				}
			}

			// Each side is multiplied by 100000 and truncated, so 0.5 becomes 50000.
			builder.setFillBottom(FixedValue.of((int) (bottom * 1000.0F * 100.0F)));
			builder.setFillRight(FixedValue.of((int) (right * 1000.0F * 100.0F)));
			builder.setFillLeft(FixedValue.of((int) (left * 1000.0F * 100.0F)));
			builder.setFillTop(FixedValue.of((int) (top * 1000.0F * 100.0F)));
			builder.setPathType(EnumValue.of(kind));
			builder.setTileMode(EnumValue.of(GradientTileMode.Clamp));
			prev = builder.buildPath();
		} else {
			prev = null;
		}
		return prev;
	}

	/**
	 * create linear gradient for shape
	 * 
	 * @param shape
	 *            shape container
	 * @return linear gradient
	 */
	private PropertyValue2.LinearGradient2 createLinearGradient(EscherContainer shape) {
		// Stops and their defaults are read exactly as in createPathGradient; what differs is the
		// angle, the mirrored layouts for option 396 values 50 and -50, and the scale flag.
		HorizontalBarBlock props = shape.getOptions();
		PropertyValue2.LinearGradient2.LinearGradientBuilder builder = new PropertyValue2.LinearGradient2.LinearGradientBuilder();
		ComplexProperty opt = (ComplexProperty) props.getProperty(407);
		int[] alphas = null;
		float[] position;
		int[] colors;
		int count;
		if (opt != null && !opt.isEmpty()) {
			count = Math.max(opt.getCount(), 0);
			colors = new int[count];
			position = new float[count];
			if (2 == count) {
				for (int i = 0; i != count; i++) {
					byte[] pt = opt.getElement(i);
					int clr = LittleEndian.getInt(pt, 0);
					float pos = LittleEndian.getInt(pt, 4) / 65536.0F;
					colors[i] = clr;
					position[i] = pos;
				}
				ChartSeriesValue clrOpt = props.getProperty(386);
				ChartSeriesValue altClrOpt = props.getProperty(388);
				alphas = new int[count];
				alphas[0] = readAlpha(clrOpt);
				alphas[1] = readAlpha(altClrOpt);
			} else {
				for (int i = 0; i != count; i++) {
					byte[] pt = opt.getElement(i);
					int clr = LittleEndian.getInt(pt, 0);
					float pos = LittleEndian.getInt(pt, 4) / 65536.0F;
					colors[i] = clr;
					position[i] = pos;
				}
			}
		} else {
			ChartSeriesValue opt2 = props.getProperty(385);
			ChartSeriesValue opt3 = props.getProperty(387);
			ChartSeriesValue opt4 = props.getProperty(386);
			ChartSeriesValue opt5 = props.getProperty(388);
			colors = new int[2];
			position = new float[2];
			alphas = new int[2];
			colors[0] = opt2 == null ? -16777216 : opt2.getValue();
			ChartSeriesValue opt6 = props.getProperty(412);
			if (opt6 != null) {
				if ((opt6.getValue() & 0x00000008) != 0) {
					colors[1] = opt3 == null ? -1 : applyColorEffect(opt3.getValue(), 0, props);
				} else {
					colors[1] = opt3 == null ? -1 : opt3.getValue();
				}
			} else {
				colors[1] = opt3 == null ? -1 : opt3.getValue();
			}
			position[0] = 0.0F;
			position[1] = 1.0F;
			alphas[0] = readAlpha(opt4);
			alphas[1] = readAlpha(opt5);
			count = 2;
		}
		PropertyValue2.LinearGradient2 prev;
		if (count > 0) {
			// The angle from readGradientAngle chooses between mirrored layouts below and is
			// stored multiplied by 60000.
			int angle = readGradientAngle(props);
			ChartSeriesValue opt7 = props.getProperty(396);
			if (null != opt7) {
				int op = opt7.getValue();
				if (100 == op) {
					if (2 == count) {
						builder.addPosition((int) (position[0] * 1000.0F * 100.0F));
						builder.addPosition((int) (position[1] * 1000.0F * 100.0F));
						builder.addColor(Color2.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getPacked()));
						builder.addColor(Color2.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getPacked()));
					} else {
						for (int i = 0; i != count; i++) {
							builder.addPosition((int) (position[i] * 1000.0F * 100.0F));
							builder.addColor(Color2.fromRgb(resolveColor(colors[i], 255).getPacked()));
						}
					}
				} else if (50 == op) {
					// Value 50 mirrors the gradient around its middle. With two stops at 0 and 1
					// the positions become 0, 50000 and 100000, colored first, second, first at
					// angle 90 and second, first, second at other angles. With more stops each
					// position is halved for the first half and halved plus 0.5 for the second,
					// one half in list order and the other reversed.
					if (90 == angle) {
						if (2 != count) {
							for (int i = 0; i != count; i++) {
								builder.addPosition((int) (position[i] / 2.0F * 1000.0F * 100.0F));
								builder.addColor(Color2.fromRgb(resolveColor(colors[i], 255).getPacked()));
							}
							for (int i = 0; i != count; i++) {
								builder.addPosition((int) ((position[i] / 2.0F + 0.5) * 1000.0 * 100.0));
							}
							for (int i = count - 1; i >= 0; i--) {
								builder.addColor(Color2.fromRgb(resolveColor(colors[i], 255).getPacked()));
							}
						} else {
							builder.addPosition((int) (position[0] * 1000.0F * 100.0F));
							builder.addPosition((int) (position[1] / 2.0F * 1000.0F * 100.0F));
							builder.addPosition((int) (position[1] * 1000.0F * 100.0F));
							builder.addColor(Color2.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getPacked()));
							builder.addColor(Color2.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getPacked()));
							builder.addColor(Color2.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getPacked()));
						}
					} else if (2 != count) {
						for (int i = 0; i != count; i++) {
							builder.addPosition((int) (position[i] / 2.0F * 1000.0F * 100.0F));
						}
						for (int i = count - 1; i >= 0; i--) {
							builder.addColor(Color2.fromRgb(resolveColor(colors[i], 255).getPacked()));
						}
						for (int i = 0; i != count; i++) {
							builder.addPosition((int) ((position[i] / 2.0F + 0.5) * 1000.0 * 100.0));
							builder.addColor(Color2.fromRgb(resolveColor(colors[i], 255).getPacked()));
						}
					} else {
						builder.addPosition((int) (position[0] * 1000.0F * 100.0F));
						builder.addPosition((int) (position[1] / 2.0F * 1000.0F * 100.0F));
						builder.addPosition((int) (position[1] * 1000.0F * 100.0F));
						builder.addColor(Color2.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getPacked()));
						builder.addColor(Color2.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getPacked()));
						builder.addColor(Color2.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getPacked()));
					}
				} else if (-50 == op) {
					// -50 uses the same three or doubled positions as 50 with the color orders of
					// the two angle cases exchanged.
					if (90 == angle) {
						if (2 != count) {
							for (int i = 0; i != count; i++) {
								builder.addPosition((int) (position[i] / 2.0F * 1000.0F * 100.0F));
							}
							for (int i = count - 1; i >= 0; i--) {
								builder.addColor(Color2.fromRgb(resolveColor(colors[i], 255).getPacked()));
							}
							for (int i = 0; i != count; i++) {
								builder.addPosition((int) ((position[i] / 2.0F + 0.5) * 1000.0 * 100.0));
								builder.addColor(Color2.fromRgb(resolveColor(colors[i], 255).getPacked()));
							}
						} else {
							builder.addPosition((int) (position[0] * 1000.0F * 100.0F));
							builder.addPosition((int) (position[1] / 2.0F * 1000.0F * 100.0F));
							builder.addPosition((int) (position[1] * 1000.0F * 100.0F));
							builder.addColor(Color2.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getPacked()));
							builder.addColor(Color2.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getPacked()));
							builder.addColor(Color2.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getPacked()));
						}
					} else if (2 != count) {
						for (int i = 0; i != count; i++) {
							builder.addPosition((int) (position[i] / 2.0F * 1000.0F * 100.0F));
							builder.addColor(Color2.fromRgb(resolveColor(colors[i], 255).getPacked()));
						}
						for (int i = 0; i != count; i++) {
							builder.addPosition((int) ((position[i] / 2.0F + 0.5) * 1000.0 * 100.0));
						}
						for (int i = count - 1; i >= 0; i--) {
							builder.addColor(Color2.fromRgb(resolveColor(colors[i], 255).getPacked()));
						}
					} else {
						builder.addPosition((int) (position[0] * 1000.0F * 100.0F));
						builder.addPosition((int) (position[1] / 2.0F * 1000.0F * 100.0F));
						builder.addPosition((int) (position[1] * 1000.0F * 100.0F));
						builder.addColor(Color2.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getPacked()));
						builder.addColor(Color2.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getPacked()));
						builder.addColor(Color2.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getPacked()));
					}
				} else if (2 == count) {
					// Any other option 396 value adds the two stops in list order; with more than
					// two stops it adds none.
					builder.addPosition((int) (position[0] * 1000.0F * 100.0F));
					builder.addPosition((int) (position[1] * 1000.0F * 100.0F));
					builder.addColor(Color2.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getPacked()));
					builder.addColor(Color2.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getPacked()));
				}
			} else if (2 != count) {
				// Without option 396 the colors are added in reverse, as in createPathGradient,
				// and for two stops the alphas swap with them.
				for (int i = 0; i != count; i++) {
					builder.addPosition((int) (position[i] * 1000.0F * 100.0F));
				}
				for (int i = count - 1; i >= 0; i--) {
					builder.addColor(Color2.fromRgb(resolveColor(colors[i], 255).getPacked()));
				}
			} else {
				builder.addPosition((int) (position[0] * 1000.0F * 100.0F));
				builder.addPosition((int) (position[1] * 1000.0F * 100.0F));
				builder.addColor(Color2.fromRgbAlpha(alphas[1], resolveColor(colors[1], 255).getPacked()));
				builder.addColor(Color2.fromRgbAlpha(alphas[0], resolveColor(colors[0], 255).getPacked()));
			}

			builder.setAngleRef(new IntValue(60000 * angle));
			// The scale flag is read from the shape's tertiary options, not from props, and is
			// true only when option 447 there has both 0x00000020 and 0x00200000.
			TertiaryOptions propertySet = shape.getTertiaryOptions();
			ChartSeriesValue attrOpt;
			boolean isTraceAngle;
			if (propertySet != null && (attrOpt = propertySet.getProperty(447)) != null
					&& (attrOpt.getValue() & 0x00000020) != 0 && (attrOpt.getValue() & 0x00200000) != 0) {
				isTraceAngle = true;
			} else {
				isTraceAngle = false;
			}
			builder.setScaleRef(BooleanValue.valueOf(isTraceAngle));
			builder.setTileMode(EnumValue.of(GradientTileMode.Clamp));
			prev = builder.buildLinear();
		} else {
			prev = null;
		}
		return prev;
	}

	/**
	 * read the placeholder properties of a shape
	 * 
	 * @param shape
	 *            shape container
	 * @return placeholder properties, or null when the shape is no placeholder
	 */
	private GroupRegistry readPlaceholder(EscherContainer shape) {
		// Returns null without client data or placeholder atom, and for the date, footer and
		// slide-number types on slides, matching isPlaceholder. Otherwise it records the converted
		// type, the atom's position and the converted size.
		GroupRegistry prevUserActivity = null;
		ClientData shapeExt = shape.getClientData();
		if (shapeExt != null) {
			ShapeFlagsAtom shapeFlag = shapeExt.getPlaceholderAtom();
			if (shapeFlag != null) {
				GroupRegistry hover = new GroupRegistry();
				PlaceholderEnums.PlaceholderType psk = EnumConverter.toPlaceholderType(shapeFlag.getPlaceholderType());
				if (ContainerKind.Slide != containerKind || (PlaceholderEnums.PlaceholderType.DateTime != psk
						&& PlaceholderEnums.PlaceholderType.Footer != psk
						&& PlaceholderEnums.PlaceholderType.SlideNumber != psk)) {
					hover.setProperty(2101, EnumValue.of(psk));
					hover.setProperty(2103, IntValue2.of(shapeFlag.getPosition()));
					hover.setProperty(2104, EnumValue.of(EnumConverter.toPlaceholderSize(shapeFlag.getPlaceholderSize())));
					prevUserActivity = hover;
				}
			}
		}
		return prevUserActivity;
	}

	/**
	 * read the text body properties of the shape
	 * 
	 * @param props
	 *            shape options
	 * @return text body properties
	 */
	private ParagraphProperties readBodyProperties(HorizontalBarBlock props) {
		// Each entry has a default for an absent option, so the result always holds direction,
		// wrap, the four insets, 1914 and 1918; autofit is the one entry that can be left out.
		ParagraphProperties masterProps = new ParagraphProperties();
		ChartSeriesValue opt = props.getProperty(137);
		// text direction
		masterProps.setProperty(1905, EnumValue.of(opt == null ? TextBoxEnums.TextDirection.Horizontal
				: EnumConverter.toTextDirection(opt.getValue())));
		// Wrap text within textbox
		opt = props.getProperty(133);
		// Only option 133 value 2 turns wrapping off; any other value or an absent option keeps it
		// on.
		if (opt != null && 2 == opt.getValue()) {
			masterProps.setProperty(1906, BooleanValue.FALSE);
		} else {
			masterProps.setProperty(1906, BooleanValue.TRUE);
		}
		// Insets default to 91440 left and right and 45720 top and bottom; present values are used
		// raw.
		opt = props.getProperty(129);// left
		masterProps.setProperty(1907, Measure.of(2, opt == null ? 91440 : opt.getValue()));

		opt = props.getProperty(130);// top
		masterProps.setProperty(1908, Measure.of(2, opt == null ? 45720 : opt.getValue()));

		opt = props.getProperty(131);// right
		masterProps.setProperty(1909, Measure.of(2, opt == null ? 91440 : opt.getValue()));

		opt = props.getProperty(132);// bottom
		masterProps.setProperty(1910, Measure.of(2, opt == null ? 45720 : opt.getValue()));
		// Only the presence of option 192 is tested, not its content.
		ComplexProperty opt2 = (ComplexProperty) props.getProperty(192);
		if (opt2 != null) {
			masterProps.setProperty(1914, BooleanValue.TRUE);
		} else {
			masterProps.setProperty(1914, BooleanValue.FALSE);
		}
		opt = props.getProperty(189);
		if (opt != null && opt.getValue() > 0) {
			masterProps.setProperty(1918, BooleanValue.FALSE);
		} else {
			masterProps.setProperty(1918, BooleanValue.TRUE);
		}
		opt = props.getProperty(191);// text fit flags
		// Fit flags need bits 0x00040000 and 0x00020000 together; bit 0x00000002 then selects
		// ShapeFix and its absence NormalScaleFix, so 0x00060002 gives ShapeFix. A positive value
		// without both high bits leaves autofit unset, while an absent or non-positive option
		// gives NoFix.
		if (opt != null && opt.getValue() > 0) {
			int order = opt.getValue();
			if ((order & 0x00040000) != 0 && (order & 0x00020000) != 0 && (order & 0x00000002) != 0) {
				masterProps.setProperty(1919, EnumValue.of(TextBoxEnums.AutoFitMode.ShapeFix));
			} else if ((order & 0x00040000) != 0 && (order & 0x00020000) != 0 && (order & 0x00000002) == 0) {
				masterProps.setProperty(1919, EnumValue.of(TextBoxEnums.AutoFitMode.NormalScaleFix));
			}
		} else {
			masterProps.setProperty(1919, EnumValue.of(TextBoxEnums.AutoFitMode.NoFix));
		}

		return masterProps;
	}

	/**
	 * get the line color
	 * 
	 * @param props
	 *            shape options
	 * @return line color
	 */
	private com.lanrobex.office.powerpoint.bytes.Color2 readLineColor(HorizontalBarBlock props) {
		// Color defaults to 0 and alpha to 255. Option 449 shifted right by 8 gives the alpha,
		// clamped at 255 and masked to one byte, so 0x8000 gives 128.
		ChartSeriesValue lineColorOpt = props.getProperty(448);
		ChartSeriesValue lineColorTransparency = props.getProperty(449);
		int color = 0;
		if (lineColorOpt != null) {
			color = lineColorOpt.getValue();
		}
		int transparency;
		if (lineColorTransparency == null) {
			transparency = 255;
		} else {
			transparency = lineColorTransparency.getValue() >> 8;
		}
		return resolveColor(color, transparency >= 255 ? 255 : transparency & 0xff);
	}

	/**
	 * get the fill color for shape
	 * 
	 * @param props
	 *            shape options
	 * @return the fill color, or null when the shape is not filled
	 */
	private com.lanrobex.office.powerpoint.bytes.Color2 readFillColor(HorizontalBarBlock props) {
		// Returns null when option 447 has 0x00100000 set and 0x00000010 clear.
		com.lanrobex.office.powerpoint.bytes.Color2 color = null;
		ChartSeriesValue fillColorOpt = props.getProperty(385);
		ChartSeriesValue fillStyleBooleanPros = props.getProperty(447);
		ChartSeriesValue fillColorTransparency = props.getProperty(386);

		if (fillStyleBooleanPros != null && (fillStyleBooleanPros.getValue() & 0x00100000) != 0
				&& (fillStyleBooleanPros.getValue() & 0x00000010) == 0) {
			// not filled
		} else {
			if (fillStyleBooleanPros != null) {
				fillStyleBooleanPros.getValue();
			}
			// Without option 385 the color comes from other options: 447 with both bits gives
			// 0xffffffff and other 447 values 0; without 447, option 772 value 9 gives 0xffffffff,
			// 8 gives 0xff000000 and other values 0; with neither, 0xffffffff unless option 769
			// exists. These negative values fall below the scheme range in resolveColor and are
			// used as given.
			int backColor = 0;
			if (fillColorOpt == null) {
				if (fillStyleBooleanPros != null) {
					if ((fillStyleBooleanPros.getValue() & 0x00100000) != 0
							&& (fillStyleBooleanPros.getValue() & 0x00000010) != 0) {
						backColor = 0xffffffff;
					}
				} else {
					ChartSeriesValue shaptPath = props.getProperty(772);
					if (shaptPath != null) {
						if (9 == shaptPath.getValue()) {
							backColor = 0xffffffff;
						} else if (8 == shaptPath.getValue()) {
							backColor = 0xff000000;
						}
					} else if (props.getProperty(769) == null) {
						backColor = 0xffffffff;
					}
				}
			} else {
				backColor = fillColorOpt.getValue();
			}
			int transparency;
			if (fillColorTransparency == null) {
				transparency = 255;
			} else {
				transparency = fillColorTransparency.getValue() >> 8;
			}
			color = resolveColor(backColor, transparency >= 255 ? 255 : transparency & 0xff);
		}
		return color;
	}

	/**
	 * resolve a color reference (0x00BBGGRR), looking up scheme colors
	 * 
	 * @param colorRef
	 *            reference color
	 * @param alpha
	 *            alpha
	 * @return color
	 */
	private com.lanrobex.office.powerpoint.bytes.Color2 resolveColor(int colorRef, int alpha) {
		// Values from 0x08000000 upward name a scheme slot: 0x08000000 to 0x08000007 are replaced
		// by colorScheme entries 0 to 7 when a scheme is loaded, and other values stay unchanged.
		// Example: 0x08000002 becomes scheme color 2. The result is then rebuilt from the parsed
		// color's blue, green and red, in that order, with the given alpha.
		if (colorRef >= 0x08000000) {
			int index = colorRef - 0x08000000;
			if (index >= 0 && index <= 7 && colorScheme != null) {
				colorRef = colorScheme.getColor(index);
			}
		}
		com.lanrobex.office.powerpoint.bytes.Color2 color = new com.lanrobex.office.powerpoint.bytes.Color2(colorRef, true);
		return new com.lanrobex.office.powerpoint.bytes.Color2(color.getBlue(), color.getGreen(), color.getRed(), alpha);
	}

	/**
	 * get the opacity of a color option
	 * 
	 * @param opt
	 *            opacity option
	 * @return opacity between 0 and 255
	 */
	private int readAlpha(ChartSeriesValue opt) {
		// Default 255. Otherwise the option value shifted right by 8 gives the alpha, with 255 and
		// above kept at 255; 0x4000 gives 64.
		int alpha = 255;
		if (opt != null) {
			int value = opt.getValue() >> 8;
			if (value < 255) {
				alpha = value & 0xff;
			}
		}
		return alpha;
	}

	/**
	 * return the opacity of the shape/font
	 * 
	 * @param props
	 *            shape options
	 * @param type
	 *            property type
	 * @return opacity in thousandths of a percent
	 */
	private int readOpacity(HorizontalBarBlock props, short type) {
		// Scales the byte to 0 to 100000: 0x8000 gives 128, and 128 / 255 × 100000 truncates to
		// 50196. An absent option gives 100000.
		ChartSeriesValue opacityOpt = props.getProperty(type);
		int opacity = 255;
		if (opacityOpt != null) {
			opacity = opacityOpt.getValue() >> 0x08;
			opacity = opacity >= 0xff ? 0xff : opacity & 0xff;
		}
		return (int) (opacity / 255f * 1000 * 100);
	}

	/**
	 * get the rotation of the shape
	 * 
	 * @param props
	 *            shape options
	 * @return angle of the rotation
	 */
	private int readRotation(HorizontalBarBlock props) {
		// The bits above the low 16 give whole degrees, reduced modulo 360 before normalizeAngle:
		// 0x005A0000 gives 90 and 0x01C20000 (450) also gives 90. Java's remainder keeps the sign,
		// so -45 reaches normalizeAngle as -45.
		ChartSeriesValue opt = props.getProperty(4);// rotation
		return (int) EnumConverter.normalizeAngle((float) (((opt == null ? 0 : opt.getValue()) >> 16) % 360));
	}

	/**
	 * get gradient angle
	 * 
	 * @param props
	 *            shape options
	 * @return angle
	 */
	private int readGradientAngle(HorizontalBarBlock props) {
		// Maps the raw degrees from option 395: 0 becomes 90, -90 and 90 become 0, -135 becomes
		// 45, -45 becomes 315 and 180 becomes 270; any other value passes straight to
		// normalizeAngle. An absent option counts as 0 and gives 90.
		int angle = 0;
		ChartSeriesValue opt = props.getProperty(395);
		int rotation = ((opt == null ? 0 : opt.getValue()) >> 16) % 360;
		if (rotation == 0) {
			angle = 90;
		} else if (rotation != -90) {
			if (rotation == -135) {
				angle = 45;
			} else if (rotation == -45) {
				angle = 315;
			} else if (rotation == 180) {
				angle = 270;
			} else if (rotation != 90) {
				angle = rotation;
			}
		}
		return (int) EnumConverter.normalizeAngle((float) angle);
	}

	/**
	 * Linear search of slidePersists by persist id; returns -1 when the list is absent or no entry
	 * matches.
	 */
	private int slideIdForPersistId(int persistId) {
		if (slidePersists != null) {
			SlideListContainer.PersistEntry[] indexEntries = slidePersists.getPersistEntries();
			for (int j = 0; j != indexEntries.length; j++) {
				if (indexEntries[j].getPersistAtom().getPersistId() == persistId) {
					return indexEntries[j].getPersistAtom().getSlideId();
				}
			}
		}
		return -1;
	}

	/**
	 * Reverse lookup on masterPersists, from slide id to persist id; -1 when the list is absent or
	 * no entry matches. loadContainers uses the result as the index of MainMasterContainer and
	 * SlideContainer keys.
	 */
	private int masterPersistIdForSlideId(int slideId) {
		if (masterPersists != null) {
			SlideListContainer.PersistEntry[] indexEntries = masterPersists.getPersistEntries();
			for (int j = 0; j != indexEntries.length; j++) {
				if (indexEntries[j].getPersistAtom().getSlideId() == slideId) {
					return indexEntries[j].getPersistAtom().getPersistId();
				}
			}
		}
		return -1;
	}

	public PPTContext getContext() {
		return context;
	}

	/**
	 * A new context changes which cache later builds take generators and keys from; blipCache and
	 * the other state read by loadContainers are not rebuilt.
	 */
	public void setContext(PPTContext context) {
		this.context = context;
	}

	/**
	 * @return the colorScheme
	 */
	public ColorSchemeAtom getColorScheme() {
		return colorScheme;
	}

	/**
	 * @return the shapeTree
	 */
	public EscherContainer getShapeTree() {
		return shapeTree;
	}

	/**
	 * @return the masterTextStyles
	 */
	public PlaceholderRecord[] getMasterTextStyles() {
		return masterTextStyles;
	}

	/**
	 * @return the masterPersists
	 */
	public SlideListContainer getMasterPersists() {
		return masterPersists;
	}

	/**
	 * @return the textLayoutWriter
	 */
	public TextLayoutWriter getTextLayoutWriter() {
		// Assigned only in loadContainers within this class.
		return textLayoutWriter;
	}

	/**
	 * @return the slideId
	 */
	public int getSlideId() {
		return slideId;
	}

	/**
	 * @return the recordStore
	 */
	public EntityStore getRecordStore() {
		return recordStore;
	}

	/**
	 * @return the slidePersists
	 */
	public SlideListContainer getSlidePersists() {
		return slidePersists;
	}

	/**
	 * apply the color effect encoded in a color reference
	 * 
	 * @param colorRef
	 *            color reference with effect bits
	 * @param flags
	 *            fill flags
	 * @param props
	 *            shape options that hold the color the reference names
	 * @return rgb color
	 */
	private int applyColorEffect(int colorRef, int flags, HorizontalBarBlock props) {
		// Decodes a color reference with effect bits: bits 16 to 23 are the amount, bits 8 to 11
		// the operation, and bits 13 to 15, shifted down to 0x20, 0x40 and 0x80, the modifiers.
		// Example: 0x008001F5 has low byte 245, operation 1 and amount 128, so option 387's color
		// is halved.
		int color = 13160660;
		int property = 385;
		int amount = colorRef >> 16 & 0xff;
		int operation = (colorRef & 0xf00) >> 8;
		int modifiers = (0xf000 & colorRef) >> 8;
		// Low byte 240, 244, 247 and 255, and 241 with flags bit 8 clear, look up option 385; 241
		// with the bit set and 242 look up 448; 243 looks up 513; 245 looks up 387; 246 looks up
		// 450. Every other value uses only its fixed base color, and a lookup whose option is
		// absent also keeps the fixed color.
		switch (colorRef & 0xff) {
		case 0:
		case 2:
		case 12:
		case 16:
		case 19:
			property = 0;
			colorRef = 0;
			break;
		case 1:
		case 9:
		case 14:
		case 15:
		case 18:
			property = 0;
			colorRef = 0;
			color = 0;
			break;
		case 3:
		case 6:
			color = 6956042;
			property = 0;
			colorRef = 0;
			break;
		case 4:
		case 5:
		case 7:
		case 17:
			property = 0;
			colorRef = 0;
			color = 16777215;
			break;
		case 8:
		case 10:
		case 11:
			color = 8421504;
			property = 0;
			colorRef = 0;
			break;
		case 13:
			color = 14811135;
			property = 0;
			colorRef = 0;
			break;
		case 240:
		case 244:
		case 247:
		case 255:
			color = 16777215;
			break;
		case 241:
			if ((flags & 8) == 0) {
				color = 16777215;
				break;
			}
			property = 448;
			color = 16777215;
			break;
		case 242:
			property = 448;
			color = 16777215;
			break;
		case 243:
			property = 513;
			color = 16777215;
			break;
		case 245:
			property = 387;
			color = 16777215;
			break;
		case 246:
			property = 450;
			color = 16777215;
			break;
		default:
			property = 0;
			colorRef = 0;
			color = 16777215;
			break;
		}
		// property is 0 for the fixed-color cases, so no option is read for them.
		ChartSeriesValue propertyOpt = property != 0 ? props.getProperty(property) : null;
		if (propertyOpt != null) {
			// resolveColor puts red in bits 16-23; color keeps the file's order, red in the low byte
			int resolved = resolveColor(propertyOpt.getValue(), 255).getPacked();
			color = rgb(blue(resolved), green(resolved), red(resolved));
		}
		// gray scale; luminance weighs bits 16-23 as red
		if ((modifiers & 0x80) != 0) {
			// Before graying, the channels are swapped so that luminance weighs the file's red
			// byte by 77; the gray value is then written to all three channels.
			int gray = luminance(rgb(blue(color), green(color), red(color)));
			color = rgb(gray, gray, gray);
		}
		// Operation 1 scales each channel by amount/256, 2 blends toward 255 with the same weight,
		// 3 adds and 4 subtracts the amount with clamping, 5 takes amount minus the channel
		// clamped at 0, and 6 sets each channel to 255 when it reaches the amount and to 0
		// otherwise. Other operation values leave the color unchanged.
		switch (operation) {
		case 1:
			color = rgb(red(color) * amount >> 8, green(color) * amount >> 8, blue(color) * amount >> 8);
			break;
		case 2: {
			// Example: amount 128 gives offset 127 × 255 = 32385, and a channel of 200 becomes
			// (25600 + 32385) >> 8 = 226.
			int offset = (255 - amount) * 255;
			color = rgb((red(color) * amount + offset) >> 8, (green(color) * amount + offset) >> 8,
					(offset + blue(color) * amount) >> 8);
			break;
		}
		case 3: {
			int r = red(color) + amount;
			int g = green(color) + amount;
			int b = blue(color) + amount;
			color = rgb(r > 255 ? 255 : r, g > 255 ? 255 : g, b <= 255 ? b : 255);
			break;
		}
		case 4: {
			int r = red(color) - amount;
			int g = green(color) - amount;
			int b = blue(color) - amount;
			color = rgb(r < 0 ? 0 : r, g < 0 ? 0 : g, b < 0 ? 0 : b);
			break;
		}
		case 5: {
			int r = amount - red(color);
			int g = amount - green(color);
			int b = amount - blue(color);
			color = rgb(r < 0 ? 0 : r, g < 0 ? 0 : g, b >= 0 ? b : 0);
			break;
		}
		case 6:
			color = rgb(red(color) >= amount ? 255 : 0, green(color) >= amount ? 255 : 0, blue(color) < amount ? 0 : 255);
			break;
		default:
			break;
		}
		// Modifier 0x40 flips the top bit of each channel, so 0x10 becomes 0x90; modifier 0x20 is
		// applied after it and inverts each channel, so 200 becomes 55.
		if ((modifiers & 0x40) != 0) {
			color = rgb(red(color) ^ 0x80, green(color) ^ 0x80, blue(color) ^ 0x80);
		}
		// invert
		return (modifiers & 0x20) != 0 ? rgb(255 - red(color), 255 - green(color), 255 - blue(color)) : color;
	}

	/**
	 * The channel helpers pair with rgb: red reads the byte rgb writes from its first argument,
	 * and the caller decides which file byte that is.
	 */
	private int red(int color) {
		return color >> 16 & 0xff;
	}

	private int green(int color) {
		return color >> 8 & 0xff;
	}

	private int blue(int color) {
		return color & 0xff;
	}

	/**
	 * Packs three channel values without masking, so callers pass values already kept within 0 to
	 * 255.
	 */
	private int rgb(int r, int g, int b) {
		return r << 16 | g << 8 | b;
	}

	/**
	 * The weights 77, 151 and 28 sum to 256, so after the shift white stays 255 and black stays 0;
	 * bits 16 to 23 take the weight 77.
	 */
	private int luminance(int color) {
		return blue(color) * 28 + green(color) * 151 + red(color) * 77 >> 8;
	}

	/**
	 * Each builder lists the keys it supports and readLockFlags returns an entry for exactly those
	 * keys; noCrop and noTextEdit are both applied through setTypeLock.
	 */
	private enum ShapeLock {
		noAdjustHandles, noChangeArrowheads, noChangeAspect, noChangeShapeType, noEditPoints, noGroup, noMove, noResize, noRotation, noSlection, noCrop, noTextEdit
	}
}
