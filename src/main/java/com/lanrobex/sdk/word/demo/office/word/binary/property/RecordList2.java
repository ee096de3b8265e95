/*
 * Specializes the record list for 12-byte Entry items. Items read from a stream are built by
 * Entry's stream constructor. Lists built in memory grow through add, which appends a position and
 * a default Entry together.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

public class RecordList2 extends RecordList{

    @Override
    protected Object readItem(StreamReader is) throws IOException {
        return readEntry(is);
    }
    
    /**
     * Starts positions with 0, so add(10, a), add(20, b) and then setLastValue(30) leave positions
     * 0, 10, 30.
     */
    public RecordList2() {
        positions.add(0);
    }
    
    public RecordList2(StreamReader is, int page) throws IOException {
        super(is, page);
    }

    public void add(int cp, int iss){
        positions.add(cp);
        Entry e = new Entry(iss);
        items.add(e);
    }
    
    public void setLastValue(int x) {
        positions.set(positions.size() - 1, x);
    }

    @Override
    public int getEntrySize() {
        return Entry.getStructSize();
    }

    protected synchronized Entry readEntry(StreamReader is) throws IOException {
        return new Entry(is);
    }


}
