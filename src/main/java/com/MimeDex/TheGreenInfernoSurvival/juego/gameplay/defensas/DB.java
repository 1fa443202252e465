/*
 * Implements a placeable smoke-bomb defense: once built, a character in the throwing state lobs a
 * bomb along an arc to the defense's position, the bomb bursts with a short animation and sound,
 * and three smoke puffs then stay over the zone. updateDelta moves an animation state machine from
 * Inicializando through Lanzando and Explotando to Atacando, and draw2D renders whichever stage is
 * current. collisionDelta applies effects to enemies in the same triangle: it slows most enemies,
 * sends BR into its hit state and stuns CH once the smoke is active. Textures, the burst animation
 * and the sound are static and shared by all instances, so loadAssets must run before any DB is
 * constructed, and disposeAssets releases them.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas;

import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.complementos.DBHumo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.BR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CH;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Personaje;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class DB extends Defensa {

    // Assets
    public DBHumo humo_central;
    public DBHumo humo_derecha;
    public DBHumo humo_izquierda;
    /**
     * Shared by every instance and filled by loadAssets; the constructor and reset read
     * textura_dbicono, so it holds null until loadAssets has run.
     */
    static TextureRegion textura_dbicono;
    static TextureRegion textura_dbhumoizquierda;
    static TextureRegion textura_dbhumoderecha;
    static TextureRegion textura_dbhumocentro;
    static Animation anim_humo_explosion;
    static Sonido sonido_humo_explosion;

    /**
     * Stages of the bomb sequence, which updateDelta only moves forward: Inicializando waits for a
     * thrower, Lanzando moves the bomb, Explotando plays the burst and Atacando keeps the smoke;
     * no code in this class switches to Desapareciendo.
     */
    public enum DBEstadoAnim{
        Inicializando,
        Lanzando,
        Explotando,
        Atacando,
        Desapareciendo
    };

    /**
     * Alpha of the burst sprite in Atacando; it falls from 1 at 8 per unit of delta, so it reaches
     * 0 after about 0.125 units.
     */
    private float alpha_anim;
    /**
     * Alpha applied to all three smoke puffs; it settles at 0.55 while active and falls on to 0
     * once desapareciendo is set.
     */
    private float alpha2_anim;
    private float tiempo_anim;
    /**
     * Bomb position during the throw; x steps toward this defense's x, and y is rebuilt each frame
     * from posicion_personaje plus trayectoria.y.
     */
    private Vector2 posicion_bomba;
    /**
     * Base height of the throw arc: the thrower's y plus 0.05, lowered for triangles _4 and _5 so
     * that the arc's starting offset cancels out.
     */
    private float posicion_personaje;
    /**
     * Horizontal gap between thrower and defense at launch; every arc formula divides by it to get
     * the fraction of the throw done.
     */
    private float distancia_a_recorrer;
    /**
     * Signed running total of horizontal steps; the throw ends when its absolute value over
     * distancia_a_recorrer reaches 1.
     */
    private float distancia_recorrida;
    /**
     * Only x is set, to +1 or -1 depending on the triangle; y stays 0, so nor() leaves the vector
     * unchanged.
     */
    private Vector2 direccion_movimiento;
    private Vector2 trayectoria;
    private DBEstadoAnim estado_anim;

    // Metodos Estaticos
    public static void loadAssets(){
        textura_dbicono = Assets.getInstance().game.findRegion("Iconos/humo");
        textura_dbhumocentro = Assets.getInstance().game.findRegion("Defensas/humocentro");
        textura_dbhumoderecha = Assets.getInstance().game.findRegion("Defensas/humoderecha");
        textura_dbhumoizquierda = Assets.getInstance().game.findRegion("Defensas/humoizquierda");
        // Three frames at 1/13 each, so the burst finishes once tiempo_anim passes about 0.23;
        // after that, getKeyFrame without looping keeps returning the last frame.
        anim_humo_explosion = new Animation(1/13f,Assets.getInstance().game.findRegion("Defensas/humoexplosion",1),
                Assets.getInstance().game.findRegion("Defensas/humoexplosion",2),
                Assets.getInstance().game.findRegion("Defensas/humoexplosion",3));
        sonido_humo_explosion = new Sonido("Audio/bomba.ogg",false,0.5f);
    }
    public static void disposeAssets(){
        textura_dbicono = null;
        textura_dbhumocentro = null;
        textura_dbhumoderecha = null;
        textura_dbhumoizquierda = null;
        anim_humo_explosion = null;
        // The sound is cleared before its reference is dropped; the null check lets disposeAssets
        // run even if loadAssets never did.
        if(sonido_humo_explosion!=null) sonido_humo_explosion.clear();
        sonido_humo_explosion = null;
    }
    public DB(){
        // Reads the static icon, so loadAssets must already have run.
        icono = textura_dbicono;
        height = 0.4f;
        width_icono = 0.09900001f;
        capa = Objeto.ObjetoCapa.Efectos;

        ubicar_en_ocupado = true;

        area.setSeparaciones3y6Uno(0.058f,0.058f,0.04f,0.04f,0.04f,0.04f);
        // area_construccion has separations about three times those of area, and collisionDelta
        // tests enemy positions against it.
        area_construccion.setSeparaciones3y6Uno(0.17f,0.17f,0.15f,0.15f,0.15f,0.15f);

        posicion_bomba  = new Vector2();
        direccion_movimiento = new Vector2();
        trayectoria = new Vector2();
        /* CONSTRUCCION */
        tiempo_construccion = 0.0f;

        tiempo_duracion = 15.0f;
        cooldown = 25.0f;


        // The centre puff gets 0.3 and the side puffs get 0.2 as the second argument; Explotando
        // later places all three around this defense.
        humo_central = new DBHumo(textura_dbhumocentro,0.3f);
        humo_derecha = new DBHumo(textura_dbhumoderecha,0.2f);
        humo_izquierda = new DBHumo(textura_dbhumoizquierda,0.2f);
    }

    // Metodos Publicos
    @Override
    public void inicializarWithObjeto(Objeto _objeto) {
        super.inicializarWithObjeto(_objeto);
        // Each reuse restarts the sequence at Inicializando, with both alphas opaque and the arc
        // height cleared, so a recycled instance throws a fresh bomb.
        estado_anim = DBEstadoAnim.Inicializando;
        tiempo_anim  = 0.0f;
        alpha_anim = 1.0f;
        alpha2_anim = 1.0f;
        ir_a_construir = false;
        trayectoria.y = 0.0f;
        ubicar_en_ocupado = true;

        icono = textura_dbicono;

        // The template must be a DB or this cast throws; its puffs supply the starting state of
        // this instance's puffs.
        DB o = (DB)_objeto;
        humo_central.inicializarWithObjeto(o.humo_central);
        humo_derecha.inicializarWithObjeto(o.humo_derecha);
        humo_izquierda.inicializarWithObjeto(o.humo_izquierda);

        // Each placement records bomb use in the save data, then checks the all-defenses
        // achievement and adds progress to another one.
        Motor.getInstance().save.setBombaYes();
        if(Motor.getInstance().save.achievementTodasDefensas()){
            // Logro 9: utiliza todas las defensas por lo menos una vez
            Achievements.getInstance().reportAchievementIdentifier(R.string.ach9);
        }
        // ACHIEVEMENT
        Achievements.getInstance().aumentarPorcentajeAchievement(R.string.ach16);

    }

    @Override
    public void reset() {
        icono = textura_dbicono;
    }

    @Override
    public void cambiandoAListo() {

    }

    @Override
    public void cambiandoAFase0() {

    }

    @Override
    public void updateDelta(float _delta, List<Objeto> _objetos) {
        // The base update runs first, so estado_construccion is current before the timer below
        // reads it.
        super.updateDelta(_delta,_objetos);
        switch (estado_construccion){
            // tiempo_anim only advances while the defense is Lista, so the burst animation pauses
            // in any other construction state.
            case Lista:
                tiempo_anim += _delta;
                break;
        }
        switch (estado_anim){
            case Inicializando:
                // Scans every character and keeps the last one found in the Lanzar state; if there
                // is none, the bomb stays in this stage and the scan repeats on the next frame.
                Personaje per= null;
                for(int i = 0,size=GamePlay.getInstance().controlador_personajes.personajes.size();i<size;i++) {
                    Personaje p = GamePlay.getInstance().controlador_personajes.personajes.get(i);
                    if(p.estado== Personaje.PersonajeEstado.Lanzar)
                    {
                        per = p;
                    }
                }
                if(per!=null){
                    posicion_bomba.x = per.posicion.x;
                    posicion_bomba.y = per.posicion.y+0.05f;
                    posicion_personaje = per.posicion.y+0.05f;
                    // The triangle picks the throw direction: _1, _5 and _6 throw toward -x, while
                    // _2, _3 and _4 throw toward +x.
                    switch (zona.triangulo){
                        case _1:
                            distancia_a_recorrer = Math.abs(posicion.x-posicion_bomba.x);
                            direccion_movimiento.x = -1.0f;
                            break;
                        case _2:
                            distancia_a_recorrer = Math.abs(posicion.x-posicion_bomba.x);
                            direccion_movimiento.x = 1.0f;
                            break;
                        case _3:
                            distancia_a_recorrer = Math.abs(posicion.x-posicion_bomba.x);
                            direccion_movimiento.x = 1.0f;
                            break;
                        case _4:
                            distancia_a_recorrer = Math.abs(posicion.x-posicion_bomba.x);
                            direccion_movimiento.x = 1.0f;
                            // Because abs(d*0.25)/d is 0.25, this subtracts
                            // abs(posicion.y)*sin(PI/4), about 0.707*abs(posicion.y); Lanzando
                            // starts these triangles' arc at sin(PI/4) too, so the bomb leaves
                            // from the thrower's height.
                            posicion_personaje -= Math.abs(posicion.y)*MathUtils.sin(MathUtils.PI*Math.abs(distancia_a_recorrer*0.25f)/distancia_a_recorrer);
                            break;
                        case _5:
                            distancia_a_recorrer = Math.abs(posicion.x-posicion_bomba.x);
                            direccion_movimiento.x = -1.0f;
                            posicion_personaje -= Math.abs(posicion.y)*MathUtils.sin(MathUtils.PI*Math.abs(distancia_a_recorrer*0.25f)/distancia_a_recorrer);
                            break;
                        case _6:
                            distancia_a_recorrer = Math.abs(posicion.x-posicion_bomba.x);
                            direccion_movimiento.x = -1.0f;
                            break;
                    }
                    direccion_movimiento.nor();
                    distancia_recorrida = 0.0f;
                    estado_anim = DBEstadoAnim.Lanzando;
                }
                break;
            case Lanzando:
                // In each of the six triangle cases the 0.4 default is replaced by
                // distancia_a_recorrer*2*_delta, so a throw lasts about half a unit of delta time
                // whatever its length; with a gap of 0.4 and delta 1/60, each step is about 0.0133
                // and the throw takes 30 frames.
                float velocidad_movimiento =  _delta*0.4f;
                switch (zona.triangulo){
                    case _1:
                    case _2:
                        // Three quarters of a sine hump scaled by abs(posicion.y): it starts at 0,
                        // peaks two thirds of the way along and lands about 0.707*abs(posicion.y)
                        // above the start.
                        trayectoria.y = Math.abs(posicion.y)*MathUtils.sin((3*MathUtils.PI/4)*Math.abs(distancia_recorrida)/distancia_a_recorrer);
                        velocidad_movimiento = (distancia_a_recorrer)*_delta*2.0f;
                        break;
                    case _3:
                    case _6:
                        // A small fixed hop that peaks 0.1 above the start at the midpoint and
                        // comes back down to the starting height.
                        trayectoria.y = 0.1f*MathUtils.sin(MathUtils.PI*Math.abs(distancia_recorrida)/distancia_a_recorrer);
                        velocidad_movimiento = (distancia_a_recorrer)*_delta*2.0f;
                        break;
                    case _4:
                        // The sine runs from PI/4 to 5PI/4, so the bomb peaks at the quarter mark
                        // and lands about 1.414*abs(posicion.y) below the thrower's height.
                        trayectoria.y = Math.abs(posicion.y)*MathUtils.sin(MathUtils.PI*(Math.abs(distancia_recorrida)+(distancia_a_recorrer*0.25f))/distancia_a_recorrer);
                        velocidad_movimiento = (distancia_a_recorrer)*_delta*2.0f;
                        break;
                    case _5:
                        trayectoria.y = Math.abs(posicion.y)*MathUtils.sin(MathUtils.PI*(Math.abs(distancia_recorrida)+(distancia_a_recorrer*0.25f))/distancia_a_recorrer);
                        velocidad_movimiento = (distancia_a_recorrer)*_delta*2.0f;
                        break;
                }
                // The bomb only steps while the remaining gap is larger than one step, so it never
                // passes the defense's x; distancia_recorrida still grows and ends the throw.
                if(Math.abs(posicion_bomba.x-posicion.x)>Math.abs(velocidad_movimiento))
                {
                    posicion_bomba.x += direccion_movimiento.x*velocidad_movimiento;
                }
                distancia_recorrida += direccion_movimiento.x*velocidad_movimiento;
                posicion_bomba.y = trayectoria.y+posicion_personaje;
                // tiempo_anim is reset here so the burst plays from its first frame.
                if((Math.abs(distancia_recorrida)/distancia_a_recorrer)>=1.0f){
                    sonido_humo_explosion.play();
                    estado_anim = DBEstadoAnim.Explotando;
                    tiempo_anim = 0.0f;
                }
                break;
            case Explotando:
                if(anim_humo_explosion.isAnimationFinished(tiempo_anim)){
                    float desy = 0.0f;
                    // Triangles _1 and _2 raise the puffs by 0.055, _4 and _5 lower them by 0.07,
                    // and the others keep only the height*0.15 offset, which is 0.06.
                    switch (zona.triangulo){
                        case _1:
                            desy = 0.055f;
                            break;
                        case _2:
                            desy = 0.055f;
                            break;
                        case _4:
                            desy = -0.07f;
                            break;
                        case _5:
                            desy = -0.07f;
                            break;
                    }
                    estado_anim = DBEstadoAnim.Atacando;
                    // The centre puff sits at this defense's x; the other two are at x-0.06 and
                    // 0.06 lower, and at x+0.07 and 0.08 lower.
                    humo_central.inicializarWithX(posicion.x,posicion.y+height*0.15f+desy,0.0f,1,0.008f,0.002f);
                    humo_derecha.inicializarWithX(posicion.x-0.06f,posicion.y-0.06f+height*0.15f+desy,0.5f,-1,0.015f,0.002f);
                    humo_izquierda.inicializarWithX(posicion.x+0.07f,posicion.y-0.08f+height*0.15f+desy,1.0f,1,0.018f,0.002f);
                }
                break;
            case Atacando:
                // The burst sprite fades and grows by _delta on both axes until alpha_anim reaches
                // 0; a step may take it below zero, and the clamp applies on the next frame.
                if(alpha_anim>0.0f){
                    alpha_anim-=10.0f*0.8f*_delta;
                    scale.x+=_delta;
                    scale.y+=_delta;
                }
                else{
                    alpha_anim = 0.0f;
                }
                // The smoke fades from 1 to 0.55 at 0.5 per unit of delta, which takes about 0.9
                // units, and holds there; once desapareciendo is set it continues down to 0.
                if(desapareciendo)
                {
                    if(alpha2_anim>0.0f){
                        alpha2_anim -= 0.5f*_delta;
                    }
                    else{
                        alpha2_anim  = 0.0f;
                    }
                }
                else {
                    if(alpha2_anim>0.55f){
                        alpha2_anim -= 0.5f*_delta;
                    }
                    else{
                        alpha2_anim  = 0.55f;
                    }
                }
                // The puffs are only updated in this stage, and they get no object list.
                humo_central.updateDelta(_delta,null);
                humo_derecha.updateDelta(_delta,null);
                humo_izquierda.updateDelta(_delta,null);
                break;
            case Desapareciendo:
                break;
        }
    }

    @Override
    public void collisionDelta(float _delta, List<Objeto> _objetos) {
        super.collisionDelta(_delta,_objetos);
        int size = _objetos.size();
        for (int i=0; i<size ; i++) {
            Objeto o = _objetos.get(i);
            if(o.render) {
                // Only classes whose direct superclass is Enemigo count here, with BR excluded;
                // any such enemy in the same triangle inside area_construccion is slowed as soon
                // as the defense is Lista, whatever stage the bomb is in.
                if (o.getClass().getSuperclass().equals(Enemigo.class)) {
                    if (!o.getClass().equals(BR.class)) {
                        if (estado_construccion == DefensaEstadoConstruccion.Lista) {
                            Enemigo e = (Enemigo) o;
                            if (e.triangulo == zona.triangulo) {
                                if (area_construccion.collisionEnX(e.posicion.x, e.posicion.y)) {
                                    e.slow = true;
                                }
                            }
                        }
                    }
                }
                // BR is tested at two points 0.07 on either side of its centre of mass, and it is
                // hit only while the defense is Lista, not disappearing and in Atacando.
                if(o.getClass().equals(BR.class)){
                    BR e = (BR) o;
                    if (e.triangulo==zona.triangulo){
                        if(area_construccion.collisionEnX(e.centro_masa.x+0.07f,e.centro_masa.y)
                                || area_construccion.collisionEnX(e.centro_masa.x-0.07f,e.centro_masa.y)){
                            if(estado_construccion == DefensaEstadoConstruccion.Lista){
                                if(!desapareciendo){
                                    if(estado_anim == DBEstadoAnim.Atacando){
                                        e.estadoGolpearA(this);
                                    }
                                }
                            }
                        }
                    }
                }
                // CH gets no area or construction check: any CH whose zone is in the same triangle
                // is stunned while the smoke is active, and one with no zone is skipped.
                if(o.getClass().equals(CH.class))
                {
                    CH ch = (CH)o;
                    if(ch.zona !=null){
                        if(ch.zona.triangulo==zona.triangulo){
                            if(estado_anim== DBEstadoAnim.Atacando){
                                ch.atontarWithDefensa(this);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void draw2D() {
        TextureRegion region = null;
        int dire = 1;
        // The burst and smoke are drawn only when Lista or CambioHorda; the bomb in flight is
        // drawn further down in any construction state.
        if(estado_construccion == DefensaEstadoConstruccion.Lista || estado_construccion == DefensaEstadoConstruccion.CambioHorda){
            switch (estado_anim){
                case Inicializando:
                    break;
                case Lanzando:
                    break;
                case Explotando:
                    // Scale is reset to 1 so the burst starts at normal size before Atacando grows
                    // it.
                    region = anim_humo_explosion.getKeyFrame(tiempo_anim,false);
                    scale.x = 1.0f;
                    scale.y = 1.0f;
                    break;
                case Atacando:
                    // With tiempo_anim past the end, this is the last frame, which then fades
                    // through alpha_anim.
                    region = anim_humo_explosion.getKeyFrame(tiempo_anim,false);
                    // The two transparency blocks nest. Their ends below close them in
                    // reverse order, so each begin needs its matching end.
                    if(alpha2_anim<1.0f) Motor.getInstance().batch.beginTransparenciaWithAlpha(alpha2_anim);
                    // During a horde change the smoke also fades by alpha_finhorda, on top of
                    // alpha2_anim.
                    if(estado_construccion== DefensaEstadoConstruccion.CambioHorda) Motor.getInstance().batch.beginTransparenciaWithAlpha(alpha_finhorda);
                    humo_central.draw2D();
                    humo_derecha.draw2D();
                    humo_izquierda.draw2D();
                    if(estado_construccion== DefensaEstadoConstruccion.CambioHorda)  Motor.getInstance().batch.endTransparencia();
                    if(alpha2_anim<1.0f) Motor.getInstance().batch.endTransparencia();
                    break;
                case Desapareciendo:
                    break;
            }
        }
        if(region !=null){
            // dire is always 1, and the width keeps the region's aspect ratio: a 100 by 50 region
            // at height 0.4 is drawn 0.8 wide, times scale.x.
            float r_width = dire*height*region.getRegionWidth()/region.getRegionHeight();
            if(alpha_anim<1.0f) Motor.getInstance().batch.beginTransparenciaWithAlpha(alpha_anim);
            Motor.getInstance().batch.drawSprite(posicion.x,posicion.y+(height*0.25f),scale.x*r_width,(height*scale.y),region);
            if(alpha_anim<1.0f) Motor.getInstance().batch.endTransparencia();
        }
        if(estado_anim == DBEstadoAnim.Lanzando){
            // The size is 0.025 times 0.9 plus a tenth of a sine of
            // abs(posicion_bomba.x)/distancia_a_recorrer, so it stays between 0.02 and 0.025.
            Motor.getInstance().batch.drawSprite(posicion_bomba.x+trayectoria.x,posicion_bomba.y,0.025f*((MathUtils.sin(MathUtils.PI*Math.abs(posicion_bomba.x)/distancia_a_recorrer)*0.1f)+0.9f),0.025f*((MathUtils.sin(MathUtils.PI*Math.abs(posicion_bomba.x)/distancia_a_recorrer)*0.1f)+0.9f),Assets.getInstance().game.findRegion("Defensas/bomba"));
        }

        // The base-class drawing runs after this class's own sprites.
        super.draw2D();
    }

    @Override
    public void drawGhostWithX(float _x, float _y) {
        // Placement preview: the bombap region drawn 0.13 tall at the given point, with its width
        // taken from the region's aspect ratio.
        TextureRegion region=Assets.getInstance().game.findRegion("Defensas/bombap");
        float r_width=region.getRegionWidth()*0.13f/region.getRegionHeight();
        Motor.getInstance().batch.drawSprite(_x,_y,r_width,0.13f,region);
    }
}
