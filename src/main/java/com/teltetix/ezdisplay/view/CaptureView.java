/*
 * Turns its children into a frame stream. While capturing, each draw renders the children into an
 * offscreen ARGB bitmap, copies that bitmap onto the screen canvas, and hands the same bitmap to
 * an optional CaptureDelegate and to a pooled Device sender that encodes it as JPEG at quality 90.
 * Bitmaps move through freeBuffers: obtainBuffer takes one out, the draw puts it back, and the
 * sender (given this view as its BufferProvider) can claim a buffer and later return it.
 * startCapture does nothing until setServerAddr or setCaptureDelegate has given it a source.
 * stopCapture keeps the sender and buffers; stopAndReleaseSender and destroy release them.
 */
package com.teltetix.ezdisplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.teltetix.androidkit.ezcast.helper.ImageSender;
import com.teltetix.pool.Device;
import com.teltetix.pool.ObjectPool;
import com.teltetix.util.Logger;

import java.util.HashSet;
import java.util.Iterator;

public class CaptureView extends FrameLayout implements ImageSender.BufferProvider {
	
	/**
	 * Counts as a frame source for hasSource and dispatchDraw, so capture can run with no server
	 * address.
	 */
	private CaptureDelegate captureDelegate;
	
	public CaptureView(Context context) {
		super(context);
	}

	public CaptureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CaptureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Taken from ObjectPool and handed back in releaseSender, which skips the release while
	 * senderPending is true.
	 */
	private Device sender;
	private String serverAddr;
	private int serverPort;
	private String serverVersion;
	private boolean capturing;
	private int updateIntervalMs;
	private Bitmap lastFrame;
	private boolean senderPending;
	/**
	 * Every access is synchronized on this set, because the sender takes and returns buffers
	 * through claimBuffer and returnBuffer; bufferCount counts the bitmaps obtainBuffer has
	 * allocated and is capped at two.
	 */
	private HashSet<Bitmap> freeBuffers = new HashSet<Bitmap>(2);
	private int bufferCount;

	/**
	 * The values are always stored, but a new sender is acquired only while capturing and when the
	 * address or port differs from the current sender's; a version change alone does not
	 * reconnect. When not capturing, the next ensureSender uses the stored values.
	 */
	public void setServerAddr(String serverVersion, String serverAddr, int serverPort) {
		this.serverAddr = serverAddr;
		this.serverPort = serverPort;
		this.serverVersion = serverVersion;
		if (capturing && (sender == null || !serverAddr.equals(sender.getAddress()) || serverPort != sender.getPort())) {
			connectSender();
		}
	}
	
	/**
	 * The old sender goes back to the pool before a new one is acquired; with a null address the
	 * view is left with no sender.
	 */
	private void connectSender() {
		releaseSender();
		if (serverAddr != null) {
			sender = ObjectPool.acquire(serverVersion, serverAddr, serverPort);
			sender.setBufferProvider(this);
			senderPending = false;
		}
	}
	
	private void ensureSender() {
		if (sender == null) {
			connectSender();
		}
	}
	
	public void startCapture() {
		startCaptureWithInterval(0);
	}
	
	/**
	 * Does nothing without a source. Switching to a software layer and turning drawing cache off
	 * happen only on the first start, not on each call. invalidate is used on the main thread and
	 * postInvalidate elsewhere. Calling again with 500 while running at 0 stores 500 and posts the
	 * periodic redraw; calling again with the same interval does not reschedule. An interval of 0
	 * means frames come only from ordinary invalidation.
	 */
	public void startCaptureWithInterval(int intervalMs) {
		if (hasSource()) {
			if (!capturing) {
				capturing = true;
				ensureSender();
				if (Looper.myLooper() == Looper.getMainLooper()) {
					invalidate();
				} else {
					postInvalidate();
				}
				setLayerType(LAYER_TYPE_SOFTWARE, null);
				setWillNotCacheDrawing(true);
			}
			if (updateIntervalMs != intervalMs) {
				updateIntervalMs = intervalMs;
				scheduleUpdate();
			}
		}
	}
	
