/*
 * Holds one straight segment of the difficulty curve. The calculating method stores the slope from
 * inicio_delay to fin_delay over largo, and getFuncionInX evaluates that line with x measured from
 * the segment's own start.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos.funcionDificultad;

public class Funcion {

	// pendiente
	public float pendiente;

	public float inicio;

	public float largo;

	public float inicio_delay;

	public float fin_delay;

	public void calcularFuncionWithInicioDelay(float _inicio_delay,
			float _fin_delay, float _inicio, float _largo) {
		float dif_delay = _fin_delay - _inicio_delay;
		// For example, going from 2 to 1 over a largo of 10 gives a slope of -0.1, so x = 5 yields
		// 1.5.
		pendiente = dif_delay / _largo;
		inicio_delay = _inicio_delay;
		fin_delay = _fin_delay;
		inicio = _inicio;
		largo = _largo;
	}

	public float getFuncionInX(float _x) {
		float y = pendiente * _x;
		return y + inicio_delay;
	}
}
