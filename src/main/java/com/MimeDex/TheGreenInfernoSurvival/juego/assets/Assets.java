/*
 * Keeps one shared libGDX AssetManager and groups its work by section: game, loading screen and
 * main menu. Each section's load method only queues files, its get method copies the finished
 * asset into a public field, and where present its unload method releases the file. For that
 * reason each get must follow its load, once the manager has finished loading. Atlas paths are
 * built from the engine's assets folder.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.assets;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Assets {
	
	/**
	 * Created lazily on first use; dispose() nulls it, so the next getInstance call builds a new
	 * manager.
	 */
	static Assets shared_instance = null;
	public static Assets getInstance(){
		if(shared_instance == null)shared_instance = new Assets(); 
		return shared_instance;
	}
	
	//ASSET MANAGER	
	public AssetManager manager;

    //------------------GAME---------------------
    //--------------TEXTURE ATLAS----------------
	public TextureAtlas game;
    //-------------------------------------------
    
    //-----------GAME----------------
    public void loadGame(){
    	manager.load(Motor.getInstance().assets + "/game.atlas", TextureAtlas.class);
    }
    public void getGame(){
    	// AssetManager.get throws if the atlas has not finished loading.
    	game = manager.get(Motor.getInstance().assets + "/game.atlas",TextureAtlas.class);
    }
    public void unloadGame(){
    	manager.unload(Motor.getInstance().assets + "/game.atlas");
    }
    //------------------LOADING---------------------
    public TextureAtlas loading;
    public Sound sonido_logo;
    public void loadLoading(){
    	manager.load(Motor.getInstance().assets + "/loading.atlas", TextureAtlas.class);
    	// This sound path is fixed and does not use the engine's assets folder prefix.
    	manager.load("Audio/NANAIBEBE.ogg", Sound.class);
    }
    public void getLoading(){
    	loading = manager.get(Motor.getInstance().assets + "/loading.atlas", TextureAtlas.class);
    	sonido_logo = manager.get("Audio/NANAIBEBE.ogg", Sound.class);
    }
    //------------------ MAIN MENU---------------------
    public TextureAtlas mainmenu;
    public void loadMenu(){
    	manager.load(Motor.getInstance().assets + "/mainmenu.atlas", TextureAtlas.class);
    }
    public void getMenu(){
    	mainmenu = manager.get(Motor.getInstance().assets + "/mainmenu.atlas", TextureAtlas.class);
    }
    public void unloadMenu(){
    	manager.unload(Motor.getInstance().assets + "/mainmenu.atlas");
    }
    //---------------CONTSTRUCTOR / DESCTRUCTOR--------------------------------
    public Assets(){
        manager = new AssetManager();
        // Registers this manager with libGDX Texture so that managed textures reload through it
        // after the graphics context is lost.
        Texture.setAssetManager(manager);
    }
    
    public String path;
    public void dispose(){
    	// The singleton is cleared before the manager is disposed, which releases every asset the
    	// manager still holds.
    	shared_instance = null;
    	manager.dispose();
    }
}
