/*
 * Gathers static entry points for content-stream events: item clicks, likes and exposure, topic
 * and banner taps, tab switches, sensor and page tracking, comment actions, attention cards and
 * follow changes. Every method takes an OnContentStreamEventListener first and has an empty body,
 * so none reads its arguments, calls the listener or returns a value. The class keeps no state and
 * needs no call order, so calling any method in any sequence, even with null arguments, has no
 * effect.
 */
package com.ralbenor.module_content.listener;

import android.view.View;

import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;

/**
 * 内容流事件监听的默认空实现。
 */
public final class ContentStreamEventDispatcher {

    /**
     * The listener is not called, and the view, position and item bean are dropped without being
     * read.
     */
    public static void onItemViewClick(OnContentStreamEventListener listener,
                                View view,
                                int position,
                                ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean) {
    }

    public static void onItemLike(OnContentStreamEventListener listener,
                           ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean,
                           int position) {
    }

    /**
     * Exposure reports end here, so nothing is recorded for the item or its position.
     */
    public static void onItemExposed(OnContentStreamEventListener listener,
                              ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean,
                              int position) {
    }

    /**
     * The params map is neither read nor changed, so entries a caller put in it stay as they were.
     */
    public static void onItemTrack(OnContentStreamEventListener listener,
                            int position,
                            ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean,
                            ParamsMap params) {
    }
    /**
     * Both topic methods take position as a String beside an int index, and neither value is used.
     */
    public static void onTopicExposed(OnContentStreamEventListener listener,
                               String prePage,
                               String position,
                               String preElKey,
                               int index) {
    }
    public static void onTopicClicked(OnContentStreamEventListener listener,
                               String prePage,
                               String position,
                               String preElKey,
                               int index) {
    }
    public static void onBannerClick(OnContentStreamEventListener listener,
                              int position,
                              ContentStremDataBean.DataBean.ListBean.ItemDataBean.BannerList bannerList) {
    }

    /**
     * A tab switch is not forwarded, and tabPosition may be any int, negative included.
     */
    public static void onTabChanged(OnContentStreamEventListener listener, int tabPosition) {
    }

    /**
     * The three sensor overloads differ only in how many strings they accept, and each ignores the
     * SensorData and every string.
     */
    public static void onSensorEvent(OnContentStreamEventListener listener,
                              SensorDataTracker.SensorData sensorData,
                              String errPosition) {
    }

    public static void onSensorEventDetailed(OnContentStreamEventListener listener,
                                      SensorDataTracker.SensorData sensorData,
                                      String eventName,
                                      String eventType,
                                      String position,
                                      String action) {
    }

    public static void onSensorEventFull(OnContentStreamEventListener listener,
                                  SensorDataTracker.SensorData sensorData,
                                  String eventName,
                                  String eventType,
                                  String value,
                                  String unit,
                                  String payload) {
    }

    /**
     * The int action code and both ids are ignored, so no comment action reaches the listener.
     */
    public static void onCommentAction(OnContentStreamEventListener listener,
                                int action,
                                String id,
                                String commentId) {
    }
    /**
     * navType and eventType have no range check because nothing reads them.
     */
    public static void onPageTrack(OnContentStreamEventListener listener,
                            ParamsMap paramsMap,
                            int navType,
                            int eventType) {
    }
    /**
     * Attention clicks and exposures drop the adapter model, and no listener callback follows.
     */
    public static void onAttentionClick(OnContentStreamEventListener listener,
                                 ContentAttentionAdapterModel model,
                                 int position) {
    }
    public static void onAttentionExposed(OnContentStreamEventListener listener,
                                   ContentAttentionAdapterModel model,
                                   int position) {
    }

    /**
     * Calling this leaves targetBean's follow state as it was, and isFollow and position are
     * discarded.
     */
    public static void notifyItemFollowChanged(OnContentStreamEventListener listener,
                                        ContentStremDataBean.DataBean.ListBean.ItemDataBean targetBean,
                                        boolean isFollow,
                                        int position) {
    }

    /**
     * Returns at once, so the module name and params never reach a tracker.
     */
    public static void onTrackEvent(OnContentStreamEventListener listener,
                             String moudleName,
                             ParamsMap params) {
    }
}
