/*
 * One row kind: supplies its layout id and binds row data into a holder.
 */
package com.ralbenor.purposeadapter;

import android.view.ViewGroup;

public interface IViewHandler<T> {
    int getLayoutId();

    void convert(ViewGroup parent, PurposeViewHolder holder, int viewTypeCount, T data, int position);
}
