/*
 * Builds one Retrofit instance from a ZZRetrofitConfig, adding its OkHttp client and a Gson
 * converter, and hands out service proxies from it.
 */
package com.ralsavex.module.network.retrofitwrapper;

import androidx.annotation.NonNull;

import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager;
import com.ralsavex.module.network.retrofitwrapper.init.ZZRetrofitConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 代码说明： Retrofit基本框架的管理类
 * <p>
 */
public class ZZRetrofitManager {

	private final ZZRetrofitConfig config;

	private final Retrofit retrofit;

	private ZZRetrofitManager(@NonNull final ZZRetrofitConfig config) {
		this.config = config;
		// The config's own Retrofit.Builder is modified, so generating twice from one config
		// appends a second Gson converter to the same builder.
		final Retrofit.Builder retrofitBuilder = config.getBuilder();
		retrofitBuilder.client(
				config.getOkHttpClient() != null ? config.getOkHttpClient() : ZZNetworkManager.getOkHttpClient());
		retrofitBuilder.addConverterFactory(config.getGson() != null
				? GsonConverterFactory.create(config.getGson())
				: GsonConverterFactory.create());
		this.retrofit = retrofitBuilder.build();
	}

	public static ZZRetrofitManager generate(ZZRetrofitConfig config) {
		return new ZZRetrofitManager(config);
	}

	public <T> T create(Class<T> service) {
		return retrofit.create(service);
	}

	@NonNull
	public Retrofit retrofit() {
		return retrofit;
	}
}
