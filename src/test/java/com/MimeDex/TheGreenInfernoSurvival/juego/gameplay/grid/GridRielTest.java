package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * A survivor's walk to a zone and back, stepped as Personaje steps it: along a path to the left
 * and up, and along one to the right and down, each point reached without passing it.
 */
public class GridRielTest {
	static final float D = 1 / 60f;

	/** How far the point lies from the line through those points. */
	static float fuera(Vector3 _p, List<Vector2> _linea) {
		float min = Float.MAX_VALUE;
		for (int i = 0; i + 1 < _linea.size(); i++) {
			Vector2 a = _linea.get(i), ab = new Vector2(_linea.get(i + 1)).sub(a);
			float t = MathUtils.clamp(new Vector2(_p.x, _p.y).sub(a).dot(ab) / ab.len2(), 0, 1);
			min = Math.min(min, new Vector2(ab.x * t + a.x, ab.y * t + a.y).dst(_p.x, _p.y));
		}
		return min;
	}

	@Test
	public void idaYVueltaSobreElCamino() {
		GridCaminos caminos = new GridCaminos();
		for (GridCamino c : new GridCamino[] { caminos.camino60, caminos.camino40 }) {
			List<Vector2> linea = new ArrayList<Vector2>();
			linea.add(new Vector2());
			linea.addAll(c.puntos);
			GridRiel riel = new GridRiel();
			Vector3 posicion = new Vector3();
			for (int sentido : new int[] { 1, -1 }) {
				Vector2 fin = sentido == 1 ? c.puntos.get(c.puntos.size() - 1) : new Vector2();
				float signo = Math.signum(c.puntos.get(0).x) * sentido;
				Vector3 m;
				int pasos = 0;
				do {
					float x = posicion.x;
					m = riel.moverEnCamino(c, sentido, posicion, 2, 0, D);
					if (m.z == 0)
						posicion.add(m.x, m.y, 0);
					else
						posicion.set(m.x, m.y, 0);
					assertTrue("sobre el camino en " + posicion, fuera(posicion, linea) < 1e-4f);
					assertTrue("sin volver atras en " + posicion, (posicion.x - x) * signo >= 0);
				} while (m.z == 0 && ++pasos < 600);
				assertEquals(1, m.z, 0);
				assertEquals(fin.x, posicion.x, 1e-6f);
				assertEquals(fin.y, posicion.y, 1e-6f);
			}
		}
	}
}
