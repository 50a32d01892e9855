/*
 * Stores the Application in a static field when initComponent runs, which onCreate does before
 * calling the empty initDependences hook. getApplication returns null until initComponent has been
 * called, whether by onCreate or by a host through IComponentApplication.
 */
package com.ralbenor.liveplayermodule;

import android.app.Application;

import com.ralbenor.platformsdk.components.IComponentApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;

public class LivePlayerApplication extends BaseApplication implements IComponentApplication {
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void initComponent(Application application) {
        LivePlayerApplication.application = application;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponent(this);
        initDependences(this);
    }

    @Override
    public void initDependences(Application application) {

    }
}
