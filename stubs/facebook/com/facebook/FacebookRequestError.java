package com.facebook;

/**
 * Stand-in for the Facebook SDK 3.x FacebookRequestError: why a stand-in Request failed.
 */
public class FacebookRequestError {

	private final String message;

	FacebookRequestError(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "FacebookRequestError: " + message;
	}
}
