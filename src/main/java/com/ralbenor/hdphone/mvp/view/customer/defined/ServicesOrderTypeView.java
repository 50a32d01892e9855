/*
 * Builds a row of tappable order type labels, one per non-null ServicesOrderType, and reports the
 * tapped type's int id to a listener. A caller registers the nested OnItemClick through
 * setOnItemClick and then passes a list to setOrderTypeView, which rebuilds every label. The
 * listener field is read at tap time, so it can also be set after the labels exist. The chosen
 * flag only decides the text colour.
 */
package com.ralbenor.hdphone.mvp.view.customer.defined;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.customer.ServicesOrderType;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class ServicesOrderTypeView extends LinearLayout {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private OnItemClick itemClickListener;

    public ServicesOrderTypeView(Context context) {
        super(context);
    }

    public ServicesOrderTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ServicesOrderTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClick(OnItemClick itemClick){
        this.itemClickListener = itemClick;
    }

    /**
     * A null or empty list returns before removeAllViews, so labels from an earlier call stay
     * visible. For a list of [A chosen, null, B] the row ends up with two labels: A in
     * services_order_type_color and B in text_colot_r.
     */
    public void setOrderTypeView(List<ServicesOrderType> servicesOrderTypeList) {
        if (PatchProxy.proxy(new Object[]{servicesOrderTypeList}, this,
                changeQuickRedirect, false, 10771,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (servicesOrderTypeList == null || servicesOrderTypeList.isEmpty()) {
            return;
        }
        removeAllViews();
        for (ServicesOrderType orderType : servicesOrderTypeList) {
            if (orderType == null) {
                continue;
            }
            // Inflating with a null parent ignores the layout root's layout_* attributes, so
            // addView applies this LinearLayout's default layout params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_services_oder_type, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(getContext(), 8));
            gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.white));
            tvName.setBackground(gradientDrawable);
            if (orderType.isChoose()) {
                tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.services_order_type_color));
            } else {
                tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.text_colot_r));
            }
            tvName.setText(orderType.getTypeName());

            // Read once while building, so the click reports the type value as it was when this
            // label was created.
            int id = orderType.getType();
            tvName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (PatchProxy.proxy(new Object[]{view}, this,
                            changeQuickRedirect, false, 10772,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                    // The fast click check is made against this container, not the label, with a
                    // 500 ms window; a tap it flags is dropped without calling the listener.
                    if (!WidgetUtils.isViewFastClickWithin(ServicesOrderTypeView.this, 500)) {
                        if (itemClickListener != null) {
                            itemClickListener.onOrderTypeClick(view, id);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            addView(view);
        }
    }


    /**
     * Inside this class this nested interface's name hides the package-level OnItemClick, so
     * setOnItemClick takes this one.
     */
    public interface OnItemClick{
        void onOrderTypeClick(View view,int typeId);
    }
}
