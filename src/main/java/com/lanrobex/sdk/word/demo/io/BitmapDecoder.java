/*
 * Turns image bytes into an Android Bitmap through BitmapFactory. Data that starts with one of the
 * signatures labelled bmp, jpeg or png is passed through as it is. Other data of 36 bytes or more
 * is treated as a bitmap info header followed by its palette and pixels, and a 14-byte file header
 * is built in front of it. If that fails, the raw bytes are returned.
 */
package com.lanrobex.sdk.word.demo.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanrobex.sdk.word.demo.office.units.ByteReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

public class BitmapDecoder {

    /**
     * Returns what BitmapFactory.decodeStream gives, which is null when the bytes cannot be
     * decoded.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        InputStream inputStream = asInputStream(data);
        return BitmapFactory.decodeStream(inputStream);
    }

    public static Bitmap decodeBitmap(byte[] data, int offset, int length) {
        InputStream inputStream = toInputStream(data, offset, length);
        return BitmapFactory.decodeStream(inputStream);
    }

    private static InputStream asInputStream(byte[] data) {
        return toInputStream(data, 0, data.length);
    }

    private static InputStream toInputStream(byte[] data, int offset, int length) {
        // bitmap type detection
        // bmp
        if (length > 2 && data[offset] == (byte)0x42 && data[offset + 1] == (byte)0x4D) {
            return new ByteArrayInputStream(data, offset, length);
        }
        // jpeg
        if (length > 10
                && data[offset + 6] == (byte)0x4A
                && data[offset + 7] == (byte)0x46
                && data[offset + 8] == (byte)0x49
                && data[offset + 9] == (byte)0x46
                && data[offset + 10] == (byte)0x00) {
            // The jpeg test reads only offsets 6 through 10, which is why it needs length above
            // 10.
            return new ByteArrayInputStream(data, offset, length);
        }
        // png
        if(length > 10
                && data[offset] == (byte)0x89
                && data[offset + 1] == (byte)0x50
                && data[offset + 2] == (byte)0x4E
                && data[offset + 3] == (byte)0x47
                && data[offset + 4] == (byte)0x0D
                && data[offset + 5] == (byte)0x0A
                && data[offset + 6] == (byte)0x1A
                && data[offset + 7] == (byte)0x0A) {
            return new ByteArrayInputStream(data, offset, length);
        }

        // try to create bmp
        if (length >= 36) {
            try {
                // biSize is the length of the info header and sits at offset 0. The pixel offset
                // below is computed from it.
                int biSize = ByteReader.readInt(data, offset);
                int biClrUsed = ByteReader.readInt(data, offset + 32);
                int biBitCount = (data[offset + 14] & 0xFF) | ((data[offset + 15] & 0xFF) << 8);
                // A color count of 0 with a depth of 1 to 8 bits means a full palette of
                // 2^bitCount entries. Deeper images keep the stored count.
                if (biClrUsed == 0 && biBitCount > 0 && biBitCount <= 8) {
                    biClrUsed = 1 << biBitCount;
                }
                // Each palette entry takes 4 bytes. For 8 bits per pixel that is 256 * 4 = 1024,
                // and with biSize 40 the pixels start at 14 + 40 + 1024 = 1078.
                int numColors = biClrUsed * 4;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // DataOutputStream writes ints big-endian, so each header int goes through
                // Integer.reverseBytes to match the little-endian BMP layout. The file size is
                // length + 14 to cover the added header.
                DataOutputStream dos = new DataOutputStream(out);
                // bmp header
                dos.write((byte) 0x42);
                dos.write((byte) 0x4D);
                // size
                dos.writeInt(Integer.reverseBytes(length + 14));
                // reserved
                dos.writeInt(0);
                // pixel data offset
                dos.writeInt(Integer.reverseBytes(14 + biSize + numColors));
                // write data
                dos.write(data, offset, length);
                out.close();
                return new ByteArrayInputStream(out.toByteArray());
            } catch (Exception e) {
                // On any failure the method falls through and returns the unmodified slice.
                e.printStackTrace();
            }
        }

        return new ByteArrayInputStream(data, offset, length);
    }
}
