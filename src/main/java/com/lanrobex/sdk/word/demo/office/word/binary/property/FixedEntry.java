/*
 * Reads a RecordList whose items are FixedValue records, each taking 4 bytes.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

public class FixedEntry extends RecordList {
    @Override
    protected Object readItem(StreamReader document) throws IOException {
        return readEntry(document);
    }

    public FixedEntry(){}
    public FixedEntry(StreamReader document, int len) throws IOException {
        super(document, len);
    }

    @Override
    public int getEntrySize() {
        // Four bytes, matching FixedValue's stream constructor: a 2-byte unsigned value, then 2
        // flag bytes.
        return 4;
    }
    protected synchronized FixedValue readEntry(StreamReader document) throws IOException {
        return new FixedValue(document);
    }
}
