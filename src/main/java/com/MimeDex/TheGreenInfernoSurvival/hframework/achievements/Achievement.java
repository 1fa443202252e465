/*
 * Tracks one achievement's progress. The constructor sets the goal from the resource ID. Progress
 * gained in play goes into progreso_in_game, and revisar or save moves it into progreso, with each
 * returning how much it moved. Callers use the return value to learn what was newly added.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.achievements;

import com.MimeDex.TheGreenInfernoSurvival.R;

public class Achievement {
    public int identifier; //id achievement

    public int progreso;//progress saved so far

    public int progreso_in_game;//progress not yet added to progreso

    public int max;//goal

    public boolean completado;//Completed?

    public Achievement() {
    }

    public Achievement(int _identifier) {
        this.identifier = _identifier;

        // An ID not listed here leaves max at 0, so the first revisar call marks that achievement
        // completed.
        switch (_identifier) {
            case R.string.ach1:
                max = 1;
            break;
            case R.string.ach2:
                max = 1;
            break;
            case R.string.ach3:
                max = 1;
            break;
            case R.string.ach4:
                max = 1;
            break;
            case R.string.ach5:
                max = 5;
            break;
            case R.string.ach6:
                max = 1;
            break;
            case R.string.ach7:
                max = 1;
            break;
            case R.string.ach8:
                max = 1;
            break;
            case R.string.ach9:
                max = 1;
            break;
            case R.string.ach10:
                max = 10;
            break;
            case R.string.ach11:
                max = 300;
            break;
            case R.string.ach12:
                max = 500;
            break;
            case R.string.ach13:
                max = 300;
            break;
            case R.string.ach14:
                max = 500;
            break;
            case R.string.ach15:
                max = 200;
            break;
            case R.string.ach16:
                max = 200;
            break;
            case R.string.ach17:
                max = 200;
            break;
            case R.string.ach18:
                max = 200;
                break;
            case R.string.ach19:
                max = 200;
            break;
            case R.string.ach20:
                max = 1;
            break;
            case R.string.ach21:
                max = 50;
            break;
            case R.string.ach22:
                max = 1;
            break;
            case R.string.ach23:
                max = 50;
            break;
            case R.string.ach24:
                max = 1;
            break;
        }
    }

    //Revisa progreso

    /**
     * Marks the achievement as completed once the goal is reached.
     *
     * @return the pending progress that was added, or 0 if the goal is not reached
     */
    public int revisar() {
        int return_value = 0;
        // For example, progreso 3, pending 2 and max 5: the achievement completes, progreso
        // becomes 5 and 2 is returned. With pending 1 instead, 4 is below 5, so nothing changes
        // and 0 is returned. completado is not checked here, so later calls keep moving new
        // pending progress in.
        if (progreso + progreso_in_game >= max) {
            completado = true;
            progreso = progreso + progreso_in_game;
            return_value = progreso_in_game;
            progreso_in_game = 0;
        }
        return return_value;
    }

    /**
     * Adds the pending progress to the saved progress.
     *
     * @return the pending progress that was added, or 0 if already completed
     */
    public int save() {
        int return_value = 0;
        // Once completed, pending progress is left as it is and nothing is added.
        if (!completado) {
            return_value = progreso_in_game;
            progreso += progreso_in_game;
            progreso_in_game = 0;

        }
        return return_value;
    }
}
