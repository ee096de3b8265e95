/*
 * Parses the top-level document container. It reads its header, splits the body into child records
 * with PptRecordItem.readRecords, and then sorts those children into typed fields for direct
 * access. The first child must be the document settings atom. The rest are matched by runtime type
 * in a fixed order, with persist lists and header/footer containers further routed by their
 * instance value. Setters replace only the matching field and leave the parsed children array as
 * it was.
 */
package com.lanrobex.office.powerpoint.docrecord;

import com.lanrobex.office.powerpoint.format.ppt.record.base.IndexedContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.embed.AnimationInfoAtom;
import com.lanrobex.office.powerpoint.records.diffinfo.DiffRecordContainer;
import com.lanrobex.office.powerpoint.format.binary.records.document.slides.SlideListContainer;
import com.lanrobex.office.powerpoint.bookmark.BookmarkCollection;
import com.lanrobex.office.powerpoint.sound.SoundCollectionContainer;
import com.lanrobex.office.powerpoint.format.binary.records.environment.EnvironmentContainer;
import com.lanrobex.office.powerpoint.records2.CStringAtom;
import com.lanrobex.office.powerpoint.records2.RoutingSlipAtom;
import com.lanrobex.office.powerpoint.format.binary.records.masters.MasterListContainer;
import com.lanrobex.office.powerpoint.interaction.CustomShowContainer;
import com.lanrobex.office.powerpoint.interaction.NamedShowAtom;

/**
 * Record Type: {@value #RECORD_TYPE}<br>
 * <br>
 * Version: {@value #VERSION_NONE}
 * 
 */
