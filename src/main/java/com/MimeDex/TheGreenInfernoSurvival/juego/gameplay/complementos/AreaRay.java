/*
 * Tests whether a point lies inside a band bounded by two parallel Ray lines, whose placement,
 * angle and kept side depend on a GridZonaTriangulo case. setSeparaciones3y6Uno stores the
 * per-case offsets, inicializarWithX places both rays and sets their slopes and sides, updateWithX
 * then only slides them to a new anchor, and collisionEnX requires the point to be on the kept
 * side of both rays. The offsets and the triangle must be set before updating, since updateWithX
 * reads both and never changes angle or side.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.badlogic.gdx.math.Vector2;

public class AreaRay
{
	/**
	 * First boundary: in cases _1, _2, _4 and _5 it lies above the anchor and keeps points below
	 * it; in _3 and _6 it is a vertical line on one side of the anchor.
	 */
	private Ray uno;
	private Ray dos;
	private GridZona.GridZonaTriangulo triangulo;
	/**
	 * In each offset pair, x is uno's distance from the anchor and y is dos's distance in the
	 * opposite direction.
	 */
	private Vector2 sep_3_6;
	private Vector2 sep_1_2;
	private Vector2 sep_4_5;
	/**
	 * Extra offset added to the anchor by inicializarWithX with a triangle and by updateWithX, but
	 * not by the angle-and-separation overload.
	 */
	public Vector2 desplazamiento;
	
	public AreaRay()
	{
		this.uno = new Ray(0f, 0f, 0f, Ray.RayArea.Abajo);
		this.dos = new Ray(0f, 0f, 0f, Ray.RayArea.Abajo);
		this.sep_3_6 = new Vector2();
		this.sep_1_2 = new Vector2();
		this.sep_4_5 = new Vector2();
		this.desplazamiento = new Vector2();
		this.triangulo = GridZona.GridZonaTriangulo.Ninguno;
	}
	/**
	 * Stores the triangle, then places both rays with that case's offsets. Example for _1 with
	 * anchor (10,5), sep_1_2 (3,2) and zero desplazamiento: uno sits at (10,8), dos at (10,3),
	 * both at 20°; the point (10,5) is below uno and above dos, so collisionEnX returns true.
	 * Ninguno matches no case and leaves the rays as they were, and a null triangle throws
	 * NullPointerException in the switch.
	 */
	public void inicializarWithX(float _x, float _y, GridZona.GridZonaTriangulo _triangulo)
	{
		this.triangulo = _triangulo;
		switch (_triangulo)
		{
			case _1:
				this.uno.posicion.x = this.desplazamiento.x + _x;
				this.uno.posicion.y = this.sep_1_2.x + _y + this.desplazamiento.y;
				this.uno.calcularPendiente(20f);
				this.uno.area = Ray.RayArea.Abajo;
				
				this.dos.posicion.x = this.desplazamiento.x + _x;
				this.dos.posicion.y = _y - this.sep_1_2.y + this.desplazamiento.y;
				this.dos.calcularPendiente(20f);
				this.dos.area = Ray.RayArea.Arriba;
			break;

			case _2:
				this.uno.posicion.x = this.desplazamiento.x + _x;
				this.uno.posicion.y = this.sep_1_2.x + _y + this.desplazamiento.y;
				this.uno.calcularPendiente(-20f);
				this.uno.area = Ray.RayArea.Abajo;
				
				this.dos.posicion.x = this.desplazamiento.x + _x;
				this.dos.posicion.y = _y - this.sep_1_2.y + this.desplazamiento.y;
				this.dos.calcularPendiente(-20f);
				this.dos.area = Ray.RayArea.Arriba;
			break;

			// Vertical band: Izquierda and Derecha compare x alone, so the 90° angle matters only
			// for drawing. uno at x - sep_3_6.x keeps points to its right, and dos at x +
			// sep_3_6.y keeps points to its left.
			case _3:
				this.uno.posicion.x = this.desplazamiento.x + _x - this.sep_3_6.x;
				this.uno.posicion.y = this.desplazamiento.y + _y;
				this.uno.calcularPendiente(90f);
				this.uno.area = Ray.RayArea.Derecha;
				
				this.dos.posicion.x = this.desplazamiento.x + _x + this.sep_3_6.y;
				this.dos.posicion.y = this.desplazamiento.y + _y;
				this.dos.calcularPendiente(90f);
				this.dos.area = Ray.RayArea.Izquierda;
			break;

			case _4:
				this.uno.posicion.x = this.desplazamiento.x + _x;
				this.uno.posicion.y = this.sep_4_5.x + _y + this.desplazamiento.y;
				this.uno.calcularPendiente(20f);
				this.uno.area = Ray.RayArea.Abajo;
				
				this.dos.posicion.x = this.desplazamiento.x + _x;
				this.dos.posicion.y = _y - this.sep_4_5.y + this.desplazamiento.y;
				this.dos.calcularPendiente(20f);
				this.dos.area = Ray.RayArea.Arriba;
			break;

			case _5:
				this.uno.posicion.x = this.desplazamiento.x + _x;
				this.uno.posicion.y = this.sep_4_5.x + _y + this.desplazamiento.y;
				this.uno.calcularPendiente(-20f);
				this.uno.area = Ray.RayArea.Abajo;
				
				this.dos.posicion.x = this.desplazamiento.x + _x;
				this.dos.posicion.y = _y - this.sep_4_5.y + this.desplazamiento.y;
				this.dos.calcularPendiente(-20f);
				this.dos.area = Ray.RayArea.Arriba;
			break;

			// Mirror of _3: the offsets change direction, so uno is right of the anchor and dos is
			// left of it.
			case _6:
				this.uno.posicion.x = this.desplazamiento.x + _x + this.sep_3_6.x;
				this.uno.posicion.y = this.desplazamiento.y + _y;
				this.uno.calcularPendiente(90f);
				this.uno.area = Ray.RayArea.Izquierda;
				
				this.dos.posicion.x = this.desplazamiento.x + _x - this.sep_3_6.y;
				this.dos.posicion.y = this.desplazamiento.y + _y;
				this.dos.calcularPendiente(90f);
				this.dos.area = Ray.RayArea.Derecha;
			break;
			
		}
	}
	/**
	 * Places uno _separacion above the point and dos _separacion below it, both at _angulo,
	 * without desplazamiento or the stored offsets. Because triangulo is left unchanged, a later
	 * updateWithX moves the rays by the last triangle set, or not at all while it is Ninguno.
	 */
	public void inicializarWithX(float _x, float _y, float _angulo, float _separacion)
	{
		this.uno.posicion.x = _x;
		this.uno.posicion.y = _y + _separacion;
		this.uno.calcularPendiente(_angulo);
		this.uno.area = Ray.RayArea.Abajo;
		
		this.dos.posicion.x = _x;
		this.dos.posicion.y = _y - _separacion;
		this.dos.calcularPendiente(_angulo);
		this.dos.area = Ray.RayArea.Arriba;
	}
	/**
	 * Repeats the positioning of inicializarWithX for the stored triangle but keeps each ray's
	 * angle and side, so only the anchor changes.
	 */
	public void updateWithX(float _x, float _y)
	{
		switch (this.triangulo)
		{
			case _1:
				this.uno.posicion.x = this.desplazamiento.x + _x;
				this.uno.posicion.y = this.sep_1_2.x + _y + this.desplazamiento.y;
				
				this.dos.posicion.x = this.desplazamiento.x + _x;
				this.dos.posicion.y = _y - this.sep_1_2.y + this.desplazamiento.y;
			break;

			case _2:
				this.uno.posicion.x = this.desplazamiento.x + _x;
				this.uno.posicion.y = this.sep_1_2.x + _y + this.desplazamiento.y;
				
				this.dos.posicion.x = this.desplazamiento.x + _x;
				this.dos.posicion.y = _y - this.sep_1_2.y + this.desplazamiento.y;
			break;

			case _3:
				this.uno.posicion.x = this.desplazamiento.x + _x - this.sep_3_6.x;
				this.uno.posicion.y = this.desplazamiento.y + _y;
				
				this.dos.posicion.x = this.desplazamiento.x + _x + this.sep_3_6.y;
				this.dos.posicion.y = this.desplazamiento.y + _y;
			break;

			case _4:
				this.uno.posicion.x = this.desplazamiento.x + _x;
				this.uno.posicion.y = this.sep_4_5.x + _y + this.desplazamiento.y;
				
				this.dos.posicion.x = this.desplazamiento.x + _x;
				this.dos.posicion.y = _y - this.sep_4_5.y + this.desplazamiento.y;
			break;

			case _5:
				this.uno.posicion.x = this.desplazamiento.x + _x;
				this.uno.posicion.y = this.sep_4_5.x + _y + this.desplazamiento.y;
				
				this.dos.posicion.x = this.desplazamiento.x + _x;
				this.dos.posicion.y = _y - this.sep_4_5.y + this.desplazamiento.y;
			break;

			case _6:
				this.uno.posicion.x = this.desplazamiento.x + _x + this.sep_3_6.x;
				this.uno.posicion.y = this.desplazamiento.y + _y;
				
				this.dos.posicion.x = this.desplazamiento.x + _x - this.sep_3_6.y;
				this.dos.posicion.y = this.desplazamiento.y + _y;
			break;
		}
	}
	/**
	 * The offsets are read at each placement and are not kept in the rays, so new values apply
	 * from the next inicializarWithX or updateWithX call.
	 */
	public void setSeparaciones3y6Uno(float _uno36, float _dos36, float _uno12, float _dos12, float _uno45, float _dos45)
	{
		this.sep_3_6.set(_uno36, _dos36);
		this.sep_1_2.set(_uno12, _dos12);
		this.sep_4_5.set(_uno45, _dos45);
	}
	/**
	 * Both sides are tested with strict comparisons, so a point lying exactly on either line
	 * counts as outside.
	 */
	public boolean collisionEnX(float _x, float _y)
	{
		return this.uno.collisionEnX(_x, _y) && this.dos.collisionEnX(_x, _y);
	}
	/**
	 * uno is drawn red and dos white, with the batch ended before each colour is set; the colour
	 * is left white afterwards.
	 */
	public void draw2D()
	{
		Motor.getInstance().batch.endBatch();
		Motor.getInstance().gl.glColor4f(1f, 0f, 0f, 1f);
		this.uno.draw2D();
		Motor.getInstance().batch.endBatch();
		Motor.getInstance().gl.glColor4f(1f, 1f, 1f, 1f);
		this.dos.draw2D();
	}
}
