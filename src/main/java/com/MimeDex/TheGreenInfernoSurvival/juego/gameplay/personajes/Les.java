/*
 * Gives the Les character its own walk, build, fire and throw animations, still poses and scream,
 * all held in static fields shared by every Les. loadAssets fills those fields,
 * inicializarWithObjeto hands the references to the fields inherited from Personaje, and
 * disposeAssets empties them again. The required order is loadAssets, then any number of
 * initializations, then disposeAssets.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Les extends Personaje
{

    /**
     * Package-private statics shared across all Les instances; they stay null until loadAssets
     * runs.
     */
    static Animation les_anim_caminata1 = null;
    static Animation les_anim_caminata6 = null;
    static Animation les_anim_caminata5 = null;
    static Animation les_anim_construccion = null;
    static Animation les_anim_disparar = null;

    static Animation les_anim_lanzar = null;
    static TextureRegion les_textura_quieta = null;
    static TextureRegion les_textura_contruccion3 = null;

    static Sonido sonido_grito = null;
    /**
     * Every call builds fresh Animation objects and a new Sonido, replacing the previous
     * references without clearing the old sound first.
     */
    public static void loadAssets()
    {
        les_anim_caminata1 = new Animation(1.0f/9f,
                Assets.getInstance().game.findRegion("Personajes/les1", 1),
                Assets.getInstance().game.findRegion("Personajes/les1", 2),
                Assets.getInstance().game.findRegion("Personajes/les1", 3),
                Assets.getInstance().game.findRegion("Personajes/les1", 4),
                Assets.getInstance().game.findRegion("Personajes/les1", 5),
                Assets.getInstance().game.findRegion("Personajes/les1", 6)
        );

        // 1/9 s per frame over six frames, the same 0.67 s cycle as les1.
        les_anim_caminata6 = new Animation(1.0f/9f,
                Assets.getInstance().game.findRegion("Personajes/les6", 1),
                Assets.getInstance().game.findRegion("Personajes/les6", 2),
                Assets.getInstance().game.findRegion("Personajes/les6", 3),
                Assets.getInstance().game.findRegion("Personajes/les6", 4),
                Assets.getInstance().game.findRegion("Personajes/les6", 5),
                Assets.getInstance().game.findRegion("Personajes/les6", 6)
        );

        // Six frames at 1/12 s, a 0.5 s loop and the quickest of the three walk cycles.
        les_anim_caminata5 = new Animation(1.0f/12f,
                Assets.getInstance().game.findRegion("Personajes/les5", 1),
                Assets.getInstance().game.findRegion("Personajes/les5", 2),
                Assets.getInstance().game.findRegion("Personajes/les5", 3),
                Assets.getInstance().game.findRegion("Personajes/les5", 4),
                Assets.getInstance().game.findRegion("Personajes/les5", 5),
                Assets.getInstance().game.findRegion("Personajes/les5", 6)


        );

        les_anim_construccion = new Animation(1.0f/7f,
                Assets.getInstance().game.findRegion("Personajes/lesc", 1),
                Assets.getInstance().game.findRegion("Personajes/lesc", 2),
                Assets.getInstance().game.findRegion("Personajes/lesc", 3)
        );

        les_anim_disparar = new Animation(1.0f/7f,
                Assets.getInstance().game.findRegion("Personajes/lesd", 1),
                Assets.getInstance().game.findRegion("Personajes/lesd", 2),
                Assets.getInstance().game.findRegion("Personajes/lesd", 3),
                Assets.getInstance().game.findRegion("Personajes/lesd", 4)
        );


        les_textura_quieta = Assets.getInstance().game.findRegion("Personajes/les", 0);
        // Index 3 of lesc is also the final frame of the construction animation above.
        les_textura_contruccion3 = Assets.getInstance().game.findRegion("Personajes/lesc", 3);

        // Listed in the order 2, 1, 3, so the first frame shown is index 2; three frames at 1/7 s
        // take about 0.43 s.
        les_anim_lanzar = new Animation(1.0f/7f,
                Assets.getInstance().game.findRegion("Personajes/lesl", 2),
                Assets.getInstance().game.findRegion("Personajes/lesl", 1),
                Assets.getInstance().game.findRegion("Personajes/lesl", 3)
        );


        sonido_grito = new Sonido("Audio/FX/personajes/gritoles.ogg", false, 0.06f);
    }

    /**
     * Only the static references are cleared; Les instances keep whatever they copied during
     * inicializarWithObjeto.
     */
    public static void disposeAssets()
    {
        les_anim_caminata1 = null;
        les_anim_caminata6 = null;
        les_anim_caminata5 = null;
        les_anim_construccion = null;
        les_anim_disparar = null;
        les_anim_lanzar = null;
        les_textura_quieta = null;
        les_textura_contruccion3 = null;


        // Skips clear when loadAssets never ran or this method was already called.
        if(sonido_grito != null)
            sonido_grito.clear();
        sonido_grito = null;

    }

    @Override
    public void inicializarWithObjeto(Objeto _objeto)
    {
        // Called before the assignments below so these values replace anything the base
        // initialization set in the same fields.
        super.inicializarWithObjeto(_objeto);
        anim_caminata1 = les_anim_caminata1;
        anim_caminata6 = les_anim_caminata6;
        anim_caminata5 = les_anim_caminata5;


        anim_construccion = les_anim_construccion;
        anim_disparo = les_anim_disparar;
        anim_lanzar = les_anim_lanzar;

        textura_quieta = les_textura_quieta;
        textura_contruccion3 = les_textura_contruccion3;
        // Fetched per instance on each call instead of from a static loaded in loadAssets.
        textura_rapto = Assets.getInstance().game.findRegion("Personajes/lesrapto");
        height = 0.175f;
        // With height 0.175 this gives 0.07; the order matters because it reads the value assigned
        // on the previous line.
        des_y = height * 0.4f;

        // All Les instances share the one Sonido, so clearing it in disposeAssets affects the
        // object each instance holds.
        sonido_atrapado = sonido_grito;
    }

}
