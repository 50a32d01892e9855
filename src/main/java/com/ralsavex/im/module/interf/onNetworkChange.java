/*
 * Declares callbacks for connection start, success and disconnection, the last with an exception
 * that may be null.
 */
package com.ralsavex.im.module.interf;

import androidx.annotation.Nullable;

public interface onNetworkChange {
	/**
	 * 连接成功
	 */
	void onConnected();

	/**
	 * 网络断开
	 */
	void onDisconnected(@Nullable IException excep);

	/**
	 * 开始连接
	 */
	void onConnectStart();
}
