/*
 * Two click callbacks that the full-screen verification UI builder passes on to the views it sets
 * up.
 */
package com.ralbenor.module_login.utils.tencent.manager.listener;

public interface ITencentOnClickListener {

    void onOtherWayClick();

    void onCloseClick();
}
