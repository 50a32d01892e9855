/*
 * Describes the pay-complete screen as a Parcelable value, so it can be passed between Android
 * components. A Builder seeds its texts and icon from one of the JUMP_TYPE_* strings and then
 * takes optional overrides before build() copies them into the model. writeToParcel and the
 * private Parcel constructor keep the fields in one fixed order. BaseEventBean and OpenEventBean
 * are separate Parcelable carriers, and only OpenEventBean holds a value.
 */
package com.ralbenor.module_lease.entity.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralbenor.module_lease.R;

/**
 * 支付完成 页面视图模型
 */
public class PayCompleteViewModel implements Parcelable {
    public static final String JUMP_VIEW_MODEL = "viewModel";
    public static final String JUMP_TYPE_EVENT_BEAN = "jumpTypeEventBean";
    public static final String JUMP_TYPE = "jumpType";
    /**
     * The four JUMP_TYPE_* values are the only jumpType strings that initDataForJumpType matches;
     * any other string leaves the Builder's empty defaults in place.
     */
    public static final String JUMP_TYPE_COMPENSATE = "支付-赔偿";
    public static final String JUMP_TYPE_CONFIRM_ORDER = "空投箱-确认订单";
    public static final String JUMP_TYPE_OPEN = "开通会员";
    public static final String JUMP_TYPE_LIQUIDATED = "支付-违约金";
    /**
     * Rebuilds instances through the private Parcel constructor, which reads back what
     * writeToParcel wrote.
     */
    public static final Creator<PayCompleteViewModel> CREATOR = new Creator<PayCompleteViewModel>() {
        @Override
        public PayCompleteViewModel createFromParcel(Parcel in) {
            return new PayCompleteViewModel(in);
        }

        @Override
        public PayCompleteViewModel[] newArray(int size) {
            return new PayCompleteViewModel[size];
        }
    };
    /**
     * These fields are set only by the two constructors and there are no setters, so a built model
     * does not change afterwards.
     */
    private int icon;
    private String titleBar;
    private String title;
    private String hint;
    private String confirm;
    private String goBack;
    private String jumpType;
    private String orderId;
    private String leftJumpUrl;
    private String rightJumpUrl;

    public String getConfirm() {
        return confirm;
    }

    public String getGoBack() {
        return goBack;
    }

    public String getHint() {
        return hint;
    }

