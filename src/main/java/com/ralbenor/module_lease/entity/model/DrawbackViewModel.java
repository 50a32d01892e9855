/*
 * Holds the refund details of one lease order (amount, type text, account text, order number) and
 * turns them into list rows and a submit-button state. The constructor copies the values from an
 * order detail bean. initAdapterData then builds a four-row LeaseDrawbackAdapterModel once and
 * hands it to the listener. checkCommitCondition reads the user-filled rows back into a
 * CommitData, and changeCommitStatus turns that into a CommitStatusData for the listener. Only the
 * four strings travel through the Parcel, so the listener and adapterModel are lost when an
 * instance is parcelled and rebuilt.
 */
package com.ralbenor.module_lease.entity.model;

import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.module_lease.mvp.entity.LeaseDrawbackAdapterModel;
import com.ralbenor.module_lease.utils.FiltrationUtilKt;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class DrawbackViewModel implements Parcelable {
    public static final String NO_NETWORK = "无网络";// 断网情况
    public static final String NO_DATA = "无数据";// 暂无提交数据
    public static final String YES_DATA = "有数据";// 有提交的数据

    private String refundAmount = "";// 抵扣总金额（此列表支付的金额）
    private String typeDesc = "";// 提示类型（提现账号、退款账号、钱包账号）
    private String typeValue = "";// 用户设置的账号（提现支付宝和退款方式）
    private String orderNo = "";// 订单编号

    public OnViewChangeListener onViewChangeListener;
    public LeaseDrawbackAdapterModel adapterModel;

    public DrawbackViewModel() {
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; changing the order in one
     * place but not the other shifts every value into the wrong field.
     */
    private DrawbackViewModel(Parcel in) {
        refundAmount = in.readString();
        typeDesc = in.readString();
        typeValue = in.readString();
        orderNo = in.readString();
    }

    public DrawbackViewModel(LeaseOrderDetailInfoBean.DataBean dataBean, String orderNo) {
        // With a null bean all four fields keep their "" defaults.
        if (dataBean == null) {
            return;
        }
        refundAmount = FiltrationUtilKt.nullToEmpty(dataBean.getRefund_amount());// 抵扣总金额
        typeDesc = FiltrationUtilKt.nullToEmpty(dataBean.getType_desc());// 提示类型（提现账号、退款账号、钱包账号）
        typeValue = FiltrationUtilKt.nullToEmpty(dataBean.getType_value());// 用户设置的账号（提现支付宝和退款方式）
        this.orderNo = FiltrationUtilKt.nullToEmpty(orderNo);
    }

    /**
     * 初始化AdapterData
     */
    public void initAdapterData() {
        // The model is built only on the first call; later calls reuse it, keeping rows the user
        // has filled, and just hand it to the listener again.
        if (adapterModel == null) {
            // The "#.##" pattern keeps at most two decimals and drops trailing zeros; for example,
            // "12.50" gives "¥12.5" and "3" gives "¥3".
            String price = "¥" + new DecimalFormat("#.##").format(StringUtils.parseDouble(refundAmount));
            adapterModel = new LeaseDrawbackAdapterModel();
            adapterModel.setItemBean(new LeaseDrawbackAdapterModel.ItemBean(1, typeDesc));
            adapterModel.setItemBean(new LeaseDrawbackAdapterModel.ItemBean(2, price));
            // These two rows start empty; checkCommitCondition takes the id from list position 2
            // and the name from list position 3, so the commit stays blocked until both are
            // filled.
            adapterModel.setItemBean(new LeaseDrawbackAdapterModel.ItemBean(3, ""));
            adapterModel.setItemBean(new LeaseDrawbackAdapterModel.ItemBean(4, ""));
        }

        if (onViewChangeListener != null) {
            onViewChangeListener.setAdapterData(adapterModel);
        }
    }

    /**
     * 改变底部按钮文字颜色及背景颜色
     */
    public void changeCommitStatus(CommitData commitData, boolean isSelected) {
        // A null argument, as returned by checkCommitCondition before initAdapterData has run,
        // leaves the button untouched.
        if (commitData == null) {
            return;
        }

        // The colours follow commitData.isCondition(), while isSelected is passed to the listener
        // unchanged.
        CommitStatusData commitStatusData = new CommitStatusData(commitData);
        if (onViewChangeListener != null) {
            onViewChangeListener.setCommitStatus(commitStatusData, isSelected);
        }
    }

    /**
     * 检查是否满足提交条件
     */
    public CommitData checkCommitCondition() {
        // Returns null until initAdapterData has created the model.
        if (adapterModel == null) {
            return null;
        }

        List<LeaseDrawbackAdapterModel.ItemBean> itemBeanList = adapterModel.getItemBeanList();
        String id = "";
        String name = "";

        if (BeanUtils.containIndex(itemBeanList, 1)) {
            LeaseDrawbackAdapterModel.ItemBean rightBean = itemBeanList.get(1);
            rightBean.getRightText();
        }

        // A position missing from the list leaves id or name as "", which makes CommitData report
        // the condition as not met.
        if (BeanUtils.containIndex(itemBeanList, 2)) {
            LeaseDrawbackAdapterModel.ItemBean rightBean = itemBeanList.get(2);
            id = rightBean.getRightText();
        }

        if (BeanUtils.containIndex(itemBeanList, 3)) {
            LeaseDrawbackAdapterModel.ItemBean rightBean = itemBeanList.get(3);
            name = rightBean.getRightText();
        }

        // CommitData decides whether submitting is allowed in its own constructor.
        return new CommitData(orderNo, refundAmount, id, name);
    }

    public void setOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
        this.onViewChangeListener = onViewChangeListener;
    }

    /**
     * 获取 抵扣总金额（此列表支付的金额）
     */
    public String getRefundAmount() {
        return refundAmount;
    }

    /**
     * 获取 提示类型
     */
    public String getTypeDesc() {
        return typeDesc;
    }

    /**
     * 获取 用户设置的账号（提现支付宝和退款方式）
     */
    public String getTypeValue() {
        return typeValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(refundAmount);
        dest.writeString(typeDesc);
        dest.writeString(typeValue);
        dest.writeString(orderNo);
    }

    /**
     * Android uses this to rebuild instances through the private Parcel constructor.
     */
    public static final Creator<DrawbackViewModel> CREATOR = new Creator<DrawbackViewModel>() {
        @Override
        public DrawbackViewModel createFromParcel(Parcel in) {
            return new DrawbackViewModel(in);
        }

        @Override
        public DrawbackViewModel[] newArray(int size) {
            return new DrawbackViewModel[size];
        }
    };

    public interface OnViewChangeListener {
        /**
         * 刷新AdapterData数据
         */
        void refreshAdapter();

        /**
         * 设置AdapterData数据
         */
        void setAdapterData(LeaseDrawbackAdapterModel adapterModel);

        /**
         * 设置底部按钮文字颜色及背景颜色
         */
        void setCommitStatus(CommitStatusData commitStatusData, boolean isSelected);

        /**
         * 初始化界面
         */
        void initLayoutData();

        void eventBuriedPoint(String event, Object obj);
    }

    /**
     * Inner class, so it needs an enclosing DrawbackViewModel; the colour and background are fixed
     * when it is constructed. When the condition is met the button gets white text on #1890FF;
     * otherwise it gets #666666 text on #CCCCCC. Both cases use the same gradient helper with 50
     * as its third argument.
     */
    public class CommitStatusData {
        private String textColor;
        private GradientDrawable background;
        private boolean isSelected;

        public CommitStatusData(CommitData commitData) {
            isSelected = commitData.isCondition();
            if (isSelected) {
                textColor = "#ffffff";
                background = DrawableTools.createHorizontalGradientDrawable(
                        ColorTools.parseColor("#1890FF"),
                        ColorTools.parseColor("#1890FF"), 50);
            } else {
                textColor = "#666666";
                background = DrawableTools.createHorizontalGradientDrawable(
                        ColorTools.parseColor("#CCCCCC"),
                        ColorTools.parseColor("#CCCCCC"), 50);
            }
        }

        public GradientDrawable getBackground() {
            return background;
        }

        public String getTextColor() {
            return textColor;
        }

        public boolean isEnable() {
            return isSelected;
        }
    }

    /**
     * Inner class carrying the submit values; isCondition is computed once and does not follow
     * later changes.
     */
    public class CommitData {
        private String orderNo;// 订单编号
        private String amount;// 抵扣总金额（此列表支付的金额）
        private String id;
        private String name;
        private boolean isCondition;// 是否满足提交条件

        public CommitData(String orderNo, String amount, String id, String name) {
            this.orderNo = orderNo;
            this.amount = amount;
            this.id = id;
            this.name = name;

            // Any one failing check blocks submission; for example, amount "0.00" fails, and
            // amount "15" with id "a" but an empty name also fails.
            if (TextUtils.isEmpty(amount) || StringUtils.parseDouble(amount) <= 0
                    || TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) {
                isCondition = false;
            } else {
                isCondition = true;
            }
        }

        /**
         * 获取 抵扣总金额（此列表支付的金额）
         */
        public String getAmount() {
            return amount;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * 获取 订单编号
         */
        public String getOrderNo() {
            return orderNo;
        }

        /**
         * 获取 是否满足提交条件
         */
        public boolean isCondition() {
            return isCondition;
        }
    }
}
