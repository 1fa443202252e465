/*
 * Draws and drives one kind of enemy, built on Enemigo. loadAssets fills static animations and
 * jump frames that every instance shares, and disposeAssets clears them. The constructor hands the
 * current jump frames to an EnemigoSalto, so loadAssets must run before any CR is built, or null
 * regions are passed. Each frame, updateDelta runs the base logic and then asks for tutorial t02
 * while in_game. draw2D picks a region from estado and triangulo, scales width to that region's
 * aspect ratio and draws it at posicion raised by des_y.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.SaveTutorial;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class CR extends Enemigo
{
	
	//Caminata
	static Animation animacion_caminata6 = null;
	static Animation animacion_rapto6 = null;
	static Animation animacion_caminata5 = null;
	static Animation animacion_rapto5 = null;
	static Animation animacion_caminata1 = null;
	static Animation animacion_rapto1 = null;
	/**
	 * Eight jump frames, frames 1 to 4 of the "naranjosalto6" and "naranjosalto5" regions, handed
	 * to EnemigoSalto in the constructor.
	 */
	static TextureRegion textura_salto61 = null;
	static TextureRegion textura_salto62 = null;
	static TextureRegion textura_salto63 = null;
	static TextureRegion textura_salto64 = null;
	static TextureRegion textura_salto51 = null;
	static TextureRegion textura_salto52 = null;
	static TextureRegion textura_salto53 = null;
	static TextureRegion textura_salto54 = null;
	/**
	 * Each animation has six frames with indexes 1 to 6. At 1/12 s per frame a loop lasts 0.5 s.
	 * The "5" animations use 1/13 s, so a loop lasts about 0.46 s.
	 */
	public static void loadAssets()
	{
		textura_salto61 = Assets.getInstance().game.findRegion("Enemigos/naranjosalto6", 1);
		textura_salto62 = Assets.getInstance().game.findRegion("Enemigos/naranjosalto6", 2);
		textura_salto63 = Assets.getInstance().game.findRegion("Enemigos/naranjosalto6", 3);
		textura_salto64 = Assets.getInstance().game.findRegion("Enemigos/naranjosalto6", 4);
		textura_salto51 = Assets.getInstance().game.findRegion("Enemigos/naranjosalto5", 1);
		textura_salto52 = Assets.getInstance().game.findRegion("Enemigos/naranjosalto5", 2);
		textura_salto53 = Assets.getInstance().game.findRegion("Enemigos/naranjosalto5", 3);
		textura_salto54 = Assets.getInstance().game.findRegion("Enemigos/naranjosalto5", 4);
		animacion_caminata6 = new Animation(1f/12f, 
				 Assets.getInstance().game.findRegion("Enemigos/naranjo6", 1),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo6", 2),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo6", 3),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo6", 4),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo6", 5),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo6", 6));
		animacion_rapto6 = new Animation(1f/12f, 
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo6", 1),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo6", 2),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo6", 3),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo6", 4),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo6", 5),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo6", 6));
		animacion_caminata5 = new Animation(1f/13f, 
				 Assets.getInstance().game.findRegion("Enemigos/naranjo5", 1),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo5", 2),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo5", 3),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo5", 4),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo5", 5),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo5", 6));
		animacion_rapto5 = new Animation(1f/13f, 
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo5", 1),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo5", 2),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo5", 3),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo5", 4),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo5", 5),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo5", 6));
		animacion_caminata1 = new Animation(1f/12f, 
				 Assets.getInstance().game.findRegion("Enemigos/naranjo1", 1),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo1", 2),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo1", 3),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo1", 4),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo1", 5),
				 Assets.getInstance().game.findRegion("Enemigos/naranjo1", 6));
		animacion_rapto1 = new Animation(1f/12f, 
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo1", 1),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo1", 2),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo1", 3),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo1", 4),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo1", 5),
				 Assets.getInstance().game.findRegion("Enemigos/rnaranjo1", 6));
	}
	/**
	 * Only drops the static references. draw2D calls getKeyFrame on these fields, so it must not
	 * run again until loadAssets has refilled them.
	 */
	public static void disposeAssets()
	{
		animacion_caminata6 = null;
		animacion_caminata5 = null;
		animacion_caminata1 = null;
		animacion_rapto6 = null;
		animacion_rapto1 = null;
		animacion_rapto5 = null;
		textura_salto61 = null;
		textura_salto62 = null;
		textura_salto63 = null;
		textura_salto64 = null;
		textura_salto51 = null;
		textura_salto52 = null;
		textura_salto53 = null;
		textura_salto54 = null;
	}
	public CR()
	{
		velocidad = -0.04f;
		// Receives whatever the eight static jump fields hold at this moment, plus this enemy.
		salto = new EnemigoSalto(textura_salto61, textura_salto62, textura_salto63, textura_salto64,textura_salto51, textura_salto52, textura_salto53, textura_salto54, this);
	}
	/**
	 * Método principal que inicializa a los objetos (Se llama una vez)
	 * Aquí se deben asignar voluntades a los objetos.
	 */
	@Override
	public void inicializarWithObjeto(Objeto _objeto)
	{
		super.inicializarWithObjeto(_objeto);
		// Replaces the shared static frame for every CR with the unindexed "naranjosalto54"
		// region. The salto made in the constructor was given the reference held before this call.
		textura_salto54 = Assets.getInstance().game.findRegion("Enemigos/naranjosalto54");
		// Set after super, so this offset is the one in effect in draw2D, where it is added to
		// every drawn y.
		des_y = 0.06f;
	}
	
	/**
	 * Método que se llama después de un frame
	 * @param _delta Tiempo del frame anterior
	 */
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos)
	{
		super.updateDelta(_delta, _objetos);
		// Requested on every frame the enemy is in_game. The 2f delay is passed through to the
		// tutorial.
		if(in_game)
			GamePlay.getInstance().tutorial.callTutorial(SaveTutorial.SaveTutorialTipo.t02, 2f);
	}
	
	/**
	 * Método para dibujar en 2D
	 */
	@Override
	public void draw2D()
	{
		//Llamar al de atrás
		super.draw2D();
		// Nothing in this class is drawn unless render is set. super.draw2D has already run either
		// way.
		if(render)
		{
			TextureRegion region = null;
			// Ancho proporcional a la región; el signo se toma del ancho anterior
			float ancho;
			switch(estado)
			{
			// These three states share the looping walk animation, timed by tiempo.
			case Normal:
			case Perseguir:
			case Atrapar:
				
				// Triangles _1/_2 use caminata1, _3/_6 use caminata6 and _4/_5 use caminata5. Each
				// branch expects triangulo to be one of these so that region is set before it is
				// used.
				switch(triangulo)
				{
				case _1:
				case _2:
					region = animacion_caminata1.getKeyFrame(tiempo, true);
					break;
				case _3:
				case _6:
					region = animacion_caminata6.getKeyFrame(tiempo, true);
					break;
				case _4:
				case _5:
					region = animacion_caminata5.getKeyFrame(tiempo, true);
					break;
				}
				// The multiply happens first, in float, so there is no integer division. For
				// example, height 0.5 and a 60×80 region give ancho = 0.375.
				ancho = height*region.getRegionWidth()/region.getRegionHeight();
				// The previous sign of width is kept, so the facing carries over between frames. A
				// width of 0 counts as negative and gives -ancho.
				width = (width > 0 ? 1 : -1)*ancho;
				Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width, height, region);
				break;
			case Saltando:
				// The jump is drawn entirely by the EnemigoSalto built in the constructor.
				salto.draw2D();
				break;
				
			case Devolver:
				int direccion = 1;
				// The cases fall through on purpose: _2, _6 and _5 set direccion to -1, then share
				// the region of _1, _3 and _4. So _1/_2 use rapto5, _3/_6 use rapto6 and _4/_5 use
				// rapto1, which differs from the walking mapping.
				switch(triangulo)
				{
				case _2:
					direccion = -1;
				case _1:
					region = animacion_rapto5.getKeyFrame(tiempo, true);
					break;
					
				case _6:
					direccion = -1;
				case _3:
					region = animacion_rapto6.getKeyFrame(tiempo, true);
					break;
					
				case _5:
					direccion = -1;
				case _4:
					region = animacion_rapto1.getKeyFrame(tiempo, true);
					break;
				}
				// Width is stored without a sign here and mirrored only in the draw call. A later
				// walking state will therefore face positive.
				width = height*region.getRegionWidth()/region.getRegionHeight();
				Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+ des_y, width*direccion, height, region);
				break;
				
			case AtraparCentro:
				// Once tiempo_quieto passes 0.2, a still frame with index 0 is shown. Until then
				// the walk animation keeps playing.
				if(tiempo_quieto > 0.2f) 
				{
					switch(triangulo)
					{
					case _1:
					case _2:
						region = Assets.getInstance().game.findRegion("Enemigos/naranjo6", 0);
						break;
					case _3:
					case _6:
						region = Assets.getInstance().game.findRegion("Enemigos/naranjo6", 0);
						break;
					case _4:
					case _5:
						region = Assets.getInstance().game.findRegion("Enemigos/naranjo5", 0);
						break;
					}
					ancho = height*region.getRegionWidth()/region.getRegionHeight();
					width = (width > 0 ? 1 : -1)*ancho;
					Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width, height, region);
				}
				else 
				{
					switch(triangulo)
					{
					case _1:
					case _2:
						region = animacion_caminata1.getKeyFrame(tiempo, true);
						break;
					case _3:
					case _6:
						region = animacion_caminata6.getKeyFrame(tiempo, true);
						break;
					case _4:
					case _5:
						region = animacion_caminata5.getKeyFrame(tiempo, true);
						break;
					}
					ancho = height*region.getRegionWidth()/region.getRegionHeight();
					width = (width > 0 ? 1 : -1)*ancho;
					Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width, height, region);
				}
				break;
			case MorirHoyo:
				// Every triangle sets desplazamiento to 0.1.
				float desplazamiento = 0;
				switch(triangulo)
				{
				case _1:
				case _2:
					region = Assets.getInstance().game.findRegion("Enemigos/naranjo6", 0);
					desplazamiento = 0.1f;
					break;
				case _3:
				case _6:
					region = Assets.getInstance().game.findRegion("Enemigos/naranjo6", 0);
					desplazamiento = 0.1f;
					break;
				case _4:
				case _5:
					region = Assets.getInstance().game.findRegion("Enemigos/naranjo5", 0);
					desplazamiento = 0.1f;
					break;
				}
				// The batch is ended before and after this single sprite, so the grey half-alpha
				// colour is set only around it and white is restored afterwards.
				if(estado_desapareciendo == 2)
				{
					Motor.getInstance().batch.endBatch();
					Motor.getInstance().gl.glColor4f(0.5f, 0.5f, 0.5f, 0.5f);
				}
				ancho = height*region.getRegionWidth()/region.getRegionHeight();
				width = (width > 0 ? 1 : -1)*ancho;
				// The sprite is lowered by factor_caida*height, and factor_caida+0.1 is passed as
				// the extra argument. For example, factor_caida 0.5 and height 0.4 lower it by 0.2
				// and pass 0.6.
				Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y - factor_caida*height, width, height, region,
						factor_caida + desplazamiento);
				if(estado_desapareciendo == 2)
				{
					Motor.getInstance().batch.endBatch();
					Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
				}
				break;
			// Sinking in mud works the same way with cantidad_hundido: a still frame is lowered by
			// cantidad_hundido*height, and cantidad_hundido+0.1 is passed as the extra argument.
			case EnLodo:
				switch(triangulo)
				{
				case _1:
				case _2:
					region = Assets.getInstance().game.findRegion("Enemigos/naranjo6", 0);
					break;
				case _3:
				case _6:
					region = Assets.getInstance().game.findRegion("Enemigos/naranjo6", 0);
					break;
				case _4:
				case _5:
					region = Assets.getInstance().game.findRegion("Enemigos/naranjo5", 0);
					break;
				}
				ancho = height*region.getRegionWidth()/region.getRegionHeight();
				width = (width > 0 ? 1 : -1)*ancho;
				Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y - cantidad_hundido*height, width, height, region,
						cantidad_hundido + 0.1f);
				break;
			// A still frame with index 0, drawn with no sinking offset.
			case Nada:
				switch(triangulo)
				{
				case _1:
				case _2:
					region = Assets.getInstance().game.findRegion("Enemigos/naranjo6", 0);
					break;
				case _3:
				case _6:
					region = Assets.getInstance().game.findRegion("Enemigos/naranjo6", 0);
					break;
				case _4:
				case _5:
					region = Assets.getInstance().game.findRegion("Enemigos/naranjo5", 0);
					break;
				}
				ancho = height*region.getRegionWidth()/region.getRegionHeight();
				width = (width > 0 ? 1 : -1)*ancho;
				Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width, height, region);
				break;
				
			case Morir:
				// _4/_5 reuse jump frame 4 of "naranjosalto5". The other triangles use
				// "naranjodano".
				switch(triangulo)
				{
				case _1:
				case _2:
					region = Assets.getInstance().game.findRegion("Enemigos/naranjodano");
					break;
				case _3:
				case _6:
					region = Assets.getInstance().game.findRegion("Enemigos/naranjodano");
					break;
				case _4:
				case _5:
					region = Assets.getInstance().game.findRegion("Enemigos/naranjosalto5", 4);
					break;
				}
				// Width is sized before the colour change. The sprite then sinks like EnLodo and
				// is greyed out when estado_desapareciendo is 2.
				ancho = height*region.getRegionWidth()/region.getRegionHeight();
				width = (width > 0 ? 1 : -1)*ancho;
				if(estado_desapareciendo == 2)
				{
					Motor.getInstance().batch.endBatch();
					Motor.getInstance().gl.glColor4f(0.5f, 0.5f, 0.5f, 0.5f);
				}
				Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y - cantidad_hundido*height, width, height, region,
						cantidad_hundido + 0.1f);
				if(estado_desapareciendo == 2)
				{
					Motor.getInstance().batch.endBatch();
					Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
				}
				break;
			// Any other estado draws nothing beyond what super.draw2D drew.
			default:
				break;
			}
		}
	}
}
