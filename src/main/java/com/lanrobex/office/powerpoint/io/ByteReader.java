/*
 * Decodes little-endian primitives from a byte array held in memory, which is filled from a file,
 * taken from a caller's array, or left unset. The sequential read methods copy bytes starting at
 * the shared position and then advance it by the count consumed, so calls must follow the binary
 * layout in order. The xxxAt helpers and bytesToInt/bytesToShort instead decode at an explicit
 * offset and never touch position. loadPart separately pulls a named entry out of a compound file
 * into a fresh array.
 */
package com.lanrobex.office.powerpoint.io;

import com.lanrobex.office.powerpoint.format.binary.ole.CompoundFile;
import com.lanrobex.office.powerpoint.model.base.ReferencedElement;
import com.lanrobex.office.powerpoint.stream.ReadableSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ByteReader {
    /**
     * Every sequential read uses this array; it stays null after the no-argument constructor, so
     * reads then fail with a NullPointerException from System.arraycopy.
     */
    public byte[] data;
    /**
     * Index of the next byte to read; because it is public, callers can set it directly to seek.
     */
    public int position = 0;

    public ByteReader() {
    }

    public ByteReader(String path) throws IOException {
        File f = new File(path);
        // The file length is cast to int, and the whole file is buffered in one array.
        int len = (int)f.length();
        FileInputStream inputStream = new FileInputStream(f);
        data = new byte[len];
        inputStream.read(data);
        inputStream.close();
    }

    public byte[] loadPart(CompoundFile file, String part) throws IOException {
        byte[] result;
        try {
            // Any failure while finding or reading the entry is caught below and becomes an empty
            // array, so callers get a zero-length result instead of an exception.
            ReferencedElement e = file.getEntry(part);
            ReadableSource s = e.getTarget();
            result = new byte[e.getSize()];
            s.read(result);
        }
        catch (Exception f)
        {
            result = new byte[0];
        }
        return result;
    }

    public ByteReader(byte[] data){
        this.data = data;

    }

    public int readInt() throws IOException {
        byte[] b = new byte[4];
        // arraycopy runs before position moves, so reading past the end throws
        // IndexOutOfBoundsException and leaves position where it was.
        System.arraycopy(data, position, b, 0, 4);
        position +=4;
        // Byte 0 is least significant: the bytes 01 02 00 00 give 0x0201 = 513.
        return ((b[0] & 0xff) << 0x00) | ((b[1] & 0xff) << 0x08) | ((b[2] & 0xff) << 0x10) | ((b[3] & 0xff) << 0x18);
    }


    public short readShort() throws IOException {
        byte[] b = new byte[2];
        System.arraycopy(data, position, b, 0, 2);
        position +=2;
        // The bytes FE FF give 0xFFFE, which the cast turns into -2.
        return (short) (((b[0] & 0xff) << 0x00) | ((b[1] & 0xff) << 0x08));
    }

    public byte readByte() throws IOException {
        byte[] b = new byte[1];
        System.arraycopy(data, position, b, 0, 1);
        position +=1;

        return b[0];
    }

    public boolean readBoolean() throws IOException {
        byte[] b = new byte[1];
        System.arraycopy(data, position, b, 0, 1);
        position +=1;

        // Any nonzero byte counts as true.
        return b[0] != 0;
    }

    public long readLong() throws IOException {
        byte[] bytes = new byte[8];


        System.arraycopy(data, position, bytes, 0, 8);
        position +=8;

        // Byte 7 is left unmasked because its sign supplies the top bits; the lower bytes are
        // masked to 0-255 before shifting.
        return (((long)bytes[7] << 56) +
                ((long)(bytes[6] & 255) << 48) +
                ((long)(bytes[5] & 255) << 40) +
                ((long)(bytes[4] & 255) << 32) +
                ((long)(bytes[3] & 255) << 24) +
                ((bytes[2] & 255) << 16) +
                ((bytes[1] & 255) <<  8) +
                ((bytes[0] & 255) <<  0));

    }

    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    public char[] readChars(int len) throws IOException {
        byte[] b = new byte[len];
        System.arraycopy(data, position, b, 0, len);
        position +=len;

        char[] res = new char[len];
        for(int i=0; i< len; i++)
        {
            // Each byte becomes one char by a plain cast, with no charset decoding.
            res[i] = (char) b[i];
        }
        return res;


    }

    public short[] readShorts(int len) throws IOException {
        byte[] b = new byte[len*2];
        System.arraycopy(data, position, b, 0, len*2);
        position +=len*2;
        short[] shorts = new short[len];

        // Walks the copied bytes two at a time, so the short built from b[i] and b[i+1] lands in
        // shorts[i/2].
        for(int i=0;i< len*2;i+=2) {

            short val = bytesToShort(b[i], b[i+1]);

            shorts[i/2] = val;

        }
        return shorts;
    }

    public int[] readInts(int len) throws IOException {
        byte[] b = new byte[len *4];
        System.arraycopy(data, position, b, 0, len*4);
        position +=len*4;
        int[] ints = new int[len];

        for(int i=0;i< len*4;i+=4) {
            int val = bytesToInt(b[i], b[i+1], b[i+2], b[i+3]);
            ints[i/4] = val;
        }
        return ints;
    }

    public byte[] readBytes(int len) throws IOException {
        byte[] b = new byte[len];
        System.arraycopy(data, position, b, 0, len);
        position +=len;
        return b;
    }

    // Consumes as many bytes as the argument has characters.
    public String readString(String encoding) throws IOException {
        byte[] b = new byte[encoding.length()];
        System.arraycopy(data, position, b, 0, encoding.length());
        position +=encoding.length();
        // The argument only supplies a length; the bytes are always decoded as ISO-8859-1, one
        // char per byte.
        return new String(b, StandardCharsets.ISO_8859_1);
    }

    public  int bytesToInt(byte b1, byte b2, byte b3, byte b4) {
        return ((b1 & 0xFF) << 0) +
                ((b2 & 0xFF) << 8) +
                ((b3 & 0xFF) << 16) +
                ((b4 & 0xFF) << 24);
    }

    public  byte[] intToBytes(int i) {
        byte[] b = new byte[4];
        b[0] = (byte) ((i >>> 0) & 0xFF);
        b[1] = (byte) ((i >>> 8) & 0xFF);
        b[2] = (byte) ((i >>> 16) & 0xFF);
        b[3] = (byte) ((i >>> 24) & 0xFF);
        return b;
    }


    public  short bytesToShort(byte b1, byte b2) {
        return (short) (((b1 & 0xFF) << 0) + ((b2 & 0xFF) << 8));
    }

    public static short shortAt(byte[] src, int offset) {
        return (short) (((src[offset] & 0xff) << 0x00) + (((src[offset + 1] & 0xff) << 0x08)));
    }

    public static int intAt(byte[] src, int offset) {
        // The postfix increments advance a local copy of offset, so the bytes read are src[offset]
        // through src[offset+3].
        return ((((src[offset++] & 0xff) << 0) +
                (((src[offset++] & 0xff) << 8)) +
                (((src[offset++] & 0xff) << 16)) +
                (((src[offset++] & 0xff) << 24))));
    }

    public long longAt(byte[] src, int offset) {
        long val = 0;
        // Walks from the highest byte down and shifts the running value left by 8 each step, so
        // src[offset+7] ends up most significant and src[offset] least.
        for (int i = offset + 7; i >= offset; i--) {
            val <<= 8;
            val |= (src[i] & 0xff);
        }
        return val;
    }

    public float floatAt(byte[] src, int offset) {
        int val = intAt(src, offset);
        return Float.intBitsToFloat(val);
    }

    public double doubleAt(byte[] src, int offset) {
        long val = longAt(src, offset);
        return Double.longBitsToDouble(val);
    }


    public static boolean hasFlag (int flags, int flag) {
        // True only when every bit of flag is set: flags 0x6 with flag 0x2 gives true, and with
        // flag 0x3 gives false; a flag of 0 always yields true.
        return (flags & flag) == flag;
    }




}
