/*
 * Holds one record of four fields, read from a stream in a 12-byte layout or built from a single
 * position with fixed defaults.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

public class Entry {
    int cp;
    short type;
    short size;
    int extra;
    public static int getStructSize(){
        return 12;
    }


    public Entry(int iss) {
        cp = iss;
        type = 0xb;
        size = 5;
        extra = -1;
    }

    /**
     * Stream order is type, cp, size, extra, unlike the order the fields are declared in.
     */
    public Entry(StreamReader is) throws IOException {
        type = is.readShort();
        cp = is.readInt();
        size = is.readShort();
        extra = is.readInt();
    }

    public int getCp(){
        return cp;
    }
}
