/*
 * Sets up and runs the first level: the constructor builds ten hordes (horda0 to horda9), each
 * with a difficulty function made of segments and five capsules, and registers them in the
 * inherited hordas list. It also creates the five defense buttons and the music list. Each frame
 * in the Normal state, updateWithDelta first lets the base class advance the level. It then
 * switches rain and the fire and smoke defenses on or off according to the active horde and the
 * capsule start times, and crossfades music according to the shaman and brute flags of the enemy
 * controller. loadAssets must run before the constructor, because the constructor copies the
 * static Musica references into musicas. reload restores scenery, defenses and music flags for a
 * fresh run.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Musica;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula101;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula102;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula103;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula104;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula105;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula111;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula112;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula113;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula114;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula115;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula121;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula122;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula123;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula124;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula125;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula131;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula132;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula133;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula134;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula135;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula141;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula142;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula143;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula144;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula145;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula151;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula152;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula153;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula154;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula155;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula161;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula162;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula163;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula164;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula165;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula171;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula172;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula173;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula174;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula175;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula181;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula182;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula183;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula184;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula185;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula191;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula192;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula193;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula194;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.capsulas.Capsula195;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.complementos.funcionDificultad.FuncionDificultad;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.DefensaBoton;

import java.util.ArrayList;

/**
 * Primer nivel del juego.
 */
public class Nivel1 extends Nivel{

	/* --- ASSETS --- */
	/**
	 * La musica que se reproduce en el juego.
	 */
	static Musica musica_selva = null;

	/**
	 * La musica que se reproduce en el juego.
	 */
	static Musica musica_fondo = null;

	/**
	 * La musica que se reproduce en el juego.
	 */
	static Musica musica_shaman = null;

	/**
	 * La musica que se reproduce en el juego.
	 */
	static Musica musica_bruto = null;

	/**
	 * La musica que se reproduce en el juego.
	 */
	static Musica musica_final = null;

	//Eventos musica
	private boolean evento_shaman;
	/**
	 * Each flag records that its crossfade has already happened, so the fade is started once per
	 * transition rather than again on every frame while the triggering condition stays true.
	 */
	private boolean evento_br;
	private boolean evento_final;


	/**
	 * Las hordas del nivel, una por cada horda.
	 */
	public Horda horda0 = new Horda(7.0f, 5);
	/**
	 * horda0 is built in its field initializer, which runs before the constructor body, so the
	 * constructor can assign horda0.funcion directly; the other hordes are created inside the
	 * constructor.
	 */
	public Horda horda1;
	public Horda horda2;
	public Horda horda3;
	public Horda horda4;
	public Horda horda5;
	public Horda horda6;
	public Horda horda7;
	public Horda horda8;
	public Horda horda9;
	public Horda horda10;

	/**
	 * Carga los recursos de esta clase.
	 */
	public static void loadAssets() {

		// Every track is built with a path, a float and true; the constructor and the update logic
		// use these static fields directly, so this must be called before a Nivel1 is constructed
		// or musicas will hold nulls and terminoCinematic will throw on musica_fondo.play().
		musica_selva = new Musica("Audio/selva.ogg", 0.010f,true);
		musica_fondo = new Musica("Audio/maintheme.ogg", 0.45f,true);
		musica_shaman = new Musica("Audio/shaman.ogg", 0.3f, true);
		musica_bruto = new Musica("Audio/bruto.ogg",0.4f,true);
		musica_final = new Musica("Audio/finallevel.ogg",0.5f,true);
	}

	/**
	 * Descarta los recursos de esta clase.
	 */
	public static void disposeAssets() {

		// Each track is cleared only when it exists, so disposeAssets can run before loadAssets or
		// twice in a row without a NullPointerException; the fields are then nulled so the next
		// loadAssets creates fresh instances.
		if (musica_selva != null) {
			musica_selva.clear();
		}
		musica_selva = null;
		if (musica_fondo != null) {
			musica_fondo.clear();
		}
		musica_fondo = null;
		if (musica_shaman != null) {
			musica_shaman.clear();
		}
		musica_shaman = null;
		if (musica_bruto != null){
			musica_bruto.clear();
		}
		musica_bruto = null;
		if (musica_final != null){
			musica_final.clear();
		}
		musica_final = null;
	}

