/*
 * Shows recommended product cards as a vertical, non-scrolling list nested in one row of an outer
 * list. bindData rebuilds footBeans from the "recommend_data" entry and notifies the
 * NewShopCartFootAdapt made in the constructor. The constructor's listeners use that data to pass
 * contrast-icon clicks to a ShopCartAdapter.ICallback, and to open a product's page while sending
 * a tracking event. getVisibleItems turns the laid-out cards above a screen y into exposure
 * records. updateProduct hands one changed product to the adapter.
 */
package com.ralbenor.hdphone.mvp.view.shopcart.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ShopCartAdapter;
import com.ralbenor.hdphone.mvp.entity.product.FixProductTrackerHelper;
import com.ralbenor.hdphone.mvp.entity.product.NewProductEditorRecommendBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.shopcart.ShopCartFootBean;
import com.ralbenor.hdphone.mvp.view.home.ShoppingCartFragment;
import com.ralbenor.hdphone.mvp.view.shopcart.adapter.NewShopCartFootAdapt;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopcartEmptyFootHolder extends RecyclerView.ViewHolder  {
    private Context context;
    /**
     * Filled only by bindData; the child-click listener and getVisibleItems index into it by
     * adapter position.
     */
    private List<ShopCartFootBean> footBeans = new ArrayList<>();
    private NewShopCartFootAdapt adapter;
    private ShopCartAdapter.ICallback callback;
    /**
     * Public so outer code can reach it. getVisibleItems returns null while it is null.
     */
    public MyRecycleview layoutManager;
    private RecyclerView recyclerView;
    private NewProductEditorRecommendBean.DataBean recommendData;

    public ShopcartEmptyFootHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context=context;
        recyclerView = itemView.findViewById(R.id.shop_cart_type_foot_recycle);
        // A zero change duration makes changed cards, such as those refreshed through
        // updateProduct, redraw at once with no change animation.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0);
        }
        layoutManager = new MyRecycleview(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The outer list does the scrolling, so this inner list is locked and shows its cards at
        // full length inside the row.
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewShopCartFootAdapt(footBeans);
        adapter.notifyDataSetChanged();
        adapter.setOnProductCardItemClickListener(new FootProductCardClickListener(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (callback != null && BeanUtils.containIndex(ShopcartEmptyFootHolder.this.adapter.getData(), position)) {
                    ShopCartFootBean item = (ShopCartFootBean) ShopcartEmptyFootHolder.this.adapter.getData().get(position);
                    callback.onItemClick(position, view, item, 12, "");
                }
            }
        });
        // Only the contrast icon is handled. It sends the card's product with action 13, after a
        // bounds check so a stale position does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.iv_contrast) {
                    if (BeanUtils.containIndex(footBeans, position)) {
                        ShopCartFootBean bean = footBeans.get(position);
                        ProductListResBean.ProductListModuleBean.ProductBean productBean = bean.getmRespData();
                        if (callback != null) {
                            callback.onItemClick(position, view, productBean, 13, "");
                        }
                    }
                }
            }
        });
        // A card click opens the product's jump URL and records a click_enter_goods_details event,
        // provided the adapter, index, item and product checks all pass.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof NewShopCartFootAdapt) {
                    NewShopCartFootAdapt homeCardAdapter = (NewShopCartFootAdapt) adapter;
                    List<ShopCartFootBean> beans = homeCardAdapter.getData();
                    if (BeanUtils.containIndex(beans, position)) {
                        ShopCartFootBean shopCartFootBean = (ShopCartFootBean) adapter.getItem(position);
                        if (shopCartFootBean != null) {
                            ProductListResBean.ProductListModuleBean.ProductBean product = shopCartFootBean.getmRespData();
                            if (product != null) {
                                // With no context the page is not opened, but the tracking event
                                // below is still sent.
                                if(ShopcartEmptyFootHolder.this.context!=null) {
                                    ActivityUrlInterceptUtils.interceptActivityUrl(product.getJumpUrl(), ShopcartEmptyFootHolder.this.context);
                                }
                                // operation_index is the zero-based adapter position, so the third
                                // card reports "2". A missing product param leaves business_type
                                // and goods_id as empty strings.
                                SensorDataTracker.SensorData data = SensorDataTracker.getInstance()
                                        .newSensorData("click_enter_goods_details")
                                        .withString("page_id", "10015")
                                        .withString("operation_area","10015.2")
                                        .withString("business_type", product.getProductParam() == null ? "" : product.getProductParam().getBusinessType())
                                        .withString("operation_index", position + "")
                                        .withString("goods_id", product.getProductParam() != null ? product.getProductParam().getZljProductId() : "")
                                        .withString("goods_name", FixProductTrackerHelper.getProductName(product));
                                // goods_metric is set to null when the product has no metric
                                // object.
                                data.withObject("goods_metric", (product.getZzMetrict() == null ? null : product.getZzMetrict().getMd5()));
                                // Every entry of the product's goods properties map is added to
                                // the event under its own key.
                                if (BeanUtils.isNotAllEmpty(product.getGoodsProperties())) {
                                    for (Map.Entry<String, Object> entry : product.getGoodsProperties().entrySet()) {
                                        data.withObject(entry.getKey(), entry.getValue());
                                    }
                                }
                                data.track();
                            }
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void bindData(Context context, Map<String,Object> data) {
        // The map value has to be a NewProductEditorRecommendBean.DataBean or absent; any other
        // type makes the cast throw.
        recommendData= (NewProductEditorRecommendBean.DataBean) data.get("recommend_data");
        // Old items are cleared before the null checks, so missing data leaves the list empty. The
        // adapter is notified right after clearing.
        footBeans.clear();
        adapter.notifyDataSetChanged();
        if(recommendData==null){
            return;
        }
        List<ProductListResBean.ProductListModuleBean.ProductBean> respDatas = recommendData.getProductListModule().getProductList();
        if (respDatas == null || respDatas.size() == 0) {
            return;
        }
        ShopCartFootBean bean;
        for (ProductListResBean.ProductListModuleBean.ProductBean respData : respDatas) {
            // Null products are skipped, so footBeans can hold fewer cards than the response list.
            if (respData == null) continue;
            bean = new ShopCartFootBean();
            bean.setmRespData(respData);
            bean.setTitle(recommendData.getTitle());
            // The card type string sets the view type, and a missing card type defaults to item
            // type 2. Every card also carries the recommendation block's title.
            if (respData.getCardType() != null) {
                bean.setItemType(StringUtils.parseInt(respData.getCardType()));
            } else {
                bean.setItemType(2);
            }
            footBeans.add(bean);
        }
        // This second notification shows the rebuilt list, after the earlier one has already shown
        // it empty.
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks adapter positions 0 up to the child count and collects one record per laid-out card
     * that has a product param. It stops at the card whose span holds screenY, where topY <
     * screenY <= bottomY. The result is null when the layout manager is null or no card holds
     * screenY.
     */
    public List<ShoppingCartFragment.VisibleItemBean> getVisibleItems(int screenY) {
        List<ShoppingCartFragment.VisibleItemBean> itemBeans = new ArrayList<>();
        // The rank i is 1-based and counts only the cards that got a record, so cards without a
        // product param don't use up a number.
        int i = 1;
        if (layoutManager == null) {
            return null;
        }
        for (int position = 0; position < (recyclerView.getChildCount()); position++) {
            // Returns null for positions that are not laid out, and those positions are skipped.
            BaseViewHolder childViewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (childViewHolder != null && BeanUtils.containIndex(footBeans, position)) {
                View view = childViewHolder.itemView;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int height = view.getHeight();
                int topY = location[1];
                int bottomY = topY + height;
                ProductListResBean.ProductListModuleBean.ProductBean productBean = footBeans.get(position).getmRespData();
                if(productBean==null||productBean.getProductParam()==null){
                    // A card without product data that holds screenY ends the walk. It is left
                    // out, and the records gathered so far are returned.
                    if (screenY > topY && screenY <= bottomY) {
                        return itemBeans;
                    }
                    continue;
                }
                ShoppingCartFragment.VisibleItemBean itemsBean = new ShoppingCartFragment.VisibleItemBean(productBean.getProductParam().getZljProductId(), FixProductTrackerHelper.getProductName(productBean), i, productBean.getProductParam().getTypeId(), productBean.getCardType(), (productBean.getZzMetrict() == null ? "" : productBean.getZzMetrict().getMd5()), productBean.getGoodsProperties());
                itemBeans.add(itemsBean);
                i+=1;
                // Take topY 1000 and height 300, so bottomY is 1300. At screenY 1200, 200 > 100
                // and the card is kept. At screenY 1100, 100 > 200 is false, so the card is
                // dropped and only the earlier ones are returned.
                if (screenY > topY && screenY <= bottomY) {
                    if (screenY - topY > bottomY - screenY) {
                        //screenY落在该项下半部分时保留该项
                        return itemBeans;
                    }
                    itemBeans.remove(itemsBean);
                    return itemBeans;
                }
            }
        }
        return null;
    }

    /**
     * Hands the changed product to the adapter's own updateProduct; footBeans is not touched here.
     */
    public void updateProduct(@NonNull ProductListResBean.ProductListModuleBean.ProductBean respBean) {
        adapter.updateProduct(respBean);
    }

    /**
     * Does the same job as NoScrollLinearLayoutManager but is built from a Context alone. As an
     * inner class, each instance also holds a reference to its holder.
     */
    public class MyRecycleview extends LinearLayoutManager {

        private boolean scrollEnabled = true;

        public MyRecycleview(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            //不允许滑动时禁止垂直滚动
            return scrollEnabled && super.canScrollVertically();
        }

        public void setScrollEnabled(boolean flag) {
            this.scrollEnabled = flag;
        }
    }

    /**
     * While no callback is set, contrast clicks do nothing.
     */
    public void setCallback(ShopCartAdapter.ICallback cb){
        this.callback=cb;
    }
}
