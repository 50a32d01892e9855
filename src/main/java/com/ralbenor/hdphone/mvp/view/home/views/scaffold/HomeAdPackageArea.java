/*
 * Wraps a red-packet container as a home page block: the constructor chain ends in initView, which
 * creates the container and adds it as a child, and setAdData later passes the advert list and
 * hot-area click listener straight to it. getView returns the layout itself, so callers add this
 * area directly to the page.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeLoinRedPacketAdapter;
import com.ralbenor.hdphone.mvp.view.home.views.HomeBlockBaseFrameLayout;
import com.ralbenor.hdphone.view.HomeRedPacketContainer;

import java.util.List;

public class HomeAdPackageArea extends HomeBlockBaseFrameLayout
        implements IHomeAdPackageAreaOperation {


    private HomeRedPacketContainer redPacketContainer;

    /**
     * Reports only the view's own minimum height, so a background drawable's minimum size does not
     * raise the measured height.
     */
    @Override
    public int getSuggestedMinimumHeight() {
        return getMinimumHeight();
    }

    public HomeAdPackageArea(@NonNull Context context) {
        this(context, null);
    }

    public HomeAdPackageArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAdPackageArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        redPacketContainer = new HomeRedPacketContainer(context);
        addView(redPacketContainer);
    }

    @Override
    public void setAdData(List<LoinAdvertBean> data, HomeLoinRedPacketAdapter.OnHomeHotAreaClickListener clickListener) {
        // The data is set before the listener, and both are handed to the container unchanged on
        // each call.
        redPacketContainer.setNewData(data);
        redPacketContainer.setHotAreaClickListener(clickListener);
    }

    @Override
    public View getView() {
        return this;
    }
}
