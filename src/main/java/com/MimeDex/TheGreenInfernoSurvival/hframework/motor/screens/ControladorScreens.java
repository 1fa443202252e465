/*
 * Runs screen changes as a small state machine. cambiarToScreen only records the target;
 * revisarCambiarScreen later unloads the old screen, builds the new one through its no-argument
 * constructor and enters switching mode. While switching, updateDelta waits until the screen's
 * load() and the asset manager's update() both return true, calls get() once, then waits for the
 * splash or loading overlay to report terminado before leaving switching mode and reloading.
 * Outside switching mode, most calls pass through to the active screen, with the loading overlay
 * shown while assets still load. estado goes from Nada to Splash on the first change, then to
 * Loading, and stays there.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.motor.screens;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class ControladorScreens extends Objeto {
	
	
	private Screen screen_activa;
	public boolean cambiar_screen;
	private boolean cambiar_activado;
	private Class<? extends Screen> cambiar_a_screen;
	
	private LoadingScreen loading = new LoadingScreen();
	private SplashScreen splash = new SplashScreen();
	private ControladorScreensEstado estado = ControladorScreensEstado.Nada;
	private FadeScreen fade = new FadeScreen();
	
	public enum ControladorScreensEstado
	{
		Nada,
		Splash,
		Loading,
	}
	
	
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) 
	{
		//Revisamos si hay que cambiar la screen
		if(this.screen_activa != null && this.cambiar_screen && this.screen_activa.load() && Assets.getInstance().manager.update())
		{
			// terminado_get makes get() run once per switch; Screen.clear resets the flag.
			if(this.screen_activa.terminado_get == false)
			{
				this.screen_activa.get();
				this.screen_activa.terminado_get = true;
			}
			else
			{
				switch(this.estado)
				{
					case Splash:
						if(splash.terminado)
						{
							// Leaving switching mode re-enables every pass-through method that
							// checks cambiar_screen.
							this.cambiar_screen = false;
							HScreen.getInstance().reload_activado = true; //forzamos reload en el siguiente frame
							this.fade.reload();
							return;
						}
						break;
						
					case Loading:
						if(this.loading.terminado)
						{
							this.cambiar_screen = false;
							HScreen.getInstance().reload_activado = true; //forzamos reload en el siguiente frame
							this.fade.reload();
							return;
						}
						
						break;
						
				}
			}
			
		}
		
	}
	
	public void updateRunningWithDelta(float _delta)
	{
		if(!this.cambiar_screen)
		{
			// Assets still loading: only the loading overlay advances, and the active screen is
			// not updated.
			if(Assets.getInstance().manager.update()==false)
			{
				this.loading.updateDelta(0,null);
			}
			else
			{
				this.screen_activa.updateDelta(_delta, null);
			}
			
			// The fade runs on Motor's delta_time, not on the _delta passed in.
			this.fade.updateDelta(Motor.getInstance().delta_time,null);
		}
		
	}
	
	public void updateLoading()
	{
		// In Nada neither overlay is ticked; only the fade advances.
		switch(this.estado)
		{
			case Splash:
				this.splash.updateDelta(0,null);
				break;
			case Loading:
				this.loading.updateDelta(0,null);
				break;
		}
		
		this.fade.updateDelta(Motor.getInstance().delta_time,null);
		
	}
	public void updatePauseWithDelta(float _delta)
	{
		if(this.cambiar_screen)
		{
			return;
		}
		this.screen_activa.pauseDelta(_delta);
	}
	@Override
	public void draw2D() 
	{
		if(this.cambiar_screen==true)
		{
			return;
		}
		if(Assets.getInstance().manager.update())
		{
			this.screen_activa.draw2D();
		}
		
	}
	
	@Override
	public void drawUI() 
	{
		if(this.cambiar_screen==false)
		{
			if(Assets.getInstance().manager.update()==false)
			{
				this.loading.drawUI();
			}
			else
			{
				this.screen_activa.drawUI();
			}
			
		}
		else
		{
			switch(this.estado)
			{
				case Splash:
					this.splash.drawUI();
					break;
				case Loading:
					this.loading.drawUI();
					break;
			}
		}
		
		this.fade.drawUI();
	}
	
	/**
	 * Clearing cambiar_activado drops any change asked for by cambiarToScreen that
	 * revisarCambiarScreen has not yet handled.
	 */
	@Override
	public void reload()
	{
		if(this.cambiar_screen==false)
		{
			this.screen_activa.reload();
		}
		this.cambiar_activado = false;
		this.fade.reload();
	}
	
	public void addObjeto(Objeto _objeto)
	{
		if(this.cambiar_screen==false)
		{
			this.screen_activa.addObjeto(_objeto);
		}
	}
	
	public void removeObjeto(Objeto _objeto)
	{
		if(this.cambiar_screen==false)
		{
			screen_activa.removeObjeto(_objeto);
		}
	}
	
	/**
	 * Nothing changes until revisarCambiarScreen runs; reload on the loading overlay resets its
	 * fade-in and picks a message index.
	 */
	public void cambiarToScreen(Class<? extends Screen> _screen)
	{
		this.cambiar_a_screen = _screen;
		this.cambiar_activado = true;
		this.loading.reload();
	}

	public void revisarCambiarScreen() 
	{
		if(!this.cambiar_activado)
			return;
		
		//Paso 1 descargamos la screen anterior y cargamos la nueva
		if(this.screen_activa!=null)
		{
			this.screen_activa.unload();
		}

		// creamos la nueva screen por reflexion
		try {
			// If construction throws, the stack trace is printed and screen_activa keeps its
			// previous reference.
			this.screen_activa = this.cambiar_a_screen.getConstructor().newInstance();
		} catch(IllegalArgumentException e) {
		    e.printStackTrace();
		} catch(InstantiationException e) {
		    e.printStackTrace();
		} catch(IllegalAccessException e) {
		    e.printStackTrace();
		} catch(InvocationTargetException e) {
		    e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		
		this.cambiar_screen = true;
		// Restarts the loading overlay's five-second timer for this switch.
		this.loading.tiempo = 0f;
		// Only Nada and Splash move on; from Loading estado stays Loading for every later switch.
		switch(this.estado)
		{
			case Nada:
				this.estado =  ControladorScreensEstado.Splash;
				break;
			case Splash:
				this.estado =  ControladorScreensEstado.Loading;
				break;
		}
		
		this.cambiar_activado = false;
		
	}
	
	public void clear()
	{
		if(this.cambiar_screen==false)
		{
			this.screen_activa.clear();
		}
		
	}
	
	public void resume()
	{
		if(this.cambiar_screen==false)
		{
			this.screen_activa.resume();
		}	
	}
	public void pause()
	{
		if(this.cambiar_screen==false)
		{
			this.screen_activa.pause();
		}
		
	}
	
}
