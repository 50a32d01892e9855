/*
 * Holds the state of an order confirmation screen and pushes every change to the view through
 * OnViewChangeListener. setLayoutData(BlackConfirmOrderBean) stores the receiving method, freight
 * text, agreement URL and pickup address, builds the goods adapter model, and then calls
 * initLayoutData before setAdapterData. The choice between posting and self pickup lives in
 * isSelectPost. setSelectPost fires the post text, pick text and address layout callbacks only
 * when that value actually changes. An address loaded by setLayoutData(DefaultAddressBean), or
 * written into CreateOrderBean through getCreateOrderBean, supplies the fields that
 * getCreateOrderForParamsMap sends when posting is selected, together with box_ids.
 */
package com.ralbenor.module_lease.entity.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.module_lease.entity.BlackConfirmOrderBean;
import com.ralbenor.module_lease.entity.DefaultAddressBean;
import com.ralbenor.module_lease.mvp.entity.LeaseBlackConfirmOrderAdapterModel;
import com.ralbenor.platformsdk.components.module_user.domain.AddressUtil;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ParamsMap;

import java.util.List;

public class OrderConfirmViewModel {
    /**
     * Which receiving option is active: true for posting, false for self pickup. Change it through
     * setSelectPost so the view callbacks fire; the style getters below read it directly.
     */
    private boolean isSelectPost = false;
    /**
     * Becomes true once setAddressPick has an address with both an id and a phone. It switches the
     * posting title from the choose-address prompt to the postal address label, and nothing in
     * this class sets it back to false.
     */
    private boolean isAddPostAddress = false;
    /**
     * Receiving method code from the server. The visibility getters treat "1" as post only and "2"
     * as pickup only. Any other value, including the empty default or null, shows both options.
     */
    public String receivingMethod = "";
    public String freightTypeString = "";
    public String protocolUrl = "";
    public String addressPick = "";

    /**
     * Totals copied from the goods adapter model. They keep their previous values when a response
     * has no goods.
     */
    public String allOrderNum = "";
    public String allStarNum = "";

    /**
     * Set by commitBuriedPoint before it reports the commit events.
     */
    public String order_no;

    /**
     * Most calls check this listener for null, but setAddressPick calls it directly, so a listener
     * is required once an address is loaded.
     */
    private OnViewChangeListener onViewChangeListener;

    public interface OnViewChangeListener {
        void setAdapterData(LeaseBlackConfirmOrderAdapterModel mobile);

        void initLayoutData();

        void onPostTextViewChange();

        void onPickTextViewChange();

        /**
         * Receives the address title and the visibility of the postal address block (VISIBLE only
         * when posting), plus the two flags they were derived from.
         */
        void onAddressChangeLayout(String addressTypeString, int postRLVisibility, boolean isSelectPost, boolean isAddPostAddress);

        void onAddressChangeData(boolean isDefaultAddress, String province, String detailed, String information);

        void eventBuriedPoint(String code,LeaseBlackConfirmOrderAdapterModel.ItemBean itemBean);
    }

    public OrderConfirmViewModel(OnViewChangeListener onViewChangeListener) {
        this.onViewChangeListener = onViewChangeListener;
    }


    /**
     * Builds the create-order request. bz_type is "1" for posting and "2" for pickup, and the six
     * address fields are added only when posting. For example, a pickup order sends just token,
     * bz_type and box_ids.
     */
    public ParamsMap getCreateOrderForParamsMap(String token) {
        ParamsMap map = new ParamsMap();
        map.put("token", token);
        map.put("bz_type", isSelectPost() ? "1" : "2");
        if (isSelectPost()) {
            map.put("address_state", createOrderBean.address_state);
            map.put("address_city", createOrderBean.address_city);
            map.put("address_county", createOrderBean.address_county);
            map.put("address_street", createOrderBean.address_street);
            map.put("address_username", createOrderBean.address_username);
            map.put("address_phone", createOrderBean.address_phone);
        }
        map.put("box_ids", createOrderBean.box_ids);
        return map;
    }

    /**
     * The one request bean for the lifetime of this model; every address load overwrites its
     * fields in place.
     */
    private CreateOrderBean createOrderBean = new CreateOrderBean();


