/*
 * Declares the controller-level socket. It is opened with a config, a supplier of login and logout
 * messages, and a network listener; it then takes connect and close calls along with foreground,
 * background and login-failure events. Instance shares one IMSocketController.
 */
package com.ralsavex.im.module.interf;

import com.ralsavex.im.module.IMSocketController;
import com.ralsavex.im.module.SocketConfig;
import com.ralsavex.im.module.api.message.UserLoginMsg;
import com.ralsavex.im.module.api.message.UserLogoutMsg;

/**
 * 负责Socket心跳并监听服务器状态的简单Socket
 *
 */
public interface IMSocket {
	public class Instance{
		private static IMSocketController socketProxy=new IMSocketController();
		public static IMSocket getSingleTon(){
			return socketProxy;
		}
	}
	IMSocket open(SocketConfig mSocketConfig, LoginCmdGetter loginCmdGetter,onNetworkChange listener);
	public interface LoginCmdGetter{
		UserLoginMsg getLoginMsg();
		UserLogoutMsg getLogoutMsg();
	}

	boolean connect(String reason);
	void close();
	void closeSocket();
	void onBg();
	void onAppFore();

	/**
	 * 当收到登录失败返回时，通知
	 * @param reason
	 */
	void notifyLoginFail(Object reason);

}