	/**
	 * Constructor del nivel, crea todas las hordas, cada una con sus capsulas respectivas.
	 */
	public Nivel1(){


		//==== HORDA 0
		horda0.funcion = new FuncionDificultad();
		// The difficulty function is assembled segment by segment in call order; in every horde of
		// this level the third arguments add up to 1.0 (here 0.25+0.25+0.2+0.3), so changing one
		// segment's value changes that total unless another is adjusted.
		horda0.funcion.addFuncionWithInicio(7.0f,7.0f,0.25f);
		horda0.funcion.addFuncionWithInicio(7.0f,6.0f,0.25f);
		horda0.funcion.addFuncionWithInicio(6.8f,6.8f,0.2f);
		horda0.funcion.addFuncionWithInicio(6.5f,5.5f,0.3f);



		// Capsules are added in a fixed order; updateWithDelta reads the horde's
		// tiempo_inicio_capsula fields by number, so reordering these calls moves when rain starts
		// in hordes 4, 7 and 9.
		horda0.addCapsula(new Capsula101());
		horda0.addCapsula(new Capsula102());
		horda0.addCapsula(new Capsula103());
		horda0.addCapsula(new Capsula104());
		horda0.addCapsula(new Capsula105());

		//==== HORDA 1
		horda1 = new Horda(7.0f, 5);
		// From here on each horde is created in the constructor, and its funcion is replaced
		// before any segment is added, so the segments always go into a new FuncionDificultad.
		horda1.funcion = new FuncionDificultad();
		horda1.funcion.addFuncionWithInicio(5.0f,5.0f,0.1f);
		horda1.funcion.addFuncionWithInicio(7.0f,7.0f,0.15f);
		horda1.funcion.addFuncionWithInicio(6.0f,5.5f,0.25f);
		horda1.funcion.addFuncionWithInicio(7.0f,7.0f,0.15f);
		horda1.funcion.addFuncionWithInicio(6.0f,5.0f,0.35f);


		horda1.addCapsula(new Capsula111());
		horda1.addCapsula(new Capsula112());
		horda1.addCapsula(new Capsula113());
		horda1.addCapsula(new Capsula114());
		horda1.addCapsula(new Capsula115());

		// ======= HORDA 2
		horda2 = new Horda(6.8f, 3);
		horda2.funcion = new FuncionDificultad();
		horda2.funcion.addFuncionWithInicio(5.0f, 5.0f, 0.15f);
		horda2.funcion.addFuncionWithInicio(6.5f, 5.0f, 0.25f);
		horda2.funcion.addFuncionWithInicio(7.0f, 4.5f, 0.6f);


		horda2.addCapsula(new Capsula121());
		horda2.addCapsula(new Capsula122());
		horda2.addCapsula(new Capsula123());
		horda2.addCapsula(new Capsula124());
		horda2.addCapsula(new Capsula125());

		// ======= HORDA 3
		horda3 = new Horda(6.5f, 3);
		horda3.funcion = new FuncionDificultad();
		horda3.funcion.addFuncionWithInicio(5.0f, 5.0f, 0.15f);
		horda3.funcion.addFuncionWithInicio(6.5f, 5.0f, 0.25f);
		horda3.funcion.addFuncionWithInicio(5.0f, 5.0f, 0.2f);
		horda3.funcion.addFuncionWithInicio(4.5f, 3.5f, 0.3f);
		horda3.funcion.addFuncionWithInicio(6.0f, 6.0f, 0.1f);

		horda3.addCapsula(new Capsula131());
		horda3.addCapsula(new Capsula132());
		horda3.addCapsula(new Capsula133());
		horda3.addCapsula(new Capsula134());
		horda3.addCapsula(new Capsula135());

		// ======= HORDA 4
		horda4 = new Horda(6.8f, 3);
		horda4.funcion = new FuncionDificultad();
		horda4.funcion.addFuncionWithInicio(4.5f, 4.5f, 0.15f);
		horda4.funcion.addFuncionWithInicio(6.5f, 6.0f, 0.3f);
		horda4.funcion.addFuncionWithInicio(6.0f, 6.0f, 0.25f);
		horda4.funcion.addFuncionWithInicio(6.0f, 5.5f, 0.3f);

		horda4.addCapsula(new Capsula141());
		horda4.addCapsula(new Capsula142());
		horda4.addCapsula(new Capsula143());
		horda4.addCapsula(new Capsula144());
		horda4.addCapsula(new Capsula145());

		// ======= HORDA 5
		horda5 = new Horda(6.5f, 3);
		horda5.funcion = new FuncionDificultad();
		horda5.funcion.addFuncionWithInicio(4.5f, 4.5f, 0.2f);
		horda5.funcion.addFuncionWithInicio(5.0f, 5.0f, 0.35f);
		horda5.funcion.addFuncionWithInicio(4.5f, 4.5f, 0.25f);
		horda5.funcion.addFuncionWithInicio(4.5f, 3.5f, 0.2f);


		horda5.addCapsula(new Capsula151());
		horda5.addCapsula(new Capsula152());
		horda5.addCapsula(new Capsula153());
		horda5.addCapsula(new Capsula154());
		horda5.addCapsula(new Capsula155());

		// ======= HORDA 6
		horda6 = new Horda(6.3f, 3);
		horda6.funcion = new FuncionDificultad();
		horda6.funcion.addFuncionWithInicio(5.0f, 4.5f, 0.2f);
		horda6.funcion.addFuncionWithInicio(4.5f, 4.0f, 0.3f);
		horda6.funcion.addFuncionWithInicio(5.0f, 5.0f, 0.25f);
		horda6.funcion.addFuncionWithInicio(5.0f, 4.5f, 0.25f);

		horda6.addCapsula(new Capsula161());
		horda6.addCapsula(new Capsula162());
		horda6.addCapsula(new Capsula163());
		horda6.addCapsula(new Capsula164());
		horda6.addCapsula(new Capsula165());

		//======== HORDA 7
		horda7 = new Horda(6.3f, 2);
		horda7.funcion = new FuncionDificultad();
		horda7.funcion.addFuncionWithInicio(4.5f, 4.5f, 0.2f);
		horda7.funcion.addFuncionWithInicio(6.0f, 6.0f, 0.25f);
		horda7.funcion.addFuncionWithInicio(5.5f, 5.0f, 0.25f);
		horda7.funcion.addFuncionWithInicio(5.5f, 4.5f, 0.3f);

		horda7.addCapsula(new Capsula171());
		horda7.addCapsula(new Capsula172());
		horda7.addCapsula(new Capsula173());
		horda7.addCapsula(new Capsula174());
		horda7.addCapsula(new Capsula175());


		//=========HORDA 8
		horda8 = new Horda(5.8f, 2);
		horda8.funcion = new FuncionDificultad();
		horda8.funcion.addFuncionWithInicio(4.5f, 4.5f, 0.2f);
		horda8.funcion.addFuncionWithInicio(6.0f, 6.0f, 0.25f);
		horda8.funcion.addFuncionWithInicio(5.5f, 5.0f, 0.15f);
		horda8.funcion.addFuncionWithInicio(5.5f, 4.0f, 0.4f);

		horda8.addCapsula(new Capsula181());
		horda8.addCapsula(new Capsula182());
		horda8.addCapsula(new Capsula183());
		horda8.addCapsula(new Capsula184());
		horda8.addCapsula(new Capsula185());

		//=======HORDA 9
		horda9 = new Horda(5.8f, 2);
		horda9.funcion = new FuncionDificultad();
		horda9.funcion.addFuncionWithInicio(4.5f, 4.5f, 0.2f);
		horda9.funcion.addFuncionWithInicio(6.0f, 6.0f, 0.25f);
		horda9.funcion.addFuncionWithInicio(5.5f, 5.0f, 0.25f);
		horda9.funcion.addFuncionWithInicio(5.5f, 4.5f, 0.3f);

		horda9.addCapsula(new Capsula191());
		horda9.addCapsula(new Capsula192());
		horda9.addCapsula(new Capsula193());
		horda9.addCapsula(new Capsula194());
		horda9.addCapsula(new Capsula195());

		//=========================== Iniciando las hordas en el nivel
		hordas.add(horda0);
		hordas.add(horda1);
		hordas.add(horda2);
		hordas.add(horda3);
		hordas.add(horda4);
		hordas.add(horda5);
		hordas.add(horda6);
		hordas.add(horda7);
		hordas.add(horda8);
		hordas.add(horda9);

		/* Defensas */
		lodo = new DefensaBoton(Motor.getInstance().objetos.dc, DefensaBoton.DefensaBotonRestriccion.Ninguna);
		lodo.activo = true;

		hoyo = new DefensaBoton(Motor.getInstance().objetos.dh,DefensaBoton.DefensaBotonRestriccion.Ninguna);
		hoyo.activo = true;

		lanzas = new DefensaBoton(Motor.getInstance().objetos.dl,DefensaBoton.DefensaBotonRestriccion.Ninguna);
		lanzas.activo = true;

		fuego = new DefensaBoton(Motor.getInstance().objetos.df,DefensaBoton.DefensaBotonRestriccion.Ninguna);
		fuego.activo = false;

		humo = new DefensaBoton(Motor.getInstance().objetos.db,DefensaBoton.DefensaBotonRestriccion.Triangulo2);
		humo.activo = false;

		// The list captures whatever the static fields hold at construction time; a later
		// loadAssets call replaces the fields but not these list entries.
		musicas = new ArrayList<>();
		musicas.add(musica_fondo);
		musicas.add(musica_selva);
		musicas.add(musica_shaman);
		musicas.add(musica_final);
		musicas.add(musica_bruto);
	}

