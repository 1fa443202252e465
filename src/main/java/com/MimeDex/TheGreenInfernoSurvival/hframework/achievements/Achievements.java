package com.MimeDex.TheGreenInfernoSurvival.hframework.achievements;

import android.app.Activity;
import android.view.View;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.Save;
import com.google.example.games.basegameutils.GameHelper;
import com.google.example.games.basegameutils.GameHelper.GameHelperListener;

import java.util.ArrayList;

/**
 * Keeps achievement progress in the Save and sends it to games services once signed in. The game
 * calls it from the GL thread, so sign-in and the achievements screen are posted to the UI thread.
 */
public class Achievements implements GameHelperListener
{
	static final int REQUEST_ACHIEVEMENTS = 5001;

	static Achievements shared_instance = null;

	public Activity activity;
	public View view;
	public GameHelper mHelper;

	boolean sesion_pedida; //initGameCenter ya pidio la sesion

	public static Achievements getInstance()
	{
		if (shared_instance == null)
			shared_instance = new Achievements();
		return shared_instance;
	}

	public static void dispose()
	{
		shared_instance = null;
	}

	public void inicializar()
	{
		mHelper = new GameHelper(activity);
		mHelper.setup(this);
	}

	/**
	 * Signs in once, unless the player declined before.
	 */
	public void initGameCenter()
	{
		if (sesion_pedida || Motor.getInstance().save.gamecenter_rechazado)
			return;
		sesion_pedida = true;
		view.post(new Runnable()
		{
			@Override
			public void run()
			{
				mHelper.beginUserInitiatedSignIn();
			}
		});
	}

	public void showAchievements()
	{
		view.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (mHelper.isSignedIn())
					activity.startActivityForResult(mHelper.getGamesClient().getAchievementsIntent(), REQUEST_ACHIEVEMENTS);
				else
					mHelper.beginUserInitiatedSignIn();
			}
		});
	}

	public void reportAchievementIdentifier(int _identifier)
	{
		Motor.getInstance().save.searchAchievement(_identifier).completado = true;
		if (mHelper.isSignedIn())
			mHelper.getGamesClient().unlockAchievement(activity.getString(_identifier));
	}

	/**
	 * One more step pending. Reaching the goal unlocks it; otherwise the steps wait for save().
	 */
	public void aumentarPorcentajeAchievement(int _identifier)
	{
		Achievement a = Motor.getInstance().save.searchAchievement(_identifier);
		if (a.completado)
			return;
		a.progreso_in_game++;
		if (a.revisar() > 0 && mHelper.isSignedIn())
			mHelper.getGamesClient().unlockAchievement(activity.getString(_identifier));
	}

	/**
	 * Folds pending steps into progress, sends them as increments and writes the save file.
	 */
	public void save()
	{
		Save save = Motor.getInstance().save;
		ArrayList<Achievement> lista = save.achievements;
		for (int i = 0; i < lista.size(); i++)
		{
			Achievement a = lista.get(i);
			int pasos = a.save();
			if (pasos > 0 && mHelper.isSignedIn())
				mHelper.getGamesClient().incrementAchievement(activity.getString(a.identifier), pasos);
		}
		save.save();
	}

	@Override
	public void onSignInSucceeded()
	{
		Save save = Motor.getInstance().save;
		save.gamecenter = true;
		save.gamecenter_rechazado = false;
		save.save();
	}

	@Override
	public void onSignInFailed()
	{
		Save save = Motor.getInstance().save;
		save.gamecenter_rechazado = true;
		save.save();
	}
}
