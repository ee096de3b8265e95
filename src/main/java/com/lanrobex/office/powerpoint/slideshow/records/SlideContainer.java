/*
 * Parses a slide-level container by walking its child records once. A DrawingContainer, a
 * ColorSchemeAtom, a CStringRecord and the instance-0 type-5000 record each go to a single field,
 * with later children overwriting earlier ones. BinaryDataRecord and BinaryPayloadAtom children
 * are kept, in order, in a separate array for the findFirst lookups.
 */
package com.lanrobex.office.powerpoint.slideshow.records;

import com.lanrobex.office.powerpoint.records2.BinaryDataRecord;
import com.lanrobex.office.powerpoint.records2.BinaryPayloadAtom;
import com.lanrobex.office.powerpoint.format.ppt.record.base.CStringRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.IndexedContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.embed.AnimationInfoAtom;

import java.util.ArrayList;
import java.util.List;

public class SlideContainer extends IndexedContainer {
    public static final int VERSION = 0x0;

    public static final int TYPE = 4041;

    /**
     * Gets the record type = 4041
     */
    @Override
    public long getRecordType() {
        return TYPE;
    }

    private PptRecordItem[] children;

    private DrawingContainer drawing;

    private ColorSchemeAtom shapeNode;

    private CStringRecord dataAtom;

    private AnimationInfoAtom headerAtom;

    /**
     * @param data
     *            The data to base the record on.
     * @param offset
     *            The offset into the data array to begin at.
     */
    public SlideContainer(byte[] data, int offset, int dataLen) {
        readHeader(data, offset);
        // The children occupy dataLen minus the 8-byte header, starting right after the header.
        this.parsedChildren = PptRecordItem.parse(data, offset + 8, dataLen - 8);
        List<PptRecordItem> childList = new ArrayList<PptRecordItem>();
        for (int i = 0; i != this.parsedChildren.length; i++) {

            if (this.parsedChildren[i] instanceof DrawingContainer) {
                this.drawing = (DrawingContainer) this.parsedChildren[i];
            } else if (this.parsedChildren[i] instanceof ColorSchemeAtom) {
                this.shapeNode = (ColorSchemeAtom) parsedChildren[i];
            } else if (parsedChildren[i] instanceof CStringRecord) {
                this.dataAtom = (CStringRecord) parsedChildren[i];
            } else if (0 == parsedChildren[i].getInstance()
                    && 5000 == parsedChildren[i].getType()) {
                this.headerAtom = (AnimationInfoAtom) parsedChildren[i];
            } else if (parsedChildren[i] instanceof BinaryDataRecord) {
                childList.add((BinaryDataRecord) parsedChildren[i]);
            } else if (parsedChildren[i] instanceof BinaryPayloadAtom) {
                childList.add((BinaryPayloadAtom) parsedChildren[i]);
            }
        }
        // After construction children is never null; it is empty when neither record type is
        // present.
        this.children = new PptRecordItem[childList.size()];
        for (int i = 0; i != childList.size(); i++) {
            this.children[i] = childList.get(i);
        }
    }

    public DrawingContainer getDrawing() {
        return drawing;
    }

    public void setDrawing(DrawingContainer drawing) {
        this.drawing = drawing;
    }

    public ColorSchemeAtom getShapeNode() {
        return shapeNode;
    }

    public void setShapeNode(ColorSchemeAtom shapeNode) {
        this.shapeNode = shapeNode;
    }

    public CStringRecord getDataAtom() {
        return dataAtom;
    }

    public void setDataAtom(CStringRecord dataAtom) {
        this.dataAtom = dataAtom;
    }

    public AnimationInfoAtom getHeaderAtom() {
        return headerAtom;
    }

    public void setHeaderAtom(AnimationInfoAtom headerAtom) {
        this.headerAtom = headerAtom;
    }

    public PptRecordItem[] getChildren() {
        return children;
    }

    public void setChildren(PptRecordItem[] children) {
        this.children = children;
    }

    /**
     * Both lookups return the first match in parse order, or null if none.
     */
    public BinaryDataRecord findFirstBinaryDataRecord() {
        for (int i = 0; i != this.children.length; i++) {
            if (this.children[i] instanceof BinaryDataRecord) {
                return (BinaryDataRecord) this.children[i];
            }
        }
        return null;
    }

    public BinaryPayloadAtom findFirstBinaryPayloadAtom() {
        for (int i = 0; i != this.children.length; i++) {
            if (this.children[i] instanceof BinaryPayloadAtom) {
                return (BinaryPayloadAtom) this.children[i];
            }
        }
        return null;
    }

}
