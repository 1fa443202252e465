package com.MimeDex.TheGreenInfernoSurvival.hframework.colliderstest;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * An infinite line through base and the point direction.
 */
public class Line {
	
	/** El punto inicial. **/
	public Vector2 base;
	
	/**
	 * Punto que marca la direccion de la recta. **/
	
	public Vector2 direction;
	
	/** Angulo de la recta en azimut. **/
	public float az;
	
	public Line(Vector2 _base, Vector2 _direction)
	{
		set(_base.x, _base.y, _direction.x, _direction.y);
	}
	
	public Line (float _basex, float _basey, float _directionx, float _directiony)
	{
		set(_basex, _basey, _directionx, _directiony);
	}
	
	private void set(float _basex, float _basey, float _directionx, float _directiony)
	{
		// az is only computed here. For base (0,0) and direction (1,1) it is 45, and its range is
		// -180 to 180.
		base = new Vector2(_basex, _basey);
		
		direction = new Vector2(_directionx, _directiony);
		
		/** Sacamos el angulo de la recta en grados. **/
		az = MathUtils.atan2(_directiony - _basey, _directionx - _basex) * MathUtils.radiansToDegrees;
		
		System.out.println(az);
	}
	
	public static boolean equivalentLines(Line _a, Line _b)
	{
		boolean resultado;
		
		// direction is a point of the line, so each line's vector is direction minus base.
		Vector2 da = VectorHelper.getInstance().v2.set(_a.direction).sub(_a.base);
		Vector2 db = VectorHelper.getInstance().v3.set(_b.direction).sub(_b.base);
		/** Si no tienen direccion paralela no son equivalentes. **/
		if(!VectorHelper.getInstance().parallelVectors(da, db))
		{
			resultado = false;
		}
		else
		{
			// vextern1 is shared scratch from VectorHelper and is overwritten by other helpers.
			VectorHelper.getInstance().vextern1.set(_a.base).sub(_b.base);
			
			/** Si ademas de ser paralelas el vector que une las dos bases es paralelo a cualquiera de las dos tambien son equivalentes. **/
			resultado = VectorHelper.getInstance().parallelVectors(VectorHelper.getInstance().vextern1, da);
		}
		
		return resultado;
	}
	
	/**
	 * Non-parallel lines always meet; parallel ones meet only when they are the same line.
	 */
	public static boolean linesCollide(Line _a, Line _b)
	{
		if (VectorHelper.getInstance().parallelVectors(VectorHelper.getInstance().v2.set(_a.direction).sub(_a.base),
				VectorHelper.getInstance().v3.set(_b.direction).sub(_b.base)))
		{
			return equivalentLines(_a, _b);
		}
		return true;
	}

}
