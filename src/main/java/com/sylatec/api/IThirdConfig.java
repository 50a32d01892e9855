package com.sylatec.api;

/**
 * Third-party SDK settings (Bugly, SensorsData, the data tracker) for an environment chosen in the
 * debug panel. A test or preview environment reports to none of the production accounts, so its
 * ids and report addresses are empty.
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
