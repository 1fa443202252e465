/*
 * A placement cell on the game grid, drawn as a touch-area sprite whose texture, size and
 * horizontal flip depend on its drawing kind and triangle. Each frame updateDelta advances a
 * three-state grow/shrink animation driven by mostrar, then clears mostrar and activado. mostrar
 * is read at the start of updateDelta and activado by the draw methods, so each must be set again
 * every frame for its effect to last. draw2D draws the highlight, drawPreview draws the animated
 * preview, and drawRojo draws a pulsing tinted copy.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Ray;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class GridZona extends Objeto {
	
	public GridZonaDibujo dibujo;
	public GridZonaTriangulo triangulo;
	public GridZonaSubTriangulo sub_triangulo;
	public Vector2 punto_central;
	public boolean libre;
	public boolean activado;
	public boolean mostrar;
	/**
	 * Pulsing alpha for drawRojo, ranging from 0.1 to 0.4.
	 */
	private float alpha_contruccion ;
	private float tiempo_construccion;
	// animacion entrada-salida
	private int estado_anim;
	/**
	 * Size multiplier from 0 to 1 that only drawPreview applies.
	 */
	private float scale_anim;
	private float alpha_anim;
	
	public Ray limite;


	public GridZona(float _x, float _y, float _z, 
			GridZonaDibujo _dibujo, 
			GridZonaTriangulo _triangulo, 
			GridZonaSubTriangulo _sub_triangulo, 
			float _px, float _py) {
		super(_x, _y, _z, 0, 0);
		always_render = true;
		punto_central = new Vector2(_px, _py);
		
		dibujo = _dibujo;
		triangulo = _triangulo;
		sub_triangulo = _sub_triangulo;
		
		// A free cell always gets a preview; an occupied one gets it only when the active defense
		// icon allows placing on occupied cells.
		libre = true;
	}

	
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		super.updateDelta(_delta, _objetos);
		
		// logica entrada y salida
		switch(estado_anim) {
		case 0: 
			if (mostrar)
				estado_anim = 1;
			scale_anim = 0;
			break;
		case 1:
			// Grows at 8 units per second, so a full grow takes 1/8 s; with a delta of 0.016 each
			// step is 0.128, and the last partial step clamps to exactly 1 instead of
			// overshooting.
			if (1-scale_anim < Motor.getInstance().delta_time*8)
				scale_anim = 1;
			else
				scale_anim += Motor.getInstance().delta_time*8;
			
			if (!mostrar)
				estado_anim = 2;
			break;
			
		case 2:
			// Shrinks at the same rate and clamps to 0 before returning to the hidden state, so
			// the scale never goes negative.
			if (scale_anim < Motor.getInstance().delta_time*8) {
				scale_anim = 0;
				estado_anim = 0;
		
			}
			else
				scale_anim -= Motor.getInstance().delta_time*8;
			
			break;
		}
		
		activado = false;
		mostrar = false;
		
		// At t = 0 this gives 0.3 + 0.1 = 0.4, and at t = π/4 the cosine is 0, giving the minimum
		// of 0.1.
		alpha_contruccion = 0.2f * 1.5f*Math.abs(MathUtils.cos(tiempo_construccion*2)) + .1f;
		tiempo_construccion += _delta;
	}
	
	
	
	@SuppressWarnings("incomplete-switch")
	@Override
	public void draw2D() {
		super.draw2D();
		if (activado) {
			TextureRegion tex = null;
			float sign = 1;
			// The highlight is drawn 10% larger than the preview and red versions.
			scale.x = 1.1f;
			scale.y = 1.1f;
			switch(dibujo) {
			case uno: 
			case dos:
			case tres:
				width = 0.16f;
				height = 0.13f;
				tex = Assets.getInstance().game.findRegion("areatouch");
				break;
				
			case cuatro:
			case cinco:
			case seis:
				tex = Assets.getInstance().game.findRegion("areatouch1");
				height = 0.14f;
				// Width follows the texture's aspect ratio, so only the height is fixed.
				width = (height * tex.getRegionWidth()) / tex.getRegionHeight();
				// Triangles _2 and _5 get a negative sign, which mirrors the sprite horizontally
				// through a negative width; the others keep 1.
				switch(triangulo) {
				case _1:
					sign = 1;
					break;
				case _2:
					sign = -1;
					break;
				case _4:
					sign = 1;
					break;
				case _5:
					sign = -1;
					break;
				}
				
				break;
			case central:
				tex = Assets.getInstance().game.findRegion("areacentral");
				height = 0.375f;
				width = (height * tex.getRegionWidth()) / tex.getRegionHeight();
				break;
			}
			
			Motor.getInstance().batch.drawSprite(posicion.x, posicion.y, width * scale.x*sign, height * scale.y,
					tex);
		}
	}
	
	@SuppressWarnings("incomplete-switch")
	public void drawPreview() {
		if (estado_anim != 0 && !activado &&
				(libre ||
						(GamePlay.getInstance().roster.defensa_icono_activo != null && 
						GamePlay.getInstance().roster.defensa_icono_activo.defensa.ubicar_en_ocupado))) {
		TextureRegion tex = null;
		float sign = 1;
		scale.x = 1f;
		scale.y = 1f;
		switch(dibujo) {
		case uno: 
		case dos:
		case tres:
			width = 0.15f;
			height = 0.13f;
			tex = Assets.getInstance().game.findRegion("areatouch");
			break;
			
		case cuatro:
		case cinco:
		case seis:
			tex = Assets.getInstance().game.findRegion("areatouch1");
			height = 0.125f;
			width = (height * tex.getRegionWidth()) / tex.getRegionHeight();
			switch(triangulo) {
			case _1:
				sign = 1;
				break;
			case _2:
				sign = -1;
				break;
			case _4:
				sign = 1;
				break;
			case _5:
				sign = -1;
				break;
			}
			break;
		case central:
			tex = Assets.getInstance().game.findRegion("areacentral");
			height = 0.375f;
			width = (height * tex.getRegionWidth()) / tex.getRegionHeight();
			break;
		}
		if (dibujo == GridZonaDibujo.central)
			Motor.getInstance().batch.beginTransparenciaWithAlpha(.8f);
		// scale_anim shrinks the sprite about its position while the animation runs.
		Motor.getInstance().batch.drawSprite(posicion.x, posicion.y, width * scale.x*sign*scale_anim, height * scale.y*scale_anim,
				tex);
		if (dibujo == GridZonaDibujo.central)
			Motor.getInstance().batch.endTransparencia();
		}
		
	}
	
	@SuppressWarnings("incomplete-switch")
	public void drawRojo() {
		
	TextureRegion tex = null;
	float sign = 1;
	scale.x = 1f;
	scale.y = 1f;
	switch(dibujo) {
	case uno: 
	case dos:
	case tres:
		width = 0.15f;
		height = 0.13f;
		tex = Assets.getInstance().game.findRegion("areatouch");
		break;
		
	case cuatro:
	case cinco:
	case seis:
		tex = Assets.getInstance().game.findRegion("areatouch1");
		height = 0.125f;
		width = (height * tex.getRegionWidth()) / tex.getRegionHeight();
		switch(triangulo) {
		case _1:
			sign = 1;
			break;
		case _2:
			sign = -1;
			break;
		case _4:
			sign = 1;
			break;
		case _5:
			sign = -1;
			break;
		}
		break;
	}
	// Flushing pending sprites before changing the GL color keeps the yellow tint on this sprite
	// only. The second flush draws it before the color is reset to white.
	Motor.getInstance().batch.endBatch();
	Motor.getInstance().gl.glColor4f(1, 0.8627451f, 0.09019608f, alpha_contruccion);
	
	Motor.getInstance().batch.drawSprite(posicion.x, posicion.y, width * scale.x * sign, height * scale.y, tex);
	Motor.getInstance().batch.endBatch();
	Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
	}
	
	public enum GridZonaDibujo {
		Ninguno, uno, dos, tres, cuatro, cinco, seis, central
		
	}
	
	public enum GridZonaTriangulo {
		Ninguno, _1, _2, _3, _4, _5, _6, centro
	}
	
	public enum GridZonaSubTriangulo {
		Ninguno, _1, _2, _3
	}
	
	@Override
	public void reload() {
		// Resets to a free, hidden cell with the pulse restarting at t = 0.
		libre = true;
		activado = false;
		mostrar = false;
		alpha_contruccion = 0;
		tiempo_construccion = 0;
		
	}
}
