/*
 * Reads and writes Save objects as JSON text in libGDX local storage, and creates or deletes local
 * files and folders by relative path. All methods share one static Json instance, so the output
 * type set while writing stays set for later reads and pretty-printing.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.save;

import com.MimeDex.TheGreenInfernoSurvival.hframework.debug.Debug;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.io.IOException;

public class ManejoArchivos {

	public static final Json json = new Json ();

	public static void write_nivel (String _ruta, Save _save){
		FileHandle file = Gdx.files.local(_ruta);
		json.setOutputType(JsonWriter.OutputType.minimal);
		// The false argument replaces any existing contents rather than appending to them.
		file.writeString(json.toJson(_save), false);
		
	}
	
	public static Save readSaveFile (String _path){
		FileHandle file = Gdx.files.local(_path);
		// Any failure, such as a missing file or malformed JSON, is logged and becomes a null
		// return that callers must check.
		try{
			return json.fromJson(Save.class, file.readString());
		}
		catch(Exception e)
		{
			Debug.log("error"+e.toString());
			return null;
		}
	}
	
	public static void read_save_file_debug (String _ruta){
		FileHandle file = Gdx.files.local(_ruta);
		try{
			Save saveGame = json.fromJson(Save.class, file.readString());
			Debug.log(json.prettyPrint(saveGame));
		}
		catch(Exception e)
		{
			Debug.log("error"+e.toString());
		}
		
	}
	
	public static void crearDirectorio (String _nombre){
		FileHandle directorio = Gdx.files.local(_nombre);
		if(!directorio.exists()){
			// mkdirs also creates any missing parent folders.
			directorio.mkdirs();
			Debug.log("archivos creando dir "+_nombre);
		}
		else
		{
			Debug.log("archivos ya esta creado el dir "+_nombre);
		}
	}
	
	public static boolean crearArchivo (String _ruta){
		// True only when the file did not exist before this call.
		boolean ret = false;
		FileHandle dirPlayer = Gdx.files.local(_ruta);
		if(!dirPlayer.exists()){
			try {
				dirPlayer.file().createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Debug.log("archivos creando archivo "+_ruta);
			ret = true;
		}
		else
		{
			Debug.log("archivos ya esta creado el archivo "+_ruta);
		}
		return ret;
	}
	
	public static void delete_file(String _ruta){
		FileHandle dirPlayer = Gdx.files.local(_ruta);
		dirPlayer.delete();
	}
}
