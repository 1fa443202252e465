/*
 * Holds a stack of ready PoolObject instances in a list, with capacity counting how many are
 * currently available. obtain takes from the end and returnObject resets the object and pushes it
 * back onto the end, so the most recently returned object is the next one handed out.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades;

import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class Pool {
	/**
	 * Objects available to hand out; the last element is the top of the stack.
	 */
	List<PoolObject> pila = new ArrayList<PoolObject>();
	int capacity;
	/**
	 * Size at construction, kept for comparison with the current capacity.
	 */
	int capacity_inicial;
	
	public Pool(int _capacity){
		capacity = _capacity;
		capacity_inicial = _capacity;
	}
	
	public Pool(int _capacity, Class<? extends Objeto> _class){
		// Built with the public no-argument constructor, so the class must provide one. An
		// instance that fails to build is only printed.
		for(int i = 0; i < _capacity; i++){
			try {
				addObject(_class.getConstructor().newInstance());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		// Only the objects built count.
		capacity = pila.size();
		capacity_inicial = capacity;
	}
	
	public void addObject(PoolObject _object){
		pila.add(_object);
	}
	
	public boolean canObtain(){
		if(capacity != 0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Removes and returns the last element, lowering capacity by one; callers check canObtain
	 * first.
	 */
	public PoolObject obtain(){
		PoolObject vacio = pila.get(pila.size()-1);
		pila.remove(pila.size()-1);
		capacity--;
		return vacio;
	}

	public boolean canReturn(){
		if(capacity < capacity_inicial){
			
		}
		return true;
	}
	
	public void returnObject(PoolObject _object){
		// reset runs before the object rejoins the stack, so the next obtain hands out a cleared
		// object.
		_object.reset();
		capacity++;
		pila.add(_object);
	}
}
