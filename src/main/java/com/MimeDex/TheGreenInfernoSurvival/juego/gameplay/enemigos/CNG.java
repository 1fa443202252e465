/*
 * Draws and configures one grey enemy type on top of the shared Enemigo behaviour, and takes part
 * in the PoolObject contract. loadAssets fills static walking, carrying and jump frames from the
 * game atlas once for all instances. It must run before any instance is built, because the
 * constructor hands the jump frames to an EnemigoSalto helper. inicializarWithObjeto prepares an
 * instance from an Objeto, updateDelta adds a tutorial trigger to the base update, and draw2D
 * picks a frame from the inherited estado and triangulo fields while keeping the sprite's aspect
 * ratio and facing; disposeAssets drops the static references.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.SaveTutorial;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

/**
 * Movement, state changes and most fields used here (estado, triangulo, tiempo, width, height,
 * posicion) come from Enemigo. This class mainly sets a speed, a vertical draw offset and the
 * artwork for each state.
 */
public class CNG extends Enemigo implements PoolObject {

    /**
     * Static, so every instance shares one set of frames; all stay null until loadAssets and again
     * after disposeAssets. The digit in each name does not match the triangulo it serves: draw2D
     * uses caminata1 for _1/_2, caminata6 for _3/_6 and caminata5 for _4/_5, while the rapto set
     * maps _1/_2 to rapto5, _3/_6 to rapto6 and _4/_5 to rapto1.
     */
    static Animation animacion_caminata6 = null;
    static Animation animacion_rapto6 = null;
    static Animation animacion_caminata5 = null;
    static Animation animacion_rapto5 = null;
    static Animation animacion_caminata1 = null;
    static Animation animacion_rapto1 = null;
    /**
     * Four frames each of two jump sequences, grissalto6 and grissalto5, fetched by atlas index 1
     * to 4 and passed to EnemigoSalto in that order.
     */
    static TextureRegion textura_salto61 = null;
    static TextureRegion textura_salto62 = null;
    static TextureRegion textura_salto63 = null;
    static TextureRegion textura_salto64 = null;
    static TextureRegion textura_salto51 = null;
    static TextureRegion textura_salto52 = null;
    static TextureRegion textura_salto53 = null;
    static TextureRegion textura_salto54 = null;


