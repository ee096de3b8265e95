package com.lanrobex.sdk.word.demo.api;

import android.graphics.Canvas;

import com.lanrobex.sdk.word.demo.api.event.LoadListener;
import com.lanrobex.sdk.word.demo.api.event.PageProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The basic interface to a {@link DocumentView}, which handles the opening
 * of a new document, the management of printing and pagination, and the
 * scrolling of the document.
 */
public interface DocumentViewController {

	/**
	 * Loads the specified file. If opening an encrypted file fails, the implementation
	 * should call {@link LoadListener#onWrongPassword()}.
	 *
	 * @param filePath
	 *            A string representing the file.
	 * @param listener
	 *            A {@link LoadListener} to listener for events.
	 */
	void loadFile(String filePath, LoadListener listener);
	
	/**
	 * Checks whether a file is encrypted or not.
	 */
	boolean checkEncrypted(File file) throws IOException;
	
	/**
	 * Stops the asynchronous loading process. The state of the document view can be undetermined
	 * from another call to this method and before the method gets to finish in another thread.
	 */
	void stopLoading();

	/**
	 * Scrolls the document to a specific location.
	 *
	 * @param anim
	 *            If true, it will attempt to animate automatically
	 */
	void scrollTo(int x, int y, boolean anim);

	/** Scrolls the document to the beginning. */
	void goToTop();

	/** Scrolls the document to the end. */
	void goToBottom();

	/**
	 * 缩小视图大小. 
	 */
	void zoomOut();

	/** 放大视图大小. */
	void zoomIn();
	
	/**
	 * Enables/disables the pinch-zoom feature. Pinch-zoom should initially be
	 * enabled, and some apps may want to disable it for a period of time to
	 * avoid user-doubt.
	 */
	void setPinchZoomEnabled(boolean enabled);

	/** Gets the maximum size will the document can scroll horizontally */
	int getMaxScrollX();

	/** Gets the maximum size will the document can scroll vertically */
	int getMaxScrollY();

	/** Gets the current horizontal offset of this document view. */
	int getScrollX();

	/** Gets the current vertical offset of this document view. */
	int getScrollY();

	/**
	 * @return the aspect-ratio of the specified page when printed, which will always
	 *         be width divided by height.
	 */
	float getPrintPageAspectRatio(int index);

	/**
	 * @return the total number of pages.
	 */
	int getPrintPageCount();
	
	/**
	 * Prints (renders) one page in this document, onto an
	 * {@link android.graphics.Canvas}.
	 */
	void printPage(Canvas canvas, int page, int canvasWidth, int canvasHeight);

	/**
	 * Saves pages of the current document as image files.
	 *
	 * @param withPages
	 *            The pages (starting from 0) that will be printed.
	 * @param dmWidth
	 *            Width of the destination paper, in pixels.
	 * @param dmHeight
	 *            Height of the destination paper, in pixels.
	 * @param dmPagesPerSheet
	 *            This value can be 1, 2 or 4. Two pages can be placed
	 *            side-by-side horizontally in one virtual paper sheet,
	 *            four pages can be printed like a "2x2" table.
	 * @param dmOrientation
	 *            One of the values: 0, 90, 180 or 270.
	 * @param saveDir
	 *            The generated images files will be saved to this directory.
	 * @param saveFormat
	 *            The format of saved files; this can be either "jpg" or "bmp".
	 * @param listener
	 *            An {@link PageProgressListener} to listener for events.
	 * @throws IOException
	 *             Thrown when writing to the directory failed.
	 */
	public void printPageAsImages(List<Integer> withPages,
			int dmWidth, int dmHeight, int dmPagesPerSheet, int dmOrientation,
			File saveDir, String saveFormat, PageProgressListener listener) throws IOException;
}
