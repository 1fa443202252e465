package com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Weighted draw among item ids 0..n-1 using integer weights.
 */
public class Probabilidad {

	private class Item{
		public int id;
		public float limite_inferior;
		public float limite_superior;
		public int probabilidad;
		
		public Item(int id, int limite_inferior, int limite_superior, int _probabilidad){
			this.id = id;
			this.limite_inferior = limite_inferior;
			this.limite_superior = limite_superior;
			probabilidad = _probabilidad;
		}
	}
	
	private List<Item> lista = new ArrayList<Item>();
	private int numero_items;
	private Random random;
	
	/**
	 * Weights become inclusive ranges laid end to end. For example, {50,30,20} gives 0-49, 50-79
	 * and 80-99. A weight of 0 gives an empty range, so that item is never drawn.
	 */
	public Probabilidad(int[] probabilidades, Random rand){
		int limite_superior;
		int limite_inferior = 0;
		numero_items = probabilidades.length;
		random = rand;
		for(int i = 0; i < numero_items; i++){
			limite_superior = limite_inferior + probabilidades[i] - 1;
			
			lista.add(new Item(i, limite_inferior, limite_superior, probabilidades[i]));
			limite_inferior = limite_superior + 1;
		}
	}
	
	public int muestra(){
		// Draws 0-99, so weights are expected to sum to 100. A draw past the last range returns
		// -1.
		int prob = random.nextInt(100);
		for(int i = 0; i < numero_items; i++){
			Item item = lista.get(i);
			if(prob >= item.limite_inferior && prob <= item.limite_superior){
				return item.id;
			}
		}
		return -1;
	}
	
	/**
	 * Elimina del pool la probabilidad del ítem pasado por parámetro, esto servirá
	 * cuando se utiliza un sorteo con multiples ítems que no pueden salir mas de una vez.
	 * @param _index
	 * @return el id del ítem resultado
	 */
	public int muestraSinItem(int _index){
		// Ranges are laid over the other items, here and not in the stored items that muestra
		// reads, and the draw spans only their total. For example, excluding index 0 of
		// {50,30,20} gives 0-29 and 30-49 from nextInt(50). nextInt throws if that total is 0.
		int total = 0;
		int limite_superior;
		int limite_inferior = 0;
		for(int i = 0; i < numero_items; i++){
			if(i!=_index){
				Item item = lista.get(i);
				total += item.probabilidad;
			}
		}
		int prob = random.nextInt(total);
		for(int i = 0; i < numero_items; i++){
			if(i!=_index){
				Item item = lista.get(i);
				limite_superior = limite_inferior + item.probabilidad - 1;
				if(prob >= limite_inferior && prob <= limite_superior){
					return item.id;
				}
				limite_inferior = limite_superior + 1;
			}
		}
		return -1;
	}
}