    public int getIcon() {
        return icon;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getLeftJumpUrl() {
        return leftJumpUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRightJumpUrl() {
        return rightJumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleBar() {
        return titleBar;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only an int and strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly, with the int icon first and then
        // the nine strings; reordering either side shifts every string read back into the wrong
        // field.
        dest.writeInt(this.icon);
        dest.writeString(this.titleBar);
        dest.writeString(this.title);
        dest.writeString(this.hint);
        dest.writeString(this.confirm);
        dest.writeString(this.goBack);
        dest.writeString(this.jumpType);
        dest.writeString(this.orderId);
        dest.writeString(this.leftJumpUrl);
        dest.writeString(this.rightJumpUrl);
    }

    /**
     * Its only constructor needs a jumpType, so the per-type texts are fixed before any setter
     * runs.
     */
    public static final class Builder {
        private int icon;
        private String titleBar;
        private String title;
        private String hint;
        private String confirm;
        private String goBack;
        private String jumpType;
        private String orderId;
        private String leftJumpUrl;
        private String rightJumpUrl;

        /**
         * Starts with the succeed icon and empty texts, while orderId and both jump URLs stay null
         * until their setters are called.
         */
        public Builder(String jumpType) {
            this.icon = R.drawable.lease_icon_black_card_pay_complete_succeed;
            this.titleBar = "";
            this.title = "";
            this.hint = "";
            this.confirm = "";
            this.goBack = "";

            this.jumpType = jumpType;
            // This runs after the defaults so a matching case overwrites them; a null jumpType
            // throws NullPointerException because Java's switch on a String dereferences it.
            initDataForJumpType(jumpType);

        }

        /**
         * Only JUMP_TYPE_COMPENSATE fills goBack, so the other three types keep it as the empty
         * string; every case sets the same icon.
         */
        private void initDataForJumpType(String jumpType) {
            switch (jumpType) {
                case JUMP_TYPE_COMPENSATE:
                    icon = R.drawable.lease_icon_black_card_pay_complete_succeed;
                    titleBar = "支付成功";
                    title = "支付成功";
                    hint = "";
                    confirm = "查看详情";
                    goBack = "随便逛逛";
                    break;
                case JUMP_TYPE_CONFIRM_ORDER:
                    icon = R.drawable.lease_icon_black_card_pay_complete_succeed;
                    titleBar = "提交成功";
                    title = "提交成功";
                    hint = "订单已经推送给商家备货，请耐心等待";
                    confirm = "查看订单";
                    break;
                case JUMP_TYPE_LIQUIDATED:
                    icon = R.drawable.lease_icon_black_card_pay_complete_succeed;
                    titleBar = "支付成功";
                    title = "支付成功";
                    hint = "请尽快归还设备，避免再次产生逾期费用";
                    confirm = "继续归还";
                    break;
                case JUMP_TYPE_OPEN:
                    icon = R.drawable.lease_icon_black_card_pay_complete_succeed;
                    titleBar = "支付结果";
                    title = "支付完成";
                    hint = "亲爱的，会员办理成功！\n预留时间为10天，10天后开始扣除有效期哦！\n快快去享受您的会员权益吧~";
                    confirm = "马上选装备";
                    break;
            }
        }

        /**
         * Each call makes a new model from the Builder's current values, so the Builder can be
         * changed and built again.
         */
        public PayCompleteViewModel build() {
            return new PayCompleteViewModel(this);
        }

        /**
         * A null or empty hint is ignored rather than clearing the preset. For example,
         * JUMP_TYPE_LIQUIDATED with setHint("") keeps its case hint, while JUMP_TYPE_COMPENSATE
         * with setHint("x") replaces its empty hint with "x".
         */
        public Builder setHint(String hint) {
            if (!TextUtils.isEmpty(hint)) {
                this.hint = hint;
            }
            return this;
        }

        /**
         * Like setHint, a null or empty URL leaves the current value, which is null unless set
         * before.
         */
        public Builder setLeftJumpUrl(String leftJumpUrl) {
            if (!TextUtils.isEmpty(leftJumpUrl)) {
                this.leftJumpUrl = leftJumpUrl;
            }
            return this;
        }

        /**
         * Unlike the other setters, this one stores null or empty values as given.
         */
        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setRightJumpUrl(String rightJumpUrl) {
            if (!TextUtils.isEmpty(rightJumpUrl)) {
                this.rightJumpUrl = rightJumpUrl;
            }
            return this;
        }
    }

    /**
     * Carries no data: writeToParcel writes nothing and the Parcel constructor reads nothing.
     */
    public static class BaseEventBean implements Parcelable {

        public BaseEventBean() {
        }

        private BaseEventBean(Parcel in) {
        }

        public static final Creator<BaseEventBean> CREATOR = new Creator<BaseEventBean>() {
            @Override
            public BaseEventBean createFromParcel(Parcel in) {
                return new BaseEventBean(in);
            }

            @Override
            public BaseEventBean[] newArray(int size) {
                return new BaseEventBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Declares its own CREATOR, so reading with OpenEventBean.CREATOR is what restores
     * give_back_url; BaseEventBean.CREATOR would read nothing and return a base instance.
     */
    public static final class OpenEventBean extends BaseEventBean implements Parcelable {
        private String give_back_url;

        public String getGive_back_url() {
            return give_back_url;
        }

        public OpenEventBean(String give_back_url) {
            this.give_back_url = give_back_url;
        }

        /**
         * Implicitly calls the public BaseEventBean() and then reads the single string that
         * writeToParcel writes.
         */
        private OpenEventBean(Parcel in) {
            give_back_url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(give_back_url);
        }

        public static final Creator<OpenEventBean> CREATOR = new Creator<OpenEventBean>() {
            @Override
            public OpenEventBean createFromParcel(Parcel in) {
                return new OpenEventBean(in);
            }

            @Override
            public OpenEventBean[] newArray(int size) {
                return new OpenEventBean[size];
            }
        };
    }


    /**
     * Copies every Builder field; the jump URLs and orderId arrive as null when their setters were
     * never given a value.
     */
    public PayCompleteViewModel(Builder builder) {
        jumpType = builder.jumpType;
        icon = builder.icon;
        titleBar = builder.titleBar;
        title = builder.title;
        hint = builder.hint;
        confirm = builder.confirm;
        goBack = builder.goBack;
        orderId = builder.orderId;
        leftJumpUrl = builder.leftJumpUrl;
        rightJumpUrl = builder.rightJumpUrl;
    }

    /**
     * Reads in the same order writeToParcel wrote: the icon int first, then titleBar through
     * rightJumpUrl.
     */
    private PayCompleteViewModel(Parcel in) {
        icon = in.readInt();
        titleBar = in.readString();
        title = in.readString();
        hint = in.readString();
        confirm = in.readString();
        goBack = in.readString();
        jumpType = in.readString();
        orderId = in.readString();
        leftJumpUrl = in.readString();
        rightJumpUrl = in.readString();
    }
}
