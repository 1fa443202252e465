package com.MimeDex.TheGreenInfernoSurvival.hframework.colliderstest;

import com.badlogic.gdx.math.Vector2;

/**
 * A rectangle given by its centre, half sizes and rotation.
 */
public class OrientedRectangle {

	/** Posicion del centro del rectangulo. **/
	Vector2 center;
	
	/** Tamano del rectangulo. **/
	Vector2 size;
	Vector2 half_extend;
	
	/** Rotacion de la figura. **/
	float rotation;

	/** Segmento reutilizado para las operaciones de colision. **/
	Segment segment;
	
	public OrientedRectangle(Vector2 _center , float _width, float _height, float _rotation)
	{
		set(_center.x, _center.y, _width, _height, _rotation);
	}

	public OrientedRectangle(float _centerx , float _centery, float _width, float _height, float _rotation)
	{
		set(_centerx, _centery, _width, _height, _rotation);
	}
	
	private void set( float _cx , float _cy, float _width, float _height, float _rotation)
	{
		center = new Vector2(_cx, _cy);
		
		size = new Vector2(_width, _height);
		
		// Half sizes; for example, 4 by 2 gives (2, 1).
		half_extend = new Vector2(_width / 2, _height / 2);
		
		rotation = _rotation;
		

		// A scratch segment reused for edge tests so that no allocation happens during collision
		// checks.
		segment = new Segment (0, 0, 0, 0);
		
	}

	
	/**
	 * Separating axis test with two edges from each rectangle, since opposite edges give the same
	 * axis. Any separating edge means no collision. All four edge queries write into _a.segment,
	 * so each one overwrites the previous.
	 */
	public static boolean oriented_rectangles_collide(OrientedRectangle _a, OrientedRectangle _b)
	{
		boolean resultado = false;
	
		/**
		 * En el caso de rectangulos orientados se calcula una recta para cada 
		 * borde del rectangulo; si alguno de esos bordes separa los dos rectangulos
		 * significa que no colisionan.
		 * */
	
		/**Generamos la recta que forma ese borde y vemos si separa el otro rectangulo.**/
		Segment edge = VectorHelper.getInstance().orientedRectangleEdge(_a, 0, _a.segment);
		
		if(!VectorHelper.getInstance().separatingAxisForOrientedRectangle(edge, _b))
		{
			edge = VectorHelper.getInstance().orientedRectangleEdge(_a, 1, _a.segment);
			if(!VectorHelper.getInstance().separatingAxisForOrientedRectangle(edge, _b))
			{
				edge = VectorHelper.getInstance().orientedRectangleEdge(_b, 0, _a.segment);
				if(!VectorHelper.getInstance().separatingAxisForOrientedRectangle(edge, _a))
				{
					edge = VectorHelper.getInstance().orientedRectangleEdge(_b, 1, _a.segment);
					if(!VectorHelper.getInstance().separatingAxisForOrientedRectangle(edge, _a))
					{
						resultado = true;
					}
				}
			}
			
		}
		return resultado;
	}
}
