/*
 * Wraps a recycle card in a FrameLayout whose background is first filled from the bean's cached
 * image. The constructor posts the holder on RxBus so a subscriber can later call setData. Each
 * new data object makes the background transparent and rebuilds the card inside the frame,
 * choosing the card view from the data's test and evaluation flags. The holder keeps the adapter's
 * ResourceBean and writes the data's jump link into it.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.hdphone.mvp.entity.home.HomeBlockType;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;
import com.ralbenor.hdphone.mvp.view.home.views.HomeRecyclerCardViewNew;
import com.ralbenor.hdphone.mvp.view.home.views.HomeRecyclerCardViewV3;
import com.ralbenor.hdphone.mvp.view.home.views.HomeRecyclerCardViewV3_2;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;

public class HomeBlockRecyclerCardHolder implements IHomeBlockRecyclerView {

    private final RecycleFrameLayout frameLayout;
    private String tag = HomeBlockRecyclerCardHolder.class.getSimpleName();

    /**
     * The first setData turns this off for good, so a background image that finishes loading after
     * the card is shown cannot cover it.
     */
    private boolean backgroundEnabled = true;

    private HomeBlockType blockType;

    private HomePageRecyclePhoneModelBean.TransFormInfo dataBean;
    private TransformBean.ResourceBean resourceBean;

    public HomeBlockRecyclerCardHolder(@NonNull Context context, @NonNull TransformBean.ResourceBean resourceBean, @NonNull HomeBlockType type) {
        Logger2.info(tag, "mCardType:" + type);

        this.blockType = type;
        this.resourceBean = resourceBean;
        this.frameLayout = new RecycleFrameLayout(context);
        // The background load starts before the holder is posted, so it is already pending when
        // any subscriber can supply data.
        loadBackground();
        RxBusEvent busEvent = new RxBusEvent();
        busEvent.setCode(20494);
        // The event carries the holder itself, so the subscriber handling this code can call
        // setData on it.
        busEvent.data = this;
        RxBus.post(busEvent);
    }

    private void loadBackground() {
        // With no bean or no image URL, loading is skipped and the frame has no background.
        if (frameLayout == null || resourceBean == null || TextUtils.isEmpty(resourceBean.getImgUrl()))
            return;
        // Load failures and cleared resources are ignored, so the frame keeps whatever background
        // it already has.
        ImageLoaderV4.getInstance().downDrawableFromCache(frameLayout.getContext(), resourceBean.getImgUrl(), new CustomViewTarget<View, Drawable>(frameLayout) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (frameLayout != null && backgroundEnabled) {
                    frameLayout.setBackground(resource);
                }
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    public View getView() {
        return frameLayout;
    }

    /**
     * 刷新外部刷新数据
     */
    @Override
    public void setData(@NonNull HomePageRecyclePhoneModelBean.TransFormInfo dataBean) {
        Logger2.debug(tag, "originalRecycleBean=> " + (this.dataBean != null ? this.dataBean.hashCode() : "") + "  dataBean=> " + dataBean.hashCode() + "  this " + this.hashCode());
        // Data equal to what is already bound is ignored, so repeated posts do not rebuild the
        // card; equality follows TransFormInfo.equals.
        if (dataBean.equals(this.dataBean))
            return;

        this.dataBean = dataBean;
        Logger2.debug(this.tag, "setData " + dataBean);
        // The link prefers the model's jump URL, then the data's own URL; with neither, the bean
        // keeps its old link. For example, an empty model jumpUrl and a set url make url the link.
        if (BeanUtils.isNotEmpty(dataBean.getModel()) && BeanUtils.isNotEmpty(dataBean.getModel().getJumpUrl())) {
            resourceBean.setLinkUrl(dataBean.getModel().getJumpUrl());
        } else if (BeanUtils.isNotEmpty(dataBean.getUrl())) {
            resourceBean.setLinkUrl(dataBean.getUrl());
        }
        if (frameLayout != null) {
            // Clearing the flag stops a pending image load from replacing this transparent
            // background later.
            backgroundEnabled = false;
            frameLayout.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        bindCard(dataBean);
    }

    // 绑定card
    private void bindCard(HomePageRecyclePhoneModelBean.TransFormInfo dataBean) {
        if (frameLayout != null) {
            frameLayout.bindCard(blockType, dataBean, resourceBean);
        }
    }

    private static class RecycleFrameLayout extends FrameLayout implements IRecyclerBlockView {
        private HomePageRecyclePhoneModelBean.TransFormInfo dataBean;

        public RecycleFrameLayout(@NonNull Context context) {
            super(context);
        }

        public void bindCard(HomeBlockType type, HomePageRecyclePhoneModelBean.TransFormInfo bean, TransformBean.ResourceBean resourceBean) {
            IRecyclerCardView view;
            this.dataBean = bean;
            // testAb 3 with isEva 1 gives V3, testAb 3 with any other isEva gives V3_2, and every
            // other testAb gives HomeRecyclerCardViewNew.
            if ("3".equals(bean.getTestAb())) {
                if ("1".equals(bean.getIsEva())) {
                    view = new HomeRecyclerCardViewV3(getContext());
                } else {
                    view = new HomeRecyclerCardViewV3_2(getContext());
                }
            } else {
                view = new HomeRecyclerCardViewNew(getContext());
            }
            // Old children are removed so that only one card sits in the frame.
            if (getChildCount() > 0) {
                removeAllViews();
            }
            this.addView(view.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            view.setData(type, bean, resourceBean);
        }

        public RecycleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public RecycleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public HomePageRecyclePhoneModelBean.TransFormInfo getDataBean() {
            return dataBean;
        }
    }

    public interface IRecyclerCardView {
        void setData(HomeBlockType type, HomePageRecyclePhoneModelBean.TransFormInfo bean, TransformBean.ResourceBean resourceBean);

        View getView();
    }

    public interface IRecyclerBlockView {
        HomePageRecyclePhoneModelBean.TransFormInfo getDataBean();
    }
}
