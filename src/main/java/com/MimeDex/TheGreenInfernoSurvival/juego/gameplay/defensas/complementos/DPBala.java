/*
 * Bullet that travels in a straight line to the point given to dispararToX, at velocidad per unit
 * of _delta, then marks itself for disposal. Each axis advances by its share of the step and snaps
 * to the target once its remaining distance is at most one full step, so one axis can land a frame
 * before the other. reload clears all motion state for reuse.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.complementos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

public class DPBala extends Objeto {

    public Vector2                  dir             = new Vector2();
    private Vector2                 posicion_final  = new Vector2();
    private float                   velocidad       = 0;
    public boolean                  activa;

    @Override
    public void reload() {
        super.reload();
        dir.set(0, 0);
        posicion_final.set(0, 0);
        velocidad       = 0;
        activa          = false;
    }

    @Override
    public void updateDelta(float _delta, List<Objeto> _objetos) {
        // Step length for this frame; with velocidad 0, a bullet that has not yet arrived never
        // moves.
        float paso = velocidad * _delta;
        if ( activa ) {
            if (Math.abs(posicion_final.x - posicion.x) <= paso) {
                posicion.x = posicion_final.x;
            } else {
                posicion.x += dir.x * paso;
            }
            if (Math.abs(posicion_final.y - posicion.y) <= paso) {
                posicion.y = posicion_final.y;
            } else {
                posicion.y += dir.y * paso;
            }

            // Exact equality holds because each axis is assigned the target value when it snaps.
            if (posicion_final.x == posicion.x && posicion_final.y == posicion.y) {
                activa = false;
                dispose = true;
            }
        }
    }

    public void dispararToX ( final float _x, final float _y, final float _velocidad ) {
        posicion_final.set(_x, _y);
        // nor() gives a unit vector, so dir.x * paso never exceeds paso; firing at the current
        // position leaves dir zero, and the bullet finishes on its first update.
        dir.set(_x - posicion.x, _y - posicion.y).nor();
        velocidad       = _velocidad;
        activa          = true;
    }

    @Override
    public void draw2D() {
        if ( activa ) {
            Motor.getInstance().batch.drawSprite(posicion.x, posicion.y, 0.04f, 0.04f, angulo(dir.x, dir.y),
                    Assets.getInstance().game.findRegion("Defensas/bala") );
        }
    }

    /**
     * Turns the direction into a heading in degrees between 0 and 360 using atan of y/x plus a
     * quadrant shift. For example, (0.6, -0.8) gives 360 - 53.13 = 306.87, (-1, 0) gives 180, and
     * (0, 1) gives 90 because y/x is infinite.
     */
    private float angulo ( final float _x, final float _y ) {
        float angulo;
        if ( _x >= 0 && _y <= 0 ) angulo = 360 + ((float) Math.atan(_y / _x)) * MathUtils.radDeg;
        else {
            if (_x >= 0) angulo = ((float) Math.atan(_y / _x)) * MathUtils.radDeg;
            else angulo = ((float) Math.atan(_y / _x)) * MathUtils.radDeg + 180;
        }
        return angulo;
    }
}
