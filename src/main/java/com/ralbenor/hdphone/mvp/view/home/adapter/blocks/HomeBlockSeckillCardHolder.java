/*
 * Home-page seckill card that shows timed activities one after another and falls back to a default
 * image once they run out. receiveData resets the position and shows the first activity, and each
 * onCountdownEnd moves to the next activity or shows the default resource. Activity and product
 * clicks both go through trackJump, which opens the link and sends a click_app sensor event.
 * defaultImageShown is shared by showCard and the asynchronous image callback, so an image that
 * finishes loading late cannot cover a card shown after it was requested.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter.blocks;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.HomeSeckillBean;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;
import com.ralbenor.hdphone.mvp.model.home.modelImpl.IHomeClickJump;
import com.ralbenor.hdphone.mvp.view.home.adapter.IHomeBlockDataAcquire;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.hdphone.mvp.view.home.views.IHomeSeckillCardView;
import com.ralbenor.hdphone.mvp.view.home.views.OnSeckillClickListener;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 首页秒杀卡片布局容器holder
 */
public class HomeBlockSeckillCardHolder extends HomeBlockBaseHolder implements IHomeBlockDataAcquire, OnSeckillClickListener {

    private FrameLayout cardContainer;
    private IHomeSeckillCardView seckillView;
    private List<HomeSeckillBean.ActivityBean> activities;
    /**
     * Index of the next activity to show, not of currentActivity: after activities.get(0) is shown
     * it is 1.
     */
    private int activityIndex;
    /**
     * Package-private so the activity click listener can read it; null until data with activities
     * arrives.
     */
    HomeSeckillBean.ActivityBean currentActivity;
    private TransformBean.ResourceBean defaultResource;
    /**
     * True while the default image is meant to be shown; the image callback checks it before
     * setting the background.
     */
    private boolean defaultImageShown;
    private String logTag;

    /**
     * Opens linkUrl through the click-jump model, then records a click_app event with fixed index
     * 1 and area 10001.4, labelled with operationModule (the activity name in both callers).
     */
    final void trackJump(String operationModule, String linkUrl) {
        api.getModel(IHomeClickJump.class).jumpToUrl(linkUrl);
        SensorDataTracker.SensorData sensorData = SensorDataTracker.getInstance().newSensorData("click_app")
                .withInt("operation_index", 1).withPageInfoClass(NewHomeMainFragment.class)
                .withString("operation_module", operationModule).withString("operation_area", "10001.4").withString("event_type", "click");
        api.getModel(HomeFragmentV2Contract.IHomeTrackModel.class).trackSensorData(sensorData);
    }

    private void showCard(long currentTime, HomeSeckillBean.ActivityBean activityBean) {
        if (seckillView != null) {
            // Cleared before binding so that a default image still loading is dropped rather than
            // set behind the card.
            defaultImageShown = false;
            seckillView.getView().setVisibility(View.VISIBLE);
            seckillView.bindData(currentTime, activityBean);
        }
    }

    private void showDefaultImage(TransformBean.ResourceBean resourceBean) {
        // Set before the URL and container checks, so the flag marks the fallback state even when
        // no image is loaded.
        defaultImageShown = true;
        if (cardContainer != null && !TextUtils.isEmpty(resourceBean.getDefImage())) {
            // Hides the card so the container background, where the image goes, is visible.
            if (seckillView != null)
                seckillView.getView().setVisibility(View.GONE);
            ImageLoaderV4.getInstance().downDrawableFromCache(cardContainer.getContext(), resourceBean.getDefImage(), new CustomViewTarget<FrameLayout, Drawable>(cardContainer) {
                @Override
                public void onResourceCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable bitmap, @Nullable Transition<? super Drawable> transition) {
                    // The load is asynchronous; if showCard ran meanwhile, the flag is false and
                    // the drawable is discarded.
                    if (defaultImageShown)
                        cardContainer.setBackground(bitmap);
                }
            });
        }
    }

    @Override
    public void onCountdownEnd(long currentTime) {
        Logger2.debug(logTag, "onSeckillEnd");
        // Post-increment shows the activity at activityIndex and moves on: with activityIndex 1,
        // activity 1 is shown and the index becomes 2, so the activities play in list order until
        // containIndex rejects the index.
        if (BeanUtils.containIndex(activities, activityIndex)) {
            currentActivity = activities.get(activityIndex++);
            showCard(currentTime, currentActivity);
        } else {
            showDefaultImage(defaultResource);
        }
    }


    @Override
    public void onProductClick(@NotNull View view, @org.jetbrains.annotations.Nullable HomeSeckillBean.SekillProductBean sekillProductBean, int position) {
        // Needs both a product and a shown activity, because the activity name labels the event;
        // otherwise the click records nothing.
        if (sekillProductBean != null && currentActivity != null) {
            trackJump(currentActivity.getName(), sekillProductBean.getJumpUrl());
        }
    }

    @Override
    public void onDataAcquired(Object data) {
        // Throws ClassCastException for anything other than a HomeSeckillBean or null.
        receiveData((HomeSeckillBean) data);
    }

    public void receiveData(HomeSeckillBean data) {
        Logger2.debug(logTag, "receiveData " + data);
        // Reset before branching so that a fallback also drops the previous activity; the earlier
        // activities list itself is kept.
        activityIndex = 0;
        currentActivity = null;
        // Falls back when data is null, nowTime is empty, or the activity list fails
        // BeanUtils.isNEmpty.
        if (data == null || TextUtils.isEmpty(data.getNowTime()) || BeanUtils.isNEmpty(data.getData())) {
            showDefaultImage(defaultResource);
        } else {
            activities = data.getData();
            // Shows activity 0 and leaves activityIndex at 1 for the first countdown end.
            currentActivity = activities.get(activityIndex++);
            // nowTime is given in seconds
            showCard(StringUtils.toLong(data.getNowTime(), 0L) * 1000, currentActivity);
        }
    }

    protected HomeBlockSeckillCardHolder() {
        super(null);
    }
}
