/*
 * Supplies the common lifecycle of document readers. A source is attached once through openFile or
 * openStream, which store the subclass's openDocument result as the encrypted flag, or through the
 * prepare methods; startLoad then runs loadDocument on a new thread. The background run reports
 * success, cancellation or an error to the LoadCallback and finally calls release, which drops the
 * context and listener. Cancellation is a flag read and written under the object's lock, and the
 * password is a static value shared by every reader.
 */
package com.lanrobex.sdk.word.demo.office.word.loader2;

import com.lanrobex.sdk.word.demo.io.TempFilesManager;
import com.lanrobex.sdk.word.demo.io.TempFilesManagerException;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadCallback;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadContext;
import com.lanrobex.sdk.word.demo.office.xml.OperationCancelledException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.xml.sax.SAXException;

public abstract class BaseDocumentReader implements DocumentReader,
		Serializable, Runnable {

	private static final long serialVersionUID = 3646484490267571133L;

	/** Password shared by all readers. */
	static String sharedPassword = "";

	protected byte[] rawData;

	protected String sourceName;

	/**
	 * Transient fields are not serialized, so a deserialized reader keeps rawData, sourceName and
	 * the flags but has no source, context or listener.
	 */
	protected transient File file;
	protected transient LoadContext context;
	protected transient LoadCallback listener;
	protected transient TempFilesManager resourceLocator;
	protected transient InputStream stream;

	protected transient String cachedName;

	protected boolean dirty;

	/**
	 * True if document is known to have security encryption.
	 */
	protected boolean encrypted;

	private transient boolean cancelled;

	private transient int percent;

	/** Clears the shared password. */
	public static void clearSharedPassword() {
		sharedPassword = "";
	}

	/** Returns the shared password. */
	public static String getSharedPassword() {
		return sharedPassword;
	}

	/** Call to indicate loading should be interrupted. */
	@Override
	public void cancelLoad() {
		// onCancelled runs while the lock is held, so isCancelled callers on other threads wait
		// until it returns; an IOException from it is only printed.
		synchronized (this) {
			this.cancelled = true;
			try {
				onCancelled();
			} catch (IOException exc) {
				exc.printStackTrace();
			}
		}
	}

	@Override
	public final boolean openFile(File file) throws Exception {
		// A reader takes one file; a second call, or a null file, fails with AssertionError.
		if (this.file != null || file == null)
			throw new AssertionError();
		this.file = file;
		encrypted = openDocument();
		return encrypted;
	}

	@Override
	public final boolean openStream(InputStream stream) throws Exception {
		if (this.stream != null)
			throw new AssertionError();
		this.stream = stream;
		encrypted = openDocument();
		return encrypted;
	}

	public void release() throws Exception {
		context = null;
		listener = null;
	}

	// -----------------------------------------------------------------------
	// Protected methods

	protected abstract boolean openDocument() throws Exception;

	protected abstract void loadDocument() throws Exception;

	protected void onCancelled() throws IOException {
	};

	/** Starts loading the document on a new thread. */
	@Override
	public void startLoad(TempFilesManager resourceLocator,
			LoadContext context, LoadCallback listener) {
		// Needs a file or stream and no earlier context; release clears context, so once a load
		// finishes this check no longer blocks another startLoad.
		if (file == null && stream == null || this.context != null)
			throw new AssertionError();
		if (context == null || listener == null)
			throw new AssertionError();
		this.context = context;
		this.listener = listener;
		this.resourceLocator = resourceLocator;
		// loadDocument and the callbacks then run on the new thread, not on the caller's.
		new Thread(this).start();
	}

	@Override
	public void prepareFile(File file, TempFilesManager resourceLocator,
			LoadCallback listener) throws Exception {
		// Only records the file; openDocument is not called here, so encrypted keeps its previous
		// value.
		if (this.file != null)
			throw new AssertionError();
		if (file == null || listener == null)
			throw new AssertionError();
		this.file = file;
		this.resourceLocator = resourceLocator;
		this.listener = listener;
	}

	public boolean isCancelled() {
		synchronized (this) {
			return cancelled;
		}
	}

	public void onStart() {
	};

	/**
	 * Progress is stored even without a listener, so getPercent still reflects it.
	 */
	public void reportProgress(int percent) {
		this.percent = percent;
		if (listener != null)
			listener.notifyLoad(percent);
	}

	/** Returns the progress last reported. */
	@Override
	public int getPercent() {
		return percent;
	}

	public void onFinish() {
	};

	@Override
	public void run() {
		try {
			loadDocument();
			if (listener != null)
				listener.finished();
		} catch (Throwable exc) {
			Throwable actual = exc;
			if (listener != null) {
				// Detect whether load was explicitly canceled
				while (actual instanceof SAXException && actual.getCause() != null)
					actual = actual.getCause();
				while (actual instanceof RuntimeException
						&& actual.getCause() != null)
					actual = actual.getCause();

				// These three types count as cancellation; anything else, including
				// InvalidDocumentException, goes to finishedWithError.
				if (actual instanceof OperationCancelledException
						|| actual instanceof DocumentCancelledException
						|| actual instanceof TempFilesManagerException) {
					listener.canceled();
				} else {
					listener.finishedWithError(actual);
				}
			}
			actual.printStackTrace();
		}
		try {
			// Runs after both success and failure, dropping the context and listener.
			release();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/** Sets the shared password. */
	public void setSharedPassword(String password) {
		if (sharedPassword != password) {
			sharedPassword = password;
		}
	}

	@Override
	public void prepareFileWithCallback(File file, LoadCallback listener)
			throws Exception {
		if (file == null || listener == null)
			throw new AssertionError();
		this.file = file;
		this.listener = listener;
		// Here encrypted comes from whether the callback supplies a password, not from reading the
		// file, and an existing file is replaced without the check that prepareFile makes.
		encrypted = listener.providePassword() != null;
	}

}