    /**
     * 设置布局数据
     *
     * @param data
     */
    public void setLayoutData(BlackConfirmOrderBean data) {
        // A null response or missing data leaves every field unchanged and triggers no callback.
        if (data == null || data.getData() == null) return;
        BlackConfirmOrderBean.DataBean dataBean = data.getData();
        BlackConfirmOrderBean.SelfExtractBean selfExtract = dataBean.getSelf_extract();

        // Stored as given and possibly null. The visibility getters compare through "1".equals and
        // "2".equals, so null falls into the show-both case.
        receivingMethod = dataBean.getReceiving_method();
        freightTypeString = dataBean.getFreight_mode();
        protocolUrl = dataBean.getOrder_agreement_url();
        // Falls back to a fixed no-address notice when the pickup info is empty or has no address.
        addressPick =
                !BeanUtils.isEmpty(selfExtract) && !TextUtils.isEmpty(selfExtract.getSelfAddress())
                        ? selfExtract.getSelfAddress() : "暂无地址，请联系客服";

        // Stays null when the goods list is empty, and the listener still receives that null in
        // setAdapterData.
        LeaseBlackConfirmOrderAdapterModel adapterModel = null;
        if (!BeanUtils.isEmpty(dataBean.getGoods_list())) {
            List<BlackConfirmOrderBean.GoodBean> list = dataBean.getGoods_list();
            LeaseBlackConfirmOrderAdapterModel.Builder builder = new LeaseBlackConfirmOrderAdapterModel.Builder().setData(list);
            adapterModel = builder.build();
        }
        if (adapterModel != null) {
            allOrderNum = adapterModel.getAllOrderNum();
            allStarNum = adapterModel.getAllStarNum();
        }
        // initLayoutData runs before setAdapterData, so the view reads the updated text fields and
        // totals before the list is filled.
        if (onViewChangeListener != null) onViewChangeListener.initLayoutData();
        if (onViewChangeListener != null)
            onViewChangeListener.setAdapterData(adapterModel);
    }

