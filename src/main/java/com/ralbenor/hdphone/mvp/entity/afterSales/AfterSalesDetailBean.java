/*
 * Holds the after-sales detail payload as plain mutable beans and lets its parts be flattened into
 * an Android Parcel and rebuilt from one. AfterSalesDetailBean wraps one DataBean. DataBean groups
 * lists of AfterDeailBean, AftersaleTrackListBean, ProductInfoBean and SelectExpressData, plus
 * RecipientInfoBean, SenderInfoBean and TrackDescBean. DataBean's writeToParcel hands each nested
 * bean to that bean's own writeToParcel through writeTypedList and writeParcelable. Each
 * Parcelable type pairs writeToParcel with a Parcel constructor that must read the same values in
 * the same order, and with a CREATOR the platform calls to build instances and arrays. Every
 * writeToParcel and CREATOR method first asks the Robust PatchProxy whether a patch takes the
 * call, and runs its own body only when the result is not supported.
 */
package com.ralbenor.hdphone.mvp.entity.afterSales;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Response holder that adds one DataBean to what BaseResponse carries. Values are stored as given,
 * with no parsing or checks, so every value here may be null.
 */
public class AfterSalesDetailBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The only payload of this response. It is null until setData runs, so callers must check it
     * before reaching into its lists.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through it show up in this
     * response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The detail payload and the only type here whose parcel form nests other Parcelables. Its
     * writeToParcel and DataBean(Parcel) share one fixed sequence of entries.
     */
    public static class DataBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Any list may be null or empty. writeTypedList records null with its own count marker, so
         * createTypedArrayList gives null back for null and an empty list for an empty one.
         */
        private List<AfterDeailBean> aftersale_deail;
        private List<AftersaleTrackListBean> aftersale_track_list;
        private List<ProductInfoBean> product_info;
        private List<SelectExpressData> select_express_data;
        /**
         * Written with writeParcelable, which stores the class name before the contents, so null
         * here comes back as null.
         */
        private RecipientInfoBean recipient_info;
        private SenderInfoBean sender_info;
        private TrackDescBean track_desc;
        /**
         * These flag fields are Strings, not booleans, so a check must compare text and cope with
         * null. Nothing in this class converts them or gives them defaults.
         */
        private String is_send_type_show;//是否在判断退件类型（是否显示退回方式）  1是0否
        private String is_sf_handle_show;//是否是顺丰文案  1是 0否
        private String is_repair_pay_show;//是否需要额外支付一部分费用  1是 0否
        private String is_can_cancel_aftersale;//是否可撤销售后/退单（1：是  0：否）
        private String sf_express_describe;//顺丰文案
        private String aftersale_progress; // 售后进度
        private String is_show_sf_pick_parts_button; //顺丰到取配件按钮 （1：是  0：否）
        private String is_can_change_time_status; //（1：是 0：否）
        private String show_agree_result_button; //是否显示免费领取赔偿预装机等按钮
        /**
         * A count kept as text. Turning it into a number, for example with Integer.parseInt, is
         * left to callers, and that call throws on null or on text that is not digits.
         */
        private String sf_can_change_time_count; //顺丰可改约剩余次数


        public String getAftersale_progress() {
            return aftersale_progress;
        }

        public void setAftersale_progress(String aftersale_progress) {
            this.aftersale_progress = aftersale_progress;
        }

        public String getShow_agree_result_button() {
            return show_agree_result_button;
        }

        public void setShow_agree_result_button(String show_agree_result_button) {
            this.show_agree_result_button = show_agree_result_button;
        }

        public String getIs_can_change_time_status() {
            return is_can_change_time_status;
        }

        public void setIs_can_change_time_status(String is_can_change_time_status) {
            this.is_can_change_time_status = is_can_change_time_status;
        }

        public String getIs_show_sf_pick_parts_button() {
            return is_show_sf_pick_parts_button;
        }

        public void setIs_show_sf_pick_parts_button(String is_show_sf_pick_parts_button) {
            this.is_show_sf_pick_parts_button = is_show_sf_pick_parts_button;
        }

        public TrackDescBean getTrack_desc() {
            return track_desc;
        }

        public void setTrack_desc(TrackDescBean track_desc) {
            this.track_desc = track_desc;
        }

        public String getSf_can_change_time_count() {
            return sf_can_change_time_count;
        }

        public void setSf_can_change_time_count(String sf_can_change_time_count) {
            this.sf_can_change_time_count = sf_can_change_time_count;
        }

        /**
         * Returns the live list, not a copy, so edits through it change this bean and anything
         * that shares the list.
         */
        public List<AfterDeailBean> getAftersale_deail() {
            return aftersale_deail;
        }

        /**
         * Stores the reference it is given, so later changes to the caller's list show up here
         * too.
         */
        public void setAftersale_deail(List<AfterDeailBean> aftersale_deail) {
            this.aftersale_deail = aftersale_deail;
        }

        public List<AftersaleTrackListBean> getAftersale_track_list() {
            return aftersale_track_list;
        }

        public void setAftersale_track_list(List<AftersaleTrackListBean> aftersale_track_list) {
            this.aftersale_track_list = aftersale_track_list;
        }

        public List<ProductInfoBean> getProduct_info() {
            return product_info;
        }

        public void setProduct_info(List<ProductInfoBean> product_info) {
            this.product_info = product_info;
        }

        public List<SelectExpressData> getSelect_express_data() {
            return select_express_data;
        }

        public void setSelect_express_data(List<SelectExpressData> select_express_data) {
            this.select_express_data = select_express_data;
        }

        /**
         * Null when no recipient was set or when the parcel held a null entry in this position.
         */
        public RecipientInfoBean getRecipient_info() {
            return recipient_info;
        }

        public void setRecipient_info(RecipientInfoBean recipient_info) {
            this.recipient_info = recipient_info;
        }

        public SenderInfoBean getSender_info() {
            return sender_info;
        }

        public void setSender_info(SenderInfoBean sender_info) {
            this.sender_info = sender_info;
        }

        public String getIs_send_type_show() {
            return is_send_type_show;
        }

        public void setIs_send_type_show(String is_send_type_show) {
            this.is_send_type_show = is_send_type_show;
        }

        public String getIs_sf_handle_show() {
            return is_sf_handle_show;
        }

        public void setIs_sf_handle_show(String is_sf_handle_show) {
            this.is_sf_handle_show = is_sf_handle_show;
        }

        public String getIs_repair_pay_show() {
            return is_repair_pay_show;
        }

        public void setIs_repair_pay_show(String is_repair_pay_show) {
            this.is_repair_pay_show = is_repair_pay_show;
        }

        public String getIs_can_cancel_aftersale() {
            return is_can_cancel_aftersale;
        }

        public void setIs_can_cancel_aftersale(String is_can_cancel_aftersale) {
            this.is_can_cancel_aftersale = is_can_cancel_aftersale;
        }

        public String getSf_express_describe() {
            return sf_express_describe;
        }

        public void setSf_express_describe(String sf_express_describe) {
            this.sf_express_describe = sf_express_describe;
        }

        /**
         * Returns 0 because no file descriptors are written. The parcel holds only strings, counts
         * and nested beans.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The arguments are boxed into an Object array, with Integer.TYPE and Void.TYPE giving
            // the real parameter and return types. If the result reports isSupported, a patch has
            // done the write and nothing below runs. DataBean(Parcel) has no such check, so a
            // patched writer must still produce the layout that constructor reads.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5095, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Eleven entries follow: four lists, two nested beans and five strings.
            // DataBean(Parcel) reads them in this same order. Inserting, removing or swapping a
            // line on one side only shifts every later read onto the wrong data.
            dest.writeTypedList(this.aftersale_deail);
            dest.writeTypedList(this.aftersale_track_list);
            dest.writeTypedList(this.product_info);
            dest.writeTypedList(this.select_express_data);
            // writeParcelable writes the class name and then calls RecipientInfoBean's own
            // writeToParcel, which makes its own patch check.
            dest.writeParcelable(this.recipient_info, flags);
            dest.writeParcelable(this.sender_info, flags);
            // writeString keeps null distinct from the empty string, and readString on the other
            // side returns it unchanged.
            dest.writeString(this.is_send_type_show);
            dest.writeString(this.is_sf_handle_show);
            dest.writeString(this.is_repair_pay_show);
            dest.writeString(this.is_can_cancel_aftersale);
            dest.writeString(this.sf_express_describe);
        }

        /**
         * Leaves every field null, for beans filled in one field at a time through the setters.
         */
        public DataBean() {
        }

        /**
         * Rebuilds the bean from a parcel written by writeToParcel. It runs no patch check itself;
         * it is reached through CREATOR.createFromParcel.
         */
        public DataBean(Parcel in) {
            // createTypedArrayList rebuilds each element through that type's CREATOR. Each list is
            // correct only if that element type reads its fields in the order it writes them.
            this.aftersale_deail = in.createTypedArrayList(AfterDeailBean.CREATOR);
            this.aftersale_track_list = in.createTypedArrayList(AftersaleTrackListBean.CREATOR);
            this.product_info = in.createTypedArrayList(ProductInfoBean.CREATOR);
            this.select_express_data = in.createTypedArrayList(SelectExpressData.CREATOR);
            // RecipientInfoBean's class loader lets readParcelable resolve the class name stored
            // in the parcel and find that class's CREATOR.
            this.recipient_info = in.readParcelable(RecipientInfoBean.class.getClassLoader());
            this.sender_info = in.readParcelable(SenderInfoBean.class.getClassLoader());
            // The five strings are read back in the order writeToParcel wrote them:
            // is_send_type_show first and sf_express_describe last.
            this.is_send_type_show = in.readString();
            this.is_sf_handle_show = in.readString();
            this.is_repair_pay_show = in.readString();
            this.is_can_cancel_aftersale = in.readString();
            this.sf_express_describe = in.readString();
        }

        /**
         * The platform finds this public static final field by name when it unparcels a DataBean.
         * Renaming or removing it breaks readParcelable and typed-list reads of this type.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public DataBean createFromParcel(Parcel source) {
                // When a patch supports the call, its result is cast to DataBean and returned.
                // Otherwise the Parcel constructor reads the bean.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5096, new Class[]{Parcel.class}, DataBean.class);
                return proxy.isSupported ? (DataBean) proxy.result : new DataBean(source);
            }

            // Returns an array of the requested length with every slot null. A negative size
            // throws NegativeArraySizeException when no patch takes the call.
            public DataBean[] newArray(int size) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 5097, new Class[]{Integer.TYPE}, DataBean[].class);
                return proxy.isSupported ? (DataBean[]) proxy.result : new DataBean[size];
            }
        };
    }

    /**
     * One product line of the detail. All six values, including the prices and buy_num, are kept
     * as text, so any arithmetic needs parsing by the caller.
     */
    public static class ProductInfoBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String main_pic;
        private String product_name;
        private String price;
        private String ori_price;
        private String repair_price;
        private String buy_num;

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOri_price() {
            return ori_price;
        }

        public void setOri_price(String ori_price) {
            this.ori_price = ori_price;
        }

        public String getRepair_price() {
            return repair_price;
        }

        public void setRepair_price(String repair_price) {
            this.repair_price = repair_price;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        /**
         * Leaves all six fields null.
         */
        public ProductInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same patch gate as in DataBean. When a patch is supported, none of the six strings
            // are written here.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5099, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Six strings in field order, mirrored one for one by ProductInfoBean(Parcel).
            // Example: a bean with only product_name set writes null, the name and then four
            // nulls, and reading gives back the same pattern.
            dest.writeString(this.main_pic);
            dest.writeString(this.product_name);
            dest.writeString(this.price);
            dest.writeString(this.ori_price);
            dest.writeString(this.repair_price);
            dest.writeString(this.buy_num);
        }

        /**
         * Reads main_pic, product_name, price, ori_price, repair_price and buy_num in that order,
         * matching writeToParcel.
         */
        public ProductInfoBean(Parcel in) {
            this.main_pic = in.readString();
            this.product_name = in.readString();
            this.price = in.readString();
            this.ori_price = in.readString();
            this.repair_price = in.readString();
            this.buy_num = in.readString();
        }

        /**
         * DataBean(Parcel) passes this creator to createTypedArrayList to rebuild product_info.
         */
        public static final Creator<ProductInfoBean> CREATOR = new Creator<ProductInfoBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ProductInfoBean createFromParcel(Parcel source) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5100, new Class[]{Parcel.class}, ProductInfoBean.class);
                return proxy.isSupported ? (ProductInfoBean) proxy.result : new ProductInfoBean(source);
            }

            public ProductInfoBean[] newArray(int size) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 5101, new Class[]{Integer.TYPE}, ProductInfoBean[].class);
                // Returns a null-filled array of the requested length when no patch takes the
                // call.
                return proxy.isSupported ? (ProductInfoBean[]) proxy.result : new ProductInfoBean[size];
            }
        };
    }

    /**
     * The recipient's name, place and phone as three strings. They are written and read in the
     * order address_name, address, phone.
     */
    public static class RecipientInfoBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String address_name;
        private String address;
        private String phone;

        /**
         * Leaves all three fields null until the setters run.
         */
        public RecipientInfoBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0: only strings are written, with no file descriptors.
            return 0;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When the patch result is supported, the method returns before writing, so the three
            // strings below are skipped.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5103, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The order here must match RecipientInfoBean(Parcel): address_name, then address,
            // then phone.
            dest.writeString(this.address_name);
            dest.writeString(this.address);
            dest.writeString(this.phone);
        }

        /**
         * Reads the three strings back in the order they were written.
         */
        public RecipientInfoBean(Parcel in) {
            this.address_name = in.readString();
            this.address = in.readString();
            this.phone = in.readString();
        }

        /**
         * DataBean does not name this creator. readParcelable reaches it through the stored class
         * name and the class loader passed in DataBean(Parcel).
         */
        public static final Parcelable.Creator<RecipientInfoBean> CREATOR = new Parcelable.Creator<RecipientInfoBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public RecipientInfoBean createFromParcel(Parcel source) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5104, new Class[]{Parcel.class}, RecipientInfoBean.class);
                return proxy.isSupported ? (RecipientInfoBean) proxy.result : new RecipientInfoBean(source);
            }

            public RecipientInfoBean[] newArray(int size) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 5105, new Class[]{Integer.TYPE}, RecipientInfoBean[].class);
                return proxy.isSupported ? (RecipientInfoBean[]) proxy.result : new RecipientInfoBean[size];
            }
        };
    }

    /**
     * Has the same three fields as RecipientInfoBean plus address_id, so its parcel layout is four
     * strings long. The class name that writeParcelable stores is what picks the right CREATOR
     * when reading.
     */
    public static class SenderInfoBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String address_name;
        private String address;
        private String phone;
        private String address_id;

        /**
         * Leaves all four fields null.
         */
        public SenderInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A supported patch result ends the method before any of the four strings are written.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5111, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // address_id is written last, and SenderInfoBean(Parcel) reads it fourth. Adding a
            // field means appending it in both places at the same position.
            dest.writeString(this.address_name);
            dest.writeString(this.address);
            dest.writeString(this.phone);
            dest.writeString(this.address_id);
        }

        /**
         * Mirrors writeToParcel: address_name, address, phone, then address_id.
         */
        public SenderInfoBean(Parcel in) {
            this.address_name = in.readString();
            this.address = in.readString();
            this.phone = in.readString();
            this.address_id = in.readString();
        }

        /**
         * Found through readParcelable with SenderInfoBean's class loader in DataBean(Parcel).
         */
        public static final Parcelable.Creator<SenderInfoBean> CREATOR = new Parcelable.Creator<SenderInfoBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public SenderInfoBean createFromParcel(Parcel source) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5112, new Class[]{Parcel.class}, SenderInfoBean.class);
                return proxy.isSupported ? (SenderInfoBean) proxy.result : new SenderInfoBean(source);
            }

            public SenderInfoBean[] newArray(int size) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 5113, new Class[]{Integer.TYPE}, SenderInfoBean[].class);
                return proxy.isSupported ? (SenderInfoBean[]) proxy.result : new SenderInfoBean[size];
            }
        };
    }

    /**
     * One delivery option, held as a type string and a name string. It declares only the Parcel
     * constructor, so plain Java code needs a Parcel to create an instance directly.
     */
    public static class SelectExpressData implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String express_type;
        private String express_name;

        @Override
        public int describeContents() {
            return 0;
        }

        public String getExpress_type() {
            return express_type;
        }

        public void setExpress_type(String express_type) {
            this.express_type = express_type;
        }

        public String getExpress_name() {
            return express_name;
        }

        public void setExpress_name(String express_name) {
            this.express_name = express_name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When a patch supports the write, neither string is written here.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5107, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // express_type goes first and express_name second, and SelectExpressData(Parcel) reads
            // them in that order.
            dest.writeString(this.express_type);
            dest.writeString(this.express_name);
        }

        /**
         * Reads the two strings back in the order writeToParcel wrote them.
         */
        public SelectExpressData(Parcel in) {
            this.express_type = in.readString();
            this.express_name = in.readString();
        }

        /**
         * DataBean(Parcel) passes this creator to createTypedArrayList to rebuild
         * select_express_data.
         */
        public static final Parcelable.Creator<SelectExpressData> CREATOR = new Parcelable.Creator<SelectExpressData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public SelectExpressData createFromParcel(Parcel source) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5108, new Class[]{Parcel.class}, SelectExpressData.class);
                return proxy.isSupported ? (SelectExpressData) proxy.result : new SelectExpressData(source);
            }

            public SelectExpressData[] newArray(int size) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 5109, new Class[]{Integer.TYPE}, SelectExpressData[].class);
                // Returns an array of nulls of the requested size when no patch takes the call.
                return proxy.isSupported ? (SelectExpressData[]) proxy.result : new SelectExpressData[size];
            }
        };
    }

    /**
     * One after-sales record: status strings, order and reason text, times, and a list of image
     * beans.
     */
    public static class AfterDeailBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String can_express;
        private String can_cancel_aftersale;
        private String order_no;
        private String type;
        private String reason;
        private String user_remark;
        private String user_drop_express_time;
        private String created_at;
        /**
         * Stored and returned by reference like the other lists, and may be null.
         */
        private List<AfterImgBean> after_img;

        public String getCan_express() {
            return can_express;
        }

        public void setCan_express(String can_express) {
            this.can_express = can_express;
        }

        public String getCan_cancel_aftersale() {
            return can_cancel_aftersale;
        }

        public void setCan_cancel_aftersale(String can_cancel_aftersale) {
            this.can_cancel_aftersale = can_cancel_aftersale;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getUser_remark() {
            return user_remark;
        }

        public void setUser_remark(String user_remark) {
            this.user_remark = user_remark;
        }

        public String getUser_drop_express_time() {
            return user_drop_express_time;
        }

        public void setUser_drop_express_time(String user_drop_express_time) {
            this.user_drop_express_time = user_drop_express_time;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public List<AfterImgBean> getAfter_img() {
            return after_img;
        }

        public void setAfter_img(List<AfterImgBean> after_img) {
            this.after_img = after_img;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A supported patch result returns before anything is written.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5083, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Writes the eight string fields from can_express to created_at, in declaration order.
            // AfterDeailBean(Parcel) reads exactly these eight in the same order.
            dest.writeString(this.can_express);
            dest.writeString(this.can_cancel_aftersale);
            dest.writeString(this.order_no);
            dest.writeString(this.type);
            dest.writeString(this.reason);
            dest.writeString(this.user_remark);
            dest.writeString(this.user_drop_express_time);
            dest.writeString(this.created_at);
        }

        /**
         * Reads the eight strings back in the order writeToParcel wrote them.
         */
        public AfterDeailBean(Parcel in) {
            this.can_express = in.readString();
            this.can_cancel_aftersale = in.readString();
            this.order_no = in.readString();
            this.type = in.readString();
            this.reason = in.readString();
            this.user_remark = in.readString();
            this.user_drop_express_time = in.readString();
            this.created_at = in.readString();
        }

        public static final Parcelable.Creator<AfterDeailBean> CREATOR = new Parcelable.Creator<AfterDeailBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // DataBean(Parcel) uses this creator, through createTypedArrayList, for
            // aftersale_deail.
            public AfterDeailBean createFromParcel(Parcel source) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5084, new Class[]{Parcel.class}, AfterDeailBean.class);
                return proxy.isSupported ? (AfterDeailBean) proxy.result : new AfterDeailBean(source);
            }

            public AfterDeailBean[] newArray(int size) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 5085, new Class[]{Integer.TYPE}, AfterDeailBean[].class);
                return proxy.isSupported ? (AfterDeailBean[]) proxy.result : new AfterDeailBean[size];
            }
        };
    }

    /**
     * Data for one image: md5, ext, url, big_url and after_id, all kept as strings with no format
     * checks here.
     */
    public static class AfterImgBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String md5;
        private String ext;
        private String url;
        private String big_url;
        private String after_id;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBig_url() {
            return big_url;
        }

        public void setBig_url(String big_url) {
            this.big_url = big_url;
        }

        public String getAfter_id() {
            return after_id;
        }

        public void setAfter_id(String after_id) {
            this.after_id = after_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When a patch supports the write, the five strings below are not written.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5087, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Five strings in field order. AfterImgBean(Parcel) reads md5 first and after_id last,
            // so both sides must change together.
            dest.writeString(this.md5);
            dest.writeString(this.ext);
            dest.writeString(this.url);
            dest.writeString(this.big_url);
            dest.writeString(this.after_id);
        }

        /**
         * Leaves all five fields null.
         */
        public AfterImgBean() {
        }

        /**
         * Mirrors writeToParcel field for field: md5, ext, url, big_url, after_id.
         */
        public AfterImgBean(Parcel in) {
            this.md5 = in.readString();
            this.ext = in.readString();
            this.url = in.readString();
            this.big_url = in.readString();
            this.after_id = in.readString();
        }

        public static final Parcelable.Creator<AfterImgBean> CREATOR = new Parcelable.Creator<AfterImgBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public AfterImgBean createFromParcel(Parcel source) {
                // When a patch supports the call, its result is cast to AfterImgBean and returned.
                // Otherwise the Parcel constructor builds the bean.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5088, new Class[]{Parcel.class}, AfterImgBean.class);
                return proxy.isSupported ? (AfterImgBean) proxy.result : new AfterImgBean(source);
            }

            public AfterImgBean[] newArray(int size) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 5089, new Class[]{Integer.TYPE}, AfterImgBean[].class);
                return proxy.isSupported ? (AfterImgBean[]) proxy.result : new AfterImgBean[size];
            }
        };
    }

    /**
     * A title and content text pair, two strings in its parcel form.
     */
    public static class TrackDescBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Leaves title and content null.
         */
        public TrackDescBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A supported patch result skips both writes.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5115, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // title goes first and content second, and TrackDescBean(Parcel) reads them in that
            // order.
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        /**
         * Reads title and then content, matching the write order.
         */
        public TrackDescBean(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        public static final Parcelable.Creator<TrackDescBean> CREATOR = new Parcelable.Creator<TrackDescBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public TrackDescBean createFromParcel(Parcel source) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5116, new Class[]{Parcel.class}, TrackDescBean.class);
                // Falls back to the Parcel constructor when no patch supports the call.
                return proxy.isSupported ? (TrackDescBean) proxy.result : new TrackDescBean(source);
            }

            public TrackDescBean[] newArray(int size) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 5117, new Class[]{Integer.TYPE}, TrackDescBean[].class);
                return proxy.isSupported ? (TrackDescBean[]) proxy.result : new TrackDescBean[size];
            }
        };


    }

    /**
     * One entry in the after-sales progress track, with five strings. The parcel follows the field
     * declaration order, not the order of the getters below.
     */
    public static class AftersaleTrackListBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String content;//消息内容
        private String created_at;//时间
        private String admin_name;//操作运营
        private String admin_id;//运营id
        private String after_id;//售后id

        public String getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(String admin_id) {
            this.admin_id = admin_id;
        }

        public String getAdmin_name() {
            return admin_name;
        }

        public void setAdmin_name(String admin_name) {
            this.admin_name = admin_name;
        }

        public String getAfter_id() {
            return after_id;
        }

        public void setAfter_id(String after_id) {
            this.after_id = after_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        /**
         * Leaves all five fields null.
         */
        public AftersaleTrackListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When a patch supports the write, the method returns before writing the five strings.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5091, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Writes content, created_at, admin_name, admin_id, after_id.
            // AftersaleTrackListBean(Parcel) reads the same sequence, so a mismatch would put, for
            // example, admin_id into admin_name.
            dest.writeString(this.content);
            dest.writeString(this.created_at);
            dest.writeString(this.admin_name);
            dest.writeString(this.admin_id);
            dest.writeString(this.after_id);
        }

        /**
         * Reads the five strings back in the order writeToParcel wrote them.
         */
        public AftersaleTrackListBean(Parcel in) {
            this.content = in.readString();
            this.created_at = in.readString();
            this.admin_name = in.readString();
            this.admin_id = in.readString();
            this.after_id = in.readString();
        }

        /**
         * DataBean(Parcel) passes this creator to createTypedArrayList to rebuild
         * aftersale_track_list.
         */
        public static final Parcelable.Creator<AftersaleTrackListBean> CREATOR = new Parcelable.Creator<AftersaleTrackListBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public AftersaleTrackListBean createFromParcel(Parcel source) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5092, new Class[]{Parcel.class}, AftersaleTrackListBean.class);
                return proxy.isSupported ? (AftersaleTrackListBean) proxy.result : new AftersaleTrackListBean(source);
            }

            public AftersaleTrackListBean[] newArray(int size) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 5093, new Class[]{Integer.TYPE}, AftersaleTrackListBean[].class);
                // Returns a null-filled array of the requested length when no patch takes the
                // call. A negative size throws NegativeArraySizeException.
                return proxy.isSupported ? (AftersaleTrackListBean[]) proxy.result : new AftersaleTrackListBean[size];
            }
        };
    }

}
