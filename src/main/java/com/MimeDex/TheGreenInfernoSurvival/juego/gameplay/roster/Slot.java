/*
 * Holds one screen position and the button placed there; update() makes ocupado match whether
 * defensa is set, and tiempo stores a power-up's placement time for eviction order.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.badlogic.gdx.math.Vector2;

public class Slot {
	
	public boolean ocupado;
	public float tiempo;
	public DefensaBoton defensa;
	public Vector2 posicion;
	
	public Slot(float _x, float _y) {
		posicion = new Vector2(_x, _y);
		ocupado = false;
		tiempo = 0;
	}
	
	public void update(){
		ocupado = false;
		if (defensa != null) {
			ocupado = true;
		}
	}

	public void reload() {
		// Only a slot that its last update() saw as occupied hands its button back to the pool.
		if (ocupado) {
			Motor.getInstance().pool.returnCopia(defensa);	
		}
		ocupado = false;
		defensa = null;
		tiempo = 0;
	}
}
