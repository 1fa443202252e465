/*
 * Runs a level as a state machine: Cinematic plays the intro, then Tutorial or Normal, and Normal
 * plays the waves in hordas one after another. Between waves lock_horda_terminada holds a 4-unit
 * pause; when it is released and the previous wave is over, the next wave goes to
 * controlador_enemigos, live defences are marked CambioHorda and the button cooldowns reset. The
 * level is finalizado once the last wave has started and finished. reload returns everything to
 * the first cinematic.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Musica;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.cinematic.Cinematic;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos.BarraProgreoHorda;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos.CartelHorda;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos.ControladorEnemigos;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos.ControladorPowerUp;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.DefensaBoton;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.tutorial.Tutorial;

import java.util.ArrayList;
import java.util.List;

public class Nivel extends Objeto{

	protected List<Horda> hordas = new ArrayList<Horda>();
	public ControladorEnemigos controlador_enemigos = new ControladorEnemigos();
	public List<DefensaBoton> defensas = new ArrayList<DefensaBoton>();
	public List<Musica> musicas;
	public int index_horda;
	/**
	 * Set when the active wave reports all its enemies gone; it gates both the start of the next
	 * wave and finalizado.
	 */
	protected boolean horda_terminada;
	
	public Horda horda_activa;
	private Lock lock_horda_terminada = new Lock();
	protected List<Objeto> enemigos_ubicar_pendientes = new ArrayList<Objeto>();
	
	public DefensaBoton lanzas;
	public DefensaBoton hoyo;
	public DefensaBoton fuego;
	public DefensaBoton humo;
	public DefensaBoton lodo;
	
	/**
	 * True while the pause between waves is running, so the lock is set once per gap and not on
	 * every frame.
	 */
	public boolean transicion_horda;

	public BarraProgreoHorda barra = new BarraProgreoHorda(0,0.42f,0);

	public ControladorPowerUp controlador_powerup = new ControladorPowerUp();
	public Cinematic cinematic = new Cinematic();
	public CartelHorda cartel = new CartelHorda();

	public static enum NivelEstado{
		Normal,
		Tutorial,
		Cinematic,
	}
	
	public boolean finalizado;
	
	/**
	 * Not reset by reload, so after the first finished cinematic later runs skip the tutorial and
	 * go straight to Normal.
	 */
	protected boolean just_play = false;
	public NivelEstado estado = NivelEstado.Cinematic;
	
	public void updateWithDelta(float _delta) {
		switch(estado){
		case Normal:
			
			// The cartel advances with Motor's delta_time rather than the _delta passed in.
			cartel.updateDelta(Motor.getInstance().delta_time, null);
			
			if (index_horda==hordas.size() && horda_terminada){
				finalizado = true;
				GamePlay.getInstance().score.hordas_completadas=index_horda;
			}
			
			// Before the first wave horda_activa is null, so the level also waits 4 units before
			// wave one.
			if (horda_activa==null && !transicion_horda){
				lock_horda_terminada.setLockWithDuracion(4);
				transicion_horda=true;
			}
			
			// Needs the lock released, no wave or a finished one, and a wave left; index_horda
			// then points at the next wave, so hordas_completadas holds the number of waves
			// started before this one.
			if (lock_horda_terminada.revisar()==false && (horda_activa==null || horda_terminada) && index_horda<hordas.size()){
				controlador_enemigos.reload();
				horda_activa=hordas.get(index_horda);
				controlador_enemigos.procesarHorda(horda_activa);
				GamePlay.getInstance().score.hordas_completadas=index_horda;
				index_horda++;
				horda_terminada=false;
				transicion_horda=false;
				
				// Live defences are switched to CambioHorda and the shared list is emptied, so
				// none carry into the new wave's list.
				int size = GamePlay.getInstance().defensas_activas.size();
				for (int i = 0; i<size;i++){
					Defensa d = GamePlay.getInstance().defensas_activas.get(i);
					if (d.alive){
						d.estado_construccion = Defensa.DefensaEstadoConstruccion.CambioHorda;
					}
				}
				GamePlay.getInstance().defensas_activas.clear();
				
				// Empty here; it runs after the new wave is set up and before the button cooldowns
				// are zeroed.
				cambioHorda();
				size = defensas.size();
				for (int i = 0; i<size;i++){
					DefensaBoton d = defensas.get(i);
					d.cooldown = 0;
				}
			}
			
			if (horda_activa!=null){
				horda_activa.updateWithDelta(_delta);
				// Only the first frame on which the wave reports finished starts the 4-unit pause.
				if (horda_terminada == false && horda_activa.horda_terminada==true){
					horda_terminada=true;
					lock_horda_terminada.setLockWithDuracion(4);
					transicion_horda=true;
				}
				
				List<Defensa> aux_defensas = GamePlay.getInstance().defensas_activas;
				// Backwards removal keeps the indexes of entries not yet checked valid.
				for (int i = aux_defensas.size()-1;i>=0;i--){
					Defensa d = aux_defensas.get(i);
					if (!d.alive){
						aux_defensas.remove(i);
					}
				}
				
				controlador_enemigos.updateDelta(_delta, null);
				controlador_powerup.updateDelta(_delta, null);
			}
			
			barra.updateDelta(_delta,  controlador_enemigos.enemigos_totales, controlador_enemigos.contador_enemigos);
			break;
		case Tutorial:
			
			
			break;
		case Cinematic:
			// A cinematic in Ninguno is started here; the level waits for it to reach Termino.
			if (cinematic.estado==Cinematic.CinematicEstado.Ninguno){
				cinematic.estado=Cinematic.CinematicEstado.Iniciando;
			}
			
			if (cinematic.estado==Cinematic.CinematicEstado.Termino){
				estado = NivelEstado.Tutorial;
				
				// The first time through, the tutorial is armed and the level stays in Tutorial,
				// which this method never leaves; later times go straight to Normal.
				if(just_play){
					GamePlay.getInstance().tutorial.estado=Tutorial.TutorialEstado.Nada;
					estado = NivelEstado.Normal;
				}else{
					GamePlay.getInstance().tutorial.estado=Tutorial.TutorialEstado.Esperando;
					just_play = true;
				}
				
			}
			break;
		default:
			break;
		}
		
		// The cinematic is updated in every state, not only while estado is Cinematic.
		cinematic.updateDelta(_delta, null);
	}
	
	public void cambioHorda() {
		
	}

	public void terminoCinematic() {

	}

	@Override
	public void reload() {
		estado=NivelEstado.Cinematic;
		
		int size = hordas.size();
		for (int i = 0; i<size;i++){
			Horda h = hordas.get(i);
			h.reload();
		}
		index_horda = 0;
		horda_terminada = false;
		horda_activa = null;
		lock_horda_terminada.reload();
		
		size = defensas.size();
		for (int i = 0;i<size;i++){
			DefensaBoton d = defensas.get(i);
			d.reload();
		}
		controlador_enemigos.reload();
		// Each button is reloaded before the list is emptied, so after reload defensas holds no
		// buttons until they are added again.
		defensas.clear();
		
		transicion_horda=false;
		
		controlador_powerup.reload();

		barra.reload();
		cinematic.reload();
		GamePlay.getInstance().defensas_activas.clear();
		
		finalizado = false;
		
		cartel.reload();
	}
	
}
