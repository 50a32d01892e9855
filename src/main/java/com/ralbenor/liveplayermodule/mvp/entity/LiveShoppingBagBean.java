/*
 * Holds the parsed reply for a live-stream shopping bag list and carries its nested product, tag
 * and replay records between Android components as Parcels. The outer object wraps one DataBean,
 * which holds the product list, tag list, counters, paging ints and display strings; check() on
 * each level decides whether the reply can be used. ProductsBean, TimeShift, Tag,
 * ServicesInfoBean, ParamInfoBean and ProductId each write fields to a Parcel and read them back
 * in the same fixed order, and ProductsBean also gives an adapter a view type from sp_type. Each
 * class has its own static changeQuickRedirect; while it is null, every guarded method runs its
 * own body, otherwise PatchProxy.proxy may supply the result instead.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level reply object; the status code it tests comes from BaseResponse through getCode(), and
 * the payload lives in the single DataBean field.
 */
public class LiveShoppingBagBean extends BaseResponse {
    /**
     * Static and so shared by every instance of this class, but separate from the fields of the
     * same name in the nested classes; setting one routes only that class's guarded methods
     * through PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Gatekeeper for the whole reply: callers can read getData() without further null checks only
     * when this returns true.
     */
    public boolean check() {
        // When a redirect is installed and PatchProxy reports isSupported, its Boolean replaces
        // the body below; when it is not supported, the normal test still runs.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21776, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // The null test comes first so data.check() is never called on null. TextUtils.equals
        // accepts null, so a missing code gives false, not an exception. For example, code "1"
        // with empty but non-null products and tag_list yields true; code "0" or a null tag_list
        // yields false.
        return this.data != null && TextUtils.equals("1", getCode()) && this.data.check();
    }

    /**
     * Payload of the reply: products plus tags drive the list, the int fields hold counts and
     * paging values, and the strings carry bonus titles, the tip message, the current tag, a video
     * id and the id of the product being explained.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * May stay null when absent from the reply; only check() guards it, getProducts() returns
         * it as is.
         */
        private List<ProductsBean> products;

        /**
         * Read through getTag_list(), which replaces null with an empty list, but check() tests
         * this raw field, so null here still fails validation.
         */
        private List<Tag> tag_list;
        private int selling_num;
        private int goods_num;

        private int total_page;
        private int current_page;
        private int per_page;

        private String is_bonus;
        private String bonus_title_top;
        private String bonus_title_bottom;
        private String mall;
        private String tip_msg;//提示信息
        private String current_tag;
        private String videoId;
        private String explain_product_id;

        /**
         * Requires both lists to be non-null; empty lists pass. It reads tag_list directly rather
         * than through getTag_list(), whose null substitute would hide the missing list.
         */
        public boolean check() {
            return this.products != null && this.tag_list != null;
        }

        public String getIs_bonus() {
            return is_bonus;
        }

        public void setIs_bonus(String is_bonus) {
            this.is_bonus = is_bonus;
        }

        public String getBonus_title_top() {
            return bonus_title_top;
        }

        public void setBonus_title_top(String bonus_title_top) {
            this.bonus_title_top = bonus_title_top;
        }

        public String getBonus_title_bottom() {
            return bonus_title_bottom;
        }

