/*
 * Stand-in for the OPPO (HeyTap) push SDK, which Maven does not serve: only the members the app
 * calls. This host is no OPPO device: push is not supported, so nothing registers.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
