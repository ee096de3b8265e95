package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

/**
 * A Short PLC is a structure used to store a sequence of Short values in a file.
 * This class interprets the data in a file stream as a Short PLC structure.
 */
public class ShortPlc extends PositionIndex {

    short[] values;

    public ShortPlc(int page) {
        values = new short[page];
    }

    /**
     * One value is read for each entry index reported by getLastIndex, after the positions read by
     * the base class.
     */
    public ShortPlc(StreamReader is, int size) throws IOException {
        super(is, size);
        int count = getLastIndex();
        values = new short[count];
        for (int i = 0; i < count; ++i) {
            values[i] = is.readShort();
        }
    }
    
    public void setValue(int cp, short value) {
        positions.add(cp);
        // The array was sized by the page constructor, so more calls than that size are an error.
        if (positions.size() > values.length) {
            throw new AssertionError();
        }
        values[positions.size() - 1] = value;
    }

    public void reserve(int cp) {
        positions.add(cp);
    }

    public short getLast() {
        // Needs the cursor to have moved past at least one entry; it returns the value before the
        // cursor.
        if (cursor < 1) {
            throw new AssertionError();
        }
        return values[cursor - 1];
    }

    @Override
    public int getEntrySize() {
        return 2;
    }
}
