/*
 * Offers one random power-up per horde through a three-state machine held in estado. State 0 waits
 * for the level's horde transition to end, then reloads both power-up slots. State 1 waits for the
 * active horde's tiempo_inicio_capsula3 and then a lock of 20 before it spawns a power-up. State 2
 * watches whether that power-up gets used until the next transition, then removes any leftovers
 * and returns to 0. Each horde's outcome feeds a streak counter for achievement 24.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos;

import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.PowerUp;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class ControladorPowerUp extends Objeto {

	// hordas seguidas terminadas sin usar un power
	private int contador_achievement24;

	
	// distancia para llegar al objetivo
	private Vector2 distancia = new Vector2();
	
	// lock para esperar antes de lanzar un power
	private Lock lock = new Lock();
	
	// lanzado
	private boolean lanzado;
	
	// estado del controlador
	private int estado;
	
	// power anterior
	private int power_anterior;
	
	// lista de power	
	private List<PowerUp> powerups = new ArrayList<>();
	
	// lista de power	
	private List<PowerUp> lista = new ArrayList<>();
	
	// booleano si han usado un power
	private boolean usado;

	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		switch (estado) {
		case 0:
			if (!GamePlay.getInstance().nivel.transicion_horda){
				estado = 1;
				lanzado = false;
				GamePlay.getInstance().roster.slot_powerup.reload();
				GamePlay.getInstance().roster.slot_powerup1.reload();
			}
			break;
		case 1:
			if (GamePlay.getInstance().nivel.horda_activa.tiempo_inicio_capsula3 <= Motor.getInstance().tiempo_dependiente && !lanzado){
				lanzado = true;
				// lanzado makes this trigger fire only once per horde; state 0 clears it again for
				// the next one.
				lock.setLockWithDuracion(20f);
			}
			
			if (lanzado && !lock.revisar()){
				// lanzarPowerUp returns false when the random draw repeats the previous power.
				// estado then stays 1 and the draw is retried on the next update, so the spawn can
				// take several frames.
				if (lanzarPowerUp()){
				estado = 2;}
			}			
			break;
		case 2:
			// revisando si se usaron los power
			int size = lista.size();
			// Walks backwards so that remove(i) doesn't shift entries not yet visited. A tracked
			// power-up whose alive flag is false counts as used, and this resets the streak.
			for (int i = size - 1; i >= 0; i--){
				PowerUp po = lista.get(i);
				if (!po.alive){
					usado = true;
					contador_achievement24 = 0;
					lista.remove(i);
				}
			}
			
			// revisando si la horda acaba
			if (GamePlay.getInstance().nivel.transicion_horda){
				estado = 0;
				lista.clear();
				if (GamePlay.getInstance().roster.slot_powerup.ocupado){
					PowerUp p = (PowerUp) GamePlay.getInstance().roster.slot_powerup.defensa;
					// An unused power-up still sitting in either slot when the horde ends is
					// flagged desaparecer.
					p.desaparecer = true;
				}
				if (GamePlay.getInstance().roster.slot_powerup1.ocupado){
					PowerUp p = (PowerUp) GamePlay.getInstance().roster.slot_powerup1.defensa;
					p.desaparecer = true;
				}
				if(!usado){
					contador_achievement24++;
					// The achievement is reported only when the streak equals exactly 3. Further
					// unused hordes raise the counter to 4, 5 and so on without reporting again,
					// until a use resets it to 0.
					if(contador_achievement24 == 3){
						Achievements.getInstance().reportAchievementIdentifier(R.string.ach24);
					}
				}
				else {
					contador_achievement24 = 0;
				}
					usado = false;
			}
			break;
		}
	}
	

	public boolean lanzarPowerUp() {
		return switchPowerUp();
	}
	
	public PowerUp addRoca() {
		PowerUp p = (PowerUp) Motor.getInstance().pool
				.getCopia(Motor.getInstance().objetos.icono_dr);
		GamePlay.getInstance().roster.addPowerUp(p);
		lista.add(p);
		return p;
	}

	public PowerUp addPistola() {
		PowerUp p = (PowerUp) Motor.getInstance().pool
				.getCopia(Motor.getInstance().objetos.icono_dp);
		GamePlay.getInstance().roster.addPowerUp(p);
		lista.add(p);
		return p;
	}

	public PowerUp addTrampa() {
		PowerUp p = (PowerUp) Motor.getInstance().pool
				.getCopia(Motor.getInstance().objetos.icono_dt);
		GamePlay.getInstance().roster.addPowerUp(p);
		lista.add(p);
		return p;
	}
	
	public boolean switchPowerUp() {
		boolean cambio = false;
		// nextInt(3) + 1 yields 1, 2 or 3. With a previous power of 2, a draw of 2 spawns nothing
		// and returns false. A draw of 3 spawns a trap and stores 3 as the new previous power.
		int num = Motor.getInstance().random.nextInt(3) + 1;
		if (power_anterior != num) {
			switch (num) {
			case 1:
				addRoca();
				break;
			case 2:
				addPistola();
				break;
			case 3:
				addTrampa();
				break;
			}
			power_anterior = num;
			cambio = true;
		}
		return cambio;
	}

	@Override
	public void reload() {
		super.reload();
		// power_anterior is not reset here, so the first power after a reload still cannot repeat
		// the last one drawn.
		estado = 0;
		contador_achievement24 = 0;
		lista.clear();
		usado = false;
	}

}
