/*
 * A StatusViewHolder subclass that provides the home page's empty-state view: an inflated layout
 * whose button sends a tracking event and then calls the emptyBtnListener inherited from the base.
 * setEmptyImageResource and setEmptyText change the base's emptyView field and do nothing while
 * that field is null.
 */
package com.ralbenor.module_content.widght.view.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * @Package com.ralbenor.module_content.widght.view.status.
 * @Description: 首页异常兜底
 */
public class ContentHomeStatusViewHolder extends StatusViewHolder {
    /**
     * ContentHomeStatusViewHolder
     */
    protected ContentHomeStatusViewHolder() {
        // The base receives a null context and a null wrapped view. Because the constructor is
        // protected, only subclasses and this package can create an instance.
        super(null, null);
    }

    /**
     * 创建空view
     *
     * @param context
     * @return
     */
    @Override
    public View createEmptyView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_home_status_empty_view, null);
        view.findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs first, even when no emptyBtnListener has been set.
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != emptyBtnListener) {
                    emptyBtnListener.onClick3();
                }
            }
        });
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
            // A layout without iv_empty makes this method a no-op instead of throwing.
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
            // The text goes on the button itself, since btn_empty is looked up as a TextView.
            TextView btnEmpty = emptyView.findViewById(R.id.btn_empty);
            if (btnEmpty != null) {
                btnEmpty.setText(text);
            }
        }
    }
}
