/*
 * Smoke puff that drifts around a loop from where inicializarWithX places it, and draws its region
 * at the object's height. In estado 1, updateDelta adds velocities dir*ampX*sin(t) and
 * -dir*ampY*cos(t). These integrate to an ellipse with semi-axes amplitud_movimiento and
 * amplitud_movimientoy, and the sign of direccion_movimiento sets the turning sense.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.complementos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

public class DBHumo extends Objeto {

    public TextureRegion region;
    private float tiempo_humo;
    private float direccion_movimiento;
    private float amplitud_movimiento;
    private float amplitud_movimientoy;
    /**
     * Stays 0, with no motion, until inicializarWithX sets it to 1.
     */
    private int estado;

    public DBHumo(TextureRegion _region, float _altura ) {
        super(0, 0, 0, 0, _altura );
        region = _region;
    }

    public void inicializarWithX(float _x, float _y, float _tiempo_humo, int _direccion_movimiento,
                                 float _amplitud_movimiento, float _amplitud_movimientoy ) {
        estado = 1;
        posicion.set(_x, _y, 0);
        posicion_inicial.set(posicion);
        // tiempo_humo is the starting phase of the loop; with phase 0 and direction 1, the puff
        // first moves purely toward -y.
        tiempo_humo = _tiempo_humo;
        direccion_movimiento = _direccion_movimiento;
        amplitud_movimiento = _amplitud_movimiento;
        amplitud_movimientoy = _amplitud_movimientoy;
    }

    @Override
    public void inicializarWithObjeto(Objeto _objeto) {
        super.inicializarWithObjeto(_objeto);
        // The cast fails for any source that is not a DBHumo.
        DBHumo dbHumo = (DBHumo) _objeto;
        region = dbHumo.region;
    }

    @Override
    public void updateDelta(float _delta, List<Objeto> _objetos) {
        switch ( estado ) {
            case 1:
                posicion.x += direccion_movimiento * amplitud_movimiento * MathUtils.sin(tiempo_humo) * _delta;
                posicion.y += -direccion_movimiento * amplitud_movimientoy * MathUtils.cos(tiempo_humo) * _delta;
                tiempo_humo += _delta;
                break;
            case 0:
                break;
        }
    }


    @Override
    public void draw2D() {
        // Width keeps the region's aspect ratio: a 40 by 20 region at height 0.1 is drawn 0.2
        // wide.
        Motor.getInstance().batch.drawSprite(posicion.x, posicion.y,
                height * region.getRegionWidth() / region.getRegionHeight(), height,
                region);
    }
}
