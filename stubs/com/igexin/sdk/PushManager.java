/*
 * Stand-in for the Getui push SDK, which Maven does not serve: only the members the app calls.
 * No push service runs on this host, so nothing is ever delivered.
 */
package com.igexin.sdk;

import android.app.Activity;
import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    private void registerPushActivity(Context context, Class<? extends Activity> activity) {
    }

    public boolean bindAlias(Context context, String alias) {
        return alias != null && !alias.isEmpty();
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return alias != null && !alias.isEmpty();
    }

    public void turnOffPush(Context context) {

    }

    public void turnOnPush(Context context) {

    }
}
