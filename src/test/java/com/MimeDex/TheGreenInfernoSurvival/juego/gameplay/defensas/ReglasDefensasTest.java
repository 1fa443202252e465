package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MimeDex.TheGreenInfernoSurvival.Partida;
import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.ListaObjetosPool;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.BR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CH;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.Enemigo.EnemigoEstado;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.Grid;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.grid.GridZona;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.niveles.Nivel;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Personaje;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.DefensaBoton;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The rules of defences and enemies on the game's own objects: the level is reached by playing,
 * the phone is paused, then frames are stepped here as HScreen steps them (updates, then
 * collisions against the enemies) with the game's clock moved by Motor.update.
 */
public class ReglasDefensasTest extends Partida {
	static final float D = 1 / 60f;
	ListaObjetosPool o;
	Grid g;

	void alNivelEnPausa() {
		alNivel();
		dispositivo.pausar();
		o = Motor.getInstance().objetos;
		g = GamePlay.getInstance().grid;
	}

	/** Frames until the condition holds, at most that many seconds of play; whether it held. */
	boolean jugarHasta(float _segundos, BooleanSupplier _condicion, Defensa _d, Objeto... _enemigos) {
		for (float t = 0; !_condicion.getAsBoolean(); t += D) {
			if (t > _segundos)
				return false;
			Motor.getInstance().update(D);
			for (Objeto e : _enemigos)
				e.updateAllDelta(D, Arrays.asList(_enemigos));
			_d.updateAllDelta(D, Arrays.asList(_enemigos));
			for (Objeto e : _enemigos)
				e.collisionAllDelta(D, Arrays.asList(_enemigos));
			_d.collisionAllDelta(D, Arrays.asList(_enemigos));
		}
		return true;
	}

	/** Dropped on the zone as DefensaBoton drops it, then built. */
	Defensa defensa(Defensa _plantilla, GridZona _zona) {
		Defensa d = (Defensa) Motor.getInstance().pool.getCopia(_plantilla);
		d.posicion.set(_zona.punto_central.x, _zona.punto_central.y, 0);
		d.estado_construccion = Defensa.DefensaEstadoConstruccion.Iniciando;
		d.zona = _zona;
		d.area.inicializarWithX(d.posicion.x, d.posicion.y, _zona.triangulo);
		d.area_construccion.inicializarWithX(d.posicion.x, d.posicion.y, _zona.triangulo);
		assertTrue(jugarHasta(5, () -> d.estado_construccion == Defensa.DefensaEstadoConstruccion.Lista, d));
		return d;
	}

	/** Let in as ControladorEnemigos lets it in, on the defence's lane 0.1 before it. */
	Enemigo enemigo(Enemigo _plantilla, Defensa _d) {
		Enemigo e = (Enemigo) Motor.getInstance().pool.getCopia(_plantilla);
		e.render = true;
		e.ubicar(_d.zona.triangulo, 0);
		float r = _d.posicion.len() + 0.1f;
		e.posicion.set(e.dir.x * r, e.dir.y * r, 0);
		return e;
	}

	BR bruto(Defensa _d) {
		BR br = (BR) Motor.getInstance().pool.getCopia(o.br);
		br.render = true;
		br.ubicar(_d.zona.triangulo, 0);
		br.posicion.x = _d.posicion.x * 1.6f;
		return br;
	}

