/*
 * Binds a card that shows one hint line. setData lets the superclass bind first, then shows the
 * content of a ProductCardNotMoreBean when it is non-empty and a built-in default text otherwise.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardNotMoreBean;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductItemCardViewV13 extends BaseProductItemCard<BaseProductItemCard.BaseProductCardBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView hintView;

    public ProductItemCardViewV13(@NonNull Context context) {
        super(context);
    }

    public ProductItemCardViewV13(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemCardViewV13(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Looked up once here; setData writes to it without a null check.
        hintView = (TextView) findViewById(R.id.tv_hint);
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_card_view_v13;
    }

    @Override
    public void setData(BaseProductCardBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 35701, new Class[]{BaseProductCardBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base binding runs before the hint is chosen, for every input including null.
        super.setData(data);
        // The default stays for null data, for any other bean type and for empty content;
        // instanceof is false for null, so no cast happens then.
        String hintText = "抱歉，暂时没有更多商品";
        if (data instanceof ProductCardNotMoreBean) {
            ProductCardNotMoreBean cardNotMoreBean = (ProductCardNotMoreBean) data;
            if (!BeanUtils.isEmpty(cardNotMoreBean.getContent())) {
                hintText = cardNotMoreBean.getContent();
            }
        }
        hintView.setText(hintText);
    }

    @Override
    public void setChangeListener(IHolderChangeListener listener) {
        HolderChangeBinder.setChangeListener(this, listener);
    }
}
