/*
 * A path stored as an ordered list of 2D points. It can draw a small marker sprite at each point,
 * sum the lengths of its segments into largo, and return its first and last points. puntos must be
 * assigned before any method is called.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class GridCamino
{
	public float largo;

	public List<Vector2> puntos;

	public void draw()
	{
		for (int i = 0, size = puntos.size(); i < size; i++)
		{
			Vector2 p = puntos.get(i);
			Motor.getInstance().batch.drawSprite(p.x, p.y, 0.025f, 0.025f, Assets.getInstance().game.findRegion("Ui/toucharea"));
		}
	}

	/**
	 * Adds up the distance between each pair of neighbouring points, so largo is the full polyline
	 * length. A list with zero or one point gives 0, because the loop bound size-1 is then 0 or
	 * -1.
	 */
	public void calcularDistancia()
	{
		float l = 0;
		for (int i = 0, size = puntos.size() - 1; i < size; i++)
		{
			Vector2 punto_i = puntos.get(i);
			Vector2 punto_f = puntos.get(i + 1);
			float distancia = punto_i.dst(punto_f);
			l += distancia;
		}
		largo = l;
	}

	public Vector2 getPuntoInicial()
	{
		return puntos.get(0);
	}

	public Vector2 getPuntoFinal()
	{
		return puntos.get(puntos.size() - 1);
	}
}
