/*
 * Walks an Office Open XML presentation package that is already held in an EntityStore and applies
 * each part to a SynchronizedEditor. execute finds the main presentation part through the package
 * relationships and notes its property and table-style parts. It then applies settings and media,
 * and loads every slide in list order. Each slide pulls in its layout and notes slide on demand; a
 * layout pulls in its slide master, a notes slide its notes master, and each master its theme, so
 * a parent is always applied before the child that refers to its key. The PartName-to-SequenceKey
 * maps keep that per-part state across calls on one instance; nothing here clears them.
 */
package com.lanrobex.office.powerpoint.presentation;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.SynchronizedEditor;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.ExternalFileBytes;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.document.BackgroundShape;
import com.lanrobex.office.powerpoint.document.ChildShape;
import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.document.GroupShape;
import com.lanrobex.office.powerpoint.document.ImageFile;
import com.lanrobex.office.powerpoint.document.PlaceholderShape;
import com.lanrobex.office.powerpoint.document.SlideShape;
import com.lanrobex.office.powerpoint.attrparse.BulletStyleReader;
import com.lanrobex.office.powerpoint.attrparse.ParagraphLoader;
import com.lanrobex.office.powerpoint.attrparse.ParagraphStyleReader;
import com.lanrobex.office.powerpoint.attrparse.PlaceholderLoader;
import com.lanrobex.office.powerpoint.attrparse.RelatedPartsBuilder;
import com.lanrobex.office.powerpoint.attrparse.ShapePropertiesWriter;
import com.lanrobex.office.powerpoint.attrparse.SlideMasterLoader;
import com.lanrobex.office.powerpoint.attrparse.ThemeReader;
import com.lanrobex.office.powerpoint.property.BlipProperties;
import com.lanrobex.office.powerpoint.source.FileExtensions;
import com.lanrobex.office.powerpoint.source.SequenceKey;
import com.lanrobex.office.powerpoint.model.PresentationElement;
import com.lanrobex.office.powerpoint.model.PresentationInfo;
import com.lanrobex.office.powerpoint.model.SlideEntry;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationship;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationships;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PresentationLoader extends BackgroundTask {
    /**
     * Slide master part name to the key its BackgroundShape was applied under; loadSlideLayout
     * reads it to give each layout its parent key, and its presence marks a master as already
     * loaded.
     */
    private Map<PartName, SequenceKey> masterParts = new HashMap<>();
    /**
     * Layout part name to the key its PlaceholderShape was applied under; loadSlide reads it for
     * the slide's layout key, and a hit skips reloading a layout shared by several slides.
     */
    private Map<PartName, SequenceKey> layoutParts = new HashMap<>();
    /**
     * Notes slide part name to its applied key; only notes slides that found a notes master are
     * recorded here.
     */
    private Map<PartName, SequenceKey> notesParts = new HashMap<>();
    /**
     * Notes master part name to the key its SlideShape was applied under, read by loadNotesSlide
     * as the parent key.
     */
    private Map<PartName, SequenceKey> notesMasterParts = new HashMap<>();
    /**
     * Every media part name (each ExternalFileBytes entry) to the key its ImageFile was applied
     * under; the same map instance is handed to every part reader below, so it must be filled
     * before any slide is read.
     */
    public HashMap<PartName, SequenceKey> mediaParts = new HashMap<>();
    /**
     * Becomes true once the first slide master has applied the table styles, so later masters do
     * not apply them again.
     */
    private boolean tableStylesLoaded;
    /**
     * Set by execute from the tableStyles relationship before any slide loads; stays null when
     * there is none, and addRelatedParts then returns at once.
     */
    private PartName tableStylesPart = null;

    public PresentationLoader() {
        this.tableStylesLoaded = false;
    }

    @Override
    public void execute(final SynchronizedEditor editor, final EntityStore store) throws Exception {
        // The package-level relationships part; its officeDocument relationship names the main
        // presentation part.
        final PartName rootRelsName = new PartName("/_rels/", ".rels");
        final ReferenceCache ctx = (ReferenceCache) store.get(rootRelsName);
        final Relationships relateds = (Relationships) ctx.getStream();
        final String presentationTarget = this.findOfficeDocument(relateds);
        // The officeDocument target is taken relative to the package root "/".
        final PartName presentationName = new PartName("/", presentationTarget);
        final PresentationElement presentation = (PresentationElement) ((ReferenceCache) store.get(presentationName)).getStream();
        final PresentationInfo presInfo = presentation.sldIdLst;
        // With no slide list, execution returns before settings, media, masters or table styles
        // are applied.
        if (presInfo == null) {
            return;
        }
        final List<SlideEntry> slideids = presInfo.slideIds;
        // A part named N in folder P keeps its relationships at P + "_rels/" + N + ".rels"; the
        // same rule is used for every part below.
        final PartName presRelsName = new PartName(presentationName.getPath(), "_rels/" + presentationName.getName() + ".rels");
        final ReferenceCache presRels = (ReferenceCache) store.get(presRelsName);
        final Relationships relatedParts = (Relationships) presRels.getStream();
        PartName viewPropertiesName = null;
        PartName presentationProperties = null;
        // Every entry is checked against all three types with no break, so if a type occurs more
        // than once the last entry wins.
        for (final Relationship presentationEntry : relatedParts.relationships) {
            if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps".equals(presentationEntry.type)) {
                viewPropertiesName = new PartName(presentationName.getPath(), presentationEntry.target);
            }
            if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps".equals(presentationEntry.type)) {
                presentationProperties = new PartName(presentationName.getPath(), presentationEntry.target);
            }
            if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles".equals(presentationEntry.type)) {
                this.tableStylesPart = new PartName(presentationName.getPath(), presentationEntry.target);
            }
        }
        // Order matters: settings and media go first, so mediaParts is complete before the first
        // slide reader is built from it.
        this.loadPresentationSettings(store, presentationName, presentationProperties, viewPropertiesName, editor);
        this.loadMedia(editor, store);
        for (final SlideEntry slide : slideids) {
            // The int cast narrows the stored id, so any value above Integer.MAX_VALUE would not
            // survive it.
            final int slideId = (int) slide.id;
            final String slideTarget = slide.relId;
            // slideNo is the 1-based position found by a linear search, so with unique relIds it
            // equals loop index plus one and the loop is quadratic in slide count.
            final int slideNo = indexOfSlide(slideTarget, slideids);
            // The slide entry holds only a relationship id; the presentation's relationships turn
            // it into a part target relative to the presentation folder.
            final String slidePath = findTargetById(presRels, slideTarget);
            this.loadSlide(store, new PartName(presentationName.getPath(), slidePath), editor, slideId, slideNo);
        }
    }

    public void loadMedia(final SynchronizedEditor editor, final EntityStore store) {
        // Each stored ExternalFileBytes part gets a fresh key from the TEXT_TYPE_KEY generator, is
        // recorded in mediaParts and is applied as an ImageFile; keys follow the iteration order
        // of store.keys().
        for (final PartName key : store.keys()) {
            if (store.get(key) instanceof ExternalFileBytes) {
                final File file = ((ExternalFileBytes) store.get(key)).getFile();
                final ImageFile imageFile = new ImageFile(editor.getContext(), file, FileExtensions.getExtension(file));
                final SequenceKey partSeq = editor.getContext().getCache().getGenerator(PPTContext.TEXT_TYPE_KEY).nextKey();
                this.mediaParts.put(key, partSeq);
                editor.applyImageFile(partSeq, imageFile);
            }
        }
    }

    /**
     * Returns the target of the first officeDocument relationship, or null when none exists.
     */
    public String findOfficeDocument(final Relationships relateds) {
        for (final Relationship entry : relateds.relationships) {
            if (entry.type.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument")) {
                return entry.target;
            }
        }
        return null;
    }

    /**
     * A null part name means the presentation had no table-style relationship, so nothing is
     * applied; otherwise every BlipProperties the builder reads from that part is applied in
     * order.
     */
    public void addRelatedParts(final EntityStore tx, final PartName partName, final SynchronizedEditor tmt) {
        if (partName == null) {
            return;
        }
        final RelatedPartsBuilder partsLoader = new RelatedPartsBuilder();
        partsLoader.readStyles(tx, partName);
        for (final BlipProperties blip : partsLoader.getStyles()) {
            tmt.applyBlipProperties(blip);
        }
    }

    /**
     * Dependencies load before the slide itself: each layout or notes relationship is loaded (a
     * no-op if already loaded) and its key read back, so the ChildShape refers only to parts
     * already applied.
     */
    public void loadSlide(final EntityStore transaction, final PartName partName, final SynchronizedEditor editor, final int id, final int slideNo) {
        this.checkCancelled();
        final PartName slideRelsName = new PartName(partName.getPath(), "_rels/" + partName.getName() + ".rels");
        final ReferenceCache slideRels = (ReferenceCache) transaction.get(slideRelsName);
        final Relationships relationships = (Relationships) slideRels.getStream();
        SequenceKey layoutKey = null;
        SequenceKey notesKey = null;
        // There is no break here: a missing layout or notes relationship leaves its key null, and
        // if several exist the last one wins.
        for (final Relationship slideEntry : relationships.relationships) {
            if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout".equals(slideEntry.type)) {
                final PartName layoutName = new PartName(partName.getPath(), slideEntry.target);
                this.loadSlideLayout(transaction, layoutName, editor);
                layoutKey = this.layoutParts.get(layoutName);
            }
            if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide".equals(slideEntry.type)) {
                final PartName notesName = new PartName(partName.getPath(), slideEntry.target);
                this.loadNotesSlide(transaction, notesName, editor);
                notesKey = this.notesParts.get(notesName);
            }
        }
        final ParagraphLoader loader = new ParagraphLoader(id, slideNo, editor.getContext(), ChildShape.class, partName.getName(), partName, slideRels, this.mediaParts, transaction);
        loader.loadFromStorage(transaction, partName);
        ChildShape slide;
        // The slide name is optional; a null name selects the constructor without one.
        if (loader.getName() == null) {
            slide = new ChildShape(editor.getContext(), loader.shape, layoutKey, notesKey);
        } else {
            slide = new ChildShape(loader.getName(), editor.getContext(), loader.shape, layoutKey, notesKey);
        }
        slide.setLocked(loader.isShowMasterPlaceholderAnimations());
        slide.setVisible(loader.isShowMasterShapes());
        slide.setSelected(loader.isShown());
        // A background is set only when the slide defines one.
        if (loader.background != null) {
            slide.setBackgroundFormat(loader.background);
        }
        // Extensions are read into the new slide's cached binding, so they need the ChildShape to
        // exist; the slide is applied last so the editor receives it complete.
        loader.loadExtensions(transaction, partName, slide.getCachedBinding());
        editor.applyChildShape(slide);
    }

    public void loadNotesSlide(final EntityStore transaction, final PartName partName, final SynchronizedEditor editor) {
        this.checkCancelled();
        // A notes slide shared by several slides is loaded only once; later callers read its key
        // from notesParts.
        if (this.notesParts.containsKey(partName)) {
            return;
        }
        final PartName relsName = new PartName(partName.getPath(), "_rels/" + partName.getName() + ".rels");
        final ReferenceCache notesSlideRels = (ReferenceCache) transaction.get(relsName);
        final Relationships relationships = (Relationships) notesSlideRels.getStream();
        SequenceKey notesMasterSeq = null;
        // Only the first notesMaster relationship is used.
        for (final Relationship relationship : relationships.relationships) {
            if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster".equals(relationship.type)) {
                final PartName target = new PartName(partName.getPath(), relationship.target);
                this.loadNotesMaster(transaction, target, editor);
                notesMasterSeq = this.notesMasterParts.get(target);
                break;
            }
        }
        // Without a notes master the notes slide is neither applied nor recorded, so the caller
        // gets a null notes key and a later slide that refers to the same part tries again.
        if (notesMasterSeq == null) {
            return;
        }
        final ParagraphStyleReader loader = new ParagraphStyleReader(editor.getContext(), GroupShape.class, partName.getName(), partName, notesSlideRels, this.mediaParts, transaction);
        loader.loadFromStorage(transaction, partName);
        GroupShape notesSlide;
        if (loader.getName() == null) {
            notesSlide = new GroupShape(editor.getContext(), loader.shape, notesMasterSeq);
        } else {
            notesSlide = new GroupShape(loader.getName(), editor.getContext(), loader.shape, notesMasterSeq);
        }
        notesSlide.setVisible(loader.isShowMasterShapes());
        notesSlide.setLocked(loader.isShowMasterPlaceholderAnimations());
        loader.readAux(transaction, partName, notesSlide.getCachedBinding());
        final SlideShape notesMaster = editor.getContext().getShape(notesMasterSeq);
        // The key comes from the generator named by the notes master's key, so notes slides are
        // numbered under their master; this requires the master to be applied already, which
        // loadNotesMaster above ensures.
        final SequenceKey notesSlideSeq = editor.getContext().getCache().getGenerator(notesMaster.getKey()).nextKey();
        this.notesParts.put(partName, notesSlideSeq);
        editor.applyGroupShape(notesSlideSeq, notesSlide);
    }

    /**
     * The key is recorded in notesMasterParts before the part is read, and the SlideShape is built
     * from the theme's FontScheme and the reader's shape, bullet character and fill, then applied
     * under that key.
     */
    public void loadNotesMaster(final EntityStore transaction, final PartName partName, final SynchronizedEditor editor) {
        this.checkCancelled();
        // A key is taken even when the part was already loaded
        final SequenceKey notesMasterSeq = editor.getContext().getCache().getGenerator(PPTContext.DRAWING_TYPE_KEY).nextKey();
        if (this.notesMasterParts.containsKey(partName)) {
            return;
        }
        this.notesMasterParts.put(partName, notesMasterSeq);
        final PartName relsName = new PartName(partName.getPath(), "_rels/" + partName.getName() + ".rels");
        final ReferenceCache notesMasterRels = (ReferenceCache) transaction.get(relsName);
        final Relationships relationships = (Relationships) notesMasterRels.getStream();
        PartName themeName = null;
        // Only the first theme relationship is taken; it is then passed to loadTheme, which needs
        // it non-null because it reads its path.
        for (final Relationship relationship : relationships.relationships) {
            if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme".equals(relationship.type)) {
                themeName = new PartName(partName.getPath(), relationship.target);
                break;
            }
        }
        final FontScheme fontScheme = this.loadTheme(transaction, themeName, editor);
        final BulletStyleReader loader = new BulletStyleReader(editor.getContext(), partName, notesMasterRels, this.mediaParts, SlideShape.class, partName.getName());
        loader.loadFromStorage(transaction, partName);
        SlideShape notesMaster;
        // A null bullet character selects the constructor without one.
        if (loader.getBulletChar() == null) {
            notesMaster = new SlideShape(editor.getContext(), fontScheme, loader.shape);
        } else {
            notesMaster = new SlideShape(loader.getBulletChar(), editor.getContext(), fontScheme, loader.shape);
        }
        loader.readAux(transaction, partName, notesMaster.getCachedBinding());
        notesMaster.setFill(loader.getBulletFill());
        editor.applySlideShape(notesMasterSeq, notesMaster);
    }

    /**
     * Themes are not cached here, so a theme shared by two masters is read once per master. The
     * theme's relationships part is optional: when it is present the reader also gets it and
     * mediaParts; otherwise it gets only the context.
     */
    public FontScheme loadTheme(final EntityStore tx, final PartName themeName, final SynchronizedEditor editor) {
        this.checkCancelled();
        final PartName relsName = new PartName(themeName.getPath(), "_rels/" + themeName.getName() + ".rels");
        ThemeReader loader;
        if (tx.contains(relsName)) {
            final ReferenceCache relsCache = (ReferenceCache) tx.get(relsName);
            loader = new ThemeReader(editor.getContext(), relsCache, themeName, this.mediaParts);
        } else {
            loader = new ThemeReader(editor.getContext());
        }
        final FontScheme themeInfo = loader.readTheme(tx, themeName);
        return themeInfo;
    }

    /**
     * Either properties part name may be null when the presentation lacks that relationship; the
     * collected properties are applied as a single line registry.
     */
    public void loadPresentationSettings(final EntityStore transaction, final PartName presentationName, final PartName presentationProperties, final PartName viewPropertiesName, final SynchronizedEditor editor) {
        final ShapePropertiesWriter propertiesHandler = new ShapePropertiesWriter();
        propertiesHandler.collectProperties(transaction, presentationName, presentationProperties, viewPropertiesName);
        editor.applyLineRegistry(propertiesHandler.getProperties());
    }

    public void loadSlideLayout(final EntityStore transaction, final PartName partName, final SynchronizedEditor editor) {
        this.checkCancelled();
        // A layout used by several slides is built only once; later slides read its key from
        // layoutParts.
        if (this.layoutParts.containsKey(partName)) {
            return;
        }
        final PartName relsName = new PartName(partName.getPath(), "_rels/" + partName.getName() + ".rels");
        final ReferenceCache layoutRels = (ReferenceCache) transaction.get(relsName);
        final Relationships relationships = (Relationships) layoutRels.getStream();
        SequenceKey masterSeq = null;
        // Only the first slideMaster relationship is followed; the master is loaded first so its
        // key can be read back at once.
        for (final Relationship relationship : relationships.relationships) {
            if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideMaster".equals(relationship.type)) {
                final PartName target = new PartName(partName.getPath(), relationship.target);
                this.loadSlideMaster(transaction, target, editor);
                masterSeq = this.masterParts.get(target);
                break;
            }
        }
        final PlaceholderLoader loader = new PlaceholderLoader(editor.getContext(), PlaceholderShape.class, partName.getName(), partName, layoutRels, this.mediaParts);
        loader.loadFromStorage(transaction, partName);
        final PlaceholderShape layout = new PlaceholderShape(editor.getContext(), loader.shape, masterSeq);
        layout.setEditable(loader.isShowMasterPlaceholderAnimations());
        layout.setVisible(loader.isShowMasterShapes());
        // Text and size are copied only when the reader found them, so the PlaceholderShape keeps
        // its own values otherwise.
        if (loader.getText() != null) {
            layout.setText(loader.getText());
        }
        if (loader.getSize() != null) {
            layout.setType(loader.getSize());
        }
        layout.setUserDrawn(loader.isUserDrawn());
        layout.setBackgroundFormat(loader.background);
        layout.setCaptioned(loader.isPreserve());
        loader.loadExtensions(transaction, partName, layout.getCachedBinding());
        // Layout keys come from a generator keyed by the master's key, so layouts are numbered per
        // master; the master must have been applied above for getSlideData to find it.
        final BackgroundShape master = editor.getContext().getSlideData(masterSeq);
        final SequenceKey layoutSeq = editor.getContext().getCache().getGenerator(master.getKey()).nextKey();
        // The layout is recorded before it is applied, so the next slide sharing it takes the
        // early return.
        this.layoutParts.put(partName, layoutSeq);
        editor.applyPlaceholderShape(layoutSeq, layout);
    }

    public void loadSlideMaster(final EntityStore transaction, final PartName partName, final SynchronizedEditor editor) {
        this.checkCancelled();
        // A key is taken even when the part was already loaded
        final SequenceKey masterPart = editor.getContext().getCache().getGenerator(PPTContext.SLIDE_TYPE_KEY).nextKey();
        if (this.masterParts.containsKey(partName)) {
            return;
        }
        // Recording the key before the theme and shapes are read means a second call for the same
        // part returns early at once.
        this.masterParts.put(partName, masterPart);
        final PartName relsName = new PartName(partName.getPath(), "_rels/" + partName.getName() + ".rels");
        final ReferenceCache masterRels = (ReferenceCache) transaction.get(relsName);
        final Relationships relationships = (Relationships) masterRels.getStream();
        PartName themeName = null;
        for (final Relationship relationship : relationships.relationships) {
            if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme".equals(relationship.type)) {
                themeName = new PartName(partName.getPath(), relationship.target);
                break;
            }
        }
        final FontScheme fontScheme = this.loadTheme(transaction, themeName, editor);
        final SlideMasterLoader loader = new SlideMasterLoader(editor.getContext(), partName, masterRels, this.mediaParts, BackgroundShape.class, partName.getName());
        loader.loadFromStorage(transaction, partName);
        final BackgroundShape master = new BackgroundShape(editor.getContext(), fontScheme, loader.shape);
        master.setVisible(loader.isFlag());
        master.setBackgroundFormat(loader.background);
        // The master's fill, line and effects are taken from the reader's header, body and footer
        // styles respectively.
        master.setFill(loader.getHeaderStyles());
        master.setLine(loader.getBodyStyles());
        master.setEffects(loader.getFooterStyles());
        loader.loadExtensions(transaction, partName, master.getCachedBinding());
        editor.applyBackgroundShape(masterPart, master);
        // Table styles are loaded once, after the first slide master
        if (!this.tableStylesLoaded) {
            this.addRelatedParts(transaction, this.tableStylesPart, editor);
            this.tableStylesLoaded = true;
        }
    }

    // 1-based position of the slide in the list
    public int indexOfSlide(final String slideTarget, final List<SlideEntry> slideids) {
        // Counting starts at 1 and rises once for each entry before the match; e.g. relIds [a, b,
        // c] with target "b" give 2, and a target with no match gives the list size plus one.
        int result = 1;
        final Iterator<SlideEntry> iterator = slideids.iterator();
        while (iterator.hasNext() && !slideTarget.equals(iterator.next().relId)) {
            ++result;
        }
        return result;
    }

    /**
     * Returns the target of the first relationship whose id equals targetId, or null when none
     * matches; static because it reads only the given relationships.
     */
    public static String findTargetById(final ReferenceCache slideRels, final String targetId) {
        for (final Relationship relationship : ((Relationships) slideRels.getStream()).relationships) {
            if (targetId.equals(relationship.id)) {
                return relationship.target;
            }
        }
        return null;
    }
}
