/*
 * Parses a table of style definitions from a stream: a header, then one length-prefixed entry per
 * slot. Each entry holds fixed header words, a UTF-16 name and a counted number of property
 * groups, which are handed to SprmApplier or CharacterSprmHandler. read drives everything in two
 * passes. The first pass builds each Style through readRun, registers it with the document context
 * and records slot-to-id mappings. The second pass uses those mappings to resolve references
 * between entries and to apply flags, reading the raw header words kept in propertyMap; read must
 * run before the offset getters, whose array it creates.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanrobex.office.powerpoint.bytes.BitField;
import com.lanrobex.office.powerpoint.bytes.BitFieldFactory;
import com.lanrobex.sdk.word.demo.office.word.loader.Document;
import com.lanrobex.sdk.word.demo.office.word.loader.FormatException;
import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.loader.ParagraphContext;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;
import com.lanrobex.sdk.word.demo.office.word.style.ListStyle;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;
import com.lanrobex.sdk.word.demo.office.word.style.Style;
import com.lanrobex.sdk.word.demo.office.word.style.TableStyle;

import java.io.IOException;

public class CharacterPropertyTable
{
	public static final int MASK = 0x0FFF;
	protected Style fieldRun;
	protected CharacterStyle defaultRun;
	protected Style headerRun;
	protected Style footnoteRun;

	/**
	 * Maps a slot position in the table to the id the document context assigned its style, or -1
	 * for an empty or unknown slot.
	 */
	public int getRunIndex(int afterReadRunId)
	{
		return runIndexMap.get(afterReadRunId, -1);
	}

	/**
	 * The three offsets are the last three header shorts, returned as read.
	 */
	public int getFirstOffset()
	{
		return bounds[0];
	}

	public CharacterStyle getDefaultRun() {
		return defaultRun;
	}

	public int getSecondOffset()
	{
		return bounds[1];
	}

	public int getThirdOffset()
	{
		return bounds[2];
	}
	
	
	/**
	 * Looks up by context-assigned id, not by slot position; convert a slot with getRunIndex
	 * first.
	 */
	public Style getRun(int runIndex)
	{
		return (Style) runMap.get(runIndex);
	}
	
	SprmApplier paragraphReader;
	CharacterSprmHandler tableReader;
	Document fileContext;

	/**
	 * Raw fixed-size header words of one entry, kept per slot so the second pass of read can
	 * decode them with the static masks. lengthOffset, dataOffset and extraOffset stay zero when
	 * the declared header size is 10 bytes or less.
	 */
	public static class RunProperties {
		public static BitField FLAG_MASK_FFF0 = BitFieldFactory.getInstance(0xFFF0);
		public static BitField FLAG_MASK_0004 = BitFieldFactory.getInstance(0x0004);
		public static BitField FLAG_MASK_0001 = BitFieldFactory.getInstance(0x0001);

		public static BitField FLAG_MASK_0008 = BitFieldFactory.getInstance(0x0008);

		public static BitField FLAG_MASK_1000 = BitFieldFactory.getInstance(0x1000);
		public static BitField FLAG_MASK_4000 = BitFieldFactory.getInstance(0x4000);
		public static BitField FLAG_MASK_0002 = BitFieldFactory.getInstance(0x0002);
		public static BitField FLAG_MASK_0400 = BitFieldFactory.getInstance(0x0400);
		public static BitField FLAG_MASK_2000 = BitFieldFactory.getInstance(0x2000);
		public static BitField FLAG_MASK_0200 = BitFieldFactory.getInstance(0x0200);
		public static BitField FLAG_MASK_8000 = BitFieldFactory.getInstance(0x8000);
		public static BitField FLAG_MASK_0080 = BitFieldFactory.getInstance(0x0080);
		public static BitField FLAG_MASK_0040 = BitFieldFactory.getInstance(0x0040);
		public static BitField FLAG_MASK_0010 = BitFieldFactory.getInstance(0x0010);

		public static BitField FLAG_MASK_0020 = BitFieldFactory.getInstance(0x0020);
		public static BitField FLAG_MASK_1000_B = BitFieldFactory.getInstance(0x1000);

		public static BitField FLAG_MASK_E000 = BitFieldFactory.getInstance(0xE000);
		public static BitField FLAG_MASK_1000_C = BitFieldFactory.getInstance(0x1000);
		public static BitField FLAG_MASK_0100 = BitFieldFactory.getInstance(0x0100);
		public static BitField FLAG_MASK_E000_B = BitFieldFactory.getInstance(0xE000);
		public static BitField FLAG_MASK_0800 = BitFieldFactory.getInstance(0x0800);

		public static BitField FLAG_MASK_FFF0_B = BitFieldFactory.getInstance(0xFFF0);
		public static BitField FLAG_MASK_0007 = BitFieldFactory.getInstance(0x0007);
		public static BitField FLAG_MASK_0FFF = BitFieldFactory.getInstance(0x0FFF);
		public static BitField FLAG_MASK_FFF0_C = BitFieldFactory.getInstance(0xFFF0);
		public static BitField FLAG_MASK_000F = BitFieldFactory.getInstance(0x000F);
		public static BitField FLAG_MASK_0FFF_B = BitFieldFactory.getInstance(0x0FFF);
		public static BitField FLAG_MASK_000F_B = BitFieldFactory.getInstance(0x000F);
		public static BitField FLAG_MASK_0008_B = BitFieldFactory.getInstance(0x0008);

		public short runTypeOffset;
		public short styleIndexOffset;
		public short sizeOffset;
		public short styleOffset;
		public short flagsOffset;
		public short lengthOffset;
		public int dataOffset;
		public short extraOffset;

	}
	/**
	 * Keyed by slot position and filled by readRun.
	 */
	protected SparseArray propertyMap= new SparseArray<RunProperties>();


	/**
	 * Slot position to context id; only non-empty slots get an entry.
	 */
	protected SparseIntArray runIndexMap = new SparseIntArray();
	/**
	 * Turns a 12-bit slot reference into a context id; a slot that was empty or never read also
	 * yields -1.
	 */
	private int mapRunIndex(int sprmId) {
		// 0xFFF refers to no style
		if (sprmId == 0xFFF)
			return -1;
		return runIndexMap.get(sprmId, -1);
	}

	private int version;

	private int structSize;

	private int bucketCount;

	private int flags;

	private int baseOffset;

	private int reserved;

	private int[] bounds;

	/**
	 * Context id to Style, keyed by the id that addStyle returned.
	 */
	protected SparseArray runMap = new SparseArray();

	
	public void read(StreamReader doc, StreamReader data, Document fc) throws IOException {
		fileContext = fc;
		paragraphReader = new SprmApplier(fc);
		tableReader = new CharacterSprmHandler(fc);
		// The first short is used as the header length counted after itself: the nine shorts read
		// next take 18 bytes, so the later seek moves past version - 18 more.
		version = doc.readShort();
		short count = doc.readShort();
		structSize = doc.readShort();
		bucketCount = doc.readShort();
		flags = doc.readShort();
		baseOffset = doc.readShort();
		reserved = doc.readShort();
		bounds = new int[3];
		bounds[0] = doc.readShort();
		bounds[1] = doc.readShort();
		bounds[2] = doc.readShort();

		// skip the rest of the header
		doc.seek(LittleEndianInput.Anchor.current, version - 18);

		// Each slot begins with a byte length; a zero or negative length marks an empty slot that
		// gets no style and no mapping.
		for (int afterReadRunId = 0; afterReadRunId < count; afterReadRunId++) {
			
			short runLength = doc.readShort();
			if (runLength > 0) {
				long startIndex = doc.getPosition();
				Style style = readRun(doc, data, afterReadRunId, true);
				// The context assigns the id, and ids can differ from slot positions, hence the
				// two maps.
				int runId = this.fileContext.getContext().addStyle(style);

				runMap.append(runId, style);
				runIndexMap.append(afterReadRunId, runId);

				// Seeking by the stored length passes over anything readRun did not consume, such
				// as property groups beyond those it parses.
				doc.seek(LittleEndianInput.Anchor.begin,
						startIndex + runLength);
			}

		}

		// A second pass is needed because an entry can refer to a slot that comes later, which
		// mapRunIndex resolves only once every slot is registered. Keys iterate in ascending order
		// and are slots; values are context ids, whatever the variable names say.
		for (int i = 0; i < runIndexMap.size(); i++) {
			int runIndex = runIndexMap.keyAt(i);
			int afterReadRunId = runIndexMap.valueAt(i);

			Style property = (Style)runMap.get(afterReadRunId);

			RunProperties  properties = (RunProperties)propertyMap.get(runIndex);

			property.setUnhideWhenUsed(1 == RunProperties.FLAG_MASK_0001
					.getValue(properties.flagsOffset));

			// The base style reference is the top 12 bits of the second header word, given as a
			// slot; 0xFFF yields -1.
			property.setBaseStyleId(this.mapRunIndex(RunProperties.FLAG_MASK_FFF0.getValue(properties.styleIndexOffset)));
			if (property instanceof ParagraphStyle) {
				int numId = this.mapRunIndex(RunProperties.FLAG_MASK_0FFF
						.getValue(properties.lengthOffset));
				((ParagraphStyle) property).setNumId(numId);
			}
			if (property instanceof CharacterStyle) {

				int baseStyleId2 = this.mapRunIndex(RunProperties.FLAG_MASK_FFF0_C.getValue(properties.sizeOffset));

				((CharacterStyle) property).setBaseStyleId2(baseStyleId2);
			}

			// For example, low 12 bits of 0x041 make this style headerRun; if several entries
			// share a value, the highest slot wins because iteration is ascending.
			int type = RunProperties.FLAG_MASK_0FFF_B.getValue(properties.runTypeOffset);
			property.setDefault(type == 0xFFE);

			switch (type) {
			case 0:
				defaultRun = (CharacterStyle) property;
				break;
			case 0x069:
				footnoteRun = property;
				break;
			case 0x041:
				headerRun = property;
				break;
			case 0x06b:
				fieldRun = property;
				break;
			}



			// Single-bit flags of the fifth header word, each compared with 1.
			property.setQuickStyle(1 == RunProperties.FLAG_MASK_0002
					.getValue(properties.flagsOffset));

			property.setLocked(1 == RunProperties.FLAG_MASK_0200
					.getValue(properties.flagsOffset));

			property.setPersonal(1 == RunProperties.FLAG_MASK_0100
					.getValue(properties.flagsOffset));
			if (1 == RunProperties.FLAG_MASK_1000_B.getValue(properties.flagsOffset)) {
				property.setProperty(0x4b7, BooleanValue.TRUE_VALUE);
			}
			// UI priority is the top 12 bits of the last header word, which is zero for headers of
			// 10 bytes or less.
			property.setUiPriority(RunProperties.FLAG_MASK_FFF0_B
					.getValue(properties.extraOffset));
		}
	}

	/**
	 * Reads one entry at the current position and records its raw header under the slot; the
	 * caller seeks past the entry afterwards.
	 */
	private Style readRun(StreamReader document, StreamReader dataStream, int afterReadRunId, boolean unicode)
			throws IOException {
		long sIndex = document.getPosition();
		RunProperties  properties = new RunProperties();
		propertyMap.append(afterReadRunId, properties);

		properties.runTypeOffset = document.readShort();
		properties.styleIndexOffset = document.readShort();
		properties.sizeOffset = document.readShort();
		properties.styleOffset = document.readShort();
		properties.flagsOffset = document.readShort();
		// A 10-byte header holds only the first five words; larger ones carry three more fields
		// taking 8 bytes.
		if (structSize > 10) {
			properties.lengthOffset = document.readShort();
			properties.dataOffset = document.readInt();
			properties.extraOffset = document.readShort();
		}

		// Seeking to the declared header size moves past fields this reader does not know, and
		// back if fewer than 10 bytes were declared.
		document.seek(LittleEndianInput.Anchor.begin,
				sIndex + structSize);

		short cch;
		long sizePerChar = 1;
		if (!unicode)
			cch = document.readByte();
		else {
			cch = document.readShort();
			sizePerChar = 2;
		}
		// A negative name length is rejected with FormatException.
		if (cch < 0)
			throw new FormatException();
		// With unicode true, as read passes it, cch counts UTF-16 characters, so a 5-character
		// name takes 10 bytes.
		String name = document.readString((int) (cch * sizePerChar),
				"UTF-16LE");
		Style run;
		// The low 4 bits of the third header word count the property groups after the name; each
		// group reader below stops once this runs out.
		int fcGrpprl = RunProperties.FLAG_MASK_000F.getValue(properties.sizeOffset);
		// The low 4 bits of the second header word select the style kind; any value other than 1
		// to 4 throws FormatException.
		switch (RunProperties.FLAG_MASK_000F_B.getValue(properties.styleIndexOffset)) {
		case 1:
			run = new CharacterStyle();
			readDrawingRun(document, dataStream, (CharacterStyle) run, fcGrpprl);
			break;
		case 2:
			run = new ParagraphStyle();
			readElementRun(document, dataStream, (ParagraphStyle) run, fcGrpprl);
			break;
		case 3:
			run = new TableStyle();
			readImageRun(document, dataStream, (TableStyle) run, fcGrpprl);
			break;
		case 4:
			run = new ListStyle();
			readCharacterProperty(document, dataStream, (ListStyle) run, fcGrpprl);
			break;
		default:
			throw new FormatException();
		}
		int type =RunProperties.FLAG_MASK_0FFF_B.getValue(properties.runTypeOffset);
		// The same type values that read stores in its special style fields.
		if(type==0x0||type==0x41||type==0x69||type==0x6B )
			run.setHidden(true);
		run.setName(name);
		return run;
	}

	/**
	 * Each group is a 2-byte length, the bytes, then one pad byte if the length is odd: a 5-byte
	 * group advances 2+5+1 = 8 bytes. The pushed limit keeps the parser inside the group.
	 */
	private void readCharacterProperty(StreamReader document, StreamReader dataStream, ListStyle run, int fcGrpprl) throws IOException{
		if (fcGrpprl > 0) {
			int len = document.readShort();
			long sIndex = document.getPosition();
			document.pushLimit(sIndex + len);
			ParaSink sprmApplier = paragraphReader.parseSkippingFirst(
					document, dataStream);
			document.popLimit();
			if ((len & 0x1) == 0x1)
				document.seek(LittleEndianInput.Anchor.current,1);
			fcGrpprl--;
			run.setProperties(sprmApplier.properties);
		}
	}

	/**
	 * The first group goes through SprmApplier into setProperties2 and the second through
	 * CharacterSprmHandler into setProperties; with a count of 1 the second is left unset.
	 */
	private void readDrawingRun(StreamReader document, StreamReader dataStream, CharacterStyle run, int fcGrpprl)
			throws IOException {
		if (fcGrpprl > 0) {
			int len = document.readShort();
			long sIndex = document.getPosition();
			document.pushLimit(sIndex + len);
			ParaSink paragraphSink = paragraphReader.parseSkippingFirst(
					document, dataStream);

			document.popLimit();
			if ((len & 0x1) == 0x1)
				document.seek(LittleEndianInput.Anchor.current,1);
			fcGrpprl--;
			run.setProperties2(paragraphSink.properties);

			if (fcGrpprl > 0) {
				len = document.readShort();
				sIndex = document.getPosition();
				document.pushLimit(sIndex + len);
				CharSink charSink = tableReader.parseStyle(document, null);
				document.popLimit();
				if ((len & 0x1) == 0x1)
					document.seek(LittleEndianInput.Anchor.current,1);
				fcGrpprl--;
				run.setProperties(charSink.properties);
			}
		}
	}

	/**
	 * Reads a single group, parsed by CharacterSprmHandler.
	 */
	private void readElementRun(StreamReader document, StreamReader dataStream, ParagraphStyle run, int fcGrpprl)
			throws IOException {
		if (fcGrpprl > 0) {
			int len = document.readShort();
			long sIndex = document.getPosition();
			document.pushLimit(sIndex + len);
			CharSink charSink = tableReader.parseStyle(document, null);

			document.popLimit();
			if ((len & 0x1) == 0x1)
				document.seek(LittleEndianInput.Anchor.current,1);
			fcGrpprl--;
			run.setProperties(charSink.properties);

		}
	}

	/**
	 * Reads up to three groups. Only when all three are present are the default borders created if
	 * missing and given the second and third groups' results.
	 */
	private void readImageRun(StreamReader document, StreamReader dataStream, TableStyle run, int fcGrpprl)
			throws IOException {
		if (fcGrpprl > 0) {
			int len = document.readShort();
			long sIndex = document.getPosition();
			document.pushLimit(sIndex + len);
			// Nothing is read back from this group here; any effect goes through the context built
			// on the style.
			ParagraphContext header = new ParagraphContext(run);
			paragraphReader.applyAllSprms(document,
					dataStream, null, header);
			document.popLimit();
			if ((len & 0x1) == 0x1)
				document.seek(LittleEndianInput.Anchor.current,1);
			fcGrpprl--;
			if (fcGrpprl > 0) {
				len = document.readShort();
				sIndex = document.getPosition();
				document.pushLimit(sIndex + len);
				ParaSink paragraphSink = paragraphReader
						.parseSkippingFirst(document, dataStream);
				document.popLimit();
				if ((len & 0x1) == 0x1)
					document.seek(LittleEndianInput.Anchor.current,1);
				fcGrpprl--;
				if (fcGrpprl > 0) {
					len = document.readShort();
					sIndex = document.getPosition();
					document.pushLimit(sIndex + len);
					CharSink charSink = tableReader.parseStyle(document,
							null);
					document.popLimit();
					if ((len & 0x1) == 0x1)
						document.seek(LittleEndianInput.Anchor.current,1);
					fcGrpprl--;
					TableStyle.TableCellStyle borderStyle = run
							.getDefaultBorders();
					if (borderStyle == null) {
						borderStyle = new TableStyle.TableCellStyle();
						run.setDefaultBorders(borderStyle);
					}
					borderStyle.setCellProperties(charSink.properties);
					borderStyle.setRunProperties(paragraphSink.properties);
				}
			}
		}
	}

}
