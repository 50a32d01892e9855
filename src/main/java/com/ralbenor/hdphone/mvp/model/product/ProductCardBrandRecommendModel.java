/*
 * Renders the brand recommendation card of the product list: a full-width row with a horizontal
 * RecyclerView of brands and an optional activity banner. convert casts the item to ProductBean,
 * and bindItem forces full span before bindBrandRecommend sets the background, creates or
 * refreshes the brand adapter, then calls bindActivityLabel. Brand taps go through
 * onBrandItemClick, which drops taps within a 360 ms window tracked in lastClickTime, the only
 * mutable field, shared by every row this instance binds. Banner taps go to the listener's
 * onDataChanged.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSearchResultBrandAdapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductSearchViewHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.layoutmanager.AutoScrollCenterLayoutManager;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：品牌推荐卡片
 */
@NBSInstrumented
public class ProductCardBrandRecommendModel extends BaseProductCardChain {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Time in milliseconds of the last accepted brand tap; it starts at 0, so the first tap passes
     * the 360 ms check.
     */
    private long lastClickTime;

    @Override
    public void convert(final BaseViewHolder holder, OnProductResultType t, OnItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{holder, t, listener}, this, changeQuickRedirect, false, 7215, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items routed here must be ProductBean instances, or this cast throws ClassCastException.
        bindItem(holder, (ProductListResBean.ProductListModuleBean.ProductBean) t, listener);
    }

