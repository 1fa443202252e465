/*
 * Implements a mud-puddle floor defence that traps the first qualifying enemy to walk over it in
 * its grid zone. collisionDelta scans the frame's objects. Once the puddle is Lista, it sinks a
 * walker or puts a BR into its mud state, starts the lock and spawns a mud overlay. updateDelta
 * fades that overlay in, and once the lock has run out it marks the defence as disappearing and
 * fades the overlay out. draw2D picks a sprite by construction phase and zone triangle, mirrors it
 * for some triangles and tints it grey while an enemy is trapped.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas;

import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.adornos.Adorno;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.BR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CGenerico;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CNG;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CP;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class DC extends Defensa {
	
	/**
	 * Shared by every instance; set by loadAssets and cleared by disposeAssets.
	 */
	static Sonido sonido_lodo;
	static TextureRegion textura_dcicono;
    
	/**
	 * Overlay drawn over the puddle after a catch; null until the first catch and set back to null
	 * on each initialization.
	 */
	private Adorno capa_lodo;
	/**
	 * Becomes true on the first catch and stays true until the next initialization, so each puddle
	 * traps at most one enemy.
	 */
	private boolean detenido;
	/**
	 * Started with the trap duration (5 s for walkers, 8 s for BR); updateDelta polls it to decide
	 * when to start disappearing.
	 */
	public Lock lock;
	
	/**
	 * Must run before any DC is constructed, since the constructor copies textura_dcicono into
	 * icono.
	 */
	public static void loadAssets() {
	    sonido_lodo = new Sonido("Audio/lodo.ogg", false, 0.15f);
	    textura_dcicono = Assets.getInstance().game.findRegion("Iconos/lodo");
	}
	
	/**
	 * Clears the sound only if it was loaded, so a call before loadAssets or a second call does
	 * not throw on a null sound.
	 */
	public static void disposeAssets() {
	    if(sonido_lodo!=null) {
	        sonido_lodo.clear();
	    }
	    sonido_lodo = null;
	    textura_dcicono = null;
	}
	
	public DC() {
		super();
		height = .1f;
		icono = textura_dcicono;
		
		area.setSeparaciones3y6Uno(.04f, 0.0f, .01f, .04f, .04f, 0.0f);
		
		capa = ObjetoCapa.Suelo;
		
		width_icono = .132f;
		
		lock = new Lock();
		
		// These three values and the icon are applied again in inicializarWithObjeto; keep both
		// places in step.
		tiempo_construccion = .1f;
		tiempo_duracion = -1.0f;
		cooldown = 6.0f;
	}
	
	/**
	 * Re-applies the constructor's timing and icon values and clears the trap state, so a
	 * previously used instance starts with no overlay and a reloaded lock, then updates
	 * achievement progress.
	 */
	@Override
	public void inicializarWithObjeto(Objeto _objeto) {
		super.inicializarWithObjeto(_objeto);
		lock.reload();
		detenido = false;
		tiempo_construccion = .1f;
		tiempo_duracion = -1.0f;
		cooldown = 6.0f;
		icono = textura_dcicono;
		capa_lodo = null;
		detenido = false;
		
		// The first achievement is reported only in the Normal level state; the save flag and the
		// two progress counters below update on every initialization.
		if(GamePlay.getInstance().nivel.estado == Nivel.NivelEstado.Normal) {
		    Achievements.getInstance().reportAchievementIdentifier(R.string.ach1);
		}
        Motor.getInstance().save.setLodoYes();
        // Checked right after this defence is marked in the save, so this call can be the one that
        // makes the check pass.
        if(Motor.getInstance().save.achievementTodasDefensas()) {
            Achievements.getInstance().reportAchievementIdentifier(R.string.ach9);
        }
        Achievements.getInstance().aumentarPorcentajeAchievement(R.string.ach11);
        Achievements.getInstance().aumentarPorcentajeAchievement(R.string.ach12);
	}
	
	@Override
	public void reset() {
		icono = textura_dcicono;
	}
	
	/**
	 * Exact class comparisons mean subclasses of the four walker types or of BR are not caught. A
	 * catch needs every condition: same zone triangle, no earlier catch, the puddle Lista, the
	 * enemy Normal and an overlap with the area.
	 */
	@Override
	public void collisionDelta(float _delta, List<Objeto> _objetos) {
		super.collisionDelta(_delta, _objetos);
		
		if (_objetos == null) {
			return;
		}
		
		int size = _objetos.size();
		
		for (int i = 0; i < size; i++) {
			Objeto o = _objetos.get(i);
	
			if (o.render == true) {
				if (o.getClass().equals(CGenerico.class) || o.getClass().equals(CNG.class) || o.getClass().equals(CR.class) || o.getClass().equals(CP.class)) {
					Enemigo e = (Enemigo)o;
					// The point tested sits .01 above the enemy's position.
					if (e.triangulo == zona.triangulo && !detenido && area.collisionEnX(e.posicion.x, e.posicion.y + .01f) && estado_construccion == DefensaEstadoConstruccion.Lista && e.estado == Enemigo.EnemigoEstado.Normal)
					{
						e.hundir(5.0f, 0.15f);
						// The 5 s lock matches the first argument passed to hundir.
						lock.setLockWithDuracion(5.0f);
						detenido = true;
						
						// Triangles 3 and 6 use the capalodo6 overlay at the puddle's own size,
						// the others capalodo1 enlarged by 10%. Triangle 3 gets a negative width,
						// which mirrors it. Sizes come from the width draw2D last computed, which
						// is already negative for triangles 2 and 5.
						switch(zona.triangulo) {
						case _1:
							capa_lodo = (Adorno)Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.capalodo1);
							capa_lodo.width = width * 1.1f;
							capa_lodo.height = height * 1.1f;
							break;
						case _2:
							capa_lodo = (Adorno)Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.capalodo1);
							capa_lodo.width = width * 1.1f;
							capa_lodo.height = height * 1.1f;
							break;
						case _3:
							capa_lodo = (Adorno)Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.capalodo6);
							capa_lodo.width = width * 1.0f * -1.0f;
							capa_lodo.height = height * 1.0f;
							break;
						case _4:
							capa_lodo = (Adorno)Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.capalodo1);
							capa_lodo.width = width * 1.1f;
							capa_lodo.height = height * 1.1f;
							break;
						case _5:
							capa_lodo = (Adorno)Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.capalodo1);
							capa_lodo.width = width * 1.1f;
							capa_lodo.height = height * 1.1f;
							break;
						case _6:
							capa_lodo = (Adorno)Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.capalodo6);
							capa_lodo.width = width * 1.0f;
							capa_lodo.height = height * 1.0f;
							break;
						default:
							break;
						}
						// Overlay sits .05 below the puddle and starts fully transparent;
						// updateDelta fades it in.
						capa_lodo.posicion.set(posicion.x, posicion.y - .05f, 0.0f);
						capa_lodo.alpha = 0.0f;
						HScreen.getInstance().addObjeto(capa_lodo);
						capa_lodo.colores.set(.5f, .5f, .5f);
					}
				
				}
				
				if (o.getClass().equals(BR.class)) {
					BR e = (BR)o;
					// BR is tested at two points .04 either side of its centre of mass, and an
					// overlap at either one counts.
					if (e.triangulo == zona.triangulo && !detenido && (area.collisionEnX(e.centro_masa.x + .04f, e.centro_masa.y) || area.collisionEnX(e.centro_masa.x - .04f, e.centro_masa.y)) && estado_construccion == DefensaEstadoConstruccion.Lista && e.estado == BR.BREstado.Normal)
					{
						e.estadoLodo(this);
						// BR is held for 8 s instead of the 5 s used for walkers.
						lock.setLockWithDuracion(8.0f);
						detenido = true;
						capa_lodo = (Adorno)Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.capalodo_gigante);
						capa_lodo.posicion.set(posicion.x, posicion.y - .005f, 0.0f);
						capa_lodo.alpha = 0.0f;
						HScreen.getInstance().addObjeto(capa_lodo);
						capa_lodo.colores.set(.5f, .5f, .5f);
						
						// Mirrored only in triangle 6, after the pool copy supplies its width.
						if (zona.triangulo == GridZona.GridZonaTriangulo._6) {
							capa_lodo.width = -capa_lodo.width;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Resets the scale when the first building phase starts; draw2D assigns the scale again every
	 * frame.
	 */
	@Override
	public void cambiandoAFase1() {
		scale.x = 1.0f;
		scale.y = 1.0f;
	}
	
	/**
	 * Plays the mud sound when construction finishes.
	 */
	@Override
	public void cambiandoAListo() {
		sonido_lodo.play();
	}
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		super.updateDelta(_delta, _objetos);
		
		// Kills the overlay together with the puddle so it does not outlive it.
		if (alive == false && capa_lodo != null) {
			capa_lodo.alive = false;
		}
		
		// Fades out at 4 alpha per second, clamped at 0; with a delta of 0.1 s, alpha drops by 0.4
		// per frame.
		if (desapareciendo && capa_lodo != null) {
			if (capa_lodo.alpha <= _delta * 4.0f) {
				capa_lodo.alpha = 0.0f;
			} else {
				capa_lodo.alpha -= _delta * 4.0f;
			}
		}
		
		// Once lock.revisar() returns false, disappearing starts. The fade-out above takes effect
		// from the next frame.
		if (detenido) {
			if (!lock.revisar()) {
				desapareciendo = true;
			}
		}
		
		// Fades in at the same rate, clamped at 1, so from 0 it reaches full opacity in 0.25 s. It
		// is skipped once disappearing has begun.
		if (capa_lodo != null && !desapareciendo) {
			if (1.0f - capa_lodo.alpha <= _delta * 4.0f) {
				capa_lodo.alpha = 1.0f;
			} else {
				capa_lodo.alpha += _delta * 4.0f;
			}
		}
	}
	
	/**
	 * Sprite suffix 1, 2 or 3 follows Fase1, Fase2 or the finished states. A Cancelada puddle
	 * draws the sprite of the state it was cancelled from.
	 */
	@Override
	public void draw2D() {
		TextureRegion region = null;
		int dir = 1;
		
		// Default scale; triangles 3 and 6 override it with 1.1.
		scale.x = 1.25f;
		scale.y = 1.25f;
		
		switch(estado_construccion) {
		case Lista:
		case CambioHorda:
			switch (zona.triangulo) {
			// Triangles 2 and 5 fall through into the 1 and 4 case, reusing the same sprite with
			// dir -1 to mirror it.
			case _2:
			case _5:
				dir = -1;
			case _1:
			case _4:
				region = Assets.getInstance().game.findRegion("Defensas/barro13");
				break;
			case _3:
			case _6:
				scale.x = 1.1f;
				scale.y = 1.1f;
				region = Assets.getInstance().game.findRegion("Defensas/barro63");
				break;
			default:
				break;
			}
			break;
		case Cancelada:
			switch (estado_construccion_antes_de_cancelar) {
			case Lista:
				switch (zona.triangulo) {
				case _2:
				case _5:
					dir = -1;
				case _1:
				case _4:
					region = Assets.getInstance().game.findRegion("Defensas/barro13");
					break;
				case _3:
				case _6:
					scale.x = 1.1f;
					scale.y = 1.1f;
					region = Assets.getInstance().game.findRegion("Defensas/barro63");
					break;
				default:
					break;
				}
				break;
			case Fase1:
				switch (zona.triangulo) {
				case _2:
				case _5:
					dir = -1;
				case _1:
				case _4:
					region = Assets.getInstance().game.findRegion("Defensas/barro11");
					break;
				case _3:
				case _6:
					scale.x = 1.1f;
					scale.y = 1.1f;
					region = Assets.getInstance().game.findRegion("Defensas/barro61");
					break;
				default:
					break;
				}
				break;
			case Fase2:
				switch (zona.triangulo) {
				case _2:
				case _5:
					dir = -1;
				case _1:
				case _4:
					region = Assets.getInstance().game.findRegion("Defensas/barro12");
					break;
				case _3:
				case _6:
					scale.x = 1.1f;
					scale.y = 1.1f;
					region = Assets.getInstance().game.findRegion("Defensas/barro62");
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			break;
		case Fase1:
			switch (zona.triangulo) {
			case _2:
			case _5:
				dir = -1;
			case _1:
			case _4:
				region = Assets.getInstance().game.findRegion("Defensas/barro11");
				break;
			case _3:
			case _6:
				scale.x = 1.1f;
				scale.y = 1.1f;
				region = Assets.getInstance().game.findRegion("Defensas/barro61");
				break;
			default:
				break;
			}
			break;
		case Fase2:
			switch (zona.triangulo) {
			case _2:
			case _5:
				dir = -1;
			case _1:
			case _4:
				region = Assets.getInstance().game.findRegion("Defensas/barro12");
				break;
			case _3:
			case _6:
				scale.x = 1.1f;
				scale.y = 1.1f;
				region = Assets.getInstance().game.findRegion("Defensas/barro62");
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		
		if (region != null) {
			// Keeps the region's aspect ratio: with height .1 and a 200×100 region, width is .2,
			// or -.2 when mirrored. collisionDelta also reads this field to size the overlay.
			width = dir * height * region.getRegionWidth() / region.getRegionHeight();
			
			if (estado_construccion == DefensaEstadoConstruccion.CambioHorda) {
				Motor.getInstance().batch.beginTransparenciaWithAlpha(alpha_finhorda);
			}
			
			// The batch is ended before the colour change so the grey tint applies only to this
			// sprite. Alpha drops to .5 when estado_desapareciendo is 2.
			if (detenido) {
				Motor.getInstance().batch.endBatch();
				Motor.getInstance().gl.glColor4f(.5f, .5f, .5f, (estado_desapareciendo == 2)? .5f : 1.0f);
			}
			
			Motor.getInstance().batch.drawSprite(posicion.x, posicion.y, width * scale.x, height * scale.y, region);
			
			// Ends the batch again and restores white so later sprites are drawn untinted.
			if (detenido) {
				Motor.getInstance().batch.endBatch();
				Motor.getInstance().gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			}
			
			if (estado_construccion == DefensaEstadoConstruccion.CambioHorda) {
				Motor.getInstance().batch.endTransparencia();
			}
		}
		
		super.draw2D();
	}
	
	/**
	 * Draws a placement preview at the given point using the active zone's triangle. It always
	 * uses the finished sprite at base height, and the scale is not applied.
	 */
	@Override
	public void drawGhostWithX(float _x, float _y) {
		TextureRegion region = null;
		int dir = 1;
		
		switch (GamePlay.getInstance().grid.zona_activa.triangulo) {
		case _2:
		case _5:
			dir = -1;
		case _1:
		case _4:
			region = Assets.getInstance().game.findRegion("Defensas/barro13");
			break;
		case _3:
		case _6:
			scale.x = 1.1f;
			scale.y = 1.1f;
			region = Assets.getInstance().game.findRegion("Defensas/barro63");
			break;
		default:
			break;
		}
		
		float r_width = dir * height * region.getRegionWidth() / region.getRegionHeight();
		
		Motor.getInstance().batch.drawSprite(_x, _y, r_width, height, region);
	}
}
