/*
 * Holds a list of price filter entries, each a pair of strings named str and value, in a type
 * separate from FilterPriceBean's entry. PriceFilterBean here implements Parcelable the same way:
 * writeToParcel writes str and then value, the Parcel constructor reads them back in that order,
 * and CREATOR rebuilds entries. Methods that open with a PatchProxy call return the patched result
 * when the proxy reports isSupported, and otherwise run their own body. Its toString prefix
 * differs, which tells the two entry types apart in printed output.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FilterPriceV3Bean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setPriceFilter runs; getter and setter share the list by reference.
     */
    private List<PriceFilterBean> priceFilter;


    public List<PriceFilterBean> getPriceFilter() {
        return priceFilter;
    }

    public void setPriceFilter(List<PriceFilterBean> priceFilter) {
        this.priceFilter = priceFilter;
    }

    public static class PriceFilterBean implements Parcelable {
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
        public String toString() {
            // A patched toString replaces the formatted text entirely.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5787, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // For str "x" and value "y" this gives PriceFilterV3Bean{str='x', value='y'}; a null
            // field prints as null.
            return "PriceFilterV3Bean{" +
                    "str='" + str + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // 0 declares that the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When a patch handles the write, neither string is written here.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5786, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // str goes before value, and the Parcel constructor below reads in this order;
            // changing one side alone swaps the two fields.
            dest.writeString(this.str);
            dest.writeString(this.value);
        }

        /**
         * Leaves both fields null until the setters run.
         */
        public PriceFilterBean() {

        }

        public PriceFilterBean(Parcel in) {
            this.str = in.readString();
            this.value = in.readString();
        }

        /**
         * Rebuilds entries from a Parcel through the Parcel constructor, and returns arrays whose
         * slots start null, unless a patch supplies the result.
         */
        public static final Parcelable.Creator<PriceFilterBean> CREATOR = new Parcelable.Creator<PriceFilterBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public PriceFilterBean[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, this, changeQuickRedirect, false, 5789, new Class[]{Integer.TYPE}, PriceFilterBean[].class);
                if (result.isSupported) {
                    return (PriceFilterBean[]) result.result;
                }
                return new PriceFilterBean[size];
            }

            @Override
            public PriceFilterBean createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5788, new Class[]{Parcel.class}, PriceFilterBean.class);
                if (result.isSupported) {
                    return (PriceFilterBean) result.result;
                }
                return new PriceFilterBean(source);
            }
        };
    }
}
