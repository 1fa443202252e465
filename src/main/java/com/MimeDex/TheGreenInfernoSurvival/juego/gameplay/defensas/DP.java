/*
 * Sets up a one-use pistol defense that fires a short burst of bullets at enemies once something
 * collides with it. collisionDelta, while in Iniciando, copies the colliding objects into
 * enemigos_aux, takes the character in the Disparar state as the shooter, and moves every bullet
 * to that character. updateDelta then fires one shot each time lock_disparos is free until
 * numero_disparos is reached. After that it waits until every bullet is disposed or lock_time_out
 * runs out, and then marks itself Eliminada. The static loadAssets must run before any DP is
 * built, because the constructor reads the icon and disparar plays the shared sound.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas;

import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.complementos.DPBala;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CH;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Personaje;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public class DP extends Defensa {

    /**
     * These are shared by all instances. loadAssets fills them and disposeAssets clears them.
     */
    static Sonido sonido_disparo;
    static TextureRegion textura_dpicono;

    public static void loadAssets() {
        textura_dpicono= Assets.getInstance().game.findRegion("Iconos/pistola");
        sonido_disparo=new Sonido("Audio/pistola.ogg",false,0.3f);
    }

    public static void disposeAssets() {
        textura_dpicono=null;
        if(sonido_disparo!=null) sonido_disparo.clear();
        sonido_disparo = null;
    }


    /**
     * The three DPBala objects are allocated once and reused on every activation. dispararToX
     * takes the first one that is neither active nor disposed.
     */
    public DP() {
        icono=textura_dpicono;

        tiempo_construccion = 0;
        // A value of -1 turns off the lifetime check in updateDelta, so the defense only ends
        // through the Terminando path.
        tiempo_duracion = -1;

        height = 0.4f;
        width_icono = 0.17f;
        capa = ObjetoCapa.Efectos;

        enemigos_aux = new ArrayList<Objeto>();

        lock_disparos = new Lock(0.7f); //intervalo entre disparos
        numero_disparos = 3; //disparos por activacion
        ubicar_en_ocupado = true;

        balas=new ArrayList<DPBala>();
        balas.add(new DPBala()); //un disparo
        balas.add(new DPBala()); //dos disparos
        balas.add(new DPBala()); //tres disparos

        lock_time_out=new Lock(10f);
    }

    @Override
    public void inicializarWithObjeto(Objeto _objeto) {
        super.inicializarWithObjeto(_objeto);

        estado_dp = DPEstado.Iniciando;

        enemigos_aux.clear();
        lock_disparos.reload();
        contador_disparos = 0;
        icono=textura_dpicono;

        disparado = null;

        int size = balas.size();
        for (int i = 0; i < size; i++) {
            DPBala b = balas.get(i);
            b.reload();
        }

        lock_time_out.reload();
        ir_a_construir=false;

        per=null;
    }

    @Override
    public void reset() {

        icono=textura_dpicono;
    }

    @Override
    public void updateDelta(float _delta, List<Objeto> _objetos) {

        switch (estado_construccion) {
            case Iniciando:

                // Construction time is zero, so the defense moves straight to Lista on its first
                // update.
                estado_construccion = DefensaEstadoConstruccion.Lista;
                lock_construccion.setLockWithDuracion(0);
                zona.libre = true;

                break;
            case Lista:

                tiempo += _delta;

                if (tiempo_duracion != -1 && tiempo >= tiempo_duracion) desapareciendo = true;

                switch (estado_dp) {
                    case Disparando:

                        // The shot fires when revisar reports false, and setLock then re-arms the
                        // interval. With the 0.7 interval, the three shots come about 1.4 apart
                        // from first to last.
                        if(!lock_disparos.revisar())
                        {
                            disparar();
                            contador_disparos++;
                            lock_disparos.setLock();
                        }

                        // contador_disparos rises by exactly one per shot, so the equality test is
                        // hit once, on the third shot.
                        if(contador_disparos==numero_disparos)
                        {
                            this.estado_dp= DPEstado.Terminando;
                            lock_time_out.setLock();
                        }

                        break;
                    case Terminando:

                        // Ending needs all bullets disposed, or the time-out lock to expire if a
                        // bullet never gets disposed.
                        boolean terminar=true;

                        int size = balas.size();
                        for (int i = 0; i < size; i++) {
                            DPBala b = balas.get(i);

                            if(!b.dispose)
                            {
                                terminar=false;
                            }
                        }

                        if(terminar || !lock_time_out.revisar()) estado_construccion=DefensaEstadoConstruccion.Eliminada;
                        break;
                }


                // Bullets are updated in every Lista frame, in both states, so shots already in
                // flight keep moving while the defense is Terminando.
                int size = balas.size();
                for (int i = 0; i < size; i++) {
                    DPBala b = balas.get(i);
                    b.updateDelta(_delta,null);
                }


                break;
            case Eliminada:

                // Eliminada and Cancelada both clear alive and free the zone.
                alive = false;
                zona.libre = true;

                break;
            case Cancelada:

                alive = false;
                zona.libre = true;

                break;

        }


        // This runs every frame whatever the construction state.
        updateDesapareciendoWithDelta(_delta);

    }

    /**
     * This is the character that fires. If several characters are in Disparar, each one is
     * switched to Disparando and the last one found ends up here.
     */
    private Personaje per;

    @Override
    public void collisionDelta(float _delta, List<Objeto> _objetos) {

        super.collisionDelta(_delta, _objetos);

        switch (estado_dp) {
            case Iniciando:

                // Only the first non-empty collision starts the burst, because estado_dp then
                // leaves Iniciando. The targets are a snapshot taken at that moment.
                if (_objetos != null && _objetos.size() > 0) {
                    estado_dp = DPEstado.Disparando;

                    enemigos_aux.addAll(_objetos);

                    int size = GamePlay.getInstance().controlador_personajes.personajes.size();
                    int i;
                    for (i = 0; i < size; i++) {
                        Personaje p = GamePlay.getInstance().controlador_personajes.personajes.get(i);
                        if (p.estado == Personaje.PersonajeEstado.Disparar) {
                            per = p;
                            p.estado = Personaje.PersonajeEstado.Disparando;
                        }
                    }

                    if (per != null) {

                        int size_balas = balas.size();
                        for (i = 0; i < size_balas; i++) {
                            DPBala b = balas.get(i);
                            // Bullets start at the shooter's hand height. For a character of
                            // height 1.0, y becomes posicion.y + 0.05 + 0.35 = posicion.y + 0.4.
                            b.posicion.set(per.posicion.x,per.posicion.y + 0.05f + per.height * 0.35f, 0);
                        }

                    }
                }

                break;
            default:
                break;
        }
    }

    private Objeto disparado;

    public void disparar() {

        int direccion = 1;

        if (per != null) {
            per.direccion_disparo = direccion;
        }

        // This is a sentinel squared distance. The enemy nearest the origin wins. For enemies at
        // (3,4) and (1,1), dst2 gives 25 and 2, so the second one is chosen.
        float distancia = 20000;
        Enemigo en;

        disparado = null;

        // The loop walks backwards so that remove(indice) does not shift entries that are still to
        // be visited.
        int indice = enemigos_aux.size() - 1;
        while (indice >= 0) {

            Objeto o = enemigos_aux.get(indice);

            // Only the exact class CH is handled here. Each CH is claimed by the first DP that
            // reaches it, and other DPs skip it afterwards. One shot per call: the early returns
            // leave the other enemies for later shots, and a CH shot is removed like them.
            if (o.getClass().equals(CH.class)) {

                CH _ch = (CH) o;
                if (_ch.pistola == null || _ch.pistola == this) {

                    _ch.pistola = this;

                    if (_ch.estado == CH.CHEstado.Atontado || _ch.estado == CH.CHEstado.Muriendo) {

                        // A CH that is stunned or dying is shot at its centre and killed.
                        dispararToX(_ch.centro_masa.x, _ch.centro_masa.y - 0.03f, 2);
                        _ch.matar();
                        enemigos_aux.remove(indice);

                        return;

                    } else if (_ch.estado != CH.CHEstado.Limbo && _ch.estado != CH.CHEstado.Esperando) {
                        // Any other active CH gets a target scaled by ten, which sends the bullet
                        // far past it, and it is switched to Desapareciendo instead of killed.
                        dispararToX(_ch.centro_masa.x * 10, (_ch.centro_masa.y - 0.03f) * 10, 2);
                        _ch.estado = CH.CHEstado.Desapareciendo;
                        enemigos_aux.remove(indice);
                        return;
                    }
                }
            }

            // Only direct subclasses of Enemigo count as targets. A CH that was not shot above
            // also reaches this check.
            if (o.getClass().getSuperclass().equals(Enemigo.class)) {

                en = (Enemigo) o;
                if (en.estado == Enemigo.EnemigoEstado.Normal || en.estado == Enemigo.EnemigoEstado.EnLodo ||
                        en.estado == Enemigo.EnemigoEstado.Saltando || en.estado == Enemigo.EnemigoEstado.Nada) {
                    float dist = o.posicion.dst2(0, 0, 0);

                    if (dist < distancia && en.in_game) {
                        distancia = dist;
                        disparado = o;
                    }
                }
            }


            indice--;
        }

        if (disparado != null) {

            if (disparado.getClass().getSuperclass().equals(Enemigo.class)) {

                en = (Enemigo) disparado;
                en.matar();
                // Achievement progress is counted only for kills on this nearest-enemy path, not
                // for CH shots.
                Achievements.getInstance().aumentarPorcentajeAchievement(R.string.ach17);

                // The enemy is removed so that later shots in the burst pick a different target.
                enemigos_aux.remove(disparado);

                dispararToX(en.centro_masa.x, en.centro_masa.y,2);
            }

        } else {
            // With no valid target the shot is a miss. It goes to x = -10 or x = 10, chosen at
            // random, at y = 0.
            dispararToX(Motor.getInstance().random.nextInt(2) != 0 ? -direccion * 10 : direccion * 10, 0, 2);
        }
    }

    /**
     * If every bullet is active or disposed, nothing fires and no sound plays. The shot still
     * counts toward numero_disparos.
     */
    private void dispararToX(float _x, float _y,float _velocidad) {

        int size = balas.size();
        for (int i = 0; i < size; i++) {
            DPBala b = balas.get(i);
            if (!b.dispose)
            {
                if(b.activa) continue;

                sonido_disparo.play();

                b.dispararToX(_x,_y, _velocidad);

                if (per != null) {
                    // The shooter's facing is set from the sign of the bullet's direction: a
                    // negative x gives 1, and anything else gives -1.
                    if (b.dir.x < 0)
                        per.direccion_disparo = 1;
                    else
                        per.direccion_disparo = -1;
                }

                break;
            }
        }

    }

    @Override
    public void draw2D() {

        int size = balas.size();
        for (int i = 0; i < size; i++) {
            DPBala b = balas.get(i);
            b.draw2D();
        }
    }

    /**
     * Holds the snapshot of colliding objects. It shrinks as shots remove their targets.
     */
    private List<Objeto> enemigos_aux;
    private Lock lock_disparos;
    private int contador_disparos;
    private int numero_disparos;
    private List<DPBala> balas;

    /**
     * This tracks the firing sequence separately from estado_construccion. It only matters while
     * construction is Lista.
     */
    private DPEstado estado_dp;

    private Lock lock_time_out;

    /**
     * The states run in order: Iniciando waits for a collision, Disparando fires the burst, and
     * Terminando waits for the bullets.
     */
    public enum DPEstado {

        Iniciando,
        Disparando,
        Terminando,

    }


    //*************************** Fin Clase ***********************//
}
