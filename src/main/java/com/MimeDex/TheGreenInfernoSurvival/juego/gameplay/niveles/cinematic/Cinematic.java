/*
 * Runs the level's opening camera sequence as a state machine on estado. Nothing in this class
 * leaves Ninguno, so a caller must set the public estado to Iniciando to start it. It zooms in,
 * waits 3.5 s, and scrolls the camera down to its resting height while the birds fly. It then
 * notifies the level, waits 2 s, zooms back out to max_zoom, and hides itself in Termino. The
 * airplane is updated and drawn only while render is true.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.cinematic;

import com.MimeDex.TheGreenInfernoSurvival.GreenInferno;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class Cinematic extends Objeto{
	
	private Avion avion;
	public CinematicEstado estado = CinematicEstado.Ninguno;
	private Vector2 posicion_camara_incial = new Vector2();
	private Lock lock;
	private List<Pajaro> pajaros;
	
	public Cinematic(){
		posicion.set(0,1.6f,0);
		lock = new Lock();
		avion = new Avion();
    	render = false;
    	pajaros = new ArrayList<Pajaro>();
    	for (int i = 0; i<10; i++){
    		pajaros.add(new Pajaro());
    	}
	}
	

	public static enum CinematicEstado{
		Ninguno, Iniciando, ZoomIn, Esperando, Mover, Personajes, ZoomOut, Termino
	}
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		
		switch(estado){
			case Iniciando:
				// The scroll target is y 0 on tablets and 0.05 otherwise.
				if (GreenInferno.IS_TABLET)
					posicion_camara_incial.set(0, 0);
				else
					posicion_camara_incial.set(0, 0.05f);
				Motor.getInstance().camara_game.posicion.y = posicion.y;
				// The zoom-in depends on max_zoom: 1 gives 0.85 and 0.85 gives 0.7. Any other
				// max_zoom leaves the zoom unchanged.
				if (Motor.getInstance().camara_game.max_zoom == 1f)
					Motor.getInstance().camara_game.zoom = 0.85f;
				else if (Motor.getInstance().camara_game.max_zoom == 0.85f)
					Motor.getInstance().camara_game.zoom = 0.7f;
				estado = CinematicEstado.Esperando;
				lock.setLockWithDuracion(3.5f);
				render = true;
				// Bird positions are offsets from the point (0.5, 0.8).
				float posx = 0.5f, posy = 0.8f;
				Pajaro p = pajaros.get(0);
				p.posicion.set(posx, posy, 0);
				Pajaro p1 = pajaros.get(1);
				p1.posicion.set(posx + 0.12f, posy + 0.2f, 0);
				Pajaro p2 = pajaros.get(2);
				p2.posicion.set(posx + 0.06f, posy - 0.24f, 0);
				Pajaro p3 = pajaros.get(3);
				p3.posicion.set(posx + 0.45000002f, posy + 0.3f, 0);
				Pajaro p4 = pajaros.get(4);
				p4.posicion.set(posx + 0.45000002f, posy - 0.2f, 0);
				Pajaro p5 = pajaros.get(5);
				p5.posicion.set(posx + 0.35999998f, posy + 0.14f, 0);
				Pajaro p6 = pajaros.get(7);
				p6.posicion.set(posx + 0.71999997f, posy + 0.16f, 0);
				Pajaro p7 = pajaros.get(8);
				p7.posicion.set(posx + 0.48f, posy - 0.024f, 0);
				Pajaro p8 = pajaros.get(9);
				p8.posicion.set(posx + 0.59999996f, posy - 0.12f, 0);
				break;
				
			case Esperando:
				if (!lock.revisar())
					estado = CinematicEstado.Mover;
				break;
				
			// The camera moves down 0.8 units per second. From 1.6 to 0.05 that takes about 1.94
			// s. When the remaining gap is within one step, the camera snaps to the target and
			// terminoCinematic is called once. Birds move only during this state.
			case Mover:
				float velocidad = _delta*0.8f;
				if (Math.abs(Motor.getInstance().camara_game.posicion.y - posicion_camara_incial.y) <= velocidad){
					posicion.y = posicion_camara_incial.y;
					estado = CinematicEstado.Personajes;
					lock.setLockWithDuracion(2f);
					GamePlay.getInstance().nivel.terminoCinematic();
				} else
					posicion.y -= velocidad;
				int size = pajaros.size();
				for (int i = 0; i<size; i++)
					pajaros.get(i).updateDelta(_delta, null);
				Motor.getInstance().camara_game.posicion.y = posicion.y;
				break;
				
			case Personajes:
				if (!lock.revisar()){
					estado = CinematicEstado.ZoomOut;
				}
				break;
			// Zoom grows by 0.8 per second until it is within one step of max_zoom. Going from
			// 0.85 to 1 takes about 0.19 s.
			case ZoomOut:
				velocidad = _delta*0.8f;
				if (Math.abs(Motor.getInstance().camara_game.zoom - Motor.getInstance().camara_game.max_zoom) <= velocidad){
					Motor.getInstance().camara_game.zoom = Motor.getInstance().camara_game.max_zoom;
					estado = CinematicEstado.Termino;
				} else
					Motor.getInstance().camara_game.zoom += velocidad;
				break;
		}
		
		
		// Once render is false, the airplane stops updating on this same frame and draw2D draws
		// nothing.
		if (estado == CinematicEstado.Termino)
			render = false;
		
		if(render)
			avion.updateDelta(_delta, null);
	}

	@Override
	public void draw2D() {
		if(render){
        	height = Motor.getInstance().height/2f;
        	avion.draw2D();
        	int size = pajaros.size();
        	for (int i = 0; i<size; i++){
        		Pajaro p = pajaros.get(i);
        		p.draw2D();
        	}
		}
	}
	
	@Override
	public void reload() {
		// reload restores the idle, hidden state and resets the children. It does not touch the
		// camera's position or zoom.
		estado = CinematicEstado.Ninguno;
		posicion.set(0,1.6f,0);
		avion.reload();
		lock.reload();
      	render = false;
      	for (int i = 0, size = pajaros.size(); i<size; i++){
      		Pajaro p = pajaros.get(i);
      		p.reload();
      	}
	}

}
