package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stands in for Android's EGLContext, whose EGL loads Android natives that Robolectric lacks. Its
 * EGL does nothing: every call answers false, 0 or null.
 */
public abstract class EGLContext {
	static final EGL egl = (EGL) Proxy.newProxyInstance(EGL11.class.getClassLoader(), new Class<?>[] { EGL11.class },
			(proxy, metodo, args) -> metodo.getReturnType() == boolean.class ? Boolean.FALSE
					: metodo.getReturnType() == int.class ? Integer.valueOf(0) : null);

	public static EGL getEGL() {
		return egl;
	}

	public abstract GL getGL();
}
