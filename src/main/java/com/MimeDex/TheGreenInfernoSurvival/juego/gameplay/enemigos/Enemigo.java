/*
 * Pooled enemy that walks in from the rim of one of six grid triangles toward the centre. It grabs
 * a character and drags it out along a rail path, or it dies by falling into a hole, sinks in mud,
 * jumps a defence, or blinks out. inicializarWithObjeto resets a pooled copy from a template,
 * ubicar then places it and attaches a shadow, collisionDelta looks for building characters, and
 * updateDelta runs a state machine keyed on estado. The external triggers (matar, matarConCaida,
 * hundir, saltarWithDefensa) act only from particular states and are ignored otherwise. loadAssets
 * has to run before any kill so the damage sounds exist.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.collider.Circle;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.AreaRay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Sombra;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.EnemigoSalto.EnemigoSaltoEstado;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridCamino;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridRiel;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona.GridZonaSubTriangulo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona.GridZonaTriangulo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Personaje;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Personaje.PersonajeEstado;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.List;

public class Enemigo extends Objeto implements PoolObject {
	public boolean vida_quitada;
	/**
	 * Absolute engine time, set by ubicar to the current Motor time plus the requested delay;
	 * reset to 0 when the object is reused.
	 */
	public float delay;
	public float velocidad;
	/**
	 * Vertical offset added to posicion.y to get centro_masa.
	 */
	public float des_y;
	public EnemigoEstado estado;
	private Personaje personaje_atrapado;
	public boolean slow;
	/**
	 * Speed multiplier kept between 0.4 and 1: while slowed it drops by delta per frame, otherwise
	 * it climbs back by delta. It also scales how fast tiempo advances.
	 */
	private float porcentaje_slow;
	/**
	 * Current mud sink depth: rises at 0.5 per second up to porcentaje_hundir, then falls back to
	 * 0 once the freeze lock expires.
	 */
	protected float cantidad_hundido;
	/**
	 * Progress of the second hole phase, from 0 up to its cap of 0.95, at which point the enemy
	 * dies.
	 */
	protected float factor_caida;
	/**
	 * Fall speed, growing by 1 per second each frame; on reaching the hole floor it is divided by
	 * height for the sinking phase.
	 */
	private float velocidad_caida;
	private boolean desapareciendo;
	/**
	 * Blink phase: 0 starts the lock, 1 is vanishing, 2 is reappearing.
	 */
	protected int estado_desapareciendo;
	private int contador_desapareciendo;
	private Sombra sombra;
	/**
	 * Step factor along dir used in place of velocidad until the enemy first touches area_in_game.
	 */
	private float velocidad_salida = -0.05f;

	public Vector2 dir = new Vector2();

	/**
	 * Small circular collider, radius 0.02, registered on this object.
	 */
	public Circle circle=(Circle)addCollider(new Circle(this, 0.02f));

	private int estado_lodo;
	/**
	 * Timed lock that holds the enemy sunk in mud for the duration passed to hundir.
	 */
	public Lock lock_congelar = new Lock();

	public GridZonaTriangulo triangulo;
	public GridZonaSubTriangulo subtriangulo;

	public EnemigoSalto salto;

	private Vector2 posicion_pies = new Vector2();

	/**
	 * Interval lock for each blink phase while dying.
	 */
	private Lock lock_desapareciendo = new Lock(0.2f);

	private float porcentaje_hundir;

	private AreaRay area_deteccion;
	/**
	 * Hole death phase: 0 drops to the floor height, 1 sinks by factor_caida.
	 */
	private int estado_caida;

	protected float tiempo;

	/**
	 * Time spent waiting in AtraparCentro.
	 */
	protected float tiempo_quieto;

	public int numero_capsula;
	/**
	 * Exit path chosen per triangle once a character is caught, followed in Devolver.
	 */
	private GridCamino camino_riel;

	private GridRiel riel;

	/**
	 * Becomes true the first time the enemy is inside area_in_game; after that it moves at
	 * velocidad even if it leaves the area.
	 */
	public boolean in_game;

	private Vector2 velocidad_al_perseguir;

	/**
	 * Speed relative to 0.055, used to scale tiempo; for example velocidad -0.11 gives 2.
	 */
	private float factor_velocidad;

	public Vector2 centro_masa;

	static Sonido sonido_dano1 = null;
	static Sonido sonido_dano2 = null;
	static Sonido sonido_dano3 = null;
	static Sonido sonido_dano4 = null;

	public static void loadAssets() {
		Enemigo.sonido_dano1 = new Sonido("Audio/FX/enemigos/dano1.ogg", false, 0.15f);
		Enemigo.sonido_dano2 = new Sonido("Audio/FX/enemigos/dano2.ogg", false, 0.15f);
		Enemigo.sonido_dano3 = new Sonido("Audio/FX/enemigos/dano3.ogg", false, 0.15f);
		Enemigo.sonido_dano4 = new Sonido("Audio/FX/enemigos/dano4.ogg", false, 0.15f);
	}

	public static void disposeAssets() {
		if (Enemigo.sonido_dano1 != null) Enemigo.sonido_dano1.clear();
		Enemigo.sonido_dano1 = null;
		if (Enemigo.sonido_dano2 != null) Enemigo.sonido_dano2.clear();
		Enemigo.sonido_dano2 = null;
		if (Enemigo.sonido_dano3 != null) Enemigo.sonido_dano3.clear();
		Enemigo.sonido_dano3 = null;
		if (Enemigo.sonido_dano4 != null) Enemigo.sonido_dano4.clear();
		Enemigo.sonido_dano4 = null;
	}


	public Enemigo() {
		super(0, 0, 0, 0.155f, 0.17f);
		is_check = true;

		capa=ObjetoCapa.SobreSuelo;

		area_deteccion = new AreaRay();
		area_deteccion.setSeparaciones3y6Uno(0.06f, 0.075f, 0.09f, 0.02f, 0.03f, 0.09f);

		// 2.3561945 is 3π/4 (135°), so dir normalises to about (-0.707, 0.707); the 0.1 scale is
		// cancelled by nor().
		float angulo = 2.3561945f;
		float x = 0.1f * MathUtils.cos(angulo);
		float y = 0.1f * MathUtils.sin(angulo);
		dir = new Vector2(x, y);
		dir.nor();
		riel = new GridRiel();
		centro_masa=new Vector2();
	}

	/**
	 * Copies only velocidad and the jump template from _objeto and resets every state to its
	 * start. render is set false, so updateDelta and collisionDelta stay idle until render is
	 * turned on elsewhere.
	 */
	@Override
	public void inicializarWithObjeto(Objeto _objeto) {
		super.inicializarWithObjeto(_objeto);

		Enemigo e = (Enemigo) _objeto;
		vida_quitada = false;
		delay = 0;
		velocidad = e.velocidad;
		estado = EnemigoEstado.Normal;
		personaje_atrapado = null;
		slow = false;
		porcentaje_slow = 1;
		factor_caida = 0;
		velocidad_caida = 0;
		lock_desapareciendo.reload();
		estado_desapareciendo = 0;
		contador_desapareciendo = 0;
		desapareciendo = false;
		porcentaje_hundir = 0;
		cantidad_hundido = 0;
		estado_lodo = 0;
		lock_congelar.reload();
		in_game = false;
		render = false;
		riel.reload();
		camino_riel = null;
		 // Only enemies that own a salto component copy and reset it.
		 if (salto != null) {
		 salto.inicializarWithObjeto(e.salto);
		 salto.reload();
		 }
		tiempo_quieto = 0;
		estado_caida = 0;
	}

	/**
	 * Places the enemy on the rim of the given triangle with a fixed inward or outward heading.
	 * Width is made positive first so that repeated calls do not flip the sprite twice.
	 */
	public void ubicar(GridZonaTriangulo _triangulo, float _delay) {

		triangulo = _triangulo;
		delay = Motor.getInstance().tiempo + _delay;
		width=Math.abs(width);
		float angulo = 2.3561945f;
		float x = 0.1f * MathUtils.cos(angulo);
		float y = 0.1f * MathUtils.sin(angulo);
		dir = new Vector2(x, y);
		dir.nor();

		// Spawn points from the 135° unit vector: _1 at (-0.601, 0.601), _2 mirrored to (0.601,
		// 0.601), _3 at (0.9, 0), _4 at (0.636, -0.636), _5 at (-0.636, -0.636), _6 at (-0.9, 0).
		// Negating width mirrors the sprite for _2, _3 and _5.
		switch (triangulo) {
		case _1:
			dir.set(dir.x, dir.y);
			posicion.x =dir.x*0.85f;
			posicion.y =dir.y*0.85f;
			break;
		case _2:
			dir.set(-dir.x, dir.y);
			posicion.x =dir.x*0.85f;
			posicion.y =dir.y*0.85f;
			width = -width;
			break;
		case _3:
			dir.set(1, 0);
			posicion.x = dir.x*0.9f;
			posicion.y = dir.y*0.9f;
			width = -width;
			break;
		case _4:
			dir.set(-dir.x, -dir.y);
			posicion.x = dir.x*0.9f;
			posicion.y = dir.y*0.9f;
			break;
		case _5:
			dir.set(dir.x, -dir.y);
			posicion.x = dir.x*0.9f;
			posicion.y =dir.y*0.9f;
			width = -width;
			break;
		case _6:
			dir.set(-1, 0);
			posicion.x =dir.x*0.9f;
			posicion.y = dir.y*0.9f;
			break;
		}
		
		centro_masa.set(posicion.x, posicion.y+des_y);
		area_deteccion.inicializarWithX(posicion.x, posicion.y, triangulo);

		// Absolute value so the multiplier stays positive whatever the sign of velocidad.
		factor_velocidad = Math.abs(velocidad / 0.055f);

		// Takes a shadow from the pool, adds it to the screen and binds it to this enemy.
		sombra = (Sombra) Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.sombra);
		HScreen.getInstance().addObjeto(sombra);
		sombra.inicializarX(0, 0, 0.035f, this);
	}

	@Override
	public void collisionDelta(float _delta, List<Objeto> _objetos) {
		if (!render)
			return;

		super.collisionDelta(_delta, _objetos);

		collisionEnemigoWithDelta(_delta, _objetos);
	}

	/**
	 * Runs only in Normal. It clears the target each frame, then takes the first character that
	 * has a defence in this enemy's triangle, is Construyendo and lies inside the detection area.
	 * That character is switched to Atrapado and the enemy starts chasing it.
	 */
	private void collisionEnemigoWithDelta(float _delta, List<Objeto> _objetos) {

		area_deteccion.updateWithX(posicion.x, posicion.y);
		if (estado == EnemigoEstado.Normal) {
			personaje_atrapado = null;
			int size = GamePlay.getInstance().controlador_personajes.personajes.size();
			for (int i = 0; i < size; i++) {
				Personaje p = GamePlay.getInstance().controlador_personajes.personajes.get(i);
				if (p.defensa != null) {
					if (p.defensa.zona.triangulo == triangulo&&p.estado == PersonajeEstado.Construyendo) {
						if (area_deteccion.collisionEnX(p.posicion.x, p.posicion.y)) {
							estado = EnemigoEstado.Perseguir;
							personaje_atrapado = p;
							personaje_atrapado.estado = PersonajeEstado.Atrapado;
							return;
						}
					}
				}
			}
		}
	}

	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		if (!render) {

			if (estado != EnemigoEstado.Saltando && estado != EnemigoEstado.MorirSalto)
				centro_masa.set(posicion.x, posicion.y + des_y);
			return;
		}

		switch (estado) {

		case Normal:
			updateNormalWithDelta(_delta);
			break;
		case Perseguir:

			// Chasing moves at three times |velocidad| per second, aimed 0.01 below the
			// character's position.
			float velocidad_perseguir = Math.abs(velocidad * 3) * _delta;
			dir.set(personaje_atrapado.posicion.x - posicion.x, personaje_atrapado.posicion.y - 0.01f - posicion.y).nor()
					.scl(velocidad_perseguir);
			// Within 0.016 on both axes the enemy snaps to the character and grabs it.
			if (Math.abs(posicion.x - personaje_atrapado.posicion.x) <= 0.016f
					&& Math.abs(posicion.y - personaje_atrapado.posicion.y) <= 0.016f) {
				posicion.x = personaje_atrapado.posicion.x;
				posicion.y = personaje_atrapado.posicion.y - 0.01f;
				estado = EnemigoEstado.Atrapar;
				// Each triangle has its own exit path.
				switch (triangulo) {
				case _1:
					camino_riel = GamePlay.getInstance().grid.caminos.camino10;
					break;
				case _2:
					camino_riel = GamePlay.getInstance().grid.caminos.camino20;
					break;
				case _3:
					camino_riel = GamePlay.getInstance().grid.caminos.camino30;
					break;
				case _4:
					camino_riel = GamePlay.getInstance().grid.caminos.camino40;
					break;
				case _5:
					camino_riel = GamePlay.getInstance().grid.caminos.camino50;
					break;
				case _6:
					camino_riel = GamePlay.getInstance().grid.caminos.camino60;
					break;
				}
				// A character already dying when caught is marked Raptado and no longer alive.
				if (personaje_atrapado.estado == PersonajeEstado.Muriendo) {
					personaje_atrapado.estado = PersonajeEstado.Raptado;
					personaje_atrapado.alive = false;
				}
			} else {
				posicion.x += dir.x;
				posicion.y += dir.y;
			}
			tiempo += porcentaje_slow * _delta * factor_velocidad;
			break;
		case Atrapar:
			// One-frame step that picks the nearest path point whose |x| is not smaller than the
			// enemy's, so the rail starts at a point that is no closer to the centre horizontally.
			// If no point qualifies, riel.index keeps its previous value.
			float distancia = 1000000;
			int contador = 0;
			int size = camino_riel.puntos.size();
			for (int i = 0; i < size; i++) {
				Vector2 v = camino_riel.puntos.get(i);
				if (Math.abs(posicion.x) <= Math.abs(v.x)) {
					if (v.dst(posicion.x, posicion.y) < distancia) {
						distancia = v.dst(posicion.x, posicion.y);
						riel.index = contador;
					}
				}
				contador++;
			}

			estado = EnemigoEstado.Devolver;

			tiempo += porcentaje_slow * _delta * factor_velocidad;
			break;
		case Devolver:
			// moverEnCamino returns a step in x and y, with z == 1 once the path is finished; the
			// enemy then leaves play. Until then it carries the caught character by copying its
			// own position onto it.
			Vector3 aux = riel.moverEnCamino(camino_riel, 1, posicion, 4f, 0.15f, _delta);
			if (aux.z == 1) {
				alive = false;
			} else {
				posicion.x += aux.x;
				posicion.y += aux.y;

				personaje_atrapado.posicion.x = posicion.x;
				personaje_atrapado.posicion.y = posicion.y;
			}
			tiempo += 1 * _delta * factor_velocidad;

			break;
		case AtraparCentro:
			// Target the nearest character in Esperando. If none is waiting, the state check below
			// keeps the enemy in AtraparCentro and tiempo_quieto keeps growing.
			distancia = 1000000;
			size = GamePlay.getInstance().controlador_personajes.personajes.size();
			for (int i = 0; i < size; i++) {
				Personaje p = GamePlay.getInstance().controlador_personajes.personajes.get(i);
				if (p.estado == PersonajeEstado.Esperando) {
					if (p.posicion.dst(posicion.x, posicion.y, 0) < distancia) {
						distancia = p.posicion.dst(posicion.x, posicion.y, 0);
						personaje_atrapado = p;
					}
				}
			}

			if (personaje_atrapado != null) {
				if (personaje_atrapado.estado == PersonajeEstado.Esperando) {
					estado = EnemigoEstado.Perseguir;
					personaje_atrapado.estado = PersonajeEstado.Atrapado;
				}
			}
			tiempo += porcentaje_slow * _delta * factor_velocidad;
			tiempo_quieto += _delta;
			break;
		case MorirHoyo:

			switch (estado_caida) {
			case 0:

				float limitey = 0;

				// Floor height for the drop depends on the triangle and, for triangles 1, 2, 4 and
				// 5, on subtriangulo, which must therefore be set before matarConCaida.
				switch (triangulo) {
				case _1:
				case _2:
					switch (subtriangulo) {
					case _1:
						limitey = 0.238f;
						break;
					case _2:
						limitey = 0.175f;
						break;
					case _3:
						limitey = 0.105f;
						break;
					}
					break;
				case _3:
				case _6:
					limitey = -0.02f;
					break;
				case _4:
				case _5:
					switch (subtriangulo) {
					case _1:
						limitey = -0.28f;
						break;
					case _2:
						limitey = -0.21f;
						break;
					case _3:
						limitey = -0.145f;
						break;
					}
					break;
				}

				velocidad_caida += 1f * _delta;
				// Snaps to the floor when the next step would reach it, then rescales speed by
				// 1/height; with height 0.17 the sink phase accelerates about 5.9 per second
				// squared.
				if (posicion.y - limitey <= velocidad_caida * _delta) {
					estado_caida = 1;
					velocidad_caida = 1f * velocidad_caida / height;
					posicion.y = limitey;
				} else {
					posicion.y -= velocidad_caida * _delta;
				}
				break;
			case 1:
				velocidad_caida += 1f * _delta * 1f / height;
				if (0.95f - factor_caida <= velocidad_caida * _delta) {
					factor_caida = 0.95f;
					alive = false;
					// Hole deaths count toward the score's kill total, as do blink deaths.
					GamePlay.getInstance().score.kill_enemies++;
				} else {
					factor_caida += velocidad_caida * _delta;
				}
				break;
			}

			break;
		case EnLodo:
			switch (estado_lodo) {
			case 0: // Cuando hundiendo

				// Example: porcentaje_hundir 0.3 is reached after 0.6 s at 0.5 per second.
				if (porcentaje_hundir - cantidad_hundido <= 0.5f * _delta) {
					cantidad_hundido = porcentaje_hundir;
					estado_lodo = 1;
				} else {
					cantidad_hundido += 0.5f * _delta;
				}
				break;
			case 1: // Cuando ir saliendo
				// While lock_congelar.revisar() is true the enemy stays sunk; after it turns false
				// the enemy rises at the same rate and then returns to Normal.
				if (!lock_congelar.revisar()) {
					if (cantidad_hundido <= 0.5f * _delta) {
						cantidad_hundido = 0;
						estado_lodo = 0;
						estado = EnemigoEstado.Normal;
						lock_congelar.reload();
					} else {
						cantidad_hundido -= 0.5f * _delta;
					}
				}
				break;
			}
			break;
		case Morir:
			updateDesapareciendoWithDelta(_delta);
			break;
		case Saltando:
			salto.updateDelta(_delta, _objetos);
			break;
		case MorirSalto:
			updateDesapareciendoWithDelta(_delta);
			break;
		}

		// The jump states leave centro_masa untouched, so in those states it keeps whatever value
		// it already holds.
		if (estado != EnemigoEstado.Saltando && estado != EnemigoEstado.MorirSalto){
			centro_masa.set(posicion.x, posicion.y + des_y);
		}
	}

	/**
	 * Sequential checks are safe because the new state matches none of the later tests, so one
	 * call makes at most one transition. Calling it again while dying does nothing, so the damage
	 * sound plays once.
	 */
	public void matar() {
		if (estado == EnemigoEstado.Normal) {
			desapareciendo = true;
			estado = EnemigoEstado.Morir;

			sonidoDano();

		}
		if (estado == EnemigoEstado.Saltando) {
			desapareciendo = true;
			estado = EnemigoEstado.MorirSalto;
			sonidoDano();
		}
		if (estado == EnemigoEstado.EnLodo || estado == EnemigoEstado.Nada) {
			desapareciendo = true;
			estado = EnemigoEstado.Morir;
			sonidoDano();
		}

	}

	/**
	 * Only a walking enemy can fall into a hole.
	 */
	public void matarConCaida() {
		if (estado == EnemigoEstado.Normal) {
			desapareciendo = true;
			estado = EnemigoEstado.MorirHoyo;
			sonidoDano();
		}

	}

	/**
	 * Only a walking enemy sinks; _duracion feeds the freeze lock and _porcentaje the target
	 * depth.
	 */
	public void hundir(float _duracion, float _porcentaje) {
		if (estado == EnemigoEstado.Normal) {
			lock_congelar.setLockWithDuracion(_duracion);
			estado = EnemigoEstado.EnLodo;
			porcentaje_hundir = _porcentaje;
		}
	}

	/**
	 * Requires salto to be set. The same defence cannot start a second jump in a row, because
	 * last_defensa remembers it.
	 */
	public void saltarWithDefensa(Defensa _defensa) {

		if (estado == EnemigoEstado.Normal) {
			if (salto.last_defensa != _defensa) {
				estado = EnemigoEstado.Saltando;
				salto.last_defensa = _defensa;
				salto.estado = EnemigoSaltoEstado.Iniciando;
				salto.iniciar();
			}
		}
	

	}

	private void sonidoDano() {
		// Picks one of the four damage sounds uniformly, since nextInt(4) yields 0 to 3.
		switch (Motor.getInstance().random.nextInt(4)) {
		case 0:
			Enemigo.sonido_dano1.play();
			break;
		case 1:
			Enemigo.sonido_dano2.play();

			break;
		case 2:
			Enemigo.sonido_dano3.play();

			break;
		case 3:
			Enemigo.sonido_dano4.play();
			break;
		}
	}

	/**
	 * Alternates vanish and reappear phases, one lock interval each, and counts the vanish phases.
	 * The third ends the enemy's life, which adds up to five intervals after the first frame.
	 */
	private void updateDesapareciendoWithDelta(float _delta) {
		if (desapareciendo) {
			switch (estado_desapareciendo) {
			case 0: // Inicio
				estado_desapareciendo = 1;
				lock_desapareciendo.setLock();
				break;
			case 1: // Desapareciendo
				if (!lock_desapareciendo.revisar()) {
					estado_desapareciendo = 2;
					lock_desapareciendo.setLock();
					contador_desapareciendo++;
					if (contador_desapareciendo >= 3) {
						alive = false;
						GamePlay.getInstance().score.kill_enemies++;
					}
				}
				break;
			case 2: // Apareciendo
				if (!lock_desapareciendo.revisar()) {
					estado_desapareciendo = 1;
					lock_desapareciendo.setLock();
				}
				break;
			}
		}
	}

	@Override
	public void draw2D() {
	}

	/**
	 * slow is a per-frame flag: it applies for one frame and is cleared, so a slowing effect has
	 * to set it again every frame. From 1 it reaches the 0.4 floor after 0.6 s, and it recovers at
	 * the same rate.
	 */
	private void updateNormalWithDelta(float _delta) {

		if (render) {
			if (slow) {
				if (porcentaje_slow - 0.4f < _delta) {
					porcentaje_slow = 0.4f;
				} else {
					porcentaje_slow -= _delta;
				}
				posicion.x += dir.x * (velocidad * porcentaje_slow) * _delta;
				posicion.y += dir.y * (velocidad * porcentaje_slow) * _delta;
				slow = false;
			} else {
				// Until first entering the play area the enemy uses velocidad_salida; the slowed
				// branch skips this check.
				if (!in_game && !GamePlay.getInstance().area_in_game.collision(posicion.x, posicion.y)) {
					posicion.x += dir.x * velocidad_salida * _delta;
					posicion.y += dir.y * velocidad_salida * _delta;
				} else {
					in_game = true;
					posicion.x += dir.x * velocidad * _delta;
					posicion.y += dir.y * velocidad * _delta;
				}
				if (1 - porcentaje_slow < _delta) {
					porcentaje_slow = 1;
				} else {
					porcentaje_slow += _delta;
				}
			}
			
			// Uses centro_masa from the previous frame. Triangles 3 and 6 switch to AtraparCentro
			// on |x| < 0.1 alone, while the others also need |y| under 0.13 or 0.1.
			switch (triangulo) {
			case _1:
			case _2:
				if (Math.abs(centro_masa.x) < 0.1f&& Math.abs(centro_masa.y) < 0.13f) {
					estado = EnemigoEstado.AtraparCentro;
				}
				break;
			case _3:
			case _6:
				if (Math.abs(centro_masa.x) < 0.1f) {
					estado = EnemigoEstado.AtraparCentro;
				}
				break;
			case _4:
			case _5:
				if (Math.abs(centro_masa.x) < 0.1f&& Math.abs(centro_masa.y) < 0.1f) {
					estado = EnemigoEstado.AtraparCentro;
				}
				break;
			}

			tiempo += porcentaje_slow * _delta * factor_velocidad;
		}

	}

	/**
	 * Nada is entered nowhere in this class but is accepted by matar.
	 */
	public enum EnemigoEstado {
		Normal, Perseguir, Atrapar, Devolver, AtraparCentro, MorirHoyo, EnLodo, Nada, Morir, Saltando, MorirSalto
	}
}
