/*
 * Ties each office file kind to its lowercase extension; UNDEFINED's extension is null, so
 * getExtension may return null.
 */
package com.lanrobex.office;

public enum DocumentType {
	// -->Word type
	DOC("doc"), DOCX("docx"),
	// -->Excel type
	XSL("xls"), XSLS("xlsx"),
	// -->ppt type
	PPT("ppt"), PPS("pps"), PPTX("pptx"), PPSX("ppsx"), UNDEFINED(null);
	private String extension;

	private DocumentType(String extension) {
		this.extension = extension;
	}

	public String getExtension() {
		return extension;
	}
}
