package com.teltetix.ezdisplay.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.artifex.mupdf.PDFLoader;
import com.delta.qumicast.R;
import com.lanrobex.office.pdf.sdk.api.PDFView;

import java.io.File;

/**
 * Shows a PDF document a page at a time; the page shown is captured and sent to the device like
 * every display fragment's view.
 */
public class PdfViewerFragment extends SketchableBaseFragment {

	private PDFView pdfView;

	@Override
	protected int getLayoutResId() {
		return R.layout.pdf_viewer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		pdfView = (PDFView) rootView.findViewById(R.id.pdf_view);

		// Requires a file_path argument; a missing one makes new File throw. A file that can't be
		// opened is reported by the loader with a toast, and the view stays empty.
		File file = new File(getArguments().getString("file_path"));
		new PDFLoader(pdfView, getActivity()).loadPdf(Uri.fromFile(file));

		return rootView;
	}

	public void onDestroy() {
		pdfView.destroy();
		super.onDestroy();
	}
}
