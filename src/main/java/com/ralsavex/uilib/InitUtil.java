/*
 * Deprecated holder whose only member is an empty nested interface.
 */
package com.ralsavex.uilib;

@Deprecated
public class InitUtil {



	/**
	 * 依赖插件提供者
	 *
	 */
	public interface DependPluginSupplier {

	}
}
