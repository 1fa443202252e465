/*
 * A rolling-rock defence that, once placed, travels in a fixed direction chosen by its zone's
 * triangle, leaving smoke, and knocks out enemies in its path. The engine first calls
 * inicializarWithObjeto, then each frame calls collisionDelta to resolve hits and updateDelta to
 * move the rock, run the smoke and check its range; draw2D renders it. Hits on the BR enemy type
 * can stop the rock through the shared detenida flag. Static textures, animations and sound must
 * be loaded with loadAssets before any instance is built or drawn.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas;

import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.collider.Circle;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.complementos.DRHumo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.BR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CGenerico;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CNG;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CP;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class DR  extends Defensa {
	static TextureRegion textura_dricono;
	static Animation anim_roca_5;
	static Animation anim_roca_4;
	static Animation anim_roca_6;
	
	static Sonido sonido_roca;
	static Circle circle_maxima_area; // Si sales de este circulo, desaparece!
	static Circle circle_maxima_area_golpe; // Si sales de este circulo, deja de golpear
	/**
	 * Builds the four-frame looping animations at 0.0667 s per frame (about 15 fps). anim_roca_4
	 * reuses the roca2x frames of anim_roca_5 in reverse order.
	 */
	public static void loadAssets(){
		textura_dricono = Assets.getInstance().game.findRegion("Iconos/roca"); //Obtenemos la textura apuntando a los assets
		anim_roca_5 = new Animation(0.06666667f, Assets.getInstance().game.findRegion("Defensas/roca21"), Assets.getInstance().game.findRegion("Defensas/roca22"), Assets.getInstance().game.findRegion("Defensas/roca23"), Assets.getInstance().game.findRegion("Defensas/roca24"));
		anim_roca_4 = new Animation(0.06666667f, Assets.getInstance().game.findRegion("Defensas/roca24"), Assets.getInstance().game.findRegion("Defensas/roca23"), Assets.getInstance().game.findRegion("Defensas/roca22"), Assets.getInstance().game.findRegion("Defensas/roca21"));
		anim_roca_6 = new Animation(0.06666667f, Assets.getInstance().game.findRegion("Defensas/roca61"), Assets.getInstance().game.findRegion("Defensas/roca62"), Assets.getInstance().game.findRegion("Defensas/roca63"), Assets.getInstance().game.findRegion("Defensas/roca64"));
		sonido_roca = new Sonido("Audio/roca.ogg",false,0.35f);
	}
	/**
	 * Releases the sound before dropping the references; the null check allows calling it twice or
	 * before loading.
	 */
	public static void disposeAssets(){
		textura_dricono = null;
		anim_roca_5 = null;
		anim_roca_4 = null;
		anim_roca_6 = null;
		if (sonido_roca!=null)
			sonido_roca.clear();
		sonido_roca = null;
	}
	
	
	/**
	 * Travel direction; updateDelta mirrors or overrides it per triangle instead of storing one
	 * vector per triangle.
	 */
	public Vector2 dir;
	/**
	 * velocidad is in world units per second; tiempo_anim drives only the sprite animation clock.
	 */
	public float velocidad, tiempo_anim;
	public List<DRHumo> efectos; 
	/**
	 * Set by the first Normal-state BR the rock hits; nothing in this class clears it except
	 * re-initialisation, so the rock stays stopped.
	 */
	public boolean detenida;
	public DR(){
		icono = textura_dricono;
		tiempo_construccion = 0;
		tiempo_duracion = -1;
		ubicar_en_ocupado = true;
		width_icono = 0.1f; //Tamaño para mostrar en el HUD
		// Both range circles are static, so only the first DR constructed creates them and passes
		// itself as their owner; later instances reuse them.
		if (circle_maxima_area==null){
			circle_maxima_area = new Circle(this,0.85f*1);
			circle_maxima_area_golpe = new Circle(this,0.80f*1);
		}
		dir = new Vector2();
		velocidad = 0.5f;
		height = 0.16f;
		efectos = new ArrayList<DRHumo>(); 
		efectos.add(new DRHumo(0.01f));
		efectos.add(new DRHumo(0.02f));
		efectos.add(new DRHumo(0.03f));
		efectos.add(new DRHumo(0.05f));
		efectos.add(new DRHumo(0.06f));
		efectos.add(new DRHumo(0.07f));
		capa = Objeto.ObjetoCapa.Efectos;
		area.setSeparaciones3y6Uno(0.3f, 0.025f, 0.025f, .3f,.3f, 0.025f);
	}
	/**
	 * Prepares a pooled instance for a new placement. Direction, smoke states, the stop flag and
	 * the collider must all be reset here because instances are reused.
	 */
	@Override
	public void inicializarWithObjeto(Objeto _objeto){
		super.inicializarWithObjeto(_objeto);
		tiempo_anim = 0;
		// 2.3561945 rad is 3π/4, so after nor() dir is about (-0.707, 0.707). At speed 0.5 that is
		// about 0.354 units/s on each axis.
		float x = 0.1f*MathUtils.cos(2.3561945f); // dirección inicial (135 grados)
		float y = 0.1f*MathUtils.sin(2.3561945f); // dirección inicial (135 grados)
		dir = new Vector2(x, y).nor();
		int size = efectos.size();
		for (int i=0;i<size;i++){
			DRHumo h = efectos.get(i);
			h.estado = 0;
		}
		ubicar_en_ocupado = true;
		detenida = false;
		tiempo_duracion = -1;
		circle.radio = 0.05f;
		circle.reload();
		icono = textura_dricono;
		capa = _objeto.capa;
		// Each placement counts toward this achievement's progress.
		Achievements.getInstance().aumentarPorcentajeAchievement(R.string.ach19);
	}
	@Override
	public void reset() {
		icono = textura_dricono;
	}
	/**
	 * Moves the hit area to the current position before the parent's collision pass, so checks use
	 * this frame's position, not the last one.
	 */
	@Override
	public void collisionDelta(float _delta, List<Objeto> _objetos) {
		area.updateWithX(posicion.x,posicion.y);
		super.collisionDelta(_delta, _objetos);
		if (_objetos==null) return;
		int size = _objetos.size();
		for (int i=0;i<size;i++){
			Objeto o = _objetos.get(i);
			if (o.render){
				// Matches exact classes only, so subclasses of these enemies are not killed here.
				// Enemies on another triangle are ignored even if they overlap.
				if (o.getClass().equals(CGenerico.class) || o.getClass().equals(CNG.class) || o.getClass().equals(CR.class) || o.getClass().equals(CP.class)){
					// Es un enemigo. Vamos comprobando sus áreas
					Enemigo e = (Enemigo)o;
					if (e.triangulo == zona.triangulo)
						if (area.collisionEnX(e.posicion.x, e.posicion.y)){
							// Ha chocado, MATALO!
							e.matar();
						}
				}
				if (o.getClass().equals(BR.class)){
					// Es un enemigo. Vamos comprobando sus áreas
					BR e = (BR)o;
					if (e.triangulo == zona.triangulo){
						// A Normal BR is probed at two points 0.09 left and right of its centre,
						// so it is caught even when its centre misses the area.
						if (e.estado==BR.BREstado.Normal && (area.collisionEnX(e.posicion.x-0.09f, e.posicion.y)||area.collisionEnX(e.posicion.x+0.09f, e.posicion.y))){
							// Only the first BR reached stops the rock and is told to strike it;
							// later ones are ignored.
							if (!detenida){
								detenida = true;
								e.estadoGolpearA(this);
							}
						}
						else if (e.estado==BR.BREstado.Lodo && circle.collision(e.posicion.x, e.posicion.y)){
							// Ha chocado, y estaba en lodo. Se muere el BR
							if (!detenida){
								// A BR stuck in mud is crushed only while the rock is still
								// rolling.
								e.estadoMuerte();
							}
						}
					}
				}
				
			}
		}
	}
	/**
	 * Runs the construction state machine. Placement completes in one frame: the grid cell is
	 * freed at once, so other things can be built there while the rock rolls away.
	 */
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		switch (estado_construccion) {
		case Iniciando:
			// Lo pongo listo!
			estado_construccion = DefensaEstadoConstruccion.Lista;
			//botton del grid (ubicación)
			lock_construccion.setLockWithDuracion(0);
			zona.libre = true;
			// sonido!
			sonido_roca.play();
			break;
		case Lista:
			tiempo += _delta;
			tiempo_anim += _delta;
			// tiempo_duracion is -1 by default, so the rock never fades on a timer; it ends only
			// by leaving range.
			if (tiempo_duracion != -1 && tiempo>=tiempo_duracion)
				desapareciendo = true;
			// Each triangle gives a direction from the base vector: _1 up-left, _2 up-right (x
			// negated), _4 down-right (both negated), _5 down-left (y negated). _3 and _6
			// overwrite dir with pure horizontal.
			switch (zona.triangulo) {
			case _1:
				if (!detenida){
					posicion.x += velocidad*_delta*dir.x;
					posicion.y += velocidad*_delta*dir.y;
				}
				// Smoke starts only after 0.05 s. Each triangle passes its own offset from the
				// rock and an angle (135, 225, 90, 0, 0, 270).
				if (tiempo>=0.05f)
				{
					int size = efectos.size();
					for (int i=0;i<size;i++){
						DRHumo h = efectos.get(i);
						h.updateDelta(_delta,posicion.x-0.02f,(posicion.y-0.05f)+0.04f, 135);
					}
				}
				break;
			case _2:
				if (!detenida){
					posicion.x += velocidad*_delta*-dir.x;
					posicion.y += velocidad*_delta*dir.y;
				}
				if (tiempo>=0.05f)
				{
					int size = efectos.size();
					for (int i=0;i<size;i++){
						DRHumo h = efectos.get(i);
						h.updateDelta(_delta,posicion.x-0.01f,(posicion.y-0.05f)+0.04f, 225);
					}
				}
				break;
			case _3:
				// This permanently replaces the diagonal dir, so _3 must not share an instance
				// with diagonal cases until inicializarWithObjeto resets it.
				dir.set(1, 0);
				if (!detenida){
					posicion.x += velocidad*_delta*dir.x;
					posicion.y += velocidad*_delta*dir.y;
				}
				if (tiempo>=0.05f)
				{
					int size = efectos.size();
					for (int i=0;i<size;i++){
						DRHumo h = efectos.get(i);
						h.updateDelta(_delta,posicion.x-0.05f,(posicion.y-0.05f)+0.04f, 90);
					}
				}
				break;
			case _4:
				if (!detenida){
					posicion.x += velocidad*_delta*-dir.x;
					posicion.y += velocidad*_delta*-dir.y;
				}
				if (tiempo>=0.05f)
				{
					int size = efectos.size();
					for (int i=0;i<size;i++){
						DRHumo h = efectos.get(i);
						h.updateDelta(_delta,posicion.x-0.05f,(posicion.y-0.01f)+0.04f, 0);
					}
				}
				break;
			case _5:
				if (!detenida){
					posicion.x += velocidad*_delta*dir.x;
					posicion.y += velocidad*_delta*-dir.y;
				}
				if (tiempo>=0.05f)
				{
					int size = efectos.size();
					for (int i=0;i<size;i++){
						DRHumo h = efectos.get(i);
						h.updateDelta(_delta,posicion.x+0.05f,(posicion.y-0.01f)+0.04f, 0);
					}
				}
				break;
			case _6:
				dir.set(-1, 0);
				if (!detenida){
					posicion.x += velocidad*_delta*dir.x;
					posicion.y += velocidad*_delta*dir.y;
				}
				if (tiempo>=0.05f)
				{
					int size = efectos.size();
					for (int i=0;i<size;i++){
						DRHumo h = efectos.get(i);
						h.updateDelta(_delta,posicion.x+0.05f,(posicion.y-0.05f)+0.04f, 270);
					}
				}
				break;
			default:
				break;
			}
			// Leaving the larger 0.85 circle removes the rock. Leaving the 0.80 one first disables
			// its own collider, so there is a 0.05 band where it moves without hitting.
			if (!circle_maxima_area.collision(posicion.x, posicion.y)) 
				alive = false;
			if (!circle_maxima_area_golpe.collision(posicion.x, posicion.y)) 
				circle.activado = false;
			break;
		// Eliminated and cancelled placements both end the object and release the cell.
		case Eliminada:
			alive = false;
			zona.libre = true;
			break;
		case Cancelada:
			alive = false;
			zona.libre = true;
			break;

		default:
			break;
		}
		updateDesapareciendoWithDelta(_delta);
	}
	@Override
	public void draw2D() {

		TextureRegion region = null;
		// dire negativo voltea el sprite horizontalmente
		int dire = 1;
		// The scale is reset each frame before drawing.
		scale.x = 1.0f;
		scale.y = 1.0f;
		switch (estado_construccion) {
		case Lista:
			switch (zona.triangulo) {
			// Deliberate fall-through: _1, _3 and _4 set dire to -1 and share the animation of _2,
			// _6 and _5, drawn mirrored.
			case _1:
				dire = -1;
			case _2:
				region = anim_roca_4.getKeyFrame(tiempo_anim, true);
				break;
			case _3:
				dire = -1;
			case _6:
				region = anim_roca_6.getKeyFrame(tiempo_anim, true);
				break;
			case _4:
				dire = -1;
			case _5:
				region = anim_roca_5.getKeyFrame(tiempo_anim, true);
				break;
			default:
				break;
			}
		default:
			break;
		}
		if (region == null) return;
		// Width keeps the frame's aspect at the fixed height. For example, height 0.16 with a
		// 64x32 region gives 0.32, or -0.32 to flip.
		float r_width = (dire*height*region.getRegionWidth()/region.getRegionHeight());
		int size = efectos.size();
		for (int i=0;i<size;i++){
			DRHumo h = efectos.get(i);
			h.draw2D();
		}
		// Flushes the batch before changing the GL colour, so the 0.2 alpha tint applies only to
		// the rock and not to sprites already queued. The second flush ends the tint for the rest
		// of the frame.
		if (estado_desapareciendo==2){
			Motor.getInstance().batch.endBatch();
			Motor.getInstance().gl.glColor4f(1, 1, 1, 0.2f);
		}
		// Drawn 0.04 above the position, matching the +0.04 used for the smoke anchors.
		Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+0.04f, scale.x*r_width, height*scale.y, region);
		if (estado_desapareciendo==2){
			Motor.getInstance().batch.endBatch();
			Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
		}

	}
}
