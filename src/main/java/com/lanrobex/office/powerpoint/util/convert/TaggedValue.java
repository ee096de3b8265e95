/*
 * Public record of a tag, length, label and raw data; toString shows only the tag and length.
 */
package com.lanrobex.office.powerpoint.util.convert;

public class TaggedValue {
    public int tag;
    public int length;
    public String label;
    public byte[] data;

    @Override
    public String toString() {
        return String.valueOf(this.tag) + "," + this.length;
    }
}
