/*
 * Provides the IReset implementation that IReset.Instance creates and returns to callers.
 */
package com.ralsavex.im.module.instance;

public class ResetController implements IReset {
	@Override
	public void reset() {
		//TODO 重置所有数据
	}
}
