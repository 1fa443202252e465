package com.MimeDex.TheGreenInfernoSurvival.hframework.colliderstest;

import com.badlogic.gdx.math.Vector2;

/**
 * A segment from point1 to point2 that keeps its own line and range so that collision checks reuse
 * them.
 */
public class Segment {

	public Vector2 point1;
	public Vector2 point2;
	
	/** Recta reutilizada en las comprobaciones de colision. **/
	Line line;
	Range range;
	
	public Segment(Vector2 _p1, Vector2 _p2)
	{
		set(_p1.x, _p1.y, _p2.x, _p2.y);
	}
	
	public Segment(float _p1x, float _p1y, float _p2x, float _p2y)
	{
		set(_p1x, _p1y, _p2x, _p2y);
	}
	
	private void set(float _point1x, float _point1y, float _point2x, float _point2y)
	{
		point1 = new Vector2(_point1x, _point1y);
		
		point2 = new Vector2(_point2x, _point2y);
		
		/** Globales que reutilizaremos. **/
		range = new Range(0, 0);
		line = new Line(0, 0, 0, 0);
	}
	
	
	/**
	 * n is the axis direction passed through rotateVector90. A point lying on the axis gives a
	 * product of zero, which does not count as one side.
	 */
	public static boolean onOneSide(Line _axis, Segment _s)
	{
		/** Calculamos los diferentes vectores entre la base de axis y los puntos del segmento. **/
		Vector2 d1  = VectorHelper.getInstance().vextern1.set(_s.point1).sub(_axis.base);
		Vector2 d2  = VectorHelper.getInstance().vextern2.set(_s.point2).sub(_axis.base);
		
		Vector2 n  = VectorHelper.getInstance().vextern3.set(_axis.direction);
		
		/** Calculamos la normal de axis. **/
		n.set( VectorHelper.getInstance().rotateVector90(n));
		
		/** Si el producto es positivo los dos puntos estan al mismo lado de la recta del eje. **/
		return (n.dot(d1)*n.dot(d2) > 0);
	}
	
	
	/**
	 * The segments are separated if either one lies wholly on one side of the other's line.
	 * Parallel segments are compared by projecting both onto axisA's direction.
	 */
	public static boolean segmentsCollide(Segment _a, Segment _b)
	{
		boolean resultado = false;
		
		/**
		 * Si los dos puntos de un segmento estan en el mismo lado de la recta que forma el otro
		 * segmento no colisionan.
		 */
		Line axisA = _a.line;
		Line axisB = _b.line;
		
		// This writes into each segment's own line, so those lines hold this check's axes
		// afterwards. direction here holds a vector, not a point.
		axisA.base.set(_a.point1);
		axisA.direction.set(_a.point2).sub(_a.point1);
		
		if( !onOneSide(axisA, _b))
		{
			axisB.base.set(_b.point1);
			axisB.direction.set(_b.point2).sub(_b.point1);
			
			if(!onOneSide(axisB, _a))
			{
				/**
				 * Si los segmentos son paralelos se proyectan sobre el mismo eje para averiguar si se solapan.
				 */
				
				if(VectorHelper.getInstance().parallelVectors(axisA.direction, axisB.direction))
				{
					Range rangeA = VectorHelper.getInstance().projectSegment(_a, axisA.direction);
					Range rangeB = VectorHelper.getInstance().projectSegment(_b, axisA.direction);
					resultado = VectorHelper.getInstance().overlappingRanges(rangeA, rangeB);
				}
				else
				{
					resultado = true;
				}
			}
		}
		
		return resultado;
	}
}
