/*
 * Opens a PDF with MuPDFCore and hands it to a PDFView together with a page adapter. loadPdf keeps
 * a core it already holds and opens the file only when none is set. A failed open or a
 * password-protected file shows a toast and leaves the view unchanged.
 * onRetainNonConfigurationInstance hands the core out and clears the field, so a later loadPdf
 * reopens the file from its URI.
 */
package com.artifex.mupdf;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.lanrobex.office.pdf.sdk.api.PDFView;

public class PDFLoader {
	private final int TAP_PAGE_MARGIN = 5;
	private PDFView mDocView;
	private LinkState mLinkState = LinkState.DEFAULT;
	private MuPDFCore core;
	private Context context;

	private SafeAsyncTask<Void, Integer, Object> mSearchTask;

	private enum LinkState {
		DEFAULT, HIGHLIGHT, INHIBIT
	}

	public PDFLoader(PDFView docView, Context context) {
		this.mDocView = docView;
		this.context = context;
	}

	void makeButtonsView() {

	}

	void killSearch() {
		if (mSearchTask != null) {
			mSearchTask.cancel(true);
			mSearchTask = null;
		}
	}

	private MuPDFCore openFile(String path) {
		try {
			core = new MuPDFCore(path);
		} catch (Exception e) {
			return null;
		}
		return core;
	}

	public void loadPdf(Uri uri) {
		if (core == null) {
			// The encoded path is decoded so that escapes such as %20 turn back into the file
			// system path.
			core = openFile(Uri.decode(uri.getEncodedPath()));
		}
		// Password-protected documents are not supported here
		if (core == null || core.needsPassword()) {
			Toast.makeText(context, "can't load file", Toast.LENGTH_LONG).show();
			return;
		}

		mDocView.setCore(core);
		mDocView.setAdapter(new MuPDFPageAdapter(context, core));
		mDocView.requestLayout();
		mDocView.invalidate();
	}

	public Object onRetainNonConfigurationInstance() {
		MuPDFCore mycore = core;
		core = null;
		return mycore;
	}

}
