/*
 * Shows an item's card_list as a horizontally scrolling row of topic cards and reports taps on a
 * card's topic views to the listener. initView makes the row span the full width of a staggered
 * grid. bindHolder either clears the row for an empty list or hands the cards to bindAdapter. The
 * adapter and its click listener are created on the first bind and stored on the RecyclerView.
 * Later binds reuse that adapter and only swap or keep its data.
 */
package com.ralbenor.module_content.mvp.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.listener.OnContentStreamEventListener;
import com.ralbenor.module_content.mvp.adapter.ChoicenessTopicListAdapter;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;

import java.util.List;

public class ContentChoicenessTopicHolder extends BaseHolder {
    private static final String TAG = "ContentChoicenessTopicHolder";
    /**
     * Set on every bind and read by bindAdapter when it builds the layout manager on the first
     * bind.
     */
    private Context mContext;
    private RecyclerView rvContent;

    private OnContentStreamEventListener mOnItemClickListener;

    public ContentChoicenessTopicHolder(BaseViewHolder holder, OnContentStreamEventListener onItemClickListener) {
        initView(holder);
        this.mOnItemClickListener = onItemClickListener;
    }

    private void initView(BaseViewHolder holder) {

        rvContent = holder.getView(R.id.rvTopic);
        // Only in a staggered grid is the row set to span all columns; other layout params are
        // left as they are.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void bindHolder(Context context, Object data) {
        bindHolder(context, (ContentStremDataBean.DataBean.ListBean.ItemDataBean) data);
    }

    public void bindHolder(Context context, ContentStremDataBean.DataBean.ListBean.ItemDataBean bean) {
        mContext = context;
        // The item is dereferenced without a check, so callers pass a non-null ItemDataBean.
        List<ListTopicCardBean> list = bean.getCard_list();
        // A null or empty card_list clears the cards the RecyclerView showed before.
        if (list == null || list.isEmpty()) {
            ChoicenessTopicListAdapter oldAdapter = (ChoicenessTopicListAdapter) rvContent.getAdapter();
            if (oldAdapter != null) {
                oldAdapter.setNewData(null);
            }
            return;
        }

        bindAdapter(rvContent, list);
    }

    private void bindAdapter(RecyclerView rv, List<ListTopicCardBean> list) {
        // The adapter lives on the RecyclerView and survives rebinds of this recycled row; a null
        // adapter marks the first bind.
        ChoicenessTopicListAdapter mAdapter = (ChoicenessTopicListAdapter) rv.getAdapter();
        if (mAdapter == null) {
            mAdapter = new ChoicenessTopicListAdapter(list);
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rv.setAdapter(mAdapter);
            // This listener reads the adapter's current data, so later binds do not need to
            // replace it.
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the adapter's current data; that card's topic_list supplies
                    // the topics its child views stand for.
                    List<ListTopicCardBean.TopicListBean> topic_list = ((ListTopicCardBean) adapter.getData().get(position)).getTopic_list();
                    if (topic_list == null || topic_list.isEmpty()) return;
                    // cl_container1 and cl_container map to the first topic, and cl_container2
                    // maps to the second. Each branch checks that the list is long enough, so a
                    // card with one topic ignores taps on cl_container2.
                    if (view.getId() == R.id.cl_container1) {
                        if (mOnItemClickListener != null && topic_list.size() >= 1) {
                            ListTopicCardBean.TopicListBean bean = topic_list.get(0);
                            // The topic's jump_url, name, topic_id and card_id are copied into a
                            // new ListTopicCardBean. It is sent with the card's position and event
                            // type 6.
                            ListTopicCardBean listTopicCardBean = new ListTopicCardBean();
                            listTopicCardBean.setJump_url(bean.getJump_url());
                            listTopicCardBean.setName(bean.getName());
                            listTopicCardBean.setTopic_id(bean.getTopic_id());
                            listTopicCardBean.setCard_id(bean.getCard_id());
                            mOnItemClickListener.onTopicCardEvent(listTopicCardBean, position, 6);
                        }
                    } else if (view.getId() == R.id.cl_container2) {
                        if (mOnItemClickListener != null && topic_list.size() >= 2) {
                            ListTopicCardBean.TopicListBean bean = topic_list.get(1);
                            ListTopicCardBean listTopicCardBean = new ListTopicCardBean();
                            listTopicCardBean.setJump_url(bean.getJump_url());
                            listTopicCardBean.setName(bean.getName());
                            listTopicCardBean.setTopic_id(bean.getTopic_id());
                            listTopicCardBean.setCard_id(bean.getCard_id());
                            mOnItemClickListener.onTopicCardEvent(listTopicCardBean, position, 6);
                        }
                    } else if (view.getId() == R.id.cl_container) {
                        if (mOnItemClickListener != null && topic_list.size() >= 1) {
                            ListTopicCardBean.TopicListBean bean = topic_list.get(0);
                            ListTopicCardBean listTopicCardBean = new ListTopicCardBean();
                            listTopicCardBean.setJump_url(bean.getJump_url());
                            listTopicCardBean.setName(bean.getName());
                            listTopicCardBean.setTopic_id(bean.getTopic_id());
                            listTopicCardBean.setCard_id(bean.getCard_id());
                            mOnItemClickListener.onTopicCardEvent(listTopicCardBean, position, 6);
                        }
                    }
                }
            });
        } else {
            List<ListTopicCardBean> oldData = mAdapter.getData();
            // A different list hashCode swaps in the new cards. An equal hashCode keeps the
            // current data and only scrolls the row back to its first card.
            if (list.hashCode() != oldData.hashCode()) {
                mAdapter.setNewData(list);
            } else {
                rv.scrollToPosition(0);
            }
        }
    }

}
