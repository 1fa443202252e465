/*
 * Holds mutable spawn-slot state for ControladorEnemigos: ocupada for the current rotation,
 * bloqueada and enemigo for a BR reservation, and tiempo for when it was last assigned.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;

public class ControladorEnemigosTriangulo {
	public boolean ocupada;
	public boolean bloqueada;
	public Objeto enemigo;
	public float tiempo;
	public GridZona.GridZonaTriangulo triangulo;
	public ControladorEnemigosTriangulo(GridZona.GridZonaTriangulo _triangulo) {
		ocupada = false;
		bloqueada = false;
		triangulo = _triangulo;
	}
}
