/*
 * Drives a placed defence through its build life cycle, one state step per frame in updateDelta.
 * Iniciando claims the zone and arms the first lock, and Fase0, Fase1 and Fase2 each advance once
 * lock_construccion.revisar() returns false. Lista then counts lifetime until the piece starts
 * disappearing. Disappearing runs alongside in updateDesapareciendoWithDelta, alternating two
 * blink states until it switches to Eliminada, which clears alive and frees the zone. Subclasses
 * react through the empty cambiandoA hooks. inicializarWithObjeto must run on each reuse from the
 * pool to reset the states, locks and counters.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas;

import com.MimeDex.TheGreenInfernoSurvival.hframework.collider.Circle;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.AreaRay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class Defensa extends Objeto implements PoolObject {

    /**
     * updateDelta never leaves Esperando on its own; Eliminada, Cancelada and CambioHorda are end
     * or interrupt states that it also handles.
     */
    public static enum DefensaEstadoConstruccion  {
        Esperando,
        Iniciando,
        Fase0,
        Fase1,
        Fase2,
        Lista,
        Eliminada,
        Cancelada,
        CambioHorda
    }

    public DefensaEstadoConstruccion            estado_construccion;
    public Circle                               circle;

    /**
     * Split into three equal slices for Fase1, Fase2 and the lock armed on reaching Lista; for
     * example, 3 gives 1 per slice.
     */
    public float                                tiempo_construccion;
    public boolean                              ubicada;
    protected Lock                              lock_construccion;
    protected float                             tiempo;
    /**
     * When true, the zone's libre flag is left untouched both when building starts and when the
     * defence is removed.
     */
    public boolean                              ubicar_en_ocupado;

    public float                                cooldown;
    public float                                fin_cooldown;

    public GridZona                             zona;
    public TextureRegion                        icono;
    public float                                width_icono;

    public AreaRay                              area;
    public AreaRay                              area_construccion;

    public float                                alpha_finhorda;

    /**
     * Lifetime in Lista, compared against tiempo; -1 means the defence never expires on its own.
     */
    protected float                             tiempo_duracion;

    public boolean                              ir_a_construir;

    public boolean                              desapareciendo;
    /**
     * Counts changes from blink state 1 to 2; reaching 4 ends the defence.
     */
    private int                                 contador_desapareciendo;
    /**
     * 0 is idle, and 1 and 2 are the two alternating blink phases; DHCubieta draws state 2 at half
     * alpha.
     */
    public int                                  estado_desapareciendo;
    private Lock                                lock_desapareciendo;

    /**
     * Last of Fase1, Fase2 or Lista seen by updateDelta; it stays Esperando through Fase0.
     * Cancelling during Fase0 or any build phase therefore makes the defence disappear, while
     * cancelling a finished one returns it to Lista.
     */
    protected DefensaEstadoConstruccion         estado_construccion_antes_de_cancelar;

    public Defensa ( ){
        super(0, 0, 0, .1f, .08f);
        set();
    }

    private void set ( ){
        circle                              = (Circle) addCollider(new Circle(this, 0.05f));
        // Starts at zero scale; inicializarWithObjeto sets it back to zero on each reuse.
        scale.x                             = scale.y = 0;
        lock_construccion                   = new Lock(1);
        estado_construccion                 = DefensaEstadoConstruccion.Esperando;
        always_render                       = true;
        lock_desapareciendo                 = new Lock(0.2f);
        contador_desapareciendo             = 0;
        area                                = new AreaRay();
        area_construccion                   = new AreaRay();
        width_icono                         = 0.1f;
    };

    @Override
    public void inicializarWithObjeto(Objeto _objeto) {
        super.inicializarWithObjeto(_objeto);
        // Every field changed during a life cycle is reset here, because pooled instances come
        // back holding the previous run's values.
        estado_construccion                 = DefensaEstadoConstruccion.Esperando;
        scale.x                             = scale.y = 0;
        tiempo                              = 0;
        lock_construccion.reload();
        desapareciendo                      = false;
        estado_desapareciendo               = 0;
        lock_desapareciendo.reload();
        contador_desapareciendo             = 0;
        // With ir_a_construir true, Iniciando picks the first lock from the zone's sub_triangulo;
        // when false, the lock reloaded above is used as is.
        ir_a_construir                      = true;
        ubicar_en_ocupado                   = false;
        alpha_finhorda                      = 1;
        render                              = true;
        estado_construccion_antes_de_cancelar = DefensaEstadoConstruccion.Esperando;
    }

    @Override
    public void updateDelta(float _delta, List<Objeto> _objeto) {
        // Exactly one state step runs per call, so a state set here is first acted on in the next
        // call.
        switch (estado_construccion ) {
            case Esperando:
                break;
            case Iniciando:
                estado_construccion                         = DefensaEstadoConstruccion.Fase0;
                if ( ir_a_construir ) {
                    // _1, _2 and _3 give lock durations of 2, 1.5 and 1 before Fase1; any other
                    // value leaves the lock as reloaded.
                    switch (zona.sub_triangulo) {
                        case _1:
                            lock_construccion.setLockWithDuracion(2);
                            break;
                        case _2:
                            lock_construccion.setLockWithDuracion(1.5f);
                            break;
                        case _3:
                            lock_construccion.setLockWithDuracion(1);
                            break;
                    }
                }
                // Marks the zone occupied; Eliminada and CambioHorda set it free again under the
                // same ubicar_en_ocupado check.
                if ( !ubicar_en_ocupado )
                    zona.libre                          = false;
                cambiandoAFase0();
                break;
            case Fase0:
                if ( !lock_construccion.revisar() ) {
                    estado_construccion                     = DefensaEstadoConstruccion.Fase1;
                    lock_construccion.setLockWithDuracion(tiempo_construccion / 3.0f);
                    cambiandoAFase1();
                }
                break;
            case Fase1:
                // Recorded on every frame of Fase1, Fase2 and Lista, so a later Cancelada knows
                // whether the build had finished.
                estado_construccion_antes_de_cancelar       = estado_construccion;
                if ( !lock_construccion.revisar() ) {
                    estado_construccion                     = DefensaEstadoConstruccion.Fase2;
                    estado_construccion_antes_de_cancelar   = estado_construccion;
                    lock_construccion.setLockWithDuracion(tiempo_construccion / 3.0f);
                    cambiandoAFase2();
                }
                break;
            case Fase2:
                estado_construccion_antes_de_cancelar       = estado_construccion;
                if ( !lock_construccion.revisar() ) {
                    estado_construccion                     = DefensaEstadoConstruccion.Lista;
                    estado_construccion_antes_de_cancelar   = estado_construccion;
                    lock_construccion.setLockWithDuracion(tiempo_construccion / 3.0f);
                    cambiandoAListo();
                }
                break;
            case Lista:
                estado_construccion_antes_de_cancelar       = estado_construccion;
                tiempo                                      += _delta;
                // For example, tiempo_duracion 10 with a _delta of 0.5 starts disappearing on the
                // twentieth Lista frame; -1 skips the check.
                if (tiempo_duracion != -1 && tiempo >= tiempo_duracion ) {
                    desapareciendo = true;
                }
                break;
            case Eliminada:
                // Followers that read alive, such as DHCubieta, end themselves on their next
                // update.
                alive                                       = false;
                if ( !ubicar_en_ocupado )
                    zona.libre                              = true;
                break;
            case Cancelada:
                if ( estado_construccion_antes_de_cancelar == DefensaEstadoConstruccion.Lista )
                    estado_construccion                     = DefensaEstadoConstruccion.Lista;
                else {
                    // The state stays Cancelada while the blink in updateDesapareciendoWithDelta
                    // runs on to Eliminada.
                    desapareciendo                          = true;
                }
                break;
            case CambioHorda:
                // Fades alpha_finhorda by _delta per frame and clamps it to 0 on the last step, so
                // it never goes negative; starting from 1 it takes one unit of summed _delta.
                if ( alpha_finhorda <= _delta ) {
                    alpha_finhorda                          = 0;
                    alive                                   = false;
                    if ( !ubicar_en_ocupado )
                        zona.libre                          = true;
                } else
                    alpha_finhorda                          -= _delta;
                break;
        }
        // Runs after the state step on every frame, so blinking continues whatever the state, and
        // an Eliminada it sets only takes effect on the next frame.
        updateDesapareciendoWithDelta(_delta);
    }

    /**
     * Hooks called once on entering each state, after the new state and its lock are already set;
     * empty here for subclasses to override.
     */
    public void cambiandoAFase0 ( ) {}
    public void cambiandoAFase1 ( ) {}
    public void cambiandoAFase2 ( ) {}
    public void cambiandoAListo ( ) {}

    @Override
    public void collisionDelta(float _delta, List<Objeto> _objetos) {
        super.collisionDelta(_delta, _objetos);
    }

    @Override
    public void draw2D() {
        // Only Fase0 draws anything at this level: the target zone in red.
        if ( estado_construccion == DefensaEstadoConstruccion.Fase0 ) {
            zona.drawRojo();
        }
    }

    public void drawGhostWithX ( final float _x, final float _y ) {
    }

    /**
     * State 0 arms the lock and enters 1; each expiry toggles between 1 and 2 and re-arms the
     * lock, and each change from 1 to 2 bumps the counter. The fourth bump sets Eliminada after
     * seven lock waits, in the order 1, 2, 1, 2, 1, 2, 1.
     */
    protected void updateDesapareciendoWithDelta ( final float _delta ) {
        if ( desapareciendo ) {
            switch (estado_desapareciendo ) {
                case 0:
                    estado_desapareciendo = 1;
                    lock_desapareciendo.setLock();
                    break;
                case 1:
                    if ( !lock_desapareciendo.revisar() ) {
                        estado_desapareciendo   = 2;
                        lock_desapareciendo.setLock();
                        contador_desapareciendo++;
                        if ( contador_desapareciendo >= 4 )
                            estado_construccion = DefensaEstadoConstruccion.Eliminada;
                    }
                    break;
                case 2:
                    if ( !lock_desapareciendo.revisar() ) {
                        estado_desapareciendo   = 1;
                        lock_desapareciendo.setLock();
                    }
                    break;
            }
        }
    }

    @Override
    public void reload() {
        super.reload();
    }
}
