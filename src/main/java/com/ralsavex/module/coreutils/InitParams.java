/*
 * Carries start-up settings (application, preferences file name, debug and 64-bit flags) that
 * Utils.init reads. Instances can only be filled through InitConfigBuilder: its chained setters
 * collect values and build copies them into a fresh InitParams. Values never set stay null or
 * false.
 */
package com.ralsavex.module.coreutils;

import android.app.Application;

/**
 * 功能描述：初始化功能参数类
 */
public class InitParams {

    private Application context;
    /**
     * A null or empty value here makes Utils.init use its default file name.
     */
    private String sharedPreferencesFileName;
    /**
     * app是否debug版本
     */
    private boolean isDebug;
    /**
     * App是否64位
     */
    private boolean is64bitApk;


    /**
     * @return app的上下文
     */
    public Application getContext() {
        return context;
    }

    public String getSharedPreferencesFileName() {
        return sharedPreferencesFileName;
    }

    public boolean is64bitApk() {
        return is64bitApk;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * 功能描述：模块初始化配置类
     */
    public static class InitConfigBuilder {
        private Application context;
        private String sharedPreferencesFileName;
        private boolean isDebug;
        private boolean is64bitApk;

        /**
         * Each call creates a new instance, so changing the builder afterwards does not alter
         * objects already built.
         */
        public InitParams build() {
            InitParams initParams = new InitParams();
            initParams.context = context;
            initParams.sharedPreferencesFileName = sharedPreferencesFileName;
            initParams.isDebug = isDebug;
            initParams.is64bitApk = is64bitApk;
            return initParams;
        }

        public InitConfigBuilder set64bitApk(boolean is64bitApk) {
            this.is64bitApk = is64bitApk;
            return this;
        }

        public InitConfigBuilder setContext(Application context) {
            this.context = context;
            return this;
        }

        public InitConfigBuilder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public InitConfigBuilder setSharedPreferencesFileName(String sharedPreferencesFileName) {
            this.sharedPreferencesFileName = sharedPreferencesFileName;
            return this;
        }

    }
}
