/*
 * Draws a tutorial message panel that fades in and out: two UI texture halves side by side, a main
 * line of text and an optional smaller line below it. updateDelta drives opacity through a state
 * machine. Esperando holds alpha at 0, Aparecer raises it by 2 per second until it reaches 1 and
 * switches to Mostrar, and Desaparecer lowers it to 0 but stays in that state. Callers move the
 * message on by setting the public estado field, and reload puts it back to Esperando. drawUI
 * reads the alpha that updateDelta leaves, so nothing is drawn while waiting or fully faded.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.tutorial;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.Escritor;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class Mensaje extends Objeto{
	
	public enum MensajeEstado
	{
		Esperando,
		Aparecer,
		Mostrar,
		Desaparecer,
		
	}

	/**
	 * Offsets added to the main text position; subdes_x and subdes_y move the subtitle instead.
	 */
	public float des_x;
	public float des_y;
	public float subdes_x;
	public float subdes_y;
	
	
	protected float alpha;
	protected String mensaje;
	protected String submensaje;
	/**
	 * Multiplies the 0.056 size of the main text only; the subtitle keeps 0.036.
	 */
	public float factor_letra;
	
	public MensajeEstado estado;
	
	public Mensaje(String _texto, String _sub, float _x, float _y, float _width, float _height) {
		super();		

		this.mensaje=_texto;
		this.submensaje=_sub;
		this.width = _width;
		this.height = _height;
		this.posicion.x = _x;
		this.posicion.y = _y;
		this.factor_letra=1;
		this.estado = MensajeEstado.Esperando;
		
	}

	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		
		switch(this.estado)
		{
		case Esperando:
			this.alpha=0;
			break;

		case Aparecer:
			{
				float velocidad = _delta*2;
				// Snapping when the remaining gap fits in one step keeps alpha from passing 1;
				// alpha 0.95 with delta 0.05 (step 0.1) becomes exactly 1.
				if(1-this.alpha <= velocidad)
				{
					this.alpha = 1;
					this.estado = MensajeEstado.Mostrar;
					
				}
				else
				{
					this.alpha+=velocidad;
				}
			}
			break;
		case Desaparecer:
			{
				float velocidad = _delta*2;
				// Same clamp towards 0, so alpha never goes negative.
				if(this.alpha <= velocidad)
				{
					this.alpha = 0;
					
				}
				else
				{
					this.alpha-=velocidad;
				}
			}
			break;

		case Mostrar:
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
				// Width keeps the region's aspect ratio at the panel height; a 200x100 region at
				// height 0.3 is 0.6 wide.
				float twidth = this.height*(region.getRegionWidth()) / region.getRegionHeight();
				// texto1 is placed half its width left of posicion.x, and texto2 half its own
				// width right of it.
				Motor.getInstance().batch.drawSprite(this.posicion.x - twidth*0.5f, this.posicion.y + 0.05f, twidth, theight, region);
				region = Assets.getInstance().game.findRegion("Ui/texto2");
				twidth = this.height*(region.getRegionWidth()) / region.getRegionHeight();
				Motor.getInstance().batch.drawSprite(this.posicion.x + twidth*0.5f, this.posicion.y + 0.05f, twidth, theight, region);
				
				Motor.getInstance().batch.endTransparencia();
	            // Text is tinted dark red with the current alpha, so it fades together with the
	            // panel.
	            Motor.getInstance().gl.glColor4f(95f / 255f, 15f / 255f, 21f / 255f, this.alpha);
	            // The x start uses twidth, which at this point holds the texto2 width.
	            Escritor.drawText(mensaje, -twidth + 0.11f +this.posicion.x + this.des_x +  this.des_x, this.posicion.y + this.height*0.5f - 0.07f + this.des_y , 0.056f*this.factor_letra);
	            if(submensaje!=null)
	            {
		            Escritor.drawText(submensaje, -twidth + 0.11f +this.posicion.x + this.des_x + this.subdes_x, this.posicion.y - this.height*0.08f + this.subdes_y , 0.036f);            	
	            }
	            Motor.getInstance().batch.endTransparencia();
			}
		}
	}
	
	@Override
	public void reload()
	{
		this.estado = MensajeEstado.Esperando;
	}

}
