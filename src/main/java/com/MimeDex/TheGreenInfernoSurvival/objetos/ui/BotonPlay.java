/*
 * Button drawn with the play region from the loading atlas, its drawn width derived from the
 * height and the region's aspect ratio.
 */
package com.MimeDex.TheGreenInfernoSurvival.objetos.ui;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BotonPlay extends Boton {

    public BotonPlay(float _x, float _y, float _z, float _width, float _height) {
        super(_x, _y, _z, _width, _height);
    }

    @Override
    public void drawUI() {
        TextureRegion region = Assets.getInstance().loading.findRegion("play");
        // A height of 0.15 on a 200×100 region draws 0.3 wide.
        Motor.getInstance().batch.drawSprite(posicion.x, posicion.y, height * region.getRegionWidth() / region.getRegionHeight(), height, region);
    }
}