	/**
	 * Actualiza el nivel.
	 * @param _delta Delta reportado por Motor.
	 */
	@Override
	public void updateWithDelta(float _delta) {
		// Only the Normal state adds level-specific logic; Tutorial and Cinematic just delegate to
		// the base class, and any other state skips the base update entirely for this frame.
		switch (estado){
			case Normal:
				//Prender la lluvia en intervalos y activar las defensas segun la horda
				if (horda_terminada){
					// Rain is cleared before the base update, so once a horde has finished no rule
					// below can leave rain on from the previous horde unless it turns it on again
					// in the same frame.
					GamePlay.getInstance().lluvia.activada = false;
				}

				super.updateWithDelta(_delta);

				// The null check is needed because the base update can leave no active horde, and
				// every rule below dereferences horda_activa.
				if (horda_activa != null) {
					// In horda4, rain starts once Motor's dependent time reaches the start of
					// capsule 3 and stays on for the rest of that horde; for example, with capsule
					// 3 starting at 40, rain runs from 40 until horda_terminada clears it.
					if (horda_activa.tiempo_inicio_capsula3<=Motor.getInstance().tiempo_dependiente&&horda_activa==horda4){
						GamePlay.getInstance().lluvia.activada = true;
					}

					// In horda7, rain is limited to a window: it is on from the start of capsule 2
					// and switched off again at the start of capsule 4, where the next condition
					// takes over.
					if (horda_activa.tiempo_inicio_capsula2<=Motor.getInstance().tiempo_dependiente&&horda_activa.tiempo_inicio_capsula4>Motor.getInstance().tiempo_dependiente&&horda_activa==horda7){
						GamePlay.getInstance().lluvia.activada = true;
					}

					if (horda_activa.tiempo_inicio_capsula4<=Motor.getInstance().tiempo_dependiente&&horda_activa==horda7){
						GamePlay.getInstance().lluvia.activada = false;
					}

					// In horda9, rain starts with capsule 1 and stays on for the whole horde.
					if (horda_activa.tiempo_inicio_capsula1<=Motor.getInstance().tiempo_dependiente&&horda_activa==horda9){
						GamePlay.getInstance().lluvia.activada = true;
					}

					if (horda_activa.tiempo_inicio_capsula1<=Motor.getInstance().tiempo_dependiente&&horda_activa==horda10){
						GamePlay.getInstance().lluvia.activada = true;
					}
					// Smoke is enabled for hordes 4 through 9 and fire for hordes 2 through 9;
					// nothing here disables them again, so they stay enabled until reload sets
					// them back to false.
					if (horda_activa == horda4 || horda_activa == horda5 || horda_activa == horda6 || horda_activa == horda7 || horda_activa == horda8 || horda_activa == horda9)  {
						humo.activo = true;
					}
					if (horda_activa == horda2 || horda_activa == horda3 || horda_activa ==  horda4 || horda_activa == horda5 || horda_activa == horda6 || horda_activa ==horda7|| horda_activa == horda8 || horda_activa == horda9){
						fuego.activo = true;
					}



					// Musica
					if (controlador_enemigos.controlador_shamanes.comienzo_shaman&&!evento_shaman&&horda_activa!=horda9){
						musica_fondo.fadeOutWithTiempo(2.0f);
						musica_shaman.fadeInWithTiempo(2.0f);
						evento_shaman = true;
					}
					// The reverse fade runs only if the shaman fade-in happened earlier, because
					// it requires evento_shaman to be true.
					if (controlador_enemigos.controlador_shamanes.fin_shaman&&evento_shaman&&horda_activa!=horda9){
						musica_shaman.fadeOutWithTiempo(2.0f);
						musica_fondo.fadeInWithTiempo(2.0f);
						evento_shaman = false;
					}
					// Brute music follows br_activo in both directions: the fade-in fires when it
					// turns true and the fade-out when it turns false, with evento_br preventing
					// repeats.
					if (controlador_enemigos.br_activo&&!evento_br&&horda_activa!=horda9){
						musica_fondo.fadeOutWithTiempo(2.0f);
						musica_bruto.fadeInWithTiempo(2.0f);
						evento_br = true;
					}
					if (!controlador_enemigos.br_activo&&evento_br&&horda_activa!=horda9){
						musica_bruto.fadeOutWithTiempo(2.0f);
						musica_fondo.fadeInWithTiempo(2.0f);
						evento_br = false;
					}
					// Entering horda9 swaps the main theme for the final track once; evento_final
					// is cleared only in reload, so this happens once per run.
					if (!evento_final&&horda_activa == horda9){
						musica_fondo.fadeOutWithTiempo(2.0f);
						musica_final.fadeInWithTiempo(2.0f);
						evento_final = true;
					}


				}

				break;
			case Tutorial:
				super.updateWithDelta(_delta);
				break;
			case Cinematic:
				super.updateWithDelta(_delta);
				break;
			default:
				break;
		}
	}

