/*
 * Renders order product rows from string maps keyed by field name, using one layout for every
 * position. Every row gets a title, a price with a yen prefix and an image. A product_type of "2"
 * shows quantity and spec and hides the original price and the service line. A type of "1" shows a
 * struck-through original price and the quantity, plus a service fee line when the parsed fee is
 * above zero. Any other type gets no extra changes.
 */
package com.ralbenor.hdphone.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;

import java.util.HashMap;
import java.util.List;

public class OrderProductListAdapter extends ListViewAdapter<HashMap<String, String>> {
    /**
     * Takes a raw list whose elements must be HashMap<String, String> maps for convert to receive.
     */
    public OrderProductListAdapter(List data) {
        super(data);
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int position, HashMap<String, String> item, int dataPosition) {
        holder.setText2(R.id.tv_title,item.get("product_name"));
        holder.setText2(R.id.tv_money,"¥"+item.get("price"));
        ImageLoaderV4.getInstance().displayImage(mContext, item.get("main_pic"), holder.getImageView(R.id.iv_image));
        String type = item.get("product_type");
        // TextUtils.equals accepts null, so a missing product_type matches neither branch.
        if(TextUtils.equals(type,"2")){
            // Visibility is set in each branch because a recycled row may last have shown the
            // other type.
            holder.setGone(R.id.tv_older_price,true);
            holder.setGone(R.id.tv_service,true);
            holder.setText2(R.id.tv_produce_number,"×"+item.get("purchase_num"));
            holder.setText2(R.id.tv_detail,"规格: "+item.get("selected_ps"));
            holder.setGone(R.id.tv_produce_number,false);
            holder.setGone(R.id.tv_detail,false);
        }else if(TextUtils.equals(type,"1")){
            holder.setVisible(R.id.tv_older_price,true);
            holder.setText2(R.id.tv_older_price,"¥"+item.get("ori_price"));
            TextView textView = (TextView) holder.findView(R.id.tv_older_price);
            // setFlags replaces the existing paint flags with just strike-through and anti-alias.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.setText2(R.id.tv_produce_number,"×"+item.get("purchase_num"));
            holder.setGone(R.id.tv_detail,true);
            String service_all = item.get("service_all");
            // The fee line shows only when the parsed service_all is above zero and is hidden
            // otherwise.
            if (StringUtils.toDouble(service_all) >0){
                holder.setGone(R.id.tv_service,false);
                holder.setText2(R.id.tv_service,"服务费: ¥"+service_all);
            }else {
                holder.setGone(R.id.tv_service,true);
            }

        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.order_product_list_item;
    }
}
