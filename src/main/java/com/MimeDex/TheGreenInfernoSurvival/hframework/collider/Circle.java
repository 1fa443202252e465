/*
 * Circle collider centred on its owner's position plus posicion_relativa, with the diameter passed
 * to Collider as the generic width and height. Tests against a Circle or a Box dispatch on the
 * exact class and leave a direction in normal. Against another circle this is a unit vector from
 * this center toward the other's; against a box it is the unnormalized gap between this center and
 * the box's nearest point.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.collider;

import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class Circle extends Collider {
	public float radio;
	public Vector2 centro;
	
	private Vector2 n;
	private Vector2 closest;
	
	public Vector2 normal;

	/**
	 * Ownerless constructor for pooling, where radio stays 0 until inicializar copies it.
	 */
	public Circle() {
		super(null, 0.0f, 0.0f);
		
		centro = new Vector2();
		
		n = new Vector2();
		normal = new Vector2();
		closest = new Vector2();
	}

	public Circle(Objeto _objeto, float _radio) {
		super(_objeto, _radio*2.0f, (2.0f*_radio));
		
		set(_radio);
	}
	
	public Circle(Objeto _objeto, Vector2 _posicion_relativa, float _radio) {
		super(_objeto, _posicion_relativa, _radio*2.0f, (2.0f*_radio));
		
		set(_radio);
	}
	
	private void set(float _radio){
		centro = new Vector2(objeto.posicion.x, objeto.posicion.y);
		radio = _radio;
		
		n = new Vector2();
		normal = new Vector2();
		closest = new Vector2();
		
		this.update();
	}
	
	@Override
	public void inicializar(Collider _col) {
		super.inicializar(_col);
		Circle circle = (Circle)_col;
		
		centro.set(circle.objeto.posicion.x, circle.objeto.posicion.y);
		radio = circle.radio;
		n.set(circle.n);
		normal.set(circle.normal);
		closest.set(circle.closest);		
		
		this.update();
	}
	
	@Override
	protected boolean collisionWith(Collider _col) {
		Class<? extends Collider> clase = _col.getClass();
		if(clase == Box.class){
			return collisionBox((Box) _col);
		}else if(clase == Circle.class){
			return collisionCircle((Circle)_col);
		}else{
			return false;
		}
	}
	
	public boolean collision(float _x, float _y) {
		if (activado) {
			// The test is strictly inside, so a point exactly at the radius is a miss, unlike the
			// inclusive edges of Box.collision.
			if (centro.dst2(_x, _y) < radio * radio)
				return true;
			else
				return false;
		}
		return false;
	}

	public boolean collisionCircle(Circle _circle) {
		boolean colisiona = false;
		if (activado && _circle.activado) {
			n.set(_circle.centro.x - centro.x,_circle.centro.y - centro.y);
			
			float r = radio + _circle.radio;
			// Compares squared lengths to avoid a square root, and a distance equal to the sum
			// still counts, so radii 1 and 2 with centers 3 apart collide.
			r *= r;
			
			if(n.len2()>r){
				colisiona = false;
			}else{		
				float d = n.len();			
				if(d != 0.0f){
					normal.set(n).nor();
					colisiona = true;            
				}else{
					// Coincident centers give no direction, so (1,0) is used.
					normal.set(1.0f,0.0f);
					colisiona = true;
				}
			}			
		}
		return colisiona;
	}
	
	public boolean collisionBox(Box _box) {
		boolean colisiona = false;
		if (activado && _box.activado) {
			
			// Same nearest-point test as Box.collisionCircle seen from the circle: n runs from the
			// box center to this circle's center.
			n.set(centro.x - (_box.lowerLeft.x + _box.width/2.0f), centro.y - (_box.lowerLeft.y + _box.height/2.0f));
			
			closest.set(n);
			
			float x_extent = _box.width/2.0f;
			float y_extent = _box.height/2.0f;
			
			closest.x = MathUtils.clamp(closest.x, -x_extent, x_extent);
			closest.y = MathUtils.clamp(closest.y, -y_extent, y_extent);
			
			boolean inside = false;
			
			if(n.x == closest.x && n.y == closest.y){
				inside = true;					
				if(Math.abs(n.x) > Math.abs(n.y)){
					if(closest.x > 0.0f){
						closest.x = x_extent;
					}else{
						closest.x = -x_extent;
					}
				}else{
					if(closest.y > 0.0f){
						closest.y = y_extent;
					}else{
						closest.y = -y_extent;
					}
				}				
			}
			
			normal.set(n.x - closest.x, n.y - closest.y); 
			float d = normal.len2();
			
			float r = radio;
			if(d > r*r && !inside){
				colisiona = false;
			}else{				
				float distancia = (float)Math.sqrt(d);
				// Outside the box, the gap is flipped to point from the circle's center toward the
				// box. Inside, it is left pointing from the pushed face point toward the center.
				if(inside){
					normal.set(normal.x,normal.y);					
				}else{
					normal.set(-normal.x,-normal.y);
				}				
				colisiona = true;
			}			
		}
		return colisiona;
	}

	@Override
	public void draw() {
	}

	public void draw2D() {
	}

	/**
	 * Runs from the constructors through set and from inicializar, and must run again after the
	 * owner moves so that centro follows it.
	 */
	public void update() {
		super.update();
		centro.set(objeto.posicion.x + posicion_relativa.x,objeto.posicion.y + posicion_relativa.y);
	}
}
