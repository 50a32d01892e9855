/*
 * Binds one content-stream item into a card with a title, a vertical list of entries and an
 * optional see-more row, on a white rounded background with a light-blue-to-white gradient strip.
 * The constructor looks up the views once through initView. bindHolder then runs for every item
 * the recycled holder shows, so each bind resets what the previous item set. Taps on an entry or
 * on see-more pass the URL to the intercept utility and then to the listener given by
 * setOnContentItemClickListener. A see-more row with a channel id posts a bus event instead.
 */
package com.ralbenor.module_content.mvp.holder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.adapter.ContentItemCard22Adapt;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * @Describe 单列列表卡片 id=22
 */
@NBSInstrumented
public class ContentWaterFallCard22Holder extends BaseHolder {
    /**
     * Robust hot-patch hook: each method starts with PatchProxy.proxy and returns at once when a
     * loaded patch reports that it handled the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRoot;
    private ImageView mBg;
    private TextView mTitle;
    private RelativeLayout mSeeMoreRl;
    private TextView mSeeMore;
    private View mGradient;

    /**
     * Null until setOnContentItemClickListener is called. While it is null, entry taps and
     * see-more URL taps do nothing, but a see-more channel jump is still posted.
     */
    private OnContentItemClickListener mOnContentItemClickListener;

    public ContentWaterFallCard22Holder(BaseViewHolder viewHolder) {
        initView(viewHolder);
    }

    private void initView(BaseViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 24245,
                new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each lookup runs once per holder, and every later bind reuses the results.
        mRecyclerView = viewHolder.getView(R.id.recycler);
        mBg = viewHolder.getView(R.id.background);
        mTitle = viewHolder.getView(R.id.title);
        mSeeMoreRl = viewHolder.getView(R.id.seeRl);
        mSeeMore = viewHolder.getView(R.id.see_more);
        mRoot = viewHolder.getView(R.id.root);
        mGradient = viewHolder.getView(R.id.gradient);
    }

    @Override
    public void bindHolder(Context context, Object item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, changeQuickRedirect, false, 24247,
                new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Generic entry point from BaseHolder; the cast throws ClassCastException if the item is
        // not an ItemDataBean.
        bindHolder(context, (ContentStremDataBean.DataBean.ListBean.ItemDataBean) item);
    }

    public void setOnContentItemClickListener(OnContentItemClickListener onContentItemClickListener) {
        this.mOnContentItemClickListener = onContentItemClickListener;
    }

