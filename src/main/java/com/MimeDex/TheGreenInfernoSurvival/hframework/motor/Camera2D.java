package com.MimeDex.TheGreenInfernoSurvival.hframework.motor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.math.Vector2;

/**
 * Clase te agrega el manejo de una camara y reseteo la camara al iniciar la pantalla.
 */
public class Camera2D 
{
	/**
	 * posicion is the camera center in game units.
	 */
	public Vector2 posicion;
	public Vector2 posicion_inicial;
	public final float frustumWidth, frustumHeight;
	public float canvas_width, canvas_height,rotacion;
	public float zoom, max_zoom;
	
	
	/**
	 * Inicializa la camara segun el diseño del juego y teniendo en cuenta un canvas. Este aspecto puede ser cualquiera
	 * @param _width ancho de juego
	 * @param _height altura de juego
	 * @param _c_width ancho del canvas
	 * @param _c_height altura del canvas
	 */
	public Camera2D( float _width, float _height, float _c_width, float _c_height) 	
	{
		frustumWidth = _width;
		frustumHeight = _height;
		canvas_width = _c_width;
		canvas_height = _c_height;
		
		// Starting centered makes the view cover (0,0) to (_width,_height).
		posicion = new Vector2( _width /2, _height /2);
		posicion_inicial = new Vector2( _width /2, _height /2 );
		
		zoom = max_zoom = 1;
	}
	
	/**
	 * Update de camara Gl
	 */
	public void update()
	{
		// The projection spans frustum times zoom around the origin, so a zoom above 1 shows more
		// of the world. The modelview translates by -posicion, which puts posicion at screen
		// center, and rotates about that center.
		final GLCommon gl = Gdx.graphics.getGLCommon();
		((GL10)gl).glMatrixMode(GL10.GL_PROJECTION);
		((GL10)gl).glLoadIdentity();

		((GL10)gl).glOrthof( -frustumWidth*zoom/2, frustumWidth*zoom/2, -frustumHeight*zoom/2, frustumHeight*zoom/2, 10, -10);

		((GL10)gl).glMatrixMode(GL10.GL_MODELVIEW);

		((GL10)gl).glLoadIdentity();
		((GL10)gl).glRotatef(rotacion,0,0,1);
		((GL10)gl).glTranslatef(-posicion.x, -posicion.y, 0);
	}
	
	
	/**
	 * Transformar una posicion de coordenadas de pantalla a coordenada de juego. Esta se usa para controles, La coordenada de salida
	 * se origina en el centro de la camara. 
	 * @param touchPos
	 */
	public void touchToControlers( Vector2 touchPos ) 
	{			
		// Screen y grows downward, hence the 1 minus. With a 800x480 frustum, zoom 1 and a
		// 1600x960 screen, touch (800,240) maps to (400,360), then to (0,120) after the
		// subtraction.
		touchPos.x = (touchPos.x / Gdx.graphics.getWidth()) * frustumWidth*zoom;
		touchPos.y = (1 - (touchPos.y / Gdx.graphics.getHeight())) * frustumHeight*zoom;
		
		touchPos.sub(frustumWidth*zoom/2,frustumHeight*zoom/2);
		
	}
	
	/**
	 * Sirve para interactuar con la interfaz de usuario. La Coordenada de salida se origina de la posicion de la camara.
	 * @param touchPos
	 */
	public void touchToUi(Vector2 touchPos)
	{
		// rotacion is not applied in this conversion.
		touchPos.x = (touchPos.x / Gdx.graphics.getWidth()) * frustumWidth*zoom;
		touchPos.y = (1 - (touchPos.y / Gdx.graphics.getHeight())) * frustumHeight*zoom;
		
		touchPos.add(posicion);
		touchPos.sub(frustumWidth*zoom/2,frustumHeight*zoom/2);
	}
	/**
	 * Retorna la camara a su posicion inicial. Se usa cuando cambiamos de pantalla.
	 */
	public void reload() 
	{
		// zoom returns to max_zoom, which is not necessarily 1.
		posicion.set(posicion_inicial);
		zoom = max_zoom ;
		
	}
	

}
