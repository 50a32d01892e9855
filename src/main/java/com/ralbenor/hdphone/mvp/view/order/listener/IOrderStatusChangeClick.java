/*
 * One callback for a status-change click, passing the clicked View.
 */
package com.ralbenor.hdphone.mvp.view.order.listener;

import android.view.View;

public interface IOrderStatusChangeClick {
    void onStatusChangeClick(View view);
}
