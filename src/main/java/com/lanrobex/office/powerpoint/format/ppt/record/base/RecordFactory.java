package com.lanrobex.office.powerpoint.format.ppt.record.base;

import com.lanrobex.office.powerpoint.bytes.BinaryException;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.binary.ppt.record.docrecord.view.OffsetAtom;
import com.lanrobex.office.powerpoint.blob.CompressedBlob;
import com.lanrobex.office.powerpoint.blob.ExControlAtomContainer;
import com.lanrobex.office.powerpoint.blob.ExEmbedContainer;
import com.lanrobex.office.powerpoint.blob.ExEmbedIdAtom;
import com.lanrobex.office.powerpoint.blob.ExFlagsAtom;
import com.lanrobex.office.powerpoint.blob.ExMediaAtom;
import com.lanrobex.office.powerpoint.blob.ExMediaContainer;
import com.lanrobex.office.powerpoint.blob.ExMediaIdAtom;
import com.lanrobex.office.powerpoint.blob.ExOleLinkContainer;
import com.lanrobex.office.powerpoint.blob.ExOleObjectAtom;
import com.lanrobex.office.powerpoint.blob.ExVideoContainer;
import com.lanrobex.office.powerpoint.blob.ExVideoHolder;
import com.lanrobex.office.powerpoint.blob.PointPairAtom;
import com.lanrobex.office.powerpoint.bookmark.BookmarkCollection;
import com.lanrobex.office.powerpoint.bookmark.BookmarkCollectionContainer;
import com.lanrobex.office.powerpoint.bookmark.BookmarkEntityContainer;
import com.lanrobex.office.powerpoint.bookmark.BookmarkSeedAtom;
import com.lanrobex.office.powerpoint.bookmark.BookmarkTypeAtom;
import com.lanrobex.office.powerpoint.docrecord.BitFieldAtom;
import com.lanrobex.office.powerpoint.docrecord.ColorAtom;
import com.lanrobex.office.powerpoint.docrecord.DocumentAtom;
import com.lanrobex.office.powerpoint.docrecord.EndDocumentAtom;
import com.lanrobex.office.powerpoint.docrecord.EscherDataRecord;
import com.lanrobex.office.powerpoint.docrecord.ReferenceAtom;
import com.lanrobex.office.powerpoint.docrecord.ReferenceContainer;
import com.lanrobex.office.powerpoint.docrecord.SlideFlagsAtom;
import com.lanrobex.office.powerpoint.embed.AnimationInfoAtom;
import com.lanrobex.office.powerpoint.embed.ExEmbedStorage;
import com.lanrobex.office.powerpoint.format.binary.records.document.slides.SlideListContainer;
import com.lanrobex.office.powerpoint.format.binary.records.document.slides.SlidePersistAtom;
import com.lanrobex.office.powerpoint.format.binary.records.environment.EnvironmentContainer;
import com.lanrobex.office.powerpoint.format.binary.records.masters.MasterListContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.NormalViewSetInfoAtom;
import com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.NormalViewSetInfoContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.ViewInfoContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.ViewOriginAtom;
import com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.ViewScaleAtom;
import com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.ViewSettingsAtom;
import com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.ZoomViewContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.ZoomViewInfoAtom;
import com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.ZoomViewInfoContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.persist.UserEditAtom;
import com.lanrobex.office.powerpoint.formats.ppt.records.entries.ArrayAtom;
import com.lanrobex.office.powerpoint.formats.ppt.records.entries.FlagsAtomB;
import com.lanrobex.office.powerpoint.formats.ppt.records.entries.FlagsAtomC;
import com.lanrobex.office.powerpoint.h.a.b.a.ClientDataAtom;
import com.lanrobex.office.powerpoint.h.a.b.a.ElementRecord;
import com.lanrobex.office.powerpoint.h.a.b.a.ExternalLinkAtom;
import com.lanrobex.office.powerpoint.h.a.b.a.FillStyleContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.FillStyleRecord;
import com.lanrobex.office.powerpoint.h.a.b.a.FlagRecord;
import com.lanrobex.office.powerpoint.h.a.b.a.GroupShapeContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.GroupedRecordList;
import com.lanrobex.office.powerpoint.h.a.b.a.LineStyleContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.LineStyleRecord;
import com.lanrobex.office.powerpoint.h.a.b.a.ListContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.ParagraphSpacingRecord;
import com.lanrobex.office.powerpoint.h.a.b.a.PropertyEntry;
import com.lanrobex.office.powerpoint.h.a.b.a.PropertyListContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.RectangleRecord;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeAnchorAtom;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeBoundsAtom;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeClientContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeDocumentAtom;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeDocumentContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeFlagsContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeFlagsRecord;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeGroupContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeGroupContainer2;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeLockContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeLockRecord;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeOptionsAtom;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeRecord;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeTextContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeTextFlagsAtom;
import com.lanrobex.office.powerpoint.h.a.b.a.ShapeWithOptionsContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.SingleIntRecord;
import com.lanrobex.office.powerpoint.h.a.b.a.SlideAnimationContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.TimeAnimationAtom;
import com.lanrobex.office.powerpoint.h.a.b.a.TimeBehaviorContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.TimeConditionContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.TimeEventAtom;
import com.lanrobex.office.powerpoint.h.a.b.a.TimeModifierAtom;
import com.lanrobex.office.powerpoint.h.a.b.a.TimeNodeAtom;
import com.lanrobex.office.powerpoint.h.a.b.a.TimeNodeContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.TimeSequenceContainer;
import com.lanrobex.office.powerpoint.h.a.b.a.TimeTriggerAtom;
import com.lanrobex.office.powerpoint.h.a.b.a.TimeValueAtom;
import com.lanrobex.office.powerpoint.interaction.CustomShowContainer;
import com.lanrobex.office.powerpoint.interaction.HyperlinkAtom;
import com.lanrobex.office.powerpoint.interaction.IntegerListAtom;
import com.lanrobex.office.powerpoint.interaction.InteractiveInfoAtom;
import com.lanrobex.office.powerpoint.interaction.NamedShowAtom;
import com.lanrobex.office.powerpoint.interaction.SlideShowHyperlinkContainer;
import com.lanrobex.office.powerpoint.interactive.ActionAtom;
import com.lanrobex.office.powerpoint.interactive.ActionFlags;
import com.lanrobex.office.powerpoint.interactive.ActionPairList;
import com.lanrobex.office.powerpoint.interactive.ActionRecord;
import com.lanrobex.office.powerpoint.interactive.ActionTargetList;
import com.lanrobex.office.powerpoint.interactive.AtomHolderRecord;
import com.lanrobex.office.powerpoint.interactive.BmListAtom;
import com.lanrobex.office.powerpoint.interactive.ChildContainerAtom;
import com.lanrobex.office.powerpoint.interactive.DualListAtom;
import com.lanrobex.office.powerpoint.interactive.HyperlinkFlags;
import com.lanrobex.office.powerpoint.interactive.HyperlinkString;
import com.lanrobex.office.powerpoint.interactive.IntValueRecord;
import com.lanrobex.office.powerpoint.interactive.InteractionSettingsAtom;
import com.lanrobex.office.powerpoint.interactive.KeyValueList;
import com.lanrobex.office.powerpoint.interactive.MarginSet;
import com.lanrobex.office.powerpoint.interactive.NameBlockAtom;
import com.lanrobex.office.powerpoint.interactive.OptionListAtom;
import com.lanrobex.office.powerpoint.interactive.PairListRecord;
import com.lanrobex.office.powerpoint.interactive.PlaceholderRecord;
import com.lanrobex.office.powerpoint.interactive.PointAtom;
import com.lanrobex.office.powerpoint.interactive.RecordContainer;
import com.lanrobex.office.powerpoint.interactive.RecordListAtom;
import com.lanrobex.office.powerpoint.interactive.SoundReference;
import com.lanrobex.office.powerpoint.interactive.StringAtom;
import com.lanrobex.office.powerpoint.interactive.TargetPairList;
import com.lanrobex.office.powerpoint.interactive.TextPropsRecord;
import com.lanrobex.office.powerpoint.interactive.ThreeIntAtom;
import com.lanrobex.office.powerpoint.interactive.TripleListAtom;
import com.lanrobex.office.powerpoint.interactive.TwoPartRecord;
import com.lanrobex.office.powerpoint.records.CurrentUserRecord;
import com.lanrobex.office.powerpoint.records.PersistDirectoryRecord;
import com.lanrobex.office.powerpoint.records.RawDataRecord;
import com.lanrobex.office.powerpoint.records.diff.DiffContainer10;
import com.lanrobex.office.powerpoint.records.diff.DocDiffContainer;
import com.lanrobex.office.powerpoint.records.diff.SlideCountAtom;
import com.lanrobex.office.powerpoint.records.diff.SlideListTableContainer;
import com.lanrobex.office.powerpoint.records.diff.TriIntRecord;
import com.lanrobex.office.powerpoint.records.diffinfo.DiffFlagsAtom;
import com.lanrobex.office.powerpoint.records.diffinfo.DiffRecordContainer;
import com.lanrobex.office.powerpoint.records2.BinaryBlobAtom;
import com.lanrobex.office.powerpoint.records2.BinaryDataAtom;
import com.lanrobex.office.powerpoint.records2.BinaryDataAtomAlt;
import com.lanrobex.office.powerpoint.records2.BinaryDataRecord;
import com.lanrobex.office.powerpoint.records2.BinaryPayloadAtom;
import com.lanrobex.office.powerpoint.records2.BinaryTagData;
import com.lanrobex.office.powerpoint.records2.ByteFlagAtom;
import com.lanrobex.office.powerpoint.records2.CStringAtom;
import com.lanrobex.office.powerpoint.records2.CountRecord;
import com.lanrobex.office.powerpoint.records2.ExtendedColorAtom;
import com.lanrobex.office.powerpoint.records2.ExtendedShapeAtom;
import com.lanrobex.office.powerpoint.records2.ExtendedSlideAtom;
import com.lanrobex.office.powerpoint.records2.FlagByteAtom;
import com.lanrobex.office.powerpoint.records2.FlagsAtomA;
import com.lanrobex.office.powerpoint.records2.ItemListRecord;
import com.lanrobex.office.powerpoint.records2.OpaqueRecord;
import com.lanrobex.office.powerpoint.records2.PersistentBinaryAtom;
import com.lanrobex.office.powerpoint.records2.PresentationFlagsAtom;
import com.lanrobex.office.powerpoint.records2.RoutingSlipAtom;
import com.lanrobex.office.powerpoint.records2.SingleByteAtom;
import com.lanrobex.office.powerpoint.records2.SizeRecord;
import com.lanrobex.office.powerpoint.records2.SlideHolderAtom;
import com.lanrobex.office.powerpoint.records2.SlideNumberAtom;
import com.lanrobex.office.powerpoint.records2.StyleRecord;
import com.lanrobex.office.powerpoint.records2.TransformRecord;
import com.lanrobex.office.powerpoint.slideshow.binary.records.interactive.FontCollection;
import com.lanrobex.office.powerpoint.slideshow.binary.records.interactive.FontEntityAtom;
import com.lanrobex.office.powerpoint.slideshow.records.DrawingContainer;
import com.lanrobex.office.powerpoint.slideshow.records.FlagsAtom;
import com.lanrobex.office.powerpoint.slideshow.records.HyperlinkContainer;
import com.lanrobex.office.powerpoint.slideshow.records.HyperlinkRecord;
import com.lanrobex.office.powerpoint.slideshow.records.LinkDataRecord;
import com.lanrobex.office.powerpoint.slideshow.records.LinkInfoRecord;
import com.lanrobex.office.powerpoint.slideshow.records.SlideContainer2;
import com.lanrobex.office.powerpoint.slideshow.records.SlideHeaderAtom;
import com.lanrobex.office.powerpoint.slideshow.records.VbaInfoAtom;
import com.lanrobex.office.powerpoint.slideshow.records.ViewInfoAtom;
import com.lanrobex.office.powerpoint.sound.SoundCollectionAtom;
import com.lanrobex.office.powerpoint.sound.SoundCollectionContainer;
import com.lanrobex.office.powerpoint.sound.SoundContainer;

