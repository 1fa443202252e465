/*
 * A line through posicion at angulo degrees, with pendiente = tan(angulo), which splits the plane
 * and reports whether a point lies on its chosen side. Arriba and Abajo use the line's height at
 * the point's x; Izquierda and Derecha compare only x, treating the ray as vertical whatever its
 * angle.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public class Ray
{
	public Vector3 posicion;
	public float angulo;
	public float pendiente;
	public RayArea area;
	
	public Ray(Vector3 _posicion, float _angulo, RayArea _area)
	{
		// The given vector is kept, not copied, so the caller's vector and this ray share later
		// position changes.
		this.posicion = _posicion;
		this.angulo = _angulo;
		this.pendiente = (float)Math.tan(this.angulo * MathUtils.degreesToRadians);
		this.area = _area;
	}
	public Ray(float _x, float _y, float _angulo, RayArea _area)
	{
		this.posicion = new Vector3(_x, _y, 0f);
		this.angulo = _angulo;
		this.pendiente = (float)Math.tan(this.angulo * MathUtils.degreesToRadians);
		this.area = _area;
	}
	/**
	 * Only x and y of the position are copied; z is left as it was.
	 */
	public void inicializarWithRay(Ray _ray)
	{
		this.posicion.x = _ray.posicion.x;
		this.posicion.y = _ray.posicion.y;
		this.angulo = _ray.angulo;
		this.pendiente = _ray.pendiente;
		this.area = _ray.area;
	}
	/**
	 * At 90° tan gives a huge slope, which only Izquierda and Derecha can ignore, since they never
	 * read pendiente.
	 */
	public void calcularPendiente(float _angulo)
	{
		this.angulo = _angulo;
		this.pendiente = (float)Math.tan(this.angulo * MathUtils.degreesToRadians);
	}
	public boolean collisionEnX(float _x, float _y)
	{
		float pendiente_y = 0f;
		
		switch(this.area)
		{
			// Example: pendiente 0 and posicion.y 3 give line height 3 at any x, so the point
			// (0,5) is on the Arriba side and not on the Abajo side.
			case Arriba:
				// y = pendiente*(x - x1) + y1
				pendiente_y = this.pendiente*(_x - this.posicion.x) + this.posicion.y;
				if(pendiente_y < _y)
					return true;
			break;
			
			case Abajo:
				pendiente_y = this.pendiente*(_x - this.posicion.x) + this.posicion.y;
				if(pendiente_y > _y)
					return true;
			break;
			
			case Izquierda:
				if(this.posicion.x > _x)
					return true;
			break;
			
			case Derecha:
				if(this.posicion.x < _x)
					return true;
			break;
		}
		
		return false;
	}
	public void draw2D()
	{
		// Drawn as a very long, very thin sprite rotated to angulo, using the toucharea texture
		// region.
		Motor.getInstance().batch.drawSprite(this.posicion.x, this.posicion.y, 1000f, 0.0025f, this.angulo, Assets.getInstance().game.findRegion("Ui/toucharea"));
	}
	
	public static enum RayArea
	{
		Arriba, Abajo, Izquierda, Derecha;
	}
}
