/*
 * Draws the airplane scene for the level intro from four background quarters, then a row of 21
 * smoke puffs (AvionHumo), then a propeller (AvionHelice) on top. updateDelta advances the
 * propeller and every puff, then re-sorts the puff list so the next draw2D paints them in
 * comparator order. loadAssets must run before the first update, because the propeller reads its
 * static animation and sound there. reload resets each child without rebuilding it.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.cinematic;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.ComparadorObjeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Avion extends Objeto{
	
	private AvionHelice helice;
	private float tiempo_anim;
	private List<AvionHumo> humos;
	
	public static void loadAssets(){
		AvionHelice.loadAssets();
		AvionHumo.loadAssets();
	}
	public static void disposeAssets(){
		AvionHelice.disposeAssets();
		AvionHumo.disposeAssets();
	}
	
	public Avion(){
		// The plane's height is 0.712 of the engine height (0.5 × 1.424); each quarter's width is
		// then derived from its own region's aspect ratio.
		super(0,1.33f,0,0,Motor.getInstance().height*0.5f*1.424f);
		helice = new AvionHelice(0.267f+posicion.x, 0.102f+posicion.y, 0, 0, 0.12f);
		humos = new ArrayList<AvionHumo>();
		float sep = 0.013f, sep_total = 0.011f;
		// Puff phase offsets start at -0.011 and step by 0.013, ending at -0.271 for i = 20. That
		// last offset already exceeds the 0.25 limit in AvionHumo, so that puff respawns on its
		// first update.
		for (int i = 0; i<21; i++){
			humos.add(newHumoWithDelay(-sep_total));
			sep_total += sep;
		}
	}
	private AvionHumo newHumoWithDelay(float _x){
		return new AvionHumo(posicion.x+0.267f, posicion.y+0.1f, 0.12f, _x);
	}
	
	@Override
	public void updateDelta(float _delta, List<Objeto> _objetos) {
		helice.updateDelta(_delta, _objetos);
		for (int i = 0, size = humos.size(); i<size; i++){
			AvionHumo h = humos.get(i);
			h.updateDelta(_delta, _objetos);
		}
		// Sorting after every puff has moved keeps the draw order in step with the new positions.
		Collections.sort(humos, new ComparadorObjeto());
		tiempo_anim += _delta;
	}

	@Override
	public void draw2D() {
		TextureRegion region = Assets.getInstance().game.findRegion("Fondos/Nivel1/partearriba1");
		width = height * region.getRegionWidth()/region.getRegionHeight();
		// Each top quarter sits 0.001 lower than a full height above the bottom row, so the two
		// rows overlap by that amount.
		Motor.getInstance().batch.drawSprite(-width*0.5f, height*0.5f+posicion.y-0.001f, width, height, region);
		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/partearriba2");
		width = height * region.getRegionWidth()/region.getRegionHeight();
		Motor.getInstance().batch.drawSprite(width*0.5f, height*0.5f+posicion.y-0.001f, width, height, region);
		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/partearriba3");
		width = height * region.getRegionWidth()/region.getRegionHeight();
		Motor.getInstance().batch.drawSprite(-width*0.5f, -height*0.5f+posicion.y, width, height, region);
		region = Assets.getInstance().game.findRegion("Fondos/Nivel1/partearriba4");
		width = height * region.getRegionWidth()/region.getRegionHeight();
		Motor.getInstance().batch.drawSprite(width*0.5f, -height*0.5f+posicion.y, width, height, region);
		for (int i = 0, size = humos.size(); i<size; i++){
			AvionHumo h = humos.get(i);
			h.draw2D();
		}
		helice.draw2D();
	}

	@Override
	public void reload() {
		helice.reload();
		for (int i = 0, size = humos.size(); i<size; i++){
			AvionHumo h = humos.get(i);
			h.reload();
		}
	}

}
