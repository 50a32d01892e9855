/*
 * Renders a shopping-cart list from a list of string-keyed maps, where each map's "type" entry
 * picks one of five row layouts and its holder. onCreateViewHolder inflates one layout per type,
 * and onBindViewHolder casts the holder back by the same type and hands it the context and that
 * row's map. While binding, the adapter keeps the most recently bound type-zero holder and foot
 * holder. Later calls such as updateActiveItem, refreshOneItem, updateProduct and getVisibleItems
 * use those stored holders, so they reach those rows only after the rows have been bound at least
 * once.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.ShopCartBean;
import com.ralbenor.hdphone.holder.ShopCartOneViewHolder;
import com.ralbenor.hdphone.holder.ShopCartThreeViewHolder;
import com.ralbenor.hdphone.holder.ShopCartTwoViewHolder;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.view.home.ShoppingCartFragment;
import com.ralbenor.hdphone.mvp.view.shopcart.viewholder.ShopcartEmptyFootHolder;
import com.ralbenor.hdphone.mvp.view.shopcart.viewholder.ShopcartEmptyHeaderHolder;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.WidgetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter {

    private static final String TAG = "ShopCartAdapter";
    // item 的 type，与 data 中每项的 "type" 一致
    public final static int SHOP_CART_ITEM_ONE = 0;
    public final static int SHOP_CART_ITEM_TWO = 1;
    public final static int SHOP_CART_ITEM_THREE = 2;
    public final static int SHOP_CART_EMPTY_HEADER = 3;
    public final static int SHOP_CART_EMPTY_FOOT = 4;

    /**
     * Keeps the caller's list reference rather than a copy, so changes the caller makes show up on
     * the next count and bind once the adapter is notified.
     */
    private ArrayList<HashMap<String, Object>> data;
    private Context context;
    private ICallback callback;
    /**
     * Holds the last type-zero holder bound; if several type-zero rows exist, only the latest one
     * bound is reachable through updateActiveItem and refreshOneItem.
     */
    private ShopCartOneViewHolder oneViewHolder;
    /**
     * Holds the last foot holder bound; it stays null until a foot row has been bound.
     */
    private ShopcartEmptyFootHolder emptyFootHolder;

    public ShopCartAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The "type" value is unboxed by a cast, so each map must hold an Integer under "type"; a
        // missing entry or a value of another type throws at runtime.
        return (int) data.get(position).get("type");
    }

    /**
     * Delegates to the foot holder with the given position and returns null while no foot row has
     * been bound, so callers must handle null.
     */
    public List<ShoppingCartFragment.VisibleItemBean> getVisibleItems(int position) {
        if (emptyFootHolder == null) {
            return null;
        }
        return emptyFootHolder.getVisibleItems(position);
    }

    /**
     * 更新商品数据
     */
    public void updateProduct(@NonNull ProductListResBean.ProductListModuleBean.ProductBean productBean) {
        // Requires that a foot row has already been bound, because it calls the stored foot holder
        // directly.
        emptyFootHolder.updateProduct(productBean);
    }

    /**
     * 更新购物车活动数据
     */
    public void updateActiveItem(@NonNull ShopCartBean.DataBean.ActiveDisactiveBean dataBean) {
        // Returns quietly when no type-zero row has been bound yet, so the update is dropped
        // rather than kept for later.
        if (oneViewHolder == null) {
            return;
        }
        oneViewHolder.noityDataItem(dataBean);
    }

    /**
     * 更新购物车数据
     */
    public void refreshOneItem() {
        if (oneViewHolder != null) {
            oneViewHolder.notifyUpdate();
        }
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Branches on the row's type again so that each cast below matches the holder that
        // onCreateViewHolder built for that same type.
        switch (getItemViewType(position)) {
            case SHOP_CART_EMPTY_HEADER:
                Logger2.debug(TAG, "SHOP_CART_EMPTY_HEADER: " + position);
                ShopcartEmptyHeaderHolder holder = (ShopcartEmptyHeaderHolder) viewHolder;
                if (holder != null) {
                    holder.bindHolder(context, data.get(position));
                    // A new listener replaces the previous one on each bind, so a recycled header
                    // reports the position it was last bound at. Unlike the other rows, it reads
                    // the callback field at click time, so a callback set after binding still
                    // reaches it.
                    holder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rapid repeat taps are ignored.
                            if (WidgetUtils.isViewFastClick(v)) return;
                            if (callback != null) {
                                // Login state is checked when the tap happens, not at bind time,
                                // so logging in after the row is shown still yields type 2.
                                if (UserInfoHelper.checkIsLogin()) {
                                    callback.onItemClick(position, v, "", 2, "");
                                } else {
                                    callback.onItemClick(position, v, "", 1, "");
                                }
                            }
                        }
                    });
                }
                break;
            case SHOP_CART_ITEM_ONE:
                Logger2.debug(TAG, "SHOP_CART_ITEM_ONE: " + position);
                ShopCartOneViewHolder oneViewHolder = (ShopCartOneViewHolder) viewHolder;
                // Stored so updateActiveItem and refreshOneItem can reach this row without
                // rebinding; the callback is handed over only at bind time.
                this.oneViewHolder = oneViewHolder;
                oneViewHolder.bindHolder(context, data.get(position));
                oneViewHolder.setCallback(callback);
                break;
            case SHOP_CART_ITEM_TWO:
                Logger2.debug(TAG, "SHOP_CART_ITEM_TWO: " + position);
                ShopCartTwoViewHolder twoViewHolder = (ShopCartTwoViewHolder) viewHolder;
                twoViewHolder.bindHolder(context, data.get(position));
                twoViewHolder.setCallback(callback);
                break;
            case SHOP_CART_ITEM_THREE:
                Logger2.debug(TAG, "SHOP_CART_ITEM_THREE: " + position);
                ShopCartThreeViewHolder threeViewHolder = (ShopCartThreeViewHolder) viewHolder;
                threeViewHolder.bindHolder(context, data.get(position));
                threeViewHolder.setCallback(callback);
                break;
            case SHOP_CART_EMPTY_FOOT:
                // Stored for getVisibleItems and updateProduct; unlike the other rows, the foot is
                // filled through bindData rather than bindHolder.
                emptyFootHolder = (ShopcartEmptyFootHolder) viewHolder;
                emptyFootHolder.bindData(context, data.get(position));
                emptyFootHolder.setCallback(callback);
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Each type inflates its own layout into the parent without attaching it, as RecyclerView
        // requires; only the type-zero and foot holders also receive the context.
        switch (viewType) {
            case SHOP_CART_EMPTY_HEADER:
                return new ShopcartEmptyHeaderHolder(LayoutInflater.from(context).inflate(R.layout.layout_shopcart_empty_header, viewGroup, false));
            case SHOP_CART_ITEM_ONE:
                return new ShopCartOneViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_cart_one_type, viewGroup, false), context);
            case SHOP_CART_ITEM_TWO:
                return new ShopCartTwoViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_cart_two_type, viewGroup, false));
            case SHOP_CART_ITEM_THREE:
                return new ShopCartThreeViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_cart_three_type, viewGroup, false));
            case SHOP_CART_EMPTY_FOOT:
                return new ShopcartEmptyFootHolder(LayoutInflater.from(context).inflate(R.layout.shop_cart_type_foot, viewGroup, false), context);
        }
        return null;
    }

    /**
     * One callback is shared by every row holder; the header passes empty strings for data and
     * html_url.
     */
    public interface ICallback {
        /**
         * @param type 点击类型，如 未登录 1；已登录 2
         */
        void onItemClick(int position, View v, Object data, int type, String html_url);
    }
}
