/*
 * Supplies the IInitNetwork setups for the OkHttp client. innerInitList builds a fresh list of the
 * built-in setups on each call, and otherInitList returns a list that the constructor fills
 * through initOtherInitList.
 */
package com.ralsavex.module.network.okhttpwrapper.init;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager;
import com.ralsavex.module.network.okhttpwrapper.business.eventlistener.InitEventListener;
import com.ralsavex.module.network.okhttpwrapper.business.https.InitHttpsCertificate;
import com.ralsavex.module.network.okhttpwrapper.business.interceptors.InitInterceptors;
import com.ralsavex.module.network.okhttpwrapper.business.timeout.InitTimeout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：okhttpzz的网络初始化管理类
 */
@Keep
public class InitManager {

	/**
	 * 外部暴露的配置列表
	 */
	private final List<IInitNetwork> otherInitList;

	public InitManager() {
		otherInitList = new ArrayList<>();
		initOtherInitList();
	}

	/**
	 * [内部和外部使用]此处添加外部的初始化列表
	 */
	private void initOtherInitList() {
	}

	/**
	 * 请不要用反射初始化来指定类
	 * 请使用标准的方式初始化网络
	 */
	@Deprecated
	private static IInitNetwork initByReflection(String className) {
		try {
			// Returns null when the class cannot be found or instantiated, or when the instance is
			// not an IInitNetwork; errors are only logged.
			Object object = Class.forName(className).newInstance();
			if (object instanceof IInitNetwork) {
				return (IInitNetwork) object;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.w("okhttp-wrapper", "initByReflection Exception\n" + e);
		}
		return null;
	}

	/**
	 * 以标准的方式初始化网络OkHttp
	 */
	@NonNull
	public List<IInitNetwork> innerInitList() {
		List<IInitNetwork> list = new ArrayList<>();
		list.add(new InitEventListener());
		list.add(new InitInterceptors());
		list.add(new InitTimeout());
		// Reads the global network config at call time, so the HTTPS certificate setup is included
		// only when debug is on at that moment.
		if (ZZNetworkManager.getNetworkConfig().isDebug()) {
			list.add(new InitHttpsCertificate());
		}
		return list;
	}
	@NonNull
	public List<IInitNetwork> otherInitList() {
		// Returns the same list object each time, so additions made through it persist in this
		// manager.
		return otherInitList;
	}

}
