/*
 * Binds a full-width card holding a horizontal, scrollable row of recommended brands and an
 * optional activity banner image. convert casts the row item to a ProductBean and calls
 * bindBrandCard. That method sets full span in a staggered grid, then calls bindBrandRecommend,
 * which styles the background, reuses or creates the brand adapter, and finally calls
 * bindActivityLabel. Brand taps go through onBrandItemClick, whose debounce relies on the
 * lastClickTime field shared by every brand item this instance binds. Banner taps hand the
 * activity module to the listener's onDataChanged.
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

@NBSInstrumented
public class ProductCardBrandRecommendV3Model extends BaseProductCardChain {
    /**
     * Time in milliseconds of the last accepted brand tap; it starts at 0, so the first tap passes
     * the debounce.
     */
    private long lastClickTime;
    /**
     * Static hook passed to every PatchProxy.proxy call below; when a call's result reports
     * isSupported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public int getLayoutRes() {
        return R.layout.item_product_search_result_brand_recommend_v3;
    }

    @Override
    public int getItemType() {
        return 65537;
    }
    /**
     * Forwards a brand tap to the listener with the tapped RecommendBrandInfo and drops taps
     * within 360 ms of the last accepted one: with lastClickTime at 10,000, a tap at 10,300 is
     * ignored, while one at 10,400 passes and moves lastClickTime to 10,400. The index check keeps
     * a stale position from reading past the adapter's data.
     */
    private void onBrandItemClick(OnItemClickListener listener, BaseQuickAdapter adapter, View view, int position) {
        if(PatchProxy.proxy(new Object[]{listener, adapter, view, position}, this, changeQuickRedirect, false, 7223, new Class[]{OnItemClickListener.class, BaseQuickAdapter.class, View.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (System.currentTimeMillis() - lastClickTime <= 360L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if(listener != null && BeanUtils.containIndex(adapter.getData(), position)) {
            // The cast assumes the brand adapter holds RecommendBrandInfo items, which
            // bindBrandRecommend provides by filling it from getBrandRecommend.
            listener.onChildViewClick(view, position, (ProductSearchResultBrandBean.RecommendBrandInfo) adapter.getData().get(position), adapter);
        }
    }

    /**
     * Fills the brand row from item.getBrandRecommend(). A recycled row keeps its RecyclerView and
     * adapter, so only the first bind builds the layout manager, adapter and click hookup; later
     * binds just swap the data.
     */
    private void bindBrandRecommend(BaseViewHolder helper, ProductListResBean.ProductListModuleBean.ProductBean item, OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> listener){
        if(PatchProxy.proxy(new Object[]{helper, item, listener}, this, changeQuickRedirect, false, 7219, new Class[]{BaseViewHolder.class, ProductListResBean.ProductListModuleBean.ProductBean.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ProductSearchResultBrandBean.RecommendBrandInfo> menus = item.getBrandRecommend();
        View llBrand = helper.getView(R.id.llBrand);
        // A supplied background drawable wins; otherwise a non-home context gets plain white, and
        // with no other params the view keeps whatever background it already had, including one
        // set by an earlier bind of this recycled view.
        if (item.getOtherParams() != null && item.getOtherParams().getBg() != null) {
            llBrand.setBackground(item.getOtherParams().getBg());
        } else if (item.getOtherParams() != null && !item.getOtherParams().isHome()) {
            llBrand.setBackgroundColor(Color.WHITE);
        }
        RecyclerView rvBrand = helper.getView(R.id.rv_brand);
        // A null list becomes empty so neither the adapter nor the hash comparison below sees
        // null.
        if (menus == null) {
            menus = new ArrayList<>();
        }

        // Change animations are switched off and their duration set to 0 so replacing the data
        // does not cross-fade the brand items.
        RecyclerView.ItemAnimator animator = rvBrand.getItemAnimator();
        if(animator instanceof DefaultItemAnimator){
            ((DefaultItemAnimator)animator).setSupportsChangeAnimations(false);
        }
        if(animator instanceof SimpleItemAnimator){
            ((SimpleItemAnimator)animator).setSupportsChangeAnimations(false);
        }
        if(animator != null) {
            animator.setChangeDuration(0);
        }

        // The cast requires any adapter already on rv_brand to be a
        // ProductSearchResultBrandAdapter; a null adapter marks a freshly inflated view.
        ProductSearchResultBrandAdapter brandAdapter =
                (ProductSearchResultBrandAdapter) rvBrand.getAdapter();
        if(brandAdapter == null) {
            rvBrand.setLayoutManager(new AutoScrollCenterLayoutManager(rvBrand.getContext(), LinearLayoutManager.HORIZONTAL, false));
            ProductSearchResultBrandAdapter adapter = new ProductSearchResultBrandAdapter(menus);
            rvBrand.setAdapter(adapter);
            adapter.bindToRecyclerView(rvBrand);
            // Inside the search screen nested scrolling is turned off for the row; elsewhere it
            // keeps its default.
            if (ProductSearchResultCoreHelper.isSearchActivity(rvBrand.getContext())) {
                rvBrand.setNestedScrollingEnabled(false);
            }
            // The listener passed to this bind is captured once, so later binds of this recycled
            // view keep routing taps to the first listener.
            adapter.setOnItemClickListener((adapter1,view,position) -> onBrandItemClick(listener, adapter1, view, position));
        }else {
            List data = brandAdapter.getData();
            // List.hashCode is computed from the elements, so a different hash means different
            // brands: the data is replaced and the row scrolls back to the first brand. With an
            // equal hash the data is still replaced but the current scroll position is kept.
            if(menus.hashCode() != data.hashCode()) {
                brandAdapter.setNewData(menus);
                rvBrand.scrollToPosition(0);
            }
            else {
                brandAdapter.setNewData(menus);
            }
        }


        // The cast requires the holder to be a ProductSearchViewHolder; any other BaseViewHolder
        // throws ClassCastException here.
        bindActivityLabel((ProductSearchViewHolder) helper, item, listener);

    }

    /**
     * Shows the activity banner when the module has a non-empty ad URL, else hides it. Height is
     * the screen width divided by the URL's proportion query parameter, with 9.375 passed as the
     * default: on a 1080 px wide screen a proportion of 4 gives 270 px, and the default gives 115
     * px after the int cast truncates 115.2.
     */
    private void bindActivityLabel(ProductSearchViewHolder helper, ProductListResBean.ProductListModuleBean.ProductBean item, OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> onItemClickListener) {
        if(PatchProxy.proxy(new Object[]{helper, item, onItemClickListener}, this, changeQuickRedirect, false, 7220, new Class[]{ProductSearchViewHolder.class, ProductListResBean.ProductListModuleBean.ProductBean.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView labelView = helper.getView(R.id.iv_label);
        ViewGroup.LayoutParams lp = labelView.getLayoutParams();
        ProductListResBean.ActivityModuleBean activityModule = item.getActivityModule();
        if (activityModule != null && !TextUtils.isEmpty(activityModule.getAdUrl())) {
            labelView.setVisibility(View.VISIBLE);
            String labelViewProportion = StringUtils.parseUrlParams(activityModule.getAdUrl()).get("proportion");
            lp.height = (int) (ScreenUtils.getScreenWidth() / StringUtils.toDoubleOrDefault(labelViewProportion, 9.375));
            labelView.setLayoutParams(lp);


            ImageLoaderV4.getInstance().displayImage(labelView.getContext(), activityModule.getAdUrl(), labelView);


            // The handler hands the whole activity module, not the product, to onDataChanged; the
            // NBS enter and exit calls wrap it, and the exit also runs on the early-return path so
            // each enter has a matching exit.
            ViewBindUtil.setNoFastClickListener(labelView, view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                if(PatchProxy.proxy(new Object[]{onItemClickListener, item, view}, null, changeQuickRedirect, true, 7222, new Class[]{OnItemClickListener.class, ProductListResBean.ProductListModuleBean.ProductBean.class, View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                if (null != onItemClickListener) {
                    onItemClickListener.onDataChanged(item.getActivityModule());
                }
                NBSActionInstrumentation.onClickEventExit();
            });
        }else {
            // Hiding is needed because a recycled view may still show the banner of an earlier
            // item.
            labelView.setVisibility(View.GONE);
        }
    }

    /**
     * Casts the generic row item to a ProductBean; the adapter must route only items of this
     * card's type here.
     */
    @Override
    public void convert(BaseViewHolder helper, OnProductResultType item, OnItemClickListener onItemClickListener) {
        if(PatchProxy.proxy(new Object[]{helper, item, onItemClickListener}, this, changeQuickRedirect, false, 7221, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        bindBrandCard(helper, (ProductListResBean.ProductListModuleBean.ProductBean) item, onItemClickListener);
    }

    /**
     * Gives the item view fresh staggered-grid params with full span, so the card takes the whole
     * row across all columns, then binds the brand row.
     */
    public void bindBrandCard(BaseViewHolder helper, ProductListResBean.ProductListModuleBean.ProductBean item, OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> onItemClickListener) {
        if(PatchProxy.proxy(new Object[]{helper, item, onItemClickListener}, this, changeQuickRedirect, false, 7218, new Class[]{BaseViewHolder.class, ProductListResBean.ProductListModuleBean.ProductBean.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams layoutParams;
        layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        helper.itemView.setLayoutParams(layoutParams);
        bindBrandRecommend(helper, item, onItemClickListener);
    }
}
