/*
 * Records GL calls instead of drawing. Calls reach invoke through the gl proxy, which numbers
 * textures and tracks the bound texture and coordinate buffer. Each glDrawElements becomes quad
 * bounds, and glClear starts a fresh list.
 */
package com.MimeDex.TheGreenInfernoSurvival.dispositivo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the phone's GPU: a GL10 that draws nothing and answers defaults. For each
 * glDrawElements it notes every quad (6 indices) as the bound texture and the quad's texture
 * coordinates {texture, u, v, u2, v2}.
 */
public class Gpu implements InvocationHandler {
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);

	/** Quads drawn since the last glClear, filled on the GL thread. */
	public List<float[]> quads = new ArrayList<float[]>();
	public boolean limpiado;

	int texturas;
	int textura;
	FloatBuffer uv;
	int uv_inicio;
	int uv_paso;

	@Override
	public Object invoke(Object _proxy, Method _metodo, Object[] _args) {
		String nombre = _metodo.getName();
		if (nombre.equals("glGetString"))
			return (Integer) _args[0] == GL10.GL_VERSION ? "OpenGL ES-CM 1.1" : "";
		if (nombre.equals("glGenTextures")) {
			int n = (Integer) _args[0];
			if (_args[1] instanceof IntBuffer) {
				IntBuffer ids = (IntBuffer) _args[1];
				for (int i = 0; i < n; i++)
					ids.put(ids.position() + i, ++texturas);
			} else {
				for (int i = 0; i < n; i++)
					((int[]) _args[1])[(Integer) _args[2] + i] = ++texturas;
			}
		}
		if (nombre.equals("glBindTexture"))
			textura = (Integer) _args[1];
		if (nombre.equals("glTexCoordPointer")) {
			uv = (FloatBuffer) _args[3];
			uv_inicio = uv.position();
			uv_paso = (Integer) _args[2] == 0 ? 2 : (Integer) _args[2] / 4;
		}
		if (nombre.equals("glClear")) {
			quads = new ArrayList<float[]>();
			limpiado = true;
		}
		if (nombre.equals("glDrawElements")) {
			ShortBuffer indices = (ShortBuffer) _args[3];
			int cuenta = (Integer) _args[1];
			for (int q = 0; q + 6 <= cuenta; q += 6) {
				float[] quad = { textura, Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
				for (int i = 0; i < 6; i++) {
					int vertice = indices.get(indices.position() + q + i);
					float u = uv.get(uv_inicio + vertice * uv_paso);
					float v = uv.get(uv_inicio + vertice * uv_paso + 1);
					quad[1] = Math.min(quad[1], u);
					quad[2] = Math.min(quad[2], v);
					quad[3] = Math.max(quad[3], u);
					quad[4] = Math.max(quad[4], v);
				}
				quads.add(quad);
			}
		}
		Class<?> tipo = _metodo.getReturnType();
		// Unlike a real GL10, every int query answers 0 and every boolean query false.
		return tipo == int.class ? Integer.valueOf(0) : tipo == boolean.class ? Boolean.FALSE : null;
	}
}
