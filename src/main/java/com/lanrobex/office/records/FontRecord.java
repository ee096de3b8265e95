/*
 * Reads a Palette from a record registered under META_ANIMATEPALETTE and keeps it. There is no
 * render override, so rendering falls to Record.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.metafile.common.objects.Palette;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class FontRecord extends Record {

    private Palette palette;

    public FontRecord() {
        super(RecordType.META_ANIMATEPALETTE.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // Palette consumes its own bytes; size is not used here.
        palette = new Palette(reader);
    }


}
