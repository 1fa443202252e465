/*
 * Animates a spike-trap stake through a state machine. It grows in and rises partway, waits for
 * atacar, then stabs after a per-type delay with a matching sound. It recoils slightly, holds half
 * a second, then sinks and shrinks until it sets alive to false. draw2D draws a rain-tinted back
 * piece, the moving stake and a rain-tinted front piece. The static sounds come from loadAssets,
 * and reload resets the motion for another run.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.complementos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class DTEstaca extends Objeto{

	static Sonido sonido_uno = null;
	static Sonido sonido_dos = null;
	static Sonido sonido_tres = null;
	
	/**
	 * Equals pos_movimiento/0.5 - 0.3: -0.3 at rest, 0.1 raised, 0.7 at full stab.
	 */
	private float por_mov;
	
	public int tipo;
	
	public boolean atacar;
	
	private float delay;
	
	private Lock lock = new Lock();
	public int estado;
	
	private float pos_movimiento;
	
	private boolean sonido;
	
	public GridZona.GridZonaTriangulo triangulo;
	
	public float desy = -0.03f;
	
	public static void loadAssets(){
		
		sonido_uno = new Sonido("Audio/FX/defensas/powertrampa1.ogg", false, 0.4f);
		sonido_dos = new Sonido("Audio/FX/defensas/powertrampa2.ogg", false, 0.4f);
		sonido_tres = new Sonido("Audio/FX/defensas/powertrampa3.ogg", false, 0.4f);

	}
	/**
	 * Clears only loaded sounds, so calling it twice or before loadAssets skips the clears.
	 */
	public static void disposeAssets(){
		
		if(sonido_uno != null) sonido_uno.clear();
		sonido_uno = null;
		if(sonido_dos != null) sonido_dos.clear();
		sonido_dos = null;
		if(sonido_tres != null) sonido_tres.clear();
		sonido_tres = null;
	}
	
	public DTEstaca(){
		
		super();
				
		capa = ObjetoCapa.SobreSuelo;
		
		
	}
	
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		
		
		switch(estado){
			
			case 0:
					
					// Grows at 3 per second, clamped to 1; from 0 that takes about 0.33 s.
					if(1-scale.x<=_delta*3){
						scale.x = 1;
					}else{
						scale.x = scale.x+_delta*3;
					}
					
					// Rises at 0.5 per second to 0.2, about 0.4 s from 0, snapping when within one
					// step.
					if(Math.abs(pos_movimiento-0.2f)<=_delta*0.5f){
						estado = 1;
						pos_movimiento = 0.2f;
						por_mov = pos_movimiento/0.5f - 0.3f;
					}else{
						pos_movimiento = pos_movimiento +_delta*0.5f;//velocidad movimiento
						por_mov = pos_movimiento/0.5f - 0.3f;
					}	
				
				
			break;
			case 1:
				
				// Stab delay is 0, 0.1 or 0.2 s by tipo; other values keep the old delay. Clearing
				// sonido lets the sound play once.
				if(atacar == true){
					
					estado = 2;
					switch(tipo){
						case 1:
							delay = 0;
						break;
						case 2:
							delay = 0.1f;
						break;
						case 3:
							delay = 0.2f;
						break;
					}
					
					sonido = false;
				}
				
			break;
			
			case 2:
				
				if(delay<=_delta){

					if(sonido==false){
						sonido = true;
						playSonido();
					}
					
					// Stabs at 2 per second from 0.2 to 0.5, about 0.15 s.
					if(Math.abs(pos_movimiento-0.5f)<=_delta*2){
						pos_movimiento = 0.5f;
						por_mov = pos_movimiento/0.5f - 0.3f;
						estado = 3;
					}else{
						pos_movimiento = pos_movimiento +_delta*2;//velocidad movimiento
						por_mov = pos_movimiento/0.5f - 0.3f;
					}
					
				}
				
				delay = delay - _delta;
				
			break;
			
			case 3:
				
				// Recoils to 0.48 (por_mov 0.66), then holds 0.5 s via the lock.
				if(Math.abs(pos_movimiento-0.48f)<=_delta*3){
					pos_movimiento = 0.48f;
					por_mov = pos_movimiento/0.5f - 0.3f;
					estado = 4;
					lock.setLockWithDuracion(0.5f);
				}else{
					pos_movimiento = pos_movimiento -_delta*3;//velocidad movimiento
					por_mov = pos_movimiento/0.5f - 0.3f;
				}
				
				
			break;
			
			case 4:
				
				if(!lock.revisar()){
				
					// Sinking from 0.48 takes 0.96 s, while shrinking from scale 1 takes 1.25 s,
					// so the stake is at rest before it vanishes. State 5 has no case, so later
					// updates do nothing.
					if(Math.abs(pos_movimiento+0f)<=_delta*0.5f){
						pos_movimiento = -0f;
						por_mov = pos_movimiento/0.5f - 0.3f;
					}else{
						pos_movimiento = pos_movimiento -_delta*0.5f;//velocidad movimiento
						por_mov = pos_movimiento/0.5f - 0.3f;
					}
					
					if(scale.x<=0.8f*_delta){
						scale.x = 0;
						estado = 5;
						alive = false;

					}else{
						scale.x = scale.x-0.8f*_delta;
					}
					
				}
				
			break;
			
		}
		
	}
	
	@Override
	public void draw2D() {
		
		// The batch is ended at each colour change, so each layer is drawn under its own tint.
		Motor.getInstance().batch.endBatch();
		Motor.getInstance().gl.glColor4f(GamePlay.getInstance().lluvia.colores.x, GamePlay.getInstance().lluvia.colores.y, GamePlay.getInstance().lluvia.colores.z, 1);
		
		TextureRegion region_estaca = Assets.getInstance().game.findRegion("Defensas/trampaatras6");
		
		width = 0.02f*region_estaca.getRegionWidth()/region_estaca.getRegionHeight();
			
		Motor.getInstance().batch.drawSprite(
			posicion.x, 
			posicion.y - 0.005f, width*scale.x, scale.x*0.04f,
			region_estaca);
		
		Motor.getInstance().batch.endBatch();
		Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
		
		
		region_estaca = Assets.getInstance().game.findRegion("Defensas/trampa");

		width = 0.1f*region_estaca.getRegionWidth()/region_estaca.getRegionHeight();
			
		// With the default desy, the stake's offset goes from -0.06 at rest to 0.04 at full stab,
		// and the last argument goes from 1.0 to 0.
		Motor.getInstance().batch.drawSprite(
			posicion.x, 
			posicion.y+desy+por_mov*0.1f, width, 0.1f, 
			region_estaca, 0.7f-por_mov);
		
		Motor.getInstance().batch.endBatch();
		Motor.getInstance().gl.glColor4f(GamePlay.getInstance().lluvia.colores.x, GamePlay.getInstance().lluvia.colores.y, GamePlay.getInstance().lluvia.colores.z, 1);
		
		region_estaca = Assets.getInstance().game.findRegion("Defensas/trampasobre6");

		width = 0.02f*region_estaca.getRegionWidth()/region_estaca.getRegionHeight();
			
		Motor.getInstance().batch.drawSprite(
			posicion.x, 
			posicion.y - 0.01f, width*scale.x, scale.x*0.04f,
			region_estaca);
		
		Motor.getInstance().batch.endBatch();
		Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
		
	}
	
	private void playSonido(){
		
		// A tipo outside 1..3 plays nothing.
		switch(tipo){
		
			case 1:
				sonido_uno.play();

			break;

			case 2:
				sonido_dos.play();

			break;
			
			case 3:
				sonido_tres.play();

			break;
		
		}
		
	}
	
	@Override
	public void reload() {
		
		// Scale 0 and state 0 make the stake grow in again, and clearing atacar makes it wait for
		// a new trigger.
		super.reload();
		
		pos_movimiento = 0;
		
		por_mov = 0;
		
		scale.x = 0;
		
		estado = 0;
		atacar = false;
		
		lock.reload();
		
		delay = 0;
		
	}

}
