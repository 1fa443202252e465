package com.MimeDex.TheGreenInfernoSurvival.hframework.colliderstest;

/**
 * A plain x, y pair held in package-private fields.
 */
public class Point
{
	/**
	 * Asociando valor x y un valor y generamos un punto en el espacio.
	 */
	float x;
	float y;

	public Point(float _x, float _y)
	{
		x = _x;
		y = _y;
	}

}
