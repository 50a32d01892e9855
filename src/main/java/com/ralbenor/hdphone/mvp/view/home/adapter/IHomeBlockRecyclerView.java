/*
 * Accepts recycle card data for a home block; the argument must not be null.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;

public interface IHomeBlockRecyclerView {
    void setData(@NonNull HomePageRecyclePhoneModelBean.TransFormInfo dataBean);
}
