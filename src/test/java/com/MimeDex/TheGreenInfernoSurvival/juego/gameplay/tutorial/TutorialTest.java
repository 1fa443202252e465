package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.MimeDex.TheGreenInfernoSurvival.Partida;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.Save;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.SaveTutorial.SaveTutorialTipo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.Grid;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.DefensaBoton.DefensaBotonEstado;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.tutorial.Tutorial.TutorialEstado;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The tutorial taken: the scripted lesson to its end, then the first in-game tip, kept in the save. */
public class TutorialTest extends Partida {
	Tutorial tutorial() {
		return GamePlay.getInstance().tutorial;
	}

	void hasta(TutorialEstado _estado, float _segundos) {
		esperarHasta("el paso " + _estado, _segundos, () -> tutorial().estado == _estado);
	}

	/** A tap on a message once it has faded in. */
	void cerrarMensaje() {
		dispositivo.esperar(0.7f);
		dispositivo.tocar(400, 300);
	}

	/**
	 * As a player keeps the first horde off: a free pit, fence or mud (in that order) dropped
	 * ahead of the nearest walking enemy whose lane has nothing ahead of it.
	 */
	void defender() {
		GamePlay g = GamePlay.getInstance();
		int icono = g.nivel.hoyo.estado == DefensaBotonEstado.Esperando ? 328
				: g.nivel.lanzas.estado == DefensaBotonEstado.Esperando ? 400
				: g.nivel.lodo.estado == DefensaBotonEstado.Esperando ? 256 : 0;
		if (icono == 0)
			return;
		List<Enemigo> enemigos = new ArrayList<Enemigo>();
		for (Object o : new ArrayList<Object>(g.nivel.controlador_enemigos.enemigos_activos))
			if (((Enemigo) o).alive && ((Enemigo) o).estado == Enemigo.EnemigoEstado.Normal)
				enemigos.add((Enemigo) o);
		enemigos.sort((a, b) -> Float.compare(a.posicion.len(), b.posicion.len()));
		Grid r = g.grid;
		GridZona[][] carriles = { { r.zona13, r.zona12, r.zona11 }, { r.zona23, r.zona22, r.zona21 },
				{ r.zona33, r.zona32, r.zona31 }, { r.zona43, r.zona42, r.zona41 }, { r.zona53, r.zona52, r.zona51 },
				{ r.zona63, r.zona62, r.zona61 } };
		for (Enemigo e : enemigos) {
			GridZona libre = null;
			boolean cubierto = false;
			for (GridZona z : carriles[e.triangulo.ordinal() - 1]) {
				boolean ocupada = !z.libre;
				for (Defensa d : g.defensas_activas)
					ocupada |= d.alive && d.zona == z;
				cubierto |= ocupada && z.punto_central.len() < e.posicion.len();
				if (libre == null && !ocupada && z.punto_central.len() < e.posicion.len() - 0.08f)
					libre = z;
			}
			if (!cubierto && libre != null) {
				// While dragging, the game camera zooms to 0.75 at (0, -0.04): 640 pixels a unit.
				dispositivo.arrastrar(icono, 446, Math.round(400 + 640 * libre.punto_central.x),
						Math.round(240 - 640 * (libre.punto_central.y + 0.04f)), 0.5f);
				return;
			}
		}
	}

	@Test
	public void leccionYConsejo() {
		alMenu();
		aLaPregunta();
		dispositivo.tocar(328, 125);
		hasta(TutorialEstado.InfoContexto, 3);
		cerrarMensaje();
		hasta(TutorialEstado.Lodo, 5);
		esperarHasta("la zona marcada", 1, () -> ve("game:areatouch"));
		dispositivo.arrastrar(256, 446, 189, 214, 0.5f);
		// The construction message stops the game until it is tapped.
		hasta(TutorialEstado.ExplicacionConstruccion, 10);
		assertEquals(0, Motor.getInstance().factor_delta, 0);
		cerrarMensaje();
		hasta(TutorialEstado.HoyoReja, 20);
		esperarHasta("la zona marcada", 1, () -> ve("game:areatouch"));
		dispositivo.arrastrar(328, 446, 272, 214, 0.5f);
		hasta(TutorialEstado.DefensaDesapareciendo, 3);
		for (int i = 0; i < 40 && tutorial().estado == TutorialEstado.DefensaDesapareciendo; i++)
			cerrarMensaje();
		hasta(TutorialEstado.Nada, 3);
		Nivel nivel = GamePlay.getInstance().nivel;
		assertEquals(Nivel.NivelEstado.Normal, nivel.estado);
		assertEquals(1, Motor.getInstance().factor_delta, 0);
		esperarHasta("la primera horda", 6, () -> nivel.index_horda == 1);

		// The first tip, the power-up's, comes late in the first horde.
		dispositivo.tecla(KeyEvent.KEYCODE_A);
		for (int i = 0; i < 300 && tutorial().estado != TutorialEstado.InGame; i++) {
			defender();
			dispositivo.esperar(0.2f);
		}
		esperarHasta("el consejo", 1, () -> ve("game:Extras/powertutorial"));
		float tiempo = Motor.getInstance().tiempo_dependiente;
		dispositivo.esperar(0.7f);
		assertEquals(tiempo, Motor.getInstance().tiempo_dependiente, 0);
		dispositivo.tocar(400, 300);
		dispositivo.esperar(1);
		// Seen once: the power-up still waiting does not bring it back.
		assertEquals(TutorialEstado.Nada, tutorial().estado);
		assertFalse(ve("game:Extras/powertutorial"));
		assertTrue(Motor.getInstance().tiempo_dependiente > tiempo);

		dispositivo.pausar();
		// The GL thread writes the save as it pauses.
		Save guardado = guardadoLeido();
		assertTrue(guardado.getTutorial(SaveTutorialTipo.t08));
		assertFalse(guardado.getTutorial(SaveTutorialTipo.t00));
		assertTrue(guardado.getFirstTutorial());
	}
}
