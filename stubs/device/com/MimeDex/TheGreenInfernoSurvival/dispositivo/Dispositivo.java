package com.MimeDex.TheGreenInfernoSurvival.dispositivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MimeDex.TheGreenInfernoSurvival.AndroidGame;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.DataInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

/**
 * Stands in for the phone: AndroidGame under Robolectric, with a GL thread drawing about 60
 * frames a second on the Gpu into an 800 x 480 surface, a finger and keys. It tells which atlas
 * regions the last frame drew ("atlas:name", "atlas:name#index"), the music playing, the
 * activities started, the dialogs shown and Save/saves.
 *
 * Without libGDX natives (Arm, and every test) no image can be decoded, so the three atlases are
 * registered in the game's AssetManager from their .atlas files, on textures that upload nothing.
 */
public class Dispositivo {
	static final String[] ATLAS = { "loading", "mainmenu", "game" };

	public final AndroidGame activity;
	final ActivityController<AndroidGame> controlador;
	final AndroidGraphics graficos;
	final Gpu gpu = new Gpu();
	final boolean nativos;
	final Map<String, String> nombres = new HashMap<String, String>();
	final Thread hilo;
	volatile boolean encendido = true;
	volatile Throwable fallo;
	volatile List<String> regiones = new ArrayList<String>();
	volatile List<String> musica = new ArrayList<String>();
	boolean pausado;
	long jugado; //milisegundos de juego

	/** Runs on the test thread after each whole second of play. */
	public Runnable alSegundo;

	public Dispositivo(boolean _nativos) {
		nativos = _nativos;
		GdxNativesLoader.disableNativesLoading = !_nativos;
		// An hour long: at the end of a looping piece Robolectric schedules the next loop twice, so
		// a short piece doubles its pending messages at every loop until memory runs out.
		ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controlador = Robolectric.buildActivity(AndroidGame.class).setup();
		activity = controlador.get();
		graficos = (AndroidGraphics) Gdx.graphics;
		hilo = new Thread(this::correr, "GLThread");
		hilo.start();
	}

	void correr() {
		try {
			graficos.onSurfaceCreated(gpu.gl, null);
			registrarAtlas();
			graficos.onSurfaceChanged(gpu.gl, 800, 480);
			while (encendido) {
				long inicio = System.nanoTime();
				registrarAtlas();
				graficos.onDrawFrame(gpu.gl);
				if (gpu.limpiado) {
					gpu.limpiado = false;
					publicar();
				}
				LockSupport.parkNanos(16666667 - (System.nanoTime() - inicio));
			}
		} catch (Throwable t) {
			fallo = t;
		}
	}

	static AssetManager manager() {
		return Assets.getInstance().manager;
	}

	static String archivo(String _atlas) {
		return "Phone/" + _atlas + ".atlas";
	}

	/** Without natives: each atlas the manager lacks is built on empty textures and added. */
	void registrarAtlas() throws Exception {
		if (nativos)
			return;
		for (String atlas : ATLAS) {
			if (manager().isLoaded(archivo(atlas)))
				continue;
			FileHandle archivo = Gdx.files.internal(archivo(atlas));
			TextureAtlasData datos = new TextureAtlasData(archivo, archivo.parent(), false);
			for (Page pagina : datos.getPages()) {
				DataInputStream png = new DataInputStream(pagina.textureFile.read());
				png.skipBytes(16);
				pagina.texture = new Texture(new Vacia(png.readInt(), png.readInt()));
				png.close();
			}
			Method agregar = AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
			agregar.setAccessible(true);
			agregar.invoke(manager(), archivo(atlas), TextureAtlas.class, new TextureAtlas(datos));
		}
	}

	/** Texture data of a page's size, uploaded as nothing. */
	static class Vacia implements TextureData {
		final int ancho, alto;

		Vacia(int _ancho, int _alto) {
			ancho = _ancho;
			alto = _alto;
		}

		public TextureDataType getType() { return TextureDataType.Compressed; }
		public boolean isPrepared() { return true; }
		public void prepare() {}
		public com.badlogic.gdx.graphics.Pixmap consumePixmap() { return null; }
		public boolean disposePixmap() { return false; }
		public void consumeCompressedData(int _target) {}
		public int getWidth() { return ancho; }
		public int getHeight() { return alto; }
		public Format getFormat() { return Format.RGBA8888; }
		public boolean useMipMaps() { return false; }
		public boolean isManaged() { return false; }
	}

	/** On the GL thread after a drawn frame: its quads by region name, and the music playing. */
	void publicar() {
		List<String> vistas = new ArrayList<String>();
		for (float[] quad : gpu.quads)
			vistas.add(nombre(quad));
		regiones = vistas;
		List<String> sonando = new ArrayList<String>();
		for (String asset : manager().getAssetNames())
			if (manager().getAssetType(asset) == Music.class && manager().get(asset, Music.class).isPlaying())
				sonando.add(asset);
		musica = sonando;
	}

