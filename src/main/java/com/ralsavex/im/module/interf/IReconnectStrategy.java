/*
 * Declares the reconnection policy: attempts with a reason, reset with an IMSocketConnector
 * callback, pause, stop, and notices of network results, app state and user sends. Instance shares
 * one ReconnectStrategyImpl.
 */
package com.ralsavex.im.module.interf;

import com.ralsavex.im.module.ReconnectStrategyImpl;

public interface IReconnectStrategy {
	class Instance{
		private static IReconnectStrategy reconnectStrategy=new ReconnectStrategyImpl();
		public static IReconnectStrategy getImpl(){
			return reconnectStrategy;
		}
	}
	boolean reconnect(String reason);
	void reset(IMSocketConnector reopenCallBack);
	void pause();
	void stop();
	/**
	 * 通知重试策略连接成功
	 */
	void onNetSuccess();

	/**
	 * 通知重试策略连接失败
	 */
	void onNetFail();
	void onAppFore();
	void onAppBg();
	void onUserSendMsg();
}
