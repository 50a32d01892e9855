/*
 * Renders the payment-method section of an order confirmation list. bindHolder reads
 * "payMethodList" from the data map and hides the section when the list is null or empty.
 * Otherwise it shows either the first four methods or all of them, chosen by the expand flag
 * stored on the first list item. Tapping the "more" row switches between the two. Selections from
 * the adapter and changes to the expand state are forwarded to the SureChoosePaymentListener given
 * to setSureChoosePaymentListener. Because the flag lives on the list's first element, the state
 * survives rebinding with the same list.
 */
package com.ralbenor.hdphone.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean;
import com.ralbenor.hdphone.mvp.view.order.adapter.SureOrderPaymentAdapter;
import com.ralbenor.hdphone.mvp.view.order.listener.SureChoosePaymentListener;
import com.ralbenor.hdphone.view.MyListView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SureOrderThreeViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout mLlTop;
    private LinearLayout mLl_payment_more;
    private MyListView mLvPayWay;
    private ImageView mIvPayArrow;
    private SureChoosePaymentListener mSureChoosePaymentListener;

    public SureOrderThreeViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        mLlTop = (LinearLayout) itemView.findViewById(R.id.ll_top);
        mLl_payment_more = (LinearLayout) itemView.findViewById(R.id.ll_payment_more);
        mLvPayWay = (MyListView) itemView.findViewById(R.id.lv_pay_way);
        mIvPayArrow = (ImageView) itemView.findViewById(R.id.iv_pay_arrow);
    }

    /**
     * Creates a new adapter over the whole list on each call. The adapter's own
     * chooseMorePayExpand callback is ignored, because expanding is driven by this holder's "more"
     * row.
     */
    private void setAllPayment(List<SureOrderBean.DataBean.PayMethodListBean> payMethodList) {
        SureOrderPaymentAdapter sureOrderPaymentAdapter = new SureOrderPaymentAdapter(payMethodList);
        mLvPayWay.setAdapter(sureOrderPaymentAdapter);
        sureOrderPaymentAdapter.setSureChoosePaymentListener(new SureChoosePaymentListener() {
            @Override
            public void choosePayment(int position, String id) {
                if (mSureChoosePaymentListener != null) {
                    mSureChoosePaymentListener.choosePayment(position, id);
                }
            }

            @Override
            public void chooseMorePayExpand(boolean isExpand) {

            }
        });
    }

    /**
     * Builds a new solid-colour drawable whose corner radius is given in dp and converted to
     * pixels.
     */
    private void setContentBg(View view, Context context, int colorId, float radiusId) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(context, colorId));
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(context, radiusId));
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        view.setBackground(gradientDrawable);
    }

    public void setSureChoosePaymentListener(SureChoosePaymentListener mSureChoosePaymentListener) {
        this.mSureChoosePaymentListener = mSureChoosePaymentListener;
    }

    /**
     * Copies at most the first four methods into a new list: six methods give entries 0 to 3,
     * three methods give all three. The adapter is then wired the same way as in setAllPayment.
     */
    private void setPartPayment(List<SureOrderBean.DataBean.PayMethodListBean> payMethodList) {
        List<SureOrderBean.DataBean.PayMethodListBean> payMethodListPart = new ArrayList<>();
        if (payMethodList.size() <= 4) {
            payMethodListPart.addAll(payMethodList);
        } else {
            for (int i = 0; i < 4; i++) {
                payMethodListPart.add(payMethodList.get(i));
            }
        }
        SureOrderPaymentAdapter sureOrderPaymentAdapter = new SureOrderPaymentAdapter(payMethodListPart);
        mLvPayWay.setAdapter(sureOrderPaymentAdapter);
        sureOrderPaymentAdapter.setSureChoosePaymentListener(new SureChoosePaymentListener() {
            @Override
            public void choosePayment(int position, String id) {
                if (mSureChoosePaymentListener != null) {
                    mSureChoosePaymentListener.choosePayment(position, id);
                }
            }

            @Override
            public void chooseMorePayExpand(boolean isExpand) {

            }
        });
    }

    public void bindHolder(Context context, HashMap<String, Object> dataMap) {
        // Unchecked cast; the map entry must be a list of PayMethodListBean or absent.
        List<SureOrderBean.DataBean.PayMethodListBean> payMethodList = (List<SureOrderBean.DataBean.PayMethodListBean>) dataMap.get("payMethodList");
        // The background is applied before the emptiness check, so it is set even when the section
        // ends up hidden.
        setContentBg(mLlTop, context, R.color.white, 10f);
        if (payMethodList == null || payMethodList.isEmpty()) {
            mLlTop.setVisibility(View.GONE);
            mLl_payment_more.setVisibility(View.GONE);
        } else {
            mLlTop.setVisibility(View.VISIBLE);
            mLl_payment_more.setVisibility(View.VISIBLE);
            // The expand flag on the first method decides which list is shown and which arrow icon
            // matches it.
            if (payMethodList.get(0).isExpand()) {
                setAllPayment(payMethodList);
                mIvPayArrow.setImageResource(R.drawable.sure_payment_up);
            } else {
                setPartPayment(payMethodList);
                mIvPayArrow.setImageResource(R.drawable.sure_payment_down);
            }
            mLl_payment_more.setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    SureOrderBean.DataBean.PayMethodListBean stay = payMethodList.get(0);
                    // An adapter count above four can only come from setAllPayment, because
                    // setPartPayment never holds more than four, so the list collapses. Example:
                    // with six methods collapsed the count is 4, so a tap expands to six; the next
                    // tap sees 6 > 4 and collapses. With four or fewer methods every tap takes the
                    // expand branch.
                    if (mLvPayWay.getAdapter() != null && mLvPayWay.getAdapter().getCount() > 4) {
                        mIvPayArrow.setImageResource(R.drawable.sure_payment_down);
                        stay.setExpand(false);
                        setPartPayment(payMethodList);
                    } else {
                        mIvPayArrow.setImageResource(R.drawable.sure_payment_up);
                        stay.setExpand(true);
                        setAllPayment(payMethodList);
                    }
                    // The listener is told the new state only after the flag on the first item has
                    // been updated.
                    if (mSureChoosePaymentListener != null) {
                        mSureChoosePaymentListener.chooseMorePayExpand(stay.isExpand());
                    }
                }
            });
        }
    }
}
