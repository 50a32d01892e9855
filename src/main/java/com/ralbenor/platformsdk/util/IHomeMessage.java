/*
 * Contract for a home message source: init and release bracket its use, and registered
 * OnMessageObserver instances get typed message text and badge counts.
 */
package com.ralbenor.platformsdk.util;

import androidx.annotation.NonNull;

public interface IHomeMessage {

    void init();

    void addObserver(OnMessageObserver observer);

    void removeObserver(OnMessageObserver observer);

    void release();

    public interface OnMessageObserver {

        //收到消息：type为消息类型，message为消息内容
        void onMessageReceived(int type, @NonNull String message);

        //角标变化
        void onBadgeChanged(int number);
    }

}
