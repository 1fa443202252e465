/*
 * Runs a camera zoom-in and zoom-out sequence as a state machine that advances once per frame in
 * updateDelta. Other code starts it by setting the public estado to Iniciando and ends it by
 * setting Zoomout; this class never enters either state itself. Zoomin moves the camera down and
 * its zoom toward max_zoom - 0.1. Holding in EnZoom plays slow-motion music and dims level music
 * and sounds to 10%. Zoomout moves both back, then returns to Esperando and restores volumes. The
 * shared audio is static, so loadAssets must run before any instance leaves Esperando.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster;

import com.MimeDex.TheGreenInfernoSurvival.GreenInferno;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Musica;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;

import java.util.List;

public class DefensaBotonZoom extends Objeto {

	/**
	 * Esperando and EnZoom are resting states; Iniciando lasts one frame; Zoomin and Zoomout
	 * advance on their own until they reach the target.
	 */
	public enum DefensaBotonZoomEstado {
		Esperando,
		Iniciando,
		Zoomin,
		EnZoom,
		Zoomout
	}

	public DefensaBotonZoomEstado estado;
	
	private float posicion_camara_inicial;
	private float posicion_camara_final;
	
	private float vel_zoom;
	private float vel_des;
	
	private boolean play_out;
	
	/**
	 * Shared by all instances; loadAssets creates them and disposeAssets clears and nulls them.
	 */
	static Musica musica_enzoom = null;
	static Sonido sonido_zoomin = null;
	static Sonido sonido_zoomout = null;

	public static void loadAssets() {
		musica_enzoom = new Musica("Audio/slowmo.ogg", 0.4f, true);
		sonido_zoomin = new Sonido("Audio/zoomin.ogg", false, 0.35f);
		sonido_zoomout = new Sonido("Audio/zoomout.ogg", false, 0.4f);
	}

	public static void disposeAssets() {
		if (musica_enzoom != null) {
			musica_enzoom.clear();
		}
		musica_enzoom = null;
		if (sonido_zoomin != null) {
			sonido_zoomin.clear();
		}
		sonido_zoomin = null;
		if (sonido_zoomout != null) {
			sonido_zoomout.clear();
		}
		sonido_zoomout = null;
	}
	
	public DefensaBotonZoom() {
		estado = DefensaBotonZoomEstado.Esperando;
		// Start and target positions are captured from the camera at construction time, so the
		// camera must already be at its resting place.
		posicion_camara_inicial = Motor.getInstance().camara_game.posicion.y;
		// On tablets start and target are equal, so vel_des is 0 and Zoomin snaps the position on
		// its first frame without moving the camera.
		if (GreenInferno.IS_TABLET) {
			posicion_camara_final = Motor.getInstance().camara_game.posicion.y;
		} else {
			posicion_camara_final = Motor.getInstance().camara_game.posicion.y - 0.09f;
		}
		// Speed is four times the zoom distance, so the zoom-in takes about 0.25 s; with zoom 1.0
		// and max_zoom 1.0 the distance is 0.1 and the speed is 0.4 per second.
		vel_zoom = Math.abs(Motor.getInstance().camara_game.zoom - Motor.getInstance().camara_game.max_zoom + 0.1f) * 4;
		// Seven times the 0.09 offset gives 0.63 per second, so the camera travels for about 1/7
		// s.
		vel_des = Math.abs(posicion_camara_inicial - posicion_camara_final) * 7;
	}
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		// Every step uses Motor's delta_time rather than the _delta argument.
		switch (estado) {
			case Esperando:
			{
				// Restores full volumes on every idle frame, so any dimming left from an
				// interrupted zoom is undone.
				int size = GamePlay.getInstance().nivel.musicas.size();
				for (int i = 0; i < size; i++) {
					Musica m = GamePlay.getInstance().nivel.musicas.get(i);
					m.resetVolumen();
				}
				Motor.getInstance().audio.resetVolumenSonidos();
			}
				break;

			case Iniciando:
				estado = DefensaBotonZoomEstado.Zoomin;
				sonido_zoomin.play();
				break;

			case Zoomin:
				// Snaps to the target when it is within one frame's step, so the camera never
				// overshoots.
				if (Math.abs(Motor.getInstance().camara_game.posicion.y - posicion_camara_final) <= vel_des * Motor.getInstance().delta_time) {
					Motor.getInstance().camara_game.posicion.y = posicion_camara_final;
				} else {
					Motor.getInstance().camara_game.posicion.y -= vel_des * Motor.getInstance().delta_time;
				}
				if (Math.abs(Motor.getInstance().camara_game.zoom - Motor.getInstance().camara_game.max_zoom + 0.1f) <= vel_zoom * Motor.getInstance().delta_time) {
					Motor.getInstance().camara_game.zoom = Motor.getInstance().camara_game.max_zoom - 0.1f;
					estado = DefensaBotonZoomEstado.EnZoom;
					musica_enzoom.play();
				} else {
					Motor.getInstance().camara_game.zoom -= vel_zoom * Motor.getInstance().delta_time;
				}
				break;

			case EnZoom:
			{
				// Volumes are reapplied on each held frame, so level music started during the zoom
				// is dimmed too.
				musica_enzoom.play();
				int size = GamePlay.getInstance().nivel.musicas.size();
				for (int i = 0; i < size; i++) {
					Musica m = GamePlay.getInstance().nivel.musicas.get(i);
					m.setVolumenPorcentual(0.1f);
				}
				Motor.getInstance().audio.setVolumenSonidosPorcentual(0.1f);
				// Re-armed here so that Zoomout plays its sound exactly once.
				play_out = false;
			}
				break;

			case Zoomout:
				if (!play_out) {
					sonido_zoomout.play();
					play_out = true;
				}
				if (Math.abs(Motor.getInstance().camara_game.posicion.y - posicion_camara_inicial) <= vel_des * Motor.getInstance().delta_time) {
					Motor.getInstance().camara_game.posicion.y = posicion_camara_inicial;
				} else {
					Motor.getInstance().camara_game.posicion.y += vel_des * Motor.getInstance().delta_time;
				}
				if (Math.abs(Motor.getInstance().camara_game.max_zoom - Motor.getInstance().camara_game.zoom) <= vel_zoom * Motor.getInstance().delta_time) {
					Motor.getInstance().camara_game.zoom = Motor.getInstance().camara_game.max_zoom;
					estado = DefensaBotonZoomEstado.Esperando;
					musica_enzoom.pause();
					int size = GamePlay.getInstance().nivel.musicas.size();
					for (int i = 0; i < size; i++) {
						Musica m = GamePlay.getInstance().nivel.musicas.get(i);
						m.resetVolumen();
					}
					Motor.getInstance().audio.resetVolumenSonidos();
				} else {
					Motor.getInstance().camara_game.zoom += vel_zoom * Motor.getInstance().delta_time;
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void reload() {
		// Speeds and posicion_camara_inicial keep their constructor values; only the target is
		// taken again from the current camera.
		estado = DefensaBotonZoomEstado.Esperando;
		play_out = false;
		if (GreenInferno.IS_TABLET) {
			posicion_camara_final = Motor.getInstance().camara_game.posicion.y;
		} else {
			posicion_camara_final = Motor.getInstance().camara_game.posicion.y - 0.09f;
		}
	}
}
