/*
 * Carries the parameters of a membership-card payment between Android components as a Parcelable.
 * Callers fill a Builder and call build(), which copies every builder field into a new instance.
 * The system rebuilds instances from a Parcel through CREATOR and the private Parcel constructor,
 * which must read the eleven strings in exactly the order writeToParcel writes them. getSuccessMsg
 * picks the success text to show from the two message fields and falls back to a fixed message
 * when both are empty.
 */
package com.ralbenor.module_lease.entity.params;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import kotlin.jvm.JvmField;

public class BlackCardPayParams implements Parcelable{
    @JvmField
    public String pay_amount;
    @JvmField
    public String vip_type;
    @JvmField
    public String combo_id;
    @JvmField
    public String coupon_record_ids;
    @JvmField
    public String title;
    @JvmField
    public String pay_success_url;
    @JvmField
    public String pay_type;
    @JvmField
    public String month;
    /**
     * Both constructors overwrite this empty-string default, so a null passed to the matching
     * Builder setter, or read back from a Parcel, replaces it.
     */
    @JvmField
    public String success_msg = "";
    @JvmField
    public String renew_success_msg = "";
    @JvmField
    public String overdueViolateAmount = "";

    /**
     * Returns success_msg when it is neither null nor empty, else renew_success_msg under the same
     * test, else the built-in text. For example, success_msg "" with renew_success_msg "ok" gives
     * "ok", and null with null gives the fallback.
     */
    public String getSuccessMsg() {
        if(!TextUtils.isEmpty(success_msg)){
            return success_msg;
        }
        if(!TextUtils.isEmpty(renew_success_msg)){
            return renew_success_msg;
        }
        return "亲爱的，会员办理成功！\\n预留时间为10天，10天后开始扣除有效期哦！\\n快快去享受您的会员权益吧~";
    }

    /**
     * Reads the builder's private fields directly, which Java allows because Builder is nested in
     * this class. Every field is copied as is, including null for anything never set on the
     * builder.
     */
    public BlackCardPayParams(Builder builder) {
        pay_amount = builder.pay_amount;
        vip_type = builder.vip_type;
        combo_id = builder.combo_id;
        coupon_record_ids = builder.coupon_record_ids;
        pay_success_url = builder.pay_success_url;
        title = builder.title;
        pay_type = builder.pay_type;
        month = builder.month;
        success_msg = builder.success_msg;
        renew_success_msg = builder.renew_success_msg;
        overdueViolateAmount = builder.overdueViolateAmount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor replays. Adding, removing or
     * reordering a field here without the same change there shifts every later value into the
     * wrong field; note that title comes before pay_success_url. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pay_amount);
        parcel.writeString(vip_type);
        parcel.writeString(combo_id);
        parcel.writeString(coupon_record_ids);
        parcel.writeString(title);
        parcel.writeString(pay_success_url);
        parcel.writeString(pay_type);
        parcel.writeString(month);
        parcel.writeString(success_msg);
        parcel.writeString(renew_success_msg);
        parcel.writeString(overdueViolateAmount);
    }

    /**
     * Required by Parcelable so the framework can recreate single instances and arrays of them
     * when unmarshalling.
     */
    public static final Creator<BlackCardPayParams> CREATOR = new Creator<BlackCardPayParams>() {
        @Override
        public BlackCardPayParams createFromParcel(Parcel parcel) {
            return new BlackCardPayParams(parcel);
        }

        @Override
        public BlackCardPayParams[] newArray(int i) {
            return new BlackCardPayParams[i];
        }
    };

    /**
     * Reads the strings back in writeToParcel's order. writeString and readString carry null
     * through, so a null field stays null after the round trip.
     */
    private BlackCardPayParams(Parcel parcel) {
        pay_amount = parcel.readString();
        vip_type = parcel.readString();
        combo_id = parcel.readString();
        coupon_record_ids = parcel.readString();
        title = parcel.readString();
        pay_success_url = parcel.readString();
        pay_type = parcel.readString();
        month = parcel.readString();
        success_msg = parcel.readString();
        renew_success_msg = parcel.readString();
        overdueViolateAmount = parcel.readString();
    }

    /**
     * A mutable builder that can be reused. Each setter returns the builder for chaining, and each
     * build() call makes a separate BlackCardPayParams from the current values. Fields that are
     * never set reach the result as null, except the three message fields, which default to an
     * empty string.
     */
    public static class Builder {
        private String pay_amount;
        private String vip_type;
        private String combo_id;
        private String coupon_record_ids;
        private String title;
        private String pay_success_url;
        private String pay_type;
        private String month;
        private String success_msg = "";
        private String renew_success_msg = "";
        private String overdueViolateAmount = "";

        public Builder setSuccess_msg(String success_msg) {
            this.success_msg = success_msg;
            return this;
        }

        public Builder setRenew_success_msg(String renew_success_msg) {
            this.renew_success_msg = renew_success_msg;
            return this;
        }

        public Builder pay_amount(String payAmount) {
            this.pay_amount = payAmount;
            return this;
        }

        public Builder vip_type(String vipType) {
            this.vip_type = vipType;
            return this;
        }

        public Builder combo_id(String comboId) {
            combo_id = comboId;
            return this;
        }

        public Builder coupon_record_ids(String couponRecordIds) {
            coupon_record_ids = couponRecordIds;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder pay_success_url(String paySuccessUrl) {
            this.pay_success_url = paySuccessUrl;
            return this;
        }

        public Builder pay_type(String payType) {
            this.pay_type = payType;
            return this;
        }

        public Builder month(String month) {
            this.month = month;
            return this;
        }

        public BlackCardPayParams build() {
            return new BlackCardPayParams(this);
        }

        public Builder setOverdueViolateAmount(String overdueViolateAmount) {
            this.overdueViolateAmount = overdueViolateAmount;
            return this;
        }
    }
}
