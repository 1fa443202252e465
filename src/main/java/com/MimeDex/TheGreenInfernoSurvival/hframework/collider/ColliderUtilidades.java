package com.MimeDex.TheGreenInfernoSurvival.hframework.collider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

/**
 * Static helpers that reuse the shared scratch shapes below rather than allocating on each call,
 * so every call overwrites them.
 */
public class ColliderUtilidades
{
	static int hola;
	public static float point;

	static Circle circle = null;
	static Box box = null;
	static Box box2 = null;
	
	static Vector3 direccion = null;
	
	static
	{
		circle = new Circle();
		direccion = new Vector3();
		box = new Box();
		box2 = new Box();
	}
	
	/**
	 * Comprueba si el collider _a sufre tunneling con _b al moverse de la posicion inicial a la final.
	 * @param _a
	 * @param _posicion_inicial
	 * @param _posicion_final
	 * @param _b
	 * @return
	 */
	public static boolean tunneling(Collider _a, Vector3 _posicion_inicial, Vector3 _posicion_final, Collider _b)
	{
		boolean resultado = false;
		
		//Limitamos la distancia a comprobar con el cuadrado de colision donde se movera.
		direccion.set(_posicion_final).sub(_posicion_inicial);
		
		// The sweep box is ten times the movement plus the collider's size. For example, a
		// movement of 2 in x with generic_width 4 gives a width of 24.
		box.width = Math.abs(direccion.x) * 10 + _a.generic_width;
		box.height = Math.abs(direccion.y) * 10 + _a.generic_height;
		
		// The box is centred on the final position (start plus direccion). With a start x of 0, a
		// movement of 2 and a width of 24, lowerLeft.x is -10.
		box.lowerLeft.set(_posicion_inicial.x + direccion.x - box.width / 2, _posicion_inicial.y + direccion.y - box.height / 2);
		
		//si su movimiento es suficientemente pequeno no hay tunneling
		if(direccion.len() < Gdx.graphics.getDeltaTime())
		{
		}
		else
		{
			//con una distancia mayor que 1 come colliders
			{
				if(direccion.len() > 1)
				{
					System.out.println(direccion + "  " + direccion.len() + "   " + _b.collisionWith(box));
				}
				
					if(_b.collisionWith(box))
					{
						// Only an exact Box is stepped. Any other collider type leaves resultado
						// false.
						if(_a.getClass() == Box.class)
						{
							Box aux = (Box) _a;
							box2.width = aux.width;
							box2.height = aux.height;

							// box2 keeps _a's size and is moved by half the displacement from _a's
							// corner.
							box2.lowerLeft.set(aux.lowerLeft.x + direccion.x / 2, aux.lowerLeft.y + direccion.y / 2);
							
							if(_b.collisionWith(box2))
							{
								point = box2.lowerLeft.x;
								resultado = true;
							}
							else
							{
								// The second half is checked from the midpoint; the caller's
								// vector is left as it was.
								resultado = tunneling(box2, _posicion_inicial.cpy().lerp(_posicion_final, 0.5f), _posicion_final, _b);
							}
						}
					}
				}
		}

		return resultado;
	}
	
	public static void draw()
	{
	}
	
}
