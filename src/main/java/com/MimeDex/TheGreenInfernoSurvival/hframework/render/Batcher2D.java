/*
 * Declares the drawing calls a renderer offers, each with an empty body, so a subclass overrides
 * only what it supports and any other call does nothing. AndroidBatcher2D overrides every one with
 * a texture-batching queue, where endBatch draws queued quads and the transparency pair surrounds
 * translucent draws.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class Batcher2D {
	/**
	 * esta clase se usa metodo especifico de cada plataforma
	 *  */
	public Batcher2D(){
		
	}

	public void endBatch(){
		
	}
	
	public void drawSprite(float x, float y, float width, float height, TextureRegion region)
	{
		
	}
	public void drawSprite(float x, float y, float width, float height, TextureRegion region,float _repeatx,
			float _repeaty)
	{
		
	}
	public void drawSprite(float x, float y, float width, float height, float angle, TextureRegion region)
	{
		
	}

	public void drawSprite(float x, float y, float width, float height, TextureRegion region,float _porcentualheight)
	{
		
	}
	public void drawInicio (float _x, float _y, float _width, float _height,  float _angle, TextureRegion _region)
	{
		
	}
	public void drawLine (float _basex, float _basey, float _directionx, float _directiony, TextureRegion _region){
		
	}
	
	public void drawInicioRepeat (float _x, float _y, float _width, float _height,  float _angle, TextureRegion _region,float veces){
		
	}

	
	/**
	 * Here both transparency calls do nothing; in AndroidBatcher2D each draws the queue before
	 * changing the GL colour.
	 */
	public void beginTransparenciaWithAlpha(float _alpha){
		
	}
	
	public void endTransparencia(){
		
	}
}
