/*
 * Holds the player's persistent progress: five unlock flags, a high score, a first-tutorial flag,
 * per-tutorial and per-achievement records, and two gamecenter flags. init must run first. It
 * makes sure Save/saves exists, loads it through ManejoArchivos, and copies each field from the
 * loaded object, or from a fresh default one when loading fails. Setters only change memory, and
 * nothing reaches disk until save writes the whole object back as JSON.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.save;

import com.MimeDex.TheGreenInfernoSurvival.hframework.achievements.Achievement;
import com.MimeDex.TheGreenInfernoSurvival.hframework.debug.Debug;
import com.MimeDex.TheGreenInfernoSurvival.hframework.save.SaveTutorial.SaveTutorialTipo;

import java.util.ArrayList;

public class Save {

	/**
	 * Set only through the setXYes methods; achievementTodasDefensas needs all five.
	 */
	boolean lodo;
	boolean hoyo;
	boolean lanza;
	boolean fuego;
	boolean bomba;
	float highscore;
	boolean tutorial;

	/**
	 * Looked up and grown on demand by search, and written out with the rest of the object.
	 */
	ArrayList<SaveTutorial> tutoriales;
	public ArrayList<Achievement> achievements;

	public boolean gamecenter;
	public boolean gamecenter_rechazado;
	public void init ()
	{
		ManejoArchivos.crearDirectorio("Save");
		// Creates the file only when it is absent, so an existing save is left untouched.
		ManejoArchivos.crearArchivo("Save/saves");

		Save aux = ManejoArchivos.readSaveFile("Save/saves");
		Debug.log(""+aux);
		// A null from readSaveFile means the file could not be read or parsed. A new Save supplies
		// defaults: false flags, a 0 score and null lists.
		if (aux == null)
			aux = new Save();

		tutorial = aux.tutorial;

		tutoriales = aux.tutoriales;
		// Either list can be missing from the file. Replacing null keeps search,
		// searchAchievement and resetTutorial from failing.
		if (tutoriales == null)
			tutoriales = new ArrayList<SaveTutorial>();
		achievements = aux.achievements;
		if (achievements == null)
			achievements = new ArrayList<Achievement>();
		else
		{
			int size = achievements.size();
			for (int i=0;i<size;i++)
			{
				Achievement a = achievements.get(i);
				// progreso_in_game is reset to 0 for every loaded achievement, whatever value was
				// stored.
				a.progreso_in_game =0;
				Debug.log("ach"+a.identifier+" : " +a.completado);
				Debug.log("ach"+a.identifier+" : " +a.max);
				Debug.log("ach"+a.identifier+" : " +a.progreso);
			}
		}

		lodo = aux.lodo;
		hoyo = aux.hoyo;
		lanza = aux.lanza;
		fuego = aux.fuego;
		bomba = aux.bomba;



		highscore = aux.highscore;



		for (int i=0; i<tutoriales.size();i++)
		{
			SaveTutorial t = tutoriales.get(i);
			Debug.log("tutorial "+i+" : " +t.completado);
			Debug.log("tutorial "+i+" : " +t.id_tutorial);
		}

		Debug.log("tutorial completado " + tutorial);

		Debug.log("hoyo " + hoyo);
		Debug.log("lodo " + lodo);
		Debug.log("lanza " + lanza);
		Debug.log("fuego " + fuego);
		Debug.log("bomba " + bomba);
		Debug.log("high " + highscore);

		gamecenter = aux.gamecenter;
		gamecenter_rechazado = aux.gamecenter_rechazado;

	}

	public void save ()
	{
		// Serializes this whole object, lists included, and overwrites the previous file contents.
		ManejoArchivos.write_nivel("Save/saves", this);
		Debug.log("save");
	}

	public void setLodoYes ()
	{
		lodo = true;
	}

	public void setHoyoYes ()
	{
		hoyo = true;
	}

	public void setLanzaYes ()
	{
		lanza = true;
	}

	public void setFuegoYes ()
	{
		fuego = true;
	}

	public void setBombaYes ()
	{
		bomba = true;
	}

	public boolean achievementTodasDefensas ()
	{
		return lodo && hoyo && lanza && fuego && bomba;
	}
	public boolean getFirstTutorial ()
	{
		return tutorial;
	}

	public void setFirstTutorial (boolean _tutorial)
	{
		tutorial = _tutorial;
	}

	public void setScore (float _score){
		// Overwrites the stored value without comparing it with the old one.
		highscore = _score;
	}

	public double getScore (){
		// The float is widened to double on return.
		return highscore;
	}

	/**
	 * Linear scan by enum id. An unknown id gets a new, not-completed entry appended, so
	 * getTutorial and setTutorial never see null and search adds each id at most once.
	 */
	private SaveTutorial search (SaveTutorialTipo _id)
	{
		int size = tutoriales.size();
		for (int i=0;i<size;i++)
		{
			SaveTutorial aux = tutoriales.get(i);
			if (aux.id_tutorial == _id)
				return aux;
		}
		//NO SE ENCONTRO
		SaveTutorial t = new SaveTutorial(_id);
		tutoriales.add(t);
		return t;
	}


	public Achievement searchAchievement (int _identifier)
	{
		int size = achievements.size();
		for (int i=0;i<size;i++)
		{
			Achievement aux = achievements.get(i);
			if (aux.identifier == _identifier)
				return aux;
		}
		//NO SE ENCONTRO
		Achievement t = new Achievement(_identifier);
		achievements.add(t);
		return t;
	}

	public boolean getTutorial (SaveTutorialTipo _id)
	{
		return search(_id).completado;
	}

	public void setTutorial (SaveTutorialTipo _id,boolean _value)
	{
		search(_id).completado = _value;
	}

	public void resetTutorial ()
	{
		// After clearing, each getTutorial call recreates its entry as not completed.
		tutoriales.clear();
	}
}