public class DocumentContainer extends IndexedContainer
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 1000;

	/**
	 * Possible version for this record.
	 */
	public static final int VERSION_NONE = 0;

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	/**
	 * Set from child 0 in the constructor, so it holds the parsed atom after a successful parse
	 * until setDocumentAtom changes it.
	 */
	private DocumentAtom documentAtom;
	/**
	 * Each field from here on stays null unless a matching child was found; when several children
	 * match the same field, the last one in file order wins.
	 */
	private EnvironmentContainer environment;
	private MasterListContainer masterList;
	private SoundCollectionContainer soundCollection;
	/**
	 * The drawing group record; it parses its own copy of the bytes into an EscherContainer tree
	 * and reports no PPT child records.
	 */
	private EscherDataRecord escherDrawingGroup;
	private SlideListContainer masterPersists;
	private SlideContainer slideList;
	private DiffRecordContainer slideHeadersFooters;
	private DiffRecordContainer notesHeadersFooters;
	private SlideListContainer slidePersists;
	private SlideListContainer notesPersists;
	private NamedShowAtom slideShowInfo;
	private CustomShowContainer customShows;
	private BookmarkCollection bookmarkCollection;
	private RoutingSlipAtom routingSlip;
	private ColorSchemeAtom styleSheet;
	private CStringAtom documentInfo;
	private EndDocumentAtom endDocumentAtom;

	/**
	 * recordLength counts the header: the body passed to readRecords starts at offset + 8 and
	 * spans recordLength - 8 bytes, e.g. 92 bytes for a 100-byte record.
	 */
	public DocumentContainer(final byte[] recordData, final int offset, final int recordLength)
	{
		// Read in the header

		this.readHeader(recordData, offset);

		// Now, read in our children

		this.children = PptRecordItem.readRecords(recordData, offset + 8, recordLength - 8);

		// Child 0 must be a DocumentAtom; any other type aborts the parse with
		// IllegalStateException before any other field is set.
		if (!(this.children[0] instanceof DocumentAtom))
			throw new IllegalStateException("The first child of a Document must be a DocumentAtom");
		this.documentAtom = (DocumentAtom) this.children[0];

		// Starts at 1 because child 0 was consumed above. The order of the else-if chain matters:
		// a child is tested against each type in turn and lands in the first field whose type it
		// matches, and a child that matches none is kept only in the children array.
		for (int i = 1; i != this.children.length; ++i)
		{
			if (this.children[i] instanceof EnvironmentContainer)
			{
				this.environment = (EnvironmentContainer) this.children[i];
			}
			else if (this.children[i] instanceof MasterListContainer)
			{
				this.masterList = (MasterListContainer) this.children[i];
			}
			else if (this.children[i] instanceof SoundCollectionContainer)
			{
				this.soundCollection = (SoundCollectionContainer) this.children[i];
			}
			else if (this.children[i] instanceof EscherDataRecord)
			{
				this.escherDrawingGroup = (EscherDataRecord) this.children[i];
			}
			else if (this.children[i] instanceof SlideListContainer)
			{
				// getInstance selects the field below, so this one record type can fill up to
				// three different fields.
				final SlideListContainer slideListContainer = (SlideListContainer) this.children[i];

				// Persist lists are routed by instance: 0 is slides, 1 is masters and 2 is notes; any
				// other instance is dropped without notice.
				switch (slideListContainer.getInstance())
				{
				case 0:
					this.slidePersists = slideListContainer;
					break;
				case 1:
					this.masterPersists = slideListContainer;
					break;
				case 2:
					this.notesPersists = slideListContainer;
					break;
				}
			}
			else if (this.children[i] instanceof DiffRecordContainer)
			{
				final DiffRecordContainer diffRecordContainer = (DiffRecordContainer) this.children[i];

				// Only instances 3 and 4 are kept, as slide and notes headers/footers; other instances are
				// ignored.
				switch (diffRecordContainer.getInstance())
				{
				// A second DiffRecordContainer with the same instance replaces the first.
				case 3:
					this.slideHeadersFooters = diffRecordContainer;
					break;
				case 4:
					this.notesHeadersFooters = diffRecordContainer;
					break;
				}
			}
			else if (this.children[i] instanceof SlideContainer)
			{
				this.slideList = (SlideContainer) this.children[i];
			}
			else if (this.children[i] instanceof NamedShowAtom)
			{
				this.slideShowInfo = (NamedShowAtom) this.children[i];
			}
			else if (this.children[i] instanceof CustomShowContainer)
			{
				this.customShows = (CustomShowContainer) this.children[i];
			}
			else if (this.children[i] instanceof BookmarkCollection)
			{
				this.bookmarkCollection = (BookmarkCollection) this.children[i];
			}
			else if (this.children[i] instanceof RoutingSlipAtom)
			{
				this.routingSlip = (RoutingSlipAtom) this.children[i];
			}
			else if (this.children[i] instanceof ColorSchemeAtom)
			{
				this.styleSheet = (ColorSchemeAtom) this.children[i];
			}
			else if (this.children[i] instanceof CStringAtom)
			{
				this.documentInfo = (CStringAtom) this.children[i];
			}
			else if (this.children[i] instanceof EndDocumentAtom)
			{
				// The end atom reads nothing beyond its header, so holding it only records that
				// one was present.
				this.endDocumentAtom = (EndDocumentAtom) this.children[i];
			}
		}
	}

	public DocumentAtom getDocumentAtom()
	{
		return this.documentAtom;
	}

	/**
	 * After this call getDocumentAtom and children[0] can differ.
	 */
	public void setDocumentAtom(final DocumentAtom documentAtom)
	{
		this.documentAtom = documentAtom;
	}

	public EnvironmentContainer getEnvironment()
	{
		return this.environment;
	}

	public void setEnvironment(final EnvironmentContainer environment)
	{
		this.environment = environment;
	}

	public MasterListContainer getMasterList()
	{
		return this.masterList;
	}

	public SoundCollectionContainer getSoundCollection()
	{
		return this.soundCollection;
	}

	public void setSoundCollection(final SoundCollectionContainer soundCollection)
	{
		this.soundCollection = soundCollection;
	}

	public EscherDataRecord getEscherDrawingGroup()
	{
		return this.escherDrawingGroup;
	}

	public void setEscherDrawingGroup(final EscherDataRecord escherDrawingGroup)
	{
		this.escherDrawingGroup = escherDrawingGroup;
	}

	public SlideListContainer getMasterPersists()
	{
		return this.masterPersists;
	}

	public void setMasterPersists(final SlideListContainer masterPersists)
	{
		this.masterPersists = masterPersists;
	}

	public SlideContainer getSlideList()
	{
		return this.slideList;
	}

	public void setSlideList(final SlideContainer slideList)
	{
		this.slideList = slideList;
	}

	public DiffRecordContainer getSlideHeadersFooters()
	{
		return this.slideHeadersFooters;
	}

	public void setSlideHeadersFooters(final DiffRecordContainer slideHeadersFooters)
	{
		this.slideHeadersFooters = slideHeadersFooters;
	}

	public DiffRecordContainer getNotesHeadersFooters()
	{
		return this.notesHeadersFooters;
	}

	public void setNotesHeadersFooters(final DiffRecordContainer notesHeadersFooters)
	{
		this.notesHeadersFooters = notesHeadersFooters;
	}

	public SlideListContainer getSlidePersists()
	{
		return this.slidePersists;
	}

	public void setSlidePersists(final SlideListContainer slidePersists)
	{
		this.slidePersists = slidePersists;
	}

	public SlideListContainer getNotesPersists()
	{
		return this.notesPersists;
	}

	public void setNotesPersists(final SlideListContainer notesPersists)
	{
		this.notesPersists = notesPersists;
	}

	public NamedShowAtom getSlideShowInfo()
	{
		return this.slideShowInfo;
	}

	public void setSlideShowInfo(final NamedShowAtom slideShowInfo)
	{
		this.slideShowInfo = slideShowInfo;
	}

	public CustomShowContainer getCustomShows()
	{
		return this.customShows;
	}

	public void setCustomShows(final CustomShowContainer customShows)
	{
		this.customShows = customShows;
	}

	public BookmarkCollection getBookmarkCollection()
	{
		return this.bookmarkCollection;
	}

	public void setBookmarkCollection(final BookmarkCollection bookmarkCollection)
	{
		this.bookmarkCollection = bookmarkCollection;
	}

	public RoutingSlipAtom getRoutingSlip()
	{
		return this.routingSlip;
	}

	public void setRoutingSlip(final RoutingSlipAtom routingSlip)
	{
		this.routingSlip = routingSlip;
	}

	public ColorSchemeAtom getStyleSheet()
	{
		return this.styleSheet;
	}

	public void setStyleSheet(final ColorSchemeAtom styleSheet)
	{
		this.styleSheet = styleSheet;
	}

	public CStringAtom getDocumentInfo()
	{
		return this.documentInfo;
	}

	public void setDocumentInfo(final CStringAtom documentInfo)
	{
		this.documentInfo = documentInfo;
	}

	public EndDocumentAtom getEndDocumentAtom()
	{
		return this.endDocumentAtom;
	}

	public void setEndDocumentAtom(final EndDocumentAtom endDocumentAtom)
	{
		this.endDocumentAtom = endDocumentAtom;
	}

	/**
	 * The document's programmable tags (the container of the PowerPoint 9 extensions), or null.
	 */
	public AnimationInfoAtom getProgTags()
	{
		// Starts at 1 since child 0 is the DocumentAtom. The first AnimationInfoAtom in file order
		// is returned, unlike the typed fields, where the last match wins. Nothing is cached, so
		// each call rescans the children.
		for (int i = 1; i < this.children.length; ++i)
		{
			if (this.children[i] instanceof AnimationInfoAtom)
				return (AnimationInfoAtom) this.children[i];
		}
		return null;
	}
}
