/*
 * Mute toggle. It flips the engine audio's muteado flag whenever the base update reports a press,
 * then draws the speaker or crossed-speaker icon according to that flag.
 */
package com.MimeDex.TheGreenInfernoSurvival.objetos.ui;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class BotonSonido extends Boton {

    public BotonSonido(float _x, float _y, float _z, float _width, float _height) {
        super(_x, _y, _z, _width, _height);
    }

    @Override
    public void updateDelta(float _delta, List<Objeto> _objeto) {
        // Must run first, since it sets apretado for this frame.
        super.updateDelta(_delta, _objeto);
        if (apretado) {
            // Each press inverts muteado once, so two presses in separate updates restore the
            // original state.
            if (!Motor.getInstance().audio.muteado) Motor.getInstance().audio.muteado = true;
            else Motor.getInstance().audio.muteado = false;
        }
    }

    @Override
    public void drawUI() {
        // Both icons use the same aspect-ratio sizing, so a state change only swaps the region.
        if (!Motor.getInstance().audio.muteado) {
            TextureRegion region = Assets.getInstance().loading.findRegion("parlante");
            Motor.getInstance().batch.drawSprite(posicion.x, posicion.y, height * region.getRegionWidth() / region.getRegionHeight(), height, region);
        } else {
            TextureRegion region = Assets.getInstance().loading.findRegion("parlanteno");
            Motor.getInstance().batch.drawSprite(posicion.x, posicion.y, height * region.getRegionWidth() / region.getRegionHeight(), height, region);
        }
    }
}
