package com.MimeDex.TheGreenInfernoSurvival.hframework.colliderstest;

import com.badlogic.gdx.math.Vector2;

/**
 * Shared scratch vectors. Any vector these methods hand back is overwritten by the next call.
 */
public class CollisionDetection {
	
	static Vector2 v1 = new Vector2();
	static Vector2 v2 = new Vector2();
	static Vector2 v3 = new Vector2();
	static Vector2 v4 = new Vector2();
	static Vector2 v5 = new Vector2();
	
	/**
	 * The line passes through base and the point direction. The circle centre is projected onto
	 * it, and that nearest point is tested.
	 */
	public static boolean circleLineCollide(Circle _c, Line _l)
	{
		//Obtenemos la proyeccion del vector de direccion de la recta al centro del Circle
		v1.set(_c.center).sub(_l.base);
		
		v3.set(_l.direction).sub(_l.base);
		
		v2.set(VectorHelper.getInstance().projectVector(v1, v3));
		v2.add(_l.base);
		
		System.out.println(v2);
		
		return circlePointCollide(_c, v2.x, v2.y);
	}
	
	/**
	 * Endpoints are tested first. Otherwise the nearest point must be inside the circle, with a
	 * projection that points the segment's way and is no longer than the segment.
	 */
	public static boolean circleSegmentCollide(Circle _c, Segment _s)
	{
		boolean resultado = true;
		
		/**
		 * Si alguno de los extremos del segmento esta dentro del circulo hay colision. **/
		
		if(circlePointCollide(_c, _s.point1.x, _s.point1.y) || circlePointCollide(_c, _s.point2.x, _s.point2.y))
		{
			return resultado;
		}
		Vector2 d = v1.set(_s.point2).sub(_s.point1);
		
		System.out.println(d.len2());
		
		/** Sacamos el vector del inicio del segmento al centro del circulo. */
		Vector2 lc = v2.set(_c.center).sub(_s.point1);
		
		/**Proyectamos el vector equivalente a la distancia del circulo con el segmento. **/
		Vector2 p = v3.set(VectorHelper.getInstance().projectVector(lc, d));
		
		/** Calculamos el punto mas cercano de la recta formada por los segmentos. **/
		Vector2 nearest = v4.set(_s.point1).add(p);
		
		System.out.println(d.len2());
		System.out.println(nearest);
		
		System.out.println(circlePointCollide(_c, nearest.x, nearest.y) + "   " + p.len2() + "   " + d.len2() + " p" + p);
		
		/**
		 * Si el punto mas cercano esta fuera del circulo o su proyeccion queda fuera del segmento no hay colision. **/
		if(!circlePointCollide(_c, nearest.x, nearest.y) || !(p.len2() <= d.len2()) || !(0 <= p.dot(d)))
		{
			resultado = false;
		}
		
		return resultado;
		

	}
	
	public static boolean circlePointCollide(Circle _c, float _x, float _y)
	{
		Vector2 distance = v5.set(_c.center).sub(_x, _y);
		
		// Squared lengths avoid a square root, and the boundary counts as inside. Centre (0,0),
		// radius 5 and point (3,4) give 25 <= 25, which is true.
		return distance.dot(distance) <= _c.radius * _c.radius;
	}

}
