package com.facebook;

/**
 * Stand-in for the Facebook SDK 3.x SessionState: the states the stand-in's Session goes through.
 */
public enum SessionState {
	CREATED, OPENED, CLOSED
}
