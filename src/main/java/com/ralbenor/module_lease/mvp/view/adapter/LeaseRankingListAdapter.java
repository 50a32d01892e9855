/*
 * Binds one row of a ranked product list: image, name, a price-drop note or subtitle, monthly
 * price, struck-through original price, and a horizontal tag strip. The row's adapter position is
 * its rank: positions 0 to 2 get a badge image and a larger layout, and later rows get a smaller
 * layout with a grey rank number. Each row's nested tag RecyclerView builds its TagAdapter once
 * and then only swaps in new data. Clicks on the lease button go to the optional
 * IAdapterCallBackListener and are then reported to the Sensors analytics helper.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.entity.RankingListResponse;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LeaseRankingListAdapter extends BaseQuickAdapter<RankingListResponse.DataList, BaseViewHolder> {
    /**
     * Null until setCallBackListener is called; clicks are still tracked for analytics without it.
     */
    private IAdapterCallBackListener callBackListener;

    public LeaseRankingListAdapter(@Nullable List<RankingListResponse.DataList> data) {
        super(R.layout.lease_layout_ranking_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingListResponse.DataList item) {
        // The rank shown comes from the bind-time adapter position, not from the item, so
        // reordering the list changes which rows get top-three styling.
        int pos = helper.getAdapterPosition();
        View itemView = helper.itemView;
        ImageView ivPic = helper.getView(R.id.iv_pic);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvRecommend = helper.getView(R.id.tv_recommend);
        RecyclerView rvTag = helper.getView(R.id.rv_tag);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOriginPrice = helper.getView(R.id.tv_origin_price);
        RTextView btnLease = helper.getView(R.id.btn_lease);
        ImageView ivTag = helper.getView(R.id.iv_tag);
        LinearLayout llRankingGrey = helper.getView(R.id.ll_ranking_grey);
        TextView tvRankingNum = helper.getView(R.id.tv_ranking_num);
        LinearLayout llRecommend = helper.getView(R.id.ll_recommend);
        RTextView tvReduce = helper.getView(R.id.tv_reduce);

        //图片
        ImageLoaderV4.getInstance().displayImage(mContext, item.getImg_url(), ivPic);
        //名称
        tvName.setText(item.getProduct_name());
        //推荐/降价
        if (!TextUtils.isEmpty(item.getReduce_price_desc())) {
            // A non-empty price-drop description wins: the subtitle row is hidden even when a
            // subtitle exists.
            tvReduce.setVisibility(View.VISIBLE);
            llRecommend.setVisibility(View.GONE);
            tvReduce.setText(item.getReduce_price_desc());
        } else {
            tvReduce.setVisibility(View.GONE);
            llRecommend.setVisibility(View.VISIBLE);
            // The VISIBLE set just above is overridden here, so the subtitle row shows only when
            // sub_title is non-empty.
            if (TextUtils.isEmpty(item.getSub_title())) {
                llRecommend.setVisibility(View.GONE);
            } else {
                llRecommend.setVisibility(View.VISIBLE);
                tvRecommend.setText(item.getSub_title());
            }
        }
        //价格
        tvPrice.setText(formatMonthPrice(item.getDefault_month_price()));
        //原价
        if (!TextUtils.isEmpty(item.getOri_default_month_price())) {
            tvOriginPrice.setVisibility(View.VISIBLE);
            // The strike-through flag is OR-ed into the paint and never removed; when there is no
            // original price the view is GONE, so a recycled row that keeps the flag shows
            // nothing.
            tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginPrice.setText(String.format("%s%s", "¥", item.getOri_default_month_price()));
        } else {
            tvOriginPrice.setVisibility(View.GONE);
        }
        //tag list
        TagAdapter tagAdapter = (TagAdapter) rvTag.getAdapter();
        // A recycled row still holds the TagAdapter and FlexboxLayoutManager from its first bind,
        // so only the first bind of a row creates them.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter(item.getTag_list());
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
            // The later setFlexWrap(0) replaces this value, so the manager ends with wrapping off
            // and tags stay on a single row.
            flexboxLayoutManager.setFlexWrap(1);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(0);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvTag.setLayoutManager(flexboxLayoutManager);
        } else {
            tagAdapter.setNewData(item.getTag_list());
        }
        // Runs on both paths; on the reuse path it sets the same adapter instance again.
        rvTag.setAdapter(tagAdapter);

        //去租赁
        btnLease.setOnClickListener(v -> onGoLeaseClick(item, pos, v));

        // Every size below is set on every bind, because a recycled view may have been laid out
        // for the other branch.
        if (pos <= 2) {
            if (pos == 0) {
                ivTag.setImageResource(R.drawable.lease_icon_hot_ranking_top1);
            } else if (pos == 1) {
                ivTag.setImageResource(R.drawable.lease_icon_hot_ranking_top2);
            } else if (pos == 2) {
                ivTag.setImageResource(R.drawable.lease_icon_hot_ranking_top3);
            }
            llRankingGrey.setVisibility(View.GONE);
            ivTag.setVisibility(View.VISIBLE);
            // Top three: 136dp row, 112dp image, two-line name, 30dp badge and 5dp gap after the
            // image.
            setViewSize(itemView, ViewGroup.LayoutParams.MATCH_PARENT, Dimen2Utils.dpToPx(mContext, 136.0F));
            setViewSize(ivPic, Dimen2Utils.dpToPx(mContext, 112.0F), Dimen2Utils.dpToPx(mContext, 112.0F));
            tvName.setMaxLines(2);
            setViewSize(ivTag, Dimen2Utils.dpToPx(mContext, 30.0F), Dimen2Utils.dpToPx(mContext, 30.0F));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
            params.setMarginEnd(Dimen2Utils.dpToPx(mContext, 5.0F));
        } else {
            // Ranks 4 and up: 102dp row, 80dp image, one-line name and an 8dp gap; the badge is
            // hidden and the grey block shows the rank.
            setViewSize(itemView, ViewGroup.LayoutParams.MATCH_PARENT, Dimen2Utils.dpToPx(mContext, 102.0F));
            setViewSize(ivPic, Dimen2Utils.dpToPx(mContext, 80.0F), Dimen2Utils.dpToPx(mContext, 80.0F));
            tvName.setMaxLines(1);
            setViewSize(ivTag, Dimen2Utils.dpToPx(mContext, 24.0F), Dimen2Utils.dpToPx(mContext, 24.0F));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
            params.setMarginEnd(Dimen2Utils.dpToPx(mContext, 8.0F));
            ivTag.setImageResource(R.drawable.lease_icon_ranking_list_tab1_normal);
            llRankingGrey.setVisibility(View.VISIBLE);
            ivTag.setVisibility(View.GONE);
            // One-based rank, e.g. position 3 shows "4".
            tvRankingNum.setText(String.format("%d", pos + 1));
        }
    }

    /**
     * Changes the existing LayoutParams object in place without calling setLayoutParams, so the
     * size takes effect at the view's next layout; it fails if the view has no LayoutParams yet.
     */
    private void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
    }

    /**
     * 格式化月价
     */
    private SpannableString formatMonthPrice(String monthPrice) {
        // Null or empty becomes one space, so the 21sp span below still covers one character and
        // the text reads "¥ /月".
        if (TextUtils.isEmpty(monthPrice)) {
            monthPrice = " ";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("¥");
        sb.append(monthPrice);
        sb.append("/月");
        SpannableString spanString = new SpannableString(sb);
        // The boolean makes the sizes dip-based. For "99" the text is "¥99/月": "¥" at 0..1 is 10,
        // "99" at 1..3 is 21, "/" at 3 keeps the TextView's own size, and "月" at 4..5 is 10.
        spanString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(21, true), 1, 1 + monthPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(10, true), sb.length() - 1, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 去租赁
     */
    @SensorsDataInstrumented
    private void onGoLeaseClick(RankingListResponse.DataList item, int position, View view) {
        // Passes a type code of 4 with the "CLICK_TYPE_GO_LEASE" key, so the listener can tell
        // this click from other callbacks.
        if (callBackListener != null) {
            callBackListener.onCallBack(4, "CLICK_TYPE_GO_LEASE", item, view, position);
        }
        // Called even without a listener, so every click is recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Binds one tag name; the item layout's root view must be an RTextView, because convert casts
     * itemView to it directly.
     */
    public static class TagAdapter extends BaseQuickAdapter<LeaseCommodityResponse.Tag, BaseViewHolder> {
        public TagAdapter(@Nullable List<LeaseCommodityResponse.Tag> data) {
            super(R.layout.lease_ranking_list_tag_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LeaseCommodityResponse.Tag item) {
            RTextView rTvView = (RTextView) helper.itemView;
            rTvView.setText(item.getName());
        }
    }

    /**
     * May be called before or after binding, since the click lambda reads the field only when
     * clicked.
     */
    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
