/*
 * Draws one enemy type whose sprite depends on its current state and on which of six zones
 * (triangulo) it is in. The static loadAssets builds six looping six-frame animations from the
 * shared game atlas. It must run before any walking or carrying state is drawn, and disposeAssets
 * drops them again. Constructors set a per-instance speed, and inicializarWithObjeto copies that
 * speed from another CGenerico. draw2D chooses a texture for each state and zone, scales its width
 * to the region's aspect ratio at the current height while keeping the sign of width as facing,
 * and queues it on the engine batch.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CGenerico extends Enemigo implements PoolObject {
	
	/**
	 * Shared by every instance and null until loadAssets runs; paired names hold the walking and
	 * carrying cycles for the three zone groups.
	 */
	static Animation animacion_caminata6 = null;
	static Animation animacion_rapto6 = null;
	
	static Animation animacion_caminata5 = null;
	static Animation animacion_rapto5 = null;
	
	static Animation animacion_caminata1 = null;
	static Animation animacion_rapto1 = null;
	
	public static void loadAssets(){
		// Frames 1 to 6 at 1/12 s each give a 0.5 s loop; frame 0 of the same region name is used
		// elsewhere as a standing pose.
		animacion_caminata6 = new Animation(1f/12f,Assets.getInstance().game.findRegion("Enemigos/rojo6",1),Assets.getInstance().game.findRegion("Enemigos/rojo6",2),Assets.getInstance().game.findRegion("Enemigos/rojo6",3),Assets.getInstance().game.findRegion("Enemigos/rojo6",4),Assets.getInstance().game.findRegion("Enemigos/rojo6",5),Assets.getInstance().game.findRegion("Enemigos/rojo6",6));
		animacion_rapto6 = new Animation(1f/12f,Assets.getInstance().game.findRegion("Enemigos/rrojo6",1),Assets.getInstance().game.findRegion("Enemigos/rrojo6",2),Assets.getInstance().game.findRegion("Enemigos/rrojo6",3),Assets.getInstance().game.findRegion("Enemigos/rrojo6",4),Assets.getInstance().game.findRegion("Enemigos/rrojo6",5),Assets.getInstance().game.findRegion("Enemigos/rrojo6",6));
		
		// These use 1/13 s per frame, so this pair loops slightly faster, in about 0.46 s.
		animacion_caminata5 = new Animation(1f/13f,Assets.getInstance().game.findRegion("Enemigos/rojo5",1),Assets.getInstance().game.findRegion("Enemigos/rojo5",2),Assets.getInstance().game.findRegion("Enemigos/rojo5",3),Assets.getInstance().game.findRegion("Enemigos/rojo5",4),Assets.getInstance().game.findRegion("Enemigos/rojo5",5),Assets.getInstance().game.findRegion("Enemigos/rojo5",6));
		animacion_rapto5 = new Animation(1f/13f,Assets.getInstance().game.findRegion("Enemigos/rrojo5",1),Assets.getInstance().game.findRegion("Enemigos/rrojo5",2),Assets.getInstance().game.findRegion("Enemigos/rrojo5",3),Assets.getInstance().game.findRegion("Enemigos/rrojo5",4),Assets.getInstance().game.findRegion("Enemigos/rrojo5",5),Assets.getInstance().game.findRegion("Enemigos/rrojo5",6));

		animacion_caminata1 = new Animation(1f/12f,Assets.getInstance().game.findRegion("Enemigos/rojo1",1),Assets.getInstance().game.findRegion("Enemigos/rojo1",2),Assets.getInstance().game.findRegion("Enemigos/rojo1",3),Assets.getInstance().game.findRegion("Enemigos/rojo1",4),Assets.getInstance().game.findRegion("Enemigos/rojo1",5),Assets.getInstance().game.findRegion("Enemigos/rojo1",6));
		animacion_rapto1 = new Animation(1f/12f,Assets.getInstance().game.findRegion("Enemigos/rrojo1",1),Assets.getInstance().game.findRegion("Enemigos/rrojo1",2),Assets.getInstance().game.findRegion("Enemigos/rrojo1",3),Assets.getInstance().game.findRegion("Enemigos/rrojo1",4),Assets.getInstance().game.findRegion("Enemigos/rrojo1",5),Assets.getInstance().game.findRegion("Enemigos/rrojo1",6));
	}
	/**
	 * Only clears the static references and does not touch the atlas; states that call getKeyFrame
	 * need loadAssets to run again before drawing.
	 */
	public static void disposeAssets(){
		animacion_caminata6 = null;
		animacion_caminata5 = null;
		animacion_caminata1 = null;
		
		animacion_rapto6 = null;
		animacion_rapto1 = null;
		animacion_rapto5 = null;
	}
	
	/**
	 * Default speed for instances built without an explicit value.
	 */
	public CGenerico(){
		velocidad = -0.03f;
	}
	
	public CGenerico(float _velocidad){
		velocidad = _velocidad;
	}
	
	/**
	 * The argument must be a CGenerico, or the cast throws ClassCastException; des_y is reset to
	 * 0.06 here and is added to the y of every sprite drawn below.
	 */
	public void inicializarWithObjeto(Objeto _objeto){
		super.inicializarWithObjeto(_objeto);
		
		CGenerico d = (CGenerico)_objeto;
		velocidad = d.velocidad;
		des_y = 0.06f;
	}
	
	/**
	 * The parent's drawing runs first, and nothing here is drawn while render is false.
	 */
	public void draw2D(){
		super.draw2D();
		TextureRegion currentTexture = null;
		
		if (render){
			switch (estado) {
				
				case Atrapar:
				case Perseguir:
				case Normal:
					
					// Zones share walking cycles in pairs: 1 and 2, 3 and 6, 4 and 5.
					switch (triangulo) {
						case _1:
						case _2:
							currentTexture = animacion_caminata1.getKeyFrame(tiempo, true);
							break;
							
						case _3:
						case _6:
							currentTexture = animacion_caminata6.getKeyFrame(tiempo, true);
							break;
							
						case _4:
						case _5:
							currentTexture = animacion_caminata5.getKeyFrame(tiempo, true);
							break;	

						default:
						break;
					}
					
					// Keeps the region's aspect ratio at the current height and reuses the sign of
					// width as the mirror flag; for example, a height of 0.2 and a 60x80 region
					// give a width of 0.15, or -0.15 if width was negative before.
					width=(height*currentTexture.getRegionWidth()/currentTexture.getRegionHeight())*(width>0?1:-1);
					Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+des_y,width,height,currentTexture);
					
				break;
				
				// The jump is drawn entirely by the salto object.
				case Saltando:
					salto.draw2D();
				break;
					
				case AtraparCentro:
					// Once tiempo_quieto passes 0.2 the enemy shows the still frame 0; before that
					// it keeps the walking cycle.
					if (tiempo_quieto>0.2f){
						switch (triangulo) {
						case _1:
						case _2:
							currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojo6",0);
							break;
							
						case _3:
						case _6:
							currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojo6",0);
							break;
							
						case _4:
						case _5:
							currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojo5",0);
							break;	

						default:
						break;
					}
						
					width=(height*currentTexture.getRegionWidth()/currentTexture.getRegionHeight())*(width>0?1:-1);
					Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+des_y,width,height,currentTexture);

					}else{					
						switch (triangulo) {
							case _1:
							case _2:
								currentTexture = animacion_caminata1.getKeyFrame(tiempo, true);
								break;
								
							case _3:
							case _6:
								currentTexture = animacion_caminata6.getKeyFrame(tiempo, true);
								break;
								
							case _4:
							case _5:
								currentTexture = animacion_caminata5.getKeyFrame(tiempo, true);
								break;	

							default:
							break;
						}
										
						width=(height*currentTexture.getRegionWidth()/currentTexture.getRegionHeight())*(width>0?1:-1);
						Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+des_y,width,height,currentTexture);
					}
					
				break;
				
				// factor flips the sprite horizontally only for the second zone of each pair.
				case Devolver:
					int factor = 1;
					
					// the second zone of each pair draws the same animation mirrored
					switch (triangulo) {
						// Setting factor and then falling through into case _1 lets both zones
						// share one texture lookup.
						case _2:	factor=-1;
						case _1:
							currentTexture = animacion_rapto5.getKeyFrame(tiempo, true);
							break;
							
						case _6:	factor=-1;
						case _3:
							currentTexture = animacion_rapto6.getKeyFrame(tiempo, true);
							break;
							
						case _5:	factor=-1;
						case _4:
							currentTexture = animacion_rapto1.getKeyFrame(tiempo, true);
							break;	

						default:
						break;
					}
					
					// The sign is dropped here, so facing comes only from factor, and the stored
					// width is left positive after this state.
					width=(height*currentTexture.getRegionWidth()/currentTexture.getRegionHeight());
					Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+des_y,width*factor,height,currentTexture);
					
				break;
				
				// Idle state: a standing frame 0 is chosen for each zone group.
				case Nada:
					switch (triangulo) {
					case _1:
					case _2:
						currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojo6",0);
						break;
						
					case _3:
					case _6:
						currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojo6",0);
						break;
						
					case _4:
					case _5:
						currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojo5",0);
						break;	

					default:
					break;
				}
					
				width=(height*currentTexture.getRegionWidth()/currentTexture.getRegionHeight())*(width>0?1:-1);

				Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+des_y,width,height,currentTexture);
				break;

				// Death pose, drawn lowered by cantidad_hundido times height.
				case Morir:
					switch (triangulo) {
					case _1:
					case _2:
						currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojodano");
						break;
						
					case _3:
					case _6:
						currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojodano");
						break;
						
					case _4:
					case _5:
						currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojosalto5",4);
						break;	

					default:
					break;
				}
					
					width=(height*currentTexture.getRegionWidth()/currentTexture.getRegionHeight())*(width>0?1:-1);
					
					// endBatch flushes already queued sprites so the half grey, half transparent
					// colour applies only to this sprite.
					if (estado_desapareciendo==2){
						Motor.getInstance().batch.endBatch();
						Motor.getInstance().gl.glColor4f(0.5f, 0.5f, 0.5f, 0.5f);
					}
					// With cantidad_hundido at 0.5 and height at 0.2, the sprite sits 0.1 lower
					// and the last argument is 0.6, starting from 0.1 when nothing has sunk.
					Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+des_y-cantidad_hundido*height,width,height,currentTexture,(0.1f+cantidad_hundido));
					// A second flush pushes this tinted sprite out before the colour goes back to
					// opaque white, so later sprites are not tinted.
					if (estado_desapareciendo==2){
						Motor.getInstance().batch.endBatch();
						Motor.getInstance().gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
					}
					
				break;
				
				// Sinks the same way as Morir but never applies the fading tint.
				case EnLodo:
					switch (triangulo) {
					case _1:
					case _2:
						currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojo6",0);
						break;
						
					case _3:
					case _6:
						currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojo6",0);
						break;
						
					case _4:
					case _5:
						currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojo5",0);
						break;	

					default:
					break;
				}
					
					width=(height*currentTexture.getRegionWidth()/currentTexture.getRegionHeight())*(width>0?1:-1);
					Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+des_y-cantidad_hundido*height,width,height,currentTexture,(0.1f+cantidad_hundido));
					
				break;
				
				case MorirHoyo:
					// Each listed zone sets zoom to 0.1; it is added to factor_caida in the last
					// argument of the draw call.
					float zoom = 0;
	
					switch (triangulo) {
					case _1:
					case _2:
						currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojo6",0);
						zoom = 0.1f;
						break;
						
					case _3:
					case _6:
						currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojo6",0);
						zoom = 0.1f;
						break;
						
					case _4:
					case _5:
						currentTexture = Assets.getInstance().game.findRegion("Enemigos/rojo5",0);
						zoom = 0.1f;
						break;	

					default:
					break;
				}
				
					// Same flush, tint and restore sequence as in Morir, used while
					// estado_desapareciendo equals 2.
					if (estado_desapareciendo==2){
						Motor.getInstance().batch.endBatch();
						Motor.getInstance().gl.glColor4f(0.5f, 0.5f, 0.5f, 0.5f);
					}
					
					width=(height*currentTexture.getRegionWidth()/currentTexture.getRegionHeight())*(width>0?1:-1);
					// The vertical drop and the last argument both grow with factor_caida; for
					// example, a factor_caida of 0.3 at a height of 0.2 lowers the sprite by 0.06
					// and passes 0.4.
					Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+des_y-(factor_caida)*height,width,height,currentTexture,(zoom+factor_caida));
					
					// Flushes the tinted fall sprite and restores opaque white before any other
					// sprite is drawn.
					if (estado_desapareciendo==2){
						Motor.getInstance().batch.endBatch();
						Motor.getInstance().gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
					}
					
				break;
	
				default:
				break;
			
				
		}	
		
	}
	}

}
