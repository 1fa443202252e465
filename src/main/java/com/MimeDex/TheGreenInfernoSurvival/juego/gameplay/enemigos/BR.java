/*
 * Runs a pooled enemy that enters from one side zone of the grid and walks toward the center,
 * hitting defenses, spike traps and characters and sinking in mud. Static animations and sounds
 * are shared by all instances through loadAssets and disposeAssets. Each instance is reset by
 * inicializarWithObjeto and placed by ubicar, then advanced by updateDelta, checked against
 * characters in collisionDelta and drawn by draw2D. The estado field is the state machine shared
 * by all of these: the hit and mud entry methods take effect only from Normal, and estadoMuerte
 * only from Lodo. After grabbing two waiting characters it turns back along a grid path and
 * removes itself at the path's end, and if killed while in mud it blinks and removes itself.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos;

import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.SaveTutorial;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.AreaRay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Sombra;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DTSub;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridCamino;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridRiel;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Personaje;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.PowerUp;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.List;

public class BR extends Objeto implements PoolObject
{
	/**
	 * Grid path followed in Devolver. It stays null until the second waiting character is grabbed,
	 * and is then picked from triangulo.
	 */
	private GridCamino camino_riel;
	/**
	 * Mud sink depth as a fraction of height, from 0 up to 0.4. draw2D lowers the sprite by this
	 * value times height.
	 */
	private float cantidad_hundido;
	/**
	 * Blink cycles completed while dying; reaching 3 removes the enemy.
	 */
	private int contador_desapareciendo;
	/**
	 * Waiting characters grabbed so far. At 2, collisionDelta stops grabbing them and the Normal
	 * update switches to Devolver.
	 */
	private int contador_jugadores;
	
	/**
	 * Defense being hit in Golpeando, or the mud defense during Lodo and Golpeado, whose
	 * desapareciendo flag is read and set here.
	 */
	private Defensa defensa_golpeada;
	
	/**
	 * Spike trap being hit in Golpeando; null otherwise.
	 */
	private DTSub trampa; 
	
	/**
	 * Absolute engine time when the enemy is due to appear, set by ubicar.
	 */
	public float delay;
	
	private boolean desapareciendo;
	public BREstado estado;
	/**
	 * Blink phase while dying: 0 starts it, 1 draws at full opacity, 2 draws at half alpha.
	 */
	private int estado_desapareciendo;
	/**
	 * Mud sub-state: 0 sinking, 1 stuck until the mud defense disappears, 2 rising back out.
	 */
	private int estado_lodo;
	
	/**
	 * Walk animation rate in Devolver. The speed -0.03 set in inicializarWithObjeto gives |-0.03 /
	 * 0.04| = 0.75.
	 */
	private float factor_velocidad;
	/**
	 * Latches true once |x| drops under 0.7, and is reset only by inicializarWithObjeto.
	 */
	public boolean in_game;
	
	/**
	 * Lets the footstep sound play once per foot-down frame, even though that frame lasts several
	 * updates.
	 */
	private boolean just_pisada;
	private Personaje personaje_golpeado;
	/**
	 * Frame last chosen by draw2D. The update code reads it to find foot-down frames, so it always
	 * acts on the frame drawn one pass earlier.
	 */
	private TextureRegion region;
	/**
	 * Set once the impact frame has played its sound; for a character it also marks that the blow
	 * has landed.
	 */
	private boolean sonido_golpe;
	private boolean sonido_grito;
	
	private float tiempo_animacion_caminata;
	private float tiempo_animacion_golpe;
	
	public GridZona.GridZonaTriangulo triangulo;
	/**
	 * Overwritten with -0.03 by inicializarWithObjeto before ubicar derives factor_velocidad from
	 * it.
	 */
	private float velocidad = -0.02f;
	
	//ataques
	private AreaRay area_deteccion = new AreaRay();
	
	//movimiento
	private Vector2 dir;
	
	//fisica
	private float des_y;
	/**
	 * Holds movement for a short pause on foot-down frames.
	 */
	private Lock lock_movimiento;
	
	/**
	 * Position raised by des_y; the detection area is moved to this point each update.
	 */
	public Vector2 centro_masa;
	private Lock lock_golpe;
	/**
	 * Built with 0.2 and timed with setLock, so every blink phase uses the same lock period.
	 */
	private Lock lock_desapareciendo;
	
	private GridRiel riel;
	
	/**
	 * GolpeandoCentro has empty branches in updateDelta and draw2D, so nothing moves or is drawn
	 * while in it.
	 */
	public static enum BREstado 
	{
		Normal, Golpeando, GolpeandoCentro, Devolver, Lodo, Golpeado
	}
	/**
	 * Walk cycle of 8 frames at 0.0833 s, about 0.67 s per loop. Frames 2 and 5 appear twice so
	 * the foot-down poses last longer, and movement pauses on them.
	 */
	static Animation animacion_brcaminata = null;
	static Animation animacion_brgolpe = null;
	
	static Sonido sonido_brpisada = null;
	static Sonido sonido_brgolpe = null;
	static Sonido sonido_gritodano = null;
	static Sonido sonido_gritogolpe = null;
	
	/**
	 * Must run before any instance updates or draws, because every state reads these static
	 * animations and sounds.
	 */
	public static void loadAssets()
	{
		animacion_brcaminata = new Animation(0.0833333333f, Assets.getInstance().game.findRegion("Enemigos/Br/br", 1), 
												Assets.getInstance().game.findRegion("Enemigos/Br/br", 2), 
												Assets.getInstance().game.findRegion("Enemigos/Br/br", 2), 
												Assets.getInstance().game.findRegion("Enemigos/Br/br", 3), 
												Assets.getInstance().game.findRegion("Enemigos/Br/br", 4), 
												Assets.getInstance().game.findRegion("Enemigos/Br/br", 5), 
												Assets.getInstance().game.findRegion("Enemigos/Br/br", 5), 
												Assets.getInstance().game.findRegion("Enemigos/Br/br", 6)
												);
		// Hit of 12 frames at 0.1 s, 1.2 s in all, starting and ending on the standing frame br 0.
		// The brg 2 windup covers 0.2 to 0.5 s and triggers the scream. The impact frame brg 3
		// starts at 0.5 s and triggers the hit effect.
		animacion_brgolpe = new Animation(0.1f, Assets.getInstance().game.findRegion("Enemigos/Br/br", 0), 
												Assets.getInstance().game.findRegion("Enemigos/Br/brg", 1), 
												Assets.getInstance().game.findRegion("Enemigos/Br/brg", 2), 
												Assets.getInstance().game.findRegion("Enemigos/Br/brg", 2), 
												Assets.getInstance().game.findRegion("Enemigos/Br/brg", 2), 
												Assets.getInstance().game.findRegion("Enemigos/Br/brg", 3), 
												Assets.getInstance().game.findRegion("Enemigos/Br/brg", 3), 
												Assets.getInstance().game.findRegion("Enemigos/Br/brg", 3),
												Assets.getInstance().game.findRegion("Enemigos/Br/brg", 3), 
												Assets.getInstance().game.findRegion("Enemigos/Br/brg", 3), 
												Assets.getInstance().game.findRegion("Enemigos/Br/brg", 4), 
												Assets.getInstance().game.findRegion("Enemigos/Br/br", 0)
												);
		
		sonido_brpisada = new Sonido("Audio/FX/bruto/pisada.ogg", false, 0.7f);
		sonido_brgolpe = new Sonido("Audio/FX/bruto/golpe.ogg", false, 0.7f);
		sonido_gritogolpe = new Sonido("Audio/FX/bruto/gritogolpe.ogg", false, 0.7f);
		sonido_gritodano = new Sonido("Audio/FX/bruto/gritodano.ogg", false, 0.5f);
	}
	/**
	 * Null checks let this run before loadAssets or twice in a row.
	 */
	public static void disposeAssets()
	{
		animacion_brcaminata = null;
		animacion_brgolpe = null;
		
		if(sonido_brpisada != null)
		sonido_brpisada.clear();
		sonido_brpisada = null;
		
		if(sonido_brgolpe != null)
		sonido_brgolpe.clear();
		sonido_brgolpe = null;
		
		if(sonido_gritogolpe != null)
		sonido_gritogolpe.clear();
		sonido_gritogolpe = null;
		
		if(sonido_gritodano != null)
		sonido_gritodano.clear();
		sonido_gritodano = null;
	}
	
	public BR()
	{
		super(0, 0, 0, 0, 0.22f);
		
		area_deteccion.setSeparaciones3y6Uno(0.09f, 0.09f, 0.07f, 0.07f, 0.07f, 0.07f);
		
		dir = new Vector2();
		
		capa = ObjetoCapa.SobreSuelo;
		is_check = true;
		
		// Vertical offset from the feet position to the drawn sprite and centro_masa, derived from
		// height.
		des_y = height * 0.5f - 0.02f;
		
		lock_movimiento = new Lock();
		
		centro_masa = new Vector2();
		
		lock_golpe = new Lock();
		
		has_collider = true;
		
		// Blink period used by updateDesapareciendoWithDelta.
		lock_desapareciendo = new Lock(0.2f);
		
		riel = new GridRiel();
	}
	
	/**
	 * Resets all per-life state so a pooled instance starts clean. While render is false,
	 * updateDelta and draw2D skip all behavior.
	 */
	public void inicializarWithObjeto(Objeto _objeto)
	{
		super.inicializarWithObjeto(_objeto);
		
		estado = BREstado.Normal;
		velocidad = -0.03f;
		render = false;
		
		lock_golpe.reload();
		lock_movimiento.reload();
		
		//defensas que golpeo
		defensa_golpeada = null;
		personaje_golpeado = null;
		
		just_pisada = false;
		
		cantidad_hundido = 0;
		estado_lodo = 0;
		
		desapareciendo = false;
		estado_desapareciendo = 0;
		lock_desapareciendo.reload();
		contador_desapareciendo = 0;
		
		contador_jugadores = 0;
		
		riel.reload();
		camino_riel = null;
		
		in_game = false;
		
		trampa = null;
	}
	
	public void ubicar(GridZona.GridZonaTriangulo _triangulo, float _delay)
	{
		triangulo =  _triangulo;
		// Taking the absolute value first undoes the flip applied to _3 on an earlier use of this
		// pooled object.
		width = Math.abs(width);
		
		//TIEMPO DE APARICION
		delay = Motor.getInstance().tiempo + _delay;
		
		//direcciones (135 grados)
		float x = 0.1f * MathUtils.cos(2.3561945f);
		float y = 0.1f * MathUtils.sin(2.3561945f);
		dir = new Vector2(x, y).nor();
		
		// Only _3 and _6 get a horizontal direction and a start position: x = 0.9 for _3 and x =
		// -0.9 for _6. The other triangles keep their current position.
		switch(triangulo)
		{
			case _1:
				
				break;
			case _2:
				
				break;
			case _3:
				dir.set(1, 0);
				posicion.x = dir.x * 0.9f;
				posicion.y = dir.y * 0.9f;
				width = -width;
				break;
			case _4:
				
				break;
			case _5:
				
				break;
			case _6:
				dir.set(-1, 0);
				posicion.x = dir.x * 0.9f;
				posicion.y = dir.y * 0.9f;
				break;
			default:
				break;
		}
		
		// Must follow the positioning above so the detection area starts where the enemy does.
		area_deteccion.inicializarWithX(posicion.x, posicion.y, triangulo);
		
		factor_velocidad = Math.abs(velocidad / 0.04f);
		
		//SOMBRA
		Sombra s = (Sombra)Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.sombra);
		s.inicializarX(0.0f, -0.005f, 0.06f, this);
		HScreen.getInstance().addObjeto(s);
	}
	
	public void updateDelta(float _delta, List<Objeto> _objeto)
	{
		// Computed before the state update and again after it, so the detection area follows this
		// frame's movement.
		centro_masa.set(posicion.x, posicion.y + des_y);
		
		if(render)
		{
			
			if(!in_game)
			{
				if(Math.abs(posicion.x) < 0.7f)
				{
					in_game = true;
				}
			}
			
			
			// Asks for tutorial t06 on every update while the enemy is inside |x| < 0.58.
			if(Math.abs(posicion.x) < 0.58f)
			{
				GamePlay.getInstance().tutorial.callTutorial(SaveTutorial.SaveTutorialTipo.t06);
			}
			
			switch (estado)
			{
				case Normal:
					
					enMovimientoWithDelta(_delta, -0.03f);
					
					//SELECCION DE CAMINO
					if(contador_jugadores >= 2)
					{
						switch (triangulo) 
						{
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
							default:
								break;
						}
						
						estado = BREstado.Devolver;
					}
					
					
					break;
				case Golpeando:
					
					// One timer drives all three targets, since only one of them is set per hit.
					tiempo_animacion_golpe += _delta;
					
					if(defensa_golpeada != null)
					{
						
						// The last frame is br 0, so once the animation has finished the frame
						// checks below no longer match.
						if(animacion_brgolpe.isAnimationFinished(tiempo_animacion_golpe))
						{
							estado = BREstado.Normal;
							defensa_golpeada = null;
						}
						
						// Frames are compared by reference, which relies on the atlas returning
						// the same region object on each lookup.
						if(animacion_brgolpe.getKeyFrame(tiempo_animacion_golpe) == 
								Assets.getInstance().game.findRegion("Enemigos/Br/brg", 3))
						{
							if(!sonido_golpe)
							{
								sonido_brgolpe.play();
								sonido_golpe = true;
								
								// The defense is marked as disappearing at the impact frame, not
								// when the animation ends.
								defensa_golpeada.desapareciendo = true;
							}
						}
						
						if(animacion_brgolpe.getKeyFrame(tiempo_animacion_golpe) == 
								Assets.getInstance().game.findRegion("Enemigos/Br/brg", 2))
						{
							if(!sonido_grito)
							{
								sonido_gritogolpe.play();
								sonido_grito = true;
							}
						}
					}
					
					//golpear trampa
					if(trampa != null)
					{
						
						if(animacion_brgolpe.isAnimationFinished(tiempo_animacion_golpe))
						{
							estado = BREstado.Normal;
							trampa = null;
						}
						
						if(animacion_brgolpe.getKeyFrame(tiempo_animacion_golpe) == 
								Assets.getInstance().game.findRegion("Enemigos/Br/brg", 3))
						{
							if(!sonido_golpe)
							{
								sonido_brgolpe.play();
								sonido_golpe = true;
								
								trampa.bajarEstacas();
							}
						}
						
						if(animacion_brgolpe.getKeyFrame(tiempo_animacion_golpe) == 
								Assets.getInstance().game.findRegion("Enemigos/Br/brg", 2))
						{
							if(!sonido_grito)
							{
								sonido_gritogolpe.play();
								sonido_grito = true;
							}
						}
					}
					
					//golpear personaje
					if(personaje_golpeado != null)
					{
						// Placed before the frame check, so the character becomes Golpeado on the
						// update after the impact sound plays.
						if(sonido_golpe)
						{
							personaje_golpeado.estado = Personaje.PersonajeEstado.Golpeado;
						}
						
						if(animacion_brgolpe.isAnimationFinished(tiempo_animacion_golpe))
						{
							estado = BREstado.Normal;
							personaje_golpeado = null;
						}
						
						if(animacion_brgolpe.getKeyFrame(tiempo_animacion_golpe) == 
								Assets.getInstance().game.findRegion("Enemigos/Br/brg", 3))
						{
							if(!sonido_golpe)
							{
								sonido_brgolpe.play();
								sonido_golpe = true;
							}
						}
						
						if(animacion_brgolpe.getKeyFrame(tiempo_animacion_golpe) == 
								Assets.getInstance().game.findRegion("Enemigos/Br/brg", 2))
						{
							if(!sonido_grito)
							{
								sonido_gritogolpe.play();
								sonido_grito = true;
							}
						}
					}
					
					
					break;
				case GolpeandoCentro:
					
					break;
				case Devolver:
					
					// Uses the same foot-down pause as enMovimientoWithDelta, but moves along
					// camino_riel instead of straight along x.
					if(region == Assets.getInstance().game.findRegion("Enemigos/Br/br", 2) ||
							region == Assets.getInstance().game.findRegion("Enemigos/Br/br", 5))
					{
						if(!lock_movimiento.revisar())
						{
							lock_movimiento.setLockWithDuracion(0.03f);
						}
					}
					
					if(!lock_movimiento.revisar())
					{
						
						Vector3 aux = riel.moverEnCamino(camino_riel, 1, posicion, 4.0f, 0.15f, _delta);
						// A z of 1 marks the end of the path; the enemy is then removed instead of
						// being moved.
						if(aux.z == 1.0f)
						{
							alive = false;
						}
						else
						{
							posicion.x += aux.x;
							posicion.y += aux.y;
						}
						
						if(region != Assets.getInstance().game.findRegion("Enemigos/Br/br", 5))
						{
							just_pisada = false;
						}
					}
					
					if(region == Assets.getInstance().game.findRegion("Enemigos/Br/br", 5))
					{
						if(!just_pisada)
						{
							sonido_brpisada.play();
							just_pisada = true;
						}
					}
					
					tiempo_animacion_caminata += factor_velocidad * _delta;
					
					break;
				case Lodo:
					
					switch (estado_lodo) 
					{
						case 0:
							
							//hunde
							if(0.4f - cantidad_hundido <= 0.09f * _delta)
							{
								cantidad_hundido = 0.4f;
								estado_lodo = 1;
								
								// A rock power-up is added only if neither power-up slot already
								// holds one tied to this enemy, so re-entering mud does not add
								// duplicates.
								boolean lanzar_power = true;
								if(GamePlay.getInstance().roster.slot_powerup.ocupado)
								{
									PowerUp s = (PowerUp)GamePlay.getInstance().roster.slot_powerup.defensa;
									if(s.objeto == this)
									{
										lanzar_power = false;
									}
								}
								if(GamePlay.getInstance().roster.slot_powerup1.ocupado)
								{
									PowerUp s = (PowerUp)GamePlay.getInstance().roster.slot_powerup1.defensa;
									if(s.objeto == this)
									{
										lanzar_power = false;
									}
								}
								if(lanzar_power)
								{
									PowerUp p = GamePlay.getInstance().nivel.controlador_powerup.addRoca();
									p.objeto = this;
								}
							}
							else
							{
								cantidad_hundido += 0.09f * _delta;
							}
							
							// Keeps creeping at -0.02 while sinking, which also halves the walk
							// animation rate.
							enMovimientoWithDelta(_delta, -0.02f);
							
							break;
						case 1:
							
							// Stays stuck until the mud defense is marked as disappearing.
							if(defensa_golpeada.desapareciendo)
							{
								estado_lodo = 2;
							}
							
							break;
						case 2:
							
							// Rising at 0.8 per second takes 0.5 s from a depth of 0.4, then the
							// enemy returns to Normal.
							if(cantidad_hundido <= 0.8f * _delta)
							{
								cantidad_hundido = 0.0f;
								estado_lodo = 0;
								estado = BREstado.Normal;
							}
							else
							{
								cantidad_hundido -= 0.8f * _delta;
							}
							
							enMovimientoWithDelta(_delta, -0.02f);
							
							break;
							
						default:
							break;
					}
					
					
					break;
				case Golpeado:
					
					// Only enemies killed from Lodo get here, so defensa_golpeada holds the mud
					// defense.
					updateDesapareciendoWithDelta(_delta);
					
					break;
				default:
					
					break;
			}
		}
		
		centro_masa.set(posicion.x, posicion.y + des_y);
		
		area_deteccion.updateWithX(centro_masa.x, centro_masa.y);
	}
	
	public void collisionDelta(float _delta, List<Objeto> _objetos)
	{
		super.collisionDelta(_delta, _objetos);
		
		// Characters are grabbed only while walking in Normal and visible.
		if(estado != BREstado.Normal)
		{
			return;
		}
		
		if(!render)
		{
			return;
		}
		
		int size = GamePlay.getInstance().controlador_personajes.personajes.size();
		for (int i = 0; i < size; i++) 
		{
			Personaje p = GamePlay.getInstance().controlador_personajes.personajes.get(i);
			
			//construyendo : range 
			if(p.defensa != null)
			{
				if(p.defensa.zona.triangulo == triangulo)
				{
					if(p.estado == Personaje.PersonajeEstado.Construyendo)
					{
						if(area_deteccion.collisionEnX(p.posicion.x, p.posicion.y))
						{
							estadoGolpearAPersonaje(p);
							return;
						}
					}
				}
			}
			//esperando : IN
			if(p.estado ==  Personaje.PersonajeEstado.Esperando && contador_jugadores < 2)
			{
				if(area_deteccion.collisionEnX(p.posicion.x, p.posicion.y))
				{
					estadoGolpearAPersonaje(p);
					contador_jugadores += 1;
					return;
				}
			}
		}
	}
	
	/**
	 * Mud takes effect only from Normal, and the mud defense is kept for the checks in Lodo and
	 * Golpeado.
	 */
	public void estadoLodo(Defensa _defensa)
	{
		if(estado == BREstado.Normal)
		{
			estado = BREstado.Lodo;
			defensa_golpeada = _defensa;
		}
	}
	
	/**
	 * Only an enemy stuck in mud can be killed, and the blink sequence starts on the next update.
	 */
	public void estadoMuerte()
	{
		if(estado == BREstado.Lodo)
		{
			
			estado = BREstado.Golpeado;
			desapareciendo = true;
			
			sonido_gritodano.play();
		}
	}
	
	public void estadoGolpearA(Defensa _defensa)
	{
		if(estado == BREstado.Normal)
		{
			estado = BREstado.Golpeando;
			tiempo_animacion_golpe = 0.0f;
			sonido_golpe = false;
			sonido_grito = false;
			defensa_golpeada = _defensa;
		}
	}
	
	/**
	 * Besides Normal, the trap must report that it can be lowered; otherwise the call is ignored.
	 */
	public void estadoGolpearTrampa(DTSub _trampa)
	{
		if(estado == BREstado.Normal && _trampa.poderBajar())
		{
			estado = BREstado.Golpeando;
			tiempo_animacion_golpe = 0.0f;
			sonido_golpe = false;
			sonido_grito = false;
			trampa = _trampa;
		}
	}
	
	/**
	 * The character is held as Atrapado at once; it becomes Golpeado after the impact frame.
	 */
	public void estadoGolpearAPersonaje(Personaje _personaje)
	{
		if(estado == BREstado.Normal)
		{
			estado = BREstado.Golpeando;
			tiempo_animacion_golpe = 0.0f;
			sonido_golpe = false;
			sonido_grito = false;
			personaje_golpeado = _personaje;
			personaje_golpeado.estado = Personaje.PersonajeEstado.Atrapado;
		}
	}
	
	public void estadoGolpearCentro()
	{
	}
	
	/**
	 * Moves only along x: posicion.x += velocity * delta * dir.x. For _3 (dir.x = 1), velocity
	 * -0.03 and delta 0.016, x drops by 0.00048, toward the center.
	 */
	private void enMovimientoWithDelta(float _delta, float _velocidad)
	{
		//pausa breve en los cuadros de pisada
		if(region == Assets.getInstance().game.findRegion("Enemigos/Br/br", 2) ||
				region == Assets.getInstance().game.findRegion("Enemigos/Br/br", 5))
		{
			// Starts a 0.03 pause on each foot-down frame unless one is already running.
			if(!lock_movimiento.revisar())
			{
				lock_movimiento.setLockWithDuracion(0.03f);
			}
		}
		if(!lock_movimiento.revisar())
		{
			posicion.x += _velocidad * _delta * dir.x;
			
			// Clearing the footstep flag only off frame 5 keeps the sound from repeating while
			// that frame lasts.
			if(region != Assets.getInstance().game.findRegion("Enemigos/Br/br", 5))
			{
				just_pisada = false;
			}
		}
		
		if(region == Assets.getInstance().game.findRegion("Enemigos/Br/br", 5))
		{
			if(!just_pisada)
			{
				sonido_brpisada.play();
				just_pisada = true;
			}
		}
		
		
		// Animation speed scales with movement speed: -0.03 gives 0.75 and -0.02 gives 0.5.
		tiempo_animacion_caminata += Math.abs(_velocidad / 0.04f) * _delta;
	}
	
	/**
	 * Alternates phases 1 and 2, one lock period each. The counter rises on each move into phase
	 * 2, except the third expiry in phase 1, which removes the enemy, reports the achievements,
	 * marks the mud defense as disappearing and counts a special kill.
	 */
	private void updateDesapareciendoWithDelta(float _delta)
	{
		
		if(desapareciendo)
		{
			switch (estado_desapareciendo) 
			{
				case 0:
					
					estado_desapareciendo = 1;
					lock_desapareciendo.setLock();
					
					break;
				case 1:
					
					if(!lock_desapareciendo.revisar())
					{
						estado_desapareciendo = 2;
						lock_desapareciendo.setLock();
						
						contador_desapareciendo += 1;
						if(contador_desapareciendo >= 3)
						{
							alive = false;
							
							Achievements.getInstance().reportAchievementIdentifier(R.string.ach22);
							Achievements.getInstance().aumentarPorcentajeAchievement(R.string.ach23);
							
							defensa_golpeada.desapareciendo = true;
							GamePlay.getInstance().score.kill_special += 1;
						}
					}
					
					break;
				case 2:
					
					if(!lock_desapareciendo.revisar())
					{
						estado_desapareciendo = 1;
						lock_desapareciendo.setLock();
					}
					
					break;

				default:
					break;
			}
		}
	}
	
	/**
	 * Sets region and width as side effects, and updateDelta reads region on the next pass.
	 */
	public void draw2D()
	{
		if(render)
		{
			switch (estado) {
			
			case Normal:
				
				int dire = 1;
				
				// Sprites for _3 are mirrored with a negative width so the enemy faces the center.
				switch (triangulo)
				{
					case _3:
						dire = -1;
						break;
					case _6:
						dire = 1;
						break;
					default:
						break;
				}
				
				region = animacion_brcaminata.getKeyFrame(tiempo_animacion_caminata, true);
				
				// Width keeps the frame's aspect ratio at a fixed height; for example, a 60 by 120
				// region at height h gives 0.5h.
				width = (height * region.getRegionWidth()) / region.getRegionHeight();
				Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width * dire, height, region);
				
				break;
			case Golpeando:
				dire = 1;
				
				switch (triangulo)
				{
					case _3:
						dire = -1;
						break;
					case _6:
						dire = 1;
						break;
					default:
						break;
				}
				// The hit frames are drawn 25 % taller, except the standing frames br 0 at the
				// start and end.
				float height_golpe = height * 1.25f;
				region = animacion_brgolpe.getKeyFrame(tiempo_animacion_golpe, false);
				if(region == Assets.getInstance().game.findRegion("Enemigos/Br/br", 0))
				{
					height_golpe = height;
				}
				width = (region.getRegionWidth() * height_golpe) / region.getRegionHeight();
				
				Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width * dire, height_golpe, region);
				
				break;
			case GolpeandoCentro:
				
				break;
			case Devolver:

				dire = 1;
				
				// Facing is reversed from Normal because the enemy walks back out.
				switch (triangulo)
				{
					case _3:
						dire = 1;
						break;
					case _6:
						dire = -1;
						break;
					default:
						break;
				}
				
				region = animacion_brcaminata.getKeyFrame(tiempo_animacion_caminata, true);
				
				width = (height * region.getRegionWidth()) / region.getRegionHeight();
				Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width * dire, height, region);
				
				break;
				
			case Lodo:
				
				switch (estado_lodo) 
				{
					case 0:

						dire = 1;
						
						switch (triangulo)
						{
							case _3:
								dire = -1;
								break;
							case _6:
								dire = 1;
								break;
							default:
								break;
						}

						region = animacion_brcaminata.getKeyFrame(tiempo_animacion_caminata, true);

						width = (height * region.getRegionWidth()) / region.getRegionHeight();
						// Drawn lower by the sink depth times height; 0.1 plus the depth is passed
						// as the extra drawSprite argument.
						Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y 
								- (cantidad_hundido * height), width * dire, height, region, 0.1f + cantidad_hundido);
						
						break;
					case 1:
						
						dire = 1;
						
						switch (triangulo)
						{
							case _3:
								dire = -1;
								break;
							case _6:
								dire = 1;
								break;
							default:
								break;
						}
						
						region = Assets.getInstance().game.findRegion("Enemigos/Br/brl", 1);
						
						width = (height * region.getRegionWidth()) / region.getRegionHeight();
						Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y - (cantidad_hundido * height), width * dire, height, region, 0.1f + cantidad_hundido);
						
						break;
					case 2:
						
						dire = 1;
						
						switch (triangulo)
						{
							case _3:
								dire = -1;
								break;
							case _6:
								dire = 1;
								break;
							default:
								break;
						}
						
						region = animacion_brcaminata.getKeyFrame(tiempo_animacion_caminata, true);

						width = (height * region.getRegionWidth()) / region.getRegionHeight();
						Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y - (cantidad_hundido * height), width * dire, height, region, 0.1f + cantidad_hundido);
						
						break;
					default:
						break;
				}
				
				break;
				
				case Golpeado:

					dire = 1;
					
					switch (triangulo)
					{
						case _3:
							dire = -1;
							break;
						case _6:
							dire = 1;
							break;
						default:
							break;
					}
					
					// In blink phase 2 the batch is ended and the GL color set to half alpha
					// before this sprite, then ended again and set back to full alpha after it.
					if(estado_desapareciendo == 2)
					{
						Motor.getInstance().batch.endBatch();
						Motor.getInstance().gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
					}
					
					region = Assets.getInstance().game.findRegion("Enemigos/Br/brl", 3);
					
					width = (height * region.getRegionWidth()) / region.getRegionHeight();
					Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y - (cantidad_hundido * height), width * dire, height, region, 0.1f + cantidad_hundido);
					
						if(estado_desapareciendo == 2)
						{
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
