/*
 * A buildable defense that, once fully built, kills some enemy types that walk through its zone,
 * makes the CP type jump over it and becomes a target for the BR type. Static textures and sounds
 * come from loadAssets before any instance is made, because the constructor and
 * inicializarWithObjeto copy the icon from them; disposeAssets releases them. Construction
 * callbacks play one sound per stage. draw2D picks a sprite from the construction state and the
 * zone triangle, and drawGhostWithX shows the finished sprite for the active grid zone.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas;

import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.BR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CGenerico;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CNG;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CP;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class DL extends Defensa {
    //ASSETS
    static TextureRegion textura_dlicono;
    /**
     * One sound per construction stage; cambiandoAFase1, cambiandoAFase2 and cambiandoAListo play
     * them in that order as building advances.
     */
    static Sonido sonido_construccion1;
    static Sonido sonido_construccion2;
    static Sonido sonido_construccion3;
    
    /**
     * Must run before any DL is constructed or initialized, since both copy textura_dlicono into
     * icono and would otherwise get null.
     */
    public static void loadAssets(){
        textura_dlicono=Assets.getInstance().game.findRegion("Iconos/lanzas");
        sonido_construccion1=new Sonido("Audio/lanzas1.ogg", false,0.38f);
        sonido_construccion2=new Sonido("Audio/lanzas2.ogg", false,0.38f);
        sonido_construccion3=new Sonido("Audio/lanzas3.ogg", false,0.38f);
    }
    /**
     * The null checks let this run before loadAssets or twice in a row, but the sound callbacks
     * below call play() without checks, so loadAssets must run again before another DL is built.
     */
    public static void disposeAssets(){
        textura_dlicono=null;
        if(sonido_construccion1!=null){
            sonido_construccion1.clear();
        }
        sonido_construccion1=null;
        if(sonido_construccion2!=null){
            sonido_construccion2.clear();
        }
        sonido_construccion2=null;
        if(sonido_construccion3!=null){
            sonido_construccion3.clear();
        }
        sonido_construccion3=null;
    }
    
    /**
     * The two areas get different separations: area, with 0.02, is the narrow region tested
     * against the enemies that get killed, while area_construccion, with 0.055, is the wider
     * region tested for CP and BR in collisionDelta.
     */
    public DL() {
        height=0.18f;
        
        //icono
        icono=textura_dlicono;
        
        //area
        area.setSeparaciones3y6Uno(0.02f,0.02f,0.02f,0.02f,0.02f,0.02f);
        
        //area contruccioi
        area_construccion.setSeparaciones3y6Uno(0.055f,0.055f,0.055f,0.055f,0.055f,0.055f);
        
        //capa
        capa=Objeto.ObjetoCapa.SobreSuelo;
        
        //width icono
        width_icono=0.09900001f;
        
        fin_cooldown=0.08f;
        
        //tiempos
        tiempo_construccion=2.0f;
        // The same three timings are written again in inicializarWithObjeto after the superclass
        // call, so an initialized instance ends up with these values whatever the superclass set.
        tiempo_duracion=18;
        cooldown=13;
    }
    
    @Override
    public void inicializarWithObjeto(Objeto _objeto) {
        // The superclass runs first so that the timing and icon assignments below override
        // anything it sets.
        super.inicializarWithObjeto(_objeto);
        
        //TIEMPOS
        tiempo_construccion=2.0f;
        tiempo_duracion=18;
        cooldown=13;
        
        icono=textura_dlicono;
        // Starting at -0.05 with desplazado false makes draw2D lower the sprite by 0.05 until the
        // first updateDelta sets des_y to 0.
        des_y=-0.05f;
        desplazado=false;
        
        // Achievement ach1 is reported only while the level is in its Normal state; the save is
        // then marked for this defense type before achievementTodasDefensas is checked, so this
        // placement can be the one that completes the set and reports ach9.
        if(GamePlay.getInstance().nivel.estado==Nivel.NivelEstado.Normal){
            Achievements.getInstance().reportAchievementIdentifier(R.string.ach1);
        }
        Motor.getInstance().save.setLanzaYes();
        if(Motor.getInstance().save.achievementTodasDefensas()){
            Achievements.getInstance().reportAchievementIdentifier(R.string.ach9);
        }
    }
    
    /**
     * Only the icon is restored here; timings, des_y and desplazado keep their current values.
     */
    @Override
    public void reset() {
        //icono
        icono=textura_dlicono;
    }
    
    //dimensiones
    private boolean desplazado;
    private float des_y;
    @Override
    public void updateDelta(float _delta, List<Objeto> _objetos){
        // One-shot switch: the first update clears the vertical offset, and later updates skip
        // this block.
        if(desplazado==false){
            des_y=0.0f;
            desplazado=true;
        }
        
        super.updateDelta(_delta,_objetos);
    }
    
    /**
     * The superclass collision runs first, then each rendered object in the list is checked
     * against this defense by its exact class.
     */
    @Override
    public void collisionDelta(float _delta, List<Objeto> _objetos) {
        super.collisionDelta(_delta,_objetos);
        // A null list means no checks this frame; an empty list simply runs no iterations.
        if(_objetos!=null){
            int size=_objetos.size();
            for(int i=0;i<size;i++){
                Objeto o=_objetos.get(i);
                if(o.render) {
                    // getClass().equals matches exact classes only, so a subclass of CGenerico,
                    // CNG or CR would not be killed here.
                    if (o.getClass().equals(CGenerico.class) || o.getClass().equals(CNG.class) ||
                            (o.getClass().equals(CR.class))) {
                        Enemigo e = (Enemigo) o;
                        // Only enemies in the same triangle as this defense's zone can collide
                        // with it.
                        if (e.triangulo == zona.triangulo) {
                            // The enemy's x is shifted before the area test: -0.02 in triangle _3,
                            // +0.02 in _6, none elsewhere. For example, an enemy at x=0.50 in _6
                            // is tested at 0.52.
                            float desx = 0.0f;
                            switch (zona.triangulo) {
                                case _3:
                                    desx = -0.02f;
                                    break;
                                case _6:
                                    desx = 0.02f;
                                    break;
                                default:
                                    break;
                            }
                            
                            // A kill needs the enemy inside area, the defense in the Lista state
                            // and the enemy not Saltando, so enemies mid-jump pass through and
                            // nothing dies while under construction or in CambioHorda.
                            if (area.collisionEnX(e.posicion.x + desx, e.posicion.y) &&
                                    estado_construccion == DefensaEstadoConstruccion.Lista &&
                                    e.estado != Enemigo.EnemigoEstado.Saltando) {
                                e.matar();
                            }
                        }
                    }
                
                    if (o.getClass().equals(CP.class)) {
                        CP e = (CP) o;
                        if (e.triangulo == zona.triangulo) {
                            // CP uses the wider area_construccion with no x shift, and
                            // saltarWithDefensa is called on every frame that the overlap and the
                            // Lista state hold.
                            if (area_construccion.collisionEnX(e.posicion.x, e.posicion.y) &&
                                    estado_construccion == DefensaEstadoConstruccion.Lista) {
                                e.saltarWithDefensa(this);
                            }
                        }
                    }
                
                    if (o.getClass().equals(BR.class)) {
                        BR e = (BR) o;
                        if (e.triangulo == zona.triangulo) {
                            // BR is tested at two points 0.07 to each side of its centre of mass,
                            // and either one inside triggers the hit; a defense that is
                            // disappearing is no longer targeted.
                            if ((area_construccion.collisionEnX(e.centro_masa.x + 0.07f, e.centro_masa.y) ||
                                    area_construccion.collisionEnX(e.centro_masa.x - 0.07f, e.centro_masa.y)) &&
                                    estado_construccion == DefensaEstadoConstruccion.Lista && !desapareciendo) {
                                e.estadoGolpearA(this);
                            }
                        }
                    }
                }
            }
        }
    }
    
    //CONSTRUCCION_FUNCTIONS
    @Override
    public void cambiandoAFase1(){
        sonido_construccion1.play();
    }
    @Override
    public void cambiandoAFase2(){
        sonido_construccion2.play();
    }
    @Override
    public void cambiandoAListo(){
        sonido_construccion3.play();
    }
    
    //draw
    @Override
    public void draw2D() {
        // region stays null if no case matches, and then only the superclass drawing runs; dir of
        // -1 makes the width negative to mirror the sprite.
        TextureRegion region=null;
        int dir=1;
        
        // Default scale is 1.1; triangles _3 and _6 lower it to 1.0 and add 0.015 through des_63.
        scale.x=1.1f;
        scale.y=1.1f;
        
        float desy=0.015f;
        float des_63=0.0f;
        
        // CambioHorda shares the finished sprite with Lista, and Cancelada reuses the sprite of
        // the state that was active before cancelling.
        switch (estado_construccion){
            case Fase1:
                switch (zona.triangulo){
                    case _1:
                        region=Assets.getInstance().game.findRegion("Defensas/cerca11");
                        break;
                    case _2:
                        dir=-1;
                        region=Assets.getInstance().game.findRegion("Defensas/cerca11");
                        break;
                    case _3:
                    case _6:
                        scale.x=1.0f;
                        scale.y=1.0f;
                        des_63=0.015f;
                        
                        region=Assets.getInstance().game.findRegion("Defensas/cerca61");
                        break;
                    // _4 sets dir to -1 and falls through to _5, so both use the same sprite with
                    // _4 mirrored.
                    case _4:
                        dir=-1;
                    case _5:
                        region=Assets.getInstance().game.findRegion("Defensas/cerca51");
                        break;
                }
                break;
            case Fase2:
                switch (zona.triangulo){
                    case _1:
                        region=Assets.getInstance().game.findRegion("Defensas/cerca12");
                        break;
                    case _2:
                        dir=-1;
                        region=Assets.getInstance().game.findRegion("Defensas/cerca12");
                        break;
                    case _3:
                    case _6:
                        scale.x=1.0f;
                        scale.y=1.0f;
                        des_63=0.015f;
                        
                        region=Assets.getInstance().game.findRegion("Defensas/cerca62");
                        break;
                    case _4:
                        dir=-1;
                    case _5:
                        region=Assets.getInstance().game.findRegion("Defensas/cerca52");
                        break;
                }
                break;
            case CambioHorda:
            case Lista:
                switch (zona.triangulo){
                    case _1:
                        region=Assets.getInstance().game.findRegion("Defensas/cerca13");
                        break;
                    case _2:
                        dir=-1;
                        region=Assets.getInstance().game.findRegion("Defensas/cerca13");
                        break;
                    case _3:
                    case _6:
                        scale.x=1.0f;
                        scale.y=1.0f;
                        des_63=0.015f;
                        
                        region=Assets.getInstance().game.findRegion("Defensas/cerca63");
                        break;
                    case _4:
                        dir=-1;
                    case _5:
                        region=Assets.getInstance().game.findRegion("Defensas/cerca53");
                        break;
                }
                break;
            case Cancelada:
                switch (estado_construccion_antes_de_cancelar){
                    case Fase1:
                        switch (zona.triangulo){
                            case _1:
                                region=Assets.getInstance().game.findRegion("Defensas/cerca11");
                                break;
                            case _2:
                                dir=-1;
                                region=Assets.getInstance().game.findRegion("Defensas/cerca11");
                                break;
                            case _3:
                            case _6:
                                scale.x=1.0f;
                                scale.y=1.0f;
                                des_63=0.015f;
                                
                                region=Assets.getInstance().game.findRegion("Defensas/cerca61");
                                break;
                            case _4:
                                dir=-1;
                            case _5:
                                region=Assets.getInstance().game.findRegion("Defensas/cerca51");
                                break;
                        }
                        break;
                    case Fase2:
                        switch (zona.triangulo){
                            case _1:
                                region=Assets.getInstance().game.findRegion("Defensas/cerca12");
                                break;
                            case _2:
                                dir=-1;
                                region=Assets.getInstance().game.findRegion("Defensas/cerca12");
                                break;
                            case _3:
                            case _6:
                                scale.x=1.0f;
                                scale.y=1.0f;
                                des_63=0.015f;
                                
                                region=Assets.getInstance().game.findRegion("Defensas/cerca62");
                                break;
                            case _4:
                                dir=-1;
                            case _5:
                                region=Assets.getInstance().game.findRegion("Defensas/cerca52");
                                break;
                        }
                        break;
                    case Lista:
                        switch (zona.triangulo){
                            case _1:
                                region=Assets.getInstance().game.findRegion("Defensas/cerca13");
                                break;
                            case _2:
                                dir=-1;
                                region=Assets.getInstance().game.findRegion("Defensas/cerca13");
                                break;
                            case _3:
                            case _6:
                                scale.x=1.0f;
                                scale.y=1.0f;
                                des_63=0.015f;
                                
                                region=Assets.getInstance().game.findRegion("Defensas/cerca63");
                                break;
                            case _4:
                                dir=-1;
                            case _5:
                                region=Assets.getInstance().game.findRegion("Defensas/cerca53");
                                break;
                        }
                        break;
                    // Cancelled from an already cancelled state leaves region null, so nothing of
                    // this defense's own sprite is drawn.
                    case Cancelada:
                        break;
                }
                break;
        }
        if(region!=null) {
            // Width keeps the region's aspect ratio: for a 100x50 region and height 0.18 this
            // gives 0.36, or -0.36 when mirrored, before scale.x multiplies it, giving 0.396 at
            // scale 1.1.
            float r_width = dir * height * region.getRegionWidth() / region.getRegionHeight();

            // In disappearing state 2 the batch is ended before the colour is set to half opacity
            // and again after drawing, with full opacity restored, so the half-opacity colour
            // applies to this sprite only.
            if(estado_desapareciendo==2){
                Motor.getInstance().batch.endBatch();
                Motor.getInstance().gl.glColor4f(1.0f,1.0f,1.0f,0.5f);
            }

            // During CambioHorda the sprite is drawn with alpha_finhorda transparency, which is
            // closed right after this one draw.
            if(estado_construccion== DefensaEstadoConstruccion.CambioHorda){
                Motor.getInstance().batch.beginTransparenciaWithAlpha(alpha_finhorda);
            }
        
        
            // Vertical position adds the base 0.015, the extra 0.015 for _3 and _6, and des_y,
            // which is -0.05 only before the first update.
            Motor.getInstance().batch.drawSprite(posicion.x,
                    posicion.y+desy+des_63+des_y,
                    scale.x * r_width,
                    height * scale.y,
                    region);

            if(estado_construccion== DefensaEstadoConstruccion.CambioHorda){
                Motor.getInstance().batch.endTransparencia();
            }

            if(estado_desapareciendo==2){
                Motor.getInstance().batch.endBatch();
                Motor.getInstance().gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
            }
        }
        
        // The superclass draws after the sprite, so anything it draws appears on top.
        super.draw2D();
    }
    @Override
    public void drawGhostWithX(float _x, float _y) {
        TextureRegion region=null;
        int dir=1;
        switch (GamePlay.getInstance().grid.zona_activa.triangulo){
            case _1:
                region=Assets.getInstance().game.findRegion("Defensas/cerca13");
                break;
            case _2:
                dir=-1;
                region=Assets.getInstance().game.findRegion("Defensas/cerca13");
                break;
            case _3:
            case _6:
                scale.x=1.0f;
                scale.y=1.0f;
                region=Assets.getInstance().game.findRegion("Defensas/cerca63");
                break;
            // Unlike draw2D, _4 names its region directly instead of falling through to _5, with
            // the same mirrored result.
            case _4:
                dir=-1;
                region=Assets.getInstance().game.findRegion("Defensas/cerca53");
                break;
            case _5:
                region=Assets.getInstance().game.findRegion("Defensas/cerca53");
                break;
        }

        // The same aspect-ratio width as in draw2D, without the scale factor.
        float r_width=dir*height*region.getRegionWidth()/region.getRegionHeight();

        Motor.getInstance().batch.drawSprite(_x, _y,
                r_width,height ,region);
    }
}
