/*
 * Reports the checked services as one JSON array string with a visibility flag, and the on/off
 * state of the service toggle.
 */
package com.ralbenor.hdphone.mvp.view.order.listener;

public interface ISureOrderServiceV5Listener {
    void onServiceChecked(String serviceJsonArray, boolean isVisible);
    void onServiceToggled(boolean isCheck);
}
