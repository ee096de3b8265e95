/*
 * Parses a record registered under META_CREATEREGION into a single ColorEntry. It keeps the value
 * and adds no render behaviour.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.objects.ColorEntry;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class ColorRecord extends Record {
    private ColorEntry color;

    public ColorRecord() {
        super(RecordType.META_CREATEREGION.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // ColorEntry reads its own fields from the reader, so size is not consulted.
        color = new ColorEntry(reader);
    }




}
