/*
 * Circular touch button for the UI layer. Each update maps every touch into UI coordinates and
 * sets apretado when a new touch lands inside a circle collider. That press also plays a shared
 * click sound, gated by a cooldown lock. Subclasses draw themselves in drawUI and read apretado
 * after calling updateDelta.
 */
package com.MimeDex.TheGreenInfernoSurvival.objetos.ui;

import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Sonido;
import com.MimeDex.TheGreenInfernoSurvival.hframework.collider.Circle;
import com.MimeDex.TheGreenInfernoSurvival.hframework.input.HTouch;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class Boton extends Objeto implements PoolObject {
    /**
     * Shared by every instance: loadAssets creates it and disposeAssets clears it and sets it back
     * to null.
     */
    static Sonido sonido_boton = null;
    public boolean apretado;
    public boolean bloquear_sonido;
    public Circle circle;
    private Vector2 touch;
    private Lock lock_cooldown_sonido;

    public static void loadAssets() {
        sonido_boton = new Sonido("Audio/boton.ogg", false, 0.08f);
    }

    public static void disposeAssets() {
        if (sonido_boton != null) sonido_boton.clear();
        sonido_boton = null;
    }

    public static Sonido getSonidoBoton() {
        return sonido_boton;
    }

    public Boton() {
        super(0, 0, 0, 0, 0);
    }

    public Boton(float _x, float _y, float _z, float _width, float _height) {
        super(_x, _y, _z, _width, _height);
        // The hit area is a circle of radius 0.6 times the height, whatever the width; a button
        // 0.2 tall gets a radius of 0.12.
        circle = (Circle) addCollider(new Circle(this, 0.6f * _height));
        touch = new Vector2();
        capa = ObjetoCapa.Ui;
        render = true;
        lock_cooldown_sonido = new Lock(0.1f);
    }

    @Override
    public void updateDelta(float _delta, List<Objeto> _objeto) {
        circle.update();
        // Reset on every update, so apretado is true only in the update where a new press lands
        // inside the circle.
        apretado = false;
        if (Motor.getInstance().input.just_touched) {
            int size = Motor.getInstance().input.lista_touch.size();
            for (int i = 0; i < size; i++) {
                HTouch t = Motor.getInstance().input.lista_touch.get(i);
                touch.set(t.x, t.y);
                //Pasamos posición de toque a UI
                Motor.getInstance().camara_ui.touchToUi(touch);
                if (circle.collision(touch.x, touch.y)) {
                    // A touch inside the circle that was already held from an earlier frame does
                    // not count.
                    if (t.just_touched) {
                        apretado = true;
                        // The click plays only when the lock, checked against the engine time, is
                        // not engaged and bloquear_sonido is off; setLock then re-arms the lock
                        // built with 0.1f.
                        if (!lock_cooldown_sonido.revisarWithTiempo(Motor.getInstance().tiempo)&&!bloquear_sonido) {
                            lock_cooldown_sonido.setLock();
                            sonido_boton.play();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void reload() {
        // Pool reuse clears the press, shows the button again and re-enables the click sound.
        super.reload();
        apretado = false;
        render = true;
        bloquear_sonido = false;
    }
}
