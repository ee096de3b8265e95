package com.lanrobex.sdk.view.excel.parts;

import java.util.ArrayList;

/**
 * simple lookup table populated from key-path combinations, kept sorted by key
 */
public class EntryIndex {
    /**
     * Kept sorted by name through insertEntry, which find's binary search depends on.
     */
    protected ArrayList<PathPair> entries; // table
    protected PathPair pending; // current entry, if known

    public EntryIndex() {
        super();

        entries = null;
        pending = null;
    }

    /**
     * set the key of the pending entry
     *
     * @param name
     *            key of the current entry
     */
    public void appendKey(String name) {
        // A null name is ignored and leaves the pending entry unchanged.
        if (name != null) {
            if (pending == null)
                pending = new PathPair();
            pending.setName(name);
        }
    }

    /**
     * set the path of the pending entry and, once it has a key, save the
     * key-to-path mapping
     *
     * @param path
     *            path to be added to current entry
     */

    public void finishEntry(String path) {
        // The pair is stored only once it has a name; a path that arrives first waits in pending
        // for a later appendKey, and that call does not itself insert the pair.
        if (path != null) {
            if (pending == null)
                pending = new PathPair();
            pending.setPath(path);
            if (pending.name != null) {
                insertEntry(pending); // place in sorted order
                pending = null; // done with this entry
            }
        }
    }

    /**
     * Inserts before the first larger name, so duplicates keep their insertion order.
     */
    public void insertEntry(PathPair entry) {
        int start, end;

        if (entry != null) {
            if (entries == null)
                entries = new ArrayList<PathPair>();
            end = entries.size();
            for (start = 0; start < end; start++)
                if (entry.compareByName(entries.get(start)) < 0)
                    break;
            entries.add(start, entry);
        }
    }

    /**
     * locate the path associated with the passed name
     *
     * @param name
     *            name of target resource
     * @return path associated with name, or null if not found
     */

    public String find(String name) {
        String result;
        int begin, end, step, mid;
        PathPair entry;

        result = null;
        if ((name != null) && (entries != null)) {
            end = entries.size();
            if (end > 0) {
                begin = 0;
                end--;
                // hit loop at least once to verify the mid entry
                while (true) {
                    step = (end - begin) / 2;
                    mid = begin + step;

                    entry = entries.get(mid);

                    // match against mid entry
                    if (entry.name.compareTo(name) >= 0) {
                        // Both comparisons are true only on equality, so this break means an exact
                        // match at mid.
                        if (entry.name.compareTo(name) <= 0)
                            break;
                        end = mid; // must cache mid entry as may be 2
                    } else
                        begin = mid; // must cache mid entry as may be 2

                    // quit loop if steps are down to 1 for current range
                    if (step <= 0)
                        break;
                }
                // When the loop ends without a match the two remaining bounds are checked; a break
                // on a match leaves end minus begin possibly above 1, and entry stays the mid hit.
                if ((end - begin) <= 1) {
                    entry = entries.get(begin);
                    if (entry.name.compareTo(name) != 0) {
                        entry = entries.get(end);
                        if (entry.name.compareTo(name) != 0)
                            entry = null;
                    }
                }
                if (entry != null)
                    result = entry.path;
            }
        }
        return result;
    }

}
