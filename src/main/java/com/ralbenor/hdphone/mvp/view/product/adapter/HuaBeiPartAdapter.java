/*
 * Renders one instalment option per row: the price per period times the number of periods, a fee
 * line, and selected or unselected colours and background chosen from each item's isCheck flag.
 * Items whose is_free equals "1" get a small icon to the left of the fee text, and the icon
 * differs by selection state. Other items have their icon cleared. A null item is only logged and
 * leaves the row unchanged.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.service.ProductServiceBean;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;

import java.util.List;

public class HuaBeiPartAdapter extends ListViewAdapter<ProductServiceBean.DataBean.FqListBean> {
    private static final String TAG = "HuaBeiPartAdapter";

    public HuaBeiPartAdapter(List<ProductServiceBean.DataBean.FqListBean> fqListBeans) {
        super(fqListBeans);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_hua_bei_part;
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int position, ProductServiceBean.DataBean.FqListBean item, int viewType) {
        if (item != null) {
            // The else branch clears the drawables because row views can be reused, and an icon
            // from an earlier free row would otherwise remain.
            if (TextUtils.equals(item.getIs_free(), "1")) {
                if (item.isCheck()) {
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.hire_price_small_icon);
                    // setCompoundDrawables draws nothing without bounds, so both icons are sized
                    // here to 23 by 10 dp converted to pixels.
                    drawable.setBounds(0, 0, Dimen2Utils.dpToPx(mContext,
                            23), Dimen2Utils.dpToPx(mContext, 10));
                    holder.getTextView(R.id.tv_service_charge).setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_free_unselect);
                    drawable.setBounds(0, 0, Dimen2Utils.dpToPx(mContext,
                            23), Dimen2Utils.dpToPx(mContext, 10));
                    holder.getTextView(R.id.tv_service_charge).setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                holder.getTextView(R.id.tv_service_charge).setCompoundDrawables(null, null, null, null);
            }

            // Colours and background are set in both branches so that a reused row never keeps the
            // previous selection styling.
            if (item.isCheck()) {
                holder.getTextView(R.id.tv_price_num).setTextColor(ContextCompat.getColor(mContext, R.color.dialog_sure_color));
                holder.getTextView(R.id.tv_service_charge).setTextColor(ContextCompat.getColor(mContext, R.color.dialog_sure_color));
                ((RelativeLayout) holder.findView(R.id.rl_content)).setBackgroundResource(R.drawable.hollow_dialog_color_shape);
            } else {
                holder.getTextView(R.id.tv_price_num).setTextColor(ContextCompat.getColor(mContext, R.color.sure_order_huabei_unselected_color));
                holder.getTextView(R.id.tv_service_charge).setTextColor(ContextCompat.getColor(mContext, R.color.sure_order_huabei_charge_unselected_color));
                ((RelativeLayout) holder.findView(R.id.rl_content)).setBackgroundResource(R.drawable.hua_bei_unselect_shape);
            }

            // Example: a price of "299.00" with num 12 gives "¥299.00×12期".
            String priceStr = "¥" + item.getPrice() + "×" + item.getNum() + "期";
            holder.setText2(R.id.tv_price_num, priceStr);

            StringBuffer chargeBuilder = new StringBuffer();
            try {
                // Parsing happens before anything is appended, so if it throws, the builder stays
                // empty and the fee text is cleared. Example: "0.00" parses to zero and gives
                // "(0手续费)", while "5.2" gives "(含手续费 ¥5.2/期)". The displayed fee is the raw
                // string, not the parsed number.
                double price = StringUtils.parseDouble(item.getPoundage_price());
                if (price == 0) {
                    chargeBuilder.append("(0手续费)");
                } else {
                    chargeBuilder.append("(含手续费 ");
                    chargeBuilder.append("¥");
                    chargeBuilder.append(item.getPoundage_price());
                    chargeBuilder.append("/期");
                    chargeBuilder.append(")");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached whether or not parsing succeeded, so the fee view is always overwritten.
            holder.getTextView(R.id.tv_service_charge).setText(chargeBuilder.toString());
        } else {
            Logger2.d(TAG, "item is null");
        }
    }
}
