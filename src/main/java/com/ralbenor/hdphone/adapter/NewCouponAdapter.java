/*
 * Turns a list of coupon beans into rows for a list view and reuses each inflated row through a
 * ViewHolder kept in the row's tag. Every bind shows the formatted bonus amount, the type text, a
 * validity range built from the create and over times, and the usage text. It then picks the check
 * icon and background drawables from the bean's check and past-due flags. A tap on the icon area
 * passes the row position to the listener given to setOnChooseClickListener, and that listener is
 * read only at tap time.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.NewCouponBean;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

public class NewCouponAdapter extends BaseAdapter {
    /**
     * Held by reference, so edits the caller makes to this list appear after the next
     * notifyDataSetChanged.
     */
    private List<NewCouponBean.DataBean> mCouponList;
    private Context mContext;

    public NewCouponAdapter(Context context,List<NewCouponBean.DataBean>couponList) {
        mContext = context;
        mCouponList = couponList;
    }
    @Override
    public int getCount() {
        // The row count follows the list size, and an empty list shows no rows.
        return mCouponList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCouponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholer = null;
        // Inflation happens only when there is no recycled row, with the parent passed but not
        // attached so the list view adds the row itself.
        if (convertView == null) {
            viewholer = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_coupon_item, parent, false);
            viewholer.topLayout = (RelativeLayout) convertView.findViewById(R.id.rl_top);
            viewholer.iconLayout = (RelativeLayout) convertView.findViewById(R.id.rl_iv);
            viewholer.checkIcon = (ImageView) convertView.findViewById(R.id.iv);
            viewholer.rightLayout = (RelativeLayout) convertView.findViewById(R.id.rl_right);
            viewholer.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            viewholer.tagText = (TextView) convertView.findViewById(R.id.tv_tag);
            viewholer.typeText = (TextView) convertView.findViewById(R.id.tv_type);
            viewholer.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            viewholer.useRangeText = (TextView) convertView.findViewById(R.id.tv_use_range);
            // Stored in the tag so recycled rows skip the findViewById lookups.
            convertView.setTag(viewholer);
        } else {
            viewholer = (ViewHolder) convertView.getTag();
        }
        // Every field is set again on each bind because a recycled row still shows the previous
        // coupon.
        NewCouponBean.DataBean bean = mCouponList.get(position);
        double price = bean.getBonus_num();
        // The double goes through String.valueOf first, so a bonus of 5 reaches formatPrice as
        // "5.0".
        viewholer.priceText.setText(StringUtils.formatPrice(String.valueOf(price)));
        viewholer.typeText.setText(bean.getBonus_info());//优惠券类型
        viewholer.timeText.setText(bean.getCreate_at() +"-"+ bean.getOver_at());
        viewholer.useRangeText.setText(bean.getExplain_word());//使用范围
        boolean isCheck = bean.isCheck();
        boolean isPastDue = bean.isPastDue();
        // The check icon is chosen first so that the past-due branch below can override it.
        if (isCheck) {
            viewholer.checkIcon.setImageResource(R.drawable.shoppingcar_btn_check_selected);
        } else {
            viewholer.checkIcon.setImageResource(R.drawable.shoppingcar_btn_check);
        }
        //可用优惠券：红色背景  //过期优惠券：灰色背景
        if (isPastDue) {
            viewholer.rightLayout.setBackgroundResource(R.drawable.coupon_bg_small_grey);
            viewholer.checkIcon.setImageResource(R.drawable.coupon_check_selected_grey);
        } else {
            viewholer.rightLayout.setBackgroundResource(R.drawable.coupon_bg_small_red);
        }

        // A new listener is made on each bind and captures this bind's position, so a recycled row
        // reports the item it now shows.
        viewholer.iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChooseClickListener.onChooseClick(position);
            }
        });
        return convertView;
    }

    /**
     * Cached child views of one row, created once per inflated row.
     */
    public class ViewHolder {
        public RelativeLayout topLayout;
        public RelativeLayout iconLayout;
        public ImageView checkIcon;
        public RelativeLayout rightLayout;
        public TextView priceText;
        public TextView tagText;
        public TextView typeText;
        public TextView timeText;
        public TextView useRangeText;
    }

    /**
     * Read when a tap happens, so it only has to be set before the first tap.
     */
    private OnChooseClickListener mOnChooseClickListener;

    public void setOnChooseClickListener(OnChooseClickListener onChooseClickListener) {
        this.mOnChooseClickListener = onChooseClickListener;
    }

    public interface OnChooseClickListener {
        void onChooseClick(int position);
    }
}