    /**
     * 拼接“共N件 价值：N星”文案
     *
     * @return
     */
    public SpannableStringBuilder setPriceSpannable(String allOrderNum, String allStarNum) {
        // For allOrderNum "2" and allStarNum "30" this builds "共2件 价值：30星". The count part is
        // coloured #999999, the star part #FD315D, and the middle label keeps the default colour.
        SpannableString allOrderNumSpannable = new SpannableString("\u5171" + allOrderNum + "\u4ef6 ");//共2件
        allOrderNumSpannable.setSpan(new ForegroundColorSpan(ColorTools.parseColor("#999999")), 0, allOrderNumSpannable.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString allStarNumSpannable = new SpannableString(allStarNum + "星");
        allStarNumSpannable.setSpan(new ForegroundColorSpan(ColorTools.parseColor("#FD315D")), 0, allStarNumSpannable.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(allOrderNumSpannable);
        builder.append("价值：");
        builder.append(allStarNumSpannable);
        return builder;
    }

    /**
     * Has the side effect of setting isSelectPost, false when receivingMethod is "2" and true
     * otherwise, which may fire the change callbacks. Called together with getPostVisibility, the
     * result depends on call order.
     */
    public int getPickVisibility() {
        if ("1".equals(receivingMethod)) {
            setSelectPost(true);
            return View.GONE;
        } else {
            // For "2" this selects pickup. For any other code it selects posting, while the pickup
            // button stays visible.
            setSelectPost(!"2".equals(receivingMethod));
            return View.VISIBLE;
        }
    }

    /**
     * For each receiving code this selects the same option as getPickVisibility and hides only the
     * post button, and only for "2".
     */
    public int getPostVisibility() {
        if ("2".equals(receivingMethod)) {
            setSelectPost(false);
            return View.GONE;
        } else {
            setSelectPost(true);
            return View.VISIBLE;
        }
    }

    public GradientDrawable getPostBackground(Context context) {
        // The post button gets a solid #030303 fill when selected and a transparent one otherwise;
        // both gradient ends use the same colour, so the fill is flat.
        String bgColor = isSelectPost ? "#030303" : "#00000000";
        return DrawableTools.createHorizontalGradientDrawable(
                ColorTools.parseColor(bgColor),
                ColorTools.parseColor(bgColor),
                Dimen2Utils.dipToPx(context, 50));
    }

    public String getPostTextColor() {
        return isSelectPost ? "#F7DB95" : "#5B606A";
    }

    public GradientDrawable getPickBackground(Context context) {
        // The inverse of the post styling, so exactly one of the two buttons appears filled at any
        // time.
        String bgColor = isSelectPost ? "#00000000" : "#030303";
        return DrawableTools.createHorizontalGradientDrawable(
                ColorTools.parseColor(bgColor),
                ColorTools.parseColor(bgColor),
                Dimen2Utils.dipToPx(context, 50));
    }

    public String getPickTextColor() {
        return isSelectPost ? "#5B606A" : "#F7DB95";
    }

    public boolean isSelectPost() {
        return isSelectPost;
    }

    public boolean setSelectPost(boolean selectPost) {
        // The callbacks run only on a real change, so the repeated calls made by the visibility
        // getters do not redraw anything. The return value tells the caller whether a change
        // happened.
        boolean isChange = isSelectPost != selectPost;
        isSelectPost = selectPost;
        if (isChange && onViewChangeListener != null) {
            onViewChangeListener.onPostTextViewChange();
            onViewChangeListener.onPickTextViewChange();
            setAddressChange();
        }
        return isChange;
    }

    /**
     * 地址显示有无
     */
    public void setAddressPick() {
        // Needs both an address id and a phone number. Otherwise isAddPostAddress stays as it was
        // and no callback fires.
        if (TextUtils.isEmpty(getCreateOrderBean().defaultAddressId)
                || TextUtils.isEmpty(getCreateOrderBean().address_phone)) return;
        isAddPostAddress = true;
        onViewChangeListener.onAddressChangeData(
                "1".equals(createOrderBean.isDefault),
                createOrderBean.getProvince(),
                createOrderBean.getDetailed(),
                createOrderBean.getInformation()
        );
        setAddressChange();
    }

    /**
     * 地址更改刷新
     */

    private void setAddressChange() {
        // Posting with an address gives the postal address title, posting without one gives the
        // choose-address prompt, and pickup gives the pickup address title.
        String addressTypeString = isSelectPost ? (isAddPostAddress ? "邮寄收货地址" : "选择收货地址") : "上门自提地址";
        int postRLVisibility = isSelectPost ? View.VISIBLE : View.GONE;
        if (onViewChangeListener != null)
            onViewChangeListener.onAddressChangeLayout(addressTypeString, postRLVisibility, isSelectPost, isAddPostAddress);
    }

    /**
     * 给更改地址布局赋值
     *
     * @return isDefaultAddress ? "默认" + province : province
     */
    public SpannableStringBuilder setAddressProvince(Context context, boolean isDefaultAddress, String province) {
        // For a default address the two leading characters "默认" are covered by a drawn badge. For
        // example, province "A B C" shows as the badge followed by "A B C", while its text still
        // starts with "默认".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (isDefaultAddress) {
            builder.append("默认" + province);
            ImageSpan span = addAddressDefaultIcon(context);
            // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right at the badge's end would join the
            // image span.
            builder.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            builder.append(province);
        }
        return builder;
    }

    /**
     * Draws a small bordered "默认" TextView off screen into a bitmap, so it can sit inline as an
     * ImageSpan.
     */
    private ImageSpan addAddressDefaultIcon(Context context) {
        String tag = "默认";
        LinearLayout linearLayout = new LinearLayout(context);
        TextView tv = new TextView(context);
        tv.setText(tag);
        tv.setTextSize(10);
        tv.setBackground(DrawableTools.createSolidStrokedCornerDrawable(context, 0, 2, ColorTools.parseColor("#FD315D"), 0.5f));
        tv.setTextColor(ColorTools.parseColor("#FD315D"));
        tv.setIncludeFontPadding(false);//文字居中显示
        tv.setPadding(Dimen2Utils.dpToPx(context, 4), Dimen2Utils.dpToPx(context, 0.5f), Dimen2Utils.dpToPx(context, 4), Dimen2Utils.dpToPx(context, 0.5f));
        tv.setHeight(Dimen2Utils.dpToPx(context, 12));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,//宽度
                ViewGroup.LayoutParams.WRAP_CONTENT//高度
        );
        linearLayoutParams.rightMargin = Dimen2Utils.dpToPx(context, 3);
        linearLayoutParams.topMargin = Dimen2Utils.dpToPx(context, 2.5f);
        linearLayout.addView(tv, linearLayoutParams);
        linearLayout.setDrawingCacheEnabled(true);

        // The layout is never attached to a window, so it is measured without limits and laid out
        // by hand. The extra 5dp of width and 4dp of height leave room for the 3dp right margin
        // and 2.5dp top margin.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        linearLayout.layout(0, 0, tv.getMeasuredWidth() + Dimen2Utils.dpToPx(context, 5), tv.getMeasuredHeight() + Dimen2Utils.dpToPx(context, 4));
        // Copies the cache bitmap before destroyDrawingCache releases the original.
        Bitmap cacheBitmap = Bitmap.createBitmap(linearLayout.getDrawingCache());
        linearLayout.destroyDrawingCache();
        ImageSpan textImage = new ImageSpan(context, cacheBitmap);
        return textImage;
    }