    /**
     * Looks up each region in the game atlas by name and index; frames 1 to 6 form the loops,
     * while draw2D separately looks up index 0 of the same names for standing poses. Calling it
     * again replaces the shared references for all instances.
     */
    static public void loadAssets()
    {
        textura_salto61 = Assets.getInstance().game.findRegion("Enemigos/grissalto6", 1);
        textura_salto62 = Assets.getInstance().game.findRegion("Enemigos/grissalto6", 2);
        textura_salto63 = Assets.getInstance().game.findRegion("Enemigos/grissalto6", 3);
        textura_salto64 = Assets.getInstance().game.findRegion("Enemigos/grissalto6", 4);
        textura_salto51 = Assets.getInstance().game.findRegion("Enemigos/grissalto5", 1);
        textura_salto52 = Assets.getInstance().game.findRegion("Enemigos/grissalto5", 2);
        textura_salto53 = Assets.getInstance().game.findRegion("Enemigos/grissalto5", 3);
        textura_salto54 = Assets.getInstance().game.findRegion("Enemigos/grissalto5", 4);

        // At 1/12 s per frame the six frames loop every 0.5 s; looping getKeyFrame at tiempo 0.6
        // gives index 7 mod 6 = 1, the second frame.
        animacion_caminata6 = new Animation(1/12f, Assets.getInstance().game.findRegion("Enemigos/gris6", 1),
                Assets.getInstance().game.findRegion("Enemigos/gris6", 2),
                Assets.getInstance().game.findRegion("Enemigos/gris6", 3),
                Assets.getInstance().game.findRegion("Enemigos/gris6", 4),
                Assets.getInstance().game.findRegion("Enemigos/gris6", 5),
                Assets.getInstance().game.findRegion("Enemigos/gris6", 6));

        animacion_rapto6 = new Animation(1/12f, Assets.getInstance().game.findRegion("Enemigos/rgris6", 1),
                Assets.getInstance().game.findRegion("Enemigos/rgris6", 2),
                Assets.getInstance().game.findRegion("Enemigos/rgris6", 3),
                Assets.getInstance().game.findRegion("Enemigos/rgris6", 4),
                Assets.getInstance().game.findRegion("Enemigos/rgris6", 5),
                Assets.getInstance().game.findRegion("Enemigos/rgris6", 6));

        // The 5 set runs at 1/13 s per frame, so its six-frame loop lasts about 0.46 s, slightly
        // faster than the 6 and 1 sets.
        animacion_caminata5 = new Animation(1/13f, Assets.getInstance().game.findRegion("Enemigos/gris5", 1),
                Assets.getInstance().game.findRegion("Enemigos/gris5", 2),
                Assets.getInstance().game.findRegion("Enemigos/gris5", 3),
                Assets.getInstance().game.findRegion("Enemigos/gris5", 4),
                Assets.getInstance().game.findRegion("Enemigos/gris5", 5),
                Assets.getInstance().game.findRegion("Enemigos/gris5", 6));

        animacion_rapto5 = new Animation(1/13f, Assets.getInstance().game.findRegion("Enemigos/rgris5", 1),
                Assets.getInstance().game.findRegion("Enemigos/rgris5", 2),
                Assets.getInstance().game.findRegion("Enemigos/rgris5", 3),
                Assets.getInstance().game.findRegion("Enemigos/rgris5", 4),
                Assets.getInstance().game.findRegion("Enemigos/rgris5", 5),
                Assets.getInstance().game.findRegion("Enemigos/rgris5", 6));


        animacion_caminata1 = new Animation(1/12f, Assets.getInstance().game.findRegion("Enemigos/gris1", 1),
                Assets.getInstance().game.findRegion("Enemigos/gris1", 2),
                Assets.getInstance().game.findRegion("Enemigos/gris1", 3),
                Assets.getInstance().game.findRegion("Enemigos/gris1", 4),
                Assets.getInstance().game.findRegion("Enemigos/gris1", 5),
                Assets.getInstance().game.findRegion("Enemigos/gris1", 6));

        animacion_rapto1 = new Animation(1/12f, Assets.getInstance().game.findRegion("Enemigos/rgris1", 1),
                Assets.getInstance().game.findRegion("Enemigos/rgris1", 2),
                Assets.getInstance().game.findRegion("Enemigos/rgris1", 3),
                Assets.getInstance().game.findRegion("Enemigos/rgris1", 4),
                Assets.getInstance().game.findRegion("Enemigos/rgris1", 5),
                Assets.getInstance().game.findRegion("Enemigos/rgris1", 6));
    }

    /**
     * Only clears the static references; the regions belong to the atlas held by Assets. Existing
     * instances keep their EnemigoSalto, but draw2D dereferences the animations, so drawing a
     * walking or carrying state after this needs loadAssets first.
     */
    static public void disposeAssets()
    {
        animacion_caminata6=null;
        animacion_caminata5=null;
        animacion_caminata1=null;
        animacion_rapto6=null;
        animacion_rapto1=null;
        animacion_rapto5=null;
        textura_salto61=null;
        textura_salto62=null;
        textura_salto63=null;
        textura_salto64=null;
        textura_salto51=null;
        textura_salto52=null;
        textura_salto53=null;
        textura_salto54=null;
    }

    public CNG()
    {
        super();

        // Assigned after super() so it overrides whatever Enemigo set.
        velocidad = -0.04f;

        // Reads the static jump frames at construction time, so loadAssets must already have run
        // or the helper receives nulls; passing this ties the helper to this enemy.
        salto = new EnemigoSalto(textura_salto61, textura_salto62, textura_salto63, textura_salto64,
                                 textura_salto51, textura_salto52, textura_salto53, textura_salto54,
                                 this);
    }



    @Override
    public void inicializarWithObjeto(Objeto _objeto)
    {
        super.inicializarWithObjeto(_objeto);

        // Reassigns the shared static field, so the change applies to every instance; the
        // EnemigoSalto made in the constructor already received its reference earlier.
        textura_salto54 = Assets.getInstance().game.findRegion("Enemigos/grissalto5", 4);
        // Every draw2D branch adds des_y to posicion.y, so sprites sit 0.06 units above the
        // position. It is set after the base call so this value is what remains once
        // initialisation finishes.
        des_y = 0.06f;
    }

    @Override
    public void updateDelta(float _delta, List<Objeto> _objetos)
    {
        super.updateDelta(_delta, _objetos);

        // Runs after the base update, on every update in which in_game is true, so the tutorial
        // request t00 with argument 2 is issued repeatedly while the enemy is in play.
        if (in_game)
        {
            GamePlay.getInstance().tutorial.callTutorial(SaveTutorial.SaveTutorialTipo.t00, 2);
        }
    }

