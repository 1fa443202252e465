/*
 * Loading overlay that fades itself in, counts time in fixed steps, reports terminado after five
 * seconds and draws a spinning sprite with a line of text. ControladorScreens ticks it while a
 * screen switch or asset load is under way and reads terminado to decide when to leave switching
 * mode. reload resets the fade-in and picks a random mensaje.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.motor.screens;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.Escritor;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class LoadingScreen extends Objeto
{
	public float alpha=0;
	public float tiempo;
	public int mensaje;
	public boolean terminado; 
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos)
	{
		// Steps a fixed 0.016 per call and ignores _delta, so the timer counts calls: 5 / 0.016 =
		// 312.5, so terminado turns true on the 313th call after tiempo is zeroed.
		this.tiempo+= 0.016f;
		// terminado is recomputed on every call, so it only reads true while tiempo is above five.
		this.terminado = false;
		if(this.tiempo>5f) //pasados 5 segundos
		{
			this.terminado = true;
		}
		
		// Same fixed step for the fade-in: alpha reaches 1 after 63 calls, and when less than one
		// step remains it is set to exactly 1 so it never goes past it.
		if(1f-this.alpha <=0.016f)
		{
			this.alpha = 1f;
		}
		else
		{
			this.alpha += 0.016f;
		}
		
	}
	
	@Override
	public void reload()
	{
		this.alpha = 0f;
		// nextInt(11) gives 0 through 10.
		this.mensaje = Motor.getInstance().random.nextInt(11);
		
	}
	
	@Override
	public void drawUI()
	{
		Motor.getInstance().batch.beginTransparenciaWithAlpha(this.alpha);
		{
		
			// Turns 1.44 units each time drawUI runs, so the spin speed follows the draw rate, not
			// elapsed time.
			this.az -= 4f*0.36f;
			
			// Dibujo del lodo girando
			{
				TextureRegion region = Assets.getInstance().loading.findRegion("lodo");
				this.height = 0.2f;
				// Keeps the region's aspect ratio: a 200x100 region drawn 0.2 tall is 0.4 wide.
				this.width = this.height * region.getRegionWidth() / region.getRegionHeight();				
				Motor.getInstance().batch.drawSprite(0.0f, -0.2f, this.width, this.height, this.az, region);
			}
		}
		Motor.getInstance().batch.endTransparencia();
		
		//algunas cosillas de texto que dan informacion del juego mientras cargamos los assets
		Motor.getInstance().gl.glColor4f(245/255f, 251/255f, 230/255f,alpha);
	
		float desx=0;
		float desy=0.05f;
		
		// The selector is 1-1, which is 0, so case 0 is the one drawn.
		switch(1-1)
		{
			case 0:
			{
				Escritor.drawText("september 25th in theatres", -0.5408f+desx, 0.04f+desy, 0.08f);
				break;
			}
			case 1:
			{
				Escritor.drawText("the mud will slow down the attackers,",-0.5928f+desx,0.12f+desy,0.06f);
				Escritor.drawText("but will not stop them.",-0.3588f+desx,0f+desy,0.06f);
				break;
			}
			case 2:
			{
				Escritor.drawText("beware, the grey attackers",-0.4732f+desx,0.12f+desy,0.07f);
				Escritor.drawText("can jump pits.",-0.2548f+desx,0f+desy,0.07f);
				break;
			}
			case 3:
			{
				Escritor.drawText("use the fire to",-0.273f+desx,0.12f+desy,0.07f);
				Escritor.drawText("defeat attackers faster.",-0.4368f+desx,0f+desy,0.07f);
				break;
			}
			case 4:
			{
				Escritor.drawText("fear will consume you",-0.4368f+desx,0.04f+desy,0.08f);
				break;
			}
			case 5:
			{
				Escritor.drawText("no good deed goes unpunished",-0.5824f+desx,0f+desy,0.08f);
				break;
			}
			case 6:
			{
				// This message is three lines and sits higher, so the shared 0.05 upward shift is
				// dropped.
				desy=0;
				Escritor.drawText("\"will leave viewers stumbling",-0.5278f+desx,0.24f+desy,0.07f);
				Escritor.drawText("out of the theater\"",-0.3276f+desx,0.12f+desy,0.07f);
				Escritor.drawText("phil brown, fangoria",-0.247f+desx,-0.024f+desy,0.05f);
				
				break;
			}
			case 7:
			{
				Escritor.drawText("\"nothing can prepare you for this\"",-0.60059994f+desx,0.14400001f+desy,0.07f);
				Escritor.drawText("brian mcquery, killer film",-0.325f+desx,0f+desy,0.05f);
				break;
			}
			case 8:
			{
				Escritor.drawText("caution, the orange attackers",-0.5278f+desx,0.12f+desy,0.07f);
				Escritor.drawText("are immune to fire.",-0.3458f+desx,0f+desy,0.07f);
				break;
			}
			case 9:
			{
				Escritor.drawText("the rain reduces the",-0.364f+desx,0.12f+desy,0.07f);
				Escritor.drawText("fire endurance.",-0.273f+desx,0f+desy,0.07f);
				break;
			}
			case 10:
			{
				Escritor.drawText("use the power ups to survive",-0.5096f+desx,0.12f+desy,0.07f);
				Escritor.drawText("dangerous situations.",-0.3822f+desx,0f+desy,0.07f);
				break;
			}
			case 11:
			{
				Escritor.drawText("the green attackers",-0.3458f+desx,0.12f+desy,0.07f);
				Escritor.drawText("can jump fences.",-0.273f+desx,0f+desy,0.07f);
				break;
			}
		}
		
		Motor.getInstance().batch.endTransparencia();
	}

}
