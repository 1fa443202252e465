package com.MimeDex.TheGreenInfernoSurvival;

import static org.junit.Assert.assertTrue;

import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;

import org.junit.Test;

/** The start: splash, sign-in to games services, loading, main menu with its music. */
public class ArranqueTest extends Partida {
	@Test
	public void delLogoAlMenu() {
		esperarHasta("el logo", 3, () -> ve("loading:nanai"));
		alMenu();
		assertTrue(Achievements.getInstance().mHelper.isSignedIn());
		assertTrue(Motor.getInstance().save.gamecenter);
		assertTrue(dispositivo.musica().contains("Audio/selvamenu.ogg"));
	}
}
