/*
 * Provides one process-wide instance, created through a holder class. It keeps the trim registry
 * that FrescoConfigConstants passes in while building the pipeline config.
 */
package com.ralsavex.uilib.image;

/**
 * 内存裁剪器类
 */
public class FrescoMemoryTrimHelper {
	public static FrescoMemoryTrimHelper getInstance() {
		return Holder.instance;
	}

	/**
	 * The nested class is initialized on the first getInstance() call, so the instance is created
	 * lazily and the JVM's class initialization makes that creation thread-safe.
	 */
	public static class Holder {
		static FrescoMemoryTrimHelper instance = new FrescoMemoryTrimHelper();

		Holder() {
		}
	}

	private FrescoMemoryTrimHelper() {
	}


	private FrescoMemoryTrimmableRegistry registry;

	public void setRegistry(FrescoMemoryTrimmableRegistry registry) {
		this.registry = registry;
	}
}
