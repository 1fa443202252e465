/*
 * One sub-trap holding a single grid zone, driving three DTEstaca stakes through a small state
 * machine. inicializarWithZona claims the zone, places the stakes around its centre by triangle
 * orientation and adds them to the screen. collisionDelta moves from Aparecer to Esperando when
 * every stake reports state 1, kills matching enemies while Esperando, and while Atacando tells
 * all stakes to attack. When all three stakes reach state 5, it stops rendering and frees its
 * zone, which is how the owning DT sees it is spent.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas;

import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.AreaRay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.complementos.DTEstaca;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.BR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;

import java.util.ArrayList;
import java.util.List;

public class DTSub extends Objeto{
    /**
     * bajarEstacas and the Esperando branch dereference this, so they need inicializarWithZona to
     * have run first.
     */
    GridZona zona;
    /**
     * Aparecer waits for all stakes to reach state 1, Esperando scans for targets, Atacando keeps
     * ordering stakes to attack, and Nada does nothing in collisionDelta.
     */
    public enum DTSubEstado{
        Nada,
        Aparecer,
        Esperando,
        Atacando,
    }
    DTSubEstado estado;
    AreaRay area;
    DTEstaca estaca_uno;
    DTEstaca estaca_dos;
    DTEstaca estaca_tres;
    List<DTEstaca> lista;
    
    public DTSub(){
        estado = DTSubEstado.Aparecer;
        area = new AreaRay();
        area.setSeparaciones3y6Uno(0.055f, 0.055f, 0.05f, 0.05f, 0.055f, 0.035f);
        
        estaca_uno  = new DTEstaca();
        estaca_dos  = new DTEstaca();
        estaca_tres = new DTEstaca();
        lista = new ArrayList<>();
        lista.add(estaca_uno);
        lista.add(estaca_dos);
        lista.add(estaca_tres);
    }

    public void inicializarWithZona(GridZona _zona){
        zona = _zona;
        zona.libre = false;
        estado = DTSubEstado.Aparecer;
        posicion.x = _zona.punto_central.x;
        posicion.y = _zona.punto_central.y;

        // The area is re-anchored to the zone centre and triangle on every placement, so a reused
        // sub-trap tests hits in its new zone.
        area.inicializarWithX(posicion.x, posicion.y, zona.triangulo);
        render = true;
        
        //Ubicacion
        estaca_uno.triangulo = zona.triangulo;
        estaca_uno.tipo = 1;
        estaca_dos.triangulo = zona.triangulo;
        estaca_dos.tipo = 2;
        estaca_tres.triangulo = zona.triangulo;
        estaca_tres.tipo = 3;
        // Stake offsets are mirrored per triangle: _2 flips _1 in x, and _4 and _5 flip _2 and _1
        // in y, while _3 and _6 share one layout. For example, on _1 with centre (0.5, 0.5) the
        // stakes sit near (0.53, 0.52), (0.52, 0.48) and (0.47, 0.495).
        switch(zona.triangulo){
            case _1:
                estaca_uno.posicion.set(posicion.x+0.03f, posicion.y+0.02f, 0);
                estaca_dos.posicion.set(posicion.x+0.02f, posicion.y-0.02f, 0);
                estaca_tres.posicion.set(posicion.x-0.03f, posicion.y-0.005f, 0);
                break;
            case _2:
                estaca_uno.posicion.set(posicion.x-0.03f, posicion.y+0.02f, 0);
                estaca_dos.posicion.set(posicion.x-0.02f, posicion.y-0.02f, 0);
                estaca_tres.posicion.set(posicion.x+0.03f, posicion.y-0.005f, 0);
                break;
            case _4:
                estaca_uno.posicion.set(posicion.x-0.03f, posicion.y-0.02f, 0);
                estaca_dos.posicion.set(posicion.x-0.02f, posicion.y+0.02f, 0);
                estaca_tres.posicion.set(posicion.x+0.03f, posicion.y+0.005f, 0);
                break;
            case _5:
                estaca_uno.posicion.set(posicion.x+0.03f, posicion.y-0.02f, 0);
                estaca_dos.posicion.set(posicion.x+0.02f, posicion.y+0.02f, 0);
                estaca_tres.posicion.set(posicion.x-0.03f, posicion.y+0.005f, 0);
                break;
            case _3:
            case _6:
                estaca_uno.posicion.set(posicion.x-0.03f, posicion.y+0.02f, 0);
                estaca_dos.posicion.set(posicion.x-0.015f, posicion.y-0.02f, 0);
                estaca_tres.posicion.set(posicion.x+0.03f, posicion.y, 0);
                break;
        }
        // Stakes go to the screen's object list on every placement. DTSub itself only writes their
        // position, triangulo, tipo and atacar, and reads or sets their estado.
        HScreen.getInstance().addObjeto(estaca_uno);
        HScreen.getInstance().addObjeto(estaca_dos);
        HScreen.getInstance().addObjeto(estaca_tres);
    }
    
    @Override
    public void collisionDelta(float _delta, List<Objeto> _objetos) {
        // This spent check runs before the switch and fires only once, since it clears render. It
        // frees the zone so DT.cambiandoAFase0 can claim it again, and it forces Nada so no
        // further hits occur.
        if( estaca_uno.estado == 5 && 
            estaca_dos.estado == 5 &&
            estaca_tres.estado == 5 && render){
            render = false;
            zona.libre=true;
            estado = DTSubEstado.Nada;
        }
        
        switch(estado){
            case Aparecer:
                if( estaca_uno.estado == 1 && 
                    estaca_dos.estado == 1 &&
                    estaca_tres.estado == 1)
                    estado = DTSubEstado.Esperando;
                break;
            case Esperando:
                int size = _objetos.size();
                for(int i=0;i<size;i++){
                    Objeto _objeto = _objetos.get(i);
                    // Both checks compare the direct superclass, so only classes extending Defensa
                    // or Enemigo directly are matched.
                    if(!_objeto.getClass().getSuperclass().equals(Defensa.class) && _objeto.render ){
                        if(_objeto.getClass().getSuperclass().equals(Enemigo.class)){
                            Enemigo _enemigo = (Enemigo)_objeto;
                            // Only enemies on this zone's triangle and in state Normal or Nada are
                            // candidates.
                            if(_enemigo.triangulo == zona.triangulo && 
                                (_enemigo.estado == Enemigo.EnemigoEstado.Normal ||
                                _enemigo.estado == Enemigo.EnemigoEstado.Nada)){
                                float desy = 0;
                                float desx = 0;
                                // The enemy's point is shifted before the area test: 0.03 in y for
                                // _1 and _2, -0.03 for _4 and _5, and 0.02 or -0.02 in x for _3 or
                                // _6. For example, an enemy at (0.40, 0.60) on _1 is tested at
                                // (0.40, 0.63).
                                switch(zona.triangulo){
                                    case _1:case _2:
                                        desy = 0.03f;
                                        break;
                                    case _3:
                                        desx = 0.02f;
                                        break;
                                    case _4:case _5:
                                        desy = -0.03f;
                                        break;
                                    case _6:
                                        desx = -0.02f;
                                        break;
                                }
                                // The loop continues after a hit, so several enemies can be killed
                                // in one frame, each adding achievement progress.
                                if(area.collisionEnX( _enemigo.posicion.x+desx,  _enemigo.posicion.y+desy)){
                                    _enemigo.matar();
                                    estado = DTSubEstado.Atacando;
                                    Achievements.getInstance().aumentarPorcentajeAchievement(R.string.ach18);
                                }
                            }
                        }
                        // A BR is matched by exact class and tested at two points 0.07 either side
                        // of its centre of mass. A hit passes this sub-trap to it and sets Nada,
                        // so the stakes are not told to attack.
                        if(_objeto.getClass().equals(BR.class)){
                            BR esqueleto = (BR)_objeto;
                            if(esqueleto.triangulo==zona.triangulo && 
                                (area.collisionEnX(esqueleto.centro_masa.x+0.07f, esqueleto.posicion.y) ||
                                area.collisionEnX(esqueleto.centro_masa.x-0.07f, esqueleto.posicion.y))){
                                esqueleto.estadoGolpearTrampa(this);
                                estado = DTSubEstado.Nada;
                            }
                        }
                    }
                }
                break;
            case Atacando:
                // atacar is set every frame while Atacando. This state ends only when the spent
                // check sees all stakes at state 5.
                estaca_uno.atacar = true;
                estaca_dos.atacar = true;
                estaca_tres.atacar = true;
                break;
        }
    }

    /**
     * Same all-stakes-at-1 condition that ends Aparecer.
     */
    public boolean poderBajar(){
        return estaca_uno.estado == 1 && 
            estaca_dos.estado == 1 &&
            estaca_tres.estado == 1;
    }
    
    /**
     * Frees the zone at once, without touching estado or render. The spent check clears render
     * later, once the stakes reach 5.
     */
    public void bajarEstacas(){
        estaca_uno.estado = 4;
        estaca_dos.estado = 4;
        estaca_tres.estado = 4;
        zona.libre=true;
    }
    
    @Override
    public void updateDelta(float _delta, List<Objeto> _objetos) {
        switch(estado){
            case Atacando:
            case Aparecer:
            case Esperando:
                break;
        }
    }
    
    @Override
    public void reload(){
        super.reload();
        estado = DTSubEstado.Nada;
        render = false;
        estaca_uno.reload();
        estaca_tres.reload();
        estaca_dos.reload();
    }
}
