/*
 * Shows a fading yes/no prompt asking whether to play the tutorial, and reports the answer through
 * two public flags. updateDelta runs an integer state machine. State 0 fades in at 2 alpha per
 * second while keeping both buttons just below the panel, and 1 updates the buttons and waits for
 * a press. States 2 and 3 record the choice, and 4 fades out and sets terminado at zero alpha.
 * reload resets alpha, state and both flags, so it is needed before showing the prompt again.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.tutorial;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.Escritor;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.BotonNo;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.BotonYes;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class MensajeTutorial extends Objeto {

	BotonNo boton_no;
	BotonYes boton_yes;	
	/**
	 * 0 fade-in, 1 waiting for a button, 2 declined, 3 accepted, 4 fade-out.
	 */
	int estado;
	float alpha;
	/**
	 * Set once the fade-out reaches 0; read it together with tomar_tutorial.
	 */
	public boolean terminado;
	public boolean tomar_tutorial;
	
	public MensajeTutorial() {

		super(0.0f, 0.25f, 0.0f, 0.0f, 0.4f);
		boton_no = new BotonNo(0.15f, -0.2f, 0.0f, 0.1f, 0.08f);
		boton_yes = new BotonYes(-0.15f, -0.2f, 0.0f, 0.1f, 0.08f);
		this.boton_no.circle.radio=0.09f;
		this.boton_yes.circle.radio=0.09f;
	}

	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		
		switch(this.estado)
		{
		case 0:
			{
				float velocidad = _delta*2;
				// Once the gap to 1 fits in one step, alpha snaps to 1 and the buttons start
				// receiving updates.
				if(1-this.alpha<= velocidad )
				{
					this.alpha=1f;
					this.estado = 1;
					
				}
				else
				{
					this.alpha+=velocidad;
				}
			}
			// Buttons follow the panel's y only during fade-in; after that their position is left
			// alone.
			this.boton_no.posicion.y = this.posicion.y - 0.01f;
			this.boton_yes.posicion.y = this.posicion.y - 0.01f;
			break;
			
		case 1:
			this.boton_no.updateDelta(_delta, _objetos);
			this.boton_yes.updateDelta(_delta, _objetos);
			// No is checked first, so if both report pressed in the same update, the prompt counts
			// as declined.
			if(this.boton_no.apretado)
			{
				this.estado = 2;
			}
			else if(this.boton_yes.apretado)
			{
				this.estado = 3;				
			}
			break;
		// States 2 and 3 each last one update before the fade-out; only 3 sets tomar_tutorial.
		case 2:
			this.estado =4;
			break;
		case 3:
			this.tomar_tutorial = true;
			this.estado =4;
			break;
		case 4:
			{
				float velocidad = _delta*2;
				// Example: alpha 0.05 with a step of 0.033 drops to 0.017; on the next step 0.017
				// <= 0.033, so alpha snaps to 0 and terminado is set.
				if(this.alpha<= velocidad )
				{
					this.alpha=0;
					this.terminado = true;
				}
				else
				{
					this.alpha-=velocidad;
				}
			}
			break;
		
		}
		
		
	}

	@Override
	public void drawUI() {
		if(this.alpha > 0)
		{
			Motor.getInstance().batch.beginTransparenciaWithAlpha(this.alpha);
			TextureRegion region = Assets.getInstance().game.findRegion("Ui/texto1");
			float theight = this.height;
			float twidth = this.height*(region.getRegionWidth()) / region.getRegionHeight();
			Motor.getInstance().batch.drawSprite(this.posicion.x - twidth*0.5f, this.posicion.y + 0.05f, twidth, theight, region);
			region = Assets.getInstance().game.findRegion("Ui/texto2");
			twidth = this.height*(region.getRegionWidth()) / region.getRegionHeight();
			Motor.getInstance().batch.drawSprite(this.posicion.x + twidth*0.5f, this.posicion.y + 0.05f, twidth, theight, region);

			// Buttons are drawn inside the same transparency pass, so they fade with the panel.
			this.boton_yes.drawUI();
			this.boton_no.drawUI();

			Motor.getInstance().batch.endBatch();
            Motor.getInstance().gl.glColor4f(95f / 255f, 15f / 255f, 21f / 255f, this.alpha);
			Escritor.drawText("do you want to play the tutorial?", this.posicion.x - 0.435f, this.posicion.y + 0.12f, 0.05f);

			Motor.getInstance().batch.endBatch();
            // Restores opaque white so that later drawing is not tinted red.
            Motor.getInstance().gl.glColor4f(1f, 1f, 1f, 1f);

		}
	}
	

	@Override
	public void reload() {
		this.alpha=0;
		this.estado=0;
		this.terminado = false;
		this.tomar_tutorial=false;
	}

}
