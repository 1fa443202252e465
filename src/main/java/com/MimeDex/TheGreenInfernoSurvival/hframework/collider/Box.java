/*
 * Axis-aligned rectangle collider that follows its owner Objeto: update places center at the owner
 * position plus posicion_relativa, and puts lowerLeft half a width left and half a height below
 * it. Tests against another Box or a Circle dispatch on the exact class and write their result
 * into the shared normal and penetration vectors, which callers read after a true result. The
 * no-argument constructor builds an ownerless instance for pooling, which inicializar later fills
 * from a template Box.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.collider;

import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class Box extends Collider implements PoolObject{
	public float width;
	public float height;
	
	public Vector2 lowerLeft;
	private Vector2 n;
	private Vector2 closest;
	
	public Vector2 normal;
	public Vector2 penetration;
	
	public Vector2 center;

	/**
	 * Leaves objeto null, so update would fail until inicializar supplies an owner.
	 */
	public Box() {
		super(null, 0, 0);
		
		lowerLeft = new Vector2();		
		n = new Vector2();
		normal = new Vector2();
		closest = new Vector2();
		penetration = new Vector2();
		center = new Vector2();
	}

	public Box(Objeto _objeto, float _x, float _y) {
		super(_objeto, _x, _y);
		
		set(_x, _y);
	}
	
	public Box(Objeto _objeto, Vector2 _posicion_relativa, float _x, float _y) {
		super(_objeto, _posicion_relativa, _x, _y);
		
		set(_x, _y);
	}
	
	private void set(float _x, float _y){
		lowerLeft = new Vector2(objeto.posicion.x, objeto.posicion.y);
		width = _x;
		height = _y;
		n = new Vector2();
		normal = new Vector2();
		closest = new Vector2();
		penetration = new Vector2();
		center = new Vector2();
		this.update();
	}

	@Override
	public void inicializar(Collider _col) {
		super.inicializar(_col);		
		Box box = (Box)_col;
		
		// The owner position set here is replaced by update at the end of this method, which also
		// applies the copied posicion_relativa.
		lowerLeft.set(box.objeto.posicion.x, box.objeto.posicion.y);
		width = box.width;
		height = box.height;
		n.set(box.n);
		normal.set(box.normal);
		closest.set(box.closest);		
		penetration.set(box.penetration);		
		center.set(box.center);	
		
		this.update();
	}
	
	public void update(){
		super.update();
		lowerLeft.set(objeto.posicion.x + posicion_relativa.x - width/2.0f, objeto.posicion.y + posicion_relativa.y - height/2.0f);
		center.set(objeto.posicion.x + posicion_relativa.x,objeto.posicion.y + posicion_relativa.y);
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
		if(activado){
			// Edges count as inside, so with lowerLeft at (0,0) and width 2, x = 2 is a hit.
			if (lowerLeft.x <= _x && lowerLeft.x + width >= _x
					&& lowerLeft.y <= _y && lowerLeft.y + height >= _y)
				return true;
			else
				return false;
		}
		return false;
	}

	public boolean collisionBox(Box _box) {
		boolean colisiona = true;
		if(activado && _box.activado){		
			// n points from this box's center to the other's center. An axis overlaps when the
			// half extents add up to more than the center distance on it: widths 4 and 2 with
			// centers 2.5 apart give 2 + 1 - 2.5 = 0.5, while touching edges give 0 and no hit.
			n.set((_box.lowerLeft.x+_box.width/2.0f), (_box.lowerLeft.y+_box.height/2.0f));
			n.sub((lowerLeft.x+width/2.0f), (lowerLeft.y+height/2.0f));
			
			float a_extent = width/2.0f;
			float b_extent = _box.width/2.0f;
			
			float x_overlap = a_extent + b_extent - Math.abs(n.x);
			if(x_overlap > 0){
				a_extent = height/2.0f;
				b_extent = _box.height/2.0f;
				
				float y_overlap = a_extent + b_extent - Math.abs(n.y);
				if(y_overlap > 0){
					// Resolves along the axis of least overlap, with the normal pointing from this
					// box toward the other. Only the matching penetration component is written, so
					// x_overlap 0.5 and y_overlap 1.2 give normal (±1,0) and set penetration.x to
					// 0.5, leaving penetration.y as it was.
					if(x_overlap < y_overlap){
						if(n.x < 0.0f){
							normal.set(-1.0f, 0.0f);
						}else{
							normal.set(1.0f, 0.0f);
						}
						penetration.x = x_overlap;
						return colisiona;
					}else{
						if(n.y < 0.0f){
							normal.set(0.0f, -1.0f);
						}else{
							normal.set(0.0f, 1.0f);
						}
						penetration.y = y_overlap;
						return colisiona;
					}
				}
			}
		}
		return false;
	}
	
	public boolean collisionCircle(Circle _circle) {
		boolean colisiona;
		
		if (activado && _circle.activado) {
			
			// n runs from this box's center to the circle's center. Clamping it to the half
			// extents gives the box point nearest that center, measured from the box center.
			n.set(_circle.centro.x - (lowerLeft.x + width/2.0f), _circle.centro.y - (lowerLeft.y + height/2.0f));
			
			closest.set(n);
			
			float x_extent = width/2.0f;
			float y_extent = height/2.0f;
			
			closest.x = MathUtils.clamp(closest.x, -x_extent, x_extent);
			closest.y = MathUtils.clamp(closest.y, -y_extent, y_extent);
			
			boolean inside = false;
			
			// An unchanged n means the center lies inside the box. The nearest point is then
			// pushed to the face on the axis with the larger offset, and a hit is reported
			// whatever the radius is.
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
			

			// normal is the gap from the nearest point to the circle's center. With half extents 1
			// and the circle at (3,0) with radius 1.5, closest is (1,0) and the gap is (2,0), and
			// since 4 > 2.25 there is no hit.
			normal.set(n.x - closest.x, n.y - closest.y); 
			float d = normal.len2();
			
			float r = _circle.radio;
			if(d > r*r && !inside){
				colisiona = false;
			}else{				
				float distancia = (float)Math.sqrt(d);
				if(inside){
					normal.set(-normal.x,-normal.y);					
				}else{
					normal.set(normal.x,normal.y);
				}		
				// Each component is cut down to its sign, so a diagonal gap gives (1,1) rather
				// than a unit vector, and inside hits are flipped first.
				if(normal.x>0.0f)normal.x=1.0f;
				if(normal.x<0.0f)normal.x=-1.0f;
				if(normal.y>0.0f)normal.y=1.0f;
				if(normal.y<0.0f)normal.y=-1.0f;
				
				colisiona = true;
			}			
		} else {
			colisiona = false;
		}
		return colisiona;
	}

	@Override
	public void draw() {
	}
}
