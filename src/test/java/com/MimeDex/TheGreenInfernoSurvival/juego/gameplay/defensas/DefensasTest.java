package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.MimeDex.TheGreenInfernoSurvival.Partida;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Personaje;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.DefensaBoton;

import org.junit.Test;

/**
 * Job: a pit dragged from the roster onto a grid zone is built there by a survivor; the button
 * then recharges and can't place another pit until it has.
 */
public class DefensasTest extends Partida {
	/** The live defence standing on that zone, or null. */
	Defensa en(GridZona _zona) {
		for (Defensa d : GamePlay.getInstance().defensas_activas.toArray(new Defensa[0]))
			if (d.zona == _zona && d.alive)
				return d;
		return null;
	}

	Personaje constructor(Defensa _defensa) {
		for (Personaje p : GamePlay.getInstance().controlador_personajes.personajes.toArray(new Personaje[0]))
			if (p.defensa == _defensa)
				return p;
		return null;
	}

	@Test
	public void arrastrarConstruirYRecargar() {
		alNivel();
		GamePlay g = GamePlay.getInstance();
		DefensaBoton hoyo = g.nivel.hoyo;
		esperarHasta("el hoyo listo en la primera horda", 15, () -> hoyo.estado == DefensaBoton.DefensaBotonEstado.Esperando
				&& g.nivel.horda_activa != null && !g.nivel.transicion_horda);
		// First horde: mud, pit and fence in the roster; fire and smoke still locked.
		assertTrue(ve("game:Iconos/lodo") && ve("game:Iconos/hoyo") && ve("game:Iconos/lanzas"));
		assertFalse(ve("game:Iconos/fuego") || ve("game:Iconos/humo"));
		// A highlight cancelled before it ever started leaves the icon as it is.
		float escala = g.nivel.lanzas.scale.x;
		enElJuego(2, () -> g.nivel.lanzas.efecto.cancelar = true);
		dispositivo.esperar(0.2f);
		assertEquals(escala, g.nivel.lanzas.scale.x, 0);

		dispositivo.arrastrar(328, 446, 272, 214, 0.5f); // pit icon onto zona63
		esperarHasta("el hoyo en la zona", 3, () -> en(g.grid.zona63) != null);
		Defensa pozo = en(g.grid.zona63);
		assertTrue(pozo instanceof DH);
		assertEquals(DefensaBoton.DefensaBotonEstado.Cooldown, hoyo.estado);
		Personaje p = constructor(pozo);
		assertNotNull("nadie va a construirlo", p);

		// While it recharges, a second (quick) drag places nothing.
		dispositivo.arrastrar(328, 446, 189, 214, 0.15f); // onto zona62
		dispositivo.esperar(0.3f);
		assertEquals(DefensaBoton.DefensaBotonEstado.Cooldown, hoyo.estado);
		assertNull(en(g.grid.zona62));
		assertTrue(g.grid.zona62.libre);
		// While it is being built, no other defence can be placed either.
		assertTrue(pozo.estado_construccion != Defensa.DefensaEstadoConstruccion.Lista);
		dispositivo.arrastrar(400, 446, 189, 214, 0.3f); // fence onto zona62
		dispositivo.esperar(0.3f);
		assertNull(en(g.grid.zona62));
		assertEquals(DefensaBoton.DefensaBotonEstado.Esperando, g.nivel.lanzas.estado);

		esperarHasta("el hoyo construido", 10, () -> pozo.estado_construccion == Defensa.DefensaEstadoConstruccion.Lista
				&& ve("game:Defensas/hoyo63"));
		assertFalse(g.grid.zona63.libre);
		esperarHasta("el constructor de vuelta", 10, () -> p.estado == Personaje.PersonajeEstado.Esperando);

		// Recharged (13 s of play, at triple speed), the pit can be placed again.
		dispositivo.tecla(KeyEvent.KEYCODE_A);
		esperarHasta("la recarga del hoyo", 15, () -> hoyo.estado == DefensaBoton.DefensaBotonEstado.Esperando);
		dispositivo.tecla(KeyEvent.KEYCODE_B);
		dispositivo.arrastrar(328, 446, 189, 214, 0.5f);
		esperarHasta("el segundo hoyo", 3, () -> en(g.grid.zona62) instanceof DH);
	}
}
