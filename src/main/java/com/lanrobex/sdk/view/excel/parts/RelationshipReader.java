package com.lanrobex.sdk.view.excel.parts;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * generic parser to extract a set of relationships defined by a _rels entry.
 * the purpose of this class is to build a lookup table matching a relationship
 * ID to a resolved path
 */
public class RelationshipReader extends SaxPartReader {
    /**
     * Number of entries in keys and values after buildIndex; zero until the document ends.
     */
    protected int count;
    protected String basePath; // parent path of the part,
    // used to resolve targets
    protected ArrayList<String> keys;
    protected ArrayList<String> values;
    protected ArrayList<PathEntry> pending; // unresolved content

    /**
     * create a reader with no relationships
     */
    public RelationshipReader() {
        super();

        keys = null;
        values = null;
        pending = null;
    }

    /**
     * add a relationship to a list of pending records. the list is sorted by
     * id for faster searching
     *
     * @param entry
     *            record to be added to list
     */
    protected void addPending(PathEntry entry) {
        int index, length;

        if (pending == null)
            pending = new ArrayList<PathEntry>();
        length = pending.size();
        for (index = 0; index < length; index++) {
            if (entry.compareByName(pending.get(index)) < 0)
                break;
        }
        pending.add(index, entry);
    }

    protected void clearPending() {
        if (pending != null) {
            pending.clear();
            pending = null;
        }
    }

    /**
     * Binary search over the sorted keys; it returns null for a null name, for an empty index, or
     * when the id is absent.
     */
    String lookup(String name) {
        String result;
        int step, end, front, mid;
        boolean found;

        result = null;
        if ((name != null) && (count > 0)) {
            front = 0;
            end = count - 1;
            found = false;

            // hit loop at least once to verify the mid entry
            while (true) {
                // Both front and end stay inside the range, so a two-entry range stops at step 0
                // and is settled by the direct checks below.
                step = (end - front) / 2;
                mid = front + step;

                // match against mid entry
                if (keys.get(mid).compareTo(name) >= 0) {
                    if (keys.get(mid).compareTo(name) == 0) {
                        found = true;
                        break;
                    }
                    // must cache mid entry since there may be only two entries
                    end = mid;
                } else
                    // must cache mid entry since there may be only two entries
                    front = mid;

                // quit loop if steps are down to 1 for current range
                if (step <= 0)
                    break;
            }
            // After a match, mid holds the hit; otherwise only the two remaining bounds can hold
            // the key.
            if (!found && ((end - front) <= 1)) {
                if (keys.get(front).compareTo(name) == 0)
                    end = front;
                else {
                    if (keys.get(end).compareTo(name) != 0)
                        return null;
                }
            } else
                end = mid;

            result = values.get(end);
        }
        return result;
    }

    @Override
    protected boolean checkEndElement(String namespaceURI, String localName) {
        // nothing to check at element end
        return true;
    }

    @Override
    protected boolean checkStartElement(String namespaceURI,
                                        String localName, Attributes atts) {
        TextValue textValue;
        String id, target;
        int index;
        PathEntry relationship;

        // until confirming that this is a relationship tag, return true w/o
        // handling the token
        if (atts != null) {
            // The element was pushed before this call, so currentElement() is the Relationship tag
            // itself.
            textValue = currentElement();
            if (textValue.text.compareTo("Relationship") == 0) {
                // queue the relationship; the index is built at end of
                // document
                index = atts.getIndex("Id");
                if (-1 != index) {
                    id = atts.getValue(index);
                    index = atts.getIndex("Target");
                    if (-1 != index) {
                        target = atts.getValue(index);
                        // Relationships missing either Id or Target are dropped silently.
                        if ((id != null) && (target != null)) {
                            relationship = new PathEntry();
                            relationship.setName(id);
                            relationship.resolve(target, basePath);
                            addPending(relationship);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Copies the sorted pending list into parallel key and value arrays, then releases it. With
     * nothing pending, keys and values keep their earlier contents, but count is set to 0.
     */
    protected void buildIndex() {
        int index, length;
        PathEntry entry;

        if ((pending != null) && (pending.size() != 0)) {
            keys = new ArrayList<String>();
            values = new ArrayList<String>();
            length = pending.size();
        } else
            length = 0;

        for (index = 0; index < length; index++) {
            entry = pending.get(index);
            keys.add(entry.name);
            values.add(entry.resolvedPath);
        }
        count = length;
        clearPending();
    }

    protected void setBasePath(String basePath) {
        this.basePath = null;
        if (basePath != null)
            this.basePath = new String(basePath);
    }

    @Override
    public void endDocument() throws SAXException {
        finished = true;
        // The index is built only once the document has ended; lookup finds nothing before that.
        buildIndex();
    }
}
