/*
 * Implements a pit defence that sits on the ground layer and reacts to enemies once its
 * construction state is Lista. The static loadAssets must run before any instance is built or
 * initialised, because the constructor, inicializarWithObjeto and reset copy the shared icon, and
 * the phase callbacks play the shared sounds without a null check. Each inicializarWithObjeto
 * takes a cover object from the pool and links it back to this pit. From then on, collisionDelta
 * records the enemy that falls in, and updateDelta moves the cover's desy according to whether
 * that enemy is still alive. draw2D picks a pit texture by construction stage and a direction by
 * triangle, then tints it for rain or disappearing.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas;

import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.complementos.DHCubieta;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.BR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CGenerico;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CNG;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CP;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

/**
 * Defensa de tipo Hoyo.
 */
public class DH extends Defensa implements PoolObject {
    /**
     * Shared by every instance and copied into icono, so it is null for any pit created before
     * loadAssets or after disposeAssets.
     */
    static TextureRegion   textura_dhicono;
    /**
     * The three pit sounds are played in order by cambiandoAFase1, cambiandoAFase2 and
     * cambiandoAListo.
     */
    static Sonido sonido_hoyo1;
    static Sonido sonido_hoyo2;
    static Sonido sonido_hoyo3;
    /**
     * Last enemy that fell into this pit. updateDelta keeps the cover lowered while it is set and
     * clears it once that enemy's alive flag is false.
     */
    Objeto enemigo_caer;
    /**
     * Set to false on every init and to true on each update while the pit is Lista.
     */
    public boolean caiendo;
    
    
    /**
     * Pooled cover object linked to this pit. Its desy is 100.0f while no enemy is falling and
     * -0.05f while one is.
     */
    DHCubieta cubierta;
    
    TextureRegion textura_zona61;
    TextureRegion textura_zona62;
    TextureRegion textura_zona63;
    TextureRegion textura_zona51;
    TextureRegion textura_zona52;
    TextureRegion textura_zona53;
    TextureRegion textura_zona11;
    TextureRegion textura_zona12;
    TextureRegion textura_zona13;
    
    
    /**
     * Carga los assets
     */
    public static void loadAssets(){
        textura_dhicono = Assets.getInstance().game.findRegion("Iconos/hoyo");
        
        sonido_hoyo1= new Sonido("Audio/hoyo1.ogg", false, 0.5f);
        sonido_hoyo2= new Sonido("Audio/hoyo2.ogg", false, 0.5f);
        sonido_hoyo3= new Sonido("Audio/hoyo3.ogg", false, 0.5f);
    }
    
    /**
     * Libera los assets
     */
    public static void disposeAssets(){
        // The null checks let this run twice, or before loadAssets, without calling clear on a
        // missing sound.
        textura_dhicono = null;
        if (sonido_hoyo1!= null){sonido_hoyo1.clear();}
        sonido_hoyo1 = null;
        if (sonido_hoyo2!= null){sonido_hoyo2.clear();}
        sonido_hoyo2 = null;
        if (sonido_hoyo3!= null){sonido_hoyo3.clear();}
        sonido_hoyo3 = null;
    }
    
    /**
     * Constructor vacio de DH
     */
    public DH(){
        //Inicializar variables
        icono=textura_dhicono;
        
        // area is the zone used to make generic, CR and CP enemies fall. The CNG and BR checks use
        // area_construccion instead.
        area.setSeparaciones3y6Uno(0.025f,   0.03f, 0.04f, 0.04f,  0.015f,  0.018f);
        area_construccion.setSeparaciones3y6Uno(0.055f,   0.055f, 0.05f, 0.05f,  0.055f,  0.035f);
        
        
        // Drawn height; draw2D derives the width from this and the region's aspect ratio.
        height = 0.1f;
        width_icono = 0.132f;
        capa=Objeto.ObjetoCapa.Suelo;
        // inicializarWithObjeto assigns these same three values again, so an instance reused from
        // the pool gets them back on every init.
        tiempo_construccion = 1.0f;
        tiempo_duracion= 12.0f;
        cooldown = 13.0f;
        
    }
    
    
    
    
    /**
     * Sobreescribe el metodo de Objeto.inicializarWithObjeto()
     * Despues de hacer el super() se especializa esta defensa.
     * @param _objeto El objeto especializado que se usa para obtener parametros que cambian a cada defensa.
     * @see Objeto.inicializarWithObjeto
     */
    @Override
    public void inicializarWithObjeto(Objeto _objeto) {
        //Super
        super.inicializarWithObjeto(_objeto);
        
        tiempo_construccion=1.0f;
        tiempo_duracion= 12.0f;
        cooldown = 13.0f;
        icono=textura_dhicono;
        // A pooled instance may come back with caiendo true and an old enemy reference, so both
        // are cleared here.
        caiendo = false;
        
        enemigo_caer = null;
        
        // Each init takes a new copy of the dh_cubierta template and adds it to the screen, with
        // objeto pointing back at this pit.
        cubierta = (DHCubieta)Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.dh_cubierta);
        cubierta.objeto = this;
        HScreen.getInstance().addObjeto(cubierta);
        // 100.0f is the same value updateDelta restores after the falling enemy dies.
        cubierta.desy = 100.0f;
        
