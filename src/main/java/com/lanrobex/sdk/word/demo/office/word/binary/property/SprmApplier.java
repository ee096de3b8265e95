/*
 * Decodes sprm streams, which are sequences of a two-byte id followed by an operand whose size
 * sprmOperandSize works out, and writes the results either into a ParaSink or into a PropertyRange
 * or the defaults of a ParagraphContext. parse and parseSkippingFirst drive parseSprmLoop, which
 * hands group-1 ids to applySprm. applyPieceSprms drives applyAllSprms, which hands group-5 ids to
 * applyProperty. Operand codes 70 and 107 hold an offset into a second data stream: readBlock
 * loads the block found there and the same loops run over it again. The activeBlocks set stops a
 * block from being re-entered while it is already being applied. Each loop seeks to the end of
 * every operand after handling it, so a handler may read less than the full operand.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.BufferWriter;
import com.lanrobex.sdk.word.demo.office.word.loader.Document;
import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.loader.ParagraphContext;
import com.lanrobex.sdk.word.demo.office.word.loader.PropertyRange;
import com.lanrobex.sdk.word.demo.office.word.binary.loader.WordFile.Format.WordVersion;
import com.lanrobex.sdk.word.demo.office.word.property.ArrayValueList;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultCharacterProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultTableProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.TableIds;
import com.lanrobex.sdk.word.demo.office.word.property.TripleValue;
import com.lanrobex.sdk.word.demo.office.word.property.WidthValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import junit.framework.Assert;

/**
 * Each id is split with bit masks. For example, id 0x6412 gives size type (0x6412&0xe000)>>13 = 3,
 * group (0x6412&0x1c00)>>10 = 1 and code 0x6412&0x1ff = 18. The group selects the loop branch and
 * the code selects the switch case.
 */
public class SprmApplier extends PropertyHandler {
	/**
	 * Maps the low three bits of each tab descriptor byte in applyTabList. Indices 0 to 6 are
	 * valid; index 7 falls outside the array and takes that method's default of 1.
	 */
	static int[] levelTypes={1, 2, 3, 4, 5, 1, 6};

	// Offsets of the blocks that are currently being applied
	private final Set<Integer> activeBlocks=new HashSet<Integer>();

	/**
	 * All state except activeBlocks is held by PropertyHandler, which receives the document.
	 */
	public SprmApplier( Document doc){
		super(doc);
	}

	/**
	 * Loads the block at offset: a signed two-byte length followed by that many bytes, wrapped in
	 * a BufferWriter that applyBlock and applyBlockAt then parse as a sprm stream.
	 */
	protected BufferWriter readBlock(LittleEndianInput in,
			int offset) throws IOException {
		BufferWriter writer=null;
		if(in!=null){
			// The seek and the reads must not interleave with other users of the same stream, so
			// both run under its lock.
			synchronized (in) {
				in.seek(LittleEndianInput.Anchor.begin, offset);
				int size=in.readShort();
				// Only lengths 1 to 16290 yield a writer. A zero, negative or larger length
				// returns null, and callers then skip the block.
				if (size>0 && size<=16290){
					byte [] buffer=new byte[size];
					in.readFully(buffer);
					writer=new BufferWriter(buffer);
				}
			}
		}else{
			// With no stream, junit's Assert.fail throws AssertionFailedError, so the method never
			// returns normally in this case.
			Assert.fail();
		}
		return writer;
	}

	@Override
	protected int sprmOperandSize(LittleEndianInput in, byte type, short id)
			throws IOException {
		// Only size type 6 is handled here; every other type is left to PropertyHandler. The
		// length prefix is consumed here, so the stream is left at the first operand byte.
		if (type==6){
			// The mask removes sign extension: as a short, 0xd608 is negative, but
			// (0xd608&0xe000)>>13 is still 6. For this id the two-byte length is reduced by one,
			// so a stored 0x0010 yields 15. All other type-6 ids take a one-byte length.
			if(id==(short)0xd608)
				return in.readUnsignedShort()-1;
			else if (id==(short)0xc60d)
				return (int)in.readUnsignedByte();
			else 
				return (int)in.readUnsignedByte();
		}else{
			return super.sprmOperandSize(in, type, id);
		}
	}

	/**
	 * The first short is mapped through LoaderContext.mapStyleIndex and stored as property 0
	 * before the remaining sprms run. applySprm cases 0 and 2 may later overwrite it. Empty input
	 * yields an empty ParaSink.
	 */
	public ParaSink parse( LittleEndianInput in, LittleEndianInput data) throws IOException{
		ParaSink results=new ParaSink();
		if (in.isAtEnd()==false){
			int styleId=LoaderContext.mapStyleIndex(in.readShort());
			results.properties.setProperty(0, IntValue.fromValue(styleId));
			parseSprmLoop(in, data, results);
		}
		return results;
	}

	/**
	 * Same as parse, except property 0 is left unset unless a sprm in the stream sets it.
	 */
	public ParaSink parseSkippingFirst(
			LittleEndianInput in, LittleEndianInput data) throws IOException {
		ParaSink results=new ParaSink();
		if (in.isAtEnd()==false){
			// The leading style index is read and ignored
			in.readShort();
			parseSprmLoop(in, data, results);
		}
		return results;
	}

	/**
	 * Runs until the stream ends. Group-5 ids only set hasTableSprms, so table sprms are noted
	 * here but applied elsewhere. Group-1 ids go to applySprm, and every other group is skipped.
	 */
	public void parseSprmLoop( LittleEndianInput in, LittleEndianInput data, ParaSink result) throws IOException{
		while (in.isAtEnd()==false) {
			short id;
			// A stream that ends in the middle of an id stops the loop quietly instead of
			// propagating the exception.
			try {
				id=in.readShort();
			} catch (IOException e) {
				return;
			}
			int operandSize=sprmOperandSize(in, (byte)((0xe000&id)>>13), id);
			byte spra=(byte)((id&0x1c00)>>10);
			if (spra==5) {
				result.hasTableSprms=true;
				// The operand size is already known, so skipping a group-5 sprm only moves the
				// position forward.
				in.seek(LittleEndianInput.Anchor.current, operandSize);
			}else if (spra==1){
				long offset=in.getPosition();
				applySprm(in, data, operandSize, id, result);
				// The assertion throws when applySprm reads more or less than operandSize bytes.
				// The seek that follows still repositions to the operand end.
				Assert.assertEquals(operandSize+offset, in.getPosition());
				in.seek(LittleEndianInput.Anchor.begin, operandSize+offset);
			}else{
				in.seek(LittleEndianInput.Anchor.current, operandSize);
			}
		}
	}

