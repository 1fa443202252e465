/*
 * Defines a pooled enemy whose picture depends on its estado and triangulo values. loadAssets
 * loads static animations and jump regions once from the shared atlas, and disposeAssets clears
 * them. loadAssets must run before any instance is constructed, because the constructor hands the
 * jump regions to its EnemigoSalto. Each instance is set up through inicializarWithObjeto and
 * updated by updateDelta, which also requests tutorial tip t05 while in game. draw2D renders it by
 * picking a frame, rescaling width to that frame's aspect ratio, and drawing it lifted by des_y.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.SaveTutorial;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class CP extends Enemigo implements PoolObject {
	/**
	 * Looping caminata and rapto animations for frame sets 1, 5 and 6, shared by every instance
	 * and null until loadAssets runs.
	 */
	static Animation animacion_caminata6 = null;
	static Animation animacion_rapto6 = null;
	static Animation animacion_caminata5 = null;
	static Animation animacion_rapto5 = null;
	static Animation animacion_caminata1 = null;
	static Animation animacion_rapto1 = null;
	
	/**
	 * Four jump regions of set 6, passed to EnemigoSalto in the constructor together with the set
	 * 5 regions below.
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
	 * Fills every static field by name and index from the shared atlas; each caminata and rapto
	 * loop uses frames 1 to 6. Sets 6 and 1 run at 1/12 s a frame, so six frames loop every 0.5 s,
	 * while set 5 runs at 1/13 s and loops in about 0.46 s.
	 */
	public static void loadAssets () {
		CP.textura_salto61 = Assets.getInstance().game.findRegion("Enemigos/verdesalto6",1);
		CP.textura_salto62 = Assets.getInstance().game.findRegion("Enemigos/verdesalto6",2);
		CP.textura_salto63 = Assets.getInstance().game.findRegion("Enemigos/verdesalto6",3);
		CP.textura_salto64 = Assets.getInstance().game.findRegion("Enemigos/verdesalto6",4);
		
		CP.textura_salto51 = Assets.getInstance().game.findRegion("Enemigos/verdesalto5",1);
		CP.textura_salto52 = Assets.getInstance().game.findRegion("Enemigos/verdesalto5",2);
		CP.textura_salto53 = Assets.getInstance().game.findRegion("Enemigos/verdesalto5",3);
		CP.textura_salto54 = Assets.getInstance().game.findRegion("Enemigos/verdesalto5",4);
		
		
		CP.animacion_caminata6 = new Animation(1.0f/12.0f,Assets.getInstance().game.findRegion("Enemigos/verde6",1),
				Assets.getInstance().game.findRegion("Enemigos/verde6",2),
				Assets.getInstance().game.findRegion("Enemigos/verde6",3),
				Assets.getInstance().game.findRegion("Enemigos/verde6",4),
				Assets.getInstance().game.findRegion("Enemigos/verde6",5),
				Assets.getInstance().game.findRegion("Enemigos/verde6",6));	
		CP.animacion_rapto6 = new Animation(1.0f/12.0f,Assets.getInstance().game.findRegion("Enemigos/rverde6",1),
				Assets.getInstance().game.findRegion("Enemigos/rverde6",2),
				Assets.getInstance().game.findRegion("Enemigos/rverde6",3),
				Assets.getInstance().game.findRegion("Enemigos/rverde6",4),
				Assets.getInstance().game.findRegion("Enemigos/rverde6",5),
				Assets.getInstance().game.findRegion("Enemigos/rverde6",6));	
		
		// Set 5 is the only one built with the shorter 1/13 frame duration.
		CP.animacion_caminata5 = new Animation(1.0f/13.0f,Assets.getInstance().game.findRegion("Enemigos/verde5",1),
				Assets.getInstance().game.findRegion("Enemigos/verde5",2),
				Assets.getInstance().game.findRegion("Enemigos/verde5",3),
				Assets.getInstance().game.findRegion("Enemigos/verde5",4),
				Assets.getInstance().game.findRegion("Enemigos/verde5",5),
				Assets.getInstance().game.findRegion("Enemigos/verde5",6));	
		CP.animacion_rapto5 = new Animation(1.0f/13.0f,Assets.getInstance().game.findRegion("Enemigos/rverde5",1),
				Assets.getInstance().game.findRegion("Enemigos/rverde5",2),
				Assets.getInstance().game.findRegion("Enemigos/rverde5",3),
				Assets.getInstance().game.findRegion("Enemigos/rverde5",4),
				Assets.getInstance().game.findRegion("Enemigos/rverde5",5),
				Assets.getInstance().game.findRegion("Enemigos/rverde5",6));	
		
		CP.animacion_caminata1 = new Animation(1.0f/12.0f,Assets.getInstance().game.findRegion("Enemigos/verde1",1),
				Assets.getInstance().game.findRegion("Enemigos/verde1",2),
				Assets.getInstance().game.findRegion("Enemigos/verde1",3),
				Assets.getInstance().game.findRegion("Enemigos/verde1",4),
				Assets.getInstance().game.findRegion("Enemigos/verde1",5),
				Assets.getInstance().game.findRegion("Enemigos/verde1",6));	
		CP.animacion_rapto1 = new Animation(1.0f/12.0f,Assets.getInstance().game.findRegion("Enemigos/rverde1",1),
				Assets.getInstance().game.findRegion("Enemigos/rverde1",2),
				Assets.getInstance().game.findRegion("Enemigos/rverde1",3),
				Assets.getInstance().game.findRegion("Enemigos/rverde1",4),
				Assets.getInstance().game.findRegion("Enemigos/rverde1",5),
				Assets.getInstance().game.findRegion("Enemigos/rverde1",6));	
	}
	/**
	 * Only drops the static references and disposes nothing. draw2D or the constructor used
	 * afterwards would read nulls until loadAssets runs again.
	 */
	public static void disposeAssets(){
		CP.animacion_caminata6 = null;
		CP.animacion_caminata5 = null;
		CP.animacion_caminata1 = null;
		
		CP.animacion_rapto6 = null;
		CP.animacion_rapto1 = null;
		CP.animacion_rapto5 = null;
		
		CP.textura_salto61 = null;
		CP.textura_salto62 = null;
		CP.textura_salto63 = null;
		CP.textura_salto64 = null;
		
		CP.textura_salto51 = null;
		CP.textura_salto52 = null;
		CP.textura_salto53 = null;
		CP.textura_salto54 = null;
	}

	/**
	 * Reads the static jump regions at construction time, so an instance built before loadAssets
	 * gets null regions in its EnemigoSalto. The arguments go in order: set 6 frames 1 to 4, set 5
	 * frames 1 to 4, then this enemy.
	 */
	public CP () {
		this.velocidad = -0.04f;
		this.salto = new EnemigoSalto(textura_salto61,textura_salto62,textura_salto63,textura_salto64,
				textura_salto51,textura_salto52,textura_salto53,textura_salto54,this);
	
	}
	public void inicializarWithObjeto (Objeto _objeto) {
		super.inicializarWithObjeto(_objeto);
		// Replaces the shared static field with the unindexed "verdesalto54" region. This
		// instance's EnemigoSalto already received the earlier reference in the constructor, so
		// only CPs constructed afterwards pass the new one.
		textura_salto54 = Assets.getInstance().game.findRegion("Enemigos/verdesalto54");
		// Vertical lift added to the y of every sprite draw2D draws directly.
		this.des_y = 0.06f;
	}
	/**
	 * Runs the inherited update first. Then, on every update while in_game is set, it asks the
	 * tutorial for tip t05 with 2.0f as its second argument.
	 */
	public void updateDelta (float _delta, List<Objeto> _objetos) {
		super.updateDelta(_delta, _objetos);
		if (this.in_game) {
			GamePlay.getInstance().tutorial.callTutorial(SaveTutorial.SaveTutorialTipo.t05,2.0f);
		}
	}
	public void draw2D () {
		TextureRegion region = null;
		super.draw2D();
		// Nothing more is drawn when render is false after the superclass draw2D has run.
		if (render == false) return;
		
		// Each case picks a TextureRegion from triangulo, rescales width to that region's aspect
		// ratio at the current height, and draws at posicion.
		switch (estado) {
			case Normal:
			case Perseguir:
			case Atrapar: {
				int direccion = 1;
				float ancho = 1.0f;
				// triangulo must match one of the six cases here, since region is dereferenced
				// right after the switch.
				switch (triangulo) {
					case _2:
					case _1:
						region = CP.animacion_caminata1.getKeyFrame(tiempo,true);
						break;
					case _6:
					case _3:
						region = CP.animacion_caminata6.getKeyFrame(tiempo,true);
						break;
					case _5:
					case _4:
						region = CP.animacion_caminata5.getKeyFrame(tiempo,true);
						break;
				}			
				// Width follows the frame's aspect ratio while keeping the old sign of width as
				// the facing; direccion stays 1. With height 1.0 and a 60x80 frame, ancho is 0.75,
				// so a width of -0.9 becomes -0.75. A width of exactly 0 takes the negative
				// branch.
				ancho = this.height * region.getRegionWidth() / region.getRegionHeight()*direccion;
				if (this.width > 0) {
					this.width = ancho; 
				} else {
					this.width = -ancho;
				}
				Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+this.des_y,this.width,this.height,region);
				break;
			}
			case Devolver: {
				int direccion = 1;
				float ancho = 1.0f;

				// Cases _2, _6 and _5 set direccion to -1 and fall through into the case below
				// them, so each pair shares one rapto loop and only those three are mirrored. The
				// pairing differs from the caminata mapping: _1 and _2 use rapto5, _4 and _5 use
				// rapto1.
				switch (triangulo) {
					case _2:
						direccion = -1;
					case _1:
						region = CP.animacion_rapto5.getKeyFrame(tiempo,true);
						break;
					case _6:
						direccion = -1;
					case _3:
						region = CP.animacion_rapto6.getKeyFrame(tiempo,true);
						break;
					case _5:
						direccion = -1;
					case _4:
						region = CP.animacion_rapto1.getKeyFrame(tiempo,true);
						break;
				}			
				// Unlike the other states, the stored width is always positive here, which drops
				// any earlier facing sign. Mirroring comes only from direccion in the draw call;
				// for example, _6 draws at -ancho.
				ancho = this.height * region.getRegionWidth() / region.getRegionHeight();
				this.width = ancho;

				Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+this.des_y,ancho*direccion,this.height,region);
				break;
			}
			case AtraparCentro: {
				// Once tiempo_quieto exceeds 0.2, frame 0 of verde6 or verde5 is drawn, looked up
				// from the atlas on every call. Until then the caminata loop keeps playing.
				if (this.tiempo_quieto > 0.2f) {
					int direccion = 1;
					float ancho = 1.0f;		
					switch (triangulo) {
						case _1:
						case _2:
							region = Assets.getInstance().game.findRegion("Enemigos/verde6",0);
							break;
						case _3:
						case _6:
							region = Assets.getInstance().game.findRegion("Enemigos/verde6",0);
							break;
						case _4:
						case _5:
							region = Assets.getInstance().game.findRegion("Enemigos/verde5",0);
							break;
					}						
					ancho = this.height * region.getRegionWidth() / region.getRegionHeight()*direccion;
					if (this.width > 0) {
						this.width = ancho; 
					} else {
						this.width = -ancho;
					}
					Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+this.des_y,this.width,this.height,region);
				} else {
					int direccion = 1;
					float ancho = 1.0f;
	
					switch (triangulo) {
						case _1:
						case _2:
							region = CP.animacion_caminata1.getKeyFrame(tiempo,true);
							break;
						case _3:
						case _6:
							region = CP.animacion_caminata6.getKeyFrame(tiempo,true);
							break;
						case _4:
						case _5:
							region = CP.animacion_caminata5.getKeyFrame(tiempo,true);
							break;
					}			
					ancho = this.height * region.getRegionWidth() / region.getRegionHeight()*direccion;
					if (this.width > 0) {
						this.width = ancho; 
					} else {
						this.width = -ancho;
					}
					Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+this.des_y,this.width,this.height,region);
					
				}
				break;
			}
			// The still frame is drawn lowered by factor_caida times height, and factor_caida plus
			// des is passed as the last drawSprite argument.
			case MorirHoyo: {
				int direccion = 1;
				float ancho = 1.0f;
				// des is 0.1 on every branch. With factor_caida 0.3 and height 1.0, the sprite
				// sits 0.3 lower and gets 0.4 as its last argument.
				float des = 0.0f;
				switch (triangulo) {
					case _1:
					case _2:
						region = Assets.getInstance().game.findRegion("Enemigos/verde6",0);
						des = 0.1f;
						break;
					case _3:
					case _6:
						region = Assets.getInstance().game.findRegion("Enemigos/verde6",0);
						des = 0.1f;
						break;
					case _4:
					case _5:
						region = Assets.getInstance().game.findRegion("Enemigos/verde5",0);
						des = 0.1f;
						break;
				}			
				// When estado_desapareciendo is 2, the batch is ended and the GL color is set to
				// half gray at half alpha before drawing. Afterwards the batch is ended again and
				// the color reset to opaque white, so later sprites are not tinted.
				if (estado_desapareciendo == 2) {
					Motor.getInstance().batch.endBatch();
					Motor.getInstance().gl.glColor4f(0.5f,0.5f,0.5f,0.5f);
				}				
				ancho = this.height * region.getRegionWidth() / region.getRegionHeight()*direccion;
				if (this.width > 0) {
					this.width = ancho; 
				} else {
					this.width = -ancho;
				}
				Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+this.des_y-this.factor_caida*this.height,this.width,this.height,region,this.factor_caida+des);
				if (estado_desapareciendo == 2) {
					Motor.getInstance().batch.endBatch();
					Motor.getInstance().gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
				}	
				break;
			}
			// Same lowering scheme as MorirHoyo, but driven by cantidad_hundido with a fixed 0.1
			// added to the last argument and no tint.
			case EnLodo: {
				int direccion = 1;
				float ancho = 1.0f;

				switch (triangulo) {
					case _1:
					case _2:
						region = Assets.getInstance().game.findRegion("Enemigos/verde6",0);
						break;
					case _3:
					case _6:
						region = Assets.getInstance().game.findRegion("Enemigos/verde6",0);
						break;
					case _4:
					case _5:
						region = Assets.getInstance().game.findRegion("Enemigos/verde5",0);
						break;
				}			
				ancho = this.height * region.getRegionWidth() / region.getRegionHeight()*direccion;
				if (this.width > 0) {
					this.width = ancho; 
				} else {
					this.width = -ancho;
				}
				Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+this.des_y-this.cantidad_hundido*this.height,this.width,this.height,region,this.cantidad_hundido+0.1f);
				break;
			}
			// The still frame is drawn with no vertical offset beyond des_y.
			case Nada: {
				int direccion = 1;
				float ancho = 1.0f;

				switch (triangulo) {
					case _1:
					case _2:
						region = Assets.getInstance().game.findRegion("Enemigos/verde6",0);
						break;
					case _3:
					case _6:
						region = Assets.getInstance().game.findRegion("Enemigos/verde6",0);
						break;
					case _4:
					case _5:
						region = Assets.getInstance().game.findRegion("Enemigos/verde5",0);
						break;
				}			
				ancho = this.height * region.getRegionWidth() / region.getRegionHeight()*direccion;
				if (this.width > 0) {
					this.width = ancho; 
				} else {
					this.width = -ancho;
				}
				Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+this.des_y,this.width,this.height,region);
				break;
			}
			// Uses verdedano for _1, _2, _3 and _6, and jump frame 4 of set 5 for _4 and _5. It is
			// lowered by cantidad_hundido as in EnLodo and tinted as in MorirHoyo while
			// estado_desapareciendo is 2.
			case Morir: {
				int direccion = 1;
				float ancho = 1.0f;

				switch (triangulo) {
					case _1:
					case _2:
						region = Assets.getInstance().game.findRegion("Enemigos/verdedano");
						break;
					case _3:
					case _6:
						region = Assets.getInstance().game.findRegion("Enemigos/verdedano");
						break;
					case _4:
					case _5:
						region = Assets.getInstance().game.findRegion("Enemigos/verdesalto5",4);
						break;
				}			
				ancho = this.height * region.getRegionWidth() / region.getRegionHeight()*direccion;
				if (this.width > 0) {
					this.width = ancho; 
				} else {
					this.width = -ancho;
				}
				if (estado_desapareciendo == 2) {
					Motor.getInstance().batch.endBatch();
					Motor.getInstance().gl.glColor4f(0.5f,0.5f,0.5f,0.5f);
				}	
				Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+this.des_y-this.cantidad_hundido*this.height,this.width,this.height,region,this.cantidad_hundido+0.1f);
				if (estado_desapareciendo == 2) {
					Motor.getInstance().batch.endBatch();
					Motor.getInstance().gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
				}	
				break;
			}
			// Drawing is delegated to the EnemigoSalto built in the constructor with the static
			// jump regions.
			case Saltando: {
				salto.draw2D();
				break;
			}
			// Any other estado draws nothing beyond what the superclass drew.
			default: {
				break;
			}
		}
	}
}
