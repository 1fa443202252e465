/*
 * Draws numbers and text on the shared Motor batch, one sprite per character, using regions named
 * "Letras/..." from the loading atlas. One static StringBuffer builds each region name and is
 * emptied after every character, so simultaneous calls from several threads would share it.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades;

import com.MimeDex.TheGreenInfernoSurvival.hframework.motor.Motor;
import com.MimeDex.TheGreenInfernoSurvival.juego.assets.Assets;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Escritor {
	
	
	static StringBuffer buffer = new StringBuffer("");
	
	public static void drawNumeroPosX (float _x, float _y, int _numero, float _tam){
		
		float desx = 0;
		float height = 174*_tam;
		
		// The loop below never runs for 0, so zero is drawn here on its own. Negative numbers draw
		// nothing.
		if (_numero == 0){
			TextureRegion texture =  Assets.getInstance().loading.findRegion("Letras/0");
			Motor.getInstance().batch.drawSprite(_x+desx, _y, height*texture.getRegionWidth()/texture.getRegionHeight(), 174*_tam, texture);
		}
		
		while (_numero>0){		
			TextureRegion texture =  Assets.getInstance().loading.findRegion(buffer.append("Letras/").append(_numero%10)+"");
			
			Motor.getInstance().batch.drawSprite(_x+desx, _y, height*texture.getRegionWidth()/texture.getRegionHeight(), 174*_tam, texture);
			// Digits go from right to left. For 305 at _tam 1, the 5 is at _x, the 0 at _x-83.01
			// and the 3 at _x-166.02.
			desx -= ((166*_tam)/2+0.01f);
			_numero = _numero/10;
			
			buffer.delete(0, buffer.capacity());
		}

	}
	
	public static void drawText (String _string,float _x,float _y,float _tam){

		float des_x = 0;
		float des_y = 0;
		float des_anterior = 0;

		int size = _string.length();
		int contador_enter = 0;
		for (int i=0;i<size;i++)
		{
			char c = _string.charAt(i);
			// two spaces in a row start a new line
			if (c == ' ')
			{
				contador_enter++;
				if (contador_enter == 2)
				{
					des_y += -1.2f*_tam;
					des_x = 0;
					des_anterior = 0;
				}
				else
				{
					des_x += 0.52f*_tam;
				}
				buffer.delete(0, buffer.capacity());
				continue;
			}
			TextureRegion texture;
			if (c == '.')
				texture = Assets.getInstance().loading.findRegion("Letras/punto");
			else if (c == ',')
				texture = Assets.getInstance().loading.findRegion("Letras/coma");
			else if (c == '"')
				texture = Assets.getInstance().loading.findRegion("Letras/comillas");
			else if (c == '?')
				texture = Assets.getInstance().loading.findRegion("Letras/interrogacion");
			else
				texture = Assets.getInstance().loading.findRegion(buffer.append("Letras/").append(_string.charAt(i))+"");

			if (texture != null)
			{
				// The advance is half the previous glyph's width plus half this glyph's width plus
				// 0.05*_tam. With widths 0.6 then 0.4 at _tam 1, the second glyph sits 0.55 to the
				// right of the first.
				des_x += texture.getRegionWidth()*_tam/texture.getRegionHeight()*0.5f+des_anterior+0.05f*_tam;
				Motor.getInstance().batch.drawSprite(_x+des_x,_y+des_y,texture.getRegionWidth()*_tam/texture.getRegionHeight(), _tam, texture);
				contador_enter = 0;
				des_anterior = texture.getRegionWidth()*_tam/texture.getRegionHeight()*0.5f;
			}

			buffer.delete(0, buffer.capacity());
		}
	}
}
