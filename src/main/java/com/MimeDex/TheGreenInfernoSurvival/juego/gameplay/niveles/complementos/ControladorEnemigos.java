/*
 * Schedules a horde's enemies and releases them onto six spawn triangles as their delays run out.
 * procesarHorda gives each enemy a cumulative delay and records when each of the first five
 * capsules starts. It then times BR enemies relative to those capsule starts and adds the enemies
 * to HScreen, except CH ones, which go to the shaman controller. Each updateDelta counts delays
 * down and places due enemies on a free triangle. BR enemies instead need a blocked triangle,
 * which is blocked on demand and released when the BR dies. Enemy lists, delay and counters carry
 * over between hordes until reload.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.BR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CH;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Horda;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ControladorEnemigos extends Objeto {
	/**
	 * Every enemy handed over by procesarHorda; not cleared between hordes, only by reload.
	 */
	private List<Objeto> enemigos;
	public List<Objeto> enemigos_activos;
	private List<ControladorEnemigosTriangulo> triangulos;
	/**
	 * Running spawn delay used while scheduling; starts at -7 when the horde has a delay function.
	 */
	public float delay;
	/**
	 * Counts fixed-delay enemies across calls so every enemigos_continuos-th one gets a shorter
	 * gap.
	 */
	private int contador;
	public ControladorShamanes controlador_shamanes;
	/**
	 * Enemies not alive in the last update, recounted from zero each frame.
	 */
	public int contador_enemigos;
	public int enemigos_totales;
	private ControladorEnemigosTriangulo ultimo_triangulo;
	public boolean br_activo;
	/**
	 * Holds the same triangle objects as triangulos, reshuffled on each lookup so that triangulos
	 * keeps its fixed order for index access.
	 */
	private List<ControladorEnemigosTriangulo> triangulos_aux;


	public ControladorEnemigos(){
		super();
		enemigos = new ArrayList<Objeto>();
		enemigos_activos = new ArrayList<Objeto>();
		triangulos = new ArrayList<ControladorEnemigosTriangulo>();
		triangulos_aux = new ArrayList<ControladorEnemigosTriangulo>();
		controlador_shamanes = new ControladorShamanes();
		triangulos.add(new ControladorEnemigosTriangulo(GridZona.GridZonaTriangulo._1));
		triangulos.add(new ControladorEnemigosTriangulo(GridZona.GridZonaTriangulo._2));
		triangulos.add(new ControladorEnemigosTriangulo(GridZona.GridZonaTriangulo._3));
		triangulos.add(new ControladorEnemigosTriangulo(GridZona.GridZonaTriangulo._4));
		triangulos.add(new ControladorEnemigosTriangulo(GridZona.GridZonaTriangulo._5));
		triangulos.add(new ControladorEnemigosTriangulo(GridZona.GridZonaTriangulo._6));
		triangulos_aux.addAll(triangulos);
	}
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		controlador_shamanes.updateDelta(_delta, _objetos);
		contador_enemigos = 0;
		enemigos_totales = enemigos.size();
		br_activo = false;
		int size = enemigos.size();
		for(int i = 0; i < size; i++){
			Objeto e = enemigos.get(i);
			// Only exact BR and direct Enemigo subclasses are handled; classes deeper in the
			// hierarchy are skipped here.
			if(e.getClass().equals(BR.class)){
				//Es BR
				BR en = (BR) e;
				en.delay-=_delta;
				// A due BR that finds no reserved triangle blocks a central one, then finds it on
				// a later frame because its delay stays at or below zero.
				if(en.delay <= 0 && !en.render){
					//Hay que hacerlo visible
					GridZona.GridZonaTriangulo trian = obtenerTrianguloBloqueadoWithEnemigo(en);
					if(trian!=GridZona.GridZonaTriangulo.Ninguno){
						en.render = true;
						en.ubicar(trian, 0);
					}else{
						//Si no lo hemos podido randerizar es porque no hay trinagulo disponible
						//Bloqueamos la entrada por el centro
						bloquearCaminoBr();
					}
				}
				if(en.render && en.alive && en.in_game){
					br_activo = true;
				}
			}else if(e.getClass().getSuperclass().equals(Enemigo.class)){
				Enemigo en = (Enemigo) e;
				en.delay-=_delta;
				if(en.delay <= 0 && !en.render){
					//Hay que hacerlo visible
					GridZona.GridZonaTriangulo trian = obtenerTriangulo();
					if(trian!=GridZona.GridZonaTriangulo.Ninguno){
						en.render = true;
						en.ubicar(trian, 0);
						enemigos_activos.add(en);
					}
				}
			}
			if(!e.alive){
				contador_enemigos++;
			}
		}
		//Liberamos triangulos empleados por NPC cuando mueren
		
		ControladorEnemigosTriangulo triangulo3 = triangulos.get(2);
		ControladorEnemigosTriangulo triangulo6 = triangulos.get(5);
		size = triangulos.size();
		for(int i= 0; i < size; i++){
			ControladorEnemigosTriangulo t =triangulos.get(i);
			// Only BR enemies are stored on a triangle, so this releases the reservation once that
			// BR dies.
			if(t.bloqueada && t.enemigo!= null){
				if(!t.enemigo.alive){
					t.bloqueada = false;
					t.enemigo = null;
					if(t == triangulo3 && triangulo6.bloqueada){
					}else{
						if(t == triangulo6 && triangulo3.bloqueada){
						}else{
							if(t != triangulo3){
							}
						}
					}
				}
			}
		}
		//Limpiamos los enemigos que han terminado
		for (int i = enemigos_activos.size()-1 ; i>=0 ;i--){
			Objeto enemigo_aux = enemigos_activos.get(i);
			if(!enemigo_aux.alive){
				enemigos_activos.remove(i);
			}
		}
	}
	public GridZona.GridZonaTriangulo obtenerTriangulo(){
		// Hands out each triangle once before any repeats. When all six are taken, it frees every
		// one except the last handed out and returns Ninguno. Example: six calls get six different
		// triangles, the seventh returns Ninguno, and the eighth picks from the five freed ones.
		Collections.shuffle(triangulos_aux);
		int size = triangulos_aux.size();
		for(int i= 0; i < size; i++){
			ControladorEnemigosTriangulo t =triangulos_aux.get(i);
			if(!t.bloqueada && !t.ocupada){
				t.ocupada = true;
				t.tiempo = Motor.getInstance().tiempo_dependiente;
				ultimo_triangulo = t;
				return t.triangulo;
			}
		}
		//Se han revisado todos los triangulos. Volvemos a liberar todos excepto el último
		size = triangulos_aux.size();
		for(int i= 0; i < size; i++){
			ControladorEnemigosTriangulo t =triangulos_aux.get(i);
			if(t!=ultimo_triangulo){
				t.ocupada = false;
			}
		}
		return GridZona.GridZonaTriangulo.Ninguno;
	}
	/**
	 * Claims a blocked triangle that has no BR yet for this BR. Within this class, only
	 * bloquearCaminoBr sets bloqueada.
	 */
	public GridZona.GridZonaTriangulo obtenerTrianguloBloqueadoWithEnemigo(BR _enemigo){
		Collections.shuffle(triangulos_aux);
		int size = triangulos_aux.size();
		for(int i= 0; i < size; i++){
			ControladorEnemigosTriangulo t =triangulos_aux.get(i);
			if(t.bloqueada && t.enemigo == null){
				t.ocupada = true;
				t.tiempo = Motor.getInstance().tiempo_dependiente;
				t.enemigo = _enemigo;
				ultimo_triangulo = t;
				return t.triangulo;
			}
		}
		return GridZona.GridZonaTriangulo.Ninguno;
	}
	public void procesarHorda(Horda _horda){
		if(_horda.funcion != null){
			// With a delay function the first enemy's delay is the function's value minus 7.
			delay = -7;
		}
		
		// Capsule order and the enemy order within each capsule are both random. Capsules are
		// numbered 1 upward in that shuffled order.
		Collections.shuffle(_horda.capsulas);
		int numero_capsula = 1;
		int size = _horda.capsulas.size();
		for(int u = 0; u < size; u++){
			Capsula c = _horda.capsulas.get(u);
			List<Objeto> aux = c.getEnemigos();
			Collections.shuffle(aux);
			int size1 = aux.size();
			for(int j = 0; j < size1; j ++){
				Objeto o = aux.get(j);
				if(o.getClass().getSuperclass().equals(Enemigo.class)){
					Enemigo en = (Enemigo) o;
					en.numero_capsula = numero_capsula;
				}
			}
			
			enemigos.addAll(aux);
			numero_capsula++;
		}
		// Because enemigos is cumulative, the horde receives every enemy held since the last
		// reload.
		_horda.enemigos.addAll(enemigos);
		int numero_br = 0;
		size = enemigos.size();
		for(int i= 0; i < size; i++){
			Objeto e =enemigos.get(i);
			if(e.getClass().equals(BR.class)){
				numero_br++;
			}else{
				if(e.getClass().equals(CH.class)){
					//Es Shaman. Lo metemos en el sistema de chamanes y no lo añadimos al HScreen
					controlador_shamanes.addShaman((CH) e);
				}else{
					if(e.getClass().getSuperclass().equals(Enemigo.class)){
						Enemigo en =(Enemigo) e;
						if(_horda.funcion != null){
							// Each step adds the function's delay for the current enemy total.
							// Delays keep accumulating in this field.
							float d = _horda.funcion.getDelayWithEnemies(enemigos.size());
							en.delay = delay+d;
							delay = en.delay;
						// Zero means unset, so each capsule start records the absolute time of its
						// first scheduled enemy.
						if(_horda.tiempo_inicio_capsula1 == 0 && en.numero_capsula == 1){
							_horda.tiempo_inicio_capsula1 = delay + Motor.getInstance().tiempo_dependiente;
						}
						if(_horda.tiempo_inicio_capsula2 == 0 && en.numero_capsula == 2){
							_horda.tiempo_inicio_capsula2 = delay + Motor.getInstance().tiempo_dependiente;
						}
						if(_horda.tiempo_inicio_capsula3 == 0 && en.numero_capsula == 3){
							_horda.tiempo_inicio_capsula3 = delay + Motor.getInstance().tiempo_dependiente;
						}
						if(_horda.tiempo_inicio_capsula4 == 0 && en.numero_capsula == 4){
							_horda.tiempo_inicio_capsula4 = delay + Motor.getInstance().tiempo_dependiente;
						}
						if(_horda.tiempo_inicio_capsula5 == 0 && en.numero_capsula == 5){
							_horda.tiempo_inicio_capsula5 = delay + Motor.getInstance().tiempo_dependiente;
						}
						}else{
							en.delay = delay;
							if(_horda.tiempo_inicio_capsula1 == 0 && en.numero_capsula == 1){
								_horda.tiempo_inicio_capsula1 = delay + Motor.getInstance().tiempo_dependiente;
							}
							if(_horda.tiempo_inicio_capsula2 == 0 && en.numero_capsula == 2){
								_horda.tiempo_inicio_capsula2 = delay + Motor.getInstance().tiempo_dependiente;
							}
							if(_horda.tiempo_inicio_capsula3 == 0 && en.numero_capsula == 3){
								_horda.tiempo_inicio_capsula3 = delay + Motor.getInstance().tiempo_dependiente;
							}
							if(_horda.tiempo_inicio_capsula4 == 0 && en.numero_capsula == 4){
								_horda.tiempo_inicio_capsula4 = delay + Motor.getInstance().tiempo_dependiente;
							}
							if(_horda.tiempo_inicio_capsula5 == 0 && en.numero_capsula == 5){
								_horda.tiempo_inicio_capsula5 = delay + Motor.getInstance().tiempo_dependiente;
							}
							contador++;
							// Example: with delay 2 and enemigos_continuos 3, enemies get 0, 2, 4,
							// then 5.32, since the third gap is 2 × 0.66.
							if(_horda.enemigos_continuos > 1 && contador%_horda.enemigos_continuos == 0){
								//Si hay enemigos continuos, cada X enemigos el delay añadido es menor
								delay+=_horda.delay*0.66f;
							}else{
								//Siempre añadimos un delay
								delay+=_horda.delay;
							}
						}
						HScreen.getInstance().addObjeto(e);
					}	
			}
			}
		}
		
		//Ahora hay que poner los bruts en su sitio
		int contador_bruto = 0;
		// BR delays are set after all capsule start times are known. Each delay is a capsule start
		// plus an offset, minus the current time, so it is relative to now. With a number of BR
		// outside 1 to 3, they keep their existing delay.
		size = enemigos.size();
		for(int i= 0; i < size; i++){
			Objeto e =enemigos.get(i);
				if(e.getClass().equals(BR.class)){
					BR en = (BR) e;
					contador_bruto++;
					switch (numero_br) {
					case 1:
						en.delay = _horda.tiempo_inicio_capsula3+10-Motor.getInstance().tiempo_dependiente;
						break;
					case 2:
						switch (contador_bruto) {
						case 1:
							en.delay = _horda.tiempo_inicio_capsula2+10-Motor.getInstance().tiempo_dependiente;
							break;
						case 2:
							en.delay = _horda.tiempo_inicio_capsula4+10-Motor.getInstance().tiempo_dependiente;
							break;
						default:
							break;
						}
						break;
					case 3:
						switch (contador_bruto) {
						case 1:
							en.delay = _horda.tiempo_inicio_capsula1+30-Motor.getInstance().tiempo_dependiente;
							break;
						case 2:
							en.delay = _horda.tiempo_inicio_capsula3+10-Motor.getInstance().tiempo_dependiente;
							break;
						case 3:
							en.delay = _horda.tiempo_inicio_capsula5-Motor.getInstance().tiempo_dependiente;
							break;
						default:
							break;
						}
					default:
						break;
					}
					HScreen.getInstance().addObjeto(e);
				}else{
				}
		}	
	}
	@Override
	public void reload() {
		// Triangle tiempo is not reset, and shamans and the active list are reset through their
		// own clearing calls.
		enemigos.clear();
		ControladorEnemigosTriangulo t;
		int size = triangulos.size();
		for(int i =0; i < size; i++){
			t = triangulos.get(i);
			t.ocupada = false;
			t.bloqueada = false;
			t.enemigo = null;
		}
		delay = 0;
		contador = 0;
		controlador_shamanes.reload();
		enemigos_activos.clear();
		br_activo = false;
	}

	
	private void bloquearCaminoBr() {
		//Bloqueamos uno de los triangulos centrales al azar
		int rand = Motor.getInstance().random.nextInt(2);
		ControladorEnemigosTriangulo triangulo3 = triangulos.get(2);
		ControladorEnemigosTriangulo triangulo6 = triangulos.get(5);
		switch (rand) {
		case 0:
			if(!triangulo3.bloqueada){
				triangulo3.bloqueada = true;
			}else{
				if(!triangulo6.bloqueada){
					triangulo6.bloqueada = true;
				}else{
					
				}
			}
			break;
		case 1:
			if(!triangulo6.bloqueada){
				triangulo6.bloqueada = true;
			}else{
				if(!triangulo3.bloqueada){
					triangulo3.bloqueada = true;
				}else{
					
				}
			}
			break;
		default:
			break;
		}
		if(triangulo3.bloqueada && triangulo6.bloqueada){
		}
	}
	
}
