/*
 * Keeps one preallocated pool per concrete game-object class, so objects are reused during play
 * instead of being built. getCopia finds the pool by the exact runtime class of a template object,
 * takes an instance from it and copies the template's state into it with inicializarWithObjeto.
 * returnCopia hands the instance back to the same pool, which resets it. Every pool builds its
 * full count of instances when MasivePool itself is constructed, so the sizes below set both
 * start-up cost and the most copies of each class that can be out at once.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades;

import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.adornos.Adorno;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.complementos.Sombra;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DB;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DC;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DF;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DH;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DL;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DP;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.DT;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.defensas.complementos.DHCubieta;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.BR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CGenerico;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CH;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CNG;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CP;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.enemigos.CR;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Aaron;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Ariel;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Ignacia;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Les;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Lorenza;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Pelirojo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Pollo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Rubia;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.DefensaBoton;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.PowerUp;

public class MasivePool {
	Pool pool_ca;
	Pool pool_cn;
	
	/**
	 * Sizes are hard limits: a pool never grows, and once all its instances are out getCopia
	 * returns null for that class until one is returned.
	 */
	Pool pool_cb = new Pool(100, CGenerico.class);
	Pool pool_cng = new Pool(100, CNG.class);
	Pool pool_cr = new Pool(100, CR.class);
	Pool pool_cp = new Pool(100, CP.class);
	Pool pool_br = new Pool(10, BR.class);
	Pool pool_ch = new Pool(10, CH.class);
	
	/**
	 * Twenty-five instances for each of these classes.
	 */
	Pool pool_dh = new Pool(25, DH.class);
	Pool pool_dc = new Pool(25, DC.class);
	Pool pool_dl = new Pool(25, DL.class);
	Pool pool_df = new Pool(25, DF.class);
	Pool pool_dr = new Pool(25, DR.class);
	Pool pool_db = new Pool(25, DB.class);
	Pool pool_dp = new Pool(25, DP.class);
	Pool pool_dt = new Pool(25, DT.class);
	
	/**
	 * Each of the two icon pools holds ten instances; Adorno holds a hundred.
	 */
	Pool pool_iconos = new Pool(10, DefensaBoton.class);
	Pool pool_iconos_power = new Pool(10, PowerUp.class);
	Pool pool_objetos = new Pool(100, Adorno.class);
	
	/**
	 * Five instances per class here, so a sixth copy of any of them, without a return in between,
	 * comes back as null.
	 */
	Pool pool_lorenza = new Pool(5, Lorenza.class);
	Pool pool_ignacia = new Pool(5, Ignacia.class);
	Pool pool_les = new Pool(5, Les.class);
	Pool pool_rubia = new Pool(5, Rubia.class);
	Pool pool_pollo = new Pool(5, Pollo.class);
	Pool pool_ariel = new Pool(5, Ariel.class);
	Pool pool_aaron = new Pool(5, Aaron.class);
	Pool pool_pelirojo = new Pool(5, Pelirojo.class);
	
	/**
	 * Sombra and DHCubieta have their own pools, sized separately from the classes they are used
	 * with.
	 */
	Pool pool_sombra = new Pool(100, Sombra.class);
	Pool pool_dh_cubierta = new Pool(25, DHCubieta.class);
	
	/**
	 * Returns a pooled instance of exactly the same class as _objeto, filled from it, or null when
	 * that pool is empty. For example, after 100 CGenerico copies are taken and none are returned,
	 * the next call gives null, so callers must handle null.
	 */
	public Objeto getCopia(Objeto _objeto){
		Pool pool = switchPool(_objeto);
		Objeto objeto;
		if(pool.canObtain()){
			objeto = (Objeto) pool.obtain();
			// A reused instance holds only what reset() left, so copying from the template is what
			// sets it up for this use.
			objeto.inicializarWithObjeto(_objeto);
		}else{
			objeto = null;
		}
		return objeto;
	}
	
	public void reload(){
	}
	
	public void returnCopia(Objeto _objeto){
		Pool pool = switchPool(_objeto);
		// Objects whose class has no pool are ignored here rather than stored anywhere.
		if(pool != null){
			if(pool.canReturn()){
				pool.returnObject(_objeto);
			}
		}
	}
	
	/**
	 * Compares getClass() with equals, so only exact classes match: an instance of a subclass of a
	 * listed class gets null, as does any unlisted class. Each class can match at most one branch,
	 * so the order of the checks does not change the result.
	 */
	private Pool switchPool(Objeto _objeto){
		Pool pool = null;
		if(_objeto.getClass().equals(CGenerico.class)){
			pool = pool_cb;
		}else if(_objeto.getClass().equals(CNG.class)){
			pool = pool_cng;
		}else if(_objeto.getClass().equals(CR.class)){
			pool = pool_cr;
		}else if(_objeto.getClass().equals(CP.class)){
			pool = pool_cp;
		}else if(_objeto.getClass().equals(BR.class)){
			pool = pool_br;
		}else if(_objeto.getClass().equals(CH.class)){
			pool = pool_ch;
		}else if(_objeto.getClass().equals(DH.class)){
			pool = pool_dh;
		}else if(_objeto.getClass().equals(DC.class)){
			pool = pool_dc;
		}else if(_objeto.getClass().equals(DL.class)){
			pool = pool_dl;
		}else if(_objeto.getClass().equals(DF.class)){
			pool = pool_df;
		}else if(_objeto.getClass().equals(DR.class)){
			pool = pool_dr;
		}else if(_objeto.getClass().equals(DB.class)){
			pool = pool_db;
		}else if(_objeto.getClass().equals(DP.class)){
			pool = pool_dp;
		}else if(_objeto.getClass().equals(DT.class)){
			pool = pool_dt;
		}else if(_objeto.getClass().equals(DefensaBoton.class)){
			pool = pool_iconos;
		}else if(_objeto.getClass().equals(PowerUp.class)){
			pool = pool_iconos_power;
		}else if(_objeto.getClass().equals(Adorno.class)){
			pool = pool_objetos;
		}else if(_objeto.getClass().equals(Lorenza.class)){
			pool = pool_lorenza;
		}else if(_objeto.getClass().equals(Ignacia.class)){
			pool = pool_ignacia;
		}else if(_objeto.getClass().equals(Les.class)){
			pool = pool_les;
		}else if(_objeto.getClass().equals(Rubia.class)){
			pool = pool_rubia;
		}else if(_objeto.getClass().equals(Ariel.class)){
			pool = pool_ariel;
		}else if(_objeto.getClass().equals(Aaron.class)){
			pool = pool_aaron;
		}else if(_objeto.getClass().equals(Pollo.class)){
			pool = pool_pollo;
		}else if(_objeto.getClass().equals(Pelirojo.class)){
			pool = pool_pelirojo;
		}else if(_objeto.getClass().equals(Sombra.class)){
			pool = pool_sombra;
		}else if(_objeto.getClass().equals(DHCubieta.class)){
			pool = pool_dh_cubierta;
		}
		
		return pool;
	}
	
	
}
