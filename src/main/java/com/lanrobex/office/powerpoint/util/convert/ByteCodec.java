/*
 * Static helpers that read and write little-endian integers in byte arrays, decode packed RK
 * numbers and doubles, and fill byte ranges.
 */
package com.lanrobex.office.powerpoint.util.convert;

public class ByteCodec {
    public static final int RK_SCALED = 1;
    public static final int RK_INTEGER = 2;
    public static final int RK_MASK = -4;

    /**
     * The low two bits are flags: bit 1 means the rest is an integer, otherwise the remaining 30
     * bits become the top of a double's bits, and bit 0 divides the result by 100. For example,
     * 402 is 100 shifted left by two with bit 1 set and gives 100.0, while 403 gives 1.0.
     */
    public static double decodeRk(int rk) {
        long value = (long)rk >> 2;
        double d;
        if ((rk & 2) == 2) {
            d = value;
        } else {
            d = Double.longBitsToDouble(value << 34);
        }
        if ((rk & 1) == 1) {
            d /= 100.0;
        }
        return d;
    }

    /**
     * a is the low byte and b the high one, so (0x34, 0x12) gives 0x1234.
     */
    public static int readUnsignedShort(byte a, byte b) {
        return b << 8 & 65280 | a & 255;
    }

    public static int readInt(byte a, byte b, byte c, byte d) {
        return ByteCodec.readUnsignedShort(a, b) | ByteCodec.readUnsignedShort(c, d) << 16;
    }

    public static void writeShort(int num, byte[] ret) {
        ret[0] = (byte)(num & 255);
        ret[1] = (byte)((num & 65280) >> 8);
    }

    /**
     * Little-endian, so 0x12345678 gives the bytes 78 56 34 12.
     */
    public static byte[] intToBytes(int num) {
        byte[] ret = new byte[4];
        int temp = num & 65535;
        ByteCodec.writeShort(temp, ret);
        temp = (num & -65536) >> 16;
        ByteCodec.writeShortAt(temp, ret, 2);
        return ret;
    }

    public static void writeShortAt(int num, byte[] ret, int pozition) {
        ret[pozition] = (byte)(num & 255);
        ret[pozition + 1] = (byte)((num & 65280) >> 8);
    }

    public static void writeIntAt(int num, byte[] bytes, int offset) {
        byte[] temp = ByteCodec.intToBytes(num);
        bytes[offset] = temp[0];
        bytes[offset + 1] = temp[1];
        bytes[offset + 2] = temp[2];
        bytes[offset + 3] = temp[3];
    }

    /**
     * number works as an exclusive end index, not a count: offset 4 and number 10 fill indices 4
     * to 9.
     */
    public static void fillBytes(byte valoare, byte[] bytes, int offset, int number) {
        for (int i = 0; i < number - offset; ++i) {
            bytes[offset + i] = valoare;
        }
    }

    public static double readDouble(byte[] buffer, int start) {
        int half_1 = ByteCodec.readInt(buffer[start], buffer[start + 1], buffer[start + 2], buffer[start + 3]);
        int half_2 = ByteCodec.readInt(buffer[start + 4], buffer[start + 5], buffer[start + 6], buffer[start + 7]);
        // The sign comes from the top bit of the high word, which is built from the last four
        // bytes.
        boolean isNegative = (half_2 & Integer.MIN_VALUE) != 0;
        // the bits without the sign form the magnitude; the sign is applied afterwards
        double result = Double.longBitsToDouble((half_1 < 0 ? half_1 + 4294967296L : half_1)
                + (long)(half_2 & Integer.MAX_VALUE) * 4294967296L);
        if (isNegative) {
            result = - result;
        }
        return result;
    }
}
