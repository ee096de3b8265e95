package com.lanrobex.sdk.view.poi.d.e;

import java.io.ByteArrayInputStream;

/**
 * Input stream over the bytes of one stream (document) of an OLE2 compound file.
 */
public class CompoundStreamInput extends ByteArrayInputStream {

	CompoundStreamInput(byte[] data) {
		super(data);
	}
}
