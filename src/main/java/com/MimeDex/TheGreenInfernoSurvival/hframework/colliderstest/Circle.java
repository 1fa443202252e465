package com.MimeDex.TheGreenInfernoSurvival.hframework.colliderstest;

import com.badlogic.gdx.math.Vector2;

/**
 * Both constructors copy the coordinates into a new Vector2, so later changes to the argument do
 * not move the circle.
 */
public class Circle {
	
	/** Posicion del circulo. **/
	public Vector2 center;
	
	public float radius ;
	
	
	
	/**
	 * Para crear el circulo se necesita un vector2 con las posiciones respecto del objeto y el radio. 
	 * **/
	public Circle(Vector2 _center, float _radius)
	{
		set(_center.x, _center.y, _radius);
	}
	
	public Circle(float _x, float _y, float _radius)
	{
		set(_x, _y, _radius);
	}
	
	
	private void set(float _x, float _y, float _radius)
	{
		center = new Vector2(_x, _y);
		
		radius = _radius;
	}

}
