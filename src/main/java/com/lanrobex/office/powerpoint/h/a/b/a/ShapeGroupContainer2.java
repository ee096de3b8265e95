/*
 * Parses a container record with type 0xF13C and offers two typed views over its parsed children.
 * The constructor must run first, since both getters scan the children array it fills.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import java.util.ArrayList;

/**
 * Shape Group Container
 */
public class ShapeGroupContainer2 extends ContainerRecord {
    public static final int TYPE_ZERO = 0x00;

    public static final int RECORD_TYPE = 0xF13C;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public ShapeGroupContainer2(byte[] buffer, int startIndex, int length) {
        readHeader(buffer, startIndex);
        // Skips the 8-byte header, so children are parsed from startIndex + 8 over the remaining
        // length - 8 bytes.
        children = PptRecordItem.parseChildRecords(buffer, startIndex + 8, length - 8);
    }

    /**
     * Returns the ExternalLinkAtom children in child order as a new array on each call, or an
     * empty array when none match.
     */
    public ExternalLinkAtom[] getShapeAtoms() {
        ArrayList<ExternalLinkAtom> list = new ArrayList<ExternalLinkAtom>();
        for (int i = 0; i != children.length; i++) {
            if (children[i] instanceof ExternalLinkAtom) {
                list.add((ExternalLinkAtom) children[i]);
            }
        }

        return list.toArray(new ExternalLinkAtom[list.size()]);
    }

    /**
     * Works like getShapeAtoms but keeps the ClientDataAtom children.
     */
    public ClientDataAtom[] getShapeOptions() {
        ArrayList<ClientDataAtom> list = new ArrayList<ClientDataAtom>();
        for (int i = 0; i != children.length; i++) {
            if (children[i] instanceof ClientDataAtom) {
                list.add((ClientDataAtom) children[i]);
            }
        }

        return list.toArray(new ClientDataAtom[list.size()]);
    }
}
