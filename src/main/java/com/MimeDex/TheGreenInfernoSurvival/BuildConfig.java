package com.MimeDex.TheGreenInfernoSurvival;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
