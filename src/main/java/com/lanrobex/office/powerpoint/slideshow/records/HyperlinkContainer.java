/*
 * Parses a hyperlink container record, whose child records begin right after the 8-byte header.
 * CStringRecord children are sorted into the start, end and position slots by their instance
 * value, and a HyperlinkRecord child is kept separately. Any other children stay only in
 * parsedChildren.
 */
package com.lanrobex.office.powerpoint.slideshow.records;

import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class HyperlinkContainer extends ContainerRecord {

    public static final int VERSION = 0x0;

    public static final int TYPE = 12000;

    /**
     * Gets the record type = 12000
     */
    @Override
    public long getRecordType() {
        return TYPE;
    }

    /**
     * Instance values that route a CStringRecord child to the start, end or position slot in the
     * constructor.
     */
    public static final int START_INDEX = 0;

    public static final int END_INDEX = 1;

    public static final int POSITION_INDEX = 2;

    private CStringRecord startAtom;

    private CStringRecord endAtom;

    private CStringRecord positionAtom;

    private HyperlinkRecord hyperlink;

    /**
     * @param data
     *            The data to base the record on.
     * @param offset
     *            The offset into the data array to begin at.
     */
    public HyperlinkContainer(byte[] data, int offset, int dataLen) {
        readHeader(data, offset);
        // The child records occupy dataLen minus the 8 header bytes, starting after the header.
        parsedChildren = PptRecordItem.parse(data, offset + 8, dataLen - 8);
        for (int i = 0; i != this.parsedChildren.length; i++) {

            if (parsedChildren[i] instanceof CStringRecord) {
                CStringRecord str = (CStringRecord) parsedChildren[i];
                // A string with any other instance is ignored. When two strings share an instance,
                // or there are two HyperlinkRecords, the later one overwrites the earlier.
                switch (str.getInstance()) {
                case START_INDEX:
                    this.startAtom = str;
                    break;
                case END_INDEX:
                    this.endAtom = str;
                    break;
                case POSITION_INDEX:
                    this.positionAtom = str;
                    break;

                default:
                    break;
                }
            } else if (parsedChildren[i] instanceof HyperlinkRecord) {
                this.hyperlink = (HyperlinkRecord) parsedChildren[i];
            }
        }

    }

    public CStringRecord getStartAtom() {
        return startAtom;
    }

    public void setStartAtom(CStringRecord startAtom) {
        this.startAtom = startAtom;
    }

    public CStringRecord getEndAtom() {
        return endAtom;
    }

    public void setEndAtom(CStringRecord endAtom) {
        this.endAtom = endAtom;
    }

    public CStringRecord getPositionAtom() {
        return positionAtom;
    }

    public void setPositionAtom(CStringRecord positionAtom) {
        this.positionAtom = positionAtom;
    }

    public HyperlinkRecord getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(HyperlinkRecord hyperlink) {
        this.hyperlink = hyperlink;
    }

}
