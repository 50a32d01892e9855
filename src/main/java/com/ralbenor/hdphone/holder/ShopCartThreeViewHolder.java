/*
 * Shows the entries stored under "unBuyList" in the shared data map through a MyListView inside
 * one RecyclerView row. bindHolder builds a new ShopCartThreeAdapter from the context and list on
 * each call, and hides the list when it is null or empty. setCallback forwards to that adapter and
 * is ignored until bindHolder has run.
 */
package com.ralbenor.hdphone.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ShopCartAdapter;
import com.ralbenor.hdphone.adapter.ShopCartThreeAdapter;
import com.ralbenor.hdphone.bean.jsonbean.ShopCartBean;
import com.ralbenor.hdphone.view.MyListView;

import java.util.HashMap;
import java.util.List;

public class ShopCartThreeViewHolder extends RecyclerView.ViewHolder{
    private MyListView mMyListView;
    private ShopCartAdapter.ICallback mCallback;
    private ShopCartThreeAdapter mShopCartThreeAdapter;
    private boolean hasRunning = false;

    public ShopCartThreeViewHolder(View itemView) {
        super(itemView);

        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        mMyListView = itemView.findViewById(R.id.myListView);
    }

    public void bindHolder(Context context, HashMap<String, Object> dataMap) {

        List<ShopCartBean.DataBean.ActiveDisactiveBean> mList = (List<ShopCartBean.DataBean.ActiveDisactiveBean>)dataMap.get("unBuyList");
        // Replacing the adapter on every bind discards the callback held by the old one, so
        // setCallback has to follow each bindHolder.
        mShopCartThreeAdapter = new ShopCartThreeAdapter(context, mList);
        mMyListView.setAdapter(mShopCartThreeAdapter);
        if (mList == null || mList.size() == 0) {
            mMyListView.setVisibility(View.GONE);
        } else {
            mMyListView.setVisibility(View.VISIBLE);
        }
    }

    public void setCallback(ShopCartAdapter.ICallback callback) {
        if(mShopCartThreeAdapter != null) {
            mShopCartThreeAdapter.setCallback(callback);
        }
    }
}
