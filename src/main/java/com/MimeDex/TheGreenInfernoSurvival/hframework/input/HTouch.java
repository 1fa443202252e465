/*
 * Pooled record of one touch pointer with its id, position and just-touched flag; reset marks it
 * free with id -1.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.input;

import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;

public class HTouch extends Objeto implements PoolObject{
	public int id_touch;
	public boolean just_touched;
	public float x,y;

	public HTouch() {
		
	}
	
	@Override
	public void reset() {
		this.id_touch = -1;
	}

}
