/*
 * Drives a short hop of an Enemigo as a state machine that updateDelta advances once per frame.
 * iniciar fixes a start point and a landing point 0.09 units back along the enemy's dir, and the
 * hop then runs through Iniciando, Impulso, EnSalto, Caiendo, Suelo and Esperando. Horizontal
 * travel comes from movimientoX and arc height from movimientoY, both chosen by the enemy's
 * triangulo and driven by the ratio distancia_recorrida/distancia_a_recorrer. The enemy's own
 * posicion is shared and rewritten each frame: posicion_y_aux keeps its ground y, this object's
 * posicion.y keeps the arc offset, and draw2D adds them back together.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.render.Batcher2D;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class EnemigoSalto extends Objeto {

    public Defensa last_defensa;

    /**
     * Nothing in this class assigns Iniciando, and nothing here leaves Esperando, so the public
     * estado must be set from outside to start a hop.
     */
    public enum EnemigoSaltoEstado { Iniciando, Impulso, EnSalto, Caiendo, Suelo, Esperando};
    public EnemigoSaltoEstado estado;

    public TextureRegion iniciando;
    public TextureRegion impulso;
    public TextureRegion en_salto;
    public TextureRegion caiendo;

    // Textures used when the enemy is in triangles _4 and _5
    public TextureRegion textura5_iniciando;
    public TextureRegion textura5_impulso;
    public TextureRegion textura5_en_salto;
    public TextureRegion textura5_caiendo;

    /**
     * Frame drawn by draw2D; each state change picks it from the normal set or, for triangles _4
     * and _5, the textura5 set.
     */
    public TextureRegion activa;

    private Enemigo objeto;
    /**
     * Landing point computed by iniciar; when the fall ends, the enemy is snapped near it except
     * for triangles _3 and _6.
     */
    public Vector2 posicion_final;
    /**
     * distancia_recorrida grows by one movimientoX step per moving frame, and its ratio to
     * distancia_a_recorrer drives both the arc and the state changes.
     */
    private float distancia_a_recorrer, distancia_recorrida;
    /**
     * Ground y kept between frames, because objeto.posicion.y is overwritten with the drawn
     * height, or -200, while in the air.
     */
    private float posicion_y_aux;
    /**
     * Equal to the horizontal distance set in iniciar; only the _4 and _5 arc uses it.
     */
    private float maxima_amplitud;
    /**
     * Seconds the travel should take; iniciar sets 1.0, so the speed is distancia_a_recorrer per
     * second.
     */
    private float tiempo;
    private Lock lock_anim;

    public EnemigoSalto(TextureRegion _uno, TextureRegion _dos, TextureRegion _tres, TextureRegion _cuatro,
                        TextureRegion _5uno, TextureRegion _5dos, TextureRegion _5tres, TextureRegion _5cuatro,Enemigo _objeto){

        iniciando = _uno;
        impulso = _dos;
        en_salto = _tres;
        caiendo = _cuatro;
        objeto = _objeto;

        textura5_iniciando = _5uno;
        textura5_impulso = _5dos;
        textura5_en_salto = _5tres;
        textura5_caiendo = _5cuatro;

        objeto = _objeto;

        lock_anim = new Lock();
        posicion_final = new Vector2();
    }

    @Override
    public void inicializarWithObjeto(Objeto _objeto){
        super.inicializarWithObjeto(_objeto);

        // The template must be an EnemigoSalto or the cast throws ClassCastException; only
        // textures are copied, while objeto, the lock and the state stay this instance's own.
        EnemigoSalto o = (EnemigoSalto)_objeto;
        activa = o.activa;
        iniciando = o.iniciando;
        impulso = o.impulso;
        en_salto = o.en_salto;
        caiendo = o.caiendo;

        textura5_iniciando = o.textura5_iniciando;
        textura5_impulso = o.textura5_impulso;
        textura5_en_salto = o.textura5_en_salto;
        textura5_caiendo = o.textura5_caiendo;
    }

    @Override
    public void updateDelta(float _delta, List<Objeto> _objetos) {
        switch (estado){
            // Iniciando lasts a single frame.
            case Iniciando: estado = EnemigoSaltoEstado.Impulso; break;
            case Impulso:
                // Waits for the lock armed in iniciar, then arms a 0.3 s lock that keeps the
                // impulse frame on screen into EnSalto.
                if(!lock_anim.revisar()){
                    lock_anim.setLockWithDuracion(0.3f);
                    switch (objeto.triangulo){
                        case _4:case _5: activa = textura5_impulso; break;
                        default: activa = impulso; break;
                    }
                    estado = EnemigoSaltoEstado.EnSalto;
                }
                break;
            case EnSalto:
                // Undoes last frame's overwrite so movement starts from the ground y.
                objeto.posicion.y = posicion_y_aux;
                if(!lock_anim.revisar()){
                    switch (objeto.triangulo){
                        case _4:case _5: activa = textura5_en_salto; break;
                        default: activa = en_salto; break;
                    }
                }

                // movimientoX runs before movimientoY, so for _3 and _6 the first step still uses
                // the distance from iniciar, before movimientoY sets it to 0.09.
                movimientoX(_delta);
                movimientoY(_delta,false);
                posicion_y_aux = objeto.posicion.y;

                // Falling starts at 50% of the distance for _1 and _2, 65% for _3 and _6 and 75%
                // for _4 and _5; with distance 0.09 at 60 fps (step 0.0015), _1 turns after about
                // 30 frames.
                switch (objeto.triangulo){
                    case _1:
                    case _2:
                        if(distancia_recorrida/distancia_a_recorrer >= 0.5f){
                            objeto.posicion.y = posicion_y_aux + posicion.y + objeto.des_y  - 0.1f;
                            switch (objeto.triangulo){
                                case _4:case _5: activa = textura5_caiendo; break;
                                default: activa = caiendo; break;
                            }
                            estado = EnemigoSaltoEstado.Caiendo;
                        }
                        break;
                    case _3:
                    case _6:
                        // The enemy's own y is parked at -200 while draw2D keeps using
                        // posicion_y_aux plus the arc; the next frame restores it from
                        // posicion_y_aux.
                        objeto.posicion.y = -200f;
                        if(distancia_recorrida/distancia_a_recorrer >= 0.65f){
                            switch (objeto.triangulo){
                                case _4:case _5: activa = textura5_caiendo; break;
                                default: activa = caiendo; break;
                            }
                            estado = EnemigoSaltoEstado.Caiendo;
                        }
                        break;
                    case _4:
                    case _5:
                        objeto.posicion.y = posicion_y_aux + posicion.y + objeto.des_y  - 0.12f;
                        if(distancia_recorrida/distancia_a_recorrer >= 0.75f){
                            switch (objeto.triangulo){
                                case _4:case _5: activa = textura5_caiendo; break;
                                default: activa = caiendo; break;
                            }
                            estado = EnemigoSaltoEstado.Caiendo;

                        }
                        break;
                }
                break;
            case Caiendo:
                objeto.posicion.y = posicion_y_aux;
                movimientoX(_delta);
                movimientoY(_delta,true);
                // The fall ends on the counter, not the position, since movimientoX can stop x
                // next to posicion_final while distancia_recorrida keeps growing.
                if(distancia_recorrida/distancia_a_recorrer >= 1f){
                    estado = EnemigoSaltoEstado.Suelo;
                    switch (objeto.triangulo){
                        case _1: objeto.posicion.x = posicion_final.x + 0.025f; objeto.posicion.y = posicion_final.y - 0.025f; break;
                        case _2: objeto.posicion.x = posicion_final.x - 0.025f; objeto.posicion.y = posicion_final.y - 0.025f; break;
                        // _3 and _6 are not snapped; they stay where movimientoX left them, nudged
                        // 0.03 further along their own travel direction.
                        case _3: objeto.posicion.x -= 0.03f; break;
                        case _4: objeto.posicion.x = posicion_final.x - 0.01f; objeto.posicion.y = posicion_final.y + 0.01f; break;
                        case _5: objeto.posicion.x = posicion_final.x + 0.01f; objeto.posicion.y = posicion_final.y + 0.01f; break;
                        case _6: objeto.posicion.x += 0.03f; break;
                        default: break;
                    }

                    switch (objeto.triangulo){
                        case _4:case _5: activa = textura5_iniciando; break;
                        default: activa = iniciando; break;
                    }
                    // The 1 s lock holds Suelo until it runs out.
                    lock_anim.setLockWithDuracion(1.0f);
                }
                // After landing this is the snapped y, which Suelo and Esperando build on.
                posicion_y_aux = objeto.posicion.y;

                // While still falling, _1, _2, _4 and _5 get their drawn height back; _3 and _6
                // keep the ground y.
                if(estado == EnemigoSaltoEstado.Caiendo){
                    switch (objeto.triangulo){
                        case _1:
                        case _2:
                            objeto.posicion.y = posicion_y_aux + posicion.y + objeto.des_y - 0.1f;
                            break;
                        case _4:
                        case _5:
                            objeto.posicion.y = posicion_y_aux + posicion.y + objeto.des_y - 0.12f;
                            break;
                    }
                }
                break;
            case Suelo:
                // Once the landing lock is over, progress is cleared and the enemy returns to
                // Normal.
                if(!lock_anim.revisar()){
                    distancia_recorrida = 0.0f;
                    objeto.estado = Enemigo.EnemigoEstado.Normal;
                    estado = EnemigoSaltoEstado.Esperando;
                }
                break;
            case Esperando:
                // Tracks the enemy's x and y each frame with a zero arc, so the next hop starts
                // from wherever it now is.
                posicion.x = objeto.posicion.x;
                posicion.y = 0.0f;
                posicion_y_aux = objeto.posicion.y;

                switch (objeto.triangulo){
                    case _4:case _5: activa = textura5_iniciando; break;
                    default: activa = iniciando; break;
                }
                break;
        }

        // The centre of mass follows the drawn height but without the per-triangle -0.1 or -0.12
        // offsets.
        objeto.centro_masa.set(objeto.posicion.x,posicion_y_aux + posicion.y + objeto.des_y);
    }

    private void movimientoY(float _delta,boolean _caida){
        switch (objeto.triangulo){
            case _1:
            case _2:
                // Trace with t = ratio: t=0 gives cos(0.5π)·0.05 = 0, t=0.5 gives -0.05+0.05 = 0,
                // t=1 gives -0.1+cos(-0.5π)·0.05 = -0.1.
                posicion.y = -distancia_recorrida/distancia_a_recorrer*0.1f+ MathUtils.cos((-distancia_recorrida/distancia_a_recorrer*0.1f+0.05f)*MathUtils.PI*10f)*0.05f;
                break;
            case _3:
            case _6:
                // The distance is forced to 0.09 on every call, so the arc is a sine 0.08 high,
                // peaking at distancia_recorrida 0.045 and back to 0 at 0.09.
                distancia_a_recorrer = 0.09f;
                posicion.y = 0.08f*MathUtils.sin(distancia_recorrida*MathUtils.PI/distancia_a_recorrer);
                break;
            case _4:
            case _5:
                // With A = maxima_amplitud: t=0 gives 0, t=1 gives 0.1, and t=0.5 gives 0.05+0.9A,
                // which is 0.131 for A=0.09.
                posicion.y = -(-distancia_recorrida/distancia_a_recorrer*0.1f + maxima_amplitud*0.9f*-MathUtils.cos((-distancia_recorrida/distancia_a_recorrer*0.1f+0.05f)*MathUtils.PI*10f));
                break;
        }

    }

    private void movimientoX(float _delta){
        // Per-frame step; distance 0.09, tiempo 1 and delta 1/60 give 0.0015.
        float velocidad = distancia_a_recorrer/tiempo*_delta;
        switch (objeto.triangulo){
            case _1:
                // Bounded triangles stop moving x once within one step of posicion_final.x, yet
                // distancia_recorrida still grows, so the state timing never depends on where x
                // ended.
                if(Math.abs(posicion_final.x - objeto.posicion.x) > velocidad) objeto.posicion.x += velocidad;
                distancia_recorrida += velocidad;
                break;
            case _2:
                if(Math.abs(posicion_final.x - objeto.posicion.x) > velocidad) objeto.posicion.x -= velocidad;
                distancia_recorrida += velocidad;
                break;
            case _3:
                // _3 and _6 move without any bound against posicion_final.
                objeto.posicion.x -= velocidad;
                distancia_recorrida += velocidad;
                break;
            case _4:
                if(Math.abs(posicion_final.x - objeto.posicion.x) > velocidad) objeto.posicion.x -= velocidad;
                distancia_recorrida += velocidad;
                break;
            case _5:
                if(Math.abs(posicion_final.x - objeto.posicion.x) > velocidad) objeto.posicion.x += velocidad;
                distancia_recorrida += velocidad;
                break;
            case _6:
                objeto.posicion.x += velocidad;
                distancia_recorrida += velocidad;
                break;
        }
    }


    @Override
    public void draw2D() {
        int direccion = 1;
        float des_imagen = 0.0f;

        // The textura5 airborne frames are drawn 0.02 lower.
        if(activa == textura5_impulso || activa == textura5_en_salto || activa == textura5_caiendo){
            des_imagen = -0.02f;
        }

        // In Suelo the sprite sits at the snapped enemy y; in every other state it sits at ground
        // y plus the arc.
        if(estado != EnemigoSaltoEstado.Suelo){
            Batcher2D batch = Motor.getInstance().batch;
            // Width is height times the region's aspect, e.g. height 0.1 with a 64x32 region gives
            // 0.2; it is negative when this object's width is not positive.
            batch.drawSprite(objeto.posicion.x,
                    posicion_y_aux + posicion.y + objeto.des_y + des_imagen, (width > 0 ? direccion : -1) * height * activa.getRegionWidth() / activa.getRegionHeight(), height, activa);
        }else {
            Batcher2D batch = Motor.getInstance().batch;
            batch.drawSprite(objeto.posicion.x,
                    objeto.posicion.y + objeto.des_y + des_imagen, (width > 0 ? direccion : -1) * height * activa.getRegionWidth() / activa.getRegionHeight(), height, activa);
        }
    }

    public void iniciar() {
        posicion_inicial.set(objeto.posicion.x,objeto.posicion.y,0.0f);

        posicion.x = objeto.posicion.x;
        posicion.y = 0.0f;
        posicion_y_aux = objeto.posicion.y;

        // Example: dir (1,0) at (0.5,0.3) gives a landing point of (0.41,0.3) and a distance of
        // 0.09; only the x difference counts toward the distance.
        posicion_final.set(objeto.posicion.x - objeto.dir.x*0.09f,objeto.posicion.y - objeto.dir.y*0.09f);
        distancia_a_recorrer = Math.abs(objeto.posicion.x - posicion_final.x);
        maxima_amplitud = distancia_a_recorrer;
        tiempo = 1.0f;

        // Copies the enemy's size so draw2D scales the sprite to it.
        width = objeto.width;
        height = objeto.height;

        switch (objeto.triangulo){
            case _4:case _5: activa = textura5_iniciando; break;
            default: activa = iniciando; break;
        }

        // This is the lock that Impulso waits out before leaving.
        lock_anim.setLockWithDuracion(0.3f);
    }

    @Override
    public void reload() {
        // reload clears progress and the landing data but leaves activa and posicion unchanged.
        estado = EnemigoSaltoEstado.Esperando;

        distancia_recorrida = 0.0f;

        lock_anim.reload();

        last_defensa = null;

        posicion_y_aux = 0.0f;
        distancia_a_recorrer = 0.0f;
        posicion_final.set(0,0);
        maxima_amplitud = 0.0f;
    }
}
