package com.facebook;

/**
 * Stand-in for the Facebook SDK 3.x FacebookException: the error a dialog reports.
 */
public class FacebookException extends RuntimeException {
}
