/*
 * Stand-in for the China Mobile one-key login SDK's authorization page, which Maven does not
 * serve. The sign-in service is not rebuilt here (see com.rich.oauth): this page is never opened,
 * and the app only checks whether it is on top in order to close it.
 */
package com.cmic.gen.sdk.view;

import android.app.Activity;

public class GenLoginAuthActivity extends Activity {
}
