/*
 * One each of objetos.cb, cn, ca, cng, cr and cp, six in all. These are declared on the first
 * getEnemigos call, after the game screen has made the templates.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;

public class Capsula155 extends Capsula {
	@Override
	public void inicializarEnemigos(){
		addEnemigo(Motor.getInstance().objetos.cb,1);
		addEnemigo(Motor.getInstance().objetos.cn,1);
		addEnemigo(Motor.getInstance().objetos.ca,1);
		addEnemigo(Motor.getInstance().objetos.cng,1);
		addEnemigo(Motor.getInstance().objetos.cr,1);
		addEnemigo(Motor.getInstance().objetos.cp,1);
		addEnemigo(Motor.getInstance().objetos.br,0);
		addEnemigo(Motor.getInstance().objetos.ch,0);
	}
}
