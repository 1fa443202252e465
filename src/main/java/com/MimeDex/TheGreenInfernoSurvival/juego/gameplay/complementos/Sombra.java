/*
 * Draws a pooled ground-layer shadow under one tracked object and keeps it in step with that
 * object each frame. A shadow is set up with inicializarX, which gives it a size, an owner and a
 * start position. updateDelta then picks a sprite offset and a grid triangle from the owner's
 * concrete type and state. During an enemy jump it also moves through a shrink-then-grow sequence.
 * draw2D uses the triangle to choose and mirror the sprite, and estado to decide whether it sits
 * at the owner's position or at its own stored one.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CH;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.EnemigoSalto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Personaje;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class Sombra extends Objeto implements PoolObject{
    /**
     * 0 follows the owner, 1 stays at the jump's take-off point and shrinks, 2 stays at the
     * landing point and grows back.
     */
    private int estado;
    private Objeto objeto;
    private Lock lock;
    /**
     * Offset added to the drawn position so the shadow lines up with the owner's sprite for its
     * current triangle.
     */
    public Vector2 des;
    private GridZona.GridZonaTriangulo triangulo;
    public Sombra(){
        super(0,0,0,0,0);
        capa= ObjetoCapa.Suelo;
        // Lock built with 0.3f; updateDelta only starts shrinking in state 1 once lock.revisar()
        // returns false after setLock().
        lock= new Lock(0.3f);
        des= new Vector2();
        triangulo= GridZona.GridZonaTriangulo.Ninguno;

    }
    /**
     * Must run before updateDelta, because that method dereferences objeto at once.
     */
    public void inicializarX(float _x, float _y, float _height, Objeto _objeto){
        estado=0;
        height=_height;
        objeto=_objeto;
        posicion.set(_x, _y, 0);
        lock.reload();
        des.set(_x, _y);
    }
    @Override
    public void updateDelta(float _delta, List<Objeto> _objetos) {
        // When the owner dies the shadow also marks itself dead and drops its reference.
        if(objeto.alive==false){
            objeto=null;
            alive=false;
        }else{
        // Only turns render on, never off here; for CH owners it stays as it was.
        if(objeto.render && !objeto.getClass().equals(CH.class)){
            render=true;
        }
            // Only direct subclasses of Personaje match, because getSuperclass() looks one level
            // up; deeper subclasses fall through.
            if(objeto.getClass().getSuperclass().equals(Personaje.class)){
                Personaje per= (Personaje)objeto;
                scale.x=1.2f;
                des.y=0.001f;
                // This switch reads triangulo before it is reassigned below, so the offset comes
                // from the triangle stored on the previous update.
                switch (triangulo){
                    case Ninguno:
                        des.y=0.001f;
                        des.x=0;
                        break;
                    case _1:
                        des.y=0.007f;
                        des.x=-0.005f;
                        scale.x=1f;
                        break;
                    case _2:
                        des.y=0.007f;
                        des.x=0.005f;
                        scale.x=1f;
                        break;
                    case _3:
                        des.y=0.001f;
                        des.x=0;
                        break;
                    case _4:
                        des.y=0.007f;
                        des.x=-0.005f;
                        scale.x=1f;
                        break;
                    case _5:
                        des.y=0.007f;
                        des.x=0.005f;
                        scale.x=1f;
                        break;
                    case _6:
                        des.y=0.001f;
                        des.x=0;
                        break;
                }
                // A character that is not waiting takes the triangle of its defensa zone; a
                // non-waiting character with no defensa keeps the old triangle.
                if(per.estado!= Personaje.PersonajeEstado.Esperando && per.defensa!=null) {
                    triangulo = per.defensa.zona.triangulo;
                }else{
                    if(per.estado== Personaje.PersonajeEstado.Esperando) {
                        des.y = 0.001f;
                        des.x = 0;
                        scale.x=1.2f;
                        triangulo=GridZona.GridZonaTriangulo.Ninguno;
                    }
                }
                if(per.martillando==true && per.estado== Personaje.PersonajeEstado.Construyendo){
                }
            }
            if(objeto.getClass().getSuperclass().equals(Enemigo.class)){
                Enemigo en=(Enemigo)objeto;
                // The triangle is taken before the switch, so enemy offsets match the current
                // frame; Ninguno has no case and leaves des as it was.
                triangulo=en.triangulo;
                switch (triangulo){
                    case _1:
                        des.y=-0.003f;
                        des.x=-0.005f;
                        break;
                    case _2:
                        des.y=-0.003f;
                        des.x=0.005f;
                        break;
                    case _3:
                        des.y=-0.008f;
                        des.x=0f;
                        break;
                    case _4:
                        des.y=-0.003f;
                        des.x=-0.005f;
                        break;
                    case _5:
                        des.y=-0.003f;
                        des.x=0.005f;
                        break;
                    case _6:
                        des.y=-0.008f;
                        des.x=-0f;
                        break;
                }
                if(en.estado== Enemigo.EnemigoEstado.Saltando){
                    // At take-off the shadow is pinned to where the enemy stands, and the lock is
                    // armed to delay the shrink.
                    if(en.salto.estado== EnemigoSalto.EnemigoSaltoEstado.Iniciando){
                        estado=1;
                        posicion.x = objeto.posicion.x;
                        posicion.y = objeto.posicion.y;
                        lock.setLock();
                    }
                    // While falling, the shadow jumps to the landing point, nudged per triangle;
                    // for _3 it is 0.03 left of posicion_final.x at the same y.
                    if(en.salto.estado== EnemigoSalto.EnemigoSaltoEstado.Caiendo){
                        estado=2;
                        switch (en.triangulo) {
                            case _1:
                                posicion.x = en.salto.posicion_final.x + 0.025f;
                                posicion.y = en.salto.posicion_final.y - 0.025f;
                                break;
                            case _2:
                                posicion.x = en.salto.posicion_final.x - 0.025f;
                                posicion.y = en.salto.posicion_final.y - 0.025f;
                                break;
                            case _3:
                                posicion.x = en.salto.posicion_final.x - 0.03f;
                                posicion.y = en.salto.posicion_final.y;
                                break;
                            case _4:
                                posicion.x = en.salto.posicion_final.x - 0.01f;
                                posicion.y = en.salto.posicion_final.y + 0.01f;
                                break;
                            case _5:
                                posicion.x = en.salto.posicion_final.x + 0.01f;
                                posicion.y = en.salto.posicion_final.y + 0.01f;
                                break;
                            case _6:
                                posicion.x = en.salto.posicion_final.x + 0.03f;
                                posicion.y = en.salto.posicion_final.y;
                                break;
                        }
                    }
                }else {
                    // Any non-jumping state returns to following mode, and an enemy in MorirHoyo
                    // hides its shadow.
                    if (en.estado== Enemigo.EnemigoEstado.MorirHoyo){
                        render=false;
                    }
                    estado=0;
                }
            }
                if(objeto.getClass().equals(CH.class)){
                    triangulo=GridZona.GridZonaTriangulo.Ninguno;
                }
            switch (estado){
                case 1:
                    if(lock.revisar()==false) {
                        // Shrinks at 3 units per second and clamps at 0; at delta 0.016 it loses
                        // 0.048 a frame, so it goes from 1 to 0 in about 21 frames.
                        if (scale.x <= 3f * _delta) {
                            scale.x = 0;
                        } else {
                            scale.x -= 3f * _delta;
                        }
                    }
                    break;
                case 2:
                    // Grows at 2.6 per second and clamps at exactly 1; from 0 at delta 0.016
                    // (+0.0416 a frame) it takes about 24 frames.
                    if((1f-scale.x)<=2.6f*_delta){
                        scale.x=1;
                    }else{
                        scale.x += 2.6f*_delta;
                    }
                    break;
            }
        }
    }
    @Override
    public void inicializarWithObjeto(Objeto _objeto) {
        super.inicializarWithObjeto(_objeto);
        objeto=null;
        render=false;
        estado=0;
        des.set(0,0);
    }

    @Override
    public void draw2D() {
        if(render){
            TextureRegion region=null;
            int dir=1;
            float por=1;
            // Cases _1 and _4 set dir to -1 and then fall through into _2/_5, so they draw the
            // same sprite mirrored horizontally. Ninguno, _3 and _6 use the other sprite with its
            // height stretched by 1.3.
            switch (triangulo){
                case Ninguno:
                    region= Assets.getInstance().game.findRegion("Extras/sombra6");
                    por=1.3f;
                    break;
                case _1:
                case _4:
                    dir=-1;
                case _2:
                case _5:
                    region= Assets.getInstance().game.findRegion("Extras/sombra1");
                    break;
                case _3:
                case _6:
                    region= Assets.getInstance().game.findRegion("Extras/sombra6");
                    por=1.3f;
                    break;
            }
            if(region!=null) {
                switch (estado){
                    case 1:case 2:
                        // Width keeps the region's aspect ratio: with height 0.1 and a 64x32
                        // region the width is 0.2·scale.x, negated when dir is -1. Both axes use
                        // scale.x, so the shrink and grow scale the whole shadow.
                        Motor.getInstance().batch.drawSprite(posicion.x+des.x, posicion.y+des.y, (height * region.getRegionWidth() / region.getRegionHeight()) * scale.x*dir, height * por *scale.x, region);
                        break;
                    default:
                        // In following mode the shadow is drawn at the owner's live position, not
                        // its own, so it needs a non-null objeto.
                        Motor.getInstance().batch.drawSprite(objeto.posicion.x+des.x, objeto.posicion.y+des.y, (height * region.getRegionWidth() / region.getRegionHeight()) * scale.x*dir, height * por *scale.x, region);
                        break;
                }

            }
        }
    }
}
