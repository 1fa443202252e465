/*
 * Cover sprite that follows a DH defence. Each update copies the defence's position, offset by
 * desy in y, and ends itself once the defence is no longer alive. It draws the
 * Defensas/hoyocubierta region only while the defence's caiendo flag is set, sized by the
 * defence's height and scale. It is tinted with the rain colours or drawn at half alpha during
 * blink state 2, and faded by alpha_finhorda during CambioHorda. inicializarWithObjeto clears
 * objeto, so the owner must be assigned after every reuse.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.complementos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.PoolObject;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DH;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.Defensa;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class DHCubieta extends Objeto implements PoolObject {

    public DH objeto;
    public float desy;

    @Override
    public void inicializarWithObjeto(Objeto _objeto) {
        super.inicializarWithObjeto(_objeto);
        capa            = ObjetoCapa.SobreSuelo;
        // desy -0.05 keeps this object 0.05 below its defence in y, while draw2D adds the offset
        // back.
        desy            = -0.05f;
        objeto          = null;
    }

    @Override
    public void updateDelta(float _delta, List<Objeto> _objetos) {
        super.updateDelta(_delta, _objetos);
        if ( objeto != null ) {
            posicion.y = objeto.posicion.y + desy;
            posicion.x = objeto.posicion.x;
            // Once the defence dies, this cover dies on the same or the following update.
            if ( !objeto.alive )
                alive = false;
        }
    }

    @Override
    public void draw2D() {
        if ( objeto != null ) {
            if ( posicion.x != 0 ) {
                if ( objeto.caiendo ) {
                    int direccion = 1;
                    // Only triangle _1 keeps a positive width; _2 to _4 pass a negative width to
                    // drawSprite.
                    switch ( objeto.zona.triangulo ) {
                        case _1:
                            break;
                        case _2:
                            direccion = -1;
                            break;
                        case _3:
                            direccion = -1;
                            break;
                        case _4:
                            direccion = -1;
                            break;
                    }
                    TextureRegion region = Assets.getInstance().game.findRegion("Defensas/hoyocubierta");
                    if (region != null) {
                        // Width comes from the region's aspect ratio times the defence's height,
                        // signed by direccion, and is multiplied by objeto.scale.x at the draw, so
                        // nothing shows while the defence still has zero scale.
                        float r_width = direccion * objeto.height * region.getRegionWidth() / region.getRegionHeight();
                        // The batch is ended before changing the GL colour, and again after the
                        // draw before resetting to white, so the tint is confined to this sprite;
                        // alpha is 0.5 in blink state 2 and full otherwise.
                        if (objeto.estado_desapareciendo == 2 || GamePlay.getInstance().lluvia.activada) {
                            Motor.getInstance().batch.endBatch();
                            Motor.getInstance().gl.glColor4f(GamePlay.getInstance().lluvia.colores.x,
                                    GamePlay.getInstance().lluvia.colores.y, GamePlay.getInstance().lluvia.colores.z,
                                    objeto.estado_desapareciendo == 2 ? 0.5f : 1);
                        }
                        // beginTransparenciaWithAlpha and the endBatch below bracket the draw only
                        // in CambioHorda.
                        if ( objeto.estado_construccion == Defensa.DefensaEstadoConstruccion.CambioHorda ) {
                            Motor.getInstance().batch.beginTransparenciaWithAlpha(objeto.alpha_finhorda);
                        }
                        // posicion.y - desy puts the sprite back at the defence's own y as of the
                        // last update.
                        Motor.getInstance().batch.drawSprite(posicion.x, posicion.y - desy, objeto.scale.x * r_width,
                                objeto.height * objeto.scale.y, region);
                        if ( objeto.estado_construccion == Defensa.DefensaEstadoConstruccion.CambioHorda ) {
                            Motor.getInstance().batch.endBatch();
                        }
                        if (objeto.estado_desapareciendo == 2 || GamePlay.getInstance().lluvia.activada) {
                            Motor.getInstance().batch.endBatch();
                            Motor.getInstance().gl.glColor4f(1, 1, 1, 1);
                        }
                    }
                }
            }
        }
    }
}
