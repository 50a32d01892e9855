/*
 * Shows an item's card_list as a horizontal row of cards on a white rounded background and
 * forwards whole-card taps to the listener. The constructor finds the RecyclerView and styles it
 * once. bindHolder logs and clears the row for an empty list, or otherwise passes the cards to
 * bindAdapter. bindAdapter creates the adapter on the first bind and reuses it on later binds.
 */
package com.ralbenor.module_content.mvp.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.listener.OnContentStreamEventListener;
import com.ralbenor.module_content.mvp.adapter.SkilItemListAdapter;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

/**
 * Desc : 视频列表
 *
 */

public class ContentSkilVideoHolder extends BaseHolder {
    private static final String TAG = "ContentSkilVideoHolder";
    /**
     * Set on every bind and used by bindAdapter for the layout manager on the first bind.
     */
    private Context mContext;
    private RecyclerView rvContent;
    private OnContentStreamEventListener mOnItemClickListener;

    /**
     * The view is set up before any bind, so initView takes the context from the list view.
     */
    public ContentSkilVideoHolder(BaseViewHolder holder, OnContentStreamEventListener onItemClickListener) {
        initView(holder);
        this.mOnItemClickListener = onItemClickListener;
    }

    private void initView(BaseViewHolder holder) {
        rvContent = (RecyclerView) holder.getView(R.id.rvBaike);
        // The white background with 10f rounded corners is applied once at construction, not on
        // each bind.
        rvContent.setBackground(DrawableTools.createSolidCornerDrawable(rvContent.getContext(), Color.WHITE,
                10f));
    }

    @Override
    public void bindHolder(Context context, Object data) {
        bindHolder(context, (ContentStremDataBean.DataBean.ListBean.ItemDataBean) data);
    }

    public void bindHolder(Context context, ContentStremDataBean.DataBean.ListBean.ItemDataBean bean) {
        mContext = context;

        // The item is dereferenced without a check, so callers pass a non-null ItemDataBean.
        List<ListTopicCardBean> list = bean.getCard_list();
        // A null or empty card_list is logged and the row's earlier cards are cleared.
        if (list == null || list.size() <= 0) {
            Logger2.log(TAG, "card_list == null");
            SkilItemListAdapter oldAdapter = (SkilItemListAdapter) rvContent.getAdapter();
            if (oldAdapter != null) {
                oldAdapter.setNewData(null);
            }
            return;
        }
        bindAdapter(rvContent, list);
    }


    private void bindAdapter(RecyclerView rv, List<ListTopicCardBean> list) {
        // The adapter is kept on the RecyclerView, so the click listener is attached only on the
        // first bind and later binds only update the data.
        SkilItemListAdapter mAdapter = (SkilItemListAdapter) rv.getAdapter();
        if (mAdapter == null) {
            mAdapter = new SkilItemListAdapter(list);
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rv.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mOnItemClickListener != null) {
                        // A whole-item click sends the card itself with event type 11, using the
                        // adapter's current data.
                        mOnItemClickListener.onTopicCardEvent((ListTopicCardBean) adapter.getItem(position), position, 11);
                    }

                }
            });
        } else {
            List<ListTopicCardBean> oldData = mAdapter.getData();
            // A different list hashCode replaces the cards. An equal hashCode keeps them and
            // scrolls the row back to the start.
            if (list.hashCode() != oldData.hashCode()) {
                mAdapter.setNewData(list);
            } else {
                rv.scrollToPosition(0);
            }
        }
    }

}
