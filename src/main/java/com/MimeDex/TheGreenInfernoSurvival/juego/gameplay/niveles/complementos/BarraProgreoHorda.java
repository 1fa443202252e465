/*
 * Draws a horde progress bar in the UI layer: a red fill and a skull marker that move along a
 * frame image as enemies die. updateDelta is fed the horde's total and kill count each frame and
 * runs a small state machine. It fades the bar in, eases the shown kill count toward the real one,
 * and at the end of a horde locks itself, reports achievements and restarts. drawUI reads the
 * eased count and alpha that updateDelta leaves behind.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos;

import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BarraProgreoHorda extends Objeto {
	/**
	 * State: 0 fading in, 1 tracking kills, 2 fading out, 3 waiting on the lock after a horde
	 * ends; reload starts it at 2.
	 */
	private int estado;
	private int total;
	private int matados;
	/**
	 * Displayed kill count, eased toward matados so the fill slides instead of jumping.
	 */
	private float matados_real;
	private Lock lock;
	private float alpha;
	/**
	 * Count of finished hordes that ended with exactly 8 characters; reset only by reload.
	 */
	private int contador_achievement6;
	/**
	 * Count of finished hordes that ended with at most 4 characters; reset only by reload.
	 */
	private int contador_achievement7;
	
	public BarraProgreoHorda(float _x, float _y, float _z) {
		super(_x, _y, _z, 0, 0);
		capa = ObjetoCapa.Ui;
		lock = new Lock(2.0f);
	}
	public void updateDelta(float _delta, int _totales, int _matados) {
		total = _totales;
		matados = _matados;
		switch (estado) {
		case 0://Aparece
			if(GamePlay.getInstance().nivel.estado == Nivel.NivelEstado.Normal){
				if(alpha !=1){
				// Fades in at 2 alpha units per second, so the bar takes about 0.5 s to go from 0
				// to 1. It snaps to 1 on the last step so the exact `alpha != 1` test can stop.
				if((1-alpha) <= _delta*2){
					alpha = 1;
					estado = 1;
				} else{
					alpha+=_delta*2;
				}
				}
			}
			break;
		case 1://Revision
			// Climbs one unit per second of delta and snaps when within one frame's step. With
			// matados 5, matados_real 3 and delta 0.016, it takes about 125 frames to reach 5.
			if(Math.abs(matados-matados_real) <= _delta){
				matados_real = matados;
			}else{
				matados_real+=_delta;
			}
			// Ends tracking either when the eased count reaches the total or when the level starts
			// a horde transition.
			if(matados_real == total || GamePlay.getInstance().nivel.transicion_horda){
				lock.setLock();
			estado = 3;
			
			if(GamePlay.getInstance().nivel.index_horda == 1){
				Achievements.getInstance().reportAchievementIdentifier(R.string.ach2);
			}
																		
			if(GamePlay.getInstance().nivel.index_horda == 5){
				Achievements.getInstance().reportAchievementIdentifier(R.string.ach3);
			}
			
			if(GamePlay.getInstance().controlador_personajes.personajes.size() == 8){
			contador_achievement6++;
			// The `==` test reports each of these achievements only on the fourth qualifying
			// horde, not on later ones.
			if(contador_achievement6==4){
				Achievements.getInstance().reportAchievementIdentifier(R.string.ach6);	
			}
			}
							
			if(GamePlay.getInstance().controlador_personajes.personajes.size() <= 4){
			contador_achievement7++;
			if(contador_achievement7==4){
				Achievements.getInstance().reportAchievementIdentifier(R.string.ach7);	
			}
			}
			}
			break;
		case 2:
			//Desaparece
			if(!lock.revisar()){
				// Fades out at 10 units per second, about 0.1 s. It stays at 0 until the level's
				// horde transition is over before fading in again.
				if(alpha <= 10*_delta){
					alpha = 0;
					matados_real = 0;
					if(!GamePlay.getInstance().nivel.transicion_horda){
						estado = 0;
					}
				}else{
					alpha-=10*_delta;
				}
			}
			break;
		case 3:
			if(Math.abs(matados-matados_real) <= _delta){
				matados_real = matados;
			}else{
				matados_real+=_delta;
			}
			// While the lock holds, the count keeps easing so the bar reaches full. Once the lock
			// clears, the count resets and tracking resumes, but only after the transition flag
			// drops.
			if(!lock.revisar()){
			matados_real = 0;
			if(!GamePlay.getInstance().nivel.transicion_horda){
				estado = 1;
			}
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void drawUI() {
		if(alpha<1){
			Motor.getInstance().batch.beginTransparenciaWithAlpha(alpha);
		}
		// Uses width as left by the previous draw (0.375 after the first frame). With matados_real
		// 5 and total 10 that gives b_width 0.1875, and centring at x - width/2 + b_width/2 keeps
		// the fill's left edge fixed.
		float b_width = (matados_real/total)*width;
		TextureRegion region = Assets.getInstance().game.findRegion("Ui/rojo");
		Motor.getInstance().batch.drawSprite(posicion.x-width*0.5f+b_width*0.5f, posicion.y, b_width, 0.045f, region);
		region = Assets.getInstance().game.findRegion("Ui/barra");
		// The frame is 0.5 wide with its height taken from the image aspect ratio. width is then
		// shrunk to 0.75 of that for the skull's travel range and for the next frame's fill.
		width = 0.5f;
		height = width*region.getRegionHeight()/region.getRegionWidth();
		Motor.getInstance().batch.drawSprite(posicion.x, posicion.y, width, height, region);
		region = Assets.getInstance().game.findRegion("Ui/calavera");
		float c_width = 0.04f;
		float c_height = c_width*region.getRegionHeight()/region.getRegionWidth();
		width*=0.75f;
		Motor.getInstance().batch.drawSprite(posicion.x-width*0.5f+(matados_real/total)*width, posicion.y, c_width, c_height, region);
		// Transparency is begun and ended under the same alpha test, so the calls stay paired.
		if(alpha<1){
			Motor.getInstance().batch.endTransparencia();
		}
	}
	@Override
	public void reload() {
		total = 0;
		matados = 0;
		matados_real = 0;
		alpha = 0;
		estado = 2;
		lock.reload();
		contador_achievement6 = 0;
		contador_achievement7 = 0;
	}

}
