/*
 * Shows a banner announcing the next horde number, sliding it down from above the screen, holding
 * it, then sliding it back up. updateDelta runs a three-state cycle gated by a Lock. It starts on
 * the level's horde transition flag and plays a sound once per appearance. loadAssets must have
 * run before a transition reaches state 1, because the sound is a static field used there.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.Escritor;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class CartelHorda extends Objeto {
	/**
	 * State: 0 hidden and waiting, 1 delay then descend, 2 hold then ascend.
	 */
	private int estado;
	private Lock lock;
	private float velocidad;
	/**
	 * Horde number shown, taken as the level's horde index plus one when the banner starts.
	 */
	public int numero;
	private float alpha;
	static Sonido sonido_cambio;
	/**
	 * Makes the sound play only once per appearance, even though state 1 runs for many frames.
	 */
	private boolean sonido;

	public static void loadAssets(){
		sonido_cambio = new Sonido("Audio/hordenumber.ogg", false, 0.5f);
	}
	public static void disposeAssets(){
		if(sonido_cambio!=null){
			sonido_cambio.clear();
		}
		sonido_cambio = null;
	}
	
	public CartelHorda() {
		super();
		lock = new Lock();
		height = 0.18f;
		posicion.y = Motor.getInstance().height*0.5f+0.30f;
	}

	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		switch (estado) {
		case 0:// Esperamos necesidad de revision
			// Only triggers when no lock is pending. The 5 s lock set on return stops it from
			// retriggering at once if the transition flag is still up.
			if ((GamePlay.getInstance().nivel.transicion_horda) && !lock.revisar()) {
				estado = 1;
				lock.setLockWithDuracion(1.0f);
				sonido = false;
				numero = GamePlay.getInstance().nivel.index_horda+1;
			}
			break;
		case 1:
			if(!lock.revisar()){
				if(!sonido){
					sonido_cambio.play();
					sonido = true;
				}
				// Moves at 0.8 units per second and snaps to y 0.4 once within one step.
				if(Math.abs(posicion.y-0.4f) <= _delta*0.8f){
					posicion.y = 0.4f;
					estado = 2;
					lock.setLockWithDuracion(2.5f);
				}else{
					posicion.y-=0.8f*_delta;
				}
			}
			break;
		case 2:
			if(!lock.revisar()){
				// Target is the hidden start height, screen height / 2 + 0.30, matching the
				// constructor and reload.
				if(Math.abs(posicion.y-Motor.getInstance().height*0.5f-0.3f) <= _delta*0.8f){
					posicion.y = Motor.getInstance().height*0.5f+0.30f;
					estado = 0;
					lock.setLockWithDuracion(5.0f);
				}else{
					posicion.y+=0.8f*_delta;
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void drawUI() {
		if(estado != 0){
		TextureRegion region = Assets.getInstance().game.findRegion("Ui/texto1");
		float theight= height;
		// Both text images share the fixed height, and each width follows its own image's aspect
		// ratio.
		float twidth = height*region.getRegionWidth()/region.getRegionHeight();
		Motor.getInstance().batch.drawSprite(posicion.x-twidth*0.5f, posicion.y, twidth, theight, region);

		region = Assets.getInstance().game.findRegion("Ui/texto2");
		twidth = height*region.getRegionWidth()/region.getRegionHeight();
		Motor.getInstance().batch.drawSprite(posicion.x+twidth*0.5f, posicion.y, twidth, theight, region);
		// Ends the batch before setting a fixed GL colour, which then tints the icon and text
		// drawn after it.
		Motor.getInstance().batch.endBatch();
		Motor.getInstance().gl.glColor4f(0.37254903f, 0.05882353f, 0.08235294f, 1);
		// Numbers below 10 show "level" with the number and an icon; exactly 10 shows "final
		// level"; larger numbers show neither.
		if(numero<10){
		TextureRegion region1 = Assets.getInstance().game.findRegion("Iconos/pistolasplash");
		Motor.getInstance().batch.drawSprite(posicion.x+0.13f, posicion.y, 0.1f*region1.getRegionWidth()/ region1.getRegionHeight(), 0.1f, region1);
		Escritor.drawText("level", posicion.x-0.14f, posicion.y-0.005f, 0.08f);
		Escritor.drawText(numero+"", posicion.x+0.108f, posicion.y-0.005f, 0.07f);
		}
		if(numero == 10){
			Escritor.drawText("final level", posicion.x-0.20f, posicion.y, 0.075f);
		}
		Motor.getInstance().batch.endTransparencia();
		}
	
	}

	@Override
	public void reload() {
		posicion.y = Motor.getInstance().height*0.5f+0.30f;
		estado = 0;
		lock.reload();
	}

}
