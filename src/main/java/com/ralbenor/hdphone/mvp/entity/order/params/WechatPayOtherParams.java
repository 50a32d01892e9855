/*
 * Carries the user_id, token, recomend_code and pay_info strings for a third-party payment
 * request, and moves them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the four strings in the same order, and CREATOR is the entry the
 * framework calls to rebuild an instance.
 */
package com.ralbenor.hdphone.mvp.entity.order.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 类描述：第三方支付付款参数实体
 */

public class WechatPayOtherParams implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String user_id;
    private String token;
    private String recomend_code;
    private String pay_info;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     * Callers build an empty instance and fill it through the setters.
     */
    public WechatPayOtherParams() {
    }

    public String getPay_info() {
        return pay_info;
    }

    public String getRecomend_code() {
        return recomend_code;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public void setRecomend_code(String recomend_code) {
        this.recomend_code = recomend_code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors; only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a patch handles this call, the body is skipped and nothing is written by it.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5652, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // This order is the format: user_id, token, recomend_code, pay_info. Swapping two writes
        // would land the token in user_id on the reading side. Null strings are allowed and read
        // back as null.
        dest.writeString(this.user_id);
        dest.writeString(this.token);
        dest.writeString(this.recomend_code);
        dest.writeString(this.pay_info);
    }

    /**
     * Reads positionally from the parcel's current position, mirroring writeToParcel field for
     * field.
     */
    public WechatPayOtherParams(Parcel in) {
        this.user_id = in.readString();
        this.token = in.readString();
        this.recomend_code = in.readString();
        this.pay_info = in.readString();
    }

    public static final Creator<WechatPayOtherParams> CREATOR = new Creator<WechatPayOtherParams>() {
        @Override
        public WechatPayOtherParams createFromParcel(Parcel source) {
            // Inside this anonymous Creator, changeQuickRedirect resolves to the outer class's
            // static hook, while this is the Creator itself.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5653, new Class[]{Parcel.class}, WechatPayOtherParams.class);
            if (result.isSupported) {
                return (WechatPayOtherParams) result.result;
            }
            return new WechatPayOtherParams(source);
        }

        @Override
        public WechatPayOtherParams[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new WechatPayOtherParams[size];
        }
    };
}
