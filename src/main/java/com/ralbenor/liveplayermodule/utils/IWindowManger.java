/*
 * Lets the floating-window manager report two user actions, returning to the live room or closing
 * the window, to one registered listener.
 */
package com.ralbenor.liveplayermodule.utils;

public interface IWindowManger {


    interface OnGoLiveRoomListener {
        void onGoLiveRoom();
        void onClose();
    }
    void setOnGoLiveRoomListener(OnGoLiveRoomListener onGoLiveRoomListener);
}
