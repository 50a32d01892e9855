/*
 * Application subclass that adds nothing to BaseApplication's onCreate.
 */
package com.welbelix.module_calculate.application;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;

public class CalculateApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
