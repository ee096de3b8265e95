package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import java.util.ArrayList;

/**
 * Collects its node atom, its animation atom and an ordered list of trigger/body pairs from the
 * parsed children.
 */
public class TimeSequenceContainer extends ContainerRecord {
    public static final int TYPE_ZERO = 0x00;

    public static final int RECORD_TYPE = 0x2B08;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    private TimeNodeAtom nodeAtom;

    private TimeAnimationAtom animationAtom;

    private TimeNodePair[] pairs;

    public TimeSequenceContainer(byte[] buffer, int startIndex, int length) {
        readHeader(buffer, startIndex);
        children = PptRecordItem.parseChildRecords(buffer, startIndex + 8, length - 8);
        ArrayList<TimeNodePair> list = new ArrayList<TimeNodePair>();

        // For node and animation atoms, the last occurrence wins.
        for (int i = 0; i != children.length; i++) {
            if (children[i] instanceof TimeNodeAtom) {
                nodeAtom = (TimeNodeAtom) children[i];
            } else if (children[i] instanceof TimeAnimationAtom) {
                animationAtom = (TimeAnimationAtom) children[i];
            } else if (children[i] instanceof TimeTriggerAtom) {
                // a trigger atom followed by an animation container forms one pair
                if (i + 1 < children.length && children[i + 1] instanceof SlideAnimationContainer) {
                    list.add(new TimeNodePair((TimeTriggerAtom) children[i], (SlideAnimationContainer) children[i + 1]));
                    // Skips the container that was just consumed, so it is not examined again as a
                    // child on its own.
                    i++;
                }
            }
        }

        pairs = list.toArray(new TimeNodePair[list.size()]);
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
     * Getter for property 'animationAtom'.
     *
     * @return Value for property 'animationAtom'.
     */
    public TimeAnimationAtom getAnimationAtom() {
        return animationAtom;
    }

    /**
     * Setter for property 'animationAtom'.
     *
     * @param animationAtom Value to set for property 'animationAtom'.
     */
    public void setAnimationAtom(TimeAnimationAtom animationAtom) {
        this.animationAtom = animationAtom;
    }

    /**
     * Getter for property 'pairs'.
     *
     * @return Value for property 'pairs'.
     */
    public TimeNodePair[] getPairs() {
        return pairs;
    }

    /**
     * Setter for property 'pairs'.
     *
     * @param pairs Value to set for property 'pairs'.
     */
    public void setPairs(TimeNodePair[] pairs) {
        this.pairs = pairs;
    }
}
