package com.MimeDex.TheGreenInfernoSurvival.Facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.MimeDex.TheGreenInfernoSurvival.Partida;
import com.MimeDex.TheGreenInfernoSurvival.dispositivo.Dispositivo;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import org.junit.Test;


/** Facebook's calls as the game makes them, on the GL thread, from AndroidGame's start. */
public class FacebookTest extends Partida {
	@Test
	public void sesionNombrePuntajeYSalida() {
		// Nothing cached: the start opens no session and fetches no one.
		dispositivo.esperar(0.5f);
		assertFalse(Session.getActiveSession().isOpened());
		assertFalse(Facebook.isLog());
		assertNull(Facebook.getNombre());

		enElJuego(2, Facebook::logIn);
		esperarHasta("el nombre", 2, Facebook::isLog);
		assertEquals("Jugador Prueba", Facebook.getNombre());
		assertEquals("100001", Facebook.getUserId());

		enElJuego(2, () -> Facebook.SendBrag(42));
		esperarHasta("el dialogo", 2, () -> dispositivo.dialogo() instanceof WebDialog);
		WebDialog dialogo = (WebDialog) dispositivo.dialogo();
		assertTrue(dialogo.isShowing());
		assertEquals("feed", dialogo.getAction());
		assertEquals("Score: 42", dialogo.getParameters().getString("description"));
		assertNotEquals(0, dialogo.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogo.cancel();
		assertFalse(dialogo.isShowing());

		// A second start opens the cached session with no login.
		dispositivo.terminar();
		dispositivo = new Dispositivo(false);
		dispositivo.esperar(0.5f);
		Session cacheada = Session.getActiveSession();
		assertTrue(cacheada.isOpened());

		enElJuego(2, Facebook::Logout);
		assertTrue(cacheada.isClosed());
		assertFalse(Facebook.isLog());
		assertNull(Facebook.getNombre());
		// Logging in again after a logout opens a new session and fetches the user again.
		enElJuego(2, Facebook::logIn);
		assertTrue(Session.getActiveSession().isOpened());
		assertNotEquals(cacheada, Session.getActiveSession());
		esperarHasta("el nombre otra vez", 2, Facebook::isLog);
		assertEquals("Jugador Prueba", Facebook.getNombre());
	}
}