	/**
	 * Cuando termina el cinematic inicial.
	 */
	@Override
	public void terminoCinematic() {
		// The main theme starts playing directly, not through a fade, once the opening cinematic
		// ends.
		musica_fondo.play();
	}

	@Override
	public void cambioHorda() {
		// Only the shaman flag is cleared on a horde change, so a shaman appearing in the next
		// horde can trigger the crossfade again.
		evento_shaman = false;
	}

	@Override
	public void reload(){
		// The base reload runs first; then one pooled copy of each tree piece (canopy and ground
		// parts, plus the single arbol5) is added to the screen.
		super.reload();
		HScreen.getInstance().addObjeto(Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.arbol1copa));
		HScreen.getInstance().addObjeto(Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.arbol1suelo));

		HScreen.getInstance().addObjeto(Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.arbol2copa));
		HScreen.getInstance().addObjeto(Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.arbol2suelo));

		HScreen.getInstance().addObjeto(Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.arbol3copa));
		HScreen.getInstance().addObjeto(Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.arbol3suelo));

		HScreen.getInstance().addObjeto(Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.arbol4copa));
		HScreen.getInstance().addObjeto(Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.arbol4suelo));

		HScreen.getInstance().addObjeto(Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.arbol6copa));
		HScreen.getInstance().addObjeto(Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.arbol6suelo));
		HScreen.getInstance().addObjeto(Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.arbol5));

		// Defense states are set back to the constructor's values, so fire and smoke stay disabled
		// until updateWithDelta reaches horde 2 or 4 again.
		fuego.activo = false;
		humo.activo = false;
		lodo.activo = true;
		hoyo.activo = true;
		lanzas.activo = true;

		// The five buttons are appended to the inherited defensas list, and then every entry in
		// that list is reloaded.
		defensas.add(lodo);
		defensas.add(hoyo);
		defensas.add(lanzas);
		defensas.add(fuego);
		defensas.add(humo);
		for (int i = 0, size = defensas.size(); i < size; i++) {
			DefensaBoton d = defensas.get(i);
			d.reload();
		}
		// Jungle ambience fades in quickly, and the three music flags are cleared so every
		// crossfade in updateWithDelta can fire again in the new run.
		musica_selva.fadeInWithTiempo(0.5f);
		evento_shaman = false;
		evento_br = false;
		evento_final = false;
	}

}
