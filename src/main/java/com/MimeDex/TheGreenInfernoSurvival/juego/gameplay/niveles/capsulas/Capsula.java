package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;

import java.util.ArrayList;
import java.util.List;

/**
 * A horde's group of enemies. Each capsule declares its templates in inicializarEnemigos; they are
 * read on the first getEnemigos, since the templates exist only once the game screen made them.
 */
public abstract class Capsula {

	private List<Objeto> plantillas;

	public abstract void inicializarEnemigos();

	protected void addEnemigo(Objeto _plantilla, int _cantidad){
		for(int i = 0; i < _cantidad; i++){
			plantillas.add(_plantilla);
		}
	}

	/**
	 * Fresh copies from the pool on every call; a copy the pool can't give is left out.
	 */
	public List<Objeto> getEnemigos(){
		if(plantillas == null){
			plantillas = new ArrayList<Objeto>();
			inicializarEnemigos();
		}
		List<Objeto> enemigos = new ArrayList<Objeto>();
		int size = plantillas.size();
		for(int i = 0; i < size; i++){
			Objeto o = Motor.getInstance().pool.getCopia(plantillas.get(i));
			if(o != null){
				enemigos.add(o);
			}
		}
		return enemigos;
	}
}
