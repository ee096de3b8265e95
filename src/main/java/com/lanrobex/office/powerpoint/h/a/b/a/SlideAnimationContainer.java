/*
 * Parses a container record with type 0xF144 and sorts its children into typed fields in one pass
 * of the constructor. Thirteen child types each get a single field. Shape records are split by
 * their instance value, and element, document and nested container records are gathered into
 * arrays. The getters return only what the constructor stored, and the setters replace a field
 * without touching the children array.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import java.util.ArrayList;

public class SlideAnimationContainer extends ContainerRecord {
    public static final int TYPE_ONE = 0x01;

    public static final int RECORD_TYPE = 0xF144;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    /**
     * Each single-record field stays null when no child of that type is present. If several
     * appear, the last one in child order is kept, because each match overwrites the field.
     */
    private ShapeAnchorAtom firstAtom;

    private ShapeGroupContainer secondAtom;

    private ListContainer thirdAtom;

    private FillStyleContainer fourthAtom;

    private LineStyleContainer fifthAtom;

    private ShapeLockContainer sixthAtom;

    private GroupShapeContainer seventhAtom;

    private ShapeWithOptionsContainer eighthAtom;

    private ShapeClientContainer ninthAtom;

    private ShapeFlagsContainer tenthAtom;

    private ShapeGroupContainer2 eleventhAtom;

    private ParagraphSpacingRecord twelfthAtom;

    private ShapeBoundsAtom thirteenthAtom;

    /**
     * leftShapes holds shape records with instance 2 or 4 and rightShapes those with 3 or 5, each
     * in child order.
     */
    private ShapeRecord[] leftShapes;

    private ShapeRecord[] rightShapes;

    /**
     * Holds the shape record with instance 6; a later such record replaces an earlier one.
     */
    private ShapeRecord singleAtom;

    private ElementRecord[] elements;

    private DocumentContainer[] triggers;

    private SlideAnimationContainer[] subContainers;

    public SlideAnimationContainer(byte[] buffer, int startIndex, int length) {
        readHeader(buffer, startIndex);
        // The 8-byte header is skipped, so children cover length - 8 bytes starting at startIndex
        // + 8.
        children = PptRecordItem.parseChildRecords(buffer, startIndex + 8, length - 8);

        // These collectors become the array fields after the loop, so every array field is
        // non-null, though possibly empty, once construction ends.
        ArrayList<ShapeRecord> list1 = new ArrayList<ShapeRecord>();
        ArrayList<ShapeRecord> list2 = new ArrayList<ShapeRecord>();
        ArrayList<ElementRecord> list3 = new ArrayList<ElementRecord>();
        ArrayList<DocumentContainer> list4 = new ArrayList<DocumentContainer>();
        ArrayList<SlideAnimationContainer> list5 = new ArrayList<SlideAnimationContainer>();

        for (int i = 0; i != children.length; i++) {

            // The else-if chain assigns each child to the first type it matches. A child that is
            // an instance of several listed types lands only in the earliest branch, so reordering
            // the branches changes which field receives it. Children matching no branch are kept
            // only in children.
            if (children[i] instanceof ShapeAnchorAtom) {
                firstAtom = (ShapeAnchorAtom) children[i];
            } else if (children[i] instanceof ShapeGroupContainer) {
                secondAtom = (ShapeGroupContainer) children[i];
            } else if (children[i] instanceof ListContainer) {
                thirdAtom = (ListContainer) children[i];
            } else if (children[i] instanceof FillStyleContainer) {
                fourthAtom = (FillStyleContainer) children[i];
            } else if (children[i] instanceof LineStyleContainer) {
                fifthAtom = (LineStyleContainer) children[i];
            } else if (children[i] instanceof ShapeLockContainer) {
                sixthAtom = (ShapeLockContainer) children[i];
            } else if (children[i] instanceof GroupShapeContainer) {
                seventhAtom = (GroupShapeContainer) children[i];
            } else if (children[i] instanceof ShapeWithOptionsContainer) {
                eighthAtom = (ShapeWithOptionsContainer) children[i];
            } else if (children[i] instanceof ShapeClientContainer) {
                ninthAtom = (ShapeClientContainer) children[i];
            } else if (children[i] instanceof ShapeFlagsContainer) {
                tenthAtom = (ShapeFlagsContainer) children[i];
            } else if (children[i] instanceof ShapeGroupContainer2) {
                eleventhAtom = (ShapeGroupContainer2) children[i];
            } else if (children[i] instanceof ParagraphSpacingRecord) {
                twelfthAtom = (ParagraphSpacingRecord) children[i];
            } else if (children[i] instanceof ShapeBoundsAtom) {
                thirteenthAtom = (ShapeBoundsAtom) children[i];
            } else if (children[i] instanceof ShapeRecord) {
                // The ShapeRecord test comes after all the single-field types, so only records not
                // caught by an earlier branch are sorted by instance here.
                ShapeRecord shape = (ShapeRecord) children[i];
                // Instance values other than 2 through 6 leave the record out of every field.
                short type = shape.getInstance();

                // shape records are sorted by their instance value
                if (6 == type) {
                    singleAtom = shape;
                } else if (2 == type || 4 == type) {
                    list1.add(shape);
                } else if (3 == type || 5 == type) {
                    list2.add(shape);
                }

            } else if (children[i] instanceof ElementRecord) {
                list3.add((ElementRecord) children[i]);
            } else if (children[i] instanceof DocumentContainer) {
                list4.add((DocumentContainer) children[i]);
            } else if (children[i] instanceof SlideAnimationContainer) {
                // Nested records of this same type are only collected; the loop does not descend
                // into their children.
                list5.add((SlideAnimationContainer) children[i]);
            }
        }

        leftShapes = list1.toArray(new ShapeRecord[list1.size()]);

        rightShapes = list2.toArray(new ShapeRecord[list2.size()]);

        elements = list3.toArray(new ElementRecord[list3.size()]);

        triggers = list4.toArray(new DocumentContainer[list4.size()]);

        subContainers = list5.toArray(new SlideAnimationContainer[list5.size()]);

    }

    /**
     * Returns null when the parsed data had no ShapeAnchorAtom child and no setter has been called
     * since.
     */
    public ShapeAnchorAtom getFirstAtom() {
        return firstAtom;
    }

    /**
     * Setting a field leaves children unchanged, so after any setter call the field and children
     * can disagree.
     */
    public void setFirstAtom(ShapeAnchorAtom firstAtom) {
        this.firstAtom = firstAtom;
    }

    public ShapeGroupContainer getSecondAtom() {
        return secondAtom;
    }

    public void setSecondAtom(ShapeGroupContainer secondAtom) {
        this.secondAtom = secondAtom;
    }

    public ListContainer getThirdAtom() {
        return thirdAtom;
    }

    public void setThirdAtom(ListContainer thirdAtom) {
        this.thirdAtom = thirdAtom;
    }

    public FillStyleContainer getFourthAtom() {
        return fourthAtom;
    }

    public void setFourthAtom(FillStyleContainer fourthAtom) {
        this.fourthAtom = fourthAtom;
    }

    public LineStyleContainer getFifthAtom() {
        return fifthAtom;
    }

    public void setFifthAtom(LineStyleContainer fifthAtom) {
        this.fifthAtom = fifthAtom;
    }

    public ShapeLockContainer getSixthAtom() {
        return sixthAtom;
    }

    public void setSixthAtom(ShapeLockContainer sixthAtom) {
        this.sixthAtom = sixthAtom;
    }

    public GroupShapeContainer getSeventhAtom() {
        return seventhAtom;
    }

    public void setSeventhAtom(GroupShapeContainer seventhAtom) {
        this.seventhAtom = seventhAtom;
    }

    public ShapeWithOptionsContainer getEighthAtom() {
        return eighthAtom;
    }

    public void setEighthAtom(ShapeWithOptionsContainer eighthAtom) {
        this.eighthAtom = eighthAtom;
    }

    public ShapeClientContainer getNinthAtom() {
        return ninthAtom;
    }

    public void setNinthAtom(ShapeClientContainer ninthAtom) {
        this.ninthAtom = ninthAtom;
    }

    public ShapeFlagsContainer getTenthAtom() {
        return tenthAtom;
    }

    public void setTenthAtom(ShapeFlagsContainer tenthAtom) {
        this.tenthAtom = tenthAtom;
    }

    public ShapeGroupContainer2 getEleventhAtom() {
        return eleventhAtom;
    }

    public void setEleventhAtom(ShapeGroupContainer2 eleventhAtom) {
        this.eleventhAtom = eleventhAtom;
    }

    public ParagraphSpacingRecord getTwelfthAtom() {
        return twelfthAtom;
    }

    public void setTwelfthAtom(ParagraphSpacingRecord twelfthAtom) {
        this.twelfthAtom = twelfthAtom;
    }

    public ShapeBoundsAtom getThirteenthAtom() {
        return thirteenthAtom;
    }

    public void setThirteenthAtom(ShapeBoundsAtom thirteenthAtom) {
        this.thirteenthAtom = thirteenthAtom;
    }

    /**
     * Returns the stored array itself, not a copy, so changes to its elements are seen by later
     * callers.
     */
    public ShapeRecord[] getLeftShapes() {
        return leftShapes;
    }

    public void setLeftShapes(ShapeRecord[] leftShapes) {
        this.leftShapes = leftShapes;
    }

    public ShapeRecord[] getRightShapes() {
        return rightShapes;
    }

    public void setRightShapes(ShapeRecord[] rightShapes) {
        this.rightShapes = rightShapes;
    }

    public ShapeRecord getSingleAtom() {
        return singleAtom;
    }

    public void setSingleAtom(ShapeRecord singleAtom) {
        this.singleAtom = singleAtom;
    }

    /**
     * Elements, triggers and subContainers follow the same rule: they are non-null after
     * construction and in child order, and a setter may later replace them with null.
     */
    public ElementRecord[] getElements() {
        return elements;
    }

    public void setElements(ElementRecord[] elements) {
        this.elements = elements;
    }

    public DocumentContainer[] getTriggers() {
        return triggers;
    }

    public void setTriggers(DocumentContainer[] triggers) {
        this.triggers = triggers;
    }

    public SlideAnimationContainer[] getSubContainers() {
        return subContainers;
    }

    public void setSubContainers(SlideAnimationContainer[] subContainers) {
        this.subContainers = subContainers;
    }
}
