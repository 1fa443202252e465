/*
 * Android backup agent whose onCreate is empty, so it adds no backup helpers, and the constants
 * name a file and a key.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.backup;

import android.app.backup.BackupAgentHelper;

public class TheBackupAgent extends BackupAgentHelper {
	static final String HIGH_SCORES_FILENAME = "scores";

	static final String FILES_BACKUP_KEY = "myfiles";

	@Override
	public void onCreate() {
	}
}
