/*
 * Renders a GLRenderer offscreen and returns the image as an int array of pixels. The static block
 * checks whether the EGL and GL classes can be loaded. setRenderer requires that support, installs
 * the renderer once and initializes EGL. readPixels recreates the pbuffer surface whenever the
 * size has changed, replaying onSurfaceCreated and onSurfaceChanged, then draws a frame and copies
 * it out with glReadPixels. setRenderer must come before readPixels, and finalize releases the EGL
 * resources.
 */
package com.lanrobex.office.powerpoint.view.gl;

import android.util.Log;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class PixelReader {
	private static boolean supported;

	static {
		try {
			Class.forName("javax.microedition.khronos.opengles.GL");
			Class.forName("javax.microedition.khronos.egl.EGL10");
			Class.forName("javax.microedition.khronos.egl.EGLConfig");
			Class.forName("javax.microedition.khronos.egl.EGLContext");
			Class.forName("javax.microedition.khronos.egl.EGLDisplay");
			Class.forName("javax.microedition.khronos.egl.EGLSurface");

			supported = true;
		} catch (ClassNotFoundException cnf) {
			supported = false;
		}
	}

	public static boolean isSupported() {
		return supported;
	}

	private int width;

	private int height;

	/**
	 * EglHelper 实例
	 */
	private EglHelper egl;

	/**
	 * 渲染器实例
	 */
	private GLRenderer renderer;

	/**
	 * GL Context实例，可以通过该实例的函数使用GL本地库
	 */
	private GL10 gl;

	/**
	 * surface是否重新设置关键参数
	 */
	private boolean dirty;

	public PixelReader(int width, int height) {
		try {
			egl = new EglHelper();
			dirty = true;

			this.width = width;
			this.height = height;
		} catch (Exception e) {
			Log.w("Lanrobex", e);
		}
	}

	/**
	 * 设置创建egl surface的关键参数
	 * 
	 * @param width
	 * @param height
	 */
	public void setSize(int width, int height) {
		// Only a real change marks the surface dirty, so setting the same size again does not
		// force the surface to be rebuilt.
		if (this.width != width || this.height != height) {
			this.width = width;
			this.height = height;
			dirty = true;
		}
	}

	/**
	 * 设置开放图形渲染器
	 * 
	 * @param renderer
	 *            渲染器实例
	 * @throws GLException
	 *             抛出条件：图片库不能初始化
	 */
	public void setRenderer(GLRenderer renderer) throws GLException {
		checkSupported();

		// The renderer can be set only once; a second call throws before EGL is initialized again.
		if (this.renderer != null) {
			throw new IllegalStateException("Renderer already set.");
		}
		this.renderer = renderer;
		egl.initialize();
	}

	/**
	 * 渲染获取像素数据
	 * 
	 * @throws GLException
	 *             抛出条件：像素读取错误，GL绘制错误
	 */
	public int[] readPixels() throws GLException, OutOfMemoryError {
		if (renderer == null) {
			throw new IllegalStateException("Set renderer first.");
		}
		// The pixel count is width times height; for example 100 by 50 gives 5000 ints. Large
		// sizes can throw OutOfMemoryError, which the signature declares.
		int[] pixels = new int[width * height];
		if (dirty) {
			gl = (GL10) egl.createPbufferSurface(width, height);
			renderer.onSurfaceCreated(gl, egl.getConfig());
			renderer.onSurfaceChanged(gl, width, height);
			dirty = false;
		}
		renderer.onDrawFrame(gl);
		// Each int receives one pixel of four unsigned-byte RGBA channels. glReadPixels starts at
		// the bottom-left corner, so the first row in the array is the bottom row of the image.
		final int CNaturalColor = GL10.GL_RGBA, CPixelRannelType = GL10.GL_UNSIGNED_BYTE;
		IntBuffer buffer = IntBuffer.allocate(width * height);
		((Buffer) buffer).position(0);
		gl.glReadPixels(0, 0, width, height, CNaturalColor,
				CPixelRannelType, buffer);
		((Buffer) buffer).position(0);
		buffer.get(pixels);
		System.gc();
		return pixels;
	}

	private void checkSupported() throws GLException {
		if (!supported) {
			throw new GLException();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			if (egl != null) {
				egl.release();
			}
		} finally {
			super.finalize();
		}
	}
}