    public void bindItem(final BaseViewHolder holder, ProductListResBean.ProductListModuleBean.ProductBean bean,
                         OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> listener) {
        if (PatchProxy.proxy(new Object[]{holder, bean, listener}, this, changeQuickRedirect, false, 7212, new Class[]{BaseViewHolder.class, ProductListResBean.ProductListModuleBean.ProductBean.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // New params on every bind replace whatever the item view had, giving full width, content
        // height and a span across all staggered grid columns.
        StaggeredGridLayoutManager.LayoutParams layoutParams =
                new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        holder.itemView.setLayoutParams(layoutParams);
        bindBrandRecommend(holder, bean, listener);
    }

    private void bindBrandRecommend(final BaseViewHolder holder,
                                    final ProductListResBean.ProductListModuleBean.ProductBean bean,
                                    final OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> listener) {
        if (PatchProxy.proxy(new Object[]{holder, bean, listener}, this, changeQuickRedirect, false, 7213, new Class[]{BaseViewHolder.class, ProductListResBean.ProductListModuleBean.ProductBean.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ProductSearchResultBrandBean.RecommendBrandInfo> recommendBrandInfos = bean.getBrandRecommend();
        View llBrand = holder.getView(R.id.llBrand);
        // A supplied background drawable comes first, and otherwise a non-home item gets white.
        // When otherParams is null, or marks a home item with no drawable, the background is left
        // as it was, so a recycled view keeps the one from its previous bind.
        if (bean.getOtherParams() != null && null != bean.getOtherParams().getBg()) {
            llBrand.setBackground(bean.getOtherParams().getBg());
        } else {
            if (null != bean.getOtherParams() && !bean.getOtherParams().isHome()) {
                llBrand.setBackgroundColor(Color.WHITE);
            }
        }
        RecyclerView rvBrand = holder.getView(R.id.rv_brand);
        // A null list becomes an empty one, so the adapter and the hash comparison below never
        // receive null.
        if (null == recommendBrandInfos) {
            recommendBrandInfos = new ArrayList<>();
        }

        // 禁止平移动画移动item后闪动
        RecyclerView.ItemAnimator itemAnimator = rvBrand.getItemAnimator();
        // With no animator nothing is changed; the zero change duration below applies to any
        // animator type, not only the two checked here.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0);
        }

        // The cast assumes rv_brand holds only this adapter type. A null adapter means the view
        // has not been set up yet, so the layout manager, adapter and click listener are created
        // once per RecyclerView.
        ProductSearchResultBrandAdapter brandAdapter = (ProductSearchResultBrandAdapter) rvBrand.getAdapter();
        if (null == brandAdapter) {
            rvBrand.setLayoutManager(new AutoScrollCenterLayoutManager(rvBrand.getContext(), LinearLayoutManager.HORIZONTAL, false));
            brandAdapter = new ProductSearchResultBrandAdapter(recommendBrandInfos);
            rvBrand.setAdapter(brandAdapter);
            brandAdapter.bindToRecyclerView(rvBrand);
            // Nested scrolling is turned off only when ProductSearchResultCoreHelper reports the
            // search activity; elsewhere it keeps its default.
            if (ProductSearchResultCoreHelper.isSearchActivity(rvBrand.getContext())) {
                rvBrand.setNestedScrollingEnabled(false);
            }
            // The lambda captures the listener of this first bind; later binds reuse the adapter
            // and do not replace it.
            brandAdapter.setOnItemClickListener((adapter, view, position) -> onBrandItemClick(listener, adapter, view, (position)));
        } else {
            // 数据变化时回到列表开头
            List<ProductSearchResultBrandBean.RecommendBrandInfo> oldVH = brandAdapter.getData();
            // List.hashCode is computed from the elements' hash codes, so an unchanged list keeps
            // its scroll offset. For example, old [A, B] and new [A, B] give equal hashes and only
            // refresh, while new [C] gives another hash and also jumps to position 0.
            if (recommendBrandInfos.hashCode() != oldVH.hashCode()) {
                brandAdapter.setNewData(recommendBrandInfos);
                rvBrand.scrollToPosition(0);
            } else {
                brandAdapter.setNewData(recommendBrandInfos);
            }
        }
        bindActivityLabel((ProductSearchViewHolder) holder, bean, listener);
    }

    private void onBrandItemClick(OnItemClickListener listener,
                                  BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{listener, adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 7217, new Class[]{OnItemClickListener.class, BaseQuickAdapter.class, View.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        //放置多次点击
        if (System.currentTimeMillis() - lastClickTime <= 360) {
            return;
        }
        // The timestamp updates even when no listener is set. Example: a tap at 1000 ms is
        // accepted; one at 1300 ms is 300 ms later and dropped, leaving 1000; one at 1361 ms is
        // 361 ms later and accepted.
        lastClickTime = System.currentTimeMillis();
        // The position is checked with BeanUtils.containIndex before the element is read, and
        // nothing is forwarded without a listener.
        if (listener != null && BeanUtils.containIndex(adapter.getData(), position)) {
            ProductSearchResultBrandBean.RecommendBrandInfo brandInfo = (ProductSearchResultBrandBean.RecommendBrandInfo) adapter.getData().get(position);
            listener.onChildViewClick(view, position, brandInfo, adapter);
        }
    }

    /**
     * Shows the activity banner when the item has an activity module with a non-empty ad URL,
     * sizing it from that URL. Otherwise it hides the banner, so a recycled row shows none from a
     * previous bind.
     */
    private void bindActivityLabel(ProductSearchViewHolder holder,
                                   ProductListResBean.ProductListModuleBean.ProductBean bean,
                                   OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> listener) {
        if (PatchProxy.proxy(new Object[]{holder, bean, listener}, this, changeQuickRedirect, false, 7214, new Class[]{ProductSearchViewHolder.class, ProductListResBean.ProductListModuleBean.ProductBean.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView ivLabel = holder.getView(R.id.iv_label);
        ViewGroup.LayoutParams layoutParams = ivLabel.getLayoutParams();
        ProductListResBean.ActivityModuleBean activityModuleBean = bean.getActivityModule();
        if (null != activityModuleBean && !TextUtils.isEmpty(activityModuleBean.getAdUrl())) {
            ivLabel.setVisibility(View.VISIBLE);
            Map<String, String> urlParams = StringUtils.parseUrlParams(activityModuleBean.getAdUrl());
            String proportion = urlParams.get("proportion");
            layoutParams.height = (int) (ScreenUtils.getScreenWidth() / StringUtils.toDoubleOrDefault(proportion, 375.0 / 40));
            ivLabel.setLayoutParams(layoutParams);
            ImageLoaderV4.getInstance().displayImage(ivLabel.getContext(), activityModuleBean.getAdUrl(), ivLabel);
            // Enter and exit instrumentation calls wrap both the patched early return and the
            // normal path, so they stay paired on every tap.
            ViewBindUtil.setNoFastClickListener(ivLabel, v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{listener, bean, v}, null, changeQuickRedirect, true, 7216, new Class[]{OnItemClickListener.class, ProductListResBean.ProductListModuleBean.ProductBean.class, View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The activity module is read from bean again at tap time and passed to
                // onDataChanged; with no listener the tap is only tracked.
                if (listener != null)
                    listener.onDataChanged(bean.getActivityModule());
                NBSActionInstrumentation.onClickEventExit();
            });
        } else {
            ivLabel.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemType() {
        return 1000;
    }

    @Override
    public int getLayoutRes() {
        // This layout must contain llBrand, rv_brand and iv_label, which the bind methods look up
        // by id.
        return R.layout.item_product_search_result_brand_recommend;
    }
}
