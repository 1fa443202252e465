/*
 * The first test places mud during a real game, exits, and checks that the written text and a
 * fresh start both carry lodo, gamecenter and the achievement progress. The second test drives
 * Save directly. A missing file must give a zeroed save and create the file. Score, flags,
 * tutorials and achievement progress must survive a write and read, while progreso_in_game does
 * not. A truncated file must give a fresh save.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MimeDex.TheGreenInfernoSurvival.Partida;
import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.dispositivo.Dispositivo;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievement;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.SaveTutorial.SaveTutorialTipo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import org.junit.Test;

/** Save/saves: written on exit, read at the next start; Save's own round trip and error paths. */
public class GuardadoTest extends Partida {
	FileHandle archivo() {
		return Gdx.files.local("Save/saves");
	}

	@Test
	public void loJugadoQuedaYSeLeeAlVolver() {
		alNivel();
		esperarHasta("la primera horda", 10, () -> GamePlay.getInstance().nivel.horda_activa != null);
		// The drag must set save.lodo, which the wait below relies on before exiting.
		dispositivo.arrastrar(256, 446, 189, 214, 0.5f);
		esperarHasta("el lodo puesto", 3, () -> Motor.getInstance().save.lodo);
		// The save is written as the game exits, so guardado() is read only after terminar.
		dispositivo.terminar();
		String guardado = dispositivo.guardado();
		assertTrue("al salir: " + guardado, guardado.contains("lodo:true") && guardado.contains("gamecenter:true"));

		dispositivo = new Dispositivo(false);
		alMenu();
		Save save = Motor.getInstance().save;
		assertTrue(save.lodo);
		assertFalse(save.hoyo);
		assertTrue(save.searchAchievement(R.string.ach1).completado);
		assertEquals(1, save.searchAchievement(R.string.ach11).progreso);
	}

	@Test
	public void guardarYLeer() {
		alMenu();
		// Ends the game first, so only the Save objects below touch Save/saves.
		dispositivo.terminar();

		// no file: a fresh save, and an empty file made for it
		archivo().delete();
		Save save = new Save();
		save.init();
		assertTrue(archivo().exists());
		assertEquals(0, save.getScore(), 0);
		assertFalse(save.getFirstTutorial() || save.getTutorial(SaveTutorialTipo.t03) || save.achievementTodasDefensas());

		save.setScore(1234);
		save.setLodoYes();
		save.setFirstTutorial(true);
		save.setTutorial(SaveTutorialTipo.t02, true);
		Achievement logro = save.searchAchievement(R.string.ach5);
		logro.progreso = 3;
		logro.progreso_in_game = 2;
		save.gamecenter = true;
		save.save();
		Save leido = new Save();
		leido.init();
		// getScore is compared as a float, with tolerance 0.
		assertEquals(1234, leido.getScore(), 0);
		assertTrue(leido.lodo && !leido.hoyo && leido.getFirstTutorial() && leido.gamecenter);
		assertTrue(leido.getTutorial(SaveTutorialTipo.t02));
		assertFalse(leido.getTutorial(SaveTutorialTipo.t03));
		Achievement leida = leido.searchAchievement(R.string.ach5);
		assertEquals(3, leida.progreso);
		// The in-game progress of 2 is not carried through the file; only progreso (3) comes back.
		assertEquals(0, leida.progreso_in_game);
		assertEquals(5, leida.max);
		// Only ach5, the one achievement looked up before saving, is stored.
		assertEquals(1, leido.achievements.size());

		// a corrupt file: a fresh save
		archivo().writeString("{highscore:12,tutoriales:[", false);
		Save roto = new Save();
		roto.init();
		assertEquals(0, roto.getScore(), 0);
		assertFalse(roto.getTutorial(SaveTutorialTipo.t02));
		assertTrue(roto.achievements.isEmpty());
	}
}
