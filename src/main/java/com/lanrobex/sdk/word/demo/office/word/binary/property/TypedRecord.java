/*
 * Adds no behaviour of its own; both constructors delegate unchanged to PositionIndex.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.loader.StreamReader;

import java.io.IOException;

public class TypedRecord extends PositionIndex{
	public TypedRecord(){}
	
	public TypedRecord(StreamReader document, int len) throws IOException {

		
		super(document,len);
	}
}
