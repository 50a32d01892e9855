/*
 * Carries an order's coupon choice between Android components as a Parcelable. The Builder
 * collects a record id, a position and a coupon list for the private constructor. writeToParcel
 * and the Parcel constructor move those same three values, in the order string, int, typed list of
 * OrderConfirmCouponListBean.
 */
package com.ralbenor.module_lease.mvp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LeaseOrderCouponParams implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this order; a new field has to be added at
        // the same place in both. moneyAll and coupon_ids are not written, so an unparceled copy
        // starts with 0.00 and an empty StringBuilder.
        dest.writeString(coupon_record_id);
        dest.writeInt(position);
        dest.writeTypedList(list);
    }

    /**
     * Rebuilds instances through the private Parcel constructor, separate from the builder path.
     */
    public static final Creator<LeaseOrderCouponParams> CREATOR = new Creator<LeaseOrderCouponParams>() {
        @Override
        public LeaseOrderCouponParams createFromParcel(Parcel in) {
            return new LeaseOrderCouponParams(in);
        }

        @Override
        public LeaseOrderCouponParams[] newArray(int size) {
            return new LeaseOrderCouponParams[size];
        }
    };

    public static class Builder {
        private String coupon_record_id;
        private String month;
        private int position;
        private String userToken;
        private List<OrderConfirmCouponListBean> list = new ArrayList<>();

        public Builder coupon_record_id(String coupon_record_id) {
            this.coupon_record_id = coupon_record_id;
            return this;
        }

        public Builder month(String month) {
            this.month = month;
            return this;
        }

        public Builder position(int position) {
            this.position = position;
            return this;
        }

        /**
         * The elements are added to the builder's own list; a null argument makes ArrayList.addAll
         * throw NullPointerException.
         */
        public Builder list(List<OrderConfirmCouponListBean> list) {
            this.list.addAll(list);
            return this;
        }

        public Builder userToken(String userToken) {
            this.userToken = userToken;
            return this;
        }

        public LeaseOrderCouponParams build() {
            return new LeaseOrderCouponParams(this);
        }
    }

    /**
     * 订单总价
     */
    public double moneyAll = 0.00;
    /**
     * 选择使用优惠券信息
     */
    public StringBuilder coupon_ids = new StringBuilder();
    /**
     * 优惠券信息
     */
    public String coupon_record_id;
    public int position;
    /**
     * 可用优惠券
     */
    public List<OrderConfirmCouponListBean> list = new ArrayList<>();

    //构造函数
    private LeaseOrderCouponParams(Builder builder) {
        coupon_record_id = builder.coupon_record_id;
        position = builder.position;
        position = builder.position;
        // The builder's list is copied into this instance's own list, so later builder changes do
        // not reach it.
        this.list.addAll(builder.list);
    }

    //提供一个parcelable的构造函数，以便获取数据
    private LeaseOrderCouponParams(Parcel parcel) {
        coupon_record_id = parcel.readString();
        position = parcel.readInt();
        // readTypedList fills the list created at field initialisation, building each element with
        // OrderConfirmCouponListBean.CREATOR.
        parcel.readTypedList(list, OrderConfirmCouponListBean.CREATOR);
    }
}
