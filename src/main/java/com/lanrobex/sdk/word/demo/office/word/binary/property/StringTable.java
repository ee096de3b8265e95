/*
 * Reads a counted list of strings, each optionally followed by skipLength extra bytes that are
 * skipped, and keeps them in a Vector for lookup by index.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.LittleEndianInput;
import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;
import java.util.Vector;

public class StringTable {
	static final boolean DEBUG=false;
	private boolean unicode;

	private int skipLength;

	private Vector strings;
	public StringTable(){
		 strings = new Vector();
	     skipLength = 0;
	     unicode =true;
	}
    public StringTable(StreamReader document) throws IOException {
        // Without the 0xFFFF marker, unicode keeps its default of false, so strings use one-byte
        // lengths and characters.
        int count = document.readUShort();
		// 0xFFFF marks a table of UTF-16 strings
		if (count == 0xFFFF) {
			count = document.readUShort();
			unicode = true;
		}
		skipLength = document.readUShort();
		strings = new Vector(count);

		for (int i = 0; i < count; i++) {

			if (unicode) {
				int length = document.readUShort();
				char[] buf = new char[length];
				for (int j = 0; j < length; j++) {
					buf[j] = document.readChar();
				}
				strings.add(new String(buf));
			} else {
				// Each byte is widened to a char unchanged, with no code-page mapping.
				short length = document.readUByte();
				char[] buf = new char[length];
				for (int j = 0; j < length; j++) {
					buf[j] = (char) document.readUByte();
				}
				strings.add(new String(buf));
			}
			if (skipLength > 0)
				document.seek(LittleEndianInput.Anchor.current,skipLength);

		}

    }
    
    public void addString(String s)
    {
    	strings.add(s);
    }
    
    /**
     * Returns null past the end; a negative index throws from Vector.
     */
    public String getString(int index){
    	if(index>=strings.size())
    		return null;
    	return (String) strings.elementAt(index);
    }
    public int getCount(){
    	return strings.size();
    }
    public int getSkipLength(){
    	return skipLength;
    }
    public int getSize(){
    	return strings.size();
    }
    /**
     * Returns the backing Vector itself, so changes through it affect this table.
     */
    public Vector getList(){
    	return strings;
    }
}
