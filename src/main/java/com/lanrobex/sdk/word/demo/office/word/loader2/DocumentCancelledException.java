/*
 * A requested stop, which BaseDocumentReader.run reports as canceled.
 */
package com.lanrobex.sdk.word.demo.office.word.loader2;

public class DocumentCancelledException extends DocumentException {
	private static final long serialVersionUID = -25012990044642231L;
}
