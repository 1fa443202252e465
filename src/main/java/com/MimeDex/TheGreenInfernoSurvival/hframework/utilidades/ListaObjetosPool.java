/*
 * Holds one ready-made instance of each object type used from this pool. These are the DH to DT
 * objects and a DHCubieta, the DefensaBoton and PowerUp wrappers around them, the CGenerico, CNG,
 * CR, CP, BR and CH objects, the tree and mud Adorno decorations, the characters and a Sombra. The
 * constructor leaves every field null, and crearObjetos fills them all, so it must be called
 * before any field is read. Calling crearObjetos again replaces every instance with a new one, and
 * references taken earlier keep pointing at the old objects.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades;

import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.adornos.Adorno;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.adornos.Adorno.AdornoTipo;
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
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Personaje;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Pollo;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.personajes.Rubia;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.DefensaBoton;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.roster.PowerUp;

public class ListaObjetosPool {
	
	public DH dh;

	public DHCubieta dh_cubierta;
	public DC dc;
	public DL dl;
	public DF df;
	public DR dr;
	public DB db;
	public DP dp;
	public DT dt;
	
	public DefensaBoton icono_dh;
	public DefensaBoton icono_dc;
	public DefensaBoton icono_dl;
	public DefensaBoton icono_df;
	public DefensaBoton icono_db;
	public PowerUp icono_dr;
	public PowerUp icono_dp;	
	public PowerUp icono_dt;

	public CGenerico cb;
	public CGenerico cn;
	public CGenerico ca;
	public CNG cng;
	public CR cr;
	public CP cp;
	public BR br;
	public CH ch;
	


	public Adorno arbol1copa;
	public Adorno arbol1suelo;
	public Adorno arbol2copa;
	public Adorno arbol2suelo;
	public Adorno arbol3copa;
	public Adorno arbol3suelo;
	public Adorno arbol4copa;
	public Adorno arbol4suelo;
	public Adorno arbol6copa;
	public Adorno arbol6suelo;
	public Adorno arbol5;
	public Adorno capalodo_gigante;
	public Adorno capalodo1;
	public Adorno capalodo6;
	
	
	public Personaje personaje;
	public Lorenza lorenza;
	public Rubia rubia;
	public Les les;
	public Ignacia ignacia;
	public Pollo pollo;
	public Pelirojo pelirojo;
	public Aaron aaron;
	public Ariel ariel;
	
	public Sombra sombra;
	
	/**
	 * Leaves every field null, which keeps construction and object creation as separate steps.
	 */
	public ListaObjetosPool()
	{
	}
	
	public void crearObjetos ()
	{
		// These must be created before the icons below, which receive them as constructor
		// arguments; creating the icons first would pass null.
		dh = new DH();

		dh_cubierta = new DHCubieta();
		dc = new DC();
		dl = new DL();
		df = new DF();
		dr = new DR();
		db = new DB();
		dp = new DP();
		dt = new DT();
		
		icono_dh = new DefensaBoton (dh, DefensaBoton.DefensaBotonRestriccion.Ninguna);
		icono_dc = new DefensaBoton(dc, DefensaBoton.DefensaBotonRestriccion.Ninguna);
		icono_dl = new DefensaBoton(dl,  DefensaBoton.DefensaBotonRestriccion.Ninguna);
		icono_df = new DefensaBoton(df, DefensaBoton.DefensaBotonRestriccion.Ninguna);
		// Only the first four buttons use Ninguna. db, dr, dp and dt each get their own
		// DefensaBotonRestriccion value.
		icono_db = new DefensaBoton(db, DefensaBoton.DefensaBotonRestriccion.Triangulo2);
		// dr, dp and dt are wrapped in PowerUp rather than DefensaBoton, but take the same
		// restriction enum.
		icono_dr = new PowerUp (dr, DefensaBoton.DefensaBotonRestriccion.Triangulo3);
		icono_dp = new PowerUp(dp, DefensaBoton.DefensaBotonRestriccion.ZonaCentral);
		icono_dt = new PowerUp(dt,  DefensaBoton.DefensaBotonRestriccion.Triangulo);
		
		// The three CGenerico fields differ only in the negative float passed to the constructor.
		cb = new CGenerico(-0.035f);
		cn = new CGenerico(-0.04f);
		ca = new CGenerico(-0.05f);
		cng = new CNG();
		cr = new CR();
		cp = new CP();
		br = new BR();
		ch = new CH();
		

		 // Trees 1, 2, 3, 4 and 6 are split into separate copa and suelo decorations, while tree 5
		 // is a single Adorno.
		 arbol1copa= new Adorno (AdornoTipo.Arbol1copa);
		 arbol1suelo= new Adorno (AdornoTipo.Arbol1suelo);
		 arbol2copa= new Adorno (AdornoTipo.Arbol2copa);
		 arbol2suelo= new Adorno (AdornoTipo.Arbol2suelo);
		 arbol3copa= new Adorno (AdornoTipo.Arbol3copa);
		 arbol3suelo= new Adorno (AdornoTipo.Arbol3suelo);
		 arbol4copa= new Adorno (AdornoTipo.Arbol4copa);
		 arbol4suelo= new Adorno (AdornoTipo.Arbol4suelo);
		 arbol6copa= new Adorno (AdornoTipo.Arbol6copa);
		 arbol6suelo= new Adorno (AdornoTipo.Arbol6suelo);
		 arbol5 = new Adorno (AdornoTipo.Arbol5);
		 // Three mud layers, each with its own AdornoTipo.
		 capalodo_gigante=  new Adorno (AdornoTipo.CapaLodoBruto);
		 capalodo1 = new Adorno(AdornoTipo.CapaLodo1);
		 capalodo6 = new Adorno(AdornoTipo.CapaLodo6);
		
		// Personaje is constructed with three zeros, while the named characters that follow use
		// no-argument constructors.
		personaje = new Personaje(0,0,0);
		lorenza = new Lorenza();
		rubia = new Rubia();
		les = new Les();
		ignacia = new Ignacia();
		pollo = new Pollo();
		pelirojo = new Pelirojo();
		aaron = new Aaron();
		ariel = new Ariel();
		// Created last; nothing above depends on it.
		sombra = new Sombra();
	}

}
