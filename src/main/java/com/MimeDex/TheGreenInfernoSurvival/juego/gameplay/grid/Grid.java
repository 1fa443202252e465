/*
 * Holds a placement grid of nineteen zones: a centre zone plus six triangles of three zones each.
 * Each frame it decides which zone the position of the roster's active icon falls into while that
 * icon's estado is Ubicando. updateDelta reads the icon position and passes it to one
 * collisionRestriccion handler, picked by the icon's restriccion. The handler updates the shared
 * fields zona_activa and en_zona and the zones' activado flags. updateDelta then marks which zones
 * to show and confirms the selection at its end. draw2D draws the zones and their translucent
 * previews, reload clears the selection, and two query methods return a free zone.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.AreaRay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Ray;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Ray.RayArea;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona.GridZonaSubTriangulo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona.GridZonaTriangulo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.DefensaBoton;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Grid extends Objeto {
	public enum GridEstado {
		Default,
		AllLine
	}
	
	/**
	 * zona0 is the centre, with triangle centro, sub-triangle Ninguno and all coordinates zero. It
	 * gets no limit ray, so the only handler that assigns it directly is the ZonaCentral square
	 * test in updateDelta. The show loops skip it for every restriction except ZonaCentral.
	 */
	public GridZona zona0 = new GridZona(.0f, .0f, .0f, GridZona.GridZonaDibujo.central, GridZona.GridZonaTriangulo.centro, GridZona.GridZonaSubTriangulo.Ninguno, .0f, .0f);
	
	/**
	 * In each zona name the first digit is the triangle (1 to 6) and the second the sub-triangle,
	 * as passed to the constructor. Within a triangle the first two arguments move toward the
	 * origin from _1 to _3, here from (-0.26, 0.26) to (-0.12, 0.12), so _1 is the outer zone and
	 * _3 the inner one.
	 */
	public GridZona zona11 = new GridZona(-0.26f, 0.26f, 0, GridZona.GridZonaDibujo.cuatro, GridZona.GridZonaTriangulo._1, GridZona.GridZonaSubTriangulo._1, -0.26f, 0.26f);
	public GridZona zona12 = new GridZona(-0.19f, 0.19f, 0, GridZona.GridZonaDibujo.cinco, GridZona.GridZonaTriangulo._1, GridZona.GridZonaSubTriangulo._2, -0.19f, 0.19f);
	public GridZona zona13 = new GridZona(-0.12f, 0.12f, 0, GridZona.GridZonaDibujo.seis, GridZona.GridZonaTriangulo._1, GridZona.GridZonaSubTriangulo._3, -0.12f, 0.12f);

	public GridZona zona21 = new GridZona(0.26f, 0.26f, 0, GridZona.GridZonaDibujo.cuatro, GridZona.GridZonaTriangulo._2, GridZona.GridZonaSubTriangulo._1, 0.26f, 0.26f);
	public GridZona zona22 = new GridZona(0.19f, 0.19f, 0, GridZona.GridZonaDibujo.cinco, GridZona.GridZonaTriangulo._2, GridZona.GridZonaSubTriangulo._2, 0.19f, 0.19f);
	public GridZona zona23 = new GridZona(0.12f, 0.12f, 0, GridZona.GridZonaDibujo.seis, GridZona.GridZonaTriangulo._2, GridZona.GridZonaSubTriangulo._3, 0.12f, 0.12f);

	/**
	 * Triangles 3 and 6 lie on the x axis, so only x changes across their sub-triangles (0.46,
	 * 0.325, 0.19). Their last two arguments are set a little further out than the first two, for
	 * example .465 against 0.46.
	 */
	public GridZona zona31 = new GridZona(0.46f, 0.0f, 0f, GridZona.GridZonaDibujo.uno, GridZona.GridZonaTriangulo._3, GridZona.GridZonaSubTriangulo._1, .465f, .0f);
	public GridZona zona32 = new GridZona(0.325f, 0.0f, 0f, GridZona.GridZonaDibujo.dos, GridZona.GridZonaTriangulo._3, GridZona.GridZonaSubTriangulo._2, .33f, .0f);
	public GridZona zona33 = new GridZona(0.19f, 0.0f, 0f, GridZona.GridZonaDibujo.tres, GridZona.GridZonaTriangulo._3, GridZona.GridZonaSubTriangulo._3, .2f, .0f);

	public GridZona zona41 = new GridZona(0.26f, -0.26f, 0, GridZona.GridZonaDibujo.cuatro, GridZona.GridZonaTriangulo._4, GridZona.GridZonaSubTriangulo._1, 0.26f, -0.26f);
	public GridZona zona42 = new GridZona(0.19f, -0.19f, 0, GridZona.GridZonaDibujo.cinco, GridZona.GridZonaTriangulo._4, GridZona.GridZonaSubTriangulo._2, 0.19f, -0.19f);
	public GridZona zona43 = new GridZona(0.12f, -0.12f, 0, GridZona.GridZonaDibujo.seis, GridZona.GridZonaTriangulo._4, GridZona.GridZonaSubTriangulo._3, 0.12f, -0.12f);

	public GridZona zona51 = new GridZona(-0.26f, -0.26f, 0, GridZona.GridZonaDibujo.cuatro, GridZona.GridZonaTriangulo._5, GridZona.GridZonaSubTriangulo._1, -0.26f, -0.26f);
	public GridZona zona52 = new GridZona(-0.19f, -0.19f, 0, GridZona.GridZonaDibujo.cinco, GridZona.GridZonaTriangulo._5, GridZona.GridZonaSubTriangulo._2, -0.19f, -0.19f);
	public GridZona zona53 = new GridZona(-0.12f, -0.12f, 0, GridZona.GridZonaDibujo.seis, GridZona.GridZonaTriangulo._5, GridZona.GridZonaSubTriangulo._3, -0.12f, -0.12f);

	public GridZona zona61 = new GridZona(-0.46f, 0.0f, 0f, GridZona.GridZonaDibujo.uno, GridZona.GridZonaTriangulo._6, GridZona.GridZonaSubTriangulo._1, -.465f, .0f);
	public GridZona zona62 = new GridZona(-0.325f, 0.0f, 0f, GridZona.GridZonaDibujo.dos, GridZona.GridZonaTriangulo._6, GridZona.GridZonaSubTriangulo._2, -.33f, .0f);
	public GridZona zona63 = new GridZona(-0.19f, 0.0f, 0f, GridZona.GridZonaDibujo.tres, GridZona.GridZonaTriangulo._6, GridZona.GridZonaSubTriangulo._3, -.2f, .0f);

	/**
	 * Recomputed every frame. updateDelta resets it to false at its start, and it becomes true at
	 * the end only when zona_activa is free or the icon's defensa allows ubicar_en_ocupado.
	 */
	public boolean en_zona;
	public GridZona zona_activa;
	/**
	 * Fixed order used for updating, drawing, reloading and the first-match search, with zona0
	 * first.
	 */
	private List<GridZona> zonas;
	/**
	 * Holds the same zone objects as zonas but in a separate list, so the shuffles in the query
	 * methods do not reorder zonas.
	 */
	private List<GridZona> zonas_copia;
	
	
	boolean activo;
	
	private Ray uno;
	private Ray dos;
	private Ray tres;
	
	/**
	 * Sector bands tested before any limit ray; the constructor sets their angles and widths.
	 */
	private AreaRay touch1;
	private AreaRay touch2;
	private AreaRay touch3;

	public GridCaminos caminos;
	

	/**
	 * Fills the zone list, gives every zone except zona0 its limit ray, and sets up the three
	 * sector bands.
	 */
	public Grid() {
		super();
		zonas = new ArrayList<GridZona>();
		zonas.add(zona0);
		zonas.add(zona11);
		zonas.add(zona12);
		zonas.add(zona13);
		zonas.add(zona21);
		zonas.add(zona22);
		zonas.add(zona23);
		zonas.add(zona31);
		zonas.add(zona32);
		zonas.add(zona33);
		zonas.add(zona41);
		zonas.add(zona42);
		zonas.add(zona43);
		zonas.add(zona51);
		zonas.add(zona52);
		zonas.add(zona53);
		zonas.add(zona61);
		zonas.add(zona62);
		zonas.add(zona63);
		// Copied after all nineteen adds, so both lists hold the same zone objects.
		zonas_copia = new ArrayList<GridZona>(zonas);
		
		// Each limite is a ray that a point must satisfy to count for that zone. Triangles 1 and 2
		// use rays tilted by +20 and -20 degrees, with side Abajo and y offsets 0.424, 0.306 and
		// 0.216 for sub-triangles _1, _2 and _3. Triangles 4 and 5 mirror these below the axis
		// with side Arriba.
		zona11.limite = new Ray(.0f, 0.424f, 20f, RayArea.Abajo);
		zona12.limite = new Ray(.0f, 0.306f, 20f, RayArea.Abajo);
		zona13.limite = new Ray(.0f, 0.216f, 20f, RayArea.Abajo);

		zona21.limite = new Ray(.0f, 0.424f, -20f, RayArea.Abajo);
		zona22.limite = new Ray(.0f, 0.306f, -20f, RayArea.Abajo);
		zona23.limite = new Ray(.0f, 0.216f, -20f, RayArea.Abajo);

		// Triangles 3 and 6 use vertical rays (angle 90) at x = ±0.268, ±0.396 and ±0.572 for _3,
		// _2 and _1. The side is Izquierda on the right and Derecha on the left.
		zona33.limite = new Ray(0.268f, .0f, 90f, RayArea.Izquierda);
		zona32.limite = new Ray(0.396f, .0f, 90f, RayArea.Izquierda);
		zona31.limite = new Ray(0.572f, .0f, 90f, RayArea.Izquierda);

		zona41.limite = new Ray(.0f, -0.424f, 20f, RayArea.Arriba);
		zona42.limite = new Ray(.0f, -0.306f, 20f, RayArea.Arriba);
		zona43.limite = new Ray(.0f, -0.216f, 20f, RayArea.Arriba);

		zona51.limite = new Ray(.0f, -0.424f, -20f, RayArea.Arriba);
		zona52.limite = new Ray(.0f, -0.306f, -20f, RayArea.Arriba);
		zona53.limite = new Ray(.0f, -0.216f, -20f, RayArea.Arriba);
		
		zona63.limite = new Ray(-0.268f, .0f, 90f, RayArea.Derecha);
		zona62.limite = new Ray(-0.396f, .0f, 90f, RayArea.Derecha);
		zona61.limite = new Ray(-0.572f, .0f, 90f, RayArea.Derecha);
		
		activo = false;
		
		uno = new Ray(0, 0, 0, RayArea.Izquierda);
		
		dos = new Ray(0, 0, 135, RayArea.Izquierda);
		
		tres = new Ray(0, 0, 45, RayArea.Izquierda);
		
		// touch1, touch2 and touch3 get the angles 0, 135 and 45 and the widths 0.075, 0.150 and
		// 0.150. The handlers split each band by the sign of one coordinate. touch1 with x > .1 or
		// x < -.1 gives triangles 3 and 6. touch2 with y < -.07 or y > .07 gives triangles 4 and
		// 1. touch3 with y > .07 or y < -.07 gives triangles 2 and 5. These match the signs of
		// those zones' coordinates.
		touch1 = new AreaRay();
		touch1.inicializarWithX(0, 0, 0, 0.075f);
		touch2 = new AreaRay();
		touch2.inicializarWithX(0, 0, 135, 0.150f);
		touch3 = new AreaRay();
		touch3.inicializarWithX(0, 0, 45, 0.150f);
		
		caminos = new GridCaminos();
	}
	
	@Override
	public void updateDelta(float delta, List<Objeto> _objetos) {	
		super.updateDelta(delta, _objetos);
		
		// Cleared first, so en_zona is true only if this frame's checks confirm it at the end.
		en_zona = false;
		
		int size = zonas.size();
		int i;
		
		// Every zone is updated with a null object list before any selection happens.
		for (i = 0; i < size; i++) {
			GridZona zona_grid = zonas.get(i);
			zona_grid.updateDelta(delta, null);
		}
		
		
		DefensaBoton icon = GamePlay.getInstance().roster.defensa_icono_activo;
		
		// Placement logic runs only while the roster has an active icon in state Ubicando.
		// Otherwise the handlers do not run and zona_activa keeps its value from earlier frames.
		if (icon != null) {
			if (icon.estado == DefensaBoton.DefensaBotonEstado.Ubicando) {
				float icono_x = icon.posicion.x;
				float icono_y = icon.posicion.y;
				// The offset angle is folded into 0..360 with a single add or subtract of 360.
				float angulo = anguloX(icono_x, icono_y) + 90;
				
				if (angulo < 0) {
					angulo += 360;
				}
				if (angulo > 360) {
					angulo -= 360;
				}
				
				// First switch: the restriction picks the handler, which sets zona_activa, en_zona
				// and activado flags from the icon position.
				switch (icon.restriccion) {
					case Todo:
						collisionRestriccionTodoWithAngulo(angulo, icono_x, icono_y);
						break;
					case Ninguna:
						collisionRestriccionNingunaWithAngulo(angulo, icono_x, icono_y);
						break;
					case ZonaCentral:
						// The central case uses a square of half-side 0.15 around the origin
						// instead of limit rays. For example (0.1, -0.05) selects zona0, while
						// (0.2, 0) clears the selection.
						if (Math.abs(icono_x) < 0.15f && Math.abs(icono_y) < 0.15f) {
							zona_activa = zona0;
						} else {
							// Leaving the square turns off the previous zone's activado before the
							// reference is dropped.
							if (zona_activa != null) {
								zona_activa.activado = false;
							}
							zona_activa = null;
							en_zona = false;
						}
						break;
					case Triangulo3:
						collisionRestriccionTriangulo3WithAngulo(angulo, icono_x, icono_y);
						break;
					case Triangulo2:
						collisionRestriccionTriangulo2WithAngulo(angulo, icono_x, icono_y);
						break;
					case Zona1:
						collisionRestriccionZona1WithAngulo(angulo, icono_x, icono_y);
						break;
					case Zona2:	
						break;
					case Zona3:
						collisionRestriccionZona3WithAngulo(angulo, icono_x, icono_y);
						break;
					case Zona12:
						collisionRestriccionZona12WithAngulo(angulo, icono_x, icono_y);
						break;
					case Triangulo:
						collisionRestriccionTrianguloWithAngulo(angulo, icono_x, icono_y);
						break;
					case TutorialLodo:
						collisionRestriccionTutorialLodoWithAngulo(angulo, icono_x, icono_y);
						break;
					case TutorialCercaHoyo:
						collisionRestriccionTutorialCercaHoyoWithAngulo(angulo, icono_x, icono_y);
						break;
				}
				
				
				// Second switch: sets mostrar on the zones to show for this restriction. Most
				// restrictions show all eighteen zones other than zona0. Zona12 leaves out
				// sub-triangle _3, Triangulo shows only free zones, ZonaCentral shows only zona0,
				// and each tutorial case shows a single zone.
				switch (icon.restriccion) {
					case Todo:
						size = zonas.size();
						for (i = 0; i < size; i++) {
							GridZona zona_grid = zonas.get(i);
							if (zona_grid != zona0)
								zona_grid.mostrar = true;
						}
						break;
					case Ninguna:
						size = zonas.size();
						for (i = 0; i < size; i++) {
							GridZona zona_grid = zonas.get(i);
							if (zona_grid != zona0)
								zona_grid.mostrar = true;
						}
						break;
					case Triangulo3:
						size = zonas.size();
						for (i = 0; i < size; i++) {
							GridZona zona_grid = zonas.get(i);
							if (zona_grid != zona0)
								zona_grid.mostrar = true;
						}
						break;
					case Triangulo2:
						size = zonas.size();
						for (i = 0; i < size; i++) {
							GridZona zona_grid = zonas.get(i);
							if (zona_grid != zona0)
								zona_grid.mostrar = true;
						}
						break;
					case Zona1:
						size = zonas.size();
						for (i = 0; i < size; i++) {
							GridZona zona_grid = zonas.get(i);
							if (zona_grid != zona0)
								zona_grid.mostrar = true;
						}
						break;
					case Zona2:
						size = zonas.size();
						for (i = 0; i < size; i++) {
							GridZona zona_grid = zonas.get(i);
							if (zona_grid != zona0)
								zona_grid.mostrar = true;
						}
						break;
					case Zona3:
						size = zonas.size();
						for (i = 0; i < size; i++) {
							GridZona zona_grid = zonas.get(i);
							if (zona_grid != zona0)
								zona_grid.mostrar = true;
						}
						break;
					case Zona12:
						size = zonas.size();
						for (i = 0; i < size; i++) {
							GridZona zona_grid = zonas.get(i);
							// Both conditions must hold, so zona0 and the zones of sub-triangle _3
							// stay hidden.
							if (zona_grid.sub_triangulo != GridZona.GridZonaSubTriangulo._3 && zona_grid != zona0)
								zona_grid.mostrar = true;
						}
						break;
					case ZonaCentral:
						zona0.mostrar = true;
						break;
					case Triangulo:
						size = zonas.size();
						for (i = 0; i < size; i++) {
							GridZona zona_grid = zonas.get(i);
							
							if (zona_grid.libre && zona_grid != zona0) {
								zona_grid.mostrar = true;
							}
						}
						break;
				
					case TutorialLodo:
						zona62.mostrar = true;
						break;
					case TutorialCercaHoyo:
						zona63.mostrar = true;
						break;					
				}
			}
		}
		
		// Final confirmation after any handler. A non-null zona_activa turns on en_zona and its
		// own activado when the zone is free, or when the icon's defensa has ubicar_en_ocupado.
		// This runs outside the icon check, so a zone still held in zona_activa stays confirmed
		// while it remains free.
		if (zona_activa != null && (zona_activa.libre || (icon != null && icon.defensa.ubicar_en_ocupado == true))) {
			en_zona = true;
			if (zona_activa != null)
				zona_activa.activado = true;
		}
	}
	
	
	@Override
	public void draw2D() {
		
		int size = zonas.size();
		int i;
		
		// First pass: normal drawing of every zone, in list order.
		for (i = 0; i < size; i++) {
			GridZona zona_grid = zonas.get(i);	
			zona_grid.draw2D();
		}
		
		// Ending the batch here separates the zones drawn above from the previews drawn under the
		// new colour.
		Motor.getInstance().batch.endBatch();
		
		// Previews are drawn in white at 0.35 alpha.
		Motor.getInstance().gl.glColor4f(1, 1, 1, 0.35f);
		
		for (i = 0; i < size; i++) {
			GridZona zona_grid = zonas.get(i);
			zona_grid.drawPreview();
		}				
		Motor.getInstance().batch.endBatch();
		
		// Restores opaque white so drawing after the grid is not left translucent.
		Motor.getInstance().gl.glColor4f(1, 1, 1, 1f);
	}	
	
	// Touching any zone activates every zone of the grid.
	private void collisionRestriccionTodoWithAngulo(float _angulo, float x, float y) {
		int size;
		boolean activado_todo = false;
		int i;
		
		
		// Sectors are tried in a fixed order, and only the first one that matches is used. Inside
		// it the three limits are tested from sub-triangle _3 outward, and a hit on any of them
		// sets activado_todo. A point inside a sector but outside all three limits clears only
		// zona_activa.
		if (touch2.collisionEnX(x, y) && y < -.07f) {
			if (zona43.limite.collisionEnX(x, y)) {
				activado_todo = true;
			} else if (zona42.limite.collisionEnX(x, y)) {
				activado_todo = true;
			}else if (zona41.limite.collisionEnX(x, y)) {
				activado_todo = true;
			}else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
			
		} else if (touch1.collisionEnX(x, y) && x > .1f) {
			if (zona33.limite.collisionEnX(x, y)) {
				activado_todo = true;
			} else if (zona32.limite.collisionEnX(x, y)) {
				activado_todo = true;
			}else if (zona31.limite.collisionEnX(x, y)) {
				activado_todo = true;
			}else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch3.collisionEnX(x, y) && y > .07f) {
			if (zona23.limite.collisionEnX(x, y)) {
				activado_todo = true;
			} else if (zona22.limite.collisionEnX(x, y)) {
				activado_todo = true;
			}else if (zona21.limite.collisionEnX(x, y)) {
				activado_todo = true;
			}else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch2.collisionEnX(x, y) && y > .07f) {
			if (zona13.limite.collisionEnX(x, y)) {
				activado_todo = true;
			} else if (zona12.limite.collisionEnX(x, y)) {
				activado_todo = true;
			}else if (zona11.limite.collisionEnX(x, y)) {
				activado_todo = true;
			}else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch1.collisionEnX(x, y) && x < -.1f) {
			if (zona63.limite.collisionEnX(x, y)) {
				activado_todo = true;
			} else if (zona62.limite.collisionEnX(x, y)) {
				activado_todo = true;
			}else if (zona61.limite.collisionEnX(x, y)) {
				activado_todo = true;
			}else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch3.collisionEnX(x, y) && y < -.07f) {
			if (zona53.limite.collisionEnX(x, y)) {
				activado_todo = true;
			} else if (zona52.limite.collisionEnX(x, y)) {
				activado_todo = true;
			}else if (zona51.limite.collisionEnX(x, y)) {
				activado_todo = true;
			}else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		}
			
		else {
			// Outside every sector, every zone's activado is cleared, not only zona_activa's.
			size = zonas.size();
			for (i = 0; i < size; i++) {
				GridZona zona_grid = zonas.get(i);
				zona_grid.activado = false;
			}
			zona_activa = null;
			en_zona = false;
		}
		
		// Every zone, zona0 included, is activated and assigned to zona_activa in turn, so
		// zona_activa ends as the last list entry, zona63.
		if (activado_todo) {
			size = zonas.size();
			for (i = 0; i < size; i++) {
				GridZona zona_grid = zonas.get(i);
				zona_grid.activado = true;
				zona_activa = zona_grid;
			}
			en_zona = true;
		}
	}
	
	/**
	 * Selects one zone in the matching sector. It tests the _3, then _2, then _1 limit, and the
	 * first limit that accepts the point wins. For example, a point accepted by both the zona33
	 * and zona32 limits selects zona33. The zone's activado is left to the confirmation at the end
	 * of updateDelta.
	 */
	private void collisionRestriccionNingunaWithAngulo(float _angulo, float x, float y) {
		
		if (touch2.collisionEnX(x, y) && y < -.07f) {
			if (zona43.limite.collisionEnX(x, y)) {
				zona_activa = zona43;
			} else if (zona42.limite.collisionEnX(x, y)) {
				zona_activa = zona42;
			}else if (zona41.limite.collisionEnX(x, y)) {
				zona_activa = zona41;
			}else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch1.collisionEnX(x, y) && x > .1f) {
			if (zona33.limite.collisionEnX(x, y)) {
				zona_activa = zona33;
			} else if (zona32.limite.collisionEnX(x, y)) {
				zona_activa = zona32;
			}else if (zona31.limite.collisionEnX(x, y)) {
				zona_activa = zona31;
			}else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch3.collisionEnX(x, y) && y > .07f) {
			if (zona23.limite.collisionEnX(x, y)) {
				zona_activa = zona23;
			} else if (zona22.limite.collisionEnX(x, y)) {
				zona_activa = zona22;
			}else if (zona21.limite.collisionEnX(x, y)) {
				zona_activa = zona21;
			}else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch2.collisionEnX(x, y) && y > .07f) {
			if (zona13.limite.collisionEnX(x, y)) {
				zona_activa = zona13;
			} else if (zona12.limite.collisionEnX(x, y)) {
				zona_activa = zona12;
			}else if (zona11.limite.collisionEnX(x, y)) {
				zona_activa = zona11;
			}else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch1.collisionEnX(x, y) && x < -.1f) {
			if (zona63.limite.collisionEnX(x, y)) {
				zona_activa = zona63;
			} else if (zona62.limite.collisionEnX(x, y)) {
				zona_activa = zona62;
			}else if (zona61.limite.collisionEnX(x, y)) {
				zona_activa = zona61;
			}else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch3.collisionEnX(x, y) && y < -.07f) {
			if (zona53.limite.collisionEnX(x, y)) {
				zona_activa = zona53;
			} else if (zona52.limite.collisionEnX(x, y)) {
				zona_activa = zona52;
			}else if (zona51.limite.collisionEnX(x, y)) {
				zona_activa = zona51;
			}else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		}
			
		else {
			if (zona_activa != null)
				zona_activa.activado = false;
			zona_activa = null;
			en_zona = false;
		}
	}
	
	/**
	 * Selects a whole triangle at once, testing only the sector's _1 limit. On a hit, zona_activa
	 * becomes the _3 zone and the _2 and _1 zones are marked activado directly. The _3 zone gets
	 * its activado from the confirmation at the end of updateDelta. A miss turns off only
	 * zona_activa.
	 */
	private void collisionRestriccionTriangulo3WithAngulo(float _angulo, float x, float y) {
		
		if (touch2.collisionEnX(x, y) && y < -.07f) {
			if (zona41.limite.collisionEnX(x, y)) {
				
				zona_activa = zona43;
				zona42.activado = true;
				zona41.activado = true;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch1.collisionEnX(x, y) && x > .1f) {
			if (zona31.limite.collisionEnX(x, y)) {
				zona_activa = zona33;
				zona32.activado = true;
				zona31.activado = true;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch3.collisionEnX(x, y) && y > .07f) {
			if (zona21.limite.collisionEnX(x, y)) {
				zona_activa = zona23;
				zona22.activado = true;
				zona21.activado = true;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch2.collisionEnX(x, y) && y > .07f) {
			if (zona11.limite.collisionEnX(x, y)) {
				zona_activa = zona13;
				zona12.activado = true;
				zona11.activado = true;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch1.collisionEnX(x, y) && x < -.1f) {
			if (zona61.limite.collisionEnX(x, y)) {
				zona_activa = zona63;
				zona62.activado = true;
				zona61.activado = true;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch3.collisionEnX(x, y) && y < -.07f) {
			if (zona51.limite.collisionEnX(x, y)) {
				zona_activa = zona53;
				zona52.activado = true;
				zona51.activado = true;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		}
			
		else {
			if (zona_activa != null)
				zona_activa.activado = false;
			zona_activa = null;
			en_zona = false;
		}
		
	}
	
	/**
	 * Works like the Triangulo3 handler but centres on the middle zone. zona_activa becomes the _2
	 * zone, and the _3 and _1 zones are marked activado directly.
	 */
	private void collisionRestriccionTriangulo2WithAngulo(float _angulo, float x, float y) {
		
		if (touch2.collisionEnX(x, y) && y < -.07f) {
			if (zona41.limite.collisionEnX(x, y)) {
				
				zona_activa = zona42;
				zona43.activado = true;
				zona41.activado = true;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch1.collisionEnX(x, y) && x > .1f) {
			if (zona31.limite.collisionEnX(x, y)) {
				zona_activa = zona32;
				zona33.activado = true;
				zona31.activado = true;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch3.collisionEnX(x, y) && y > .07f) {
			if (zona21.limite.collisionEnX(x, y)) {
				zona_activa = zona22;
				zona23.activado = true;
				zona21.activado = true;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch2.collisionEnX(x, y) && y > .07f) {
			if (zona11.limite.collisionEnX(x, y)) {
				zona_activa = zona12;
				zona13.activado = true;
				zona11.activado = true;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch1.collisionEnX(x, y) && x < -.1f) {
			if (zona61.limite.collisionEnX(x, y)) {
				zona_activa = zona62;
				zona63.activado = true;
				zona61.activado = true;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch3.collisionEnX(x, y) && y < -.07f) {
			if (zona51.limite.collisionEnX(x, y)) {
				zona_activa = zona52;
				zona53.activado = true;
				zona51.activado = true;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		}
			
		else {
			if (zona_activa != null)
				zona_activa.activado = false;
			zona_activa = null;
			en_zona = false;
		}
		
	}
	
	/**
	 * Accepts only the outer band of a sector. The point must satisfy the _1 limit but not the _2
	 * limit, so a point also accepted by the _2 limit clears the selection.
	 */
	private void collisionRestriccionZona1WithAngulo(float _angulo, float x, float y) {
		
		if (touch2.collisionEnX(x, y) && y < -.07f) {
			if (zona41.limite.collisionEnX(x, y) && !zona42.limite.collisionEnX(x, y)) {
				
				zona_activa = zona41;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch1.collisionEnX(x, y) && x > .1f) {
			if (zona31.limite.collisionEnX(x, y) && !zona32.limite.collisionEnX(x, y)) {
				zona_activa = zona31;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch3.collisionEnX(x, y) && y > .07f) {
			if (zona21.limite.collisionEnX(x, y) && !zona22.limite.collisionEnX(x, y)) {
				zona_activa = zona21;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch2.collisionEnX(x, y) && y > .07f) {
			if (zona11.limite.collisionEnX(x, y) && !zona12.limite.collisionEnX(x, y)) {
				zona_activa = zona11;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch1.collisionEnX(x, y) && x < -.1f) {
			if (zona61.limite.collisionEnX(x, y) && !zona62.limite.collisionEnX(x, y)) {
				zona_activa = zona61;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch3.collisionEnX(x, y) && y < -.07f) {
			if (zona51.limite.collisionEnX(x, y) && !zona52.limite.collisionEnX(x, y)) {
				zona_activa = zona51;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		}
			
		else {
			if (zona_activa != null)
				zona_activa.activado = false;
			zona_activa = null;
			en_zona = false;
		}
		
	}
	
	/**
	 * Accepts only the _3 zone of a sector and tests a point moved toward the origin. The move is
	 * 0.025 on y in the diagonal sectors and 0.05 on x in the horizontal ones. For example, x =
	 * 0.30 in the right sector is tested as 0.25 against the zona33 limit.
	 */
	private void collisionRestriccionZona3WithAngulo(float _angulo, float x, float y) {
		
		if (touch2.collisionEnX(x, y) && y < -.07f) {
			if (zona43.limite.collisionEnX(x, y + 0.025f)) {
				
				zona_activa = zona43;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch1.collisionEnX(x, y) && x > .1f) {
			if (zona33.limite.collisionEnX(x - 0.05f, y)) {
				zona_activa = zona33;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch3.collisionEnX(x, y) && y > .07f) {
			if (zona23.limite.collisionEnX(x, y - 0.025f)) {
				zona_activa = zona23;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch2.collisionEnX(x, y) && y > .07f) {
			if (zona13.limite.collisionEnX(x, y - 0.025f)) {
				zona_activa = zona13;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch1.collisionEnX(x, y) && x < -.1f) {
			if (zona63.limite.collisionEnX(x + 0.05f, y) ) {
				zona_activa = zona63;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch3.collisionEnX(x, y) && y < -.07f) {
			if (zona53.limite.collisionEnX(x, y + 0.025f)) {
				zona_activa = zona53;
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		}
			
		else {
			if (zona_activa != null)
				zona_activa.activado = false;
			zona_activa = null;
			en_zona = false;
		}
		
	}

	/**
	 * Accepts the _2 or _1 zone but never _3, because each test also requires the point to miss
	 * the _3 limit. _2 is tried before _1, so a point accepted by both selects the _2 zone.
	 */
	private void collisionRestriccionZona12WithAngulo(float _angulo, float x, float y) {
		
		if (touch2.collisionEnX(x, y) && y < -.07f) {
			if (zona42.limite.collisionEnX(x, y) && !zona43.limite.collisionEnX(x, y)) {
				zona_activa = zona42;
			} 
			else if (zona41.limite.collisionEnX(x, y) && !zona43.limite.collisionEnX(x, y)) {
				zona_activa = zona41;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch1.collisionEnX(x, y) && x > .1f) {
			if (zona32.limite.collisionEnX(x, y) && !zona33.limite.collisionEnX(x, y)) {
				zona_activa = zona32;
			} 
			else if (zona31.limite.collisionEnX(x, y) && !zona33.limite.collisionEnX(x, y)) {
				zona_activa = zona31;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch3.collisionEnX(x, y) && y > .07f) {
			if (zona22.limite.collisionEnX(x, y) && !zona23.limite.collisionEnX(x, y)) {
				zona_activa = zona22;
			}
			else if (zona21.limite.collisionEnX(x, y) && !zona23.limite.collisionEnX(x, y)) {
				zona_activa = zona21;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch2.collisionEnX(x, y) && y > .07f) {
			if (zona12.limite.collisionEnX(x, y) && !zona13.limite.collisionEnX(x, y)) {
				zona_activa = zona12;
			}
			else if (zona11.limite.collisionEnX(x, y) && !zona13.limite.collisionEnX(x, y)) {
				zona_activa = zona11;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch1.collisionEnX(x, y) && x < -.1f) {
			if (zona62.limite.collisionEnX(x, y) && !zona63.limite.collisionEnX(x, y)) {
				zona_activa = zona62;
			}
			else if (zona61.limite.collisionEnX(x, y) && !zona63.limite.collisionEnX(x, y)) {
				zona_activa = zona61;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch3.collisionEnX(x, y) && y < -.07f) {
			if (zona52.limite.collisionEnX(x, y) && !zona53.limite.collisionEnX(x, y)) {
				zona_activa = zona52;
			}
			else if (zona51.limite.collisionEnX(x, y) && !zona53.limite.collisionEnX(x, y)) {
				zona_activa = zona51;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		}
			
		else {
			if (zona_activa != null)
				zona_activa.activado = false;
			zona_activa = null;
			en_zona = false;
		}
		
	}
	
	@SuppressWarnings("unused")
	private void collisionRestriccionZona12Bruto3WithAngulo(float _angulo, float x, float y) {
		
		if (touch2.collisionEnX(x, y) && y < -.07f) {
			if (zona42.limite.collisionEnX(x, y) && !zona43.limite.collisionEnX(x, y)) {
				zona_activa = zona42;
			} 
			else if (zona41.limite.collisionEnX(x, y) && !zona43.limite.collisionEnX(x, y)) {
				zona_activa = zona41;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch1.collisionEnX(x, y) && x > .1f) {
			if (zona33.limite.collisionEnX(x, y)) {
				zona_activa = zona33;
			} 
			else if (zona32.limite.collisionEnX(x, y)) {
				zona_activa = zona32;
			} 
			else if (zona31.limite.collisionEnX(x, y)) {
				zona_activa = zona31;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch3.collisionEnX(x, y) && y > .07f) {
			if (zona22.limite.collisionEnX(x, y) && !zona23.limite.collisionEnX(x, y)) {
				zona_activa = zona22;
			}
			else if (zona21.limite.collisionEnX(x, y) && !zona23.limite.collisionEnX(x, y)) {
				zona_activa = zona21;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch2.collisionEnX(x, y) && y > .07f) {
			if (zona12.limite.collisionEnX(x, y) && !zona13.limite.collisionEnX(x, y)) {
				zona_activa = zona12;
			}
			else if (zona11.limite.collisionEnX(x, y) && !zona13.limite.collisionEnX(x, y)) {
				zona_activa = zona11;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch1.collisionEnX(x, y) && x < -.1f) {
			if (zona62.limite.collisionEnX(x, y) && !zona63.limite.collisionEnX(x, y)) {
				zona_activa = zona62;
			}
			else if (zona61.limite.collisionEnX(x, y) && !zona63.limite.collisionEnX(x, y)) {
				zona_activa = zona61;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch3.collisionEnX(x, y) && y < -.07f) {
			if (zona52.limite.collisionEnX(x, y) && !zona53.limite.collisionEnX(x, y)) {
				zona_activa = zona52;
			}
			else if (zona51.limite.collisionEnX(x, y) && !zona53.limite.collisionEnX(x, y)) {
				zona_activa = zona51;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		}
			
		else {
			if (zona_activa != null)
				zona_activa.activado = false;
			zona_activa = null;
			en_zona = false;
		}
		
	}
	
	@SuppressWarnings("unused")
	private void collisionRestriccionZona12Bruto6WithAngulo(float _angulo, float x, float y) {
		
		if (touch2.collisionEnX(x, y) && y < -.07f) {
			if (zona42.limite.collisionEnX(x, y) && !zona43.limite.collisionEnX(x, y)) {
				zona_activa = zona42;
			} 
			else if (zona41.limite.collisionEnX(x, y) && !zona43.limite.collisionEnX(x, y)) {
				zona_activa = zona41;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch1.collisionEnX(x, y) && x > .1f) {
			if (zona32.limite.collisionEnX(x, y) && !zona33.limite.collisionEnX(x, y)) {
				zona_activa = zona32;
			} 
			else if (zona31.limite.collisionEnX(x, y) && !zona33.limite.collisionEnX(x, y)) {
				zona_activa = zona31;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch3.collisionEnX(x, y) && y > .07f) {
			if (zona22.limite.collisionEnX(x, y) && !zona23.limite.collisionEnX(x, y)) {
				zona_activa = zona22;
			}
			else if (zona21.limite.collisionEnX(x, y) && !zona23.limite.collisionEnX(x, y)) {
				zona_activa = zona21;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch2.collisionEnX(x, y) && y > .07f) {
			if (zona12.limite.collisionEnX(x, y) && !zona13.limite.collisionEnX(x, y)) {
				zona_activa = zona12;
			}
			else if (zona11.limite.collisionEnX(x, y) && !zona13.limite.collisionEnX(x, y)) {
				zona_activa = zona11;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch1.collisionEnX(x, y) && x < -.1f) {
			
			if (zona63.limite.collisionEnX(x, y)) {
				zona_activa = zona63;
			} 
			else if (zona62.limite.collisionEnX(x, y)) {
				zona_activa = zona62;
			} 
			else if (zona61.limite.collisionEnX(x, y)) {
				zona_activa = zona61;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch3.collisionEnX(x, y) && y < -.07f) {
			if (zona52.limite.collisionEnX(x, y) && !zona53.limite.collisionEnX(x, y)) {
				zona_activa = zona52;
			}
			else if (zona51.limite.collisionEnX(x, y) && !zona53.limite.collisionEnX(x, y)) {
				zona_activa = zona51;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		}
			
		else {
			if (zona_activa != null)
				zona_activa.activado = false;
			zona_activa = null;
			en_zona = false;
		}
		
	}
	
	@SuppressWarnings("unused")
	private void collisionRestriccionZona12Bruto63WithAngulo(float _angulo, float x, float y) {
		
		if (touch2.collisionEnX(x, y) && y < -.07f) {
			if (zona42.limite.collisionEnX(x, y) && !zona43.limite.collisionEnX(x, y)) {
				zona_activa = zona42;
			} 
			else if (zona41.limite.collisionEnX(x, y) && !zona43.limite.collisionEnX(x, y)) {
				zona_activa = zona41;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch1.collisionEnX(x, y) && x > .1f) {
			if (zona33.limite.collisionEnX(x, y)) {
				zona_activa = zona33;
			} 
			else if (zona32.limite.collisionEnX(x, y)) {
				zona_activa = zona32;
			} 
			else if (zona31.limite.collisionEnX(x, y)) {
				zona_activa = zona31;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
			
		} else if (touch3.collisionEnX(x, y) && y > .07f) {
			if (zona22.limite.collisionEnX(x, y) && !zona23.limite.collisionEnX(x, y)) {
				zona_activa = zona22;
			}
			else if (zona21.limite.collisionEnX(x, y) && !zona23.limite.collisionEnX(x, y)) {
				zona_activa = zona21;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch2.collisionEnX(x, y) && y > .07f) {
			if (zona12.limite.collisionEnX(x, y) && !zona13.limite.collisionEnX(x, y)) {
				zona_activa = zona12;
			}
			else if (zona11.limite.collisionEnX(x, y) && !zona13.limite.collisionEnX(x, y)) {
				zona_activa = zona11;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} 
		else if (touch1.collisionEnX(x, y) && x < -.1f) {
			if (zona63.limite.collisionEnX(x, y)) {
				zona_activa = zona63;
			} 
			else if (zona62.limite.collisionEnX(x, y)) {
				zona_activa = zona62;
			} 
			else if (zona61.limite.collisionEnX(x, y)) {
				zona_activa = zona61;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch3.collisionEnX(x, y) && y < -.07f) {
			if (zona52.limite.collisionEnX(x, y) && !zona53.limite.collisionEnX(x, y)) {
				zona_activa = zona52;
			}
			else if (zona51.limite.collisionEnX(x, y) && !zona53.limite.collisionEnX(x, y)) {
				zona_activa = zona51;
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		}
			
		else {
			if (zona_activa != null)
				zona_activa.activado = false;
			zona_activa = null;
			en_zona = false;
		}
		
	}
	
	/**
	 * Only the left horizontal sector counts. zona62 is selected when the point satisfies its
	 * limit but not zona63's; any other position clears the selection.
	 */
	private void collisionRestriccionTutorialLodoWithAngulo(float _angulo, float x, float y) {
		
		if (touch1.collisionEnX(x, y) && x < -.1f) {
			if (zona62.limite.collisionEnX(x, y) && !zona63.limite.collisionEnX(x, y)) {
				zona_activa = zona62;
			} 
			else {
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		}
			
		else {
			if (zona_activa != null)
				zona_activa.activado = false;
			zona_activa = null;
			en_zona = false;
		}
		
	}
	
	/**
	 * Only the left horizontal sector counts, and only zona63's limit is tested there.
	 */
	private void collisionRestriccionTutorialCercaHoyoWithAngulo(float _angulo, float x, float y) {
		
		if (touch1.collisionEnX(x, y) && x < -.1f) {
			if (zona63.limite.collisionEnX(x, y)) {
				zona_activa = zona63;
			} 
			else {
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		}
			
		else {
			if (zona_activa != null)
				zona_activa.activado = false;
			zona_activa = null;
			en_zona = false;
		}
		
	}
	
	/**
	 * A hit on a sector's _1 limit checks the _3, _2 and _1 zones in that order. Each free one is
	 * marked activado and becomes zona_activa, so the last free one, the outer one, ends up
	 * selected. For example, with zona43 and zona42 free and zona41 occupied, zona_activa is
	 * zona42 and both 43 and 42 are activado.
	 */
	private void collisionRestriccionTrianguloWithAngulo(float _angulo, float x, float y) {
		
		if (touch2.collisionEnX(x, y) && y < -.07f) {
			if (zona41.limite.collisionEnX(x, y)) {	
				if (zona43.libre) {
					zona_activa = zona43;
					zona43.activado = true;
				}
				
				if (zona42.libre) {
					zona_activa = zona42;
					zona42.activado = true;
				}
				
				if (zona41.libre) {
					zona_activa = zona41;
					zona41.activado = true;
				}
			} 
			else{
				// A miss inside the sector clears the activado of all three zones of this
				// triangle, because several may have been set by the branch above.
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				zona43.activado = false;
				zona42.activado = false;
				zona41.activado = false;
				en_zona = false;
			}	
			
		} else if (touch1.collisionEnX(x, y) && x > .1f) {
			if (zona31.limite.collisionEnX(x, y)) {
				if (zona33.libre) {
					zona_activa = zona33;
					zona33.activado = true;
				}
				
				if (zona32.libre) {
					zona_activa = zona32;
					zona32.activado = true;
				}
				
				if (zona31.libre) {
					zona_activa = zona31;
					zona31.activado = true;
				}
			} 
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				zona33.activado = false;
				zona32.activado = false;
				zona31.activado = false;
				en_zona = false;
			}	
			
		} else if (touch3.collisionEnX(x, y) && y > .07f) {
			if (zona21.limite.collisionEnX(x, y)) {
				
				
				if (zona23.libre) {
					zona_activa = zona23;
					zona23.activado = true;
				}
				
				if (zona22.libre) {
					zona_activa = zona22;
					zona22.activado = true;
				}
				
				if (zona21.libre) {
					zona_activa = zona21;
					zona21.activado = true;
				}
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				zona23.activado = false;
				zona22.activado = false;
				zona21.activado = false;
				en_zona = false;
			}	
		} else if (touch2.collisionEnX(x, y) && y > .07f) {
			if (zona11.limite.collisionEnX(x, y)) {
				if (zona13.libre) {
					zona_activa = zona13;
					zona13.activado = true;
				}
				
				if (zona12.libre) {
					zona_activa = zona12;
					zona12.activado = true;
				}
				
				if (zona11.libre) {
					zona_activa = zona11;
					zona11.activado = true;
				}
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona_activa = null;
				zona13.activado = false;
				zona12.activado = false;
				zona11.activado = false;
				en_zona = false;
			}	
		} else if (touch1.collisionEnX(x, y) && x < -.1f) {
			if (zona61.limite.collisionEnX(x, y)) {
				
				if (zona63.libre) {
					zona_activa = zona63;
					zona63.activado = true;
				}
				
				if (zona62.libre) {
					zona_activa = zona62;
					zona62.activado = true;
				}
				
				if (zona61.libre) {
					zona_activa = zona61;
					zona61.activado = true;
				}
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona63.activado = false;
				zona62.activado = false;
				zona61.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		} else if (touch3.collisionEnX(x, y) && y < -.07f) {
			
			if (zona51.limite.collisionEnX(x, y)) {
				
				if (zona53.libre) {
					zona_activa = zona53;
					zona53.activado = true;
				}
				
				if (zona52.libre) {
					zona_activa = zona52;
					zona52.activado = true;
				}
				
				if (zona51.libre) {
					zona_activa = zona51;
					zona51.activado = true;
				}
			}
			else{
				if (zona_activa != null)
					zona_activa.activado = false;
				zona53.activado = false;
				zona52.activado = false;
				zona51.activado = false;
				zona_activa = null;
				en_zona = false;
			}	
		}
			
		else {
			if (zona_activa != null)
				zona_activa.activado = false;
			zona_activa = null;
			// Outside every sector, every zone's activado is cleared, because an earlier frame may
			// have lit several zones in another triangle.
			int size = zonas.size();
			int i;
			
			for (i = 0; i < size; i++) {
				GridZona zona_grid = zonas.get(i);
				zona_grid.activado = false;
			}		
			en_zona = false;
		}
		
	}
	
	/**
	 * Quadrant offsets: +360 when x >= 0 and y <= 0, none when x >= 0 and y > 0, and
	 * +180 when x < 0. At x == 0 the float division yields an infinity, or NaN when y is
	 * also 0.
	 */
	private float anguloX(float x, float y) {						
		
		return x >= 0 && y <= 0 ? (float) Math.atan(y / x) * MathUtils.degreesToRadians + 360f : x >= 0 ? (float) Math.atan(y / x) * MathUtils.degreesToRadians : (float) Math.atan(y / x) * MathUtils.degreesToRadians + 180f;
	}
	
	/**
	 * Reloads each zone, then clears zona_activa and en_zona so no selection carries over.
	 */
	@Override
	public void reload() {
		activo = false;
		int i;
		int size = zonas.size();
		
		for (i = 0; i < size; i++) {
			GridZona zona_grid = zonas.get(i);
			zona_grid.reload();
		}
		zona_activa = null;
		en_zona = false;
	}
	
	/**
	 * Returns the first free zone in zonas order whose triangle and sub-triangle match; Ninguno in
	 * either argument matches any value. Returns null when no match is free. With (Ninguno,
	 * Ninguno) it returns zona0 if free, otherwise zona11, and so on down the list. With (_3, _2)
	 * only zona32 can match.
	 */
	public GridZona obtenerZonaLibreWithRestricciones(GridZonaTriangulo _triangulo, GridZonaSubTriangulo _sub) {
		Collections.shuffle(zonas_copia);
		
		for (GridZona zona: zonas) {
			if (!zona.libre) continue;
			if (_triangulo == GridZonaTriangulo.Ninguno || (_triangulo == zona.triangulo)) {
				if (_sub == GridZonaSubTriangulo.Ninguno || _sub == zona.sub_triangulo) {
					return zona;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * The candidate only chooses a triangle: zona0 falls to the default branch, and sub-triangle
	 * _3 candidates are skipped. If the triangle's _2 and _1 zones are both free, triangles _1 and
	 * _2 return their _2 zone and triangles _3 to _6 return their _1 zone. Otherwise the search
	 * moves to the next candidate, and null means no triangle had both free. For example,
	 * candidate zona52 with zona52 and zona51 free returns zona51.
	 */
	public GridZona obtenerZonaLibreShaman() {
		Collections.shuffle(zonas_copia);
		
		int i;
		// Walks the shuffled copy, so each call can start from a different triangle and return a
		// different zone.
		int size = zonas_copia.size();		
		
		for (i = 0; i < size; i++) {
			GridZona zona_libre = zonas_copia.get(i);
			if (!zona_libre.libre) continue;
			if (zona_libre.sub_triangulo == GridZonaSubTriangulo._3) continue;
			
			switch (zona_libre.triangulo) {
			case _1:
				if (zona12.libre && zona11.libre) {
					return zona12;
				}
				break;
			case _2:
				if (zona22.libre && zona21.libre) {
					return zona22;
				}
				break;
			case _3:
				if (zona32.libre && zona31.libre) {
					return zona31;
				}
				break;
			case _4:
				if (zona42.libre && zona41.libre) {
					return zona41;
				}
				break;
			case _5:
				if (zona52.libre && zona51.libre) {
					return zona51;
				}
				break;
			case _6:
				if (zona62.libre && zona61.libre) {
					return zona61;
				}
				break;
			default:
				break;
				
			}
		}
		
		return null;
	}
}
