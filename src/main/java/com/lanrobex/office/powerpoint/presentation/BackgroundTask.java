/*
 * Runs a cancellable job against an editor and an entity store, and reports to an optional
 * listener. run calls onConvertStart, checks for cancellation, then calls execute. Every exit path
 * then disposes the task and ends with onConvertFinish. Subclasses call checkCancelled at chosen
 * points, so that cancel, which sets a volatile flag visible across threads, stops the work by
 * throwing.
 */
package com.lanrobex.office.powerpoint.presentation;

import android.util.Log;

import com.lanrobex.office.powerpoint.SynchronizedEditor;
import com.lanrobex.office.powerpoint.cache.EntityStore;

public abstract class BackgroundTask  {

	public interface Listener{
		void onConvertStart();
		void onConvertFinish();
		void onConvertCancel();
		void onConvertError(Exception error);
	}

	protected SynchronizedEditor presentation;
	protected EntityStore progress;
	
	protected Listener listener;
	private volatile boolean cancelled = false;
	
	public void setListener(Listener listener){
		this.listener = listener;
	}
	
	public void cancel(){
		this.cancelled = true;
	}
	
	protected void dispose() {
		
	}
	
	public abstract void execute( SynchronizedEditor presentation, EntityStore progress) throws Exception;
	
	public void checkCancelled() throws CancelledException {
		if (cancelled){
			throw new CancelledException();
		}
	}
	
	public void run( SynchronizedEditor presentation, EntityStore progress) {

		try {
			if (listener != null){
				listener.onConvertStart();
			}
			checkCancelled();
			execute(presentation, progress);
		} catch(CancelledException e){
			// A CancelledException thrown when cancel was never called is reported as an error,
			// not as a cancellation.
			if (cancelled){
				if (listener != null){
					listener.onConvertCancel();
				}
			}else{
				if (listener != null){
					try {
						listener.onConvertError(new IllegalStateException(e));
					} catch (Exception ee) {
						// Failures thrown by the listener itself are logged, not propagated.
						Log.e("Lanrobex", null, e);						
					}
				}
			}
		}catch (Exception e) {
			if (listener != null){
				try {
					listener.onConvertError(e);
				} catch (Exception ee) {
					Log.e("Lanrobex", null, e);						
				}
			}
		}catch (Error e) {
			// Errors are wrapped in a RuntimeException for the listener, then printed and not
			// rethrown.
			if (listener != null){
				try {
					listener.onConvertError(new RuntimeException(e));
				} catch (Exception ee) {
					Log.e("Lanrobex", null, e);						
				}
			}
			e.printStackTrace();
		}finally{
			// dispose runs before onConvertFinish, and any failure it throws is only logged.
			try {
				dispose();
			} catch (Exception e) {
				Log.e("Lanrobex", "Convert dispose", e);
			}
			if (listener != null){
				try {
					listener.onConvertFinish();
				} catch (Exception e) {
					Log.e("Lanrobex", "Extract finish but some problems..", e);
				}
			}
		}
	}
}
