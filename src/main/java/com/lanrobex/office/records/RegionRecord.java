/*
 * Reads a mode, a Region object and two unsigned dimensions for a record registered under
 * META_EXTFLOODFILL, keeping them without rendering.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.objects.Region;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class RegionRecord extends Record {
    private int mode, width, height;
    private Region region;

    public RegionRecord() {
        super(RecordType.META_EXTFLOODFILL.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        mode = reader.readUInt16();
        // Region reads its own bytes between the mode and the dimensions. It must consume exactly
        // its part, or width and height will not line up.
        region = new Region(reader);
        width = reader.readUInt16();
        height = reader.readUInt16();
    }


}