	/**
	 * Who falls, dies, sinks, slows or jumps. The pit drops red, orange and green and the grey
	 * jumps it; the fence kills red, grey and orange and the green jumps it; the fire kills red,
	 * grey and green and the orange jumps it. The fallen and the killed count; a jumper lands past
	 * the defence and walks on to the centre. The mud sinks every kind, one enemy a patch, for about
	 * five seconds while the next walks over, then goes; the smoke slows every kind. The brute
	 * sinks in mud and smashes a pit.
	 */
	@Test
	public void cadaDefensaConCadaEnemigo() {
		alNivelEnPausa();
		Enemigo[] tipos = { o.cb, o.cng, o.cr, o.cp };
		Object[][] casos = {
				{ o.dh, g.zona12, EnemigoEstado.MorirHoyo, EnemigoEstado.Saltando, EnemigoEstado.MorirHoyo, EnemigoEstado.MorirHoyo },
				{ o.dl, g.zona32, EnemigoEstado.Morir, EnemigoEstado.Morir, EnemigoEstado.Morir, EnemigoEstado.Saltando },
				{ o.df, g.zona52, EnemigoEstado.Morir, EnemigoEstado.Morir, EnemigoEstado.Saltando, EnemigoEstado.Morir } };
		for (Object[] caso : casos)
			for (int k = 0; k < tipos.length; k++) {
				Defensa d = defensa((Defensa) caso[0], (GridZona) caso[1]);
				Enemigo e = enemigo(tipos[k], d);
				String que = tipos[k].getClass().getSimpleName() + " ante " + d.getClass().getSimpleName() + ": ";
				int muertos = GamePlay.getInstance().score.kill_enemies;
				jugarHasta(10, () -> e.estado != EnemigoEstado.Normal, d, e);
				assertEquals(que, caso[2 + k], e.estado);
				if (e.estado == EnemigoEstado.Saltando) {
					assertTrue(que + "aterriza", jugarHasta(5, () -> e.estado == EnemigoEstado.Normal, d, e));
					assertTrue(que + "pasado el salto", e.posicion.len() < d.posicion.len());
					assertTrue(que + "sigue", jugarHasta(20, () -> e.estado != EnemigoEstado.Normal, d, e));
					assertEquals(que, EnemigoEstado.AtraparCentro, e.estado);
				} else {
					assertTrue(que + "muere", jugarHasta(5, () -> !e.alive, d, e));
					assertEquals(que + "cuenta", muertos + 1, GamePlay.getInstance().score.kill_enemies);
				}
			}

		for (Enemigo tipo : tipos) {
			String que = tipo.getClass().getSimpleName() + ": ";
			Defensa lodo = defensa(o.dc, g.zona22);
			Enemigo e = enemigo(tipo, lodo);
			jugarHasta(10, () -> e.estado != EnemigoEstado.Normal, lodo, e);
			assertEquals(que + "en el lodo", EnemigoEstado.EnLodo, e.estado);
			float x = e.posicion.x, desde = Motor.getInstance().tiempo_dependiente;
			Enemigo otro = enemigo(tipo, lodo);
			jugarHasta(10, () -> e.estado != EnemigoEstado.EnLodo, lodo, e, otro);
			assertEquals(que + "quieto en el lodo", x, e.posicion.x, 0);
			assertEquals(que + "unos 5 s", 5.3f, Motor.getInstance().tiempo_dependiente - desde, 0.5f);
			assertEquals(que + "el segundo pasa", EnemigoEstado.Normal, otro.estado);
			assertTrue(que + "el segundo pasa", otro.posicion.len() < lodo.posicion.len());
			assertTrue(que + "el lodo se va", jugarHasta(3, () -> !lodo.alive, lodo, e));
			assertTrue(g.zona22.libre);

			Defensa humo = defensa(o.db, g.zona42);
			Enemigo lento = enemigo(tipo, humo);
			float r = lento.posicion.len();
			jugarHasta(2, () -> false, humo, lento);
			assertEquals(que + "en el humo", EnemigoEstado.Normal, lento.estado);
			assertTrue(que + "lento en el humo", r - lento.posicion.len() < Math.abs(lento.velocidad) * 2 * 0.7f);
		}

		Defensa lodo = defensa(o.dc, g.zona62);
		BR br = bruto(lodo);
		jugarHasta(15, () -> br.estado != BR.BREstado.Normal, lodo, br);
		assertEquals("el bruto en el lodo", BR.BREstado.Lodo, br.estado);

		Defensa pozo = defensa(o.dh, g.zona32);
		BR otro = bruto(pozo);
		assertTrue("el bruto rompe el hoyo", jugarHasta(15, () -> pozo.desapareciendo, pozo, otro));
		assertEquals(BR.BREstado.Golpeando, otro.estado);
	}

