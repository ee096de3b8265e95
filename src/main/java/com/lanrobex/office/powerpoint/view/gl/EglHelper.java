/*
 * Wraps the EGL 1.0 API to set up an offscreen rendering target. initialize gets the default
 * display, initializes it, picks a config and creates a context. createPbufferSurface then builds
 * a width-by-height pixel buffer surface, makes it current with that context and returns its GL
 * handle. The display, config, context and surface fields are shared across calls, so initialize
 * must run before createPbufferSurface. release tears the resources down in reverse order:
 * surface, then context, then display.
 */
package com.lanrobex.office.powerpoint.view.gl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

class EglHelper {

	private EGL10 egl;
	private EGLDisplay display;
	private EGLConfig config;
	private EGLContext context;
	private EGLSurface surface;


	EglHelper() {

	}

	boolean initialize() throws GLException {
		egl = (EGL10) EGLContext.getEGL();
		display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		initDisplay();
		config = chooseConfig();
		// EGL_NO_CONTEXT as the share context means no objects are shared, and the null attribute
		// list asks for default context attributes.
		context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, null);
		surface = null;
		// Only the error state after context creation is checked here; any non-success code is
		// turned into a GLException.
		if (egl.eglGetError() != EGL10.EGL_SUCCESS) {
			throw new GLException("Unknow Error. Error : " + egl.eglGetError());
		}
		return true;
	}

	public void release() {
		if (surface != null) {
			// The context is unbound from the surface before the surface is destroyed.
			egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE,
					EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			egl.eglDestroySurface(display, surface);
			surface = null;
		}
		if (context != null) {
			egl.eglDestroyContext(display, context);
			context = null;
		}

		if (display != null) {
			egl.eglTerminate(display);
			display = null;
		}
	}

	/**
	 * 创建像素缓冲区并设为当前上下文
	 * 
	 * @param width
	 * @param height
	 * @return
	 * @throws GLException
	 */
	public GL createPbufferSurface(int width, int height) throws GLException {
		// Any earlier surface is unbound and destroyed before a new one is created, so a resize
		// replaces the surface instead of stacking another.
		if (surface != null) {
			egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE,
					EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			egl.eglDestroySurface(display, surface);
		}
		// The attribute list is key/value pairs ended by EGL_NONE; for example {EGL_WIDTH, 800,
		// EGL_HEIGHT, 600, EGL_NONE} asks for an 800 by 600 buffer.
		int[] surfaceAttribs = new int[] { EGL10.EGL_WIDTH, width,
				EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE };
		surface = egl.eglCreatePbufferSurface(display, config, surfaceAttribs);
		// The field is reset to null on failure, so release will not try to destroy a surface that
		// does not exist.
		if (surface == EGL10.EGL_NO_SURFACE) {
			surface = null;
			throw eglError(egl.eglGetError());
		}
		egl.eglMakeCurrent(display, surface, surface, context);
		return context.getGL();
	}

	EGLConfig getConfig() {
		return config;
	}

	/**
	 * Initialize display.
	 * 
	 * @throws GLException
	 *             Initialize fail.
	 */
	private void initDisplay() throws GLException {
		int[] version = new int[2];
		egl.eglInitialize(display, version);
		if (egl.eglGetError() != EGL10.EGL_SUCCESS) {
			throw new GLException("Initialize fail. Error : "
					+ egl.eglGetError());
		}
	}

	/**
	 * Choose configuration
	 * 
	 * @return EGLConfig
	 * @throws GLException
	 *             no validate config.
	 */
	private EGLConfig chooseConfig() throws GLException {
		// Asks for a pbuffer-capable config with 8 bits per RGBA channel and at least 16 depth
		// bits. Only the first match is kept, and an empty slot means nothing matched.
		int[] attriblist = new int[] { EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_DEPTH_SIZE, 16,
				EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8,
				EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
				EGL10.EGL_NONE };
		EGLConfig[] configs = new EGLConfig[1];
		int[] num_config = new int[1];
		egl.eglChooseConfig(display, attriblist, configs, 1, num_config);
		EGLConfig config = configs[0];
		if(config == null)
			throw new GLException("No validate config.");
		return config;
	}

	/**
	 * Maps the common EGL error codes to exceptions named after them; any other code is kept as a
	 * number in the message.
	 */
	private GLException eglError(int error) {
		final GLException res;
		if (error == EGL10.EGL_BAD_DISPLAY) {
			res = new GLException("EGL_BAD_DISPLAY");
		} else if (error == EGL10.EGL_NOT_INITIALIZED) {
			res = new GLException("EGL_NOT_INITIALIZED");
		} else if (error == EGL10.EGL_BAD_CONFIG) {
			res = new GLException("EGL_BAD_CONFIG");
		} else if (error == EGL10.EGL_BAD_ATTRIBUTE) {
			res = new GLException("EGL_BAD_ATTRIBUTE");
		} else if (error == EGL10.EGL_BAD_ALLOC) {
			res = new GLException("EGL_BAD_ALLOC");
		} else if (error == EGL10.EGL_BAD_MATCH) {
			res = new GLException("EGL_BAD_MATCH");
		} else {
			res = new GLException("Unknow EGL ERROR : " + error);
		}
		return res;
	}

}