	/**
	 * The two skipped bytes sit in front of the sprms. The context is passed as null, so only
	 * handlers that write through the range can be relied on here.
	 */
	public void applyPieceSprms( LittleEndianInput in, LittleEndianInput data, PropertyRange range) throws IOException{
		// Skip the leading two bytes
		in.seek(LittleEndianInput.Anchor.current, 2L);
		applyAllSprms( in, data, range, null);
	}

	/**
	 * Applies group-5 sprms through applyProperty and follows group-1 block references. When a
	 * range is given, range.complete runs once after the whole stream, including any nested
	 * blocks.
	 */
	public void applyAllSprms( 
			LittleEndianInput in, LittleEndianInput data, PropertyRange range, ParagraphContext context) throws IOException{
		// Once a block of sprm 107 has been applied, later table sprms are no longer applied directly
		boolean complexMode=false;
		while (in.isAtEnd()==false) {
			short id=in.readShort();
			int operandSize=sprmOperandSize(in, (byte)((0xe000&id)>>13), id);
			byte spra=(byte)((id&0x1c00)>>10);
			// complexMode turns true after the first code-107 block. From then on group-5 sprms
			// drop to the final else branch and are skipped, while later block references are
			// still followed.
			if (spra==5 && complexMode==false) {
				long offset=in.getPosition();
				applyProperty(in, operandSize, id, range, context);
				in.seek(LittleEndianInput.Anchor.begin, offset+operandSize);
			}else if (spra==1){
				long offset=in.getPosition();
				byte type=(byte)(id&0x1ff);
				// For codes 70 and 107 the operand is a four-byte offset into data. applyBlock
				// applies that block recursively with the same range and context before this loop
				// resumes.
				if (type==107 || type==70) {
					applyBlock(data, in.readInt(), range, context);
					if (type==107)
						complexMode=true;
				}else if (type!=70){
					in.seek(LittleEndianInput.Anchor.current, operandSize);
				}
				// Passes only when the handled operand was exactly operandSize bytes, for example
				// 4 for a block offset.
				Assert.assertEquals(offset+operandSize, in.getPosition());
				in.seek(LittleEndianInput.Anchor.begin, offset+operandSize);
			}else{
				in.seek(LittleEndianInput.Anchor.current, operandSize);
			}
		}
		// A null range, as used for paragraph defaults, skips completion.
		if (range!=null)
			range.complete();
	}

