/*
 * Gives the blonde character its own art and scream sound, loaded once into static fields that all
 * instances share. Each instance copies them into the fields it inherits. Call loadAssets before
 * any instance is initialized, because inicializarWithObjeto copies whatever the statics hold at
 * that moment, including null. disposeAssets clears the sound and drops every shared reference for
 * all instances together.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Rubia extends Personaje{
	/**
	 * A single static set serves all Rubia instances; changing one of these objects changes it for
	 * every character of this type.
	 */
	static Animation rubia_anim_caminata1 = null;
	static Animation rubia_anim_caminata6 = null;
	static Animation rubia_anim_caminata5 = null;
	static Animation rubia_anim_construccion = null;
	static Animation rubia_anim_disparar = null;
	static Animation rubia_anim_lanzar = null;
	static TextureRegion rubia_textura_quieta = null;
	static TextureRegion rubia_textura_contruccion3 = null;
	static Sonido sonido_grito = null;
	
	public static void loadAssets(){
		// Six regions at 1/9 s each give a walk cycle of about 0.67 s.
		rubia_anim_caminata1 = new Animation(1f/9f, Assets.getInstance().game.findRegion("Personajes/rubia1",1),Assets.getInstance().game.findRegion("Personajes/rubia1",2),Assets.getInstance().game.findRegion("Personajes/rubia1",3),Assets.getInstance().game.findRegion("Personajes/rubia1",4),Assets.getInstance().game.findRegion("Personajes/rubia1",5),Assets.getInstance().game.findRegion("Personajes/rubia1",6));
		rubia_anim_caminata6 = new Animation(1f/9f, Assets.getInstance().game.findRegion("Personajes/rubia6",1),Assets.getInstance().game.findRegion("Personajes/rubia6",2),Assets.getInstance().game.findRegion("Personajes/rubia6",3),Assets.getInstance().game.findRegion("Personajes/rubia6",4),Assets.getInstance().game.findRegion("Personajes/rubia6",5),Assets.getInstance().game.findRegion("Personajes/rubia6",6));
		// At 1/12 s per frame, this six-frame walk lasts 0.5 s per loop.
		rubia_anim_caminata5 = new Animation(1f/12f, Assets.getInstance().game.findRegion("Personajes/rubia5",1),Assets.getInstance().game.findRegion("Personajes/rubia5",2),Assets.getInstance().game.findRegion("Personajes/rubia5",3),Assets.getInstance().game.findRegion("Personajes/rubia5",4),Assets.getInstance().game.findRegion("Personajes/rubia5",5),Assets.getInstance().game.findRegion("Personajes/rubia5",6));
		// The building and shooting animations play at 1/7 s per frame, so three frames take about
		// 0.43 s and four take about 0.57 s.
		rubia_anim_construccion = new Animation(1f/7f, Assets.getInstance().game.findRegion("Personajes/rubiac",1),Assets.getInstance().game.findRegion("Personajes/rubiac",2),Assets.getInstance().game.findRegion("Personajes/rubiac",3));
		rubia_anim_disparar = new Animation(1f/7f, Assets.getInstance().game.findRegion("Personajes/rubiad",1),Assets.getInstance().game.findRegion("Personajes/rubiad",2),Assets.getInstance().game.findRegion("Personajes/rubiad",3),Assets.getInstance().game.findRegion("Personajes/rubiad",4));
		// The idle frame comes from region "Personajes/rubia" at index 0, a different name from
		// the numbered walk sequences above.
		rubia_textura_quieta = Assets.getInstance().game.findRegion("Personajes/rubia",0);
		rubia_textura_contruccion3=Assets.getInstance().game.findRegion("Personajes/rubiac",3);
		// The throw plays regions in the order 2, 1, 3.
		rubia_anim_lanzar =  new Animation(1f/7f,Assets.getInstance().game.findRegion("Personajes/rubial",2),Assets.getInstance().game.findRegion("Personajes/rubial",1),Assets.getInstance().game.findRegion("Personajes/rubial",3));
		sonido_grito = new Sonido("Audio/FX/personajes/gritorubia.ogg",false,0.06f);
	}

	public static void disposeAssets(){
		rubia_anim_caminata1 = null;
		rubia_anim_caminata6 = null;
		rubia_anim_caminata5 = null;
		rubia_anim_construccion = null;
		rubia_anim_disparar = null;
		rubia_anim_lanzar = null;
		rubia_textura_quieta = null;
		rubia_textura_contruccion3 = null;
		// Skipping clear when the sound is null keeps a repeated call, or a call before loading,
		// from failing.
		if(sonido_grito!=null){
			sonido_grito.clear();
		}
		sonido_grito = null;
	}
	@Override
	public void inicializarWithObjeto(Objeto _objeto){
		// The base initialization runs first; the lines after it then set the per-character
		// values.
		super.inicializarWithObjeto(_objeto);
		anim_caminata1 = rubia_anim_caminata1;
		anim_caminata6 = rubia_anim_caminata6;
		anim_caminata5 = rubia_anim_caminata5;
		anim_construccion = rubia_anim_construccion;
		anim_disparo = rubia_anim_disparar;
		anim_lanzar = rubia_anim_lanzar;
		textura_quieta = rubia_textura_quieta;
		textura_contruccion3 = rubia_textura_contruccion3;
		// This region is fetched once for each instance, not stored statically.
		textura_rapto = Assets.getInstance().game.findRegion("Personajes/rubiarapto");
		height = 0.16624999f;
		// For example, height 0.16624999 gives des_y ≈ 0.0665.
		des_y = height*0.4f;

		// All instances share this one Sonido, so disposeAssets clears it for all of them at once.
		sonido_atrapado = sonido_grito;


	}
}
