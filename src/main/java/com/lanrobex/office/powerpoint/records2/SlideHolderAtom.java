/*
 * Parses a container record of type 5001. The body is split into child records by
 * PptRecordItem.parseRecords, and the constructor keeps the CStringRecord children whose instance
 * is 0 or 1 as the first and second child. Children of other types or instances stay in the
 * children array but are not singled out.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

/**
 * Container holding two string children, told apart by their instance.
 */
public class SlideHolderAtom extends ContainerRecord {
    public static final int NONE = 0;
    public static final int RECORD_TYPE = 5001;

    public static final int CHILD_0 = 0;
    public static final int CHILD_1 = 1;

    private CStringRecord firstChild;
    private CStringRecord secondChild;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public SlideHolderAtom(byte[] contents, int offset, int size) {
        super();
        readHeader(contents, offset);
        int pos = offset + 8;

        // The body starts 8 bytes past offset, and its length is taken as size minus 8, so size
        // must include the header.
        children = PptRecordItem.parseRecords(contents, pos, size - 8);

        // If two string children share an instance, the later one wins, and a missing instance
        // leaves that field null.
        for (int i = 0; i != children.length; ++i) {
            if (children[i] instanceof CStringRecord) {
                CStringRecord cstring = (CStringRecord) children[i];
                switch (cstring.getRecordInstance()) {
                    case CHILD_0:
                        firstChild = cstring;
                        break;
                    case CHILD_1:
                        secondChild = cstring;
                        break;
                }
            }
        }

    }

    public CStringRecord getFirstChild() {
        return firstChild;
    }

    public void setFirstChild(CStringRecord firstChild) {
        this.firstChild = firstChild;
    }

    public CStringRecord getSecondChild() {
        return secondChild;
    }

    public void setSecondChild(CStringRecord secondChild) {
        this.secondChild = secondChild;
    }
}
