/*
 * Serializable image data: openStream yields its bytes and getFormat names their image format.
 */
package com.lanrobex.office.powerpoint.drawing2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public interface ImageSource extends Serializable {

	public InputStream openStream() throws IOException;
	
	public ImageFormat getFormat();
}
