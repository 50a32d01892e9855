/*
 * Owns the vote list shown by ContentVoteAdapter and keeps it in step with paged server responses.
 * The constructor hands the adapter the same ArrayList that handleListData and topicVote change,
 * so the adapter always shows this list. handleListData either reloads or appends depending on
 * mDataReqType, converts rows into ContentVoteAdapterModel items, moves the page counter forward
 * and reports the change through OnViewChangeListener. Callers should set the listener before
 * initIntent or handleListData, because both skip their view callbacks when it is null.
 */
package com.ralbenor.module_content.mvp.entity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_content.entity.VoteInfo;
import com.ralbenor.module_content.mvp.adapter.ContentVoteAdapter;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 发帖广场发起的投票
 */
public class ContentVoteViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of the first page; clearData resets to it.
     */
    private static final int PAGE_BEFORE = 1;
    /**
     * Page to request next; handleListData adds 1 after each response that has data, even if the
     * page is empty.
     */
    public int page = PAGE_BEFORE;
    public boolean hasMore = true;
    /**
     * Chosen by the caller before a request: 1 or 3 makes handleListData reload the list, and any
     * other value appends.
     */
    public int mDataReqType = 1;
    public final int pageSize = 10;
    public ContentVoteAdapter mAdapter;
    public int voteNum = -1;
    private OnViewChangeListener mListener;
    private String mTitle;
    /**
     * Never reassigned, because the adapter holds this same instance; replacing it would leave the
     * adapter on a stale list.
     */
    private ArrayList<ContentVoteAdapterModel> mNavigationList = new ArrayList<>();

    public ContentVoteViewModel() {
        mAdapter = new ContentVoteAdapter(getAdaptData());
    }

    /**
     * Shows the empty state when the list has no items and the content otherwise; does nothing
     * without a listener.
     */
    private void checkItemData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24162, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (mListener == null) {
            return;
        }
        if (mNavigationList != null && mNavigationList.size() > 0) {
            mListener.setEmptyOrContentVisible(false);
        } else {
            mListener.setEmptyOrContentVisible(true);
        }
    }

    /**
     * Turns raw rows into display models and skips null rows, so three rows with one null give two
     * models; data itself must be non-null for the loop.
     */
    private ArrayList<ContentVoteAdapterModel> initItemSortNum(List<ContentVoteListBean.ListBean> data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 24164, new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }

        ArrayList<ContentVoteAdapterModel> temList = new ArrayList<>();
        for (ContentVoteListBean.ListBean bean : data) {
            if (bean == null) {
                continue;
            }
            // The no-argument Builder and the ListBean overload give ITEM_TYPE_COMMENT and isAnim
            // false.
            temList.add(new ContentVoteAdapterModel.Builder().setData(bean).build());
        }
        return temList;
    }

    /**
     * Resets paging state only; the reload branch of handleListData clears the list itself.
     */
    public void clearData() {
        page = PAGE_BEFORE;
        voteNum = -1;
    }

    public ArrayList<ContentVoteAdapterModel> getAdaptData() {
        return mNavigationList;
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    public ContentVoteAdapterModel getItemData(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 24163, new Class[]{int.class}, ContentVoteAdapterModel.class);
        if (result.isSupported) {
            return (ContentVoteAdapterModel) result.result;
        }
        if (BeanUtils.containIndex(getAdaptData(), position)) {
            return mNavigationList.get(position);
        }
        return null;
    }

    public void handleListData(NewBaseResponse<ContentVoteListBean> bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 24161, new Class[]{NewBaseResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response or null payload only refreshes the empty view; page, hasMore and the
        // list stay unchanged.
        if (bean == null) {
            checkItemData();
            return;
        }
        ContentVoteListBean dataBean = bean.getData();
        if (dataBean == null) {
            checkItemData();
            return;
        }
        ArrayList<ContentVoteListBean.ListBean> list = new ArrayList<>();
        list.addAll(dataBean.getData());
        int notifyStartIndex;
        int notifyItemCount = 0;
        // request types 1 and 3 reload the list from scratch, any other type appends
        if (mDataReqType != 1 && mDataReqType != 3) {
            // Append mode inserts after the existing items, e.g. with 10 items shown the new page
            // starts at index 10.
            notifyStartIndex = mNavigationList.size();
        } else {
            // page goes back to 1 here and becomes 2 after the increment below.
            clearData();
            mNavigationList.clear();
            notifyStartIndex = -1;
            // Both values are -1 in reload mode; notifyItemCount stays -1 only when the page has
            // no rows, otherwise it becomes the number of new items.
            notifyItemCount = -1;
        }

        // Only "1" keeps load-more on.
        hasMore = TextUtils.equals("1", dataBean.getHas_more_page());

        if (!BeanUtils.isEmpty(list)) {
            ArrayList<ContentVoteAdapterModel> storeList = initItemSortNum(list);
            notifyItemCount = storeList.size();
            mNavigationList.addAll(storeList);
        }
        // Runs even when the page was empty, so an empty append still moves to the next page
        // number.
        page++;
        if (mListener != null) {
            // Insert notification first, then exposure index, then load-more state; the
            // empty/content toggle comes last in checkItemData.
            mListener.notifyAdapterData(notifyStartIndex, notifyItemCount);
            mListener.changeExposureIndex();
            mListener.setEnableLoadMore(hasMore);
        }
        checkItemData();
    }

    /**
     * Reads the "title" extra and shows it only when it is non-empty and a listener is already
     * set.
     */
    public void initIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 24160, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent == null) {
            return;
        }
        mTitle = intent.getStringExtra("title");
        boolean titleStatus = !TextUtils.isEmpty(mTitle);
        if (titleStatus && mListener != null) {
            mListener.setTitleBar(mTitle);
        }
    }

    public ContentVoteViewModel setListener(OnViewChangeListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Replaces one row with a model built from the vote result, which is marked for animation, and
     * notifies the adapter for that row directly instead of going through the listener; an invalid
     * index or empty bean changes nothing.
     */
    public void topicVote(VoteInfo bean, int index) {
        if (PatchProxy.proxy(new Object[]{bean, index}, this, changeQuickRedirect, false, 24165, new Class[]{VoteInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(bean) && BeanUtils.containIndex(mNavigationList, index)) {
            ContentVoteAdapterModel adapterModel = new ContentVoteAdapterModel.Builder().setData(bean).build();
            mNavigationList.set(index, adapterModel);
            mAdapter.notifyItemChanged(index);
        }
    }

    public void trackExposure(RecyclerView recyclerView) {

    }

    /**
     * View callbacks driven by initIntent and handleListData.
     */
    public interface OnViewChangeListener {

        void setEmptyOrContentVisible(boolean isEmpty);

        void setTitleBar(String mTitle);

        void setEnableLoadMore(boolean enable);

        void notifyAdapterData(int notifyStartIndex, int notifyItemCount);

        void changeExposureIndex();
    }
}
