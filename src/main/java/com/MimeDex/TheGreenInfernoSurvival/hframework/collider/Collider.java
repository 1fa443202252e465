/*
 * Base for colliders attached to an Objeto: it keeps the owner, an offset held in its own Vector2,
 * an enabled flag, a priority, a generic size and the last collider tested. collisionWithCollider
 * records the candidate in other and defers to collisionWith, which subclasses override with
 * class-based dispatch. collisionWithArray stops at the first hit, leaving other set to that
 * collider.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.collider;

import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class Collider implements PoolObject{	
	protected Objeto objeto;
	public Vector2 posicion_relativa;
	
	public boolean activado;	
	public int priority;
	public float generic_height;
	public float generic_width;
	public Collider other;

	public Collider(Objeto _objeto, float _width, float _height) {
		set(_objeto, Vector2.Zero, _width, _height);
		priority = 0;
	}
	
	public Collider(Objeto _objeto, Vector2 _posicion_relativa, float _width, float _height) {
		set(_objeto, _posicion_relativa, _width, _height);
	}
	
	private void set(Objeto _objeto, Vector2 _posicion_relativa, float _width, float _height){
		objeto = _objeto;
		// Copies the offset so that later changes to the caller's vector, including the shared
		// Vector2.Zero, do not move this collider.
		posicion_relativa = new Vector2(_posicion_relativa);
		activado = true;
		generic_height = _height;
		generic_width = _width;
	}

	@Override
	public void reset() {
	}
	
	public void update(){
	}
	
	/**
	 * Re-syncs the position and re-enables a collider that was switched off.
	 */
	public void reload(){
		update();
		activado = true;
	}	
	
	public void draw(){
	}
	
	public void inicializar(Collider _col) {
		// A pooled collider made with no owner takes the other's.
		if (objeto == null) objeto = _col.objeto;
		posicion_relativa.set(_col.posicion_relativa);
		activado = _col.activado;
		generic_height = _col.generic_height;
		generic_width = _col.generic_width;
		priority = _col.priority;
	}

	/* colisionDetections */
	public boolean collisionWithArray(List<Collider> _colliders) {
		int size = _colliders.size();
		for (int i = 0; i < size; i++) {
			Collider collider = _colliders.get(i);
			if (this.collisionWithCollider(collider)){
				other = collider;
				return true;
			}
		}
		return false;
	}
	
	public boolean collisionWithCollider(Collider _col) {
		if (_col == null){			
			return false;
		}else{
			// other is set before the test, so after a miss it still names the last collider
			// checked.
			other = _col;
			return collisionWith(_col);
		}
	}

	/**
	 * The base version never collides, and a plain Collider tested by Box or Circle also gets
	 * false, because their dispatch matches only those two exact classes.
	 */
	protected boolean collisionWith(Collider _col) {
		return false;
	}
}
