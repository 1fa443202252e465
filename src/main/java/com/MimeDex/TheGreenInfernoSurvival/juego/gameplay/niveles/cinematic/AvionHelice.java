/*
 * Animates the plane's propeller as a one-shot sequence driven by estado. State 0 starts the
 * engine sound and holds full speed for 1.1 s. State 1 then slows the spin until its speed drops
 * below zero. States 2 and 3 step the frame back one position and, 0.1 s later, forward again.
 * State 4 freezes on that last frame. draw2D needs region, which only updateDelta sets, so at
 * least one update must come first.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.cinematic;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class AvionHelice extends Objeto{
	
	static Animation anim_grio_helice = null;
	private float tiempo_anim;
	private float velocidad;
	private TextureRegion region;
	private Lock lock;
	
	static Sonido sonido_helice_motor = null;
	
	public static void loadAssets(){
		anim_grio_helice = new Animation(1.0f/12.0f,
			Assets.getInstance().game.findRegion("Extras/helice",1), Assets.getInstance().game.findRegion("Extras/helice",2), Assets.getInstance().game.findRegion("Extras/helice",3));
		
		sonido_helice_motor = new Sonido("Audio/motoravion.ogg", false, 0.2f);
	}
	
	public static void disposeAssets(){
		anim_grio_helice = null;
		if (sonido_helice_motor != null)
			sonido_helice_motor.clear();
		sonido_helice_motor = null;
	}
	
	public AvionHelice(float _x, float _y, float _z, float _width, float _height){
		super(_x,_y,_z,_width,_height);
		lock = new Lock();
	}
	
	private int estado;
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		// An estado of 4 or higher matches no case, so once the sequence finishes, region never
		// changes again.
		switch (estado) {
		case 0:
			sonido_helice_motor.play();
			lock.setLockWithDuracion(1.1f);
			estado = 1;
			region = anim_grio_helice.getKeyFrame(tiempo_anim, true);
			break;
		case 1:
			// While the 1.1 s lock is active, speed stays at the value reload set. After it
			// expires, speed falls by 1 per second, so the 3-frame, 12 fps cycle slows and reaches
			// negative speed about one second later.
			if (!lock.revisar())
				velocidad -= 1*_delta;
			
			if (velocidad >= 0)
				tiempo_anim += velocidad*_delta;
			else{
				estado = 2;
				region = anim_grio_helice.getKeyFrame(tiempo_anim, true);
			}
			region = anim_grio_helice.getKeyFrame(tiempo_anim, true);
			break;
		// Frames are matched by reference against atlas lookups. If no lookup matches, region
		// stays unchanged.
		case 2:
			if (region == Assets.getInstance().game.findRegion("Extras/helice1"))
				region = Assets.getInstance().game.findRegion("Extras/helice3");
			else if (region == Assets.getInstance().game.findRegion("Extras/helice2"))
				region = Assets.getInstance().game.findRegion("Extras/helice1");
			else if (region == Assets.getInstance().game.findRegion("Extras/helice3"))
				region = Assets.getInstance().game.findRegion("Extras/helice2");
			estado = 3;
			lock.setLockWithDuracion(0.1f);
			break;
		// After the 0.1 s lock, the frame is stepped forward one position, undoing the backward
		// step from state 2.
		case 3:
			if (!lock.revisar()){
				
				if (region == Assets.getInstance().game.findRegion("Extras/helice1"))
					region = Assets.getInstance().game.findRegion("Extras/helice2");
				else if (region == Assets.getInstance().game.findRegion("Extras/helice2"))
					region = Assets.getInstance().game.findRegion("Extras/helice3");
				else if (region == Assets.getInstance().game.findRegion("Extras/helice3"))
					region = Assets.getInstance().game.findRegion("Extras/helice1");
				
				estado = 4;
			}
			break;
		}
	}

	@Override
	public void draw2D() {
		// Width follows the current frame's aspect ratio, since the constructor passes a width of
		// zero.
		width = height * region.getRegionWidth()/region.getRegionHeight();
		Motor.getInstance().batch.drawSprite(posicion.x, posicion.y, width, height, region);
	}
	
	@Override
	public void reload() {
		// Setting velocidad to 1 plays the animation at real time. Without reload, velocidad
		// starts at 0 and the blades never advance.
		velocidad = 1;
		estado = 0;
		lock.reload();
	}

}
