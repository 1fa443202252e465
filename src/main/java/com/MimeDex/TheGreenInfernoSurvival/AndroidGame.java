/*
 * Runs the game as an Android activity: onCreate builds the libGDX GreenInferno app inside a
 * GLSurfaceView, makes the window fullscreen, and connects the Facebook and Achievements
 * singletons to this activity and view. The later lifecycle callbacks pass each event on to the GL
 * view, the Facebook UiLifecycleHelper and the Achievements helper. setActivity and the
 * Achievements setup must run in onCreate before any other callback, because those callbacks use
 * the helpers they create. onDestroy releases the Motor, Achievements and Assets singletons.
 */
package com.MimeDex.TheGreenInfernoSurvival;

import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.MimeDex.TheGreenInfernoSurvival.Facebook.Facebook;
import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidGame extends AndroidApplication {
    /**
     * Static, so every lifecycle callback can reach the GL view created in onCreate.
     */
    static GLSurfaceView view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is set on Achievements before inicializar is called, which happens at the
        // end of onCreate.
        Achievements.getInstance().activity = this;
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        cfg.useGL20 = false;
        cfg.useWakelock = true;

        // The cast depends on the libGDX Android backend returning a GLSurfaceView. The isTablet
        // result is handed to the game.
        view = (GLSurfaceView) initializeForView(new GreenInferno(isTablet()), cfg);
        // Asks GLSurfaceView to keep the EGL context across onPause when the device allows it, so
        // GL resources need not be rebuilt on resume.
        view.setPreserveEGLContextOnPause(true);

        // Android requires window features to be requested before setContentView, so this call
        // must stay above the setContentView line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(view);

        // This creates Facebook.fbUiLifecycleHelper, which onResume, onPause, onDestroy,
        // onActivityResult and onSaveInstanceState all use.
        Facebook.setActivity(AndroidGame.this, savedInstanceState, view);
        Achievements.getInstance().view = view;
        Achievements.getInstance().inicializar();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        Achievements.getInstance().mHelper.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();

        view.onResume();
        Facebook.fbUiLifecycleHelper.onResume();
    }


    @Override
    public void onPause() {
        // Pending achievement progress is saved before the activity and the GL view pause.
        Achievements.getInstance().save();
        super.onPause();

        view.onPause();
        Facebook.fbUiLifecycleHelper.onPause();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        
        Facebook.fbUiLifecycleHelper.onDestroy();
        Motor.getInstance().dispose();
        Achievements.dispose();
        Assets.getInstance().dispose();
    }

    private boolean isTablet() {
        // Keeps only the size bits of screenLayout. LARGE and XLARGE count as a tablet, while
        // SMALL and NORMAL do not.
        return (this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both helpers receive every activity result, so a Facebook dialog or a login result
        // returns through here.
        Facebook.fbUiLifecycleHelper.onActivityResult(requestCode, resultCode, data);

        Achievements.getInstance().mHelper.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Facebook.fbUiLifecycleHelper.onSaveInstanceState(outState);
    }


}
