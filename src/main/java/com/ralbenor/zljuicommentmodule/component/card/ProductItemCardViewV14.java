/*
 * Binds a notice card whose only per-bind work here is giving the notice view a solid, rounded
 * background; the bean goes to the superclass and is not read in this class.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductItemCardViewV14 extends BaseProductItemCard<BaseProductItemCard.BaseProductCardBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView noticeView;

    public ProductItemCardViewV14(@NonNull Context context) {
        super(context);
    }

    public ProductItemCardViewV14(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemCardViewV14(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Looked up once here and used without a check in setData, so onInflated has to run before
        // any bind.
        noticeView = (TextView) findViewById(R.id.tv_notice);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_v14;
    }

    @Override
    public void setData(BaseProductCardBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35703, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(data);
        // The drawable is rebuilt on every setData call with the same fixed colour and a corner
        // argument of 6, so it never depends on the data, null included.
        noticeView.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), Color.parseColor("#FF3333"),
                6
        ));
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        HolderChangeBinder.setChangeListener(this, listener);
    }
}
