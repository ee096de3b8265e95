/*
 * Represents any record id without its own class, skipping the body unread so the stream stays
 * aligned for the next record.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class UnknownRecord extends Record {
    public UnknownRecord(int id) {
        super(id);
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // Skipping exactly size bytes leaves the reader at the start of the next record.
        reader.skip(size);
    }

    @Override
    public String toString() {
        RecordType id = RecordType.fromId(getId());
        // Ids that RecordType does not know print as " null id ".
        return super.toString() + " : " + (id == null ? " null id " : id.name());
    }
}