	/**
	 * The switch uses the low nine bits of the id cast to a byte. Each case writes a numbered
	 * property or a ParaSink flag. Codes without a case skip their operand, and parseSprmLoop
	 * repositions afterwards in any case.
	 */
	public void applySprm( LittleEndianInput in, LittleEndianInput data, int operandSize, short id, ParaSink result) throws IOException{
		switch ((byte)(id&0x1ff)){
		case 0:
			result.properties.setProperty(0,IntValue.fromValue(LoaderContext.mapStyleIndex(in.readShort())));
			break;
		case 1:
			in.seek(LittleEndianInput.Anchor.current, operandSize);
			break;
		case 2:
			// The bias is read before the null check, so the operand is always consumed. For
			// example, current index 3 with bias -1 becomes 2; index 12 stays as it is.
			IntValue bsi=(IntValue)result.properties.getProperty(0);
			int bias=in.readByte();
			if (bsi!=null){
				int i=bsi.getValue();
				// The relative adjustment only applies when the current style index lies in 1..9;
				// otherwise the operand byte is read and dropped.
				if (i<=9 && i>=1){
					result.properties.setProperty(0, IntValue.fromValue(i+bias));
				}
			}
			break;
		case 3:
			WordVersion version=LoaderContext.getInstance().getWordVersion();
			// Only word97 decodes the byte; other versions skip it, so the position still advances
			// by one.
			if (version!=WordVersion.word97){
				in.seek(LittleEndianInput.Anchor.current, 1L);
			} else {
				applyVerticalAlign(in, result.properties);
			}
			break;
		case 10:
			byte bval=in.readByte();
			result.properties.setProperty(210, IntValue.fromValue(bval));
			break;
		case 11:
			short cval=in.readShort();
			// Zero and 0xf801 both store -1. Otherwise a negative value is negated first, for
			// example -200 becomes 200, and is stored only if LoaderContext.convertIndent does not
			// return -1.
			if (cval!=0 && cval!=(short)0xf801){
				if (cval<0)
					cval=(short)-cval;
				int hundredthsValue=LoaderContext.convertIndent(cval);
				if (hundredthsValue!=-1)
					result.properties.setProperty(209, IntValue.fromValue(hundredthsValue));
			}else{
				result.properties.setProperty(209, IntValue.fromValue(-1));
			}
			break;
		case 13:
			applyHeaderFlags(in, result.properties, operandSize);
			break;
		case 14:
			short fval=in.readShort();
			// Cases 14 to 16 always read their short but store only under word97. Case 16 adds to
			// an existing property 200, for example 720 plus 360 gives 1080, and does nothing if
			// 200 is unset.
			if (LoaderContext.getInstance().getWordVersion()==WordVersion.word97)
				result.properties.setProperty(201,IntValue.fromValue(fval));
			break;
		case 15:
			short dxaVal=in.readShort();
			if (LoaderContext.getInstance().getWordVersion()==WordVersion.word97){
				result.properties.setProperty(200, IntValue.fromValue(dxaVal));
			}
			break;
		case 16:
			dxaVal=in.readShort();
			if (LoaderContext.getInstance().getWordVersion()==WordVersion.word97) {
				IntValue value=(IntValue)result.properties.getProperty(200);
				if (value!=null) {
					int integerValue=value.getValue();
					result.properties.setProperty(200, IntValue.fromValue(integerValue+dxaVal));
				}
			}
			break;
		case 17:
			dxaVal=in.readShort();
			result.properties.setProperty(202, IntValue.fromValue(dxaVal));
			break;
		case 18:
			applyLeftIndent(in, result.properties);
			break;
		case 19:
			int transform=in.readUnsignedShort();
			result.properties.setProperty(203, IntValue.fromValue(transform));
			break;
		case 20:
			int dval=in.readUnsignedShort();
			result.properties.setProperty(204, IntValue.fromValue(dval));
			break;
		case 21:
			applyVarSprmGroup(in, result.properties, operandSize);
			break;
		case 22:
			bval=in.readByte();
			// Only the byte value 1 marks the paragraph as inside a table and sets the depth to 1.
			// Any other value clears inTable but leaves tableDepth as it was.
			result.inTable=(bval==1);
			if(result.inTable)
				result.tableDepth=1;
			break;
		case 23:
			bval=in.readByte();
			result.rowEnd=(bval==1);
			break;
		case 36:
			// Cases 36 to 40 read packed borders and cases 78 to 82 read full border properties.
			// Both groups target ids 214, 216, 215, 217 and 218 in that order, so a later sprm
			// overwrites an earlier one.
			readPackedBorder(in, (IdGroup) result.properties, 214);
			break;
		case 37:
			readPackedBorder(in, (IdGroup) result.properties, 216);
			break;
		case 38:
			readPackedBorder(in, (IdGroup) result.properties, 215);
			break;
		case 39:
			readPackedBorder(in, (IdGroup) result.properties, 217);
			break;
		case 40:
			readPackedBorder(in, (IdGroup) result.properties, 218);
			break;
		case 45:
			readPackedShading(in, result.properties, 213, 211, 212);
			break;
		case 65:
			bval=in.readByte();
			result.properties.setProperty(220, BooleanValue.valueOf(bval==1));
			break;
		case 70:
			// Codes 70 and 107 both apply the referenced block into this same ParaSink. Their
			// properties merge with, and can override, those already set.
			applyBlockAt(data, in.readInt(), result);
			break;
		case 73:
			result.tableDepth=in.readInt();
			break;
		case 75:
			bval=in.readByte();
			result.innerCell=bval==1;
			break;
		case 76:
			bval=in.readByte();
			result.rowEnd=bval==1;
			break;
		case 77:
			// Writes the same three ids as case 45; only the operand encoding is decoded
			// differently.
			readShading(in, result.properties, 213, 211, 212);
			break;
		case 78:
			readBorderProperty(in, (IdGroup) result.properties, 214);
			break;
		case 79:
			readBorderProperty(in, (IdGroup) result.properties, 216);
			break;
		case 80:
			readBorderProperty(in, (IdGroup) result.properties, 215);
			break;
		case 81:
			readBorderProperty(in, (IdGroup) result.properties, 217);
			break;
		case 82:
			readBorderProperty(in, (IdGroup) result.properties, 218);
			break;
		case 93:
			result.properties.setProperty(201, IntValue.fromValue(in.readShort()));
			break;
		case 94:
			result.properties.setProperty(200, IntValue.fromValue(in.readShort()));
			break;
		case 96:
			result.properties.setProperty(202, IntValue.fromValue(in.readShort()));
			break;
		case 97:
			applyVerticalAlign(in, result.properties);
			break;
		case 107:
			applyBlockAt(data, in.readInt(), result);
			break;
		// A code without a case is skipped by seeking past its operand.
		default:
			in.seek(LittleEndianInput.Anchor.current, operandSize);
			break;
		}
	}

	/**
	 * Values of 4 and above are clamped to 3 before being stored as property 208. The byte is
	 * signed, so 0xff stays -1.
	 */
	private void applyVerticalAlign(LittleEndianInput in, DefaultProperties props) throws IOException {
		byte b=in.readByte();
		if (b>=4)
			b=3;
		props.setProperty(208,IntValue.fromValue(b));
	}
	
	/**
	 * Operand is one four-byte color per cell, e.g. 12 bytes for 3 cells; cells without a border
	 * of this id are left unchanged, their color is read and dropped.
	 */
	private void applyBorderBlock( 
			LittleEndianInput in, PropertyRange result, int operandSize, int id) throws IOException{
		Assert.assertNotNull(result);
		Assert.assertEquals(0, operandSize%4);

		int count=operandSize/4;
		// When the cells cannot be ensured, nothing is read, and the caller's seek skips the
		// operand.
		if (!result.ensureCells(0, count))
			return;
		for (int i=0;i<count;i++){
			TableIds props=result.getCell(i);
			BorderValue border=(BorderValue)props.getProperty(id);
			ColorValue color=toColor(in.readInt());
			if (border!=null){
				props.setProperty(id, BorderValue.create(border.getStyle(), border.getSpacing(), color));
			}
		}
	}

	/**
	 * A six-byte operand: two header bytes asserted to be 0 and 1, a flag byte, then a three-byte
	 * value. Flag bits 1, 2, 4 and 8 copy the value to ids 1003, 1005, 1004 and 1006. A NIL value
	 * writes nothing.
	 */
	private void applyCharacterBorders( 
			LittleEndianInput in, DefaultCharacterProperties result, int size) throws IOException{
		Assert.assertEquals(6, size);
		Assert.assertEquals(0, in.readUnsignedByte());
		Assert.assertEquals(1, in.readUnsignedByte());
		byte flags=in.readByte();
		WidthValue v=readValue(in);
		if (v==WidthValue.NIL_VALUE)
			return;
		if ((flags&1)!=0) result.setProperty(1003, v);
		if ((flags&2)!=0) result.setProperty(1005, v);
		if ((flags&4)!=0) result.setProperty(1004, v);
		if ((flags&8)!=0) result.setProperty(1006, v);
	}
	/**
	 * Stores the value as read, NIL_VALUE included.
	 */
	private void applyCbProperty(LittleEndianInput in, IdGroup result, int id) throws IOException{
		result.setProperty(id, readValue(in));
	}
	/**
	 * The asserted 24 bytes are read as six packed borders, stored in the order 1007, 1009, 1008,
	 * 1010, 1011, 1012.
	 */
	private void applyCellMargins( 
			LittleEndianInput in, DefaultCharacterProperties result, int operandSize) throws IOException{
		Assert.assertEquals(24, operandSize);
		readPackedBorder(in, (IdGroup) result, 1007);
		readPackedBorder(in, (IdGroup) result, 1009);
		readPackedBorder(in, (IdGroup) result, 1008);
		readPackedBorder(in, (IdGroup) result, 1010);
		readPackedBorder(in, (IdGroup) result, 1011);
		readPackedBorder(in, (IdGroup) result, 1012);
	}

