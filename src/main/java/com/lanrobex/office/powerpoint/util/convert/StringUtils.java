/*
 * Static helpers that decode strings from byte buffers in the default charset, UTF-16LE or
 * ISO-8859-1, encode them back, and format arrays and byte dumps as text. The UTF-16 decoders take
 * lengths in characters and read twice that many bytes. The format helpers build brace-wrapped,
 * comma-separated lists.
 */
package com.lanrobex.office.powerpoint.util.convert;

import java.io.UnsupportedEncodingException;

public final class StringUtils {
    public static final String UTF16_ENCODING = "UTF-16LE";
    public static final int FLAG_1 = 1;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;

    private StringUtils() {
    }

    /**
     * Uses the platform's default charset, so results can differ between machines.
     */
    public static String decodeDefault(byte[] bytes, int offset, int length) {
        return new String(bytes, offset, length);
    }

    /**
     * length counts characters; an unsupported encoding yields an empty string rather than an
     * exception.
     */
    public static String decodeUtf16(byte[] bytes, int offset, int length) {
        String result = "";
        try {
            result = new String(bytes, offset, length * 2, UTF16_ENCODING);
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
        }
        return result;
    }

    /**
     * Checks the bounds first. With a 10-byte buffer and offset 3, at most 3 characters pass,
     * since the 7 remaining bytes hold 3 full pairs.
     */
    public static String decodeUtf16Checked(byte[] buffer, int offset, int length) throws ArrayIndexOutOfBoundsException, IllegalArgumentException {
        if (offset < 0 || offset >= buffer.length) {
            throw new ArrayIndexOutOfBoundsException("Illegal offset");
        }
        if (length < 0 || (buffer.length - offset) / 2 < length) {
            throw new IllegalArgumentException("Illegal length " + length);
        }
        try {
            return new String(buffer, offset, length * 2, UTF16_ENCODING);
        }
        catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static String decodeLatin1(byte[] buffer, int offset, int length) {
        try {
            // Clamps length to the bytes left after offset, so asking for too many returns only
            // what is there.
            length = Math.min(length, buffer.length - offset);
            return new String(buffer, offset, length, "ISO-8859-1");
        }
        catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The first byte is the character count, read unsigned so counts run up to 255; a zero
     * second byte means 8-bit text, otherwise UTF-16.
     */
    public static String readSizedString(byte[] buffer, int offset) {
        int size = buffer[offset] & 0xFF;
        if (buffer[offset + 1] == 0) {
            // The text starts two bytes past offset, after the count and flag bytes; in UTF-16
            // mode, size characters take twice size bytes.
            return StringUtils.decodeDefault(buffer, offset + 2, size);
        }
        return StringUtils.decodeUtf16(buffer, offset + 2, size);
    }

    /**
     * Puts a line break before every sixteenth value after the first, and the final deleteCharAt
     * removes the trailing comma. Null gives "{null}".
     */
    public static String formatIntArray(int[] toStringArray) {
        if (toStringArray != null) {
            StringBuffer temp = new StringBuffer();
            temp.append("{");
            for (int i = 0; i < toStringArray.length; ++i) {
                if (i % 16 == 0 && i != 0) {
                    temp.append("\n");
                }
                temp.append(toStringArray[i] + ",");
            }
            temp.deleteCharAt(temp.length() - 1);
            return temp.append("}").toString();
        }
        return "{null}";
    }

    public static String formatObjectArray(Object[] toStringArray) {
        if (toStringArray != null) {
            StringBuffer temp = new StringBuffer();
            temp.append("{");
            for (int i = 0; i < toStringArray.length; ++i) {
                // Each element is followed by a comma and a newline. The deletion below drops only
                // the last newline, so the last comma stays before the closing brace.
                temp.append(toStringArray[i] + ",\n");
            }
            temp.deleteCharAt(temp.length() - 1);
            return temp.append("}").toString();
        }
        return "{null}";
    }

    /**
     * Null gives "null" and an empty array gives "{}"; otherwise elements are joined with commas
     * and no line breaks.
     */
    public static String formatStringArray(String[] toStringArray) {
        if (toStringArray == null) {
            return "null";
        }
        if (toStringArray.length == 0) {
            return "{}";
        }
        StringBuffer temp = new StringBuffer();
        temp.append("{");
        for (int i = 0; i < toStringArray.length; ++i) {
            temp.append(toStringArray[i] + ",");
        }
        temp.deleteCharAt(temp.length() - 1);
        return temp.append("}").toString();
    }

    public static String formatByteArray(byte[] toStringArray) {
        int i;
        StringBuffer temp = new StringBuffer();
        temp.append("{");
        for (i = 0; i < toStringArray.length; ++i) {
            if (i % 16 == 0 && i != 0) {
                temp.append("\n");
            }
            temp.append(toStringArray[i] + ",");
        }
        temp.deleteCharAt(temp.length() - 1);
        return temp.append("}").toString();
    }

    public static String formatHexBytes(byte[] bb) {
        int i;
        StringBuffer temp = new StringBuffer();
        temp.append("{");
        for (i = 0; i < bb.length; ++i) {
            if (i % 16 == 0 && i != 0) {
                temp.append("\n");
            }
            // toHexString sign-extends negative bytes, so only the last two characters are kept.
            // The leading 0 pads small values, so 10 gives 0a and -1 gives ff.
            String b = "0" + Integer.toHexString(bb[i]);
            b = b.substring(b.length() - 2);
            temp.append(b + ",");
        }
        temp.deleteCharAt(temp.length() - 1);
        return temp.append("}").toString();
    }

    /**
     * Prints eight bytes per line: the decimal offset, the bytes as hex, "--," for each missing
     * slot on a short last line, and then the bytes as characters. Ten bytes give two lines, the
     * second with two values and six placeholders.
     */
    public static String hexDump(byte[] bytes) {
        int i;
        StringBuffer result = new StringBuffer(bytes.length * 4);
        int wholeLines = bytes.length / 8;
        int remainder = bytes.length % 8;
        if (remainder != 0) {
            ++wholeLines;
        }
        for (int ln = 0; ln < wholeLines; ++ln) {
            result.append(String.valueOf(ln * 8) + "\t:");
            int numBytes = remainder == 0 || ln != wholeLines - 1 ? 8 : remainder;
            char[] charb = new char[numBytes];
            for (i = 0; i < numBytes; ++i) {
                String b = "0" + Integer.toHexString(bytes[ln * 8 + i]);
                b = b.substring(b.length() - 2);
                result.append(b + ",");
                charb[i] = (char)bytes[ln * 8 + i];
            }
            for (i = 0; i < 8 - numBytes; ++i) {
                result.append("--,");
            }
            result.append("\t:");
            result.append(charb);
            result.append("\n");
        }
        return result.toString();
    }

    public static String repeat(String s, int count) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < count; ++i) {
            result.append(s);
        }
        return result.toString();
    }

