/*
 * Supplies one character's walk, build, shoot and throw animations, its still frames, capture
 * texture, size and scream sound. loadAssets fills static fields shared by every instance from the
 * game texture atlas. inicializarWithObjeto copies those fields into the inherited Personaje
 * fields, and disposeAssets drops them. loadAssets must therefore run before any instance is
 * initialised, or the copied fields are null.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Aaron extends Personaje {

	// animaciones
    static Animation aaron_anim_caminata1 = null;
    static Animation aaron_anim_caminata6 = null;
    static Animation aaron_anim_caminata5 = null;
    static Animation aaron_anim_construccion = null;
    static Animation aaron_anim_disparar = null;
    static Animation aaron_anim_lanzar = null;

	// texturas
    static TextureRegion aaron_textura_quieta = null;
    static TextureRegion aaron_textura_contruccion3 = null;

    // sonido
    static Sonido sonido_grito = null;

	public Aaron() {
	}

	public static void loadAssets() {
		// The first argument to libGDX Animation is seconds per frame. At 1/9 s, each six-frame
		// walk cycle lasts about 0.67 s, while caminata5 at 1/12 s per frame takes 0.5 s.
		aaron_anim_caminata1 = new Animation(
				0.11111111f,
				Assets.getInstance().game.findRegion("Personajes/aaron1", 1),
                Assets.getInstance().game.findRegion("Personajes/aaron1", 2),
				Assets.getInstance().game.findRegion("Personajes/aaron1", 3),
				Assets.getInstance().game.findRegion("Personajes/aaron1", 4),
                Assets.getInstance().game.findRegion("Personajes/aaron1", 5),
				Assets.getInstance().game.findRegion("Personajes/aaron1", 6));
		aaron_anim_caminata6 = new Animation(
				0.11111111f,
				Assets.getInstance().game.findRegion("Personajes/aaron6", 1),
                Assets.getInstance().game.findRegion("Personajes/aaron6", 2),
				Assets.getInstance().game.findRegion("Personajes/aaron6", 3),
				Assets.getInstance().game.findRegion("Personajes/aaron6", 4),
				Assets.getInstance().game.findRegion("Personajes/aaron6", 5),
				Assets.getInstance().game.findRegion("Personajes/aaron6", 6));
		aaron_anim_caminata5 = new Animation(
				0.083333336f,
				Assets.getInstance().game.findRegion("Personajes/aaron5", 1),
                Assets.getInstance().game.findRegion("Personajes/aaron5", 2),
                Assets.getInstance().game.findRegion("Personajes/aaron5", 3),
                Assets.getInstance().game.findRegion("Personajes/aaron5", 4),
                Assets.getInstance().game.findRegion("Personajes/aaron5", 5),
                Assets.getInstance().game.findRegion("Personajes/aaron5", 6));
		// The construction and shooting animations run at 1/7 s per frame. The third construction
		// frame is also kept on its own as textura_contruccion3.
		aaron_anim_construccion = new Animation(
				0.14285715f,
				Assets.getInstance().game.findRegion("Personajes/aaronc", 1),
                Assets.getInstance().game.findRegion("Personajes/aaronc", 2),
                Assets.getInstance().game.findRegion("Personajes/aaronc", 3));
		aaron_anim_disparar = new Animation(
				0.14285715f,
				Assets.getInstance().game.findRegion("Personajes/aarond", 1),
                Assets.getInstance().game.findRegion("Personajes/aarond", 2),
                Assets.getInstance().game.findRegion("Personajes/aarond", 3),
                Assets.getInstance().game.findRegion("Personajes/aarond", 4));
		// Index 0 of the aaron6 sequence lies outside the six walk frames and serves as the still
		// pose.
		aaron_textura_quieta = Assets.getInstance().game.findRegion("Personajes/aaron6", 0);
		aaron_textura_contruccion3 = Assets.getInstance().game.findRegion("Personajes/aaronc", 3);
        // The throw frames are listed in the order 2, 1, 3, so playback starts on region 2.
        aaron_anim_lanzar = new Animation(
                0.14285715f,
                Assets.getInstance().game.findRegion("Personajes/aaronl", 2),
                Assets.getInstance().game.findRegion("Personajes/aaronl", 1),
                Assets.getInstance().game.findRegion("Personajes/aaronl", 3));
        sonido_grito = new Sonido(
                "Audio/FX/personajes/gritoaaron.ogg", false, 0.06f);
	}

    /**
     * Only the sound is cleared; the atlas regions are just dereferenced. A second call is
     * harmless because the sound is null-checked first.
     */
    public static void disposeAssets(){
        aaron_anim_caminata1 = null;
        aaron_anim_caminata6 = null;
        aaron_anim_caminata5 = null;
        aaron_anim_construccion = null;
        aaron_anim_disparar = null;
        aaron_anim_lanzar = null;
	    aaron_textura_quieta = null;
        aaron_textura_contruccion3 = null;
        if (sonido_grito != null){sonido_grito.clear();}
        sonido_grito = null;
    }

	@Override
	public void inicializarWithObjeto(Objeto _objeto) {
		// The base initialisation runs first, and these character-specific values are written
		// after it.
		super.inicializarWithObjeto(_objeto);
		anim_caminata1 = aaron_anim_caminata1;
		anim_caminata6 = aaron_anim_caminata6;
		anim_caminata5 = aaron_anim_caminata5;
		anim_construccion = aaron_anim_construccion;
		anim_disparo = aaron_anim_disparar;
        anim_lanzar = aaron_anim_lanzar;
		textura_quieta = aaron_textura_quieta;
		textura_contruccion3 = aaron_textura_contruccion3;
		// Unlike the other textures, the capture region is looked up in the atlas on each
		// initialisation instead of being cached by loadAssets.
		textura_rapto = Assets.getInstance().game.findRegion("Personajes/aaronrapto");
        height = 0.18024999f;
        // des_y is 40% of height: 0.18025 × 0.4 ≈ 0.0721.
        des_y = height * 0.40f;
        // Every Aaron shares the single static scream as its capture sound.
        sonido_atrapado = sonido_grito;
	}

}
