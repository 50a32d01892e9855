/*
 * Holds the debug flag and the list of IInitNetwork setups for the network layer. An instance
 * comes either from generateDefault or from Builder, and Builder can start from an existing
 * config.
 */
package com.ralsavex.module.network.okhttpwrapper.config;

import androidx.annotation.NonNull;

import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：网络基本框架的配置文件
 */
public class ZZNetworkConfig {

	public static ZZNetworkConfig generateDefault() {
		return new ZZNetworkConfig();
	}

	/**
	 * 调试模式
	 */
	private final boolean debug;

	/**
	 * 外部初始化的列表
	 */
	private final List<IInitNetwork> initList;

	@NonNull
	public List<IInitNetwork> getInitList() {
		// Returns the live list, not a copy, so callers who add to it change this config.
		return initList;
	}

	public boolean isDebug() {
		return debug;
	}

	private ZZNetworkConfig() {
		this.debug = false;
		this.initList = new ArrayList<>();
	}

	private ZZNetworkConfig(final Builder builder) {
		this.debug = builder.debug;
		this.initList = builder.initList;
	}

	public static class Builder {

		/**
		 * 调试模式
		 */
		private boolean debug = false;

		/**
		 * 外部初始化列表
		 */
		private List<IInitNetwork> initList = null;

		public Builder() {
		}

		public Builder(ZZNetworkConfig oldConfig) {
			if (oldConfig != null) {
				this.debug = oldConfig.debug;
				// The new builder shares this list object, so addInitList on it also adds to the
				// old config's list.
				this.initList = oldConfig.initList;
			}
		}

		public Builder addInitList(IInitNetwork initNetwork) {
			if (this.initList == null) {
				this.initList = new ArrayList<>();
			}
			this.initList.add(initNetwork);
			return this;
		}

		public ZZNetworkConfig build() {
			// An unset list becomes an empty one, which keeps getInitList non-null;
			// setInitList(null) is handled the same way.
			if (this.initList == null) {
				this.initList = new ArrayList<>();
			}
			return new ZZNetworkConfig(this);
		}

		public Builder setDebug(boolean debug) {
			this.debug = debug;
			return this;
		}

		public Builder setInitList(List<IInitNetwork> initList) {
			this.initList = initList;
			return this;
		}
	}
}
