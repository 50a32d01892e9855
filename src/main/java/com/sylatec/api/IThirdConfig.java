package com.sylatec.api;

/**
 * Third-party SDK settings (Bugly, SensorsData, the data tracker) of the environment chosen in the
 * debug panel. The app reads them only for an environment with its debug tools on (test or preview,
 * BaseConfigManager.canChangeThirdConfig); those report to none of the production accounts, so the
 * ids and report addresses are empty. The release environment keeps GlobalConfig's own values.
 */
public interface IThirdConfig {

    interface IDataTracker {
        String getAppId();

        String getReportUrl();
    }

    static String defaultBulgyId(IGlobalConfigManager manager) {
        return "";
    }

    static String defaultSensorUpLoadUrl(IGlobalConfigManager manager) {
        return "";
    }

    static IDataTracker defaultDataTracker(IGlobalConfigManager manager) {
        return new IDataTracker() {
            @Override
            public String getAppId() {
                return "";
            }

            @Override
            public String getReportUrl() {
                return "";
            }
        };
    }
}
