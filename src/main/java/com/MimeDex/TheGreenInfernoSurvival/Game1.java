/*
 * Drives the game as a libGDX Screen. Each frame it draws the HScreen and then updates it with the
 * frame delta times a speed multiplier that keys A and B switch. On pause and dispose it saves
 * through Motor before passing the event to the HScreen.
 */
package com.MimeDex.TheGreenInfernoSurvival;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;

public class Game1 implements Screen {
    HScreen screen;
    int mult = 1;

    public Game1() {
        // Obtains the Motor singleton before the HScreen is built.
        Motor.getInstance();
         screen = new HScreen();
    }


    public void render(float _delta) {

        // A speeds the game up, B restores normal speed
        if (Gdx.input.isKeyPressed(Input.Keys.A)) {
            mult = 3;
        }
        if (Gdx.input.isKeyPressed(Input.Keys.B)) {
            mult = 1;
        }
        // Only the Desktop and Android app types draw and update. The other types do nothing in a
        // frame.
        switch (Gdx.app.getType()) {
            case Applet:

                break;
            case Desktop:
                screen.draw();
                // Updating with delta times mult speeds up game time. For example, a delta of
                // 0.016 with mult 3 gives 0.048.
                screen.update(_delta * mult);
                break;
            case WebGL:

                break;
            case Android:
                screen.draw();
                screen.update(_delta * mult);
                break;
            case iOS:
                break;
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {
        // The save happens before the screen is paused.
        Motor.getInstance().save.save();
        screen.pause();
    }

    @Override
    public void resume() {
        screen.resume();
    }

    @Override
    public void dispose() {
        Motor.getInstance().save.save();
        screen.dispose();
    }


}
