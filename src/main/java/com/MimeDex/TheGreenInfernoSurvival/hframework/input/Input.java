/*
 * Turns libGDX input events into flags and a list of active touches. touchDown takes an HTouch
 * from a pool and appends it. touchDragged moves every entry with the same pointer id, and touchUp
 * hands matching entries back to the pool. update overwrites the global just_touched and drag
 * flags from polled Gdx.input state. reset clears the per-frame flags; HScreen.update calls update
 * at the start of a frame and reset at its end.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.input;

import com.MimeDex.TheGreenInfernoSurvival.hframework.debug.Debug;
import com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades.Pool;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.List;

public class Input implements InputProcessor{
	public boolean handled;
	public boolean back;
	public boolean just_touched;
	public boolean drag;
	
	public Pool pool;
	public List<HTouch> lista_touch;
	
	public Input() {
		// Pool sized for five HTouch objects; when canObtain refuses, the touch is not tracked at
		// all.
		pool = new Pool( 5, HTouch.class);
		lista_touch = new ArrayList<HTouch>();
	}
	
	@Override
	public boolean keyDown(int keycode) {
		handled = false;
		switch ( keycode )
		{
		// back stays true until reset runs at the end of the frame.
		case Keys.BACK:
			handled = false;
			back = true;
			break;
		
		}
		return handled;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		Debug.log( "touch" );
		drag = true;
		just_touched = true;
		
		if ( pool.canObtain() )
		{
			HTouch t = (HTouch) pool.obtain();
			t.id_touch = pointer;
			t.x = x;
			t.y = y;
			t.just_touched = true;
			
			lista_touch.add(t);
		}
		
		// Every handler returns false, so events are never reported as consumed.
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		HTouch t;
		
		final int size  = lista_touch.size();
		// Iterating backwards keeps remove(i) from shifting entries that have not been visited
		// yet.
		for ( int i=size-1; i>=0; i-- )
		{
			t = lista_touch.get(i);
			if ( t.id_touch == pointer )
			{
				if ( pool.canReturn() )
				{
					pool.returnObject( t );
					lista_touch.remove( i );
				}
				
				t.x = x;
				t.y = y;
			}
		}
		
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		HTouch t;
		
		
		final int size  = lista_touch.size();
		for ( int i=0; i<size; i++ )
		{
			t = lista_touch.get(i);
			if ( t.id_touch == pointer )
			{
				t.x = x;
				t.y = y;
			}
		}
		
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	public void update() {
		// Polled values replace the flags that touchDown set from events.
		just_touched = Gdx.input.justTouched();
		drag = Gdx.input.isTouched();
	}
	
	public void reset() {
		final int size  = lista_touch.size();
		HTouch t;
		for ( int i=0; i<size; i++ )
		{
			t = lista_touch.get(i);
			t.just_touched = false;
		}
		back = false;
	}

}
