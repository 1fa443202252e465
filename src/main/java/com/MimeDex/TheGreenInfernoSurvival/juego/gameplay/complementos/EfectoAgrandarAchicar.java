/*
 * Pulses an Objeto's scale between max and min by velocidad times _delta per call once comenzar is
 * set, then brings it back to the scale it had when started. Callers drive it through public flags
 * that updateWithDelta reads each call: comenzar starts the loop, terminar eases back and makes
 * the call return true, cancelar snaps back at once. Both ending paths call reload, which returns
 * the effect to idle and clears every flag.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;

public class EfectoAgrandarAchicar
{
	private float max;
	private float min;
	private float velocidad;
	
	private Objeto objeto;
	/**
	 * 0 idle, 1 growing towards max, 2 shrinking towards min, 3 easing back to scale_inicial, 4
	 * snapping back.
	 */
	private int estado;
	private float scale_inicial;
	
	public boolean comenzar;
	public boolean terminar;
	public boolean termino;
	public boolean cancelar;

	public EfectoAgrandarAchicar(Objeto _objeto, float _max, float _min, float _velocidad)
	{
		this.objeto = _objeto;
		this.max = _max;
		this.min = _min;
		this.velocidad = _velocidad;
	}
	public boolean updateWithDelta(float _delta)
	{
		// While idle the start scale follows the object, so it holds the scale at start, which
		// finishing or cancelling restores; for an effect that never started, that is the scale
		// as it is.
		if(this.estado == 0)
			this.scale_inicial = this.objeto.scale.x;
		// The flags override the state on every call until reload clears them, and cancelar is
		// checked last, so it wins when both are set.
		if(this.terminar)
			this.estado = 3;
		if(this.cancelar)
			this.estado = 4;
		
		switch(this.estado)
		{
			case 0:
				if(this.comenzar)
				{
					this.estado = 1;
				}
			break;
			
			case 1:
				// Lands exactly on the target when within one step, so the scale never overshoots.
				// With velocidad 1 and _delta 0.5 the step is 0.5: from 1 towards max 2 the scale
				// becomes 1.5, then 2, and the state turns to shrinking.
				if(Math.abs(this.objeto.scale.x - this.max) <= this.velocidad*_delta)
				{
					this.objeto.scale.x = this.max;
					this.objeto.scale.y = this.max;
					this.estado = 2;
				}
				else
				{
					this.objeto.scale.x += this.velocidad*_delta;
					this.objeto.scale.y += this.velocidad*_delta;
				}
			break;
			
			case 2:
				if(Math.abs(this.objeto.scale.x - this.min) <= this.velocidad*_delta)
				{
					this.objeto.scale.x = this.min;
					this.objeto.scale.y = this.min;
					// States 1 and 2 keep alternating until terminar or cancelar is set.
					this.estado = 1;
				}
				else
				{
					this.objeto.scale.x -= this.velocidad*_delta;
					this.objeto.scale.y -= this.velocidad*_delta;
				}
			break;
			
			case 3:
				// Setting terminar while idle finishes on that same call, because scale_inicial
				// was just copied from the current scale.
				if(Math.abs(this.scale_inicial - this.objeto.scale.x) <= this.velocidad*_delta)
				{
					this.objeto.scale.x = this.scale_inicial;
					this.objeto.scale.y = this.scale_inicial;
					this.reload();
					return true;
				}
				else
				{
					this.objeto.scale.x += (this.scale_inicial > this.objeto.scale.x ? 1:-1)*this.velocidad*_delta;
					this.objeto.scale.y += (this.scale_inicial > this.objeto.scale.x ? 1:-1)*this.velocidad*_delta;
				}
			break;
			
			case 4:
				this.objeto.scale.x = this.scale_inicial;
				this.objeto.scale.y = this.scale_inicial;
				this.reload();
			break;
		}
		
		return false;
	}
	public void reload()
	{
		this.estado = 0;
		this.comenzar = false;
		this.terminar = false;
		this.termino = false;
		this.cancelar = false;
	}
}
