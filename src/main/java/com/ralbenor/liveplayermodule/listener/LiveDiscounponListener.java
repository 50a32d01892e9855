/*
 * Callback that receives a discount Dialog from its caller.
 */
package com.ralbenor.liveplayermodule.listener;

import android.app.Dialog;

public interface LiveDiscounponListener {
    void onDiscountDialog(Dialog dialog);
}
