/*
 * Stores a rectangle as an origin vertex plus a size vector holding width in x and height in y.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.colliderstest;

import com.badlogic.gdx.math.Vector2;

public class Rectangle 
{
	/** Vertice de origen del rectangulo. **/
	Vector2 origin;
	
	/** Tamano del rectangulo. **/
	Vector2 size;
	
	
	public Rectangle(Vector2 _origin, float _width, float _height)
	{
		set(_origin.x, _origin.y, _width, _height);
	}
	
	public Rectangle(float _originx, float _originy, float _width, float _height)
	{
		set(_originx, _originy, _width, _height);
	}
	
	/**
	 * Both constructors end here, so each Rectangle gets its own new vectors; the Vector2 overload
	 * copies the coordinates and keeps no reference to the caller's vector.
	 */
	private void set (float _ox, float _oy, float _width, float _height)
	{
		origin = new Vector2(_ox, _oy);
		
		size = new Vector2(_width, _height);
	}
	

}
