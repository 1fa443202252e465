package com.MimeDex.TheGreenInfernoSurvival.hframework.collider;

/**
 * An x interval on a Line where collisions are ignored. update() shifts both ends by the line's
 * current start x.
 */
public class Interrupcion 
{
	/**
	 * Valor en el eje x donde se inicia la interrupcion. El punto inicial tiene que ser menor que el punto final.
	 */
	public float inicio;
	
	/**
	 * Valor en el eje x donde se finaliza la interrupcion.El punto inicial tiene que ser menor que el punto final.
	 */
	public float fin;
	
	public float inicio_inicial;
	public float fin_inicial;
	
	public Interrupcion(float _inicio, float _fin)
	{
		inicio = _inicio;
		fin = _fin;
		
		inicio_inicial = _inicio;
		fin_inicial = _fin;
	}
	
	public void update(float _posicion)
	{
		fin = fin_inicial + _posicion;
		inicio = inicio_inicial + _posicion;
	}
}