	private boolean hasSource() {
		return serverAddr != null || sender != null || captureDelegate != null;
	}

	/**
	 * The sender and buffers are kept, so a later start reuses them.
	 */
	public void stopCapture() {
		if (capturing) {
			capturing = false;
			cancelUpdate();
			setLayerType(LAYER_TYPE_NONE, null);
			setWillNotCacheDrawing(false);
		}
	}
	
	public void stopAndReleaseSender() {
		if (capturing) {
			capturing = false;
			releaseSender();
			releaseBuffers();
			cancelUpdate();
			setLayerType(LAYER_TYPE_NONE, null);
			setWillNotCacheDrawing(false);
		}
	}
	
	/**
	 * While capturing this returns the last captured frame, which is still in the free set and may
	 * be redrawn by the next frame. Otherwise the cache is enabled for one build, and the bitmap
	 * is copied before the caller's enabled flag is restored, so the caller keeps a bitmap that
	 * does not depend on the view's cache.
	 */
	@Override
	public Bitmap getDrawingCache(boolean autoScale) {
		if (capturing) {
			return lastFrame;
		} else {
			boolean drawingCacheEnabled = isDrawingCacheEnabled();
			setDrawingCacheEnabled(true);
			Bitmap bitmap = super.getDrawingCache(autoScale);
			if (bitmap != null) {
				bitmap = Bitmap.createBitmap(bitmap);
			}
			setDrawingCacheEnabled(drawingCacheEnabled);
			return bitmap;
		}
	}

