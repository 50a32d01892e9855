/*
 * Builds the recycler card for a home block: a frame layout that first shows the resource's image
 * as its background, then holds one card view once the recycle model delivers data. The
 * constructor registers the holder through bindBlockDataAcquire, and the model's onDataAcquired
 * calls run updateData. updateData ignores null or unchanged data, may rewrite the resource's link
 * url, clears the background and lets bindCard replace the layout's child. The allowBackground
 * flag, shared by the image callback and updateData, keeps a late-arriving image from covering the
 * card.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter.blocks;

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
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.HomeBlockType;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.IHomeBlockDataAcquire;
import com.ralbenor.hdphone.mvp.view.home.views.HomeRecyclerCardViewEvaluatedC;
import com.ralbenor.hdphone.mvp.view.home.views.HomeRecyclerCardViewNotEvaluatedC;
import com.ralbenor.hdphone.mvp.view.home.views.HomeRecyclerCardViewV3Evaluated;
import com.ralbenor.hdphone.mvp.view.home.views.HomeRecyclerCardViewV3NotEvaluated;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public class HomeBlockRecyclerCardHolder extends HomeBlockBaseHolder implements IHomeBlockDataAcquire {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG = "HomeBlockRecyclerCardHolder";
    private HomeBlockType cardType;
    private RecycleFrameLayout frameLayout;
    private HomePageRecyclePhoneModelBean.TransFormInfo transFormInfo;
    private TransformBean.ResourceBean resourceBean;
    /**
     * Starts true and is set false once data is bound. The image callback checks it, so a
     * background that finishes loading after the card is shown does not replace the transparent
     * one.
     */
    private boolean allowBackground = true;

    /**
     * The layout must exist before loadBackground runs, since that method skips the request when
     * the layout is null. Registration comes last; with a null api or no recycle model the holder
     * never receives data and shows only the background image.
     */
    public HomeBlockRecyclerCardHolder(@NonNull Context context, @NonNull TransformBean.ResourceBean resourceBean, @NonNull HomeBlockType cardType, HomeFragmentV2Contract.IModelCenterApi api) {
        super(api);
        Logger2.info(TAG, "mCardType:" + cardType);
        this.cardType = cardType;
        this.resourceBean = resourceBean;
        this.frameLayout = new RecycleFrameLayout(context);
        loadBackground();
        if (api != null && api.getModel(HomeFragmentV2Contract.IHomeRecycleModel.class) != null) {
            HomeFragmentV2Contract.IHomeRecycleModel model = api.getModel(HomeFragmentV2Contract.IHomeRecycleModel.class);
            if (model != null) model.bindBlockDataAcquire(this);
        }
    }

    /**
     * 加载本地背景图、
     */
    private void loadBackground() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11824, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) return;
        RecycleFrameLayout recycleFrameLayout = frameLayout;
        // Nothing is requested when the resource or its imgUrl is empty. Otherwise the drawable
        // goes to a target bound to the layout, and a failed or cleared load leaves the layout
        // unchanged.
        if (recycleFrameLayout != null && resourceBean != null
                && !TextUtils.isEmpty(resourceBean.getImgUrl())) {
            ImageLoaderV4.getInstance()
                    .downDrawableFromCache(recycleFrameLayout.getContext(), resourceBean.getImgUrl(),
                            new CustomViewTarget(recycleFrameLayout) {
                                @Override
                                public void onResourceCleared(@Nullable Drawable drawable) {

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable drawable) {

                                }

                                // Called from onResourceReady below. It drops the drawable once
                                // allowBackground is false.
                                public void applyResource(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawable, transition}, this, changeQuickRedirect, false, 11828, new Class[]{Drawable.class, Transition.class}, Void.TYPE);
                                    if (proxyResult.isSupported) {
                                        return;
                                    }
                                    if (frameLayout != null && allowBackground) {
                                        frameLayout.setBackground(drawable);
                                    }
                                }

                                @Override
                                public void onResourceReady(@NonNull Object obj, @Nullable Transition transition) {
                                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj, transition}, this, changeQuickRedirect, false, 11829, new Class[]{Object.class, Transition.class}, Void.TYPE);
                                    if (proxyResult.isSupported) {
                                        return;
                                    }
                                    // The loaded resource is cast to Drawable, so any other type
                                    // would throw ClassCastException here.
                                    applyResource((Drawable) obj, transition);
                                }
                            });
        }
    }

    private void bindCardView(HomePageRecyclePhoneModelBean.TransFormInfo dataBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 11826, new Class[]{HomePageRecyclePhoneModelBean.TransFormInfo.class}, Void.TYPE);
        if (proxyResult.isSupported) return;
        if (frameLayout != null) frameLayout.bindCard(cardType, dataBean, resourceBean);
    }

    @Override
    public void onDataAcquired(@Nullable Object data) {
        // The data is cast to TransFormInfo. Null passes the cast and is rejected by updateData;
        // any other type throws ClassCastException.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11827, new Class[]{Object.class}, Void.TYPE);
        if (proxyResult.isSupported) return;
        updateData((HomePageRecyclePhoneModelBean.TransFormInfo) data);
    }

    public View getView() {
        // The same layout is returned for the holder's whole life; updates replace its child, not
        // the layout itself.
        return frameLayout;
    }

    public void updateData(@Nullable HomePageRecyclePhoneModelBean.TransFormInfo dataBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 11825, new Class[]{HomePageRecyclePhoneModelBean.TransFormInfo.class}, Void.TYPE);
        if (proxyResult.isSupported) return;
        // A null bean is logged and leaves the current card and background as they are.
        if (null == dataBean) {
            Logger2.error(TAG, " there is an exception, it might be cause NPE");
            return;
        }
        Logger2.debug(TAG,
                "originalRecycleBean=> " + (this.transFormInfo != null ? this.transFormInfo.hashCode() : "")
                        + "  dataBean=> " + dataBean.hashCode() + "  this " + this.hashCode());
        Logger2.debug(TAG, " dataBean  ： " + dataBean.toString());
        // The first call always proceeds because transFormInfo starts null. A later call with an
        // equal bean does nothing, so the card is rebuilt only when the data changes.
        if (!dataBean.equals(transFormInfo)) {
            transFormInfo = dataBean;
            Logger2.debug(TAG, "setData  zt" + dataBean);
            /**
             * 更新资源的跳转链接
             */
            if (BeanUtils.isNotEmpty(dataBean.getModel()) && BeanUtils.isNotEmpty(dataBean.getModel().getJumpUrl())) {
                // The model's jumpUrl takes priority, and the bean's own url is used only when the
                // model or its jumpUrl is empty; with neither, the link keeps its old value. The
                // resource is the same object the adapter read from its list, so the change shows
                // there too.
                resourceBean.setLinkUrl(dataBean.getModel().getJumpUrl());
            } else if (BeanUtils.isNotEmpty(dataBean.getUrl())) {
                resourceBean.setLinkUrl(dataBean.getUrl());
            }
            // Clearing to transparent and turning off allowBackground go together. The flag alone
            // would keep an image already shown, and the clear alone could be undone by a load
            // still in flight.
            if (frameLayout != null) {
                this.allowBackground = false;
                this.frameLayout.setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
            bindCardView(transFormInfo);
        }
    }

    /**
     * bindCard adds a card's getView to the layout before calling bind, so bind runs with the view
     * already inside the layout.
     */
    public interface IRecyclerCardView {
        void bind(HomeBlockType mCardType, HomePageRecyclePhoneModelBean.TransFormInfo mDataBean, TransformBean.ResourceBean resourceBean);

        View getView();
    }

    /**
     * Lets callers read back the data a block layout was last bound to.
     */
    public interface IRecyclerBlockView {
        HomePageRecyclePhoneModelBean.TransFormInfo getRecycleData();
    }

    /**
     * After each bindCard it holds exactly the one card view just created.
     */
    public static class RecycleFrameLayout extends FrameLayout implements IRecyclerBlockView {
        public static ChangeQuickRedirect changeQuickRedirect;
        private HomePageRecyclePhoneModelBean.TransFormInfo recycleData;

        public RecycleFrameLayout(@NonNull Context context) {
            super(context);
        }

        public RecycleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public RecycleFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * dataBean must be non-null because getIsEva is called on it; updateData's null check
         * ensures this for the holder. Image style "3" selects the C variants and any other style
         * the V3 ones. isEva "1" means evaluated and anything else, null included, means not
         * evaluated, so style "3" with isEva "0" gives HomeRecyclerCardViewNotEvaluatedC.
         */
        public void bindCard(HomeBlockType cardType, HomePageRecyclePhoneModelBean.TransFormInfo dataBean, @NotNull TransformBean.ResourceBean resourceBean) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cardType, dataBean, resourceBean}, this, changeQuickRedirect, false, 11830, new Class[]{HomeBlockType.class, HomePageRecyclePhoneModelBean.TransFormInfo.class, TransformBean.ResourceBean.class}, Void.TYPE);
            if (proxyResult.isSupported) return;
            recycleData = dataBean;
            IRecyclerCardView cardView = null;
            if ("3".equals(resourceBean.getImgStyle())) {
                if ("1".equals(dataBean.getIsEva())) {
                    cardView = new HomeRecyclerCardViewEvaluatedC(getContext()); //已评估的C样式
                } else {
                    cardView = new HomeRecyclerCardViewNotEvaluatedC(getContext()); //未评估的C样式
                }
            } else {
                if ("1".equals(dataBean.getIsEva())) {
                    cardView = new HomeRecyclerCardViewV3Evaluated(getContext());  //已评估
                } else {
                    cardView = new HomeRecyclerCardViewV3NotEvaluated(getContext());  //未评估
                }
            }
            // A new card view is created on every call, even when the variant is unchanged, so the
            // old child is removed first to keep one card in the layout.
            if (getChildCount() > 0) removeAllViews();
            addView(cardView.getView());
            cardView.bind(cardType, dataBean, resourceBean);
        }

        @Override
        public HomePageRecyclePhoneModelBean.TransFormInfo getRecycleData() {
            return recycleData;
        }
    }
}
