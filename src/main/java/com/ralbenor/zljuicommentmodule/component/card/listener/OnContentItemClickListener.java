package com.ralbenor.zljuicommentmodule.component.card.listener;

import android.view.View;

import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

import java.util.ArrayList;

/**
 * Hears what happens on a content card (taps on its parts, tracking, video state). A list hands
 * one to each card it binds and handles only the events it needs, so every event does nothing
 * unless overridden. Where lists name one event differently, the card's name passes it on to the
 * other one.
 */
public interface OnContentItemClickListener {

    default void onItemClick(View view) {
    }

    default void onViewItemClick(View view) {
    }

    default void onViewItemEvent(View view, int adapterPosition) {
    }

    /** A tap on one of the card's pictures counts as a tap on the card. */
    default void onImageClick(View view, int photoPos) {
        onItemClick(view);
    }

    default void onItemImagesClick(ArrayList<String> urlList, int position, String layoutType) {
    }

    default void onImagePreview(ArrayList<String> urls, int pos, String flag) {
        onItemImagesClick(urls, pos, flag);
    }

    default void onUserIconClick(View view) {
    }

    default void onAvatarClick(View view) {
        onUserIconClick(view);
    }

    default void onAttentionClick(View view) {
    }

    default void onAttentionParamsClick(ParamsMap map) {
    }

    default void onStarClick(View view) {
    }

    default void onCommentClick(View view) {
    }

    default void onShareClick(View view) {
    }

    /** A like is the card's star. */
    default void onLikeClick(View view) {
        onStarClick(view);
    }

    default void onContentClick(String title) {
    }

    default void onVideoClick(String coverUrl, String videoUrl, String title) {
    }

    default void onHotCommentClick(View view) {
    }

    default void onMoreClick(View view) {
    }

    default void onTagClick(String title, String desc) {
    }

    default void onItemTagClick(String tag_id, String tag_name, String tag_tracker_param) {
    }

    default void onJumpClick(String toast, String jumpUrl, String isShare) {
    }

    default void onUrlClick(String jumpUrl) {
    }

    default void onItemTextEvent(String message) {
    }

    default void onTopicEvent(String eventName, String tag_id, String position) {
    }

    default void onTextPositionEvent(String tag_id, String title, String tag_tracker_param) {
    }

    default void onPositionTextEvent(String eventName, String position) {
    }

    default void onPositionEvent() {
    }

    default void onParamsPositionEvent(ParamsMap map, int index) {
    }

    default void onItemPositionEvent(View view) {
    }

    default void onItemEvent() {
    }

    default void onCustomEvent(String eventCode, ParamsMap map) {
    }

    default void onTrack(SensorDataTracker.SensorData sensorData) {
    }

    default void onTrackSensorData(SensorDataTracker.SensorData sensorData, String type, String position, String event, String title) {
    }

    default void onTrackSensorEvent(SensorDataTracker.SensorData sensorData, String event) {
    }

    default void onTrackSensorDataWithParams(SensorDataTracker.SensorData sensorData, String type, String position, String event, String title, String url) {
    }

    default void onVideoStateChanged(String videoStartTime, String videoEndTime, boolean isComplete) {
    }

    default void onPlay() {
    }

    default void onReplay() {
    }

    default void onItemSelectChanged(boolean isSelect) {
    }

    default void onItemPositionChanged(int height) {
    }
}
