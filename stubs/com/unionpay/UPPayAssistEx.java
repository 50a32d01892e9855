/*
 * Stand-in for the UnionPay payment SDK, which Maven does not serve. Payment needs the UnionPay
 * app and server, which are not rebuilt here: the payment plugin is never there, so a payment
 * never starts and stays unpaid.
 */
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {
    /** What startPay answers when the payment plugin is missing. */
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
