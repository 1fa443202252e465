/*
 * Supplies Ignacia's art and scream sound to the shared Personaje behaviour. loadAssets builds the
 * animations, stills and sound once into static fields, and inicializarWithObjeto copies those
 * references into the instance fields the base class uses. loadAssets must therefore run before
 * any Ignacia is initialized, or the instance receives nulls; after disposeAssets only a new
 * loadAssets makes the statics usable again.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Ignacia extends Personaje
{
    /**
     * Static, so every Ignacia instance points at the same Animation and TextureRegion objects
     * instead of building its own.
     */
    static Animation ignacia_anim_caminata1 = null;
    static Animation ignacia_anim_caminata6 = null;
    static Animation ignacia_anim_caminata5 = null;
    static Animation ignacia_anim_construccion = null;
    static Animation ignacia_anim_disparar = null;
    static Animation ignacia_anim_lanzar = null;
    static TextureRegion ignacia_textura_quieta = null;
    static TextureRegion ignacia_textura_contruccion3 = null;
    static Sonido sonido_grito = null;


    public static void loadAssets()
    {
        // Six frames at 1/9 s each give one walk cycle of 6/9 ≈ 0.67 s, with frames looked up by
        // region name and index 1 through 6.
        ignacia_anim_caminata1 = new Animation(1.0f/9f,
                Assets.getInstance().game.findRegion("Personajes/ignacia1", 1),
                Assets.getInstance().game.findRegion("Personajes/ignacia1", 2),
                Assets.getInstance().game.findRegion("Personajes/ignacia1", 3),
                Assets.getInstance().game.findRegion("Personajes/ignacia1", 4),
                Assets.getInstance().game.findRegion("Personajes/ignacia1", 5),
                Assets.getInstance().game.findRegion("Personajes/ignacia1", 6)
        );

        ignacia_anim_caminata6 = new Animation(1.0f/9f,
                Assets.getInstance().game.findRegion("Personajes/ignacia6", 1),
                Assets.getInstance().game.findRegion("Personajes/ignacia6", 2),
                Assets.getInstance().game.findRegion("Personajes/ignacia6", 3),
                Assets.getInstance().game.findRegion("Personajes/ignacia6", 4),
                Assets.getInstance().game.findRegion("Personajes/ignacia6", 5),
                Assets.getInstance().game.findRegion("Personajes/ignacia6", 6)
        );

        // Faster than the other two walk cycles: six frames at 1/12 s complete in 0.5 s.
        ignacia_anim_caminata5 = new Animation(1.0f/12f,
                Assets.getInstance().game.findRegion("Personajes/ignacia5", 1),
                Assets.getInstance().game.findRegion("Personajes/ignacia5", 2),
                Assets.getInstance().game.findRegion("Personajes/ignacia5", 3),
                Assets.getInstance().game.findRegion("Personajes/ignacia5", 4),
                Assets.getInstance().game.findRegion("Personajes/ignacia5", 5),
                Assets.getInstance().game.findRegion("Personajes/ignacia5", 6)


        );

        // Three frames at 1/7 s last about 0.43 s; the firing animation below has four frames at
        // the same rate, about 0.57 s.
        ignacia_anim_construccion = new Animation(1.0f/7f,
                Assets.getInstance().game.findRegion("Personajes/ignaciac", 1),
                Assets.getInstance().game.findRegion("Personajes/ignaciac", 2),
                Assets.getInstance().game.findRegion("Personajes/ignaciac", 3)
        );

        ignacia_anim_disparar = new Animation(1.0f/7f,
                Assets.getInstance().game.findRegion("Personajes/ignaciad", 1),
                Assets.getInstance().game.findRegion("Personajes/ignaciad", 2),
                Assets.getInstance().game.findRegion("Personajes/ignaciad", 3),
                Assets.getInstance().game.findRegion("Personajes/ignaciad", 4)
        );

        ignacia_textura_quieta = Assets.getInstance().game.findRegion("Personajes/ignacia", 0);
        // Same name and index as the last construction frame, kept on its own as a still region.
        ignacia_textura_contruccion3 = Assets.getInstance().game.findRegion("Personajes/ignaciac", 3);

        // Frames are listed 2, 1, 3, so playback starts from region index 2, not 1.
        ignacia_anim_lanzar = new Animation(1.0f/7f,
                Assets.getInstance().game.findRegion("Personajes/ignacial", 2),
                Assets.getInstance().game.findRegion("Personajes/ignacial", 1),
                Assets.getInstance().game.findRegion("Personajes/ignacial", 3)
        );

        sonido_grito = new Sonido("Audio/FX/personajes/gritoignacia.ogg", false, 0.06f);

    }

    /**
     * Instances already initialized keep the references they copied; an Ignacia initialized after
     * this without a new loadAssets gets nulls.
     */
    public static void disposeAssets()
    {
        ignacia_anim_caminata1 = null;
        ignacia_anim_caminata6 = null;
        ignacia_anim_caminata5 = null;
        ignacia_anim_construccion = null;
        ignacia_anim_disparar = null;
        ignacia_anim_lanzar = null;
        ignacia_textura_quieta = null;
        ignacia_textura_contruccion3 = null;


        // The null check lets this run before loadAssets, or twice in a row, without a
        // NullPointerException.
        if(sonido_grito != null)
            sonido_grito.clear();
        sonido_grito = null;
    }

    @Override
    public void inicializarWithObjeto(Objeto _objeto)
    {
        // Base initialization runs first so the character-specific values assigned below are the
        // ones left in the fields.
        super.inicializarWithObjeto(_objeto);
        anim_caminata1 = ignacia_anim_caminata1;
        anim_caminata6 = ignacia_anim_caminata6;
        anim_caminata5 = ignacia_anim_caminata5;


        anim_construccion = ignacia_anim_construccion;
        anim_disparo = ignacia_anim_disparar;
        anim_lanzar = ignacia_anim_lanzar;

        textura_quieta = ignacia_textura_quieta;
        textura_contruccion3 = ignacia_textura_contruccion3;
        // Unlike the other art, this region is looked up again on every initialization rather than
        // cached in a static field.
        textura_rapto = Assets.getInstance().game.findRegion("Personajes/ignaciarapto");

        height = 0.175f;
        // Derived from the height just set: 0.175 × 0.4 = 0.07, so it must stay after the height
        // assignment.
        des_y = height * 0.4f;

        sonido_atrapado = sonido_grito;
    }

}
