/*
 * Binds the Lorenza character's sprites and scream to the generic Personaje logic. Animations, two
 * still regions and the sound are created once in loadAssets and stored statically, so every
 * Lorenza shares them. inicializarWithObjeto copies these into the inherited instance fields and
 * sets a slightly shorter height than some other characters. disposeAssets nulls the statics, so
 * loadAssets must run again before further instances are initialized.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Lorenza extends Personaje
{

    /**
     * Shared by all Lorenza instances and null both before loadAssets and after disposeAssets.
     */
    static Animation lorenza_anim_caminata1 = null;
    static Animation lorenza_anim_caminata6 = null;
    static Animation lorenza_anim_caminata5 = null;
    static Animation lorenza_anim_construccion = null;
    static Animation lorenza_anim_disparar = null;
    static Animation lorenza_anim_lanzar = null;
    static TextureRegion lorenza_textura_quieta = null;
    static TextureRegion lorenza_textura_contruccion3 = null;

    static Sonido sonido_grito = null;

    /**
     * Each animation takes a per-frame duration followed by its frames in playback order.
     */
    public static void loadAssets()
    {
        lorenza_anim_caminata1 = new Animation(1.0f/9f,
                Assets.getInstance().game.findRegion("Personajes/lorenza1", 1),
                Assets.getInstance().game.findRegion("Personajes/lorenza1", 2),
                Assets.getInstance().game.findRegion("Personajes/lorenza1", 3),
                Assets.getInstance().game.findRegion("Personajes/lorenza1", 4),
                Assets.getInstance().game.findRegion("Personajes/lorenza1", 5),
                Assets.getInstance().game.findRegion("Personajes/lorenza1", 6)
        );

        lorenza_anim_caminata6 = new Animation(1.0f/9f,
                Assets.getInstance().game.findRegion("Personajes/lorenza6", 1),
                Assets.getInstance().game.findRegion("Personajes/lorenza6", 2),
                Assets.getInstance().game.findRegion("Personajes/lorenza6", 3),
                Assets.getInstance().game.findRegion("Personajes/lorenza6", 4),
                Assets.getInstance().game.findRegion("Personajes/lorenza6", 5),
                Assets.getInstance().game.findRegion("Personajes/lorenza6", 6)
        );

        // Walk cycle 5 uses 1/12 s per frame, so its six frames finish in 0.5 s against 0.67 s for
        // cycles 1 and 6.
        lorenza_anim_caminata5 = new Animation(1.0f/12f,
                Assets.getInstance().game.findRegion("Personajes/lorenza5", 1),
                Assets.getInstance().game.findRegion("Personajes/lorenza5", 2),
                Assets.getInstance().game.findRegion("Personajes/lorenza5", 3),
                Assets.getInstance().game.findRegion("Personajes/lorenza5", 4),
                Assets.getInstance().game.findRegion("Personajes/lorenza5", 5),
                Assets.getInstance().game.findRegion("Personajes/lorenza5", 6)


        );

        // Three frames at 1/7 s ≈ 0.43 s; the firing animation below has four at the same rate, ≈
        // 0.57 s.
        lorenza_anim_construccion = new Animation(1.0f/7f,
                Assets.getInstance().game.findRegion("Personajes/lorenzac", 1),
                Assets.getInstance().game.findRegion("Personajes/lorenzac", 2),
                Assets.getInstance().game.findRegion("Personajes/lorenzac", 3)
        );

        lorenza_anim_disparar = new Animation(1.0f/7f,
                Assets.getInstance().game.findRegion("Personajes/lorenzad", 1),
                Assets.getInstance().game.findRegion("Personajes/lorenzad", 2),
                Assets.getInstance().game.findRegion("Personajes/lorenzad", 3),
                Assets.getInstance().game.findRegion("Personajes/lorenzad", 4)
        );

        lorenza_textura_quieta = Assets.getInstance().game.findRegion("Personajes/lorenza", 0);
        // Same region as the third construction frame, kept as a separate still.
        lorenza_textura_contruccion3 = Assets.getInstance().game.findRegion("Personajes/lorenzac", 3);

        // Frame order 2, 1, 3 makes index 2 the opening frame.
        lorenza_anim_lanzar = new Animation(1.0f/7f,
                Assets.getInstance().game.findRegion("Personajes/lorenzal", 2),
                Assets.getInstance().game.findRegion("Personajes/lorenzal", 1),
                Assets.getInstance().game.findRegion("Personajes/lorenzal", 3)
        );

        sonido_grito = new Sonido("Audio/FX/personajes/grito.ogg", false, 0.06f);


    }
    /**
     * Nulls the statics so later initializations see no assets until loadAssets runs again.
     */
    public static void disposeAssets()
    {
        lorenza_anim_caminata1 = null;
        lorenza_anim_caminata6 = null;
        lorenza_anim_caminata5 = null;
        lorenza_anim_construccion = null;
        lorenza_anim_disparar = null;
        lorenza_anim_lanzar = null;
        lorenza_textura_quieta = null;
        lorenza_textura_contruccion3 = null;


        // The null guard covers disposal before any load and repeated disposal.
        if(sonido_grito != null)
            sonido_grito.clear();
        sonido_grito = null;

    }


    @Override
    public void inicializarWithObjeto(Objeto _objeto)
    {
        // Base setup comes first; everything assigned afterwards overrides the base class values
        // for this character.
        super.inicializarWithObjeto(_objeto);
        anim_caminata1 = lorenza_anim_caminata1;
        anim_caminata6 = lorenza_anim_caminata6;
        anim_caminata5 = lorenza_anim_caminata5;


        anim_construccion = lorenza_anim_construccion;
        anim_disparo = lorenza_anim_disparar;
        anim_lanzar = lorenza_anim_lanzar;

        textura_quieta = lorenza_textura_quieta;
        textura_contruccion3 = lorenza_textura_contruccion3;
        // Not cached: each initialization repeats this lookup.
        textura_rapto = Assets.getInstance().game.findRegion("Personajes/lorenzarapto");
        // Shorter than the 0.175 used for Ignacia and Les.
        height = 0.16624999f;
        // 0.16624999 × 0.4 ≈ 0.0665, recomputed from the height just assigned, so these two lines
        // must keep this order.
        des_y = height * 0.4f;

        // Every Lorenza instance gets the same static Sonido object rather than its own.
        sonido_atrapado = sonido_grito;
    }

}
