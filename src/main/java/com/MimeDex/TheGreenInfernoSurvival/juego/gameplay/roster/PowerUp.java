/*
 * A power-up version of the defence button with its own entrance and exit animation. On its first
 * update it plays a splash sound. The icon then shrinks with rising speed from 1.8 to 1, and after
 * that a splash image grows from 0 to 1; once both are done while the button is waiting, tutorial
 * t08 is called on every frame. When desaparecer is set, both scales shrink to 0 at one unit per
 * second instead. It is drawn at posicion while waiting and at posicion_zoom while being placed.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.SaveTutorial;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class PowerUp extends DefensaBoton {

	static Sonido sonido_splash = null;

	public static void loadAssets() {
		sonido_splash = new Sonido("Audio/powerup.ogg", false, 0.2f);
	}

	public static void disposeAssets() {
		if (sonido_splash != null) {
			sonido_splash.clear();
		}
		sonido_splash = null;
	}

	public boolean desaparecer;
	
	private int estado_anim;
	private float velocidad_scale_splash;
	private float scale_splash;
	private boolean sonido_activado;
	private float scale_icono;
	
	public Objeto objeto;
	
	public PowerUp() {
		super();
	}
	
	public PowerUp(Defensa _defensa, DefensaBotonRestriccion _restriccion) {
		super(_defensa, _restriccion);
	}
	
	@Override
	public void inicializarWithObjeto(Objeto _objeto) {
		super.inicializarWithObjeto(_objeto);
		// Resets the whole animation so that a pooled instance replays its entrance and sound when
		// reused.
		estado_anim = 0;
		velocidad_scale_splash = 0;
		scale_splash = 0;
		scale_icono = 1.8f;
		sonido_activado = true;
		estado = DefensaBotonEstado.Esperando;
		circle.radio = 0.15f;
		desaparecer = false;
		objeto = null;
	}
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		super.updateDelta(_delta, _objetos);
		
		if (!desaparecer) {
			if (sonido_activado) {
				sonido_activado = false;
				sonido_splash.play();
			}

			switch (estado_anim) {
			case 0:
				// The shrink speed grows by 6 per second each frame, so the shrink accelerates; at
				// 60 fps the first step is about 0.1 × 0.0167 ≈ 0.0017.
				velocidad_scale_splash += 6 * _delta;
				// Clamps to 1 and moves on once the next step would pass 1.
				if (scale_icono - 1 > velocidad_scale_splash * _delta) {
					scale_icono -= velocidad_scale_splash * _delta;
				} else {
					scale_icono = 1;
					estado_anim = 1;
				}
				break;
			case 1:
				// Grows at 7 per second, so the splash reaches full size in about 0.14 s.
				if (1 - scale_splash > _delta * 7) {
					scale_splash += _delta * 7;
				} else {
					scale_splash = 1;
					estado_anim = 2;
				}
				break;

			default:
				break;
			}
			
			if (estado == DefensaBotonEstado.Esperando && estado_anim == 2) {
				GamePlay.getInstance().tutorial.callTutorial(SaveTutorial.SaveTutorialTipo.t08);
			}
			
			
		} else {
			// Both scales shrink by one unit per second and stop at 0; from 1 this takes about one
			// second.
			if (scale_splash <= _delta) {
				scale_splash = 0;
			} else {
				scale_splash -= _delta;
			}
			
			if (scale_icono <= _delta) {
				scale_icono = 0;
			} else {
				scale_icono -= _delta;
			}
		}
		
	}
	
	@Override
	public void draw2D() {

		if (estado == DefensaBotonEstado.Esperando) {
			TextureRegion region = Assets.getInstance().game.findRegion("Iconos/pistolasplash");
			float height_efecto = 0.16899998f;
			// Keeps the splash region's aspect ratio at a fixed height of about 0.169.
			float width_efecto = height_efecto * region.getRegionWidth() / region.getRegionHeight();
			Motor.getInstance().batch.drawSprite(posicion.x, posicion.y, width_efecto * scale_splash, height_efecto * scale_splash, region);
			// width and height are derived from the defence's icon, but the draw call below sizes
			// the icon by the splash dimensions and scale_icono.
			width = defensa.width_icono;
			height = width * defensa.icono.getRegionHeight() / defensa.icono.getRegionWidth();
			Motor.getInstance().batch.drawSprite(posicion.x, posicion.y, width_efecto * scale_icono, height_efecto * scale_icono, defensa.icono);
			
		} else if (estado == DefensaBotonEstado.Ubicando) {
			TextureRegion region = Assets.getInstance().game.findRegion("Iconos/pistolasplash");
			float height_efecto = 0.16899998f;
			float width_efecto = height_efecto * region.getRegionWidth() / region.getRegionHeight();
			Motor.getInstance().batch.drawSprite(posicion_zoom.x, posicion_zoom.y, width_efecto * scale_splash, height_efecto * scale_splash, region);
			Motor.getInstance().batch.drawSprite(posicion_zoom.x, posicion_zoom.y, width_efecto * scale_icono, height_efecto * scale_icono, defensa.icono);
			
		}
	}

}
