/*
 * Named media part holding raw bytes, an integer type and a content type string; equality and
 * hashing come from NamedPart, so they compare only the class and the name.
 */
package com.lanrobex.office.powerpoint.document;

import com.lanrobex.office.powerpoint.PPTContext;

public class EmbeddedMedia extends NamedPart {

	private byte[] data;
	private int type;
	private String contentType;

	public EmbeddedMedia(PPTContext context, String name) {
		super(context, name);
	}
	
	/**
	 * Stores the caller's array reference, so later writes to that array show through getData.
	 */
	public void setData(byte[] data){
		this.data = data;
	}
	
	public byte[] getData(){
		return data;
	}
	
	public EmbeddedMedia(PPTContext context, int type, String name, String contentType,byte[] data) {
		this(context, name);
		this.type = type;
		this.contentType = contentType;
		this.setData(data);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
