/*
 * Chains Funcion segments into a piecewise delay curve and hands out one value per enemy of a
 * horde. index and contador keep the progress between calls until reload resets them.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos.funcionDificultad;

import java.util.ArrayList;
import java.util.List;

public class FuncionDificultad {

	// funciones
	private List<Funcion> funciones = new ArrayList<>();

	// largo total de funciones
	private float largo;

	// contador de enemigos en horda
	private int contador;

	// index
	private int index;

	public void addFuncionWithInicio(float _inicio, float _fin, float _largo) {

		Funcion f = new Funcion();
		// The running total largo is passed as the new segment's inicio, so each segment records
		// its starting offset.
		f.calcularFuncionWithInicioDelay(_inicio, _fin, largo, _largo);
		largo += f.largo;
		funciones.add(f);
	}

	public float getDelayWithEnemies(float _numero) {

		Funcion f = funciones.get(index);

		float x = largo * contador / _numero;

		contador++;

		// Take two segments of largo 10 and _numero 4. The calls give x = 0 and x = 5 on the first
		// segment. On the third call x reaches 10, which jumps to the second segment at x = 0. The
		// last segment is never left.
		if (x >= f.largo && index < funciones.size() - 1) {
			index++;
			f = funciones.get(index);
			contador = 0;
			x = largo * contador / _numero;
			contador++;
		}

		return f.getFuncionInX(x);
	}

	public void reload() {
		index = 0;
		contador = 0;
	}

}
