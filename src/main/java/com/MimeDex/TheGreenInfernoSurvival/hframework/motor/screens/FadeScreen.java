/*
 * Draws a black overlay whose alpha starts at 1 and falls by each delta passed to updateDelta, so
 * the picture fades in over about one second; reload makes it opaque again.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.motor.screens;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class FadeScreen extends Objeto {

	private float alpha = 1;
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos)
	{
		// Clamps at zero: with alpha 0.01 and a 0.016 delta, alpha becomes 0 rather than -0.006.
		if(this.alpha < _delta)
		{
			this.alpha = 0;
		}
		else
		{
			this.alpha -= _delta;
		}
	}
	
	@Override
	public void drawUI()
	{
		if(this.alpha > 0)
		{
			Motor.getInstance().batch.beginTransparenciaWithAlpha(this.alpha);
			{
				TextureRegion region = Assets.getInstance().loading.findRegion("negro");
				this.height = 1;
				this.width = 2;
				Motor.getInstance().batch.drawSprite(0.0f, 0.0f, this.width, this.height, region);
			}
			Motor.getInstance().batch.endTransparencia();
		}
	}
	
	@Override
	public void reload()
	{
		this.alpha = 1;
	}

}
