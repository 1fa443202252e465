/*
 * Holds every Musica and Sonido registered with the engine, and passes pause, resume, stop,
 * per-frame update and volume changes on to each of them. The Musica and Sonido constructors add
 * themselves to these lists through the Audio instance held by Motor, so the lists fill as audio
 * objects are created. Both classes read muteado whenever they set a channel volume.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.audio;

import java.util.ArrayList;
import java.util.List;

public class Audio {
	public List<Musica> tracks;
	public List<Sonido> sonidos;
	public boolean muteado;
	
	public Audio(){
		tracks = new ArrayList<Musica>();
		sonidos = new ArrayList<Sonido>();
	}

	public void pause() {
		int size = tracks.size();
		for(int i=0;i<size;i++){
			Musica m = tracks.get(i);
			m.pause();
		}
		size = sonidos.size();
		for(int i=0;i<size;i++){
			Sonido s = sonidos.get(i);
			s.pause();
		}
	}
	
	public void resume(){
		int size = tracks.size();
		for(int i=0;i<size;i++){
			Musica m = tracks.get(i);
			m.resume();
		}
		size = sonidos.size();
		for(int i=0;i<size;i++){
			Sonido s = sonidos.get(i);
			s.resume();
		}
	}
	
	public void stop(){
		int size = tracks.size();
		for(int i=0;i<size;i++){
			Musica m = tracks.get(i);
			m.stop();
		}
		size = sonidos.size();
		for(int i=0;i<size;i++){
			Sonido s = sonidos.get(i);
			s.stop();
		}
	}

	/**
	 * Empties both lists without stopping or unloading anything, and objects dropped here no
	 * longer get update, pause or stop calls.
	 */
	public void disposeChannelAndTracks() {
		sonidos.clear();
		tracks.clear();
	}

	/**
	 * Music gets the frame delta to drive its fades, while sounds get a plain update whose sources
	 * add up Motor's delta_time themselves.
	 */
	public void updateWithDelta(float _delta) {
		int size = tracks.size();
		for(int i=0;i<size;i++){
			Musica m = tracks.get(i);
			m.updateWithDelta(_delta);
		}
		size = sonidos.size();
		for(int i=0;i<size;i++){
			Sonido s = sonidos.get(i);
			s.update();
		}		
	}

	/**
	 * Skipped while muted, and Sonido also multiplies every volume it sets by zero when muted.
	 */
	public void setVolumenSonidosPorcentual(float _porcentaje) {
		if(!muteado){
			int size = sonidos.size();
			for(int i=0;i<size;i++){
				Sonido s = sonidos.get(i);
				s.setVolumenAllSourcesPorcentual(_porcentaje);
			}
		}
	}

	public void resetVolumenSonidos() {
		if(!muteado){
			int size = sonidos.size();
			for(int i=0;i<size;i++){
				Sonido s = sonidos.get(i);
				s.resetVolumenAllSources();
			}
		}
	}
}
