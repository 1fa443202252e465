/*
 * Extends the fading tutorial message with an illustration chosen by a SaveTutorial tutorial type.
 * Some types loop a six-frame enemy animation, and others show a static icon region. loadAssets
 * must run before updateDelta for types t00, t02 and t05, because their static Animation fields
 * stay null until then. Each update first lets Mensaje advance the fade, then adds to the elapsed
 * time and picks the current frame into cuadrado, which drawUI reads. When an image is present,
 * the text shifts right and grows slightly to leave room for it beside a backing splash.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.tutorial;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.SaveTutorial;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.Escritor;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class MensajeImagen extends Mensaje{

	/**
	 * Seconds added up across updates; drives the looping animation frame, and reload does not
	 * reset it.
	 */
	private float tiempo;
	/**
	 * Height of the illustration; its width follows the image's aspect ratio.
	 */
	private float tam_imagen;
	private SaveTutorial.SaveTutorialTipo tipo;
	/**
	 * Frame or icon chosen in the last update; it stays null before the first update, and while it
	 * is null drawUI skips the image.
	 */
	private TextureRegion cuadrado;
	
	/**
	 * Shared by every instance and built by loadAssets.
	 */
	static Animation anim_tutorial_t00=null;
	static Animation anim_tutorial_t02=null;
	static Animation anim_tutorial_t05=null;
	
	public static void loadAssets()
	{
		// 0.125 s per frame over frames 1 to 6 gives a 0.75 s loop.
		anim_tutorial_t00 = new Animation(0.125f, Assets.getInstance().game.findRegion("Enemigos/gris6",1), Assets.getInstance().game.findRegion("Enemigos/gris6",2), Assets.getInstance().game.findRegion("Enemigos/gris6",3),
				Assets.getInstance().game.findRegion("Enemigos/gris6",4), Assets.getInstance().game.findRegion("Enemigos/gris6",5), Assets.getInstance().game.findRegion("Enemigos/gris6",6));

		anim_tutorial_t02 = new Animation(0.125f, Assets.getInstance().game.findRegion("Enemigos/naranjo6",1), Assets.getInstance().game.findRegion("Enemigos/naranjo6",2), Assets.getInstance().game.findRegion("Enemigos/naranjo6",3),
				Assets.getInstance().game.findRegion("Enemigos/naranjo6",4), Assets.getInstance().game.findRegion("Enemigos/naranjo6",5), Assets.getInstance().game.findRegion("Enemigos/naranjo6",6));

		anim_tutorial_t05 = new Animation(0.125f, Assets.getInstance().game.findRegion("Enemigos/verde6",1), Assets.getInstance().game.findRegion("Enemigos/verde6",2), Assets.getInstance().game.findRegion("Enemigos/verde6",3),
				Assets.getInstance().game.findRegion("Enemigos/verde6",4), Assets.getInstance().game.findRegion("Enemigos/verde6",5), Assets.getInstance().game.findRegion("Enemigos/verde6",6));
		
	}
	
	public static void disposeAssets()
	{
		anim_tutorial_t00 = null;
		anim_tutorial_t02 = null;
	}
	
	public MensajeImagen(String _texto, String _sub, float _x, float _y, float _width, float _height, SaveTutorial.SaveTutorialTipo _tipo, float _tam)
	{
		super(_texto,_sub,_x,_y,_width, _height);
		this.tipo=_tipo;
		this.tam_imagen=_tam;
	}
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos)
	{
		// The parent update runs first, so alpha and estado are current before the frame is
		// picked.
		super.updateDelta(_delta, _objetos);
		this.tiempo += _delta;
		switch(this.tipo)
		{
		case t00:
			// Looping keyframe: at tiempo 0.8 the index is floor(0.8/0.125)=6, which wraps to the
			// first frame.
			this.cuadrado = anim_tutorial_t00.getKeyFrame(this.tiempo, true);
			break;
			
		case t01:
			// Static types look up their region by name on every update.
			this.cuadrado = Assets.getInstance().game.findRegion("Iconos/fuego");
			break;
			
		case t02:
			this.cuadrado = anim_tutorial_t02.getKeyFrame(this.tiempo, true);
			break;
		case t03:
			this.cuadrado = Assets.getInstance().game.findRegion("Iconos/humo");
			break;

		case t04:
			this.cuadrado = Assets.getInstance().game.findRegion("Iconos/fuego");
			break;
			
		case t05:
			this.cuadrado = anim_tutorial_t05.getKeyFrame(this.tiempo, true);
			break;
		case t06:
			this.cuadrado = Assets.getInstance().game.findRegion("Iconos/lodo");
			break;
		case t07:
			this.cuadrado = Assets.getInstance().game.findRegion("Iconos/humo");
			break;
			
		case t08:
			this.cuadrado = Assets.getInstance().game.findRegion("Extras/powertutorial");
			break;
		// Types without a case leave cuadrado unchanged.
		default:
			break;
		
		}
		
	}
	
	@Override
	public void drawUI()
	{
		if(this.estado != MensajeEstado.Esperando)
		{
			if(this.alpha > 0)
			{
				Motor.getInstance().batch.beginTransparenciaWithAlpha(this.alpha);
				TextureRegion region = Assets.getInstance().game.findRegion("Ui/texto1");
				float theight = this.height;
				float twidth = this.height*(region.getRegionWidth()) / region.getRegionHeight();
				Motor.getInstance().batch.drawSprite(this.posicion.x - 0.5f*twidth, this.posicion.y + 0.05f, twidth, theight, region);
				region = Assets.getInstance().game.findRegion("Ui/texto2");
				twidth = this.height*(region.getRegionWidth()) / region.getRegionHeight();
				Motor.getInstance().batch.drawSprite(this.posicion.x + 0.5f*twidth, this.posicion.y + 0.05f, twidth, theight, region);
				
				if(this.cuadrado!=null)
				{
					// Splash behind the image: 0.2 high, width from its aspect ratio, placed
					// relative to the left edge derived from width.
					TextureRegion r = Assets.getInstance().game.findRegion("Ui/mancha");
					Motor.getInstance().batch.drawSprite(this.posicion.x - this.width*0.5f + 0.17f, this.posicion.y + 0.05f,
							0.2f *(r.getRegionWidth()) / r.getRegionHeight(), 0.2f, r );
					float height_imagen = this.tam_imagen;
					// Example: tam_imagen 0.15 with a 64x32 frame gives a width of 0.3.
					float width_imagen = height_imagen*this.cuadrado.getRegionWidth()/this.cuadrado.getRegionHeight();
					Motor.getInstance().batch.drawSprite(this.posicion.x - this.width*0.5f + 0.15f, this.posicion.y + 0.05f,
							width_imagen, height_imagen, this.cuadrado );
				}
				
				Motor.getInstance().batch.endTransparencia();
	            Motor.getInstance().gl.glColor4f(95f / 255f, 15f / 255f, 21f / 255f, this.alpha);
	            // With an image, the main text starts 40% of the width left of centre plus 0.18,
	            // at size 0.058 instead of 0.056.
	            if(this.cuadrado!=null)
	            {
		            Escritor.drawText(mensaje, -this.width*0.4f +this.posicion.x + this.des_x + 0.18f, this.posicion.y +  this.height*0.5f - 0.07f + this.des_y , 0.058f );            	
	            }
	            else
	            {
		            // Without an image, this follows the Mensaje layout, using the texto2 width
		            // computed above.
		            Escritor.drawText(mensaje, -twidth + 0.11f +this.posicion.x + this.des_x +  this.des_x, this.posicion.y + this.height*0.5f - 0.07f + this.des_y , 0.056f );            	
	            }
	            if(this.submensaje!=null)
	            {
		            // The subtitle is anchored to the panel width and its lower edge rather than
		            // to the texture width, at size 0.04.
		            Escritor.drawText(this.submensaje, -width*0.45f +this.posicion.x + this.subdes_x, 
		            		this.posicion.y - this.height*0.5f + 0.05f + this.subdes_y , 0.04f);            	
	            }
	            
	            Motor.getInstance().batch.endTransparencia();
			}
		}
	}
	
}
