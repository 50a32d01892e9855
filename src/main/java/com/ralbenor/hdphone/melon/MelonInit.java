/*
 * Static init hook whose body is empty, so calling it does nothing.
 */
package com.ralbenor.hdphone.melon;

import android.app.Application;

public class MelonInit {

    public static void init(Application application, String deviceId) {
    }
}
