/*
 * Declares the keep-alive lifecycle (start, stop with a code, close, and foreground and background
 * notices) and shares one KeepAliveStrategy instance through Instance.
 */
package com.ralsavex.im.module.interf;

import com.ralsavex.im.module.KeepAliveStrategy;

public interface IKeepAliveStrategy {
	class Instance{
		private static IKeepAliveStrategy keepAliveStrategy=new KeepAliveStrategy();
		public static IKeepAliveStrategy getSingleTon(){
			return keepAliveStrategy;
		}
	}
	void start();
	void stop(int code);
	void close();
	void onAppFore();
	void onAppBg();
}