    public static byte[] toBytes(String source) {
        return source.getBytes();
    }

    /**
     * Encodes in the default charset and copies the bytes into the array at offset. It returns the
     * byte count so callers can advance their offset, and a too-short target throws
     * IndexOutOfBoundsException.
     */
    public static int writeStringAt(String source, byte[] bytes, int offset) {
        byte[] sourceBytes = StringUtils.toBytes(source);
        System.arraycopy(sourceBytes, 0, bytes, offset, sourceBytes.length);
        return sourceBytes.length;
    }

    /**
     * When the encoded form is exactly two bytes longer than two per character, the first two
     * bytes are dropped; otherwise the encoded bytes are returned as they are. An unsupported
     * encoding returns null.
     */
    public static byte[] toUtf16Bytes(String source) {
        byte[] sourceBytes;
        try {
            byte[] temp = source.getBytes(UTF16_ENCODING);
            if (temp.length == source.length() * 2 + 2) {
                sourceBytes = new byte[temp.length - 2];
                System.arraycopy(temp, 2, sourceBytes, 0, sourceBytes.length);
            } else {
                sourceBytes = temp;
            }
        }
        catch (UnsupportedEncodingException ex) {
            sourceBytes = null;
        }
        return sourceBytes;
    }

    /**
     * Returns the number of bytes copied, normally twice the string's length, so the caller can
     * move its offset on.
     */
    public static int writeUtf16At(String source, byte[] bytes, int offset) {
        byte[] sourceBytes = StringUtils.toUtf16Bytes(source);
        System.arraycopy(sourceBytes, 0, bytes, offset, sourceBytes.length);
        return sourceBytes.length;
    }
}
