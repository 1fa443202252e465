package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.MimeDex.TheGreenInfernoSurvival.Partida;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DP;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Personaje;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import org.junit.Test;

import java.util.List;

/** Power-ups: one a horde in a side slot, dragged like a defence onto the grid, used once. */
public class PowerUpTest extends Partida {
	/** Where to drop in each lane, triangles _1 to _6, while the camera is zoomed for a drag. */
	static final int[][] CARRIL = { { 278, 93 }, { 522, 93 }, { 608, 214 }, { 522, 336 }, { 278, 336 }, { 192, 214 } };

	GamePlay juego() {
		return GamePlay.getInstance();
	}

	/** True if a defence stands in the walker's lane. */
	boolean hay(Enemigo _en) {
		List<Defensa> defensas = juego().defensas_activas;
		for (int i = 0; i < defensas.size(); i++)
			if (defensas.get(i).alive && defensas.get(i).zona.triangulo == _en.triangulo)
				return true;
		return false;
	}

	/** The lane of a walker with nothing in its way, or null. */
	int[] carrilLibre() {
		try {
			List<Objeto> enemigos = juego().nivel.controlador_enemigos.enemigos_activos;
			for (int i = enemigos.size() - 1; i >= 0; i--) {
				Enemigo en = (Enemigo) enemigos.get(i);
				if (en.alive && en.estado == Enemigo.EnemigoEstado.Normal && !hay(en))
					return CARRIL[en.triangulo.ordinal() - 1];
			}
		} catch (RuntimeException e) {
			// the game thread changed the lists under us; look again next time
		}
		return null;
	}

	/** As a player would: a pit, else a fence, in that lane. */
	void defender() {
		cerrarConsejos();
		Nivel nivel = juego().nivel;
		DefensaBoton boton = nivel.hoyo.estado == DefensaBoton.DefensaBotonEstado.Esperando ? nivel.hoyo
				: nivel.lanzas.estado == DefensaBoton.DefensaBotonEstado.Esperando ? nivel.lanzas : null;
		int[] carril = carrilLibre();
		if (boton != null && carril != null && !juego().controlador_personajes.personajes_no_disponibles && !nivel.transicion_horda)
			dispositivo.arrastrar(boton == nivel.hoyo ? 328 : 400, 446, carril[0], carril[1], 0.3f);
		else
			dispositivo.esperar(0.25f);
	}

	@Test
	public void unoPorHordaYDeUnSoloUso() {
		alNivel();
		dispositivo.tecla(KeyEvent.KEYCODE_A);
		Roster roster = juego().roster;
		for (int i = 0; roster.slot_powerup.defensa == null; i++) {
			assertTrue("no llega el power-up", i < 600);
			defender();
		}
		PowerUp power = (PowerUp) roster.slot_powerup.defensa;
		esperarHasta("el power-up en su sitio", 5, () -> power.estado == DefensaBoton.DefensaBotonEstado.Esperando
				&& ve("game:Iconos/pistolasplash") && ve("game:" + ((AtlasRegion) power.defensa.icono).name));
		dispositivo.esperar(1);
		cerrarConsejos();
		Class<?> tipo = power.defensa.getClass();
		// The pistol goes in the centre; the rock and the trap in a lane.
		dispositivo.arrastrar(747, 307, tipo == DP.class ? 400 : 192, 214, 0.3f);
		esperarHasta("el power-up usado", 5, () -> !power.alive && roster.slot_powerup.defensa == null);
		boolean puesto = false;
		for (Defensa d : juego().defensas_activas)
			puesto |= d.getClass() == tipo;
		assertTrue(puesto);
		// No other power-up in this horde.
		for (int i = 0; !juego().nivel.transicion_horda; i++) {
			assertTrue("no acaba la horda", i < 600);
			assertNull(roster.slot_powerup.defensa);
			assertNull(roster.slot_powerup1.defensa);
			assertFalse(juego().controlador_personajes.personajes.isEmpty());
			defender();
		}
	}

	@Test
	public void laPistolaAntesDeConstruirNada() {
		alNivel();
		Nivel nivel = juego().nivel;
		esperarHasta("la primera horda", 10, () -> nivel.horda_activa != null && !nivel.transicion_horda);
		// The hand-out of a horde, drawn as the pistol.
		Gdx.app.postRunnable(() -> nivel.controlador_powerup.addPistola());
		esperarHasta("la pistola", 5, () -> juego().roster.slot_powerup.defensa != null);
		PowerUp pistola = (PowerUp) juego().roster.slot_powerup.defensa;
		esperarHasta("la pistola lista", 5, () -> pistola.estado == DefensaBoton.DefensaBotonEstado.Esperando);
		dispositivo.esperar(1);
		cerrarConsejos();
		dispositivo.arrastrar(747, 307, 400, 214, 0.3f);
		esperarHasta("la pistola usada", 5, () -> !pistola.alive);
		boolean tirador = false;
		for (Personaje p : juego().controlador_personajes.personajes)
			tirador |= p.estado == Personaje.PersonajeEstado.Disparar || p.estado == Personaje.PersonajeEstado.Disparando;
		assertTrue(tirador);
	}
}
