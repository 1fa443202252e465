package com.MimeDex.TheGreenInfernoSurvival.hframework.colliderstest;

public class Range 
{
	/** Parte mas a la izquierda de la proyeccion. */
	float minimum;
	
	/** Parte mas a la derecha de la proyeccion. */
	float maximum;
	
	public Range(float _min, float _max)
	{
		minimum = _min;
		maximum = _max;
	}
	
	/** Se valida que el valor minimo sea el minimo y el maximo el maximo. **/
	public void sort()
	{
		// The originals are saved before overwriting. For example, (5, 2) becomes (2, 5); an
		// already ordered range is unchanged.
		float min = minimum;
		float max = maximum;
		if(minimum > maximum)
		{
			minimum = max;
			maximum = min;
		}
	}
	
	public void set(float _min, float _max)
	{
		minimum = _min;
		maximum = _max;
	}

}
