/*
 * Runs the main menu screen: the static methods load and release its start sound, zoom sound and
 * looping jungle music, and the instance methods build, update and draw the menu objects. get()
 * fetches the menu atlas, creates the backdrop, play prompt, zoom, logo and two buttons, and
 * reloads each one, so it must run before the first updateDelta or drawUI. Tapping play starts the
 * zoom, fades out the logo, prompt and music, and hides the buttons. Once the zoom reports state
 * 2, the screen switches to gameplay, and the back input exits the app.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.Screens;

import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Musica;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.screens.Screen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.BotonAchievement;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.BotonSonido;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus.FondoRamas;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus.TouchToPlay;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus.principal.MenuPrincipalLogo;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus.principal.MenuPrincipalZoom;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

public class ScreenMainMenu extends Screen {

	/**
	 * Shared by every instance of the screen; these stay null until loadAssets runs.
	 */
	static Musica musica_main_menu;
	static Sonido sonido_inicial;
	static Sonido sonido_zoom;

	static{
		musica_main_menu = null;
		sonido_inicial = null;
		sonido_zoom = null;
	}

	public static void loadAssets(){
		sonido_inicial = new Sonido("Audio/start.ogg",false,0.5f);
		sonido_zoom = new Sonido("Audio/zoommenu.ogg",false,0.5f);
		musica_main_menu = new Musica("Audio/selvamenu.ogg",0.2f,true);
	}
	/**
	 * Each field is nulled right after it is cleared, so a second call, or a call before
	 * loadAssets, skips the clear calls.
	 */
	public static void disposeAssets(){
		if(sonido_inicial != null)sonido_inicial.clear();
		sonido_inicial = null;
		if(sonido_zoom != null)sonido_zoom.clear();
		sonido_zoom = null;
		if(musica_main_menu != null)musica_main_menu.clear();
		musica_main_menu = null;
	}
	FondoRamas fondo;
	TouchToPlay play;
	MenuPrincipalZoom zoom;
	MenuPrincipalLogo logo;
	BotonAchievement boton_achievement;
	BotonSonido boton_sonido;
	List<Objeto> objetos;
	boolean sonido_start_sono;
	
	public ScreenMainMenu(){
		super();
		lista_objetos.add(FondoRamas.class);
		lista_objetos.add(BotonAchievement.class);
		lista_objetos.add(BotonSonido.class);
		lista_objetos.add(ScreenMainMenu.class);
		sonido_start_sono  = false;
		// The list starts empty; get() fills it, and both updateDelta and drawUI walk it in
		// insertion order.
		objetos = new ArrayList<Objeto>();
	}
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		if(!sonido_start_sono){
			sonido_start_sono = true;
		}
		// zoom state 2: the zoom animation has finished
		if(zoom.estado == 2)HScreen.getInstance().controlador_screens.cambiarToScreen(ScreenGamePlay.class);
		// Each object is advanced with the engine's delta_time rather than the _delta argument,
		// and is given a null object list.
		int size = objetos.size();
		for(int i = 0 ; i < size ; i++){
			Objeto o = objetos.get(i);
			o.updateDelta(Motor.getInstance().delta_time, null);
		}
		// This runs on every frame while the achievement button reports pressed, not only once per
		// tap.
		if(boton_achievement.apretado)Achievements.getInstance().showAchievements();
		// The logo.desaparecer test makes this block run once per transition, because the block
		// sets it true itself. Zoom state 1 starts the animation, and the zoom.estado == 2 check
		// above switches screens on a later frame.
		if(play.apretado && !boton_sonido.apretado && !boton_achievement.apretado && !logo.desaparecer){
			zoom.estado = 1;
			logo.desaparecer = true;
			play.fade_out = true;
			musica_main_menu.fadeOutWithTiempo(1.0f);
			sonido_zoom.play();
			boton_achievement.render = false;
			boton_sonido.render = false;
		}
		if(Motor.getInstance().input.back){
			Gdx.app.exit();
		}
	}

	@Override
	public void pauseDelta(float _delta) {
		// Sets the shared screen state straight back to Running, so a pause request never holds
		// this screen.
		HScreen.getInstance().estado = HScreen.HSCREEN_ESTADO.Running;
	}
	
	@Override
	public boolean load() {		
		// Only queues the atlas in the AssetManager and reports success at once; get() fetches it
		// later.
		Assets.getInstance().loadMenu();
		return true;
	}
	
	@Override
	public void unload() {
		super.unload();
		Assets.getInstance().unloadMenu();
		// Restores the UI camera to its maximum zoom after releasing the menu atlas.
		Motor.getInstance().camara_ui.zoom = Motor.getInstance().camara_ui.max_zoom;
	}
	
	@Override
	public void drawUI() {
		int size = objetos.size();
		for(int i = 0 ; i < size ; i++){
			Objeto o = objetos.get(i);
			if(o.render)o.drawUI();
		}
	}
	
	@Override
	public void get() {
		// The atlas is fetched before any menu object is created or reloaded.
		Assets.getInstance().getMenu();
		super.get();
		fondo = new FondoRamas();
		play = new TouchToPlay();
		zoom = new MenuPrincipalZoom();
		logo  = new MenuPrincipalLogo();
		boton_achievement = new BotonAchievement(-0.2f,-0.4f, 0.0f, 0.05f, 0.115f);
		// The touch circle is 1.2 times the button's height, so the tap area reaches beyond the
		// drawn button.
		boton_achievement.circle.radio = boton_achievement.height*1.2f;
		boton_sonido = new BotonSonido(0.2f, -0.4f, 0.0f, 0.05f, 0.12f);
		boton_sonido.circle.radio = boton_sonido.height*1.2f;
		objetos.add(fondo);
		objetos.add(play);
		objetos.add(zoom);
		objetos.add(logo);
		objetos.add(boton_achievement);
		objetos.add(boton_sonido);
		int size = objetos.size();
		for(int i = 0 ; i < size ; i++){
			Objeto o = objetos.get(i);
			o.reload();
		}
		// This is set only after every object's reload has run.
		play.bloquear_sonido = true;
	}

	@Override
	public void reload() {
		super.reload();
		// This needs loadAssets to have run first, because the sound and music fields are null
		// until then.
		sonido_inicial.play();
		musica_main_menu.play();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		// Restarts engine audio on resume; pause() does nothing.
		Motor.getInstance().audio.resume();
	}

}