	/**
	 * The smoke bomb, thrown by a survivor, lands and plays its explosion (three frames at 1/13 s)
	 * before the smoke. The pistol's three shots: a stunned shaman is finished with one, and the
	 * two walkers get the others.
	 */
	@Test
	public void bombaYPistola() throws Exception {
		alNivelEnPausa();
		Defensa bomba = defensa(o.db, g.zona42);
		GamePlay.getInstance().controlador_personajes.personajes.get(0).estado = Personaje.PersonajeEstado.Lanzar;
		Field anim = DB.class.getDeclaredField("estado_anim");
		anim.setAccessible(true);
		assertTrue(jugarHasta(3, () -> estado(anim, bomba) == DB.DBEstadoAnim.Explotando, bomba));
		float desde = Motor.getInstance().tiempo_dependiente;
		assertTrue(jugarHasta(1, () -> estado(anim, bomba) == DB.DBEstadoAnim.Atacando, bomba));
		assertEquals(3 / 13f, Motor.getInstance().tiempo_dependiente - desde, 0.04f);

		Defensa pistola = defensa(o.dp, g.zona12);
		CH chaman = (CH) Motor.getInstance().pool.getCopia(o.ch);
		chaman.estado = CH.CHEstado.Atontado;
		Enemigo a = enemigo(o.cb, pistola), b = enemigo(o.cr, pistola);
		List<Objeto> todos = Arrays.asList(chaman, a, b);
		for (float t = 0; t < 2; t += D) {
			Motor.getInstance().update(D);
			a.updateAllDelta(D, todos);
			b.updateAllDelta(D, todos);
			pistola.updateAllDelta(D, todos);
			pistola.collisionAllDelta(D, todos);
		}
		assertEquals(CH.CHEstado.Muriendo, chaman.estado);
		assertEquals(EnemigoEstado.Morir, a.estado);
		assertEquals(EnemigoEstado.Morir, b.estado);
	}

	static Object estado(Field _campo, Object _de) {
		try {
			return _campo.get(_de);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * A new horde: fire unlocks in the third horde (horda2), smoke in the fifth (horda4); the
	 * buttons come off cooldown; a defence left standing fades out and frees its zone.
	 */
	@Test
	public void cambioDeHorda() {
		alNivelEnPausa();
		Nivel n = GamePlay.getInstance().nivel;
		boolean[] fuego = { false, false, true, true, true };
		boolean[] humo = { false, false, false, false, true };
		Defensa lodo = null;
		for (int h = 1; h <= 5; h++) {
			if (h == 2) {
				lodo = defensa(o.dc, g.zona62);
				GamePlay.getInstance().defensas_activas.add(lodo);
				n.lodo.estado = DefensaBoton.DefensaBotonEstado.Cooldown;
				n.lodo.cooldown = 6;
			}
			// A horde ends when its enemies are gone; four seconds on, the next one begins.
			while (n.index_horda < h) {
				if (n.horda_activa != null)
					for (Objeto e : n.horda_activa.enemigos)
						e.alive = false;
				n.updateWithDelta(D);
				Motor.getInstance().update(4.1f);
				n.updateWithDelta(D);
			}
			assertEquals("fuego en la horda " + h, fuego[h - 1], n.fuego.activo);
			assertEquals("humo en la horda " + h, humo[h - 1], n.humo.activo);
			if (h == 2) {
				GamePlay.getInstance().roster.updateDelta(D, null);
				assertEquals(DefensaBoton.DefensaBotonEstado.Esperando, n.lodo.estado);
				assertEquals(Defensa.DefensaEstadoConstruccion.CambioHorda, lodo.estado_construccion);
				assertTrue(GamePlay.getInstance().defensas_activas.isEmpty());
				Defensa d = lodo;
				assertTrue(jugarHasta(1.2f, () -> !d.alive, d));
				assertTrue(g.zona62.libre);
			}
		}
	}
}