        public void setBonus_title_bottom(String bonus_title_bottom) {
            this.bonus_title_bottom = bonus_title_bottom;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public int getSelling_num() {
            return selling_num;
        }

        public void setSelling_num(int selling_num) {
            this.selling_num = selling_num;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public String getVideoId() {
            return videoId;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public String getExplain_product_id() {
            return explain_product_id;
        }

        public void setExplain_product_id(String explain_product_id) {
            this.explain_product_id = explain_product_id;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        /**
         * Returns the stored list, or a new empty ArrayList when it is null; adding to that
         * substitute does not store it, so callers that want to change the tags must call
         * setTag_list.
         */
        public List<Tag> getTag_list() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21777, new Class[0], List.class);
                if (proxy.isSupported) {
                    return (List<Tag>) proxy.result;
                }
            }
            // A fresh list is built on each call while the field is null, so two calls give two
            // distinct objects.
            return tag_list == null ? new ArrayList<>() : tag_list;
        }

        public String getMall() {
            return mall;
        }

        public void setMall(String mall) {
            this.mall = mall;
        }

        public String getTip_msg() {
            return tip_msg;
        }

        public void setTip_msg(String tip_msg) {
            this.tip_msg = tip_msg;
        }

        /**
         * Accepts null; after that getTag_list() returns empty lists and check() returns false.
         */
        public void setTag_list(List<Tag> tag_list) {
            this.tag_list = tag_list;
        }

        public String getCurrent_tag() {
            return current_tag;
        }

        public void setCurrent_tag(String current_tag) {
            this.current_tag = current_tag;
        }


        /**
         * Replay record attached to a product: a VOD url, a video id, a cover, a from_start
         * string, a millisecond-style long and an int flag, passed between components as a Parcel.
         */
        public static class TimeShift implements Parcelable{

            public static ChangeQuickRedirect changeQuickRedirect;

            private String vod_url;
            private String video_id;
            private String video_cover;
            private String from_start;
            private long ms_time;
            private int early;




            /**
             * Reads fields in exactly the order writeToParcel writes them: four strings, then the
             * long, then the int. Adding a field means adding it at the same position in both
             * methods, or every later read gets the wrong value.
             */
            public TimeShift(Parcel parcel){
                this.vod_url = parcel.readString();
                this.video_id = parcel.readString();
                this.video_cover = parcel.readString();
                this.from_start = parcel.readString();
                this.ms_time = parcel.readLong();
                this.early = parcel.readInt();
            }

            /**
             * Parcel and any readParcelable call look up this static CREATOR to rebuild TimeShift
             * objects.
             */
            public static final Creator<TimeShift> CREATOR = new Creator<TimeShift>() {
                public TimeShift createFromParcel(Parcel in) {
                    // The guard reads TimeShift's static field, while the object handed to
                    // PatchProxy is this anonymous Creator, not a TimeShift.
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21801, new Class[]{Parcel.class}, TimeShift.class);
                        if (proxy.isSupported) {
                            return (TimeShift) proxy.result;
                        }
                    }
                    return new TimeShift(in);
                }

                // Used when a Parcel builds a TimeShift array; the slots start null.
                public TimeShift[] newArray(int i) {
                    return new TimeShift[i];
                }
            };

