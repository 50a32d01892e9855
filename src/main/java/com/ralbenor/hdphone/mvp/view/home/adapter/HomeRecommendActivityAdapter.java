/*
 * Binds the home page's recommended list, where each entry is either an activity banner (item type
 * 0) or a banner with a three-column product grid (type 1). convert passes each entry to bindItem,
 * which resets the top padding and dispatches on getItemType. Taps are reported through the
 * IAdapterCallBackListener with code 2 for a banner and code 1 for a product. Countdowns are not
 * started at bind time but in onViewAttachedToWindow. It reads the entry again from mData at the
 * holder's current position and removes the entry from the list when its timer runs out.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeRecommendInfoBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.view.TimeTextView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.ui.base.view.layoutmanager.ScrollControlGridLayoutManager;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljuicommentmodule.component.countdown.ActivityCountDownView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeRecommendActivityAdapter extends BaseMultiItemQuickAdapter<HomeRecommendInfoBean.DataBean.ListBean, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every reported tap; while it is null, taps are tracked but not reported.
     */
    private IAdapterCallBackListener callBackListener;

    protected HomeRecommendActivityAdapter() {
        // Starts with no data; entries are supplied later through the base adapter.
        super(null);
    }

    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeRecommendInfoBean.DataBean.ListBean item) {
        // When PatchProxy reports the call as supported, it has been handled there and binding is
        // skipped; every method here opens with the same check.
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11749, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(helper, item);
    }

    public void bindItem(final BaseViewHolder holder, final HomeRecommendInfoBean.DataBean.ListBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11744, new Class[]{BaseViewHolder.class, HomeRecommendInfoBean.DataBean.ListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("HomeRecommendActivityAdapter", "convert position = " + holder.getAdapterPosition());
        // A null entry leaves whatever the recycled view last showed.
        if (item == null) {
            return;
        }
        // Only the first row gets the 12dp top gap. The else branch is needed because a view bound
        // at position 0 can be recycled to another position and would otherwise keep the gap.
        if (holder.getAdapterPosition() == 0) {
            holder.itemView.setPadding(holder.itemView.getPaddingLeft(), Dimen2Utils.dpToPx(mContext, 12), holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        } else {
            holder.itemView.setPadding(holder.itemView.getPaddingLeft(), 0, holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        }
        int type = item.getItemType();
        // Types other than 0 and 1 leave the view unbound.
        switch (type) {
            case 0:
                bindActivityItem(holder, item);
                break;
            case 1:
                bindProductItem(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定活动布局
     */
    private void bindActivityItem(final BaseViewHolder holder, final HomeRecommendInfoBean.DataBean.ListBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11746, new Class[]{BaseViewHolder.class, HomeRecommendInfoBean.DataBean.ListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 活动图片
        ImageView mActivityIv = holder.getView(R.id.iv_activity);
        // 标签图片
        ImageView mLabelIv = holder.getView(R.id.iv_label);
        // 标签文字
        TextView mLabelTv = holder.getView(R.id.tv_label);

        //活动图片
        String activityUrl = item.getBanner_url();
        //活动图片宽高比
        float activityProportion = item.getBanner_proportion() == 0 ? 2.08f : item.getBanner_proportion();
        // The banner spans the screen less 20dp and keeps its width-to-height ratio, which is 2.08
        // when the entry gives 0. On a 1080px screen at 3x density, the width is 1020 and the
        // height is 1020 / 2.08 = 490 after truncation.
        int imageHeight = (int) ((ScreenUtils.getScreenWidth() - DimenUtil.dipToPx(mContext, 20)) / activityProportion);
        setViewSize(mActivityIv, ScreenUtils.getScreenWidth() - DimenUtil.dipToPx(mContext, 20), imageHeight);
        // Only the top corners are rounded, by 10dp.
        ImageLoaderV4.getInstance().displayRoundImage(mContext, activityUrl,
                mActivityIv, 0,
                Dimen2Utils.dipToPx(mContext, 10),
                RoundedCornersTransformation.CornerType.TOP);
        //标题
        String title = item.getTitle();
        // setGone with false hides an empty title so it takes no space, and true shows it again,
        // which a recycled view needs.
        if (TextUtils.isEmpty(title)) {
            holder.setGone(R.id.tv_title, false);
        } else {
            holder.setGone(R.id.tv_title, true).setText(R.id.tv_title, title);
        }

        // Text is set only when it differs from what the recycled view already shows, which skips
        // a redundant update.
        if (!TextUtils.equals(item.getAdv_string(), mLabelTv.getText().toString())) {
            mLabelTv.setText(item.getAdv_string());
        }
        String markIcon = item.getSuperscript_img();
        if (TextUtils.isEmpty(markIcon)) {
            mLabelIv.setVisibility(View.GONE);
        } else {
            mLabelIv.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayAllTypeImage(mContext, markIcon, mLabelIv);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11757, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Code 2 reports the whole entry. The position check drops taps on a row that was
                // removed or is no longer bound. The fast-click check is made on the RecyclerView,
                // so quick taps across different rows also count.
                if (null != callBackListener && BeanUtils.containIndex(mData, holder.getAdapterPosition())
                        && !WidgetUtils.isViewFastClick(getRecyclerView())) {
                    callBackListener.onCallBack(2, null, item, v, holder.getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 绑定商品列表布局
     */
    private void bindProductItem(final BaseViewHolder holder, final HomeRecommendInfoBean.DataBean.ListBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11745, new Class[]{BaseViewHolder.class, HomeRecommendInfoBean.DataBean.ListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 商品列表
        RecyclerView productList = holder.getView(R.id.rv_data);
        // Three columns, with scrolling turned off in both directions and nested scrolling off, so
        // the grid lays out all products and scroll gestures are left to the outer list.
        ScrollControlGridLayoutManager scrollControlGridLayoutManager = new ScrollControlGridLayoutManager(mContext, 3);
        //设置为false即可防止水平竖直方向滚动
        scrollControlGridLayoutManager.setHorizontalScrollEnabled(false);
        scrollControlGridLayoutManager.setVerticalScrollEnabled(false);
        productList.setLayoutManager(scrollControlGridLayoutManager);
        productList.setNestedScrollingEnabled(false);
        // BeanUtils.isEmpty decides only visibility; the adapter below is still built and
        // attached.
        if (BeanUtils.isEmpty(item.getProducts())) {
            productList.setVisibility(View.GONE);
        } else {
            productList.setVisibility(View.VISIBLE);
        }
        final BaseQuickAdapter<HomeRecommendInfoBean.DataBean.ListBean.ProductInfoBean, BaseViewHolder> adapter;
        // A fresh product adapter is attached on every bind, so the grid shows this entry's
        // products rather than those of the row the view was recycled from.
        adapter = new HomeRecommendProductAdapter(R.layout.adapter_home_recommend_product_list_item, item.getProducts());
        productList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, v, position}, this, changeQuickRedirect, false, 11755, new Class[]{BaseQuickAdapter.class, View.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 快速点击判断
                if (WidgetUtils.isViewFastClick(productList)) {
                    return;
                }
                // Code 1 passes the product's index within the grid as its payload and the outer
                // row's current position last. Positions outside the product list are dropped.
                if (null != callBackListener && BeanUtils.containIndex(item.getProducts(), position)) {
                    callBackListener.onCallBack(1, null, position, v, holder.getAdapterPosition());
                }
            }
        });



        // 活动图片
        ImageView mActivityIv = holder.getView(R.id.iv_activity);

        // 透明图片
        ImageView mTransIv = holder.getView(R.id.iv_trans);

        //活动图片宽高比
        float activityProportion = item.getBanner_proportion() == 0 ? 2.08f : item.getBanner_proportion();
        // Height uses the screen width less 20dp, as in bindActivityItem, while both the banner
        // and the iv_trans image get the full screen width, so the two stay the same size.
        int imageHeight = (int) ((ScreenUtils.getScreenWidth() - DimenUtil.dipToPx(mContext, 20)) / activityProportion);
        setViewSize(mActivityIv, ScreenUtils.getScreenWidth(), imageHeight);
        setViewSize(mTransIv, ScreenUtils.getScreenWidth(), imageHeight);

        String activityUrl = item.getBanner_url();
        // This banner is loaded without rounded corners, unlike the activity banner.
        ImageLoaderV4.getInstance().displayImage(mContext, activityUrl, mActivityIv);

        mActivityIv.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11756, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Same rule as the activity banner: code 2 with the whole entry, only for a row
                // still in mData and not on a fast click.
                if (null != callBackListener && BeanUtils.containIndex(mData, holder.getAdapterPosition())
                        && !WidgetUtils.isViewFastClick(getRecyclerView())) {
                    callBackListener.onCallBack(2, null, item, v, holder.getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setViewSize(ImageView imageView, int width, int height) {
        if (PatchProxy.proxy(new Object[]{imageView, width, height}, this, changeQuickRedirect, false, 11748, new Class[]{ImageView.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Edits the view's existing layout params, which must be non-null here, and sets them back
        // so the new size takes effect on the next layout pass.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * 处理活动倒计时,结束移除item
     */
    private void removeExpiredItem(BaseViewHolder holder, CountdownView cv) {
        if (PatchProxy.proxy(new Object[]{holder, cv}, this, changeQuickRedirect, false, 11751, new Class[]{BaseViewHolder.class, CountdownView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes by the holder's position at the moment the timer ends; if that position is no
        // longer within mData, nothing happens.
        if (BeanUtils.containIndex(mData, holder.getAdapterPosition())) {
            remove(holder.getAdapterPosition());
        }
    }

    @Override
    public void onViewAttachedToWindow(final BaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 11747, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // View types match the item types dispatched in bindItem. Starting timers here rather than
        // in convert means the remaining time is worked out afresh each time a row comes back on
        // screen.
        switch (holder.getItemViewType()) {
            case 0:
                // A holder without a valid position, such as RecyclerView's -1, has no entry to
                // time.
                if (!BeanUtils.containIndex(mData, holder.getAdapterPosition())) {
                    return;
                }

                final HomeRecommendInfoBean.DataBean.ListBean itemActivityBean = mData.get(holder.getAdapterPosition());

                ActivityCountDownView timeTv = holder.getView(R.id.tv_time);
                // End time is in seconds, so it is scaled to milliseconds before the current time
                // is subtracted; an end one hour ahead gives 3,600,000.
                long end = itemActivityBean.getEnd_time() * 1000L - System.currentTimeMillis();
                timeTv.setVisibility(View.VISIBLE);
                timeTv.startCountdown(end);
                // When the activity's countdown reaches zero, the row is removed from the list.
                timeTv.setOnCountDownEndListener(view -> removeExpiredItem(holder, view));
                break;
            case 1:
                if (!BeanUtils.containIndex(mData, holder.getAdapterPosition())) {
                    return;
                }
                final CountdownView cv = holder.getView(R.id.cv_countdown);
                final View allTimeContainer = holder.getView(R.id.ll_time_container);
                final TimeTextView mTimeTextView = holder.getView(R.id.tv_time);
                final HomeRecommendInfoBean.DataBean.ListBean itemProductBean = mData.get(holder.getAdapterPosition());
                long cutdownMilliseconds = itemProductBean.getEnd_time() * 1000L - System.currentTimeMillis();
                // More than a day left uses the TimeTextView and hides the CountdownView. For
                // example, 30 hours is 108,000,000 ms, which is above 86,400,000, so it goes here.
                // Five hours (18,000,000 ms) goes straight to the CountdownView.
                if (cutdownMilliseconds > 24 * 60 * 60 * 1000) {
                    allTimeContainer.setVisibility(View.GONE);
                    cv.stop();
                    mTimeTextView.setVisibility(View.VISIBLE);
                    mTimeTextView.setTimer(cutdownMilliseconds);
                    mTimeTextView.setOnChangeTimeListener(new TimeTextView.OnChangeTimeListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onFinish() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11758, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            //remove expired product item
                            if (BeanUtils.containIndex(mData, holder.getAdapterPosition())) {
                                // The product entry is removed from the list once the TimeTextView
                                // finishes.
                                remove(holder.getAdapterPosition());
                            }
                        }

                        @Override
                        public void onCountdownStart(long millisUntilFinished) {
                            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 11759, new Class[]{long.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // When the TimeTextView reports a start, it is cancelled and hidden,
                            // and the CountdownView takes over with the time it passes on.
                            mTimeTextView.setVisibility(View.GONE);
                            mTimeTextView.cancelTimer();
                            allTimeContainer.setVisibility(View.VISIBLE);
                            cv.start(millisUntilFinished);
                        }
                    });
                } else {
                    mTimeTextView.setVisibility(View.GONE);
                    mTimeTextView.cancelTimer();
                    allTimeContainer.setVisibility(View.VISIBLE);
                    cv.start(cutdownMilliseconds);
                }
                // The end listener is set on both paths; at zero it only hides the time container
                // and leaves the row in the list.
                cv.setOnCountdownEndListener(cv1 -> {
                    if (PatchProxy.proxy(new Object[]{allTimeContainer, cv1}, null, changeQuickRedirect, true, 11752, new Class[]{View.class, CountdownView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    allTimeContainer.setVisibility(View.GONE);
                });
                break;
            default:
                break;
        }

    }
}
