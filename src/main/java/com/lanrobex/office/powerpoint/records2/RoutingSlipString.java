/*
 * Holds one routing slip string as a 16-bit prefix, a 16-bit length and a byte array that is one
 * byte longer than the length. The checking constructor enforces that rule and copies the array,
 * while RoutingSlipAtom fills instances through the setters, which check nothing.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.h.a.exception.PowerPointException;

public class RoutingSlipString {
    private short prefix;
    private short length;
    private byte[] bytes;

    public RoutingSlipString() {
    }

    /**
     * Construct a routing slip string.
     *
     * @param prefix the 16-bit prefix.
     * @param stringLength the length of the string.
     * @param string the bytes of the string.
     */
    public RoutingSlipString(short prefix, short stringLength, byte[] string) {
        this.prefix = prefix;
        this.length = stringLength;
        // A length of 3 requires a 4-byte array; any other size throws PowerPointException before
        // anything is copied.
        if ((stringLength + 1) != string.length)
            throw new PowerPointException("[DocRoutingSlipString] the length "
                    + "of string must be stringLength plus 1!");
        // The bytes are copied, so later changes to the caller's array do not reach this object.
        bytes = new byte[stringLength + 1];
        System.arraycopy(string, 0, bytes, 0, stringLength + 1);
    }

    public short getPrefix() {
        return prefix;
    }

    public void setPrefix(short prefix) {
        this.prefix = prefix;
    }

    public short getLength() {
        return length;
    }

    /**
     * Set the string length.
     *
     * @param length the string length.
     */
    public void setLength(short length) {
        this.length = length;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * Get the string as a String.
     *
     * @return the string.
     */
    public String getText() {
        // new String(byte[]) decodes with the platform default charset, and the extra trailing
        // byte is included in the result.
        return bytes != null ? new String(bytes) : null;
    }

    /**
     * The array is stored as given, with no check against length.
     */
    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
