/*
 * Holds a gift result, an int status, six strings and a list of GiftListBean items, and makes both
 * classes Android Parcelable so they can be flattened into a Parcel and rebuilt. Each class writes
 * its fields in writeToParcel and reads them back in its Parcel constructor; a Parcel stores no
 * field names, so the two sequences must match in order and type. The outer list is written with
 * writeTypedList and rebuilt through GiftListBean.CREATOR. writeToParcel and each createFromParcel
 * first let a Robust patch in changeQuickRedirect take over.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GiftResultBean implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;

    private int status;
    private String img_toast;
    private String proportion;
    private String jump_url;
    private String page_source;
    private String show_list;
    private String img;
    private List<GiftListBean> list;

    /**
     * The only constructor declared, so every new GiftResultBean needs a Parcel. Reads run in
     * writeToParcel's order: status, list, img, img_toast, proportion, jump_url, page_source,
     * show_list; swapping img and img_toast on one side only would load the toast string into img.
     */
    public GiftResultBean(Parcel in) {
        status = in.readInt();
        // Rebuilds each element with GiftListBean.CREATOR; a list written as null comes back null,
        // not empty.
        list = in.createTypedArrayList(GiftListBean.CREATOR);
        img = in.readString();
        img_toast = in.readString();
        proportion = in.readString();
        jump_url = in.readString();
        page_source = in.readString();
        show_list = in.readString();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImg_toast() {
        return img_toast;
    }

    public void setImg_toast(String img_toast) {
        this.img_toast = img_toast;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getPage_source() {
        return page_source;
    }

    public void setPage_source(String page_source) {
        this.page_source = page_source;
    }

    public String getShow_list() {
        return show_list;
    }

    public void setShow_list(String show_list) {
        this.show_list = show_list;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<GiftListBean> getList() {
        return list;
    }

    public void setList(List<GiftListBean> list) {
        this.list = list;
    }

    /**
     * Returns 0 because neither class puts file descriptors in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch replaces the whole write; flags is boxed so it fits the Object[] of
        // arguments.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5242, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.status);
        // Writes the list size and then each element through GiftListBean.writeToParcel, so the
        // read side must use createTypedArrayList with the same CREATOR.
        dest.writeTypedList(this.list);
        dest.writeString(this.img);
        dest.writeString(this.img_toast);
        dest.writeString(this.proportion);
        dest.writeString(this.jump_url);
        dest.writeString(this.page_source);
        dest.writeString(this.show_list);
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so it must
     * keep that name and type.
     */
    public static final Creator<GiftResultBean> CREATOR = new Creator<GiftResultBean>() {
        // An instance field of the anonymous Creator, separate from the class's static
        // changeQuickRedirect.
        public ChangeQuickRedirect changeQuickRedirect;
        @Override
        public GiftResultBean createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new  Object[]{in}, this, changeQuickRedirect, false, 5243, new Class[]{Parcel.class}, GiftResultBean.class);
            if (result.isSupported) {
                return (GiftResultBean) result.result;
            }
            // Delegates to the Parcel constructor, which does all the reading.
            return new GiftResultBean(in);
        }

        @Override
        public GiftResultBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new GiftResultBean[size];
        }
    };

    /**
     * One bonus entry, parcelled inside the outer list, so its layout is part of the outer
     * Parcel's layout and must stay the same between write and read.
     */
    public static class GiftListBean implements Parcelable{
        public static ChangeQuickRedirect changeQuickRedirect;

        private int bonus_id;
        private String bonus_code;
        private int bonus_type;
        private String bonus_info;
        private int bonus_status;
        private int bonus_num;
        private String explain_word;
        private String bonus_time;
        private String bonus_type_str;
        private String mj_limit;
        private String mj_str;

        /**
         * Reads eleven values in exactly writeToParcel's order: four ints (bonus_id, bonus_type,
         * bonus_status, bonus_num) and seven strings. Inserting a field in one method only would
         * shift every read after it.
         */
        public GiftListBean(Parcel in) {
            bonus_id = in.readInt();
            bonus_code = in.readString();
            bonus_type = in.readInt();
            bonus_info = in.readString();
            bonus_status = in.readInt();
            bonus_num = in.readInt();
            explain_word = in.readString();
            bonus_time = in.readString();
            bonus_type_str = in.readString();
            mj_limit = in.readString();
            mj_str = in.readString();
        }

        public int getBonus_id() {
            return bonus_id;
        }

        public void setBonus_id(int bonus_id) {
            this.bonus_id = bonus_id;
        }

        public String getBonus_code() {
            return bonus_code;
        }

        public void setBonus_code(String bonus_code) {
            this.bonus_code = bonus_code;
        }

        public int getBonus_type() {
            return bonus_type;
        }

        public void setBonus_type(int bonus_type) {
            this.bonus_type = bonus_type;
        }

        public String getBonus_info() {
            return bonus_info;
        }

        public void setBonus_info(String bonus_info) {
            this.bonus_info = bonus_info;
        }

        public int getBonus_status() {
            return bonus_status;
        }

        public void setBonus_status(int bonus_status) {
            this.bonus_status = bonus_status;
        }

        public int getBonus_num() {
            return bonus_num;
        }

        public void setBonus_num(int bonus_num) {
            this.bonus_num = bonus_num;
        }

        public String getExplain_word() {
            return explain_word;
        }

        public void setExplain_word(String explain_word) {
            this.explain_word = explain_word;
        }

        public String getBonus_time() {
            return bonus_time;
        }

        public void setBonus_time(String bonus_time) {
            this.bonus_time = bonus_time;
        }

        public String getBonus_type_str() {
            return bonus_type_str;
        }

        public void setBonus_type_str(String bonus_type_str) {
            this.bonus_type_str = bonus_type_str;
        }

        public String getMj_limit() {
            return mj_limit;
        }

        public void setMj_limit(String mj_limit) {
            this.mj_limit = mj_limit;
        }

        public String getMj_str() {
            return mj_str;
        }

        public void setMj_str(String mj_str) {
            this.mj_str = mj_str;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A supported patch replaces the write; otherwise the fields go out in the
            // constructor's read order.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5246, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeInt(bonus_id);
            dest.writeString(bonus_code);
            dest.writeInt(bonus_type);
            dest.writeString(bonus_info);
            dest.writeInt(bonus_status);
            dest.writeInt(bonus_num);
            dest.writeString(explain_word);
            dest.writeString(bonus_time);
            dest.writeString(bonus_type_str);
            dest.writeString(mj_limit);
            dest.writeString(mj_str);
        }

        /**
         * This is the CREATOR the outer constructor passes to createTypedArrayList, so each list
         * element is rebuilt here.
         */
        public static final Creator<GiftResultBean.GiftListBean> CREATOR = new Creator<GiftResultBean.GiftListBean>() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public GiftResultBean.GiftListBean createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new  Object[]{in}, this, changeQuickRedirect, false, 5247, new Class[]{Parcel.class}, GiftResultBean.GiftListBean.class);
                if (result.isSupported) {
                    return (GiftResultBean.GiftListBean) result.result;
                }
                // Builds the entry from the Parcel constructor, which reads all eleven fields.
                return new GiftResultBean.GiftListBean(in);
            }

            @Override
            public GiftResultBean.GiftListBean[] newArray(int size) {
                return new GiftResultBean.GiftListBean[size];
            }
        };
    }
}
