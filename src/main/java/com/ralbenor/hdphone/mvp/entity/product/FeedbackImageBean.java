/*
 * Holds a response whose respData carries a list of option items, each with an id, a detail text
 * and a check flag. DataBean wraps that list. ItemBean can travel through an Android Parcel as
 * well as through Java serialization, so its writeToParcel and Parcel constructor must agree on
 * field order. Each method that opens with a PatchProxy call first offers itself to the Robust
 * patch proxy. When the proxy reports isSupported, the method returns the patched result;
 * otherwise its own body runs.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * Response bean whose payload sits in respData. It is Serializable, and so are the nested
 * DataBean and ItemBean types.
 */
public class FeedbackImageBean extends BaseResponse implements Serializable {
    /**
     * Static hook handed to every PatchProxy call of this class; no shown code assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DataBean getRespData() {
        return respData;
    }

    public void setRespData(DataBean respData) {
        this.respData = respData;
    }

    private DataBean respData;


    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Stored by reference: setOptionList keeps the caller's list, and getOptionList hands back
         * that same list, so it is null until set.
         */
        private List<ItemBean> optionList;


        public List<ItemBean> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<ItemBean> optionList) {
            this.optionList = optionList;
        }

    }

    public static class ItemBean implements Parcelable, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String optionId;
        private String optionDetail;
        /**
         * Selection state of the option; it is written into a Parcel as a single byte.
         */
        private boolean check;

        public String getOptionDetail() {
            return optionDetail;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isCheck() {
            return check;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public void setOptionDetail(String optionDetail) {
            this.optionDetail = optionDetail;
        }

        public String getOptionId() {
            return optionId;
        }

        /**
         * Leaves optionId and optionDetail null and check false until the setters run.
         */
        public ItemBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When a patch takes over writeToParcel, nothing below is written.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5777, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The write order is optionId, optionDetail, then check, and the Parcel constructor
            // reads in exactly this order; reordering only one side shifts every field that
            // follows.
            dest.writeString(this.optionId);
            dest.writeString(this.optionDetail);
            // true is written as 1 and false as 0.
            dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        }

        public ItemBean(Parcel in) {
            this.optionId = in.readString();
            this.optionDetail = in.readString();
            // Any nonzero byte reads back as true, so 1 gives true and 0 gives false.
            this.check = in.readByte() != 0;
        }

        /**
         * Rebuilds items from a Parcel by calling the Parcel constructor, unless a patch supplies
         * the object or the array.
         */
        public static final Parcelable.Creator<ItemBean> CREATOR = new Parcelable.Creator<ItemBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ItemBean[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, this, changeQuickRedirect, false, 5779, new Class[]{Integer.TYPE}, ItemBean[].class);
                if (result.isSupported) {
                    return (ItemBean[]) result.result;
                }
                // The array has size slots that all start null, for the caller to fill.
                return new ItemBean[size];
            }

            @Override
            public ItemBean createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5778, new Class[]{Parcel.class}, ItemBean.class);
                if (result.isSupported) {
                    return (ItemBean) result.result;
                }
                return new ItemBean(source);
            }
        };
    }

}
