/*
 * Computes the angle between two vectors in degrees, from 0 to 180, using static scratch vectors
 * that each call overwrites, so the inputs stay unchanged.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.colliderstest;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class VectorUtils {

    static public Vector2 v1 = new Vector2();
    static public Vector2 v2 = new Vector2();
    static public Vector2 v3 = new Vector2();

    static public float enclosedAngleOfVectors(Vector2 _a, Vector2 _b)
    {
        v1.set(_a); v2.set(_b);
        v1.nor(); v2.nor();

        float dp = MathUtils.clamp(v1.dot(v2), -1f, 1f);
        return (float)Math.acos(dp) * MathUtils.radiansToDegrees;
    }

}