    /**
     * Loads the default address into CreateOrderBean; it reaches the view only if setAddressPick
     * finds both an id and a phone.
     */
    public void setLayoutData(DefaultAddressBean data) {
        if (data == null || data.getData() == null) return;
        DefaultAddressBean.DataBean dataBean = data.getData();
        getCreateOrderBean().setData(dataBean);
        setAddressPick();
    }

    public CreateOrderBean getCreateOrderBean() {
        return createOrderBean;
    }

    /**
     * Request fields for the create-order call. box_ids comes from setData(String); the address
     * fields come from either address overload, which both overwrite all eight address fields.
     */
    public final static class CreateOrderBean {
        public String defaultAddressId = "";
        public String isDefault;
        public String address_state = "";
        public String address_city = "";
        public String address_county = "";
        public String address_street = "";
        public String address_username = "";
        public String address_phone = "";
        public String box_ids = "";

        public void setData(String device_ids_str) {
            box_ids = device_ids_str;
        }

        public void setData(DefaultAddressBean.DataBean dataBean) {
            defaultAddressId = dataBean.getAddress_book_id();
            isDefault = dataBean.getIs_default();
            address_state = dataBean.getAddress_state();
            address_city = dataBean.getAddress_city();
            address_county = dataBean.getAddress_county();
            address_street = AddressUtil.getAddressStreetShow(dataBean.getAddress_street(), dataBean.getStreet_number());
            address_username = dataBean.getAddress_name();
            address_phone = dataBean.getAddress_mobile_phone();
        }

        public void setData(UserAddressDataBean addressBean) {
            defaultAddressId = addressBean.getAddressBookId();
            isDefault = addressBean.getIsDefault();
            address_state = addressBean.getAddressState();
            address_city = addressBean.getAddressCity();
            address_county = addressBean.getAddressCounty();
            address_street = AddressUtil.getAddressStreetShow(addressBean.getAddressStreet(), addressBean.getStreet_number());
            address_username = addressBean.getAddressName();
            address_phone = addressBean.getAddressMobilePhone();
        }

        /**
         * An address counts as chosen once a phone number is present.
         */
        public boolean isSelect() {
            return !TextUtils.isEmpty(address_phone);
        }

        public String getProvince() {
            // trim only removes spaces left by empty outer parts. An empty state and city with
            // county "X" give "X", but an empty city between "A" and "C" gives "A  C".
            return (address_state + " " + address_city + " " + address_county).trim();
        }

        public String getDetailed() {
            return address_street;
        }

        public String getInformation() {
            return (address_username + " " + address_phone).trim();
        }
    }

    /**
     * Stores the order number, then reports one "commit" event per item. An empty list reports
     * nothing, and a null list throws.
     */
    public void commitBuriedPoint(List<LeaseBlackConfirmOrderAdapterModel.ItemBean> list,String order_no) {
        this.order_no = order_no;
        for (LeaseBlackConfirmOrderAdapterModel.ItemBean data : list) {
            if(onViewChangeListener!=null) {
                onViewChangeListener.eventBuriedPoint("commit", data);
            }
        }
    }
}
