/*
 * Draws weighted random item ids, where a drawn item can be kept out of the following draws for a
 * set number of draws. Items added with addItem get ids equal to their insertion index.
 * muestraSinItem first ages the items already excluded, then excludes the given index, and then
 * picks among the rest by integer weight. reload brings every item back.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ProbabilidadSecuencias {
	public class Item{
		public int id_item;
		public float limite_inferior;
		public float limite_superior;
		public int probabilidad;
		/**
		 * Draws an item stays out after it is passed to muestraSinItem: 0 means it is never
		 * excluded, and -1 means it stays out until reload.
		 */
		public int volver_intento;
		public int intentos;
		public boolean removida;
		
		public Item(int _id, int _probabilidad, int _intentos){
			id_item = _id;
			probabilidad = _probabilidad;
			volver_intento = _intentos;
		}
	}
	
	public List<Item> lista = new ArrayList<Item>();
	private Random random;
	
	public ProbabilidadSecuencias(Random _rand){
		random = _rand;
	}
	
	public void addItem(int _probabilidad, int _intentos){
		int index = lista.size();
		Item item = new Item(index, _probabilidad, _intentos);
		lista.add(item);
	}
	
	/**
	 * Each call counts one draw for every excluded item and restores it once intentos reaches
	 * volver_intento. With volver_intento 2, an item excluded in draw A is still out in draw B
	 * (intentos 1) and is eligible again in draw C (intentos 2).
	 */
	private void revisarIntentos(){
		int size = lista.size();
		for(int i = 0; i < size; i++){
			Item item = lista.get(i);
			if(item.removida){
				item.intentos++;
				if(item.removida){
					if(item.intentos >= item.volver_intento && item.volver_intento != -1){
						item.intentos = 0;
						item.removida = false;
					}
				}
			}
		}
	}
	
	/**
	 * Elimina del pool la probabilidad del ítem pasado por parámetro, esto servirá
	 * cuando se utiliza un sorteo con multiples ítems que no pueden salir mas de una vez.
	 * @param _index
	 * @return el id del ítem resultado
	 */
	public int muestraSinItem(int _index){
		int indice;
		int total = 0;
		int resultado = -1;
		int limite_superior;
		int limite_inferior = 0;
		
		//revisar Intentos
		revisarIntentos();
		// -1, or an index past the end, excludes nothing.
		if(_index != -1 && _index < lista.size()){
			Item item = lista.get(_index);
			if(item.volver_intento != 0){
				item.removida = true;
			}
		}
		
		int size = lista.size();
		// Ranges are rebuilt on every call over the items still in play. For weights {50,30,20}
		// with item 0 excluded, item 1 gets 0-29 and item 2 gets 30-49.
		for(indice = 0; indice < size; indice++){
			Item item = lista.get(indice);
			if(!item.removida){
				total += item.probabilidad;
				limite_superior = limite_inferior + item.probabilidad - 1;
				item.limite_superior = limite_superior;
				item.limite_inferior = limite_inferior;
				limite_inferior = limite_superior + 1;
			}
		}
		// nextInt throws IllegalArgumentException when total is 0, for example when every item is
		// excluded.
		int prob = random.nextInt(total);
		for(indice = 0; indice < size; indice++){
			Item item = lista.get(indice);
			if(!item.removida){
				if(prob >= item.limite_inferior && prob <= item.limite_superior){
					resultado = item.id_item;
					break;
				}
			}
		}
		return resultado;
	}
	
	/**
	 * Also restores items with volver_intento -1, which revisarIntentos never brings back.
	 */
	public void reload(){
		int size = lista.size();
		for(int i = 0; i < size; i++){
			Item item = lista.get(i);
			item.removida = false;
			item.intentos = 0;
		}
	}
}
