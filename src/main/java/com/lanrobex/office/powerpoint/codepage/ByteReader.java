package com.lanrobex.office.powerpoint.codepage;

import com.lanrobex.office.powerpoint.format.binary.ole.CompoundFile;
import com.lanrobex.office.powerpoint.model.base.ReferencedElement;
import com.lanrobex.office.powerpoint.stream.ReadableSource;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads little-endian values from a byte array, advancing a current
 * offset. Also provides static and instance helpers to read values at a
 * given offset and to convert between ints, shorts, and bytes.
 */
public class ByteReader {

    public byte[] data;
    public int offset = 0;

    public ByteReader() {

    }

    /**
     * Reads the whole file into data in one read call. The size is cast to int, so a file of 2 GB
     * or more gives a wrong length. A single read may also fill fewer bytes than the array holds,
     * leaving the rest zero.
     */
    public ByteReader(String filePathName) throws java.io.IOException {

        File file = new File(filePathName);
        int size = (int) file.length();
        FileInputStream input = new FileInputStream(file);
        this.data = new byte[size];
        input.read(this.data);
        input.close();

    }

    // Constructor
    public ByteReader(byte[] data) {
        this.data = data;
    }

    /**
     * Returns the named stream's bytes. Any failure, such as a missing element or a read error,
     * yields an empty array instead of an exception, so callers cannot tell a missing stream from
     * an empty one.
     */
    public byte[] readStreamBytes(CompoundFile file, String streamName)
            throws java.io.IOException {
        byte[] bytes = null;
        try {
            ReferencedElement re = file.getEntry(streamName);
            ReadableSource rsource = re.getTarget();
            bytes = new byte[re.getSize()];
            rsource.read(bytes);
        } catch (Exception e) {
            bytes = new byte[0];
        }

        return bytes;
    }

    // read next 4 bytes as an int, and move the offset.
    public int readInt() throws java.io.IOException {
        byte[] mybytes = new byte[4];
        // Every sequential read copies from offset and throws ArrayIndexOutOfBoundsException when
        // fewer bytes remain. offset advances only after the copy succeeds.
        System.arraycopy(data, offset, mybytes, 0, 4);
        offset = offset + 4;
        // Little-endian: bytes 01 02 03 04 give 0x04030201. Masking after each shift drops the
        // sign extension of negative bytes.
        int temp1 = (mybytes[0] & 0xff) | ((mybytes[1] << 8) & 0xff00);
        int temp2 = temp1 | ((mybytes[2] << 16) & 0xff0000);
        return temp2 | ((mybytes[3] << 24) & 0xff000000);
    }

    // read next 2 bytes as a short, and move the offset.
    public short readShort() throws java.io.IOException {
        byte[] mybytes = new byte[2];
        System.arraycopy(data, offset, mybytes, 0, 2);
        offset = offset + 2;
        // The high byte comes from index 1; bytes 34 12 give 0x1234.
        int theByte1 = ((int) (mybytes[1]) & 0x000000ff) << 8;
        int theByte0 = ((int) (mybytes[0]) & 0x000000ff);
        int retVal = theByte1 | theByte0;
        return (short) (retVal);
    }

    // read next 1 bytes as a byte, and move the offset.
    public byte readByte() throws java.io.IOException {
        byte[] mybytes = new byte[1];
        System.arraycopy(data, offset, mybytes, 0, 1);
        offset = offset + 1;
        return mybytes[0];
    }

    // read next 1 bytes as a boolean
    public boolean readBoolean() throws java.io.IOException {
        byte[] mybytes = new byte[1];
        System.arraycopy(data, offset, mybytes, 0, 1);
        offset = offset + 1;
        if (mybytes[0] == 0) {
            return false;
        }
        return true;
    }

    public long readLong() throws java.io.IOException {
        // 8 bytes
        byte[] mybytes = new byte[8];
        System.arraycopy(data, offset, mybytes, 0, 8);
        offset = offset + 8;
        // The low three terms are int expressions. Each byte is masked to 0..255, so the 16-bit
        // shift stays below 2^24 and no sign bit is set before the long addition.
        return ((long) (mybytes[7] & 0xff) << 56) + ((long) (mybytes[6] & 0xff) << 48) +
                ((long) (mybytes[5] & 0xff) << 40) + ((long) (mybytes[4] & 0xff) << 32) +
                ((long) (mybytes[3] & 0xff) << 24) +
                ((mybytes[2] & 0xff) << 16) + ((mybytes[1] & 0xff) << 8) + ((mybytes[0] & 0xff) << 0);
    }

    public float readFloat() throws java.io.IOException {
        // 4 bytes
        return Float.intBitsToFloat(this.readInt());
    }

    public double readDouble() throws java.io.IOException {
        // 8 bytes
        return Double.longBitsToDouble(this.readLong());
    }

    /**
     * Read the specified number of characters and return a
     * character array object. Increments the current offset
     * by number of characters.
     */
    public char[] readChars(int howMany) throws java.io.IOException {
        byte[] mybytes = new byte[howMany];
        System.arraycopy(data, offset, mybytes, 0, howMany);
        offset = offset + howMany;
        char[] retVal = new char[howMany];
        for (int i = 0; i < howMany; i++) {
            // Each byte is masked to 0..255, so byte 0x80 becomes U+0080. No
            // charset decoding is done.
            retVal[i] = (char) (mybytes[i] & 0xff);
        }

        return retVal;
    }

