/*
 * Models a byte string preceded by a little-endian 16-bit length word whose top bit is a flag.
 * read parses the word and the data and returns the bytes it consumed, so callers can step through
 * consecutive strings. getLength, isLong and the bit helpers all work on the stored word, while
 * the data array is kept separately and is not checked against it.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Bytes preceded by a 16-bit length word whose top bit is a flag.
 */
public class PrefixedString {
    /**
     * The highest value that can fit in a 15-bit unsigned integer.
     */
    public static final int MAX_SHORT_LENGTH = Short.MAX_VALUE;
    /**
     * Mask of the top bit of the length word, the same bit that isLong and read test with a shift
     * by 15.
     */
    public static final int LONG_FLAG_BIT = 0x8000;

    private short lengthWord;
    private byte[] data;

    /**
     * Initializes with the prefix and data.
     */
    public PrefixedString(short lengthWord, byte[] data) {
        super();
        this.lengthWord = lengthWord;
        this.data = data;
    }

    public PrefixedString() {
        super();
    }

    /**
     * Reads this string from an array of bytes. When the flag bit is clear,
     * the data takes two bytes per unit of length.
     *
     * @param contents the source bytes.
     * @param offset the starting offset.
     * @return the number of bytes read, 2 plus the length of the data array.
     */
    public int read(byte[] contents, final int offset) {
        // Because lengthWord is a short, the shift sign-extends. A word with the top bit set gives
        // flag -1, and subtracting -1 shifted left by 15 adds 32768 back. For example, 0x8005
        // reads as -32763, and -32763 + 32768 gives length 5.
        int pos = offset;
        lengthWord = LittleEndian.getShort(contents, pos);
        pos += 2;
        int flag = lengthWord >> 15;
        int length = lengthWord - (flag << 15);
        // With the flag set the length counts bytes, so 0x8005 copies 5 bytes. With it clear each
        // unit is two bytes, so 0x0003 copies 6.
        if(flag != 0)
            data = new byte[length];
        else
            data = new byte[length * 2];

        System.arraycopy(contents, pos, data, 0, data.length);
        // The count covers the 2-byte word plus the data, so 0x0003 returns 8 and the next string
        // begins 8 bytes on.
        int size = 2 + data.length;
        pos += data.length;
        return size;
    }

    public short getLengthWord() {
        return lengthWord;
    }

    public void setLengthWord(short lengthWord) {
        this.lengthWord = lengthWord;
    }
    /**
     * Unsets the first "long" bit in a 16-bit value, to get the value itself
     * when only using 15-bits.
     *
     * @return the length without the flag bit.
     */
    public short getLength() {
        // The same sign-extending arithmetic as read, so a word of 0x8005 returns 5 and a word of
        // 0x0005 returns 5 as well.
        int flag = lengthWord >> 15;
        return (short)(lengthWord - (flag << 15));
    }

    public boolean isLong() {
        return lengthWord >> 15 != 0;
    }

    public boolean isShort() {
        return !isLong();
    }

    public boolean hasBit(int bit) {
        return (getLengthWord() & bit) != 0;
    }

    /**
     * Passing LONG_FLAG_BIT switches how read and isLong treat the word, but the data array is not
     * resized to match.
     */
    public void setBit(int bit, boolean value) {
        short old = getLengthWord();
        setLengthWord(value ? (short) (old | bit) : (short) (old & (~bit)));
    }

    /**
     * Get the data content.
     *
     * @return array of data content.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Set the data.
     */
    public void setData(byte[] data) {
        this.data = data;
    }
}
