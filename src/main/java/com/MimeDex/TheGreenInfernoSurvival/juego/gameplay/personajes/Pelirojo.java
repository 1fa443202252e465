/*
 * Provides the Pelirojo character's animations, still regions and scream for the shared Personaje
 * logic. loadAssets creates them once in static fields common to all Pelirojo instances,
 * inicializarWithObjeto copies them into inherited instance fields and sets body height and a
 * vertical offset, and disposeAssets releases the static references and clears the sound.
 * Initializing an instance before loadAssets, or after disposeAssets without reloading, leaves it
 * with null animations and textures.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Pelirojo extends Personaje
{

    /**
     * Static so one set of animation objects serves every Pelirojo instance.
     */
    static Animation pelirojo_anim_caminata1 = null;
    static Animation pelirojo_anim_caminata6 = null;
    static Animation pelirojo_anim_caminata5 = null;
    static Animation pelirojo_anim_construccion = null;
    static Animation pelirojo_anim_disparar = null;
    static Animation pelirojo_anim_lanzar = null;
    static TextureRegion pelirojo_textura_quieta = null;
    static TextureRegion pelirojo_textura_contruccion3 = null;
    static Sonido sonido_grito = null;


    public static void loadAssets()
    {
        // 1/9 s per frame over frames 1 to 6 gives a 0.67 s walk cycle.
        pelirojo_anim_caminata1 = new Animation(1.0f/9f,
                Assets.getInstance().game.findRegion("Personajes/pelirojo1", 1),
                Assets.getInstance().game.findRegion("Personajes/pelirojo1", 2),
                Assets.getInstance().game.findRegion("Personajes/pelirojo1", 3),
                Assets.getInstance().game.findRegion("Personajes/pelirojo1", 4),
                Assets.getInstance().game.findRegion("Personajes/pelirojo1", 5),
                Assets.getInstance().game.findRegion("Personajes/pelirojo1", 6)
        );

        pelirojo_anim_caminata6 = new Animation(1.0f/9f,
                Assets.getInstance().game.findRegion("Personajes/pelirojo6", 1),
                Assets.getInstance().game.findRegion("Personajes/pelirojo6", 2),
                Assets.getInstance().game.findRegion("Personajes/pelirojo6", 3),
                Assets.getInstance().game.findRegion("Personajes/pelirojo6", 4),
                Assets.getInstance().game.findRegion("Personajes/pelirojo6", 5),
                Assets.getInstance().game.findRegion("Personajes/pelirojo6", 6)
        );

        // The quicker walk cycle: 6 × 1/12 s = 0.5 s.
        pelirojo_anim_caminata5 = new Animation(1.0f/12f,
                Assets.getInstance().game.findRegion("Personajes/pelirojo5", 1),
                Assets.getInstance().game.findRegion("Personajes/pelirojo5", 2),
                Assets.getInstance().game.findRegion("Personajes/pelirojo5", 3),
                Assets.getInstance().game.findRegion("Personajes/pelirojo5", 4),
                Assets.getInstance().game.findRegion("Personajes/pelirojo5", 5),
                Assets.getInstance().game.findRegion("Personajes/pelirojo5", 6)


        );

        pelirojo_anim_construccion = new Animation(1.0f/7f,
                Assets.getInstance().game.findRegion("Personajes/pelirojoc", 1),
                Assets.getInstance().game.findRegion("Personajes/pelirojoc", 2),
                Assets.getInstance().game.findRegion("Personajes/pelirojoc", 3)
        );

        // Four firing frames at 1/7 s play for about 0.57 s, longer than the three-frame
        // construction and throw animations at the same rate.
        pelirojo_anim_disparar = new Animation(1.0f/7f,
                Assets.getInstance().game.findRegion("Personajes/pelirojod", 1),
                Assets.getInstance().game.findRegion("Personajes/pelirojod", 2),
                Assets.getInstance().game.findRegion("Personajes/pelirojod", 3),
                Assets.getInstance().game.findRegion("Personajes/pelirojod", 4)
        );


        // The idle pose comes from index 0 of pelirojo6, the same region name whose indexes 1 to 6
        // form walk cycle 6.
        pelirojo_textura_quieta = Assets.getInstance().game.findRegion("Personajes/pelirojo6", 0);
        pelirojo_textura_contruccion3 = Assets.getInstance().game.findRegion("Personajes/pelirojoc", 3);

        // Frames run in the order 2, 1, 3, so index 2 is shown first.
        pelirojo_anim_lanzar = new Animation(1.0f/7f,
                Assets.getInstance().game.findRegion("Personajes/pelirojol", 2),
                Assets.getInstance().game.findRegion("Personajes/pelirojol", 1),
                Assets.getInstance().game.findRegion("Personajes/pelirojol", 3)
        );

        sonido_grito = new Sonido("Audio/FX/personajes/gritopelirojo.ogg", false, 0.06f);

    }

    /**
     * Instances keep the references they copied during initialization; only the statics go back to
     * null.
     */
    public static void disposeAssets()
    {
        pelirojo_anim_caminata1 = null;
        pelirojo_anim_caminata6 = null;
        pelirojo_anim_caminata5 = null;
        pelirojo_anim_construccion = null;
        pelirojo_anim_disparar = null;
        pelirojo_anim_lanzar = null;
        pelirojo_textura_quieta = null;
        pelirojo_textura_contruccion3 = null;


        // Guarded so disposing before loading, or twice, does not throw.
        if(sonido_grito != null)
            sonido_grito.clear();
        sonido_grito = null;

    }

    @Override
    public void inicializarWithObjeto(Objeto _objeto)
    {
        // Runs the base setup before the character-specific assignments so those assignments are
        // the final values.
        super.inicializarWithObjeto(_objeto);
        anim_caminata1 = pelirojo_anim_caminata1;
        anim_caminata6 = pelirojo_anim_caminata6;
        anim_caminata5 = pelirojo_anim_caminata5;


        anim_construccion = pelirojo_anim_construccion;
        anim_disparo = pelirojo_anim_disparar;
        anim_lanzar = pelirojo_anim_lanzar;

        textura_quieta = pelirojo_textura_quieta;
        textura_contruccion3 = pelirojo_textura_contruccion3;
        // Looked up on every initialization rather than stored statically in loadAssets.
        textura_rapto = Assets.getInstance().game.findRegion("Personajes/pelirojorapto");
        height = 0.16624999f;
        // Computed from the height above: 0.16624999 × 0.4 ≈ 0.0665, so it has to follow that
        // assignment.
        des_y = height * 0.4f;

        // The shared static Sonido, so clearing it in disposeAssets reaches every Pelirojo that
        // holds it.
        sonido_atrapado = sonido_grito;
    }

}
