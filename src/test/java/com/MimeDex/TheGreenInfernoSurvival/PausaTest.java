/*
 * Pauses a running level in three ways: the corner button, Back, and the app pausing and resuming.
 * Each pause must bring up the full pause menu with its music. While paused, the speaker toggles
 * mute and the game clock must stay still. Resume must bring back the main theme, reload must
 * restart the level at its cinematic, and home must reach the main menu and rewrite the save.
 */
package com.MimeDex.TheGreenInfernoSurvival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel;
import com.badlogic.gdx.Gdx;

import org.junit.Test;

/** Pause by the button, by Back and by the app pausing: resume, sound, reload and home. */
public class PausaTest extends Partida {
	/**
	 * A pause counts only when all four menu regions, the Pausa state and the menu music are
	 * present together.
	 */
	boolean menu() {
		return ve("game:Ui/letraspaused") && ve("loading:play") && ve("game:Ui/reload") && ve("loading:home")
				&& HScreen.getInstance().estado == HScreen.HSCREEN_ESTADO.Pausa && dispositivo.musica().contains("Audio/selvamenu.ogg");
	}

	void seguir() {
		dispositivo.tocar(400, 235);
		esperarHasta("el juego de nuevo", 3, () -> HScreen.getInstance().estado == HScreen.HSCREEN_ESTADO.Running
				&& !ve("game:Ui/letraspaused") && dispositivo.musica().contains("Audio/maintheme.ogg"));
		// Guards against the menu music still playing alongside the main theme after resuming.
		assertFalse(dispositivo.musica().contains("Audio/selvamenu.ogg"));
	}

	@Test
	public void pausarSeguirRecargarYSalir() {
		alNivel();
		dispositivo.tocar(766, 34);
		esperarHasta("la pausa del boton", 3, this::menu);
		assertFalse(dispositivo.musica().contains("Audio/maintheme.ogg"));
		float tiempo = Motor.getInstance().tiempo;
		dispositivo.tocar(400, 379);
		assertTrue(Motor.getInstance().audio.muteado);
		assertTrue(ve("loading:parlanteno"));
		// An exact match, with tolerance 0, shows that the toggle did not advance Motor's clock
		// while paused.
		assertEquals("el juego sigue en pausa", tiempo, Motor.getInstance().tiempo, 0);
		seguir();

		dispositivo.tecla(KeyEvent.KEYCODE_BACK);
		esperarHasta("la pausa de Back", 3, this::menu);
		dispositivo.tocar(400, 379);
		assertFalse(Motor.getInstance().audio.muteado);
		assertTrue(ve("loading:parlante"));
		seguir();
		// Reaching horde 1 here lets the reload below be checked by index_horda returning to 0.
		esperarHasta("la primera horda", 10, () -> GamePlay.getInstance().nivel.index_horda == 1);

		// The app pause and resume must bring the game back in its pause menu, not running.
		dispositivo.pausar();
		dispositivo.esperar(0.3f);
		dispositivo.reanudar();
		esperarHasta("la pausa de la app", 3, this::menu);
		dispositivo.tocar(256, 307);
		esperarHasta("el nivel desde su inicio", 3, () -> HScreen.getInstance().estado == HScreen.HSCREEN_ESTADO.Running
				&& GamePlay.getInstance().nivel.estado == Nivel.NivelEstado.Cinematic && GamePlay.getInstance().nivel.index_horda == 0);

		dispositivo.tecla(KeyEvent.KEYCODE_BACK);
		esperarHasta("la pausa otra vez", 3, this::menu);
		// Deleting the file means the non-null check below proves that home wrote the save again.
		Gdx.files.local("Save/saves").delete();
		dispositivo.tocar(544, 307);
		esperarHasta("el menu principal", 20, () -> ve("mainmenu:survival") && HScreen.getInstance().estado == HScreen.HSCREEN_ESTADO.Running);
		assertNotNull("home guarda los logros", dispositivo.guardado());
	}
}
