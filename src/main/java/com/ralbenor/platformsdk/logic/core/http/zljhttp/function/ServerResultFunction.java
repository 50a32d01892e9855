/*
 * An RxJava map step that turns the Gson JsonElement emitted by a server call into its JSON text
 * using JsonUtils.toJson.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp.function;

import com.google.gson.JsonElement;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 功能：将服务器返回的 JsonElement 转换为字符串
 */
public class ServerResultFunction implements Function {
	public static ChangeQuickRedirect changeQuickRedirect;
	@Override
	public Object apply(@NonNull Object jsonElement) throws Exception {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonElement}, this, changeQuickRedirect, false, 31254, new Class[]{Object.class}, Object.class);
		// The raw Object is cast without a check, so any item that is not a JsonElement throws
		// ClassCastException, and RxJava routes that to onError.
		return proxy.isSupported ? proxy.result : toJsonString((JsonElement) jsonElement);
	}

	public String toJsonString(@NonNull JsonElement jsonElement) throws Exception {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonElement}, this, changeQuickRedirect, false, 31253, new Class[]{JsonElement.class}, String.class);
		return proxy.isSupported ? (String) proxy.result : JsonUtils.toJson(jsonElement);
	}
}
