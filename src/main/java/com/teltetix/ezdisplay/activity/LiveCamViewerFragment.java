/*
 * Runs a camera preview, turns each accepted NV21 preview frame into an upright image, and streams
 * it through AppManager's player on a worker thread. It can also swap the live preview for a
 * frozen last frame with a capture view and sketch annotation. onCreate builds one CameraHolder
 * per facing. onResume then either starts a camera session or shows the frozen frame, depending on
 * previewRunning. Each frame passes through onPreviewFrame, the in-place mirror for front cameras,
 * rotateFrame and a yuvThread, and then adjustPreviewFps. previewSize and the frame buffers are
 * shared between the camera callback and that thread under the fragment's monitor and yuvLock.
 * DisplayListener callbacks pause, resume or end streaming.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MenuItem.OnActionExpandListener;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SubMenu;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.DisplayApi;
import com.teltetix.androidkit.ezcast.DisplayApi.DisplayListener;
import com.teltetix.androidkit.ezcast.DisplayApi.Role;
import com.teltetix.ezdisplay.helper.CameraPreviewHelper;
import com.teltetix.ezdisplay.view.CaptureView;
import com.teltetix.ezdisplay.view.PreviewFrameLayout;
import com.teltetix.ezdisplay.view.SketchView;
import com.teltetix.iezvu.AppManager;
import com.teltetix.util.ElapsedTimer;
import com.teltetix.util.MediaUtil;
import com.android.camera.FocusManager;
import com.android.camera.ui.FaceView;
import com.android.camera.ui.RotateLayout;
import com.delta.qumicast.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The fragment registers itself as the camera's autofocus callback, the surface touch listener,
 * the player's display listener and the FocusManager's listener, so all of these callbacks read
 * the same fields.
 */
public class LiveCamViewerFragment extends Fragment implements AutoFocusCallback, PreviewCallback, OnTouchListener, DisplayListener, FocusManager.Listener {

	/**
	 * Set in onResume when the arguments carry a device_info parcelable; frames are streamed only
	 * while this is true.
	 */
	private boolean hasDeviceInfo;
	private PreviewFrameLayout previewFrame;
	private SurfaceView surfaceView;
	private SketchView sketchView;
	private CaptureView captureView;
	/**
	 * Restored from the bundle in onCreateView and read by addSketchMenu, so a sketch that was
	 * open before recreation is expanded again.
	 */
	private boolean sketchShown = false;
	private MenuItem sketchMenuItem;
	/**
	 * Gates onPreviewFrame. It is set by startPreviewSession and cleared by stopPreviewSession or
	 * markPreviewStopped, so frames can be dropped while the camera keeps running.
	 */
	private boolean previewActive;
	/**
	 * True while the frozen frame and capture view are shown and the camera session is stopped.
	 * False while the live camera session runs and previewFrame is visible.
	 */
	private boolean previewRunning;
	private boolean autoFocusAvailable;
	/**
	 * The holder in use. It is chosen in setupCameras and swapped by switchCameraFacing, and may
	 * be null when the device reports no cameras.
	 */
	private CameraHolder cameraHolder;
	/**
	 * Keyed by CameraInfo facing, holding only the first camera id seen for each facing, so its
	 * size is the number of distinct facings.
	 */
	private SparseArray<CameraHolder> cameraHolders = new SparseArray<LiveCamViewerFragment.CameraHolder>();
	private ImageViewTouch imageView;
	/**
	 * -1 is passed to setRequestedOrientation when nothing was saved.
	 */
	private int preferredOrientation = -1;
	private CameraPreviewHelper previewHelper;
	protected View accessoryView;
	private int preferredFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
	private OrientationEventListener orientationListener;
    private static final String TAG = "LiveCamViewerFragment";
    private static final String BUNDLE_KEY_PREFERRED_FACING = "BUNDLE_KEY_PREFERRED_FACING";
    private static final String BUNDLE_KEY_PREFERRED_ORIENTATION = "BUNDLE_KEY_PREFERRED_ORIENTATION";
    private static final String BUNDLE_KEY_PREVIEW_STATE = "BUNDLE_KEY_PREVIEW_STATE";
	private static final String BUNDLE_KEY_LAST_FRAME_IMAGE = "BUNDLE_KEY_LAST_FRAME_IMAGE";
	private static final String BUNDLE_KEY_SKETCH_STATUS = "BUNDLE_KEY_SKETCH_STATUS";
	private static final String PREFERENCE_NODE_NAME = "LiveCamViewerFragmentPreferences";
	private static final String PREFERENCE_KEY_QUALITY = "quality";
	private static final int QUALITY_LOW = 0;
	private static final int QUALITY_HIGH = 1;
    private static final int MENU_ITEM_AUTOFOCUS = 431; 
    private static final int MENU_ITEM_QUALITY_LOW = 432; 
    private static final int MENU_ITEM_QUALITY_HIGH = 433; 
    private static final int MENU_ITEM_SWITCH_CAMERA_FACING = 430;
	/**
	 * Degrees last handed to setDisplayOrientation. rotateFrame uses it to pick the rotation
	 * applied to streamed frames.
	 */
	private int displayOrientation;
	/**
	 * The frame bytes the worker thread encodes. They are either the rotated copy in
	 * lastFrameBuffer or, when that buffer could not be allocated, the camera's own data array.
	 */
	private byte[] lastPreviewData;
	/**
	 * Written under the fragment monitor in applyPreviewSize and read under the same monitor in
	 * onPreviewFrame, so a size change cannot interleave with a frame's length check.
	 */
	private Size previewSize;
	private ElapsedTimer flipTimer = new ElapsedTimer();
	private ElapsedTimer rotateTimer = new ElapsedTimer();
	private ElapsedTimer fpsTimer = new ElapsedTimer();
	private int previewFormat;
	/**
	 * Reused copy target for rotation, sized to one NV21 frame. It stays null after an
	 * OutOfMemoryError, which switches onPreviewFrame to streaming the original array.
	 */
	private ByteBuffer lastFrameBuffer;
	/**
	 * Supported preview fps ranges as reported by the camera, with values scaled by 1000.
	 * fpsRangeIndex selects the range currently applied.
	 */
	private List<int[]> fpsRanges;
	private int fpsRangeIndex;
	private boolean focusAreasSupported;
	private boolean meteringAreasSupported;
	private FocusManager focusManager;
	private String focusMode;
	private RotateLayout focusIndicatorLayout;
	private FaceView faceView;
	/**
	 * Held by the camera callback while it fills lastPreviewData, then by the worker while it
	 * encodes. A frame arriving while the worker still holds it fails tryLock and is skipped.
	 */
	private ReentrantLock yuvLock = new ReentrantLock();
	/**
	 * Width and height of lastPreviewData after rotation. For 90 and 270 degrees they are the
	 * preview size swapped.
	 */
	private Size lastFrameSize;
	private SketchListener sketchListener;
	private SketchActionProvider sketchActionProvider;

