package com.lanrobex.office.records;

import com.lanrobex.metafile.common.records.ImageRecordBase;
import com.lanrobex.metafile.common.types.ColorUsage;
import com.lanrobex.metafile.common.types.RasterOp;
import com.lanrobex.metafile.io.BoundsReader;
import com.lanrobex.metafile.io.RecordReader;
import com.lanrobex.office.image.decoder.ImageDecoder;

import java.io.IOException;

public class ImageRecord extends ImageRecordBase {
    @Override
    public void read(RecordReader reader, int size) throws IOException {
        rasterOp = RasterOp.fromValue(reader.readDWord());
        colorUsage = ColorUsage.fromValue(reader.readShort());
        srcHeight = reader.readShort();
        srcWidth = reader.readShort();
        srcY = reader.readShort();
        srcX = reader.readShort();
        destHeight = reader.readShort();
        destWidth = reader.readShort();
        destY = reader.readShort();
        destX = reader.readShort();

        ((BoundsReader) reader).includePoint(destX, destY);
        ((BoundsReader) reader).includePoint(destX + destWidth, destY + destHeight);

        // the rest of the record after the 22 header bytes is image data
        int imageSize = (int) size - 22;
        if (imageSize < 0) {
            throw new IOException("Invalid image record size: " + size);
        }
        image = ImageDecoder.decode(reader.readBlock(imageSize));
    }
}
