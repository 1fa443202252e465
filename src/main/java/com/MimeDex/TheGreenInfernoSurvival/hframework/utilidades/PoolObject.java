/*
 * Contract for pooled objects: Pool.returnObject calls reset on every instance that is handed
 * back.
 */
package com.MimeDex.TheGreenInfernoSurvival.hframework.utilidades;

public interface PoolObject {
	public void reset();
}
