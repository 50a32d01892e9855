/*
 * Holds an accessory detail response and doubles as a multi-type list row. The constructor fixes
 * an int item type, which getItemType hands to the chad MultiItemEntity adapter, while data
 * carries the payload once it is set. DataBean joins two parts: PatInfo with the sku, images,
 * service list, pat_cw and authentic texts and flags of the goods, and ActivityInfo with prices,
 * status, counts, times and price-fall settings of the snap-up activity. Each toString first lets
 * Robust's PatchProxy supply a patched result and builds its own text only when no patch supports
 * the call.
 */
package com.ralbenor.hdphone.mvp.entity.accessory;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * BaseResponse supplies the response envelope and MultiItemEntity the getItemType hook; the only
 * constructor takes an int, so code building a row with new must pass an item type.
 */
public class PatDetailBean  extends BaseResponse  implements MultiItemEntity {

    /**
     * Static Robust hook shared by every instance; this code never assigns it and only hands it to
     * PatchProxy in toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Item-type codes 1 to 7 for getItemType; the class never checks that a stored itemType is one
     * of them.
     */
    public static final int ONE_TYPE = 1;
    public static final int TWO_TYPE = 2;
    public static final int THREE_TYPE = 3;
    public static final int FOUR_TYPE = 4;
    public static final int FIVE_TYPE = 5;
    public static final int SIX_TYPE = 6;
    public static final int SEVEN_TYPE = 7;
    /**
     * Set only by the constructor and has no setter, so a row keeps its type for its lifetime; a
     * value outside 1 to 7 is stored unchanged.
     */
    private int itemType;

    /**
     * Stays null until setData assigns it, and getData returns that same object rather than a
     * copy.
     */
    private DataBean data;

    /**
     * Leaves data null, so a row built here needs setData before anything reads fields through
     * getData.
     */
    public PatDetailBean(int itemType) {
        this.itemType = itemType;
    }

    public DataBean getData() {
        return data;
    }


    /**
     * Returns the constructor value unchanged, e.g. new PatDetailBean(PatDetailBean.THREE_TYPE)
     * yields 3, which the multi-item adapter uses to choose the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {

        // Passes no arguments (empty arrays), this instance, the shared hook and String.class as
        // the return type; when a loaded patch reports isSupported, its result is cast to String
        // and returned in place of the text below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 5055,new Class[0],String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }

        // Only data is printed; itemType and the inherited BaseResponse fields are left out, so
        // rows of different types can print alike, and with data unset the result is
        // PatDetailBean{data=null}.
        return "PatDetailBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Pairs the goods part, pat_info, with the activity part, activity_info; nothing here requires
     * both, so either can be null on its own.
     */
    public static class DataBean {

        /**
         * Separate from the outer class's hook; DataBean, PatInfo and ActivityInfo each declare
         * their own.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private PatInfo pat_info;
        private ActivityInfo activity_info;

        public ActivityInfo getActivity_info() {
            return activity_info;
        }

        public PatInfo getPat_info() {
            return pat_info;
        }

        public void setActivity_info(ActivityInfo activity_info) {
            this.activity_info = activity_info;
        }

        public void setPat_info(PatInfo pat_info) {
            this.pat_info = pat_info;
        }

        @Override
        public String toString() {
            // Same Robust check as the outer toString, with a different int argument.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 5056,new Class[0],String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }

            // Prints activity_info before pat_info, each through its own toString; with both unset
            // this gives DataBean{activity_info=null, pat_info=null}.
            return "DataBean{" +
                    "activity_info=" + activity_info +
                    ", pat_info=" + pat_info +
                    '}';
        }

        /**
         * Goods side of the detail; its two lists reuse AccessoryShopBean's banner and server
         * beans, so a change to those types changes the shape expected here too.
         */
        public static class PatInfo{

            public static ChangeQuickRedirect changeQuickRedirect;

           private String sku_id;
           private String sku_name;
           private String details;//商品详情
           /**
            * Null until assigned, so code looping over the banners has to check for null first.
            */
           private List<AccessoryShopBean.DataBean.BannerImgsBean> banner_imgs;//banner图
           private List<AccessoryShopBean.DataBean.ServerBean> server;// 服务
           private String pat_cw_title;//产物存证-标题
           private String pat_cw_info;//产物存证-详情
           private String sub_title;//商品描述
           private String main_pic;//商品主图
           private String authentic_cw;//真伪存证-标题
           private String authentic_jump_url;// 真伪存证-详情地址
           /**
            * Kept as a String like the other flags, so callers compare text rather than test a
            * boolean.
            */
           private String is_virtual;//虚拟商品标识
           private String product_name;//商品名称
           private String product_name_tag;//商品名标签





            public String getSku_id() {
               return sku_id;
           }

           public String getSku_name() {
               return sku_name;
           }

           public String getDetails() {
               return details;
           }

