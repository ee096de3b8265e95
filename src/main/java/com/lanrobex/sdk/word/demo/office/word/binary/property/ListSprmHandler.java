/*
 * Decodes a byte stream of sprm records into span properties with the same loop as the character
 * handler: read a header, size the operand, apply it, then seek past it. Most codes write one
 * property straight into the target. Codes 3 and 4 instead fill key and value slots of a private
 * builder, and flush turns those slots into one CellList at property 317 after the whole stream is
 * read. Each parseInto call makes its own builder, so slots never carry over between calls.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import android.util.SparseIntArray;

import com.lanrobex.sdk.word.demo.collect.IntList;
import com.lanrobex.sdk.word.demo.office.word.loader.Document;
import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.CellList;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultSpanProperties;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.Point2;

import java.io.IOException;
import java.util.ArrayList;

public class ListSprmHandler extends PropertyHandler
{
    /**
     * Per-instance lookup for case 9, filled in the constructor: stream values 0 to 4 map to 2, 1,
     * 0, 3 and 4, and anything else falls back to 2.
     */
    protected SparseIntArray codeMap = new SparseIntArray();

    /** Collects the key/value pairs of a CellList while it is being built */
    private static class ListBuilder{
        public DefaultSpanProperties target;
        public IntList keys;
        public IntList values;
        
        public ListBuilder(DefaultSpanProperties target) {
            this.target = target;
        }
        
        /**
         * Grows both lists together up to index, padding keys with -1 and values with 0, so the
         * two always have equal length. Example: putValue(2, 10) on empty lists gives keys -1, -1,
         * -1 and values 0, 0, 10.
         */
        private void ensureSize(int index){
            if(keys==null){
                keys = new IntList();
                values = new IntList();
            }
            while(keys.size()<=index){
                keys.add(-1);
                values.add(0);
            }
        }

        public void putValue(int index ,int value){
            ensureSize(index);
            values.set(index, value);
        }

        public void putKey(int index ,int value){
            ensureSize(index);
            keys.set(index, value);
        }

        /**
         * Does nothing if no key or value was ever stored. Otherwise it pairs every slot, padded
         * ones included, into a Point2 and stores the list in property 317.
         */
        public void flush(){
            if(keys==null){
                return;
            }
            ArrayList<Point2> points = new ArrayList<Point2>();
            for(int i=0,c=keys.size();i<c;++i)
                points.add(new Point2(keys.get(i), values.get(i)));
            target.setProperty(317, new CellList(points));
        }
    }

    public ListSprmHandler(Document document)
    {
        super(document);
        codeMap.append(0, 2);
        codeMap.append(1, 1);
        codeMap.append(2, 0);
        codeMap.append(3, 3);
        codeMap.append(4, 4);
    }
    
    public void applySprm(LittleEndianInput is, int operandSize, short header, ListBuilder target) throws IOException
    {
        // the low nine bits of the header select the operation
        switch ((byte)(header & 0x1ff))
        {
        // Both slot cases read an unsigned byte slot number and an unsigned 16-bit value. Slots
        // above 43 are dropped, so lists hold at most 44 entries, and case 3 also drops keys below
        // 718.
        case 3:
            short nKey = is.readUByte();
            int nValue = is.readUShort();
            if(nKey<=43 && nValue>=718)
                target.putKey(nKey, nValue);
            break;
        case 4:
            nKey = is.readUByte();
            nValue = is.readUShort();
            if(nKey<=43)
                target.putValue(nKey, nValue);
            break;
        case 5:
            target.target.setProperty(318, BooleanValue.valueOf(is.readUByte()!=0));
            break;
        case 9:
            // Unmapped codes give 2, the same as code 0.
            target.target.setProperty(300,IntValue.fromValue(codeMap.get(is.readUByte(),2)));
            break;
        case 10:
            target.target.setProperty(325, BooleanValue.valueOf(is.readUByte()!=0));
            break;
        case 11:
            // Stores one more than the stream value, so 0 becomes 1.
            target.target.setProperty(312 , IntValue.fromValue(is.readUShort()+1));
            break;
        case 12:
            target.target.setProperty(313 , IntValue.fromValue(is.readUShort()));
            break;
        case 23:
            target.target.setProperty(310 , IntValue.fromValue(is.readUShort()));
            break;
        case 24:
            target.target.setProperty(309 , IntValue.fromValue(is.readUShort()));
            break;
        case 25:
            target.target.setProperty(314 , BooleanValue.valueOf(is.readUByte()!=0));
            break;
        case 29:
            short mode = is.readUByte();
            // Only mode 2 gives 1; every other mode, 0 included, gives 0.
            target.target.setProperty(301 , IntValue.fromValue(mode==2 ? 1 : 0));
            break;
        case 31:
            target.target.setProperty(303 , IntValue.fromValue(is.readUShort()));
            break;
        case 32:
            target.target.setProperty(302, IntValue.fromValue(is.readUShort()));
            break;
        case 33:
            target.target.setProperty(306 , IntValue.fromValue(is.readUShort()));
            break;
        case 34:
            target.target.setProperty(307 , IntValue.fromValue(is.readUShort()));
            break;
        case 35:
            target.target.setProperty(304 , IntValue.fromValue(is.readShort()));
            break;
        case 36:
            target.target.setProperty(305 , IntValue.fromValue(is.readShort()));
            break;
        case 37:
            target.target.setProperty(308 , IntValue.fromValue(is.readUShort()));
            break;
        case 68:
            target.target.setProperty(311 , IntValue.fromValue(is.readInt()));
            break;
        default:
            break;
        }
    }

    public DefaultSpanProperties parse(LittleEndianInput is) throws IOException
    {
        DefaultSpanProperties props = new DefaultSpanProperties();
        parseInto(is, props);
        return props;
    }

    public void parseInto(LittleEndianInput is, DefaultSpanProperties props) throws IOException
    {
        ListBuilder list = new ListBuilder(props);
        while (!is.isAtEnd())
        {
            short header = is.readShort();
            int size = sprmOperandSize(is,(byte)((header & 0xe000) >> 13), header);
            long pos = is.getPosition();
            applySprm(is, size, header, list);
            is.seek(LittleEndianInput.Anchor.begin, pos + size);
        }
        // Runs once after the loop, so slots set by records anywhere in the stream end up in a
        // single CellList.
        list.flush();
    }
}
