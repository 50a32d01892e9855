/*
 * Binds a card holding a horizontal list of video cards. bindHolder takes the card list from the
 * item and hands it to bindAdapter, or, when the list is null or empty, empties any adapter
 * already on the list. bindAdapter reuses the existing adapter when it was built with the same
 * like_thresholds and read_num values, swapping data only if the new list hashes differently;
 * otherwise it builds and wires a new adapter. Item and star taps are forwarded to the
 * OnContentStreamEventListener given at construction.
 */
package com.ralbenor.module_content.mvp.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.listener.OnContentStreamEventListener;
import com.ralbenor.module_content.mvp.adapter.BaikeVideoListAdapter;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 视频百科
 */
public class ContentBaikeVideoHolder extends BaseHolder {
    private static final String TAG = "ContentBaikeVideoHolder";
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    private OnContentStreamEventListener mOnItemClickListener;
    private RecyclerView rvContent;

    /**
     * The view is looked up before the listener is stored; both stay fixed for the holder's life.
     */
    public ContentBaikeVideoHolder(BaseViewHolder baseViewHolder, OnContentStreamEventListener onItemClickListener) {
        initView(baseViewHolder);
        mOnItemClickListener = onItemClickListener;
    }


    private void initView(BaseViewHolder baseViewHolder) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder}, this, changeQuickRedirect, false, 24218, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        rvContent = baseViewHolder.getView(R.id.rvBaike);
    }

    @Override
    public void bindHolder(Context mContext, Object data) {
        if (PatchProxy.proxy(new Object[]{mContext, data}, this, changeQuickRedirect, false, 24221, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the item is an ItemDataBean; any other type throws ClassCastException.
        bindHolder(mContext, (ContentStremDataBean.DataBean.ListBean.ItemDataBean) data);
    }

    public void bindHolder(Context mContext, ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean) {
        if (PatchProxy.proxy(new Object[]{mContext, itemDataBean}, this, changeQuickRedirect, false, 24219, new Class[]{Context.class, ContentStremDataBean.DataBean.ListBean.ItemDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept for bindAdapter, which needs a Context to build the layout manager.
        this.mContext = mContext;

        List<ListTopicCardBean> card_list = itemDataBean.getCard_list();
        if (card_list != null && card_list.size() > 0) {
            bindAdapter(rvContent, card_list, itemDataBean.getLike_thresholds(), itemDataBean.getRead_num());
        } else {
            Logger2.log(TAG, "card_list == null");
            // The cast assumes any adapter on the list is a BaikeVideoListAdapter.
            // setNewData(null) leaves that adapter in place with no items, so the next non-empty
            // bind can still reuse it if the tag matches.
            BaikeVideoListAdapter oldAdapter = (BaikeVideoListAdapter) rvContent.getAdapter();
            if (oldAdapter != null) {
                oldAdapter.setNewData(null);
            }
        }
    }

    /**
     * 视频百科列表
     *
     * @param rv
     * @param mData
     */
    private void bindAdapter(RecyclerView rv, List<ListTopicCardBean> mData, String like_thresholds, String read_num) {
        if (PatchProxy.proxy(new Object[]{rv, mData, like_thresholds, read_num}, this, changeQuickRedirect, false, 24220, new Class[]{RecyclerView.class, List.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaikeVideoListAdapter adapter = (BaikeVideoListAdapter) rv.getAdapter();
        // The adapters create a new holder on every bind, so the values the list's adapter was
        // built with are kept on the list itself.
        String adapterValues = like_thresholds + "|" + read_num;
        // The key joins the two values with a pipe, for example "50|1200". Null values become
        // "null|null", so two nulls still match. A missing adapter or a changed key rebuilds
        // everything below.
        if (adapter == null || !adapterValues.equals(rv.getTag())) {
            rv.setTag(adapterValues);
            final BaikeVideoListAdapter finalAdapter = new BaikeVideoListAdapter(mData, like_thresholds, read_num);
            rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            rv.setAdapter(finalAdapter);
            DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) rv.getItemAnimator();
            // Change animations are turned off so that an item change updates a card in place
            // instead of cross-fading it. The cast assumes the list still has the default item
            // animator.
            defaultItemAnimator.setSupportsChangeAnimations(false);
            // Listeners are attached only when a new adapter is built; the reuse branch keeps the
            // ones already set on the existing adapter.
            finalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (PatchProxy.proxy(new Object[]{adapter, view, position}, this, changeQuickRedirect, false, 24222, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mOnItemClickListener != null) {
                        // the adapter's current list, which setNewData may have replaced since this listener was set
                        mOnItemClickListener.onTopicCardEvent((ListTopicCardBean) finalAdapter.getData().get(position), position, 12);
                    }
                }
            });
            // Star taps report the view, the position and the card at that position in the
            // adapter's current data to onStarClickEvent.
            finalAdapter.addOnItemChildClickListener(new BaikeVideoListAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (PatchProxy.proxy(new Object[]{adapter, view, position}, this, changeQuickRedirect, false, 24223, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onStarClickEvent(view, position, (ListTopicCardBean) finalAdapter.getData().get(position));
                    }
                }
            });
        } else {
            List data = adapter.getData();
            // List.hashCode is computed from the elements in order, so an equal hash is treated as
            // unchanged data and the list is only scrolled back to its first card. A different
            // hash replaces the adapter's data.
            if (mData.hashCode() != (data.hashCode())) {
                adapter.setNewData(mData);
            } else {
                rv.scrollToPosition(0);
            }
        }
    }
}
