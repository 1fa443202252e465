/*
 * Stores one tutorial's id and completed flag. The no-argument constructor, defaulting to t00,
 * lets libGDX Json rebuild entries when loading.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.save;

public class SaveTutorial {
	public enum SaveTutorialTipo
	{
		t00,
		t01,
		t02,
		t03,
		t04,
		t05,
		t06,
		t07,
		t08
	}

	public SaveTutorialTipo id_tutorial;
	public boolean completado;

	public SaveTutorial ()
	{
		id_tutorial = SaveTutorialTipo.t00;
		completado = false;
	}

	public SaveTutorial (SaveTutorialTipo _id)
	{
		id_tutorial = _id;
		completado = false;
	}
}
