/*
 * Holds the data for a compensation payment screen and notifies the view through
 * OnViewChangeListener. initIntent reads the order number and device ids from the launching
 * Intent. Each setLayoutData overload formats the amount and rebuilds the per-good LayoutData
 * list, then calls initLayoutData; the compensation overload also rebuilds the top-level loss
 * details. setPayTypeBean refills the adapter model's payment list and hands it to
 * initPaymentList, and setData stores the message and URLs used after payment.
 */
package com.ralbenor.module_lease.entity.model;

import android.content.Intent;
import android.view.View;

import com.ralbenor.module_lease.entity.BlackPayInfoBean;
import com.ralbenor.module_lease.entity.CompensateOrderConfirmBean;
import com.ralbenor.module_lease.entity.LostDevicePayConfirmBean;
import com.ralbenor.module_lease.mvp.entity.BlackPayTypeAdapterModel;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseBlackCompensateLoseDetailAdapter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PayCompensateViewModel {
    private OnViewChangeListener onViewChangeListener;
    public String mCurrentPaymentId = null;
    public String orderID;
    public String success_msg;
    public String look_url;
    public String view_url;
    public String compensatePrice;
    /**
     * Created in the constructor, so getData and setPayTypeBean find it non-null unless a caller
     * replaces this public field.
     */
    public BlackPayTypeAdapterModel adapterModel;
    public String deviceIdsStr;


    public interface OnViewChangeListener {

        void initLayoutData();

        void initPaymentList(ArrayList<BlackPayTypeAdapterModel.ItemBean> data);

    }

    /**
     * Returns the list held by the adapter model, the same getter that setPayTypeBean edits
     * through.
     */
    public ArrayList<BlackPayTypeAdapterModel.ItemBean> getData() {
        return adapterModel.getList();
    }

    public PayCompensateViewModel(OnViewChangeListener onViewChangeListener) {
        this.onViewChangeListener = onViewChangeListener;
        adapterModel = new BlackPayTypeAdapterModel();
    }

    /**
     * Either field becomes null when the Intent lacks that extra.
     */
    public void initIntent(Intent intent) {
        orderID = intent.getStringExtra("order_no");
        deviceIdsStr = intent.getStringExtra("device_ids_str");
    }

    /**
     * 设置布局数据
     *
     * @param data
     */
    public void setLayoutData(CompensateOrderConfirmBean.DataBean data) {
        if (data == null) return;
        // Formats the amount to exactly two decimals; for example, "12.5" becomes "12.50".
        compensatePrice = new DecimalFormat("0.00").format(StringUtils.parseDouble(data.getCompensate_price()));

        // Both lists are cleared before refilling, so a repeated call does not duplicate rows; a
        // null list from the bean would throw in its loop.
        customIndemnityInfo.clear();
        List<CompensateOrderConfirmBean.GoodBean.LossDetail> indemnityInfo = data.getCustom_indemnity_info();
        for (CompensateOrderConfirmBean.GoodBean.LossDetail detail : indemnityInfo) {
            customIndemnityInfo.add(new LayoutData.LoseDetailData(detail));
        }

        layoutDataList.clear();
        List<CompensateOrderConfirmBean.GoodBean> beans = data.getGood_list();
        for (CompensateOrderConfirmBean.GoodBean bean : beans) {
            layoutDataList.add(new LayoutData(bean));
        }

        if (onViewChangeListener != null) onViewChangeListener.initLayoutData();
    }

    /**
     * 设置布局数据
     *
     * @param data
     */
    public void setLayoutData(LostDevicePayConfirmBean.DataBean data) {
        if (data == null) return;
        // Works like the compensation overload but reads product_price and leaves
        // customIndemnityInfo untouched, so loss details from an earlier compensation load remain.
        compensatePrice = new DecimalFormat("0.00").format(StringUtils.parseDouble(data.getProduct_price()));

        layoutDataList.clear();
        List<LostDevicePayConfirmBean.GoodBean> beans = data.getList();
        for (LostDevicePayConfirmBean.GoodBean bean : beans) {
            layoutDataList.add(new LayoutData(bean));
        }

        if (onViewChangeListener != null) onViewChangeListener.initLayoutData();
    }

    /**
     * 设置次气泡提示界面数据
     *
     * @param data
     */
    public void setData(BlackPayInfoBean data) {
        // The three fields change only when data is present; otherwise the earlier values stay.
        if (data == null || data.getData() == null) return;
        success_msg = data.getData().getSuccess_msg();
        look_url = data.getData().getLook_url();
        view_url = data.getData().getView_url();
    }

    /**
     * 支付方式
     */
    public void setPayTypeBean() {
        // Clears first so that a repeated call does not add duplicate options; the view receives
        // the two labels in this order.
        adapterModel.getList().clear();
        adapterModel.getList().add(new BlackPayTypeAdapterModel.ItemBean("微信"));
        adapterModel.getList().add(new BlackPayTypeAdapterModel.ItemBean("支付宝"));
        if (onViewChangeListener != null) {
            onViewChangeListener.initPaymentList(adapterModel.getList());
        }
    }

    public int getFreightLayoutVisibility() {
        // The freight section is shown only while the top-level loss details list is non-empty.
        return BeanUtils.isEmpty(customIndemnityInfo) ? View.GONE : View.VISIBLE;
    }

    public ArrayList<LayoutData.LoseDetailData> customIndemnityInfo = new ArrayList<>();

    /**
     * One entry per good, replaced in full by each setLayoutData call and returned directly by
     * getLayoutDataList.
     */
    private ArrayList<LayoutData> layoutDataList = new ArrayList<>();

    public ArrayList<LayoutData> getLayoutDataList() {
        return layoutDataList;
    }

    /**
     * View data for one good: display fields, a DropBoxStandardModel built from the same bean, and
     * its own loss-detail rows. The adapter is only stored here for whoever sets it.
     */
    public static class LayoutData {
        private String icon;
        private String title;
        private String starNum = "";
        private String goodsDetailUrl;
        private String goodId;
        private String goodName;
        private DropBoxStandardModel dialogModel;
        private ArrayList<LoseDetailData> loseList = new ArrayList<>();
        private LeaseBlackCompensateLoseDetailAdapter mAdapter;

        public LeaseBlackCompensateLoseDetailAdapter getAdapter() {
            return mAdapter;
        }

        public void setAdapter(LeaseBlackCompensateLoseDetailAdapter mAdapter) {
            this.mAdapter = mAdapter;
        }

        public DropBoxStandardModel getDialogModel() {
            return dialogModel;
        }

        public String getGoodId() {
            return goodId;
        }

        public String getGoodName() {
            return goodName;
        }

        public LayoutData(LostDevicePayConfirmBean.GoodBean bean) {
            // A null bean leaves title, icon, ids, URL and dialogModel null, while starNum stays
            // empty and loseList stays an empty list.
            if (bean == null) return;
            icon = bean.getImg_url();
            title = bean.getGoods_name();
            starNum = bean.getLevel();
            goodsDetailUrl = bean.getGoods_detail_url();
            goodId = bean.getGoods_id();
            goodName = bean.getGoods_name();

            DropBoxStandardModel.Builder builder = new DropBoxStandardModel.Builder();
            builder.setData(bean);
            dialogModel = builder.build();

            // Missing or empty indemnity info leaves loseList empty instead of failing.
            if (!BeanUtils.isEmpty(bean.getIndemnity_info())) {
                for (LostDevicePayConfirmBean.GoodBean.LossDetail detail : bean.getIndemnity_info()) {
                    loseList.add(new LoseDetailData(detail));
                }
            }
        }

        public LayoutData(CompensateOrderConfirmBean.GoodBean bean) {
            if (bean == null) return;
            icon = bean.getImg_url();
            title = bean.getGoods_name();
            starNum = bean.getLevel();
            goodsDetailUrl = bean.getGoods_detail_url();
            goodId = bean.getGoods_id();
            goodName = bean.getGoods_name();

            DropBoxStandardModel.Builder builder = new DropBoxStandardModel.Builder();
            builder.setData(bean);
            dialogModel = builder.build();

            if (!BeanUtils.isEmpty(bean.getIndemnity_info())) {
                for (CompensateOrderConfirmBean.GoodBean.LossDetail detail : bean.getIndemnity_info()) {
                    loseList.add(new LoseDetailData(detail));
                }
            }
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getStarNum() {
            return starNum;
        }

        public String getGoodsDetailUrl() {
            return goodsDetailUrl;
        }

        public ArrayList<LoseDetailData> getLoseList() {
            return loseList;
        }

        /**
         * One title and price row of a loss breakdown, with the title taken from the source's
         * remark.
         */
        public static class LoseDetailData {
            private String title;
            private String price;

            public String getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public LoseDetailData(String title, String price) {
                this.title = title;
                this.price = price;
            }

            public LoseDetailData(LostDevicePayConfirmBean.GoodBean.LossDetail detail) {
                // A null detail gives a row whose title and price are both null.
                if (detail == null) return;
                title = detail.getRemark();
                price = detail.getPrice();
            }

            public LoseDetailData(CompensateOrderConfirmBean.GoodBean.LossDetail detail) {
                if (detail == null) return;
                title = detail.getRemark();
                price = detail.getPrice();
            }
        }
    }
}
