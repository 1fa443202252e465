package com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class VectorUtils {
	/**
	 * Shared result of rotarPosicionEnCentro. Each call overwrites it, so copy the values before
	 * calling again.
	 */
	static public Vector2 v1 = new Vector2();
	
	/**
	 * Función que rota un punto (_x, _y) en en ángulo azimutal _az con centro de rotación (_cx, _cy)
	 * @param _x
	 * @param _y
	 * @param _cx
	 * @param _cy
	 * @param _az
	 * @return El Vector resuelto
	 */
	static public Vector2 rotarPosicionEnCentro(float _x, float _y, float _cx, float _cy, float _az){
		// _az is in degrees, and positive values turn counterclockwise with y up. For example,
		// (2,0) about (0,0) by 90 gives about (0,2); MathUtils sin and cos are table-based and
		// approximate.
		float ang = _az * MathUtils.degreesToRadians;
		float sz = MathUtils.sin(ang);
		float cz = MathUtils.cos(ang);
		float x1f = _x;
		float y1f = _y;
		float x1 = _cx + (x1f - _cx) * cz - (y1f - _cy) * sz;
		float y1 = _cy + (x1f - _cx) * sz + (y1f - _cy) * cz;
		return v1.set(x1, y1);
	}
	
	/**
	 * Función que rota un punto (Objeto Vector2)en en ángulo azimutal _az con centro de rotación (Objeto Vector2)
	 * @param _original
	 * @param _centro
	 * @param _az
	 */
	static public void rotarVector2EnCentro(Vector2 _original, Vector2 _centro, float _az){
		// Same rotation written into _original; _centro is left unchanged.
		float ang = _az * MathUtils.degreesToRadians;
		float sz = MathUtils.sin(ang);
		float cz = MathUtils.cos(ang);
		float x1f = _original.x;
		float y1f = _original.y;
		float x1 = _centro.x + (x1f - _centro.x) * cz - (y1f - _centro.y) * sz;
		float y1 = _centro.y + (x1f - _centro.x) * sz + (y1f - _centro.y) * cz;
		_original.set(x1, y1);
	}
}