	/**
	 * Writes the same six ids in the same order as applyCellMargins, but decodes a 48-byte operand
	 * of full border properties.
	 */
	private void applyTableBorders( 
			LittleEndianInput in, DefaultCharacterProperties result, int operandSize) throws IOException{
		Assert.assertEquals(48, operandSize);
		readBorderProperty(in, (IdGroup) result, 1007);
		readBorderProperty(in, (IdGroup) result, 1009);
		readBorderProperty(in, (IdGroup) result, 1008);
		readBorderProperty(in, (IdGroup) result, 1010);
		readBorderProperty(in, (IdGroup) result, 1011);
		readBorderProperty(in, (IdGroup) result, 1012);
	}
	/**
	 * The layout is the same as in applyCharacterBorders, except that the third byte must be 15.
	 * The value goes only to id 1001.
	 */
	private void applyShading( 
			LittleEndianInput in, DefaultCharacterProperties result, int operandSize) throws IOException{
		Assert.assertEquals(6, operandSize);
		Assert.assertEquals(0, in.readUnsignedByte());
		Assert.assertEquals(1, in.readUnsignedByte());
		Assert.assertEquals(15, in.readByte());
		WidthValue v=readValue(in);
		if (v==WidthValue.NIL_VALUE)
			return;
		result.setProperty(1001, v);
	}

	/**
	 * A count byte n is followed by two arrays of n shorts, that is 4n bytes, before the tab list.
	 * For n = 2 this skips 8 bytes and passes operandSize-9.
	 */
	private void applyVarSprmGroup( 
			LittleEndianInput in, DefaultProperties result, int operandSize) throws IOException{
		short rangeSize=in.readUnsignedByte();

		// Skip two arrays of rangeSize shorts
		in.seek(LittleEndianInput.Anchor.current, 2*rangeSize);
		in.seek(LittleEndianInput.Anchor.current, 2*rangeSize);
		applyTabList(in, result, operandSize-(rangeSize*2+(rangeSize*2+1)));
	}
	/**
	 * Reads a start index, a count and a two-byte value, and passes all three to
	 * range.insertCells.
	 */
	private void applyTabStops( 
			LittleEndianInput in, PropertyRange range) throws IOException{
		Assert.assertNotNull(range);
		int startIndex=in.readUnsignedByte();
		int count=in.readUnsignedByte();
		range.insertCells(startIndex, count, in.readUnsignedShort());
	}
	/**
	 * Five bytes: a start index, an end index and a three-byte width. The width is stored as id
	 * 503 in cells start up to end-1, so start 1 and end 3 touch cells 1 and 2.
	 */
	private void applyIndentRange( 
			LittleEndianInput in, PropertyRange range, int operandSize) throws IOException{
		Assert.assertNotNull(range);
		Assert.assertEquals(5, operandSize);
		int startIndex=in.readUnsignedByte();
		short endIndex=in.readUnsignedByte();
		// If the range is not ensured, the width is never read, and the caller's seek skips it.
		if (!range.ensureCells(startIndex, endIndex)){
			return;
		}
		WidthValue wv=readValue(in);
		for (int i=startIndex;i<endIndex;i++){
			TableIds props=range.getCell(i);
			props.setProperty(503, wv);
		}
	}

	/**
	 * Eleven bytes: start, end, a flag byte and a border from readBorder. Flag bits 1, 2, 4 and 8
	 * select ids 508, 510, 509 and 511 for every cell in the half-open range. A null border writes
	 * nothing.
	 */
	private void applyBorderRange( 
			LittleEndianInput in, PropertyRange range, int operandSize) throws IOException{
		Assert.assertNotNull(range);
		Assert.assertEquals(11, operandSize);
		int startIndex=in.readUnsignedByte();
		short endIndex=in.readUnsignedByte();
		if (!range.ensureCells(startIndex, endIndex))
			return;
		short flags=in.readUnsignedByte();
		BorderValue wv=readBorder(in);
		if (wv==null)
			return;
		for (int i=startIndex;i<endIndex;i++){
			TableIds props=range.getCell(i);
			if ((flags&1)!=0)
				props.setProperty(508, wv);
			if ((flags&2)!=0)
				props.setProperty(510, wv);
			if ((flags&4)!=0)
				props.setProperty(509, wv);
			if ((flags&8)!=0)
				props.setProperty(511, wv);
		}
	}

	/**
	 * Reads every field before checking the range, so the operand is always consumed. A
	 * NONE_BORDER or a range that cannot be ensured writes nothing.
	 */
	private void applyBorderOptions( 
			LittleEndianInput in, PropertyRange range, int opSize) throws IOException{
		int startIndex=in.readUnsignedByte(); short endIndex=in.readUnsignedByte();
		short flags=in.readUnsignedByte();
		BorderValue border=toBorder(in.readInt());
		if (!range.ensureCells(startIndex, endIndex) || border==BorderValue.NONE_BORDER)
			return;
		while (startIndex<endIndex) {
			TableIds table=range.getCell(startIndex);
			if ((flags&1)!=0) table.setProperty(508, border);
			if ((flags&2)!=0) table.setProperty(510, border);
			if ((flags&4)!=0) table.setProperty(509, border);
			if ((flags&8)!=0) table.setProperty(511, border);
			startIndex++;
		}
	}

