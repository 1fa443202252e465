/*
 * Counts enemy kills, special kills and completed hordes, and converts kills to points: 100 per
 * enemy and 500 per special.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.score;

import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;

public class Score extends Objeto{

	
	public int kill_enemies;
	public int kill_special;
	public int hordas_completadas;
	
	public int calcularPuntajeEnemigos()
	{
		return this.kill_enemies*100;
	}
	
	public int calcularPuntajeSpecial()
	{
		// Example: 3 special kills give 1500 points.
		return this.kill_special*500;
	}
	@Override
	public void reload() {

		this.kill_enemies=0;
		this.kill_special=0;
		this.hordas_completadas=0;
	}

	
}
