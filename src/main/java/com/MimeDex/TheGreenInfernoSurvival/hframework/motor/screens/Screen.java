package com.MimeDex.TheGreenInfernoSurvival.hframework.motor.screens;

import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base screen. Subclasses fill lista_objetos with the Objeto classes whose assets they need.
 */
public class Screen extends Objeto
{

	// variables generales de las screens
	public List<Class<? extends Objeto>> lista_objetos;
	public boolean terminado_get;

	public Screen()
	{
		this.lista_objetos = new ArrayList<Class<? extends Objeto>>();
		// nos ayuda a definir el cargar y descargar requeridos asi como los
		// borrados de las screens
	}

	// regresa una flag booleana diciendo si esta lista para crearse el objeto
	public boolean load()
	{
		// With the default false, ControladorScreens never finishes switching to a screen that
		// does not override this.
		return false;
	}
	
	//Se llama a la carga de assets requeridos
	public void get()
	{
		int size = this.lista_objetos.size();
		for(int i = 0; i < size; i++)
		{
			 Class<? extends Objeto> c = this.lista_objetos.get(i);
            try {
            	// Each listed class must declare a public static loadAssets() with no arguments. A
            	// missing or failing one is printed and the rest still run.
            	c.getMethod("loadAssets").invoke(null);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
            }
		}
		
	}

	//Se elimina los assets no requeridos
	public void unload()
	{
		int size = this.lista_objetos.size();
		for(int i = 0; i < size; i++)
		{
			 Class<? extends Objeto> c = this.lista_objetos.get(i);
            try {
            	// Same rule for disposeAssets(), which runs when the screen is replaced.
            	c.getMethod("disposeAssets").invoke(null);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
            }
		}
		
	}

	public void addObjeto(Objeto _objeto)
	{
		//no lo queremos implementar
	}
	
	
	public void removeObjeto(Objeto _objeto)
	{
		//no lo queremos implementar
	}
	
	
	public void pauseDelta(float _delta)
	{
		//por default no hace nada
	}
	
	public void resume()
	{
		//por default no hace nada
	}

	public void pause()
	{
		//por default no hace nada
	}	

	public void clear()
	{
		// Clearing this lets ControladorScreens run get() again.
		this.terminado_get=false;
	}
	
	
	
}
