/*
 * Builds a fixed set of 24 GridCamino paths in six groups of four. Every path in a group starts at
 * the same point near the origin and heads outward in one direction. Within each group, variant 0
 * is the longest path, variants 1 and 2 are shorter prefixes of it, and variant 3 is a separate
 * short hop. The groups are sign-flipped copies of one another. The constructor fills every point
 * list first and only then computes each path's length. draw renders every path in turn.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class GridCaminos
{
	/**
	 * The first digit names the group (1–6) and the second the variant (0–3). Every field is given
	 * its point list in the constructor.
	 */
	public GridCamino camino10 = new GridCamino();;
	public GridCamino camino11 = new GridCamino();;
	public GridCamino camino12 = new GridCamino();;
	public GridCamino camino13 = new GridCamino();;
	public GridCamino camino20 = new GridCamino();;
	public GridCamino camino21 = new GridCamino();;
	public GridCamino camino22 = new GridCamino();;
	public GridCamino camino23 = new GridCamino();;
	public GridCamino camino30 = new GridCamino();;
	public GridCamino camino31 = new GridCamino();;
	public GridCamino camino32 = new GridCamino();;
	public GridCamino camino33 = new GridCamino();;
	public GridCamino camino40 = new GridCamino();;
	public GridCamino camino41 = new GridCamino();;
	public GridCamino camino42 = new GridCamino();;
	public GridCamino camino43 = new GridCamino();;
	public GridCamino camino50 = new GridCamino();;
	public GridCamino camino51 = new GridCamino();;
	public GridCamino camino52 = new GridCamino();;
	public GridCamino camino53 = new GridCamino();;
	public GridCamino camino60 = new GridCamino();;
	public GridCamino camino61 = new GridCamino();;
	public GridCamino camino62 = new GridCamino();;
	public GridCamino camino63 = new GridCamino();;

	/**
	 * The same 24 instances, in numeric order 10 through 63. This order is independent of the
	 * constructor's build order, which fills the 60s before the 40s.
	 */
	private List<GridCamino> caminos;

	public GridCaminos()
	{
		// At angle 3π/4 these give about (-0.0707, 0.0707). nor() then removes the 0.1 scale,
		// leaving the unit vector (-0.7071, 0.7071), which points up and to the left.
		float x = 0.1f * MathUtils.cos((float) (3 * Math.PI / 4));
		float y = 0.1f * MathUtils.sin((float) (3 * Math.PI / 4));
		Vector2 dir = new Vector2(x, y).nor();

		// Caminos izquierda desde arriba

		camino10.puntos = new ArrayList<Vector2>();
		// This shared start is followed by points along dir offset by -0.14 in x. At 0.22 that
		// gives about (-0.2956, 0.1556), at 0.32 about (-0.3663, 0.2263), and the last point is
		// dir itself, on the unit circle at (-0.7071, 0.7071).
		camino10.puntos.add(new Vector2(-0.13f, 0.045f));
		camino10.puntos.add(new Vector2(dir.x * 0.22f - 0.14f, dir.y * 0.22f));
		camino10.puntos.add(new Vector2(dir.x * 0.32f - 0.14f, dir.y * 0.32f));
		camino10.puntos.add(new Vector2(dir.x, dir.y));

		// Variant 1 is variant 0 without its last point, and variant 2 (next) keeps only the first
		// two points.
		camino11.puntos = new ArrayList<Vector2>();
		camino11.puntos.add(new Vector2(-0.13f, 0.045f));
		camino11.puntos.add(new Vector2(dir.x * 0.22f - 0.14f, dir.y * 0.22f));
		camino11.puntos.add(new Vector2(dir.x * 0.32f - 0.14f, dir.y * 0.32f));

		camino12.puntos = new ArrayList<Vector2>();
		camino12.puntos.add(new Vector2(-0.13f, 0.045f));
		camino12.puntos.add(new Vector2(dir.x * 0.22f - 0.14f, dir.y * 0.22f));

		camino13.puntos = new ArrayList<Vector2>();
		camino13.puntos.add(new Vector2(-0.13f, 0.045f));
		// Variant 3 uses its own short step of 0.12 along dir, which gives about (-0.2249,
		// 0.0849).
		camino13.puntos.add(new Vector2(dir.x * 0.12f - 0.14f, dir.y * 0.12f));

		// Caminos derecha desde arriba
		camino20.puntos = new ArrayList<Vector2>();
		// Mirrors group 1 across the y axis by negating every x. The second point becomes about
		// (0.2956, 0.1556) and the last becomes (0.7071, 0.7071).
		camino20.puntos.add(new Vector2(0.13f, 0.045f));
		camino20.puntos.add(new Vector2(-dir.x * 0.22f + 0.14f, dir.y * 0.22f));
		camino20.puntos.add(new Vector2(-dir.x * 0.32f + 0.14f, dir.y * 0.32f));
		camino20.puntos.add(new Vector2(-dir.x, dir.y));

		camino21.puntos = new ArrayList<Vector2>();
		camino21.puntos.add(new Vector2(0.13f, 0.045f));
		camino21.puntos.add(new Vector2(-dir.x * 0.22f + 0.14f, dir.y * 0.22f));
		camino21.puntos.add(new Vector2(-dir.x * 0.32f + 0.14f, dir.y * 0.32f));

		camino22.puntos = new ArrayList<Vector2>();
		camino22.puntos.add(new Vector2(0.13f, 0.045f));
		camino22.puntos.add(new Vector2(-dir.x * 0.22f + 0.14f, dir.y * 0.22f));

		camino23.puntos = new ArrayList<Vector2>();
		camino23.puntos.add(new Vector2(0.13f, 0.045f));
		camino23.puntos.add(new Vector2(-dir.x * 0.12f + 0.14f, dir.y * 0.12f));

		// Caminos derecha desde lado

		camino30.puntos = new ArrayList<Vector2>();
		// Runs straight out to the right and ends at (1, 0). For example, camino32's length is
		// sqrt(0.16² + 0.02²) ≈ 0.1612.
		camino30.puntos.add(new Vector2(0.13f, 0.045f));
		camino30.puntos.add(new Vector2(0.29f, 0.065f));
		camino30.puntos.add(new Vector2(0.43f, 0.065f));
		camino30.puntos.add(new Vector2(1f, 0f));

		camino31.puntos = new ArrayList<Vector2>();
		camino31.puntos.add(new Vector2(0.13f, 0.045f));
		camino31.puntos.add(new Vector2(0.29f, 0.065f));
		camino31.puntos.add(new Vector2(0.43f, 0.065f));

		camino32.puntos = new ArrayList<Vector2>();
		camino32.puntos.add(new Vector2(0.13f, 0.045f));
		camino32.puntos.add(new Vector2(0.29f, 0.065f));

		camino33.puntos = new ArrayList<Vector2>();
		camino33.puntos.add(new Vector2(0.13f, 0.045f));
		camino33.puntos.add(new Vector2(0.15f, 0.065f));

		// Caminos izquierda desde lado

		camino60.puntos = new ArrayList<Vector2>();
		// Mirror of the right-side group, with x negated, so it ends at (-1, 0).
		camino60.puntos.add(new Vector2(-0.13f, 0.045f));
		camino60.puntos.add(new Vector2(-0.29f, 0.065f));
		camino60.puntos.add(new Vector2(-0.43f, 0.065f));
		camino60.puntos.add(new Vector2(-1f, 0f));

		camino61.puntos = new ArrayList<Vector2>();
		camino61.puntos.add(new Vector2(-0.13f, 0.045f));
		camino61.puntos.add(new Vector2(-0.29f, 0.065f));
		camino61.puntos.add(new Vector2(-0.43f, 0.065f));

		camino62.puntos = new ArrayList<Vector2>();
		camino62.puntos.add(new Vector2(-0.13f, 0.045f));
		camino62.puntos.add(new Vector2(-0.29f, 0.065f));

		camino63.puntos = new ArrayList<Vector2>();
		camino63.puntos.add(new Vector2(-0.13f, 0.045f));
		camino63.puntos.add(new Vector2(-0.15f, 0.065f));

		// Caminos derecha desde abajo
		camino40.puntos = new ArrayList<Vector2>();
		// Group 2 mirrored across the x axis, with y negated. It starts at (0.13, -0.045) and ends
		// at about (0.7071, -0.7071).
		camino40.puntos.add(new Vector2(0.13f, -0.045f));
		camino40.puntos.add(new Vector2(-dir.x * 0.22f + 0.14f, -dir.y * 0.22f));
		camino40.puntos.add(new Vector2(-dir.x * 0.32f + 0.14f, -dir.y * 0.32f));
		camino40.puntos.add(new Vector2(-dir.x, -dir.y));

		camino41.puntos = new ArrayList<Vector2>();
		camino41.puntos.add(new Vector2(0.13f, -0.045f));
		camino41.puntos.add(new Vector2(-dir.x * 0.22f + 0.14f, -dir.y * 0.22f));
		camino41.puntos.add(new Vector2(-dir.x * 0.32f + 0.14f, -dir.y * 0.32f));

		camino42.puntos = new ArrayList<Vector2>();
		camino42.puntos.add(new Vector2(0.13f, -0.045f));
		camino42.puntos.add(new Vector2(-dir.x * 0.22f + 0.14f, -dir.y * 0.22f));

		camino43.puntos = new ArrayList<Vector2>();
		camino43.puntos.add(new Vector2(0.13f, -0.045f));
		camino43.puntos.add(new Vector2(-dir.x * 0.12f + 0.14f, -dir.y * 0.12f));

		// Caminos izquierda desde abajo
		camino50.puntos = new ArrayList<Vector2>();
		// Group 1 mirrored across the x axis, ending at about (-0.7071, -0.7071).
		camino50.puntos.add(new Vector2(-0.13f, -0.045f));
		camino50.puntos.add(new Vector2(dir.x * 0.22f - 0.14f, -dir.y * 0.22f));
		camino50.puntos.add(new Vector2(dir.x * 0.32f - 0.14f, -dir.y * 0.32f));
		camino50.puntos.add(new Vector2(dir.x, -dir.y));

		camino51.puntos = new ArrayList<Vector2>();
		camino51.puntos.add(new Vector2(-0.13f, -0.045f));
		camino51.puntos.add(new Vector2(dir.x * 0.22f - 0.14f, -dir.y * 0.22f));
		camino51.puntos.add(new Vector2(dir.x * 0.32f - 0.14f, -dir.y * 0.32f));

		camino52.puntos = new ArrayList<Vector2>();
		camino52.puntos.add(new Vector2(-0.13f, -0.045f));
		camino52.puntos.add(new Vector2(dir.x * 0.22f - 0.14f, -dir.y * 0.22f));

		camino53.puntos = new ArrayList<Vector2>();
		camino53.puntos.add(new Vector2(-0.13f, -0.045f));
		camino53.puntos.add(new Vector2(dir.x * 0.12f - 0.14f, -dir.y * 0.12f));

		caminos = new ArrayList<GridCamino>();
		caminos.add(camino10);
		caminos.add(camino11);
		caminos.add(camino12);
		caminos.add(camino13);

		caminos.add(camino20);
		caminos.add(camino21);
		caminos.add(camino22);
		caminos.add(camino23);

		caminos.add(camino30);
		caminos.add(camino31);
		caminos.add(camino32);
		caminos.add(camino33);

		caminos.add(camino40);
		caminos.add(camino41);
		caminos.add(camino42);
		caminos.add(camino43);

		caminos.add(camino50);
		caminos.add(camino51);
		caminos.add(camino52);
		caminos.add(camino53);

		caminos.add(camino60);
		caminos.add(camino61);
		caminos.add(camino62);
		caminos.add(camino63);

		// Lengths are computed only after every puntos list exists, because calcularDistancia
		// calls puntos.size() and would throw on a null list.
		GridCamino c;
		for (int i = 0, size = caminos.size(); i < size; i++)
		{
			c = caminos.get(i);
			c.calcularDistancia();
		}
	}

	/**
	 * A start point shared by several paths is drawn once for each path that contains it.
	 */
	public void draw()
	{
		GridCamino c;
		for (int i = 0, size = caminos.size(); i < size; i++)
		{
			c = caminos.get(i);
			c.draw();
		}
	}
}
