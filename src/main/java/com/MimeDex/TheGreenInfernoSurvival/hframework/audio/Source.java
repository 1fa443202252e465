/*
 * Records one playback of a Sonido: its id and how long it has run. render is cleared once more
 * than eight seconds of Motor delta_time have added up, which tells Sonido.update to stop the
 * playback and release the record.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.audio;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;

public class Source extends Objeto implements PoolObject{
	public long id;
	public float duracion;
	
	@Override
	public void inicializarWithObjeto(Objeto _objeto){
		super.inicializarWithObjeto(_objeto);
		id = 0;
		duracion = 0.0f;
		render = true;
	}
	
	public void update(){
		duracion += Motor.getInstance().delta_time;
		if(duracion>8f){
			render = false;
		}
	}
}
