/*
 * Callbacks that content-stream cards use to hand user actions and tracking data back to a host.
 * Most carry a list position, and many also pass the item's ContentStremDataBean ItemDataBean and
 * sometimes the View that was touched. Several names are overloaded by argument type, so one
 * action can arrive with either an ItemDataBean or a ListTopicCardBean. Since no method has a
 * default body, every implementer must supply all of them.
 */
package com.ralbenor.module_content.listener;

import android.view.View;

import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;

import java.util.ArrayList;

public interface OnContentStreamEventListener {

    /**
     * General item callback that passes the whole item data with its position.
     */
    void onItemEvent(ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean, int position);

    /**
     * The two attention callbacks share a signature; the name alone tells a model-level event from
     * an event for one of its items.
     */
    void onAttentionModelEvent(ContentAttentionAdapterModel adapterModel, int position);

    void onAttentionModelItemEvent(ContentAttentionAdapterModel adapterModel, int position);

    void onPositionEvent(int position);

    /**
     * The type argument lets one callback serve several kinds of event that share a params map.
     */
    void onParamsPositionEvent(ParamsMap params, int position, int type);

    void onPositionTextEvent(int position, String channelId, String channel);

    void onTextPositionEvent(String text, String url, String title, int position);

    /**
     * Click and non-click view events have identical signatures; the name is the only difference.
     */
    void onViewItemClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item);

    void onViewItemEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item);

    /**
     * Deprecated in favour of the ItemDataBean overload below, which takes the same View and
     * position.
     */
    @Deprecated
    void onUserIconClickEvent(View view, int position, ListTopicCardBean listTopicCardBean);

    void onUserIconClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item);

    void onCommentClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item);

    void onStarClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item);

    /**
     * The ListTopicCardBean overload of the star click, for topic cards that lack an ItemDataBean.
     */
    void onStarClickEvent(View view, int position, ListTopicCardBean listTopicCardBean);

    /**
     * Two attention overloads: one passes a ParamsMap and no View, the other the touched View and
     * no params.
     */
    void onAttentionClickEvent(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item, ParamsMap params);

    void onAttentionClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item);

    void onTopicEvent(String topicId, String topicName, String channel, int position);

    void onTopicCardEvent(ListTopicCardBean itemData, int position, int type);

    /**
     * Same argument types as onItemPositionChanged but in reverse order, so the overloads are told
     * apart by name.
     */
    void onItemPositionEvent(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item);

    void onItemPositionChanged(ContentStremDataBean.DataBean.ListBean.ItemDataBean item, int position);

    /**
     * Also reports whether the item is now selected.
     */
    void onItemSelectChanged(ContentStremDataBean.DataBean.ListBean.ItemDataBean item, boolean isSelected, int position);

    void onBannerClick(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean.BannerList item);

    /**
     * Gives the item's full image list and the URL of the image tapped.
     */
    void onItemImagesClick(ContentStremDataBean.DataBean.ListBean.ItemDataBean item, ArrayList<String> images, int position, String imgUrl);

    void onItemTextEvent(ContentStremDataBean.DataBean.ListBean.ItemDataBean item, String content);

    /**
     * Passes the ids needed to handle a tag tap without reading them from the item again.
     */
    void onItemTagClick(ContentStremDataBean.DataBean.ListBean.ItemDataBean item, String gId, String channel, String catId);

    void onItemExposure(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item);

    /**
     * Free-form event named by the caller, with its parameters in a ParamsMap.
     */
    void onCustomEvent(String eventName, ParamsMap params);

    void onTrackSensorData(SensorDataTracker.SensorData sensorData, String act, String act_bar, String act_module_name, String act_button_name);

    /**
     * Same as onTrackSensorData plus one extra string.
     */
    void onTrackSensorDataWithParams(SensorDataTracker.SensorData sensorData, String act, String act_bar, String act_module_name, String act_button_name, String extra);

    void onTrackSensorEvent(SensorDataTracker.SensorData sensorData, String categoryName);
}
