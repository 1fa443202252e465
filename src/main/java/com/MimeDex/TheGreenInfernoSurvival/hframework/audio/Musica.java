/*
 * Wraps one streamed music asset: it queues the asset with the asset manager on creation, fetches
 * the Music channel on first play, and pushes its volume to the channel each frame. The pushed
 * volume is volumen times por, clamped to 1 and zeroed while the shared Audio is muted. Fades move
 * volumen at a fixed rate per second inside updateWithDelta, so that method must run every frame
 * for fades and volume changes to reach the channel. stop drops the channel reference and restores
 * the starting volume, so the next play fetches the channel again.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.audio;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.audio.Music;

public class Musica {
	public boolean is_playing;
	String nombre;
	private boolean loop;
	private boolean fade_out;
	private boolean fade_in;
	private float volumen_final;
	private float velocidad;
	public float volumen_inicial;
	private float volumen;
	private boolean is_paused;
	private float por;
	public Music channel;
	
	public Musica(String _nombre, float _volumen, boolean _loop){		
		nombre = _nombre;
		loop = _loop;
		
		Assets.getInstance().manager.load(nombre, Music.class);

		// The given volume is doubled, so 0.5 starts at 1.0, and anything above 1 is cut to 1 when
		// played.
		volumen_inicial = _volumen*2.0f;
		volumen = _volumen*2.0f;
		
		Motor.getInstance().audio.tracks.add(this);
		
		is_playing = false;
		is_paused = false;
		por = 1.0f;
		channel = null;
	}
	
	public void updateWithDelta(float _delta){
		if(fade_out){				
			// Ends the fade when the next step would reach or pass zero. For example, volumen 0.1
			// with velocidad 2 and delta 0.1 stops the track instead of going to -0.1.
			if(volumen<=Math.abs(velocidad*_delta)){
				volumen = 0.0f;
				this.stop();
				fade_out = false;
			}else{
				volumen -= velocidad*_delta;
			}
		}
		if(fade_in){
			// Starts the track at zero on the first update of the fade, and does nothing once the
			// track is playing.
			this.playWithVolumen(0.0f);
			// The played volume stops at 1, so a target above 1 ends there.
			if(volumen>=Math.min(volumen_final, 1.0f)){
				volumen = volumen_final;
				fade_in = false;
			}else{
				volumen += velocidad*_delta;
			}
		}
		if(is_playing){
			if(volumen>1.0f)volumen = 1.0f;
			
			channel.setVolume((Motor.getInstance().audio.muteado?0:1) * (volumen * por));
		}
	}
	
	public void fadeOutWithTiempo(float _tiempo){
		if(is_playing){
			// The rate makes volumen reach zero after _tiempo seconds, so volumen 0.8 over 2
			// seconds falls by 0.4 per second.
			velocidad = volumen / _tiempo;
			fade_out = true;
			volumen_final = 0.0f;
		}
	}
	
	public void fadeInWithTiempo(float _tiempo, float _volumen){
		// Only arms the fade, and the track starts on the next updateWithDelta, rising from zero
		// at _volumen/_tiempo per second.
		velocidad = _volumen/_tiempo;
		fade_in = true;
		volumen_final = _volumen;
	}
	
	public void fadeInWithTiempo(float _tiempo){
		velocidad = volumen_inicial/_tiempo;
		fade_in = true;
		volumen_final = volumen_inicial;
	}
	
	public void pause(){
		if(is_playing){
			if(!is_paused){
				channel.pause();
				is_paused = true;
			}
		}
	}
	
	public void resume(){
		if(is_playing){
			if(is_paused){
				channel.play();
				is_paused = false;
			}
		}
	}

	public void playWithVolumen(float _volumen) {
		if(!is_playing){	
			
			if(channel == null){
				channel = Assets.getInstance().manager.get(nombre, Music.class);
				
			}
			// por is reset so that a percentage set during an earlier play does not carry over.
			if(channel != null){
				por = 1.0f;
				volumen = _volumen;
				if(volumen>1.0f)volumen=1.0f;
				channel.play();				
				channel.setVolume((Motor.getInstance().audio.muteado?0:1) * (volumen * por));
				
				channel.setLooping(loop);
				is_playing = true;
			}
		}
	}
	
	/**
	 * Resumes a paused track instead of restarting it, and otherwise starts at the doubled
	 * starting volume.
	 */
	public void play(){
		if(is_playing){
			this.resume();
		}else{		
			this.playWithVolumen(volumen_inicial);
		}
	}
	
	/**
	 * Resets the fade and pause flags and the volume even when the track was not playing, and
	 * forgets the channel so the next play asks the asset manager again.
	 */
	public void stop() {
		if(is_playing){
			if(channel != null){
				channel.stop();
			}
		}
		is_playing = false;
		volumen = volumen_inicial;
		channel = null;

		fade_in = false;
		fade_out = false;
		is_paused = false;
	}
	
	public void reload(){
		volumen = volumen_inicial;
	}
	
	public void clear(){
		this.stop();
		// stop has already dropped the channel reference when the asset is unloaded.
		Assets.getInstance().manager.unload(nombre);
	}
	
	/* combinaciones */
	public void setVolumen(float _volumen){
		// Like setVolumenPorcentual and resetVolumen, this only takes effect while playing, and
		// the new value reaches the channel on the next updateWithDelta.
		if(is_playing){
			volumen = _volumen;
		}
	}
	
	public void setVolumenPorcentual(float _porcentaje){
		if(is_playing){
			por = _porcentaje;
		}
	}
	
	/* resets */
	public void resetVolumen(){
		if(is_playing){
			por = 1.0f;
		}
	}
}
