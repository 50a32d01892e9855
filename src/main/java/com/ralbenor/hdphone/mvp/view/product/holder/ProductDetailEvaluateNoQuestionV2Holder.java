/*
 * Binds the product-detail review section from one CommodityDetailBean.DataBean: a model tip, a
 * favourable-rate line with a styled number, a review title with the total count, a flexbox list
 * of review tags and a vertical list of reviews. When there are no reviews it shows an empty hint
 * in place of the lists and the "see more" area. handleData fills the views and creates the two
 * child adapters on first use. handleEvent wires taps on the "more" button, the rate line and each
 * review row to the shared callback. The row handler can only attach after handleData has created
 * the review adapter.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailEvaluateLabelV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailEvaluateV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.CustomTypefaceSpan;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.WidgetUtils;

import java.util.List;

public class ProductDetailEvaluateNoQuestionV2Holder extends BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder> {

    /**
     * These keys go out as the second callback argument so the listener can tell the three tap
     * sources apart.
     */
    public static final String CLICK_MORE_EVALUATE = "click_more_evaluate";
    public static final String CLICK_GOOD_EVALUATE = "click_good_evaluate";
    public static final String CLICK_ITEM_EVALUATE = "click_item_evaluate";

    private static final String TAG = "ProductDetailEvaluateNoQuestionV2Holder";

    /**
     * Both child adapters receive this value when they are created, so a later setCallBack does
     * not reach adapters that already exist.
     */
    private IAdapterCallBackListener mCallBack;

    /**
     * Each binding step decides its own visibility, so reused views are reset from the current
     * data every time.
     */
    private void setEvaluate() {
        TextView tvBatteryTip = (TextView) mHolder.getView(R.id.tv_model_desc);
        // The model tip is hidden when review_cw is empty.
        if (BeanUtils.isEmpty(mData.getReview_cw())) {
            tvBatteryTip.setVisibility(View.GONE);
        } else {
            tvBatteryTip.setVisibility(View.VISIBLE);
            tvBatteryTip.setText(mData.getReview_cw());
        }

        TextView tvEvaluate = (TextView) mHolder.getView(R.id.tv_favorable_rate);
        if (BeanUtils.isEmpty(mData.getFavorable_rate())) {
            tvEvaluate.setVisibility(View.GONE);
        } else {
            tvEvaluate.setVisibility(View.VISIBLE);
            // The spans start at index 3, just past the three-character prefix, so only the rate
            // is styled. For example, a rate of "98%" gives "好评度98%", and the red 12sp spans cover
            // indices 3 to 6.
            SpannableString spannableString = new SpannableString("好评度" + mData.getFavorable_rate());
            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.text_color_FF1A1A)), 3, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(Dimen2Utils.spToPx(mContext, 12)), 3, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The typeface may be null. When it is, the rate keeps the default font. A failure
            // while building the span is printed and skipped, so the text is still set.
            Typeface typeface = ProductDetailLogicHelper.getInstance().getTypeface(mContext);
            if (typeface != null) {
                try {
                    spannableString.setSpan(new CustomTypefaceSpan("", typeface), 3, spannableString.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            tvEvaluate.setText(spannableString);
        }


        // With no evaluation data, both lists and the "see more" area are gone and only the empty
        // hint shows.
        HomeRevisionEvaluateContentListBean evaluateData = mData.getEvaluateData();
        if (evaluateData == null || evaluateData.getData() == null) {
            mHolder.setGone(R.id.rv_evaluate_label, false)
                    .setGone(R.id.rv_evaluate, false);
            mHolder.setGone(R.id.fl_see_more, false)
                    .setGone(R.id.tv_empty, true);
        } else {
            // Both lists are first made visible here, then each is hidden again below if its own
            // list is empty.
            mHolder.setVisible(R.id.rv_evaluate_label, true)
                    .setVisible(R.id.rv_evaluate, true);

            StringBuilder title = new StringBuilder();
            title.append("机友评价");
            // The count is appended only when present. A total of 120 gives "机友评价 (120)".
            if (!BeanUtils.isEmpty(evaluateData.getData().getTotal())) {
                title.append(" (").append(evaluateData.getData().getTotal()).append(")");
            }
            mHolder.setText(R.id.tv_evaluate_title, title);

            RecyclerView rvLabels = (RecyclerView) mHolder.getView(R.id.rv_evaluate_label);
            // 设置评论标签
            List prettyTags = evaluateData.getData().getPretty_tags();
            Logger2.d(TAG, "prettyTags --> " + prettyTags);
            if (BeanUtils.isEmpty(prettyTags)) {
                rvLabels.setVisibility(View.GONE);
            } else {
                rvLabels.setVisibility(View.VISIBLE);
                // The adapter and flexbox manager are built once per RecyclerView and reused on
                // later binds. Tags wrap left-to-right in rows, and nested scrolling is off so the
                // outer list scrolls.
                ProductDetailEvaluateLabelV2Adapter labelAdapter = (ProductDetailEvaluateLabelV2Adapter) rvLabels.getAdapter();
                if (labelAdapter == null) {
                    labelAdapter = new ProductDetailEvaluateLabelV2Adapter();
                    FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
                    manager.setFlexDirection(FlexDirection.ROW);
                    manager.setJustifyContent(JustifyContent.FLEX_START);
                    rvLabels.setLayoutManager(manager);
                    rvLabels.setNestedScrollingEnabled(false);
                    ((SimpleItemAnimator) rvLabels.getItemAnimator()).setSupportsChangeAnimations(false);
                    labelAdapter.setCallBackListener(mCallBack);
                    rvLabels.setAdapter(labelAdapter);
                }
                // Replaces all tags on each bind instead of appending to them.
                labelAdapter.setNewData(prettyTags);
            }

            // 评论列表
            RecyclerView mRecyclerView = (RecyclerView) mHolder.getView(R.id.rv_evaluate);
            List reviewList = evaluateData.getData().getList();
            Logger2.d(TAG, "reviewList --> " + reviewList);
            // No reviews means the empty hint replaces the review list and the "see more" area.
            if (BeanUtils.isEmpty(reviewList)) {
                mRecyclerView.setVisibility(View.GONE);
                mHolder.setGone(R.id.fl_see_more, false)
                        .setGone(R.id.tv_empty, true);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mHolder.setGone(R.id.fl_see_more, true)
                        .setGone(R.id.tv_empty, false);
                // The corner radius is 13.25. The stroke is a half-transparent dark grey, 0.5
                // wide.
                float radius = 6.625f * 2f;
                mHolder.getView(R.id.tv_evaluate).setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, -1, radius,
                        Color.parseColor("#7f262626"), 0.5f));

                Logger2.d(TAG, "reviewList2 --> " + reviewList);
                // The review adapter is also reused. Its existence is what lets handleEvent attach
                // the row click listener.
                ProductDetailEvaluateV2Adapter adapter = (ProductDetailEvaluateV2Adapter) mRecyclerView.getAdapter();
                if (adapter == null) {
                    adapter = new ProductDetailEvaluateV2Adapter();
                    adapter.setCallBackListener(mCallBack);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    mRecyclerView.setNestedScrollingEnabled(false);
                    mRecyclerView.setAdapter(adapter);
                }
                // Replaces all reviews on each bind.
                adapter.setNewData(reviewList);
            }
        }
    }

    @Override
    public void handleData() {
        // All binding is done in setEvaluate.
        setEvaluate();
    }

    @Override
    public void handleEvent() {
        // All three handlers send the same RelevantEvaluateBean (product id, model id, model name,
        // type "1", no buy button). Only the event key differs, and the row tap also passes its
        // view and position.
        setOnClick(mHolder.getView(R.id.tv_evaluate), obj -> {
            RelevantEvaluateBean entity = new RelevantEvaluateBean();
            entity.setProduct_id(mData.getProduct_id());
            entity.setModel_id(mData.getModel_id());
            entity.setTitle(mData.getModel_name_str());
            entity.setProductType("1");
            entity.setShowBuy(false);
            if (mCallBack != null) {
                mCallBack.onCallBack(1, CLICK_MORE_EVALUATE, entity, null, 0);
            }
        });

        setOnClick(mHolder.getView(R.id.tv_favorable_rate), obj -> {
            RelevantEvaluateBean entity = new RelevantEvaluateBean();
            entity.setProduct_id(mData.getProduct_id());
            entity.setModel_id(mData.getModel_id());
            entity.setTitle(mData.getModel_name_str());
            entity.setProductType("1");
            entity.setShowBuy(false);
            if (mCallBack != null) {
                mCallBack.onCallBack(1, CLICK_GOOD_EVALUATE, entity, null, 0);
            }
        });

        BaseQuickAdapter mAdapter = null;
        RecyclerView mRecyclerView = (RecyclerView) mHolder.getView(R.id.rv_evaluate);
        // The cast assumes the review list holds a ProductDetailEvaluateV2Adapter, which
        // setEvaluate installs.
        mAdapter = (ProductDetailEvaluateV2Adapter) mRecyclerView.getAdapter();
        // If there were no reviews when setEvaluate ran, no adapter exists and rows get no click
        // handler.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Taps that WidgetUtils.isViewFastClick flags are dropped before any callback is
                // sent.
                if (WidgetUtils.isViewFastClick(view)) return;

                RelevantEvaluateBean entity = new RelevantEvaluateBean();
                entity.setProduct_id(mData.getProduct_id());
                entity.setModel_id(mData.getModel_id());
                entity.setTitle(mData.getModel_name_str());
                entity.setProductType("1");
                entity.setShowBuy(false);
                if (mCallBack != null) {
                    mCallBack.onCallBack(1, CLICK_ITEM_EVALUATE, entity, view, position);
                }
            });

        }
    }

    @Override
    public void setCallBack(IAdapterCallBackListener callBack) {
        // Stores the listener used by the click handlers and handed to adapters created after this
        // call.
        mCallBack = callBack;
    }

}
