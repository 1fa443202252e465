package com.MimeDex.TheGreenInfernoSurvival;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

/**
 * The libGDX application that AndroidGame starts. It shows Game1, which runs the whole game.
 */
public class GreenInferno extends Game {
	public static boolean IS_TABLET;

	Game1 game1;

	public GreenInferno(boolean _is_tablet) {
		IS_TABLET = _is_tablet;
	}

	@Override
	public void create() {
		// Back is read by Input to pause or leave the game, so it must not close the activity.
		Gdx.input.setCatchBackKey(true);
		game1 = new Game1();
		setScreen(game1);
	}

	@Override
	public void dispose() {
		// Game.dispose() only hides the screen; Game1.dispose() also saves the game.
		super.dispose();
		game1.dispose();
	}
}
