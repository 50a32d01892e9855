/*
 * Hold a list of quality or price options, each a pair of strings, str and value. QualityBean is
 * Parcelable so it can travel in Android bundles and intents: writeToParcel writes the two
 * strings, and CREATOR rebuilds an instance through the Parcel constructor, which reads them back
 * in the same order.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FilterQualityBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each entry is one option; the list is whatever was set or parsed and may be null.
     */
    private List<QualityBean> priceFilter;

    public List<QualityBean> getPriceFilter() {
        return priceFilter;
    }

    public void setPriceFilter(List<QualityBean> priceFilter) {
        this.priceFilter = priceFilter;
    }

    public static class QualityBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String str;
        private String value;

        public String getStr() {
            return str;
        }

        public String getValue() {
            return value;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // A patched implementation, when installed, replaces the whole write, and the two
            // writes below are skipped.
            if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 5802, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Write order is str then value; the Parcel constructor must read in this same order,
            // or the two strings swap on the way back.
            parcel.writeString(this.str);
            parcel.writeString(this.value);
        }

        /**
         * Zero means the parcel holds no file descriptors or other special objects.
         */
        public int describeContents() {
            return 0;
        }

        public QualityBean(String str, String value) {
            this.str = str;
            this.value = value;
        }

        /**
         * Reads str first, then value, matching writeToParcel.
         */
        public QualityBean(Parcel parcel) {
            this.str = parcel.readString();
            this.value = parcel.readString();
        }

        /**
         * Android finds this public static field by name to rebuild QualityBean objects from a
         * parcel; it must stay public, static and named CREATOR.
         */
        public static final Parcelable.Creator<QualityBean> CREATOR = new Parcelable.Creator<QualityBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public QualityBean createFromParcel_2(Parcel parcel) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 5803, new Class[]{Parcel.class}, QualityBean.class);
                if (result.isSupported) {
                    return (QualityBean) result.result;
                }
                return new QualityBean(parcel);
            }

            @Override
            public QualityBean createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5805, new Class[]{Parcel.class}, Object.class);
                if (result.isSupported) {
                    return (QualityBean) result.result;
                }
                return createFromParcel_2(source);
            }

            public QualityBean[] newArray_2(int size) {
                // Returns an array of the given size with every slot null, for the framework to
                // fill.
                return new QualityBean[size];
            }

            @Override
            public QualityBean[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 5804, new Class[]{int.class}, Object[].class);
                if (result.isSupported) {
                    return (QualityBean[]) result.result;
                }
                return newArray_2(size);
            }
        };
    }
}
