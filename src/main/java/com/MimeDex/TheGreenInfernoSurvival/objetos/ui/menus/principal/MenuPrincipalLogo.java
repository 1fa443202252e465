/*
 * Main menu title logo: draws a small top region and the title letters every frame, and after a
 * one-second lock lets go it draws a third region that shrinks from scale 2 down to 1 with rising
 * speed. Setting desaparecer fades the whole logo out at one alpha unit per second. reload
 * restarts the sequence.
 */
package com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus.principal;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class MenuPrincipalLogo extends Objeto {

	/**
	 * Once set, alpha falls by delta each frame, taking one second to go from 1 to 0.
	 */
	public boolean desaparecer;
	private float alpha = 1;
	private Lock lock;
	private float velocidad;

	public MenuPrincipalLogo() {
		render = true;

		lock = new Lock(1.0f);

	}

	@Override
	public void updateDelta(float _delta, List<Objeto> _objeto) {
		if (desaparecer) {
			alpha -= 1.0f * _delta;
		}

		if (!lock.revisar()) {
			// Speed grows by 6 per second and the step is velocidad times delta times 6, so the
			// shrink accelerates.
			velocidad += _delta * 6.0f;
			// Snaps to 1 when the excess is below one frame's limit: at a scale of 1.05 and a
			// delta of 0.016 the limit is 0.096, so the scale becomes exactly 1.
			if (scale.x - 1 < _delta * 6.0f) {
				scale.x = 1;
			} else {
				scale.x -= velocidad * _delta * 6.0f;
			}
		}

	}

	@Override
	public void drawUI() {
		if (desaparecer)
			Motor.getInstance().batch.beginTransparenciaWithAlpha(alpha);

		TextureRegion region;
		region = Assets.getInstance().mainmenu.findRegion("eli");
		// The height and width fields are overwritten for each region drawn, keeping each region's
		// aspect ratio.
		height = 0.03f;
		width = height * region.getRegionWidth() / region.getRegionHeight();
		Motor.getInstance().batch.drawSprite(0, 0.43f, width, height, region);

		region = Assets.getInstance().mainmenu.findRegion("letras");
		height = 0.5f;
		width = height * region.getRegionWidth() / region.getRegionHeight();
		Motor.getInstance().batch.drawSprite(0, 0.15f, width, height, region);

		// Same lock condition that starts the shrink in updateDelta, so the region appears only
		// once it starts shrinking.
		if (!lock.revisar()) {
			region = Assets.getInstance().mainmenu.findRegion("survival");
			height = 0.14f;
			width = height * region.getRegionWidth() / region.getRegionHeight();
			Motor.getInstance().batch.drawSprite(0.15f, -0.05f, width * scale.x, height * scale.x, 15, region);
		}

		if (desaparecer)
			Motor.getInstance().batch.endTransparencia();

	}

	@Override
	public void reload() {
		super.reload();
		render = true;
		// Restarts the intro: double size, full alpha, zero speed and the one-second lock set
		// again.
		scale.x = 2.0f;
		alpha = 1;
		velocidad = 0;
		lock.setLock();
	}

}
