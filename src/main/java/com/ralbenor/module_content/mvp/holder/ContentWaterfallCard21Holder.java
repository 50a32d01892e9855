/*
 * Binds one content-stream item into a card with an optional head image, a title, a vertical list
 * of entries and an optional see-more row, on a white rounded background. Views are found once in
 * initView. bindHolder runs for every item the recycled holder shows and shows or hides the image,
 * list and see-more row each time. Here the list adapter is created once and refilled with
 * setNewData on later binds, and its child-click handler is attached only when the adapter is
 * created. Entry and see-more taps pass URLs to the intercept utility and then to the listener; a
 * see-more row with a channel id posts a bus event instead.
 */
package com.ralbenor.module_content.mvp.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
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
import com.ralbenor.module_content.mvp.adapter.ContentItemCard21Adapt;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Describe 头图加单列列表卡片 id = 21
 */
@NBSInstrumented
public class ContentWaterfallCard21Holder extends BaseHolder {
    /**
     * Robust hot-patch hook: each method returns early when PatchProxy reports that a patch
     * handled the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    RecyclerView recyclerView;
    ImageView mBg;
    TextView mTitle;
    TextView mSeeMore;
    RelativeLayout mSeeMoreRl;
    RelativeLayout mRoot;
    /**
     * Null until setOnContentItemClickListener is called. While it is null, URL taps do nothing,
     * but see-more channel jumps are still posted.
     */
    private OnContentItemClickListener mOnContentItemClickListener;

    public ContentWaterfallCard21Holder(BaseViewHolder viewHolder) {
        initView(viewHolder);
    }

    /**
     * 初始化界面
     */
    private void initView(BaseViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 24251,
                new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // This layout's list id is recycle, while the single-list card above looks up recycler.
        recyclerView = viewHolder.getView(R.id.recycle);
        mBg = viewHolder.getView(R.id.background);
        mTitle = viewHolder.getView(R.id.title);
        mSeeMore = viewHolder.getView(R.id.see_more);
        mSeeMoreRl = viewHolder.getView(R.id.seeRl);
        mRoot = viewHolder.getView(R.id.root);
    }

