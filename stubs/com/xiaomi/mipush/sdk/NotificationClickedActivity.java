/*
 * Stand-in for the Xiaomi push SDK's page that a tapped notification opens, which Maven does not
 * serve: a plain activity, so that the app can name it.
 */
package com.xiaomi.mipush.sdk;

import android.app.Activity;

public class NotificationClickedActivity extends Activity {
}
