package com.ralbenor.hdphone.jpush;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by the push service to wake the app; it shows nothing and closes at once, and the app's
 * status tracking ignores it.
 */
public class JPushWakeThreeDActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
