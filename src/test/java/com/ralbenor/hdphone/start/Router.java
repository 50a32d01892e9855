package com.ralbenor.hdphone.start;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Shadows;

/** Turns a router path into the intent that the app's router starts for it. */
final class Router {
    private Router() {
    }

    static Intent intentFor(Application app, String path) {
        try {
            ARouter.getInstance().build(path).navigation(app);
        } catch (RuntimeException e) {
            System.out.println("The router could not open " + path + ": " + e);
            return null;
        }
        return Shadows.shadowOf(app).getNextStartedActivity();
    }
}
