package com.ralbenor.hdphone.view;

import android.view.View;
import android.widget.LinearLayout;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;

/**
 * Holds one spec group and its index so tag clicks can report which group they belong to.
 */
public class XWPeiJianLayout extends LinearLayout {

    int groupIndex;
    AccessoryShopBean.DataBean.ProductSpecBean productSpec;
    OnXWPeiJianLayoutListener listener;

    public interface OnXWPeiJianLayoutListener {
        void onValueClick(View v, AccessoryShopBean.DataBean.ProductSpecBean.ValueBean item, int groupIndex, AccessoryShopBean.DataBean.ProductSpecBean productSpec, int position);
    }

    public void setOnXWPeiJianLayoutListener(OnXWPeiJianLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Passes a null context to LinearLayout.
     */
    protected XWPeiJianLayout() {
        super(null);
    }

}
