/*
 * A pooled enemy that appears on a free grid zone, casts while that zone stays open, and vanishes
 * in smoke, driven by a per-frame state machine in updateAllDelta that draw2D mirrors. After
 * inicializarWithObjeto and ubicar put it in Limbo, seleccionarZona places it and starts
 * Apareciendo, which moves on to Atacando. A blocked paired zone, more than 18 seconds of
 * attacking, or enemigos_totales minus contador_enemigos dropping below 4 sends it through
 * desaparecer and back to Limbo. A Defensa can stun it through atontarWithDefensa, which may also
 * spawn a linked pistol power-up, and each later matar call runs a fade cycle in
 * updateDesapareciendoWithDelta until it dies. Animations and sounds are static, so loadAssets
 * must run before any instance is updated or drawn.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos;

import com.MimeDex.TheGreenInfernoSurvival.R;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.debug.Debug;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.SaveTutorial;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Sombra;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.Grid;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.PowerUp;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class CH extends Objeto implements PoolObject {
    /**
     * Shared by every instance and filled only by loadAssets, so these are null until that runs.
     */
    static Animation animacion_chaparicion = null;
    static Animation animacion_chcasteo = null;
    static Animation animacion_chdazzle = null;
    static Animation animacion_chhumo = null;
    
    
    public Objeto pistola;
    
    static Sonido sonido_explosion_shaman = null;
    static Sonido sonido_dano = null;
    static Sonido sonido_aparecer = null;
    /**
     * Esperando and any other state without a case do nothing in update or draw; the object stays
     * idle until ubicar moves it to Limbo.
     */
    public enum CHEstado {
        Esperando,
        Apareciendo,
        Atacando,
        Atontado,
        Desapareciendo,
        Limbo,
        Muriendo,
    }
    public CHEstado estado = CHEstado.Esperando;
    /**
     * Set by seleccionarZona; its triangulo picks the paired zones checked while attacking and the
     * sprite flip while dying.
     */
    public GridZona zona;
    /**
     * Lets seleccionarZona reject the zone it used last, so two appearances in a row never use the
     * same zone.
     */
    private GridZona zona_anterior;
    
    private float tiempo_anim_aparecer;
    private float tiempo_anim_casteo;
    private float tiempo_anim_humo;
    private float tiempo_anim_dazzle;
    /**
     * Seconds spent in Atacando; Limbo treats exactly 0 as "timed out" and waits before
     * reappearing, while any other value reappears at once.
     */
    private float tiempo_activa;
    /**
     * Seconds waited in Limbo after a timeout; reset to 0 only when a zone is accepted.
     */
    private float tiempo_inactiva;
    /**
     * Field initializers run after the super constructor returns, so this uses the height set by
     * Objeto and lifts the sprite to its vertical midpoint less 0.01.
     */
    private float des_y = height * .5f - 0.01f;
    
    /**
     * The stunning defence; while stunned, its death returns this enemy to Atacando.
     */
    private Defensa defensa;
    /**
     * Timed gate shared by appearing and vanishing: in Apareciendo it holds the appear animation
     * still, in Desapareciendo it decides how long the body stays drawn over the smoke.
     */
    private Lock lock = new Lock();
    private Lock lock_aparicion;
    private Lock lock_muerte;
    public Vector2 centro_masa = new Vector2();
    private Lock lock_desapareciendo;
    /**
     * Counts completed fade cycles while dying; from the third one on, each completion arms
     * lock_muerte for 0.3 seconds.
     */
    private int contador_desapareciendo;
    /**
     * Fade phase while dying: 2 runs first, then 1 (drawn at half alpha), then 3, which is the
     * only phase in which death can happen.
     */
    private int estado_desapareciendo;
    /**
     * Number of matar calls while in Muriendo, including the one that starts that state.
     */
    private int contador_disparos;
    private Sombra sombra;
    /**
     * Builds the animations from numbered atlas regions; frame 5 of the smoke is listed twice, so
     * it is shown for two frame durations.
     */
    public static void loadAssets()
    {
        animacion_chaparicion = new Animation(1/6f,Assets.getInstance().game.findRegion("Enemigos/Ch/chaman",1)
                                              ,Assets.getInstance().game.findRegion("Enemigos/Ch/chaman",2));
        animacion_chcasteo = new Animation(1/8f, Assets.getInstance().game.findRegion("Enemigos/Ch/chaman",3)
                                           ,Assets.getInstance().game.findRegion("Enemigos/Ch/chaman",4)
                                           ,Assets.getInstance().game.findRegion("Enemigos/Ch/chaman",5)
                                           ,Assets.getInstance().game.findRegion("Enemigos/Ch/chaman",6)
                                           ,Assets.getInstance().game.findRegion("Enemigos/Ch/chaman",7));
        // Nine frames at 1/8 give 1.125 animation seconds; update advances this timer at twice
        // real time, so the smoke lasts about 0.56 real seconds.
        animacion_chhumo = new Animation(1/8f,Assets.getInstance().game.findRegion("Enemigos/Ch/explosionchaman",1)
                                         ,Assets.getInstance().game.findRegion("Enemigos/Ch/explosionchaman",2)
                                         ,Assets.getInstance().game.findRegion("Enemigos/Ch/explosionchaman",3)
                                         ,Assets.getInstance().game.findRegion("Enemigos/Ch/explosionchaman",4)
                                         ,Assets.getInstance().game.findRegion("Enemigos/Ch/explosionchaman",5)
                                         ,Assets.getInstance().game.findRegion("Enemigos/Ch/explosionchaman",5)
                                         ,Assets.getInstance().game.findRegion("Enemigos/Ch/explosionchaman",6)
                                         ,Assets.getInstance().game.findRegion("Enemigos/Ch/explosionchaman",7)
                                         ,Assets.getInstance().game.findRegion("Enemigos/Ch/explosionchaman",8));
        animacion_chdazzle = new Animation(1/6f,Assets.getInstance().game.findRegion("Enemigos/Ch/dchaman",1)
                                           ,Assets.getInstance().game.findRegion("Enemigos/Ch/dchaman",2)
                                           ,Assets.getInstance().game.findRegion("Enemigos/Ch/dchaman",3)
                                           ,Assets.getInstance().game.findRegion("Enemigos/Ch/dchaman",4));
        sonido_explosion_shaman = new Sonido("Audio/FX/chaman/explosion.ogg",false,0.3f);
        sonido_aparecer = new Sonido("Audio/FX/chaman/aparecer.ogg",false,0.15f);
        sonido_dano = new Sonido("Audio/FX/chaman/dano.ogg",false,0.17f);
    }
    /**
     * Clears each sound that is loaded before dropping the reference, so repeated calls skip the
     * null ones.
     */
    public static void disposeAssets()
    {
        animacion_chcasteo = null;
        animacion_chaparicion = null;
        animacion_chhumo = null;
        if(sonido_explosion_shaman!=null)
            sonido_explosion_shaman.clear();
        sonido_explosion_shaman = null;
        if(sonido_dano != null)
            sonido_dano.clear();
        sonido_dano = null;
        if(sonido_aparecer != null)
            sonido_aparecer.clear();
        sonido_aparecer = null;
    }
    /**
     * The shared lock gets its duration from each setLockWithDuracion call, while lock_muerte and
     * lock_desapareciendo carry defaults for their plain setLock calls.
     */
    public CH(){
        super(0f,0f,0f,0.155f,0.222f);
        is_check = true;
        capa = ObjetoCapa.SobreSuelo;
        lock_aparicion = new Lock();
        lock_muerte = new Lock(2.5f);
        lock_desapareciendo = new Lock(0.2f);
    }
    /**
     * Per-frame step: resets shared values, then advances the current state's timers and
     * transitions; centro_masa is set before and after in case a transition moves the object.
     */
    @Override
    public void updateAllDelta(float _delta, List<Objeto> _objetos) {
        
        centro_masa.set(this.posicion.x, this.posicion.y + des_y);
         // Reset every frame so the lower cooldown factor set by Atacando applies only in frames
         // where that state sets it again.
         GamePlay.getInstance().roster.factor_cooldown = 1;
         // Hidden by default; only the visible states switch the shadow back on.
         sombra.render = false;
        switch (estado) {
            case Apareciendo: {
                // The smoke starts at once, but the appear frames advance only while
                // lock.revisar() is false. With the 1.0 s lock from seleccionarZona and two frames
                // at 1/6 s played at double speed, the enemy starts attacking about 1/6 s after
                // the lock releases.
                tiempo_anim_humo += _delta*2;
                if (animacion_chaparicion.isAnimationFinished(tiempo_anim_aparecer)){
                    estado = CHEstado.Atacando;
                    sonido_aparecer.play();
                }
                if (!lock.revisar())
                    tiempo_anim_aparecer += _delta*2;
                sombra.render = true;
                break;
            }
            case Atacando: {
                GamePlay.getInstance().tutorial.callTutorial(SaveTutorial.SaveTutorialTipo.t07);
                // Lowers the roster cooldown factor only while this enemy is attacking.
                GamePlay.getInstance().roster.factor_cooldown = 0.75f;
                tiempo_anim_casteo+= _delta*2;
                Grid grid = GamePlay.getInstance().grid;
                // Each triangle has two grid zones; if either is no longer free, the enemy
                // vanishes.
                switch (zona.triangulo) {
                    case _1: {
                        if (!grid.zona11.libre || !grid.zona12.libre)
                            desaparecer();
                    }break;
                    case _2: {
                        if (!grid.zona21.libre || !grid.zona22.libre)
                            desaparecer();
                    }break;
                    case _3: {
                        if (!grid.zona31.libre || !grid.zona32.libre)
                            desaparecer();
                    }break;
                    case _4: {
                        if (!grid.zona41.libre || !grid.zona42.libre)
                            desaparecer();
                    }break;
                    case _5: {
                        if (!grid.zona51.libre || !grid.zona52.libre)
                            desaparecer();
                    }break;
                    case _6: {
                        if (!grid.zona61.libre || !grid.zona62.libre)
                            desaparecer();
                    }break;
                }
                tiempo_activa+=_delta;
                // After more than 18 seconds of attacking it vanishes, and the zero marks a
                // timeout so Limbo waits 10 seconds before reappearing.
                if(tiempo_activa>18)
                {
                    desaparecer();
                    tiempo_activa = 0;
                }
                // desaparecer can run more than once in one frame here; each call restarts the
                // smoke timer and plays the sound again.
                if(GamePlay.getInstance().nivel.controlador_enemigos.enemigos_totales-GamePlay.getInstance().nivel.controlador_enemigos.contador_enemigos<4)
                {
                    desaparecer();
                }
                sombra.render = true;
                break;
            }
            case Atontado: {
                tiempo_anim_dazzle += _delta;
                // Returns to attacking when the stunning defence dies, and the zone checks below
                // still apply while stunned.
                if(!defensa.alive)
                {
                    estado = CHEstado.Atacando;
                }
                
                Grid grid = GamePlay.getInstance().grid;
                switch (zona.triangulo) {
                    case _1: {
                        if (!grid.zona11.libre || !grid.zona12.libre)
                            desaparecer();
                    }break;
                    case _2: {
                        if (!grid.zona21.libre || !grid.zona22.libre)
                            desaparecer();
                    }break;
                    case _3: {
                        if (!grid.zona31.libre || !grid.zona32.libre)
                            desaparecer();
                    }break;
                    case _4: {
                        if (!grid.zona41.libre || !grid.zona42.libre)
                            desaparecer();
                    }break;
                    case _5: {
                        if (!grid.zona51.libre || !grid.zona52.libre)
                            desaparecer();
                    }break;
                    case _6: {
                        if (!grid.zona61.libre || !grid.zona62.libre)
                            desaparecer();
                    }break;
                }
                sombra.render = true;
                break;
            }
            case Desapareciendo: {
                // The casting frames keep advancing so the body drawn during the first 0.1 s of
                // the lock stays animated.
                tiempo_anim_casteo+=(_delta*2);
                tiempo_anim_humo += _delta*2;
                if (animacion_chhumo.isAnimationFinished(tiempo_anim_humo))
                    estado = CHEstado.Limbo;
                break;
            }
            case Limbo: {
                // A timed-out enemy waits more than 10 seconds before looking for a zone.
                // seleccionarZona may reject the result and leave the state in Limbo, so the
                // search repeats on every later frame until it succeeds.
                if(tiempo_activa==0) {
                    tiempo_inactiva += _delta;
                    if (tiempo_inactiva > 10) {
                        seleccionarZona();
                    }
                    Debug.log("1");
                }else if(tiempo_inactiva==-1)
                {
                    alive = false;
                    Debug.log("2");
                }else{
                    // Any other value, including the 1 set on initialisation, looks for a zone at
                    // once.
                    seleccionarZona();
                    Debug.log("3");
                }
                // Once enemigos_totales minus contador_enemigos is below 4, an enemy in Limbo is
                // removed instead of reappearing.
                if(GamePlay.getInstance().nivel.controlador_enemigos.enemigos_totales-GamePlay.getInstance().nivel.controlador_enemigos.contador_enemigos<4)
                {
                    alive = false;
                }
                break;
            }
            case Muriendo: {
                // The nested if applies only to the death check; updateDesapareciendoWithDelta
                // runs on every frame in this state. Death needs lock_muerte to have expired, the
                // fade to be in phase 3, and at least three hits.
                if(!lock_muerte.revisar())
                    if(estado_desapareciendo == 3 && contador_disparos >=3)
                    {
                        this.alive = false;
                        Achievements.getInstance().reportAchievementIdentifier(R.string.ach20);
                        Achievements.getInstance().aumentarPorcentajeAchievement(R.string.ach21);
                    }
                    updateDesapareciendoWithDelta(_delta);
                sombra.render = true;
                break;
            }
            default: {
                
                break;
            }
        }
        centro_masa.set(this.posicion.x, this.posicion.y + des_y);
    }
    /**
     * Starts the vanishing smoke; the 0.1 s lock keeps the body drawn over the smoke for that long
     * before only the smoke remains.
     */
    public void desaparecer(){
        estado = CHEstado.Desapareciendo;
        tiempo_anim_humo =0;
        lock.setLockWithDuracion(0.1f);
        sonido_explosion_shaman.play();
    }
    /**
     * zona is overwritten even when the result is rejected, so after a null or repeated result it
     * holds that value while the enemy stays in its current state.
     */
    public void seleccionarZona(){
        zona = GamePlay.getInstance().grid.obtenerZonaLibreShaman();
        if(zona != null && zona != zona_anterior)
        {
            // This centre position is kept only if triangulo matches none of the six cases below;
            // each case applies its own offset.
            posicion.x = zona.punto_central.x;
            posicion.y = zona.punto_central.y;
            switch (zona.triangulo) {
                    
                case _1: {
                    
                    posicion.x = zona.punto_central.x -0.09f;
                    posicion.y = zona.punto_central.y -0.04f;
                    break;
                }
                    
                case _2: {
                    posicion.x = zona.punto_central.x +0.08f;
                    posicion.y = zona.punto_central.y -0.04f;
                    break;
                }
                case _3: {
                    posicion.x = zona.punto_central.x -0.08f;
                    posicion.y = zona.punto_central.y +0.02f;
                    break;
                }
                case _4: {
                    posicion.x = zona.punto_central.x +0.07f;
                    posicion.y = zona.punto_central.y;
                    break;
                }
                case _5: {
                    posicion.x = zona.punto_central.x -0.07f;
                    posicion.y = zona.punto_central.y;
                    break;
                }
                case _6: {
                    posicion.x = zona.punto_central.x +0.08f;
                    posicion.y = zona.punto_central.y +0.02f;
                    break;
                }
            }
            
            // Resets the appearance timers; the 1.0 s lock holds the appear animation still in
            // update, and the 0.2 s lock delays drawing the body so the smoke shows first.
            estado = CHEstado.Apareciendo;
            sonido_explosion_shaman.play();
            lock.setLockWithDuracion(1.0f);
            lock_aparicion.setLockWithDuracion(0.2f);
            tiempo_anim_humo = 0;
            tiempo_anim_aparecer = 0;
            tiempo_anim_casteo = 0f;
            tiempo_inactiva = 0;
            zona_anterior = zona;
        }
        
    }
    /**
     * Resets the object when it is taken from the pool. updateAllDelta uses sombra without a
     * check, so this must run before the first update.
     */
    @Override
    public void inicializarWithObjeto(Objeto _objeto){
        super.inicializarWithObjeto(_objeto);
        estado = CHEstado.Esperando;
        defensa = null;
        lock.reload();
        lock_aparicion.reload();
        lock_desapareciendo.reload();
        lock_muerte.reload();
        
        tiempo_anim_aparecer = 0f;
        tiempo_anim_casteo = 0f;
        tiempo_anim_humo = 0f;
       
        // Non-zero so the first Limbo visit picks a zone at once instead of waiting 10 seconds.
        tiempo_activa = 1;
        tiempo_inactiva = 0;
        render = true;
        contador_desapareciendo = 0;
        estado_desapareciendo = 0;
        contador_disparos = 0;
        // Takes a shadow from the pool, attaches it to this enemy with fixed offsets, and adds it
        // to the screen; update switches its visibility on or off each frame.
        sombra = (Sombra)Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.sombra);
        sombra.inicializarX(0.008f, -0.001f, 0.05f,this);
        HScreen.getInstance().addObjeto(sombra);
        pistola = null;
    }
    /**
     * Starts the appear cycle; the next update goes through Limbo into seleccionarZona.
     */
    public void ubicar(){
        estado = CHEstado.Limbo;
    }
    
    /**
     * Works only from Atacando. A pistol power-up is spawned and linked to this enemy unless one
     * of the two power-up slots already holds a PowerUp whose objeto is this enemy, so repeated
     * stuns don't add duplicates.
     */
    public void atontarWithDefensa(Defensa _def)
    {
        if(estado==CHEstado.Atacando){
        defensa = _def;
        estado = CHEstado.Atontado;
        
        boolean lanzar_power = true;
            
        if(GamePlay.getInstance().roster.slot_powerup.ocupado){
            PowerUp s = (PowerUp)GamePlay.getInstance().roster.slot_powerup.defensa;
            if(s.objeto == this)
                lanzar_power = false;
        }
        if(GamePlay.getInstance().roster.slot_powerup1.ocupado){
            PowerUp s = (PowerUp)GamePlay.getInstance().roster.slot_powerup1.defensa;
            if(s.objeto == this)
                lanzar_power = false;
        }
           
        if(lanzar_power){
            PowerUp p = GamePlay.getInstance().nivel.controlador_powerup.addPistola();
            p.objeto = this;
        }
        }
       
        
    }
    /**
     * The first call from Atontado counts a special kill, arms lock_muerte with its default
     * duration, and then also falls into the second block, so it counts as a hit. Three calls
     * bring contador_disparos to 3, and the enemy dies after the next full fade cycle once
     * lock_muerte expires.
     */
    public void matar(){
        if(estado==CHEstado.Atontado) {
            GamePlay.getInstance().score.kill_special++;
            estado = CHEstado.Muriendo;
            
            lock_muerte.setLock();
        }
        if(estado==CHEstado.Muriendo)
        {
            contador_disparos++;
            lock_desapareciendo.setLock();
            // Each hit restarts the fade cycle at phase 2, even in the middle of a cycle.
            estado_desapareciendo = 2;
        }
    }
    /**
     * Draws the sprite for the current state, keeping height fixed and taking width from the
     * region's aspect ratio.
     */
    @Override
    public void draw2D() {
        switch (estado) {
            case Apareciendo: {
                // The body stays hidden for the first 0.2 s of appearing, so only the smoke shows.
                if(!lock_aparicion.revisar()) {
                    TextureRegion region = animacion_chaparicion.getKeyFrame(tiempo_anim_aparecer, false);
                    width = height * region.getRegionWidth() / region.getRegionHeight();
                    Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width, height, region);
                }
                
                // The smoke is drawn taller (0.4) and 0.03 higher than the body, and stops once
                // its non-looping animation ends.
                if (!animacion_chhumo.isAnimationFinished(tiempo_anim_humo)) {
                    TextureRegion region = animacion_chhumo.getKeyFrame(tiempo_anim_humo, false);
                    float height_humo = 0.4f;
                    float width_humo = height_humo * region.getRegionWidth() / region.getRegionHeight();
                    Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y+0.03f, width_humo, height_humo, region);
                }
                break;
            }
            case Atacando: {
                TextureRegion region = animacion_chcasteo.getKeyFrame(tiempo_anim_casteo, true);
                width = height * region.getRegionWidth() / region.getRegionHeight();
                Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width, height, region);
            }
            break;
            case Atontado: {
                TextureRegion region = animacion_chdazzle.getKeyFrame(tiempo_anim_dazzle, true);
                width = height * region.getRegionWidth() / region.getRegionHeight();
                Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width, height, region);
            }
            break;
            case Desapareciendo: {
                // The body is drawn over the smoke only while lock.revisar() is true. The smoke
                // uses non-looping frames, so once it ends it holds its last frame until update
                // moves the state to Limbo.
                if (lock.revisar()) {
                    
                    TextureRegion region = animacion_chcasteo.getKeyFrame(tiempo_anim_casteo, true);
                    width = height * region.getRegionWidth() / region.getRegionHeight();
                    Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width, height, region);
                }
                {
                    TextureRegion region = animacion_chhumo.getKeyFrame(tiempo_anim_humo, false);
                    float height_humo = 0.4f;
                    float width_humo = height_humo * region.getRegionWidth() / region.getRegionHeight();
                    Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y+0.03f, width_humo, height_humo, region);
                }
            }
            break;
            case Muriendo: {
                // A negative width mirrors the sprite; triangles _2, _3 and _4 face the other way.
                int dire= 1;
                switch(zona.triangulo)
                {
                    case _2:
                    case _3:
                    case _4:
                    {
                        dire = -1;
                        break;
                    }
                }
                TextureRegion region = Assets.getInstance().game.findRegion("Enemigos/Ch/gchaman");
                width = height * region.getRegionWidth() / region.getRegionHeight();
                // Half alpha during fade phase 1, and for the whole time contador_disparos is
                // exactly 3.
                if(estado_desapareciendo==1 || contador_disparos ==3) {
                    Motor.getInstance().batch.beginTransparenciaWithAlpha(0.5f);
                }
                Motor.getInstance().batch.drawSprite(posicion.x, posicion.y + des_y, width*dire, height, region);
                if(estado_desapareciendo==1 ||contador_disparos ==3) {
                    Motor.getInstance().batch.endTransparencia();
                }
            }
            break;
            default:
                break;
        }
        
    }
    /**
     * Advances the fade phases while dying: phase 2 switches to 1 and re-arms the lock when
     * lock_desapareciendo expires; phase 1 switches to 3 on the next expiry and counts a completed
     * cycle. With the 0.2 s default, one hit takes about 0.4 s from phase 2 to phase 3.
     */
    public void updateDesapareciendoWithDelta(float _delta)
    {
        switch (estado_desapareciendo) {
            case 1: {//fade_in
                if (!lock_desapareciendo.revisar()){
                    estado_desapareciendo =3;
                    contador_desapareciendo++;
                    // From the third completed cycle on, the 0.3 s death lock is armed again and
                    // the damage sound plays.
                    if(contador_desapareciendo>=3) {
                        lock_muerte.setLockWithDuracion(0.3f);
                         sonido_dano.play();
                    }
                }
                break;
            }
            case 2: {//fade_out
                if (! lock_desapareciendo.revisar()) {
                    estado_desapareciendo = 1;
                    lock_desapareciendo.setLock();
                }
                break;
            }
        }
    }
    
}
