/*
 * Plays from the main menu through the level's intro cinematic, then answers the tutorial question
 * with its second button. While the plane is on screen the camera is still high and the main theme
 * is silent; once yes and no appear, the camera sits exactly at its start position and full zoom
 * and the theme plays. The answer moves the level to Normal with no tutorial step, and enemies
 * arrive in horde index 1.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MimeDex.TheGreenInfernoSurvival.Partida;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Camera2D;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.tutorial.Tutorial;

import org.junit.Test;

/** The level's intro: plane, birds, the camera coming down, the tutorial question; No starts the level. */
public class NivelTest extends Partida {
	@Test
	public void cinematicaYNo() {
		alMenu();
		dispositivo.tocar(400, 240);
		esperarHasta("el avion", 20, () -> veAlgo("game:Extras/helice#") && veAlgo("game:Extras/ave#") && ve("game:Extras/humo"));
		Camera2D camara = Motor.getInstance().camara_game;
		// Above 1 means the camera has not yet come down.
		assertTrue(camara.posicion.y > 1);
		assertFalse(dispositivo.musica().contains("Audio/maintheme.ogg"));

		esperarHasta("la pregunta del tutorial", 15, () -> ve("game:Ui/yes") && ve("game:Ui/no"));
		// Zero tolerance: the descent must end exactly on the start position, not near it.
		assertEquals(camara.posicion_inicial.y, camara.posicion.y, 0);
		assertEquals(camara.max_zoom, camara.zoom, 0);
		assertFalse(veAlgo("game:Extras/helice#"));
		assertTrue(dispositivo.musica().contains("Audio/maintheme.ogg"));
		Nivel nivel = GamePlay.getInstance().nivel;
		assertEquals(Nivel.NivelEstado.Tutorial, nivel.estado);

		dispositivo.esperar(0.5f);
		dispositivo.tocar(472, 125);
		esperarHasta("el nivel", 2, () -> nivel.estado == Nivel.NivelEstado.Normal);
		assertEquals(Tutorial.TutorialEstado.Nada, GamePlay.getInstance().tutorial.estado);
		esperarHasta("los enemigos", 15, () -> veAlgo("game:Enemigos/"));
		assertEquals(1, nivel.index_horda);
		assertFalse(ve("game:Ui/yes"));
	}
}
