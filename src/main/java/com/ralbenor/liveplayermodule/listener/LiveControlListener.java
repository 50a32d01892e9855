/*
 * Single callback surface for live room controls, extending LiveReportView's report listener so
 * one implementer also gets report events. It covers full screen, exit and close, follow and
 * subscribe, retry and reload, room entry, order, goods, coupon, share and payment actions, mute,
 * reporting, and changes to play data or anchor.
 */
package com.ralbenor.liveplayermodule.listener;

import com.ralbenor.liveplayermodule.mvp.entity.LiveAnchor;
import com.ralbenor.liveplayermodule.mvp.entity.LivePlayData;
import com.ralbenor.liveplayermodule.view.LiveReportView;

/**
 * 直播相关事件监听
 */
public interface LiveControlListener extends LiveReportView.OnLiveReportListener {
    void onFullScreen();

    void onExit();

    void onFollow();

    void onRetry();

    void onReload();

    void onEnterRoom();

    void onOrderClick(String orderId);

    void onGoodsClick(String productId, String source, String liveType);

    void onShare(String shareParam, String source);

    void onPayResult(String action, String payResult, String source, String liveId);

    /**
     * 订阅
     */
    void onSubscribe(String isSubscribe, String liveTitle);


    void onPlayDataChanged(LivePlayData data, int currentPosition);

    void onAnchorChanged(int changeType, boolean showLiveList, LiveAnchor anchor, boolean showCover);

    void onCouponClick(String couponType, String action);

    void onClose();

    /**
     * 静音操作
     */
    void onMute();

    void onReport(String triggerName, String action);
}
