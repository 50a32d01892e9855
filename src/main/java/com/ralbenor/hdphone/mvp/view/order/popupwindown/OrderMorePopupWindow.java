/*
 * Builds a popup menu that lists order action buttons. setButtons stores the list and at once adds
 * one single-line, centred label per entry to the container that initViews found, with a thin grey
 * divider between neighbouring entries. Each label is tagged with its entry's event type, so the
 * click listener can tell which action was tapped. After the listener runs, the popup dismisses
 * itself. If initViews has not set the container yet, setButtons logs and adds nothing.
 */
package com.ralbenor.hdphone.mvp.view.order.popupwindown;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.OrderListBean;
import com.ralbenor.platformsdk.ui.base.popupwindow.BasePopup;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.zhihu.matisse.internal.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderMorePopupWindow extends BasePopup<OrderMorePopupWindow> {
    private ViewGroup container;
    private OnClickItemListener itemClickListener;
    private List<OrderListBean.OrderButtons> buttons;

    public OrderMorePopupWindow(Context context) {
        setContext(context);
    }

    public static OrderMorePopupWindow newInstance(Context context) {
        return new OrderMorePopupWindow(context);
    }

    @Override
    public void initViews(View view) {
        container = (ViewGroup) findViewById(R.id.ll_container);
    }

    @Override
    public void release() {

    }

    /**
     * Views are appended in list order. With three buttons, i reaches 1, 2 and 3, so dividers
     * follow only the first two labels and the container gains five children.
     */
    private void addButtonViews() {
        if (null == container) {
            Logger2.log("OrderMorePopupWindow", "mViewGroup == null ");
            return;
        }
        int i = 0;
        int height;
        for (OrderListBean.OrderButtons tb : buttons) {
            TextView textView = new TextView(context);
            textView.setTextColor(ColorTools.parseColor("#000000"));
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(1);
            textView.setTextSize(12);
            textView.setText(tb.getDesc());
            // The listener receives the clicked view, so it reads this tag to learn which action
            // was chosen.
            textView.setTag(tb.getEvent_type());
            textView.setOnClickListener(v -> {
                // The listener is optional, but dismiss runs on every tap either way.
                if (itemClickListener != null) itemClickListener.onItemClick(v);
                dismiss();
            });
            // A 10dp top and bottom margin spaces the rows apart.
            height = DpUtils.dp2px(context, 10);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = height;
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = height;
            textView.setLayoutParams(layoutParams);
            container.addView(textView);
            i++;
            // After the last label, continue skips the divider, so the list never ends with a
            // separator line.
            if (i >= buttons.size()) continue;
            //添加分割线
            View view = new View(context);
            int color = ColorTools.parseColor("#D8D8D8");
            int height2 = DpUtils.dp2px(context, 0.5f);
            int marginLeft = DpUtils.dp2px(context, 60);
            view.setBackgroundColor(color);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Setting params.height replaces WRAP_CONTENT with a fixed 0.5dp height, which makes
            // the divider a hairline across the full width.
            params.height = height2;
            view.setLayoutParams(params);
            container.addView(view);
        }
    }

    /**
     * The list is kept as passed, and its views are built during this call rather than when the
     * popup is shown.
     */
    public void setButtons(List<OrderListBean.OrderButtons> buttons) {
        if (this.buttons == null) this.buttons = new ArrayList<>();
        this.buttons = buttons;
        addButtonViews();
    }

    /**
     * Returns this so calls can be chained, as in
     * newInstance(context).setItemClickListener(listener).
     */
    public OrderMorePopupWindow setItemClickListener(OnClickItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public interface OnClickItemListener {
        void onItemClick(View view);
    }

}
