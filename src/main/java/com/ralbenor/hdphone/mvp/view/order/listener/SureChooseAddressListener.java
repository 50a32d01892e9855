package com.ralbenor.hdphone.mvp.view.order.listener;

import android.view.View;

/**
 * The address row of the order confirmation was tapped; hasAddress tells whether one is chosen.
 */
public interface SureChooseAddressListener {
    void chooseAddress(View view, boolean hasAddress);
}