    /**
     * 设置请求图片
     */
    private void setImg(Context context, ContentStremDataBean.DataBean.ListBean.ItemDataBean.HeadImg headImg) {
        if (PatchProxy.proxy(new Object[]{context, headImg}, this, changeQuickRedirect, false, 24253,
                new Class[]{Context.class, ContentStremDataBean.DataBean.ListBean.ItemDataBean.HeadImg.class},
                Void.TYPE).isSupported) {
            return;
        }
        // An empty URL hides the image view, so a recycled holder does not keep showing the
        // previous item's picture.
        if (!BeanUtils.isEmpty(headImg.getImg_url())) {
            mBg.setVisibility(View.VISIBLE);
            // A missing proportion falls back to 1.0, which makes the image square.
            String scaleStr = !TextUtils.isEmpty(headImg.getImg_proportion()) ? headImg.getImg_proportion() : "1.0";
            try {
                float reat = StringUtils.parseFloat(scaleStr);
                // Width is half the screen width after 30dp is taken off, and height is width
                // divided by the ratio. At 3 pixels per dp on a 1080px screen, (1080 - 90) / 2 =
                // 495px wide, and a ratio of 1.5 gives 330px high.
                float imgWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 30.0f)) * 1.0f / 2.0f;
                ImageUtils.setViewSize(mBg, (int) imgWidth, (int) (imgWidth / reat));
            } catch (NumberFormatException e) {
                // 比例无法解析时保持原尺寸
            }
            // The image is loaded with only its top corners rounded, using an 8dp radius.
            ImageLoaderV4.getInstance().displayCropRoundImage(context, headImg.getImg_url(),
                    mBg, 0, Dimen2Utils.dpToPx(context, 8f), RoundedCornersTransformation.CornerType.TOP);
        } else {
            mBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindHolder(Context context, Object item) {
        if (PatchProxy.proxy(new Object[]{context, item}, this, changeQuickRedirect, false, 24254,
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


    public void bindHolder(Context context, ContentStremDataBean.DataBean.ListBean.ItemDataBean mItem) {
        if (PatchProxy.proxy(new Object[]{context, mItem}, this, changeQuickRedirect, false, 24252,
                new Class[]{Context.class, ContentStremDataBean.DataBean.ListBean.ItemDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item leaves the views as the previous bind left them.
        if (mItem == null) {
            return;
        }
        // The rounded white background is rebuilt on every bind.
        mRoot.setBackground(DrawableTools.createSolidCornerDrawable(context, Color.WHITE, 8f));

        // 设置列表
        if (!BeanUtils.isEmpty(mItem.getList())) {
            // The adapter is created only on the first bind; later binds hand it the new item's
            // list.
            if (recyclerView.getAdapter() == null) {
                ContentItemCard21Adapt contentItemCard21Adapt = new ContentItemCard21Adapt(mItem.getList());
                contentItemCard21Adapt.bindToRecyclerView(recyclerView);
                // The handler reads contentItemCard21Adapt's data when the tap happens. setNewData
                // on later binds refills that same adapter, so taps resolve against the current
                // list.
                contentItemCard21Adapt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, position}, this,
                                changeQuickRedirect, false, 24256, new Class[]{BaseQuickAdapter.class, View.class,
                                        int.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Taps at a position outside the data are dropped; entries are read as
                        // More objects that carry their own jump URL.
                        if (contentItemCard21Adapt.getData() != null && BeanUtils.containIndex(contentItemCard21Adapt.getData(), position)) {
                            ContentStremDataBean.DataBean.ListBean.ItemDataBean.More more = (ContentStremDataBean.DataBean.ListBean.ItemDataBean.More) contentItemCard21Adapt.getData().get(position);
                            if (mOnContentItemClickListener != null) {
                                // The intercept utility and the listener are called only when a
                                // listener is set and the URL is non-empty.
                                if (!BeanUtils.isEmpty(more.getJump_url())) {
                                    ActivityUrlInterceptUtils.interceptActivityUrl(more.getJump_url(), context);
                                    mOnContentItemClickListener.onUrlClick(more.getJump_url());
                                }
                            }
                        }
                    }
                });
            } else {
                ((ContentItemCard21Adapt) recyclerView.getAdapter()).setNewData(mItem.getList());
            }
            // A fresh vertical LinearLayoutManager is set on every bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The spacing decoration is added once per reused RecyclerView; without this check
            // each bind would add another 10dp gap between rows.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this,
                                changeQuickRedirect, false, 24257, new Class[]{Rect.class, View.class, RecyclerView.class,
                                        RecyclerView.State.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!BeanUtils.isEmpty(parent.getAdapter()) && parent.getAdapter() instanceof ContentItemCard21Adapt){
                            ContentItemCard21Adapt itemAdapt = (ContentItemCard21Adapt) parent.getAdapter();
                            int itemPosition = parent.getChildAdapterPosition(view);
                            if (BeanUtils.containIndex(itemAdapt.getData(), itemPosition)) {
                                // Every row except the last gets a 10dp bottom gap: with two
                                // entries, only position 0 gets it.
                                if (itemPosition != itemAdapt.getData().size() - 1) {
                                    outRect.bottom = Dimen2Utils.dpToPx(context, 10f);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            // With the adapter cleared, the next bind that has a non-empty list finds no adapter
            // and builds a new one with a fresh click handler.
            recyclerView.setAdapter(null);
        }
        // 设置头图
        if (!BeanUtils.isEmpty(mItem.getHead_img())) {
            setImg(context, mItem.getHead_img());
        } else {
            mBg.setVisibility(View.GONE);
        }
        // 设置标题
        if (!BeanUtils.isEmpty(mItem.getTitle())) {
            mTitle.setText(mItem.getTitle());
        } else {
            mTitle.setText("");
        }
        // The click listener is replaced on every bind, so the handler acts on the mItem captured
        // by the latest bind.
        if (!BeanUtils.isEmpty(mItem.getMore())) {
            mSeeMoreRl.setVisibility(View.VISIBLE);
            mSeeMore.setText(mItem.getMore().getText());
            mSeeMoreRl.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                // When a patch handles the click, the exit call still runs before the return, so
                // the instrumentation enter and exit calls stay paired.
                if (PatchProxy.proxy(new Object[]{mItem, context, v}, this, changeQuickRedirect,
                        false, 24255, new Class[]{ContentStremDataBean.DataBean.ListBean.ItemDataBean.class,
                                Context.class, View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // A channel id takes priority over the more URL, and the event is posted even with
                // no listener; the URL path runs only when there is no channel id.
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
            // The row is hidden, so a recycled holder does not show the previous item's see-more
            // row.
            mSeeMoreRl.setVisibility(View.GONE);
        }
    }
}
