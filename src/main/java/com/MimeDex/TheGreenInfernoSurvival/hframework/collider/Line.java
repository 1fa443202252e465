package com.MimeDex.TheGreenInfernoSurvival.hframework.collider;

import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * A sloped segment collider anchored to objeto. It only detects shapes on the side named by
 * direccion and skips x ranges covered by interrupciones.
 */
public class Line extends Collider implements
		PoolObject 
{

	/** Posicion donde comienza la recta y sera a partir del origen de los cordenados del universo. **/
	public Vector2 inicio;
	/** Punto donde acaba la recta. **/
	public Vector2 fin;
	
	/** Punto final relativo al inicio de la recta. **/
	private Vector2 fin_inicial;
	
	/** Punto de colision actual. **/
	public Vector2 punto_colision;
	
	public Vector2 normal;
	
	public float az;

	public float width;

	public float height;
	
	public float pendiente;
	
	public LineColliderDireccion direccion;
	
	/** Lista con los cortes a la recta. **/
	public List<Interrupcion> interrupciones;
	
	public Line(Objeto _objeto, float _width, float _height, float _az, LineColliderDireccion _direccion)
	{
		super(_objeto, _width, _height);
		set(posicion_relativa, _width, _height, _az, _direccion);
	}
	
	public Line(Objeto _objeto, Vector2 _posicion_relativa, float _width, float _height, float _az, LineColliderDireccion _direccion)
	{
		super(_objeto, _posicion_relativa, _width, _height);
		
		set(posicion_relativa, _width, _height, _az, _direccion);
	}
	
	/**
	 * inicio is the object position plus the offset. The end lies width units along az degrees.
	 * For az 45 and width 10, fin_inicial is about (7.07, 7.07) and pendiente is 1.
	 */
	private void set(Vector2 _posicion_relativa, float _width, float _height, float _az, LineColliderDireccion _direccion)
	{
		inicio = new Vector2(objeto.posicion.x + _posicion_relativa.x, objeto.posicion.y + _posicion_relativa.y);
		
		az = _az;
		
		float az_rad = _az * MathUtils.degreesToRadians;
		float cos = MathUtils.cos(az_rad);
		float sen = MathUtils.sin(az_rad);

		//Rotamos su punto mas alejado.
		{
			float x = (_width) * cos - (0) * sen;
			float y = (_width) * sen + (0) * cos;
			
			// With old_x and old_y at zero, the subtractions below leave x and y unchanged.
			float old_x = 0;
			float old_y = 0;
			
			//Rotamos su punto mas cercano.
			x -= (old_x) * cos - (old_y) * sen;
			y -= (old_x) * sen + (old_y) * cos;
			
			/*
			 * tan a = distancia punto inicio a fin en vertical / pp en horizontal
			 */
			pendiente = (float) Math.tan(az_rad);
			
			// The unit vector from start to end, equal to (cos az, sin az).
			normal = new Vector2(x - old_x, y - old_y).nor();

			fin = new Vector2(x, y);

			// The end is kept relative to inicio so that update() can rebuild fin after the object
			// moves.
			fin_inicial = new Vector2(fin);
			
			fin.add(inicio);
			
			direccion = _direccion;
			
			punto_colision = new Vector2(0, 0);
			
			width = _width;
			height = _height;
			
			interrupciones = new ArrayList<Interrupcion>();
			
		}
	}
	
	/**
	 * Copies another Line's state for reuse. _col must be a Line or the cast throws.
	 * interrupciones is not copied, and inicio comes from the source's object.
	 */
	@Override
	public void inicializar(Collider _col)
	{
		super.inicializar(_col);
		
		Line line = (Line) _col;
		inicio.set(line.objeto.posicion.x + line.posicion_relativa.x, line.objeto.posicion.y + line.posicion_relativa.y);
				
		az = line.az;
		
		pendiente = line.pendiente;
		
		normal.set(line.normal);
		
		fin.set(line.fin);
		
		fin_inicial.set(line.fin_inicial);
		
		direccion = line.direccion;
		
		punto_colision.set(line.punto_colision);
		
		width = line.width;
		height = line.height;
		
	}
	
	/**
	 * Recomputes the geometry from the current az and width, reusing the existing vectors instead
	 * of allocating.
	 */
	public void inicializar()
	{
		inicio.set(objeto.posicion.x + posicion_relativa.x, objeto.posicion.y + posicion_relativa.y);
		
		float az_rad = az * MathUtils.degreesToRadians;
		float cos = MathUtils.cos(az_rad);
		float sen = MathUtils.sin(az_rad);
		
		//Rotamos su punto mas alejado.
		float x = (width) * cos - (0) * sen;
		float y = (width) * sen + (0) * cos;
		
		float old_x = 0;
		float old_y = 0;
		
		//Rotamos su punto mas cercano.
		x -= (old_x) * cos - (old_y) * sen;
		y -= (old_x) * sen + (old_y) * cos;
		
		/*
		 * tan a = distancia punto inicio a fin en vertical / pp en horizontal
		 */
		pendiente = (float) Math.tan(az_rad);
		
		normal.set(x - old_x, y - old_y).nor();

		fin.set(x, y);

		fin_inicial.set(fin);
		
		fin.add(inicio);
		
		punto_colision.set(0, 0);
	}
	
	/**
	 * Clears the cuts so that a reused line starts without interruptions.
	 */
	@Override
	public void reset()
	{
		super.reset();
		
		interrupciones.clear();
	}	
	
	@Override
	public void update()
	{
		super.update();
		
		// inicio must be set before fin, which is derived from it. Interruptions are stored
		// relative to the line start and are shifted by inicio.x.
		inicio.set(objeto.posicion.x + posicion_relativa.x, objeto.posicion.y + posicion_relativa.y);
		fin.set(fin_inicial.x + inicio.x, fin_inicial.y + inicio.y);
		
		/** Actualizamos todas las interrupciones. **/
		int size = interrupciones.size();
		for(int i = 0; i < size; i++)
		{
			Interrupcion in = interrupciones.get(i);
			
			in.update(inicio.x);
		}
	}
	
	
	/**
	 * Comprueba si hay colision en la x y la y dadas.
	 * @param _x
	 * @param _y
	 * @return
	 */
	public boolean lineCollision(float _x, float _y)
	{
		// Assumes inicio.x <= fin.x. Abajo accepts points on or below the line, and Arriba accepts
		// points on or above it. A hit stores the line point at _x in punto_colision.
		boolean resultado = false;
		/** La x tiene que estar dentro del intervalo de la recta o fuera y no ** hay colision. **/
		if(!activado || ( _x < inicio.x || _x > fin.x )) return resultado;
		
		/** Comprobamos que no haya una interrupcion en la x. **/
		int size = interrupciones.size();
		for(int i = 0; i < size; i++)
		{
			Interrupcion in = interrupciones.get(i);
			
			/** Si la x esta dentro del intervalo de una interrupcion no hay ** colision. **/
			if(( _x >= in.inicio && _x <= in.fin)) return resultado;
		}
		
		
		// If direccion is null, neither branch matches and the result is false.
		if(direccion == LineColliderDireccion.Abajo)
		{
			/** El punto debe estar sobre la recta o debajo de ella. **/
			if(( punto(_x) - _y ) >= 0)
			{
				punto_colision.set(_x, punto(_x));
				return true;
			}
		}
		
		else if(direccion == LineColliderDireccion.Arriba)
		{
			/** El punto debe estar sobre la recta o encima de ella. **/
			if(( punto(_x) - _y ) <= 0)
			{
				punto_colision.set(_x, punto(_x));
				resultado = true;
			}
		}
		
		return resultado;
	}
	
	
	
	/**
	 * Matches the exact class only, so subclasses of Box or Circle return false.
	 */
	@Override
	protected boolean collisionWith(Collider _col)
	{
		
		Class<? extends Collider> clase = _col.getClass();
			
		if (clase == Box.class)
		{
			return collisionBox((Box) _col);
		}
		else if (clase == Circle.class)
		{
			return collisionCircle((Circle) _col);
		}

		return false;
	}
	
	/**
	 * Needs the whole box strictly inside the line's x range and ignores interrupciones. The line
	 * height is tested at the box centre x.
	 */
	public boolean lineContainsBox(Box _box)
	{
		boolean resultado = true;
		
		/** Si no esta activada la recta o el box o ** fuera del ambito de la x no hay colision. **/
		if(!(activado && _box.activado && (_box.lowerLeft.x > inicio.x) && (_box.lowerLeft.x + _box.width < fin.x) ))
		{
			return false;
		}
		
		if(direccion == LineColliderDireccion.Abajo && 
				(punto(_box.lowerLeft.x + _box.width / 2) - ( _box.lowerLeft.y)) >= 0 &&
				 Math.abs(punto(_box.lowerLeft.x + _box.width / 2) - ( _box.lowerLeft.y)) < height
				 )
		{
			punto_colision.set(_box.lowerLeft.x + _box.width / 2, punto(_box.lowerLeft.x + _box.width / 2));
			
			return resultado;
		}
		
		else if(direccion == LineColliderDireccion.Arriba && ( 
				(punto(_box.lowerLeft.x + _box.width / 2) - ( _box.lowerLeft.y + _box.height)) <= height ) ) 
		{
			punto_colision.set(_box.lowerLeft.x + _box.width / 2, punto(_box.lowerLeft.x + _box.width / 2));
			
			return resultado;
		}
		
		return false;
	}
	
	/**
	 * The box only needs to overlap the x range. It is skipped only when it lies entirely inside
	 * one cut.
	 */
	public boolean collisionBox(Box _box)
	{
		boolean resultado = false;
		
		/** Si no esta activada la recta o el box o esta fuera del ambito ** de la x no hay colision. **/
		if(!(activado && _box.activado && (_box.lowerLeft.x <= fin.x) && (_box.lowerLeft.x + _box.width >= inicio.x) ))
		{
			return resultado;
		}
		/** Comprobamos que no haya una interrupcion en el intervalo del box en la x. **/
		int size = interrupciones.size();
		for(int i = 0; i < size; i++)
		{
			Interrupcion in = interrupciones.get(i);
			
			/** Si el intervalo del box esta dentro del intervalo de una interrupcion no hay ** colision. **/
			if(( _box.lowerLeft.x >= in.inicio && _box.lowerLeft.x + _box.width <= in.fin)) return resultado;
				
		}
		
		
		// Example: height 5, line y 10 at the box centre, box bottom 7. The difference is 3, which
		// is >= 0 and < 5, so there is a hit.
		if(direccion == LineColliderDireccion.Abajo && 
				(punto(_box.lowerLeft.x + _box.width / 2) - ( _box.lowerLeft.y)) >= 0 &&
				 Math.abs(punto(_box.lowerLeft.x + _box.width / 2) - ( _box.lowerLeft.y)) < height
				 )
		{
			punto_colision.set(_box.lowerLeft.x + _box.width / 2, punto(_box.lowerLeft.x + _box.width / 2));
			
			return true;
		}
		
		else if(direccion == LineColliderDireccion.Arriba && ( 
				(punto(_box.lowerLeft.x + _box.width / 2) - ( _box.lowerLeft.y + _box.height)) <= height ) ) 
		{
			punto_colision.set(_box.lowerLeft.x + _box.width / 2, punto(_box.lowerLeft.x + _box.width / 2));
			
			resultado = true;
		}
		
		return resultado;
	}
	
	/**
	 * Only the centre x is tested against the x range and cuts. Abajo uses the circle's bottom
	 * (centro.y - radio), Arriba uses its top.
	 */
	public boolean collisionCircle(Circle _circle)
	{
		boolean resultado = false;
		
		/** Si no esta activada la recta o el circulo o esta fuera del ambito ** de la x no hay colision. **/
		if(!(activado && _circle.activado && (_circle.centro.x >= inicio.x) && (_circle.centro.x <= fin.x) ))
		{
			return resultado;
		}
		
		
		/** Comprobamos que no haya una interrupcion en la x del centro del circulo. **/
		int size = interrupciones.size();
		for(int i = 0; i < size; i++)
		{
			Interrupcion in = interrupciones.get(i);

			/** Si la x del centro del circulo esta dentro del intervalo de una interrupcion no hay ** colision. **/
			if(( _circle.centro.x >= in.inicio && _circle.centro.x <= in.fin)) return resultado;
		}
		
		
		if(direccion == LineColliderDireccion.Abajo && 
				(punto(_circle.centro.x) - ( _circle.centro.y - _circle.radio)) >= 0 &&
				Math.abs((punto(_circle.centro.x) - ( _circle.centro.y - _circle.radio))) < height
				)
		{
				punto_colision.set(_circle.centro.x, punto(_circle.centro.x));
			
			return true;
		}
		
		else if(direccion == LineColliderDireccion.Arriba && ( 
				(punto(_circle.centro.x) - ( _circle.centro.y + _circle.radio)) <= height ) ) 
		{
			punto_colision.set(_circle.centro.x, punto(_circle.centro.x));
			
			resultado = true;
		}
		
		return resultado;
	}
	
	
	/**
	 * Devuelve la y de la recta en la x dada.
	 */
	public float punto(float _x)
	{
		// For inicio (2,3), pendiente 1 and x 5, the result is 3 + 3 = 6.
		float y = pendiente * ( _x - inicio.x ) ;
		return y + inicio.y;
		
	}
	
	
	public void addInterrupcion(float _inicio, float _fin)
	{
		interrupciones.add(new Interrupcion(_inicio, _fin));
	}
	
	public void addInterrupcion(Interrupcion _interrupcion)
	{
		interrupciones.add(_interrupcion);
	}
	
	public void removeInterrupcion(Interrupcion _interrupcion)
	{
		interrupciones.remove(_interrupcion);
	}
	
	@Override
	public void draw()
	{
		super.draw();
	}

	/**
	 * Lados de la recta en los que se comprueba la colision.
	 */
	public static enum LineColliderDireccion
	{
		/**
		 * Selects which side of the line counts as colliding.
		 */
		Arriba, Abajo
	}
}