	/**
	 * Lets a host veto the sketch menu (canShowSketch) and learn when the sketch view appears or
	 * goes away.
	 */
	public interface SketchListener {
		public boolean canShowSketch();
		public void onSketchShown(SketchView sketchView);
		public void onSketchHidden();
	}
	
	public void setSketchListener(SketchListener sketchListener) {
		this.sketchListener = sketchListener;
	}
	
	/**
	 * Pairs a camera id with its facing and sensor orientation, and owns the open Camera for that
	 * id.
	 */
	private class CameraHolder {
		public final int cameraId;
		public final int facing;
		public Camera camera;
		public final int orientation;
		
		public CameraHolder(int cameraId, int facing, int orientation) {
			this.cameraId = cameraId;
			this.facing = facing;
			this.orientation = orientation;
		}
		
		/**
		 * Reuses an already open Camera, so calling this twice does not open the id twice.
		 * Camera.open throws a RuntimeException when the camera is busy, which startCameraPreview
		 * catches.
		 */
		public Camera openCamera() {
			if (camera != null) {
				return camera;
			}
			camera = Camera.open(cameraId);
			return camera;
		}
		
		/**
		 * Stops the preview and clears the callback before release so no frame callback reaches
		 * the fragment after the camera is gone. Calling it again with no camera open does
		 * nothing.
		 */
		public void releaseCamera() {
			if (camera != null) {
				camera.stopPreview();
				camera.setPreviewCallback(null);
				camera.release();
				camera = null;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		log(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		
		String[] defaultFocusModes = getResources().getStringArray(R.array.pref_camera_focusmode_default_array);
		focusManager = new FocusManager(defaultFocusModes);
		
		setHasOptionsMenu(true);

		if (savedInstanceState != null) {
			preferredFacing = savedInstanceState.getInt(BUNDLE_KEY_PREFERRED_FACING, Camera.CameraInfo.CAMERA_FACING_BACK);
	        preferredOrientation = savedInstanceState.getInt(BUNDLE_KEY_PREFERRED_ORIENTATION, -1);
			// Restores the orientation lock that was saved in onSaveInstanceState.
			getActivity().setRequestedOrientation(preferredOrientation); 
		}
		
		// Cameras are enumerated before any view exists; the camera itself is opened later, when a
		// preview session starts.
		setupCameras();
		setupOrientationListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		log(TAG, "onCreateView");
		
		// Reset here and then overwritten from the bundle, so a fresh view starts in live-camera
		// mode.
		previewRunning = false;

		View view = inflater.inflate(R.layout.live_cam_viewer, container, false);
		surfaceView = (SurfaceView)view.findViewById(R.id.preview_view);
		previewFrame = (PreviewFrameLayout) view.findViewById(R.id.preview_frame);
		imageView = (ImageViewTouch) view.findViewById(R.id.imageView);
		captureView = (CaptureView)view.findViewById(R.id.capture_view);
		// Hands the capture view to the shared player before the saved state is applied.
		AppManager.getInstance().getPlayer().startCapture(captureView);
		sketchView = (SketchView) view.findViewById(R.id.sketchView);
		
		if (savedInstanceState != null) {
			// The frozen frame saved by onSaveInstanceState is put back so the capture mode shows
			// the same image after recreation.
			Bitmap bitmap = (Bitmap)savedInstanceState.getParcelable(BUNDLE_KEY_LAST_FRAME_IMAGE);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
			
			previewRunning = savedInstanceState.getBoolean(BUNDLE_KEY_PREVIEW_STATE, false);
			sketchShown = savedInstanceState.getBoolean(BUNDLE_KEY_SKETCH_STATUS, false);
		}
		
		focusIndicatorLayout = (RotateLayout)view.findViewById(R.id.focus_indicator_rotate_layout);
		faceView = (FaceView) view.findViewById(R.id.face_view);
				
		return view;
	}
	
	/**
	 * Every sensor orientation change recomputes the camera's display orientation.
	 * updateDisplayOrientation returns early when no camera is open.
	 */
	private void setupOrientationListener() {
		orientationListener = new OrientationEventListener(getActivity()) {
			
			@Override
			public void onOrientationChanged(int orientation) {
				updateDisplayOrientation();
			}
		};
		orientationListener.enable();
	}

	/**
	 * Width over height, for example 960x540 gives about 1.778, used to size previewFrame.
	 */
	private double aspectRatio(CameraHolder camera, int width, int height) {
		return (double)width / height;
	}
	
	/**
	 * Combines the window rotation with the sensor orientation, as the Camera API requires for
	 * setDisplayOrientation. Back camera with sensor 90 and display rotation 90 gives (90 - 90 +
	 * 360) % 360 = 0. Front camera with sensor 270 and rotation 0 gives 270, then (360 - 270) %
	 * 360 = 90 to undo the mirror.
	 */
	private void updateDisplayOrientation() {
		if (cameraHolder != null && cameraHolder.camera != null) {
			int degree = 0;
			int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
			log(TAG, "getDefaultDisplay().getRotation():" + rotation);
			switch (rotation) {
			case Surface.ROTATION_0:
				degree = 0;
				break;
			case Surface.ROTATION_90:
				degree = 90;
				break;
			case Surface.ROTATION_180:
				degree = 180;
				break;
			case Surface.ROTATION_270:
				degree = 270;
				break;
			default:
				degree = 0;
				break;
			}
			log(TAG, "camera.orientation:" + cameraHolder.orientation);
			int result;
			if (cameraHolder.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				result = (cameraHolder.orientation + degree) % 360;
				result = (360 - result) % 360;  // compensate the mirror
			} else {
				// Adding 360 before the modulo keeps the result non-negative when the display
				// rotation exceeds the sensor orientation.
				result = (cameraHolder.orientation - degree + 360) % 360;
			}
			log(TAG, "displayOrientation:" + result);
			cameraHolder.camera.setDisplayOrientation(result);
			displayOrientation = result;
		}
	}
	
	private void logSupportedPreviewSizes(Camera.Parameters parameters) {
		Iterator<Camera.Size> iterator = parameters.getSupportedPreviewSizes().iterator();
		log(TAG, "getSupportedPreviewSizes:");
		while (iterator.hasNext()) {
			Camera.Size s = iterator.next();
			log(TAG, "w:" + s.width + " h:" + s.height);
		}
	}
	
    /**
     * Picks the size with the greatest pixel area; on equal areas the first listed wins. Returns
     * null only for an empty size list.
     */
    private Size getLargestPreviewSize(Camera.Parameters parameters) {
        Size largest = null;
        for (Camera.Size s : parameters.getSupportedPreviewSizes()) {
            if (largest == null || s.width*s.height > largest.width * largest.height) {
                largest = s;
            }
        }
        return largest;
    }	
	
	/**
	 * Also resizes previewFrame to the new aspect ratio. It resets fpsTimer under the monitor so
	 * fps timing restarts with the new frame size.
	 */
	private void applyPreviewSize(Camera.Parameters parameters, Camera.Size size) {
		parameters.setPreviewSize(size.width, size.height);
		log(TAG, "setPreviewSize:w:" + size.width + " h:" + size.height);
		previewFrame.setAspectRatio(aspectRatio(cameraHolder, size.width, size.height));
		
		synchronized (LiveCamViewerFragment.this) {
			previewSize = parameters.getPreviewSize();
			fpsTimer.reset();
		}
	}
	
	private void log(String tag, String msg) {
	}
	
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames arriving after a stop or without a player are ignored before any locking.
		if (data == null || AppManager.getInstance().getPlayer() == null || !previewActive) {
			return;
		}
		
		log(TAG, "onPreviewFrame");
		
		synchronized (this) {
			// NV21 holds a full Y plane plus interleaved VU at quarter resolution, 1.5 bytes per
			// pixel. 960x540 gives 518400 + 259200 = 777600 bytes. Frames of any other format or
			// length are dropped.
			int expectedLength = (int) (previewSize.width * previewSize.height * 1.5);
			if (previewFormat != ImageFormat.NV21 || data.length != expectedLength)  {
				return;
			}
			if (!yuvLock.tryLock()) {
				// prevent the backlog, skip the frame
				return;
			}
			else {
				log(TAG, "onPreviewFrame - good to go");
			}
			
			// do flipping and rotating only when necessary
			allocateLastFrame(expectedLength);
			if (cameraHolder.facing == CameraInfo.CAMERA_FACING_FRONT) {
				// Mirrors the camera's own array in place, before rotation, so both the copied and
				// the uncopied path stream the mirrored image.
				flipYuvHorizontally(data);
			}
			
			Camera.Size frameSize = previewSize;
			// With a buffer, the rotated copy is streamed and the camera array can be reused right
			// away. Without one, lastPreviewData points at the camera array itself.
			if (lastFrameBuffer != null) {
				lastFrameBuffer.rewind();
				frameSize = rotateFrame(data, camera);
				lastPreviewData = lastFrameBuffer.array();
			}
			else {
				lastPreviewData = data;
			}
			lastFrameSize = frameSize;
			
			if (hasDeviceInfo) {
				// Created on the callback's thread so reportFailure can post back to it.
				final Handler handler = new Handler();
				Thread yuvThread = new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							fpsTimer.start();
							log(TAG, "yuvThread start");
							// Blocks until the callback thread unlocks yuvLock after starting this
							// thread, so encoding never starts on a half-written lastPreviewData.
							yuvLock.lock();
							YuvImage yuvImage = new YuvImage(lastPreviewData, ImageFormat.NV21, lastFrameSize.width, lastFrameSize.height, null);
							// Streams the frame with a quality value of 70.
							AppManager.getInstance().getPlayer().streamLiveCam(yuvImage, 70);
							yuvLock.unlock();
						} 
						catch (final Exception e) {
							// If sendYuvImage throws, yuvLock is released in the finally block
							// below, so later frames can still take it.
							reportFailure(handler, e);
						}
						finally {
							if (yuvLock.isHeldByCurrentThread()) {
								yuvLock.unlock();
							}
							fpsTimer.stop();
							log(TAG, "yuvThread done. avg fps:" + 1000.0/fpsTimer.getElapsed());
						}
					}

					// Tears down on the posted thread: it stops the camera session, detaches and
					// stops the player, and ends authorization. The exception dialog is shown only
					// while the fragment is still added.
					private void reportFailure(final Handler handler, final Exception e) {
						e.printStackTrace();
						// report exception in main UI thread
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								stopPreviewSession();
								detachPlayerListener();
								AppManager.getInstance().getPlayer().stopStreaming();
								AppManager.getInstance().getPlayer().disconnectAuthorization();
								if (isAdded()) {
									ExceptionAlertDialogFragment.newInstance(getString(R.string.title_exception_dialog) + " - " + e.getClass().getName(), e).show(getFragmentManager(), "ExceptionAlertDialogFragment");
								}
							}
						});
					}
				});
				yuvThread.start();
				// Releasing the lock here lets the worker acquire it. Until the worker finishes,
				// tryLock fails for later frames, and those frames are skipped.
				yuvLock.unlock();
				
				// When lastPreviewData is the camera's own array, the callback waits for the
				// worker so the encode finishes before onPreviewFrame returns.
				if (lastFrameBuffer == null) {
					joinThread(yuvThread);
				}
			}
			// Runs once per accepted frame, still under the fragment monitor.
			adjustPreviewFps();
		}
	}

	private void joinThread(Thread thread) {
		try {
			thread.join();
			log(TAG, "yuvThread join done");
		} 
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes into lastFrameBuffer's backing array according to displayOrientation. The 0-degree
	 * case copies through put, which is why the caller rewinds the buffer first. A 90 or 270
	 * rotation swaps width and height, so 960x540 becomes 540x960.
	 */
	private Size rotateFrame(byte[] data, Camera camera) {
		Camera.Size frameSize = previewSize;
		rotateTimer.start();
		if (displayOrientation == 0) {
			lastFrameBuffer.put(data);
		}
		else if (displayOrientation == 90) {
			rotateYuv90(data, previewSize, lastFrameBuffer.array());
			frameSize = camera.new Size(previewSize.height, previewSize.width);
		}
		else if (displayOrientation == 180) {
			rotateYuv180(data, previewSize, lastFrameBuffer.array());
		}
		else if (displayOrientation == 270) {
			rotateYuv270(data, previewSize, lastFrameBuffer.array());
			frameSize = camera.new Size(previewSize.height, previewSize.width);
		}
		rotateTimer.stop();
		
		log(TAG, "rotate avg:" + rotateTimer.getElapsed() + "ms");
		return frameSize;
	}

	/**
	 * On OutOfMemoryError the buffer is left null rather than failing the frame, and
	 * onPreviewFrame falls back to the uncopied path.
	 */
	private void allocateLastFrame(int expectedLength) {
		if (lastFrameBuffer == null || lastFrameBuffer.capacity() != expectedLength) {
			try {
				log(TAG, "allocate lastPreviewFrameCopy");
				lastFrameBuffer = ByteBuffer.allocate(expectedLength);
			}
			catch (OutOfMemoryError error) {
				lastFrameBuffer = null;
			}
			
		}
	}

	private void flipYuvHorizontally(byte[] yuv) {
		flipTimer.start();			
		flipYuv(yuv, previewSize);
		log(TAG, "flipYuvHorizontally:" + flipTimer.getElapsed() + "ms");
		flipTimer.stop();
	}

	/**
	 * Steps through fpsRanges using the timers' elapsed values. If the current range's max is more
	 * than 1000 (1 fps in the Camera API's scaled units) above scaledFps, it moves down one range,
	 * but only if scaledFps fits under that range's max. Otherwise it moves up one range when a
	 * next range exists and scaledFps exceeds its max. fpsMaxAt returns 0 past the end, which
	 * blocks the step up.
	 */
	private void adjustPreviewFps() {
		if (fpsTimer.getElapsed() == 0) {
			return;
		}
		
		// compute the flip and rotation overhead
		int scaledFps = (int) (1E06/fpsTimer.getElapsed() + flipTimer.getElapsed() + rotateTimer.getElapsed());
		log(TAG, "scaled fps:" + scaledFps);
		
		int maxFps = currentMaxFps();
		log(TAG, "getCurrentMaxPreviewFps:" + maxFps);
		if (scaledFps < maxFps && maxFps - scaledFps > 1000) {
			// previous level is suitable
			if (fpsRangeIndex > 0 && scaledFps <= fpsMaxAt(fpsRangeIndex - 1)) {
				setPreviewFpsRangeIndex(fpsRangeIndex - 1);
			}
		}
		else {
			// try advancing to next level if exists
			int nextMaxFps = fpsMaxAt(fpsRangeIndex + 1);
			if (nextMaxFps != 0 && scaledFps > nextMaxFps) {
				setPreviewFpsRangeIndex(fpsRangeIndex + 1);
			}
		}
	}

	@Override
	public void onStart() {
		log(TAG, "onStart");
		super.onStart();
	}
	
	@Override
	public void onResume() {
		log(TAG, "onResume");

		// getArguments must be non-null here; a missing device_info leaves hasDeviceInfo false, so
		// frames are previewed but not streamed.
		if ((DeviceInfo) getArguments().getParcelable("com.teltetix.LiveCamViewerFragment.device_info") != null) {
			hasDeviceInfo = true;
		    AppManager.getInstance().getPlayer().addDisplayListener(this);
		}
		
		// previewRunning true restores the frozen-frame mode; false starts the live camera session
		// through hidePreview.
		if (isPreviewRunning()) {
			showPreview();
		}
		else {
			hidePreview();
		}
		
		super.onResume();
	}

	/**
	 * previewActive is set only after the camera is configured, so onPreviewFrame ignores frames
	 * until then.
	 */
	private void startPreviewSession() {
		startCameraPreview();
		previewActive = true;
	}
	
	/**
	 * A null list, as getSupportedFocusModes may return, counts as not containing the string.
	 */
	private static boolean containsString(String str, List<String> list) {
		return list != null && list.indexOf(str) >= 0;
	}
	
	/**
	 * Opens the camera and builds one Parameters object with preview size, focus mode and the
	 * first fps range, applied in one setParameters call. The focus capabilities and fpsRangeIndex
	 * are recorded only if the camera accepts it. It then starts the preview through
	 * CameraPreviewHelper, wires touch focus, and sets the display orientation after the preview
	 * has started. Any RuntimeException, such as a camera that cannot be opened, is shown in an
	 * exception dialog.
	 */
	private void startCameraPreview() {
		if (cameraHolder != null) {
			try {
				Camera camera = cameraHolder.openCamera();
				Camera.Parameters parameters = camera.getParameters();
				previewFormat = parameters.getPreviewFormat();
				logSupportedPreviewSizes(parameters);
				SharedPreferences prefs = getActivity().getSharedPreferences(PREFERENCE_NODE_NAME, Context.MODE_PRIVATE);
				// The stored quality choice decides the size: QUALITY_HIGH uses the largest
				// supported size, and anything else uses the size near 960x540.
				Camera.Size previewSize = getDefaultPreviewSize(parameters);
				int quality = prefs.getInt(PREFERENCE_KEY_QUALITY, QUALITY_LOW);
				if (quality == QUALITY_HIGH) {
					previewSize = getLargestPreviewSize(parameters);
				}
				applyPreviewSize(parameters, previewSize);
				chooseFocusMode(parameters);
				logFpsRanges(parameters);
				// Index 0 is the first range the camera lists; adjustPreviewFps later moves the
				// index from there.
				setFpsRange(parameters, 0);
				if (applyParameters(parameters)) {
					autoFocusAvailable = containsString(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getSupportedFocusModes());

			        focusAreasSupported = (parameters.getMaxNumFocusAreas() > 0
			                && autoFocusAvailable);
			        meteringAreasSupported = (parameters.getMaxNumMeteringAreas() > 0);
			        
			        focusManager.initializeParameters(parameters);
			        
					fpsRangeIndex = 0;
				}
				
				previewHelper = new CameraPreviewHelper(camera, surfaceView.getHolder(), this);
				previewHelper.startPreview();
				
	            focusManager.resetTouchFocus();
	            focusManager.onPreviewStarted();
		        
		        surfaceView.setOnTouchListener(this);
		        
			    focusManager.initialize(focusIndicatorLayout, surfaceView,
			            faceView, this, (Camera.CameraInfo.CAMERA_FACING_FRONT
			            == cameraHolder.facing), 0);

			    flipTimer.reset();
				rotateTimer.reset();
				fpsTimer.reset();
				updateDisplayOrientation();
				getActivity().invalidateOptionsMenu();
			}
			catch (RuntimeException e) {
				e.printStackTrace();
				ExceptionAlertDialogFragment.newInstance(getString(R.string.title_exception_dialog) + " - " + e.getClass().getName(), e).show(getFragmentManager(), "ExceptionAlertDialogFragment");
			}
		}
	}

	private void logFpsRanges(Camera.Parameters parameters) {
		// Also caches the list in fpsRanges, which setFpsRange, fpsMaxAt and adjustPreviewFps
		// depend on, so this must run before them.
		fpsRanges = parameters.getSupportedPreviewFpsRange();
		log(TAG, "getSupportedPreviewFpsRange:");
		for (int[] range : fpsRanges) {
			log(TAG, range.toString());
			for (int fps : range) {
				log(TAG, "fps:" + fps);
			}
		}
	}
	/**
	 * Out-of-range indexes leave the parameters unchanged. Each range is {min, max} in thousandths
	 * of a frame per second.
	 */
	private void setFpsRange(Camera.Parameters parameters, int index) {
		if (index >= 0 && index < fpsRanges.size()) {
			int[] range = fpsRanges.get(index);
			log(TAG, "setPreviewFpsRange:{" + range[0] + ", " + range[1] + "}");
			parameters.setPreviewFpsRange(range[0], range[1]);
		}
	}
	/**
	 * fpsRangeIndex advances only if the camera accepts the new parameters, keeping it in step
	 * with what was actually applied.
	 */
	private void setPreviewFpsRangeIndex(int index) {
		Camera camera = cameraHolder.camera;
		Camera.Parameters parameters = camera.getParameters();
		setFpsRange(parameters, index);
		if (applyParameters(parameters)) {
			fpsRangeIndex = index;
		}
	}

	/**
	 * setParameters runs under the fragment monitor, the same lock that guards previewSize. A
	 * rejection is logged and reported as false instead of being thrown.
	 */
	private boolean applyParameters(Camera.Parameters parameters) {
		try {
			synchronized (LiveCamViewerFragment.this) {
				cameraHolder.camera.setParameters(parameters);
			}
			
			return true;
		}
		catch (RuntimeException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Returns a range's max bound, or 0 for an index outside fpsRanges, which callers treat as no
	 * such range.
	 */
	private int fpsMaxAt(int maxFpsRangeIndex) {
		int maxFps = 0;
		if (maxFpsRangeIndex >= 0 && maxFpsRangeIndex < fpsRanges.size()) {
			int[] range = fpsRanges.get(maxFpsRangeIndex);
			maxFps = range[1];
		}
		return maxFps;
	}
	private int currentMaxFps() {
		return fpsMaxAt(fpsRangeIndex);
	}

	/**
	 * Preference order is continuous video, then continuous picture, then auto. If none is
	 * supported the camera's current mode stays. focusMode records the result for the autofocus
	 * menu item.
	 */
	private void chooseFocusMode(Camera.Parameters parameters) {
		List<String> supportedFocusModes = parameters.getSupportedFocusModes();
		Iterator<String> iterator = supportedFocusModes.iterator();
        log(TAG, "getMaxNumFocusAreas:" + parameters.getMaxNumFocusAreas());
		log(TAG, "supportedFocusModes:");
		while (iterator.hasNext()) {
			log(TAG, iterator.next());
		}
		
		if (supportedFocusModes.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
			parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
		}
		else if (supportedFocusModes.contains(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}
		else if (supportedFocusModes.contains(Parameters.FOCUS_MODE_AUTO)) {
			parameters.setFocusMode(Parameters.FOCUS_MODE_AUTO);
		}
		
		focusMode = parameters.getFocusMode();
        
        getActivity().invalidateOptionsMenu();
	}

	/**
	 * For each facing, the first camera id seen is kept. cameraHolder becomes the camera matching
	 * preferredFacing, or else the first one found. With back as id 0 and front as id 1 and
	 * preferredFacing front, the back camera is picked first and then replaced by the front one.
	 */
	private void setupCameras() {
		int numberOfCameras = Camera.getNumberOfCameras();
		log(TAG, "numberOfCameras:" + numberOfCameras);
		
		Camera.CameraInfo info = new Camera.CameraInfo();
        for (int cameraId = 0; cameraId < numberOfCameras; cameraId++) {
        	Camera.getCameraInfo(cameraId, info);
        	CameraHolder holder = cameraHolders.get(info.facing);
        	if (holder == null) {
        		holder = new CameraHolder(cameraId, info.facing, info.orientation);
        		cameraHolders.put(info.facing, holder);
        		if (preferredFacing == info.facing || cameraHolder == null) {
        			cameraHolder = holder;
        		}
        	}
        }
        getActivity().invalidateOptionsMenu();
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touch is consumed only when focus or metering areas are supported and FocusManager
        // handles the event.
        return (focusAreasSupported || meteringAreasSupported)
                && focusManager.onTouch(motionEvent);
	}

	
	@Override
	public void onPause() {
		log(TAG, "onPause");

		super.onPause();
		
        // Pending focus messages are dropped before the camera they would act on is released.
        focusManager.removeMessages();
		
		stopPreviewSession();
		detachPlayerListener();
		
		lastPreviewData = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		log(TAG, "onSaveInstanceState");

		super.onSaveInstanceState(outState);
	
		if (outState != null) {
			outState.putInt(BUNDLE_KEY_PREFERRED_FACING, preferredFacing);
			outState.putInt(BUNDLE_KEY_PREFERRED_ORIENTATION, preferredOrientation);
			// Saves previewRunning together with the frozen frame so onResume can return to the
			// same mode.
			outState.putBoolean(BUNDLE_KEY_PREVIEW_STATE, isPreviewRunning());
			if (imageView != null) {
				Drawable drawable = imageView.getDrawable();
				if (drawable != null) {
					// Both drawable types are checked because the bitmap set on the ImageViewTouch
					// may come back wrapped in either.
					if (drawable instanceof BitmapDrawable) {
						Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
						if (bitmap != null) {
							outState.putParcelable(BUNDLE_KEY_LAST_FRAME_IMAGE, bitmap);
						}
					}
					else if (drawable instanceof FastBitmapDrawable) {
						Bitmap bitmap = ((FastBitmapDrawable)drawable).getBitmap();
						if (bitmap != null) {
							outState.putParcelable(BUNDLE_KEY_LAST_FRAME_IMAGE, bitmap);
						}
					}
				}
			}
			outState.putBoolean(BUNDLE_KEY_SKETCH_STATUS, sketchShown);
		}
	}

	@Override
	public void onStop() {
		log(TAG, "onStop");
		
		super.onStop();
	}

	/**
	 * Stops only the frame streaming; the camera itself keeps running.
	 */
	private void markPreviewStopped() {
		previewActive = false;
	}
	
	/**
	 * Both the helper and the camera are released, and FocusManager is told about each step.
	 * Calling this with nothing open only clears previewActive.
	 */
	private void stopPreviewSession() {
		if (previewHelper != null) {
			previewHelper.release();
			previewHelper = null;;
		}
		if (cameraHolder != null) {
			cameraHolder.releaseCamera();
			focusManager.onPreviewStopped();
		    focusManager.onCameraReleased();
		}
		previewActive = false;
	}
	
	/**
	 * Safe to call with no player present; it also stops any ongoing stream.
	 */
	private void detachPlayerListener() {
		if (AppManager.getInstance().getPlayer() != null) {
			AppManager.getInstance().getPlayer().removeDisplayListener(this);
			AppManager.getInstance().getPlayer().stopStreaming();
		}
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean result = true;
    	
    	int itemId = item.getItemId();
		// Switching is ignored unless both facings were found.
		if (itemId == MENU_ITEM_SWITCH_CAMERA_FACING) {
			if (cameraHolders.size() >= 2) {
				switchCameraFacing();
			}
		}
		else if (itemId == MENU_ITEM_AUTOFOCUS) {
			autoFocus();
		}
		else if (itemId == MENU_ITEM_QUALITY_LOW) {
			setLowQuality();
		}
		else if (itemId == MENU_ITEM_QUALITY_HIGH) {
			setHighQuality();
		}
		else if (itemId == R.id.pause) {
			togglePreview();
		}
		else {
			result = false;
		}
		
		return result;
	}
    
    
	/**
	 * The choice is committed first so a later startCameraPreview uses the same size. This needs
	 * an open camera.
	 */
	public void setHighQuality() {
		SharedPreferences prefs = getActivity().getSharedPreferences(PREFERENCE_NODE_NAME, Context.MODE_PRIVATE);
		prefs.edit().putInt(PREFERENCE_KEY_QUALITY, QUALITY_HIGH).commit();
		Camera.Size size = getLargestPreviewSize(cameraHolder.camera.getParameters());
		changePreviewSize(size);
	}

	public void setLowQuality() {
		SharedPreferences prefs = getActivity().getSharedPreferences(PREFERENCE_NODE_NAME, Context.MODE_PRIVATE);
		prefs.edit().putInt(PREFERENCE_KEY_QUALITY, QUALITY_LOW).commit();
		Camera.Size size = getDefaultPreviewSize(cameraHolder.camera.getParameters());
		changePreviewSize(size);
	}

	/**
	 * The preview is stopped around the size change, and the options menu is rebuilt so the
	 * quality check marks follow the new size.
	 */
	private void changePreviewSize(Camera.Size size) {
		Camera.Parameters parameters = cameraHolder.camera.getParameters();
		cameraHolder.camera.stopPreview();
		log(TAG, "stopPreview");
		
		applyPreviewSize(parameters, size);
		applyParameters(parameters);
		
		cameraHolder.camera.startPreview();
		log(TAG, "startPreview");
		getActivity().invalidateOptionsMenu();
	}

	/**
	 * Flips between live camera mode and frozen-frame mode; bound to the pause menu item.
	 */
	public void togglePreview() {
		if (isPreviewRunning()) {
			stopPreview();
		}
		else {
			startPreview();
		}
	}
	
	public boolean isPreviewRunning() {
		return previewRunning; 
	}

	
	public void startPreview() {
		if (!isPreviewRunning()) {
			showPreview();
		}
	}
	
	/**
	 * Snapshots the last streamed frame into imageView before releasing the camera, then shows
	 * captureView instead of previewFrame.
	 */
	private void showPreview() {
		if (cameraHolder != null) {
			updateLastFrameImage(cameraHolder.camera);
			stopPreviewSession();

			captureView.startCapture();
			captureView.setVisibility(View.VISIBLE);
			previewFrame.setVisibility(View.INVISIBLE);
			previewRunning = true;
			getActivity().invalidateOptionsMenu();
		}
	}
	
	public void stopPreview() {
		if (isPreviewRunning()) {
			hidePreview();
		}
	}
	/**
	 * Collapsing the sketch item first also hides the sketch and its accessory view, then the live
	 * camera session is restarted.
	 */
	private void hidePreview() {
		captureView.stopCapture();
		imageView.clear();
		if (sketchMenuItem != null) {
			// collapse the sketch action view before leaving
			sketchMenuItem.collapseActionView();
		}
		hideAccessoryView();
		startPreviewSession();
		
		captureView.setVisibility(View.INVISIBLE);
		previewFrame.setVisibility(View.VISIBLE);
		previewRunning = false;
		getActivity().invalidateOptionsMenu();
	}	
	
	/**
	 * Releases the helper and current camera, picks the holder of the other facing, and reopens.
	 * preferredFacing is updated so the choice survives recreation. cameraHolder may be null
	 * afterwards if that facing was not found, and startCameraPreview then does nothing.
	 */
	public void switchCameraFacing() {
		if (previewHelper != null) {
			previewHelper.release();
			previewHelper  = null;
		}
		if (cameraHolder != null) {
			cameraHolder.releaseCamera();
			if (cameraHolder.facing == CameraInfo.CAMERA_FACING_BACK) {
				cameraHolder = cameraHolders.get(CameraInfo.CAMERA_FACING_FRONT);
				preferredFacing = CameraInfo.CAMERA_FACING_FRONT; 
			}
			else {
				cameraHolder = cameraHolders.get(CameraInfo.CAMERA_FACING_BACK);
				preferredFacing = CameraInfo.CAMERA_FACING_BACK; 
			}
			focusManager.onPreviewStopped();
		    focusManager.onCameraReleased();
		}
		startCameraPreview();
	}
	
	public boolean isSketchAvailable() {
		return isPreviewRunning();
	}

	/**
	 * Camera.Size equality compares width and height.
	 */
	private boolean isPreviewSize(Camera.Parameters parameters, Camera.Size previewSize) {
		Camera.Size size = parameters.getPreviewSize();
		return size.equals(previewSize);
	}

	public boolean hasMultipleCameras() {
		return cameraHolders.size() > 1;
	}
	
	/**
	 * Frozen-frame mode offers the sketch menu plus the live_cam_viewer menu with a play icon on
	 * the pause item. Live mode offers autofocus, but only for plain auto focus without focus
	 * areas, then quality when the sizes differ, switching with two facings, and finally the same
	 * live_cam_viewer menu.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		boolean canShowSketch = sketchListener == null || sketchListener.canShowSketch();
		if (canShowSketch) {
			if (isSketchAvailable()) {
				addSketchMenu(menu, inflater);
				inflater.inflate(R.menu.live_cam_viewer, menu);
				menu.findItem(R.id.pause).setIcon(R.drawable.ic_play_holo_dark);
			}
			else {
				
				if (autoFocusAvailable && !focusAreasSupported && focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
					menu.add(0, MENU_ITEM_AUTOFOCUS, 0, R.string.title_autofocus).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
				}
				
				if (cameraHolder != null && cameraHolder.camera != null) {
					Camera.Parameters parameters = cameraHolder.camera.getParameters();
					// add quality menu
					if (hasQualityChoice(parameters)) {
						SubMenu subMenu = menu.addSubMenu(R.string.title_quality);
						subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
						Camera.Size largestSize = getLargestPreviewSize(parameters);
						// The low item is checked whenever the current size is not the largest
						// one.
						subMenu.add(0, MENU_ITEM_QUALITY_LOW, 0, R.string.title_quality_low).setCheckable(true).setChecked(!isPreviewSize(parameters, largestSize));
						subMenu.add(0, MENU_ITEM_QUALITY_HIGH, 0, R.string.title_quality_high).setCheckable(true).setChecked(isPreviewSize(parameters, largestSize));
					}							
				}
				
				if (hasMultipleCameras()) {
					menu.add(0, MENU_ITEM_SWITCH_CAMERA_FACING, 0, R.string.title_switch_camera_facing).setIcon(R.drawable.ic_switch_video_facing_holo_light).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
				}
				
				inflater.inflate(R.menu.live_cam_viewer, menu);
				
			}
		}
	}

	/**
	 * No choice exists when the size near 960x540 is also the largest supported one.
	 */
	private boolean hasQualityChoice(Camera.Parameters parameters) {
		Camera.Size defaultSize = getDefaultPreviewSize(parameters);
		Camera.Size largestSize = getLargestPreviewSize(parameters);
		return !defaultSize.equals(largestSize);
	}

	private Camera.Size getDefaultPreviewSize(Camera.Parameters parameters) {
		return findPreviewSize(parameters, 960, 540);
	}
	
	// largest size below the target area, or the last size reaching it when none is below
	private Size findPreviewSize(Camera.Parameters parameters, int targetWidth, int targetHeight) {
		List<Size> sizeList = parameters.getSupportedPreviewSizes();
		
		Size bestSize = null;
		Iterator<Size> iterator = sizeList.iterator();
		while (iterator.hasNext()) {
			Size size = iterator.next();
			if (bestSize == null 
					|| !(size.width * size.height >= targetWidth * targetHeight
						|| size.width * size.height <= bestSize.width * bestSize.height && bestSize.width * bestSize.height <= targetWidth * targetHeight)) {
				bestSize = size;
			}
		}
		
		return bestSize;
	}	

	/**
	 * Expanding the sketch item shows the accessory view and sketch, and collapsing reverses that.
	 * The action provider is also the sketch view's drawing tool delegate and triggers
	 * saveAnnotation on save.
	 */
	private void addSketchMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.sketch, menu);
		sketchMenuItem = menu.findItem(R.id.menu_sketch);
		sketchMenuItem.setOnActionExpandListener(new OnActionExpandListener() {
			
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				showAccessoryView();
				showSketch();
				return true;
			}
			
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				hideAccessoryView();
				hideSketch();
				return true;
			}
		});
		sketchActionProvider = (SketchActionProvider)sketchMenuItem.getActionProvider();
		sketchView.setDrawingToolDelegate(sketchActionProvider);
		sketchActionProvider.setListener(new SketchActionProvider.Listener() {
			
			@Override
			public void onSaveClicked(SketchActionProvider sketchActionProvider) {
				saveAnnotation();
			}
		});
		// Re-expands the sketch after the menu is rebuilt or the fragment is recreated.
		if (sketchShown) {
			sketchMenuItem.expandActionView();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each holder's camera is released earlier through stopPreviewSession in onPause; this
		// drops the holders and stops the orientation listener.
		cameraHolders.clear();
		if (orientationListener != null) {
			orientationListener.disable();
		}
	}
	
	@Override
	public void onDestroyView() {
		if (sketchMenuItem != null) {
			// collapse the sketch action view before leaving
			sketchMenuItem.collapseActionView();
		}
		
		if (captureView != null) {
			captureView.stopCapture();
			captureView.destroy();
			captureView = null;
		}
		sketchView.reset();
		sketchView = null;
		if (accessoryView != null) {
			((ViewGroup)getView()).removeView(accessoryView);
			accessoryView = null;
		}
		
		// Runs while the arguments are still reachable, before the view is torn down.
		sendExitImage();
		
		super.onDestroyView();
	}

	/**
	 * Sends the standby image only when the arguments request it, name a device and give a
	 * non-zero resource id.
	 */
	private void sendExitImage() {
		Bundle bundle = getArguments();
		if (bundle.getBoolean("com.teltetix.remote.WifiDisplayFragment.wantsExitImage", false)) {
			DeviceInfo deviceInfo = bundle.getParcelable("com.teltetix.LiveCamViewerFragment.device_info");
			if (deviceInfo != null) {
				int exitImageResID = bundle.getInt("com.teltetix.remote.WifiDisplayFragment.exitImageResID", 0);
				if (exitImageResID != 0) {
					StandByImageHelper.sendStreamToDevice(StandByImageHelper.openStandByImage(getActivity(), exitImageResID, "adverImage", "com.teltetix.remote.WifiDisplayFragment.exitImageResID"), deviceInfo, getActivity());
				}
			}
		}
	}

	/**
	 * Rotates an NV21 frame 90 degrees clockwise into output. Y pixel (x, y) goes to row x, column
	 * height-1-y of a height-wide image. Each VU pair keeps its byte order and moves the same way
	 * on the half-resolution grid. The first UV pair of row y lands at ySize + (halfHeight-1-y)*2,
	 * then steps down one output row of rowStride bytes per x.
	 */
	private void rotateYuv90(byte[] input, Camera.Size previewSize, byte[] output) {
		final int width = previewSize.width;
		final int height = previewSize.height;
		
		
		int i = 0;
		int x = 0;
		int y = 0;
		
		for (y = 0; y < height; y++) {
			for (x = 0; x < width; x++) {
				output[x * height + (height - y - 1)] = input[i++];
			}
		}
		int ySize = width * height;
		int halfHeight = (int) (height * 0.5);
		int halfWidth = (int) (width * 0.5);
		int rowStride = halfHeight * 2;
		for (y = 0; y < halfHeight; y++) {
			int offset = ySize + (halfHeight - y) * 2 - 2;
			for (x = 0; x < halfWidth; x++) {
				output[offset] = input[i++];
				output[offset + 1] = input[i++];
				offset += rowStride;
			}
		}
	}
	
	/**
	 * Rotates 270 degrees clockwise. Y pixel (x, y) goes to row width-1-x, column y. VU pairs
	 * start at the last half-resolution output row and column y*2, then move up one row of
	 * rowStride bytes per x.
	 */
	private void rotateYuv270(byte[] input, Camera.Size previewSize, byte[] output) {
		final int width = previewSize.width;
		final int height = previewSize.height;

		int x = 0;
		int y = 0;
		int i = 0;
		for (y = 0; y < height; y++) {
			for (x = 0; x < width; x++) {
				output[(width - 1 - x) * height + y] = input[i++];
			}
		}
		final int ySize = width * height;
		final int halfHeight = (int) (height * 0.5);
		final int halfWidth = (int) (width * 0.5);
		final int rowStride = halfHeight * 2;

		for (y = 0; y < halfHeight; y++) {
			int offset = (halfWidth - 1) * rowStride + ySize + y * 2;
			for (x = 0; x < halfWidth; x++) {
				output[offset] = input[i++];
				output[offset + 1] = input[i++];
				offset -= rowStride;
			}
		}
	}	

	/**
	 * A 180-degree turn writes Y in reverse order. It walks the VU pairs backwards from the last
	 * pair slot but copies each pair's two bytes forward, so V stays before U.
	 */
	private void rotateYuv180(byte[] input, Camera.Size previewSize, byte[] output) {
		final int width = previewSize.width;
		final int height = previewSize.height;

		int x = 0;
		int y = 0;
		int i = 0;
		
		// Y
		int outputIndex = width * height - 1;
		for (y = 0; y < height; y++) {
			for (x = 0; x < width; x++) {
				output[outputIndex--] = input[i++];
			}
		}
		
		// UV
		outputIndex = width * height + ((int)(height * 0.5) * (int)(width * 0.5) - 1)*2;
		for (y = 0; y < (int) (height * 0.5); y++) {
			for (x = 0; x < (int) (width * 0.5); x++) {
				output[outputIndex] = input[i++];
				output[outputIndex + 1] = input[i++];
				outputIndex -= 2;
			}
		}
	}	

	/**
	 * Mirrors in place, treating the buffer as height*1.5 rows of width bytes. For Y rows, single
	 * bytes swap end to end. For VU rows, two-byte pairs swap with their inner order kept, and the
	 * extra x++ makes the loop run width/4 times so each pair moves once. For width 4, a VU row V0
	 * U0 V1 U1 becomes V1 U1 V0 U0.
	 */
	private static void flipYuv(byte[] yuv, Camera.Size previewSize) {
		int start = 0;
		int end = 0;
		int i = 0;
		final int flipSize = (int) (previewSize.height * 1.5);
		for (i = 0; i < flipSize; i++) {
			start = i * previewSize.width;
			end = (i + 1) * previewSize.width - 1;
			for (int x = 0; x < previewSize.width / 2; x++) {
				if (i < previewSize.height) {
					byte temp = yuv[start];
					yuv[start] = yuv[end];
					yuv[end] = temp;
					start++;
					end--;
				} else {
					byte temp = yuv[start];
					yuv[start] = yuv[end - 1];
					yuv[end - 1] = temp;
					temp = yuv[start + 1];
					yuv[start + 1] = yuv[end];
					yuv[end] = temp;
					start += 2;
					end -= 2;
					x++;
				}
			}
		}
	}	

	/**
	 * Replaces any earlier accessory view with a fresh one from the action provider, pinned to the
	 * bottom of the fragment's RelativeLayout root.
	 */
	private void showAccessoryView() {
		if (accessoryView != null) {
			// remove the previous accessory view
			((ViewGroup)getView()).removeView(accessoryView);
		}
		accessoryView = sketchActionProvider.createAccessoryView();
		
		if (accessoryView != null) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
		            RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			((ViewGroup)getView()).addView(accessoryView, layoutParams);
		}
	}
	
	private void hideAccessoryView() {
		if (sketchActionProvider != null) {
			// The provider's settings are saved before its view is removed.
			sketchActionProvider.savePreferences();
		}
		if (accessoryView != null) {
			((ViewGroup)getView()).removeView(accessoryView);
		}
	}
	
	/**
	 * Needs a frame from the same camera format. It JPEG-encodes lastPreviewData at quality 100
	 * using lastFrameSize, so the snapshot matches the rotated streamed frame, then decodes it
	 * into a Bitmap for imageView.
	 */
	private void updateLastFrameImage(Camera camera) {
		if (camera != null) {
			final Camera.Parameters parameters = camera.getParameters();

			Size size = lastFrameSize;
			int format = parameters.getPreviewFormat();
			if (format == ImageFormat.NV21 && lastPreviewData != null) {
				YuvImage image = new YuvImage(lastPreviewData, ImageFormat.NV21, size.width, size.height, null);
				Rect rect = new Rect(0, 0, size.width, size.height);
				ByteArrayOutputStream output = new ByteArrayOutputStream(1024*1024);
				image.compressToJpeg(rect, 100, output);
				Bitmap bitmap = BitmapFactory.decodeByteArray(output.toByteArray(), 0, output.size());
				imageView.setImageBitmap(bitmap);;
				try {
					output.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// implements FocusManager.Listener
	@Override
	public void autoFocus() {
		// The result returns through onAutoFocus and is forwarded to FocusManager.
		cameraHolder.camera.autoFocus(LiveCamViewerFragment.this);
	}

	// implements FocusManager.Listener
	@Override
	public void cancelAutoFocus() {
		// stub
	}

	// implements FocusManager.Listener
	@Override
	public boolean capture() {
		return false;
	}

	// implements FocusManager.Listener
	@Override
	public void startFaceDetection() {
		// stub
		
	}

	// implements FocusManager.Listener
	@Override
	public void stopFaceDetection() {
		// stub
		
	}

	// implements FocusManager.Listener
	@Override
	public void setFocusParameters() {
		// Applies FocusManager's focus and metering areas and its focus mode in one setParameters
		// call. focusMode is updated only if the camera accepts it.
		synchronized (LiveCamViewerFragment.this) {
			Parameters parameters = cameraHolder.camera.getParameters();
			if (focusAreasSupported) {
    			parameters.setFocusAreas(focusManager.getFocusAreas());
    		}

    		if (meteringAreasSupported) {
    			parameters.setMeteringAreas(focusManager.getMeteringAreas());
    		}

			focusManager.overrideFocusMode(null);
			parameters.setFocusMode(focusManager.getFocusMode());
			
    		if (applyParameters(parameters)) {
    			focusMode = parameters.getFocusMode();
    		}
    		
    		getActivity().invalidateOptionsMenu();
		}
		
	}

	// implements FocusManager.Listener
	@Override
	public void playSound(int soundId) {
		// Plays the camera_focus sound for any soundId.
		MediaPlayer.create(getActivity(), R.raw.camera_focus).start();
		
	}

	// implements AutoFocusCallback
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		focusManager.onAutoFocus(success);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recreating the activity rebuilds the fragment from its saved state.
		getActivity().recreate();
	}

	public void saveAnnotation() {
		// captureView's drawing cache is what gets saved. A FileNotFoundException is printed and
		// no toast is shown.
		Bitmap bitmap = captureView.getDrawingCache();
		if (bitmap != null) {
			try {
				MediaUtil.saveToGallery(getActivity(), bitmap);
				Toast.makeText(getActivity(), R.string.message_annotation_saved, Toast.LENGTH_SHORT).show();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	public void showSketch() {
		sketchShown = true;
		sketchView.setVisibility(View.VISIBLE);
		if (sketchListener != null) {
			sketchListener.onSketchShown(sketchView);
		}
	}
	
	public void hideSketch() {
		sketchShown = false;
		// Hiding also erases the strokes, so a sketch does not come back when it is reopened.
		clearSketch();
		sketchView.setVisibility(View.INVISIBLE);
		if (sketchListener != null) {
			sketchListener.onSketchHidden();
		}
	}
	
	public void clearSketch() {
		if (sketchView != null) {
			sketchView.clear();
		}
	}

	// implements DisplayListener
	@Override
	public void remoteRequestToStartDisplaying(DisplayApi displayApi, int totalDisplays, int displayOrder) {
		// In frozen-frame mode streaming is resumed; in live mode a new camera session is started.
		if (isPreviewRunning()) {
			AppManager.getInstance().getPlayer().resumeStreaming();
		}
		else {
			startPreviewSession();
		}
	}

	// implements DisplayListener
	@Override
	public void remoteRequestToStopDisplaying(DisplayApi displayApi) {
		if (isPreviewRunning()) {
			AppManager.getInstance().getPlayer().pauseStreaming();
		}
		else {
			// In live mode the camera keeps running but onPreviewFrame drops every frame.
			markPreviewStopped();
		}
	}

	// implements DisplayListener
	@Override
	public void remoteRequestToDisconnect(DisplayApi displayApi) {
		// Streaming is stopped only in frozen-frame mode with a player present; otherwise the
		// camera session is torn down. The listener is removed in both cases.
		if (isPreviewRunning() && AppManager.getInstance().getPlayer() != null) {
			AppManager.getInstance().getPlayer().stopStreaming();
		}
		else {
			stopPreviewSession();
		}
		detachPlayerListener();
	}

	// implements DisplayListener
	@Override
	public void roleDidChange(DisplayApi displayApi, Role newRole) {
		// stub
	}

	// implements DisplayListener
	@Override
	public void positionDidChange(DisplayApi displayApi, int totalDisplays, int displayOrder) {
		// Only the frozen-frame mode reacts; a failure to reset the capture size is printed and
		// ignored.
		if (isPreviewRunning()) {
			try {
				AppManager.getInstance().getPlayer().resetCaptureSize();
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
