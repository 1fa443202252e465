/*
 * Holds interleaved vertex data and short indices in direct, native-order buffers and points the
 * GL10 client arrays at them. Callers fill the buffers with setVertices and setIndices, then call
 * bind, draw one or more index ranges, and unbind. bind aims every attribute pointer at the one
 * float buffer by moving its position to that attribute's float offset before each pointer call.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.render;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL10;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Vertex and index arrays for GL10. Each vertex is x, y, then r, g, b, a when hasColor, then u, v
 * when hasTexCoords.
 */
public class Vertices2D {
	final GL10 gl;
	final boolean hasColor;
	final boolean hasTexCoords;
	final int vertexSize;
	final FloatBuffer vertices;
	final ShortBuffer indices;

	public Vertices2D(Graphics _graphics, int _maxVertices, int _maxIndices, boolean _hasColor, boolean _hasTexCoords) {
		this.gl = _graphics.getGL10();
		this.hasColor = _hasColor;
		this.hasTexCoords = _hasTexCoords;
		// Stride in bytes, with 4 bytes per float: with color and texture coordinates, (2 + 4 + 2)
		// * 4 = 32; with texture coordinates alone, (2 + 2) * 4 = 16.
		this.vertexSize = (2 + (_hasColor ? 4 : 0) + (_hasTexCoords ? 2 : 0)) * 4;

		ByteBuffer buffer = ByteBuffer.allocateDirect(_maxVertices * vertexSize);
		buffer.order(ByteOrder.nativeOrder());
		vertices = buffer.asFloatBuffer();

		buffer = ByteBuffer.allocateDirect(_maxIndices * 2);
		buffer.order(ByteOrder.nativeOrder());
		indices = buffer.asShortBuffer();
	}

	public void setVertices(float[] _vertices, int _offset, int _length) {
		vertices.clear();
		vertices.put(_vertices, _offset, _length);
		vertices.flip();
	}

	public void setIndices(short[] _indices, int _offset, int _length) {
		indices.clear();
		indices.put(_indices, _offset, _length);
		indices.flip();
	}

	public void bind() {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		vertices.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, vertexSize, vertices);

		if (hasColor) {
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			vertices.position(2);
			gl.glColorPointer(4, GL10.GL_FLOAT, vertexSize, vertices);
		}

		if (hasTexCoords) {
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			// Texture coordinates come after x, y and, when present, the four color floats, so
			// they start at float 6 with color or float 2 without.
			vertices.position(hasColor ? 6 : 2);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, vertexSize, vertices);
		}
	}

	public void draw(int _primitiveType, int _offset, int _numVertices) {
		// _offset counts indices, not bytes; glDrawElements starts reading at the buffer's current
		// position.
		indices.position(_offset);
		gl.glDrawElements(_primitiveType, _numVertices, GL10.GL_UNSIGNED_SHORT, indices);
	}

	public void unbind() {
		if (hasTexCoords)
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		if (hasColor)
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	}
}
