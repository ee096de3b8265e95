/*
 * Reads a PPTX zip archive and fills an EntityStore with parsed XML parts and extracted binary
 * files. It starts from the content types and root relationships and follows the presentation's
 * relationships down through slide masters, themes and slides. load opens the archive, builds one
 * loader per part kind over it, runs the write methods in a fixed order and then closes the
 * archive, so every write and extract method depends on state that load sets up. Before each step
 * the PptxExtractor is polled for cancellation and the store is asked whether the part is already
 * there, so a layout, theme or image reached from several places is skipped once stored. XML parts
 * are stored as ReferenceCache entries tagged with a ContentType, binary parts are copied into
 * temp files from TempFileManager, and hyperlink targets are stored as TextEntity text.
 */
package com.lanrobex.office.powerpoint.export.pptx;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.ExternalFileBytes;
import com.lanrobex.office.powerpoint.cache.FileBytesEntity;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.PptxExtractor;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.cache.TextEntity;
import com.lanrobex.office.powerpoint.drawingml.base.ContentTypesHandler;
import com.lanrobex.office.powerpoint.drawingml.base.GraphicFrameHandler;
import com.lanrobex.office.powerpoint.drawingml.base.GuideHandler;
import com.lanrobex.office.powerpoint.drawingml.base.ContentType;
import com.lanrobex.office.powerpoint.drawingml.base.ChartSpaceHandler;
import com.lanrobex.office.powerpoint.drawingml.base.CommentAuthorsHandler;
import com.lanrobex.office.powerpoint.drawingml.base.CommentListHandler;
import com.lanrobex.office.powerpoint.drawingml.base.ContentTypesHandler2;
import com.lanrobex.office.powerpoint.drawingml.base.CorePropertiesHandler;
import com.lanrobex.office.powerpoint.drawingml.base.PartRootHandler;
import com.lanrobex.office.powerpoint.drawingml.base.PresentationParser;
import com.lanrobex.office.powerpoint.drawingml.base.PresentationPrParser;
import com.lanrobex.office.powerpoint.drawingml.base.ViewPropertiesHandler;
import com.lanrobex.office.powerpoint.loader.ChartLoader;
import com.lanrobex.office.powerpoint.loader.CommentAuthorsLoader;
import com.lanrobex.office.powerpoint.loader.CommentsLoader;
import com.lanrobex.office.powerpoint.loader.ContentTypesLoader;
import com.lanrobex.office.powerpoint.loader.CorePropsLoader;
import com.lanrobex.office.powerpoint.loader.CustomXmlLoader;
import com.lanrobex.office.powerpoint.loader.RootRelsResolver;
import com.lanrobex.office.powerpoint.loader.AppPropsLoader;
import com.lanrobex.office.powerpoint.loader.HandoutMasterLoader;
import com.lanrobex.office.powerpoint.loader.NotesMasterLoader;
import com.lanrobex.office.powerpoint.loader.NotesSlideLoader;
import com.lanrobex.office.powerpoint.loader.PresentationLoader;
import com.lanrobex.office.powerpoint.loader.PresPropsLoader;
import com.lanrobex.office.powerpoint.loader.GenericPartLoader;
import com.lanrobex.office.powerpoint.loader.SlideLayoutLoader;
import com.lanrobex.office.powerpoint.loader.SystemPartLoader;
import com.lanrobex.office.powerpoint.loader.ExtendedPartLoader;
import com.lanrobex.office.powerpoint.loader.OptionalRelsPartLoader;
import com.lanrobex.office.powerpoint.loader.HandoutMasterPartLoader;
import com.lanrobex.office.powerpoint.drawingml.base.PropertiesHandler;
import com.lanrobex.office.powerpoint.drawingml.base.HandoutMasterHandler2;
import com.lanrobex.office.powerpoint.drawingml.base.NotesMasterHandler;
import com.lanrobex.office.powerpoint.drawingml.base.NotesHandler;
import com.lanrobex.office.powerpoint.drawingml.base.RelationshipsParser;
import com.lanrobex.office.powerpoint.drawingml.base.SlideParser;
import com.lanrobex.office.powerpoint.drawingml.base.SlideLayoutParser;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationship;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationships;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class PresentationPackager {

    /**
     * Directory name handed to TempFileManager.createTempFile for every thumbnail, image and chart
     * package copied out of the archive.
     */
    public static final String tempDirectoryName = "TempDirectory";
    public static final String emptyPath = "";
    /**
     * Relationship type of packages embedded by charts; writeSlides copies each matching chart
     * relationship target into a temp file as a FileBytesEntity.
     */
    public static final String packageRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/package";
    /**
     * Relationship type strings are compared with Relationship.type by exact string equality, so a
     * type spelled any other way matches nothing and that relationship is ignored by every
     * dispatch below.
     */
    private static final String commentAuthorsRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/commentAuthors";
    private static final String commentsRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments";
    private static final String tableStylesRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles";
    private static final String themeRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme";
    private static final String handoutMasterRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/handoutMaster";
    private static final String slideMasterRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideMaster";
    private static final String slideLayoutRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout";
    private static final String notesMasterRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster";
    private static final String slideRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide";
    private static final String notesSlideRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide";
    /**
     * Image relationships from masters, layouts, themes, notes masters, handout masters and slides
     * are copied to temp files, but only when their targetMode is not External.
     */
    private static final String imageRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image";
    /**
     * Hyperlink relationships never load a part; writeSlides only records their target string as
     * text.
     */
    private static final String hyperlinkRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink";
    private static final String presPropsRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps";
    private static final String viewPropsRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps";
    private static final String chartRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart";
    private static final String customXmlRelType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/customXml";

    /**
     * Part loaders, one per part kind, all created by load over the same ZipFile. The declared
     * loader type of some fields differs from the part kind the field is used for, and each
     * loadPart result is cast to the handler class that part kind needs, so swapping a loader
     * changes what those casts receive.
     */
    private PresentationLoader presentationLoader;
    private GenericPartLoader slideMasterLoader;
    private OptionalRelsPartLoader themeLoader;
    private NotesMasterLoader notesMasterLoader;
    private CommentAuthorsLoader commentAuthorsLoader;
    private ExtendedPartLoader tableStylesLoader;
    private HandoutMasterLoader handoutMasterLoader;
    private SystemPartLoader slideLoader;
    private NotesSlideLoader notesSlideLoader;
    private CommentsLoader commentsLoader;
    private ChartLoader chartLoader;
    private PresPropsLoader presPropsLoader;
    private HandoutMasterPartLoader viewPropsLoader;
    private CustomXmlLoader customXmlLoader;

    /**
     * Archive opened at the start of load and closed at its end; the loaders, extractPart and
     * extractBinaryPart all read from it, so they only work between those two points.
     */
    private ZipFile zipFile;
    /**
     * Supplies the files that extracted binary parts are copied into; set by load before any
     * extraction.
     */
    private TempFileManager tempFiles;
    private ContentTypesLoader contentTypesLoader;
    private RootRelsResolver rootRelsResolver;
    private CorePropsLoader corePropsLoader;
    private AppPropsLoader appPropsLoader;
    /**
     * Shared by writeSlideMaster and writeSlides, so a layout is parsed by the same loader whether
     * it is reached first through its master or through a slide.
     */
    private SlideLayoutLoader slideLayoutLoader;

    /**
     * Destination of every parsed part and extracted file. Each write method asks contains before
     * loading, so a part the store already reports is neither parsed nor copied again.
     */
    private EntityStore partStore;
    /**
     * Only checkCancelled is used; it is called before each part is loaded or extracted, so a
     * cancellation is noticed between parts rather than inside one.
     */
    private PptxExtractor progressMonitor;

    /**
     * Must be called before any other method, because it sets zipFile, tempFiles, the store, the
     * monitor and every loader. The order is content types, root relationships, core properties,
     * thumbnail, app properties, presentation and its relationships, slide masters with their
     * layouts, theme and images, handout master, comment authors, presentation and view
     * properties, presentation-level themes, table styles, and slides last. Masters come before
     * the theme list and slides, so layouts and themes reached through masters are already stored
     * when those later steps check.
     */
    public void load(File inputFile, EntityStore partStore, PptxExtractor progressMonitor, TempFileManager tempFiles) throws IOException, ParserConfigurationException, SAXException {
        // The archive opened here is shared by all loaders created next and is closed after
        // writeSlides returns.
        this.zipFile = new ZipFile(inputFile);
        this.tempFiles = tempFiles;
        this.contentTypesLoader = new ContentTypesLoader(zipFile);
        this.rootRelsResolver = new RootRelsResolver(zipFile);
        corePropsLoader = new CorePropsLoader(zipFile);
        appPropsLoader = new AppPropsLoader(zipFile);
        slideLayoutLoader = new SlideLayoutLoader(zipFile);

        this.presentationLoader = new PresentationLoader(zipFile);
        this.slideMasterLoader = new GenericPartLoader(zipFile);
        this.themeLoader = new OptionalRelsPartLoader(zipFile);
        this.notesMasterLoader = new NotesMasterLoader(zipFile);
        this.commentAuthorsLoader = new CommentAuthorsLoader(zipFile);
        this.tableStylesLoader = new ExtendedPartLoader(zipFile);
        this.slideLoader = new SystemPartLoader(zipFile);
        this.handoutMasterLoader = new HandoutMasterLoader(zipFile);
        this.notesSlideLoader = new NotesSlideLoader(zipFile);
        this.commentsLoader = new CommentsLoader(zipFile);
        this.chartLoader = new ChartLoader(zipFile);
        this.presPropsLoader = new PresPropsLoader(zipFile);
        this.viewPropsLoader = new HandoutMasterPartLoader(zipFile);
        this.customXmlLoader = new CustomXmlLoader(zipFile);

        this.partStore = partStore;
        this.progressMonitor = progressMonitor;

        // Write content types
        writeContentTypes();

        // Write package relations.
            RelationshipsParser rootRels = createRootRels();

            // Write structures describing the presentation.
            writeCoreProps(rootRels);
            // Thumbnail and app properties are optional: both methods do nothing when the root
            // relationships give no path for them.
            writeThumbnail(rootRels);
            writeAppProps(rootRels);
            // The main part path comes from the root relationships; every presentation-level
            // PartName below is built from the main part's path and a relationship target.
            String mainPartPath = rootRelsResolver.getPresentationPath(rootRels);
            PartName mainPartName = new PartName("/", mainPartPath);

            // Part paths collected from the presentation relations.
            List<PartName> masterList = new ArrayList<PartName>();
            // Single-valued part paths stay null when the presentation lists no such relationship;
            // the matching writers check for null and then do nothing.
            PartName handoutMasterPath = null;
            List<PartName> themeList = new ArrayList<PartName>();
            PartName tableStylesPath = null;
            PartName commentAuthorsPath = null;
            PartName presPropsPath = null;
            PartName viewPropsPath = null;
            List<PartName> slideList = new ArrayList<PartName>();

            // The parser returned by writePresentation is unwrapped to its Relationships root,
            // whose entries decide which parts are loaded next.
            Relationships presentationRels = (Relationships) writePresentation(rootRels, mainPartName, mainPartPath).getRoot();
            // Each presentation relationship is sorted by exact type. For the single-valued kinds
            // (comment authors, table styles, handout master, presentation and view properties), a
            // later match overwrites an earlier one, so the last target wins. Masters, themes and
            // slides keep every target in document order. Other types, notes masters among them,
            // are not collected here; notes masters are reached only through notes slides in
            // writeSlides.
            for (Relationship rel : presentationRels.relationships) {
                if (commentAuthorsRelType.equals(rel.type))
                    commentAuthorsPath = new PartName(mainPartName.getPath(), rel.target);
                else if (tableStylesRelType.equals(rel.type))
                    tableStylesPath = new PartName(mainPartName.getPath(), rel.target);
                else if (themeRelType.equals(rel.type))
                    themeList.add(new PartName(mainPartName.getPath(), rel.target));
                else if (handoutMasterRelType.equals(rel.type))
                    handoutMasterPath = new PartName(mainPartName.getPath(), rel.target);
                else if (slideMasterRelType.equals(rel.type))
                    masterList.add(new PartName(mainPartName.getPath(), rel.target));
                else if (slideRelType.equals(rel.type))
                    slideList.add(new PartName(mainPartName.getPath(), rel.target));
                else if (presPropsRelType.equals(rel.type))
                    presPropsPath = new PartName(mainPartName.getPath(), rel.target);
                else if (viewPropsRelType.equals(rel.type))
                    viewPropsPath = new PartName(mainPartName.getPath(), rel.target);
            }

            // Masters first: writeSlideMaster stores each master's layouts and theme, so
            // writeThemes and writeSlides later find those entries in the store and skip them.
            writeSlideMasters(masterList);
            // Null paths are passed straight through; writeHandoutMaster, writeCommentAuthors,
            // writePresProps, writeViewProps and writeTableStyles each check for null themselves.
            writeHandoutMaster(handoutMasterPath);
            writeCommentAuthors(commentAuthorsPath);
            writePresProps(presPropsPath);
            writeViewProps(viewPropsPath);
            // Write themes, table styles and slides.
            writeThemes(themeList);
            writeTableStyles(tableStylesPath);
            // Slides last; each slide's own relationships pull in images, layouts, notes slides
            // with their notes masters, hyperlinks, comments, charts and custom XML.
            writeSlides(slideList);

        // After this close, extractPart and the write methods read from a closed ZipFile, which
        // ZipFile rejects with IllegalStateException.
        this.zipFile.close();
    }

    /**
     * Copies one zip entry byte for byte into outputFile. partPath is the zip entry name, which
     * callers build by dropping the first character of a PartName path. Needs the archive opened
     * by load and not yet closed.
     */
    public void extractPart(File outputFile, String partPath) throws IOException {
        ZipEntry entry = zipFile.getEntry(partPath);
        InputStream in = zipFile.getInputStream(entry);
        OutputStream out = new FileOutputStream(outputFile);

        // read returns up to 1024 bytes, or -1 at the end. Only len bytes are written, so a short
        // final chunk is not padded: for example, a 2500-byte entry might arrive as 1024, 1024 and
        // 452 bytes.
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        out.close();
    }

    /**
     * Same copy loop as extractPart. writeSlides uses this one for packages embedded in charts,
     * while images and thumbnails go through extractPart.
     */
    public void extractBinaryPart(File outputFile, String partPath) throws IOException {
        ZipEntry entry = zipFile.getEntry(partPath);
        InputStream in = zipFile.getInputStream(entry);
        OutputStream out = new FileOutputStream(outputFile);

        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        out.close();
    }


    /**
     * Loads [Content_Types].xml from the package root and stores it tagged ContentTypes, unless
     * the store already reports an entry for that name. load runs it before anything else.
     */
    public void writeContentTypes() throws ParserConfigurationException, SAXException, IOException {
        progressMonitor.checkCancelled();

        PartName packaging = new PartName("/", "[Content_Types].xml");
        ReferenceCache packagingCache = new ReferenceCache(packaging);
        if (!partStore.contains(packagingCache)) {
            // The loader is given the bare entry name, while the store key above is built with the
            // base "/".
            ContentTypesHandler2 ct = (ContentTypesHandler2) contentTypesLoader.loadPart("[Content_Types].xml");
            packagingCache.setDocumentStream(ct);
            packagingCache.setInfo(ContentType.ContentTypes);
            partStore.add(packagingCache);
        }
    }

    /**
     * Loads /_rels/.rels and stores it tagged Relationships. The parser is returned only when it
     * was loaded in this call; if the store already held an entry for that name, rels stays null
     * and null is returned.
     */
    public RelationshipsParser createRootRels() throws ParserConfigurationException, SAXException, IOException {
        progressMonitor.checkCancelled();

        // Store key for the package-level relationships: base /_rels/ with the name .rels.
        PartName packaging = new PartName("/_rels/", ".rels");
        ReferenceCache packagingCache = new ReferenceCache(packaging);
        RelationshipsParser rels = null;
        if (!partStore.contains(packagingCache)) {
            rels = (RelationshipsParser) rootRelsResolver.loadRootRelationships();
            packagingCache.setDocumentStream(rels);
            packagingCache.setInfo(ContentType.Relationships);
            partStore.add(packagingCache);
        }

        return rels;
    }

    /**
     * Loads the root relationships again without consulting or updating the store, so every call
     * gives a newly parsed result even after createRootRels has stored one.
     */
    public RelationshipsParser newRootRels() throws ParserConfigurationException, SAXException, IOException {
        RelationshipsParser rels = (RelationshipsParser) rootRelsResolver.loadRootRelationships();
        return rels;
    }

    /**
     * Resolves the core properties path from rootRels through rootRelsResolver, then loads and
     * stores that part tagged CoreProperties when the store lacks it.
     */
    public void writeCoreProps(RelationshipsParser rootRels) throws ParserConfigurationException, SAXException, IOException {
        progressMonitor.checkCancelled();

        String corePropsPart = rootRelsResolver.getCorePropertiesPath(rootRels);
        PartName corePartName = new PartName("/", corePropsPart);
        ReferenceCache coreCache = new ReferenceCache(corePartName);
        if (!partStore.contains(coreCache)) {
            CorePropertiesHandler core = (CorePropertiesHandler) corePropsLoader.loadPart(corePropsPart);
            coreCache.setDocumentStream(core);
            coreCache.setInfo(ContentType.CoreProperties);
            partStore.add(coreCache);
        }
    }

    /**
     * The thumbnail is binary, so instead of being parsed it is copied into a temp file named
     * after the part and stored as ExternalFileBytes pointing at that file. A null path from the
     * resolver means there is no thumbnail, and nothing is done.
     */
    public void writeThumbnail(RelationshipsParser rootRels) throws IOException {
        progressMonitor.checkCancelled();

        String thumbnailPart = rootRelsResolver.getThumbnailPath(rootRels);
        if (thumbnailPart != null) {
            PartName thumbnailPartName = new PartName("/", thumbnailPart);
            ExternalFileBytes thumbnailCache = new ExternalFileBytes(thumbnailPartName);
            if (!partStore.contains(thumbnailCache)) {
                // The extension is the text from the last dot of the whole path, dot included; a
                // path ending in thumbnail.jpeg gives .jpeg. The path must contain a dot, because
                // lastIndexOf then returns -1 and substring(-1) throws
                // StringIndexOutOfBoundsException. A dot in a directory name with none in the file
                // name would yield a suffix that includes a slash.
                int lastIndex = thumbnailPartName.getPath().lastIndexOf(".");
                String fileExtension = thumbnailPartName.getPath().substring(lastIndex);
                // createTempFile receives the directory name, the part's name and the extension
                // found above; the part is then copied into that file and the file is attached to
                // the entry before it is stored.
                File thumbnailFile = tempFiles.createTempFile(tempDirectoryName, thumbnailPartName.getName(), fileExtension);
                extractPart(thumbnailFile, thumbnailPartName.getPath().substring(1));
                thumbnailCache.setFile(thumbnailFile);
                partStore.add(thumbnailCache);
            }
        }
    }

    /**
     * Optional part: app properties are loaded and tagged ApplicationProperties only when the root
     * relationships give a path, and only when the store lacks them.
     */
    public void writeAppProps(RelationshipsParser rootRels) throws ParserConfigurationException, SAXException, IOException {
        progressMonitor.checkCancelled();

        String applicationPropertiesPart = rootRelsResolver.getAppPropertiesPath(rootRels);

        if (applicationPropertiesPart != null) {
            PartName applicationPartName = new PartName("/", applicationPropertiesPart);
            ReferenceCache applicationCache = new ReferenceCache(applicationPartName);
            if (!partStore.contains(applicationCache)) {
                PropertiesHandler appProp = (PropertiesHandler) appPropsLoader.loadPart(applicationPropertiesPart);
                applicationCache.setDocumentStream(appProp);
                applicationCache.setInfo(ContentType.ApplicationProperties);
                partStore.add(applicationCache);
            }
        }
    }

    /**
     * Stores the main presentation part tagged Presentation, then its relationships. Only
     * relationships loaded in this call are returned; when the store already held the
     * relationships entry, the returned value is null.
     */
    public RelationshipsParser writePresentation(RelationshipsParser rootRels, PartName mainPartName, String mainPartPath) throws ParserConfigurationException, SAXException, IOException {
        progressMonitor.checkCancelled();
        // Write main presentation part.
        ReferenceCache mainCache = new ReferenceCache(mainPartName);
        if (!partStore.contains(mainCache)) {
            PresentationParser presentation = (PresentationParser) presentationLoader.loadPart(mainPartPath);
            mainCache.setDocumentStream(presentation);
            mainCache.setInfo(ContentType.Presentation);
            partStore.add(mainCache);
        }

        // Write main presentation relations.
        progressMonitor.checkCancelled();
        // The store key for the relationships uses the fixed name _rels/presentation.xml.rels with
        // mainPartPath as base, whatever name mainPartPath gives the main part.
        PartName presentationRelsName = new PartName(mainPartPath, "_rels/presentation.xml.rels");
        ReferenceCache presentationRelsCache = new ReferenceCache(presentationRelsName);
        RelationshipsParser presentationRels = null;
        if (!partStore.contains(presentationRelsCache)) {
            presentationRels = (RelationshipsParser) presentationLoader.loadRelationships(mainPartPath);
            presentationRelsCache.setDocumentStream(presentationRels);
            presentationRelsCache.setInfo(ContentType.Relationships);
            partStore.add(presentationRelsCache);
        }

        return presentationRels;
    }

    /**
     * Parses the presentation relationships directly through the loader, bypassing the store, so
     * each call parses them again.
     */
    public RelationshipsParser loadPresentationRels(String mainPartPath) throws ParserConfigurationException, SAXException, IOException {

        // Return main presentation relations.
        return (RelationshipsParser) presentationLoader.loadRelationships(mainPartPath);
    }

    /**
     * Masters are handled in relationship order; for each one, the master part and its
     * relationships are checked against the store separately.
     */
    public void writeSlideMasters(List<PartName> masterList) throws ParserConfigurationException, SAXException, IOException {
        for (PartName masterPath : masterList) {
            writeSlideMaster(masterPath);
        }
    }

    /**
     * Stores the master, then its relationships. Only when those relationships are loaded in this
     * call does it go on to the master's layouts (each with its relationships and images), its
     * theme (with its relationships and images) and the master's own images. If the master's rels
     * entry is already in the store, that whole dependent walk is skipped even when the master
     * part itself was new.
     */
    public void writeSlideMaster(PartName masterPath) throws ParserConfigurationException, SAXException, IOException {
        progressMonitor.checkCancelled();
        // Write master part.
        // Layouts defined in it must be written after it.
        ReferenceCache masterCache = new ReferenceCache(masterPath);
        if (!partStore.contains(masterCache)) {
            // Parse the slide master.
            ContentTypesHandler master = (ContentTypesHandler) slideMasterLoader.loadPart(masterPath.getPath().substring(1));
            masterCache.setDocumentStream(master);
            masterCache.setInfo(ContentType.SlideMaster);
            partStore.add(masterCache);
        }

        progressMonitor.checkCancelled();
        // Write master relations.
        PartName masterRelsPath = new PartName(masterPath.getPath(), "_rels/" + masterPath.getName() + ".rels");
        // The relationship key follows the _rels convention beside the source part: if getName()
        // returns slideMaster1.xml, the key ends in _rels/slideMaster1.xml.rels.
        ReferenceCache masterRelsCache = new ReferenceCache(masterRelsPath);
        if (!partStore.contains(masterRelsCache)) {
            RelationshipsParser masterRels = (RelationshipsParser) slideMasterLoader.loadRelationships(masterPath.getPath().substring(1));
            masterRelsCache.setDocumentStream(masterRels);
            masterRelsCache.setInfo(ContentType.Relationships);
            partStore.add(masterRelsCache);

            // Write layouts.
            List<PartName> layoutList = new ArrayList<PartName>();
            List<PartName> imageList = new ArrayList<PartName>();
            PartName themePath = null;

            // Each relationship is tested against all three types with independent ifs. Layouts
            // and images accumulate in lists, while a later theme match replaces an earlier one,
            // so only the last theme target is written. External image targets never enter
            // imageList.
            for (Relationship slideMasterRel : ((Relationships) masterRels.getRoot()).relationships) {
                if (slideLayoutRelType.equals(slideMasterRel.type))
                    layoutList.add(new PartName(masterPath.getPath(), slideMasterRel.target));
                if (imageRelType.equals(slideMasterRel.type)) {
                    if (!"External".equals(slideMasterRel.targetMode))
                        imageList.add(new PartName(masterPath.getPath(), slideMasterRel.target));
                }
                if (themeRelType.equals(slideMasterRel.type))
                    themePath = new PartName(masterPath.getPath(), slideMasterRel.target);
            }

            //Write layouts related to the master
            if (!layoutList.isEmpty()) {
                // Layouts are handled in relationship order, and each one checks the store on its
                // own, so a layout shared by two masters is parsed once.
                for (PartName layoutPath : layoutList) {
                    progressMonitor.checkCancelled();
                    // Write layout part.
                    ReferenceCache layoutCache = new ReferenceCache(layoutPath);
                    if (!partStore.contains(layoutCache)) {
                        SlideLayoutParser slideLayout = (SlideLayoutParser) slideLayoutLoader.loadPart(layoutPath.getPath().substring(1));
                        layoutCache.setDocumentStream(slideLayout);
                        layoutCache.setInfo(ContentType.SlideLayout);
                        partStore.add(layoutCache);
                    }

                    progressMonitor.checkCancelled();
                    // Write layout relations.
                    PartName layoutRelsPath = new PartName(layoutPath.getPath(), "_rels/" + layoutPath.getName() + ".rels");
                    ReferenceCache layoutRelsCache = new ReferenceCache(layoutRelsPath);
                    if (!partStore.contains(layoutRelsCache)) {
                        // Layout relationships are walked for images only; other relationship
                        // types are ignored. The rels entry is stored after the walk, once every
                        // image in it has been copied.
                        RelationshipsParser layoutRels = (RelationshipsParser) slideLayoutLoader.loadRelationships(layoutPath.getPath().substring(1));

                        for (Relationship layoutRel : ((Relationships) layoutRels.getRoot()).relationships) {
                            // Write media related to the layout.
                            if (imageRelType.equals(layoutRel.type)) {
                                if (!"External".equals(layoutRel.targetMode)) {
                                    progressMonitor.checkCancelled();
                                    PartName imagePath = new PartName(layoutPath.getPath(), layoutRel.target);
                                    ExternalFileBytes fileCache = new ExternalFileBytes(imagePath);
                                    if (!partStore.contains(fileCache)) {
                                        // Same extension rule as writeThumbnail: the text from the
                                        // last dot, so image2.png gives .png.
                                        int lastIndex = imagePath.getPath().lastIndexOf(".");
                                        String fileExtension = imagePath.getPath().substring(lastIndex);
                                        File imageFile = tempFiles.createTempFile(tempDirectoryName, imagePath.getName(), fileExtension);
                                        extractPart(imageFile, imagePath.getPath().substring(1));
                                        fileCache.setFile(imageFile);
                                        partStore.add(fileCache);
                                    }
                                }
                            }
                        }
                        layoutRelsCache.setDocumentStream(layoutRels);
                        layoutRelsCache.setInfo(ContentType.Relationships);
                        partStore.add(layoutRelsCache);
                    }
                }
            }

            //Write theme related to the master
            if (themePath != null) {
                // The theme named by this master is stored here; writeTheme repeats these steps
                // for the themes listed by the presentation, whose store checks then skip this
                // one.
                progressMonitor.checkCancelled();
                ReferenceCache themeCache = new ReferenceCache(themePath);
                if (!partStore.contains(themeCache)) {
                    GuideHandler theme = (GuideHandler) themeLoader.loadPart(themePath.getPath().substring(1));
                    themeCache.setDocumentStream(theme);
                    themeCache.setInfo(ContentType.Theme);
                    partStore.add(themeCache);
                }
                // When themeRels comes back null, it is still stored as the rels entry's document,
                // and the null check below skips the image walk.
                PartName themeRelsPath = new PartName(themePath.getPath(), "_rels/" + themePath.getName() + ".rels");
                if (!partStore.contains(themeRelsPath)) {
                    ReferenceCache themeRelsCache = new ReferenceCache(themeRelsPath);
                    RelationshipsParser themeRels = (RelationshipsParser) themeLoader.loadRelationships(themePath.getPath().substring(1));
                    themeRelsCache.setDocumentStream(themeRels);
                    themeRelsCache.setInfo(ContentType.Relationships);
                    partStore.add(themeRelsCache);
                    // Write media related to the theme.
                    if (themeRels != null) {
                        for (Relationship themeRel : ((Relationships) themeRels.getRoot()).relationships) {
                            progressMonitor.checkCancelled();
                            // Theme images reached through a master skip External targets, as
                            // elsewhere.
                            if (imageRelType.equals(themeRel.type) && !"External".equals(themeRel.targetMode)) {
                                PartName imagePath = new PartName(themePath.getPath(), themeRel.target);
                                ExternalFileBytes fileCache = new ExternalFileBytes(imagePath);
                                if (!partStore.contains(fileCache)) {
                                    int lastIndex = imagePath.getPath().lastIndexOf(".");
                                    String fileExtension = imagePath.getPath().substring(lastIndex);
                                    File imageFile = tempFiles.createTempFile(tempDirectoryName, imagePath.getName(), fileExtension);
                                    extractPart(imageFile, imagePath.getPath().substring(1));
                                    fileCache.setFile(imageFile);
                                    partStore.add(fileCache);
                                }
                            }
                        }
                    }
                }
            }

            //Write media related to the master
            if (!imageList.isEmpty()) {
                // Master images come after the layouts and theme, and each checks the store first,
                // so an image already copied for a layout or theme is not copied again.
                for (PartName imagePath : imageList) {
                    progressMonitor.checkCancelled();
                    ExternalFileBytes fileCache = new ExternalFileBytes(imagePath);
                    if (!partStore.contains(fileCache)) {
                        int lastIndex = imagePath.getPath().lastIndexOf(".");
                        String fileExtension = imagePath.getPath().substring(lastIndex);
                        File imageFile = tempFiles.createTempFile(tempDirectoryName, imagePath.getName(), fileExtension);
                        extractPart(imageFile, imagePath.getPath().substring(1));
                        fileCache.setFile(imageFile);
                        partStore.add(fileCache);
                    }
                }
            }
        }
    }

    /**
     * Called only from writeSlides, for each notes master named by the relationships of a newly
     * stored notes slide; a null path does nothing. Stores the master tagged NotesMaster, then
     * walks its relationships for images that are not External before storing the rels entry.
     */
    public void writeNotesMaster(PartName notesMasterPath) throws ParserConfigurationException, SAXException, IOException {
        if (notesMasterPath != null) {
            progressMonitor.checkCancelled();
            // Write notes master part.
            ReferenceCache notesMasterCache = new ReferenceCache(notesMasterPath);
            if (!partStore.contains(notesMasterCache)) {
                NotesMasterHandler notesMaster = (NotesMasterHandler) notesMasterLoader.loadPart(notesMasterPath.getPath().substring(1));
                notesMasterCache.setDocumentStream(notesMaster);
                notesMasterCache.setInfo(ContentType.NotesMaster);
                partStore.add(notesMasterCache);
            }
            progressMonitor.checkCancelled();

            // Write notes master relations.
            PartName notesMasterRelsPath = new PartName(notesMasterPath.getPath(), "_rels/" + notesMasterPath.getName() + ".rels");
            ReferenceCache notesMasterRelsCache = new ReferenceCache(notesMasterRelsPath);
            if (!partStore.contains(notesMasterRelsCache)) {
                // Relationships are loaded only when the rels key is absent, so the image walk
                // runs at most once per notes master, however many notes slides point at it.
                RelationshipsParser notesMasterRels = (RelationshipsParser) notesMasterLoader.loadRelationships(notesMasterPath.getPath().substring(1));

                // Write media related to the notes master.
                for (Relationship notesMasterRel : ((Relationships) notesMasterRels.getRoot()).relationships) {
                    if (imageRelType.equals(notesMasterRel.type)) {
                        if (!"External".equals(notesMasterRel.targetMode)) {
                            progressMonitor.checkCancelled();
                            PartName imagePath = new PartName(notesMasterPath.getPath(), notesMasterRel.target);
                            ExternalFileBytes fileCache = new ExternalFileBytes(imagePath);
                            if (!partStore.contains(fileCache)) {
                                int lastIndex = imagePath.getPath().lastIndexOf(".");
                                String fileExtension = imagePath.getPath().substring(lastIndex);
                                File imageFile = tempFiles.createTempFile(tempDirectoryName, imagePath.getName(), fileExtension);
                                extractPart(imageFile, imagePath.getPath().substring(1));
                                fileCache.setFile(imageFile);
                                partStore.add(fileCache);
                            }
                        }
                    }
                }

                notesMasterRelsCache.setDocumentStream(notesMasterRels);
                notesMasterRelsCache.setInfo(ContentType.Relationships);
                partStore.add(notesMasterRelsCache);
            }
        }
    }

    /**
     * Follows the same steps as writeNotesMaster, for the single handout master named by the
     * presentation relationships; the part is tagged handoutMaster and its non-External images are
     * copied before its rels entry is stored.
     */
    public void writeHandoutMaster(PartName handoutMasterPath) throws ParserConfigurationException, SAXException, IOException {
        if (handoutMasterPath != null) {
            progressMonitor.checkCancelled();
            // Write handout master part.
            ReferenceCache handoutMasterCache = new ReferenceCache(handoutMasterPath);
            if (!partStore.contains(handoutMasterCache)) {
                HandoutMasterHandler2 handoutMaster = (HandoutMasterHandler2) handoutMasterLoader.loadPart(handoutMasterPath.getPath().substring(1));
                handoutMasterCache.setDocumentStream(handoutMaster);
                handoutMasterCache.setInfo(ContentType.handoutMaster);
                partStore.add(handoutMasterCache);
            }
            progressMonitor.checkCancelled();

            // Write handout master relations.
            PartName handoutMasterRelsPath = new PartName(handoutMasterPath.getPath(), "_rels/" + handoutMasterPath.getName() + ".rels");
            ReferenceCache handoutMasterRelsCache = new ReferenceCache(handoutMasterRelsPath);
            if (!partStore.contains(handoutMasterRelsCache)) {
                // Loaded only when the rels key is absent; the entry is stored after all of its
                // images have been copied.
                RelationshipsParser handoutMasterRels = (RelationshipsParser) handoutMasterLoader.loadRelationships(handoutMasterPath.getPath().substring(1));

                // Write media related to the handout master.
                for (Relationship handoutMasterRel : ((Relationships) handoutMasterRels.getRoot()).relationships) {
                    if (imageRelType.equals(handoutMasterRel.type)) {
                        if (!"External".equals(handoutMasterRel.targetMode)) {
                            progressMonitor.checkCancelled();
                            PartName imagePath = new PartName(handoutMasterPath.getPath(), handoutMasterRel.target);
                            ExternalFileBytes fileCache = new ExternalFileBytes(imagePath);
                            if (!partStore.contains(fileCache)) {
                                int lastIndex = imagePath.getPath().lastIndexOf(".");
                                String fileExtension = imagePath.getPath().substring(lastIndex);
                                File imageFile = tempFiles.createTempFile(tempDirectoryName, imagePath.getName(), fileExtension);
                                extractPart(imageFile, imagePath.getPath().substring(1));
                                fileCache.setFile(imageFile);
                                partStore.add(fileCache);
                            }
                        }
                    }
                }

                handoutMasterRelsCache.setDocumentStream(handoutMasterRels);
                handoutMasterRelsCache.setInfo(ContentType.Relationships);
                partStore.add(handoutMasterRelsCache);
            }
        }
    }

    /**
     * Loads the single comment authors part named by the presentation relationships, tagged
     * CommentAuthors. Per-slide comment lists are stored separately in writeSlides.
     */
    public void writeCommentAuthors(PartName commentAuthorsPath) throws ParserConfigurationException, SAXException, IOException {
        if (commentAuthorsPath != null) {
            progressMonitor.checkCancelled();
            // Write comment authors.
            ReferenceCache commentAuthorsCache = new ReferenceCache(commentAuthorsPath);
            if (!partStore.contains(commentAuthorsCache)) {
                CommentAuthorsHandler comment = (CommentAuthorsHandler) commentAuthorsLoader.loadPart(commentAuthorsPath.getPath().substring(1));
                commentAuthorsCache.setDocumentStream(comment);
                commentAuthorsCache.setInfo(ContentType.CommentAuthors);
                partStore.add(commentAuthorsCache);
            }
        }
    }

    /**
     * Optional presentation properties part; a null path means the presentation listed none, and
     * nothing is loaded.
     */
    public void writePresProps(PartName presPropsPath) throws ParserConfigurationException, SAXException, IOException {
        if (presPropsPath != null) {
            progressMonitor.checkCancelled();
            // Write presentation properties.
            ReferenceCache presPropsCache = new ReferenceCache(presPropsPath);
            if (!partStore.contains(presPropsCache)) {
                PresentationPrParser presProps = (PresentationPrParser) presPropsLoader.loadPart(presPropsPath.getPath().substring(1));
                presPropsCache.setDocumentStream(presProps);
                presPropsCache.setInfo(ContentType.PresentationProperties);
                partStore.add(presPropsCache);
            }
        }
    }

    /**
     * Optional view properties part, read through viewPropsLoader, cast to ViewPropertiesHandler
     * and tagged ViewProperties.
     */
    public void writeViewProps(PartName viewPropsPath) throws ParserConfigurationException, SAXException, IOException {
        if (viewPropsPath != null) {
            progressMonitor.checkCancelled();
            // Write view properties.
            ReferenceCache viewPropsCache = new ReferenceCache(viewPropsPath);
            if (!partStore.contains(viewPropsCache)) {
                ViewPropertiesHandler viewProps = (ViewPropertiesHandler) viewPropsLoader.loadPart(viewPropsPath.getPath().substring(1));
                viewPropsCache.setDocumentStream(viewProps);
                viewPropsCache.setInfo(ContentType.ViewProperties);
                partStore.add(viewPropsCache);
            }
        }
    }

    /**
     * Themes listed directly by the presentation. A theme already stored while walking the slide
     * masters is skipped by the store checks inside writeTheme.
     */
    public void writeThemes(List<PartName> themeList) throws ParserConfigurationException, SAXException, IOException {
        for (PartName themePath : themeList) {
            writeTheme(themePath);
        }
    }

    /**
     * Same steps as the theme branch in writeSlideMaster; External image targets are skipped in
     * both.
     */
    public void writeTheme(PartName themePath) throws ParserConfigurationException, SAXException, IOException {
        // Cancellation is polled before the theme part and again before its relationships.
        progressMonitor.checkCancelled();
        // Write theme part.
        ReferenceCache themeCache = new ReferenceCache(themePath);
        if (!partStore.contains(themeCache)) {
            GuideHandler theme = (GuideHandler) themeLoader.loadPart(themePath.getPath().substring(1));
            themeCache.setDocumentStream(theme);
            themeCache.setInfo(ContentType.Theme);
            partStore.add(themeCache);
        }
        progressMonitor.checkCancelled();

        // Write theme relations
        PartName themeRelsPath = new PartName(themePath.getPath(), "_rels/" + themePath.getName() + ".rels");
        ReferenceCache themeRelsCache = new ReferenceCache(themeRelsPath);
        if (!partStore.contains(themeRelsCache)) {
            // A null result is stored as the rels entry's document, and the image walk below is
            // then skipped.
            RelationshipsParser themeRels = (RelationshipsParser) themeLoader.loadRelationships(themePath.getPath().substring(1));
            themeRelsCache.setDocumentStream(themeRels);
            themeRelsCache.setInfo(ContentType.Relationships);
            partStore.add(themeRelsCache);
            if (themeRels != null) {
                // Write media related to the theme.
                for (Relationship themeRel : ((Relationships) themeRels.getRoot()).relationships) {
                    // Cancellation is polled for every theme relationship, whether or not it is an
                    // image.
                    progressMonitor.checkCancelled();
                    if (imageRelType.equals(themeRel.type)) {
                        if (!"External".equals(themeRel.targetMode)) {
                            PartName imagePath = new PartName(themePath.getPath(), themeRel.target);
                            ExternalFileBytes fileCache = new ExternalFileBytes(imagePath);
                            if (!partStore.contains(fileCache)) {
                                int lastIndex = imagePath.getPath().lastIndexOf(".");
                                String fileExtension = imagePath.getPath().substring(lastIndex);
                                File imageFile = tempFiles.createTempFile(tempDirectoryName, imagePath.getName(), fileExtension);
                                extractPart(imageFile, imagePath.getPath().substring(1));
                                fileCache.setFile(imageFile);
                                partStore.add(fileCache);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Polls cancellation even when tableStylesPath is null, then loads the table styles part
     * tagged TableStyles if the presentation listed one.
     */
    public void writeTableStyles(PartName tableStylesPath) throws ParserConfigurationException, SAXException, IOException {
        progressMonitor.checkCancelled();
        if (tableStylesPath != null) {
            // Write table styles.
            ReferenceCache tableStylesCache = new ReferenceCache(tableStylesPath);
            if (!partStore.contains(tableStylesCache)) {
                GraphicFrameHandler graphicFrame = (GraphicFrameHandler) tableStylesLoader.loadPart(tableStylesPath.getPath().substring(1));
                tableStylesCache.setDocumentStream(graphicFrame);
                tableStylesCache.setInfo(ContentType.TableStyles);
                partStore.add(tableStylesCache);
            }
        }
    }

    /**
     * For each slide in relationship order, stores the slide, loads and stores its relationships,
     * then dispatches each relationship by type. Images go to temp files, layouts and notes slides
     * are parsed, notes slides pull in their notes masters, hyperlinks are stored as text,
     * comments and custom XML are parsed, and charts are parsed along with their relationships and
     * embedded packages. Every dependent checks the store first, so a part shared by several
     * slides is loaded once. An empty list does nothing.
     */
    public void writeSlides(List<PartName> slideList) throws ParserConfigurationException, SAXException, IOException {

        // Parsing each slide.
        if (!slideList.isEmpty()) {

            for (PartName slidePath : slideList) {
                progressMonitor.checkCancelled();
                // Write slide part.
                ReferenceCache slideCache = new ReferenceCache(slidePath);
                if (!partStore.contains(slideCache)) {
                    SlideParser slide = (SlideParser) slideLoader.loadPart(slidePath.getPath().substring(1));
                    slideCache.setDocumentStream(slide);
                    slideCache.setInfo(ContentType.Slide);
                    partStore.add(slideCache);
                }
                // The slide's relationships are loaded on every pass, before the store check, so
                // the dispatch loop below runs for each slide even when its rels entry was stored
                // earlier.
                progressMonitor.checkCancelled();
                // Write slide relations.
                RelationshipsParser slideRels = (RelationshipsParser) slideLoader.loadRelationships(slidePath.getPath().substring(1));
                // If getName() returns slide3.xml, this key ends in _rels/slide3.xml.rels beside
                // the slide.
                PartName relsName = new PartName(slidePath.getPath(), "_rels/" + slidePath.getName() + ".rels");
                ReferenceCache slideRelsCache = new ReferenceCache(relsName);
                if (!partStore.contains(slideRelsCache)) {
                    slideRelsCache.setDocumentStream(slideRels);
                    slideRelsCache.setInfo(ContentType.Relationships);
                    partStore.add(slideRelsCache);
                }

                // Write parts related to the slide.
                for (Relationship rel : ((Relationships) slideRels.getRoot()).relationships) {
                    // Dispatch is an else-if chain on exact type. A relationship of a type not
                    // listed adds nothing, and an External image matches the first branch but also
                    // adds nothing.
                    if (imageRelType.equals(rel.type)) {
                        if (!"External".equals(rel.targetMode)) {
                            progressMonitor.checkCancelled();
                            // Image relations may point to the literal target "NULL"; those are skipped.
                            if (!"NULL".equals(rel.target)) {
                                // Write media related to the slide.
                                PartName imagePath = new PartName(slidePath.getPath(), rel.target);
                                ExternalFileBytes fileCache = new ExternalFileBytes(imagePath);
                                if (!partStore.contains(fileCache)) {
                                    int lastIndex = imagePath.getPath().lastIndexOf(".");
                                    String fileExtension = imagePath.getPath().substring(lastIndex);
                                    File imageFile = tempFiles.createTempFile(tempDirectoryName, imagePath.getName(), fileExtension);
                                    extractPart(imageFile, imagePath.getPath().substring(1));
                                    fileCache.setFile(imageFile);
                                    partStore.add(fileCache);
                                }
                            }
                        }
                    } else if (slideLayoutRelType.equals(rel.type)) {
                        progressMonitor.checkCancelled();
                        // A layout is parsed here only when no master stored it first; on this
                        // path its own relationships and images are not loaded.
                        PartName layoutPath = new PartName(slidePath.getPath(), rel.target);
                        ReferenceCache layoutCache = new ReferenceCache(layoutPath);
                        if (!partStore.contains(layoutCache)) {
                            // Parse the slide layout.
                            SlideLayoutParser master = (SlideLayoutParser) slideLayoutLoader.loadPart(layoutPath.getPath().substring(1));
                            layoutCache.setDocumentStream(master);
                            layoutCache.setInfo(ContentType.SlideLayout);
                            partStore.add(layoutCache);
                        }
                    } else if (notesSlideRelType.equals(rel.type)) {
                        progressMonitor.checkCancelled();
                        PartName notesSlidePath = new PartName(slidePath.getPath(), rel.target);
                        ReferenceCache notesSlideCache = new ReferenceCache(notesSlidePath);
                        // Relationships and notes masters are followed only when the notes slide
                        // itself is newly stored; a notes slide already in the store is skipped
                        // whole.
                        if (!partStore.contains(notesSlideCache)) {
                            // Parse the notes slide.
                            NotesHandler notesMaster = (NotesHandler) notesSlideLoader.loadPart(notesSlidePath.getPath().substring(1));
                            notesSlideCache.setDocumentStream(notesMaster);
                            notesSlideCache.setInfo(ContentType.NotesSlide);
                            partStore.add(notesSlideCache);

                            progressMonitor.checkCancelled();
                            // Write notes slide relations and the notes masters they refer to.
                            PartName notesSlideRelsPath = new PartName(notesSlidePath.getPath(), "_rels/" + notesSlidePath.getName() + ".rels");
                            ReferenceCache notesSlideRelsCache = new ReferenceCache(notesSlideRelsPath);
                            if (!partStore.contains(notesSlideRelsCache)) {
                                RelationshipsParser notesSlideRels = (RelationshipsParser) notesSlideLoader.loadRelationships(notesSlidePath.getPath().substring(1));
                                notesSlideRelsCache.setDocumentStream(notesSlideRels);
                                notesSlideRelsCache.setInfo(ContentType.Relationships);
                                partStore.add(notesSlideRelsCache);
                                for (Relationship notesSlideRel : ((Relationships) notesSlideRels.getRoot()).relationships) {
                                    // Each notes master reference calls writeNotesMaster, whose
                                    // store checks skip a master and its relationships already
                                    // stored through another notes slide.
                                    if (notesMasterRelType.equals(notesSlideRel.type)) {
                                        PartName notesMasterPath = new PartName(notesSlidePath.getPath(), notesSlideRel.target);
                                        writeNotesMaster(notesMasterPath);
                                    }
                                }
                            }
                        }
                    } else if (hyperlinkRelType.equals(rel.type)) {
                        progressMonitor.checkCancelled();
                        // Write hyperlink part.
                        PartName hyperlinkPartName = new PartName(slidePath.getPath(), rel.id);
                        TextEntity textCache = new TextEntity(hyperlinkPartName);
                        if (!this.partStore.contains(textCache)) {
                            String hyperlinkRel = rel.target;
                            textCache.setText(hyperlinkRel);
                            partStore.add(textCache);
                        }
                    } else if (commentsRelType.equals(rel.type)) {
                        progressMonitor.checkCancelled();
                        // Write comments list.
                        PartName commentsPath = new PartName(slidePath.getPath(), rel.target);
                        ReferenceCache commentsCache = new ReferenceCache(commentsPath);
                        if (!partStore.contains(commentsCache)) {
                            CommentListHandler comments = (CommentListHandler) commentsLoader.loadPart(commentsPath.getPath().substring(1));
                            commentsCache.setDocumentStream(comments);
                            commentsCache.setInfo(ContentType.Comments);
                            partStore.add(commentsCache);
                        }
                    } else if (chartRelType.equals(rel.type)) {
                        progressMonitor.checkCancelled();
                        // Write chart.
                        PartName chartPath = new PartName(slidePath.getPath(), rel.target);
                        ReferenceCache chartCache = new ReferenceCache(chartPath);
                        // Chart relationships and embedded packages are followed only when the
                        // chart itself is newly stored, so a chart shared by two slides is walked
                        // once.
                        if (!partStore.contains(chartCache)) {
                            ChartSpaceHandler chart = (ChartSpaceHandler) chartLoader.loadPart(chartPath.getPath().substring(1));
                            chartCache.setDocumentStream(chart);
                            chartCache.setInfo(ContentType.Charts);
                            partStore.add(chartCache);
                            progressMonitor.checkCancelled();

                            // Write chart relations and embedded packages.
                            PartName chartRelsPath = new PartName(chartPath.getPath(), "_rels/" + chartPath.getName() + ".rels");
                            ReferenceCache chartRelsCache = new ReferenceCache(chartRelsPath);
                            if (!partStore.contains(chartRelsPath)) {
                                RelationshipsParser chartRels = (RelationshipsParser) chartLoader.loadRelationships(chartPath.getPath().substring(1));
                                chartRelsCache.setDocumentStream(chartRels);
                                chartRelsCache.setInfo(ContentType.Relationships);
                                partStore.add(chartRelsCache);
                                for (Relationship chartRel : ((Relationships) chartRels.getRoot()).relationships) {
                                    // Embedded packages are stored as FileBytesEntity rather than
                                    // ExternalFileBytes and are copied through extractBinaryPart
                                    // into a temp file named from the package part.
                                    if (packageRelType.equals(chartRel.type)) {
                                        PartName packagePath = new PartName(chartPath.getPath(), chartRel.target);
                                        // Same extension rule as for images: a target ending in
                                        // package1.bin gives .bin, and the path must contain a
                                        // dot.
                                        int lastIndex = packagePath.getPath().lastIndexOf(".");
                                        String fileExtension = packagePath.getPath().substring(lastIndex);
                                        File body = tempFiles.createTempFile(tempDirectoryName, packagePath.getName(), fileExtension);
                                        extractBinaryPart(body, packagePath.getPath().substring(1));
                                        FileBytesEntity packageCache = new FileBytesEntity(packagePath);
                                        packageCache.setFile(body);
                                        partStore.add(packageCache);
                                    }
                                }
                            }
                        }
                    } else if (customXmlRelType.equals(rel.type)) {
                        // Custom XML is parsed and stored tagged CustomXML; its own relationships
                        // are not followed.
                        progressMonitor.checkCancelled();
                        // Write custom xml part.
                        PartName customXmlPath = new PartName(slidePath.getPath(), rel.target);
                        ReferenceCache customXmlCache = new ReferenceCache(customXmlPath);
                        if (!partStore.contains(customXmlCache)) {
                            PartRootHandler customXml = (PartRootHandler) customXmlLoader.loadPart(customXmlPath.getPath().substring(1));
                            customXmlCache.setDocumentStream(customXml);
                            customXmlCache.setInfo(ContentType.CustomXML);
                            partStore.add(customXmlCache);
                        }
                    }
                }
            }
        }
    }

    /**
     * Casts the entry's content to Relationships, so presRelsCache must hold a relationships root.
     * Returns the target of the first relationship whose id equals slideId, or null when none
     * matches; with duplicate ids the first one wins. slideId must not be null, since equals is
     * called on it.
     */
    public String findRelTarget(ReferenceCache presRelsCache, String slideId) {
        Relationships rels = (Relationships) presRelsCache.getContent();
        for (Relationship rel : rels.relationships) {
            if (slideId.equals(rel.id))
                return rel.target;
        }
        return null;
    }

}
