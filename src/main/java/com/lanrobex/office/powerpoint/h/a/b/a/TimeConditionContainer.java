/*
 * Parses a container record with type 0x2B04 and keeps direct references to its TimeNodeAtom and
 * TimeModifierAtom children, found in one pass of the constructor.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class TimeConditionContainer extends ContainerRecord {
    public static final int TYPE_ZERO = 0x00;

    public static final int RECORD_TYPE = 0x2B04;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    private TimeNodeAtom nodeAtom;

    private TimeModifierAtom modifierAtom;

    public TimeConditionContainer(byte[] buffer, int startIndex, int length) {
        readHeader(buffer, startIndex);
        // Children start after the 8-byte header and span length - 8 bytes.
        children = PptRecordItem.parseChildRecords(buffer, startIndex + 8, length - 8);
        // Each match overwrites its field, so with duplicates the last one wins. An absent type
        // leaves its field null, and any other child stays only in children.
        for (int i = 0; i != children.length; i++) {
            if (children[i] instanceof TimeNodeAtom) {
                nodeAtom = (TimeNodeAtom) children[i];
            } else if (children[i] instanceof TimeModifierAtom) {
                modifierAtom = (TimeModifierAtom) children[i];
            }
        }
    }

    public TimeNodeAtom getNodeAtom() {
        return nodeAtom;
    }

    /**
     * Replaces only the field; the children array stays as parsed.
     */
    public void setNodeAtom(TimeNodeAtom atom) {
        this.nodeAtom = atom;
    }

    public TimeModifierAtom getModifierAtom() {
        return modifierAtom;
    }

    public void setModifierAtom(TimeModifierAtom atom) {
        this.modifierAtom = atom;
    }
}
