/*
 * Holds the state behind a liquidated-damages payment screen: the order number, a two-entry
 * payment-method list and a LayoutData with the amounts and texts. setLayoutData loads overdue
 * amounts and rules into LayoutData and tells the listener, and setPayTypeBean rebuilds the
 * payment list and tells the listener. setData stores the order number and result texts from
 * pay-info data without any callback. The view layer receives results through
 * OnViewChangeListener, which may be null.
 */
package com.ralbenor.module_lease.entity.model;

import com.ralbenor.module_lease.entity.BlackPayInfoBean;
import com.ralbenor.module_lease.entity.DeviceOverdueConfirmBean;
import com.ralbenor.module_lease.mvp.entity.BlackPayTypeAdapterModel;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PayLiquidatedViewModel {
    public String mCurrentPaymentId = null;
    /**
     * Null until setData receives pay-info data with a non-null inner data object.
     */
    public String order_no;
    public BlackPayTypeAdapterModel adapterModel;
    private OnViewChangeListener onViewChangeListener;
    private LayoutData layoutData;

    public ArrayList<BlackPayTypeAdapterModel.ItemBean> getData() {
        return adapterModel.getList();
    }

    public LayoutData getLayoutData() {
        return layoutData;
    }

    /**
     * The listener may be null, since each notification checks it first; the adapter model and
     * LayoutData are created here, so getData and getLayoutData never see a null holder.
     */
    public PayLiquidatedViewModel(OnViewChangeListener onViewChangeListener) {
        this.onViewChangeListener = onViewChangeListener;
        this.adapterModel = new BlackPayTypeAdapterModel();
        layoutData = new LayoutData();
    }

    /**
     * Unlike setLayoutData, this does not call the listener, so callers must read getLayoutData
     * themselves; null data or null inner data changes nothing.
     */
    public void setData(BlackPayInfoBean data) {
        if (data != null) {
            if (data.getData() != null) {
                order_no = data.getData().getOrder_no();
                layoutData.setData(data.getData());
            }
        }
    }

    /**
     * The listener receives the same LayoutData instance each time, refilled in place rather than
     * replaced.
     */
    public void setLayoutData(DeviceOverdueConfirmBean data) {
        if (data != null) {
            if (data.getData() != null) {
                layoutData.setData(data.getData());
                if (onViewChangeListener != null) {
                    onViewChangeListener.initLayoutData(layoutData);
                }
            }
        }
    }

    /**
     * Clearing before adding keeps repeated calls from stacking up more than the two entries.
     */
    public void setPayTypeBean() {
        adapterModel.getList().clear();
        adapterModel.getList().add(new BlackPayTypeAdapterModel.ItemBean("微信"));
        adapterModel.getList().add(new BlackPayTypeAdapterModel.ItemBean("支付宝"));
        if (onViewChangeListener != null) {
            onViewChangeListener.initPaymentList(adapterModel.getList());
        }
    }

    public interface OnViewChangeListener {
        void initPaymentList(ArrayList<BlackPayTypeAdapterModel.ItemBean> list);

        void initLayoutData(LayoutData data);
    }

    /**
     * An inner (non-static) class filled by two setData overloads from different sources; each
     * overload leaves the fields it does not set at their previous values.
     */
    public class LayoutData {
        /**
         * Stays "" until pay-info data arrives; after that it holds whatever that data returned,
         * including null.
         */
        private String view_url = "";
        private String icon;
        private String title;
        private double dayPriceNum;
        private String dayPrice;
        private String day;
        private double compensatePriceNum;
        private String compensatePrice;
        private double payPriceNum;
        private String payPrice;
        private String vip_type;
        private DeviceOverdueConfirmBean.RuleBean makeRule;
        private DeviceOverdueConfirmBean.RuleBean violateRule;
        private String device_ids;
        private String success_msg;

        public String getView_url() {
            return view_url;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getDayPrice() {
            return dayPrice;
        }

        public String getDay() {
            return day;
        }

        public String getCompensatePrice() {
            return compensatePrice;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public double getPayPriceNum() {
            return payPriceNum;
        }

        public String getVip_type() {
            return vip_type;
        }

        public DeviceOverdueConfirmBean.RuleBean getMakeRule() {
            return makeRule;
        }

        public DeviceOverdueConfirmBean.RuleBean getViolateRule() {
            return violateRule;
        }

        public String getDevice_ids() {
            return device_ids;
        }

        public String getSuccess_msg() {
            return success_msg;
        }

        /**
         * A null dataBean returns at once and keeps every earlier value.
         */
        public void setData(DeviceOverdueConfirmBean.DataBean dataBean) {
            if (dataBean == null) {
                return;
            }
            dayPriceNum = StringUtils.parseDouble(dataBean.getOverdue_make_amount());
            compensatePriceNum = StringUtils.parseDouble(dataBean.getOverdue_violate_amount());
            // The two parsed amounts are combined through NumberUtils.add2 into the number exposed
            // by getPayPriceNum.
            payPriceNum = NumberUtils.add2(dayPriceNum, compensatePriceNum);
            // Formats to two decimals and parses the text back, so getPayPriceNum stays in step
            // with the payPrice text, for example 42.5 becomes "42.50" and then 42.5.
            payPriceNum = StringUtils.parseDouble(new DecimalFormat("0.00").format(payPriceNum));

            vip_type = dataBean.getVip_type();
            device_ids = dataBean.getDevice_ids();
            makeRule = dataBean.getOverdue_make_rule();
            violateRule = dataBean.getOverdue_violate_rule();

            icon = dataBean.getVip_url();
            title = dataBean.getVip_title();
            // For example, 3 overdue days gives "3天".
            day = dataBean.getOverdue_days() + "天";
            // Each amount is shown as "¥ " plus exactly two decimals, so 30 becomes "¥ 30.00" and
            // 12.5 becomes "¥ 12.50".
            dayPrice = "¥ " + new DecimalFormat("0.00").format(dayPriceNum);
            compensatePrice = "¥ " + new DecimalFormat("0.00").format(compensatePriceNum);
            payPrice = "¥ " + new DecimalFormat("0.00").format(payPriceNum);

        }

        /**
         * Sets only success_msg and view_url and leaves the amounts and rules from the other
         * overload untouched.
         */
        public void setData(BlackPayInfoBean.DataBean dataBean) {
            if (dataBean != null) {
                this.success_msg = dataBean.getSuccess_msg();
                this.view_url = dataBean.getView_url();
            }

        }
    }
}
