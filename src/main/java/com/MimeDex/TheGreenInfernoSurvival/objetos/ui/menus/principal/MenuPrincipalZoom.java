/*
 * Zooms the UI camera in once: while estado is 1 it lowers camara_ui.zoom by half a unit per
 * second until it reaches 0.2, then sets estado to 2.
 */
package com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus.principal;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;

import java.util.List;

public class MenuPrincipalZoom extends Objeto {

	/**
	 * Starts at 0, where nothing happens; setting it to 1 starts the zoom, and 2 marks it
	 * finished.
	 */
	public int estado;

	public MenuPrincipalZoom() {

	}

	@Override
	public void updateDelta(float _delta, List<Objeto> _objeto) {
		switch (estado) {
		case 1:
			float velocidad = _delta * 0.5f;
			// Snaps to 0.2 when one step would pass it, so the zoom never goes below 0.2.
			if (Motor.getInstance().camara_ui.zoom - 0.2f <= velocidad) {
				Motor.getInstance().camara_ui.zoom = 0.2f;
				estado = 2;
			} else {
				Motor.getInstance().camara_ui.zoom -= velocidad;
			}

			break;
		}

	}

	@Override
	public void reload() {
		super.reload();
		render = true;
	}

}
