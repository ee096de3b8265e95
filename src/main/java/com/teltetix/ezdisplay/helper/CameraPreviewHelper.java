/*
 * Ties a camera's preview to a surface's lifetime. The constructor registers as the holder's
 * callback, so the preview starts when the surface is created and is stopped and restarted when it
 * changes size. release() stops the preview and unregisters, but the Camera itself is left to the
 * caller.
 */
package com.teltetix.ezdisplay.helper;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.teltetix.util.Logger;

import java.io.IOException;

public class CameraPreviewHelper implements SurfaceHolder.Callback {
	private Camera camera;
	private SurfaceHolder holder;
	private Camera.PreviewCallback previewCallback;

	public CameraPreviewHelper(Camera camera, SurfaceHolder holder,
			Camera.PreviewCallback cb) {
		super();
		this.camera = camera;
		this.holder = holder;
		this.previewCallback = cb;
		holder.addCallback(this);
	}

	public void stopPreview() {
		camera.stopPreview();
	}

	public void release() {
		stopPreview();
		holder.removeCallback(this);
		holder = null;
		previewCallback = null;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		Logger.verbose("CameraPreviewHelper", "surfaceChanged width:" + w + " height:"
				+ h);
		// No restart is tried until the holder has a surface to draw on.
		if (this.holder.getSurface() == null) {
			return;
		}
		try {
			// Stopping can throw when no preview is running, for example on the first size change,
			// so the error is ignored before restarting.
			camera.stopPreview();
		} catch (Exception e) {
			// ignored
		}

		startPreview();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		startPreview();
		Logger.verbose("CameraPreviewHelper", "surfaceCreated");
	}

	/**
	 * Attaches the display and the frame callback again on every start, because both may have
	 * changed since the last stop. An IOException is only logged.
	 */
	public void startPreview() {
		try {
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(previewCallback);
			camera.startPreview();
		} catch (IOException e) {
			Logger.verbose("CameraPreviewHelper", ("Error setting camera preview: " + e
					.getMessage()));
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.verbose("CameraPreviewHelper", "surfaceDestroyed");
	}
}
