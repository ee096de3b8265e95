/*
 * Parses a container of nested records and picks out up to two CStringRecords and one
 * TransformRecord. All children are kept in the inherited children array. The typed fields point
 * at particular entries, chosen by record instance for the strings and by class for the transform.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class StyleRecord extends ContainerRecord {
    public static final int VERSION = 0;
    public static final int TYPE = 14100;
    public static final int KIND_FIRST = 0;
    public static final int KIND_SECOND = 1;


    private CStringRecord firstAtom;
    private CStringRecord secondAtom;
    private TransformRecord transform;

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public StyleRecord(byte[] data, int offset, int length) {
        readHeader(data, offset);
        // Here length counts the header, unlike the atoms that size their payload from
        // getLength(): the children span length - 8 bytes starting right after the header.
        this.children =  PptRecordItem.createRecords(data, offset + 8, length - 8);
        for(int i=0;i!=this.children.length;i++){
            if (this.children[i] instanceof CStringRecord){
                CStringRecord tmp = (CStringRecord)this.children[i];
                // Instance 0 fills firstAtom and 1 fills secondAtom; other instances are skipped,
                // and a later child with the same instance replaces an earlier one, just as a
                // later TransformRecord replaces an earlier one.
                switch (tmp.getRecordInstance()){
                    case KIND_FIRST:
                        firstAtom = tmp;
                        break;
                    case KIND_SECOND:
                        secondAtom = tmp;
                        break;
                }
            }else if (this.children[i] instanceof TransformRecord)
                transform =(TransformRecord)this.children[i];
        }
    }

    public CStringRecord getFirstAtom() {
        return firstAtom;
    }

    public void setFirstAtom(CStringRecord firstAtom) {
        this.firstAtom = firstAtom;
    }

    public CStringRecord getSecondAtom() {
        return secondAtom;
    }

    public void setSecondAtom(CStringRecord secondAtom) {
        this.secondAtom = secondAtom;
    }

    public TransformRecord getTransform() {
        return transform;
    }

    public void setTransform(TransformRecord transform) {
        this.transform = transform;
    }
}
