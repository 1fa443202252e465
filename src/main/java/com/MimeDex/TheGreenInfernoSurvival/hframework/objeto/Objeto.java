/*
 * Holds the shared state of a pooled game object: position, size, az, scale, render and life
 * flags, a tag, a layer and a list of colliders. save copies the live values into the *_inicial
 * fields, and reload copies them back and reloads each collider, so an object can be restarted in
 * place without being rebuilt. The per-frame entry points updateAllDelta and collisionAllDelta run
 * their overridable hooks only while alive is true. reset sets reiniciando, and
 * inicializarWithObjeto, which copies another object's values in, clears it again.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.objeto;

import com.MimeDex.TheGreenInfernoSurvival.hframework.collider.Collider;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

public class Objeto implements PoolObject {
	
	public enum ObjetoTag{
		Ninguno,
		Personaje,
		Camara,
		Seguir,
		Ladron,
		Controlador,
	}
	public enum ObjetoCapa{
		Suelo,
		SobreSuelo,
		Efectos,
		Cielo,
		Ui,
	}
	
	public Vector3 posicion;

	public float width;
	public float height;
	public float az;
	
	public Vector2 scale;

	public boolean render;
	
	public boolean dispose;
	public boolean alive;
	
	public boolean always_render;
	public float distancia_render;
	
	/**
	 * Snapshot that save writes and reload reads back; set starts it equal to the constructor
	 * position.
	 */
	public Vector3 posicion_inicial;

	public float az_inicial;
	
	public Vector2 scale_inicial;

	public boolean render_inicial;
	public boolean alive_inicial;
	
	public List<Collider> colliders;
	public boolean has_collider;
	
	public ObjetoTag tag;
	public boolean has_ui;
	public boolean is_check;
	
	public ObjetoCapa capa;
	

	

	public boolean reiniciando;
	public boolean no_render;
	public boolean has_body;
	
	public Objeto()
	{
		set(0, 0, 0, 0, 0);
	}
	
	public Objeto(float _x,float _y,float _z, float _width, float _height)
	{
		set(_x, _y, _z, _width, _height);
	}
	
	/**
	 * Shared by both constructors; every vector is a new instance, so no two objects hold the same
	 * one. reiniciando, no_render and has_body are not set here and keep Java's default of false.
	 */
	private void set(float _x,float _y,float _z, float _width, float _height)
	{
		posicion=new Vector3(_x, _y, _z);
	
		width=_width;
		height=_height;
		
		az=0;
		scale=new Vector2(1, 1);
		
		render=false;
		
		dispose=false;
		
		alive=true;
		
		
		always_render = false;
		distancia_render = 13;
	
		posicion_inicial=new Vector3(_x,_y,_z);
		
		az_inicial=0;
		scale_inicial=new Vector2(1, 1);
		
		render_inicial=false;
	
		alive_inicial=true;
		
		

		
		// Starts empty with has_collider false; addCollider is what sets the flag, and reload
		// reloads colliders only while it is true.
		colliders=new ArrayList<Collider>();
		has_collider=false;
		
		tag = ObjetoTag.Ninguno;
		
		has_ui = false;
		
		is_check = false;
		
		capa = ObjetoCapa.Cielo;
		
		
		
	}


	public static void loadAssets()
	{
		//ESTE METODO CARGA TODOS LOS ASSETS
		//se llama cargar para que se actualice el loading screen
		//inicializar otros objetos que necesiten esto pero no esten cargados
	}
	
	public static void disposeAssets()
	{
		//aqui se descargan los assets, no muy util para todos los objetos
	}
	
	/**
	 * Values are copied into this object's own vectors rather than sharing _objeto's, so later
	 * changes to _objeto do not move this one. colliders, is_check, capa, no_render and has_body
	 * are not copied and keep their current values.
	 */
	public void inicializarWithObjeto(Objeto _objeto)
	{
		//esto inicializa un objeto con las variables de _objeto
		posicion.set(_objeto.posicion.x, _objeto.posicion.y, _objeto.posicion.z);

		width = _objeto.width;
		height = _objeto.height;
		az = _objeto.az;
		scale.set(_objeto.scale.x,_objeto.scale.y);
		
		render = _objeto.render;
		
		
		
		dispose = _objeto.dispose;

		alive = _objeto.alive;
		
		always_render = _objeto.always_render;
		distancia_render = _objeto.distancia_render;
		
		posicion_inicial.set(_objeto.posicion_inicial);
		
		az_inicial = _objeto.az_inicial;
		
		scale_inicial.set(_objeto.scale_inicial);
		
		render_inicial = _objeto.render_inicial;
		
		alive_inicial = _objeto.alive_inicial;
		
		has_collider = _objeto.has_collider;
		
		tag = _objeto.tag;
		
		has_ui = _objeto.has_ui;
		

		

		
		// Clears the flag that reset sets.
		reiniciando = false;
	}
	
	/**
	 * Position and the other fields stay as they are; only dispose and reiniciando change.
	 */
	@Override
	public void reset()
	{
		//este metodo se llama cuando se reinicia el objeto
		dispose=false;
		
		reiniciando = true;
		
	}
	
	/**
	 * Runs updateDelta only while alive is true; a dead object is skipped with no other effect.
	 */
	public void updateAllDelta(float _delta,List<Objeto> _objetos)
	{
		if(alive){
			updateDelta(_delta,_objetos);
		}
	}
	
	
	public void collisionAllDelta(float _delta,List<Objeto> _objetos)
	{
		
		if(alive){
			collisionDelta(_delta,_objetos);
		}
	}
	
	
	/**
	 * Updates every collider whatever has_collider says; an empty list does nothing.
	 */
	public void collisionDelta(float _delta,List<Objeto> _objetos)
	{
		
		//todos los colliders del objeto se actualizan
		int size_collider=colliders.size();
		for(int index_collider=0;index_collider<size_collider;index_collider++)
		{
			Collider col=colliders.get(index_collider);
			col.update();	
		}
		
	}
	

	public void updateDelta(float _delta,List<Objeto> _objetos)
	{
		//todos los objetos actualizan
		
	}
	
	public void draw2D()
	{
		//el objeto se dibuja

	}
	
	public void drawUI(){
		
	}
	
	public void draw3D()
	{
	}
	
	
	
	/**
	 * Stores the current position, az, scale, render and alive as the state reload returns to,
	 * copying into the existing vectors.
	 */
	public void save()
	{
		posicion_inicial.set(posicion);
		
		az_inicial = az;
		
		scale_inicial.set(scale);
		
		render_inicial = render;
		
		
		alive_inicial = alive;
		
		
	}
	
	public void reload()
	{
		posicion.set(posicion_inicial);
		
		az=az_inicial;
		
		scale.set(scale_inicial);
		
		render = render_inicial;

		
		alive = alive_inicial;
		
	
		
		//el objeto se cambia por el objeto inicial
		dispose=false;
		// This overrides the value restored just above, so after reload alive is always true, even
		// for an object saved while dead.
		alive = true;
		
		
		if(has_collider)
		{
			int size_collider=colliders.size();
			for(int index_collider=0;index_collider<size_collider;index_collider++)
			{
				Collider col=colliders.get(index_collider);
				col.reload();	
			}
		}
		
	}
	
	/**
	 * Only each collider's activado flag changes; the list and has_collider stay as they are.
	 */
	public void desactivarColliders()
	{
		int size_collider=colliders.size();
		for(int index_collider=0;index_collider<size_collider;index_collider++)
		{
			Collider col=colliders.get(index_collider);
			col.activado = false;	
		}
	}
	
	public void activarColliders()
	{
		int size_collider=colliders.size();
		for(int index_collider=0;index_collider<size_collider;index_collider++)
		{
			Collider col=colliders.get(index_collider);
			col.activado = true;	
		}
	}
	
	
	/**
	 * Returns the argument, so it can be stored in the same expression that adds it.
	 */
	public Collider addCollider(Collider _col)
	{
		has_collider=true;
		colliders.add(_col);
		return _col;
	}
	
	
}
