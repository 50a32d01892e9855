/*
 * Binds one product row of an order list: title, price, quantity, image, an optional service fee,
 * an optional spec line and a wrapping row of styled tags. The untyped convert from the base
 * adapter casts each item to ProductInfoBean and hands it to the typed convert. The typed convert
 * fills the text and image views and then calls setTag to rebuild the tag row. Rows are recycled,
 * so each bind sets or hides every view it touches.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.OrderListBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class OrderListProductAdapter extends ListViewAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each element of datas must be an OrderListBean.ProductInfoBean, because convert casts it
     * without a check.
     */
    public OrderListProductAdapter(List datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_order_list_product;
    }

    private void setTag(PurposeViewHolder helper, OrderListBean.ProductInfoBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14564, new Class[]{PurposeViewHolder.class, OrderListBean.ProductInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }

        FlexboxLayout flTag = (FlexboxLayout) helper.findView(R.id.fl_tag);
        // The divider drawable and middle-divider modes are reapplied on every bind and space the
        // tags both within and between flex lines.
        flTag.setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.product_order_list_tag_gap));
        flTag.setShowDividerHorizontal(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
        flTag.setShowDividerVertical(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
        // With no tags the row is only hidden; old tag views stay in the layout until the next
        // non-empty bind clears them.
        if (BeanUtils.isEmpty(item.getTags())) {
            flTag.setVisibility(View.GONE);
        } else {
            flTag.setVisibility(View.VISIBLE);
            // Clearing first matters because the layout is reused across rows; without it, tags
            // from earlier items would pile up.
            flTag.removeAllViews();

            for (int i = 0; i < item.getTags().size(); i++) {
                OrderListBean.ProductInfoBean.Tag tag = item.getTags().get(i);
                // Null entries are skipped, so a list like [tagA, null, tagB] shows two tags.
                if (null == tag) {
                    continue;
                }

                TextView tagView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.order_list_change_tag_item, null);
                tagView.setTextColor(ColorTools.parseColorOrFallback(tag.getColor(), "#FF1A1A"));

                // A gradient needs both colors; if either is empty, the tag gets a solid
                // background from padding_color instead, and each color string is parsed with the
                // given fallback.
                if (TextUtils.isEmpty(tag.getEnd_color()) || TextUtils.isEmpty(tag.getFrom_color())) {
                    tagView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext,
                            ColorTools.parseColorOrFallback(tag.getPadding_color(), "#FCF2F4"),
                            4,
                            0, 0));
                } else {
                    tagView.setBackground(DrawableTools.createGradientStrokedDrawable(mContext,
                            new int[]{ColorTools.parseColorOrFallback(tag.getFrom_color(), "#FF1A1A"),ColorTools.parseColorOrFallback(tag.getEnd_color(), "#FF1A1A")},
                            4
                            , 0, 0));
                }
                tagView.setText(tag.getName());
                flTag.addView(tagView);
            }
        }
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder helper, int position, Object obj, int viewType) {
        if (PatchProxy.proxy(new Object[]{parent, helper, new Integer(position), obj, new Integer(viewType)}, this, changeQuickRedirect, false, 14565, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates to the typed overload; a row of any other type throws ClassCastException at
        // this cast.
        convert(parent, helper, position, (OrderListBean.ProductInfoBean) obj, viewType);
    }

    public void convert(ViewGroup parent, PurposeViewHolder helper, int position, OrderListBean.ProductInfoBean item, int viewType) {
        if (PatchProxy.proxy(new Object[]{parent, helper, new Integer(position), item, new Integer(viewType)}, this, changeQuickRedirect, false, 14563, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, OrderListBean.ProductInfoBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        helper.setText2(R.id.tv_title, item.getProduct_name());
        helper.setText2(R.id.tv_money, "¥ " + item.getPrice());
        helper.setText2(R.id.tv_produce_number, "×" + item.getPurchase_num());
        ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), helper.getImageView(R.id.iv_image));
        // The fee is parsed to a double with 0.0 as the default, so a fee of "12" shows as
        // "服务费:¥12.0", while zero or negative values hide the view.
        double serviceAmount = StringUtils.toDoubleOrDefault(item.getProductServiceTotalAmount(), 0.0D);
        helper.setGone(R.id.tv_service, serviceAmount <= 0)
                .setText2(R.id.tv_service, "服务费:¥" + serviceAmount);

        String detail = item.getSelected_ps();
        String name = item.getSelected_ps_name();
        // The spec line is hidden only when selected_ps is empty; its text is the spec name
        // directly followed by the spec value, with no separator.
        helper.setGone(R.id.tv_detail, TextUtils.isEmpty(detail))
                .setText2(R.id.tv_detail, name + detail);

        // tag
        setTag(helper, item);
    }
}