    @Override
    public void draw2D()
    {
        // The base draw runs first and unconditionally; this class adds its own sprite only when
        // render is set.
        super.draw2D();


        if (render)
        {
            // Stays null until a branch assigns it; each triangulo case below sets it before its
            // width is read.
            TextureRegion region = null;
            float anchura=0;

            // Each branch picks a region from estado and triangulo, then draws it at posicion
            // raised by des_y.
            switch(estado)
            {
                case Normal:
                case Perseguir:
                case Atrapar:
                    switch(triangulo)
                    {
                        case _1:
                        case _2:
                            region = animacion_caminata1.getKeyFrame(tiempo, true);
                            break;
                        case _3:
                        case _6:
                            region = animacion_caminata6.getKeyFrame(tiempo, true);
                            break;
                        case _4:
                        case _5:
                            region = animacion_caminata5.getKeyFrame(tiempo, true);
                            break;
                    }
                    // Scales width to the frame's aspect ratio at the current height and keeps the
                    // sign of the previous width, which carries the facing. With height 0.5 and a
                    // 60×120 frame, anchura is 0.25, so a previous width of -0.3 becomes -0.25.
                    anchura = (height * region.getRegionWidth() / region.getRegionHeight());
                    width = ((width > 0) ? 1 : -1) *  anchura;

                    Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width, height, region);
                    break;

                case Devolver:
                    int direccion=1;
                    // Fall-through: _2, _6 and _5 first set direccion to -1 and then share the
                    // frame of _1, _3 and _4, so each pair uses one animation, mirrored for one
                    // member of the pair.
                    switch(triangulo)
                    {
                        case _2:
                            direccion = -1;
                        case _1:
                            region = animacion_rapto5.getKeyFrame(tiempo, true);
                            break;
                        case _6:
                            direccion = -1;
                        case _3:
                            region = animacion_rapto6.getKeyFrame(tiempo, true);
                            break;
                        case _5:
                            direccion = -1;
                        case _4:
                            region = animacion_rapto1.getKeyFrame(tiempo, true);
                            break;
                    }
                    // Unlike the other branches, width is stored positive here and the mirroring
                    // is applied only in the draw call. After this state, width no longer holds
                    // the facing sign that the other branches reuse.
                    width = (height * region.getRegionWidth() / region.getRegionHeight());
                    Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width*direccion, height, region);
                    break;

                case AtraparCentro:
                    // For the first 0.2 s of standing still the walk loop keeps playing; after
                    // that the static frame 0 is shown.
                    if (tiempo_quieto > 0.2f)
                    {
                        switch(triangulo)
                        {
                            case _1:
                            case _2:
                                // Index 0 of the walk strips serves as the standing pose; _1 and
                                // _2 use the gris6 strip here, not gris1 as they do while walking.
                                region = Assets.getInstance().game.findRegion("Enemigos/gris6", 0);
                                break;
                            case _3:
                            case _6:
                                region = Assets.getInstance().game.findRegion("Enemigos/gris6", 0);
                                break;
                            case _4:
                            case _5:
                                region = Assets.getInstance().game.findRegion("Enemigos/gris5", 0);
                                break;
                        }
                        anchura = (height * region.getRegionWidth() / region.getRegionHeight());
                        width = ((width > 0) ? 1 : -1) *  anchura;

                        Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width, height, region);
                    }
                    else
                    {
                        switch(triangulo)
                        {
                            case _1:
                            case _2:
                                region = animacion_caminata1.getKeyFrame(tiempo, true);
                                break;
                            case _3:
                            case _6:
                                region = animacion_caminata6.getKeyFrame(tiempo, true);
                                break;
                            case _4:
                            case _5:
                                region = animacion_caminata5.getKeyFrame(tiempo, true);
                                break;
                        }
                        anchura = (height * region.getRegionWidth() / region.getRegionHeight());
                        width = ((width > 0) ? 1 : -1) *  anchura;

                        Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width, height, region);
                    }
                    break;

                case MorirHoyo:

                        // desfase is 0.1 in every case and is added to factor_caida in the extra
                        // drawSprite argument.
                        float desfase = 0;
                        switch(triangulo)
                        {
                            case _1:
                            case _2:
                                region = Assets.getInstance().game.findRegion("Enemigos/gris6", 0);
                                desfase = 0.1f;
                                break;
                            case _3:
                            case _6:
                                region = Assets.getInstance().game.findRegion("Enemigos/gris6", 0);
                                desfase = 0.1f;
                                break;
                            case _4:
                            case _5:
                                region = Assets.getInstance().game.findRegion("Enemigos/gris5", 0);
                                desfase = 0.1f;
                                break;
                        }


                        // When estado_desapareciendo is 2, the batch is ended before the GL colour
                        // changes to half grey at half alpha, so sprites queued earlier are not
                        // tinted. Ending it again after the draw, before white is restored, keeps
                        // the tint on this sprite only.
                        if (estado_desapareciendo == 2)
                        {
                            Motor.getInstance().batch.endBatch();
                            Motor.getInstance().gl.glColor4f(0.5f, 0.5f, 0.5f, 0.5f);
                        }


                        anchura = (height * region.getRegionWidth() / region.getRegionHeight());
                        width = ((width > 0) ? 1 : -1) *  anchura;

                        // The sprite sinks by factor_caida heights: factor_caida 0.3 with height
                        // 0.5 draws it 0.15 lower and passes 0.4 as the last argument.
                        Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y - factor_caida*height, width, height, region, factor_caida+desfase);

                        if (estado_desapareciendo == 2)
                        {
                            Motor.getInstance().batch.endBatch();
                            Motor.getInstance().gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                        }


                    break;

                case EnLodo:

                    switch(triangulo)
                    {
                        case _1:
                        case _2:
                            region = Assets.getInstance().game.findRegion("Enemigos/gris6", 0);
                            break;
                        case _3:
                        case _6:
                            region = Assets.getInstance().game.findRegion("Enemigos/gris6", 0);
                            break;
                        case _4:
                        case _5:
                            region = Assets.getInstance().game.findRegion("Enemigos/gris5", 0);
                            break;
                    }
                    anchura = (height * region.getRegionWidth() / region.getRegionHeight());
                    width = ((width > 0) ? 1 : -1) *  anchura;


                    // Same sinking scheme, driven by cantidad_hundido plus a fixed 0.1:
                    // cantidad_hundido 0.2 with height 0.5 lowers the sprite by 0.1 and passes
                    // 0.3.
                    Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y - cantidad_hundido*height, width, height, region, cantidad_hundido + 0.1f);


                    break;

                case Nada:

                    // Shows the static frame 0 with no sinking offset, using the same pose lookup
                    // as the other still states.
                    switch(triangulo)
                    {
                        case _1:
                        case _2:
                            region = Assets.getInstance().game.findRegion("Enemigos/gris6", 0);
                            break;
                        case _3:
                        case _6:
                            region = Assets.getInstance().game.findRegion("Enemigos/gris6", 0);
                            break;
                        case _4:
                        case _5:
                            region = Assets.getInstance().game.findRegion("Enemigos/gris5", 0);
                            break;
                    }
                    anchura = (height * region.getRegionWidth() / region.getRegionHeight());
                    width = ((width > 0) ? 1 : -1) *  anchura;

                    Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width, height, region);
                    break;

                case Morir:
                    // _4 and _5 reuse the fourth grissalto5 jump frame instead of grisdano; these
                    // regions are looked up by name on every draw rather than through cached
                    // fields.
                    switch(triangulo)
                    {
                        case _1:
                        case _2:
                            region = Assets.getInstance().game.findRegion("Enemigos/grisdano");
                            break;
                        case _3:
                        case _6:
                            region = Assets.getInstance().game.findRegion("Enemigos/grisdano");
                            break;
                        case _4:
                        case _5:
                            region = Assets.getInstance().game.findRegion("Enemigos/grissalto5", 4);
                            break;
                    }
                    anchura = (height * region.getRegionWidth() / region.getRegionHeight());
                    width = ((width > 0) ? 1 : -1) *  anchura;


                    if (estado_desapareciendo == 2)
                    {
                        Motor.getInstance().batch.endBatch();
                        Motor.getInstance().gl.glColor4f(0.5f, 0.5f, 0.5f, 0.5f);
                    }

                    // Morir sinks by cantidad_hundido, the same field as EnLodo, not factor_caida
                    // as in MorirHoyo.
                    Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y - cantidad_hundido*height, width, height, region, cantidad_hundido + 0.1f);

                    if (estado_desapareciendo == 2)
                    {
                        Motor.getInstance().batch.endBatch();
                        Motor.getInstance().gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                    }
                    break;

                case Saltando:

                    // Drawing is handed entirely to the EnemigoSalto built in the constructor,
                    // which holds the jump frames.
                    salto.draw2D();

                    break;
            }

        }

    }
}
