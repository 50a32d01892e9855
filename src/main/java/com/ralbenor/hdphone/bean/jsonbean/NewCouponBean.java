/*
 * Carries a coupon-list response (code, msg and a list of DataBean coupons) and makes it
 * Parcelable so it can be passed in Android Intents or Bundles. writeToParcel writes fields in a
 * fixed order, and the Parcel constructor reads them back in exactly that order. The outer list
 * hands each element to DataBean's own writeToParcel and CREATOR. Each of the four parcel methods,
 * the two writeToParcel and the two createFromParcel, first asks Robust's PatchProxy whether a
 * loaded patch handles the call and, if so, skips or replaces the normal body. Unlike
 * NewCollectBean, this class does not extend BaseResponse and declares its own code and msg.
 */
package com.ralbenor.hdphone.bean.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class NewCouponBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String code;
    private String msg;
    /**
     * Null until set or read from a Parcel. An empty list and null stay distinct through a parcel
     * round trip.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Robust hook: if a patch placed in changeQuickRedirect claims this method, it has already
        // done the writing and the body is skipped. Otherwise isSupported is false and the fields
        // are written below.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1007, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This order is the wire format: code, msg, then data. The constructor must read in the
        // same order, or every later value lands in the wrong field.
        dest.writeString(this.code);
        dest.writeString(this.msg);
        // writeTypedList writes the size and then each DataBean through its writeToParcel. A null
        // list is written as size -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.data);
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data contains no special objects such as file descriptors.
        return 0;
    }

    /**
     * Parcel finds this factory by name to rebuild instances, so it must stay public static final
     * and be called CREATOR.
     */
    public static final Creator<NewCouponBean> CREATOR = new Creator<NewCouponBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public NewCouponBean createFromParcel(Parcel parcel) {
            // A loaded patch may supply the whole instance; otherwise the call falls through to
            // the Parcel constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 1008, new Class[]{Parcel.class}, NewCouponBean.class);
            if (result.isSupported) {
                return (NewCouponBean) result.result;
            }
            return new NewCouponBean(parcel);
        }

        @Override
        public NewCouponBean[] newArray(int size) {
            // Allocates an array of nulls for Parcel's typed-array reading. No elements are built
            // here.
            return new NewCouponBean[size];
        }
    };

    /**
     * Reads in the same order writeToParcel wrote. createTypedArrayList rebuilds each element
     * through DataBean.CREATOR.
     */
    public NewCouponBean(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * One coupon. Its parcel layout is separate from the outer class and is written field by field
     * in writeToParcel.
     */
    public static class DataBean implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String user_id;
        private String bonus_id;
        /**
         * An int count, unlike the outer class's String msg of the same name.
         */
        private int msg;                // 可用的优惠券数量
        private String bonus_type;
        private String status;
        private String used_at;
        private String bonus_limit;
        private String explain_word;   // 满减描述
        private String limit_time_type; // 限制时长
        private String over_at;
        /**
         * The setters for the two flags drop the is prefix (setCheck, setPastDue), while the
         * getters keep it (isCheck, isPastDue).
         */
        private boolean isCheck;
        private boolean isPastDue;
        private String create_at;
        private String bonus_code;
        private String bonus_callcode;
        private String bonus_info;
        /**
         * Kept as a double. writeDouble and readDouble carry its exact bits, so the value survives
         * a parcel round trip unchanged.
         */
        private double bonus_num;

        /**
         * Leaves strings null, numbers 0 and both flags false, for code that fills a coupon
         * through its setters.
         */
        public DataBean() {
        }

        public String getBonus_callcode() {
            return bonus_callcode;
        }

        public String getBonus_code() {
            return bonus_code;
        }

        public String getBonus_id() {
            return bonus_id;
        }

        public String getBonus_info() {
            return bonus_info;
        }

        public String getBonus_limit() {
            return bonus_limit;
        }

        public double getBonus_num() {
            return bonus_num;
        }

        public String getBonus_type() {
            return bonus_type;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getExplain_word() {
            return explain_word;
        }

        public String getLimit_time_type() {
            return limit_time_type;
        }

        public int getMsg() {
            return msg;
        }

        public String getOver_at() {
            return over_at;
        }

        public String getStatus() {
            return status;
        }

        public String getUsed_at() {
            return used_at;
        }

        public String getUser_id() {
            return user_id;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public boolean isPastDue() {
            return isPastDue;
        }

        public void setBonus_callcode(String bonus_callcode) {
            this.bonus_callcode = bonus_callcode;
        }

        public void setBonus_code(String bonus_code) {
            this.bonus_code = bonus_code;
        }

        public void setBonus_id(String bonus_id) {
            this.bonus_id = bonus_id;
        }

        public void setBonus_info(String bonus_info) {
            this.bonus_info = bonus_info;
        }

        public void setBonus_limit(String bonus_limit) {
            this.bonus_limit = bonus_limit;
        }

        public void setBonus_num(double bonus_num) {
            this.bonus_num = bonus_num;
        }

        public void setBonus_type(String bonus_type) {
            this.bonus_type = bonus_type;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setExplain_word(String explain_word) {
            this.explain_word = explain_word;
        }

        public void setLimit_time_type(String limit_time_type) {
            this.limit_time_type = limit_time_type;
        }

        public void setMsg(int msg) {
            this.msg = msg;
        }

        public void setOver_at(String over_at) {
            this.over_at = over_at;
        }

        public void setPastDue(boolean pastDue) {
            isPastDue = pastDue;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUsed_at(String used_at) {
            this.used_at = used_at;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same Robust hook as the outer writeToParcel: a patch that claims this method
            // replaces the field writes below.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1011, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Write order differs from declaration order, starting with bonus_callcode: fifteen
            // values followed by two flag bytes. A new field must go at the same position here and
            // in the Parcel constructor.
            dest.writeString(this.bonus_callcode);
            dest.writeString(this.bonus_code);
            dest.writeString(this.bonus_id);
            dest.writeString(this.bonus_info);
            dest.writeString(this.bonus_limit);
            dest.writeDouble(this.bonus_num);
            dest.writeString(this.bonus_type);
            dest.writeString(this.create_at);
            dest.writeString(this.explain_word);
            dest.writeString(this.limit_time_type);
            dest.writeInt(this.msg);
            dest.writeString(this.over_at);
            dest.writeString(this.status);
            dest.writeString(this.used_at);
            dest.writeString(this.user_id);
            // Booleans go out as bytes, true as 1 and false as 0, since this code writes no
            // boolean directly.
            dest.writeByte(isCheck ? (byte) 1 : (byte) 0);
            dest.writeByte(isPastDue ? (byte) 1 : (byte) 0);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public DataBean createFromParcel(Parcel parcel) {
                // A loaded patch may return the coupon itself; otherwise the Parcel constructor
                // below builds it.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 1012, new Class[]{Parcel.class}, DataBean.class);
                if (result.isSupported) {
                    return (DataBean) result.result;
                }
                return new DataBean(parcel);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Mirrors writeToParcel step by step. For example, bonus_num is the sixth value and is
         * read with readDouble; reading it with any other method would misalign every value after
         * it.
         */
        public DataBean(Parcel in) {
            this.bonus_callcode = in.readString();
            this.bonus_code = in.readString();
            this.bonus_id = in.readString();
            this.bonus_info = in.readString();
            this.bonus_limit = in.readString();
            this.bonus_num = in.readDouble();
            this.bonus_type = in.readString();
            this.create_at = in.readString();
            this.explain_word = in.readString();
            this.limit_time_type = in.readString();
            this.msg = in.readInt();
            this.over_at = in.readString();
            this.status = in.readString();
            this.used_at = in.readString();
            this.user_id = in.readString();
            // Any nonzero byte reads as true, so a written 1 returns true and a written 0 returns
            // false.
            this.isCheck = in.readByte() != 0;
            this.isPastDue = in.readByte() != 0;
        }
    }
}
