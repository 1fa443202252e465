/*
 * Advances a 3D position one frame at a time through the points of a GridCamino. It goes forward
 * from point 0 to the last point, or backward toward the position recorded when the run began.
 * Each call either snaps the position onto its target or returns that frame's x/y step in retorno.
 * When the run ends, retorno.z becomes 1 and x/y hold the end point. index, largo and
 * posicion_inicial persist between calls, so one instance must be reused for a whole run and
 * reload called before the next run.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class GridRiel
{
	/**
	 * Index of the point currently being approached. During a backward run, -1 means the recorded
	 * start position.
	 */
	public int index;
	/**
	 * Total distance of the run: from the first position to the first target, plus the path's own
	 * length. It is used to derive the speed when none is given.
	 */
	private float largo;
	private Vector2 dir = new Vector2();
	// z es el final.
	private Vector3 retorno = new Vector3();
	private boolean first = false;
	private Vector3 posicion_inicial = new Vector3();
	/**
	 * Reused holder for the start position when it becomes the target, so no new vector is created
	 * each frame.
	 */
	private Vector2 auxvector = new Vector2();

	public Vector3 moverEnCamino(GridCamino _camino, int _direccion, Vector3 _posicion, float _tiempo, float _velocidad, float _delta)
	{
		if (_direccion == 1)
		{
			Vector2 punto = _camino.puntos.get(index);

			// Measured only on the first call of a run. After a finished run, retorno.z is 1,
			// which blocks re-measuring until reload.
			if (!first && retorno.z == 0)
			{
				largo = _posicion.dst(punto.x, punto.y, _posicion.z);
				largo += _camino.largo;

				first = true;
				posicion_inicial.set(_posicion.x, _posicion.y, _posicion.z);
			}

			dir.set(punto.x - _posicion.x, punto.y - _posicion.y);
			dir.nor();

			float velocidad;

			// With zero speed given, speed is chosen so largo is covered in _tiempo. For example,
			// largo 0.5, _tiempo 2 and _delta 0.016 gives 0.004 per frame.
			if (_velocidad == 0)
				velocidad = (largo / _tiempo) * _delta;
			else
				velocidad = _velocidad * _delta;

			float velocidad_x = velocidad * dir.x;
			float velocidad_y = velocidad * dir.y;

			// Each axis snaps on its own once the remaining gap is within one step. Otherwise the
			// step is returned rather than applied to _posicion.
			if (Math.abs(_posicion.x - punto.x) <= Math.abs(velocidad_x))
			{
				_posicion.x = punto.x;
				retorno.x = 0;
			}
			else
				retorno.x = velocidad_x;
			if (Math.abs(_posicion.y - punto.y) <= Math.abs(velocidad_y))
			{
				_posicion.y = punto.y;
				retorno.y = 0;
			}
			else
				retorno.y = velocidad_y;

			retorno.z = 0;

			// When both axes have landed, the index moves on and a step toward the next point is
			// computed in the same frame, so the move does not pause for a frame.
			if (_posicion.x == punto.x && _posicion.y == punto.y)
			{
				if (index < _camino.puntos.size() - 1)
				{
					index++;
					Vector2 punto1 = _camino.puntos.get(index);
					dir.set(punto1.x - _posicion.x, punto1.y - _posicion.y);
					dir.nor();
					velocidad_x = velocidad * dir.x;
					velocidad_y = velocidad * dir.y;
					if (Math.abs(_posicion.x + velocidad_x - punto1.x) <= Math.abs(velocidad_x))
					{
						_posicion.x = punto1.x;
						retorno.x = 0;
					}
					else
						retorno.x = velocidad_x;
					if (Math.abs(_posicion.y + velocidad_y - punto1.y) <= Math.abs(velocidad_y))
					{
						_posicion.y = punto1.y;
						retorno.y = 0;
					}
					else
						retorno.y = velocidad_y;
				}
				else
				{

					// The last point has been reached. z=1 marks the end and x/y carry the final
					// point.
					retorno.z = 1;
					Vector2 punto1 = _camino.puntos.get(index);
					retorno.x = punto1.x;
					retorno.y = punto1.y;
					first = false;

				}

			}
		}

		if (_direccion == -1)
		{
			Vector2 punto;
			if (index < 0)
				punto = auxvector.set(posicion_inicial.x, posicion_inicial.y);
			else
				punto = _camino.puntos.get(index);

			// The backward run measures only while largo is 0. After a forward run without reload,
			// it therefore reuses the forward length and starts from the last index.
			if (largo == 0)
			{
				largo = _posicion.dst(punto.x, punto.y, _posicion.z);
				largo += _camino.largo;

				first = true;
				posicion_inicial.set(_posicion.x, _posicion.y, _posicion.z);
			}

			dir.set(punto.x - _posicion.x, punto.y - _posicion.y);
			dir.nor();

			float velocidad;

			if (_velocidad == 0)
				velocidad = (largo / _tiempo) * _delta;
			else
				velocidad = _velocidad * _delta;

			float velocidad_x = velocidad * dir.x;
			float velocidad_y = velocidad * dir.y;

			if (Math.abs(_posicion.x - punto.x) <= Math.abs(velocidad_x))
			{
				_posicion.x = punto.x;
				retorno.x = 0;
			}
			else
				retorno.x = velocidad_x;
			if (Math.abs(_posicion.y - punto.y) <= Math.abs(velocidad_y))
			{
				_posicion.y = punto.y;
				retorno.y = 0;
			}
			else
				retorno.y = velocidad_y;

			retorno.z = 0;

			if (_posicion.x == punto.x && _posicion.y == punto.y)
			{
				// Steps back one point. Once index has dropped below 0 and the start has been
				// reached, the run finishes instead.
				if (index >= 0)
				{
					index--;
					// The next point back, or the recorded start once the points are done.
					if (index < 0)
						punto = auxvector.set(posicion_inicial.x, posicion_inicial.y);
					else
						punto = _camino.puntos.get(index);
					dir.set(punto.x - _posicion.x, punto.y - _posicion.y);
					dir.nor();
					velocidad_x = velocidad * dir.x;
					velocidad_y = velocidad * dir.y;
					if (Math.abs(_posicion.x + velocidad_x - punto.x) <= Math.abs(velocidad_x))
					{
						_posicion.x = punto.x;
						retorno.x = 0;
					}
					else
						retorno.x = velocidad_x;
					if (Math.abs(_posicion.y + velocidad_y - punto.y) <= Math.abs(velocidad_y))
					{
						_posicion.y = punto.y;
						retorno.y = 0;
					}
					else
						retorno.y = velocidad_y;
				}
				else
				{

					retorno.z = 1;
					punto = auxvector.set(posicion_inicial.x, posicion_inicial.y);
					retorno.x = punto.x;
					retorno.y = punto.y;
					first = false;

				}

			}

		}
		return retorno;
	}

	/**
	 * Clears all per-run state so the next call measures a fresh run from index 0.
	 */
	public void reload()
	{
		index = 0;
		first = false;
		posicion_inicial.set(0,0,0);
		retorno.set(0,0,0);
		largo = 0;
		auxvector.set(0,0);
	}

}
