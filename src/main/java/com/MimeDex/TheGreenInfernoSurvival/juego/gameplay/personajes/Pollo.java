/*
 * Loads and holds one shared set of walking, building, shooting and throwing animations, idle and
 * building frames, and a scream sound for the chicken character, then copies them into each
 * instance's inherited fields. The static loadAssets must run before any instance calls
 * inicializarWithObjeto, or those fields receive null. disposeAssets drops the shared references
 * afterwards, and it affects every instance at once.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Pollo extends Personaje{
	/**
	 * These statics are class-wide, so every Pollo instance points at the same Animation,
	 * TextureRegion and Sonido objects rather than owning copies.
	 */
	static Animation pollo_anim_caminata1 = null;
	static Animation pollo_anim_caminata6 = null;
	static Animation pollo_anim_caminata5 = null;
	static Animation pollo_anim_construccion = null;
	static Animation pollo_anim_disparar = null;
	static Animation pollo_anim_lanzar = null;
	static TextureRegion pollo_textura_quieta = null;
	static TextureRegion pollo_textura_contruccion3 = null;
	static Sonido sonido_grito = null;
	
	public static void loadAssets(){
		// Each animation takes its frames in listed order from numbered atlas regions; at 1/9 s
		// per frame, these six frames loop in about 0.67 s.
		pollo_anim_caminata1 = new Animation(1f/9f, Assets.getInstance().game.findRegion("Personajes/pollo1",1),Assets.getInstance().game.findRegion("Personajes/pollo1",2),Assets.getInstance().game.findRegion("Personajes/pollo1",3),Assets.getInstance().game.findRegion("Personajes/pollo1",4),Assets.getInstance().game.findRegion("Personajes/pollo1",5),Assets.getInstance().game.findRegion("Personajes/pollo1",6));
		pollo_anim_caminata6 = new Animation(1f/9f, Assets.getInstance().game.findRegion("Personajes/pollo6",1),Assets.getInstance().game.findRegion("Personajes/pollo6",2),Assets.getInstance().game.findRegion("Personajes/pollo6",3),Assets.getInstance().game.findRegion("Personajes/pollo6",4),Assets.getInstance().game.findRegion("Personajes/pollo6",5),Assets.getInstance().game.findRegion("Personajes/pollo6",6));
		// This walk uses 1/12 s per frame, so its six frames cycle in 0.5 s, faster than the other
		// two walks.
		pollo_anim_caminata5 = new Animation(1f/12f, Assets.getInstance().game.findRegion("Personajes/pollo5",1),Assets.getInstance().game.findRegion("Personajes/pollo5",2),Assets.getInstance().game.findRegion("Personajes/pollo5",3),Assets.getInstance().game.findRegion("Personajes/pollo5",4),Assets.getInstance().game.findRegion("Personajes/pollo5",5),Assets.getInstance().game.findRegion("Personajes/pollo5",6));
		pollo_anim_construccion = new Animation(1f/7f, Assets.getInstance().game.findRegion("Personajes/polloc",1),Assets.getInstance().game.findRegion("Personajes/polloc",2),Assets.getInstance().game.findRegion("Personajes/polloc",3));
		pollo_anim_disparar = new Animation(1f/7f, Assets.getInstance().game.findRegion("Personajes/pollod",1),Assets.getInstance().game.findRegion("Personajes/pollod",2),Assets.getInstance().game.findRegion("Personajes/pollod",3),Assets.getInstance().game.findRegion("Personajes/pollod",4));
		// The idle frame is index 0 of the same "pollo6" sequence whose frames 1 to 6 make up
		// caminata6.
		pollo_textura_quieta = Assets.getInstance().game.findRegion("Personajes/pollo6",0);
		pollo_textura_contruccion3=Assets.getInstance().game.findRegion("Personajes/polloc",3);
		// Frames are listed 2, 1, 3, so the throw plays the second region first.
		pollo_anim_lanzar =  new Animation(1f/7f,Assets.getInstance().game.findRegion("Personajes/pollol",2),Assets.getInstance().game.findRegion("Personajes/pollol",1),Assets.getInstance().game.findRegion("Personajes/pollol",3));
		// One Sonido is built here and later handed to every instance.
		sonido_grito = new Sonido("Audio/FX/personajes/gritopollo.ogg",false,0.06f);
	}

	public static void disposeAssets(){
		pollo_anim_caminata1 = null;
		pollo_anim_caminata6 = null;
		pollo_anim_caminata5 = null;
		pollo_anim_construccion = null;
		pollo_anim_disparar = null;
		pollo_anim_lanzar = null;
		pollo_textura_quieta = null;
		pollo_textura_contruccion3 = null;
		// The guard lets disposeAssets run before loadAssets, or run twice, without calling clear
		// on null.
		if(sonido_grito!=null){
			sonido_grito.clear();
		}
		sonido_grito = null;
	}
	@Override
	public void inicializarWithObjeto(Objeto _objeto){
		// The base call comes first so the assignments below are the values left in place
		// afterwards.
		super.inicializarWithObjeto(_objeto);
		anim_caminata1 = pollo_anim_caminata1;
		anim_caminata6 = pollo_anim_caminata6;
		anim_caminata5 = pollo_anim_caminata5;
		anim_construccion = pollo_anim_construccion;
		anim_disparo = pollo_anim_disparar;
		anim_lanzar = pollo_anim_lanzar;
		textura_quieta = pollo_textura_quieta;
		textura_contruccion3 = pollo_textura_contruccion3;
		// This region is looked up again for every instance instead of being cached in a static
		// like the others.
		textura_rapto = Assets.getInstance().game.findRegion("Personajes/pollorapto");
		height = 0.16624999f;
		// With height 0.16624999, des_y is 0.16624999 × 0.4 ≈ 0.0665.
		des_y = height*0.4f;

		// The instance gets a reference to the shared sound, so after disposeAssets clears it,
		// every instance's sound is cleared as well.
		sonido_atrapado = sonido_grito;


	}
}
