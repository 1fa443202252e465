/*
 * A roster button lets the player drag a defense icon onto the game grid and places a pooled copy
 * of that defense there. Each frame, updateDelta runs the shake, the scale effect, the colliders
 * and a slide back toward posicion_inicial. While activo, it then steps a state machine: Aparecer
 * grows the icon in, Esperando watches for a touch on the box, and Ubicando follows that touch.
 * Ubicando ends in Ubicado, which places the defense, or in Cancelar, which sends the button home.
 * Shared GamePlay state ties the buttons together: roster.defensa_icono_activo and
 * roster.defensa_activa block other buttons while one is in use, and grid.en_zona and
 * grid.zona_activa decide placement. Pooled instances are refilled through inicializarWithObjeto
 * or reset through reload, and both put the button back in Aparecer at scale 0.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster;

import com.MimeDex.TheGreenInfernoSurvival.hframework.collider.Box;
import com.MimeDex.TheGreenInfernoSurvival.hframework.collider.Circle;
import com.MimeDex.TheGreenInfernoSurvival.hframework.input.HTouch;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.SaveTutorial;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.EfectoAgrandarAchicar;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DB;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DF;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.Collections;
import java.util.List;

public class DefensaBoton extends Objeto implements PoolObject {
	public Defensa defensa;
	public DefensaBotonEstado estado;
	public Vector2 touch;
	public HTouch htouch;
	public Circle circle;
	/**
	 * Touch hit area for Esperando, sized 1.3 times the button height from the size the object has
	 * when it is built.
	 */
	private Box box;
	public boolean activo;
	public float cooldown;
	/**
	 * Copy placed by the last Ubicado; it is cleared when a drag starts, in reload and in
	 * inicializarWithObjeto.
	 */
	public Defensa defensa_activa;
	public DefensaBotonRestriccion restriccion;
	/**
	 * Kept so that reload can restore restriccion to the value given at creation.
	 */
	public DefensaBotonRestriccion restriccion_inicial;
	/**
	 * Phase of Aparecer: 0 grows the scale to 1.2, and 1 settles it back to 1.
	 */
	public int subestado_aparecer;
	public EfectoAgrandarAchicar efecto;
	/**
	 * Touch point in UI coordinates where the dragged icon or the ghost of the defense is drawn.
	 */
	public Vector2 posicion_zoom;
	public Vector2 dir;
	/**
	 * Set in Cancelar as distance divided by 0.3, so the slide home takes about 0.3 seconds of
	 * delta_time.
	 */
	public float velocidad_devolver;
	public boolean bloquear_tutorial;
	public boolean bloquear_touch;
	/**
	 * Starts the pulse that runs when a cooldown finishes; estado_cooldown steps it through 0, 1
	 * and 2.
	 */
	public boolean anim_cooldown;
	public int estado_cooldown;
	public boolean temblar;
	/**
	 * Seconds spent in shake state 1; after 1.5 s the offsets stop being renewed and keep their
	 * last values.
	 */
	public float tiempo_temblor;
	public float temblorx;
	public float temblory;
	public int estado_temblor;

	public DefensaBoton() {
		super(0, 0, 0, 0.12f, 0.12f);
		this.setWithDefensa(null, DefensaBotonRestriccion.Ninguna);
	}

	public DefensaBoton(Defensa _defensa, DefensaBotonRestriccion _restriccion) {
		super(0, 0, 0, 0.12f, 0.12f);
		this.setWithDefensa(_defensa, _restriccion);
	}

	/**
	 * Both constructors use this to build the colliders and vectors once; the button starts at
	 * scale 0, so it stays invisible until Aparecer grows it.
	 */
	private void setWithDefensa(Defensa _defensa, DefensaBotonRestriccion _restriccion) {
		this.has_ui = true;
		this.always_render = true;
		// Circle collider sits 0.03 below the centre with radius 0.0765.
		this.circle = (Circle) this.addCollider(new Circle(this, new Vector2(0, -0.03f), 0.0765f));
		this.box = (Box) this.addCollider(new Box(this, this.width, this.height * 1.3f));
		this.touch = new Vector2();
		this.defensa = _defensa;
		this.estado = DefensaBotonEstado.Esperando;
		this.restriccion = _restriccion;
		this.restriccion_inicial = _restriccion;
		this.activo = false;
		this.posicion_zoom = new Vector2();
		this.dir = new Vector2();
		this.scale.x = 0;
		this.scale.y = 0;
		this.subestado_aparecer = 0;
		this.efecto = new EfectoAgrandarAchicar(this, 1.2f, 0.8f, 1.0f);
		this.bloquear_tutorial = false;
		this.bloquear_touch = false;
	}

	@Override
	public void inicializarWithObjeto(Objeto _objeto) {
		super.inicializarWithObjeto(_objeto);
		DefensaBoton d = (DefensaBoton) _objeto;
		this.defensa = d.defensa;
		this.restriccion_inicial = d.restriccion_inicial;
		this.restriccion = d.restriccion;
		this.estado = DefensaBotonEstado.Aparecer;
		this.activo = false;
		this.cooldown = 0;
		this.defensa_activa = null;
		this.circle.inicializar(d.circle);
		this.box.inicializar(d.box);
		this.scale.x = 0;
		this.scale.y = 0;
		this.subestado_aparecer = 0;
		this.efecto.reload();
		this.bloquear_tutorial = false;
		this.bloquear_touch = false;
	}

	@Override
	public void collisionDelta(float _delta, List<Objeto> _objetos) {
		super.collisionDelta(_delta, _objetos);
	}

	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		// These steps run even when the button is not activo, so a cancelled icon keeps sliding
		// home and shaking.
		this.updateTemblor();
		this.efecto.updateWithDelta(_delta);
		this.circle.update();
		this.box.update();
		// The slide uses the engine's delta_time rather than the _delta argument.
		this.devolverPosicionInicialWithDelta(Motor.getInstance().delta_time);
		if (this.activo) {
			super.updateDelta(_delta, _objetos);
			switch (this.estado) {
			case Aparecer:
				if (this.activo) {
					switch (this.subestado_aparecer) {
					case 0:
						float velocidad = _delta;
						// The scale grows by one _delta per frame and snaps to 1.2 once the gap is
						// no larger than a step, so it never overshoots. At _delta 0.016, growing
						// from 0 takes about 75 frames.
						if (1.2f - this.scale.x <= velocidad) {
							this.scale.x = 1.2f;
							this.scale.y = 1.2f;
							this.subestado_aparecer = 1;
						} else {
							this.scale.x += velocidad;
							this.scale.y += velocidad;
						}
						break;
					case 1:
						float velocidad2 = _delta;
						if (Math.abs(1 - this.scale.x) <= velocidad2) {
							this.scale.x = 1;
							this.scale.y = 1;
							this.estado = DefensaBotonEstado.Esperando;
							// An exact class match is used, so subclasses of DF or DB do not
							// trigger these tutorials.
							if (this.defensa.getClass().equals(DF.class)) {
								GamePlay.getInstance().tutorial.callTutorial(SaveTutorial.SaveTutorialTipo.t01);
							}
							if (this.defensa.getClass().equals(DB.class)) {
								GamePlay.getInstance().tutorial.callTutorial(SaveTutorial.SaveTutorialTipo.t03);
							}
						} else {
							this.scale.x -= velocidad2;
							this.scale.y -= velocidad2;
						}
						break;
					}
				} else {
					this.scale.x = 0;
					this.scale.y = 0;
				}
				break;
			case Esperando:
				// A drag only starts if no other icon or placed defense is pending, characters are
				// available, no horde transition is running and neither block flag is set.
				if ((Motor.getInstance().input.drag || Motor.getInstance().input.just_touched)
						&& GamePlay.getInstance().roster.defensa_icono_activo == null
						&& GamePlay.getInstance().roster.defensa_activa == null
						&& !GamePlay.getInstance().controlador_personajes.personajes_no_disponibles
						&& !GamePlay.getInstance().nivel.transicion_horda && !this.bloquear_tutorial
						&& !this.bloquear_touch) {
					int size = Motor.getInstance().input.lista_touch.size();
					// Every touch is checked, so if several touches hit the box, the last one
					// becomes htouch.
					for (int i = 0; i < size; i++) {
						HTouch t = Motor.getInstance().input.lista_touch.get(i);
						this.touch.set(t.x, t.y);
						Motor.getInstance().camara_ui.touchToUi(this.touch);
						if (this.box.collision(this.touch.x, this.touch.y)) {
							this.estado = DefensaBotonEstado.Ubicando;
							GamePlay.getInstance().roster.defensa_icono_activo = this;
							this.defensa_activa = null;
							GamePlay.getInstance().roster.zoom.estado = DefensaBotonZoom.DefensaBotonZoomEstado.Iniciando;
							this.touch.set(t.x, t.y);
							Motor.getInstance().camara_ui.touchToUi(this.touch);
							this.posicion_zoom.x = this.touch.x;
							this.posicion_zoom.y = this.touch.y;
							this.htouch = t;
						}
					}
				}
				break;
			case Cooldown:
				// factor_cooldown scales the countdown. For example, a cooldown of 10 with factor
				// 0.5 needs 20 seconds of _delta.
				this.cooldown -= GamePlay.getInstance().roster.factor_cooldown * _delta;
				if (this.cooldown <= 0) {
					this.estado = DefensaBotonEstado.Esperando;
					this.anim_cooldown = true;
				}
				break;
			case Cancelar:
				// Restores normal game speed after the 0.2 slow motion that Ubicando sets.
				Motor.getInstance().factor_delta = 1.0f;
				GamePlay.getInstance().roster.defensa_icono_activo = null;
				GamePlay.getInstance().grid.zona_activa = null;
				GamePlay.getInstance().roster.zoom.estado = DefensaBotonZoom.DefensaBotonZoomEstado.Zoomout;
				// Aims from the current position back to home. For example, a distance of 0.6
				// gives a speed of 2 units per second.
				this.dir.set(this.posicion_inicial.x - this.posicion.x, this.posicion_inicial.y - this.posicion.y);
				this.velocidad_devolver = this.dir.len() / 0.3f;
				this.estado = DefensaBotonEstado.Esperando;
				break;
			case Ubicando:
				// Slows the game while the icon is held, and does so again each frame of the drag.
				Motor.getInstance().factor_delta = 0.2f;
				this.touch.set(this.htouch.x, this.htouch.y);
				Motor.getInstance().camara_ui.touchToUi(this.touch);
				this.posicion_zoom.x = this.touch.x;
				this.posicion_zoom.y = this.touch.y;
				// The same touch is converted twice: through the UI camera for the drawn icon and
				// through the game camera for posicion.
				this.touch.set(this.htouch.x, this.htouch.y);
				Motor.getInstance().camara_game.touchToUi(this.touch);
				this.posicion.x = this.touch.x;
				this.posicion.y = this.touch.y;
				// A touch id of -1 is treated as the finger lifted. Placement then depends on
				// whether the grid reports the point inside a zone.
				if (this.htouch.id_touch == -1 && GamePlay.getInstance().grid.en_zona) {
					this.estado = DefensaBotonEstado.Ubicado;
					Motor.getInstance().factor_delta = 1.0f;
					GamePlay.getInstance().roster.zoom.estado = DefensaBotonZoom.DefensaBotonZoomEstado.Zoomout;
					// A successful drop snaps the button home at once, while a cancel slides it
					// back.
					this.posicion.x = this.posicion_inicial.x;
					this.posicion.y = this.posicion_inicial.y;
					this.htouch = null;
				} else if (this.htouch.id_touch == -1 && !GamePlay.getInstance().grid.en_zona) {
					this.estado = DefensaBotonEstado.Cancelar;
					this.htouch = null;
				} else if (GamePlay.getInstance().nivel.transicion_horda) {
					this.estado = DefensaBotonEstado.Cancelar;
					this.htouch = null;
				}
				break;
			case Ubicado:
				// Takes a pool copy of the template defense and centres it on grid.zona_activa,
				// which is cleared only after the copy has stored its zone.
				Defensa def = (Defensa) Motor.getInstance().pool.getCopia(this.defensa);
				this.defensa_activa = def;
				GamePlay.getInstance().roster.defensa_activa = def;
				def.posicion.x = GamePlay.getInstance().grid.zona_activa.punto_central.x;
				def.posicion.y = GamePlay.getInstance().grid.zona_activa.punto_central.y;

				// Runs one collision pass with zero time and no other objects before the
				// construction state and areas are set.
				def.collisionDelta(0, Collections.emptyList());
				def.estado_construccion = Defensa.DefensaEstadoConstruccion.Iniciando;
				def.zona = GamePlay.getInstance().grid.zona_activa;
				def.area.inicializarWithX(def.posicion.x, def.posicion.y, def.zona.triangulo);
				def.area_construccion.inicializarWithX(def.posicion.x, def.posicion.y, def.zona.triangulo);
				GamePlay.getInstance().grid.zona_activa = null;

				HScreen.getInstance().addObjeto(def);
				GamePlay.getInstance().defensas_activas.add(def);

				// Placing a DR does not select a character.
				if (!def.getClass().equals(DR.class)) {
					GamePlay.getInstance().controlador_personajes.seleccionarPersonajeWithDefense(def);
				}

				// Only exact DefensaBoton instances go on cooldown; any subclass is single use and
				// also clears roster.defensa_activa.
				if (this.getClass().equals(DefensaBoton.class)) {
					this.estado = DefensaBotonEstado.Cooldown;
				} else {
					this.estado = DefensaBotonEstado.Eliminado;
					GamePlay.getInstance().roster.defensa_activa = null;
				}
				// Cooldown comes from the placed copy; draw2D divides it by the template's
				// cooldown.
				this.cooldown = def.cooldown;
				GamePlay.getInstance().roster.defensa_icono_activo = null;
				break;
			case Eliminado:
				// The button dies only after the zoom has returned to its waiting state.
				if (GamePlay.getInstance().roster.zoom.estado == DefensaBotonZoom.DefensaBotonZoomEstado.Esperando) {
					this.alive = false;
				}
				break;
			}
		}
		// The pulse runs outside the activo check. At _delta 0.016 the step is 0.0112, so the rise
		// from 1 to 1.2 takes about 18 frames, and state 0 uses one frame.
		if (this.anim_cooldown) {
			float velocidad_anim_cooldown = 0.7f * _delta;
			switch (this.estado_cooldown) {
			case 0:
				this.estado_cooldown = 1;
				break;
			case 1:
				if (1.2f - this.scale.x > velocidad_anim_cooldown) {
					this.scale.x += velocidad_anim_cooldown;
					this.scale.y += velocidad_anim_cooldown;
				} else {
					this.estado_cooldown = 2;
					this.scale.x = 1.2f;
					this.scale.y = 1.2f;
				}
				break;
			case 2:
				if (this.scale.x > 1.0f + velocidad_anim_cooldown) {
					this.scale.x -= velocidad_anim_cooldown;
					this.scale.y -= velocidad_anim_cooldown;
				} else {
					this.estado_cooldown = 0;
					this.scale.x = 1;
					this.scale.y = 1;
					this.anim_cooldown = false;
				}
				break;
			}
		}
	}

	/**
	 * Moves each axis along the normalised dir by velocidad_devolver times _delta. An axis snaps
	 * to home when its remaining gap is no larger than that step.
	 */
	public void devolverPosicionInicialWithDelta(float _delta) {
		float diferenciax = Math.abs(this.posicion_inicial.x - this.posicion.x);
		float diferenciay = Math.abs(this.posicion_inicial.y - this.posicion.y);

		// In libGDX, normalising a zero vector leaves it at zero, so with no pending return the
		// steps are zero.
		this.dir.nor();

		if (diferenciax > Math.abs(this.dir.x * this.velocidad_devolver * _delta)) {
			this.posicion.x += this.dir.x * this.velocidad_devolver * _delta;
		} else {
			this.posicion.x = this.posicion_inicial.x;
		}
		if (diferenciay > Math.abs(this.dir.y * this.velocidad_devolver * _delta)) {
			this.posicion.y += this.dir.y * this.velocidad_devolver * _delta;
		} else {
			this.posicion.y = this.posicion_inicial.y;
		}
	}

	@Override
	public void draw2D() {
		// Height follows the icon's aspect ratio. For example, width 0.1 with a 200 by 100 region
		// gives height 0.05.
		this.width = this.defensa.width_icono;
		this.height = this.width * this.defensa.icono.getRegionHeight() / this.defensa.icono.getRegionWidth();
		// The batch is ended before each glColor4f so that the tint applies only to the draws that
		// follow; buttons blocked by the tutorial are darkened.
		if (this.bloquear_tutorial) {
			Motor.getInstance().batch.endBatch();
			Motor.getInstance().gl.glColor4f(0.2f, 0.2f, 0.2f, 1);
		}
		// The icon is drawn in its slot only while it is not being dragged, placed or removed.
		if (this.activo && this.estado != DefensaBotonEstado.Eliminado && this.estado != DefensaBotonEstado.Ubicado
				&& this.estado != DefensaBotonEstado.Ubicando) {
			if (this.estado == DefensaBotonEstado.Cooldown) {
				Motor.getInstance().batch.endBatch();
				// The tint is green while cooldowns are sped up and grey otherwise.
				if (GamePlay.getInstance().roster.factor_cooldown < 1.0f) {
					Motor.getInstance().batch.endBatch();
					Motor.getInstance().gl.glColor4f(0.06901961f, 0.4f, 0.13803922f, 1);
				} else {
					Motor.getInstance().gl.glColor4f(0.4f, 0.4f, 0.4f, 1);
				}
			}
			Motor.getInstance().batch.drawSprite(this.posicion.x + this.temblorx, this.posicion.y + this.temblory,
					this.width * this.scale.x, this.height * this.scale.y, this.defensa.icono);
			if (this.estado == DefensaBotonEstado.Cooldown) {
				Motor.getInstance().batch.endBatch();
				Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
			}
		}

		// During a drag, the icon is drawn at the finger when outside any zone, and a
		// half-transparent ghost of the defense is drawn when inside one.
		if (!GamePlay.getInstance().grid.en_zona && this.estado == DefensaBotonEstado.Ubicando) {
			Motor.getInstance().batch.drawSprite(this.posicion_zoom.x, this.posicion_zoom.y, this.width * this.scale.x,
					this.height * this.scale.y, this.defensa.icono);
		} else if (this.estado == DefensaBotonEstado.Ubicando) {
			Motor.getInstance().batch.beginTransparenciaWithAlpha(0.5f);
			this.defensa.drawGhostWithX(this.posicion_zoom.x, this.posicion_zoom.y);
			Motor.getInstance().batch.endTransparencia();
		}

		if (this.estado == DefensaBotonEstado.Cooldown) {
			Motor.getInstance().batch.endBatch();
			Motor.getInstance().gl.glColor4f(0.2f, 0.2f, 0.2f, 1);
			// The last argument rises as cooldown runs out. For example, with fin_cooldown 0.05
			// and 5 of 10 seconds left it is 0.95 minus 0.05 minus 0.5, which gives 0.4.
			Motor.getInstance().batch.drawSprite(this.posicion.x + this.temblorx, this.posicion.y + this.temblory,
					this.width * this.scale.x, this.height * this.scale.y, this.defensa.icono,
					0.95f - this.defensa.fin_cooldown - this.cooldown / this.defensa.cooldown);
			Motor.getInstance().batch.endBatch();
			Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
		}

		if (this.bloquear_tutorial) {
			Motor.getInstance().batch.endBatch();
			Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
		}
	}

	@Override
	public void reload() {
		super.reload();
		this.estado = DefensaBotonEstado.Aparecer;
		this.subestado_aparecer = 0;
		this.scale.x = 0;
		this.scale.y = 0;
		this.cooldown = 0;
		this.restriccion = this.restriccion_inicial;
		this.bloquear_tutorial = false;
		this.bloquear_touch = false;
		this.efecto.reload();
		this.defensa_activa = null;
		this.temblar = false;
		this.tiempo_temblor = 0;
		temblorx = 0;
		temblory = 0;
		this.estado_temblor = 0;
	}

	/**
	 * State 0 waits for factor_cooldown to drop below 1. State 1 jitters each offset by 0.002
	 * times the cosine of a random whole degree for 1.5 s, and it returns to 0 with the offsets
	 * cleared only when factor_cooldown is exactly 1.0.
	 */
	private void updateTemblor() {
		switch (this.estado_temblor) {
		case 0:
			if (GamePlay.getInstance().roster.factor_cooldown < 1.0f) {
				this.estado_temblor = 1;
				this.tiempo_temblor = 0;
			}
			break;
		case 1:
			this.tiempo_temblor += Motor.getInstance().delta_time;
			if (tiempo_temblor < 1.5f) {
				this.temblorx = MathUtils.cos(Motor.getInstance().random.nextInt(360) * MathUtils.degreesToRadians)
						* 0.002f;
				this.temblory = MathUtils.cos(Motor.getInstance().random.nextInt(360) * MathUtils.degreesToRadians)
						* 0.002f;
			}
			if (GamePlay.getInstance().roster.factor_cooldown == 1.0f) {
				this.estado_temblor = 0;
				this.temblorx = 0;
				this.temblory = 0;
			}
			break;
		}
	}

	public enum DefensaBotonEstado {
		Aparecer, LLamarAtencion, Esperando, Cooldown, Ubicando, Cancelar, Ubicado, Eliminado
	}

	public enum DefensaBotonRestriccion {
		Todo, Ninguna, Triangulo1, Triangulo2, Triangulo3, Zona1, Zona2, Zona3, Zona12, ZonaCentral, Triangulo,
		TutorialLodo, TutorialCercaHoyo
	}

}
