/*
 * Shows a bottom sheet that lists a product's parameters. The ParamDetail groups handed to the
 * base dialog are flattened into one list of Param rows: a type-1 title row for each named group,
 * then a type-2 row for each of that group's parameters. That list feeds ParamConfigAdapter in a
 * vertical list with a capped height. initView looks up the views and builds the rows, and
 * initListener makes close and confirm dismiss the dialog. The remaining overrides place it at the
 * bottom, full width, with default margins and height, the AnimBomToTop animation and cancel on
 * outside touch.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ParamConfigAdapter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.ui.base.view.MaxHeightRecyclerView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Describe 参数配置弹框</p>
 * <p>商品参数配置
 */

public class ParamConfigDialog extends BaseDialog<List<CommodityDetailBean.DataBean.ParamDetail>> {
    private ImageView closeIcon;
    private MaxHeightRecyclerView recyclerView;

    private TextView confirmView;
    private ConstraintLayout containerLayout;

    /**
     * Flat row list given to the adapter as the same instance; setupParamList clears it and
     * rebuilds it in place.
     */
    private List<CommodityDetailBean.DataBean.ParamDetail.Param> paramList = new ArrayList<>();


    public ParamConfigDialog(Context context, List<CommodityDetailBean.DataBean.ParamDetail> paramDetailList) {
        super(context, paramDetailList);

    }

    @Override
    public int getLayoutId() {
        return R.layout.product_dialog_param_config;
    }

    @Override
    public void initView() {
        // These lookups must come before setupParamList, which uses recyclerView and
        // containerLayout.
        recyclerView = (MaxHeightRecyclerView) findViewById(R.id.rv_content);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        containerLayout = (ConstraintLayout) findViewById(R.id.cl_container);
        setupParamList();
    }

    /**
     * Flattens the groups into rows. For example, groups [{name "Screen", params [a, b]}, {name
     * "", params [c]}] give [title "Screen", a, b, c]: the unnamed group adds no title row, but
     * its parameter row is still added with an empty param_name.
     */
    private void setupParamList() {
        paramList.clear();
        // With null or empty data this returns early, so no adapter is set and the rounded
        // background is not applied.
        if (BeanUtils.isEmpty(data)) return;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        int corner = Dimen2Utils.dpToPx(context, 8);
        // The radii are four x/y pairs (top-left, top-right, bottom-right, bottom-left), so only
        // the top corners are rounded by 8dp and the bottom edge stays square against the screen
        // bottom.
        shape.setCornerRadii(new float[]{corner, corner, corner, corner, 0, 0, 0, 0});
        containerLayout.setBackground(shape);
        for (CommodityDetailBean.DataBean.ParamDetail paramDetail : data) {
            // Null groups here and null parameters below are skipped without adding a row.
            if (paramDetail == null) continue;
            if (!TextUtils.isEmpty(paramDetail.getParam_name())) {
                // item type 1: group title row
                CommodityDetailBean.DataBean.ParamDetail.Param temp = new CommodityDetailBean.DataBean.ParamDetail.Param(1);
                temp.setParam_name(paramDetail.getParam_name());
                paramList.add(temp);
            }
            if (!BeanUtils.isEmpty(paramDetail.getParam_list())) {
                for (CommodityDetailBean.DataBean.ParamDetail.Param param : paramDetail.getParam_list()) {
                    if (param == null) continue;
                    // item type 2: single parameter row
                    CommodityDetailBean.DataBean.ParamDetail.Param temp = new CommodityDetailBean.DataBean.ParamDetail.Param(2);
                    temp.setPn_id(param.getPn_id());
                    temp.setPn_name(param.getPn_name());
                    temp.setPv_id(param.getPv_id());
                    temp.setPv_name(param.getPv_name());
                    temp.setType(param.getType());
                    // Each parameter row also carries its group's name.
                    temp.setParam_name(paramDetail.getParam_name());
                    paramList.add(temp);
                }
            }
        }
        ParamConfigAdapter paramConfigAdapter = new ParamConfigAdapter(paramList);
        recyclerView.setAdapter(paramConfigAdapter);
        // Caps the list at 62% of screen height; for example, a 2000px screen gives 1240px, and
        // longer content scrolls inside that.
        recyclerView.setMaxHeight((int) (ScreenUtils.getScreenHeight() * 0.62f));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initListener() {
        // Close and confirm both only dismiss, so nothing is reported back to the caller.
        closeIcon.setOnClickListener(new OnFiveMultiClickListener() {

            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getMarginLeft() {
        return defaultMarginLeft();
    }

    @Override
    public int getMarginRight() {
        return defaultMarginRight();
    }

    @Override
    public int getDialogHeight() {
        return defaultDialogHeight();
    }

    @Override
    public int getMarginBottom() {
        return defaultMarginBottom();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return true;
    }
}
