/*
 * Although typed as an Atom, this reads a record whose payload holds nested records. The payload
 * is copied out and handed to PptRecordItem.createRecords, and the resulting children can then be
 * searched for the first TripleListAtom or ActionTargetList. The no-argument constructor followed
 * by read parses the same way as the three-argument constructor, and read also reports the bytes
 * consumed.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.interactive.ActionTargetList;
import com.lanrobex.office.powerpoint.interactive.TripleListAtom;

public class ShapeContainer extends Atom  {
    public static final int VERSION = 0;
    public static final int TYPE = 5003;
    private byte[] data;
    private PptRecordItem[] children;

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public ShapeContainer(){}

    // Returns the number of bytes consumed, header included.
    public int read(byte[] data, int offset){
        readHeader(data, offset);
        int bytesRead = 8;
        offset +=8;
        this.data = new byte[getLength()];
        System.arraycopy(data,offset, this.data,0,this.data.length);
        offset +=this.data.length;
        bytesRead +=this.data.length;
        // Children are parsed from the private copy starting at 0, so their offsets are relative
        // to the payload start, not to the source buffer.
        children = PptRecordItem.createRecords(this.data,0,this.data.length);
        return bytesRead;
    }

    public ShapeContainer(byte[] data, int offset, int length){
        readHeader(data, offset);
        this.data = new byte[getLength()];
        System.arraycopy(data,offset + 8, this.data,0,this.data.length);
        children = PptRecordItem.createRecords(this.data,0,this.data.length);
    }

    public TripleListAtom findDataRecord(){
        // Returns the first matching child, or null when nothing has been parsed yet, the payload
        // had no children, or no child is a TripleListAtom.
        if (children != null){
            if (children.length > 0){
                for (int i = 0; i != children.length; i++)
                    if (children[i] instanceof TripleListAtom)
                        return (TripleListAtom)children[i];
            }
        }
        return  null;
    }

    public ActionTargetList findShapeRecord(){
        // Runs the same search as findDataRecord, looking for an ActionTargetList.
        if (children != null){
            if (children.length > 0){
                for (int i = 0; i != children.length; i++)
                    if (children[i] instanceof ActionTargetList)
                        return (ActionTargetList)children[i];
            }
        }
        return  null;
    }


    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public PptRecordItem[] getChildren2() {
        return children;
    }

    public void setChildren(PptRecordItem[] children) {
        this.children = children;
    }
}
