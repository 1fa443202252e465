/*
 * Queues shamans and releases them one at a time. Each added shaman is put on screen at once but
 * waits in cola until the clock passes delay, and the next one is placed only after the active one
 * dies. comienzo_shaman rises shortly before a queued shaman is placed, and fin_shaman rises when
 * the active one dies; both are public for other code to read.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CH;

import java.util.ArrayList;
import java.util.List;

public class ControladorShamanes extends Objeto {

	// delay
	private float delay;

	// shaman activo
	private CH shaman_activo;

	// cola
	private List<Objeto> cola = new ArrayList<Objeto>();

	// listo para avisar el comienzo del siguiente shaman
	private boolean in_shaman;

	// comienzo
	public boolean comienzo_shaman;

	// fin
	public boolean fin_shaman;

	// delay
	private float tiempo_entre_shamanes;

	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		// comenzando el siguiente shaman
		if (shaman_activo == null && cola.size() > 0
				&& delay - 2f < Motor.getInstance().tiempo_dependiente && in_shaman) {
			// The warning fires 2 time units ahead of placement, and only once per gap, because
			// in_shaman is re-armed only when a shaman dies.
			in_shaman = false;
			comienzo_shaman = true;
			fin_shaman = false;
		}

		// ubicando shaman
		if (shaman_activo == null && cola.size() > 0
				&& delay < Motor.getInstance().tiempo_dependiente) {
            shaman_activo = (CH) cola.get(0);
            cola.remove(0);
			shaman_activo.ubicar();
			comienzo_shaman = false;
		}
		// el shaman activo murio
		else if (shaman_activo != null && !shaman_activo.alive) {
			// For example, a death at time 100 sets delay to 130. comienzo_shaman then rises once
			// the clock passes 128, and the next queued shaman is placed after 130.
			delay = 30 + Motor.getInstance().tiempo_dependiente;
			in_shaman = true;
			shaman_activo = null;
			fin_shaman = true;
		}
	}

	public void addShaman(CH _shaman) {
		cola.add(_shaman);
		// Every add resets delay to 25 units after now, which also postpones the release of
		// shamans that were queued earlier.
		delay = 25 + Motor.getInstance().tiempo_dependiente;
		HScreen.getInstance().addObjeto(_shaman);
	}

	@Override
	public void reload() {
		super.reload();
		cola.clear();
		delay = 0;
		shaman_activo = null;
		in_shaman = true;
		fin_shaman = false;
		comienzo_shaman = false;
	}

}
