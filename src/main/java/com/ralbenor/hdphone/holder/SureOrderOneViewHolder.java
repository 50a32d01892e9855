/*
 * Renders the delivery-address card of an order confirmation list. bindHolder reads the
 * "address_info" entry from the data map. It then shows either the full address, with name, phone,
 * default badge and selected tag, or a prompt to choose an address. The card click is forwarded to
 * a SureChooseAddressListener. That listener is read only when a click happens, so it can be set
 * before or after bindHolder. Backgrounds are rebuilt as new drawables on every bind.
 */
package com.ralbenor.hdphone.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.address.AddressTagBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean;
import com.ralbenor.hdphone.mvp.view.order.listener.SureChooseAddressListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import java.util.HashMap;

public class SureOrderOneViewHolder extends RecyclerView.ViewHolder {
    private TextView mTv_default;
    private TextView mTv_default_home;
    private TextView mTv_name;
    private TextView mTv_phone;
    private TextView mTv_provice;
    private TextView mTv_address;
    private LinearLayout mLl_address;
    private RelativeLayout mRl_province;
    private LinearLayout mLl_user;
    private SureChooseAddressListener mSureChooseAddressListener;

    public SureOrderOneViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        mLl_address = itemView.findViewById(R.id.ll_address);
        mTv_default = (TextView) itemView.findViewById(R.id.tv_default);
        mTv_default_home = (TextView) itemView.findViewById(R.id.tv_default_home);
        mTv_name = itemView.findViewById(R.id.tv_name);
        mTv_address = (TextView) itemView.findViewById(R.id.tv_address);
        mTv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
        mTv_provice = (TextView) itemView.findViewById(R.id.tv_province);
        mRl_province = (RelativeLayout) itemView.findViewById(R.id.rl_province);
        mLl_user = (LinearLayout) itemView.findViewById(R.id.ll_user);

    }
    /**
     * Builds a new solid-colour drawable with rounded corners; radiusId is a dp value converted to
     * pixels, so 10 gives 10dp corners.
     */
    private void setContentBg(View view, Context context, int colorId, float radiusId) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(context, colorId));
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(context, radiusId));
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        view.setBackground(gradientDrawable);
    }
    public void bindHolder(Context context, HashMap<String, Object> dataMap) {
        setContentBg(mLl_address, context, R.color.white, 10);

        // The map value must be an AddressInfoBean or absent; any other type makes this cast throw
        // ClassCastException.
        SureOrderBean.DataBean.AddressInfoBean address_info = (SureOrderBean.DataBean.AddressInfoBean) dataMap.get("address_info");
        boolean hasAddress = false;
        // Both badges are hidden first, so a reused holder does not keep the previous row's
        // badges; only the full-address branch can show them again.
        mTv_default.setVisibility(View.GONE);
        mTv_default_home.setVisibility(View.GONE);

        if (address_info != null) {
            // An address with no recipient name or no province is treated as missing. The province
            // and user rows are hidden, the address line shows the choose-an-address prompt, and
            // hasAddress stays false.
            if (TextUtils.isEmpty(address_info.getAddress_name()) || TextUtils.isEmpty(address_info.getAddress_state())) {

                mRl_province.setVisibility(View.GONE);
                mLl_user.setVisibility(View.GONE);
                mTv_address.setText("请先选择收货地址");
            } else {
                hasAddress = true;
                mRl_province.setVisibility(View.VISIBLE);
                mLl_user.setVisibility(View.VISIBLE);
                setContentBg(mTv_default, context, R.color.text_color_five_FF1A1A, 4.0f);
                setContentBg(mTv_default_home, context, R.color.address_label_selected_five_text_color, 4.0f);
                // Province, city and county are joined with single spaces; a null part is printed
                // as the text "null" by string concatenation.
                mTv_provice.setText(address_info.getAddress_state() + " " + address_info.getAddress_city() + " " + address_info.getAddress_county());
                // The street number is appended straight after the street with no separator, and
                // is left out when empty.
                mTv_address.setText(address_info.getAddress_street() + ""+
                        ((TextUtils.isEmpty(address_info.getStreet_number()))?"":""+address_info.getStreet_number()  ));
                mTv_name.setText(address_info.getAddress_name());
                mTv_phone.setText(address_info.getAddress_mobile_phone());
                // The default badge appears only when is_default is exactly the string "1".
                mTv_default.setVisibility("1".equals(address_info.getIs_default()) ? View.VISIBLE : View.GONE);
                String selected_text = "";
                // The first tag whose is_selected is "1" supplies the label. With no such tag, or
                // no tags, selected_text stays empty and the tag badge stays hidden.
                if (BeanUtils.isNotEmpty(address_info.getTags())) {
                    for (AddressTagBean tagBean : address_info.getTags()) {
                        if ("1".equals(tagBean.getIs_selected())) {
                            selected_text = tagBean.getName();
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(selected_text)) {
                    mTv_default_home.setText(selected_text);
                }
                mTv_default_home.setVisibility(!TextUtils.isEmpty(selected_text) ? View.VISIBLE : View.GONE);
            }
        } else {
            mRl_province.setVisibility(View.GONE);
            mLl_user.setVisibility(View.GONE);
            mTv_address.setText("请先选择收货地址");
        }
        // Copied into a final local so the anonymous listener can capture it. Each bind installs a
        // new listener, so a click reports the address state from the latest bind.
        final boolean finalHasAddress = hasAddress;
        mLl_address.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // The listener may not be set yet, so clicks are dropped until it is.
                if (mSureChooseAddressListener != null) {
                    mSureChooseAddressListener.chooseAddress(view, finalHasAddress);
                }
            }
        });
    }

    public void setSureChooseAddressListener(SureChooseAddressListener mSureChooseAddressListener) {
        this.mSureChooseAddressListener = mSureChooseAddressListener;
    }
}
