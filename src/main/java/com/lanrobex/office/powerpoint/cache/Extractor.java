/*
 * Base class for format-specific extractors that fill an EntityStore from a document. Loading the
 * class registers PPT and PPS with PptExtractor, and PPTX and PPSX with PptxExtractor, in
 * ExtractorRegistry. run drives one extraction: onExtractStart, then the two- or three-argument
 * extract, then the error or cancel callbacks, then dispose and onExtractFinish. cancel only
 * raises a flag; the extraction code must poll checkCancelled, which throws CancelledException to
 * unwind.
 */
package com.lanrobex.office.powerpoint.cache;

import android.util.Log;

import com.lanrobex.office.DocumentType;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.PPTContext;

import java.io.IOException;

public abstract class Extractor {
	/**
	 * Volatile so that a cancel call from another thread is seen by checkCancelled on the
	 * extracting thread.
	 */
	private volatile boolean cancelled = false;

	protected ExtractListener listener;

	static {
		ExtractorRegistry.register(DocumentType.PPT.getExtension(),
				PptExtractor.class);
		ExtractorRegistry.register(DocumentType.PPS.getExtension(),
				PptExtractor.class);
		ExtractorRegistry.register(DocumentType.PPTX.getExtension(),
				PptxExtractor.class);
		ExtractorRegistry.register(DocumentType.PPSX.getExtension(),
				PptxExtractor.class);
	}

	protected Extractor() {
	}

	public abstract DocumentType getFormat();

	public boolean isValid() throws IOException {
		return false;
	}

	public void setListener(ExtractListener listener) {
		this.listener = listener;
	}

	protected abstract void extract(EntityStore entityStore,
			TempFileManager tempFiles) throws Exception;

	protected abstract void extract(EntityStore entityStore,
			TempFileManager tempFiles, String password) throws Exception;

	public abstract com.lanrobex.office.powerpoint.presentation.BackgroundTask createReader();

	public void run(PPTContext context, EntityStore entityStore) {
		this.run(context, entityStore, null);
	}

	/**
	 * The password, when given, is passed on to the three-argument extract.
	 */
	public void run(PPTContext context, EntityStore entityStore, String password) {
		try {
			if (this.listener != null) {
				this.listener.onExtractStart();
			}
			if (password != null) {
				this.extract(entityStore, context.getFileStorage(), password);
			} else {
				this.extract(entityStore, context.getFileStorage());
			}
		} catch (CancelledException ce) {
			if (this.cancelled) {
				if (this.listener != null) {
					this.listener.onExtractCancel();
				}
			} else {
				if (this.listener != null) {
					try {
						this.listener.onExtractError(new IllegalStateException(ce));
					} catch (Exception e) {
						// If the listener throws while handling the error, the original exception
						// is logged instead.
						Log.e("Lanrobex", null, ce);
					}
				}
			}
		} catch (Exception e) {
			if (this.listener != null) {
				try {
					this.listener.onExtractError(e);
				} catch (Exception fe) {
					Log.e("Lanrobex", null, e);
				}
			}
		} finally {
			// Runs after success, error and cancel alike. A cancelled run gives onExtractStart,
			// onExtractCancel, dispose, then onExtractFinish.
			try {
				this.dispose();
			} catch (Exception e) {
				Log.e("Lanrobex", "Extract dispose", e);
			}
			if (this.listener != null) {
				try {
					this.listener.onExtractFinish();
				} catch (Exception e) {
					Log.e("Lanrobex", "Extract finish but some problems..", e);
				}
			}
		}
	}

	public void cancel() {
		this.cancelled = true;
	}

	public void checkCancelled() throws CancelledException {
		if (this.cancelled) {
			throw new CancelledException();
		}
	}

	protected void dispose() {
	}

	public interface ExtractListener {
		public void onExtractCancel();

		public void onExtractFinish();

		public void onExtractError(Exception e);

		public void onExtractStart();
	}
}
