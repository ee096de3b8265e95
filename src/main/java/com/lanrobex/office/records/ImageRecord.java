/*
 * Reads a stretched-image record: a raster operation, a colour usage, source and destination
 * rectangles, then a bitmap decoded from the remaining bytes. It also widens the reader's bounds
 * to cover the destination.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.ImageRecordBase;
import com.lanrobex.metafile.DibUsage;
import com.lanrobex.metafile.RasterOp;
import com.lanrobex.wmf.stream.BinaryReader;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.office.drawing.bitmap.BitmapConverter;

import java.io.IOException;

public class ImageRecord extends ImageRecordBase {
    @Override
    public void read(RecordReader reader, int size) throws IOException {
        // One dword is followed by nine shorts, with y before x and height before width, so the
        // order of these assignments must match the stream.
        rasterOp = RasterOp.fromValue(reader.readDWord());
        colorUsage = DibUsage.fromValue(reader.readShort());
        srcHeight = reader.readShort();
        srcWidth = reader.readShort();
        srcY = reader.readShort();
        srcX = reader.readShort();
        destHeight = reader.readShort();
        destWidth = reader.readShort();
        destY = reader.readShort();
        destX = reader.readShort();

        ((BinaryReader) reader).updateBounds(destX, destY);
        ((BinaryReader) reader).updateBounds(destX + destWidth, destY + destHeight);

        // the rest of the record after the 22 header bytes is image data
        int imageSize = size - 22;
        // Example: size 122 leaves 100 image bytes, while a size below 22 throws before any image
        // bytes are read.
        if (imageSize < 0) {
            throw new IOException("Invalid image record size: " + size);
        }
        // BitmapConverter decodes the raw block, and the result is stored in image.
        image = BitmapConverter.decode(reader.readBlock(imageSize));
    }
}