import java.util.ArrayList;

/**
 * Creates the record classes from the type in their header. A type no class stands for, or whose
 * class is not known here, gives an {@link UnknownRecord}. A record whose length runs past the end
 * of its data is refused.
 */
public final class RecordFactory
{
	private RecordFactory()
	{
	}

	/**
	 * Creates the record that starts at the offset; it may run to the end of the data.
	 */
	public static PptRecordItem createRecord(final byte[] source, final int offset)
	{
		return createRecord(source, offset, source.length);
	}

	/**
	 * Creates the records that follow one another in len bytes from the offset. Fewer than 8 bytes
	 * left at the end hold no record and are passed over.
	 */
	public static PptRecordItem[] readRecords(final byte[] source, final int offset, final int len)
	{
		final ArrayList<PptRecordItem> records = new ArrayList<PptRecordItem>();
		final int end = offset + len;
		int pos = offset;
		while (pos <= end - PptRecordItem.HEADER_SIZE)
		{
			records.add(createRecord(source, pos, end));
			// the length from the header: a record class may give getLength() another meaning
			pos += PptRecordItem.HEADER_SIZE + LittleEndian.getInt(source, pos + 4);
		}
		return records.toArray(new PptRecordItem[records.size()]);
	}

	private static PptRecordItem createRecord(final byte[] source, final int offset, final int end)
	{
		if (offset < 0 || offset > Math.min(end, source.length) - PptRecordItem.HEADER_SIZE)
			throw new BinaryException("No record header at offset " + offset);
		final int type = LittleEndian.getUnsignedShort(source, offset + 2);
		final int length = LittleEndian.getInt(source, offset + 4);
		if (length < 0 || length > Math.min(end, source.length) - offset - PptRecordItem.HEADER_SIZE)
			throw new BinaryException("Record of type " + type + " at offset " + offset + " is truncated: "
					+ length + " bytes declared");
		final boolean container = (source[offset] & 0x0F) == PptRecordItem.CONTAINER_VERSION;
		final int size = length + PptRecordItem.HEADER_SIZE;
		switch (type)
		{
		case com.lanrobex.office.powerpoint.docrecord.DocumentContainer.RECORD_TYPE:
			return new com.lanrobex.office.powerpoint.docrecord.DocumentContainer(source, offset, size);
		case DocumentAtom.RECORD_TYPE:
			return new DocumentAtom(source, offset, size);
		case EndDocumentAtom.RECORD_TYPE:
			return new EndDocumentAtom(source, offset, size);
		case 0x3EE:
			return new SlideContainer2(source, offset, size);
		case 0x3EF:
			return new SlideHeaderAtom(source, offset, size);
		case 0x3F0:
			return new com.lanrobex.office.powerpoint.slideshow.records.DocumentContainer(source, offset, size);
		case 0x3F1:
			return new FlagsAtom(source, offset, size);
		case EnvironmentContainer.RECORD_TYPE:
			return new EnvironmentContainer(source, offset, size);
		case SlidePersistAtom.RECORD_TYPE:
			return new SlidePersistAtom(source, offset, size);
		case 0x3F8:
			return new com.lanrobex.office.powerpoint.slideshow.records.ShapeContainer(source, offset, size);
		case HyperlinkAtom.RECORD_TYPE:
			return new HyperlinkAtom(source, offset, size);
		case 0x3FA:
			return new com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view.ViewContainer(source, offset, size);
		case 0x3FB:
			return new ViewOriginAtom(source, offset, size);
		case 0x3FD:
			return new ZoomViewInfoAtom(source, offset, size);
		case 0x3FE:
			return new ViewSettingsAtom(source, offset, size);
		case ReferenceContainer.RECORD_TYPE:
			return new ReferenceContainer(source, offset, size);
		case ReferenceAtom.RECORD_TYPE:
			return new ReferenceAtom(source, offset, size);
		case NamedShowAtom.RECORD_TYPE:
			return new NamedShowAtom(source, offset, size);
		case 0x402:
			return new BookmarkCollection(source, offset, size);
		case RoutingSlipAtom.RECORD_TYPE:
			return new RoutingSlipAtom(source, offset, size);
		case 0x407:
			return new ZoomViewContainer(source, offset, size);
		case 0x408:
			return new ViewInfoContainer(source, offset, size);
		case MasterListContainer.RECORD_TYPE:
			return new MasterListContainer(source, offset, size);
		case EscherDataRecord.RECORD_TYPE:
			return new EscherDataRecord(source, offset, size);
		case 0x40C:
			return new DrawingContainer(source, offset, size);
		case 0x40D:
			return new ViewScaleAtom(source, offset, size);
		case 0x40E:
			return new BinaryDataRecord(source, offset, size);
		case BinaryPayloadAtom.RECORD_TYPE:
			return new BinaryPayloadAtom(source, offset, size);
		case CustomShowContainer.RECORD_TYPE:
			return new CustomShowContainer(source, offset, size);
		case SlideShowHyperlinkContainer.RECORD_TYPE:
			return new SlideShowHyperlinkContainer(source, offset, size);
		case IntegerListAtom.RECORD_TYPE:
			return new IntegerListAtom(source, offset, size);
		case 0x413:
			return new ZoomViewInfoContainer(source, offset, size);
		case 0x414:
			return new NormalViewSetInfoContainer(source, offset, size);
		case 0x415:
			return new NormalViewSetInfoAtom(source, offset, size);
		case 0x41C:
			return new com.lanrobex.office.powerpoint.records2.FlagsRecord(source, offset, size);
		case ExtendedSlideAtom.RECORD_TYPE:
			return new ExtendedSlideAtom(source, offset, size);
		case com.lanrobex.office.powerpoint.records2.TextBytesAtom.RECORD_TYPE:
			return new com.lanrobex.office.powerpoint.records2.TextBytesAtom(source, offset, size);
		case 0x41F:
			return new CountRecord(source, offset, size);
		case ByteFlagAtom.RECORD_TYPE:
			return new ByteFlagAtom(source, offset, size);
		case ExtendedColorAtom.RECORD_TYPE:
			return new ExtendedColorAtom(source, offset, size);
		case BinaryDataAtomAlt.RECORD_TYPE:
			return new BinaryDataAtomAlt(source, offset, size);
		case FlagsAtomA.RECORD_TYPE:
			return new FlagsAtomA(source, offset, size);
		case FlagByteAtom.RECORD_TYPE:
			return new FlagByteAtom(source, offset, size);
		case 0x426:
			return new SizeRecord(source, offset, size);
		case BinaryDataAtom.RECORD_TYPE:
			return new BinaryDataAtom(source, offset, size);
		case CStringAtom.RECORD_TYPE:
			return new CStringAtom(source, offset, size);
		case com.lanrobex.office.powerpoint.docrecord.SlideContainer.RECORD_TYPE:
			return new com.lanrobex.office.powerpoint.docrecord.SlideContainer(source, offset, size);
		case 0x7D5:
			return new FontCollection(source, offset, size);
		case 0x7E3:
			return new BookmarkCollectionContainer(source, offset, size);
		case 0x7E4:
			return new SoundCollectionContainer(source, offset, size);
		case 0x7E5:
			return new SoundCollectionAtom(source, offset, size);
		case 0x7E6:
			return new SoundContainer(source, offset, size);
		case 0x7E7:
			return new OpaqueRecord(source, offset, size);
		case 0x7E9:
			return new BookmarkTypeAtom(source, offset, size);
		case 0x7F0:
			return new com.lanrobex.office.powerpoint.slideshow.records.ColorSchemeAtom(source, offset, size);
		case 0x7F8:
			return new RecordContainer(source, offset, size);
		case 0x7F9:
			return new com.lanrobex.office.powerpoint.interactive.FlagsRecord(source, offset, size);
		case com.lanrobex.office.powerpoint.formats.ppt.records.entries.IntValueAtom.RECORD_TYPE:
			return new com.lanrobex.office.powerpoint.formats.ppt.records.entries.IntValueAtom(source, offset, size);
		case com.lanrobex.office.powerpoint.formats.ppt.records.entries.ShapeFlagsAtom.RECORD_TYPE:
			return new com.lanrobex.office.powerpoint.formats.ppt.records.entries.ShapeFlagsAtom(source, offset, size);
		case FlagsAtomC.RECORD_TYPE:
			return new FlagsAtomC(source, offset, size);
		case FlagsAtomB.RECORD_TYPE:
			return new FlagsAtomB(source, offset, size);
		case SingleByteAtom.RECORD_TYPE:
			return new SingleByteAtom(source, offset, size);
		case 0xF9E:
			return new InteractionSettingsAtom(source, offset, size);
		case 0xF9F:
			return new IntValueRecord(source, offset, size);
		case 0xFA0:
			return new com.lanrobex.office.powerpoint.interactive.TextBytesAtom(source, offset, size);
		case 0xFA1:
			return new DualListAtom(source, offset, size);
		case 0xFA2:
			return new KeyValueList(source, offset, size);
		case 0xFA3:
			return new PlaceholderRecord(source, offset, size);
		case 0xFA4:
			return new ChildContainerAtom(source, offset, size);
		case 0xFA5:
			return new TextPropsRecord(source, offset, size);
		case 0xFA6:
			return new MarginSet(source, offset, size);
		case 0xFA7:
			return new ThreeIntAtom(source, offset, size);
		case 0xFA8:
			return new StringAtom(source, offset, size);
		case 0xFAA:
			return new SoundReference(source, offset, size);
		case 0xFAC:
			return new TripleListAtom(source, offset, size);
		case 0xFAD:
			return new PairListRecord(source, offset, size);
		case 0xFAE:
			return new ActionTargetList(source, offset, size);
		case 0xFAF:
			return new PointAtom(source, offset, size);
		case 0xFB0:
			return new TwoPartRecord(source, offset, size);
		case 0xFB1:
			return new OptionListAtom(source, offset, size);
		case 0xFB2:
			return new RecordListAtom(source, offset, size);
		case 0xFB3:
			return new ActionPairList(source, offset, size);
		case 0xFB4:
			return new AtomHolderRecord(source, offset, size);
		case 0xFB5:
			return new TargetPairList(source, offset, size);
		case 0xFB6:
			return new BmListAtom(source, offset, size);
		case 0xFB7:
			return new FontEntityAtom(source, offset, size);
		case BinaryBlobAtom.RECORD_TYPE:
			return new BinaryBlobAtom(source, offset, size);
		case 0xFBA:
			return new CStringRecord(source, offset, size);
		case ExtendedShapeAtom.RECORD_TYPE:
			return new ExtendedShapeAtom(source, offset, size);
		case 0xFC3:
			return new ExOleObjectAtom(source, offset, size);
		case 0xFC8:
			return new com.lanrobex.office.powerpoint.interactive.InteractiveInfo(source, offset, size);
		case 0xFC9:
			return new com.lanrobex.office.powerpoint.slideshow.records.SlideContainer(source, offset, size);
		case 0xFD0:
			if (container)
				return new BookmarkEntityContainer(source, offset, size);
			return new BookmarkSeedAtom(source, offset, size);
		case 0xFD3:
			return new ExMediaIdAtom(source, offset, size);
		case 0xFD7:
			return new ExControlAtomContainer(source, offset, size);
		case 0xFD8:
			return new com.lanrobex.office.powerpoint.interactive.IntValueAtom(source, offset, size);
		case DiffRecordContainer.RECORD_TYPE:
			return new DiffRecordContainer(source, offset, size);
		case DiffFlagsAtom.RECORD_TYPE:
			return new DiffFlagsAtom(source, offset, size);
		case 0xFDF:
			return new ActionRecord(source, offset, size);
		case 0xFE4:
			return new ExMediaContainer(source, offset, size);
		case ArrayAtom.RECORD_TYPE:
			return new ArrayAtom(source, offset, size);
		case 0xFEE:
			return new ExEmbedContainer(source, offset, size);
		case SlideListContainer.RECORD_TYPE:
			return new SlideListContainer(source, offset, size);
		case 0xFF1:
			return new ShapeDocumentAtom(source, offset, size);
		case com.lanrobex.office.powerpoint.interaction.InteractiveInfo.RECORD_TYPE:
			return new com.lanrobex.office.powerpoint.interaction.InteractiveInfo(source, offset, size);
		case InteractiveInfoAtom.RECORD_TYPE:
			return new InteractiveInfoAtom(source, offset, size);
		case UserEditAtom.RECORD_TYPE:
			return new UserEditAtom(source, offset, size);
		case CurrentUserRecord.RECORD_TYPE:
			return new CurrentUserRecord(source, offset, size);
		case 0xFF7:
			return new HyperlinkFlags(source, offset, size);
		case 0xFF8:
			return new ActionAtom(source, offset, size);
		case 0xFF9:
			return new HyperlinkString(source, offset, size);
		case 0xFFA:
			return new ActionFlags(source, offset, size);
		case 0xFFB:
			return new ExEmbedIdAtom(source, offset, size);
		case 0x1004:
			return new ExMediaAtom(source, offset, size);
		case 0x1005:
			return new ExVideoContainer(source, offset, size);
		case 0x1006:
			return new ExVideoHolder(source, offset, size);
		case 0x100E:
			return new ExOleLinkContainer(source, offset, size);
		case CompressedBlob.RECORD_TYPE:
			return new CompressedBlob(source, offset, size);
		case 0x1012:
			return new PointPairAtom(source, offset, size);
		case 0x1014:
			return new ShapeDocumentContainer(source, offset, size);
		case 0x1015:
			return new NameBlockAtom(source, offset, size);
		case 0x1018:
			return new ExFlagsAtom(source, offset, size);
		case 0x1388:
			return new AnimationInfoAtom(source, offset, size);
		case SlideHolderAtom.RECORD_TYPE:
			return new SlideHolderAtom(source, offset, size);
		case 0x138A:
			return new ExEmbedStorage(source, offset, size);
		case 0x138B:
			return new com.lanrobex.office.powerpoint.records2.ShapeContainer(source, offset, size);
		case com.lanrobex.office.powerpoint.docrecord.ColorSchemeAtom.RECORD_TYPE:
			return new com.lanrobex.office.powerpoint.docrecord.ColorSchemeAtom(source, offset, size);
		case PersistDirectoryRecord.RECORD_TYPE:
			return new PersistDirectoryRecord(source, offset, size);
		case SlideFlagsAtom.RECORD_TYPE:
			return new SlideFlagsAtom(source, offset, size);
		case com.lanrobex.office.powerpoint.binary.ppt.record.docrecord.slide.SlideContainer.RECORD_TYPE:
			return new com.lanrobex.office.powerpoint.binary.ppt.record.docrecord.slide.SlideContainer(source, offset, size);
		case com.lanrobex.office.powerpoint.binary.ppt.record.docrecord.slide.ShapeFlagsAtom.RECORD_TYPE:
			return new com.lanrobex.office.powerpoint.binary.ppt.record.docrecord.slide.ShapeFlagsAtom(source, offset, size);
		case PresentationFlagsAtom.RECORD_TYPE:
			return new PresentationFlagsAtom(source, offset, size);
		case BinaryTagData.RECORD_TYPE:
			return new BinaryTagData(source, offset, size);
		case 0x2AFB:
			return new ClientDataAtom(source, offset, size);
		case TimeEventAtom.RECORD_TYPE:
			return new TimeEventAtom(source, offset, size);
		case 0x2B01:
			return new ExternalLinkAtom(source, offset, size);
		case TimeNodeContainer.RECORD_TYPE:
			return new TimeNodeContainer(source, offset, size);
		case TimeNodeAtom.RECORD_TYPE:
			return new TimeNodeAtom(source, offset, size);
		case TimeConditionContainer.RECORD_TYPE:
			return new TimeConditionContainer(source, offset, size);
		case TimeModifierAtom.RECORD_TYPE:
			return new TimeModifierAtom(source, offset, size);
		case TimeBehaviorContainer.RECORD_TYPE:
			return new TimeBehaviorContainer(source, offset, size);
		case TimeValueAtom.RECORD_TYPE:
			return new TimeValueAtom(source, offset, size);
		case TimeSequenceContainer.RECORD_TYPE:
			return new TimeSequenceContainer(source, offset, size);
		case TimeAnimationAtom.RECORD_TYPE:
			return new TimeAnimationAtom(source, offset, size);
		case TimeTriggerAtom.RECORD_TYPE:
			return new TimeTriggerAtom(source, offset, size);
		case PersistentBinaryAtom.RECORD_TYPE:
			return new PersistentBinaryAtom(source, offset, size);
		case SlideNumberAtom.RECORD_TYPE:
			return new SlideNumberAtom(source, offset, size);
		case 0x2EE0:
			return new HyperlinkContainer(source, offset, size);
		case 0x2EE1:
			return new HyperlinkRecord(source, offset, size);
		case com.lanrobex.office.powerpoint.binary.ppt.record.docrecord.view.ViewContainer.RECORD_TYPE:
			return new com.lanrobex.office.powerpoint.binary.ppt.record.docrecord.view.ViewContainer(source, offset, size);
		case OffsetAtom.RECORD_TYPE:
			return new OffsetAtom(source, offset, size);
		case 0x2EE6:
			return new LinkDataRecord(source, offset, size);
		case 0x2EE7:
			return new LinkInfoRecord(source, offset, size);
		case 0x2EEA:
			return new ViewInfoAtom(source, offset, size);
		case 0x2EEB:
			return new VbaInfoAtom(source, offset, size);
		case DocDiffContainer.RECORD_TYPE:
			return new DocDiffContainer(source, offset, size);
		case DiffContainer10.RECORD_TYPE:
			return new DiffContainer10(source, offset, size);
		case SlideCountAtom.RECORD_TYPE:
			return new SlideCountAtom(source, offset, size);
		case TriIntRecord.RECORD_TYPE:
			return new TriIntRecord(source, offset, size);
		case SlideListTableContainer.RECORD_TYPE:
			return new SlideListTableContainer(source, offset, size);
		case RawDataRecord.RECORD_TYPE:
			return new RawDataRecord(source, offset, size);
		case BitFieldAtom.RECORD_TYPE:
			return new BitFieldAtom(source, offset, size);
		case com.lanrobex.office.powerpoint.records.diff.FlagsRecord.RECORD_TYPE:
			return new com.lanrobex.office.powerpoint.records.diff.FlagsRecord(source, offset, size);
		case ColorAtom.RECORD_TYPE:
			return new ColorAtom(source, offset, size);
		case 0x36B3:
			return new ItemListRecord(source, offset, size);
		case 0x3714:
			return new StyleRecord(source, offset, size);
		case 0x3715:
			return new TransformRecord(source, offset, size);
		case 0xF125:
			return new ShapeRecord(source, offset, size);
		case 0xF127:
			return new ShapeAnchorAtom(source, offset, size);
		case 0xF128:
			return new RectangleRecord(source, offset, size);
		case 0xF129:
			return new ElementRecord(source, offset, size);
		case 0xF12A:
			return new ShapeTextContainer(source, offset, size);
		case ListContainer.RECORD_TYPE:
			return new ListContainer(source, offset, size);
		case 0xF12C:
			return new FillStyleContainer(source, offset, size);
		case 0xF12D:
			return new LineStyleContainer(source, offset, size);
		case 0xF12E:
			return new ShapeLockContainer(source, offset, size);
		case 0xF12F:
			if (container)
				return new GroupShapeContainer(source, offset, size);
			return new com.lanrobex.office.powerpoint.h.a.b.a.ShapeFlagsAtom(source, offset, size);
		case 0xF130:
			return new ShapeWithOptionsContainer(source, offset, size);
		case 0xF131:
			return new ShapeClientContainer(source, offset, size);
		case 0xF132:
			return new ShapeFlagsContainer(source, offset, size);
		case FlagRecord.RECORD_TYPE:
			return new FlagRecord(source, offset, size);
		case com.lanrobex.office.powerpoint.h.a.b.a.FlagsRecord.RECORD_TYPE:
			return new com.lanrobex.office.powerpoint.h.a.b.a.FlagsRecord(source, offset, size);
		case 0xF135:
			return new FillStyleRecord(source, offset, size);
		case 0xF136:
			return new LineStyleRecord(source, offset, size);
		case 0xF137:
			return new ShapeLockRecord(source, offset, size);
		case 0xF139:
			return new ShapeOptionsAtom(source, offset, size);
		case 0xF13A:
			return new ShapeTextFlagsAtom(source, offset, size);
		case 0xF13B:
			return new ShapeFlagsRecord(source, offset, size);
		case ShapeGroupContainer2.RECORD_TYPE:
			return new ShapeGroupContainer2(source, offset, size);
		case 0xF13D:
			return new ShapeGroupContainer(source, offset, size);
		case 0xF13E:
			return new PropertyListContainer(source, offset, size);
		case GroupedRecordList.RECORD_TYPE:
			return new GroupedRecordList(source, offset, size);
		case 0xF140:
			return new ParagraphSpacingRecord(source, offset, size);
		case 0xF141:
			return new ShapeBoundsAtom(source, offset, size);
		case 0xF142:
			return new PropertyEntry(source, offset, size);
		case SingleIntRecord.RECORD_TYPE:
			return new SingleIntRecord(source, offset, size);
		case SlideAnimationContainer.RECORD_TYPE:
			return new SlideAnimationContainer(source, offset, size);
		case com.lanrobex.office.powerpoint.h.a.b.a.DocumentContainer.RECORD_TYPE:
			return new com.lanrobex.office.powerpoint.h.a.b.a.DocumentContainer(source, offset, size);
		default:
			return new UnknownRecord(source, offset, size);
		}
	}
}
