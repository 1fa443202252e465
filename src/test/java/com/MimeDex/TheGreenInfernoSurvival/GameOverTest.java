/*
 * Plays a level through to a loss twice, with key A first setting the game's mult to 3 and key B
 * setting it back to 1. The first loss must show a score of 300 and write it to the save. Retry
 * must restart the level with the score cleared. The second loss must keep the high score at 300,
 * and home must return to the main menu and write the save again.
 */
package com.MimeDex.TheGreenInfernoSurvival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.tutorial.Tutorial;
import com.badlogic.gdx.Gdx;

import org.junit.Test;

/** A game lost with no defences: the red frame, score and hordes, the high score kept, retry and home; keys A and B. */
public class GameOverTest extends Partida {
	Game1 juego() {
		return ((GreenInferno) dispositivo.activity.getApplicationListener()).game1;
	}

	/** Plays on, tapping away the tips, until no survivor is left. */
	void perder() {
		esperarHasta("la derrota", 90, () -> {
			// A tip halts the game, so it is tapped away whenever one shows; otherwise the level
			// would never reach its end.
			if (GamePlay.getInstance().tutorial.estado == Tutorial.TutorialEstado.InGame && ve("game:Ui/mancha"))
				dispositivo.tocar(400, 240);
			// fondoramasr1 is part of the red branch background that MenuGameOver draws on a loss.
			return ve("loading:fondoramasr1");
		});
		dispositivo.esperar(0.5f);
		for (String r : new String[] { "fondoramasr1", "fondoramasr2", "fondoramasr3", "fondoramasr4", "home", "Letras/h", "Letras/0" })
			assertTrue(r, ve("loading:" + r));
		assertTrue(ve("game:Ui/reload"));
	}

	@Test
	public void perderReintentarYVolver() {
		alNivel();
		dispositivo.tecla(KeyEvent.KEYCODE_A);
		assertEquals(3, juego().mult);
		// three enemies down, as a defence would have done
		GamePlay.getInstance().score.kill_enemies = 3;
		perder();
		assertTrue("score 300", ve("loading:Letras/3"));
		assertEquals(300, Motor.getInstance().save.getScore(), 0);
		assertTrue(dispositivo.guardado(), dispositivo.guardado().contains("highscore:300"));

		// The buttons ignore touches until the game-over content has fully faded in.
		dispositivo.esperar(1);
		// The retry button, placed left of centre (-0.2 in UI units).
		dispositivo.tocar(304, 360);
		// The overlay's regions must also be gone, so the reload has really replaced the game-over
		// screen.
		esperarHasta("el nivel otra vez", 3, () -> GamePlay.getInstance().nivel.estado == Nivel.NivelEstado.Cinematic
				&& !ve("loading:fondoramasr1"));
		assertEquals(0, GamePlay.getInstance().score.calcularPuntajeEnemigos());
		assertEquals(8, GamePlay.getInstance().controlador_personajes.personajes.size());

		perder();
		// The second game's enemy score starts at 0 and only a higher score replaces the saved
		// one, so the high score line still shows 300.
		assertTrue("high score 300", ve("loading:Letras/3"));
		assertEquals(300, Motor.getInstance().save.getScore(), 0);
		dispositivo.esperar(1);
		// Deleting the file means the non-null check below proves that home wrote the save again.
		Gdx.files.local("Save/saves").delete();
		dispositivo.tocar(496, 360);
		esperarHasta("el menu principal", 20, () -> ve("mainmenu:survival"));
		assertNotNull("home guarda los logros", dispositivo.guardado());
		dispositivo.tecla(KeyEvent.KEYCODE_B);
		assertEquals(1, juego().mult);
	}
}
