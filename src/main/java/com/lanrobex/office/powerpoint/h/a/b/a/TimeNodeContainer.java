package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import java.util.ArrayList;

/**
 * Container whose children are parsed generically; the getters below filter them by runtime type
 * on each call.
 */
public class TimeNodeContainer extends ContainerRecord {
    public static final int TYPE_ZERO = 0x00;

    public static final int RECORD_TYPE = 0x2B02;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    /**
     * Constructor used to create a record. The given byte array should start with the 8 byte record header.
     *
     * @param buffer     the byte array to read from
     * @param startIndex the start index into the array.
     * @param length     the remaining length of the array.
     */
    public TimeNodeContainer(byte[] buffer, int startIndex, int length) {
        readHeader(buffer, startIndex);
        // The child region is the declared length minus the 8-byte header, starting right after
        // the header.
        children = PptRecordItem.parseChildRecords(buffer, startIndex + 8, length - 8);
    }

    /**
     * Returns a new array on every call, keeping child order, and an empty array when no child
     * matches.
     */
    public TimeSequenceContainer[] getSequences() {
        ArrayList<TimeSequenceContainer> list = new ArrayList<TimeSequenceContainer>();
        for (int i = 0; i != children.length; i++) {
            if (children[i] instanceof TimeSequenceContainer) {
                list.add((TimeSequenceContainer) children[i]);
            }
        }

        return list.toArray(new TimeSequenceContainer[list.size()]);
    }

    /**
     * Same filtering as getSequences, for condition containers.
     */
    public TimeConditionContainer[] getConditions() {
        ArrayList<TimeConditionContainer> list = new ArrayList<TimeConditionContainer>();
        for (int i = 0; i != children.length; i++) {
            if (children[i] instanceof TimeConditionContainer) {
                list.add((TimeConditionContainer) children[i]);
            }
        }

        return list.toArray(new TimeConditionContainer[list.size()]);
    }

    /**
     * Same filtering as getSequences, for behavior containers.
     */
    public TimeBehaviorContainer[] getBehaviors() {
        ArrayList<TimeBehaviorContainer> list = new ArrayList<TimeBehaviorContainer>();
        for (int i = 0; i != children.length; i++) {
            if (children[i] instanceof TimeBehaviorContainer) {
                list.add((TimeBehaviorContainer) children[i]);
            }
        }

        return list.toArray(new TimeBehaviorContainer[list.size()]);
    }
}
