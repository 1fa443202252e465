/*
 * Runs the game's frame loop and holds the display list of objects plus two subsets, colliders and
 * check. update feeds delta to Motor, input and audio, then advances a state machine once assets
 * finish loading: Iniciando, then Iniciando2, then Running, with Pausa entered through pause.
 * Running frames update objects, drop dead ones, run collisions and forward to ControladorScreens.
 * draw renders the world and then the UI, and only in Running or Pausa. The constructor records
 * itself as the shared instance.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.motor;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.screens.ControladorScreens;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.Screens.ScreenMainMenu;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;

import java.util.ArrayList;
import java.util.List;

public class HScreen {
	/**
	 * Last constructed screen, returned by getInstance; null before construction.
	 */
	static HScreen shared_instance;

	public enum HSCREEN_ESTADO {
		Iniciando,
		Iniciando2,
		Pausa,
		Running
	}
	boolean loading;		//^ mientras estes cargando permite que actualices assets.
	public HSCREEN_ESTADO estado;

	public List<Objeto> objetos;		//^ Display list. En esta guardamos todos los objetos
	public List<Objeto> colliders;		//^ Aqui se tratan todos los choques. Es una seleccion dentro de OBJETOS no es otra copia
	public List<Objeto> check;		//^ Un listado para que otros puedan buscar sus colliders mediante este arreglo de objetos para choquear.

	public boolean reload_activado;

	public ControladorScreens controlador_screens;

	//	----------------
	//	Funciones Basicas
	//	----------------

	public HScreen()
	{
		// Motor and its pool must exist before any object is created or returned to the pool.
		Motor.getInstance().inicializar();
		Motor.getInstance().inicializarPool();



		estado = HSCREEN_ESTADO.Iniciando;

		objetos = new ArrayList<Objeto>();
		colliders = new ArrayList<Objeto>();
		check = new ArrayList<Objeto>();

		shared_instance = this;

		controlador_screens = new ControladorScreens();
	}


	//	------------------
	//	Funciones del Loop
	//	------------------

	public void update( float _delta ) 
	{
		// Motor receives the raw delta; only the screen logic below gets the delta scaled by
		// factor_delta.
		Motor.getInstance().delta_time = _delta;

		Motor.getInstance().input.update();
		Motor.getInstance().audio.updateWithDelta( _delta );

		// While paused, input and audio still update, but Motor's own update is skipped.
		if ( estado != HSCREEN_ESTADO.Pausa )
			Motor.getInstance().update( _delta );
		controlador_screens.updateDelta(0, null); 

		// The state machine advances only with no screen change pending and when the asset
		// manager's update returns true; otherwise the loading screen is updated.
		if ( !controlador_screens.cambiar_screen && Assets.getInstance().manager.update() ){

			loading = false;

			// Example: factor_delta 0.5 and delta 0.016 give 0.008 for the screens.
			_delta = _delta * Motor.getInstance().factor_delta;

			switch ( estado ) 
			{
			// Each initial step takes one completed loading pass: first the loading assets are
			// requested, then fetched, and then the main menu is opened.
			case Iniciando:
				estado = HSCREEN_ESTADO.Iniciando2;
				Assets.getInstance().loadLoading();
				break;

			case Iniciando2:			
				estado = HSCREEN_ESTADO.Running;
				Assets.getInstance().getLoading();
				controlador_screens.cambiarToScreen(ScreenMainMenu.class);
				break;

			case Running:
				updateRunning( _delta );
				controlador_screens.updateRunningWithDelta(_delta);
				break;

			case Pausa:
				controlador_screens.updatePauseWithDelta(_delta);
				break;

			default:
				break;      
			}
		}else{
			loading = true;
			controlador_screens.updateLoading();
		}

		controlador_screens.revisarCambiarScreen();

		// Input is reset only after all updates, so per-frame flags such as back stay visible for
		// exactly one frame.
		Motor.getInstance().input.reset();

		// Reloading waits until the end of the frame so the lists are not cleared in the middle of
		// iteration.
		if ( reload_activado )
			reload();		
	}


	public void updateRunning(float _delta ) 
	{

		// remover objetos de la lista que estan libres. 
		for (int i = objetos.size() -1; i >=0 ; i--) {
			Objeto objeto = objetos.get(i);
			objeto.updateAllDelta(_delta, check);
			if ( objeto.dispose || !objeto.alive ) 
			{
				objetos.remove(i);

				if (objeto.has_collider)
					colliders.remove( objeto);

				if (objeto.is_check)
					check.remove(objeto);
				controlador_screens.removeObjeto(objeto);
				// The object is detached from every list before it goes back to the pool, so no
				// list keeps a pooled copy.
				Motor.getInstance().pool.returnCopia( objeto );
			}
		}

		//revisar colisiones
		for (int i = colliders.size() -1; i >=0 ; i--) 
		{
			Objeto objeto = colliders.get(i);
			if (objeto.render)
				objeto.collisionAllDelta(_delta, check);

			if (objeto.dispose || !objeto.alive)
				colliders.remove(i);
		}
	}

	public void draw()
	{

		// World drawing sits between begin2D and end2D; then the UI camera is applied for the UI
		// pass. In the Iniciando states these steps run but nothing is drawn.
		Motor.getInstance().beginAllDraw();
		Motor.getInstance().begin2D();
		switch ( estado ) {	
		case Pausa:
		case Running:
			draw2D();
			break;

		default:
			break;
		}
		Motor.getInstance().end2D();

		Motor.getInstance().camara_ui.update();
		switch ( estado ) {
		case Pausa:
		case Running:
			drawUI();
			break;
		default:
			break;
		}

		Motor.getInstance().batch.endBatch();    
	}

	public void draw2D()
	{
		controlador_screens.draw2D();
	}

	public void drawUI()
	{
		controlador_screens.drawUI();
	}

	//Finalizando y Estado del Juego

	public void save()
	{
	}

	public void reload() 
	{
		Motor.getInstance().audio.stop();
		// Every object goes back to the pool; colliders and check hold only subsets of objetos, so
		// clearing them drops the remaining references.
		for ( int i = objetos.size() -1; i >= 0; i-- ) 
		{
			Objeto objeto = objetos.get(i);
			Motor.getInstance().pool.returnCopia( objeto );
			objetos.remove( i );
		}

		check.clear();
		colliders.clear();
		objetos.clear();

		Motor.getInstance().camara_game.reload();
		controlador_screens.reload();


		// Resetting the factor makes the screens' scaled delta equal the raw delta again.
		Motor.getInstance().factor_delta = 1;
		reload_activado = false;
	}

	public void resume() 
	{
		// Resumes only from Pausa and never during loading.
		if ( !loading && estado == HSCREEN_ESTADO.Pausa )
		{
			Motor.getInstance().resume();
			controlador_screens.resume();
		}
	}

	public void pause()
	{
		// Motor is paused whenever not loading, even if already paused; the state changes only
		// from Running.
		if ( !loading)
		{
			if ( estado == HSCREEN_ESTADO.Running ) {
				estado = HSCREEN_ESTADO.Pausa;
				controlador_screens.pause();
			}			
			Motor.getInstance().pause();
		}
	}


	public void dispose() 
	{
		controlador_screens.clear();
	}

	//	------------------

	public void addObjeto( Objeto _objeto )
	{
		// The has_collider and is_check flags decide membership here and again at removal, so
		// changing them while the object is registered leaves the lists out of step.
		objetos.add( _objeto );
		if ( _objeto.has_collider )
			colliders.add(_objeto);

		if (_objeto.is_check)
			check.add(_objeto);
		
		controlador_screens.addObjeto(_objeto);
		
	}
	
	/**
	 * Returns null until an HScreen has been constructed.
	 */
	static public HScreen getInstance() {
		return shared_instance;
	}

}
