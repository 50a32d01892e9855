/*
 * Stand-in for the JD Pay SDK (not served by Maven): called members only. It opens no payment
 * screen and charges nothing, so no payment is ever made and the order stays unpaid.
 */
package com.jdpaysdk.author;

import android.app.Activity;
import android.util.Log;

public class JDPayAuthor {

    public void author(Activity activity, String merchantNo, String appId, String orderNo, String signData, String returnUrl) {
        Log.i("JDPayAuthor", "JD Pay is not available here; order " + orderNo + " stays unpaid");
    }
}
