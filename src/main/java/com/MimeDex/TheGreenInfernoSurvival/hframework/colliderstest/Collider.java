/*
 * Declares an empty class with no fields or methods.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.colliderstest;

public class Collider 
{

}
