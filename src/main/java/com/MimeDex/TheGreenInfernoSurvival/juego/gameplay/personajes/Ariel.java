/*
 * Provides a character's visual and audio assets: animations for walking, building, shooting and
 * throwing, a still frame, a capture texture, a size and a scream. loadAssets builds static fields
 * from the game atlas that all instances share. inicializarWithObjeto assigns them to the
 * inherited Personaje fields, and disposeAssets releases them. Initialising an instance before
 * loadAssets leaves those fields null.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Ariel extends Personaje {

	// animaciones
    static Animation ariel_anim_caminata1 = null;
    static Animation ariel_anim_caminata6 = null;
    static Animation ariel_anim_caminata5 = null;
    static Animation ariel_anim_construccion = null;
    static Animation ariel_anim_disparar = null;
    static Animation ariel_anim_lanzar = null;

	// texturas
    static TextureRegion ariel_textura_quieta = null;
    static TextureRegion ariel_textura_contruccion3 = null;

    // sonido
    static Sonido sonido_grito = null;

	public Ariel() {
	}

	public static void loadAssets() {
		// libGDX Animation takes seconds per frame first. 0.11111111 is 1/9 s, about 0.67 s for
		// six walk frames, while caminata5 uses 1/12 s for 0.5 s per cycle.
		ariel_anim_caminata1 = new Animation(
				0.11111111f,
				Assets.getInstance().game.findRegion("Personajes/ariel1", 1),
                Assets.getInstance().game.findRegion("Personajes/ariel1", 2),
				Assets.getInstance().game.findRegion("Personajes/ariel1", 3),
				Assets.getInstance().game.findRegion("Personajes/ariel1", 4),
                Assets.getInstance().game.findRegion("Personajes/ariel1", 5),
				Assets.getInstance().game.findRegion("Personajes/ariel1", 6));
		ariel_anim_caminata6 = new Animation(
				0.11111111f,
				Assets.getInstance().game.findRegion("Personajes/ariel6", 1),
                Assets.getInstance().game.findRegion("Personajes/ariel6", 2),
				Assets.getInstance().game.findRegion("Personajes/ariel6", 3),
				Assets.getInstance().game.findRegion("Personajes/ariel6", 4),
                Assets.getInstance().game.findRegion("Personajes/ariel6", 5),
				Assets.getInstance().game.findRegion("Personajes/ariel6", 6));
		ariel_anim_caminata5 = new Animation(
				0.083333336f,
				Assets.getInstance().game.findRegion("Personajes/ariel5", 1),
                Assets.getInstance().game.findRegion("Personajes/ariel5", 2),
                Assets.getInstance().game.findRegion("Personajes/ariel5", 3),
                Assets.getInstance().game.findRegion("Personajes/ariel5", 4),
                Assets.getInstance().game.findRegion("Personajes/ariel5", 5),
                Assets.getInstance().game.findRegion("Personajes/ariel5", 6));
		// The build and shoot cycles use 1/7 s per frame. The final build frame is stored
		// separately as textura_contruccion3.
		ariel_anim_construccion = new Animation(
				0.14285715f,
				Assets.getInstance().game.findRegion("Personajes/arielc", 1),
                Assets.getInstance().game.findRegion("Personajes/arielc", 2),
                Assets.getInstance().game.findRegion("Personajes/arielc", 3));
		ariel_anim_disparar = new Animation(
				0.14285715f,
				Assets.getInstance().game.findRegion("Personajes/arield", 1),
                Assets.getInstance().game.findRegion("Personajes/arield", 2),
                Assets.getInstance().game.findRegion("Personajes/arield", 3),
                Assets.getInstance().game.findRegion("Personajes/arield", 4));
		// Region 0 of ariel6 is not among the six walk frames and serves as the idle pose.
		ariel_textura_quieta = Assets.getInstance().game.findRegion("Personajes/ariel6", 0);
		ariel_textura_contruccion3 = Assets.getInstance().game.findRegion("Personajes/arielc", 3);
        // The throw frames are ordered 2, 1, 3, so the animation opens on region 2.
        ariel_anim_lanzar = new Animation(
                0.14285715f,
                Assets.getInstance().game.findRegion("Personajes/ariell", 2),
                Assets.getInstance().game.findRegion("Personajes/ariell", 1),
                Assets.getInstance().game.findRegion("Personajes/ariell", 3));
        sonido_grito = new Sonido(
                "Audio/FX/personajes/gritoariel.ogg", false, 0.06f);
	}

    /**
     * Only the Sonido is cleared before being nulled; the atlas regions are simply released as
     * references. Repeated calls are harmless because of the null check.
     */
    public static void disposeAssets(){
        ariel_anim_caminata1 = null;
        ariel_anim_caminata6 = null;
        ariel_anim_caminata5 = null;
        ariel_anim_construccion = null;
        ariel_anim_disparar = null;
        ariel_anim_lanzar = null;
	    ariel_textura_quieta = null;
        ariel_textura_contruccion3 = null;
        if (sonido_grito != null){sonido_grito.clear();}
        sonido_grito = null;
    }

	@Override
	public void inicializarWithObjeto(Objeto _objeto) {
		// These character-specific values are assigned after the base setup has run.
		super.inicializarWithObjeto(_objeto);
		anim_caminata1 = ariel_anim_caminata1;
		anim_caminata6 = ariel_anim_caminata6;
		anim_caminata5 = ariel_anim_caminata5;
		anim_construccion = ariel_anim_construccion;
		anim_disparo = ariel_anim_disparar;
        anim_lanzar = ariel_anim_lanzar;
		textura_quieta = ariel_textura_quieta;
		textura_contruccion3 = ariel_textura_contruccion3;
		// The capture region is fetched from the atlas on every initialisation rather than stored
		// by loadAssets.
		textura_rapto = Assets.getInstance().game.findRegion("Personajes/arielrapto");
        height = 0.17150f;
        // des_y is 40% of height: 0.1715 × 0.4 = 0.0686.
        des_y = height * 0.40f;
        // All Ariel instances share the one static scream as their capture sound.
        sonido_atrapado = sonido_grito;
	}

}
