/*
 * Decodes a byte stream of sprm records into a CharSink. parseInto reads each 16-bit header and
 * asks the inherited sprmOperandSize for the operand length. applySprm then decodes the operand
 * into properties or into raw CharSink fields, and the loop seeks past the operand. After the
 * loop, the raw flag bytes for bold, italic, caps, small caps, strike and outline are merged with
 * the parent style's properties 114 and 115 into one integer property each. The parent style lives
 * in a field for the whole call, so toggle resolution sees the style passed to the latest
 * parseInto.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import android.util.SparseIntArray;

import com.lanrobex.sdk.word.demo.office.units.BreakState;
import com.lanrobex.sdk.word.demo.office.word.loader.Document;
import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.DimensionValue;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyList;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;

import java.io.IOException;
import java.util.ArrayList;

public class CharacterSprmHandler extends PropertyHandler
{
    /**
     * Maps the operand byte of case 0x03E to the value stored in property 106. Keys are appended
     * in ascending order, so SparseIntArray.append adds each one at the end. readIndexed falls
     * back to 1 for any key missing here.
     */
    final static SparseIntArray codeMap = new SparseIntArray();
    /** The parent style (for flag resolution) */
    ParagraphStyle parentStyles;
    static
    {
        codeMap.append( 0, 0);
        codeMap.append( 1, 1);
        codeMap.append( 2, 17);
        codeMap.append( 3, 2);
        codeMap.append( 4, 4);
        codeMap.append( 6, 3);
        codeMap.append( 7, 5);
        codeMap.append( 9, 6);
        codeMap.append(10, 7);
        codeMap.append(11, 9);
        codeMap.append(20, 16);
        codeMap.append(23, 14);
        codeMap.append(25, 13);
        codeMap.append(26, 12);
        codeMap.append(27, 11);
        codeMap.append(39, 8);
        codeMap.append(43, 10);
        codeMap.append(55, 15);
    }

    public CharacterSprmHandler(Document document)
    {
        super(document);
    }

    /**
     * Turns one raw flag byte into a boolean, given the inherited value prev. It raises
     * target.enabled when the byte gives an explicit or toggled value. 128 returns prev without
     * touching enabled, and any other unknown byte returns false with enabled untouched. Example:
     * 129 with prev true returns false and marks the target enabled.
     */
    private boolean applyFlag(int index,boolean prev,BreakState target){
        boolean result = false;
        switch(index){
        case 0:
            target.enabled = true;
            break;
        case 1:
            target.enabled = true;
            result = true;
            break;
        case 128:
            //keep the inherited value
            result = prev;
            break;
        case 129:
            //toggle the inherited value
            if(!prev)
                result = true;
            target.enabled = true;
            break;
        default:
            break;
        }
        return result;
    }

    /** A toggle operand: 0 off, 1 on, 128 as the style, 129 the style's value inverted. */
    protected short readFlagByte(LittleEndianInput is) throws IOException{
        return is.readUByte();
    }

    /**
     * Reads a signed byte. After 0 and 1, only the bits 0x81 are tested: 128 keeps prev, 129 flips
     * it, and other bytes such as 2 or 3 give false. The byte 0x80 reads as -128 but still masks
     * to 128, because int promotion keeps the low bits.
     */
    protected boolean readBool(LittleEndianInput is,boolean prev)throws IOException{
        boolean surrogate = prev;
        byte val = is.readByte();
        if(val==0) {
            surrogate = false;
        }
        else if(val==1) {
            surrogate = true;
        }
        else if((val&0x81) != 128 ){
            if((val&0x81)==129){
                //toggle
                surrogate = !prev;
            }
            else {
                surrogate = false;
            }
        }
        //128: keep as is
        return surrogate;
    }

    /**
     * Sets the BooleanValue at index from a toggle byte. For 129 the parent style's value at the
     * same index is inverted; a missing parent, missing properties or missing value counts as
     * false, so the result is then true. 128 takes the early return, so any earlier value at index
     * is kept.
     */
    protected void readToggleProperty(LittleEndianInput is, int index,DefaultParagraphProperties props) throws IOException{
        short val = readFlagByte(is);
        BooleanValue flag;
        if(val==0) {
            flag = BooleanValue.FALSE_VALUE;
        }else if(val==1) {
            flag = BooleanValue.TRUE_VALUE;
        }else if(val==129){
            boolean parentFlag = false;
            if(parentStyles!=null){
            	DefaultParagraphProperties parent =
                		         (DefaultParagraphProperties)parentStyles.getProperties();
                if(parent!=null){
	                BooleanValue rel = (BooleanValue)parent.getProperty(index);
                	if(rel!=null){
	                    parentFlag = rel.getFlag();
	                }
	            }
            }
            //toggle
            flag = BooleanValue.valueOf(!parentFlag);
        }else{
            //other values leave the property unset
            return;
        }
        props.setProperty(index, flag);
    }

    /**
     * Reads a 32-bit value and stores the color that the inherited toColor builds from it.
     */
    private void readFlag(LittleEndianInput is,int index,DefaultParagraphProperties props) throws IOException{
        int val = is.readInt();
        props.setProperty(index, toColor(val));
    }

    /**
     * Always consumes seven bytes, whatever the operand size; parseInto's seek afterwards puts the
     * stream at the next header either way. The bytes are boxed into the PropertyList in stream
     * order.
     */
    private void readByteArray(LittleEndianInput is,int index,DefaultParagraphProperties props) throws IOException{
        byte[] arr = new byte[7];
        is.readFully(arr);
        ArrayList<Byte> byteArr = new ArrayList<Byte>();
        for(int i=0;i<arr.length;++i)
            byteArr.add(arr[i]);
        props.setProperty(index, new PropertyList(byteArr));
    }


    /**
     * Decodes one operand for the given header. The size argument is not read here; parseInto's
     * seek skips whatever a case leaves unread, including codes that fall to default and read
     * nothing. Some cases store raw values in CharSink fields instead of properties. The six flag
     * bytes take effect only when the resolve methods run after the loop.
     */
    public void applySprm(LittleEndianInput is,int size,short header,CharSink target) throws IOException
    {
        // the low nine bits of the header select the operation
        switch( (byte)(header & 0x1ff))
        {
        // Plain boolean: a zero byte stores FALSE in 138, and any other byte stores TRUE; there is
        // no inherit or toggle here.
        case (byte)0x83:
            if(is.readByte()==0){
                target.properties.setProperty(138, BooleanValue.FALSE_VALUE);
                break;
            }
            target.properties.setProperty(138, BooleanValue.TRUE_VALUE);
            break;
        // Cases 0x089 and 0x057 both write property 137 through readByteArray.
        case (byte)0x89:
            readByteArray(is, 137, target.properties);
            break;
        case 0x000:
            readToggleProperty(is, 131, target.properties);
            break;
        case 0x001:
            readToggleProperty(is, 132, target.properties);
            break;
        // Codes 0x002 and 0x03C both toggle property 116.
        case 0x002:
            readToggleProperty(is, 116, target.properties);
            break;
        case 0x003:
            target.location = is.readInt();
            break;
        case 0x004:
            target.properties.setProperty(133, IntValue.fromValue(is.readShort()));
            break;
        case 0x006:
            target.dataFlag = is.readByte();
            break;
        case 0x009: //read character itself
            readCharacter(is, target);
            break;
        case 0x00A:
            target.vanish = is.readByte()!=0;
            break;
        case 0x00C:
            short valignMode = is.readUByte();
            target.properties.setProperty(119,
                    DimensionValue.fromIndex(valignMode));
            break;
        case 0x015:
            target.properties.setProperty(134, IntValue.fromValue(is.readInt()));
            break;
        case 0x016:
            target.properties.setProperty(135, IntValue.fromValue(is.readInt()));
            break;
        case 0x017:
            target.properties.setProperty(136, IntValue.fromValue(is.readInt()));
            break;
        case 0x030:
            // getStyleIndex gives -1 when the code has no style, and then property 0 is left as it
            // was.
            int styleIndex = document.getStyleIndex(is.readUShort());
            if(styleIndex!=-1)
                target.properties.setProperty(0, IntValue.fromValue(styleIndex));
            break;
        case 0x035:
            readToggleProperty(is, 105, target.properties);
            break;
        case 0x036:
            readToggleProperty(is, 104, target.properties);
            break;
        case 0x037:
            // These bytes are kept raw in fields and only become properties 114 and 115 through
            // resolveTextFlags and resolveParaFlags after every record is read.
            target.bold = readFlagByte(is);
            break;
        case 0x038:
            target.caps = readFlagByte(is);
            break;
        case 0x039:
            target.smallCaps = readFlagByte(is);
            break;
        case 0x03A:
            readToggleProperty(is, 127, target.properties);
            break;
        case 0x03B:
            readToggleProperty(is, 128, target.properties);
            break;
        case 0x03C:
            readToggleProperty(is, 116, target.properties);
            break;
        case 0x03E:
            readIndexed(is,target.properties);
            break;
        case 0x040:
            short shortVal = is.readShort();
            target.properties.setProperty(117, IntValue.fromValue(shortVal));
            break;
        case 0x042:
            // Fills 108 only while it is unset. A color from case 0x070 read earlier therefore
            // wins, while case 0x070 read later writes 108 without this check. A zero byte gives
            // the automatic color; other bytes go through DimensionValue.getColor.
            short color = is.readUByte();
            if(target.properties.getProperty(108)==null){
                ColorValue cv = 
                	color==0 ? ColorValue.AUTO_INSTANCE
                			: new ColorValue(DimensionValue.getColor(color));
                target.properties.setProperty(
                        108,
                        cv);
            }
            break;
        case 0x043:
            int intVal = is.readUShort();
            target.properties.setProperty(107, IntValue.fromValue(intVal));
            break;
        case 0x045:
            shortVal = is.readShort();
            target.properties.setProperty(130, IntValue.fromValue(shortVal));
            break;
        case 0x048:
            short byteVal = is.readUByte();
            target.properties.setProperty(112, IntValue.fromValue(byteVal));
            break;
        // The font cases 0x04F, 0x050, 0x051 and 0x05E write properties 100, 102, 103 and 101; a
        // -1 from getFontIndex skips the write.
        case 0x04F:
            int fontId = document.getFontIndex(is.readUShort());
            if(fontId!=-1)
                target.properties.setProperty(100, IntValue.fromValue(fontId));
            break;
        case 0x050:
            fontId = document.getFontIndex(is.readUShort());
            if(fontId!=-1)
                target.properties.setProperty(102, IntValue.fromValue(fontId));
            break;
        case 0x051:
            fontId = document.getFontIndex(is.readUShort());
            if(fontId!=-1)
                target.properties.setProperty(103, IntValue.fromValue(fontId));
            break;
        case 0x052:
            shortVal = is.readShort();
            target.properties.setProperty(129, IntValue.fromValue(shortVal));
            break;
        case 0x053:
            target.italic = readFlagByte(is);
            break;
        case 0x054:
            target.strike = readFlagByte(is);
            break;
        case 0x057:
            readByteArray(is, 137, target.properties);
            break;
        case 0x058:
            target.outline = readFlagByte(is);
            break;
        case 0x05A:
            readToggleProperty(is, 123, target.properties);
            break;
        case 0x05E:
            fontId = document.getFontIndex(is.readUShort());
            if(fontId!=-1)
                target.properties.setProperty(101, IntValue.fromValue(fontId));
            break;
        // Cases 0x065 and 0x072 both fill border property 120. Cases 0x066 and 0x071 both fill
        // shading properties 111, 110 and 109, through the packed and unpacked readers of the base
        // class.
        case 0x065:
            readPackedBorder(is, target.properties, 120);
            break;
        case 0x066:
            readPackedShading(is, target.properties, 111, 110, 109);
            break;
        case 0x070:
            readFlag(is, 108, target.properties);
            break;
        case 0x071:
            readShading(is, target.properties, 111, 110, 109);
            break;
        case 0x072:
            readBorderProperty(is, target.properties, 120);
            break;
        case 0x077:
            readFlag(is, 113, target.properties);
            break;
        default:
            break;
        }
    }

    /**
     * Reads two unsigned 16-bit values in order, a font code and then the character, and marks the
     * sink as holding a character. When the font code maps to an index, that index goes to both
     * 100 and 103.
     */
    protected void readCharacter(LittleEndianInput is,CharSink target ) throws IOException{
        int code = is.readUShort();
        char charCode = (char)is.readUShort();
        target.hasCharCode=true;
        target.charCode = charCode;
        //map the font code:
        int fontIndex = document.getFontIndex(code);
        if(fontIndex!=-1){
            target.properties.setProperty(100, IntValue.fromValue(fontIndex));
            target.properties.setProperty(103, IntValue.fromValue(fontIndex));
        }
    }

    
    /**
     * The operand is read as a signed byte, so stream bytes 128 to 255 become negative keys that
     * codeMap lacks, and they give 1. Example: operand 2 stores 17, and operand 5, which is not in
     * the map, stores 1.
     */
    private void readIndexed(LittleEndianInput is,DefaultParagraphProperties props)throws IOException{
        byte index = is.readByte();
        props.setProperty(
        		106, 
        		IntValue.fromValue(codeMap.get(index, 1)));
    }
    /****************/
    /* Interfaces:  */
    /****************/
    public CharSink parse(LittleEndianInput is,ParagraphStyle parent) throws IOException
    {
        // Starts from a new CharSink; parseInto itself adds to whatever the sink it is given
        // already holds.
        CharSink p = new CharSink();
        parseInto(is, p,parent);
        return p;
    }

    public void parseInto(LittleEndianInput is, CharSink target, ParagraphStyle parent) throws IOException
    {
        // set the style
        this.parentStyles = parent;
        while (!is.isAtEnd())
        {
            short header = is.readShort();
            // Bits 13 to 15 of the header, a value from 0 to 7, go to sprmOperandSize with the
            // header. For header 0x4A43 that value is 2, and the low nine bits 0x043 select the
            // case that stores property 107.
            int size = sprmOperandSize(is,(byte) ((header & 0xe000) >> 13), header);
            long pos = is.getPosition();
            applySprm(is, size, header, target);
            // Seeking from the position recorded after sizing keeps the next header aligned, even
            // when a case reads fewer or more bytes than size.
            is.seek(LittleEndianInput.Anchor.begin, pos + size);
        }
        //try to resolve boolean values:
        resolveParaFlags(target);
        resolveTextFlags(target);
    }

    /** Reads the sprms into a new CharSink, like parse */
    public CharSink parseStyle(LittleEndianInput is,ParagraphStyle parent) throws IOException {
        CharSink target = new CharSink();
        parseInto(is, target, parent);
        return target;
    }

    /**
     * Combines the raw bold and italic bytes with the parent's property 114, where 1 is the
     * inherited bold and 2 the inherited italic. Bold takes precedence when both come out true,
     * and 0 is stored when neither does. Example: parent 114 is 1 and bold is 129, so bold becomes
     * false; with italic 1 the stored value is 2.
     */
    private void resolveTextFlags(CharSink target) {
        // Stays -1 when there is no parent style or the parent lacks 114, which makes every prev
        // false.
        int val = -1;
        if(parentStyles!=null){
        	DefaultParagraphProperties parent =
	                   (DefaultParagraphProperties)parentStyles.getProperties();
        	val = parent.getInt(
                    114, 
                    -1);
        }

        BreakState state = new BreakState();
        // enabled starts false and only applyFlag raises it, for bytes 0, 1 or 129. If the flag
        // bytes are all 128 or unknown, 114 is left untouched.
        state.enabled = false;
        boolean bold = applyFlag( target.bold, val ==1, state );
        boolean italic = applyFlag( target.italic, val ==2, state );
        if(!state.enabled)
       	   return;
        if(bold){
          target.properties.setProperty(
        		  114, 
        		  IntValue.fromValue(1));
        }else
        if(italic){
          target.properties.setProperty(
    		  114, 
    		  IntValue.fromValue(2));
        }
        else{
          target.properties.setProperty(
    		  114, 
    		  IntValue.fromValue(0));
        }
    }

    /**
     * Does the same for caps, small caps, strike and outline against the parent's 115, where 5
     * counts as both caps kinds, 4 caps, 1 small caps, 3 strike and 2 outline. On output the first
     * match wins in the order both caps, caps, small caps, strike, outline, else 0. Example:
     * parent 115 is 3, caps is 1 and strike is 128; strike inherits true, but caps wins and 4 is
     * stored.
     */
    private void resolveParaFlags(CharSink target) {
        int val = -1;
        if(parentStyles!=null){
            DefaultParagraphProperties parent =
                       (DefaultParagraphProperties)parentStyles.getProperties();
            val = parent.getInt(
            		115, 
            		-1);
        }

        BreakState state = new BreakState();
        state.enabled = false;
        boolean caps = applyFlag( target.caps, val ==4||val ==5, state );
        boolean smallCaps = applyFlag( target.smallCaps, val ==1||val ==5, state );
        boolean strike = applyFlag( target.strike, val ==3, state );
        boolean outline = applyFlag( target.outline, val ==2, state );
        if(!state.enabled)
            return;
        if(caps&&smallCaps){
        	target.properties.setProperty(
	          		  115, 
	        		  IntValue.fromValue(5));
        }
        else if(caps){
        	target.properties.setProperty(
	          		  115, 
	        		  IntValue.fromValue(4));
                }
                else if(smallCaps){
        	target.properties.setProperty(
	          		  115, 
	        		  IntValue.fromValue(1));
                }
                else if(strike){
	        target.properties.setProperty(
		          115, 
		          IntValue.fromValue(3));
                }
                else if(outline){
	        target.properties.setProperty(
		          115, 
		          IntValue.fromValue(2));
                }
                else{
	        target.properties.setProperty(
		          115, 
		          IntValue.fromValue(0));
                }
    }

}
