/*
 * Stand-in for the JPush (Jiguang) push SDK, which Maven does not serve. Push needs the vendor's
 * server, which is not rebuilt here: the device never registers, so the registration id stays
 * empty and no message arrives. Only the members that the app calls are here.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that keeps the push connection; here it binds nothing. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
