/*
 * Callback taking a LiveAdapterViewHolder and its adapter position on item bind.
 */
package com.ralbenor.liveplayermodule.listener;

import com.ralbenor.liveplayermodule.mvp.adapter.LiveAdapterViewHolder;

/**
 * 展示Item页面状态监控
 */
public interface NewLiveRoomStateListener {
    void onItemBind(LiveAdapterViewHolder viewHolder,int position);
}
