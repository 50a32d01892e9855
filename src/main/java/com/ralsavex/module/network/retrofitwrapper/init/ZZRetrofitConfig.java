/*
 * Holds the Retrofit.Builder, the optional Gson and the optional OkHttpClient that
 * ZZRetrofitManager turns into a Retrofit instance. When the Gson or the client is null,
 * ZZRetrofitManager uses its default.
 */
package com.ralsavex.module.network.retrofitwrapper.init;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class ZZRetrofitConfig {

	/**
	 * 配置setting接口，直接配置builder
	 */
	public interface ISetting {
		/**
		 * Receives the Retrofit.Builder directly, for options that the Builder here does not
		 * expose.
		 */
		void set(@NonNull Retrofit.Builder builder);
	}

	@NonNull
	public Retrofit.Builder getBuilder() {
		return builder;
	}

	public Gson getGson() {
		return gson;
	}

	public OkHttpClient getOkHttpClient() {
		return okHttpClient;
	}

	/**
	 * retrofit构建器
	 */
	@NonNull
	private final Retrofit.Builder builder;

	/**
	 * gson由外部提供
	 */
	private Gson gson;

	/**
	 * OkHttpClient提供
	 */
	private OkHttpClient okHttpClient ;

	private ZZRetrofitConfig(@NonNull Retrofit.Builder builder) {
		this.builder = builder;
	}


	public static class Builder {

		/**
		 * retrofit构建器
		 */
		@NonNull
		private final Retrofit.Builder builder;

		private Gson gson;

		private OkHttpClient okHttpClient;

		public Builder set(@NonNull ISetting setting) {
			// The setting is applied at once to the shared builder, not deferred until build.
			setting.set(builder);
			return this;
		}

		public Builder(@NonNull ZZRetrofitConfig oldConfig) {
			// Reuses the old config's Retrofit.Builder object, so set and addCallAdapterFactory
			// called here also change the old config.
			this.builder = oldConfig.builder;
			this.gson = oldConfig.gson;
			this.okHttpClient = oldConfig.okHttpClient;
		}

		public Builder(String baseUrl) {
			this.builder = new Retrofit.Builder();
			// Retrofit rejects a null or malformed URL here, and a base URL with path segments
			// must end in a slash.
			this.builder.baseUrl(baseUrl);
		}

		public Builder setGson(Gson gson) {
			this.gson  = gson;
			return this;
		}

		public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
			this.builder.addCallAdapterFactory(factory);
			return this;
		}

		public Builder setOkHttpClient(OkHttpClient okHttpClient) {
			this.okHttpClient = okHttpClient;
			return this;
		}

		public ZZRetrofitConfig build() {
			ZZRetrofitConfig config = new ZZRetrofitConfig(builder);
			config.gson = this.gson;
			config.okHttpClient = this.okHttpClient;
			return config;
		}
	}

}
