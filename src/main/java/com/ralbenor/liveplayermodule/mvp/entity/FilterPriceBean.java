/*
 * Models a list of price filter options, each a label string and a value string, and lets one
 * option travel through an Android Parcel. writeToParcel writes str and then value, and the Parcel
 * constructor reads them back in that same order, so the two must always change together. The
 * parcel methods and toString each consult the Robust PatchProxy first and use a patched result
 * when it reports isSupported.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FilterPriceBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until set. Only the elements are Parcelable; this outer class is not.
     */
    private List<PriceFilterBean> priceFilter;

    public List<PriceFilterBean> getPriceFilter() {
        return priceFilter;
    }

    public void setPriceFilter(List<PriceFilterBean> priceFilter) {
        this.priceFilter = priceFilter;
    }

    /**
     * One option, where str and value are plain strings with no format enforced here.
     */
    public static class PriceFilterBean implements Parcelable {
        private String str;
        private String value;

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The no-argument constructor leaves both fields null, for callers that fill them through
         * setters.
         */
        public PriceFilterBean() {
        }

        /**
         * Reads in the order writeToParcel wrote, str first and then value. Swapping either side
         * would give each field the other's text.
         */
        public PriceFilterBean(Parcel in) {
            str = in.readString();
            value = in.readString();
        }

        @Override
        public int describeContents() {
            // Returning 0 declares no file descriptors or other special objects in the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When a patch handles the call, this returns early and skips both writes.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 21692, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.str);
            dest.writeString(this.value);
        }

        @Override
        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21693, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // A bean with str "100-200" and value null prints PriceFilterBean{str='100-200',
            // value='null'}.
            return "PriceFilterBean{" +
                    "str='" + str + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }

        /**
         * Android needs this public static CREATOR field, named exactly so, to rebuild beans from
         * a Parcel and to size arrays of them.
         */
        public static final Parcelable.Creator<PriceFilterBean> CREATOR = new Parcelable.Creator<PriceFilterBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Helper for createFromParcel that wraps the Parcel constructor, with its own patch
            // check first.
            public PriceFilterBean createBean(Parcel in) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21694, new Class[]{Parcel.class}, PriceFilterBean.class);
                if (patchProxyResult.isSupported) {
                    return (PriceFilterBean) patchProxyResult.result;
                }
                return new PriceFilterBean(in);
            }

            // Returns an array of nulls of the requested length. A negative size throws
            // NegativeArraySizeException.
            public PriceFilterBean[] newBeanArray(int size) {
                return new PriceFilterBean[size];
            }

            @Override
            public PriceFilterBean createFromParcel(Parcel source) {
                // A patched result is cast to PriceFilterBean. Without a patch, the call goes
                // through createBean.
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 21696, new Class[]{Parcel.class}, Object.class);
                if (patchProxyResult.isSupported) {
                    return (PriceFilterBean) patchProxyResult.result;
                }
                return createBean(source);
            }

            @Override
            public PriceFilterBean[] newArray(int size) {
                // A patched result is cast to the array type. Without a patch, the call goes
                // through newBeanArray.
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 21695, new Class[]{Integer.TYPE}, Object[].class);
                if (patchProxyResult.isSupported) {
                    return (PriceFilterBean[]) patchProxyResult.result;
                }
                return newBeanArray(size);
            }
        };
    }
}
