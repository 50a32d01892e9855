package com.ralbenor.platformsdk.logic.core.listener;

import android.view.View;

/**
 * What an adapter or item view tells its owner about a tap: a type the owner switches on, a tag,
 * the item's data, the view that was tapped and the item's position.
 */
public interface IAdapterCallBackListener<T> {
    void onCallBack(int type, String tag, T data, View view, int position);
}
