package com.MimeDex.TheGreenInfernoSurvival.hframework.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.MimeDex.TheGreenInfernoSurvival.Partida;
import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.Save;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.google.android.gms.games.GamesClient;

import org.junit.Test;

/** Achievements: kept in Save/saves, sent to games services when signed in, and their screen. */
public class AchievementsTest extends Partida {
	static GamesClient servicio() {
		return Achievements.getInstance().mHelper.getGamesClient();
	}

	static String id(int _ach) {
		return Achievements.getInstance().activity.getString(_ach);
	}

	/** Main menu trophy, then a first mud patch: ach1 unlocked, ach11/ach12 sent and saved on pause. */
	@Test
	public void elLodoDaLogrosQueSeGuardanYEnvian() {
		alMenu();
		dispositivo.tocar(304, 432);
		Intent[] pantalla = new Intent[1];
		esperarHasta("la pantalla de logros", 2, () -> (pantalla[0] = dispositivo.actividad()) != null);
		assertEquals(servicio().getAchievementsIntent().getAction(), pantalla[0].getAction());
		aLaPregunta();
		dispositivo.tocar(472, 125);
		esperarHasta("la primera horda", 10, () -> GamePlay.getInstance().nivel.horda_activa != null);
		dispositivo.arrastrar(256, 446, 189, 214, 0.5f);
		esperarHasta("el primer logro", 3, () -> servicio().unlocked.contains(id(R.string.ach1)));
		dispositivo.pausar();
		assertEquals(Integer.valueOf(1), servicio().increments.get(id(R.string.ach11)));
		assertEquals(Integer.valueOf(1), servicio().increments.get(id(R.string.ach12)));
		// The GL thread writes the save again as it pauses.
		Save guardado = guardadoLeido();
		assertTrue(guardado.searchAchievement(R.string.ach1).completado);
		assertEquals(1, guardado.searchAchievement(R.string.ach11).progreso);
		assertFalse(guardado.searchAchievement(R.string.ach11).completado);
	}

	/** Achievement and Achievements rules, on the game's Save, before and after the sign-in. */
	@Test
	public void reglas() {
		esperarHasta("el logo", 3, () -> ve("loading:nanai"));
		Achievements logros = Achievements.getInstance();
		Save save = Motor.getInstance().save;
		// Not signed in yet (the splash is on): kept in the save, nothing sent.
		logros.reportAchievementIdentifier(R.string.ach2);
		logros.aumentarPorcentajeAchievement(R.string.ach10);
		logros.save();
		assertTrue(save.searchAchievement(R.string.ach2).completado);
		assertEquals(1, save.searchAchievement(R.string.ach10).progreso);
		assertTrue(servicio().unlocked.isEmpty() && servicio().increments.isEmpty());

		esperarHasta("la sesion", 6, () -> logros.mHelper.isSignedIn());
		// Signed in: pending steps are folded and sent as one increment by save().
		logros.aumentarPorcentajeAchievement(R.string.ach5);
		logros.aumentarPorcentajeAchievement(R.string.ach5);
		logros.save();
		Achievement a5 = save.searchAchievement(R.string.ach5);
		assertEquals(2, a5.progreso);
		assertEquals(0, a5.progreso_in_game);
		assertEquals(Integer.valueOf(2), servicio().increments.get(id(R.string.ach5)));
		// Reaching the goal unlocks it; once completed, steps are no longer counted or sent.
		for (int i = 0; i < 9; i++)
			logros.aumentarPorcentajeAchievement(R.string.ach10);
		Achievement a10 = save.searchAchievement(R.string.ach10);
		assertTrue(a10.completado);
		assertEquals(10, a10.progreso);
		assertTrue(servicio().unlocked.contains(id(R.string.ach10)));
		logros.aumentarPorcentajeAchievement(R.string.ach10);
		logros.save();
		assertEquals(10, a10.progreso);
		assertEquals(null, servicio().increments.get(id(R.string.ach10)));

		// revisar() below the goal changes nothing; save() of a completed one adds nothing.
		Achievement a = new Achievement(R.string.ach5);
		a.progreso = 2;
		a.progreso_in_game = 2;
		assertEquals(0, a.revisar());
		assertFalse(a.completado);
		a.progreso_in_game = 3;
		assertEquals(3, a.revisar());
		assertEquals(5, a.progreso);
		a.progreso_in_game = 4;
		assertEquals(0, a.save());
		assertEquals(5, a.progreso);
	}
}
