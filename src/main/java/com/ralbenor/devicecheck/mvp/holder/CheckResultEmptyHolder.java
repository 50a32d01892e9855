/*
 * Holder for empty rows; it keeps no views, and binding does nothing beyond the base no-op.
 */
package com.ralbenor.devicecheck.mvp.holder;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.devicecheck.mvp.bean.multiple.CheckResultMultipleItem;

public class CheckResultEmptyHolder extends BaseHolder<CheckResultMultipleItem> {
    /**
     * The BaseViewHolder argument is ignored.
     */
    public CheckResultEmptyHolder(BaseViewHolder baseViewHolder) {
    }

    @Override
    public void bindHolder(Context context, CheckResultMultipleItem checkResultMultipleItem) {
        super.bindHolder(context, checkResultMultipleItem);
    }
}
