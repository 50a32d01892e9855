/*
 * Builds one row of a spec picker: a vertical layout holding a TagFlowLayout with one padded
 * TextView tag per value in the attribute's value list. If selected is true, the tag at
 * selectedPosition is pre-selected. Taps go through an XWPeiJianTagClickListener that reads this
 * layout's fields, so the listener can be set after construction. Each tap position is resolved
 * against productSpec.getValue(), so that list must line up with the attribute's value list.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.shoppingattribute.Attribute;
import com.ralbenor.hdphone.shoppingattribute.TagFlowLayout;
import com.ralbenor.hdphone.utils.DimenUtil;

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

    protected XWPeiJianLayout() {
        super(null);
    }

    /**
     * A row of the spec sheet: one tag per value of the spec; when the row starts out picked, the
     * value at selectedPosition shows selected. A tapped value is reported through the listener.
     */
    public XWPeiJianLayout(Context context, Attribute attribute, int groupIndex,
                           AccessoryShopBean.DataBean.ProductSpecBean productSpec, boolean selected, int selectedPosition) {
        super(context);
        this.groupIndex = groupIndex;
        this.productSpec = productSpec;
        setOrientation(VERTICAL);
        TagFlowLayout tagLayout = new TagFlowLayout(context);
        // A null value list leaves the tag layout empty.
        if (attribute.getValueList() != null) {
            for (AccessoryShopBean.DataBean.ProductSpecBean.ValueBean value : attribute.getValueList()) {
                TextView tag = new TextView(context);
                tag.setText(value.getSp_value_name());
                // Each tag gets 8dp horizontal and 4dp vertical padding.
                int padding = DimenUtil.dp2px(context, 8);
                tag.setPadding(padding, padding / 2, padding, padding / 2);
                tagLayout.addView(tag);
            }
        }
        if (selected) {
            tagLayout.setSelectedPosition(selectedPosition);
        }
        XWPeiJianTagClickListener tagClick = new XWPeiJianTagClickListener();
        // The click handler reads listener, productSpec and groupIndex from this layout when a tap
        // happens, not when it is created.
        tagClick.owner = this;
        tagLayout.setOnTagClickListener(tagClick);
        addView(tagLayout);
    }

}