	// Reuses a free buffer of the view's size, otherwise allocates a new one (at most two in total).
	private final Bitmap obtainBuffer() {
		Bitmap captureBuffer = null;
		synchronized (freeBuffers) {
			if (!freeBuffers.isEmpty()) {
				captureBuffer = freeBuffers.iterator().next();
				freeBuffers.remove(captureBuffer);
			}
		}
		// A buffer is replaced when it is recycled or no longer matches the view size. For
		// example, after a resize from 800x600 to 600x800, the old buffer is recycled, the count
		// drops by one, and a new one is allocated.
		if (captureBuffer == null || captureBuffer.isRecycled() || captureBuffer.getWidth()!=getWidth() || captureBuffer.getHeight()!=getHeight()) {
			if (captureBuffer != null && !captureBuffer.isRecycled()) {
				captureBuffer.recycle();
				bufferCount--;
			}
			// With two buffers already allocated, or when allocation runs out of memory, this
			// returns null and the callers fall back to the normal draw path.
			if (bufferCount < 2) {
				try {
					captureBuffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
					bufferCount++;
					Logger.verbose("CaptureView", "buffercount"+bufferCount);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			} else {
				Logger.error("CaptureView", "buffercount exceed max buffer count allowed:2");
			}
		}
		if (captureBuffer != null) {
			// Clearing to the background colour keeps an earlier frame from showing through where
			// the children draw nothing.
			captureBuffer.eraseColor(getDrawingCacheBackgroundColor());
		}
		return captureBuffer;
	}
	
	/**
	 * Every bitmap in the free set is recycled. A buffer the sender holds at that moment is not in
	 * the set and is left alone. The count resets so the next obtainBuffer allocates afresh.
	 */
	private void releaseBuffers() {
		synchronized (freeBuffers) {
			if (lastFrame != null) {
				if (!lastFrame.isRecycled() && freeBuffers.contains(lastFrame)) {
					lastFrame.recycle();
				}
				lastFrame = null;
			}
			for (Iterator<Bitmap> i = freeBuffers.iterator(); i.hasNext();) {
				Bitmap b = i.next();
				b.recycle();
			}
			freeBuffers.clear();
		}
		bufferCount = 0;
	}
	
	public void destroy() {
		releaseSender();
		releaseBuffers();
		destroyDrawingCache();
	}

	private void releaseSender() {
		if (sender != null && !senderPending) {
			ObjectPool.release(sender);
			sender = null;
		}
	}

	/**
	 * The buffer goes back into the free set before the delegate and sender get it, so the sender
	 * must claimBuffer to keep it from being reused. scheduleUpdate runs after every captured
	 * frame, so the periodic interval counts from the last draw.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (capturing && (sender != null || captureDelegate != null)) {
			Bitmap captureBuffer = obtainBuffer();
			if (captureBuffer != null) {
				super.dispatchDraw(new Canvas(captureBuffer));
				
				canvas.drawBitmap(captureBuffer, 0, 0, null);
				synchronized (freeBuffers) {
					freeBuffers.add(captureBuffer);
				}
				if (captureDelegate != null) {
					captureDelegate.onFrameCaptured(captureBuffer);
				}
				if (sender != null) {
					sender.sendImage(captureBuffer, CompressFormat.JPEG, 90);
				}
				lastFrame = captureBuffer;
			} else {
				super.dispatchDraw(canvas);
			}
			Logger.verbose( "CaptureView", "dispatchDraw");
			scheduleUpdate();
		} else {
			super.dispatchDraw(canvas);
		}
	}

	@Override
	public boolean claimBuffer(Bitmap buffer) {
		synchronized (freeBuffers) {
			if (freeBuffers.contains(buffer)) {
				freeBuffers.remove(buffer);
				return true;
			}
		}
		return false;
	}

	@Override
	public void returnBuffer(Bitmap buffer) {
		synchronized (freeBuffers) {
			freeBuffers.add(buffer);
		}
	}
	
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		return super.drawChild(canvas, child, drawingTime);
	}

	/**
	 * Captures the same way dispatchDraw does, but without drawing onto a screen canvas.
	 */
	@Override
	public void buildDrawingCache(boolean autoScale) {
		if (capturing && (sender != null || captureDelegate != null)) {
			Bitmap captureBuffer = obtainBuffer();
			if (captureBuffer != null) {
				super.dispatchDraw(new Canvas(captureBuffer));
				
				synchronized (freeBuffers) {
					freeBuffers.add(captureBuffer);
				}
				if (captureDelegate != null) {
					captureDelegate.onFrameCaptured(captureBuffer);
				}
				if (sender != null) {
					sender.sendImage(captureBuffer, CompressFormat.JPEG, 90);
				}
				lastFrame = captureBuffer;
			} else {
				super.buildDrawingCache(autoScale);
			}
			Logger.verbose( "CaptureView", "buildDrawingCache");
			scheduleUpdate();
		} else {
			super.buildDrawingCache(autoScale);
		}
	}

	/**
	 * A single instance is used so removeCallbacks in cancelUpdate can find and cancel the pending
	 * post.
	 */
	private PeriodicalUpdateTask periodicalUpdate = new PeriodicalUpdateTask();
	private class PeriodicalUpdateTask implements Runnable {

		@Override
		public void run() {
			Logger.verbose("CaptureView", "PeriodicalUpdate invalidate");
			invalidate();
			scheduleUpdate();
		}
		
	}

	private void scheduleUpdate() {
		// Cancelling first leaves at most one periodic redraw pending.
		cancelUpdate();
		if (capturing && updateIntervalMs > 0) {
			Logger.verbose("CaptureView", ": schedule PeriodicalUpdate");
			postDelayed(periodicalUpdate, updateIntervalMs);
		}
	}

	private void cancelUpdate() {
		// getHandler is null while the view is detached, and then nothing is removed.
		if (getHandler() != null) {
			Logger.verbose("CaptureView",": cancelLastPeriodicalUpdate");
			getHandler().removeCallbacks(periodicalUpdate);
		}
	}
	
	public void setCaptureDelegate(CaptureDelegate captureDelegate) {
		this.captureDelegate = captureDelegate;
	}
	
	/**
	 * The bitmap passed in is a pooled buffer that later frames may redraw.
	 */
	public interface CaptureDelegate {
		public void onFrameCaptured(Bitmap capturedBuffer);
	}
}
