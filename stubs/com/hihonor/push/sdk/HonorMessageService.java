/*
 * Stand-in for the Honor push SDK, which Maven does not serve: only the members the app calls.
 * No Honor push service runs on this host, so no token arrives.
 */
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
