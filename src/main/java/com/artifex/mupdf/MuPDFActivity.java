package com.artifex.mupdf;

import android.app.Activity;
import android.os.Bundle;

import com.lanrobex.office.pdf.sdk.api.PDFView;

/**
 * Shows the PDF document whose path the intent's data holds, one page at a time.
 */
public class MuPDFActivity extends Activity {
	private PDFLoader loader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PDFView docView = new PDFView(this);
		setContentView(docView);
		loader = new PDFLoader(docView, this);
		if (getIntent().getData() != null) {
			loader.loadPdf(getIntent().getData());
		}
	}
}
