/*
 * A StatusViewHolder subclass that wraps a given view. It builds the same home-page empty state as
 * the other holder, and it replaces the no-network view with a vertical RecyclerView filled by
 * ContentPreLoadAdapter. The empty-state button sends a tracking event and then calls the
 * inherited emptyBtnListener. The image and text setters change the base's emptyView and skip the
 * change while it is null.
 */
package com.ralbenor.module_content.widght.view.status.pre;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * @Package com.ralbenor.module_content.widght.view.status.pre.
 * @Description: ContentHomeStatusViewHolder2
 */
public class ContentHomeStatusViewHolder2 extends StatusViewHolder {
    public ContentHomeStatusViewHolder2(Context context, @NonNull View wrapped) {
        super(context, wrapped);
    }

    /**
     * 创建空view
     *
     * @param context
     * @return
     */
    @Override
    public View createEmptyView(Context context) {
        // The view is inflated without a parent; the base class decides where to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.content_home_status_empty_view, null);
        view.findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking is recorded before the optional listener runs.
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != emptyBtnListener) {
                    emptyBtnListener.onClick3();
                }
            }
        });
        return view;
    }

    /**
     * 创建预加载列表视图
     *
     * @param context
     * @return
     */
    @Override
    public View createNoNetworkView(Context context) {
        // The root of content_home_status_loading_view must be a RecyclerView, or this cast throws
        // a ClassCastException.
        RecyclerView view = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.content_home_status_loading_view, null);
        // A RecyclerView lays out no items without a layout manager. This one stacks the pre-load
        // rows vertically.
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setAdapter(new ContentPreLoadAdapter());
        return view;
    }

    /**
     * 设置图片资源
     *
     * @param resId
     */
    @Override
    public void setEmptyImageResource(int resId) {
        if (null != emptyView) {
            // The lookup is null-checked so that a layout without iv_empty does not crash.
            ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
            if (ivEmpty != null) {
                ivEmpty.setImageResource(resId);
            }
        }
    }

    /**
     * 设置按钮文案
     *
     * @param text
     */
    @Override
    public void setEmptyText(String text) {
        if (null != emptyView) {
            // The button text, not a separate label, carries the empty-state message.
            TextView btnEmpty = emptyView.findViewById(R.id.btn_empty);
            if (btnEmpty != null) {
                btnEmpty.setText(text);
            }
        }
    }
}
