/*
 * Parses a record of type 1030 in a strict sequence. It reads six little-endian 32-bit fields,
 * then a header string, entryCount entry strings, a footer string and a label string, and keeps
 * whatever body bytes remain as data. Each string is stored as a 16-bit prefix, a 16-bit length
 * and length plus one bytes. The position after each string is where the next begins, so the order
 * of the reads cannot change. Getters, setters and flag tests expose the parsed values, and none
 * of them updates the header.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Routing slip atom.
 */
public class RoutingSlipAtom extends Atom {
    public static final int NONE = 0;
    public static final int RECORD_TYPE = 1030;

    public static final int FLAG_ENABLED = 1;
    public static final int FLAG_LOCKED = 2;
    public static final int FLAG_VISIBLE = 4;
    public static final int FLAG_DIRTY = 8;
    public static final int FLAG_REPEATING = 0x10;
    public static final int FLAG_SELECTED = 0x20;

    /**
     * Together with instance, this is read from the body, separate from the 8-byte header that
     * readHeader parses.
     */
    private int version;
    private int instance;
    /**
     * Gives the size of slipEntries; a negative stored value makes the array creation throw.
     */
    private int entryCount;
    private int slipX;
    private int flags;
    private int padding;
    private RoutingSlipString header;
    private RoutingSlipString[] slipEntries;
    private RoutingSlipString footer;
    private RoutingSlipString label;
    /**
     * The bytes left in the body after the label string.
     */
    private byte[] data;

    @Override
    public long getRecordType() {
        return RECORD_TYPE;
    }

    public RoutingSlipAtom(byte[] contents, int offset, int size) {
        super();
        readHeader(contents, offset);
        int pos = offset + 8;

        version = LittleEndian.getInt(contents, pos + 0);
        instance = LittleEndian.getInt(contents, pos + 4);
        entryCount = LittleEndian.getInt(contents, pos + 8);
        slipX = LittleEndian.getInt(contents, pos + 12);
        flags = LittleEndian.getInt(contents, pos + 16);
        padding = LittleEndian.getInt(contents, pos + 20);

        header = new RoutingSlipString();
        // The header string starts at body offset 24, right after the six 32-bit fields. Its bytes
        // begin at offset 28 and span the length plus one byte.
        header.setPrefix(LittleEndian.getShort(contents, pos + 24));
        short strLen = LittleEndian.getShort(contents, pos + 26);
        header.setLength(strLen);
        byte[] strBytes = new byte[strLen + 1];
        System.arraycopy(contents, pos + 28, strBytes, 0, strLen + 1);
        header.setBytes(strBytes);

        slipEntries = new RoutingSlipString[entryCount];
        // The cursor moves past the header. For example, a header length of 4 takes 5 bytes, so
        // the first entry starts at body offset 33.
        pos = pos + 28 + strLen + 1;
        // The loop condition is not-equal, so a count of zero reads no entries and the footer
        // follows the header directly.
        for (int i = 0; i != entryCount; ++i) {
            slipEntries[i] = new RoutingSlipString();
            slipEntries[i].setPrefix(LittleEndian.getShort(contents, pos));
            pos += +2;
            strLen = LittleEndian.getShort(contents, pos);
            pos += +2;
            slipEntries[i].setLength(strLen);
            // Every string consumes its length plus one bytes, so a stored length of 0 still takes
            // one byte.
            strBytes = new byte[strLen + 1];
            System.arraycopy(contents, pos, strBytes, 0, strLen + 1);
            pos += strLen + 1;
            slipEntries[i].setBytes(strBytes);
        }

        // The footer and label use the same prefix, length and bytes layout as the entries, read
        // in this order.
        footer = new RoutingSlipString();
        footer.setPrefix(LittleEndian.getShort(contents, pos));
        pos += +2;
        strLen = LittleEndian.getShort(contents, pos);
        pos += +2;
        footer.setLength(strLen);
        strBytes = new byte[strLen + 1];
        System.arraycopy(contents, pos, strBytes, 0, strLen + 1);
        pos += strLen + 1;
        footer.setBytes(strBytes);

        label = new RoutingSlipString();
        label.setPrefix(LittleEndian.getShort(contents, pos));
        pos += +2;
        strLen = LittleEndian.getShort(contents, pos);
        pos += +2;
        label.setLength(strLen);
        strBytes = new byte[strLen + 1];
        System.arraycopy(contents, pos, strBytes, 0, strLen + 1);
        label.setBytes(strBytes);
        pos += strLen + 1;

        // The remaining size is the end of the body, offset plus 8 plus getPayloadSize, minus the
        // cursor. If the strings run past the stated body, this goes negative and the array
        // creation throws.
        data = new byte[offset + 8 + getPayloadSize() - pos];
        System.arraycopy(contents, pos, data, 0, data.length);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getInstanceValue() {
        return instance;
    }

    public void setInstance(int instance) {
        this.instance = instance;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    public int getSlipX() {
        return slipX;
    }

    public void setSlipX(int slipX) {
        this.slipX = slipX;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public boolean hasFlag(int flag) {
        return (getFlags() & flag) != 0;
    }

    /**
     * Setting ORs the mask in and clearing ANDs with its complement. For example, flags 0x05 with
     * setFlag(FLAG_LOCKED, true) becomes 0x07.
     */
    public void setFlag(int flag, boolean value) {
        int old = getFlags();
        setFlags(value ? old | flag : old & (~flag));
    }

    public boolean isEnabled() {
        return hasFlag(FLAG_ENABLED);
    }

    public boolean isLocked() {
        return hasFlag(FLAG_LOCKED);
    }

    public boolean isVisible() {
        return hasFlag(FLAG_VISIBLE);
    }

    public boolean isDirty() {
        return hasFlag(FLAG_DIRTY);
    }

    public boolean isRepeating() {
        return hasFlag(FLAG_REPEATING);
    }

    public boolean isSelected() {
        return hasFlag(FLAG_SELECTED);
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public RoutingSlipString getHeader() {
        return header;
    }

    public void setHeader(RoutingSlipString header) {
        this.header = header;
    }

    public RoutingSlipString[] getSlipEntries() {
        return slipEntries;
    }

    public void setSlipEntries(RoutingSlipString[] slipEntries) {
        this.slipEntries = slipEntries;
    }

    public RoutingSlipString getFooter() {
        return footer;
    }

    public void setFooter(RoutingSlipString footer) {
        this.footer = footer;
    }

    public RoutingSlipString getLabel() {
        return label;
    }

    public void setLabel(RoutingSlipString label) {
        this.label = label;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