	/** The region on the quad's texture whose u,v (then u2,v2) lie closest to the quad's. */
	String nombre(float[] _quad) {
		String clave = _quad[0] + " " + _quad[1] + " " + _quad[2] + " " + _quad[3] + " " + _quad[4];
		String nombre = nombres.get(clave);
		if (nombre != null)
			return nombre;
		float mejor = Float.MAX_VALUE;
		for (String atlas : ATLAS) {
			if (!manager().isLoaded(archivo(atlas)))
				continue;
			for (AtlasRegion r : manager().get(archivo(atlas), TextureAtlas.class).getRegions()) {
				if (r.getTexture().getTextureObjectHandle() != (int) _quad[0])
					continue;
				float distancia = 1000 * (Math.abs(Math.min(r.getU(), r.getU2()) - _quad[1]) + Math.abs(Math.min(r.getV(), r.getV2()) - _quad[2]))
						+ Math.abs(Math.max(r.getU(), r.getU2()) - _quad[3]) + Math.abs(Math.max(r.getV(), r.getV2()) - _quad[4]);
				if (distancia < mejor) {
					mejor = distancia;
					nombre = atlas + ":" + r.name + (r.index >= 0 ? "#" + r.index : "");
				}
			}
		}
		if (nombre == null)
			return "?";
		nombres.put(clave, nombre);
		return nombre;
	}

	/**
	 * Lets the phone run for that long, idling the main looper as its clock goes. A crash on the GL
	 * thread is thrown here.
	 */
	public void esperar(float _segundos) {
		long inicio = System.currentTimeMillis();
		long total = (long) (_segundos * 1000);
		long hecho = 0;
		do {
			LockSupport.parkNanos(5000000);
			long paso = Math.min(System.currentTimeMillis() - inicio, total) - hecho;
			shadowOf(Looper.getMainLooper()).idleFor(paso, TimeUnit.MILLISECONDS);
			hecho += paso;
			if (fallo != null)
				throw new RuntimeException("GL thread", fallo);
			// A finished activity is closed by the phone.
			if (activity.isFinishing())
				terminar();
			boolean segundo = (jugado + paso) / 1000 > jugado / 1000;
			jugado += paso;
			if (segundo && alSegundo != null)
				alSegundo.run();
		} while (hecho < total);
	}

	void toque(int _accion, float _x, float _y) {
		long ahora = SystemClock.uptimeMillis();
		MotionEvent evento = MotionEvent.obtain(ahora, ahora, _accion, _x, _y, 0);
		graficos.getView().dispatchTouchEvent(evento);
		evento.recycle();
	}

	/** x, y in pixels of the 800 x 480 surface, from its top left corner. */
	public void tocar(int _x, int _y) {
		toque(MotionEvent.ACTION_DOWN, _x, _y);
		esperar(0.1f);
		toque(MotionEvent.ACTION_UP, _x, _y);
		esperar(0.05f);
	}

	public void arrastrar(int _x1, int _y1, int _x2, int _y2, float _segundos) {
		toque(MotionEvent.ACTION_DOWN, _x1, _y1);
		int pasos = Math.max(1, (int) (_segundos * 60));
		for (int i = 1; i <= pasos; i++) {
			esperar(_segundos / pasos);
			toque(MotionEvent.ACTION_MOVE, _x1 + (_x2 - _x1) * i / (float) pasos, _y1 + (_y2 - _y1) * i / (float) pasos);
		}
		esperar(0.05f);
		toque(MotionEvent.ACTION_UP, _x2, _y2);
		esperar(0.05f);
	}

	/** A KeyEvent keycode, e.g. KeyEvent.KEYCODE_BACK. */
	public void tecla(int _codigo) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, _codigo));
		esperar(0.1f);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, _codigo));
		esperar(0.05f);
	}

	public void pausar() {
		controlador.pause();
		pausado = true;
	}

	public void reanudar() {
		controlador.resume();
		pausado = false;
	}

	/** The player leaves: the activity finishes, pauses, stops and is destroyed (once). */
	public void terminar() {
		if (!encendido)
			return;
		activity.finish();
		// A GL thread that crashed can no longer answer the pause.
		if (!pausado && fallo == null)
			controlador.pause();
		encendido = false;
		while (hilo.isAlive())
			LockSupport.parkNanos(1000000);
		controlador.stop().destroy();
	}

	/** Regions drawn in the last frame, one per quad, in drawing order. */
	public List<String> regiones() {
		return regiones;
	}

	/** Music assets playing as of the last frame. */
	public List<String> musica() {
		return musica;
	}

	/** The next activity the game started, or null. */
	public Intent actividad() {
		return shadowOf(activity).getNextStartedActivity();
	}

	public Dialog dialogo() {
		return ShadowDialog.getLatestDialog();
	}

	/** Contents of Save/saves in the app's files, or null. */
	public String guardado() {
		FileHandle archivo = Gdx.files.local("Save/saves");
		return archivo.exists() ? archivo.readString() : null;
	}
}
