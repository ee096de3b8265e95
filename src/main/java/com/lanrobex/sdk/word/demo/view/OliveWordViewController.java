/*
 * Connects a document view to a format-specific DocumentReader. checkEncrypted picks a reader by
 * the detected file format, opens a JournalStore session and binds its layout context to the view.
 * loadFile then starts the reader, which reports progress, completion or errors back through the
 * LoadCallback methods. Listener notifications are posted to the activity's UI thread, and the
 * volatile stopped flag set by stopLoading suppresses layout and error reporting afterwards.
 * checkEncrypted must run before loadFile, because loading uses the reader, source and session it
 * creates.
 */
package com.lanrobex.sdk.word.demo.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Canvas;

import com.lanrobex.office.exceptions.WrongPasswordException;
import com.lanrobex.sdk.word.demo.api.AbstractDocumentViewController;
import com.lanrobex.sdk.word.demo.api.DocumentStatistics;
import com.lanrobex.sdk.word.demo.api.WordViewController;
import com.lanrobex.sdk.word.demo.api.event.CommentListener;
import com.lanrobex.sdk.word.demo.api.event.HyperlinkListener;
import com.lanrobex.sdk.word.demo.api.event.LoadListener;
import com.lanrobex.sdk.word.demo.api.event.NoteListener;
import com.lanrobex.sdk.word.demo.io.TempFiles;
import com.lanrobex.sdk.word.demo.io.TempFilesManager;
import com.lanrobex.sdk.word.demo.office.error.ErrorHandler;
import com.lanrobex.sdk.word.demo.office.word.convert.text.PlainTextReader;
import com.lanrobex.sdk.word.demo.office.word.loader.WordDocumentLoader;
import com.lanrobex.sdk.word.demo.office.word.loader2.DocumentReader;
import com.lanrobex.sdk.word.demo.office.word.loader2.FormatDetector;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocxReader;
import com.lanrobex.sdk.word.demo.office.word.collection.IntervalMap;
import com.lanrobex.sdk.word.demo.office.word.collection.JournalStore;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadCallback;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OliveWordViewController extends AbstractDocumentViewController
		implements WordViewController, LoadCallback{

	private static final boolean debugEnabled = false;
	private final OliveWordView view;
	private final Activity activity;
	private JournalStore session;
	private DocumentReader reader;
	private File file;
	private TempFilesManager source;
	private LoadListener loadListener;
	/**
	 * Holds the last openFile result from init; combined with a null password, it makes loadFile
	 * report a wrong password instead of loading.
	 */
	private boolean encrypted;
	/**
	 * Set when a load fails with WrongPasswordException; the next loadFile then re-runs init so a
	 * fresh reader and session are built before retrying.
	 */
	private boolean passwordRejected = false;
	/**
	 * Volatile because stopLoading and loadFile write it while loader callbacks read it.
	 */
	private volatile boolean stopped = false;
	private String password;
	
	protected OliveWordViewController(OliveWordView view) {
		this.view = view;
		// The view's context must be an Activity, since every listener callback is posted through
		// its runOnUiThread.
		activity = (Activity) view.getContext();
	}
	
	@Override
	public void canceled() {
		release();
	}

	@Override
	public void finishedWithError(final Throwable t) {
		if (!stopped) {
			// Failures whose class name contains "Cancel" count as cancellations and reach no
			// listener, but the session reader is still released below.
			if (!t.getClass().getName().contains("Cancel")) {
				if (t instanceof WrongPasswordException) {
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							view.reset();
							// Recorded before the listener runs, so a loadFile call made from
							// onWrongPassword rebuilds the reader through init.
							passwordRejected = true;
							loadListener.onWrongPassword();
						}
					});
				} else {
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							loadListener.onError("Error loading file.", t);
						}
					});
				}
			}
			release();
		}
	}

	@Override
	public String providePassword() {
		return password;
	}

	@Override
	public boolean finished() {
		// Pages are laid out only if the load was not stopped; true is returned either way.
		if (!stopped) {
			view.layoutPages();
		}
		return true;
	}
	
	/**
	 * Cancels the session's current reader, if any, and resets the view; unlike stop, it leaves
	 * the session open.
	 */
	private void release() {
		if(session != null){
			DocumentReader reader = session.getEditor();
			if(reader != null){
				reader.cancelLoad();
			}
		}
		view.reset();
	}

	@Override
	public boolean checkEncrypted(File file) throws IOException {
		try {
			passwordRejected = false;
			password = null;// if loading first attempt failed, password
			// is not nullified
			encrypted = init(file);
			return encrypted;
		} catch (Exception e) {
			// Any failure from init, including its own missing-file exception, is rethrown as an
			// IOException with the original as its cause.
			IOException e2 = new IOException(
					"Error checking file encryption.");
			e2.initCause(e);
			throw e2;
		}
	}
	
	@Override
	public void loadFile(String password, LoadListener listener) {
		// After a rejected password, init runs again on the same file to replace the reader and
		// session; its checked exceptions become unchecked here.
		if (passwordRejected) {
			try {
				init(file);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}

			System.gc();
		}
		this.password = password;
		loadListener = listener;
		// An encrypted file with no password is reported as a wrong password, and no load is
		// started.
		if (encrypted && password == null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					loadListener.onWrongPassword();
				}
			});
		} else {
			// Cleared so that callbacks from this load are not suppressed by an earlier
			// stopLoading.
			stopped = false;
			startLoading();
		}
	}
	
	/**
	 * Records the file, creates a temp directory from its path and opens it as the session's
	 * store, then picks a reader by the detected format. For an unrecognized format, it shows an
	 * error, detaches the reader from any existing session and returns false. Otherwise, it
	 * creates a new session, hands its layout context to the view and returns whatever the
	 * reader's openFile reports.
	 */
	private boolean init(File file) throws Exception {
		boolean bool = false;
		this.file = file;
		if (this.file == null) {
			throw new Exception("can't get file infomation,"
					+ " initialization fail");
		}
		File temp = TempFiles.createTempDir(activity,
				this.file.getPath()).getDirectory();
		source = TempFiles.openDir(temp.getPath());
		switch (FormatDetector.detectFormat(null, this.file.getAbsolutePath())) {
		case PLAIN_TEXT:
		{
			// Plain text is decoded with the charset saved under "char_encoding", falling back to
			// GBK when none is stored.
			SharedPreferences sp = activity.getSharedPreferences("char_encoding_settings", 0);
			String charset = sp.getString("char_encoding", "GBK");
			this.reader = new PlainTextReader(charset);
			break;
		}
		case DOC:
			this.reader = new WordDocumentLoader();
			break;
		case DOCX:
			this.reader = new DocxReader();
			break;
		default:
			ErrorHandler.showMessageActivity(activity, "file format not recognized!");
			if (this.session != null) {
				this.session.setEditor((DocumentReader) null);
			}
			return bool;
		}
		
		this.session = new JournalStore(source, true);
		session.setEditor(reader);
		LayoutContext lc = session.getLayoutContext();
		view.loadModel(lc, session);
		// the reader reports whether the file needs a password
		bool = reader.openFile(file);
		
		return bool;
	}
	
	/**
	 * Exceptions thrown directly by startLoad are passed to the listener on the UI thread;
	 * failures the reader reports itself arrive through finishedWithError.
	 */
	private void startLoading() {
		try {
			// Loads document and layouts model
			reader.startLoad(source, session.getAccessor(), this);
		} catch (final Exception err) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					loadListener.onError("Error loading file.", err);
				}
			});
		}
	}

	@Override
	public void notifyLoad(final int progress) {
		if (loadListener != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The reader's progress value is multiplied by ten before it reaches the
					// listener, so 7 becomes 70.
					loadListener.onProgressChanged(progress * 10);
				}
			});
		}
	}

	@Override
	public void stopLoading() {
		stopped = true;
		stop();
	}
	
	/**
	 * Unlike release, this also detaches the document from the view and closes the session with
	 * argument 2, then drops it so that later calls skip the session steps.
	 */
	private void stop() {
		if (session != null) {
			DocumentReader reader = session.getEditor();
			if (reader != null) {
				reader.cancelLoad();
			}
		}
		view.document.setDocument(null, null);
		if (session != null) {
			try {
				session.close(2);
			} catch (IOException e) {
				// A close failure is only printed; the session reference is cleared regardless.
				e.printStackTrace();
			}
			session = null;
		}
	}
	
	@Override
	public DocumentStatistics getDocumentStatistics() {
		return view.getStatistics();
	}



	@Override
	public int getPrintPageCount() {
		return view.getPageCount();
	}
	
	@Override
	public float getPrintPageAspectRatio(int page) {
		// Pages are numbered from 1, so valid values run from 1 through getPrintPageCount().
		if (page < 1 || page > getPrintPageCount()) {
			throw new IndexOutOfBoundsException("wrong page number: " + page
					+ ", current page count: " + getPrintPageCount());
		}
		return view.getPageRatio(page);
	}

	@Override
	public void printPage(Canvas canvas, int page, int width, int height) {
		if (page < 1 || page > getPrintPageCount()) {
			throw new IndexOutOfBoundsException("wrong page number: " + page
					+ ", current page count: " + getPrintPageCount());
		}
		// Width and height must both be positive before the page is drawn.
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException("invalid page width/height: "
					+ width + "/" + height);
		}

		view.drawPage(canvas, page, width, height);
	}

	@Override
	public void goToTop() {
		view.copySelection();
	}

	@Override
	public void goToBottom() {
		view.clearSelection();
	}

	@Override
	public int getScrollX() {
		return view.computeHorizontalScrollOffset();
	}

	@Override
	public int getScrollY() {
		return view.computeVerticalScrollOffset();
	}

	@Override
	public int getMaxScrollX() {
		return view.computeHorizontalScrollRange();
	}

	@Override
	public int getMaxScrollY() {
		return view.computeVerticalScrollRange();
	}

	@Override
	public void scrollTo(int x, int y, boolean animated) {
		// The target is clamped to the range 0 to max on each axis; for example, x = -50 gives 0,
		// and x = 5000 with a max of 3000 gives 3000.
		int dx = Math.min(Math.max(x, 0), getMaxScrollX());
		int dy = Math.min(Math.max(y, 0), getMaxScrollY());
		if (animated) {
			int sx = getScrollX();
			int sy = getScrollY();
			int duration = 1 * 1000;
			// An animated scroll lasts 1000 ms and is given as an offset from the current
			// position; scrolling from 200 to 3000 passes a delta of 2800.
			view.startScroll(sx, sy, dx - sx, dy - sy, duration);
			view.postInvalidate();
		} else {
			view.scrollTo(dx, dy);
		}
	}

	@Override
	public boolean search(String expression, boolean caseSensitive) {
		// Case sensitivity is passed as mode 1 when sensitive and mode 2 otherwise.
		return view.findText(expression, caseSensitive ? 1 : 2, true);
	}

	@Override
	public boolean findNext() {
		return view.canGoBack();
	}

	@Override
	public boolean findPrev() {
		return view.canGoForward();
	}

	@Override
	public void finishSearch() {
		view.goForward();
	}

	@Override
	public List<String> listBookmarks() {
		// Returns null, not an empty list, when hasBookmark is false; otherwise it returns one
		// string per highlight span, read from that span's Style under key 400.
		List<String> bks = null;
		if (hasBookmark()) {
			bks = new ArrayList<String>();
			Iterable<IntervalMap.Span> spans = view.getHighlights();
			String fileName = "";
			for (IntervalMap.Span span : spans) {
				bks.add(((Style) span.getProps()).getString(400, fileName));
			}
			return bks;
		}
		return bks;
	}

	@Override
	public void goToBookmark(String name) {
		view.goToBookmark(name);
	}

	@Override
	public void setPinchZoomEnabled(boolean enabled) {
	}

	@Override
	public void zoomIn() {
		// Each step scales the zoom by a factor of 1.2, so 1.0 becomes 1.2; zoomOut divides by the
		// same factor, so one step of each restores the value, up to float rounding.
		float floatVr = view.getZoom() * 1.2f;
		view.setZoom(floatVr);
	}

	@Override
	public void zoomOut() {
		float floatV = view.getZoom() / 1.2f;
		view.setZoom(floatV);
	}

	@Override
	public void setHyperlinkListener(HyperlinkListener listener) {
		view.setHyperlinkListener(listener);
	}

	@Override
	public void setNoteListener(NoteListener listener) {
		view.setNoteListener(listener);
	}

	@Override
	public void setCommentListener(CommentListener listener) {
		view.setCommentListener(listener);
	}
	
	private boolean hasBookmark() {
		return view.hasSelection();
	}
}
