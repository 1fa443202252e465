/*
 * A pooled builder character whose behaviour is a state machine over PersonajeEstado:
 * construirWithDefensa picks the state from a Defensa, updateDelta advances it, and draw2D picks
 * the sprite for the same state. For a build, the character walks a grid rail path forward,
 * hammers until the Defensa reports Lista, then walks the same path backward to Esperando. Other
 * branches play a throw, a timed firing loop, a one-step capture leading to Muriendo, or a blink
 * that ends with alive set to false. While Esperando, movimientoPasivoWithDelta makes it wander
 * around posicion_central at random intervals. inicializarWithObjeto resets state on reuse and
 * attaches a fresh pooled Sombra.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.debug.Debug;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Sombra;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DB;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DP;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridCamino;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridRiel;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.List;

public class Personaje  extends Objeto implements PoolObject 
{
	
	/**
	 * Rail path walked forward while building and backward when returning; it is chosen by
	 * setCaminoWithDefensa, which construirWithDefensa does not call.
	 */
	public GridCamino camino_riel;
	/**
	 * Defensa being built; it is set to null once it reports Lista, so later steps use the cached
	 * triangulo and subtriangulo instead.
	 */
	public Defensa defensa;
	public PersonajeEstado estado;
	/**
	 * Set when the path end is reached and cleared only in Esperando; while true, draw2D shows the
	 * hammer animation and updateDelta advances tiempo_anim_construccion.
	 */
	public boolean martillando;
	/**
	 * Centre of idle wandering; each wander targets a point 0.015 units from it.
	 */
	public Vector2 posicion_central;
	/**
	 * Counts lock_disparo expiries while firing; see the Disparar case in updateDelta.
	 */
	public int contador_disparos;
	/**
	 * Zero draws the still texture and freezes the shot animation; otherwise the value multiplies
	 * the sprite width, so its sign sets the facing.
	 */
	public int direccion_disparo;
	protected TextureRegion textura_quieta;
	protected TextureRegion textura_rapto;
	protected TextureRegion textura_contruccion3;
	protected Animation anim_disparo;
	protected Animation anim_construccion;
	protected Animation anim_caminata1;
	protected Animation anim_caminata5;
	protected Animation anim_caminata6;
	protected Animation anim_lanzar;

	/**
	 * Vertical draw offset added to posicion.y for every sprite.
	 */
	protected float des_y;
	/**
	 * Both constructors allocate every owned Lock and Vector2 once, so pooled reuse through
	 * inicializarWithObjeto only resets them instead of allocating new ones.
	 */
	public Personaje()
	{
		super(0, 0, 0, 0, 0.175f);
		capa=ObjetoCapa.SobreSuelo;
		estado=PersonajeEstado.Esperando;
		lock= new Lock(2f);
		riel= new GridRiel();
		lock_construccion=new Lock();
		lock_disparo=new Lock();
		posicion_central= new Vector2();
		posicion_objetivo= new Vector2();
		dir_objetivo= new Vector2();
		lock_movimiento_pasivo= new Lock();
		dir_lanzamiento= new Vector2();
		lock_desapareciendo= new Lock();
		triangulo = GridZona.GridZonaTriangulo.Ninguno;
	}
	public Personaje(float _x, float _y, float _z)
	{
		super(_x, _y, _z, 0, 0.175f);
		capa=ObjetoCapa.SobreSuelo;
		estado=PersonajeEstado.Esperando;
		lock= new Lock(2f);
		riel= new GridRiel();
		lock_construccion=new Lock();
		lock_disparo=new Lock();
		posicion_central= new Vector2();
		posicion_objetivo= new Vector2();
		dir_objetivo= new Vector2();
		lock_movimiento_pasivo= new Lock();
		dir_lanzamiento= new Vector2();
		lock_desapareciendo= new Lock();
		triangulo = GridZona.GridZonaTriangulo.Ninguno;
	}
	
	private Lock lock;
	private GridRiel riel;
	
	@Override
	public void inicializarWithObjeto(Objeto _objeto)
	{
		super.inicializarWithObjeto(_objeto);
		defensa=null;
		estado=PersonajeEstado.Esperando;
		lock.reload();
		capa=_objeto.capa;
		martillando=false;
		riel.reload();
		tiempo_anim_construccion=0;
		lock_construccion.reload();
		// Computed after super.inicializarWithObjeto so it uses the height that call leaves; the
		// offset is 40% of it.
		des_y=height*0.4f;
		// A new shadow is taken from the pool on each initialization and registered with the
		// screen before it is bound to this character.
		sombra=(Sombra)Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.sombra);
		HScreen.getInstance().addObjeto(sombra);
		sombra.inicializarX(0, 0, 0.025f, this);
		render=true;
		tiempo_anim_disparo=0;
		lock_disparo.reload();
		contador_disparos=0;
		direccion_disparo=0;
		posicion_central.set(0,0);
		posicion_objetivo.set(0,0);
		lock_movimiento_pasivo.reload();
		// Pause before the first wander: nextInt(50) gives 0 to 49, times 0.1 plus 5, so 5.0 to
		// 9.9 seconds; for example, a roll of 23 waits 7.3 seconds.
		lock_movimiento_pasivo.setLockWithDuracion(Motor.getInstance().random.nextInt(50)*0.1f+5); 
		estado_movimiento_pasivo=0;
		tiempo_anim_movimiento_pasivo=0;
		tiempo_golpeado=0;
		lock_desapareciendo.reload();
		estado_desapareciendo=0;
		contador_desapareciendo=0;
	}
	
	private float tiempo_anim_construccion;
	private Lock lock_construccion;
	private GridZona.GridZonaTriangulo triangulo;
	private GridZona.GridZonaSubTriangulo subtriangulo;
	private float tiempo_anim_caminata;
	private Sombra sombra;
	private Vector3 movimiento;
	private float tiempo_golpeado;
	private Lock lock_desapareciendo;
	private int estado_desapareciendo;
	private int contador_desapareciendo;
	private float tiempo_anim_lanzar;
	protected Sonido sonido_atrapado;
	private Lock lock_disparo;
	/**
	 * Runs the parent update, then the current state's step, then two cross-state checks and the
	 * idle wander; later steps see any state change made earlier in the same call.
	 */
	@Override
	public void updateDelta(float _delta,List<Objeto> _objetos)
	{
		super.updateDelta(_delta, _objetos);
		switch (estado)
		{
		case Esperando:
			tiempo_anim_caminata=0;
			tiempo_anim_construccion=0;
			tiempo_anim_lanzar=0;
			martillando=false;
			movimiento=null;
			break;
		case Construyendo:
			// Reads defensa.zona because defensa is still set while building; the fourth argument
			// is 2, 1.5 or 1 by sub-triangle, and direction 1 walks the path forward.
			switch (defensa.zona.sub_triangulo) 
			{
			case _1:
				movimiento=riel.moverEnCamino(camino_riel, 1, posicion, 2, 0, _delta);
				break;
			case _2:
				movimiento=riel.moverEnCamino(camino_riel, 1, posicion, 1.5f, 0, _delta);
				break;
			case _3:
				movimiento=riel.moverEnCamino(camino_riel, 1, posicion, 1, 0, _delta);
				break;
			}
			if (movimiento!=null)
			{
				// A zero z means movimiento holds an offset to add; a non-zero z means it holds
				// the final position, so the character snaps there and starts hammering.
				if (movimiento.z==0)
				{
					posicion.x+=movimiento.x;
					posicion.y+=movimiento.y;	
				}
				else
				{
					posicion.x=movimiento.x;
					posicion.y=movimiento.y;
					martillando=true;
					// Hammering continues on every update until the Defensa reports Lista; then
					// defensa is dropped and a 0.3 second lock delays the return.
					if (defensa.estado_construccion==Defensa.DefensaEstadoConstruccion.Lista)
					{
						estado=PersonajeEstado.TerminarConstruir;
						defensa=null;
						lock_construccion.setLockWithDuracion(0.3f);
					}
				}
				tiempo_anim_caminata+=_delta;
			}
			break;
		case Lanzar:
			// Checked before the time advance, so the state leaves Lanzar only once the time is
			// 0.02 past the animation's end; time grows at 1.4 times delta, so the throw plays 40%
			// faster than its frame timing.
			if (anim_lanzar.isAnimationFinished((tiempo_anim_lanzar-0.02f)))
			{
				estado=PersonajeEstado.Esperando;
			}
			tiempo_anim_lanzar+=1.4f*_delta;
			break;
		case Disparar:
		case Disparando:
			// Each expiry of the 0.7 second lock restarts the shot animation. Trace: the counter
			// starts at 0 from construirWithDefensa and rises to 1, 2 and 3 on successive
			// expiries; the next expiry sees 3, switches to Esperando and leaves the counter at 4.
			if (!lock_disparo.revisar())
			{
				tiempo_anim_disparo=0;
				lock_disparo.setLockWithDuracion(0.7f);
				if (contador_disparos>=3)
				{
					estado =PersonajeEstado.Esperando;
				}
				contador_disparos++;
			}
			if (direccion_disparo!=0)
			{
				tiempo_anim_disparo+=_delta;
			}
			break;
		case Devolviendose:
			// Uses the cached subtriangulo, since defensa was set to null when construction
			// finished; -1 walks the same rail backward with the same per-sub-triangle argument
			// used on the way out.
			switch (subtriangulo) 
			{
			case _1:
				movimiento=riel.moverEnCamino(camino_riel, -1, posicion, 2, 0, _delta);
				break;
			case _2:
				movimiento=riel.moverEnCamino(camino_riel, -1, posicion, 1.5f, 0, _delta);
				break;
			case _3:
				movimiento=riel.moverEnCamino(camino_riel, -1, posicion, 1, 0, _delta);
				break;
			}
			if (movimiento!=null)
			{
				if (movimiento.z==0)
				{
					posicion.x+=movimiento.x;
					posicion.y+=movimiento.y;	
				}
				else
				{
					// Reaching the path start ends the trip: the character snaps there, returns to
					// Esperando, and the rail follower is reset for the next build.
					posicion.x=movimiento.x;
					posicion.y=movimiento.y;
					estado=PersonajeEstado.Esperando;
					riel.reload();
					Debug.log("reload");
				}
				tiempo_anim_caminata+=_delta;
			}
			break;
		case Atrapado:
			// A capture during a build cancels that Defensa. The state leaves Atrapado in the same
			// call, so the cancel, the list removal and the sound each happen once.
			if (defensa!=null)
			{
				defensa.estado_construccion=Defensa.DefensaEstadoConstruccion.Cancelada;
			}
			estado=PersonajeEstado.Muriendo;
			GamePlay.getInstance().controlador_personajes.removerPersonajeFromList(this);
			if (sonido_atrapado!=null)
			{
				sonido_atrapado.play();
			}
			break;
		case Golpeado:
			updateDesapareciendoWithDelta(_delta);
			break;
		case TerminarConstruir:
			break;
		default:
			break;
		}
		// After the 0.3 second lock, the return waits until the looping hammer animation shows
		// textura_contruccion3, so the walk back starts on that frame.
		if (estado==PersonajeEstado.TerminarConstruir && !lock_construccion.revisar())
		{
			if (anim_construccion.getKeyFrame(tiempo_anim_construccion,true)==textura_contruccion3)
			{
				estado=PersonajeEstado.Devolviendose;
			}
		}
		// martillando stays true through TerminarConstruir, so the hammer animation keeps
		// advancing while the frame check above waits.
		if (martillando)
		{
			tiempo_anim_construccion+=_delta;
		}
		
		
		// Runs in every state; it only starts a wander while Esperando, but it finishes one
		// already in progress whatever the state.
		movimientoPasivoWithDelta(_delta);
	}
	
	/**
	 * Maps the defense zone's triangle (_1 to _6) and sub-triangle (_1 to _3) to one of eighteen
	 * named grid paths; an unmatched value keeps the previous camino_riel. The rail follower is
	 * reset afterwards so travel begins fresh on the chosen path.
	 */
	public void setCaminoWithDefensa(Defensa _defensa)
	{
		switch (_defensa.zona.triangulo) 
		{
		case _1:
			switch (_defensa.zona.sub_triangulo) 
			{
			case _1:
				camino_riel=GamePlay.getInstance().grid.caminos.camino11;
				break;
			case _2:
				camino_riel=GamePlay.getInstance().grid.caminos.camino12;
				break;
			case _3:
				camino_riel=GamePlay.getInstance().grid.caminos.camino13;
				break;
			default:
				break;
			}
			break;
		case _2:
			switch (_defensa.zona.sub_triangulo) 
			{
			case _1:
				camino_riel=GamePlay.getInstance().grid.caminos.camino21;
				break;
			case _2:
				camino_riel=GamePlay.getInstance().grid.caminos.camino22;
				break;
			case _3:
				camino_riel=GamePlay.getInstance().grid.caminos.camino23;
				break;
			default:
				break;
			}
			break;
		case _3:
			switch (_defensa.zona.sub_triangulo) 
			{
			case _1:
				camino_riel=GamePlay.getInstance().grid.caminos.camino31;
				break;
			case _2:
				camino_riel=GamePlay.getInstance().grid.caminos.camino32;
				break;
			case _3:
				camino_riel=GamePlay.getInstance().grid.caminos.camino33;
				break;
			default:
				break;
			}
			break;
		case _4:
			switch (_defensa.zona.sub_triangulo) 
			{
			case _1:
				camino_riel=GamePlay.getInstance().grid.caminos.camino41;
				break;
			case _2:
				camino_riel=GamePlay.getInstance().grid.caminos.camino42;
				break;
			case _3:
				camino_riel=GamePlay.getInstance().grid.caminos.camino43;
				break;
			default:
				break;
			}
			break;
		case _5:
			switch (_defensa.zona.sub_triangulo) 
			{
			case _1:
				camino_riel=GamePlay.getInstance().grid.caminos.camino51;
				break;
			case _2:
				camino_riel=GamePlay.getInstance().grid.caminos.camino52;
				break;
			case _3:
				camino_riel=GamePlay.getInstance().grid.caminos.camino53;
				break;
			default:
				break;
			}
			break;
		case _6:
			switch (_defensa.zona.sub_triangulo) 
			{
			case _1:
				camino_riel=GamePlay.getInstance().grid.caminos.camino61;
				break;
			case _2:
				camino_riel=GamePlay.getInstance().grid.caminos.camino62;
				break;
			case _3:
				camino_riel=GamePlay.getInstance().grid.caminos.camino63;
				break;
			default:
				break;
			}
			break;
		}
		riel.reload();
	}
	
	/**
	 * Blink timer for Golpeado: step 0 sets a 0.2 second solid phase; each expiry in step 1 enters
	 * the half-transparent step 2 for 0.2 seconds and counts it; step 2 returns to step 1 for 0.3
	 * seconds. The fourth entry into step 2 sets alive to false, roughly 0.2 + 3 × 0.5 = 1.7
	 * seconds after the blink starts.
	 */
	private void updateDesapareciendoWithDelta(float _delta) 
	{
		switch (estado_desapareciendo) 
		{
		case 0:
			estado_desapareciendo=1;
			lock_desapareciendo.setLockWithDuracion(0.2f);
			break;
		case 1:
			if (!lock_desapareciendo.revisar())
			{
				estado_desapareciendo=2;
				lock_desapareciendo.setLockWithDuracion(0.2f);
				contador_desapareciendo++;
				if (contador_desapareciendo>=4)
				{
					alive=false;
				}
			}
			break;
		case 2:
			if (!lock_desapareciendo.revisar())
			{
				estado_desapareciendo=1;
				lock_desapareciendo.setLockWithDuracion(0.3f);
			}
			break;
			
		default:
			break;
		}
	}
	
	public enum PersonajeEstado
	{
		Esperando,
		Construyendo,
		Lanzar,
		Disparar,
		Disparando,
		TerminarConstruir,
		Devolviendose,
		Atrapado,
		Muriendo,
		Raptado,
		Golpeado;
	}
	
	/**
	 * With ir_a_construir set, the character goes to build and caches the zone's triangle and
	 * sub-triangle for drawing and for the return walk. Otherwise the exact class decides: DB
	 * starts a throw toward the defense's x and DP starts firing; subclasses and other types leave
	 * the state unchanged.
	 */
	public void construirWithDefensa(Defensa _defensa)
	{
		if (_defensa.ir_a_construir)
		{
			estado=PersonajeEstado.Construyendo;
			defensa=_defensa;
			triangulo=_defensa.zona.triangulo;
			subtriangulo=_defensa.zona.sub_triangulo;
		}
		else
		{
			if (_defensa.getClass().equals(DB.class))
			{
				estado=PersonajeEstado.Lanzar;
				// Only the x matters: draw2D mirrors the throw when it is positive.
				dir_lanzamiento.set(_defensa.posicion.x,0);
				tiempo_anim_lanzar=0;
			}
			if (_defensa.getClass().equals(DP.class))
			{
				estado=PersonajeEstado.Disparar;
				contador_disparos=0;
				direccion_disparo=0;
			}
		}
	}
	
	/**
	 * Resets a subset of what inicializarWithObjeto does; the shadow, idle-wander and blink fields
	 * are left as they are.
	 */
	@Override
	public void reload()
	{
		super.reload();
		riel.reload();
		defensa=null;
		estado=PersonajeEstado.Esperando;
		lock.reload();
		lock_disparo.reload();
		tiempo_anim_disparo=0;
		tiempo_golpeado=0;
	}
	
	private float tiempo_anim_disparo;
	/**
	 * Every branch draws the width as height times the region's width-to-height ratio, which keeps
	 * the aspect; for example, a 64×128 region at height 0.2 gives width 0.1. A negative width,
	 * from dir or a sign check, gives the opposite facing.
	 */
	@Override
	public void draw2D() 
	{
		TextureRegion t_region=null;
		int dir=1;
		switch (estado) 
		{
		case Esperando:
			// Idle drawing follows the wander: step 0 shows the still texture and step 1 the walk
			// loop, each facing by the sign of dir_objetivo.x.
			switch (estado_movimiento_pasivo) 
			{
			case 0:
				if (dir_objetivo.x>0)
				{
					t_region=textura_quieta;
					Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+des_y, -height*t_region.getRegionWidth()/t_region.getRegionHeight(), height, t_region);
				}
				else
				{
					t_region=textura_quieta;
					Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+des_y, height*t_region.getRegionWidth()/t_region.getRegionHeight(), height, t_region);
				}
				break;

			case 1:
				t_region=anim_caminata6.getKeyFrame(tiempo_anim_movimiento_pasivo,true);
				if (dir_objetivo.x>0)
				{
					Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+des_y, -height*t_region.getRegionWidth()/t_region.getRegionHeight(), height, t_region);
				}
				else
				{
					Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+des_y, height*t_region.getRegionWidth()/t_region.getRegionHeight(), height, t_region);
				}
				break;
			default:
				break;
			}
			break;
		case TerminarConstruir:
		case Construyendo:
			if (!martillando)
			{
				// Walking to the site picks one of three walk animations and a facing per
				// triangle; hammering uses one facing per triangle and draws the sprite 5% larger.
				switch (triangulo) 
				{
				case _1:
					t_region=anim_caminata5.getKeyFrame(tiempo_anim_caminata,true);
					dir=1;
					break;
				case _2:
					t_region=anim_caminata5.getKeyFrame(tiempo_anim_caminata,true);
					dir=-1;
					break;
				case _3:
					t_region=anim_caminata6.getKeyFrame(tiempo_anim_caminata,true);
					dir=-1;
					break;
				case _4:
					dir=-1;
					t_region=anim_caminata1.getKeyFrame(tiempo_anim_caminata,true);
					break;
				case _5:
					t_region=anim_caminata1.getKeyFrame(tiempo_anim_caminata,true);
					dir=1;
					break;
				case _6:
					t_region=anim_caminata6.getKeyFrame(tiempo_anim_caminata,true);
					dir=1;
					break;
				default:
					break;
				}
				if (t_region!=null)
				{
					Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+des_y, dir*height*t_region.getRegionWidth()/t_region.getRegionHeight(), height, t_region);
				}
			}
			else
			{
				switch (triangulo) 
				{
				case _1:
					dir=-1;
					break;
				case _2:
					dir=1;
					break;
				case _3:
					dir=-1;
					break;
				case _4:
					dir=1;
					break;
				case _5:
					dir=-1;
					break;
				case _6:
					dir=1;
					break;
				default:
					break;
				}
				t_region=anim_construccion.getKeyFrame(tiempo_anim_construccion,true);
				Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+des_y, dir*height*t_region.getRegionWidth()/t_region.getRegionHeight()*1.05f, height*1.05f, t_region);
			}
			break;
		case Lanzar:
			if (anim_lanzar!=null)
			{
				if (dir_lanzamiento.x>0)
				{
					t_region=anim_lanzar.getKeyFrame(tiempo_anim_lanzar);
					Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+des_y, -height*t_region.getRegionWidth()/t_region.getRegionHeight(), height, t_region);
				} else
				{
					t_region=anim_lanzar.getKeyFrame(tiempo_anim_lanzar);
					Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+des_y, height*t_region.getRegionWidth()/t_region.getRegionHeight(), height, t_region);
				}
			}
			break;
		case Disparar:
		case Disparando:
			if (anim_disparo!=null)
			{
				if (direccion_disparo==0)
				{
					t_region=textura_quieta;
					Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+des_y, height*t_region.getRegionWidth()/t_region.getRegionHeight(), height, t_region);
				}
				else
				{
					t_region=anim_disparo.getKeyFrame(tiempo_anim_disparo,false);
					Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+des_y, height*t_region.getRegionWidth()/t_region.getRegionHeight()*direccion_disparo, height, t_region);
				}
			}
			break;
		case Devolviendose:
			// For every triangle, the return walk faces the opposite way from the outbound walk.
			switch (triangulo) 
			{
			case _1:
				t_region=anim_caminata6.getKeyFrame(tiempo_anim_caminata,true);
				dir=-1;
				break;
			case _2:
				t_region=anim_caminata6.getKeyFrame(tiempo_anim_caminata,true);
				dir=1;
				break;
			case _3:
				t_region=anim_caminata6.getKeyFrame(tiempo_anim_caminata,true);
				dir=1;
				break;
			case _4:
				t_region=anim_caminata5.getKeyFrame(tiempo_anim_caminata,true);
				dir=1;
				break;
			case _5:
				t_region=anim_caminata5.getKeyFrame(tiempo_anim_caminata,true);
				dir=-1;
				break;
			case _6:
				t_region=anim_caminata6.getKeyFrame(tiempo_anim_caminata,true);
				dir=-1;
				break;
			default:
				break;
			}
			if (t_region!=null)
			{
				Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+des_y, dir*height*t_region.getRegionWidth()/t_region.getRegionHeight(), height, t_region);
			}
			break;
		case Atrapado:
			t_region=textura_quieta;
			Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+des_y, height*t_region.getRegionWidth()/t_region.getRegionHeight(), height, t_region);
			break;
		case Muriendo:
			switch (triangulo) 
			{
			case _1:
				dir=-1;
				break;
			case _2:
				dir=1;
				break;
			case _3:
				dir=-1;
				break;
			case _4:
				dir=1;
				break;
			case _5:
				dir=-1;
				break;
			case _6:
				dir=1;
				break;
			default:
				break;
			}
			t_region=textura_rapto;
			if (t_region!=null)
			{
				Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+des_y, dir*height*t_region.getRegionWidth()/t_region.getRegionHeight(), height, t_region);
				
			}
			break;
		case Golpeado:
			switch (triangulo) 
			{
			case _1:
				dir=-1;
				break;
			case _2:
				dir=1;
				break;
			case _3:
				dir=-1;
				break;
			case _4:
				dir=1;
				break;
			case _5:
				dir=-1;
				break;
			case _6:
				dir=1;
				break;
			default:
				break;
			}
			// In blink step 2 the sprite is drawn at half opacity between the begin and end calls,
			// which produces the flicker.
			if (estado_desapareciendo==2)
			{
				Motor.getInstance().batch.beginTransparenciaWithAlpha(0.5f);
			}
			t_region=textura_rapto;
			Motor.getInstance().batch.drawSprite(posicion.x, posicion.y+des_y, dir*height*t_region.getRegionWidth()/t_region.getRegionHeight(), height, t_region);
			if (estado_desapareciendo==2)
			{
				Motor.getInstance().batch.endTransparencia();
			}
			break;
		default:
			break;
		}
	
	}
	
	private Vector2 posicion_objetivo,dir_objetivo;
	private Vector2 dir_lanzamiento;
	private float tiempo_anim_movimiento_pasivo;
	private int estado_movimiento_pasivo;
	private Lock lock_movimiento_pasivo;
	private int index_aux;
	/**
	 * Idle wander: step 0 waits out the lock, then, while Esperando, aims at a random point on a
	 * circle of radius 0.015 around posicion_central. Step 1 walks there at 0.05 units per second,
	 * clamping each axis to the target when it is within one step.
	 */
	public void movimientoPasivoWithDelta(float _delta) 
	{
		float vel=_delta*0.05f;
		switch (estado_movimiento_pasivo) 
		{
		case 0:
			if (!lock_movimiento_pasivo.revisar())
			{
				if (estado==PersonajeEstado.Esperando)
				{
					index_aux=-1;
					// degreesToRadians is pi/180, so a whole-degree roll becomes radians. Example: 90
					// degrees gives about 1.5708, a target 0.015 straight above posicion_central.
					float radio=0.015f,angulo=MathUtils.degreesToRadians;
					angulo*=Motor.getInstance().random.nextInt(360);
					float x=radio*MathUtils.cos(angulo);
					float y=radio*MathUtils.sin(angulo);
					x+=posicion_central.x;
					y+=posicion_central.y;
					posicion_objetivo.set(x,y);
					dir_objetivo.set(posicion_objetivo.x-posicion.x, posicion_objetivo.y-posicion.y).nor();
					tiempo_anim_movimiento_pasivo=0;
					// Walking starts only when both direction components are at least 0.001 in
					// size; otherwise step 0 tries again on a later update.
					if (!compararFloatCero(dir_objetivo.x)&& !compararFloatCero(dir_objetivo.y) )
					{
						estado_movimiento_pasivo=1;
					}
					// Looping lets getKeyFrameIndex wrap as tiempo_anim_movimiento_pasivo grows,
					// which the frame-boundary stop below relies on.
					anim_caminata6.setPlayMode(Animation.LOOP);
				}
			}
			break;
		case 1:
			if (Math.abs(posicion.x-posicion_objetivo.x)<=Math.abs(dir_objetivo.x*vel))
			{
				posicion.x=posicion_objetivo.x;
			} else
			{
				posicion.x+=dir_objetivo.x*vel;
			}
			if (Math.abs(posicion.y-posicion_objetivo.y)<=Math.abs(dir_objetivo.y*vel))
			{
				posicion.y=posicion_objetivo.y;
			} else
			{
				posicion.y+=dir_objetivo.y*vel;
			}
			tiempo_anim_movimiento_pasivo+=_delta;
			// Once at the target, or as soon as the state leaves Esperando, the current frame
			// index is recorded; an index_aux of -1 means nothing is recorded yet.
			if ( (posicion.x==posicion_objetivo.x  || dir_objetivo.x==0 ) && (posicion_objetivo.y==posicion.y || dir_objetivo.y==0 )  && index_aux==-1)
			{
				index_aux=anim_caminata6.getKeyFrameIndex(tiempo_anim_movimiento_pasivo);
			}
			if (estado !=PersonajeEstado.Esperando && index_aux==-1)
			{
				index_aux=anim_caminata6.getKeyFrameIndex(tiempo_anim_movimiento_pasivo);
			}
			anim_caminata6.getKeyFrame(tiempo_anim_movimiento_pasivo,true);
			if (index_aux!=-1)
			{
				// The walk stops when the animation moves on to the next frame, so it never halts
				// mid-frame. The frame count is round(animationDuration / frameDuration): with 6
				// frames, a recorded index of 2 waits for 3, and a recorded 5 waits for the wrap
				// to 0. Stopping sets a new pause of 5.0 to 9.9 seconds.
				if (index_aux<Math.round(anim_caminata6.animationDuration / anim_caminata6.frameDuration)-1)
				{
					if (anim_caminata6.getKeyFrameIndex(tiempo_anim_movimiento_pasivo)==index_aux+1)
					{
						estado_movimiento_pasivo=0;
						tiempo_anim_movimiento_pasivo=0;
						lock_movimiento_pasivo.setLockWithDuracion(Motor.getInstance().random.nextInt(50)*0.1f+5);
					}
				} else
				{
					if (anim_caminata6.getKeyFrameIndex(tiempo_anim_movimiento_pasivo)==0 && index_aux==Math.round(anim_caminata6.animationDuration / anim_caminata6.frameDuration)-1)
					{
						estado_movimiento_pasivo=0;
						tiempo_anim_movimiento_pasivo=0;
						lock_movimiento_pasivo.setLockWithDuracion(Motor.getInstance().random.nextInt(50)*0.1f+5);
					}
				}
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Treats magnitudes under 0.001 as zero.
	 */
	private boolean compararFloatCero(float _float)
	{
		return Math.abs(_float)<0.001f;
	}
	
	
}
