/*
 * Renders chosen document pages into white, paper-sized bitmaps and saves each sheet as a numbered
 * JPEG or 24-bit BMP file. The output directory's existing entries are deleted first.
 * printPageAsImages checks its arguments and rotates one shared canvas once. For every page it
 * then lets PrintLayout shift the canvas into the next cell and calls the subclass's printPage
 * with that cell's size. When a sheet fills or the last page is drawn, the bitmap is written,
 * PrintLayout's counter is reset and the bitmap is wiped white.
 */
package com.lanrobex.sdk.word.demo.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.sdk.word.demo.api.event.PageProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public abstract class AbstractDocumentViewController implements DocumentViewController {

	/**
	 * Tracks which cell of the current sheet takes the next page; -1 means nothing has been placed
	 * yet.
	 */
	private static class PrintLayout {
		int pagesPerSheet;
		int paperWidth;
		int paperHeight;

		int pageIndex = -1;

		PrintLayout(int pagesPerSheet, int paperWidth, int paperHeight) {
			this.pagesPerSheet = pagesPerSheet;
			this.paperWidth = paperWidth;
			this.paperHeight = paperHeight;
		}

		boolean isLastPageOnSheet() {
			return pageIndex == pagesPerSheet - 1;
		}

		void resetPageIndex() {
			pageIndex = -1;
		}

		/**
		 * Two or four pages halve the width, but only four halve the height: paper 1000x1400 at
		 * four per sheet gives 500x700 cells.
		 */
		int getPageWidth() {
			if (pagesPerSheet == 1)
				return paperWidth;
			return paperWidth / 2;
		}

		int getPageHeight() {
			if (pagesPerSheet == 4)
				return paperHeight / 2;
			return paperHeight;
		}

		/**
		 * pageIndex is advanced before use, so the first call fills cell 0; with four per sheet,
		 * cell 2 is lower-left, moved by (0, paperHeight/2).
		 */
		void translateForPage(Canvas c) {
			pageIndex++;
			if (pagesPerSheet == 1) {
				return;
			} else if (pagesPerSheet == 2) {
				int[] tx = { 0, paperWidth / 2 };
				c.translate(tx[pageIndex], 0);
			} else if (pagesPerSheet == 4) {
				int[] tx = { 0, paperWidth / 2, 0, paperWidth / 2 };
				int[] ty = { 0, 0, paperHeight / 2, paperHeight / 2 };
				c.translate(tx[pageIndex], ty[pageIndex]);
			}
		}
	}

	@Override
	public void printPageAsImages(List<Integer> withPages,
			int paperWidth, int paperHeight, int multiPages, int rotateDegree,
			File outputDir, String saveFormat, PageProgressListener listener) throws IOException {
		if (paperWidth <= 0 || paperHeight <= 0) {
			throw new IllegalArgumentException("invalid paper width/height: " + paperWidth + "/" + paperHeight);
		}
		if (multiPages != 1 && multiPages != 2 && multiPages != 4) {
			throw new IllegalArgumentException("multiPages must be one of: 1, 2, 4");
		}
		if (rotateDegree != 0 && rotateDegree != 90 && rotateDegree != 180 && rotateDegree != 270) {
			throw new IllegalArgumentException("rotateDegree must be one of: 0, 90, 180, 270");
		}
		String f = saveFormat.toLowerCase();
		if (!f.equals("jpg") && !f.equals("bmp")) {
			throw new IllegalArgumentException("image format must be one of: jpg, bmp");
		}

		// Prepare the output directory
		if (!outputDir.exists())
			outputDir.mkdirs();
		File[] oldFiles = outputDir.listFiles();
		if (oldFiles != null) {
			for (File fi : oldFiles) {
				fi.delete();
			}
		}

		// Initialization
		if (listener != null) {
			listener.onProgress(0);
		}

		int cW, cH;
		// Integer division gives odd quotients for 90 and 270, so the bitmap becomes paperHeight
		// wide and paperWidth high; 0 and 180 keep the paper shape.
		if ((rotateDegree / 90) % 2 == 1) { // horizontal
			cW = paperHeight;
			cH = paperWidth;
		} else { // vertical
			cW = paperWidth;
			cH = paperHeight;
		}
		Bitmap bitmap = Bitmap.createBitmap(cW, cH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Rotation is set once; each page's save and restore undo only that page's cell
		// translation.
		rotateCanvas(canvas, paperWidth, paperHeight, rotateDegree);

		PrintLayout pl = new PrintLayout(multiPages, paperWidth, paperHeight);

		bitmap.eraseColor(Color.WHITE);

		int prgStep = 0;
		int outputIndex = 0;
		for (int i = 0, pw = withPages.size(); i < pw; i++) {
			int p = withPages.get(i);

			canvas.save();
			pl.translateForPage(canvas);
			printPage(canvas, p, pl.getPageWidth(), pl.getPageHeight());
			canvas.restore();

			// A sheet is also saved when the list ends, so five pages at two per sheet make three
			// files, the last with only its left half drawn.
			if (pl.isLastPageOnSheet() || (i == pw - 1)) {
				// Save this bitmap
				try {
					File targetFile = new File(outputDir, outputIndex++ + "." + f);
					OutputStream os = new FileOutputStream(targetFile);
					if (f.equals("bmp"))
						writeBmp(bitmap, os);
					else
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
					os.close();
				} catch (Exception ex) {
					throw new IOException("Error saving image file: " + ex);
				}

				// Clean up the canvas
				pl.resetPageIndex();
				bitmap.eraseColor(Color.WHITE);
			}

			if (listener != null) {
				// Progress counts pages, not sheets, and ends at withPages.size().
				listener.onProgress( ++prgStep );
			}
		}

		bitmap.recycle();
	}

	/**
	 * The 54-byte header is a 14-byte file block plus a 40-byte info block. Each pixel row is
	 * padded to a multiple of 4 bytes, so width 5 takes 15 bytes plus 1 padding byte.
	 */
	private static void writeBmp(Bitmap bmp, OutputStream os) throws IOException {
		int w = bmp.getWidth(), h = bmp.getHeight();
		int rowSize = (w * 3 + 3) & ~3;
		int imageSize = rowSize * h;
		ByteBuffer hdr = ByteBuffer.allocate(54).order(ByteOrder.LITTLE_ENDIAN);
		hdr.put((byte) 'B').put((byte) 'M').putInt(54 + imageSize).putInt(0).putInt(54);
		hdr.putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 24)
				.putInt(0).putInt(imageSize).putInt(0).putInt(0).putInt(0).putInt(0);
		os.write(hdr.array());
		int[] row = new int[w];
		byte[] out = new byte[rowSize];
		// A positive height in the header means rows run bottom to top, so the last bitmap row is
		// written first.
		for (int y = h - 1; y >= 0; y--) {
			bmp.getPixels(row, 0, w, 0, y, w, 1);
			for (int x = 0; x < w; x++) {
				int c = row[x];
				// The low three bytes of each ARGB int go out in blue, green, red order; alpha is
				// dropped.
				out[x * 3] = (byte) c;
				out[x * 3 + 1] = (byte) (c >> 8);
				out[x * 3 + 2] = (byte) (c >> 16);
			}
			os.write(out);
		}
	}

	/**
	 * Translating before rotating keeps the turned paper inside the bitmap; at 90, a drawn point
	 * (x, y) lands at (paperHeight - y, x).
	 */
	private void rotateCanvas(Canvas canvas, int paperWidth, int paperHeight, int rotateDegree) {
		switch (rotateDegree) {
		case 90:
			canvas.translate(paperHeight, 0);
			canvas.rotate(90);
			break;
		case 180:
			canvas.translate(paperWidth, paperHeight);
			canvas.rotate(180);
			break;
		case 270:
			canvas.translate(0, paperWidth);
			canvas.rotate(-90);
			break;
		default:
			// Nothing needed for 0 degree rotation
			break;
		}
	}
}
