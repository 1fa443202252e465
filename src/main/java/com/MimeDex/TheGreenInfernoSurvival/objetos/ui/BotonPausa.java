/*
 * Pause button drawn with the pausa region from the loading atlas. It only takes touches while the
 * character controller holds at least one character.
 */
package com.MimeDex.TheGreenInfernoSurvival.objetos.ui;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class BotonPausa extends Boton {

    public BotonPausa(float _x, float _y, float _z, float _width, float _height) {
        super(_x, _y, _z, _width, _height);
    }

    @Override
    public void updateDelta(float _delta, List<Objeto> _objeto) {
        //Solo responde mientras haya personajes
        if (GamePlay.getInstance().controlador_personajes.personajes.size() > 0)
            super.updateDelta(_delta, _objeto);
    }

    @Override
    public void drawUI() {
        TextureRegion region = Assets.getInstance().loading.findRegion("pausa");
        // Drawn width is height times the region's aspect ratio, so a 0.1-tall button on a 300×100
        // region is 0.3 wide.
        Motor.getInstance().batch.drawSprite(posicion.x, posicion.y, height * region.getRegionWidth() / region.getRegionHeight(), height, region);
    }
}
