/*
 * Holds one record: an unsigned 16-bit value, exposed by getValue, followed by a 16-bit flags word
 * that is stored but never exposed.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

public class FixedValue {
	int value;
	short flags;
    public FixedValue(StreamReader document) throws IOException {
    	value = document.readUShort();
    	flags = document.readShort();
    }
    public FixedValue(int value) {
		this.value = value;
	}
	public int getValue(){
    	return value;
    }
}
