/*
 * Collects textured quads into one float array and draws them as a single indexed triangle mesh.
 * The batch is flushed whenever an incoming quad uses a different texture from the one bound for
 * the pending quads. Each draw method first makes sure its texture is bound, either through
 * revisar or the same inline check. It then computes four corners and writes x, y, u, v for each,
 * so bufferIndex grows by 16 and numSprites by 1. endBatch renders whatever is pending, and the
 * transparency methods call it before changing the GL color.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.render;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class DesktopBatcher2D extends Batcher2D {
	
	
	/**
	 * Texture bound for the quads now in the buffer. Null means no batch is open, so the next draw
	 * binds its own texture and restarts both counters.
	 */
	private Texture textura_actual;
	/**
	 * Four vertices of four floats (x, y, u, v) per quad, 16 floats per sprite. Drawing more than
	 * maxSprites quads between flushes indexes past the end and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final float[] verticesBuffer;
	private Mesh mesh;
	/**
	 * Next free slot in verticesBuffer, counted in floats, so it always equals numSprites * 16.
	 */
	int bufferIndex;
	int numSprites;

	public DesktopBatcher2D(int maxSprites) {

		verticesBuffer = new float[maxSprites*4*4];
		// Four vertices and six indices per quad. The layout of two position floats then two
		// texture floats must match the order every draw method writes.
		mesh = new Mesh(false, maxSprites * 4, maxSprites * 6, new VertexAttribute(VertexAttributes.Usage.Position, 2, "attr_Position"), new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, "attr_texCoords"));
		
		bufferIndex = 0;
		numSprites = 0;

		final short[] indicesTemp = new short[maxSprites * 6];
		int len = indicesTemp.length;
		short j = 0;

		// Quad k uses vertices 4k..4k+3 and gets triangles (0,1,2) and (2,3,0) over them, so for k
		// = 1 the indices are 4,5,6,6,7,4. The draw methods write corners in a ring (bottom-left,
		// bottom-right, top-right, top-left before any rotation), which these two triangles cover.
		for (int i = 0; i < len; i += 6, j += 4) {
			indicesTemp[i + 0] = (short) (j + 0);
			indicesTemp[i + 1] = (short) (j + 1);
			indicesTemp[i + 2] = (short) (j + 2);

			indicesTemp[i + 3] = (short) (j + 2);
			indicesTemp[i + 4] = (short) (j + 3);
                    indicesTemp[i + 5] = (short) (j + 0);   
		}
                 // Indices stay fixed for the mesh's lifetime; only the vertices are replaced on
                 // each flush.
                 mesh.setIndices(indicesTemp, 0, indicesTemp.length);


	}
	
	@Override
	public void endBatch (){
		// With nothing pending this does nothing, and the current texture stays marked as bound.
		if (numSprites > 0) {
			mesh.setVertices(verticesBuffer, 0, bufferIndex);
			mesh.bind();
			// Only indices for the first numSprites quads are drawn, so vertex data beyond
			// bufferIndex is never read.
			mesh.render(GL20.GL_TRIANGLES, 0, numSprites * 6);
			mesh.unbind();
			// Clearing the marker forces the next draw to rebind its texture and start writing at
			// index 0.
			textura_actual=null;
			numSprites = 0;
			bufferIndex = 0;
		}
	
	}


	@Override
	public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
		
		// This may flush and reset bufferIndex, so it must run before any vertex is written.
		revisar(region.getTexture());


		// (x, y) is the center: a 4 by 2 sprite at (10, 5) spans x 8..12 and y 4..6.
		final float halfWidth = width / 2;
		final float halfHeight = height / 2;
		
		float x1 = x-halfWidth;
		float y1 = y-halfHeight;
		float x2 = x+halfWidth;
		float y2 = y+halfHeight;
		
		verticesBuffer[bufferIndex++] = x1;
		verticesBuffer[bufferIndex++] = y1;
		verticesBuffer[bufferIndex++] = region.getU();
		// Lower-y vertices take V2 and higher-y vertices take V.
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


	@Override
	public void drawSprite(float x, float y, float width, float height, TextureRegion region, float _repeatx, float _repeaty) {

		revisar(region.getTexture());

		final float halfWidth = width / 2;
		final float halfHeight = height / 2;

		float x1 = x-halfWidth;
		float y1 = y-halfHeight;
		float x2 = x+halfWidth;
		float y2 = y+halfHeight;


		verticesBuffer[bufferIndex++] = x1;
		verticesBuffer[bufferIndex++] = y1;
		verticesBuffer[bufferIndex++] = region.getU();
		// Only the far coordinates U2 and V2 are scaled, so each range still starts at U or V. A
		// full-texture region (0..1) with _repeaty 3 gets V from 0 to 3; values past 1 follow the
		// texture's wrap setting.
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
	public void drawSprite(float x, float y, float width, float height, float angle, TextureRegion region) {
		
		revisar(region.getTexture());
        final float halfWidth = width / 2;
		final float halfHeight = height / 2;
		
		final float rad = angle * MathUtils.degreesToRadians;
		final float cos = MathUtils.cos(rad);
		final float sin = MathUtils.sin(rad);
		
		// Offsets from the center are turned by px*cos - py*sin, px*sin + py*cos. At 90 degrees
		// with a 2 by 4 sprite, the corner (-1,-2) becomes (2,-1), a counterclockwise turn.
		float x1 = -halfWidth * cos - -halfHeight * sin;
		float y1 = -halfWidth * sin + -halfHeight * cos;
		float x2 = halfWidth * cos - -halfHeight * sin;
		float y2 = halfWidth * sin + -halfHeight * cos;
		float x3 = halfWidth * cos - halfHeight * sin;
		float y3 = halfWidth * sin + halfHeight * cos;
		float x4 = -halfWidth * cos - halfHeight * sin;
		float y4 = -halfWidth * sin + halfHeight * cos;
		
		
		// The center is added only after rotating, so the sprite spins about (x, y).
		x1 = x1+x;
		y1 = y1+y;
		x2 = x2+x;
		y2 = y2+y;
		x3 = x3+x;
		y3 = y3+y;
		x4 = x4+x;
		y4 = y4+y;



		verticesBuffer[bufferIndex++] = x1;
		verticesBuffer[bufferIndex++] = y1;
		verticesBuffer[bufferIndex++] = region.getU();
		verticesBuffer[bufferIndex++] = region.getV2();

		verticesBuffer[bufferIndex++] = x2;
		verticesBuffer[bufferIndex++] = y2;
		verticesBuffer[bufferIndex++] = region.getU2();
		verticesBuffer[bufferIndex++] = region.getV2();

		verticesBuffer[bufferIndex++] = x3;
		verticesBuffer[bufferIndex++] = y3;
		verticesBuffer[bufferIndex++] = region.getU2();
		verticesBuffer[bufferIndex++] = region.getV();

		verticesBuffer[bufferIndex++] = x4;
		verticesBuffer[bufferIndex++] = y4;
		verticesBuffer[bufferIndex++] = region.getU();
		verticesBuffer[bufferIndex++] = region.getV();


		numSprites++;
	}
	

	@Override
	public void drawSprite(float x, float y, float width, float height, TextureRegion region, float _porcentualheight) {
		
		revisar(region.getTexture());

		final float halfWidth = width / 2;
		final float halfHeight = height / 2;
		
		float x1 = x-halfWidth;
		float y1 = y-halfHeight;
		float x2 = x+halfWidth;
		float y2 = y+halfHeight;
		
		
		// Positive when V2 lies below V in the texture, as the other methods assume.
		float region_height = region.getV2()-region.getV();
		verticesBuffer[bufferIndex++] = x1;
		// The lower edge rises by the fraction _porcentualheight of the height, and its V moves up
		// by the same fraction of the region. The top part is therefore shown unsquashed while the
		// bottom is cut away. With height 10 and 0.3 the quad spans y-2..y+5 and shows the upper
		// 70% of the image; 0 gives the full sprite and 1 a zero-height quad.
		verticesBuffer[bufferIndex++] = y1+height*_porcentualheight;
		verticesBuffer[bufferIndex++] = region.getU();
		verticesBuffer[bufferIndex++] = region.getV2()-region_height*_porcentualheight;
		
		verticesBuffer[bufferIndex++] = x2;
		verticesBuffer[bufferIndex++] = y1+height*_porcentualheight;
		verticesBuffer[bufferIndex++] = region.getU2();
		verticesBuffer[bufferIndex++] = region.getV2()-region_height*_porcentualheight;		
		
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


	@Override
	public void drawInicio(float _x, float _y, float _width, float _height, float _angle, TextureRegion _region) {
		
	    // Same flush-and-rebind check as revisar, written inline.
	    if (textura_actual != null && textura_actual != _region.getTexture()) {
			mesh.setVertices(verticesBuffer, 0, bufferIndex);
			mesh.bind();
			mesh.render(GL20.GL_TRIANGLES, 0, numSprites * 6);
			mesh.unbind();
	    	textura_actual = null;
	    }
	    
	    if (textura_actual == null) {
	    	textura_actual=_region.getTexture();
	    	_region.getTexture().bind();
	    	numSprites = 0;
			bufferIndex = 0;
	    }

		
		
		final float rad = _angle * MathUtils.degreesToRadians;
		final float cos = MathUtils.cos(rad);
		final float sin = MathUtils.sin(rad);
		
		// Here (_x, _y) is the top-left corner: the quad reaches _width along +x and _height along
		// -y, rotated about that corner. With _angle 0, width 3 and height 2 at (1,1), the corners
		// are (1,-1), (4,-1), (4,1), (1,1).
		float x1 = 0 * cos - -_height * sin;
		float y1 = 0 * sin + -_height * cos;
		float x2 = _width * cos - -_height * sin;
		float y2 = _width * sin + -_height * cos;
		float x3 = _width * cos - 0 * sin;
		float y3 = _width * sin + 0 * cos;
		float x4 = 0 * cos - 0 * sin;
		float y4 = 0 * sin + 0 * cos;
		
		x1 = x1+_x;
		y1 = y1+_y;
		x2 = x2+_x;
		y2 = y2+_y;
		x3 = x3+_x;
		y3 = y3+_y;
		x4 = x4+_x;
		y4 = y4+_y;
		
		verticesBuffer[bufferIndex++] = x1;
		verticesBuffer[bufferIndex++] = y1;
		verticesBuffer[bufferIndex++] = _region.getU();
		verticesBuffer[bufferIndex++] = _region.getV2();
		
		verticesBuffer[bufferIndex++] = x2;
		verticesBuffer[bufferIndex++] = y2;
		verticesBuffer[bufferIndex++] = _region.getU2();
		verticesBuffer[bufferIndex++] = _region.getV2();			
		
		verticesBuffer[bufferIndex++] = x3;
		verticesBuffer[bufferIndex++] = y3;
		verticesBuffer[bufferIndex++] = _region.getU2();
		verticesBuffer[bufferIndex++] = _region.getV();
		
		verticesBuffer[bufferIndex++] = x4;
		verticesBuffer[bufferIndex++] = y4;
		verticesBuffer[bufferIndex++] = _region.getU();
		verticesBuffer[bufferIndex++] = _region.getV();
		
		numSprites++;
		
	}
	
	@Override
	public void drawLine(float _basex, float _basey, float _directionx, float _directiony, TextureRegion _region) {
		
		
	    if (textura_actual != null && textura_actual != _region.getTexture()) {
	    	mesh.setVertices(verticesBuffer, 0, bufferIndex);
	    	mesh.bind();
	    	mesh.render(GL20.GL_TRIANGLES, 0, numSprites * 6);
	    	mesh.unbind();
		    textura_actual = null;
		   }
		    
		    if (textura_actual == null) {
		    	textura_actual=_region.getTexture();
		    	_region.getTexture().bind();
		    	numSprites = 0;
		   		bufferIndex = 0;
		    }
		    
		// _directionx/_directiony are the end point itself. Both ends are moved 0.1 either way
		// across the line, so a line from (0,0) to (5,0) gets corners (0,-0.1), (5,-0.1), (5,0.1)
		// and (0,0.1), 0.2 thick in any direction.
		float grosorLine=0.1f;
		// When both ends are the same point this is 0, and nx, ny become NaN through 0/0, so every
		// corner is NaN.
		float largo = (float)Math.sqrt((_directionx-_basex)*(_directionx-_basex)+(_directiony-_basey)*(_directiony-_basey));
		// (nx, ny) is the direction turned 90 degrees counterclockwise and scaled to 0.1 units.
		float nx = -(_directiony-_basey)/largo*grosorLine;
		float ny = (_directionx-_basex)/largo*grosorLine;
		float x1 = _basex-nx;
		float y1 = _basey-ny;
		float x2 = _directionx-nx;
		float y2 = _directiony-ny;
		float x3 = _directionx+nx;
		float y3 = _directiony+ny;
		float x4 = _basex+nx;
		float y4 = _basey+ny;
		
		verticesBuffer[bufferIndex++] = x1;
		verticesBuffer[bufferIndex++] = y1;
		// U runs along the line and V across it, so the whole region is stretched over the full
		// length.
		verticesBuffer[bufferIndex++] = _region.getU();
		verticesBuffer[bufferIndex++] = _region.getV2();
		
		verticesBuffer[bufferIndex++] = x2;
		verticesBuffer[bufferIndex++] = y2;
		verticesBuffer[bufferIndex++] = _region.getU2();
		verticesBuffer[bufferIndex++] = _region.getV2();			
		
		verticesBuffer[bufferIndex++] = x3;
		verticesBuffer[bufferIndex++] = y3;
		verticesBuffer[bufferIndex++] = _region.getU2();
		verticesBuffer[bufferIndex++] = _region.getV();
		
		verticesBuffer[bufferIndex++] = x4;
		verticesBuffer[bufferIndex++] = y4;
		verticesBuffer[bufferIndex++] = _region.getU();
		verticesBuffer[bufferIndex++] = _region.getV();
		numSprites++;
	}
	
			
	@Override
	public void drawInicioRepeat (float _x, float _y, float _width, float _height, float _angle, TextureRegion _region, float veces){
		
			
	    // Same flush-and-rebind check as revisar, written inline.
	    if (textura_actual != null && textura_actual != _region.getTexture()) {
			mesh.setVertices(verticesBuffer, 0, bufferIndex);
			mesh.bind();
			mesh.render(GL20.GL_TRIANGLES, 0, numSprites * 6);
			mesh.unbind();
		    textura_actual = null;
		   }
		    
		    if (textura_actual == null) {
		    	textura_actual=_region.getTexture();
		    	_region.getTexture().bind();
		    	numSprites = 0;
		   		bufferIndex = 0;
		    }
		final float rad = _angle * MathUtils.degreesToRadians;
		final float cos = MathUtils.cos(rad);
		final float sin = MathUtils.sin(rad);
		
		// Corners are built as in drawInicio: top-left anchor, rotated about (_x, _y).
		float x1 = 0 * cos - -_height * sin;
		float y1 = 0 * sin + -_height * cos;
		float x2 = _width * cos - -_height * sin;
		float y2 = _width * sin + -_height * cos;
		float x3 = _width * cos - 0 * sin;
		float y3 = _width * sin + 0 * cos;
		float x4 = 0 * cos - 0 * sin;
		float y4 = 0 * sin + 0 * cos;
		
		x1 = x1+_x;
		y1 = y1+_y;
		x2 = x2+_x;
		y2 = y2+_y;
		x3 = x3+_x;
		y3 = y3+_y;
		x4 = x4+_x;
		y4 = y4+_y;

		
		verticesBuffer[bufferIndex++] = x1;
		verticesBuffer[bufferIndex++] = y1;
		verticesBuffer[bufferIndex++] = _region.getU();
		verticesBuffer[bufferIndex++] = _region.getV2();
		
		verticesBuffer[bufferIndex++] = x2;
		verticesBuffer[bufferIndex++] = y2;
		// Only the right-hand vertices get U2 scaled by veces; with U 0 and U2 1, veces 4 spans U
		// 0..4 across the width.
		verticesBuffer[bufferIndex++] = _region.getU2()*veces;
		verticesBuffer[bufferIndex++] = _region.getV2();			
		
		verticesBuffer[bufferIndex++] = x3;
		verticesBuffer[bufferIndex++] = y3;
		verticesBuffer[bufferIndex++] = _region.getU2()*veces;
		verticesBuffer[bufferIndex++] = _region.getV();
		
		verticesBuffer[bufferIndex++] = x4;
		verticesBuffer[bufferIndex++] = y4;
		verticesBuffer[bufferIndex++] = _region.getU();
		verticesBuffer[bufferIndex++] = _region.getV(); 
		
		numSprites++;
		
	}
	
	/**
	 * Opens or switches the batch for _textura. With a different texture pending, everything
	 * queued is drawn first, then the new texture is bound and both counters reset. With the same
	 * texture the batch keeps growing.
	 */
	private void revisar (Texture _textura){
	    if (textura_actual != null && textura_actual != _textura) {
			mesh.setVertices(verticesBuffer, 0, bufferIndex);
			mesh.bind();
			mesh.render(GL20.GL_TRIANGLES, 0, numSprites * 6);
			mesh.unbind();
		    textura_actual = null;
	    }
	    
	    if (textura_actual == null) {
	    	textura_actual=_textura;
	    	_textura.bind();
	    	numSprites = 0;
			bufferIndex = 0;
	    }


	}

	@Override
	public void beginTransparenciaWithAlpha (float _alpha){
		          // Queued quads are drawn before the color changes, so they keep the previous
		          // alpha; only later quads use _alpha.
		          endBatch();
				  Motor.getInstance().gl.glColor4f(1, 1, 1, _alpha);

	}

	@Override
	public void endTransparencia (){
		          // Flushes with the current alpha before restoring opaque white, so quads queued
		          // under the transparency are still drawn translucent.
		          endBatch();
                  Motor.getInstance().gl.glColor4f(1,1,1, 1);
	}
	
}
