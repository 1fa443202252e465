package com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus.gameover;

import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.Escritor;
import com.MimeDex.TheGreenInfernoSurvival.juego.Screens.ScreenMainMenu;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.BotonHome;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.BotonReload;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus.FondoRamas;

import java.util.List;

/**
 * Game-over overlay, updated and drawn by ScreenGamePlay itself. The branch background (red on a
 * loss) animates in, then the score, hordes, high score and the retry and home buttons fade in.
 */
public class MenuGameOver extends Objeto {

	public static void loadAssets() {
	}

	public static void disposeAssets() {
	}

	public FondoRamas fondo;

	private BotonReload boton_reload;
	private BotonHome boton_home;

	private boolean reload_game;
	private Lock lock_reload;

	private boolean perdio;
	private int puntaje;
	private int hordas;

	private float alpha_contenido;

	/**
	 * Built before GamePlay.clear(), so nothing here reaches GamePlay.
	 */
	public MenuGameOver() {
		fondo = new FondoRamas();
		capa = ObjetoCapa.Ui;

		boton_reload = new BotonReload(-0.2f, -0.25f, 0, 0.2f, 0.15f);
		boton_home = new BotonHome(0.2f, -0.25f, 0, 0.2f, 0.15f);

		lock_reload = new Lock(0.05f);
	}

	/**
	 * Takes the score and hordes reached, keeps a higher score as the high score in the save file
	 * and pauses the game audio.
	 */
	public void iniciarGameOverWithLose(boolean _lose) {
		perdio = _lose;
		fondo.iniciarAnim();
		// colores.x 0 makes FondoRamas draw its red regions.
		fondo.colores.x = _lose ? 0 : 1;
		alpha_contenido = 0;
		boton_reload.reload();
		boton_home.reload();

		puntaje = GamePlay.getInstance().score.calcularPuntajeEnemigos() + GamePlay.getInstance().score.calcularPuntajeSpecial();
		hordas = GamePlay.getInstance().score.hordas_completadas;
		if (puntaje > Motor.getInstance().save.getScore()) {
			Motor.getInstance().save.setScore(puntaje);
			Motor.getInstance().save.save();
		}

		Motor.getInstance().audio.pause();
	}

	@Override
	public void updateDelta(float _delta, List<Objeto> _objeto) {
		// Buttons only react once the content is fully faded in.
		if (alpha_contenido == 1) {
			boton_reload.updateDelta(_delta, null);
			boton_home.updateDelta(_delta, null);
		}
		fondo.updateAllDelta(_delta, null);

		// Same retry as the pause menu: the screen reload is handed over once lock_reload runs out.
		if (boton_reload.apretado && !reload_game) {
			lock_reload.setLock();
			reload_game = true;
		}
		if (boton_home.apretado) {
			HScreen.getInstance().controlador_screens.cambiarToScreen(ScreenMainMenu.class);
			Achievements.getInstance().save();
		}

		float velocidad = _delta * 4;
		if (fondo.alpha_fondo > 0.5f) {
			if (1 - alpha_contenido < velocidad)
				alpha_contenido = 1;
			else
				alpha_contenido += velocidad;
		}

		if (!lock_reload.revisarWithTiempo(Motor.getInstance().tiempo)) {
			if (reload_game) {
				HScreen.getInstance().reload_activado = true;
				reload_game = false;
			}
		}
	}

	@Override
	public void drawUI() {
		fondo.drawUI();

		Motor.getInstance().batch.beginTransparenciaWithAlpha(alpha_contenido);
		boton_reload.drawUI();
		boton_home.drawUI();
		Motor.getInstance().batch.endTransparencia();

		Motor.getInstance().gl.glColor4f(245.0f / 255.0f, 251.0f / 255.0f, 230.0f / 255.0f, alpha_contenido);
		if (perdio)
			Escritor.drawText("game over", -0.33f, 0.3f, 0.09f);
		else
			Escritor.drawText("you survived", -0.42f, 0.3f, 0.09f);
		Escritor.drawText("score " + puntaje, -0.3f, 0.15f, 0.06f);
		Escritor.drawText("hordes " + hordas, -0.3f, 0.06f, 0.06f);
		Escritor.drawText("high score " + (int) Motor.getInstance().save.getScore(), -0.3f, -0.03f, 0.06f);
		Motor.getInstance().batch.endTransparencia();
	}

}
