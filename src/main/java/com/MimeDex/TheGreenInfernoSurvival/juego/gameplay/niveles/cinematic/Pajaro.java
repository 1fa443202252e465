/*
 * Draws a bird that flies left at 0.5 units per second. Its 6-frame animation loops at 12 fps, a
 * 0.5 s cycle. loadAssets must run before draw2D, which reads the static animation.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.cinematic;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class Pajaro extends Objeto{
	
	static Animation anim = null;
	private float velocidad;
	private float tiempo;
	
	public static void loadAssets(){
		anim = new Animation(1.0f/12.0f,
			Assets.getInstance().game.findRegion("Extras/ave",1),
			Assets.getInstance().game.findRegion("Extras/ave",2),
			Assets.getInstance().game.findRegion("Extras/ave",3),
			Assets.getInstance().game.findRegion("Extras/ave",4),
			Assets.getInstance().game.findRegion("Extras/ave",5),
			Assets.getInstance().game.findRegion("Extras/ave",6)
		);
	}
	
	public static void disposeAssets(){
		anim = null;
	}
	
	public Pajaro(){
		super(0,0,0,0,0.05f);
		velocidad = -0.5f;
		// Each bird starts at a random animation time from 0 to 9.9 s in 0.1 s steps, so birds
		// flap out of step with each other. reload picks a new time.
		tiempo = Motor.getInstance().random.nextInt(100)*0.1f;
	}

	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		posicion.x += velocidad*_delta;
		tiempo += _delta;
	}

	@Override
	public void draw2D() {
		TextureRegion region = anim.getKeyFrame(tiempo, true);
		float ancho = height * region.getRegionWidth()/region.getRegionHeight();
		// The sign of width follows velocidad. With the fixed -0.5, the width passed to drawSprite
		// is always negative.
		width = ancho * ((velocidad > 0)?1:-1);
		Motor.getInstance().batch.drawSprite(posicion.x, posicion.y, width, height, region);
	}

	@Override
	public void reload() {
		super.reload();
		tiempo = Motor.getInstance().random.nextInt(100)*0.1f;
	}

}
