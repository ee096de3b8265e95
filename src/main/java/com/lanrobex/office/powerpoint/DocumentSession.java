/*
 * Runs one document open from start to finish. The constructor picks an Extractor for the file,
 * and startSession submits an extract task and a convert task to a two-thread pool. Extraction
 * fills the EntityStore while the convert task waits on the PPTContext lock; onExtractFinish sets
 * the finished bit and wakes it, and it then runs the converter over the same store. Progress is
 * kept as bit flags in state, guarded by lock. The final convert callback turns those flags into a
 * single ready or error report for the status listener. endSession cancels unfinished work, waits
 * for both tasks to end, and then deletes temp files.
 */
package com.lanrobex.office.powerpoint;

import android.util.Log;

import com.lanrobex.office.analytics.EventLogger;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.Extractor;
import com.lanrobex.office.powerpoint.cache.ExtractorRegistry;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.presentation.BackgroundTask;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 作为整个文档转化的入口
 * 
 */
public class DocumentSession implements BackgroundTask.Listener, Extractor.ExtractListener, EntityStore.EntityStoreListener {

	/*
	 * @see Extractor run
	 */
	private class ExtractTask implements Runnable {
		@Override
		public void run() {
			try {
				exporter.clear(); //清除缓存
				reader.run(context, exporter); //开启解析
			} catch (Throwable e) {
				// Throwables are only logged here; failures the extractor reports itself arrive
				// through onExtractError and set FLAG_EXTRACT_ERROR.
				Log.e("SlideViewer", "Ooo Extract", e);
			}
		}
	}

	
	/*
	 * Waits until extraction has finished, then runs the converter.
	 */
	private class ConvertTask implements Runnable {
		@Override
		public void run() {
			try {
				// The converter is created on the pool thread, so endSession may still find it
				// null and skip cancelling it.
				DocumentSession.this.converter = reader.createReader();
				converter.setListener(DocumentSession.this);
				state |= FLAG_CONVERT_RUNNING;
				Object edit;
				// The first check under lock skips the wait when extraction is already done. The
				// second check, inside the context lock, catches the bit if it was set between the
				// two checks, because onExtractFinish sets it before notifying under that same
				// lock. The loop re-tests after every wake-up.
				while(true) {
					synchronized(lock) {
						if ((DocumentSession.this.state & FLAG_EXTRACT_FINISHED) == FLAG_EXTRACT_FINISHED) {
							break;
						}
					}
					
					edit = context.getLock();
					synchronized(edit) {
						if ((DocumentSession.this.state & FLAG_EXTRACT_FINISHED) == FLAG_EXTRACT_FINISHED) {
							break;
						}
						try {
						context.getLock().wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				// On a cancelled or failed extraction the converter is cancelled first, but
				// run is still called afterwards, and reports the cancel.
				boolean normal = false;
				synchronized(lock) {
					normal = (state & FLAG_EXTRACT_CANCELLED) != FLAG_EXTRACT_CANCELLED &&
							(state & FLAG_EXTRACT_ERROR) != FLAG_EXTRACT_ERROR;
				}
				if (!normal) {
					converter.cancel();
				}
				converter.run(SynchronizedEditor.create(context), exporter);
			} catch (Throwable e) {
				Log.e("SlideViewer", "Ooo Convert", e);
			}
		}
	}

	/**
	 * Each flag is a distinct power of two, so they combine in state; for example, extract started
	 * and finished plus convert running gives 2|16|32 = 50. STATE_OPEN is the value before any
	 * task runs.
	 */
	private final EventLogger logger = EventLogger.getInstance();
	private static final int STATE_OPEN = 1;
	private static final int FLAG_EXTRACT_STARTED = 2;
	private static final int FLAG_EXTRACT_ERROR = 4;
	private static final int FLAG_EXTRACT_CANCELLED = 8;
	private static final int FLAG_EXTRACT_FINISHED = 16;
	private static final int FLAG_CONVERT_RUNNING = 32;
	private static final int FLAG_CONVERT_STARTED = 64;
	private static final int FLAG_CONVERT_ERROR = 128;
	private static final int FLAG_CONVERT_CANCELLED = 256;
	private static final int FLAG_CONVERT_FINISHED = 512;
	private static final int FLAG_ENDED = 1024;
	private PPTContext context;
	private Extractor reader;
	private ExecutorService executor;
	private BackgroundTask converter;
	private EntityStore exporter;
	private int state;
	/**
	 * Guards state; it is separate from the context lock, which is used only for the
	 * extract-finished wait and notify.
	 */
	private Object lock;
	/**
	 * Both exceptions are kept so that onConvertFinish can pass them to the status listener.
	 */
	private Exception extractException;
	private Exception convertException;
	/**
	 * Set by DocumentSessionBuilder after construction and may be null, so every callback checks
	 * it first.
	 */
	DocumentSessionStatusListener sessionListener;

	/**
	 * Throws IOException with message 103 when the registry has no extractor for the file; the
	 * session then listens to both the extractor and the store.
	 */
	DocumentSession(PPTContext context) throws IOException {
		this.context = context;
		this.reader = ExtractorRegistry.getInstance().createExtractor(context.getFile());
		if (this.reader == null) {
			throw new IOException(context.getMessageProvider().getMessage(103));
		}
		this.reader.setListener(this);
		this.exporter = new EntityStore(this.context);
		this.exporter.setListener(this);
		this.executor = Executors.newFixedThreadPool(2); //newFixedThreadPool(2) 创建一个定长线程池，可控制线程最大并发数，超出的线程会在队列中等待。
		this.lock = new Object();
		state = STATE_OPEN;
	}

	public void startSession() {
		synchronized(lock) {
			// Tasks are submitted only while state is exactly STATE_OPEN, that is, before any task
			// has set a flag and before endSession.
			if (state == STATE_OPEN) {
				// Paired with logger.endEvent in endSession.
				logger.startEvent("endSession");
				reportOpenEvent();
				executor.submit(new ExtractTask());
				executor.submit(new ConvertTask());
			}
		}
		
		// Fires even when the state check above submitted nothing.
		if(sessionListener != null) {
			sessionListener.onSessionStarted();
		}
	}

	private void reportOpenEvent() {
		PPTContext context = getPPTContext();
		// Built-in typefaces are loaded on the caller's thread before either task is submitted.
		context.getFontManager().loadAllBuildInTypeface();
		try {
			File file = this.context.getFile();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("action", "open");
			map.put("filesize", String.valueOf(file.length()));
			map.put("value", "1");
			String name = file.getName();
			// The name is lower-cased first, so "a.PPT" takes the first branch; "b.pptx" does not
			// end with "ppt" and takes the second.
			if (name.toLowerCase().endsWith("ppt")) {
				map.put("label", "Open .ppt File");
			} else if (name.toLowerCase().endsWith("pptx")) {
				map.put("label", "Open .pptx File");
			} else {
				map.put("label", "Open Unknow File : " + name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pauseSession() {
		throw new UnsupportedOperationException();
	}

	public void resumeSession() {
		throw new UnsupportedOperationException();
	}

	public void endSession() {
		synchronized(lock) {
			if ((state & FLAG_ENDED) == FLAG_ENDED) { //FLAG_ENDED=1024,判断结束标志
				return;
			}
			logger.endEvent();
			state |= FLAG_ENDED;
		}
		// shutdown blocks new submissions, while tasks already queued still run.
		this.executor.shutdown();
		synchronized(lock) {
			// Only unfinished stages are cancelled; for the converter, this applies only once
			// ConvertTask has created it.
			if ((state & FLAG_EXTRACT_FINISHED) != FLAG_EXTRACT_FINISHED && reader != null) {
				reader.cancel();
			}

			if ((state & FLAG_CONVERT_FINISHED) != FLAG_CONVERT_FINISHED && converter != null) {
				converter.cancel();
			}
		}
		// Polls every 100 ms until both tasks have returned, ignoring interrupts, so the caller
		// blocks until then.
		while(!this.executor.isTerminated()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		// Temp files are deleted only after the tasks stop. Once context is nulled, getPPTContext
		// returns null, and a repeat call returns early at FLAG_ENDED.
		this.context.getFileStorage().deleteTempFiles();
		this.context = null;
		
		if(sessionListener != null) {
			sessionListener.onSessionEnded();
		}
	}

	public PPTContext getPPTContext() {
		return context;
	}

	public void onReady() {}

	public void onClose() {}

	@Override
	public void onExtractStart() {
		synchronized(lock) { 
			state |= FLAG_EXTRACT_STARTED; 
		}
		Log.i("SlideViewer", "ExtractStart");
	}

	@Override
	public void onExtractCancel() {
		synchronized(lock) { 
			state |= FLAG_EXTRACT_CANCELLED; 
		}
		Log.i("SlideViewer", "ExtractCancel");
	}

	@Override
	public void onExtractError(Exception error) {
		synchronized(lock) { 
			state |= FLAG_EXTRACT_ERROR; 
		}
		this.extractException = error;
		Log.i("SlideViewer", "ExtractException");
		Log.e("SlideViewer", null, error);
	}

	@Override
	public void onExtractFinish() {
		synchronized(lock) {
			state |= FLAG_EXTRACT_FINISHED;
		}
		Log.i("SlideViewer", "ExtractFinish");
		// Notifying under the context lock wakes ConvertTask from its wait.
		synchronized(context.getLock()) {
			context.getLock().notifyAll(); //唤醒其他线程
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			this.logger.release();
			// Because of the FLAG_ENDED check, this is a no-op when the session was already ended.
			endSession();
		} finally {
			super.finalize();
		}
	}

	@Override
	public synchronized void onAdded(PartName part) {
		Log.i("SlideViewer", "Append : " + part);
	}

	@Override
	public void onRemoved(PartName part) {
		Log.i("SlideViewer", "Remove : " + part);
	}

	@Override
	public void onUpdated(PartName part) {
		Log.i("SlideViewer", "Modified : " + part);
	}

	@Override
	public void onConvertStart() {
		synchronized(lock) { 
			state |= FLAG_CONVERT_STARTED; 
		}
		Log.i("SlideViewer", "ConvertStart");
	}

	@Override
	public void onConvertCancel() {
		synchronized(lock) { 
			state |= FLAG_CONVERT_CANCELLED; 
		}
		Log.i("SlideViewer", "ConvertCancel");
	}

	@Override
	public void onConvertError(Exception error) {
		synchronized(lock) { 
			state |= FLAG_CONVERT_ERROR; 
		}
		this.convertException = error;
		Log.i("SlideViewer", "ConvertException");
		Log.e("SlideViewer", null, error);
	}

	@Override
	public void onConvertFinish() {
		synchronized(lock) {
			state |= FLAG_CONVERT_FINISHED;
		}
		Log.i("SlideViewer", "ConvertFinish");
		// The store is emptied once conversion has consumed it.
		exporter.clear();
		if(sessionListener != null) {
			synchronized(lock) {
				state |= FLAG_CONVERT_FINISHED;
				// Nothing is reported after endSession or a cancelled extraction. An extract error
				// takes precedence over a convert error: with both 4 and 128 set, extractException
				// is reported. Ready is sent only when no error bit is set and conversion was not
				// cancelled.
				boolean normal = (state & FLAG_ENDED) != FLAG_ENDED && 
						(state & FLAG_EXTRACT_CANCELLED) != FLAG_EXTRACT_CANCELLED;
				if (normal) {
					if ((state & FLAG_EXTRACT_ERROR) == FLAG_EXTRACT_ERROR) {
						sessionListener.onDocumentException(extractException);
					} else if ((state & FLAG_CONVERT_ERROR) == FLAG_CONVERT_ERROR) {
						sessionListener.onDocumentException(convertException);
					} else if ((state & FLAG_CONVERT_CANCELLED) != FLAG_CONVERT_CANCELLED) {
						sessionListener.onDocumentReady(); //调用回调函数
					}
				}
			}
		}
	}	
	
}
