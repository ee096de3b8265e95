/*
 * Parses a META_CREATEPATTERNBRUSH payload into a BitmapInfo header, a fixed block of raw bytes
 * and one int per color the header reports. Rendering is inherited unchanged.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.Record;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.objects.BitmapInfo;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class BitmapRecord extends Record {
    private int[] indexes;
    private byte[] data;
    private BitmapInfo header;

    public BitmapRecord() {
        super(RecordType.META_CREATEPATTERNBRUSH.getId());
    }

    @Override
    public void read(RecordReader reader, int size) throws IOException {
        header = new BitmapInfo(reader);
        // The header must be read first because its color count sizes the int array. A count of
        // zero leaves indexes empty.
        final int count = header.getColorCount();
        // Exactly 18 bytes are taken here, whatever size says.
        data = reader.readBytes(18);
        indexes = reader.readInts(count);
    }


}
