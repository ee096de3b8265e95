/*
 * Enumerates image formats, each bound at construction to a MIME type string that getMimeType
 * returns unchanged.
 */
package com.lanrobex.office.powerpoint.drawing2;

public enum ImageFormat {

	JPG("image/jpeg"), PNG("image/png"), WMF("image/x-wmf"), EMF(
			"image/x-emf"), 
	
	BMP("image/bmp"),DIB("image/dib"),
	GIF("image/gif"),
	TIFF("image/tiff"),
	
	PICT("image/pict"), UNKNOW("")
	;

	private String mimeType;

	private ImageFormat(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getMimeType() {
		return this.mimeType;
	}
}
