/*
 * Draws and times a rain overlay driven by the public activada flag: updateDelta moves estado
 * through Esperando, Iniciando, Activa and Terminando, ramping variacion between 0 and 1 while
 * fading the looping rain music in or out. The ramp tints colores from white toward
 * factor_colores, and drawSuelo and draw2D use variacion as the alpha of the ground and
 * falling-rain layers. The animations and music are static and shared by every instance, so
 * loadAssets must run before the first update or draw.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.lluvia;

import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Musica;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.SaveTutorial;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import java.util.List;

public class Lluvia extends Objeto {

	public static enum LluviaEstado{
		Esperando,
		Iniciando,
		Activa,
		Terminando,
	}
	
	public LluviaEstado estado = LluviaEstado.Esperando;
	
	/**
	 * Read only in Esperando (to start) and Activa (to stop), so a change made during Iniciando or
	 * Terminando waits until that ramp has finished.
	 */
	public boolean activada = false;
	
	/**
	 * Blend amount from 0 (clear) to 1 (full rain); sets both the tint in colores and the alpha of
	 * the drawn layers.
	 */
	private float variacion;
	
	static Musica musica_lluvia = null;
	static Animation anim_suelo = null;
	static Animation anim_lluvia = null;
	
	private float tiempo_anim;
	
	public Vector3 colores = new Vector3(1.0f,1.0f,1.0f);
	/**
	 * Tint reached at full rain; colores moves linearly between white and these values.
	 */
	public Vector3 factor_colores = new Vector3(0.3f,0.4f,0.5f);
	
	/**
	 * The rain animation plays at 12 frames per second and the ground animation at 6, each built
	 * from three regions of the shared game atlas.
	 */
	public static void loadAssets(){
		musica_lluvia = new Musica("Audio/lluvia.ogg", 0.08f, true);
		anim_suelo = new Animation(1/6.0f,Assets.getInstance().game.findRegion("Extras/lluviasuelo",1),
			Assets.getInstance().game.findRegion("Extras/lluviasuelo",2),
			Assets.getInstance().game.findRegion("Extras/lluviasuelo",3));
		anim_lluvia = new Animation(1/12.0f,Assets.getInstance().game.findRegion("Extras/lluvia",1),
				Assets.getInstance().game.findRegion("Extras/lluvia",2),
				Assets.getInstance().game.findRegion("Extras/lluvia",3));
	}
	
	/**
	 * Once this has run, loadAssets must be called again before the next updateDelta, which uses
	 * musica_lluvia on every call.
	 */
	public static void disposeAssets(){
		if (musica_lluvia!=null){
			musica_lluvia.clear();
		}
		musica_lluvia=null;
		anim_suelo=null;
		anim_lluvia=null;
	}
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		// The animation clock runs in every state, so both layers keep looping as long as they are
		// drawn.
		tiempo_anim+=_delta;
		
		switch(estado){
		case Activa:
			if (!activada){
				musica_lluvia.fadeOutWithTiempo(1.5f);
				estado=LluviaEstado.Terminando;
			}
			break;
		case Esperando:
			if (activada){
				estado=LluviaEstado.Iniciando;
				musica_lluvia.fadeInWithTiempo(1.5f);
				
			}
			break;
		case Iniciando:
			// The ramp moves 0.5 per second, so a full fade takes 2 seconds; when the remaining
			// gap fits inside this step, variacion snaps to exactly 1 instead of overshooting.
			if (1.0f-variacion<=_delta*0.5f){
				variacion = 1.0f;
				estado=LluviaEstado.Activa;
				colores.set(factor_colores.x,factor_colores.y,factor_colores.z);
				GamePlay.getInstance().tutorial.callTutorial(SaveTutorial.SaveTutorialTipo.t04);
			}else{
				variacion+= _delta*0.5f;
				// Linear blend from white: at variacion 0.5 the red channel is 1-(1-0.3)*0.5 =
				// 0.65.
				colores.set(1.0f-(1.0f-factor_colores.x)*variacion,1.0f-(1.0f-factor_colores.y)*variacion,1.0f-(1.0f-factor_colores.z)*variacion);
			}
			break;
		case Terminando:
			// Mirrors the fade-in: snaps to 0, restores white and counts one finished rain toward
			// the ach10 achievement.
			if (variacion<=_delta*0.5f){
				variacion = 0;
				colores.set(1.0f,1.0f,1.0f);
				estado=LluviaEstado.Esperando;
				Achievements.getInstance().aumentarPorcentajeAchievement(R.string.ach10);
			}else{
				variacion-= _delta*0.5f;
				colores.set(1.0f-(1.0f-factor_colores.x)*variacion,1.0f-(1.0f-factor_colores.y)*variacion,1.0f-(1.0f-factor_colores.z)*variacion);
			}
			break;
		default:
			break;
		
		}
		
		
		// While rain is requested and Motor's factor_delta is below 1, the music drops to 10% of
		// its volume.
		if (activada && Motor.getInstance().factor_delta<1.0f){
			musica_lluvia.setVolumenPorcentual(0.1f);
		}else{
			musica_lluvia.setVolumenPorcentual(1.0f);
		}
	}
	
	@Override
	public void reload() {
		super.reload();
		activada=false;
		variacion=0;
		colores.set(1.0f,1.0f,1.0f);
		estado=LluviaEstado.Esperando;
		tiempo_anim=0;
	}
	
	public void drawSuelo(){
		if (estado!=LluviaEstado.Esperando){
			// Flushes sprites already in the batch so the translucent colour below does not apply
			// to them.
			Motor.getInstance().batch.endBatch();
			Motor.getInstance().gl.glColor4f(1,1, 1, 0.2f*variacion);
			TextureRegion region = anim_suelo.getKeyFrame(tiempo_anim, true);
			// Width that keeps the frame's aspect ratio at height 0.5; a 200x100 region gives
			// 200*0.5/100 = 1.0.
			float swidth = region.getRegionWidth()*0.5f/region.getRegionHeight();
			// Four copies in a 2x2 grid, at x = ±swidth/2 and y = ±height/4.
			Motor.getInstance().batch.drawSprite(-swidth*0.5f, Motor.getInstance().height*0.25f, swidth, 0.5f, region);
			Motor.getInstance().batch.drawSprite(swidth*0.5f, Motor.getInstance().height*0.25f, swidth, 0.5f, region);
			Motor.getInstance().batch.drawSprite(-swidth*0.5f, -Motor.getInstance().height*0.25f, swidth, 0.5f, region);
			Motor.getInstance().batch.drawSprite(swidth*0.5f, -Motor.getInstance().height*0.25f, swidth, 0.5f, region);
			// Flushes the translucent sprites before the colour goes back to opaque white for
			// later drawing.
			Motor.getInstance().batch.endBatch();
			Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
		}
	}
	
	@Override
	public void draw2D() {
		if (estado!=LluviaEstado.Esperando){
			Motor.getInstance().batch.endBatch();
			Motor.getInstance().gl.glColor4f(1,1, 1, 0.5f*variacion);
			TextureRegion region = anim_lluvia.getKeyFrame(tiempo_anim, true);
			// Aspect-ratio width at height 1; the two copies are centred at ±widthx/2, so together
			// they span 2*widthx.
			float widthx = (float)region.getRegionWidth()/region.getRegionHeight();
			Motor.getInstance().batch.drawSprite(-widthx*0.5f, 0, widthx, 1, region);
			Motor.getInstance().batch.drawSprite(widthx*0.5f, 0, widthx, 1, region);
			Motor.getInstance().batch.endBatch();
			Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
		}
	}

}
