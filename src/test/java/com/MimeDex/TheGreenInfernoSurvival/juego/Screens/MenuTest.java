/*
 * Drives the main menu. A centre tap must zoom the UI camera in, stop the menu music at the
 * loading screen and reach the level's background. The trophy must open the games-services
 * achievements screen. The speaker must toggle mute and the menu music volume between 0 and above
 * 0, without starting a game. Back must finish the activity.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.MimeDex.TheGreenInfernoSurvival.Partida;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.audio.Music;

import org.junit.Test;

/** The main menu: touch to play, the trophy, the speaker and Back. */
public class MenuTest extends Partida {
	float volumenMenu() {
		return Assets.getInstance().manager.get("Audio/selvamenu.ogg", Music.class).getVolume();
	}

	@Test
	public void tocarParaJugar() {
		alMenu();
		dispositivo.tocar(400, 240);
		// The zoom starts within a second of the tap and drops below 0.9.
		esperarHasta("el zoom", 1, () -> Motor.getInstance().camara_ui.zoom < 0.9f);
		esperarHasta("la carga", 5, () -> ve("loading:lodo"));
		assertFalse(dispositivo.musica().contains("Audio/selvamenu.ogg"));
		esperarHasta("el juego", 10, () -> ve("game:Fondos/Nivel1/fondo1"));
	}

	@Test
	public void trofeoSonidoYAtras() {
		alMenu();
		dispositivo.tocar(304, 432);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", dispositivo.actividad().getAction());

		dispositivo.tocar(496, 432);
		esperarHasta("el parlante tachado", 1, () -> ve("loading:parlanteno"));
		assertTrue(Motor.getInstance().audio.muteado);
		assertEquals(0, volumenMenu(), 0);

		dispositivo.tocar(496, 432);
		esperarHasta("el parlante", 1, () -> ve("loading:parlante"));
		assertFalse(Motor.getInstance().audio.muteado);
		assertTrue(volumenMenu() > 0);
		// None of these taps started the game.
		assertEquals(1, Motor.getInstance().camara_ui.zoom, 0);
		assertTrue(dispositivo.musica().contains("Audio/selvamenu.ogg"));

		dispositivo.tecla(KeyEvent.KEYCODE_BACK);
		dispositivo.esperar(0.2f);
		// Back on the main menu closes the activity itself.
		assertTrue(dispositivo.activity.isFinishing());
	}
}
