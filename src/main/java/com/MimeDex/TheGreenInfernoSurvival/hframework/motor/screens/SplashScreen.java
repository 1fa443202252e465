/*
 * Splash overlay in two steps, driven by Motor's delta_time rather than the delta passed in. In
 * estado 0 the logo stays fully opaque for 2.5 seconds, playing the logo sound once at 1.5
 * seconds; in estado 1 alpha falls by delta_time until it reaches zero, then terminado is set and
 * achievements are started. ControladorScreens reads terminado to end the splash phase.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.motor.screens;

import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class SplashScreen extends Objeto {

	private boolean sonido;
	public float tiempo;
	public float alpha;
	public int estado;
	public boolean terminado;
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) 
	{
		switch(this.estado)
		{
			case 0:
				this.tiempo += Motor.getInstance().delta_time;
				this.terminado =false;
				this.alpha = 1f;
				// sonido keeps the sound to one play even though tiempo stays at or above 1.5 for
				// many frames.
				if(this.tiempo>=1.5f 
						&& this.sonido==false)
				{
					Assets.getInstance().sonido_logo.play(0.3f);	
					this.sonido = true;
				}
				if(this.tiempo > 2.5f)
				{
					this.estado = 1;
					this.tiempo = 0f;
				}
				
				break;
				
			case 1: //desvanecemos el logo
				// Clamps at zero rather than going negative; the frame that reaches zero is also
				// the one that sets terminado and calls initGameCenter.
				if(this.alpha <= Motor.getInstance().delta_time)
				{
					this.alpha = 0;
					this.terminado =true;
					Achievements.getInstance().initGameCenter();
				}
				else
				{
					this.alpha -= Motor.getInstance().delta_time;
				}
				break;
			
		}
	}
	
		
	/**
	 * Clear color follows alpha: each channel is 0.9 - (1 - alpha) * 0.9, so alpha 1 gives 0.9,
	 * alpha 0.5 gives 0.45 and alpha 0 gives black.
	 */
	@Override
	public void drawUI()
	{
		//el fondo se oscurece junto con el logo
		Motor.getInstance().gl.glClearColor(0.90f-(1-this.alpha) * 0.90f, 0.90f-(1-this.alpha) * 0.90f, 0.90f-(1-this.alpha) * 0.90f, 1f);
		
		Motor.getInstance().batch.beginTransparenciaWithAlpha(this.alpha);
		{
			switch(this.estado)
			{
			
			case 0:
			case 1:
				{
					TextureRegion region = Assets.getInstance().loading.findRegion("nanai");
					this.height = 0.4f;
					this.width = this.height * region.getRegionWidth() / region.getRegionHeight();
					Motor.getInstance().batch.drawSprite(0.0f, 0.0f, this.width, this.height, region);
					
					break;
				}
			// estado values 2 and 3 select a second, smaller region drawn 0.11 tall.
			case 2:
			case 3:
			{
				TextureRegion region = Assets.getInstance().loading.findRegion("logoopen");
				this.height = 0.11f;
				this.width = this.height * region.getRegionWidth() / region.getRegionHeight();
				Motor.getInstance().batch.drawSprite(0.0f, 0.0f, this.width, this.height, region);
				
				break;
			}
				
			}
			
		}
		Motor.getInstance().batch.endTransparencia();
		
	}

}
