/*
 * Holds one shared gameplay session that owns the grid, defense roster, level, character
 * controller, score, rain, pause button, play-area circle and tutorial. The constructor builds all
 * of them and gives the roster each defense button of the level. reload() resets every part,
 * registers the pause button with the current screen and adds the level's defenses to the roster
 * again. Each frame the level advances, along with the roster, grid and rain outside cinematics,
 * except while the tutorial is in its InGame state. The tutorial itself updates every frame.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay;

import com.MimeDex.TheGreenInfernoSurvival.hframework.collider.Circle;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.Grid;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.lluvia.Lluvia;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel1;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.ControladorPersonajes;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.DefensaBoton;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.Roster;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.score.Score;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.tutorial.Tutorial;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.BotonPausa;

import java.util.ArrayList;
import java.util.List;

public class GamePlay extends Objeto{

	/**
	 * Created lazily; disposeAssets and clear() both null it, so the next getInstance builds a new
	 * session with a new Nivel1.
	 */
	static GamePlay shared_instance = null;
	public static GamePlay getInstance(){
		if(shared_instance == null)shared_instance = new GamePlay();
		return shared_instance;
	}
	public static void loadAssets(){
		Tutorial.loadAssets();
	}
	public static void disposeAssets(){
		Tutorial.disposeAssets();
		shared_instance = null;
	}
	
	public Grid grid;
	public Roster roster;
	public Nivel nivel;
	public ControladorPersonajes controlador_personajes;
	public Score score;
	public List<Defensa> defensas_activas;
	public Lluvia lluvia;
	public BotonPausa boton_pausa;
	public Circle area_in_game;
	public Tutorial tutorial;
	
	public GamePlay(){
		grid = new Grid();
		roster = new Roster();
		nivel = new Nivel1();
		controlador_personajes = new ControladorPersonajes();
		score = new Score();
		defensas_activas = new ArrayList<Defensa>();
		// The roster receives the level's defense buttons in list order.
		int size = nivel.defensas.size();
		for(int i = 0 ; i< size ; i++){
			DefensaBoton d = nivel.defensas.get(i);
			roster.addDefensa(d);
		}
		lluvia = new Lluvia();
		// pause button in the top-right corner of the screen
		boton_pausa = new BotonPausa(Motor.getInstance().width*0.5f - 0.07f, Motor.getInstance().height*0.5f - 0.07f, 0.0f, 0.14f, 0.14f);
		// Sets a circle of radius 0.80 tied to this object as the play area.
		area_in_game = new Circle(this,0.80f);
		tutorial = new Tutorial();
	}

	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		// While the tutorial is in its InGame state, the level, roster, grid and rain all stay
		// frozen.
		if(tutorial.estado != Tutorial.TutorialEstado.InGame){
			nivel.updateWithDelta(_delta);
			if(nivel.estado != Nivel.NivelEstado.Cinematic)roster.updateDelta(_delta, _objetos);
	    	if(nivel.estado != Nivel.NivelEstado.Cinematic)grid.updateDelta(_delta, _objetos);
	    	// Rain advances with the engine's delta_time rather than _delta.
	    	if(nivel.estado != Nivel.NivelEstado.Cinematic)lluvia.updateDelta(Motor.getInstance().delta_time, _objetos);
		}
    	tutorial.updateDelta(_delta, _objetos);
	}

	public void reload(){
		super.reload();
		grid.reload();
		roster.reload();
		controlador_personajes.reload();
		score.reload();
		boton_pausa.reload();
		// The pause button is added to the screen's objects on every reload call.
		HScreen.getInstance().addObjeto(boton_pausa);
		lluvia.reload();
		tutorial.reload();
		// The level is reset before its defense buttons go back into the roster, so the roster
		// gets the list from after the reset.
		nivel.reload();
		int size = nivel.defensas.size();
		for(int i = 0 ; i< size ; i++){
			DefensaBoton d = nivel.defensas.get(i);
			roster.addDefensa(d);
		}
	}

	/**
	 * Cancels any defense icon the player is placing and clears the selection, so no placement
	 * survives a pause.
	 */
	public void onPause(){
		if(roster.defensa_icono_activo != null)
		{
			roster.defensa_icono_activo.estado = DefensaBoton.DefensaBotonEstado.Cancelar;
		}
		roster.defensa_icono_activo = null;
	}

	@Override
	public void draw2D() {
		// Draw order puts the level bar at the back and the level sign on top of the tutorial.
		nivel.barra.drawUI();
		tutorial.drawUI();
		nivel.cartel.drawUI();
	}
	
	/**
	 * Only drops the singleton; unlike disposeAssets, it leaves the tutorial's assets loaded.
	 */
	public static void clear(){
		shared_instance = null; 
	}
}
