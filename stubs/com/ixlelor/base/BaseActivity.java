/*
 * Stand-in for the FQL instalment pay SDK's base library (outside Maven): called members only.
 * The SDK pages' base: the title is the activity's title, the back listener answers the back
 * key, and a page opened before the SDK was started closes.
 */
package com.ixlelor.base;

import android.app.Activity;
import android.view.View;

public class BaseActivity extends Activity {
    private View.OnClickListener backClickListener;

    protected String getExtraString(String key, String defaultValue) {
        String value = getIntent().getStringExtra(key);
        return value != null ? value : defaultValue;
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backClickListener = listener;
    }

    @Override
    public void onBackPressed() {
        if (backClickListener != null) {
            backClickListener.onClick(getWindow().getDecorView());
        } else {
            super.onBackPressed();
        }
    }

    protected void onSdkNotInitialized() {
        finish();
    }
}
