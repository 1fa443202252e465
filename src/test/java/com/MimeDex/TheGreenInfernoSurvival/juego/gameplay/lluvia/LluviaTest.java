package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.lluvia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.MimeDex.TheGreenInfernoSurvival.Partida;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Horda;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Rain in hordes 4, 7 and 9 only, and every horde sending the enemies its capsules declare. The level's own update plays each horde on the game thread in
 * 0.1 s steps, past the start of its last capsule; then the horde is beaten and the next begins.
 */
public class LluviaTest extends Partida {
	final boolean[] llovio = new boolean[10];
	final int[] declarados = new int[10];
	final int[] enviados = new int[10];

	Nivel nivel() {
		return GamePlay.getInstance().nivel;
	}

	void paso() {
		Motor.getInstance().update(0.1f);
		nivel().updateWithDelta(0.1f);
	}

	/** Runs on the game thread between two frames, once no tip holds the game, and waits for it. */
	void sinConsejo(Runnable _tarea) {
		AtomicBoolean parado = new AtomicBoolean(true);
		while (parado.get()) {
			cerrarConsejos();
			enElJuego(20, () -> {
				parado.set(consejo());
				if (!parado.get())
					_tarea.run();
			});
		}
	}

	/** Horde _h from its start until its last capsule came in, or until it rains. */
	void jugarHorda(int _h, boolean _hasta_lluvia) {
		sinConsejo(() -> {
			for (int i = 0; nivel().index_horda == _h && i < 1000; i++)
				paso();
			Horda horda = nivel().horda_activa;
			if (enviados[_h] == 0) {
				enviados[_h] = horda.enemigos.size();
				for (Capsula c : horda.capsulas_iniciales)
					declarados[_h] += declarados(c);
			}
			float fin = Math.max(Math.max(horda.tiempo_inicio_capsula1, horda.tiempo_inicio_capsula2),
					Math.max(Math.max(horda.tiempo_inicio_capsula3, horda.tiempo_inicio_capsula4), horda.tiempo_inicio_capsula5)) + 1;
			for (int i = 0; i < 10000 && Motor.getInstance().tiempo_dependiente < fin && !(_hasta_lluvia && llovio[_h]); i++) {
				paso();
				llovio[_h] |= GamePlay.getInstance().lluvia.activada;
			}
		});
	}

	/** How many enemies the capsule's class declares, counted on a fresh one. */
	static int declarados(Capsula _capsula) {
		try {
			Capsula c = _capsula.getClass().getConstructor().newInstance();
			Field plantillas = Capsula.class.getDeclaredField("plantillas");
			plantillas.setAccessible(true);
			plantillas.set(c, new ArrayList<Objeto>());
			c.inicializarEnemigos();
			return ((List<?>) plantillas.get(c)).size();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Every enemy of the horde dies; the screen takes them back to the pool. */
	void vencer() {
		sinConsejo(() -> {
			for (Objeto e : nivel().horda_activa.enemigos)
				e.alive = false;
		});
		dispositivo.esperar(0.3f);
	}

	@Test
	public void lloveEnLasHordas4_7y9() {
		alNivel();
		for (int h = 0; h < 4; h++) {
			jugarHorda(h, false);
			vencer();
		}
		jugarHorda(4, true);
		assertTrue(llovio[4]);
		assertTrue(Motor.getInstance().tiempo_dependiente >= nivel().horda_activa.tiempo_inicio_capsula3);
		esperarHasta("la lluvia en pantalla", 10,
				() -> veAlgo("game:Extras/lluvia#") && dispositivo.musica().contains("Audio/lluvia.ogg"));
		// Its tip, once it pours.
		esperarHasta("el consejo de la lluvia", 10, this::consejo);
		jugarHorda(4, false);
		for (int h = 4; h < 9; h++) {
			vencer();
			jugarHorda(h + 1, false);
		}
		// Each horde sent all that its capsules declare: no pool ran dry.
		assertArrayEquals(declarados, enviados);
		assertArrayEquals(new boolean[] { false, false, false, false, true, false, false, true, false, true }, llovio);
		// The last horde also brings its own music.
		dispositivo.esperar(0.5f);
		assertTrue(dispositivo.musica().contains("Audio/finallevel.ogg"));
	}
}