    public void bindHolder(Context context, final ContentStremDataBean.DataBean.ListBean.ItemDataBean mItem) {
        if (PatchProxy.proxy(new Object[]{context, mItem}, this, changeQuickRedirect, false, 24246,
                new Class[]{Context.class, ContentStremDataBean.DataBean.ListBean.ItemDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item leaves the views as the previous bind left them.
        if (mItem == null) {
            return;
        }

        // Both backgrounds are rebuilt on every bind; the gradient's corner radius is 8dp
        // converted to pixels.
        mRoot.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#ffffff"), 8f));
        mGradient.setBackground(DrawableTools.createVerticalGradientDrawable(ColorTools.parseColor("#D9EDFF"),
                ColorTools.parseColor("#ffffff"), Dimen2Utils.dpToPx(context, 8f)));

        if (!BeanUtils.isEmpty(mItem.getList())) {
            // A new adapter is built over the item's list on every bind, and bindToRecyclerView
            // below attaches it in place of any earlier one.
            ContentItemCard22Adapt contentItemCard21Adapt = new ContentItemCard22Adapt(mItem.getList());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The holder's RecyclerView is reused across binds, so the spacing decoration is added
            // only once; without this check each bind would stack another 18dp gap.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this,
                                changeQuickRedirect, false, 24249, new Class[]{Rect.class, View.class, RecyclerView.class,
                                        RecyclerView.State.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The adapter is read from the parent at layout time, so the spacing
                        // follows whichever ContentItemCard22Adapt is attached at that moment.
                        if (!BeanUtils.isEmpty(parent.getAdapter()) && parent.getAdapter() instanceof ContentItemCard22Adapt) {
                            ContentItemCard22Adapt itemAdapt = (ContentItemCard22Adapt) parent.getAdapter();
                            int itemPosition = parent.getChildAdapterPosition(view);
                            if (BeanUtils.containIndex(itemAdapt.getData(), itemPosition)) {
                                // Every row except the last gets an 18dp bottom gap: with three
                                // entries, positions 0 and 1 get the gap and position 2 gets none.
                                if (itemPosition != itemAdapt.getData().size() - 1) {
                                    outRect.bottom = Dimen2Utils.dpToPx(context, 18f);
                                }
                            }
                        }
                    }
                });
            }
            contentItemCard21Adapt.bindToRecyclerView(mRecyclerView);
            contentItemCard21Adapt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, position}, this,
                            changeQuickRedirect, false, 24250, new Class[]{BaseQuickAdapter.class, View.class,
                                    int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (baseQuickAdapter instanceof ContentItemCard22Adapt) {
                        final ContentItemCard22Adapt item = (ContentItemCard22Adapt) baseQuickAdapter;
                        // Taps on an empty list, or at a position that containIndex rejects, are
                        // dropped before any element is read.
                        if (BeanUtils.isEmpty(item.getData()) || !BeanUtils.containIndex(item.getData(), position)) {
                            return;
                        }
                        // List entries are read as More objects, and each one carries its own jump
                        // URL.
                        ContentStremDataBean.DataBean.ListBean.ItemDataBean.More more = (ContentStremDataBean.DataBean.ListBean.ItemDataBean.More) item.getData().get(position);
                        if (BeanUtils.isEmpty(more.getJump_url())) {
                            return;
                        }
                        // The URL goes to the intercept utility first and then to the listener;
                        // when no listener is set, both steps are skipped.
                        if (mOnContentItemClickListener != null) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(more.getJump_url(), context);
                            mOnContentItemClickListener.onUrlClick(more.getJump_url());
                        }
                    }
                }
            });
        } else {
            // An empty list detaches the adapter, so the previous item's rows are not left on
            // screen.
            mRecyclerView.setAdapter(null);
        }
        // An empty title clears the text from the previously bound item.
        if (!BeanUtils.isEmpty(mItem.getTitle())) {
            mTitle.setText(mItem.getTitle());
        } else {
            mTitle.setText("");
        }
        // The click listener is replaced on every bind, so the handler always acts on the mItem
        // captured by the latest bind.
        if (!BeanUtils.isEmpty(mItem.getMore())) {
            mSeeMoreRl.setVisibility(View.VISIBLE);
            mSeeMore.setText(mItem.getMore().getText());
            mSeeMoreRl.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                // When a patch handles the click, the exit call still runs before the return, so
                // the instrumentation enter and exit calls stay paired.
                if (PatchProxy.proxy(new Object[]{mItem, context, v}, this, changeQuickRedirect,
                        false, 24248, new Class[]{ContentStremDataBean.DataBean.ListBean.ItemDataBean.class,
                                Context.class, View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // A channel id takes priority over the more URL, and the event is posted even when
                // no listener is set; the URL path runs only when there is no channel id.
                if (mItem.getJump_channel_id() != null) {
                    // 通知切换到指定频道
                    RxBusEvent event = new RxBusEvent();
                    event.code = 458789;
                    event.data = mItem.getJump_channel_id();
                    RxBus.post(event);
                } else if (!BeanUtils.isEmpty(mItem.getMore().getJump_url()) && mOnContentItemClickListener != null) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(mItem.getMore().getJump_url(), context);
                    mOnContentItemClickListener.onUrlClick(mItem.getMore().getJump_url());
                }
                NBSActionInstrumentation.onClickEventExit();
            });
        } else {
            // The row is hidden, not just emptied, so a recycled holder does not show the previous
            // item's see-more row.
            mSeeMoreRl.setVisibility(View.GONE);
        }
    }
}
