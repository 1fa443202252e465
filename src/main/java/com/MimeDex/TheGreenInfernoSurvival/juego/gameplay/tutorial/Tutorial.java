/*
 * Runs a first-play tutorial and later one-off hint popups as a state machine that updateDelta
 * steps once per frame. It starts in Esperando, where a MensajeTutorial prompt asks whether to
 * take the tutorial while Motor's factor_delta is held at 0. The guided path then moves through
 * mud, building, pit or fence, and defense-duration steps by watching the level's defense buttons,
 * one spawned enemy and the active defenses. Hints requested through callTutorial are queued and
 * shown one at a time in the InGame state, only while the tutorial is idle. Every message is
 * updated and drawn on every frame whatever the state, and reload returns everything to idle.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.tutorial;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.SaveTutorial;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DC;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DH;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DL;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CGenerico;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Personaje;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.DefensaBoton;

import java.util.ArrayList;
import java.util.List;

public class Tutorial extends Objeto{

    /**
     * Static asset hooks forward to MensajeImagen, whose image messages the constructor creates
     * for the in-game hints.
     */
    public static void loadAssets()
    {
        MensajeImagen.loadAssets();
    }

    public static void disposeAssets()
    {
        MensajeImagen.disposeAssets();
    }

    /**
     * Guided steps run in declared order from Iniciando to Terminando. Nada is idle, Esperando
     * shows the opening question, and InGame shows one queued hint.
     */
    public enum TutorialEstado
    {
        Nada,
        Esperando,
        Iniciando,
        InfoContexto,
        MostrarIconos,
        Lodo,
        SeleccionandoPersonajeConstruccion,
        ExplicacionConstruccion,
        EsperarEnemigo,
        HoyoReja,
        EnemigoAvanzando,
        DefensaDesapareciendo,
        Terminando,

        InGame
    }

    /**
     * Image message picked for estado_ingame while in InGame; it is reassigned on every InGame
     * frame.
     */
    private Mensaje mensaje_mostrar;
    /**
     * Hint type taken from the head of cola when InGame starts.
     */
    private SaveTutorial.SaveTutorialTipo estado_ingame;

    private Mensaje info_contexto = new Mensaje("protect the eight survivors  from the attacking enemies.",null,0.0f,0.26f,0.9f,0.39f);

    private Mensaje info_lodo = new Mensaje("the mud will slow down the  attackers, but will not stop  them.","drag the icon to the highlighted position.",0.0f,0.26f,0.9f,0.39f);

    private Mensaje info_construccion;

    private Mensaje info_hoyolanzas;

    private Mensaje info_duracion;

    private MensajeImagen info_t00;

    private MensajeImagen info_t01;

    private MensajeImagen info_t02;

    private MensajeImagen info_t03;

    private MensajeImagen info_t04;

    private MensajeImagen info_t05;

    private MensajeImagen info_t06;

    private MensajeImagen info_t07;

    private MensajeImagen info_t08;

    /**
     * Starts as Esperando, so a fresh instance asks the opening question on its first update.
     */
    public TutorialEstado estado = TutorialEstado.Esperando;
    /**
     * Each message registered here gets updateDelta, drawUI and reload every time this object
     * does, in list order.
     */
    private List<Objeto> objetos = new ArrayList<>();

    /**
     * Enemy spawned in the Lodo step; later steps read its estado, alive and lock_congelar.
     */
    private CGenerico enemigo;
    private Defensa defensa2;
    private DC defensa;
    private Personaje personaje;
    /**
     * General timer reused for short waits: 1 second after a character starts building and 6
     * seconds before the placed pit or fence is made to disappear.
     */
    private Lock lock;
    /**
     * Set by the delayed callTutorial overload and reset in reload.
     */
    private Lock lock_tutorial;
    /**
     * Timeout that closes a guided message when the player does not tap; it is checked together
     * with just_touched.
     */
    private Lock lock_espera_touch;

    /**
     * FIFO of hint types waiting to be shown; entries are removed from index 0.
     */
    private List<SaveTutorial.SaveTutorialTipo> cola;

    /**
     * Yes or no prompt shown in Esperando; its terminado and tomar_tutorial flags pick the next
     * state.
     */
    private MensajeTutorial pregunta_tutorial;

    public Tutorial()
    {
        info_lodo.factor_letra=0.9f;
        info_lodo.subdes_y=-0.014f;

        info_construccion = new Mensaje("while building a defense the  player is in danger of being  captured.",null,0.0f,0.26f,0.9f,0.39f);
        info_hoyolanzas = new Mensaje("the pit and the fence can  defeat the attackers.","choose one and drag the icon to the highlighted  position.",0.0f,0.26f,0.9f,0.39f);
        info_hoyolanzas.subdes_y=0.03f;

        info_duracion = new Mensaje("each defense has a specific  construction time and  endurance.",null,0.0f,0.26f,0.9f,0.39f);

        info_t00 = new MensajeImagen("beware, the grey  attackers can jump  pits.",null,0.0f,0.26f,0.9f,0.37f, SaveTutorial.SaveTutorialTipo.t00,0.22f);

        info_t01 = new MensajeImagen("use the fire to  defeat attackers  faster.",null,0.0f,0.26f,0.9f,0.37f, SaveTutorial.SaveTutorialTipo.t01,0.15f);

        info_t02 = new MensajeImagen("caution, the orange  attackers are  immune to fire.",null,0.0f,0.26f,0.9f,0.37f, SaveTutorial.SaveTutorialTipo.t02,0.22f);

        info_t03 = new MensajeImagen("use the smoke  grenade to slow  down attackers.",null,0.0f,0.26f,0.9f,0.37f, SaveTutorial.SaveTutorialTipo.t03,0.15f);

        info_t04 = new MensajeImagen("the rain reduces the  fire endurance.",null,0.0f,0.26f,0.9f,0.37f, SaveTutorial.SaveTutorialTipo.t04,0.15f);

        info_t05 = new MensajeImagen("the green attackers  can jump fences.",null,0.0f,0.26f,0.9f,0.37f, SaveTutorial.SaveTutorialTipo.t05,0.22f);

        info_t06 = new MensajeImagen("use the mud to  slow down the  brute.",null,0.0f,0.26f,0.9f,0.37f, SaveTutorial.SaveTutorialTipo.t06,0.16f);

        info_t07 = new MensajeImagen("use the smoke  grenade to stun  the shaman.",null,0.0f,0.26f,0.9f,0.37f, SaveTutorial.SaveTutorialTipo.t07,0.15f);

        info_t08 = new MensajeImagen("use the power ups  to survive  dangerous situations.",null,0.0f,0.26f,0.9f,0.37f, SaveTutorial.SaveTutorialTipo.t08,0.18f);

        // Messages are registered in this fixed order, and drawUI draws them in the same order.
        estado = TutorialEstado.Esperando;
        objetos.add(info_contexto);
        objetos.add(info_lodo);
        objetos.add(info_construccion);
        objetos.add(info_hoyolanzas);
        objetos.add(info_duracion);

        objetos.add(info_t00);
        objetos.add(info_t01);
        objetos.add(info_t02);
        objetos.add(info_t03);
        objetos.add(info_t04);
        objetos.add(info_t05);
        objetos.add(info_t06);
        objetos.add(info_t07);
        objetos.add(info_t08);

        lock = new Lock(1.0f);
        lock_tutorial = new Lock();
        lock_espera_touch = new Lock(10f);

        cola = new ArrayList<SaveTutorial.SaveTutorialTipo>();

        pregunta_tutorial = new MensajeTutorial();
    }

    @Override
    public void updateDelta(float _delta,List<Objeto> _objetos)
    {
        Nivel nivel = GamePlay.getInstance().nivel;

        switch (estado)
        {
            case Esperando:
                // factor_delta is re-set to 0 on every frame while the prompt is open. Both
                // answers restore it to 1, and declining puts the level in Normal play and skips
                // every guided step.
                Motor.getInstance().factor_delta=0.0f;
                pregunta_tutorial.updateDelta(Motor.getInstance().delta_time,_objetos);

                if(pregunta_tutorial.terminado)
                {
                    if(pregunta_tutorial.tomar_tutorial)
                    {
                        estado = TutorialEstado.Iniciando;
                        Motor.getInstance().factor_delta=1.0f;
                    }
                    else
                    {
                        nivel.estado = Nivel.NivelEstado.Normal;
                        estado = TutorialEstado.Nada;
                        Motor.getInstance().factor_delta=1.0f;
                    }
                }
                break;

            case Nada:
                break;

            // Lasts one frame: it opens the context message, hides and blocks all three defense
            // buttons, and starts the dismissal timeout.
            case Iniciando:
                estado = TutorialEstado.InfoContexto;
                info_contexto.estado = Mensaje.MensajeEstado.Aparecer;

                nivel.lodo.activo = false;
                nivel.lanzas.activo = false;
                nivel.hoyo.activo = false;

                nivel.lodo.bloquear_touch = true;
                nivel.lanzas.bloquear_touch = true;
                nivel.hoyo.bloquear_touch = true;

                lock_espera_touch.setLock();

                break;

            case InfoContexto:

                if(info_contexto.estado == Mensaje.MensajeEstado.Mostrar)
                {
                    // The message closes on a tap or once the timeout runs out, whichever comes
                    // first.
                    if(Motor.getInstance().input.just_touched || !lock_espera_touch.revisar())
                    {
                        info_contexto.estado = Mensaje.MensajeEstado.Desaparecer;
                    }
                }

                // The state advances as soon as the fade-out starts; it does not wait for the
                // message to finish disappearing.
                if(info_contexto.estado == Mensaje.MensajeEstado.Desaparecer)
                {
                    estado = TutorialEstado.MostrarIconos;
                }
                break;

            case MostrarIconos:

                // Buttons are re-activated on every frame. The step only proceeds once the mud
                // button reports Esperando. It then unblocks touch on all three buttons but keeps
                // pit and fence locked through bloquear_tutorial, so only mud can be dragged.
                nivel.lodo.activo = true;
                nivel.lanzas.activo = true;
                nivel.hoyo.activo = true;

                if(nivel.lodo.estado == DefensaBoton.DefensaBotonEstado.Esperando)
                {
                    nivel.lodo.efecto.comenzar = true;

                    nivel.lodo.bloquear_touch = false;
                    nivel.lanzas.bloquear_touch = false;
                    nivel.hoyo.bloquear_touch = false;

                    nivel.lanzas.bloquear_tutorial=true;
                    nivel.hoyo.bloquear_tutorial=true;

                    estado = TutorialEstado.Lodo;

                    nivel.lodo.restriccion = DefensaBoton.DefensaBotonRestriccion.TutorialLodo;
                    nivel.lanzas.restriccion = DefensaBoton.DefensaBotonRestriccion.TutorialCercaHoyo;
                    nivel.hoyo.restriccion = DefensaBoton.DefensaBotonRestriccion.TutorialCercaHoyo;


                    info_lodo.estado = Mensaje.MensajeEstado.Aparecer;
                }
                break;
            case Lodo:

                // Highlights the target zone on every frame of this step.
                GamePlay.getInstance().grid.zona62.mostrar = true;

                // Ubicando means the icon is being dragged, so the button highlight is cancelled.
                // Cooldown means the mud was placed. Any other state restarts the highlight, for
                // example after a drop that placed nothing.
                if(nivel.lodo.estado == DefensaBoton.DefensaBotonEstado.Ubicando)
                {
                    nivel.lodo.efecto.cancelar = true;
                }
                else if(nivel.lodo.estado == DefensaBoton.DefensaBotonEstado.Cooldown)
                {
                    nivel.lodo.efecto.cancelar = true;

                    info_lodo.estado = Mensaje.MensajeEstado.Desaparecer;
                    estado = TutorialEstado.SeleccionandoPersonajeConstruccion;

                    // Takes a pooled copy of the objetos.ca prototype, places it at triangle _6
                    // and doubles its speed, then locks the mud button for the rest of the guided
                    // flow.
                    CGenerico e = (CGenerico) Motor.getInstance().pool.getCopia(Motor.getInstance().objetos.ca);

                    e.ubicar(GridZona.GridZonaTriangulo._6,0.0f);
                    HScreen.getInstance().addObjeto(e);
                    e.render = true;
                    e.velocidad *= 2.0f;

                    enemigo = e;
                    nivel.lodo.bloquear_tutorial = true;

                    // After the loop, defensa holds the last entry of defensas_activas, cast to
                    // DC.
                    int size = GamePlay.getInstance().defensas_activas.size();
                    for(int i=0;i<size;i++)
                    {
                        Defensa d = GamePlay.getInstance().defensas_activas.get(i);

                        defensa = (DC)d;
                    }
                }
                else
                {
                    nivel.lodo.efecto.comenzar = true;
                }

                break;

            case SeleccionandoPersonajeConstruccion:
            {
                List<Personaje> personajes = GamePlay.getInstance().controlador_personajes.personajes;
                int size = personajes.size();
                for(int i=0;i<size;i++)
                {
                    Personaje p = personajes.get(i);

                    // Only the first character found leaving Esperando is kept, because personaje
                    // stays set afterwards. Its 1 second lock delays the construction message.
                    if(p.estado != Personaje.PersonajeEstado.Esperando && personaje == null)
                    {
                        personaje = p;

                        lock.setLockWithDuracion(1.0f);
                    }
                }

                if(personaje!=null && !lock.revisar())
                {
                    info_construccion.estado = Mensaje.MensajeEstado.Aparecer;
                    estado = TutorialEstado.ExplicacionConstruccion;
                    // Freezes game time while the message shows. The timeout is started with
                    // Motor.tiempo and later checked with revisarWithTiempo rather than revisar.
                    Motor.getInstance().factor_delta=0.0f;
                    lock_espera_touch.setLockWithTiempo(Motor.getInstance().tiempo);
                }

                break;
            }

            case ExplicacionConstruccion:
                // Re-asserted on every frame; a tap or the expired timeout restores factor_delta
                // to 1.
                Motor.getInstance().factor_delta = 0.0f;

                if(info_construccion.estado==Mensaje.MensajeEstado.Mostrar)
                {
                    if(Motor.getInstance().input.just_touched || !lock_espera_touch.revisarWithTiempo(Motor.getInstance().tiempo))
                    {
                        estado = TutorialEstado.EsperarEnemigo;
                        info_construccion.estado = Mensaje.MensajeEstado.Desaparecer;
                        Motor.getInstance().factor_delta=1.0f;
                    }
                }
                break;

            case EsperarEnemigo:

                // Waits until the spawned enemy reaches the mud, then unlocks and highlights the
                // pit and fence buttons.
                if(enemigo.estado == Enemigo.EnemigoEstado.EnLodo)
                {
                    nivel.lanzas.bloquear_tutorial = false;
                    nivel.hoyo.bloquear_tutorial = false;

                    nivel.lanzas.efecto.comenzar=true;
                    nivel.hoyo.efecto.comenzar=true;

                    estado = TutorialEstado.HoyoReja;
                    info_hoyolanzas.estado = Mensaje.MensajeEstado.Aparecer;
                }

                break;

            case HoyoReja:

                // Both locks are pushed out to 10000000 on every frame of this step. They
                // therefore never expire until a pit or fence is placed, and then they are cut to
                // 0.5 and 2 seconds.
                defensa.lock.setLockWithDuracion(10000000.0f);
                enemigo.lock_congelar.setLockWithDuracion(10000000.0f);

                GamePlay.getInstance().grid.zona63.mostrar = true;

                // Either button entering Cooldown counts as placing it; both highlights are
                // cancelled and both buttons are locked again.
                if(nivel.hoyo.estado == DefensaBoton.DefensaBotonEstado.Cooldown || nivel.lanzas.estado == DefensaBoton.DefensaBotonEstado.Cooldown)
                {
                    nivel.lanzas.efecto.cancelar = true;
                    nivel.hoyo.efecto.cancelar = true;

                    defensa.lock.setLockWithDuracion(0.5f);

                    enemigo.lock_congelar.setLockWithDuracion(2.0f);

                    nivel.lanzas.bloquear_tutorial = true;
                    nivel.hoyo.bloquear_tutorial = true;

                    info_hoyolanzas.estado = Mensaje.MensajeEstado.Desaparecer;

                    estado = TutorialEstado.DefensaDesapareciendo;

                    int size = GamePlay.getInstance().defensas_activas.size();
                    for(int i=0;i<size;i++)
                    {
                        Defensa d = GamePlay.getInstance().defensas_activas.get(i);

                        // Exact class comparison, so subclasses of DH or DL do not match. If
                        // several match, the last one in defensas_activas is kept.
                        if(d.getClass().equals(DH.class)||d.getClass().equals(DL.class))
                        {
                            defensa2 = d;
                        }
                    }

                    // The placed pit or fence starts disappearing 6 seconds from now. The 10
                    // second touch timeout starts at the same moment, so the closing message can
                    // auto-close about 4 seconds after the 6 second wait ends.
                    lock.setLockWithDuracion(6.0f);

                    lock_espera_touch.setLockWithDuracion(10.0f);
                }
                break;

            case DefensaDesapareciendo:

                // The duration message is asked to appear on each frame while the enemy is dead.
                if(!enemigo.alive)
                {
                    info_duracion.estado = Mensaje.MensajeEstado.Aparecer;
                }

                if(!lock.revisar())
                {
                    defensa2.desapareciendo = true;
                }

                // Once the pit or fence is gone, a tap or the timeout ends the step, and the
                // defense buttons and score are reloaded for normal play.
                if(!defensa2.alive)
                {
                    if(Motor.getInstance().input.just_touched || !lock_espera_touch.revisar())
                    {
                        info_duracion.estado = Mensaje.MensajeEstado.Desaparecer;
                        estado = TutorialEstado.Terminando;

                        nivel.lodo.reload();
                        nivel.hoyo.reload();
                        nivel.lanzas.reload();

                        GamePlay.getInstance().score.reload();
                    }
                }
                break;

            case Terminando:

                // Desaparecer was already set on the previous step, so this normally completes on
                // the next frame. It hands the level to Normal play and records in the save that
                // the first tutorial was done.
                if(info_duracion.estado == Mensaje.MensajeEstado.Desaparecer)
                {
                    nivel.estado = Nivel.NivelEstado.Normal;
                    estado = TutorialEstado.Nada;

                    Motor.getInstance().save.setFirstTutorial(true);
                }
                break;

            case InGame:

                updateInGameWithDelta(_delta);

                break;
        }


        // A queued hint starts only when idle and no drag is in progress. For example, with cola
        // [t03, t05], t03 is shown now and t05 waits until InGame returns to Nada. The hint is
        // marked as seen in the save when it is dequeued, not when it is closed.
        if(cola.size()>0 && !Motor.getInstance().input.drag && TutorialEstado.Nada==estado)
        {
            estado = TutorialEstado.InGame;

            SaveTutorial.SaveTutorialTipo n = cola.get(0);

            estado_ingame=n;
            info_duracion.reload();
            cola.remove(0);

            Motor.getInstance().save.setTutorial(n,true);
        }


        // Messages are advanced with Motor's delta_time rather than the _delta argument, and each
        // gets null as its object list.
        int size = objetos.size();
        for(int i=0;i<size;i++)
        {
            Objeto o = objetos.get(i);
            o.updateDelta(Motor.getInstance().delta_time,null);
        }
    }

    /**
     * Maps estado_ingame to its image message, freezes game time, and opens the message if it is
     * still waiting. Unlike the guided steps, there is no timeout here, so only a tap closes it.
     * Time resumes and the state returns to Nada as soon as the fade-out starts.
     */
    private void updateInGameWithDelta(float _delta)
    {
        switch (estado_ingame)
        {
            case t00:
                mensaje_mostrar=info_t00;
                break;
            case t01:
                mensaje_mostrar=info_t01;
                break;
            case t02:
                mensaje_mostrar=info_t02;
                break;
            case t03:
                mensaje_mostrar=info_t03;
                break;
            case t04:
                mensaje_mostrar=info_t04;
                break;
            case t05:
                mensaje_mostrar=info_t05;
                break;
            case t06:
                mensaje_mostrar=info_t06;
                break;
            case t07:
                mensaje_mostrar=info_t07;
                break;
            case t08:
                mensaje_mostrar=info_t08;
                break;
        }

        Motor.getInstance().factor_delta=0.0f;

        if(mensaje_mostrar.estado == Mensaje.MensajeEstado.Esperando)
        {
            mensaje_mostrar.estado = Mensaje.MensajeEstado.Aparecer;
        }

        if(mensaje_mostrar.estado == Mensaje.MensajeEstado.Mostrar)
        {
            if(Motor.getInstance().input.just_touched)
            {
                mensaje_mostrar.estado = Mensaje.MensajeEstado.Desaparecer;
            }
        }

        if(mensaje_mostrar.estado==Mensaje.MensajeEstado.Desaparecer)
        {
            estado = TutorialEstado.Nada;
            Motor.getInstance().factor_delta=1.0f;
        }
    }

    /**
     * Ignores ids already marked as seen in the save. Because that mark is only written on
     * dequeue, calling twice before a hint shows queues it twice, and both copies are shown. This
     * overload also sets lock_tutorial to _delay.
     */
    public void callTutorial(SaveTutorial.SaveTutorialTipo _id,float _delay)
    {
        boolean llamado = Motor.getInstance().save.getTutorial(_id);
        if(llamado)return;

        cola.add(_id);
        lock_tutorial.setLockWithDuracion(_delay);
    }

    /**
     * Same queuing rule as the delayed overload, without touching lock_tutorial.
     */
    public void callTutorial(SaveTutorial.SaveTutorialTipo _id)
    {
        boolean llamado = Motor.getInstance().save.getTutorial(_id);
        if(llamado)return;

        cola.add(_id);
    }

    @Override
    public void drawUI()
    {
        int size = objetos.size();

        for(int i=0;i<size;i++)
        {
            Objeto o = objetos.get(i);

            o.drawUI();
        }

        // The prompt is drawn after every registered message.
        pregunta_tutorial.drawUI();
    }

    @Override
    public void reload()
    {
        // Resets to Nada rather than Esperando, so the opening question is not asked again after a
        // reload. It also clears queued hints and the references held for the guided flow.
        estado = TutorialEstado.Nada;

        int size = objetos.size();
        for(int i=0;i<size;i++)
        {
            Objeto o = objetos.get(i);

            o.reload();
        }

        cola.clear();


        enemigo =null;
        personaje =null;
        defensa = null;

        lock.reload();
        lock_tutorial.reload();
        pregunta_tutorial.reload();
    }
}
