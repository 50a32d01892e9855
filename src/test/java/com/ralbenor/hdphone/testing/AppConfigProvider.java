package com.ralbenor.hdphone.testing;

import android.app.Application;

import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;

import javax.annotation.Priority;

/**
 * Robolectric's global config (found through META-INF/services): while the manifest's
 * Application class is not in the build yet, a plain Application stands in for it.
 */
@Priority(1)
public class AppConfigProvider implements GlobalConfigProvider {
    @Override
    public Config get() {
        Config.Builder builder = new Config.Builder();
        if (!AppTestRunner.applicationClassName().equals(AppTestRunner.manifestApplication())) {
            System.out.println("Not in the build yet: " + AppTestRunner.manifestApplication() + "; a plain Application stands in");
            builder.setApplication(Application.class);
        }
        return builder.build();
    }
}
