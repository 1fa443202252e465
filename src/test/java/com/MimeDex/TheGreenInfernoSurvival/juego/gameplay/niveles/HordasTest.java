package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.MimeDex.TheGreenInfernoSurvival.Partida;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;

import org.junit.Test;

/** The first horde: its banner, its enemies walking in, a survivor grabbed, the progress, a retry. */
public class HordasTest extends Partida {
	@Test
	public void laPrimeraHordaEntraYAtrapaSupervivientes() {
		alNivel();
		dispositivo.tecla(KeyEvent.KEYCODE_A);
		Nivel1 nivel = (Nivel1) GamePlay.getInstance().nivel;
		esperarHasta("el cartel de la horda 1", 5, () -> ve("game:Ui/texto1") && nivel.cartel.numero == 1);
		esperarHasta("los enemigos de la primera horda", 10, () -> veAlgo("game:Enemigos/"));
		assertSame(nivel.horda0, nivel.horda_activa);
		assertEquals(16, nivel.controlador_enemigos.enemigos_totales);
		assertTrue(dispositivo.musica().contains("Audio/maintheme.ogg"));

		// Nobody defends: the first walker reaches the survivors, drags one off and leaves.
		esperarHasta("un superviviente atrapado", 40, () -> GamePlay.getInstance().controlador_personajes.personajes.size() < 8);
		esperarHasta("la barra de la horda avanza", 40, () -> nivel.controlador_enemigos.contador_enemigos > 0);

		// Reload from the pause menu: the same horde comes again, whole, with fresh enemies.
		dispositivo.tocar(766, 34);
		esperarHasta("el menu de pausa", 5, () -> ve("game:Ui/reload"));
		dispositivo.tocar(256, 307);
		esperarHasta("la primera horda otra vez", 40, () -> nivel.horda_activa == nivel.horda0 && veAlgo("game:Enemigos/"));
		assertEquals(16, nivel.controlador_enemigos.enemigos_totales);
		assertEquals(0, nivel.controlador_enemigos.contador_enemigos);
		assertEquals(8, GamePlay.getInstance().controlador_personajes.personajes.size());

		// The last horde's music, at full volume, fades in and then out, over its two seconds.
		enElJuego(2, () -> Nivel1.musica_final.fadeInWithTiempo(0.5f));
		dispositivo.esperar(1);
		enElJuego(2, () -> Nivel1.musica_final.fadeOutWithTiempo(2));
		dispositivo.esperar(0.1f);
		assertTrue("la musica final se apaga poco a poco", Nivel1.musica_final.is_playing);
		esperarHasta("la musica final callada", 5, () -> !Nivel1.musica_final.is_playing);
	}
}
