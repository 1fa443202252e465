package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stands in for Android's EGLContextImpl, whose GL loads Android natives that Robolectric lacks.
 * It has no GL.
 */
public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long _contexto) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
