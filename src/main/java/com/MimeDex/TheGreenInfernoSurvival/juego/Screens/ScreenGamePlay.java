/*
 * Runs the level-1 gameplay screen. The constructor registers object classes in the inherited
 * lista_objetos and keeps one draw list per object layer, which addObjeto and removeObjeto fill.
 * Each frame, updateDelta advances the GamePlay singleton until every character is lost or the
 * level finishes. After that it drives only the game-over menu. draw2D draws a tinted background
 * mosaic, then the layer lists, a tree frame, the cinematic, the sky and the rain, in that order.
 * drawUI draws the roster, the HUD and the UI layer, plus the game-over menu when it applies.
 * get() must run before any update, draw or reload, because it creates menu_pausa and
 * menu_gameover. Pausing switches HScreen to Pausa, and pauseDelta switches it back to Running
 * once the pause menu background's estado_anim is 0.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.Screens;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.screens.Screen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.ComparadorObjeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.adornos.Adorno;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DB;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DC;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DF;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DH;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DL;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DP;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DT;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.complementos.DTEstaca;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.BR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CGenerico;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CH;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CNG;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CP;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.lluvia.Lluvia;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel1;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.cinematic.Avion;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.cinematic.Pajaro;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos.CartelHorda;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Aaron;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Ariel;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Ignacia;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Les;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Lorenza;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Pelirojo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Pollo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Rubia;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.DefensaBotonZoom;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.PowerUp;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.Boton;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus.FondoRamas;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus.gameover.MenuGameOver;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus.pausa.MenuPausa;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScreenGamePlay extends Screen {

	/**
	 * Chooses what load() loads; it is set to 1 in the constructor and never changed in this
	 * class, so load() always takes case 1 here.
	 */
	private int										nivel;
	/**
	 * There is one list per Objeto.ObjetoCapa value, picked by getCapa; draw2D and drawUI walk
	 * them in a fixed order, so objects in later lists are drawn over earlier ones.
	 */
	private List<Objeto>							suelo;
	private List<Objeto>							sobre_suelo;
	private List<Objeto>							efectos;
	private List<Objeto>							cielo;
	private List<Objeto>							ui;

	private ScreenGamePlayEstado					estado;
	public enum ScreenGamePlayEstado
	{
		Running,
		GameOver
	}
	
	/**
	 * Becomes true on a loss or a finished level and stays true until reload(); while true,
	 * updateDelta no longer advances GamePlay.
	 */
	private boolean									gameOver;
	/**
	 * Built in get(), like menu_pausa, so it is null until get() has run.
	 */
	private MenuGameOver							menu_gameover;

	private MenuPausa								menu_pausa;
	
	/**
	 * Adds each object class to the inherited lista_objetos list; it then creates the five empty
	 * layer lists, which are later cleared but never replaced.
	 */
	public ScreenGamePlay()
	{
		lista_objetos.add(CGenerico.class);
		lista_objetos.add(CNG.class);
		lista_objetos.add(CR.class);
		lista_objetos.add(BR.class);
		lista_objetos.add(CP.class);
		lista_objetos.add(CH.class);

		lista_objetos.add(Adorno.class);

		lista_objetos.add(DC.class);
		lista_objetos.add(DH.class);
		lista_objetos.add(DL.class);
		lista_objetos.add(DF.class);
		lista_objetos.add(DR.class);
		lista_objetos.add(DP.class);
		lista_objetos.add(DB.class);
		lista_objetos.add(DT.class);
		
		lista_objetos.add(FondoRamas.class);
		lista_objetos.add(MenuPausa.class);
		lista_objetos.add(Boton.class);
		lista_objetos.add(GamePlay.class);
		lista_objetos.add(DefensaBotonZoom.class);
		lista_objetos.add(MenuGameOver.class);
		
		lista_objetos.add(Avion.class);
		lista_objetos.add(Pajaro.class);
		
		lista_objetos.add(Lorenza.class);
		lista_objetos.add(Ignacia.class);
		lista_objetos.add(Les.class);
		lista_objetos.add(Rubia.class);
		lista_objetos.add(Pollo.class);
		lista_objetos.add(Ariel.class);
		lista_objetos.add(Aaron.class);
		lista_objetos.add(Pelirojo.class);
		
		lista_objetos.add(Nivel1.class);
		
		lista_objetos.add(PowerUp.class);
		
		lista_objetos.add(Lluvia.class);
		lista_objetos.add(Enemigo.class);

		lista_objetos.add(CartelHorda.class);

		lista_objetos.add(DTEstaca.class);

		nivel = 1;

		suelo = new ArrayList<Objeto>();
		sobre_suelo = new ArrayList<Objeto>();
		efectos = new ArrayList<Objeto>();
		cielo = new ArrayList<Objeto>();
		ui = new ArrayList<Objeto>();
	}

	/**
	 * Checks the pause button before updating, so on the frame it is pressed GamePlay is paused
	 * and not advanced.
	 */
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		
		if (!gameOver)
		{
			if (GamePlay.getInstance().boton_pausa.apretado)
			{
				HScreen.getInstance().estado = HScreen.HSCREEN_ESTADO.Pausa;
				menu_pausa.iniciar();
				GamePlay.getInstance().onPause();
			}
			else
			{
				// GamePlay gets the frame's _delta but a null object list.
				GamePlay.getInstance().updateDelta(_delta, null);
			}
			
			//Evaluo si es Game Over
			if (GamePlay.getInstance().controlador_personajes.personajes.size() <= 0)
			{
				gameOver = true;
				menu_gameover.iniciarGameOverWithLose(true);
			}
			else if (GamePlay.getInstance().nivel.finalizado)
			{
				gameOver = true;
				menu_gameover.iniciarGameOverWithLose(false);
			}
		}
		else
		{
			// After game over, the menu advances with the engine's delta_time instead of _delta,
			// and GamePlay.onPause is called every frame to keep gameplay frozen.
			menu_gameover.updateDelta(Motor.getInstance().delta_time, null);
			GamePlay.getInstance().onPause();
		}
		
		// The pause menu is updated on every frame in both branches, so its animations keep
		// running while the game is playing.
		menu_pausa.updateDelta(Motor.getInstance().delta_time, null);


		// The back input opens pause even after game over, because this check sits outside the
		// gameOver branch.
		if (Motor.getInstance().input.back)
		{
			HScreen.getInstance().estado = HScreen.HSCREEN_ESTADO.Pausa;
			menu_pausa.iniciar();
			GamePlay.getInstance().onPause();
		}
	}
	
	/**
	 * Called while HScreen is in Pausa; the screen resumes as soon as the pause background's
	 * estado_anim reads 0, and the menu is still updated on that same frame.
	 */
	@Override
	public void pauseDelta(float _delta) {
		if (menu_pausa.fondo.estado_anim == 0)
		{
			HScreen.getInstance().estado = HScreen.HSCREEN_ESTADO.Running;
		}
		
		menu_pausa.updateDelta(Motor.getInstance().delta_time, null);
	}
	
	@Override
	public void draw2D() {
		
		// Vertical offset shared by every background piece below, moving the whole mosaic down by
		// 0.02.
		float des_y = -0.02f;
		// Tints the background sprites with the rain's current colour components at full alpha.
		Motor.getInstance().gl.glColor4f(GamePlay.getInstance().lluvia.colores.x,GamePlay.getInstance().lluvia.colores.y,GamePlay.getInstance().lluvia.colores.z,1.0f); 
		
		//Armo cuadrícula de fondos
		//Medidas
		TextureRegion region = Assets.getInstance().game.findRegion("Fondos/Nivel1/fondo1");
		// Each tile is half the screen tall and keeps its region's aspect ratio. Example: screen
		// height 2 gives height 1, and a 512x256 region gives width 2; the four tiles are then
		// centred at (±1, ±0.5) and cover x from -2 to 2.
		height = Motor.getInstance().height/2;
		width = height*region.getRegionWidth()/region.getRegionHeight();
		//Ubicación
		Motor.getInstance().batch.drawSprite(-width/2, height*0.5f-0.001f+des_y, width, height, region);

		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/fondo2");
		//Ubicación
		Motor.getInstance().batch.drawSprite(width/2, height*0.5f-0.001f+des_y, width, height, region);

		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/fondo3");
		//Ubicación
		Motor.getInstance().batch.drawSprite(-width/2, -height*0.5f+des_y, width, height, region);

		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/fondo4");
		//Ubicación
		Motor.getInstance().batch.drawSprite(width/2, -height*0.5f+des_y, width, height, region);
		
		//Armo exeso Fondos 
		//Con izquierda
		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/exesoizq2");
		// The side pieces sit just outside the grid. A centre x of -(width + exeso_width/2) puts a
		// piece's inner edge exactly on the grid's left edge at -width; the right pieces mirror
		// this.
		float exeso_height = Motor.getInstance().height/2;
		float exeso_width = exeso_height*region.getRegionWidth()/region.getRegionHeight();
		//Ubicación
		Motor.getInstance().batch.drawSprite(-width-0.5f*exeso_width, -height*0.5f+des_y, exeso_width, exeso_height, region);

		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/exesoizq1");
		exeso_height = Motor.getInstance().height/2;
		exeso_width = exeso_height*region.getRegionWidth()/region.getRegionHeight();
		//Ubicación
		Motor.getInstance().batch.drawSprite(-width-0.5f*exeso_width, height*0.5f+des_y-0.001f, exeso_width, exeso_height, region);

		//Con Derecha		

		//Armo exeso fondos
		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/exesoder1");
		exeso_height = Motor.getInstance().height/2;
		exeso_width = exeso_height*region.getRegionWidth()/region.getRegionHeight();
		//Ubicación
		Motor.getInstance().batch.drawSprite(width+0.5f*exeso_width, height*0.5f+des_y-0.001f, exeso_width, exeso_height, region);

		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/exesoder2");
		exeso_height = Motor.getInstance().height/2;
		exeso_width = exeso_height*region.getRegionWidth()/region.getRegionHeight();
		//Ubicación
		Motor.getInstance().batch.drawSprite(width+0.5f*exeso_width, -height*0.5f+des_y, exeso_width, exeso_height, region);

		// The top strip has a fixed height of 0.1412 rather than one derived from the screen. Its
		// two halves meet at x = 0 and sit on the grid's top edge, at y = height.
		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/arriba1");
		exeso_height = 0.1412f;
		exeso_width = exeso_height*region.getRegionWidth()/region.getRegionHeight();
		//Ubicación
		Motor.getInstance().batch.drawSprite(- 0.5f*exeso_width, height + 0.5f*exeso_height+des_y-0.002f, exeso_width, exeso_height, region);

		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/arriba2");
		exeso_height = 0.1412f;
		exeso_width = exeso_height*region.getRegionWidth()/region.getRegionHeight();
		//Ubicación
		Motor.getInstance().batch.drawSprite(0.5f*exeso_width, height + 0.5f*exeso_height+des_y-0.002f, exeso_width, exeso_height, region);

		// The batch is ended before each colour change, so the tinted sprites are separated from
		// the white-coloured drawing that follows.
		Motor.getInstance().batch.endBatch();
		Motor.getInstance().gl.glColor4f(1.0f,1.0f,1.0f,1.0f); 
		
		GamePlay.getInstance().grid.draw2D();
		
		GamePlay.getInstance().lluvia.drawSuelo();
		
		// The ground layer is drawn in insertion order, unsorted.
		int size = suelo.size();
		int i;
		for (i = 0; i < size; i++) {
			Objeto o = suelo.get(i);
			o.draw2D();
		}
		
		// Sorts the list in place with ComparadorObjeto on every frame, so the stored order
		// changes; the ordering rule comes from that comparator.
		Collections.sort(sobre_suelo, new ComparadorObjeto());
		size = sobre_suelo.size();
		for (i = 0; i < size; i++) {
			Objeto o = sobre_suelo.get(i);
			o.draw2D();
		}
		
		size = efectos.size();
		for (i = 0; i < size; i++) {
			Objeto o = efectos.get(i);
			o.draw2D();
		}
		
		//TODO: ACA DEJO DE LADO LLUVIA Y LO VUELVO A DIBUJAR ARRIBITA
		//ADEMAS USO EL COLOR DE LLUVIA PARA ADORNOS COLORIDOS
		float scale_exeso = 1.0f;
		// des_marco lowers the tree frame by 0.1; scale_exeso multiplies every frame position and
		// size, and at 1.0 it leaves them unchanged.
		float des_marco = -0.1f;
		
		Motor.getInstance().batch.endBatch();
		Motor.getInstance().gl.glColor4f(GamePlay.getInstance().lluvia.colores.x,GamePlay.getInstance().lluvia.colores.y,GamePlay.getInstance().lluvia.colores.z,1.0f); 
		
		// The upper tree pieces have a fixed height of 0.24479, and their bottom edge sits at
		// height + des_y + des_marco - 0.002.
		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/exesoarbolesarriba1");
		exeso_height = 0.24479f*scale_exeso;
		exeso_width = exeso_height*region.getRegionWidth()/region.getRegionHeight();
		Motor.getInstance().batch.drawSprite(-exeso_width*0.5f, (height + des_y + des_marco -0.002f)*scale_exeso + 0.5f*exeso_height, exeso_width, exeso_height, region);

		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/exesoarbolesarriba2");
		exeso_height = 0.24479f*scale_exeso;
		exeso_width = exeso_height*region.getRegionWidth()/region.getRegionHeight();
		Motor.getInstance().batch.drawSprite(0.5f*exeso_width, (height + des_y + des_marco -0.002f)*scale_exeso + 0.5f*exeso_height, exeso_width, exeso_height, region);

		// The side trees use fixed x centres of -0.756 and 0.759, not values derived from width.
		// Each upper piece hangs half its height below the top line, and each lower piece rises
		// half its height above the bottom line.
		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/exesoarbolesizq1");
		exeso_height = Motor.getInstance().height*0.5f*scale_exeso;
		exeso_width = exeso_height*region.getRegionWidth()/region.getRegionHeight();
		Motor.getInstance().batch.drawSprite(-0.756f*scale_exeso, (height + des_y -0.001f + des_marco)*scale_exeso - 0.5f*exeso_height, exeso_width, exeso_height, region);

		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/exesoarbolesizq2");
		exeso_height = Motor.getInstance().height*0.5f*scale_exeso;
		exeso_width = exeso_height*region.getRegionWidth()/region.getRegionHeight();
		Motor.getInstance().batch.drawSprite(-0.756f*scale_exeso, (-height + des_y -0.001f + des_marco)*scale_exeso + 0.5f*exeso_height, exeso_width, exeso_height, region);

		//Armo exeso fondos
		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/exesoarbolesder1");
		exeso_height = Motor.getInstance().height*0.5f*scale_exeso;
		exeso_width = exeso_height*region.getRegionWidth()/region.getRegionHeight();
		//Ubicación
		Motor.getInstance().batch.drawSprite(0.759f*scale_exeso, (height + des_y -0.001f + des_marco)*scale_exeso - 0.5f*exeso_height, exeso_width, exeso_height, region);

		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/exesoarbolesder2");
		exeso_height = Motor.getInstance().height*0.5f*scale_exeso;
		exeso_width = exeso_height*region.getRegionWidth()/region.getRegionHeight();
		//Ubicación
		Motor.getInstance().batch.drawSprite(0.759f*scale_exeso, (-height + des_y -0.001f + des_marco)*scale_exeso + 0.5f*exeso_height, exeso_width, exeso_height, region);

		Motor.getInstance().batch.endBatch();
		Motor.getInstance().gl.glColor4f(1.0f,1.0f,1.0f,1.0f); 
		// The cinematic is drawn untinted, above the tree frame and below the sky layer.
		GamePlay.getInstance().nivel.cinematic.draw2D();
		
		// The sky layer is depth-sorted in place the same way as sobre_suelo.
		Collections.sort(cielo, new ComparadorObjeto());
		size = cielo.size();
		for (i = 0; i < size; i++) {
			Objeto o = cielo.get(i);
			o.draw2D();
		}
		
		// Rain is drawn last, so it covers every world object.
		GamePlay.getInstance().lluvia.draw2D();
	}

	@Override
	public void drawUI() {

		// The roster and the GamePlay HUD are skipped while the pause menu's reload_game flag is
		// set; the UI layer is still drawn.
		if (!menu_pausa.reload_game)
		{
			GamePlay.getInstance().roster.draw2D();
			GamePlay.getInstance().draw2D();
		}
		int size = ui.size();
		for (int i = 0; i < size; i++) {
			Objeto o = ui.get(i);
			o.drawUI();
		}
		
		// The game-over menu is drawn after the UI layer, so it appears on top.
		if (gameOver)
		{
			menu_gameover.drawUI();
		}
	}

	/**
	 * Empties all five layer lists and resets GamePlay and both menus. It then clears gameOver and
	 * puts both cameras back at their maximum zoom.
	 */
	@Override
	public void reload() {
		suelo.clear();
		sobre_suelo.clear();
		efectos.clear();
		cielo.clear();
		ui.clear();
		GamePlay.getInstance().reload();
		menu_pausa.reload();
		menu_gameover.reload();
		gameOver = false;
		//Camara
		Motor.getInstance().camara_ui.zoom = Motor.getInstance().camara_ui.max_zoom;
		Motor.getInstance().camara_game.zoom = Motor.getInstance().camara_game.max_zoom;
	}

	/**
	 * The target list is chosen by the object's capa. For a capa that matches none of the five
	 * cases, getCapa returns null and the add throws NullPointerException.
	 */
	@Override
	public void addObjeto(Objeto _objeto) {
		getCapa(_objeto.capa).add(_objeto);
	}

	@Override
	public void removeObjeto(Objeto _objeto) {
		// List.remove(Object) drops only the first equal entry and does nothing if the object is
		// absent.
		getCapa(_objeto.capa).remove(_objeto);
	}

	private List<Objeto> getCapa(Objeto.ObjetoCapa _capa)
	{
		List<Objeto> aux = null;
		switch (_capa) {
			case Suelo:
				aux = suelo;
				break;
			case SobreSuelo:
				aux = sobre_suelo;
				break;
			case Efectos:
				aux = efectos;
				break;
			case Cielo:
				aux = cielo;
				break;
			case Ui:
				aux = ui;
				break;
		}
		
		return aux;
	}
	
	/**
	 * Reports whether assets were loaded; a nivel other than 1 loads nothing and returns false.
	 */
	@Override
	public boolean load() {
		boolean cargado;

		switch (nivel) {
		case 1:
			Assets.getInstance().loadGame();
			cargado = true;
			break;
		default:
			cargado = false;
			break;
		}
		
		return cargado;
	}

	/**
	 * Order matters here: game assets are fetched before super.get(), and the engine's objects are
	 * initialised before the menus are built. Only then is the GamePlay singleton cleared and the
	 * camera zoom reset.
	 */
	@Override
	public void get() {
		Assets.getInstance().getGame();
		super.get();
		
		Motor.getInstance().inicializarObjetos();
		menu_pausa = new MenuPausa();
		menu_gameover = new MenuGameOver();
				
		//Inicializo el GamePlay
		GamePlay.clear();
		
		//Camara
		Motor.getInstance().camara_ui.zoom = Motor.getInstance().camara_ui.max_zoom;
		Motor.getInstance().camara_game.zoom = Motor.getInstance().camara_game.max_zoom;
	}

	/**
	 * The superclass unloads first, then the game assets are released.
	 */
	@Override
	public void unload() {
		super.unload();
		Assets.getInstance().unloadGame();
	}

	@Override
	public void clear() {
		GamePlay.clear();
	}
	
	/**
	 * Audio is stepped with zero delta and then paused, and the pause menu resumes from its own
	 * saved state.
	 */
	@Override
	public void resume() {
		Motor.getInstance().audio.updateWithDelta(0f);
		Motor.getInstance().audio.pause();
		
		menu_pausa.resume();
		
	}
	
	/**
	 * Starts the pause menu only when its background is idle (estado_anim 0), so a second call
	 * during its animation does not restart it. After game over, HScreen is kept in Running so
	 * that the game-over branch of updateDelta keeps driving the menu.
	 */
	@Override
	public void pause() {
		
		if (menu_pausa.fondo.estado_anim == 0)
		{
			menu_pausa.iniciar();
		}

		if (gameOver)
		{
			HScreen.getInstance().estado = HScreen.HSCREEN_ESTADO.Running;
		}
	}

}