        // ach1 is reported only when the level is in its Normal state; the remaining reports
        // happen on every init.
        if (GamePlay.getInstance().nivel.estado == Nivel.NivelEstado.Normal){
            Achievements.getInstance().reportAchievementIdentifier(R.string.ach1);
        }
        // Records that a pit was used, then asks the save whether every defence type has now been
        // used in order to report ach9.
        Motor.getInstance().save.setHoyoYes();
        if (Motor.getInstance().save.achievementTodasDefensas() == true){
            Achievements.getInstance().reportAchievementIdentifier(R.string.ach9);
        }
        
        
        // Both progress achievements are incremented once per pit initialised.
        Achievements.getInstance().aumentarPorcentajeAchievement(R.string.ach13);
        Achievements.getInstance().aumentarPorcentajeAchievement(R.string.ach14);
        
        
    }
    /**
     * Resetea el objeto para el pool de objetos. Lo lleva a un estado neutro en el que si esta activo no produce ningun efecto.
     */
    @Override
    public void reset(){
        // Only the icon is restored here; every other per-use field is set again in
        // inicializarWithObjeto.
        icono=textura_dhicono;
    }
    
    /**
     * Recibe el arreglo de objetos producidos por una colision de delta
     * @param _delta El tiempo en segundos desde el ultimo delta
     * @param _objetos Lista con TODOS los objetos del nivel.
     */
   @Override
    public void collisionDelta(float _delta, List<Objeto> _objetos){
        super.collisionDelta(_delta,_objetos);
        
        // A null list skips all collision handling, while the super call above still runs.
        if (_objetos != null){
            final int size = _objetos.size();
            for (int i=0;i<size;i++){
                Objeto o = _objetos.get(i);
                // Objects with render false are ignored entirely.
                if (o.render == true){
                    // getClass().equals matches the exact class only, so a subclass of CGenerico,
                    // CR or CP would not be caught here.
                    if (o.getClass().equals(CGenerico.class) || o.getClass().equals(CR.class) || o.getClass().equals(CP.class) ){
                        Enemigo e = (Enemigo)o;
                        if (( e.triangulo == zona.triangulo) && area.collisionEnX(e.posicion.x, e.posicion.y)
                                && (estado_construccion == DefensaEstadoConstruccion.Lista)){
                            // If several enemies fall in the same tick, each one is killed, but
                            // enemigo_caer ends up holding only the last of them in list order.
                            e.matarConCaida();
                            e.subtriangulo=zona.sub_triangulo;
                            enemigo_caer = e;
                        }
                    }
                    // A CNG is not killed; when it is inside the wider area_construccion of a
                    // ready pit, it is told to jump this defence.
                    if (o.getClass().equals(CNG.class)){
                        CNG e = (CNG)o;
                        if ( e.triangulo == zona.triangulo && area_construccion.collisionEnX(e.posicion.x,e.posicion.y)
                                &&(estado_construccion == DefensaEstadoConstruccion.Lista )){
                            e.saltarWithDefensa(this);
                        }
                    }
                    if (o.getClass().equals(BR.class)){
                        BR e = (BR)o;
                        // A BR is tested at two points, 0.07 either side of its centre of mass,
                        // and either point inside the area is enough. It must also be in the
                        // Normal state, and the pit must not be disappearing.
                        if ( (e.triangulo == zona.triangulo) && (area_construccion.collisionEnX(e.centro_masa.x+0.07f, e.centro_masa.y)
                               || area_construccion.collisionEnX(e.centro_masa.x-0.07f, e.centro_masa.y))
                                &&(estado_construccion == DefensaEstadoConstruccion.Lista )&&( e.estado == BR.BREstado.Normal) && !desapareciendo){
                            e.estadoGolpearA(this);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Entering Fase1 also resets scale to 1 by 1 before the first sound plays; Fase2 and Lista
     * only play the next sound.
     */
    @Override
    public void cambiandoAFase1(){
        scale.x = 1.0f;
        scale.y = 1.0f;
        sonido_hoyo1.play();
        
    }
    
    @Override
    public void cambiandoAFase2(){
        
        sonido_hoyo2.play();
    }
    
    @Override
    public void cambiandoAListo(){
        sonido_hoyo3.play();
    }
    
    
    /**
     * Metodo de actualización lógica del objeto.
     * Se llama este metodo en cada iteración lógica del juego.
     * Toda la lógica del estado y parametros del juego se hace aquí.
     * @param _delta El tiempo en segundos desde el ultimo delta.
     * @param _objeto Lista con TODOS los objetos del nivel.
     */
        
    @Override
    public void updateDelta(float _delta, List<Objeto> _objeto){
        // The base update runs first, so the construction state tested below is the one after this
        // tick's update.
        super.updateDelta(_delta,_objeto);
        
        if (estado_construccion == DefensaEstadoConstruccion.Lista){
            caiendo = true;
            if (enemigo_caer != null){
                cubierta.desy = -0.05f;
            }
            // Both checks run in the same call. If the enemy is already dead, desy is set to
            // -0.05f and then immediately to 100.0f, so the net value is 100.0f and the reference
            // is dropped.
            if ((enemigo_caer!=null) && (enemigo_caer.alive == false)){
                enemigo_caer = null;
                cubierta.desy = 100.0f;
            }
        }
    }
    
    /**
     *  Metodo de dibujado del objeto.
     *  Mediante este metodo se le solicita al objeto que se dibuje en la pantalla.
     */
    @Override
    public void draw2D(){
        // dir stays 1 except for triangles _2, _3 and _4. Each of those sets dir to -1 and falls
        // through into its partner's case, so for example _2 takes hoyo61 in Fase1 just like _1.
        int dir = 1;
        TextureRegion region = null;
        // Fase1 uses hoyo61, Fase2 uses hoyo62, and Lista or CambioHorda use hoyo63. Any other
        // state leaves region null, so only super.draw2D draws.
        switch (estado_construccion) {
            case Fase1:
                switch (zona.triangulo){
                    case _2:
                        dir = -1;
                    case _1:
                        region = Assets.getInstance().game.findRegion("Defensas/hoyo61");
                        break;
                    case _3:
                        dir = -1;
                    case _6:
                        region = Assets.getInstance().game.findRegion("Defensas/hoyo61");
                        break;
                    case _4:
                        dir = -1;
                    case _5:
                        region = Assets.getInstance().game.findRegion("Defensas/hoyo61");
                        break;
                }
                break;
                
            case Fase2:
                switch (zona.triangulo){
                    case _2:
                        dir = -1;
                    case _1:
                        region = Assets.getInstance().game.findRegion("Defensas/hoyo62");
                        break;
                    case _3:
                        dir = -1;
                    case _6:
                        region = Assets.getInstance().game.findRegion("Defensas/hoyo62");
                        break;
                    case _4:
                        dir = -1;
                    case _5:
                        region = Assets.getInstance().game.findRegion("Defensas/hoyo62");
                        break;
                }
                break;
                
            case Lista:
            case CambioHorda:
                switch (zona.triangulo){
                    case _2:
                        dir = -1;
                    case _1:
                        region = Assets.getInstance().game.findRegion("Defensas/hoyo63");
                        break;
                    case _3:
                        dir = -1;
                    case _6:
                        region = Assets.getInstance().game.findRegion("Defensas/hoyo63");
                        break;
                    case _4:
                        dir = -1;
                    case _5:
                        region = Assets.getInstance().game.findRegion("Defensas/hoyo63");
                        break;
                }
                break;
                
                
            // A cancelled pit keeps showing the texture of the stage it had reached. If that
            // stored stage is none of the listed ones, region stays null.
            case Cancelada:
                switch (estado_construccion_antes_de_cancelar) {
                    case Fase1:
                        switch (zona.triangulo){
                            case _2:
                                dir = -1;
                            case _1:
                                region = Assets.getInstance().game.findRegion("Defensas/hoyo61");
                                break;
                            case _3:
                                dir = -1;
                            case _6:
                                region = Assets.getInstance().game.findRegion("Defensas/hoyo61");
                                break;
                            case _4:
                                dir = -1;
                            case _5:
                                region = Assets.getInstance().game.findRegion("Defensas/hoyo61");
                                break;
                        }
                        break;
                        
                    case Fase2:
                        switch (zona.triangulo){
                            case _2:
                                dir = -1;
                            case _1:
                                region = Assets.getInstance().game.findRegion("Defensas/hoyo62");
                                break;
                            case _3:
                                dir = -1;
                            case _6:
                                region = Assets.getInstance().game.findRegion("Defensas/hoyo62");
                                break;
                            case _4:
                                dir = -1;
                            case _5:
                                region = Assets.getInstance().game.findRegion("Defensas/hoyo62");
                                break;
                        }
                        break;
                        
                    case Lista:
                    case CambioHorda:
                        switch (zona.triangulo){
                            case _2:
                                dir = -1;
                            case _1:
                                region = Assets.getInstance().game.findRegion("Defensas/hoyo63");
                                break;
                            case _3:
                                dir = -1;
                            case _6:
                                region = Assets.getInstance().game.findRegion("Defensas/hoyo63");
                                break;
                            case _4:
                                dir = -1;
                            case _5:
                                region = Assets.getInstance().game.findRegion("Defensas/hoyo63");
                                break;
                        }
                        break;
                        
                }
                break;
        }
        if (region != null){
            // Example: with height 0.1 and a 200 by 100 region, the width is 0.2, or -0.2 for
            // triangles _2, _3 and _4.
            float r_width = dir* height*region.getRegionWidth() / region.getRegionHeight();
            
            
            
            // When the pit is disappearing (estado_desapareciendo 2) or rain is active, the batch
            // is ended and the GL colour is set to the rain colours. Alpha is 0.5 only when
            // disappearing and 1 otherwise.
            if ((estado_desapareciendo == 2)||(GamePlay.getInstance().lluvia.activada)){
                Motor.getInstance().batch.endBatch();
                Motor.getInstance().gl.glColor4f(    GamePlay.getInstance().lluvia.colores.x,
                        GamePlay.getInstance().lluvia.colores.y,
                        GamePlay.getInstance().lluvia.colores.z,
                        (estado_desapareciendo == 2)?0.5f:1.0f);
            }
            
            // While a horde is changing, the sprite is drawn inside a transparency block using
            // alpha_finhorda.
            if (estado_construccion == DefensaEstadoConstruccion.CambioHorda){
                Motor.getInstance().batch.beginTransparenciaWithAlpha(this.alpha_finhorda);
            }
            // The computed width is multiplied by scale.y and the height by scale.x, as written.
            Motor.getInstance().batch.drawSprite( posicion.x,posicion.y, scale.y * r_width, height *scale.x, region);
            if (estado_construccion == DefensaEstadoConstruccion.CambioHorda){
                Motor.getInstance().batch.endTransparencia();
            }
            
            // Same condition as the tint above, so the colour is restored to opaque white only
            // when it was changed.
            if ((estado_desapareciendo == 2)||(GamePlay.getInstance().lluvia.activada)){
                Motor.getInstance().batch.endBatch();
                Motor.getInstance().gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }
        
        // The base class draws after the pit sprite.
        super.draw2D();
    }
    
    @Override
    public void drawGhostWithX(final float _x,final float _y) {
        // The ghost follows the grid's active zone rather than this pit's own zona. Triangles _1
        // and _2 use hoyo13 and all others use hoyo63, and only _2 and _4 get dir -1 here.
        int dir = 1;
        TextureRegion region = null;
        switch(GamePlay.getInstance().grid.zona_activa.triangulo){
            case _2:
                dir = -1;
            case _1:
                region = Assets.getInstance().game.findRegion("Defensas/hoyo13");
                break;
            case _3: case _6:
            region = Assets.getInstance().game.findRegion("Defensas/hoyo63");
            break;
            case _4:
                dir = -1;
            case _5:
                region = Assets.getInstance().game.findRegion("Defensas/hoyo63");
                break;
        }
        float r_width = dir* height*region.getRegionWidth() / region.getRegionHeight();
        // The ghost is drawn at the given point with no scale, tint or transparency.
        Motor.getInstance().batch.drawSprite(_x, _y, r_width,height, region);
    }
}
