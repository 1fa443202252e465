/*
 * Implements a fire defense that kills ground enemies walking through it, sends CR enemies jumping
 * over it and makes BR enemies strike it. loadAssets must run before any DF is built or drawn,
 * because the constructor copies the icon and draw2D reads the shared static animations and sound.
 * Each frame collisionDelta applies effects to enemies, while updateDelta advances the timers that
 * draw2D uses to choose a frame. The encendido flag is set by draw2D and read by updateDelta. The
 * lock set on a kill is read by draw2D to render the fire translucent.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas;

import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.BR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CGenerico;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CNG;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CP;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.lluvia.Lluvia;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class DF extends Defensa {

	/**
	 * Static assets are shared by every instance and stay null until loadAssets runs.
	 */
	static Animation anim_construccion;
	static Animation anim_ciclo;
	static TextureRegion textura_dficono;
	static TextureRegion textura_dftransicion;
	
	static Sonido sonido_encendido;
	
	/**
	 * tiempo_encendido grows only during Fase1 and Fase2, and tiempo_ciclo only once the fire is
	 * Lista and lit.
	 */
	private float tiempo_ciclo;
	private float tiempo_encendido;
	private boolean encendido;
	/**
	 * Armed for 0.8 seconds on each kill; while active, draw2D draws the fire at 0.8 alpha.
	 */
	private Lock lock_personaje_arriba;
	
	
	public static void loadAssets() {
		textura_dftransicion =  Assets.getInstance().game.findRegion("Defensas/fuegotransicion");
		textura_dficono = Assets.getInstance().game.findRegion("Iconos/fuego");
		
		// Four frames at 0.1 seconds loop every 0.4 seconds; the construction animation's two
		// frames at about 1/12 second loop every 1/6 second.
		anim_ciclo = new Animation(0.1f, Assets.getInstance().game.findRegion("Defensas/fuegociclo",1),
				Assets.getInstance().game.findRegion("Defensas/fuegociclo",2), 
				Assets.getInstance().game.findRegion("Defensas/fuegociclo",3),
				Assets.getInstance().game.findRegion("Defensas/fuegociclo",4));
		
		anim_construccion = new Animation(0.083333336f, Assets.getInstance().game.findRegion("Defensas/fuegoencendido",1), 
				Assets.getInstance().game.findRegion("Defensas/fuegoencendido",2));
		
		sonido_encendido = new Sonido("Audio/fuego.ogg", false, 1);
	}
	
	/**
	 * Only the sound is released here; the texture and animation references are just dropped.
	 */
	public static void disposeAssets() {
		textura_dftransicion = null;
		textura_dficono = null;
		anim_ciclo = null;
		anim_construccion = null;
		
		if (sonido_encendido!=null)
			sonido_encendido.clear();
		sonido_encendido = null;
		
	}
	
	/**
	 * The cooldown of 16 seconds is longer than the 12 second burn time.
	 */
	public DF() {
		super();
		height = 0.25f;
		icono = textura_dficono; 
		
		area.setSeparaciones3y6Uno(0.02f, 0.02f, 0.02f, 0.02f, 0.02f, 0.02f);
		area_construccion.setSeparaciones3y6Uno(0.055f, 0.055f, 0.05f, 0.05f, 0.05f, 0.05f);
		capa = Objeto.ObjetoCapa.SobreSuelo;
		
		width_icono = 0.11000001f;
		
		tiempo_construccion = 0.5f;
		tiempo_duracion = 12.0f;
		cooldown = 16.0f;
		
		lock_personaje_arriba = new Lock();
	}
	
	@Override
	public void inicializarWithObjeto(Objeto _objeto){
		super.inicializarWithObjeto(_objeto);
		tiempo_ciclo =0; //animacion
		tiempo_encendido =0; //animacion
		encendido = false;
		
		// Restored on every reuse, because updateDelta may have cut it to 2 during rain in an
		// earlier use.
		tiempo_duracion = 12.0f;
		
		icono = textura_dficono;		
		lock_personaje_arriba.reload();
		
		// Records fire as used in the save before checking the all-defenses achievement.
		Motor.getInstance().save.setFuegoYes();
		
		if (Motor.getInstance().save.achievementTodasDefensas())
		{
			Achievements.getInstance().reportAchievementIdentifier(R.string.ach9);
		}
	}
	
	@Override
	public  void reset() {
		icono = textura_dficono;
	}
	
	@Override
	public void collisionDelta(float _delta, List<Objeto> _objetos) {
		super.collisionDelta(_delta, _objetos);
    	
    	int i=0;
    	int size = _objetos.size();
    	Objeto o;
    	Enemigo e;
    	while (i<size) {
    		o = _objetos.get(i);
    		if (o.render)
    		{
    			// Classes are compared exactly, so subclasses of these enemies are not matched.
    			if (o.getClass().equals(CGenerico.class) ||
    					o.getClass().equals(CNG.class) ||
    					o.getClass().equals(CP.class))
    			{
    				e = (Enemigo)o;
    				// A kill needs the same triangle, a horizontal hit inside area and a finished
    				// fire; enemies that are jumping or already dying pass unharmed.
    				if (e.triangulo == zona.triangulo &&
    				    area.collisionEnX(e.posicion.x, e.posicion.y) &&
    					estado_construccion == DefensaEstadoConstruccion.Lista &&
    					e.estado != Enemigo.EnemigoEstado.Saltando && 
    					e.estado != Enemigo.EnemigoEstado.Morir) 
    				{
    					Achievements.getInstance().aumentarPorcentajeAchievement(R.string.ach15);
    					
    					e.matar();
    					lock_personaje_arriba.setLockWithDuracion(0.8f);
    				}
    			}
    			
    			// CR is tested against the wider construction area and jumps over the fire instead
    			// of dying.
    			if (o.getClass().equals(CR.class))
    			{
    				CR cr = (CR)o;
    				if (cr.triangulo == zona.triangulo &&
    					area_construccion.collisionEnX(cr.posicion.x, cr.posicion.y) &&
    					estado_construccion == DefensaEstadoConstruccion.Lista) 
    				{
    					cr.saltarWithDefensa(this);
    				}
    			}
    			
    			if (o.getClass().equals(BR.class))
    			{
    				BR br = (BR)o;
    				// BR is probed 0.07 to each side of its centre of mass, so overlap at either
    				// edge counts; a disappearing fire is ignored.
    				if (br.triangulo == zona.triangulo &&
    					(area_construccion.collisionEnX(br.centro_masa.x + 0.07f, br.centro_masa.y) || area_construccion.collisionEnX(br.centro_masa.x - 0.07f, br.centro_masa.y)) &&
    					estado_construccion == DefensaEstadoConstruccion.Lista && 
    					!desapareciendo) 
    				{
    					br.estadoGolpearA(this);
    				}
    			}
    		}
    		i++;
    	}
	}
	
	 @Override
	public  void updateDelta(float _delta, List<Objeto> _objetos) {
		super.updateDelta(_delta, _objetos);
		
		switch (estado_construccion) {
		case Fase1:
			tiempo_encendido+=_delta;
			break;
		case Fase2:
			tiempo_encendido+=_delta;
			break;
		case Lista:
			// The cycle timer starts only after draw2D has shown the transition frame, so the loop
			// begins at its first frame.
			if (encendido)
				tiempo_ciclo+=_delta;
			
			// con lluvia el fuego dura menos
			if (GamePlay.getInstance().lluvia.estado == Lluvia.LluviaEstado.Activa)
				tiempo_duracion = 2.0f;
			
			break;

		default:
			break;
		}
	}
	
	@Override
	public void draw2D()
	{
		TextureRegion region = null;
		
		int dir = 1;
		
		
		switch (estado_construccion) {
			case Fase1:
			case Fase2:
				region = anim_construccion.getKeyFrame(tiempo_encendido, true);
				scale.x = 1;
				scale.y = 1;
				break;
			case Lista:
			case CambioHorda:
				// The first draw in Lista shows the transition texture once at 1.5x and plays the
				// ignition sound; later draws use the looping animation.
				if (encendido == false)
				{
					encendido = true;
					region = textura_dftransicion;
					scale.x = 1.5f;
					scale.y = 1.5f;
					sonido_encendido.play();
				}
				else {
					region = anim_ciclo.getKeyFrame(tiempo_ciclo, true);
					scale.x = 1;
					scale.y = 1;
				}
				break;
				
			case Cancelada:
				// A cancelled fire keeps drawing the look it had before it was cancelled.
				switch (estado_construccion_antes_de_cancelar) {
				case Fase1:
				case Fase2:
					region = anim_construccion.getKeyFrame(tiempo_encendido, true);
					scale.x = 1;
					scale.y = 1;
					break;
				case Lista:
					if (encendido == false)
					{
						encendido = true;
						region = textura_dftransicion;
						scale.x = 1.5f;
						scale.y = 1.5f;
						sonido_encendido.play();
					}
					else {
						region = anim_ciclo.getKeyFrame(tiempo_ciclo, true);
						scale.x = 1;
						scale.y = 1;
					}
					break;
				default:
					break;
				}
				break;
			default:
				break;
		}
				
		if (region != null)
		{
			// Keeps the region's aspect ratio; for example, a 64x128 region at height 0.25 gives a
			// width of 0.125.
			float r_width =  dir * height * region.getRegionWidth()/region.getRegionHeight();
			
			// The batch is flushed before the GL colour changes, so the tint applies only to this
			// sprite: 0.8 alpha after a kill, otherwise 0.5 while disappearing.
			if (estado_desapareciendo == 2 || lock_personaje_arriba.revisar())
			{
				Motor.getInstance().batch.endBatch();
				Motor.getInstance().gl.glColor4f(1, 1, 1, lock_personaje_arriba.revisar()?0.8f:0.5f);
			}
			
			if (estado_construccion == DefensaEstadoConstruccion.CambioHorda)
				Motor.getInstance().batch.beginTransparenciaWithAlpha(alpha_finhorda);
			
			float des_x = 0;
			float des_y = 0;
			switch (zona.triangulo) {
			default:
				
				break;
			}
			
			
			
			// The sprite is lifted 0.05 times scale.y, which is 0.075 for the enlarged transition
			// frame.
			Motor.getInstance().batch.drawSprite(posicion.x + des_x, posicion.y + 0.05f*scale.y + des_y, scale.x * r_width, height*scale.y, region);
			
			if (estado_construccion == DefensaEstadoConstruccion.CambioHorda)
				Motor.getInstance().batch.endTransparencia();
			
			// Flushes again and restores opaque white so that later sprites are not tinted.
			if (estado_desapareciendo == 2 || lock_personaje_arriba.revisar())
			{
				Motor.getInstance().batch.endBatch();
				Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
			}
		}
		
		super.draw2D();		
	}
	
	@Override
	public void drawGhostWithX(float _x, float _y) {
		// The ghost preview always draws the second cycle frame and looks it up on each call.
		TextureRegion region = Assets.getInstance().game.findRegion("Defensas/fuegociclo",2);
		float r_width = height * region.getRegionWidth()/region.getRegionHeight();
		Motor.getInstance().batch.drawSprite(_x, _y, r_width, height, region);
	}
}