	/**
	 * Each cell takes four one-byte border codes, so operandSize>>2 gives the cell count. For
	 * example, 12 bytes give 3 cells. The sides are stored in the order 508, 510, 509, 511.
	 */
	private void applyBorderSides( 
			LittleEndianInput in, PropertyRange range, int operandSize) throws IOException{
		Assert.assertNotNull(range);
		int tabStops=operandSize>>2;
		if (!range.ensureCells(0, tabStops))
			return;
		for (int i=0;i<tabStops;i++){
			TableIds props=range.getCell(i);
			props.setProperty(508,readBorderCode(in));
			props.setProperty(510,readBorderCode(in));
			props.setProperty(509,readBorderCode(in));
			props.setProperty(511,readBorderCode(in));
		}
	}
	/**
	 * Codes outside borderTypes fall back to style 2. Every result gets width 4 and an automatic
	 * color.
	 */
	private BorderValue readBorderCode(LittleEndianInput in) throws IOException {
		int id=in.readUnsignedByte();
		if (id<0 || id>=borderTypes.length)
			id=2;
		else
			id=borderTypes[id];
		return BorderValue.create(id, 4, ColorValue.AUTO_INSTANCE);
	}

	/**
	 * Six bytes: start, end, a flag byte and a three-byte value. Flag bits 1, 2, 4 and 8 select
	 * ids 504, 506, 505 and 507.
	 */
	private void applyBorderPattern( 
			LittleEndianInput in, PropertyRange range,
			int operandSize) throws IOException{
		Assert.assertNotNull(range);
		Assert.assertEquals(6, operandSize);
		int startIndex=in.readUnsignedByte();
		short endIndex=in.readUnsignedByte();
		// Make sure things are within range before applying changes
		if (!range.ensureCells(startIndex, endIndex))
			return;
		byte flags=in.readByte();
		WidthValue wv=readValue(in);
		if (wv==WidthValue.NIL_VALUE)
			return;
		while (startIndex<endIndex){
			TableIds props=range.getCell(startIndex);
			if ((flags&1)!=0) props.setProperty(504, wv);
			if ((flags&2)!=0) props.setProperty(506, wv);
			if ((flags&4)!=0) props.setProperty(505, wv);
			if ((flags&8)!=0) props.setProperty(507, wv);
			startIndex++;
		}
	}
	/**
	 * Always reads three bytes, a kind byte and then a short, even when the kind makes the short
	 * unused.
	 */
	private WidthValue readValue(LittleEndianInput in) throws IOException{
		byte width=in.readByte();
		short valueSpecification=in.readShort();
		// Kind 0 gives NIL_VALUE, kind 1 gives AUTO_VALUE, kind 2 gives a type-1 width, and any
		// other kind gives a type-2 width with the same short.
		if (width==0)
			return WidthValue.NIL_VALUE;
		else
			if (width==1){
				return WidthValue.AUTO_VALUE;
			} else
				if (width==2){
					return new WidthValue(1, valueSpecification);
				}
		return new WidthValue(2, valueSpecification);
	}
	/**
	 * After start and end come two ints and a flag short. applyColorShading applies them to ids
	 * 517, 515 and 516 of each cell from start to end-1.
	 */
	private void applyBorderSets( 
			LittleEndianInput in, PropertyRange range, int operandSize) throws IOException{
		Assert.assertNotNull(range);
		int startIndex=in.readUnsignedByte();
		short endIndex=in.readUnsignedByte();
		if (!range.ensureCells(startIndex, endIndex))
			return;
		int top=in.readInt();
		int left=in.readInt();
		short flags=in.readShort();
		while (startIndex<endIndex){
			TableIds props=range.getCell(startIndex);
			applyColorShading(top, left, flags, props, 517, 515, 516);
			startIndex++;
		}
	}
	/**
	 * The id doubles as the first cell index, and each ten bytes of operand add one cell. For
	 * example, id 22 with 30 bytes covers cells 22 to 24.
	 */
	private void applySpacingRange( 
			LittleEndianInput in, PropertyRange range, short id, int operandSize) throws IOException{
		Assert.assertNotNull(range);
		applyRangeBorders(in, range, id, (short)(operandSize/10+id));
	}
	/**
	 * Reads a flag short and a width short, then four packed borders for 508, 510, 509 and 511.
	 * For example, flags 0x0420 give bits 5-6 = 1, so 519 is 1; bits 9-11 = 2, so 503 is a type-1
	 * width; and bits 7-8 = 0, so 514 is 0.
	 */
	private void applyTableShading( 
			LittleEndianInput in, TableIds result) throws IOException{
		short shadingBits=in.readShort();
		short widthBuffer=in.readShort();
		// A pattern of 3 stores 0 and a pattern of 1 stores 1. Patterns 0 and 2 leave 519
		// untouched.
		int pattern=(shadingBits>>5)&3;
		if (pattern==3)
			result.setProperty(519, IntValue.fromValue(0));
		if (pattern==1)
			result.setProperty(519, IntValue.fromValue(1));
		int shading=(shadingBits>>9)&0x7;
		if (shading==1){
			result.setProperty(503, WidthValue.AUTO_VALUE);
		}else if (shading==2){
			result.setProperty(503, new WidthValue(1, widthBuffer));
		}else if (shading==3){
			result.setProperty(503, new WidthValue(2, widthBuffer));
		}
		// Value 2 is remapped to 3; values 0, 1 and 3 are stored as read.
		pattern=(shadingBits>>7)&3;
		if (pattern==2)
			pattern=3;
		result.setProperty(514, IntValue.fromValue(pattern));
		readPackedBorder(in, result, 508);
		readPackedBorder(in, result, 510);
		readPackedBorder(in, result, 509);
		readPackedBorder(in, result, 511);
	}
	/**
	 * A count byte is followed by count+1 positions. The first position becomes id 1002, and each
	 * cell's width is the gap to the next position. Positions 0, 1440 and 2880 with count 2 give
	 * two cells of width 1440.
	 */
	private void applyTableDefinition( 
			LittleEndianInput in, PropertyRange range, int operandSize) throws IOException{
		int cell=0;
		Assert.assertNotNull(range);
		short count=in.readUnsignedByte();
		range.getCell(count);
		// The cell-20-byte loop below runs one applyTableShading per remaining 20 bytes, stopping
		// at count cells. With count 2 and a 48-byte operand, 48-2-6 leaves 40 bytes, which is two
		// records.
		short previous=in.readShort();
		range.getCharacterProperties().setProperty(1002, new WidthValue(2, previous));
		for (int i=0;i<count;i++){
			short position=in.readShort();
			range.getCell(i).setProperty(503, new WidthValue(2, position-previous));
			previous=position;
		}
		// Each remaining cell record is 20 bytes long
		for (int remaining=operandSize-2-(count+1)*2; cell<count && remaining>0; remaining-=20, cell++){
			applyTableShading(in, range.getCell(cell));
		}
	}
	/**
	 * All four bytes are read before the range check. Only cells with no id 503 yet receive the
	 * default as a type-2 width, so widths set earlier are kept.
	 */
	private void applyDefaultIndent( 
			LittleEndianInput in, PropertyRange range) throws IOException{
		Assert.assertNotNull(range);
		int startIndex=in.readUnsignedByte();
		short endIndex=in.readUnsignedByte();
		int defaultIndent=in.readUnsignedShort();
		if (!range.ensureCells(startIndex, endIndex))
			return;
		while (startIndex<endIndex){
			TableIds table=range.getCell(startIndex);
			if ((WidthValue)table.getProperty(503)==null){
				table.setProperty(503, new WidthValue(2, defaultIndent));
			}
			startIndex++;
		}
	}
	/**
	 * Each cell takes one short, so operandSize>>1 gives the cell count. Every short is passed to
	 * applyPackedShading for ids 517, 515 and 516.
	 */
	private void applyLinkedBorders( 
			LittleEndianInput in, PropertyRange range, int operandSize) throws IOException{
		Assert.assertNotNull(range);			
		int tabStops=operandSize>>1;
		if (!range.ensureCells(0, tabStops))
			return;
		for (int i=0;i<tabStops;i++){
			applyPackedShading(in.readShort(), range.getCell(i), 517, 515, 516);
		}
	}