           /**
            * Returns the stored list itself, so a caller that edits it changes this bean.
            */
           public List<AccessoryShopBean.DataBean.BannerImgsBean> getBanner_imgs() {
               return banner_imgs;
           }

           public List<AccessoryShopBean.DataBean.ServerBean> getServer() {
               return server;
           }

           public String getPat_cw_title() {
               return pat_cw_title;
           }

           public String getPat_cw_info() {
               return pat_cw_info;
           }

           public String getSub_title() {
               return sub_title;
           }

           public String getMain_pic() {
               return main_pic;
           }

           public String getAuthentic_cw() {
               return authentic_cw;
           }

           public String getAuthentic_jump_url() {
               return authentic_jump_url;
           }

           public String getIs_virtual() {
               return is_virtual;
           }

           public String getProduct_name() {
               return product_name;
           }

           public String getProduct_name_tag() {
               return product_name_tag;
           }



           public void setSku_name(String sku_name) {
               this.sku_name = sku_name;
           }

           public void setAuthentic_cw(String authentic_cw) {
               this.authentic_cw = authentic_cw;
           }

           public void setAuthentic_jump_url(String authentic_jump_url) {
               this.authentic_jump_url = authentic_jump_url;
           }

           /**
            * Stores the caller's list by reference; later changes to that list show through
            * getBanner_imgs.
            */
           public void setBanner_imgs(List<AccessoryShopBean.DataBean.BannerImgsBean> banner_imgs) {
               this.banner_imgs = banner_imgs;
           }



           public void setDetails(String details) {
               this.details = details;
           }


           public void setIs_virtual(String is_virtual) {
               this.is_virtual = is_virtual;
           }

           public void setMain_pic(String main_pic) {
               this.main_pic = main_pic;
           }

           public void setPat_cw_info(String pat_cw_info) {
               this.pat_cw_info = pat_cw_info;
           }

           public void setPat_cw_title(String pat_cw_title) {
               this.pat_cw_title = pat_cw_title;
           }

           public void setProduct_name(String product_name) {
               this.product_name = product_name;
           }

           public void setProduct_name_tag(String product_name_tag) {
               this.product_name_tag = product_name_tag;
           }

           /**
            * Stored by reference in the same way as banner_imgs.
            */
           public void setServer(List<AccessoryShopBean.DataBean.ServerBean> server) {
               this.server = server;
           }

           public void setSku_id(String sku_id) {
               this.sku_id = sku_id;
           }

           public void setSub_title(String sub_title) {
               this.sub_title = sub_title;
           }
           /**
            * Declared after the setters but an ordinary field like the rest; it is separate from
            * ActivityInfo's is_remind field of the same name.
            */
           private String is_remind;//是否缺货登记

           public String getIs_remind() {
               return is_remind;
           }

           public void setIs_remind(String is_remind) {
               this.is_remind = is_remind;
           }

           @Override
           public String toString() {
               // Same Robust check as the other toString methods, with its own int argument.
               PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 5058,new Class[0],String.class);
               if (patchProxyResult.isSupported) {
                   return (String) patchProxyResult.result;
               }

               // Strings are wrapped in quotes and lists printed through their own toString, so an
               // unset sku_id shows as sku_id='null'.
               return "PatInfo{" +
                       "sku_id='" + sku_id + '\'' +
                       "sku_name='" + sku_name + '\'' +
                       ", details='" + details + '\'' +
                       ", banner_imgs=" + banner_imgs +
                       ", server=" + server +
                       ", pat_cw_title='" + pat_cw_title + '\'' +
                       ", pat_cw_info='" + pat_cw_info + '\'' +
                       ", sub_title='" + sub_title + '\'' +
                       ", main_pic='" + main_pic + '\'' +
                       ", authentic_cw='" + authentic_cw + '\'' +
                       ", authentic_jump_url='" + authentic_jump_url + '\'' +
                       ", is_virtual='" + is_virtual + '\'' +
                       ", product_name='" + product_name + '\'' +
                       ", is_remind='" + is_remind + '\'' +

                       '}';
           }
       }


       /**
        * Snap-up side of the detail: prices, counts and times all arrive as Strings and must be
        * parsed before any arithmetic, and reviseTime is its only numeric field.
        */
       public static class ActivityInfo {

           public static ChangeQuickRedirect changeQuickRedirect;

           private String activity_id;
           private String title;
           private String banner_url;
           /**
            * Both prices are Strings, so comparing them as text gives the wrong order, e.g.
            * "100".compareTo("99") is negative; parse them before comparing.
            */
           private String price;//活动价格
           private String before_price;//原价
           private String status;//活动状态
           private String status_str;//活动状态文案
           /**
            * The two counts are text as well, so adding or sorting them as numbers needs parsing
            * first.
            */
           private String qg_count;//已开抢数
           private String remind_count;//提醒人数
           private String remind_count_v2;
           /**
            * Times arrive as Strings; this class fixes neither their unit nor their format.
            */
           private String start_time;
           private String end_time;
           private String server_time;
           private String is_fall;//是否降价商品
           private String minute_price;//场次降价金额
           private String minute;//每隔X分钟
           private String fall_total_price;//降价总金额
           private String sk;//是否可售
           private String product_type;//商品类型
           private String is_remind;//是否提醒

