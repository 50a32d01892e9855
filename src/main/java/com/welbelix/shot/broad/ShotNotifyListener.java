/*
 * Callback that receives one action string per notification.
 */
package com.welbelix.shot.broad;

public interface ShotNotifyListener {
    /**
     * 通知事件回调
     */
    void onNotify(String action);
}