	/**
	 * The cells run from startIndex to endIndex-1. Each cell receives one readShading into ids
	 * 517, 515 and 516.
	 */
	private void applyRangeBorders( LittleEndianInput in, PropertyRange range,
			short startIndex,
			short endIndex) throws IOException{
		if (!range.ensureCells(startIndex, endIndex))
			return;
		while (startIndex<endIndex){
			TableIds props=range.getCell(startIndex);
			readShading(in, props, 517, 515, 516);
			startIndex++;
		}
	}
	/**
	 * Any non-zero flag byte stores true as id 502 in every cell of the range.
	 */
	private void applyKeepLines( 
			LittleEndianInput in, PropertyRange range) throws IOException{
		Assert.assertNotNull(range);
		int startIndex=in.readUnsignedByte();
		short endIndex=in.readUnsignedByte();
		if (!range.ensureCells(startIndex, endIndex))
			return;
		byte bits=in.readByte();
		BooleanValue bv=BooleanValue.valueOf(bits!=0);
		while (startIndex<endIndex){
			range.getCell(startIndex).setProperty(502, bv);
			startIndex++;
		}
	}
	/**
	 * Codes 1 and 2 both store 1; code 0 and every other code store 0. The value goes to id 514
	 * for each cell in the range.
	 */
	private void applyJustification( LittleEndianInput in, PropertyRange range) throws IOException{
		Assert.assertNotNull(range);
		int startIndex=in.readUnsignedByte();
		short endIndex=in.readUnsignedByte();
		short bits=in.readUnsignedByte();
		if (!range.ensureCells(startIndex, endIndex))
			return;
		IntValue value;
		if (bits==0){
			value=IntValue.fromValue(0);
		} else if (bits==1){
			value=IntValue.fromValue(1);
		} else if (bits==2){
			value=IntValue.fromValue(1);
		} else {
			value=IntValue.fromValue(0);
		}
		while (startIndex<endIndex){
			range.getCell(startIndex).setProperty(514, value);
			startIndex++;
		}
	}
	/**
	 * The first short goes to the context header. The nested sprms that follow must all be group
	 * 5, and they are applied with a null range so they land in the context defaults.
	 */
	private void applyNestedSprms( 
			LittleEndianInput in, ParagraphContext context, int operandSize) throws IOException{
		context.setHeader(in.readShort());
		long loc=in.getPosition();
		int size=operandSize-2;
		while (size>0){
			short id=in.readShort();
			int sprmSize=sprmOperandSize(in, 
					(byte)((0xe000&id)>>13), id);
			Assert.assertEquals(5, (byte)((id&0x1c00)>>10));
			long o2=in.getPosition();
			applyProperty(in, sprmSize, id, null, context);
			in.seek(LittleEndianInput.Anchor.begin, (sprmSize+o2));
			// Subtracts the full bytes consumed, including the id and any length prefix, measured
			// from loc. From loc 100 with a one-byte prefix, o2 is 103, and a 4-byte operand
			// consumes 7, leaving loc at 107.
			size-=sprmSize+o2-loc;
			loc=(sprmSize+o2);
		}
	}
	/**
	 * Reads an unsigned indent followed by a mode word. A mode of 1 stores the indent with kind 0
	 * in id 205.
	 */
	private void applyLeftIndent( LittleEndianInput in, DefaultProperties sink) throws IOException{
		int indent=in.readUnsignedShort();
		if (in.readUnsignedShort()==1){
			sink.setProperty(206,
					IntValue.fromValue(indent));
			sink.setProperty(205, IntValue.fromValue(0));
		} else {
			// Below 33856 the indent is stored as is with kind 1. Otherwise it is read as a
			// negative 16-bit value: 0xFE00 gives 0x10000-0xFE00 = 512 with kind 2.
			if (indent<33856){
				sink.setProperty(206,
						IntValue.fromValue(indent));
				sink.setProperty(205, IntValue.fromValue(1));
			}else{
				sink.setProperty(206,
						IntValue.fromValue(0x10000-indent));
				sink.setProperty(205, IntValue.fromValue(2));
			}
		}
	}
	/**
	 * A count byte n and 2n skipped bytes precede the tab list, so 1+2n is removed from the size
	 * passed on.
	 */
	private void applyHeaderFlags( 
			LittleEndianInput in, DefaultProperties result, int operandSize) throws IOException{
		short tabSize=in.readUnsignedByte();
		in.seek(LittleEndianInput.Anchor.current, (2*tabSize));
		applyTabList(in, result, operandSize-(1+2*tabSize));
	}
	/**
	 * Without a range, the table properties held in the context defaults are returned, and created
	 * and stored there on first use. With a range, the range's own table properties are used.
	 */
	private final DefaultTableProperties getCharProps(PropertyRange range, ParagraphContext context){
		DefaultTableProperties chp;
		if (range==null){
			chp=(DefaultTableProperties)context.getDefaults().getTableProperties();
			if (chp==null){
				chp=new DefaultTableProperties();
				context.getDefaults().setTableProperties(chp);
			}
		}else{
			chp=range.getTableProperties();
		}
		return chp;
	}
	/**
	 * Always uses the context defaults, creating the cell properties on first use. A non-null
	 * context is therefore required.
	 */
	private final TableIds getOrCreateRunProps(ParagraphContext context){
		TableIds props=(TableIds)context.getDefaults().getCellProperties();
		if (props==null){
			props=new TableIds();
			context.getDefaults().setCellProperties(props);
		}
		return props;
	}
	/**
	 * Without a range, falls back to the border properties in the context defaults, created
	 * lazily. With a range, the range's character properties are used.
	 */
	private final DefaultCharacterProperties getParagraphProps(PropertyRange range, ParagraphContext context){
		DefaultCharacterProperties props;
		if (range==null){
			props=(DefaultCharacterProperties)context.getDefaults().getBorderProperties();
			if (props==null){
				props=new DefaultCharacterProperties();
				context.getDefaults().setBorderProperties(props);
			}
		}else{
			props=range.getCharacterProperties();
		}
		return props;
	}
	/**
	 * The switch uses all nine bits of the code, so values above 127 such as 124 to 138 are
	 * reachable here. The Word version is fetched once and gates several cases.
	 */
	protected void applyProperty( LittleEndianInput in, int operandSize, 
			short id, PropertyRange range, ParagraphContext context) throws IOException{
		final WordVersion version=LoaderContext.getInstance().getWordVersion();
		switch (id&0x1ff){
		case 0:
			short isty=in.readShort();
			if (version==WordVersion.word97 || version==WordVersion.word2000)
				getParagraphProps(range, context).setProperty(1013, IntValue.fromValue(isty));
			break;
		case 1:
			isty=in.readShort();
			getParagraphProps(range, context).setProperty(1002, new WidthValue(2, isty));
			break;
		case 2:
			isty=in.readShort();
			// Subtracts the operand from an existing id 1002: 1440 minus 720 gives 720. If 1002 is
			// unset, nothing is written.
			WidthValue value=(WidthValue)getParagraphProps(range, context).getProperty(1002);
			if (value!=null){
				value=new WidthValue(2,value.getValue()-isty);
				getParagraphProps(range, context).setProperty(1002, value);
			}
			break;
		case 4:
			byte isfin=in.readByte();
			// Without a range the byte is consumed but not stored.
			if (range!=null)
				range.getTableProperties().setProperty(DefaultTableProperties.ID_1105_VALUE,
						BooleanValue.valueOf(isfin==1));
			break;
		case 5:
			applyCellMargins(in, getParagraphProps(range, context), operandSize);
			break;
		case 7:
			short tabPosition=in.readShort();
			// Zero stores mode 0. A positive value stores mode 2 with the value. A negative value
			// stores mode 1 with its magnitude, so -360 gives mode 1 and 360.
			if (tabPosition==0){
				getCharProps(range, context).setProperty(1103, IntValue.fromValue(0));
			}else if (tabPosition>=0){
				getCharProps(range, context).setProperty(1103, IntValue.fromValue(2));
				getCharProps(range, context).setProperty(1102, IntValue.fromValue(tabPosition));
			}else{
				getCharProps(range, context).setProperty(1103, IntValue.fromValue(1));
				getCharProps(range, context).setProperty(1102, IntValue.fromValue(-tabPosition));
			}
			break;
		case 8:
			applyTableDefinition(in, range, operandSize);
			break;
		case 9:
			if (version==WordVersion.word97 || version==WordVersion.word2000){
				applyLinkedBorders(in, range, operandSize);
			}
			break;
		case 11:
			short vertPos=in.readShort();
			getParagraphProps(range, context).setProperty(1017,
					BooleanValue.valueOf(vertPos!=0));
			break;
		case 12:
			if (version==WordVersion.word97 || version==WordVersion.word2000){
				applyBorderSets(in, range, operandSize);
			}
			break;
		case 18:
			if (version==WordVersion.word97 || version==WordVersion.word2000){
				// Passes operandSize 0, which applyBorderSets does not read. The range still comes
				// from the operand bytes.
				applyBorderSets(in, range, 0);
			}
			break;
		case 19:
			applyTableBorders(in, getParagraphProps(range, context), operandSize);
			break;
		case 20:
			applyCbProperty(in, (IdGroup) getParagraphProps(range, context), 1000);
			break;
		case 21:
			in.readByte();
			break;
		case 22:
			if (version==WordVersion.word97 || version==WordVersion.word2000){
				// Under word97 and word2000, code 22 uses the same cell start as code 113.
				applySpacingRange(in, range, (short)22, operandSize);
			}
			break;
		case 26:
			applyBorderBlock(in,range,operandSize,508);
			break;
		case 27:
			applyBorderBlock(in,range,operandSize,510);
			break;
		case 28:
			applyBorderBlock(in,range,operandSize,509);
			break;
		case 29:
			applyBorderBlock(in,range,operandSize,511);
			break;
		case 32:
			applyBorderOptions(in, range, operandSize);
			break;
		case 33:
			applyTabStops(in, range);
			break;
		case 35:
			applyDefaultIndent(in, range);
			break;
		case 44:
			applyJustification(in, range);
			break;
		case 45:
			if (version==WordVersion.word97 || version==WordVersion.word2000){
				applyBorderSets(in, range, operandSize);
			}
			break;
		case 47:
			applyBorderRange(in, range, operandSize);
			break;
		case 50:
			applyBorderPattern(in, range, operandSize);
			break;
		case 51:
			applyShading(in, getParagraphProps(range, context), operandSize);
			break;
		case 52:
			applyCharacterBorders(in, getParagraphProps(range, context), operandSize);
			break;
		case 53:
			applyIndentRange(in, range, operandSize);
			break;
		case 54:
			applyKeepLines(in, range);
			break;
		case 58:
			int styleId=LoaderContext.mapStyleIndex(in.readUnsignedShort());
			if (styleId!=-1)
				getParagraphProps(range, context).setProperty(0, IntValue.fromValue(styleId));
			break;
		case 62:
			Assert.assertNull(range);
			applyCharacterBorders(in, getParagraphProps(range, context), operandSize);
			break;
		case 96:
			readShading(in, getParagraphProps(range, context), 1016, 1014, 1015);
			break;
		case 97:
			applyCbProperty(in, (IdGroup) getParagraphProps(range, context), 1002);
			break;
		case 98:
			applyBorderSides(in, range, operandSize);
			break;
		case 100:
			short borderBitSpace=in.readShort();
			getParagraphProps(range, context).setProperty(1017, BooleanValue.valueOf(borderBitSpace!=0));
			break;
		case 106:
			Assert.assertNull(range);
			applyNestedSprms(in, context, operandSize);
			break;
		case 112:
			// Codes 112, 113 and 114 start at cells 0, 22 and 44 respectively.
			applySpacingRange(in, range, (short)0, operandSize);
			break;
		case 113:
			applySpacingRange(in, range, (short)22, operandSize);
			break;
		case 114:
			applySpacingRange(in, range, (short)44, operandSize);
			break;
		case 124:
			byte txbxTargetId=in.readByte();
			// Value 2 is stored as 3; every other byte is kept.
			if (txbxTargetId==2)
				txbxTargetId=3;
			getOrCreateRunProps(context).setProperty(514, IntValue.fromValue(txbxTargetId));
			break;
		case 127:
			readBorderProperty(in, getOrCreateRunProps(context), 508);
			break;
		case 128:
			readBorderProperty(in, getOrCreateRunProps(context), 509);
			break;
		case 129:
			readBorderProperty(in, getOrCreateRunProps(context), 510);
			break;
		case 130:
			readBorderProperty(in, getOrCreateRunProps(context), 511);
			break;
		case 131:
			readBorderProperty(in, getOrCreateRunProps(context), 512);
			break;
		case 132:
			readBorderProperty(in, getOrCreateRunProps(context), 513);
			break;
		case 133:
			readBorderProperty(in, getOrCreateRunProps(context), 520);
			break;
		case 134:
			readBorderProperty(in, getOrCreateRunProps(context), 521);
			break;
		case 135:
			readShading(in, getOrCreateRunProps(context), 517, 515, 516);
			break;
		case 136:
			byte option=in.readByte();
			context.getOptions().setPrimaryOption(option);
			break;
		case 137:
			option=in.readByte();
			context.getOptions().setSecondaryOption(option);
			break;
		case 138:
			short ttwo=in.readShort();
			getParagraphProps(range, context).setProperty(1013, IntValue.fromValue(ttwo));
			break;
		// Unhandled codes read nothing; applyAllSprms and applyNestedSprms then seek past the
		// operand.
		default:
			break;
		}
	}

