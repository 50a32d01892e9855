/*
 * Holds a response whose payload is a list of entries, each carrying a name, id, jump address and
 * hot marker as strings plus one int count. check() accepts the response only when the inherited
 * code equals "1" and the list is present. Each entry implements Parcelable, so Android can write
 * it into a Parcel and rebuild it from one. The constructor and writeToParcel must keep the same
 * field order.
 */
package com.ralbenor.module_lease.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class SearchExploreResponse extends BaseResponse {
    private List<Data> data;

    /**
     * The constant-first equals tolerates a null code without throwing. A non-null but empty list
     * still passes, so callers must handle zero entries themselves.
     */
    public boolean check() {
        return "1".equals(getCode())
                && data != null;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Parcelable {
        private String product_name;
        private int count;
        private String product_id;
        private String jump_url;
        private String is_hot;

        /**
         * Reads fields in exactly the order writeToParcel writes them: string, int, string,
         * string, string. Swapping any two reads shifts every later value, and can even pair
         * readInt with a string slot.
         */
        protected Data(Parcel in) {
            product_name = in.readString();
            count = in.readInt();
            product_id = in.readString();
            jump_url = in.readString();
            is_hot = in.readString();
        }

        /**
         * Android calls this to rebuild single entries from a parcel and to allocate typed arrays
         * of a requested size.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public int getCount() {
            return count;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(product_name);
            dest.writeInt(count);
            dest.writeString(product_id);
            dest.writeString(jump_url);
            dest.writeString(is_hot);
        }

        @Override
        public int describeContents() {
            // Zero means no special contents such as file descriptors are written by
            // writeToParcel.
            return 0;
        }


    }
}
