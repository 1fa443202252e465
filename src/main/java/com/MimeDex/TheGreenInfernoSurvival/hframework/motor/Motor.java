/*
 * Holds the game's shared engine state as a lazily created singleton: screen size in pixels and
 * world units, a game camera and a UI camera, the sprite batcher, input, audio, save data, object
 * pools and running clocks. The constructor only sets up saving and audio; inicializar must run
 * once the graphics and app backends are available, because it reads the window size, picks the
 * batcher for the platform and registers input. A frame clears with beginAllDraw, then draws
 * between begin2D and end2D, and update advances the clocks. dispose drops the shared reference so
 * a later getInstance builds a fresh Motor.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.motor;

import com.MimeDex.TheGreenInfernoSurvival.GreenInferno;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Audio;
import com.MimeDex.TheGreenInfernoSurvival.hframework.input.Input;
import com.MimeDex.TheGreenInfernoSurvival.hframework.render.AndroidBatcher2D;
import com.MimeDex.TheGreenInfernoSurvival.hframework.render.Batcher2D;
import com.MimeDex.TheGreenInfernoSurvival.hframework.render.DesktopBatcher2D;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.Save;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.ListaObjetosPool;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.MasivePool;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;

import java.util.Random;

public class Motor {

	/**
	 * The canvas sizes are pixels; width and height below are world units, where the view is
	 * always one unit tall.
	 */
	public float canvas_width;
	public float canvas_height;
	public float width;
	public float height;

	public float delta_time;
	public Camera2D camara_game;
	public Camera2D camara_ui;

	public Batcher2D batch;
	public Input input;
	
	public MasivePool pool;
	public ListaObjetosPool objetos;
	
	public Audio audio;
	
	/**
	 * Read once, when the Motor is built, so it holds whatever Gdx.gl10 was at that moment.
	 */
	public GL10 gl = Gdx.gl10;
	
	public Random random = new Random(System.currentTimeMillis());
	public float tiempo; //contador en segundos
	public float tiempo_dependiente; //contador escalado por factor_delta
	public float factor_delta;
	public String assets; //Donde los buscar 
	public Save save = new Save();
	
	/**
	 * Cleared by dispose, after which getInstance builds a new Motor and so runs save init and
	 * audio creation again.
	 */
	static Motor shared_motor=null;
	
	//obtener instancia
    public static Motor getInstance()
    {
    	if (shared_motor == null)
    	{    		
			shared_motor = new Motor();
    	}
    	return shared_motor;
    }
	
	public void inicializar()
	{	
		this.canvas_height = Gdx.graphics.getHeight();
		this.canvas_width = Gdx.graphics.getWidth();
		
		this.height = 1f;
		// Width keeps the screen's aspect ratio: a 1920x1080 window gives 1 * 1920 / 1080 ≈ 1.78
		// units wide.
		this.width = height * Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
		
		//inicializamos camara game
		this.camara_game = new Camera2D(this.width, this.height, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// On tablets the game camera sits at the origin with no zoom; otherwise it is shifted up
		// 0.05 and zoomed to 0.85, and both the start position and the zoom cap take the same
		// values.
		if(GreenInferno.IS_TABLET)
		{
			this.camara_game.posicion.set(0,0);
			this.camara_game.posicion_inicial.set(0,0);
			
			this.camara_game.zoom = 1f;	 	
			this.camara_game.max_zoom = 1f;
		}
		else
		{
			this.camara_game.posicion.set(0,0.05f);
			this.camara_game.posicion_inicial.set(0,0.05f);
			
			this.camara_game.zoom = 0.85f;	 	
			this.camara_game.max_zoom = 0.85f;
		}
		
		//inicializamos la camara ui
		this.camara_ui = new Camera2D(this.width, this.height, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		this.camara_ui.posicion.set(0,0);
		this.camara_ui.zoom = 1;	
		
		//inicializamos el control de assets
		switch(Gdx.app.getType())
		{
		   case Android:
			   {
					this.batch = new AndroidBatcher2D(200);
					if(GreenInferno.IS_TABLET)
					{
						Motor.getInstance().assets = "Ipad";
					}
					else
					{
						Motor.getInstance().assets = "Phone";
					}
					break; 
			   }
		   case Desktop:
		   {
				this.batch = new DesktopBatcher2D(200);
				Motor.getInstance().assets = "Ipad";
				break;
		   }
		}
		// Runs after the switch, so whatever the platform branch chose, assets ends as "Phone".
		Motor.getInstance().assets = "Phone";
		
		//inicializamos el input
		this.input = new Input();
		
		//preparamos el procesador de input
		Gdx.input.setInputProcessor(this.input);

		//Velocidades
		this.factor_delta = 1f; //velocidad basica
	}
	
	public Motor()
	{

		//inicializamos el guardado
		this.save.init();
		
		//inicializamos el audio
		this.audio = new Audio();
	}
	
	public void inicializarPool()
	{	
		this.pool = new MasivePool();
		
	}
	
	public void inicializarObjetos()
	{	
		this.objetos = null;		
		this.objetos = new ListaObjetosPool();
		this.objetos.crearObjetos();
	}
	
	public void beginAllDraw()
	{
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
	}
	
	public void begin2D()
	{
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		//actualizamos la camara
		this.camara_game.update();
	}
	
	/**
	 * Pairs with begin2D: the batch is flushed first so pending sprites draw with the current
	 * matrix, and only then is the matrix reset to identity.
	 */
	public void end2D()
	{
		//cerramos el flush del batch si tiene todavia cosas
		this.batch.endBatch();
		
		//reiniciamos la matriz gl
		gl.glLoadIdentity();
	}
	
	public void resume()
	{
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	/**
	 * Undoes the texture and blend state that begin2D and resume turn on.
	 */
	public void pause()
	{
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_BLEND);
	}
	
	public void dispose()
	{
		
		//limpiamos todo
		Motor.shared_motor = null;
		
    	this.camara_ui = null;
    	this.camara_game = null;
		this.batch = null;
		this.random = null;
		this.pool = null;
		this.objetos = null;
	}

	public void update(float _delta) 
	{
		// tiempo counts real seconds, while tiempo_dependiente is scaled: with factor_delta 0.5
		// and a 0.016 s frame it grows by 0.008.
		this.tiempo += _delta;
		this.tiempo_dependiente +=  this.factor_delta * _delta;
	}
	

}
