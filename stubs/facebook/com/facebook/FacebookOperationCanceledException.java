package com.facebook;

/**
 * Stand-in for the Facebook SDK 3.x FacebookOperationCanceledException: the player closed a dialog.
 */
public class FacebookOperationCanceledException extends FacebookException {
}