	/**
	 * Both this method and applyBlock register the offset before reading and release it in
	 * finally. A block that refers back to itself, directly or through other blocks, is therefore
	 * skipped rather than recursing without end.
	 */
	private void applyBlockAt(LittleEndianInput data, int offset, ParaSink result) throws IOException{
		if (!enterBlock(offset))
			return;
		try {
			BufferWriter writer=readBlock(data, offset);
			if (writer!=null)
				parseSprmLoop(writer, data, result);
		} finally {
			leaveBlock(offset);
		}
	}
	/**
	 * The same stream serves as the source of the block and as the data stream for any references
	 * nested inside it.
	 */
	public void applyBlock( 
			LittleEndianInput in, int offset, PropertyRange range, ParagraphContext context) throws IOException{
		if (!enterBlock(offset))
			return;
		try {
			BufferWriter writer=readBlock(in, offset);
			if (writer!=null)
				applyAllSprms(writer, in, range, context);
		} finally {
			leaveBlock(offset);
		}
	}

	/**
	 * Returns false when the offset is already being applied. The lock lets several threads share
	 * the set.
	 */
	private boolean enterBlock(int offset){
		synchronized (activeBlocks) {
			return activeBlocks.add(offset);
		}
	}

	/**
	 * Runs from finally blocks, so an exception while applying a block still frees its offset.
	 */
	private void leaveBlock(int offset){
		synchronized (activeBlocks) {
			activeBlocks.remove(offset);
		}
	}

