/*
 * Turns the body of a drawing record into a tree of property sets and answers shape lookups
 * against that tree. The constructor copies the bytes after the 8-byte header and splits them into
 * sibling property sets. It then walks the resulting tree depth-first and wraps every
 * InteractionProperty in an InteractionContainer, tagged with the id of the closest earlier
 * ShapeAtom at the same level. The findBackground, findTitle, findBody and findLayout methods each
 * choose the first entry whose particular field is non-null and take its shape id. They then
 * search the root's nested container for the EscherContainer carrying that id.
 */
package com.lanrobex.office.powerpoint.slideshow.records;

import com.lanrobex.office.drawing.records.shapes.DrawingProperty;
import com.lanrobex.office.drawing.records.shapes.EscherContainer;
import com.lanrobex.office.drawing.records.shapes.InteractionProperty;
import com.lanrobex.office.drawing.records.shapes.PropertyParser;
import com.lanrobex.office.drawing.records.shapes.PropertySet;
import com.lanrobex.office.drawing.records.shapes.ShapeAtom;
import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;
import com.lanrobex.office.powerpoint.interactive.InteractionContainer;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class DrawingContainer extends ContainerRecord {
    public static final int VERSION = 0x0;

    public static final int TYPE = 1036;

    /**
     * Gets the record type = 1036
     */
    @Override
    public long getRecordType() {
        return TYPE;
    }

    // Properties extracted from child records.
    private DrawingProperty drawing;

    /**
     * Top-level property sets in parse order. getRootContainer and getDrawing treat index 0 as the
     * root EscherContainer.
     */
    private PropertySet[] children;

    // Interaction information extracted by examining children.
    private InteractionContainer[] entries;

    /**
     * @param data
     *            The data to base the record on.
     * @param offset
     *            The offset into the data array to begin at.
     */
    public DrawingContainer(byte[] data, int offset, int len) {
        // The header supplies getDataSize(), so it must be read before the content buffer is
        // sized.
        readHeader(data, offset);

        byte[] content = new byte[getDataSize()];
        // The body starts 8 bytes after offset, which skips the record header, and the copy is
        // indexed from 0 so parseRecords can use local offsets.
        System.arraycopy(data, offset + 8, content, 0, content.length);
        PropertyParser pp = new PropertyParser();
        Vector<PropertySet> vec = new Vector<PropertySet>();
        parseRecords(pp, content, 0, content.length, vec);
        children = new PropertySet[vec.size()];
        for (int i = 0; i != this.children.length; i++)
            children[i] = vec.get(i);

        // Entries are built only after children is filled, because collectEntries walks that
        // array.
        Vector<InteractionContainer> entriesVec = new Vector<InteractionContainer>();
        collectEntries(children, entriesVec);
        entries = new InteractionContainer[entriesVec.size()];
        for (int i = 0; i != this.entries.length; i++) {
            entries[i] = entriesVec.get(i);
        }

    }

    /**
     * Parses one property set at off, adds it to vec, then recurses on the remaining bytes, so vec
     * keeps the document order. Each step advances by the length declared at off+4 plus 8 for the
     * header, not by the parsed set's own size. For example, with 40 content bytes and a declared
     * length of 24, the step is 32 and 8 bytes remain, so the next header is read. A declared
     * length of 30 gives a step of 38, leaving 2 bytes, and parsing stops.
     */
    private void parseRecords(PropertyParser pp, byte[] content, int off,
            int len, Vector<PropertySet> vec) {
        int ptrecSize;
        ptrecSize = LittleEndian.getInt(content, 4 + off) + 8;
        int pSize = 0;
        
        PropertySet pset = pp.createRecord(content, off );
        pset.readFields(content, off, pp);
        vec.add(pset);
        pSize = pset.getSize();
        
        if (pSize==ptrecSize)
        	pSize = ptrecSize;

        off += ptrecSize;
        len -= ptrecSize;
        // At least one full 8-byte header must remain before another record is attempted, so
        // trailing padding shorter than a header is ignored.
        if (len >= 8) {
            parseRecords(pp, content, off, len, vec);
        }
    }

    /**
     * Depth-first walk, so entries come out in document order, including entries nested inside
     * sub-containers.
     */
    private void collectEntries(PropertySet[] props,
            Vector<InteractionContainer> entriesVec) {
        for (int i = 0; i != props.length; i++) {
            if (props[i] instanceof InteractionProperty) {
                InteractionProperty i2p = (InteractionProperty) props[i];
                InteractionContainer container = new InteractionContainer(i2p);

                entriesVec.add(container);

                // Now search backwards for button info.
                for (int j = i; j >= 0; j--) {
                    if (props[j] instanceof ShapeAtom) {
                        ShapeAtom buttonProp = (ShapeAtom) props[j];
                        container.setShapeId(buttonProp.getShapeId());
                        break;
                    }
                }
            } else if (props[i].isContainer()) {
                List<PropertySet> subChildren = props[i].getChildren();
                PropertySet[] subarray = new PropertySet[subChildren.size()];
                subChildren.toArray(subarray);
                collectEntries(subarray, entriesVec);
            }
        }
    }

    /**
     * Returns null when nothing was parsed. Otherwise the first top-level set is cast to
     * EscherContainer.
     */
    public EscherContainer getRootContainer() {
        if (children == null || children.length <= 0) {
            return null;
        }

        return (EscherContainer) children[0]; 
    }

    /**
     * Searches only the direct children of children[0] and caches the first DrawingProperty found.
     * If none exists the field stays null, so every call rescans.
     */
    public DrawingProperty getDrawing() {
        if (drawing == null) {
            Iterator<PropertySet> i = ((EscherContainer) children[0]).getChildIterator();
            while (i.hasNext()) {
                PropertySet ps = i.next();
                if (ps instanceof DrawingProperty) {
                    drawing = (DrawingProperty) ps;
                    break;
                }
            }
        }
        return drawing;
    }

    /**
     * Lookup path: root container, then its nested container, then a recursive id search. A
     * missing root or nested container yields null.
     */
    public EscherContainer findContainerById(int id) {
        EscherContainer root = getRootContainer();
        if (root == null) {
            return null;
        }
        EscherContainer nested = root.getNestedContainer();
        if (nested == null) {
            return null;
        }
        return findChildById(nested, id);
    }

    /**
     * The container must have at least one child, because the first child is skipped
     * unconditionally. The search is depth-first and returns the first match, so an id matched in
     * a shallower branch that comes earlier wins over a later one.
     */
    private EscherContainer findChildById(EscherContainer container, int id) {
        Iterator<PropertySet> i = container.getChildIterator();

        // Skip the first child.
        i.next();

        // -4092: container matched by id; -4093: container searched recursively.
        while (i.hasNext()) {
            PropertySet ps = i.next();
            if (-4092 == ps.getTypeCode()) {
                EscherContainer child = (EscherContainer) ps;
                if (id == child.getId()) {
                    return child;
                }
            } else if (-4093 == ps.getTypeCode()) {
                EscherContainer found = findChildById((EscherContainer) ps, id);
                if (found != null) {
                    return found;
                }
            }
        }

        return null;
    }

    /**
     * Each find method below maps an interaction criterion to a shape id and resolves it through
     * findContainerById. The result is null if no entry qualifies or no container has that id.
     */
    public EscherContainer findBackground() {
        Integer mapping = findBackgroundIndex();
        if (mapping != null) {
            return findContainerById(mapping.intValue());
        }
        return null;
    }

    public EscherContainer findTitle() {
        Integer mappingObject = findTitleIndex();
        if (mappingObject != null) {
            return findContainerById(mappingObject.intValue());
        }
        return null;
    }

    public EscherContainer findBody() {
        Integer mapping = findBodyIndex();
        if (mapping != null) {
            return findContainerById(mapping.intValue());
        }
        return null;
    }

    public EscherContainer findLayout() {
        Integer mapping = findLayoutIndex();
        if (mapping != null) {
            return findContainerById(mapping.intValue());
        }
        return null;
    }

    private Integer findBackgroundIndex() {
        // Shape id of the first entry with a hyperlink string.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i != entries.length; i++) {
                InteractionContainer curr = entries[i];
                if (curr.getHyperlinkString() != null) {
                    return new Integer(curr.getShapeId());
                }
            }
        }
        return null;
    }

    private Integer findTitleIndex() {
        // Shape id of the first entry with an action atom.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i != entries.length; i++) {
                InteractionContainer curr = entries[i];
                if (curr.getActionAtom() != null) {
                    return new Integer(curr.getShapeId());
                }
            }
        }
        return null;
    }

    private Integer findBodyIndex() {
        // Shape id of the first entry with action flags.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i != entries.length; i++) {
                InteractionContainer curr = entries[i];
                if (curr.getActionFlags() != null) {
                    return new Integer(curr.getShapeId());
                }
            }
        }
        return null;
    }

    private Integer findLayoutIndex() {
        // Shape id of the first entry with a hyperlink atom.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i != entries.length; i++) {
                InteractionContainer curr = entries[i];

                if (curr.getHyperlinkAtom() != null) {
                    return new Integer(curr.getShapeId());
                }
            }
        }
        return null;
    }

    /**
     * Never returns a set of child records.
     */
    @Override
    public PptRecordItem[] getChildRecords() {
        return null;
    }

    /**
     * Returns the live array, not a copy.
     */
    public PropertySet[] getEscherRecords() {
        return children;
    }

    /**
     * Replaces the parsed sets only. entries and any cached drawing still reflect the sets parsed
     * by the constructor.
     */
    public void setChildren(PropertySet[] children) {
        this.children = children;
    }

    public InteractionContainer[] getEntries() {
        return entries;
    }

}
