/*
 * Time-based lock: setting it stores the expiry time in tiempo_lock, and the checks report locked
 * until a given time, or the engine's tiempo_dependiente, reaches that expiry. The lock flag is
 * cleared lazily by updateWithTiempo or by either check once expiry is reached.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;

public class Lock
{
	public float duracion;
	public float tiempo_lock;
	public boolean lock;
	
	/**
	 * duracion stays 0 here, so setLock expires at the current engine time and revisar at that
	 * time returns false.
	 */
	public Lock(){}
	public Lock(float _duracion)
	{
		this.duracion = _duracion;
	}
	public void setLockWithTiempo(float _tiempo, float _duracion)
	{
		this.lock = true;
		// Example: _tiempo 10 and _duracion 2 give expiry 12; revisarWithTiempo(11.5) returns
		// true, revisarWithTiempo(12) returns false and clears lock.
		this.tiempo_lock = _tiempo + _duracion;
	}
	public void setLockWithTiempo(float _tiempo)
	{
		this.lock = true;
		this.tiempo_lock = _tiempo + this.duracion;
	}
	public void setLock()
	{
		this.lock = true;
		this.tiempo_lock = Motor.getInstance().tiempo_dependiente + this.duracion;
	}
	public void setLockWithDuracion(float _duracion)
	{
		this.duracion = _duracion;
		this.lock = true;
		this.tiempo_lock = this.duracion + Motor.getInstance().tiempo_dependiente;
	}
	public void updateWithTiempo(float _tiempo)
	{
		if(this.lock)
		{
			if(_tiempo-this.tiempo_lock >= 0)
				this.lock = false;
		}
	}
	public boolean revisarWithTiempo(float _tiempo)
	{
		boolean bloqueado = false;
		if(this.lock)
		{
			if(_tiempo-this.tiempo_lock < 0)
				bloqueado = true;
			else
				this.lock = false;
		}
		
		return bloqueado;
	}
	public boolean revisar()
	{
		boolean bloqueado = false;
		if(this.lock)
		{
			if(Motor.getInstance().tiempo_dependiente-this.tiempo_lock < 0)
				bloqueado = true;
			else
				this.lock = false;
		}
		
		return bloqueado;
	}
	public void reload()
	{
		this.lock = false;
	}
	/**
	 * Moves the stored expiry even when unlocked, and any later set call overwrites it.
	 */
	public void addDuracion(float _duracion_extra)
	{
		this.tiempo_lock += _duracion_extra;
	}
}
