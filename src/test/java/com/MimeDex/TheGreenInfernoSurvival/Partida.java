package com.MimeDex.TheGreenInfernoSurvival;

import static org.junit.Assert.fail;

import com.MimeDex.TheGreenInfernoSurvival.dispositivo.Dispositivo;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.ManejoArchivos;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.Save;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.tutorial.Tutorial;
import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * A game played from AndroidGame's start on the device, without natives (as on Arm): the base of
 * the job tests. It waits for what the player would wait for, and fails when it doesn't come.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Partida {
	protected Dispositivo dispositivo;

	@Before
	public void encender() {
		dispositivo = new Dispositivo(false);
	}

	@After
	public void apagar() {
		dispositivo.terminar();
	}

	/** Plays on until the condition holds, at most that many seconds. */
	protected void esperarHasta(String _que, float _segundos, BooleanSupplier _condicion) {
		for (float t = 0; !_condicion.getAsBoolean(); t += 0.1f) {
			if (t > _segundos)
				fail("no llega: " + _que + "; en pantalla " + dispositivo.regiones());
			dispositivo.esperar(0.1f);
		}
	}

	/** Whether the last frame drew that region ("atlas:name" or "atlas:name#index"). */
	protected boolean ve(String _region) {
		return dispositivo.regiones().contains(_region);
	}

	/** Whether the last frame drew a region whose name starts so. */
	protected boolean veAlgo(String _prefijo) {
		for (String r : dispositivo.regiones())
			if (r.startsWith(_prefijo))
				return true;
		return false;
	}

	/** Whether an in-game tip holds the game. */
	protected boolean consejo() {
		return GamePlay.getInstance().tutorial.estado == Tutorial.TutorialEstado.InGame;
	}

	/** Taps a tip away; the game stands still while it shows. */
	protected void cerrarConsejos() {
		for (int i = 0; i < 50 && consejo(); i++) {
			dispositivo.tocar(400, 150);
			dispositivo.esperar(0.2f);
		}
	}

	/** Runs the call on the GL thread, as the game would, and waits at most that long until it has run. */
	protected void enElJuego(float _segundos, Runnable _llamada) {
		AtomicBoolean hecho = new AtomicBoolean();
		Gdx.app.postRunnable(() -> {
			_llamada.run();
			hecho.set(true);
		});
		esperarHasta("la llamada", _segundos, hecho::get);
	}

	/** Save/saves as the game reads it, once the GL thread, which writes it again as it pauses, is done. */
	protected Save guardadoLeido() {
		esperarHasta("el guardado", 3, () -> ManejoArchivos.readSaveFile("Save/saves") != null);
		return ManejoArchivos.readSaveFile("Save/saves");
	}

	/** From the start to the main menu, ready for a touch. */
	protected void alMenu() {
		esperarHasta("el menu principal", 20, () -> ve("mainmenu:survival") && ve("loading:trofeo"));
		dispositivo.esperar(1);
	}

	/** From the main menu through the loading and the cinematic to the tutorial question. */
	protected void aLaPregunta() {
		dispositivo.tocar(400, 240);
		esperarHasta("la pregunta del tutorial", 40, () -> ve("game:Ui/yes") && ve("game:Ui/no"));
		dispositivo.esperar(0.5f);
	}

	/** From the start to the level, the tutorial declined. */
	protected void alNivel() {
		alMenu();
		aLaPregunta();
		dispositivo.tocar(472, 125);
		esperarHasta("el nivel", 5, () -> GamePlay.getInstance().nivel.estado == Nivel.NivelEstado.Normal);
	}
}
