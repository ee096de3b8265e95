package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

/**
 * Keeps direct references to its node and value atoms, taken from the parsed children.
 */
public class TimeBehaviorContainer extends ContainerRecord {
    public static final int TYPE_ZERO = 0x00;

    public static final int RECORD_TYPE = 0x2B06;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    private TimeNodeAtom nodeAtom;

    private TimeValueAtom valueAtom;

    public TimeBehaviorContainer(byte[] buffer, int startIndex, int length) {
        readHeader(buffer, startIndex);
        children = PptRecordItem.parseChildRecords(buffer, startIndex + 8, length - 8);
        // The last atom of each kind wins; a kind that is absent leaves its field null.
        for (int i = 0; i != children.length; i++) {
            if (children[i] instanceof TimeNodeAtom) {
                nodeAtom = (TimeNodeAtom) children[i];
            } else if (children[i] instanceof TimeValueAtom) {
                valueAtom = (TimeValueAtom) children[i];
            }
        }
    }

    /**
     * Getter for property 'nodeAtom'.
     *
     * @return Value for property 'nodeAtom'.
     */
    public TimeNodeAtom getNodeAtom() {
        return nodeAtom;
    }

    /**
     * Setter for property 'nodeAtom'.
     *
     * @param nodeAtom Value to set for property 'nodeAtom'.
     */
    public void setNodeAtom(TimeNodeAtom nodeAtom) {
        this.nodeAtom = nodeAtom;
    }

    /**
     * Getter for property 'valueAtom'.
     *
     * @return Value for property 'valueAtom'.
     */
    public TimeValueAtom getValueAtom() {
        return valueAtom;
    }

    /**
     * Setter for property 'valueAtom'.
     *
     * @param valueAtom Value to set for property 'valueAtom'.
     */
    public void setValueAtom(TimeValueAtom valueAtom) {
        this.valueAtom = valueAtom;
    }
}