    /**
     * Read the specified number of shorts and return a
     * short array object. Increments the current offset
     * by number of shorts.
     */
    public short[] readShorts(int howMany) throws java.io.IOException {
        byte[] mybytes = new byte[2 * howMany];
        System.arraycopy(data, offset, mybytes, 0, 2 * howMany);
        offset = offset + (2 * howMany);
        short[] retVal = new short[howMany];
        // i steps over byte pairs while i / 2 indexes the result. Pairs are read little-endian
        // through bytesToShort.
        for (int i = 0; i < (2 * howMany); i += 2) {
            retVal[i / 2] = bytesToShort(mybytes[i], mybytes[i + 1]);
        }

        return retVal;
    }

    /**
     * Read the specified number of ints and return a
     * int array object. Increments the current offset
     * by number of ints.
     */
    public int[] readInts(int howMany) throws java.io.IOException {
        byte[] mybytes = new byte[4 * howMany];
        System.arraycopy(data, offset, mybytes, 0, 4 * howMany);
        offset = offset + (4 * howMany);
        int[] retVal = new int[howMany];
        for (int i = 0; i < (4 * howMany); i += 4) {
            retVal[i / 4] = bytesToInt
                    (mybytes[i], mybytes[i + 1], mybytes[i + 2], mybytes[i + 3]);
        }

        return retVal;
    }

    /**
     * Read the specified number of bytes and return
     * byte array object. Increments the current offset
     * by number of bytes.
     */
    public byte[] readBytes(int howMany) throws java.io.IOException {
        byte[] mybytes = new byte[howMany];
        System.arraycopy(data, offset, mybytes, 0, howMany);
        offset = offset + howMany;
        return mybytes;
    }

    /**
     * Read as many bytes as the given string has characters and return
     * them as a string, one character per byte. Increments the current offset
     * by number of characters.
     */
    public String readString(String s) throws java.io.IOException {
        // Only the string's length is used, not its content. The returned text maps each byte
        // to the character of the same value.
        byte[] mybytes = new byte[s.length()];
        System.arraycopy(data, offset, mybytes, 0, s.length());
        offset = offset + s.length();
        return new String(mybytes, StandardCharsets.ISO_8859_1);
    }

    /**
     * Convert bytes to int.
     */
    public int bytesToInt(byte theByte1, byte theByte2, byte theByte3,
                          byte theByte4)
    {
        int myInt4 = ((int) (theByte4) & 0x000000ff);
        int myInt3 = ((int) (theByte3) & 0x000000ff);
        int myInt2 = ((int) (theByte2) & 0x000000ff);
        int myInt1 = ((int) (theByte1) & 0x000000ff);
        // The first argument is the least significant byte, matching readInt.
        return (myInt4 << 24) + (myInt3 << 16) + (myInt2 << 8) + myInt1;
    }

    /**
     * Convert int to bytes.
     */
    public byte[] intToBytes(int theInt) {
        byte[] retVal = new byte[4];
        // Least significant byte first, the reverse of bytesToInt.
        retVal[0] = (byte) (((byte) (theInt >>> 0)) & 0x000000ff);
        retVal[1] = (byte) (((byte) (theInt >>> 8)) & 0x000000ff);
        retVal[2] = (byte) (((byte) (theInt >>> 16)) & 0x000000ff);
        retVal[3] = (byte) (((byte) (theInt >>> 24)) & 0x000000ff);
        return retVal;
    }

    /**
     * Convert bytes to short.
     */
    public short bytesToShort(byte theByte1, byte theByte2) {
        int myInt2 = ((int) (theByte2) & 0x000000ff);
        int myInt1 = ((int) (theByte1) & 0x000000ff);
        return (short) ((myInt2 << 8) + myInt1);
    }

    /**
     * Returns 'true' if all bits of the specified flag are set, ie.
     * (theInt & theFlag) == theFlag.
     */
    public static boolean hasFlag(int theInt, int theFlag) {
        // A zero flag is always reported as set, since (x & 0) == 0.
        int myint = theInt & theFlag;
        return (myint == theFlag);
    }

    /**
     * Get short at the supplied offset.
     */
    public static short shortAt(byte[] data, int offset) {
        // Reads two little-endian bytes at offset without moving any cursor.
        return (short) ((short) (((int) (data[offset + 0x0000]) & 0x000000ff) <<
                0x00) +
                (short) (((int) (data[offset + 0x0001]) & 0x000000ff) <<
                        0x08));
    }

    /**
     * Get int at the supplied offset.
     */
    public static int intAt(byte[] data, int offset) {
        int retval = 0;
        retval = (((int) (data[offset++]) & 0x000000ff) << 0x00) +
                (((int) (data[offset++]) & 0x000000ff) << 0x08) +
                (((int) (data[offset++]) & 0x000000ff) << 0x10) +
                (((int) (data[offset++]) & 0x000000ff) << 0x18);
        return retval;
    }

    /**
     * Get long at the supplied offset.
     */
    public long longAt(byte[] data, int offset) {
        long v = 0;
        // 8 bytes
        for (int k = (offset + 7); k >= offset; k--) {
            v = v << 8 | (data[k] & 0xFF);
        }
        return v;
    }

    /**
     * Get float at the supplied offset.
     */
    public float floatAt(byte[] data, int offset) {
        return Float.intBitsToFloat(intAt(data, offset));
    }

    /**
     * Get a double at the supplied offset.
     */
    public double doubleAt(byte[] data, int offset) {
        return Double.longBitsToDouble(this.longAt(data, offset));
    }

}