	/**
	 * A count byte n is followed by n position shorts and then n descriptor bytes. Each descriptor
	 * yields a TripleValue, and the whole list is stored as id 221.
	 */
	private void applyTabList( LittleEndianInput in, 
			DefaultProperties tableProps, int operandSize) throws IOException{
		int length=in.readUnsignedByte();
		short [] positions=new short[length];
		for (int i=0;i<length;i++)
			positions[i]=in.readShort();
		ArrayList<TripleValue> list=new ArrayList<TripleValue>();
		final int defaultRule=1;
		final byte defaultLevel=1;
		for (int i=0;i<length;i++) {
			// For example, 0x13 has low bits 3, giving levelTypes[3] = 4, and (0x13>>3)&7 = 2,
			// giving 2+1 = 3.
			byte b=in.readByte();
			int leadCharType=b&0x7;
			int leftRule=(leadCharType<levelTypes.length)?
					levelTypes[leadCharType]:
					defaultRule;
			// The level lies in 1 to 8 after adding one. Values above 6 are reset to 1.
			leadCharType=((b>>3)&0x7)+1;
			if (leadCharType>6)
				leadCharType=defaultLevel;
			list.add(new TripleValue(leftRule, positions[i], leadCharType));
		}
		tableProps.setProperty(221, new ArrayValueList(list));
	}
}
