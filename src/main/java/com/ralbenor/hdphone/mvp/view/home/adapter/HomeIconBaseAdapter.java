/*
 * Abstract base for icon adapters; it passes layout id 0 to the base adapter and holds an optional
 * listener that subclasses notify with the icon and its item and icon positions.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.mvp.entity.home.HomeIconBean;

public abstract class HomeIconBaseAdapter<T, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K>{
    protected OnIconClickListener iconClickListener;
    public void setOnIconsClickListener(OnIconClickListener listener){
        this.iconClickListener = listener;
    }

    protected HomeIconBaseAdapter() {
        super(0);
    }

    public interface OnIconClickListener{
        void onIconClick(HomeIconBean iconBean, int itemPosition, int iconPosition);
    }
}
