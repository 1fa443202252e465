/*
 * Decorative scenery (tree trunk pieces, tree crowns, one whole tree and mud layers) placed at
 * fixed offsets and drawn with a tint. loadAssets caches tree regions from the game atlas in
 * static fields, and disposeAssets clears them. The typed constructor copies the cached region, so
 * loadAssets must run first or tree instances get a null region. A typed instance then serves as
 * the template for inicializarWithObjeto, which copies its type, region and layer and lowers y by
 * a quarter of the height. draw2D raises trees by that same quarter and wraps every sprite in
 * batch flushes and a color set and reset.
 */
package com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.adornos;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.hframework.objeto.Objeto;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.MimeDex.TheGreenInfernoSurvival.juego.gameplay.GamePlay;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class Adorno extends Objeto {

	/**
	 * The tint in colores and alpha is used only by the mud types; trees take their tint from the
	 * rain's colores with alpha fixed at 1.
	 */
	public Vector3 colores;
	public float alpha;
	
	public TextureRegion region;
	
	/**
	 * tipo and region stay null here until inicializarWithObjeto copies them, so draw2D must not
	 * run on such an instance before that.
	 */
	public Adorno(){
		this.colores = new Vector3();
	}
	
	
	/**
	 * Each field is looked up only while it is null, so calling this again keeps earlier lookups
	 * and reloads only what disposeAssets cleared.
	 */
	public static void loadAssets()
	{
		if(Adorno.textura_arbol1copa == null){
			Adorno.textura_arbol1copa = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/arboles1copa");
		}
		if(Adorno.textura_arbol1suelo == null){
			Adorno.textura_arbol1suelo = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/arboles1suelo");
		}
		if(Adorno.textura_arbol2copa == null){
			Adorno.textura_arbol2copa = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/arboles2copa");
		}
		if(Adorno.textura_arbol2suelo == null){
			Adorno.textura_arbol2suelo = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/arboles2suelo");
		}
		if(Adorno.textura_arbol3copa == null){
			Adorno.textura_arbol3copa = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/arboles3copa");
		}
		if(Adorno.textura_arbol3suelo == null){
			Adorno.textura_arbol3suelo = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/arboles3suelo");
		}
		if(Adorno.textura_arbol4copa == null){
			Adorno.textura_arbol4copa = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/arboles4copa");
		}
		if(Adorno.textura_arbol4suelo == null){
			Adorno.textura_arbol4suelo = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/arboles4suelo"); 
		}
		if(Adorno.textura_arbol6copa == null){
			Adorno.textura_arbol6copa = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/arboles6copa"); 
		}
		if(Adorno.textura_arbol6suelo == null){
			Adorno.textura_arbol6suelo = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/arboles6suelo");
		}
		if(Adorno.textura_arbol5 == null){
			Adorno.textura_arbol5 = Assets.getInstance().game.findRegion("Fondos/Nivel1/Arboles/arboles5");
		}
	}
	/**
	 * This only drops the cached references; constructing tree types after this yields null
	 * regions until loadAssets runs again.
	 */
	public static void disposeAssets()
	{
		Adorno.textura_arbol1copa = null;
		Adorno.textura_arbol1suelo = null;
		Adorno.textura_arbol2copa = null;
		Adorno.textura_arbol2suelo = null;
		Adorno.textura_arbol3copa = null;
		Adorno.textura_arbol3suelo = null;
		Adorno.textura_arbol4copa = null;
		Adorno.textura_arbol4suelo = null;
		Adorno.textura_arbol6copa = null;
		Adorno.textura_arbol6suelo = null;
		Adorno.textura_arbol5 = null;
	}
	
	static TextureRegion textura_arbol1copa;
	static TextureRegion textura_arbol1suelo;
	static TextureRegion textura_arbol2copa;
	static TextureRegion textura_arbol2suelo;
	static TextureRegion textura_arbol3copa;
	static TextureRegion textura_arbol3suelo;
	static TextureRegion textura_arbol4copa;
	static TextureRegion textura_arbol4suelo;
	static TextureRegion textura_arbol5;
	static TextureRegion textura_arbol6copa;
	static TextureRegion textura_arbol6suelo;
	
	
	public enum AdornoTipo{
		Arbol1suelo,
		Arbol1copa,
		Arbol2suelo,
		Arbol2copa,
		Arbol3suelo,
		Arbol3copa,
		Arbol4suelo,
		Arbol4copa,
		Arbol5,
		Arbol6suelo,
		Arbol6copa,
		CapaLodoBruto,
		CapaLodo1,
		CapaLodo6
	}
	
	public AdornoTipo tipo;
	
	/**
	 * capa starts as SobreSuelo; crowns and Arbol5 switch to Cielo so they sit in the sky layer,
	 * while trunks stay over the ground. Tree width is not set here, because draw2D derives it
	 * from the region's aspect ratio.
	 */
	public Adorno(AdornoTipo _tipo){
		this.capa = ObjetoCapa.SobreSuelo;
		switch(_tipo){
		case Arbol1suelo:
			this.region = Adorno.textura_arbol1suelo;
			this.height = 0.2206f;
			this.posicion.x = -0.55f;
			this.posicion.y = 0.1397f;
			this.capa = ObjetoCapa.SobreSuelo;
			break;
		case Arbol1copa:
			this.region = Adorno.textura_arbol1copa;
			this.height = 0.2742f;
			this.posicion.x = -0.55f;
			this.posicion.y = 0.3353f;
			this.capa = ObjetoCapa.Cielo;
			break;
		case Arbol2suelo:
			this.region = Adorno.textura_arbol2suelo;
			this.height = 0.2126f;
			this.posicion.x = -0.01f;
			this.posicion.y = 0.2737f;
			break;
		case Arbol2copa:
			this.region = Adorno.textura_arbol2copa;
			this.height = 0.3111f;
			this.posicion.x = -0.01f;
			this.posicion.y = 0.4623f;
			this.capa = ObjetoCapa.Cielo;
			break;
		case Arbol3suelo:
			this.region = Adorno.textura_arbol3suelo;
			this.height = 0.24257f;
			this.posicion.x = 0.55f;
			this.posicion.y = 0.12871501f;
			break;
		case Arbol3copa:
			this.region = Adorno.textura_arbol3copa;
			this.height = 0.30937f;
			this.posicion.x = 0.55f;
			this.posicion.y = 0.303285f;
			this.capa = ObjetoCapa.Cielo;
			break;
		case Arbol4suelo:
			this.region = Adorno.textura_arbol4suelo;
			this.height = 0.2214f;
			this.posicion.x = 0.6f;
			this.posicion.y = -0.30069998f;
			break;
		case Arbol4copa:
			this.region = Adorno.textura_arbol4copa;
			this.height = 0.2542f;
			this.posicion.x = 0.6f;
			this.posicion.y = -0.1293f;
			this.capa = ObjetoCapa.Cielo;
			break;
		case Arbol5:
			this.region = Adorno.textura_arbol5;
			this.height = 0.5f;
			this.posicion.x = 0f;
			this.posicion.y = -0.4f;
			this.capa = ObjetoCapa.Cielo;
			break;	
		case Arbol6suelo:
			this.region = Adorno.textura_arbol6suelo;
			this.height = 0.2526f;
			this.posicion.x = -0.6f;
			this.posicion.y = -0.3163f;
			break;
		case Arbol6copa:
			this.region = Adorno.textura_arbol6copa;
			this.height = 0.2165f;
			this.posicion.x = -0.6f;
			this.posicion.y = -0.1317f;
			this.capa = ObjetoCapa.Cielo;
			break;
		// Mud types set only a thin width and leave region null; draw2D never reads region for
		// them, because each mud case looks up its own region.
		case CapaLodoBruto:
		case CapaLodo1:
		case CapaLodo6:
			this.capa = ObjetoCapa.SobreSuelo;
			this.width = 0.01f;
			break;
		}
		this.tipo = _tipo;
	}
	@Override
	public void inicializarWithObjeto(Objeto _objeto) {
		super.inicializarWithObjeto(_objeto);
		Adorno adornoAInicializar = (Adorno)_objeto;
		this.tipo = adornoAInicializar.tipo;
		this.region = adornoAInicializar.region;
		this.capa = adornoAInicializar.capa;
		// With height 0.2206 (Arbol1suelo), y drops by 0.05515 here, and draw2D adds 0.05515 back
		// for trees, so a tree is drawn at its stored position.
		this.posicion.y = this.posicion.y - this.height * 0.25f;
		// Resetting render, color and alpha keeps a reused instance from carrying over a previous
		// tint or hidden state.
		this.render = true;
		this.colores.set(1,1,1);
		this.alpha = 1;
	}
	@Override
	public void draw2D(){
		// Every case ends the batch before glColor4f so that pending sprites keep the old color,
		// then ends it again after drawing so this sprite is flushed with the tint before the
		// color returns to white.
		switch(this.tipo){
		
		case CapaLodoBruto:
			// Mud types honor the render flag; the tree path in default draws without checking it.
			if(this.render){
				Motor.getInstance().batch.endBatch();
				Motor.getInstance().gl.glColor4f(this.colores.x,this.colores.y,this.colores.z,this.alpha);
				// The mud region is looked up by name on every draw rather than cached.
				TextureRegion regionl = Assets.getInstance().game.findRegion("Enemigos/Br/lodo");
				float height_lodo = 0.07f;
				// Width keeps the region's aspect ratio at a fixed height of 0.07; a 200x100
				// region gives 0.07*200/100 = 0.14.
				Motor.getInstance().batch.drawSprite(this.posicion.x,this.posicion.y,height_lodo * regionl.getRegionWidth()/regionl.getRegionHeight(),height_lodo,regionl);
				Motor.getInstance().batch.endBatch();
				Motor.getInstance().gl.glColor4f(1,1,1,1);
			}
			break;
		case CapaLodo1:
			if(this.render){
				Motor.getInstance().batch.endBatch();
				Motor.getInstance().gl.glColor4f(this.colores.x,this.colores.y,this.colores.z,this.alpha);
				TextureRegion regionl = Assets.getInstance().game.findRegion("Defensas/barroarriba1");
				// Unlike the raw mud, this layer uses the object's own width and height and is
				// drawn 0.05 above its position.
				Motor.getInstance().batch.drawSprite(this.posicion.x,this.posicion.y + 0.05f,this.width,this.height,regionl);
				Motor.getInstance().batch.endBatch();
				Motor.getInstance().gl.glColor4f(1,1,1,1);
			}
			break;
		case CapaLodo6:
			if(this.render){
				Motor.getInstance().batch.endBatch();
				Motor.getInstance().gl.glColor4f(this.colores.x,this.colores.y,this.colores.z,this.alpha);
				TextureRegion regionl = Assets.getInstance().game.findRegion("Defensas/barroarriba6");
				Motor.getInstance().batch.drawSprite(this.posicion.x,this.posicion.y + 0.05f,this.width,this.height,regionl);
				Motor.getInstance().batch.endBatch();
				Motor.getInstance().gl.glColor4f(1,1,1,1);
			}
			break;
		default:
			Motor.getInstance().batch.endBatch();
			// Trees are tinted with the rain's current colores and full alpha, so scenery follows
			// the weather.
			Motor.getInstance().gl.glColor4f(GamePlay.getInstance().lluvia.colores.x,GamePlay.getInstance().lluvia.colores.y,GamePlay.getInstance().lluvia.colores.z,1);
			// The float height is multiplied before the integer division happens, so the result
			// keeps its fraction; a height of 0.5 on a 300x600 region gives a width of 0.25.
			this.width = this.height * this.region.getRegionWidth()/this.region.getRegionHeight();
			// Adding a quarter of the height undoes the drop applied in inicializarWithObjeto.
			Motor.getInstance().batch.drawSprite(this.posicion.x,this.posicion.y + this.height * 0.25f,this.width,this.height,region);
			Motor.getInstance().batch.endBatch();
			Motor.getInstance().gl.glColor4f(1,1,1,1);
			break;
		}
		
	}
	
	
}
