package com.ralbenor.platformsdk.ui.base.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <p>提供给宿主app的桥接调用api</p>
 */
public interface IZljBridgeApi extends IWebViewApi, IDsBridgeExecuteApi{

	/**
	 * 添加JavaScript 接口
	 * @param dsObject
	 * @param name js调用的对象名字
	 */
	void addJavascriptObject(@NonNull Object dsObject, @Nullable String name);

	/**
	 * Declared again because both parent interfaces declare loadUrl; one implementation serves
	 * both.
	 */
	@Override
	void loadUrl(String url);
}
