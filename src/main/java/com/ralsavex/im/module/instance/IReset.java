/*
 * Declares a reset operation and hands out one shared ResetController through Instance.getImpl.
 */
package com.ralsavex.im.module.instance;

/**
 * 重置
 *
 */
public interface IReset {
	class Instance{
		private static IReset resetImpl = new ResetController();
		public static IReset getImpl(){
			return resetImpl;
		}
	}

	/**
	 * 重置
	 */
	void reset();
}
