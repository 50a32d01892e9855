/*
 * Shows a product's parameter table and its rank banner inside a list row. setParamDetail flattens
 * the param_detail groups into one row list: a type 1 row per group name, a type 2 row per
 * parameter and a type 3 row for params_ps. calculateHeight splits that list into the first seven
 * rows and the rest, and the visible part goes to a non-scrolling RecyclerView. resetHeight moves
 * the overflow rows in and out of mTransitionParamsData and flips heightType, so each tap on
 * ll_more reverses the previous one. handleEvent wires that tap and the rank tap to mCallBack.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailProductEquipmentInformationV2Adapter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.module_lease.widget.DefaultItemDecoration;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.MaxHeightRecyclerView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailEquipmentInformationV2Holder extends BaseHolder<CommodityDetailBean.DataBean,
        BaseViewHolder> {
    public static final String CLICK_RANK = "rank";
    public static final String CLICK_ITEM_INFORMATION = "click_item_information";
    private static final String TAG = "ProductDetailActualFilmingHolder";
    /**
     * Rows currently given to the adapter: defaultList always, plus otherList while expanded.
     */
    private List<CommodityDetailBean.DataBean.ParamDetail.Param> mTransitionParamsData = new ArrayList<>();
    /**
     * Filled in arrival order by calculateHeight, up to seven rows.
     */
    private List<CommodityDetailBean.DataBean.ParamDetail.Param> defaultList = new ArrayList<>();
    /**
     * Every row past the seventh; when this is empty no toggle is shown.
     */
    private List<CommodityDetailBean.DataBean.ParamDetail.Param> otherList = new ArrayList<>();
    /**
     * Holds the type the next resetHeight call receives. HIDE_HEIGHT there appends otherList
     * (expand), MAX_HEIGHT removes it (collapse), and NORMAL_HEIGHT leaves the list as it is.
     */
    private int heightType;
    /**
     * Counts rows placed in defaultList and stops at 7.
     */
    private int defaultNum = 0;
    private ProductDetailProductEquipmentInformationV2Adapter adapter;

    // the first 7 rows are always shown; the rest only when expanded
    private void calculateHeight(CommodityDetailBean.DataBean.ParamDetail.Param param) {
        if (defaultNum < 7) {
            defaultNum++;
            defaultList.add(param);
        } else {
            otherList.add(param);
        }
    }

    /**
     * MAX_HEIGHT and HIDE_HEIGHT swap with each other in resetHeight; NORMAL_HEIGHT is used only
     * when nothing overflows.
     */
    private final int MAX_HEIGHT = 1;
    private final int HIDE_HEIGHT = 2;
    private final int NORMAL_HEIGHT = 3;


    /**
     * Applies the given type and stores its opposite in heightType. Returns the label written to
     * tv_more, or an empty string for NORMAL_HEIGHT.
     */
    private String resetHeight(int type, MaxHeightRecyclerView recyclerView) {
        String tv_more = "";
        int rvType = -1;
        if (type == HIDE_HEIGHT) {
            rvType = MAX_HEIGHT;
            heightType = MAX_HEIGHT;
            // Appending after the default rows keeps the overflow rows in their original order at
            // the end.
            mTransitionParamsData.addAll(otherList);
            ImageLoaderV4.getInstance().displayImage(mContext,
                    R.drawable.icon_product_detail_show, (ImageView) mHolder.getView(R.id.iv_more));
            mHolder.setText(R.id.tv_more, tv_more = "收起");
        } else if (type == MAX_HEIGHT) {
            rvType = HIDE_HEIGHT;
            heightType = HIDE_HEIGHT;
            // Collapsing removes the overflow rows. On the first call from setParamDetail they
            // were never added, so that call only sets the collapsed icon and the 展开 label.
            if (BeanUtils.isNotAllEmpty(otherList))
                mTransitionParamsData.removeAll(otherList);

            ImageLoaderV4.getInstance().displayImage(mContext,
                    R.drawable.icon_product_detail_high, (ImageView) mHolder.getView(R.id.iv_more));
            mHolder.setText(R.id.tv_more, tv_more = "展开");
        }
        // The toggle row is shown for either switching type and hidden for NORMAL_HEIGHT.
        mHolder.setGone(R.id.ll_more, type != NORMAL_HEIGHT);

        // For NORMAL_HEIGHT the adapter is given the default rows as they are, so a list with
        // seven or fewer rows is pushed to it here without a toggle.
        if (rvType != -1 || type == NORMAL_HEIGHT) {
            Logger2.d(TAG, "newData=> " + mTransitionParamsData.toString());
            adapter.setNewData(mTransitionParamsData);
        }
        return tv_more;
    }

    private void setParamDetail() {
        List<CommodityDetailBean.DataBean.ParamDetail> paramDetail = mData.getParam_detail();
        // With no parameter groups, the whole information block is hidden and no adapter is set
        // up.
        if (paramDetail != null && paramDetail.size() > 0) {
            mHolder.setGone(R.id.ll_information, true);
            for (CommodityDetailBean.DataBean.ParamDetail detail : paramDetail) {
                if (detail == null) continue;
                // A non-empty group name becomes a header row of type 1, placed before that
                // group's parameters.
                if (!TextUtils.isEmpty(detail.getParam_name())) {
                    CommodityDetailBean.DataBean.ParamDetail.Param param
                            = new CommodityDetailBean.DataBean.ParamDetail.Param(1);
                    param.setParam_name(detail.getParam_name());
                    calculateHeight(param);
                }

                if (!BeanUtils.isEmpty(detail.getParam_list())) {
                    for (CommodityDetailBean.DataBean.ParamDetail.Param param : detail.getParam_list()) {
                        if (param == null) continue;
                        // Each parameter is copied into a new type 2 row that also carries its
                        // group's name.
                        CommodityDetailBean.DataBean.ParamDetail.Param t_param
                                = new CommodityDetailBean.DataBean.ParamDetail.Param(2);
                        t_param.setPn_id(param.getPn_id());
                        t_param.setPn_name(param.getPn_name());
                        t_param.setPv_id(param.getPv_id());
                        t_param.setPv_name(param.getPv_name());
                        t_param.setType(param.getType());
                        t_param.setParam_name(detail.getParam_name());
                        calculateHeight(t_param);
                    }
                }
            }

            // The params_ps note is added last, so when there are more than seven rows it falls in
            // the hidden part.
            if (!TextUtils.isEmpty(mData.getParams_ps())) {
                CommodityDetailBean.DataBean.ParamDetail.Param params
                        = new CommodityDetailBean.DataBean.ParamDetail.Param(3);
                params.setParams_ps(mData.getParams_ps());
                calculateHeight(params);
            }

            MaxHeightRecyclerView recyclerView = mHolder.getView(R.id.rv_content);
            adapter = (ProductDetailProductEquipmentInformationV2Adapter) recyclerView.getAdapter();
            // The adapter is created once per RecyclerView. A recycled view keeps the adapter,
            // decoration and layout manager already attached, so they are not added twice.
            if (null == adapter) {
                adapter = new ProductDetailProductEquipmentInformationV2Adapter(new ArrayList<>());
                recyclerView.addItemDecoration(
                        new DefaultItemDecoration(
                                Color.parseColor("#ECECEC"), 0, DimenUtil.dp2px(mContext, 0.5f),
                                3));
                recyclerView.setAdapter(adapter);
                // Vertical scrolling and nested scrolling are turned off, so touches never scroll
                // this list by itself.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                        LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        // 禁止滑动
                        return false;
                    }
                };
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setNestedScrollingEnabled(false);

                recyclerView.setFocusableInTouchMode(false);
                recyclerView.requestFocus();
            }

            // Example: one named group with eight parameters plus a params_ps note gives ten rows,
            // seven default and three overflow, so the list starts collapsed with the 展开 toggle.
            // With seven or fewer rows, heightType is NORMAL_HEIGHT and no toggle is shown.
            if (otherList.size() > 0) {
                mTransitionParamsData.addAll(defaultList);
                heightType = MAX_HEIGHT;
            } else {
                mTransitionParamsData.addAll(defaultList);
                heightType = NORMAL_HEIGHT;
            }
            resetHeight(heightType, mHolder.getView(R.id.rv_content));
        } else {
            mHolder.setGone(R.id.ll_information, false);
        }
    }

    private void setRankData() {
        if (null != mData.getRank_info()){
            mHolder.setVisible(R.id.ll_rank,true);
            mHolder.setText(R.id.tv_rank,mData.getRank_info().getText());

            // The width follows the image's aspect ratio read from its URL, defaulting to 3.33. At
            // 18dp and density 2, the height is 36px and the width is (int)(36 × 3.33) = 119px.
            float ratio = StringUtils.getProportionFromUrl(mData.getRank_info().getImg_url(), 3.33f);
            int height = Dimen2Utils.dpToPx(mContext, 18f);
            int width = (int) (height * ratio);
            ImageUtils.setViewSize(mHolder.getView(R.id.iv_rank),width,height);
            ImageLoaderV4.getInstance()
                    .displayImage(mContext,mData.getRank_info().getImg_url(),(ImageView) mHolder.getView(R.id.iv_rank));
            ImageLoaderV4.getInstance().displayImage(mContext, mData.getRank_info().getBg_url(), ((ImageView) mHolder.getView(R.id.ivRight)));
        }else {
            // Without rank info the rank row is removed from layout (GONE); with it, the row is
            // made visible.
            mHolder.setGone(R.id.ll_rank,false);
        }
    }

    @Override
    public void handleData() {
        // The parameter table is built before the rank row; both read mData and mHolder from the
        // base class.
        super.handleData();
        setParamDetail();
        setRankData();
    }


    @Override
    public void handleEvent() {
        super.handleEvent();
        // The callback receives the tv_more label as it was before the tap, so it reports 展开 when
        // expanding and 收起 when collapsing. resetHeight then applies the stored heightType.
        mHolder.getView(R.id.ll_more).setOnClickListener(v -> {
            if (mCallBack != null)
                mCallBack.onCallBack(5, CLICK_ITEM_INFORMATION,
                        ((TextView) mHolder.getView(R.id.tv_more)).getText().toString(), null, mHolder.getAdapterPosition());

            resetHeight(heightType, mHolder.getView(R.id.rv_content));

            // Reports the click to the Sensors Data analytics SDK after the toggle has run.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        setOnClick(mHolder.getView(R.id.ll_rank), (o) -> {
            // The jump URL is sent only when a callback is set and rank info exists at the time of
            // the click.
            if (mCallBack != null &&  mData != null && mData.getRank_info() != null) {
                mCallBack.onCallBack(4, CLICK_RANK, mData.getRank_info().getJump_url(), null, mHolder.getAdapterPosition());
            }
        });

    }

}
