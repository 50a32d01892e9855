/*
 * Draws the header row for the entries stored under "unBuyList", showing their count and, when
 * allowed, a clear button. bindHolder hides the whole row when the list is null or empty.
 * Otherwise it fills the count text and decides the clear button's visibility from the first
 * entry. It also wires the button to a confirmation dialog whose confirm action reports through
 * the callback given to setCallback.
 */
package com.ralbenor.hdphone.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ShopCartAdapter;
import com.ralbenor.hdphone.bean.jsonbean.ShopCartBean;
import com.ralbenor.hdphone.dialog.ShopCartClearDialog;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import java.util.HashMap;
import java.util.List;

public class ShopCartTwoViewHolder extends RecyclerView.ViewHolder {
    private TextView mLine;
    private TextView mTv_number;
    private TextView mTv_clear;
    private RelativeLayout mRl_root;
    private ShopCartAdapter.ICallback callback;

    public ShopCartTwoViewHolder(View itemView) {
        super(itemView);

        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        mLine = itemView.findViewById(R.id.line);
        mTv_number = itemView.findViewById(R.id.tv_number);
        mTv_clear = itemView.findViewById(R.id.tv_clear);
        mRl_root = itemView.findViewById(R.id.rl_root);

    }

    public void bindHolder(Context context, HashMap<String, Object> dataMap) {

        List<ShopCartBean.DataBean.ActiveDisactiveBean> mList = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) dataMap.get("unBuyList");
        if (mList == null || mList.size() == 0) {
            mRl_root.setVisibility(View.GONE);
        } else {
            mRl_root.setVisibility(View.VISIBLE);
            // The count comes from mList.size(), so three entries give the text 失效商品3件.
            mTv_number.setText("失效商品" + mList.size() + "件");
            // Only the first entry is consulted: if it is checkable, the clear button is hidden;
            // otherwise it is shown.
            if (mList.get(0).isCanChecked()) {
                mTv_clear.setVisibility(View.GONE);
            } else {
                mTv_clear.setVisibility(View.VISIBLE);
            }

            // The listener is attached only in the non-empty branch, and it is replaced on each
            // such bind.
            mTv_clear.setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    ShopCartClearDialog shopCartClearDialog = new ShopCartClearDialog(context);
                    shopCartClearDialog.show();
                    shopCartClearDialog.setOnSureClickListener(new ShopCartClearDialog.onSureClickListener() {
                        @Override
                        public void onSureClick() {

                            // callback is read when the user confirms, not at bind time, so
                            // setCallback may come before or after bindHolder; with no callback
                            // set, confirming does nothing. The call passes -1, two nulls, 8 and
                            // an empty string.
                            if (callback != null) {
                                callback.onItemClick(-1, null,null,8,"");
                            }
                        }
                    });
                }
            });
        }

    }

    public void setCallback(ShopCartAdapter.ICallback callback) {
        this.callback = callback;
    }
}
