/*
 * Binds one check result to a top row: the constructor caches the name and result TextViews, and
 * bindHolder writes the bean's name, the label from getResultStr and a color chosen from the
 * result code.
 */
package com.ralbenor.devicecheck.mvp.holder;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.entity.DeviceCheckBean;
import com.ralbenor.devicecheck.mvp.bean.multiple.CheckResultMultipleItem;

public class CheckResultTopHolder extends BaseHolder<CheckResultMultipleItem> {
    private TextView mTvName;
    private TextView mTvResult;

    /**
     * The views are looked up once and cached, so binding does no further view lookups.
     */
    public CheckResultTopHolder(BaseViewHolder baseViewHolder) {
        this.mTvName = baseViewHolder.getView(R.id.tv_name);
        this.mTvResult = baseViewHolder.getView(R.id.tv_result);
    }

    @Override
    public void bindHolder(Context context, CheckResultMultipleItem checkResultMultipleItem) {
        super.bindHolder(context, checkResultMultipleItem);
        // The item's bean must not be null; the result code it holds sets both the label and the
        // color.
        DeviceCheckBean deviceCheckBean = checkResultMultipleItem.getData();
        mTvName.setText(deviceCheckBean.getName());
        String resultStr = DeviceCheckBean.getResultStr(deviceCheckBean.getResult());
        mTvResult.setText(resultStr);
        mTvResult.setTextColor(getTextColor(context, deviceCheckBean.getResult()));
    }

    private int getTextColor(Context context, String deviceCheckBean) {
        int color;
        // The string comparison tolerates null; any value other than "2" or "1" gets
        // check_result_normal, so "1" is drawn in check_result_error and "3" in
        // check_result_normal.
        if ("2".equals(deviceCheckBean)) {
            // 未检测
            color = context.getResources().getColor(R.color.check_result_without_check);
        } else if ("1".equals(deviceCheckBean)) {
            // 异常
            color = context.getResources().getColor(R.color.check_result_error);
        } else {
            // 正常
            color = context.getResources().getColor(R.color.check_result_normal);
        }
        return color;
    }
}