            /**
             * Zero because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // When the redirect handles the call, this returns without writing anything, so
                // that path alone produces the bytes the constructor will later read.
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 21800, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                // Strings may be null; Parcel records that and readString returns null for them on
                // the way back.
                parcel.writeString(this.vod_url);
                parcel.writeString(this.video_id);
                parcel.writeString(this.video_cover);
                parcel.writeString(this.from_start);
                parcel.writeLong(this.ms_time);
                parcel.writeInt(this.early);
            }

            public String getVod_url() {
                return vod_url;
            }

            public void setVod_url(String vod_url) {
                this.vod_url = vod_url;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public String getVideo_cover() {
                return video_cover;
            }

            public void setVideo_cover(String video_cover) {
                this.video_cover = video_cover;
            }

            public String getFrom_start() {
                return from_start;
            }

            public void setFrom_start(String from_start) {
                this.from_start = from_start;
            }

            public long getMs_time() {
                return ms_time;
            }

            public void setMs_time(long ms_time) {
                this.ms_time = ms_time;
            }

            public int getEarly() {
                return early;
            }
            /**
             * Usable only when both video_id and vod_url are non-empty; TextUtils.isEmpty counts
             * null as empty, so a record read from a parcel with null strings fails.
             */
            public boolean check(){
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21799, new Class[0], Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                }
                // The other four fields play no part, so a record with no cover or time still
                // passes.
                return !TextUtils.isEmpty(this.video_id)&&!TextUtils.isEmpty(this.vod_url);
            }

            public void setEarly(int early) {
                this.early = early;
            }
        }

        /**
         * One product row: prices as strings, ids, explain status, cart and replay data, service
         * and parameter lists. As a MultiItemEntity it tells a multi-type adapter which layout to
         * use through getItemType().
         */
        public static class ProductsBean implements Parcelable, MultiItemEntity {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String add_price_tab;
            private String btn_text;
            private String explain_status;
            private String confirm_order_url;
            private String imei;
            private String is_explained;
            private String main_pic;
            private int no;
            private String price;
            private String ori_price;
            private String product_id;
            private String product_name;
            private String status;
            private String in_cart;
            private String model_name;
            /**
             * Starts as "0", but the Parcel constructor, the only constructor shown, overwrites it
             * with whatever was written, which may be null.
             */
            private String sp_type = "0";
            private String remark;
            private String videoId;
            private String type;
            /**
             * Kept apart from the is_explained string; it crosses the parcel as one byte.
             */
            private boolean bInExplained;
            private String img_url;
            private String jump_url;
            private String price_text;
            private String tab;
            private TimeShift time_shift;//历史

            /**
             * The two lists below this one use Parcelable element types and travel in the parcel;
             * coupon_info and combination_param are not written, so a copy rebuilt from a parcel
             * has them null.
             */
            private List<ServicesInfoBean> service_info;
            private List<ParamInfoBean> param;
            private List<CouponinfoBean> coupon_info;
            private List<SubTitleBean> combination_param;

            /**
             * The read order must match writeToParcel field for field: 27 values, with the int,
             * the byte, the two typed lists and the nested TimeShift at fixed places among the
             * strings. Moving one line here without moving its twin there shifts every later
             * field.
             */
            public ProductsBean(Parcel parcel) {
                this.imei = parcel.readString();
                this.is_explained = parcel.readString();
                this.main_pic = parcel.readString();
                this.no = parcel.readInt();
                this.price = parcel.readString();
                this.ori_price = parcel.readString();
                this.product_id = parcel.readString();
                this.product_name = parcel.readString();
                this.status = parcel.readString();
                this.sp_type = parcel.readString();
                // createTypedArrayList first reads the count written by writeTypedList; a null
                // list was written as -1 and comes back as null, not empty.
                this.service_info = parcel.createTypedArrayList(ServicesInfoBean.CREATOR);
                this.param = parcel.createTypedArrayList(ParamInfoBean.CREATOR);
                this.in_cart = parcel.readString();
                this.videoId = parcel.readString();
                this.remark = parcel.readString();
                // Any non-zero byte is read as true; writeToParcel only ever writes 1 or 0.
                this.bInExplained = parcel.readByte() != 0;
                // writeParcelable wrote the class name before the fields, and this class loader
                // lets Parcel find TimeShift.CREATOR from it; a null time_shift comes back as
                // null.
                this.time_shift =  parcel.readParcelable(TimeShift.class.getClassLoader());
                this.type = parcel.readString();
                this.img_url = parcel.readString();
                this.jump_url = parcel.readString();
                this.model_name = parcel.readString();
                this.price_text = parcel.readString();
                this.tab = parcel.readString();
                this.add_price_tab = parcel.readString();
                this.btn_text = parcel.readString();
                this.explain_status = parcel.readString();
                this.confirm_order_url = parcel.readString();

            }

            /**
             * Rebuilds ProductsBean instances for Parcel, for readParcelable and for
             * createTypedArrayList calls elsewhere.
             */
            public static final Parcelable.Creator<ProductsBean> CREATOR = new Parcelable.Creator<ProductsBean>() {
                public ProductsBean createFromParcel(Parcel in) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21784, new Class[]{Parcel.class}, ProductsBean.class);
                        if (proxy.isSupported) {
                            return (ProductsBean) proxy.result;
                        }
                    }
                    return new ProductsBean(in);
                }

                public ProductsBean[] newArray(int i) {
                    return new ProductsBean[i];
                }
            };


            public TimeShift getTime_shift() {
                return time_shift;
            }

            public void setTime_shift(TimeShift time_shift) {
                this.time_shift = time_shift;
            }

            /**
             * Getter and setter for explain_status keep the spelling of their names as declared;
             * callers must use these names.
             */
            public String getExplan_status() {
                return explain_status;
            }

            public void setExplan_status(String explain_status) {
                this.explain_status = explain_status;
            }

            public String getAdd_price_tab() {
                return add_price_tab;
            }

            public void setAdd_price_tab(String add_price_tab) {
                this.add_price_tab = add_price_tab;
            }

            public String getBtn_text() {
                return btn_text;
            }

            public void setBtn_text(String btn_text) {
                this.btn_text = btn_text;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            /**
             * Read-only from outside: no setter is declared, so the value is set only by the
             * Parcel constructor.
             */
            public String getConfirm_order_url() {
                return confirm_order_url;
            }

            public String getPrice_text() {
                return price_text;
            }

            public void setPrice_text(String price_text) {
                this.price_text = price_text;
            }

            public String getTab() {
                return tab;
            }

            public void setTab(String tab) {
                this.tab = tab;
            }

            public List<CouponinfoBean> getCoupon_info() {
                return coupon_info;
            }

            public void setCoupon_info(List<CouponinfoBean> coupon_info) {
                this.coupon_info = coupon_info;
            }

            public List<SubTitleBean> getCombination_param() {
                return combination_param;
            }

            public void setCombination_param(List<SubTitleBean> combination_param) {
                this.combination_param = combination_param;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean isbInExplained() {
                return bInExplained;
            }

            public void setbInExplained(boolean bInExplained) {
                this.bInExplained = bInExplained;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }


            /**
             * Zero, since no field or nested object holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // As in the other classes, a supported redirect skips all the writes below.
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 21782, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                parcel.writeString(this.imei);
                parcel.writeString(this.is_explained);
                parcel.writeString(this.main_pic);
                parcel.writeInt(this.no);
                parcel.writeString(this.price);
                parcel.writeString(this.ori_price);
                parcel.writeString(this.product_id);
                parcel.writeString(this.product_name);
                parcel.writeString(this.status);
                parcel.writeString(this.sp_type);
                // A null list is written as the count -1 and each element through its own
                // writeToParcel, so ServicesInfoBean and ParamInfoBean must keep their own read
                // and write orders in step too.
                parcel.writeTypedList(this.service_info);
                parcel.writeTypedList(this.param);
                parcel.writeString(this.in_cart);
                parcel.writeString(this.videoId);
                parcel.writeString(this.remark);
                // Boolean packed into a byte, 1 for true and 0 for false, to match readByte() != 0
                // in the constructor.
                parcel.writeByte((byte)(this.bInExplained ? 1 : 0));
                // Passes the flags through so the nested TimeShift is written with the same
                // context as its parent.
                parcel.writeParcelable(this.time_shift,i);
                parcel.writeString(this.type);
                parcel.writeString(this.img_url);
                parcel.writeString(this.jump_url);
                parcel.writeString(this.model_name);
                parcel.writeString(this.price_text);
                parcel.writeString(this.tab);
                parcel.writeString(this.add_price_tab);
                parcel.writeString(this.btn_text);
                parcel.writeString(this.explain_status);
                parcel.writeString(this.confirm_order_url);
            }

            public String getImei() {
                return imei;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public String getIs_explained() {
                return is_explained;
            }

            public void setIs_explained(String is_explained) {
                this.is_explained = is_explained;
            }

            public String getMain_pic() {
                return main_pic;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public int getNo() {
                return no;
            }

            public void setNo(int no) {
                this.no = no;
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

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public List<ServicesInfoBean> getService_info() {
                return service_info;
            }

            public void setService_info(List<ServicesInfoBean> service_info) {
                this.service_info = service_info;
            }

            public List<ParamInfoBean> getParam() {
                return param;
            }

            public void setParam(List<ParamInfoBean> param) {
                this.param = param;
            }

            public String getIn_cart() {
                return in_cart;
            }

            public void setIn_cart(String in_cart) {
                this.in_cart = in_cart;
            }

            public String getModel_name() {
                return model_name;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public String getSp_type() {
                return sp_type;
            }

            public void setSp_type(String sp_type) {
                this.sp_type = sp_type;
            }

            /**
             * The adapter uses this number to pick a row layout, so the three results must match
             * the view types it registers.
             */
            @Override
            public int getItemType() {
                // A redirect, when supported, replaces the mapping below with its own Integer.
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21783, new Class[0], Integer.TYPE);
                    if (proxy.isSupported) {
                        return ((Integer) proxy.result).intValue();
                    }
                }
                // sp_type "1" -> 1, "4" -> 2, anything else -> 0
                return TextUtils.equals("1", this.sp_type) ? 1 : TextUtils.equals("4", this.sp_type) ? 2 : 0;
            }

            /**
             * A service option offered with a product, with an isChecked flag that the UI can
             * toggle and that travels in the parcel.
             */
            public static class ServicesInfoBean implements Parcelable {

                public static ChangeQuickRedirect changeQuickRedirect;

                private String server_id;
                private String server_name;
                private String server_name2;
                private String server_price;
                /**
                 * Carried through the parcel, so a rebuilt copy keeps the selection state.
                 */
                private boolean isChecked;

                /**
                 * Four strings then one byte, in the same order writeToParcel uses.
                 */
                public ServicesInfoBean(Parcel parcel) {
                    this.server_id = parcel.readString();
                    this.server_name = parcel.readString();
                    this.server_name2 = parcel.readString();
                    this.server_price = parcel.readString();
                    // Non-zero byte means checked; writeToParcel writes only 1 or 0.
                    this.isChecked = parcel.readByte()!=0;
                }

                /**
                 * Referenced by ProductsBean's createTypedArrayList call to rebuild each element
                 * of service_info.
                 */
                public static final Creator<ServicesInfoBean> CREATOR = new Creator<ServicesInfoBean>() {
                    public ServicesInfoBean createFromParcel(Parcel in) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21792, new Class[]{Parcel.class}, ServicesInfoBean.class);
                            if (proxy.isSupported) {
                                return (ServicesInfoBean) proxy.result;
                            }
                        }
                        return new ServicesInfoBean(in);
                    }

                    public ServicesInfoBean[] newArray(int i) {
                        return new ServicesInfoBean[i];
                    }
                };

                public boolean isChecked() {
                    return isChecked;
                }

                public void setChecked(boolean checked) {
                    isChecked = checked;
                }

                public String getServer_id() {
                    return server_id;
                }

                public void setServer_id(String server_id) {
                    this.server_id = server_id;
                }

                public String getServer_name() {
                    return server_name;
                }

                public void setServer_name(String server_name) {
                    this.server_name = server_name;
                }

                public String getServer_name2() {
                    return server_name2;
                }

                public void setServer_name2(String server_name2) {
                    this.server_name2 = server_name2;
                }

                public String getServer_price() {
                    return server_price;
                }

                public void setServer_price(String server_price) {
                    this.server_price = server_price;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    // A supported redirect skips the writes, leaving the element's bytes to that
                    // path; the reader still expects four strings and a byte.
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 21791, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                        if (proxy.isSupported) {
                            return;
                        }
                    }
                    parcel.writeString(this.server_id);
                    parcel.writeString(this.server_name);
                    parcel.writeString(this.server_name2);
                    parcel.writeString(this.server_price);
                    parcel.writeByte((byte)(this.isChecked ? 1 : 0));
                }
            }

            /**
             * A single product parameter name, read and written as one string so it can travel
             * inside ProductsBean's typed list.
             */
            public static class ParamInfoBean implements Parcelable {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String param_name;

                /**
                 * Reads the one string writeToParcel writes; it may be null.
                 */
                public ParamInfoBean(Parcel parcel) {
                    this.param_name = parcel.readString();
                }

                /**
                 * Referenced by ProductsBean's createTypedArrayList call for the param list.
                 */
                public static final Creator<ParamInfoBean> CREATOR = new Creator<ParamInfoBean>() {
                    public ParamInfoBean createFromParcel(Parcel in) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21788, new Class[]{Parcel.class}, ParamInfoBean.class);
                            if (proxy.isSupported) {
                                return (ParamInfoBean) proxy.result;
                            }
                        }
                        return new ParamInfoBean(in);
                    }

                    public ParamInfoBean[] newArray(int i) {
                        return new ParamInfoBean[i];
                    }
                };

                public String getParam_name() {
                    return param_name;
                }

                public void setParam_name(String param_name) {
                    this.param_name = param_name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 21787, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                        if (proxy.isSupported) {
                            return;
                        }
                    }
                    parcel.writeString(this.param_name);
                }
            }

            /**
             * Plain holder with no Parcelable support, which is why coupon_info cannot be written
             * into a ProductsBean parcel.
             */
            public static class CouponinfoBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String tag_name;

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }
            }

            /**
             * Same shape as ParamInfoBean, one param_name string, but not Parcelable, so
             * combination_param lists stay out of the parcel.
             */
            public static class SubTitleBean {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String param_name;

                public String getParam_name() {
                    return param_name;
                }

                public void setParam_name(String param_name) {
                    this.param_name = param_name;
                }
            }

        }

        /**
         * A tag entry for the tag list: brand id and name, a tag name, a count kept as a string,
         * and the product ids that belong to it.
         */
        public static class Tag implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String brand_id;
            private String brand_name;
            private String tag_name;
            private String sum_num;
            private List<String> product_ids;


            /**
             * Leaves every field null; setters fill it in afterwards.
             */
            public Tag() {
            }


            /**
             * Read order is brand_id, brand_name, product_ids, tag_name, sum_num, the same as
             * writeToParcel; the string list sits between the strings, not at the end.
             */
            public Tag(Parcel in) {
                this.brand_id = in.readString();
                this.brand_name = in.readString();
                // A list written as null comes back as null here, so getProduct_ids() can return
                // null after a round trip.
                this.product_ids = in.createStringArrayList();
                this.tag_name = in.readString();
                this.sum_num = in.readString();
            }
            /**
             * Rebuilds Tag objects when a Parcel holds them, for example through readParcelable or
             * a typed list.
             */
            public static final Creator<Tag> CREATOR = new Creator<Tag>() {
                public Tag createFromParcel(Parcel in) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21796, new Class[]{Parcel.class}, Tag.class);
                        if (proxy.isSupported) {
                            return (Tag) proxy.result;
                        }
                    }
                    return new Tag(in);
                }

                public Tag[] newArray(int i) {
                    return new Tag[i];
                }
            };

            public String getSum_num() {
                return sum_num;
            }

            public void setSum_num(String sum_num) {
                this.sum_num = sum_num;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // A supported redirect returns before any field is written.
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 21795, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                parcel.writeString(this.brand_id);
                parcel.writeString(this.brand_name);
                // writeStringList writes the size and then each string, or -1 for a null list,
                // which createStringArrayList in the constructor reverses.
                parcel.writeStringList(this.product_ids);
                parcel.writeString(this.tag_name);
                parcel.writeString(this.sum_num);

            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public List<String> getProduct_ids() {
                return product_ids;
            }

            public void setProduct_ids(List<String> product_ids) {
                this.product_ids = product_ids;
            }

            /**
             * Sets only the brand fields; tag_name, sum_num and product_ids stay null until set.
             */
            public Tag(String brand_id, String brand_name) {
                this.brand_id = brand_id;
                this.brand_name = brand_name;
            }
        }

        /**
         * Parcelable wrapper around a bare list of product id strings.
         */
        public static class ProductId implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private List<String> product_ids;

            /**
             * Reads the list written by writeToParcel; a null list round-trips as null.
             */
            public ProductId(Parcel in) {
                this.product_ids = in.createStringArrayList();
            }

            /**
             * Lets Parcel rebuild ProductId objects.
             */
            public static final Creator<ProductId> CREATOR = new Creator<ProductId>() {
                public ProductId createFromParcel(Parcel in) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21779, new Class[]{Parcel.class}, ProductId.class);
                        if (proxy.isSupported) {
                            return (ProductId) proxy.result;
                        }
                    }
                    return new ProductId(in);
                }

                public ProductId[] newArray(int i) {
                    return new ProductId[i];
                }
            };

            public List<String> getProduct_ids() {
                return product_ids;
            }

            public void setProduct_ids(List<String> product_ids) {
                this.product_ids = product_ids;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // When the redirect handles the call, no list is written and the reader depends on
                // that path's output.
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 21778, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                    if (proxy.isSupported) {
                        return;
                    }
                }
                // The whole parcel form is this one list: its size, or -1 for null, then each
                // string.
                parcel.writeStringList(this.product_ids);
            }
        }

    }
}
