/*
 * Describes one coupon offered at order confirmation: string fields as the response supplies them
 * plus a list of SameType entries. It can be parcelled, so coupon lists can travel inside
 * LeaseOrderCouponParams. compareTo orders coupons by coupon_amount, then by full_limit, then by
 * valid_end_at parsed with the dot date pattern.
 */
package com.ralbenor.module_lease.mvp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbenor.module_lease.utils.DateUtils;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.ArrayList;

public class OrderConfirmCouponListBean implements Parcelable ,Comparable<OrderConfirmCouponListBean> {


    public String coupon_amount = "";
    public String full_limit = "";
    public String coupon_name = "";
    public String valid_start_at = "";
    public String valid_end_at = "";
    public String coupon_record_id = "";
    public String is_same_type = "";
    public String explain_word = "";
    public String coupon_type = "";
    public String full_limit_desc = "";
    public String coupon_type_desc = "";
    /**
     * Written with writeList and read back with readList, so each SameType is stored with its
     * class name and rebuilt through its CREATOR.
     */
    public ArrayList<SameType> same_type_conf = new ArrayList<>();

    static class SameType implements Parcelable {
        public String month = "";
        public String num = "";

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes month then num; the private constructor reads them back in the same order.
            dest.writeString(month);
            dest.writeString(num);
        }


        public static final Creator<SameType> CREATOR = new Creator<SameType>() {
            @Override
            public SameType createFromParcel(Parcel in) {
                return new SameType(in);
            }

            @Override
            public SameType[] newArray(int size) {
                return new SameType[size];
            }
        };

        public SameType() {
        }

        private SameType(Parcel parcel) {
            month = parcel.readString();
            num = parcel.readString();
        }


    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven strings are written, then the list, and the Parcel constructor reads them in the
        // same order. Any reordering would shift values into the wrong fields. A field holding
        // null here reads back as null, not "".
        dest.writeString(coupon_amount);
        dest.writeString(full_limit);
        dest.writeString(coupon_name);
        dest.writeString(valid_start_at);
        dest.writeString(valid_end_at);
        dest.writeString(coupon_record_id);
        dest.writeString(is_same_type);
        dest.writeString(explain_word);
        dest.writeString(coupon_type);
        dest.writeString(full_limit_desc);
        dest.writeString(coupon_type_desc);
        dest.writeList(same_type_conf);
    }

    public OrderConfirmCouponListBean() {
    }

    public final static Creator<OrderConfirmCouponListBean> CREATOR = new Creator<OrderConfirmCouponListBean>() {
        @Override
        public OrderConfirmCouponListBean createFromParcel(Parcel in) {
            return new OrderConfirmCouponListBean(in);
        }

        @Override
        public OrderConfirmCouponListBean[] newArray(int size) {
            return new OrderConfirmCouponListBean[size];
        }
    };


    @Override
    public int compareTo(OrderConfirmCouponListBean o) {
            // A date that fails to parse counts as 0, independently of the other date.
            long time = 0, otherTime = 0;
            try {
                time = DateUtils.parseToMillis(valid_end_at, DateUtils.dotDatePattern);
            } catch (Exception e) {
            }
            try {
                otherTime = DateUtils.parseToMillis(o.valid_end_at, DateUtils.dotDatePattern);
            } catch (Exception e) {
            }

           // The amount difference is taken this-then-other, multiplied by 100 and cast to int, so
           // the lower amount sorts first. A difference under 0.01 truncates to 0 and counts as
           // equal.
           int moneyResult = (int)(NumberUtils.subtract2(
                   StringUtils.parseDouble(coupon_amount), StringUtils.parseDouble(o.coupon_amount))*100);
           // Here the operands are other-then-this, so among equal amounts the higher limit sorts
           // first. Limits 100 and 50 give (50 - 100) * 100 = -5000 for the 100 coupon, which
           // places it first.
           int fullLimitResult = (int)(NumberUtils.subtract2(
                   StringUtils.parseDouble(o.full_limit), StringUtils.parseDouble(full_limit))*100);
           // Millisecond values are compared as longs, so long gaps keep the correct sign.
           int timeResult = Long.compare(otherTime, time);
           if(moneyResult == 0){
               // With equal amount and limit, the later end date sorts first because otherTime is
               // compared against time. A date that failed to parse counts as 0, so it sorts after
               // any date with positive millis.
               return fullLimitResult == 0 ? timeResult : fullLimitResult;
           }
        return moneyResult;
    }

    private OrderConfirmCouponListBean(Parcel parcel) {
        coupon_amount = parcel.readString();
        full_limit = parcel.readString();
        coupon_name = parcel.readString();
        valid_start_at = parcel.readString();
        valid_end_at = parcel.readString();
        coupon_record_id = parcel.readString();
        is_same_type = parcel.readString();
        explain_word = parcel.readString();
        coupon_type = parcel.readString();
        full_limit_desc = parcel.readString();
        coupon_type_desc = parcel.readString();
        // A fresh list replaces the initial one before readList fills it, with this class's class
        // loader used to load SameType.
        same_type_conf = new ArrayList<>();
        parcel.readList(same_type_conf, getClass().getClassLoader());


    }
}
