/*
 * Fills the header of a lease commodity detail page from one response and sends its clicks
 * outward. bindHolder stops early when the context, holder, response or its data is null;
 * otherwise setData writes prices, name, tags, coupons, parameters, chosen spec and services, then
 * setEvent attaches click listeners. The tag, coupon and service lists build their adapter and
 * layout only when their RecyclerView has none yet, so a rebound view reuses them. Touches on the
 * coupon and service lists are forwarded to their enclosing rows, and each row click reaches the
 * shared callback with type 5 and a string key.
 */
package com.ralbenor.module_lease.mvp.view.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCommodityDetailCouponTagAdapter;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCommodityDetailServiceAdapter;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCommodityDetailTagAdapter;
import com.ralbenor.module_lease.utils.LeaseSkuUtils;
import com.ralbenor.module_lease.widget.GridItemDecoration;
import com.ralbenor.module_lease.widget.NoScrollFlexboxLayoutManager;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Description :  商品详情头部
 */
public class LeaseCommodityDetailTopHolder extends BaseHolder<LeaseCommodityResponse> {
    /**
     * Receiver of row clicks; it stays null until setCallBack is called, and while null a click is
     * only tracked.
     */
    private IAdapterCallBackListener mCallBack;

    private void setCouponAdapter(Context context, BaseViewHolder holder, LeaseCommodityResponse.Data data) {
        RecyclerView rvCoupon = holder.getView(R.id.rv_coupon);
        // On ACTION_UP the touch is forwarded as a click on the coupon row, so tapping a coupon
        // tag acts like tapping the row; returning false lets the RecyclerView handle the touch as
        // usual.
        rvCoupon.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                View rl = holder.getView(R.id.rl_coupon);
                rl.performClick();
            }
            return false;
        });
        // A null or empty coupon list hides the list and skips adapter setup; the enclosing row
        // itself is hidden later in setData.
        if (data.getCoupon_list() == null || data.getCoupon_list().size() == 0) {
            rvCoupon.setVisibility(View.GONE);
            return;
        } else {
            rvCoupon.setVisibility(View.VISIBLE);
        }
        LeaseCommodityDetailCouponTagAdapter couponTagAdapter = (LeaseCommodityDetailCouponTagAdapter) rvCoupon.getAdapter();
        // The layout manager, gap decoration and item list are set up only when no adapter exists,
        // so the decoration is not added again on a rebind; an existing adapter is reattached as
        // it is.
        if (couponTagAdapter == null) {
            int size = data.getCoupon_list().size();
            List<LeaseCommodityResponse.Coupon> data1 = data.getCoupon_list();
            // At most four coupons are shown: with six coupons, subList(0, 4) keeps the first
            // four.
            if (size > 4) {
                data1 = data1.subList(0, 4);
            }
            couponTagAdapter = new LeaseCommodityDetailCouponTagAdapter(data1);
            FlexboxLayoutManager flexboxLayoutManager = new NoScrollFlexboxLayoutManager(context);
            // Flexbox values 0, 0 and 1 lay the tags out as a left-aligned row that wraps onto new
            // lines, and the no-scroll manager keeps the list from scrolling inside the page.
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setJustifyContent(0);
            flexboxLayoutManager.setFlexWrap(1);
            FlexboxItemDecoration itemDecoration = new FlexboxItemDecoration(context);
            // The drawable sets the gap drawn both between tags in a row and between wrapped rows.
            itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.lease_commodity_coupon_tag_gap_drawable));
            itemDecoration.setOrientation(FlexboxItemDecoration.BOTH);
            rvCoupon.addItemDecoration(itemDecoration);
            rvCoupon.setLayoutManager(flexboxLayoutManager);
            rvCoupon.setNestedScrollingEnabled(false);
        }
        rvCoupon.setAdapter(couponTagAdapter);

    }

    private void setData(Context context, BaseViewHolder holder, LeaseCommodityResponse.Data data) {
        // 设置主要价格
        setMainPrice(holder, data);
        setTagAdapter(context, holder, data);
        // The crossed-out original price is written only when it parses to a positive number;
        // otherwise the view keeps whatever text it had.
        if (StringUtils.toDouble(data.getOri_default_month_price()) > 0) {
            TextView tvOldPrice = holder.getView(R.id.tv_old_price);
            tvOldPrice.setText(String.format("%s%s起/月", "¥", data.getOri_default_month_price()));
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(data.getProduct_name());
        holder.setText(R.id.tv_rent_desc, data.getRent_desc());
        // 优惠券列表
        setCouponAdapter(context, holder, data);
        // getProduct_parameter() must be non-null here. Each non-empty value is followed by two
        // spaces and the last character is cut before display: "8GB" and "128GB" give "8GB  128GB
        // ", shown as "8GB  128GB ". With no non-empty value, tv_params is left untouched.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < data.getProduct_parameter().size(); i++) {
            LeaseCommodityResponse.ProductPram productPram = data.getProduct_parameter().get(i);
            if (!TextUtils.isEmpty(productPram.getValue())) {
                stringBuilder.append(productPram.getValue());
                stringBuilder.append("  ");
            }
        }
        if (stringBuilder.length() > 0) {
            holder.setText(R.id.tv_params, stringBuilder.substring(0, stringBuilder.length() - 1));
        }
        // 选中的规格
        String chosen = LeaseSkuUtils.joinSpecNames(LeaseSkuUtils.getSelectedSpecValues(data));
        holder.setText(R.id.tv_chosen_spec, chosen);
        // 服务列表
        setServiceAdapter(context, holder, data);
        // BaseViewHolder.setGone shows the coupon row only when the coupon list has at least one
        // entry and removes it otherwise.
        holder.setGone(R.id.rl_coupon, data.getCoupon_list() != null && data.getCoupon_list().size() > 0);
    }

    private void setEvent(Context context, BaseViewHolder holder, LeaseCommodityResponse.Data data) {
        // 点击更多详情
        LinearLayout llMoreDetail = holder.getView(R.id.ll_more_detail);
        // Each listener captures the Data of this bind, so a rebound view reports its newest data,
        // while the adapter position is read at click time. Every handler sends type 5 with a key
        // naming the clicked row, then reports the click to Sensors analytics.
        llMoreDetail.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onCallBack(5, "more_detail", data, llMoreDetail, holder.getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 获取优惠券
        RelativeLayout rlCoupon = holder.getView(R.id.rl_coupon);
        rlCoupon.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onCallBack(5, "get_coupon_dialog", data, rlCoupon, holder.getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 点击参数
        RelativeLayout rlArgu = holder.getView(R.id.rl_argu);
        rlArgu.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onCallBack(5, "param", data, rlArgu, holder.getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 点击服务
        RelativeLayout rlService = holder.getView(R.id.rl_service);
        rlService.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onCallBack(5, "service", data, rlService, holder.getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 点击签约价
        TextView tvSignPrice = holder.getView(R.id.tv_sign_price);
        tvSignPrice.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onCallBack(5, "sign_price_dialog", data, tvSignPrice, holder.getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void setMainPrice(BaseViewHolder holder, LeaseCommodityResponse.Data data) {
        TextView tvPrice = holder.getView(R.id.tv_price);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("¥");
        stringBuilder.append(data.getDefault_month_price());
        stringBuilder.append("起/月");
        // For price "99" the text is "¥99起/月", length 6: span 0 to 1 shrinks "¥" and span 3 to 6
        // shrinks "起/月" to 43% size, leaving the number at full size.
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        spannableString.setSpan(new RelativeSizeSpan(0.43f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.43f), stringBuilder.length() - 3, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);
        // 设置签约价格
        TextView tvSignPrice = holder.getView(R.id.tv_sign_price);
        tvSignPrice.setText(String.format("签约价:%s%s起", "¥", data.getPrice()));
    }

    private void setServiceAdapter(Context context, BaseViewHolder holder, LeaseCommodityResponse.Data data) {
        RecyclerView rvService = holder.getView(R.id.rv_service);
        // Same forwarding as the coupon list: ACTION_UP on the service grid clicks rl_service, and
        // returning false keeps normal touch handling.
        rvService.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                View rl = holder.getView(R.id.rl_service);
                rl.performClick();
            }
            return false;
        });
        LeaseCommodityDetailServiceAdapter serviceAdapter = (LeaseCommodityDetailServiceAdapter) rvService.getAdapter();
        // The first bind builds a three-column vertical grid of the service notes with 8dp
        // spacing, so getNode_list() must be non-null then; later binds reattach the existing
        // adapter.
        if (serviceAdapter == null) {
            serviceAdapter = new LeaseCommodityDetailServiceAdapter(data.getNode_list().getService_note());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
            rvService.addItemDecoration(new GridItemDecoration(3, Dimen2Utils.dpToPx(context, 8.0f), false));
            rvService.setLayoutManager(gridLayoutManager);
            rvService.setNestedScrollingEnabled(false);
        }
        rvService.setAdapter(serviceAdapter);
    }

    private void setTagAdapter(Context context, BaseViewHolder holder, LeaseCommodityResponse.Data data) {
        RecyclerView rvTags = holder.getView(R.id.rv_tag);
        LeaseCommodityDetailTagAdapter tagAdapter = (LeaseCommodityDetailTagAdapter) rvTags.getAdapter();
        // Same flexbox setup as the coupon tags but with its own gap drawable; it is built only on
        // the first bind, and later binds reattach the existing adapter.
        if (tagAdapter == null) {
            tagAdapter = new LeaseCommodityDetailTagAdapter(data.getTag_list());
            FlexboxLayoutManager flexboxLayoutManager = new NoScrollFlexboxLayoutManager(context);
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setJustifyContent(0);
            flexboxLayoutManager.setFlexWrap(1);
            FlexboxItemDecoration itemDecoration = new FlexboxItemDecoration(context);
            itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.lease_commodity_tag_gap_drawable));
            itemDecoration.setOrientation(FlexboxItemDecoration.BOTH);
            rvTags.addItemDecoration(itemDecoration);
            rvTags.setLayoutManager(flexboxLayoutManager);
            rvTags.setNestedScrollingEnabled(false);
        }
        rvTags.setAdapter(tagAdapter);

    }

    public void setCallBack(IAdapterCallBackListener callBack) {
        mCallBack = callBack;
    }

    @Override
    public <B extends BaseViewHolder> void bindHolder(Context context, B holder, LeaseCommodityResponse leaseCommodityResponse) {
        super.bindHolder(context, holder, leaseCommodityResponse);
        // super.bindHolder runs before the null check, so an incomplete response leaves the views
        // as they were and attaches no listeners.
        if (null == context || null == holder || null == leaseCommodityResponse || null == leaseCommodityResponse.getData()) {
            return;
        }
        // setData runs before setEvent, and both read the same Data object.
        setData(context, holder, leaseCommodityResponse.getData());
        setEvent(context, holder, leaseCommodityResponse.getData());
    }
}
