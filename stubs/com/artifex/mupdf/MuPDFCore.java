// Stand-in for MuPDF's MuPDFCore (com.artifex.mupdf), whose native (JNI) renderer no registry serves
// for this build. It opens and draws the document with pdfbox-android instead.
package com.artifex.mupdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;

public class MuPDFCore {
	private PDDocument document;
	private PDFRenderer renderer;

	/**
	 * Throws when the file can't be read as a PDF. A document locked by a user password opens
	 * without pages; needsPassword() then answers true.
	 */
	public MuPDFCore(String filename) throws Exception {
		try {
			document = PDDocument.load(new File(filename));
			renderer = new PDFRenderer(document);
		} catch (InvalidPasswordException e) {
			document = null;
		}
	}

	public boolean needsPassword() {
		return document == null;
	}

	public int countPages() {
		return document == null ? 0 : document.getNumberOfPages();
	}

	/** The page's size in points, as it is shown (its rotation applied). */
	public PointF getPageSize(int page) {
		PDRectangle box = document.getPage(page).getCropBox();
		int rotation = document.getPage(page).getRotation();
		if (rotation % 180 != 0) {
			return new PointF(box.getHeight(), box.getWidth());
		}
		return new PointF(box.getWidth(), box.getHeight());
	}

	/**
	 * Draws the patch (patchX, patchY, patchW, patchH) of the page scaled to pageW x pageH into bm,
	 * on white.
	 */
	public synchronized void drawPage(Bitmap bm, int page, int pageW, int pageH,
			int patchX, int patchY, int patchW, int patchH) {
		PointF size = getPageSize(page);
		bm.eraseColor(Color.WHITE);
		Canvas canvas = new Canvas(bm);
		canvas.clipRect(0, 0, patchW, patchH);
		canvas.translate(-patchX, -patchY);
		// The renderer clears the page with this paint before drawing on it.
		Paint paper = new Paint();
		paper.setColor(Color.WHITE);
		try {
			renderer.renderPageToGraphics(page, paper, canvas, pageW / size.x, pageH / size.y);
		} catch (Exception e) {
			// A page that fails to draw stays white, as the rest of the document may still show.
		}
	}

	public synchronized void onDestroy() {
		if (document != null) {
			try {
				document.close();
			} catch (Exception e) {
			}
			document = null;
			renderer = null;
		}
	}
}