           public String getActivity_id() {
               return activity_id;
           }

           public String getTitle() {
               return title;
           }

           public String getBanner_url() {
               return banner_url;
           }

           public String getPrice() {
               return price;
           }

           public String getBefore_price() {
               return before_price;
           }

           public String getStatus() {
               return status;
           }

           public String getStatus_str() {
               return status_str;
           }

           public String getQg_count() {
               return qg_count;
           }

           public String getRemind_count() {
               return remind_count;
           }

           public String getRemind_count_v2() {
               return remind_count_v2;
           }

           public String getStart_time() {
               return start_time;
           }

           public String getEnd_time() {
               return end_time;
           }

           public String getServer_time() {
               return server_time;
           }

           public String getIs_fall() {
               return is_fall;
           }

           public String getMinute_price() {
               return minute_price;
           }

           public String getMinute() {
               return minute;
           }

           public String getFall_total_price() {
               return fall_total_price;
           }

           public String getSk() {
               return sk;
           }

           public String getProduct_type() {
               return product_type;
           }



           public void setActivity_id(String activity_id) {
               this.activity_id = activity_id;
           }

           public void setTitle(String title) {
               this.title = title;
           }

           public void setBanner_url(String banner_url) {
               this.banner_url = banner_url;
           }

           public void setPrice(String price) {
               this.price = price;
           }

           public void setBefore_price(String before_price) {
               this.before_price = before_price;
           }

           public void setStatus(String status) {
               this.status = status;
           }

           public void setStatus_str(String status_str) {
               this.status_str = status_str;
           }

           public void setQg_count(String qg_count) {
               this.qg_count = qg_count;
           }

           public void setRemind_count(String remind_count) {
               this.remind_count = remind_count;
           }

           public void setStart_time(String start_time) {
               this.start_time = start_time;
           }

           public void setEnd_time(String end_time) {
               this.end_time = end_time;
           }

           public void setServer_time(String server_time) {
               this.server_time = server_time;
           }

           public void setIs_fall(String is_fall) {
               this.is_fall = is_fall;
           }

           public void setMinute_price(String minute_price) {
               this.minute_price = minute_price;
           }

           public void setFall_total_price(String fall_total_price) {
               this.fall_total_price = fall_total_price;
           }

           public void setMinute(String minute) {
               this.minute = minute;
           }

           public void setSk(String sk) {
               this.sk = sk;
           }

           public void setProduct_type(String product_type) {
               this.product_type = product_type;
           }

           public void setRemind_count_v2(String remind_count_v2) {
               this.remind_count_v2 = remind_count_v2;

           }

           //加载倒计时控件时的起始时间点
           private long reviseTime;

           public long getReviseTime() {
               return reviseTime;
           }

           /**
            * Nothing in this class derives it from start_time, end_time or server_time; the caller
            * chooses the value.
            */
           public void setReviseTime(long reviseTime) {
               this.reviseTime = reviseTime;
           }

           public String getIs_remind() {
               return is_remind;
           }

           public void setIs_remind(String is_remind) {
               this.is_remind = is_remind;
           }

           @Override
           public String toString() {
               // Same Robust check as the other toString methods, with its own int argument.
               PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 5057,new Class[0],String.class);
               if (patchProxyResult.isSupported) {
                   return (String) patchProxyResult.result;
               }

               // Each string field is quoted, so an unset price prints as price='null'.
               return  "ActivityInfo{" +
                       ", price='" + price + '\'' +
                       ", before_price='" + before_price + '\'' +
                       ", status='" + status + '\'' +
                       ", status_str='" + status_str + '\'' +
                       ", qg_count='" + qg_count + '\'' +
                       ", remind_count='" + remind_count + '\'' +
                       ", remind_count_v2='" + remind_count_v2 + '\'' +
                       ", activity_id='" + activity_id + '\'' +
                       ", title='" + title + '\'' +
                       ", banner_url='" + banner_url + '\'' +
                       ", start_time='" + start_time + '\'' +
                       ", end_time='" + end_time + '\'' +
                       ", server_time='" + server_time + '\'' +
                       ", is_fall='" + is_fall + '\'' +
                       ", minute_price='" + minute_price + '\'' +
                       ", minute='" + minute + '\'' +
                       ", fall_total_price='" + fall_total_price + '\'' +
                       ", sk='" + sk + '\'' +
                       ", is_remind='" + is_remind + '\'' +
                       '}';
           }
       }

   }

}
