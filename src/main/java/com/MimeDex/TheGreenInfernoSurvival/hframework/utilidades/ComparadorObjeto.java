package com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades;

import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;

import java.util.Comparator;

public class ComparadorObjeto implements Comparator<Objeto> {

	@Override
	public int compare(Objeto uno, Objeto dos) {
		// Larger y sorts first, so objects with smaller y come later; equal y compare equal.
		return Float.compare(dos.posicion.y, uno.posicion.y);
	}

}
