package com.MimeDex.TheGreenInfernoSurvival;

import static org.junit.Assert.fail;

import com.MimeDex.TheGreenInfernoSurvival.dispositivo.Dispositivo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
