/*
 * Pause overlay that acts only while the screen state is Pausa: a branch background animates in,
 * and once its alpha passes 0.5 the buttons, title and level text fade in at four alpha units per
 * second. iniciar starts the background entry and terminar starts its exit; updateDelta fades the
 * content in while the background is in animation state 1 and out in state 2, pausing the game
 * audio for the pause music and resuming it afterwards. A reload press sets a short lock, and once
 * the lock lets go the screen's reload flag is raised. loadAssets must run before any instance
 * plays the shared music.
 */
package com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus.pausa;

import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievements;
import com.MimeDex.TheGreenInfernoSurvival.hframework.audio.Musica;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.HScreen;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.Escritor;
import com.MimeDex.TheGreenInfernoSurvival.juego.Screens.ScreenMainMenu;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Lock;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.BotonHome;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.BotonPlay;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.BotonReload;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.BotonSonido;
import com.MimeDex.TheGreenInfernoSurvival.objetos.ui.menus.FondoRamas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class MenuPausa extends Objeto {

	/**
	 * Shared by every instance; created in loadAssets and set to null in disposeAssets, so play,
	 * stop and resume below need loadAssets to have run first.
	 */
	static Musica musica_fondo_pausa;

	public static void loadAssets() {
		musica_fondo_pausa = new Musica("Audio/selvamenu.ogg", 0.2f, true);

	}

	public static void disposeAssets() {
		if (musica_fondo_pausa != null)
			musica_fondo_pausa.clear();
		musica_fondo_pausa = null;
	}

	public FondoRamas fondo;

	private BotonReload boton_reload;
	private BotonPlay boton_play;
	private BotonHome boton_home;
	private BotonSonido boton_sonido;

	/**
	 * Set on a reload press so a second press is ignored and the game audio stays paused while the
	 * content fades out.
	 */
	public boolean reload_game;
	public Lock lock_reload;
	
	/**
	 * True once the game audio is paused and the pause music started, so each happens once per
	 * pause.
	 */
	private boolean stop_audio;

	/**
	 * Opacity of the buttons and text, from 0 to 1; the buttons take input only at exactly 1.
	 */
	private float alpha_contenido;

	public MenuPausa() {
		fondo = new FondoRamas();
		fondo.velocidad_entrada = 4;
		capa = ObjetoCapa.Ui;
		HScreen.getInstance().addObjeto(this);

		float desy = -0.04f;
		boton_reload = new BotonReload(-0.3f, -0.10f + desy, 0, 0.2f, 0.15f);
		boton_play = new BotonPlay(0, 0.05f + desy, 0, 0.2f, 0.15f);
		boton_home = new BotonHome(0.3f, -0.10f + desy, 0, 0.2f, 0.15f);

		boton_sonido = new BotonSonido(0, -0.25f + desy, 0, 0.2f, 0.15f);

		alpha_contenido = 0;

		lock_reload = new Lock(0.05f);
	}

	/**
	 * Menu logic runs only in the Pausa state, but the reload lock check at the end runs every
	 * frame.
	 */
	@Override
	public void updateDelta(float _delta, List<Objeto> _objeto) {

		if (HScreen.getInstance().estado == HScreen.HSCREEN_ESTADO.Pausa) {
			// Full opacity is reached by clamping to exactly 1 below, so buttons ignore presses
			// while the content is still fading in.
			if (alpha_contenido == 1) {
				boton_reload.updateDelta(_delta, null);
				boton_play.updateDelta(_delta, null);
				boton_home.updateDelta(_delta, null);
				boton_sonido.updateDelta(_delta, null);
			}
			fondo.updateAllDelta(_delta, null);

			// Resuming needs the background in animation state 1, so a press during its exit does
			// nothing.
			if (boton_play.apretado && fondo.estado_anim == 1) {
				terminar();
			}
			if (boton_reload.apretado && !reload_game) {
				lock_reload.setLock();
				reload_game = true;
				terminar();
				// Moves the game camera far along x; reload() puts it back at 0.
				Motor.getInstance().camara_game.posicion.x = 1000;
			}
			if (boton_home.apretado) {
				HScreen.getInstance().controlador_screens.cambiarToScreen(ScreenMainMenu.class);
				Achievements.getInstance().save();
			}

			// Example: at a delta of 1/60 the step is about 0.067, so a full fade takes 15 frames.
			float velocidad = _delta * 4;
			switch (fondo.estado_anim) {
			case 1:
				if (fondo.alpha_fondo > 0.5f) {
					// Clamps instead of overshooting: from 0.95 with a step of 0.067 the alpha
					// becomes exactly 1, which the button check above needs.
					if (1 - alpha_contenido < velocidad) {
						alpha_contenido = 1;
						if(!stop_audio)
						{
							Motor.getInstance().audio.pause();
							musica_fondo_pausa.play();
							stop_audio = true;
						}
					} else {
						alpha_contenido += velocidad;
					}
				}
				break;
			case 2:
				if (alpha_contenido < velocidad) {
					alpha_contenido = 0;
					// After a reload press the game audio is not resumed here.
					if (!reload_game) {
						if (stop_audio) {
							Motor.getInstance().audio.resume();
							stop_audio = false;
						}
					}
				} else {
					alpha_contenido -= velocidad;
				}
				break;
			}

		}

		// Once revisarWithTiempo returns false for the lock set on the reload press, the screen's
		// reload flag is raised once and reload_game cleared.
		if (!lock_reload.revisarWithTiempo(Motor.getInstance().tiempo)) {
			if (reload_game) {
				HScreen.getInstance().reload_activado = true;
				reload_game = false;
			}
		}

	}

	@Override
	public void drawUI() {

		if (HScreen.getInstance().estado == HScreen.HSCREEN_ESTADO.Pausa) {
			fondo.drawUI();

			Motor.getInstance().batch.beginTransparenciaWithAlpha(alpha_contenido);

			boton_home.drawUI();
			boton_reload.drawUI();
			boton_play.drawUI();
			TextureRegion region = Assets.getInstance().game.findRegion("Ui/letraspaused");
			float l_h = 0.25f;
			// Width keeps the region's aspect ratio at a height of 0.25.
			float l_w = region.getRegionWidth() * l_h / region.getRegionHeight();
			Motor.getInstance().batch.drawSprite(0, 0.34f, l_w, l_h, region);

			boton_sonido.drawUI();

			Motor.getInstance().batch.endTransparencia();
			
			// Tints the level text below with a light colour at the content's opacity.
			Motor.getInstance().gl.glColor4f(245.0f / 255.0f, 251.0f / 255.0f, 230.0f / 255.0f, alpha_contenido);
			float desy = 0.18f;
			// Numbers below 10 show an icon and "level N", with 0 shown as 1; 10 and above show
			// "final level".
			if (GamePlay.getInstance().nivel.cartel.numero < 10) {
				TextureRegion icono = Assets.getInstance().game.findRegion("Iconos/pistolasplash");
				float h_icono = 0.083f;
				float w_icono = icono.getRegionWidth() * h_icono / icono.getRegionHeight();
				Motor.getInstance().batch.drawSprite(0.095f, desy, w_icono, h_icono, icono);
				Escritor.drawText("level", -0.115f, desy - 0.005f, 0.06f);

				Escritor.drawText((GamePlay.getInstance().nivel.cartel.numero == 0 ? 1
						: GamePlay.getInstance().nivel.cartel.numero) + "", 0.078f, desy - 0.004f, 0.058f);
			}else
			{
				Escritor.drawText("final level", -0.165f, desy - 0.005f, 0.06f);
			}
			Motor.getInstance().batch.endTransparencia();
		}
	}

	/**
	 * Call on entering pause: starts the background entry and hides the content until it fades in
	 * again.
	 */
	public void iniciar() {
		fondo.iniciarAnim();
		alpha_contenido = 0;
		boton_reload.reload();
		boton_play.reload();
		boton_home.reload();
		boton_sonido.reload();
	}

	/**
	 * Starts the background exit and stops the pause music; the fade-out then runs in
	 * updateDelta's state 2 branch.
	 */
	public void terminar() {
		fondo.terminarAnim();
		alpha_contenido = 0;
		musica_fondo_pausa.stop();
	}

	/**
	 * Re-registers with the screen and clears reload state, camera offset and the audio flag for a
	 * new game.
	 */
	@Override
	public void reload() {
		HScreen.getInstance().addObjeto(this);
		boton_reload.reload();
		fondo.reload();
		fondo.velocidad_entrada = 4;
		reload_game = false;
		lock_reload.reload();
		Motor.getInstance().camara_game.posicion.x = 0;
		stop_audio = false;
	}

	/**
	 * Resumes only the pause music; the game audio is handled in updateDelta.
	 */
	public void resume() {
		musica_fondo_pausa.resume();

	}

}
