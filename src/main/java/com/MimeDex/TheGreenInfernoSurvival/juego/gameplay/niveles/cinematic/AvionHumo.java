/*
 * Moves one smoke puff along a leftward wave that starts small and opaque and grows while it
 * fades. State 1 moves and shapes the puff. Once its travel reaches 0.25, state 2 and then state 0
 * reset it to the start with a new random jitter. The extra offset x staggers the puffs; reload
 * restores the original offset, while respawns reset it to zero.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.cinematic;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class AvionHumo extends Objeto{
	
	private float tiempo;
	private float x;
	private float x_inicial;
	private float alpha;
	private int estado;
	private TextureRegion region;
	private float posicion_anterior;
	private Vector2 pos_rand;
	
	public AvionHumo(float _x, float _y, float _height, float _pos) {
		super(_x, _y, 0, 0, _height);
		x = _pos;
		x_inicial = _pos;
		pos_rand = new Vector2();
		estado = 1;
	}

	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		switch (estado) {
		// region is cleared here, so the puff is not drawn on the respawn frame.
		case 0:
			posicion.x = posicion_inicial.x;
			posicion.y = posicion_inicial.y;
			x = 0;
			// The jitter is 0 to 0.018 in steps of 0.002, applied only when drawing.
			pos_rand.x = Motor.getInstance().random.nextInt(10)*0.002f;
			pos_rand.y = (Motor.getInstance().random.nextInt(10))%10*0.002f;
			estado = 1;
			region = null;
			tiempo = 0;
			break;
		case 1:
			region = Assets.getInstance().game.findRegion("Extras/humo");
			posicion.x -= 0.01f*_delta;
			// Travel is posicion.x + x minus the start x. For example, at a travel of -0.125,
			// pos_y = |sin(π/4)| ≈ 0.707, giving y = start + 0.233 and a scale of about 1.414.
			float pos_y = Math.abs(MathUtils.sin(MathUtils.PI2*(posicion.x+x-posicion_inicial.x)));
			if (Math.abs(posicion.x+x - posicion_inicial.x) >= 0.25f)
				estado = 2;
			posicion.y = pos_y*0.33f+posicion_inicial.y;
			posicion_anterior = posicion.x+x;
			scale.x = pos_y/0.5f;
			scale.y = pos_y/0.5f;
			// alpha runs from 2.2 at zero scale down to 0.2 at scale 2. draw2D subtracts 0.2, so a
			// puff at the crest of the wave (travel 0.25, scale 2) is drawn fully transparent.
			alpha = 2.2f - scale.x;
			if (Math.abs(posicion.x+x - posicion_inicial.x) >= 0.15f)
				tiempo += _delta;
			break;
		case 2:
			estado = 0;
			break;
		}
	}

	@Override
	public void draw2D() {
		if (region != null){
			Motor.getInstance().batch.beginTransparenciaWithAlpha(alpha-0.2f);
			width = height * region.getRegionWidth()/region.getRegionHeight();
			Motor.getInstance().batch.drawSprite(posicion_anterior+pos_rand.x, posicion.y+pos_rand.y, width*scale.x, height*scale.y, region);
			Motor.getInstance().batch.endBatch();
		}
	}
	
	@Override
	public void reload() {
		super.reload();
		x = x_inicial;
		posicion_anterior = 0;
		pos_rand.x = Motor.getInstance().random.nextInt(10)*0.002f;
		pos_rand.y = (Motor.getInstance().random.nextInt(10))*0.002f;
		tiempo = 0;
		estado = 1;
		region = null;
	}

}
