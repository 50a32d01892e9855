/*
 * Binds a card that shows a title above a snapping list of authors. On each bind it refreshes
 * every author's follow flag from the user-relation manager, highlights the keyword in the title,
 * builds a fresh adapter and installs child-click handling for follow and avatar taps. Those
 * handlers copy the tapped author's data onto the card's ItemDataBean before notifying the outer
 * listener. After layout, the list scrolls back to whichever author id that bean currently holds,
 * so a rebind lands on the author last tapped. setOnContentItemClickListener must be called before
 * any tap reaches the handlers.
 */
package com.ralbenor.module_content.mvp.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.manager.content.IUserRelatedListManager;
import com.ralbenor.module_content.mvp.adapter.AuthorListAdapt;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean.DataBean.ListBean.ItemDataBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean.DataBean.ListBean.ItemDataBean.AuthorList;
import com.ralbenor.module_content.mvp.view.search.SearchResultTrackHelper;
import com.ralbenor.module_content.utils.TextRichHelper;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

/**
 * 作者列表
 */
public class AuthorListHolder extends BaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mTitle;
    private RecyclerView mRecycleView;
    private OnContentItemClickListener mOnContentItemClickListener;
    private BaseViewHolder mViewHolder;

    /**
     * Replaced on every bind; the click lambda and the posted runnable work with their own locals
     * rather than this field.
     */
    private AuthorListAdapt authorListAdapt;

    /**
     * Views are looked up once, at construction, and bindHolder reuses them for every later item.
     */
    public AuthorListHolder(BaseViewHolder viewHolder) {
        mViewHolder = viewHolder;
        initView(viewHolder);
    }

    private void initView(BaseViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 24210, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        mTitle = viewHolder.getView(R.id.title);
        mRecycleView = viewHolder.getView(R.id.recycler);
    }

    @Override
    public void bindHolder(Context mContext, Object data) {
        if (PatchProxy.proxy(new Object[]{mContext, data}, this, changeQuickRedirect, false, 24213, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the item is an ItemDataBean; any other type throws ClassCastException
        // here.
        bindHolder(mContext, (ItemDataBean) data);
    }

    /**
     * Rewrites the attention flag of each non-null author in place. The flag is true only when the
     * author id is non-empty and the manager reports it as followed under type "1", and false
     * otherwise. Null entries are skipped, and a null or empty list does nothing. For example, ids
     * [a, b] with only b followed give flags [false, true].
     */
    public void getIsAttention(List<AuthorList> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 24212, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        IUserRelatedListManager userRelatedListManager = ContentUserRelatedListManager.getInstance();

        if (!BeanUtils.isEmpty(list)) {

            for (int i = 0; i < list.size(); i++) {
                AuthorList authorList = list.get(i);
                if (!BeanUtils.isEmpty(authorList)) {
                    if (!BeanUtils.isEmpty(authorList.getAuthor_id()) && userRelatedListManager.isFocus("1", authorList.getAuthor_id())) {
                        authorList.setAttention(true);
                    } else {
                        authorList.setAttention(false);
                    }
                }
            }
        }
    }


    public void setOnContentItemClickListener(OnContentItemClickListener mOnContentItemClickListener) {
        this.mOnContentItemClickListener = mOnContentItemClickListener;
    }


    public void bindHolder(Context mContext, ItemDataBean itemDataBean) {
        if (PatchProxy.proxy(new Object[]{mContext, itemDataBean}, this, changeQuickRedirect, false, 24211, new Class[]{Context.class, ItemDataBean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (itemDataBean == null)
            return;


        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        // In Flexbox, direction 2 is column and wrap 1 is wrap, so items fill one column and then
        // continue in the next.
        flexboxLayoutManager.setFlexDirection(2);
        flexboxLayoutManager.setFlexWrap(1);

        new LinearSmoothScroller(mContext) {
            @Override
            public int getVerticalSnapPreference() {

                return SNAP_TO_START;
            }
        };

        mRecycleView.setLayoutManager(flexboxLayoutManager);

        // attachToRecyclerView throws IllegalStateException if the list already has an
        // OnFlingListener, which the previous bind's snap helper leaves behind. Clearing it first
        // lets every rebind attach a new helper.
        mRecycleView.setOnFlingListener(null);

        LinearSnapHelper mPagerSnapHelper = new LinearSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(mRecycleView);

        // Flags are refreshed before the adapter is created, so the first draw already shows the
        // current follow state.
        List<AuthorList> data = itemDataBean.getData();
        getIsAttention(data);

        // When a replace keyword is present, the title is built with that keyword highlighted in
        // #999999; otherwise the plain title text is used.
        if (!BeanUtils.isEmpty(itemDataBean.getReplace())) {
            mTitle.setText(TextRichHelper.buildHighlightText(itemDataBean.getReplace().getKeyword(), itemDataBean.getTitle(), "#999999"));
        } else {
            mTitle.setText(itemDataBean.getTitle());
        }

        authorListAdapt = new AuthorListAdapt(data, itemDataBean.getReplace());
        // One listener handles both child views. The outer listener is passed only the view, so
        // the tapped author's fields are left on itemDataBean, where the post-layout scroll below
        // also reads author_id.
        authorListAdapt.setOnItemChildClickListener((adapter, view, position) -> {
            if (PatchProxy.proxy(new Object[]{itemDataBean, adapter, view, position}, this, changeQuickRedirect, false, 24214, new Class[]{ItemDataBean.class, BaseQuickAdapter.class, View.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            if (view.getId() == R.id.attentionrl) {
                if (adapter instanceof AuthorListAdapt) {
                    AuthorListAdapt authorListAdapt = (AuthorListAdapt) adapter;
                    // containIndex skips positions outside the current data. An out-of-range tap
                    // on the follow button updates nothing and notifies no one.
                    if (BeanUtils.containIndex(authorListAdapt.getData(), position)) {
                        AuthorList authorList = (AuthorList) authorListAdapt.getData().get(position);
                        if (!BeanUtils.isEmpty(authorList)) {
                            itemDataBean.setAuthor_id(authorList.getAuthor_id());
                            itemDataBean.setUser_name(authorList.getName());
                            itemDataBean.setAttention(authorList.isAttention());
                            mOnContentItemClickListener.onAttentionClick(view);
                        }
                    }
                }
            } else if (view.getId() == R.id.avatar) {
                // This branch casts without an instanceof test, and onAvatarClick is called even
                // when the position is out of range. In that case author_id keeps its previous
                // value and no click is tracked.
                AuthorListAdapt authorListAdapt = (AuthorListAdapt) adapter;
                if (BeanUtils.containIndex(authorListAdapt.getData(), position)) {
                    AuthorList authorList = (AuthorList) authorListAdapt.getData().get(position);
                    if (!BeanUtils.isEmpty(authorList)) {
                        itemDataBean.setAuthor_id(authorList.getAuthor_id());
                        SearchResultTrackHelper.trackAuthorClick(authorList.getAuthor_id(), authorList.getName(), position);
                    }
                }
                //跳转头像
                mOnContentItemClickListener.onAvatarClick(view);
            }
        });
        // bindToRecyclerView sets this adapter on the list, replacing the one from the previous
        // bind.
        authorListAdapt.bindToRecyclerView(mRecycleView);
        authorListAdapt.notifyDataSetChanged();

        // Posted so it runs after the new adapter's layout pass. It smooth-scrolls to the first
        // author whose id equals itemDataBean's author_id; for ids [a, b, c] with author_id b, it
        // scrolls to position 1. TextUtils.equals treats two nulls as equal, so a null author_id
        // matches the first entry with a null id.
        mRecycleView.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // Marks the start for the network instrumentation. sufRunMethod must run on every
                // exit, which is why the patched early return below calls it too.
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24215, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                if (!BeanUtils.isEmpty(mRecycleView)) {
                    // The adapter is read back from the list at run time, so if a later bind has
                    // replaced it, the newer one is searched.
                    AuthorListAdapt authorListAdapt = (AuthorListAdapt) mRecycleView.getAdapter();
                    if (!BeanUtils.isEmpty(authorListAdapt)) {
                        List<AuthorList> data = authorListAdapt.getData();
                        if (!BeanUtils.isEmpty(data)) {
                            for (int i = 0; i < data.size(); i++) {
                                if (!BeanUtils.isEmpty(data.get(i))) {
                                    if (TextUtils.equals(data.get(i).getAuthor_id(), itemDataBean.getAuthor_id())) {
                                        mRecycleView.smoothScrollToPosition(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });


    }


}
