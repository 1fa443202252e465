/*
 * Logging hook whose log method discards its message, so calls produce no output.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.debug;

public class Debug {
	
	static public void log(String _string)
	{
	}
	
	
}
