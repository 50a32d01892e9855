/*
 * Renders the cart entries stored under "canBuyList" as a nested vertical list inside one row of a
 * RecyclerView. The constructor finds the inner RecyclerView and attaches its layout manager and
 * spacing decoration. bindHolder then reads the list from the shared data map, tags each entry
 * with item type 1 and builds a fresh ShopCartOneAdapter for it. setCallback, notifyUpdate and
 * noityDataItem all act on that adapter, so they take effect only after bindHolder has run.
 */
package com.ralbenor.hdphone.holder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ShopCartAdapter;
import com.ralbenor.hdphone.adapter.ShopCartOneAdapter;
import com.ralbenor.hdphone.bean.jsonbean.ShopCartBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import java.util.HashMap;
import java.util.List;

public class ShopCartOneViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView mRecycleView;
    private List<ShopCartBean.DataBean.ActiveDisactiveBean> mList;
    private ShopCartOneAdapter shopCartOneAdapter;
    private Context mContext;


    public ShopCartOneViewHolder(View itemView, Context context) {
        super(itemView);

        bindViews(itemView);
        mContext = context;
    }

    private void bindViews(View itemView) {
        mRecycleView = itemView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.addItemDecoration(new RecyclerViewSpacesItemDecoration());
    }

    public void bindHolder(Context context, HashMap<String, Object> dataMap) {

        // The cast is unchecked, so whatever sits under "canBuyList" is treated as this bean list.
        // A missing key gives null, which is handed to the adapter as is and hides the list below.
        mList = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) dataMap.get("canBuyList");
        if (!BeanUtils.isEmpty(mList)) {
            for (ShopCartBean.DataBean.ActiveDisactiveBean activeDisactiveBean : mList) {
                // Marks every entry as item type 1 before the adapter sees the list; a null or
                // empty list skips this loop.
                activeDisactiveBean.setItemType(1);
            }
        }
        // A new adapter is made on every bind, so a callback set on the previous one is lost and
        // setCallback has to be called again after each bindHolder.
        shopCartOneAdapter = new ShopCartOneAdapter(mList);
        mRecycleView.setAdapter(shopCartOneAdapter);
        // A null or empty list sets the inner list to GONE, so this part of the row takes no
        // space.
        if (mList == null || mList.size() == 0) {
            mRecycleView.setVisibility(View.GONE);
        } else {
            mRecycleView.setVisibility(View.VISIBLE);
        }

    }

    public void noityDataItem(ShopCartBean.DataBean.ActiveDisactiveBean bean) {
        // Requires bindHolder to have run first, since shopCartOneAdapter is only created there
        // and is not null-checked here.
        shopCartOneAdapter.refreshItem(bean);
    }

    public void notifyUpdate(){
        if(shopCartOneAdapter != null) {
            shopCartOneAdapter.notifyDataSetChanged();
        }
    }

    public void setCallback(ShopCartAdapter.ICallback callback) {
        // Before bindHolder has created the adapter, the callback is dropped without any effect.
        if (shopCartOneAdapter != null) {
            shopCartOneAdapter.setCallback(callback);
        }
    }

    /**
     * Spacing applied to every child: 12 on the left and right, 8 below, none on top. These values
     * go through Dimen2Utils.dipToPx with mContext, so mContext must be set before the first layout
     * pass.
     */
    public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

        private HashMap<String, Integer> mSpaceValueMap;

        public static final String TOP_DECORATION = "top_decoration";
        public static final String LEFT_DECORATION = "left_decoration";
        public static final String RIGHT_DECORATION = "right_decoration";
        public static final String BOTTOM_DECORATION = "bottom_decoration";

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = 0;
            outRect.left = Dimen2Utils.dipToPx(mContext, 12);
            outRect.right = Dimen2Utils.dipToPx(mContext, 12);
            outRect.bottom = Dimen2Utils.dipToPx(mContext, 8);
        }
    }

}
