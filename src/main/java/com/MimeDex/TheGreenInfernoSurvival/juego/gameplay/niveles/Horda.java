/*
 * Holds one wave of a level: its capsules, the enemies it has spawned and timing values. The level
 * calls updateWithDelta each frame to drop dead enemies and set horda_terminada, and reload to
 * restore the capsule list before a replay.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles;

import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos.funcionDificultad.FuncionDificultad;

import java.util.ArrayList;
import java.util.List;

public class Horda {
	
	public List<Capsula> capsulas = new ArrayList<Capsula>();
	/**
	 * Every capsule ever added, kept apart so reload can refill capsulas after it has been
	 * changed.
	 */
	public List<Capsula> capsulas_iniciales = new ArrayList<Capsula>();
	public Capsula capsula_activa;
	public boolean horda_terminada;
	public int contador_capsulas;
	public boolean capsula_terminada = false;
	
	public float delay;
	public int enemigos_continuos;
	
	public List<Objeto> enemigos = new ArrayList<Objeto>();

	public FuncionDificultad funcion;
	public float tiempo_inicio_capsula1;
	public float tiempo_inicio_capsula2;
	public float tiempo_inicio_capsula3;
	public float tiempo_inicio_capsula4;
	public float tiempo_inicio_capsula5;
	public float tiempo_duracion_horda;
	
	public Horda(float _delay, int _enemigos_continuos){
		delay = _delay;
		enemigos_continuos = _enemigos_continuos;
	}
	
	/**
	 * Walks backwards so removing an entry does not shift the ones still to be checked.
	 */
	public void updateWithDelta(float _delta) {
		int size = enemigos.size();
		for (int i = size-1;i>=0;i-- ){
			Objeto en = enemigos.get(i);
			if(!en.alive){
				enemigos.remove(i);
			}
		}
		
		// An empty list counts as finished, so a wave with no enemies added yet reports
		// horda_terminada after its first update.
		if (enemigos.size()==0){
			horda_terminada = true;
		}else{
			horda_terminada = false;	
		}
		
	}
	
	public void addCapsula(Capsula _capsula) {
		capsulas.add(_capsula);
		capsulas_iniciales.add(_capsula);
	}

	/**
	 * Restores the capsules in their added order and clears the timers, enemies and the difficulty
	 * function if one is set.
	 */
	public void reload(){
		capsulas.clear();
		capsulas.addAll(capsulas_iniciales);
		contador_capsulas = 0;
		capsula_terminada = false;
		horda_terminada = false;
		capsula_activa=null;
		enemigos.clear();
		
		tiempo_inicio_capsula1=0;
		tiempo_inicio_capsula2=0;
		tiempo_inicio_capsula3=0;
		tiempo_inicio_capsula4=0;
		tiempo_inicio_capsula5=0;
		if (funcion!=null){
			funcion.reload();
		}
	}

}
