/*
 * Queues textured quads in a float array and draws them through a Vertices2D mesh, changing
 * texture only when a region needs another one. Each draw method first draws the queue if the
 * region's texture differs from the bound one, then binds the new texture and starts a fresh
 * queue, then writes four vertices of x, y, u and v. endBatch draws whatever is queued and clears
 * textura_actual so the next draw binds again. The transparency methods draw the queue before
 * changing the GL colour, so queued quads keep the colour they were queued under.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.render;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class AndroidBatcher2D extends Batcher2D {

	/**
	 * Four floats per vertex (x, y, u, v) and four vertices per sprite make 16 floats per sprite;
	 * no draw method checks capacity, so at most maxSprites quads fit between flushes.
	 */
	final float[] verticesBuffer;
	final Vertices2D vertices;
	/**
	 * Next free slot in verticesBuffer; it grows by 16 per queued sprite and is the float count
	 * passed to setVertices.
	 */
	int bufferIndex;
	/**
	 * Quads queued since the last flush; the draw call uses six indices for each.
	 */
	int numSprites;
	/**
	 * Texture the queued quads belong to; null means the next draw binds its region's texture and
	 * restarts both counters.
	 */
	private Texture textura_actual;
	

	public AndroidBatcher2D(int maxSprites) {
		this.verticesBuffer = new float[maxSprites * 4 * 4];
		this.vertices = new Vertices2D(Gdx.graphics, maxSprites * 4, maxSprites * 6, false, true);
		this.bufferIndex = 0;
		this.numSprites = 0;

		// Two triangles per quad share the diagonal from vertex 2 back to vertex 0; for the second
		// sprite j is 4, giving 4,5,6 and 6,7,4. The pattern never changes, so it is uploaded once
		// here and each flush replaces only the vertices.
		short[] indices = new short[maxSprites * 6];
		int len = indices.length;
		short j = 0;
		for (int i = 0; i < len; i += 6, j += 4) {
			indices[i + 0] = (short) (j + 0);
			indices[i + 1] = (short) (j + 1);
			indices[i + 2] = (short) (j + 2);
			indices[i + 3] = (short) (j + 2);
			indices[i + 4] = (short) (j + 3);
			indices[i + 5] = (short) (j + 0);
		}
		vertices.setIndices(indices, 0, indices.length);
	}

	@Override
	public void endBatch() {
		// An empty queue is neither drawn nor reset, so textura_actual keeps its value in that
		// case.
		if (numSprites > 0) {
			vertices.setVertices(verticesBuffer, 0, bufferIndex);
			vertices.bind();
			vertices.draw(GL20.GL_TRIANGLES, 0, numSprites * 6);
			vertices.unbind();
			this.textura_actual = null;
			numSprites = 0;
			bufferIndex = 0;
		}
	}

	@Override
	public void drawSprite(float x, float y, float width, float height,
			TextureRegion region) {
		
		
		// A region on another texture cannot join this draw call, so the queue is drawn now while
		// the old texture is still bound; clearing textura_actual makes the next block bind the
		// new one.
		if(textura_actual!=null && textura_actual != region.getTexture()){
			vertices.setVertices(verticesBuffer, 0, bufferIndex);
			vertices.bind();
			vertices.draw(GL20.GL_TRIANGLES, 0, numSprites * 6);
			vertices.unbind();
			this.textura_actual = null;
		}
		
		

		// Binding before any vertex of this texture is queued is what makes the later flush use
		// the right texture; the counters restart because the old queue has just been drawn or was
		// empty.
		if(textura_actual==null){
			textura_actual=region.getTexture();
			region.getTexture().bind();
			numSprites = 0;
			bufferIndex = 0;
		}

		// x and y are the quad's centre: a 2 by 1 sprite at (5, 5) spans x 4 to 6 and y 4.5 to
		// 5.5.
		float halfWidth = width / 2;
		float halfHeight = height / 2;
		float x1 = x - halfWidth;
		float y1 = y - halfHeight;
		float x2 = x + halfWidth;
		float y2 = y + halfHeight;

		

		// Corners run counter-clockwise from bottom-left; the lower edge takes V2 and the upper
		// edge V, which keeps the region upright when y grows upward.
		verticesBuffer[bufferIndex++] = x1;
		verticesBuffer[bufferIndex++] = y1;
		verticesBuffer[bufferIndex++] = region.getU();
		verticesBuffer[bufferIndex++] = region.getV2();

		verticesBuffer[bufferIndex++] = x2;
		verticesBuffer[bufferIndex++] = y1;
		verticesBuffer[bufferIndex++] = region.getU2();
		verticesBuffer[bufferIndex++] = region.getV2();

		verticesBuffer[bufferIndex++] = x2;
		verticesBuffer[bufferIndex++] = y2;
		verticesBuffer[bufferIndex++] = region.getU2();
		verticesBuffer[bufferIndex++] = region.getV();

		verticesBuffer[bufferIndex++] = x1;
		verticesBuffer[bufferIndex++] = y2;
		verticesBuffer[bufferIndex++] = region.getU();
		verticesBuffer[bufferIndex++] = region.getV();

		

		numSprites++;
	}
	
	/**
	 * Same quad as the plain overload, but only U2 and V2 are scaled while U and V stay: for a
	 * region from 0 to 1 and _repeatx 3 the u range becomes 0 to 3, which tiles three times when
	 * the texture wraps by repeating.
	 */
	@Override
	public void drawSprite(float x, float y, float width, float height,
			TextureRegion region,float _repeatx,float _repeaty) {
		
		
		if(textura_actual!=null && textura_actual != region.getTexture()){
			vertices.setVertices(verticesBuffer, 0, bufferIndex);
			vertices.bind();
			vertices.draw(GL20.GL_TRIANGLES, 0, numSprites * 6);
			vertices.unbind();
			this.textura_actual = null;
		}
		
		

		if(textura_actual==null){
			textura_actual=region.getTexture();
			region.getTexture().bind();
			numSprites = 0;
			bufferIndex = 0;
		}

		float halfWidth = width / 2;
		float halfHeight = height / 2;
		float x1 = x - halfWidth;
		float y1 = y - halfHeight;
		float x2 = x + halfWidth;
		float y2 = y + halfHeight;

		

		verticesBuffer[bufferIndex++] = x1;
		verticesBuffer[bufferIndex++] = y1;
		verticesBuffer[bufferIndex++] = region.getU();
		verticesBuffer[bufferIndex++] = region.getV2()*_repeaty;

		verticesBuffer[bufferIndex++] = x2;
		verticesBuffer[bufferIndex++] = y1;
		verticesBuffer[bufferIndex++] = region.getU2()*_repeatx;
		verticesBuffer[bufferIndex++] = region.getV2()*_repeaty;

		verticesBuffer[bufferIndex++] = x2;
		verticesBuffer[bufferIndex++] = y2;
		verticesBuffer[bufferIndex++] = region.getU2()*_repeatx;
		verticesBuffer[bufferIndex++] = region.getV();

		verticesBuffer[bufferIndex++] = x1;
		verticesBuffer[bufferIndex++] = y2;
		verticesBuffer[bufferIndex++] = region.getU();
		verticesBuffer[bufferIndex++] = region.getV();

		

		numSprites++;
	}

	@Override
	public void drawSprite(float x, float y, float width, float height, float angle,
			TextureRegion region) {
		
		
		if(textura_actual!=null && textura_actual != region.getTexture()){
			vertices.setVertices(verticesBuffer, 0, bufferIndex);
			vertices.bind();
			vertices.draw(GL20.GL_TRIANGLES, 0, numSprites * 6);
			vertices.unbind();
			this.textura_actual = null;
		}
		
		

		if(textura_actual==null){
			textura_actual=region.getTexture();
			region.getTexture().bind();
			numSprites = 0;
			bufferIndex = 0;
		}

		float halfWidth = width / 2;
		float halfHeight = height / 2;

		// angle is in degrees; each corner is rotated about the centre with the counter-clockwise
		// rotation matrix and then moved to (x, y).
		float rad = angle * MathUtils.degreesToRadians;
		float cos = MathUtils.cos(rad);
		float sin = MathUtils.sin(rad);

		// Example: a 2 by 1 quad at 90 degrees (cos 0, sin 1) turns the bottom-left corner (-1,
		// -0.5) into (0.5, -1), a quarter turn counter-clockwise.
		float x1 = -halfWidth * cos - -halfHeight * sin;
		float y1 = -halfWidth * sin + -halfHeight * cos;
		float x2 = halfWidth * cos - -halfHeight * sin;
		float y2 = halfWidth * sin + -halfHeight * cos;
		float x3 = halfWidth * cos - halfHeight * sin;
		float y3 = halfWidth * sin + halfHeight * cos;
		float x4 = -halfWidth * cos - halfHeight * sin;
		float y4 = -halfWidth * sin + halfHeight * cos;

		x1 += x;
		y1 += y;
		x2 += x;
		y2 += y;
		x3 += x;
		y3 += y;
		x4 += x;
		y4 += y;

		verticesBuffer[(bufferIndex++)] = x1;
		verticesBuffer[(bufferIndex++)] = y1;
		verticesBuffer[(bufferIndex++)] = region.getU();
		verticesBuffer[(bufferIndex++)] = region.getV2();

		verticesBuffer[(bufferIndex++)] = x2;
		verticesBuffer[(bufferIndex++)] = y2;
		verticesBuffer[(bufferIndex++)] = region.getU2();
		verticesBuffer[(bufferIndex++)] = region.getV2();

		verticesBuffer[(bufferIndex++)] = x3;
		verticesBuffer[(bufferIndex++)] = y3;
		verticesBuffer[(bufferIndex++)] = region.getU2();
		verticesBuffer[(bufferIndex++)] = region.getV();

		verticesBuffer[(bufferIndex++)] = x4;
		verticesBuffer[(bufferIndex++)] = y4;
		verticesBuffer[(bufferIndex++)] = region.getU();
		verticesBuffer[(bufferIndex++)] = region.getV();

		

		this.numSprites += 1;
	}
	
	@Override
	public void drawSprite(float x, float y, float width, float height, TextureRegion region,float _porcentualheight) {
		
		
		if(textura_actual!=null && textura_actual != region.getTexture()){
			vertices.setVertices(verticesBuffer, 0, bufferIndex);
			vertices.bind();
			vertices.draw(GL20.GL_TRIANGLES, 0, numSprites * 6);
			vertices.unbind();
			this.textura_actual = null;
		}
		
		

		if(textura_actual==null){
			textura_actual=region.getTexture();
			region.getTexture().bind();
			numSprites = 0;
			bufferIndex = 0;
		}

		float halfWidth = width / 2;
		float halfHeight = height / 2;
		float x1 = x - halfWidth;
		float y1 = y - halfHeight;
		float x2 = x + halfWidth;
		float y2 = y + halfHeight;
		
		// V is the top and V2 the bottom of the region, so this is the texture span that matches
		// the quad's full height.
		float region_height=(region.getV2()-region.getV());

		

		verticesBuffer[bufferIndex++] = x1;
		// Only the lower edge moves: it rises by height*_porcentualheight, and its V rises by the
		// same share of the texture, so the image is cut from below rather than squeezed. With
		// height 2 and 0.25 the quad spans y-0.5 to y+1 and shows the top three quarters of the
		// region.
		verticesBuffer[bufferIndex++] = y1 + (height)*_porcentualheight;
		verticesBuffer[bufferIndex++] = region.getU();
		verticesBuffer[bufferIndex++] = region.getV2() - region_height*_porcentualheight;

		verticesBuffer[bufferIndex++] = x2;
		verticesBuffer[bufferIndex++] = y1 + (height)*_porcentualheight;
		verticesBuffer[bufferIndex++] = region.getU2();
		verticesBuffer[bufferIndex++] = region.getV2() - region_height*_porcentualheight;

		verticesBuffer[bufferIndex++] = x2;
		verticesBuffer[bufferIndex++] = y2  ;
		verticesBuffer[bufferIndex++] = region.getU2();
		verticesBuffer[bufferIndex++] = region.getV();

		verticesBuffer[bufferIndex++] = x1;
		verticesBuffer[bufferIndex++] = y2  ;
		verticesBuffer[bufferIndex++] = region.getU();
		verticesBuffer[bufferIndex++] = region.getV();

		

		numSprites++;
	}
	
	@Override
	public void drawInicio (float _x, float _y, float _width, float _height,  float _angle, TextureRegion _region) {

		
		
		if(textura_actual!=null && textura_actual != _region.getTexture()){
			vertices.setVertices(verticesBuffer, 0, bufferIndex);
			vertices.bind();
			vertices.draw(GL20.GL_TRIANGLES, 0, numSprites * 6);
			vertices.unbind();
			this.textura_actual = null;
		}
		
		

		if(textura_actual==null){
			textura_actual=_region.getTexture();
			_region.getTexture().bind();
			numSprites = 0;
			bufferIndex = 0;
		}



		float rad = _angle * MathUtils.degreesToRadians;
		float cos = MathUtils.cos(rad);
		float sin = MathUtils.sin(rad);

		// The pivot (_x, _y) is the top-left corner, which carries U and V; the quad reaches
		// _width along the rotated x axis and _height downward, and turns about that corner. At
		// angle 0, (5, 5) with size 2 by 1 gives corners (5, 4), (7, 4), (7, 5) and (5, 5).
		float x1 = 0 * cos - -_height * sin;
		float y1 = 0 * sin + -_height * cos;
		float x2 = _width * cos - -_height * sin;
		float y2 = _width * sin + -_height * cos;
		float x3 = _width * cos -0 *sin;
		float y3 = _width * sin + 0*cos;
		float x4 = 0 * cos - 0 * sin;
		float y4 = 0 * sin + 0* cos;

		x1 += _x;
		y1 += _y;
		x2 += _x;
		y2 += _y;
		x3 += _x;
		y3 += _y;
		x4 += _x;
		y4 += _y;

		verticesBuffer[(bufferIndex++)] = x1;
		verticesBuffer[(bufferIndex++)] = y1;
		verticesBuffer[(bufferIndex++)] = _region.getU();
		verticesBuffer[(bufferIndex++)] = _region.getV2();

		verticesBuffer[(bufferIndex++)] = x2;
		verticesBuffer[(bufferIndex++)] = y2;
		verticesBuffer[(bufferIndex++)] = _region.getU2();
		verticesBuffer[(bufferIndex++)] = _region.getV2();

		verticesBuffer[(bufferIndex++)] = x3;
		verticesBuffer[(bufferIndex++)] = y3;
		verticesBuffer[(bufferIndex++)] = _region.getU2();
		verticesBuffer[(bufferIndex++)] = _region.getV();

		verticesBuffer[(bufferIndex++)] = x4;
		verticesBuffer[(bufferIndex++)] = y4;
		verticesBuffer[(bufferIndex++)] = _region.getU();
		verticesBuffer[(bufferIndex++)] = _region.getV();

		

		this.numSprites += 1;
	}
	
	
	@Override
	public void drawLine (float _basex, float _basey, float _directionx, float _directiony, TextureRegion _region) {

		
		
		if(textura_actual!=null && textura_actual != _region.getTexture()){
			vertices.setVertices(verticesBuffer, 0, bufferIndex);
			vertices.bind();
			vertices.draw(GL20.GL_TRIANGLES, 0, numSprites * 6);
			vertices.unbind();
			this.textura_actual = null;
		}
		
		

		if(textura_actual==null){
			textura_actual=_region.getTexture();
			_region.getTexture().bind();
			numSprites = 0;
			bufferIndex = 0;
		}
		



		// _directionx and _directiony are the end point itself, not an offset from the base. Both
		// ends are shifted 0.1 either way across the line, so the quad is 0.2 thick in any
		// direction.
		float largo = (float)Math.sqrt((_directionx-_basex)*(_directionx-_basex)+(_directiony-_basey)*(_directiony-_basey));
		// (nx, ny) is the unit direction turned a quarter turn counter-clockwise and scaled to
		// 0.1. Base (0, 0) to end (3, 4) gives largo 5 and (nx, ny) = (-0.08, 0.06), so the
		// corners are (0.08, -0.06), (3.08, 3.94), (2.92, 4.06) and (-0.08, 0.06). If both points
		// coincide, largo is 0 and the division yields NaN coordinates.
		float nx = -(_directiony-_basey)/largo*0.1f;
		float ny = (_directionx-_basex)/largo*0.1f;
		float x1 = _basex-nx;
		float y1 = _basey-ny;
		float x2 = _directionx-nx;
		float y2 = _directiony-ny;
		float x3 = _directionx+nx;
		float y3 = _directiony+ny;
		float x4 = _basex+nx;
		float y4 = _basey+ny;

		

		// U runs from base to end and V across the line, so the region is stretched over the whole
		// length, not tiled.
		verticesBuffer[(bufferIndex++)] = x1;
		verticesBuffer[(bufferIndex++)] = y1;
		verticesBuffer[(bufferIndex++)] = _region.getU();
		verticesBuffer[(bufferIndex++)] = _region.getV2();

		verticesBuffer[(bufferIndex++)] = x2;
		verticesBuffer[(bufferIndex++)] = y2;
		verticesBuffer[(bufferIndex++)] = _region.getU2();
		verticesBuffer[(bufferIndex++)] = _region.getV2();

		verticesBuffer[(bufferIndex++)] = x3;
		verticesBuffer[(bufferIndex++)] = y3;
		verticesBuffer[(bufferIndex++)] = _region.getU2();
		verticesBuffer[(bufferIndex++)] = _region.getV();

		verticesBuffer[(bufferIndex++)] = x4;
		verticesBuffer[(bufferIndex++)] = y4;
		verticesBuffer[(bufferIndex++)] = _region.getU();
		verticesBuffer[(bufferIndex++)] = _region.getV();

		

		this.numSprites += 1;
	}
	
	

	@Override
	public void drawInicioRepeat (float _x, float _y, float _width, float _height,  float _angle, TextureRegion _region,float veces) {

		
		
		if(textura_actual!=null && textura_actual != _region.getTexture()){
			vertices.setVertices(verticesBuffer, 0, bufferIndex);
			vertices.bind();
			vertices.draw(GL20.GL_TRIANGLES, 0, numSprites * 6);
			vertices.unbind();
			this.textura_actual = null;
		}
		
		

		if(textura_actual==null){
			textura_actual=_region.getTexture();
			_region.getTexture().bind();
			numSprites = 0;
			bufferIndex = 0;
		}



		float rad = _angle * MathUtils.degreesToRadians;
		float cos = MathUtils.cos(rad);
		float sin = MathUtils.sin(rad);

		float x1 = 0 * cos - -_height * sin;
		float y1 = 0 * sin + -_height * cos;
		float x2 = _width * cos - -_height * sin;
		float y2 = _width * sin + -_height * cos;
		float x3 = _width * cos -0 *sin;
		float y3 = _width * sin + 0*cos;
		float x4 = 0 * cos - 0 * sin;
		float y4 = 0 * sin + 0* cos;

		x1 += _x;
		y1 += _y;
		x2 += _x;
		y2 += _y;
		x3 += _x;
		y3 += _y;
		x4 += _x;
		y4 += _y;

		verticesBuffer[(bufferIndex++)] = x1;
		verticesBuffer[(bufferIndex++)] = y1;
		verticesBuffer[(bufferIndex++)] = _region.getU();
		verticesBuffer[(bufferIndex++)] = _region.getV2();

		verticesBuffer[(bufferIndex++)] = x2;
		verticesBuffer[(bufferIndex++)] = y2;
		// Same corners as drawInicio; only U2 at the far end of _width is multiplied by veces, so
		// with a region from 0 to 1 and veces 4, u runs 0 to 4 and repeats when the texture wraps
		// by repeating. V is not scaled.
		verticesBuffer[(bufferIndex++)] = _region.getU2()*veces;
		verticesBuffer[(bufferIndex++)] = _region.getV2();

		verticesBuffer[(bufferIndex++)] = x3;
		verticesBuffer[(bufferIndex++)] = y3;
		verticesBuffer[(bufferIndex++)] = _region.getU2()*veces;
		verticesBuffer[(bufferIndex++)] = _region.getV();

		verticesBuffer[(bufferIndex++)] = x4;
		verticesBuffer[(bufferIndex++)] = y4;
		verticesBuffer[(bufferIndex++)] = _region.getU();
		verticesBuffer[(bufferIndex++)] = _region.getV();

		

		this.numSprites += 1;
	}
	
	
@Override
public void beginTransparenciaWithAlpha(float _alpha)
{
	
	//se termina el batch actual
	this.endBatch();
	
	
	
	
	
	// glColor4f applies to draws issued after it, and queued quads are only drawn at a flush, so
	// without the endBatch above the already queued quads would also take this alpha.
	Motor.getInstance().gl.glColor4f(1f, 1f, 1f, _alpha);
}


/**
 * The flush has to come before the colour reset so the quads queued since
 * beginTransparenciaWithAlpha are still drawn with its alpha.
 */
@Override
public void endTransparencia()
{
	//se termina el batch actual
	this.endBatch();
	
	//se regresa el color a opaco
	Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
}
	
}
