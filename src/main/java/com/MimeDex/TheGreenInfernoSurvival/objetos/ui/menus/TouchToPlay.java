/*
 * Pulsing "touch to play" text that is also a Boton, so a press is detected by a circle of radius
 * 0.6 from its height of 1.
 */
package com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.Escritor;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.Boton;
import com.badlogic.gdx.math.MathUtils;

import java.util.List;

public class TouchToPlay extends Boton {
    private float tiempo;
    private float alpha;
    public boolean fade_out;

    public TouchToPlay() {
        super(0, 0, 0, 0, 1);
        render = true;
    }

    @Override
    public void updateDelta(float _delta, List<Objeto> _objeto) {
        tiempo += _delta;
        // Alpha runs between 1 and 0.2, and |sin(0.4πt)| repeats every 2.5 units of accumulated
        // delta. t of 0 gives 1 and t of 1.25 gives 0.2.
        alpha = 1 - 0.8f * Math.abs(MathUtils.sin(MathUtils.PI * tiempo * 0.4f));
        super.updateDelta(_delta, _objeto);
    }

    @Override
    public void drawUI() {
        // Once fade_out is set the text is hidden, but press detection keeps running in
        // updateDelta.
        if (!fade_out) {
            Motor.getInstance().batch.endBatch();
            // Cream colour 254, 251, 230 scaled to 0–1, with the pulsing alpha.
            Motor.getInstance().gl.glColor4f(254.0f / 255.0f, 251.0f / 255.0f, 230.0f / 255.0f, alpha);
            Escritor.drawText("touch to play", -0.24f, -0.22f, 0.07f);
            Motor.getInstance().batch.endTransparencia();
        }
    }

    @Override
    public void reload() {
        super.reload();
        render = true;
    }
}
