/*
 * Plays one short sound asset many times at once and keeps a Source record for each playback id,
 * so later calls can pause, resume, stop or change the volume of all of them together. Records
 * come from a Pool built with 10, and play refuses new ones past max_sources or when the pool
 * cannot supply one. update ages each record and stops those older than eight seconds, handing
 * them back to the pool. The loaded flag is set by the first successful play and gates every other
 * operation, so nothing acts before a sound has played.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.audio;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.Pool;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.List;

public class Sonido {
	static final int max_sources = 15;
	
	private Sound source;
	
	private List<Source> sources;
	private int cantidad_sources;
	private boolean loop;
	private boolean loaded;
	private float gain;	
	private float gain_inicial;
	
	private String nombre;
	private Pool pool;

	public Sonido(String _nombre, boolean _loop, float _gain){
		nombre = _nombre;
		Assets.getInstance().manager.load(nombre, Sound.class);
		
		gain = _gain*1.5f;
		// Playback and volume resets use this value, 1.8 times the argument, so 0.5 becomes 0.9.
		gain_inicial = _gain*1.8f;
		loop = _loop;
		sources = new ArrayList<Source>();
		
		Motor.getInstance().audio.sonidos.add(this);
		pool = new Pool(10, Source.class);
	}

	public void clear() {
		if(loaded){
			Assets.getInstance().manager.unload(nombre);
			
			sources.clear();
			cantidad_sources = 0;
		}
	}

	/**
	 * Returns the playback id, or 0 when max_sources ids are active, the asset lookup gives null,
	 * or pool.canObtain refuses.
	 */
	public long play() {		
		if(cantidad_sources<max_sources){
			
			source = Assets.getInstance().manager.get(nombre, Sound.class);
			
			if(source != null){				
				loaded = true;
				
				if(pool.canObtain()){
					// A muted engine still starts the sound at volume zero, so it gets an id whose
					// volume can be set later.
					float volumen = gain_inicial*(Motor.getInstance().audio.muteado?0:1);
					long play = loop ? source.loop(volumen) : source.play(volumen);
					
					Source aux = (Source)pool.obtain();
					aux.id = play;
					aux.duracion = 0.0f;
					aux.render = true;		
					
					sources.add(aux);
					
					cantidad_sources++;
					
					return play;	
				}
			}
		}
		return 0;
	}
	
	public void resume(){
		if(loaded){
			int size = sources.size();
			for(int i=0;i<size;i++){
				Source aux = sources.get(i);
				source.resume(aux.id);
			}
		}
	}
	
	public void stop(){		
		if(loaded){			
			// Walks backwards so that sources.remove(i) does not shift entries still to be
			// visited, and the final clear and reset drop any Source the pool would not take back.
			int size = sources.size()-1;
			
			for(int i=size;i>=0;i--){
				Source aux = sources.get(i);
				source.stop(aux.id);
				
				if(pool.canReturn()){
					pool.returnObject(aux);
					sources.remove(i);
				}
				cantidad_sources--;	
			}
			sources.clear();			
			cantidad_sources = 0;
		}	
	}
	
	public void pause(){
		if(loaded){
			int size = sources.size();
			
			for(int i=0;i<size;i++){
				Source aux = sources.get(i);
				source.pause(aux.id);
			}
		}
	}
	
	public void update(){
		if(loaded){
			int size = sources.size()-1;
			
			// Walks backwards for the same removal reason. A Source past its eight seconds is
			// stopped even if it is still sounding, so looping sounds end too.
			for(int i=size;i>=0;i--){
				Source aux = sources.get(i);
				aux.update();
				
				if(!aux.render){
					
					source.stop(aux.id);
					if(pool.canReturn()){
						pool.returnObject(aux);
						sources.remove(i);
					}
					cantidad_sources--;	
				}
			}		
		}
	}
	
	/* combinaciones */
	public void setVolumenAllSourcesPorcentual(float _porcentaje){
		if(loaded){
			int size = sources.size();
			
			for(int i=0;i<size;i++){
				Source aux = sources.get(i);
				// Scales from gain_inicial, not from the current level, so 0.5 always gives half
				// the starting gain.
				source.setVolume(aux.id, gain_inicial*_porcentaje*(Motor.getInstance().audio.muteado?0:1));
			}		
		}
	}
	
	public void setVolumenAllSources(float _volumen){
		if(loaded){
			int size = sources.size();
			
			for(int i=0;i<size;i++){
				Source aux = sources.get(i);
				source.setVolume(aux.id, _volumen*(Motor.getInstance().audio.muteado?0:1));
			}		
		}
	}
	
	/* resets */
	public void resetVolumenAllSources(){
		if(loaded){
			int size = sources.size();
			
			for(int i=0;i<size;i++){
				Source aux = sources.get(i);
				source.setVolume(aux.id, gain_inicial*(Motor.getInstance().audio.muteado?0:1));
			}		
		}
	}
}
