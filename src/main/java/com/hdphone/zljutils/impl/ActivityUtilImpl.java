package com.hdphone.zljutils.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts an activity by class; from a context that is no activity it starts a new task. */
public class ActivityUtilImpl {

    public void startActivity(Context context, Class<? extends Activity> activityClass) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
