/*
 * A trap defence that, once placed on a triangle, spreads into up to three DTSub sub-traps
 * covering that triangle's three grid zones. The constructor and inicializarWithObjeto reset the
 * sub-traps held in dt_lista. cambiandoAFase0 hands each free zone of the triangle to one
 * sub-trap. collisionDelta and updateDelta forward each frame to every sub-trap, but only while
 * construction is Lista. The defence sets alive to false once no sub-trap renders, and during
 * CambioHorda it lowers the stakes of each sub-trap whose stakes are all at state 1.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas;

import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.Grid;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public class DT extends Defensa {
    /**
     * Shared by every instance; the constructor and inicializarWithObjeto copy it into icono, so
     * loadAssets must run before instances are built or they get a null icon.
     */
    static TextureRegion textura_icono = null;

    public static void loadAssets(){
        textura_icono = Assets.getInstance().game.findRegion("Iconos/trampa");
    }

    public static void disposeAssets(){
        textura_icono = null;
    }
    
    //Sub-trampas, una por zona del triangulo
    DTSub dt_uno,dt_dos,dt_tres;
    /**
     * Same three sub-traps as the fields above, kept in a list for the per-frame loops and reload.
     * The fields are used where each must be matched to zone suffix 1, 2 or 3.
     */
    List<DTSub> dt_lista;
    
    public DT(){
        super();
        
        height=0.18f;
        icono = textura_icono;

        //Comportamiento
        area.setSeparaciones3y6Uno(0.02f, 0.02f, 0.02f, 0.02f, 0.02f, 0.04f);
        area_construccion.setSeparaciones3y6Uno(0.055f, 0.055f, 0.055f, 0.055f, 0.055f, 0.055f);
        capa = ObjetoCapa.SobreSuelo;
        width_icono = 0.09900001f;
        fin_cooldown = 0.08f;
        
        //Otros
        tiempo_construccion = 0;
        tiempo_duracion = -1;

        dt_uno = new DTSub();
        dt_dos = new DTSub();
        dt_tres = new DTSub();
        
        dt_lista = new ArrayList<>();
        dt_lista.add(dt_uno);
        dt_lista.add(dt_dos);
        dt_lista.add(dt_tres);

        ir_a_construir=false;
    }

    @Override
    public void inicializarWithObjeto(Objeto _objeto){
        super.inicializarWithObjeto(_objeto);

        tiempo_construccion = 0;
        tiempo_duracion  = -1;
        icono = textura_icono;
        
        // Each sub-trap is reloaded to state Nada with render off, so a reused defence has no
        // active zones until cambiandoAFase0 assigns them.
        int size = dt_lista.size();
        for(int i=0;i<size;i++){
            DTSub _dt =dt_lista. get(i);
            _dt.reload();
        }
        
        ubicar_en_ocupado = false;
        ir_a_construir = false;
    }
    
    @Override
    public void collisionDelta(float _delta, List<Objeto> _objetos){
        super.collisionDelta(_delta, _objetos);
        
        // Sub-traps test collisions only once construction reaches Lista.
        if(estado_construccion == DefensaEstadoConstruccion.Lista){
            int size = dt_lista.size();
            for(int i=0;i<size;i++){
                DTSub _dt =dt_lista. get(i);
                _dt.collisionDelta(_delta, _objetos);
            }
        }
    }

    @Override
    public void cambiandoAFase0() {
        Grid g = GamePlay.getInstance().grid;
        // The defence's own zone is released at once. The space is held instead by the sub-zones
        // claimed below, each marked occupied by DTSub.inicializarWithZona.
        zona.libre = true;
        // Each triangle maps to the grid zones named with its number followed by 1, 2 and 3. For
        // _3, dt_uno takes zona31, dt_dos zona32 and dt_tres zona33. An occupied zone is skipped,
        // leaving that sub-trap unassigned and not rendering.
        switch(zona.triangulo){
            case _1:
                if(g.zona11.libre)
                    dt_uno.inicializarWithZona(g.zona11);
                if(g.zona12.libre)
                    dt_dos.inicializarWithZona(g.zona12);
                if(g.zona13.libre)
                    dt_tres.inicializarWithZona(g.zona13);
                break;
            case _2:
                if(g.zona21.libre)
                    dt_uno.inicializarWithZona(g.zona21);
                if(g.zona22.libre)
                    dt_dos.inicializarWithZona(g.zona22);
                if(g.zona23.libre)
                    dt_tres.inicializarWithZona(g.zona23);
                break;
            case _3:
                if(g.zona31.libre)
                    dt_uno.inicializarWithZona(g.zona31);
                if(g.zona32.libre)
                    dt_dos.inicializarWithZona(g.zona32);
                if(g.zona33.libre)
                    dt_tres.inicializarWithZona(g.zona33);
                break;
            case _4:
                if(g.zona41.libre)
                    dt_uno.inicializarWithZona(g.zona41);
                if(g.zona42.libre)
                    dt_dos.inicializarWithZona(g.zona42);
                if(g.zona43.libre)
                    dt_tres.inicializarWithZona(g.zona43);
                break;
            case _5:
                if(g.zona51.libre)
                    dt_uno.inicializarWithZona(g.zona51);
                if(g.zona52.libre)
                    dt_dos.inicializarWithZona(g.zona52);
                if(g.zona53.libre)
                    dt_tres.inicializarWithZona(g.zona53);
                break;
            case _6:
                if(g.zona61.libre)
                    dt_uno.inicializarWithZona(g.zona61);
                if(g.zona62.libre)
                    dt_dos.inicializarWithZona(g.zona62);
                if(g.zona63.libre)
                    dt_tres.inicializarWithZona(g.zona63);
                break;
        }
    }
    
    @Override
    public void updateDelta(float _delta, List<Objeto> _objetos) {
        super.updateDelta(_delta, _objetos);
        if(estado_construccion == DefensaEstadoConstruccion.Lista){
            // kill starts true and is cleared by any sub-trap still rendering. For example, if all
            // three have stopped rendering, whether spent or never assigned, alive becomes false.
            boolean kill = true;
            int size = dt_lista.size();
            for(int i=0;i<size;i++){
                DTSub _dt =dt_lista. get(i);
                _dt.updateDelta(_delta, _objetos);
                if(_dt.render)
                    kill = false;
            }
            if(kill)
                alive = false;
        }
        // Only sub-traps whose three stakes are all at state 1 are lowered. The others are
        // re-checked on later frames while the state stays CambioHorda.
        if(estado_construccion == DefensaEstadoConstruccion.CambioHorda){
            if(dt_uno.poderBajar())
                dt_uno.bajarEstacas();
            if(dt_dos.poderBajar())
                dt_dos.bajarEstacas();
            if(dt_tres.poderBajar())
                dt_tres.bajarEstacas();
        }
    }
    
    
}
