/*
 * Plays a short smoke puff: each updateDelta call advances a state machine that waits a start
 * delay, shows three frames, then fades out, and draw2D renders the current frame. Position and
 * angle are captured only when a cycle starts in state 0. After fading it returns to state 0, so
 * the next call starts a new cycle with a fresh random offset.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.complementos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class DRHumo extends Objeto{

	private Lock lock = new Lock();
	
	private float angle;
	
	static Animation anim_roca_efecto = null;
	
	private TextureRegion region;
	
	public int estado;
	
	private float alpha = 1;
	
	private Vector2 des = new Vector2();
	
	private float delay = 0;

	public DRHumo(float _delay){
		
		super(0, 0, 0, 0, 0.12f);
		
		delay = _delay;
		
	}
	
	public void updateDelta(float _delta, float _x, float _y, float _angle){
		
		switch(estado){
			
			case 0:
				
				// Per-axis jitter: nextInt(5) gives 0..4, times a random sign and 0.01, so e.g. 3
				// and -1 give an offset of -0.03.
				int signox= 0;
				if(Motor.getInstance().random.nextInt(2)==0){
					signox = 1;
				}else{
					signox = -1;
				}
				int signoy= 0;
				if(Motor.getInstance().random.nextInt(2)==0){
					signoy = 1;
				}else{
					signoy = -1;
				}
				des.x = Motor.getInstance().random.nextInt(5)*signox*0.01f;
				des.y = Motor.getInstance().random.nextInt(5)*signoy*0.01f;
				
				estado = 1;
				// Nothing shows during the delay.
				region = null;
				
				lock.setLockWithDuracion(delay);
				
				alpha = 0.8f;
				
				posicion.x = _x;
				posicion.y = _y;
				
				angle = _angle;
				
			break;
			case 1:
								
				// Once the start delay runs out, each frame holds for 0.05 before the next.
				if(!lock.revisar()){	
					
					lock.setLockWithDuracion(0.05f);
					
					region = Assets.getInstance().game.findRegion("Defensas/rocaefecto1");

				    estado = 2;
				    
					
				}				

			break;
			case 2:
				
				if(!lock.revisar()){
					
					lock.setLockWithDuracion(0.05f);

					region = Assets.getInstance().game.findRegion("Defensas/rocaefecto2");
					
				    estado = 3;
					
				}

			break;
		
			case 3:
							
				// The third frame gets no new lock and stays up through the fade.
				if(!lock.revisar()){

					region = Assets.getInstance().game.findRegion("Defensas/rocaefecto3");

					estado= 4;
					
				}

			break;
			case 4:
				
				// Fades at 10 per second, so 0.8 takes about 0.08 s, clamped at 0.
				if(alpha>_delta*10){
					alpha = alpha -_delta*10;
				}else{
					alpha = 0;
					estado = 0;
					
				}
				
			break;
			
		}
		
	}
	
	
	@Override
	public void draw2D() {
		
		// State 0 is idle between cycles, so nothing is drawn.
		if(estado!=0){
			
			// The batch is ended around the tint so the translucent colour applies to this sprite
			// alone.
			if(alpha<1){
				Motor.getInstance().batch.endBatch();
				Motor.getInstance().gl.glColor4f(1, 1, 1, alpha);
			}
			
			 if (region != null){
			 Motor.getInstance().batch.drawSprite(
				posicion.x+des.x, 
				posicion.y+des.y, height*region.getRegionWidth()/region.getRegionHeight(), height, angle,
				region);
			 }
			 
			 if(alpha<1){
					Motor.getInstance().batch.endBatch();
					Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
				}
		}
		
	}


}
