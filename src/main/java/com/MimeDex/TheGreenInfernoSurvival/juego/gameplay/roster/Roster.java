/*
 * Manages the defence bar: five bottom slots filled in order from a queue, two power-up slots at
 * the screen sides, and the camera zoom helper. On each update it steps the buttons, refills empty
 * slots from the queue head, evicts dead power-ups, and clears defensa_activa once its
 * construction is ready and the lock check fails, or once it dies. draw2D tints the slot buttons
 * through GL colour changes. reload returns every slotted button to the pool.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;

import java.util.ArrayList;
import java.util.List;

public class Roster extends Objeto {

	List<Slot> slots;
	public Slot slot_powerup;
	public Slot slot_powerup1;

	/**
	 * Queue of buttons waiting for a free bottom slot; only DefensaBoton instances are added,
	 * which the cast on removal relies on.
	 */
	List<Objeto> defenses;
	public Defensa defensa_activa;
	public DefensaBoton defensa_icono_activo;
	boolean construccion_lista;
	Lock lock_construccion_lista;
	
	public float factor_cooldown;

	public DefensaBotonZoom zoom;

	public Roster() {
		always_render = true;
		defenses = new ArrayList<Objeto>();
		slots = new ArrayList<Slot>();
		slots.add(new Slot(-0.3f, -0.43f));
		slots.add(new Slot(-0.15f, -0.43f));
		slots.add(new Slot(0, -0.43f));
		slots.add(new Slot(0.15f, -0.43f));
		slots.add(new Slot(0.3f, -0.43f));
		
		// The power-up slots mirror each other 0.11 in from the side edges; with a width of 1.6
		// they sit at x = 0.69 and x = -0.69.
		slot_powerup = new Slot(Motor.getInstance().width * 0.5f - 0.11f, -0.14f);
		slot_powerup1 = new Slot(-Motor.getInstance().width * 0.5f + 0.11f, -0.14f);
		
		lock_construccion_lista = new Lock(1.3f);
		
		factor_cooldown = 1;
		
		zoom = new DefensaBotonZoom();
	}

	public void addDefensa(DefensaBoton _defensa) {
		defenses.add(_defensa);
	}
	
	public boolean slotOcupado() {
		return slot_powerup.ocupado || slot_powerup1.ocupado;
	}

	public void addPowerUp(PowerUp _defensa) {
		
		// With both slots full, the slot with the smaller tiempo (the earlier placement) is freed
		// if its button is waiting; otherwise the other one is freed. On a tie slot_powerup1
		// counts as older. The freed button goes back to the pool.
		if (slot_powerup.ocupado && slot_powerup1.ocupado) {
			if (slot_powerup.tiempo < slot_powerup1.tiempo) {
				if (slot_powerup.defensa.estado == DefensaBoton.DefensaBotonEstado.Esperando) {
					slot_powerup.ocupado = false;
					Motor.getInstance().pool.returnCopia(slot_powerup.defensa);
					slot_powerup.defensa = null;
				} else {
					slot_powerup1.ocupado = false;
					Motor.getInstance().pool.returnCopia(slot_powerup1.defensa);
					slot_powerup1.defensa = null;
				}
			} else {
				if (slot_powerup1.defensa.estado == DefensaBoton.DefensaBotonEstado.Esperando) {
					slot_powerup1.ocupado = false;
					Motor.getInstance().pool.returnCopia(slot_powerup1.defensa);
					slot_powerup1.defensa = null;
				} else {
					slot_powerup.ocupado = false;
					Motor.getInstance().pool.returnCopia(slot_powerup.defensa);
					slot_powerup.defensa = null;
				}
			}
		}
		
		// slot_powerup is filled first and the placement time is recorded. If one slot was already
		// free, nothing is evicted.
		if (!slot_powerup.ocupado) {
			slot_powerup.ocupado = true;
			slot_powerup.defensa = _defensa;
			slot_powerup.defensa.activo = true;
			slot_powerup.defensa.posicion.set(slot_powerup.posicion.x, slot_powerup.posicion.y, 0);
			slot_powerup.defensa.posicion_inicial.set(slot_powerup.posicion.x, slot_powerup.posicion.y, 0);
			slot_powerup.tiempo = Motor.getInstance().tiempo_dependiente;
		} else if (!slot_powerup1.ocupado) {
			slot_powerup1.ocupado = true;
			slot_powerup1.defensa = _defensa;
			slot_powerup1.defensa.activo = true;
			slot_powerup1.defensa.posicion.set(slot_powerup1.posicion.x, slot_powerup1.posicion.y, 0);
			slot_powerup1.defensa.posicion_inicial.set(slot_powerup1.posicion.x, slot_powerup1.posicion.y, 0);
			slot_powerup1.tiempo = Motor.getInstance().tiempo_dependiente;
		}
		
	}

	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		super.updateDelta(_delta, _objetos);

		int size = slots.size();

		// Buttons are updated before refilling, so a button placed this frame gets its first
		// update on the next frame.
		for (int i = 0; i < size; i++) {
			Slot s = slots.get(i);
			DefensaBoton d = s.defensa;
			if (d != null) {
				d.updateDelta(_delta, _objetos);
			}
		}
		
		for (int i = 0; i < size; i++) {
			Slot s = slots.get(i);
			// ocupado still holds the previous frame's value; s.update() below marks a newly
			// filled slot as occupied, so a slot is fed at most once.
			if (!s.ocupado) {
				if (defenses.size() > 0) {
					s.defensa = (DefensaBoton)defenses.get(0);
					s.defensa.posicion.set(s.posicion.x, s.posicion.y, 0);
					s.defensa.posicion_inicial.set(s.posicion.x, s.posicion.y, 0);
					defenses.remove(0);
				}
			}
			s.update();
		}

		updateSlotsPowerUpWithDelta(_delta);

		if (defensa_activa != null) {
			// construccion_lista latches once the active defence reports Lista and stays true
			// until it is cleared below.
			if (!construccion_lista && defensa_activa.estado_construccion == Defensa.DefensaEstadoConstruccion.Lista) {
				construccion_lista = true;
			}
			if (construccion_lista && !lock_construccion_lista.revisar()) {
				defensa_activa = null;
				construccion_lista = false;
			} else if (!defensa_activa.alive) {
				defensa_activa = null;
			}
		}

		// The zoom helper ignores the object list, so null is passed.
		zoom.updateDelta(_delta, null);

	}

	public void updateSlotsPowerUpWithDelta(float _delta) {

		// Dead power-ups are returned to the pool before the slots refresh, so ocupado turns false
		// on this same frame.
		if (slot_powerup.ocupado && !slot_powerup.defensa.alive) {
			slot_powerup.ocupado = false;
			Motor.getInstance().pool.returnCopia(slot_powerup.defensa);
			slot_powerup.defensa = null;
		}

		if (slot_powerup1.ocupado && !slot_powerup1.defensa.alive) {
			slot_powerup1.ocupado = false;
			Motor.getInstance().pool.returnCopia(slot_powerup1.defensa);
			slot_powerup1.defensa = null;
		}
		
		slot_powerup.update();
		slot_powerup1.update();

		if (slot_powerup.defensa != null) {
			slot_powerup.defensa.updateDelta(_delta, null);
		}

		if (slot_powerup1.defensa != null) {
			slot_powerup1.defensa.updateDelta(_delta, null);
		}
		
	    // slot_powerup1 is checked last, so if both are being placed it becomes
	    // defensa_icono_activo. Nothing here clears the field.
	    if (slot_powerup.defensa != null && slot_powerup.defensa.estado == DefensaBoton.DefensaBotonEstado.Ubicando) {
	    	defensa_icono_activo = slot_powerup.defensa;
	    }
	    
	    if (slot_powerup1.defensa != null && slot_powerup1.defensa.estado == DefensaBoton.DefensaBotonEstado.Ubicando) {
	    	defensa_icono_activo = slot_powerup1.defensa;
	    }
	}

	@Override
	public void draw2D() {

		int size = slots.size();

		for (int i = 0; i < size; i++) {
			Slot s = slots.get(i);
			if (s.defensa != null) {
				// Each colour change first ends the batch so earlier sprites keep their colour.
				// The grey for unavailable characters or a horde transition is applied after the
				// green cooldown tint, so grey wins.
				if (factor_cooldown < 1) {
					Motor.getInstance().batch.endBatch();
					Motor.getInstance().gl.glColor4f(44f / 255f, 1, 88f / 255f, 1);
				}
				if (GamePlay.getInstance().controlador_personajes.personajes_no_disponibles || GamePlay.getInstance().nivel.transicion_horda) {
					Motor.getInstance().batch.endBatch();
					Motor.getInstance().gl.glColor4f(0.3f, 0.3f, 0.3f, 1);
				}
				if (s != null && s.defensa.activo) {
					s.defensa.draw2D();
				}
				if (GamePlay.getInstance().controlador_personajes.personajes_no_disponibles || GamePlay.getInstance().nivel.transicion_horda) {
					Motor.getInstance().batch.endBatch();
					Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
				}
				if (factor_cooldown < 1) {
					Motor.getInstance().batch.endBatch();
					Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
				}
			}
		}

		// Power-ups share the grey tint but never get the cooldown tint.
		if (slot_powerup.defensa != null || slot_powerup1.defensa != null) {
			if (GamePlay.getInstance().controlador_personajes.personajes_no_disponibles || GamePlay.getInstance().nivel.transicion_horda) {
				Motor.getInstance().batch.endBatch();
				Motor.getInstance().gl.glColor4f(0.3f, 0.3f, 0.3f, 1);
			}
		}
		
		if (slot_powerup.defensa != null) {
			slot_powerup.defensa.draw2D();
		}
		
		if (slot_powerup1.defensa != null) {
			slot_powerup1.defensa.draw2D();
		}
		
		if (GamePlay.getInstance().controlador_personajes.personajes_no_disponibles || GamePlay.getInstance().nivel.transicion_horda) {
			Motor.getInstance().batch.endBatch();
			Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
		}

	}

	@Override
	public void reload() {
		super.reload();

		// Restores neutral cooldown, clears the active defence state and returns every slotted
		// button to the pool through Slot.reload.
		factor_cooldown = 1;
		
		defensa_activa = null;
		defensa_icono_activo = null;
		construccion_lista = false;
		lock_construccion_lista.reload();
		
		slot_powerup.reload();
		slot_powerup1.reload();
		
		int size = slots.size();

		for (int i = 0; i < size; i++) {
			Slot s = slots.get(i);
			s.reload();
		}

		zoom.reload();
	}
}
