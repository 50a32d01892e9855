/*
 * Models a rental product detail response that also serves as one row of a multi-type list. The
 * constructor fixes an item type, getItemType returns it for the MultiItemEntity contract, and the
 * TYPE_ constants give the six values 0 to 5 it is meant to take. The payload sits in Data, which
 * nests image, coupon, tag, note, parameter, spec, recommendation and SKU types, all marked
 * Serializable. check gates use of the payload: it is true only when the code is "1" and data is
 * set. Almost every value, prices included, is kept as a String, and only Sku replaces empty
 * prices with "0.0".
 */
package com.ralbenor.module_lease.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 月租详情接口返回数据
 */
public class LeaseCommodityResponse extends BaseResponse implements MultiItemEntity {
    
    /**
     * Set once by the constructor and never changed, since there is no setter. It is expected to
     * hold one of the TYPE_ constants, but any int is accepted as given.
     */
    private int itemType;
    
    /**
     * Stays null until setData is called or the field is filled from outside the constructor;
     * check counts a null here as failure.
     */
    private Data data;
    
    /**
     * The row type values run from 0 to 5 without gaps. A new type needs the next free number,
     * because reusing one would make two different rows report the same getItemType.
     */
    public static final int TYPE_BANNER = 0;
    
    public static final int TYPE_TOP_INFO = 1;
    
    public static final int TYPE_PHONE_IMAGES = 2;
    
    public static final int TYPE_EXPLAIN_AND_FAQ = 3;
    
    public static final int TYPE_RECOMMEND = 4;
    
    public static final int TYPE_ZLJ_WECHAT_ID = 5;
    
    /**
     * The only constructor takes the row type and leaves data null. For example, new
     * LeaseCommodityResponse(TYPE_RECOMMEND) reports 4 from getItemType and fails check until
     * setData is given a non-null Data.
     */
    public LeaseCommodityResponse(int type) {
        itemType = type;
    }
    
    /**
     * The literal comes first so that a null code yields false instead of throwing. Code "1" with
     * data set gives true, code "1" with null data gives false, and code "0" gives false whatever
     * data holds.
     */
    public boolean check() {
        return "1".equals(getCode()) && this.data != null;
    }
    
    /**
     * Returns the stored reference itself, so changes made through it, such as securitySelected or
     * the spec value flags, are seen by every holder of this response.
     */
    public Data getData() {
        return data;
    }
    
    /**
     * Returns the type given to the constructor and never derives it from data, so a row keeps its
     * layout type even if its payload changes.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
    
    /**
     * Stores the reference as given, without copying. After a non-null Data is set, check depends
     * only on the code.
     */
    public void setData(Data data) {
        this.data = data;
    }
    
    /**
     * Holds the product detail payload. Nearly all values, including ids, prices and flags, are
     * Strings that callers must convert themselves. Unlike Sku, these getters return null or empty
     * values unchanged.
     */
    public static class Data implements Serializable {
        /**
         * The product id as a String. Recommend and Image carry their own product_id fields of the
         * same form.
         */
        private String product_id;

        private String product_name;
        
        private String price;
        
        private String security_price;
        
        /**
         * The product-level month price and its ori_ counterpart. Each Sku carries its own pair,
         * and only the Sku getters fall back to "0.0" when a value is empty.
         */
        private String default_month_price;
        
        private String ori_default_month_price;

        /**
         * The five official_wechat_ fields, like is_security, have getters but no setters in this
         * class, so code here can read them but not assign them through a method.
         */
        private String official_wechat_value;

        private String official_wechat_desc;

        private String official_wechat_img;

        private String official_wechat_title;

        private String official_wechat_ratio;
        
        /**
         * banner_imgs and detail_imgs share the Image type and can each be null or empty; this
         * class does not check either.
         */
        private List<Image> banner_imgs;
        
        private List<Image> detail_imgs;
        
        /**
         * The coupons attached to this product. Each Coupon is a flat record of Strings with no
         * logic of its own.
         */
        private List<Coupon> coupon_list;
        
        /**
         * Uses the same Tag type as Recommend.tag_list, so any change to Tag affects both lists.
         */
        private List<Tag> tag_list;
        
        private String lease;
        
        private String listing;
        
        private String total_price;
        
        private String is_new;
        
        private String category_id;
        
        private String rent_desc;
        
        private String is_security;
        
        private String df_buyout;
        
        private String all_storage;
        
        private String type_id;
        
        private String model_id;
        
        private String brand_id;
        
        private String down_shelves_at;

        private String privacy_protocol_url;
        
        private String agreement_url;
        
        private String sale_type;
        
        private String lease_contract_url;

        private String main_pic;

        private String kf_link;
        
        /**
         * A single NodeList object, not a list. It groups the note sections, and any of them can
         * be missing.
         */
        private NodeList node_list;
        
        private List<ProductPram> product_parameter;
        
        /**
         * Each ProductSpec holds ProductSpecValue items whose isEnable and isSelected flags can be
         * changed. Toggling them alters this Data in place rather than producing a new state.
         */
        private List<ProductSpec> product_spec;
        
        private List<Recommend> recommend_list;

        /**
         * A two-level map from a String key to an inner String-to-String map. Both levels keep raw
         * strings with no fallback, so a lookup can return null at either level.
         */
        private Map<String, Map<String,String>> sku_lease_price;

        /**
         * Maps a String key to a Sku. Each Sku also has its own sku_id, and this class does not
         * check that the key and the sku_id agree.
         */
        private Map<String, Sku> sku_list;
        
        /**
         * 是否选择安心租，默认选择
         */
        private boolean securitySelected = true;
        
        public String getAgreement_url() {
            return agreement_url;
        }
        
        public String getAll_storage() {
            return all_storage;
        }
        
        /**
         * Returns the stored list itself, not a copy, and it may be null.
         */
        public List<Image> getBanner_imgs() {
            return banner_imgs;
        }
        
        public String getBrand_id() {
            return brand_id;
        }
        
        public String getCategory_id() {
            return category_id;
        }
        
        public List<Coupon> getCoupon_list() {
            return coupon_list;
        }
        
        public String getDefault_month_price() {
            return default_month_price;
        }
        
        public List<Image> getDetail_imgs() {
            return detail_imgs;
        }
        
        public String getDf_buyout() {
            return df_buyout;
        }
        
        public String getDown_shelves_at() {
            return down_shelves_at;
        }
        
        public String getIs_new() {
            return is_new;
        }
        
        public String getIs_security() {
            return is_security;
        }
        
        public String getKf_link() {
            return kf_link;
        }
        
        public String getLease() {
            return lease;
        }
        
        public String getLease_contract_url() {
            return lease_contract_url;
        }
        
        public String getListing() {
            return listing;
        }
        
        public String getMain_pic() {
            return main_pic;
        }
        
        public String getModel_id() {
            return model_id;
        }
        
        public NodeList getNode_list() {
            return node_list;
        }

        public String getOfficial_wechat_desc() {
            return official_wechat_desc;
        }

        public String getOfficial_wechat_img() {
            return official_wechat_img;
        }

        public String getOfficial_wechat_ratio() {
            return official_wechat_ratio;
        }

        public String getOfficial_wechat_title() {
            return official_wechat_title;
        }

        public String getOfficial_wechat_value() {
            return official_wechat_value;
        }

        public String getOri_default_month_price() {
            return ori_default_month_price;
        }
        
        public String getPrice() {
            return price;
        }

        public String getPrivacy_protocol_url() {
            return privacy_protocol_url;
        }

        public String getProduct_id() {
            return product_id;
        }
        
        public String getProduct_name() {
            return product_name;
        }
        
        public List<ProductPram> getProduct_parameter() {
            return product_parameter;
        }
        
        public List<ProductSpec> getProduct_spec() {
            return product_spec;
        }
        
        public List<Recommend> getRecommend_list() {
            return recommend_list;
        }

        public String getRent_desc() {
            return rent_desc;
        }
        
        public String getSale_type() {
            return sale_type;
        }
        
        /**
         * Reads the local selection flag, which starts true whenever a Data is constructed and
         * changes only through setSecuritySelected. It is separate from the payload's is_security
         * string.
         */
        public boolean getSecuritySelected() {
            return securitySelected;
        }
        
        /**
         * The product-level security price comes back raw and may be null, unlike
         * Sku.getSecurity_price, which substitutes "0.0".
         */
        public String getSecurity_price() {
            return security_price;
        }

        public Map<String, Map<String, String>> getSku_lease_price() {
            return sku_lease_price;
        }

        /**
         * May return null when no SKU map was set, so callers must check before calling get.
         */
        public Map<String, Sku> getSku_list() {
            return sku_list;
        }

        public List<Tag> getTag_list() {
            return tag_list;
        }
        
        public String getTotal_price() {
            return total_price;
        }
        
        public String getType_id() {
            return type_id;
        }
        
        public void setAgreement_url(String agreement_url) {
            this.agreement_url = agreement_url;
        }
        
        public void setAll_storage(String all_storage) {
            this.all_storage = all_storage;
        }
        
        public void setBanner_imgs(List<Image> banner_imgs) {
            this.banner_imgs = banner_imgs;
        }
        
        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }
        
        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }
        
        public void setCoupon_list(List<Coupon> coupon_list) {
            this.coupon_list = coupon_list;
        }
        
        public void setDefault_month_price(String default_month_price) {
            this.default_month_price = default_month_price;
        }
        
        public void setDetail_imgs(List<Image> detail_imgs) {
            this.detail_imgs = detail_imgs;
        }
        
        public void setDf_buyout(String df_buyout) {
            this.df_buyout = df_buyout;
        }
        
        public void setDown_shelves_at(String down_shelves_at) {
            this.down_shelves_at = down_shelves_at;
        }
        
        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }
        
        public void setKf_link(String kf_link) {
            this.kf_link = kf_link;
        }
        
        public void setLease(String lease) {
            this.lease = lease;
        }
        
        public void setLease_contract_url(String lease_contract_url) {
            this.lease_contract_url = lease_contract_url;
        }
        
        public void setListing(String listing) {
            this.listing = listing;
        }
        
        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }
        
        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }
        
        public void setNode_list(NodeList node_list) {
            this.node_list = node_list;
        }

        public void setOri_default_month_price(String ori_default_month_price) {
            this.ori_default_month_price = ori_default_month_price;
        }
        
        public void setPrice(String price) {
            this.price = price;
        }

        public void setPrivacy_protocol_url(String privacy_protocol_url) {
            this.privacy_protocol_url = privacy_protocol_url;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
        
        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }
        
        public void setProduct_parameter(List<ProductPram> product_parameter) {
            this.product_parameter = product_parameter;
        }
        
        public void setProduct_spec(List<ProductSpec> product_spec) {
            this.product_spec = product_spec;
        }
        
        public void setRecommend_list(List<Recommend> recommend_list) {
            this.recommend_list = recommend_list;
        }
        
        public void setRent_desc(String rent_desc) {
            this.rent_desc = rent_desc;
        }
        
        public void setSale_type(String sale_type) {
            this.sale_type = sale_type;
        }
        
        /**
         * Only this method changes securitySelected; no other method here reads the flag.
         */
        public void setSecuritySelected(boolean securitySelected) {
            this.securitySelected = securitySelected;
        }
        
        public void setSecurity_price(String security_price) {
            this.security_price = security_price;
        }

        public void setSku_lease_price(Map<String, Map<String, String>> sku_lease_price) {
            this.sku_lease_price = sku_lease_price;
        }

        public void setSku_list(Map<String, Sku> sku_list) {
            this.sku_list = sku_list;
        }

        public void setTag_list(List<Tag> tag_list) {
            this.tag_list = tag_list;
        }
        
        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
        
        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
    }
    
    /**
     * One picture entry. proportion stays a String as received, and nothing here parses or
     * validates it or the url.
     */
    public static class Image implements Serializable {
        private String product_id;
        
        private String type;
        
        private String url;
        
        private String proportion;
        
        public String getProduct_id() {
            return product_id;
        }
        
        public String getProportion() {
            return proportion;
        }
        
        public String getType() {
            return type;
        }
        
        public String getUrl() {
            return url;
        }
        
        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
        
        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
        
        public void setType(String type) {
            this.type = type;
        }
        
        public void setUrl(String url) {
            this.url = url;
        }
    }
    
    /**
     * A flat coupon record in which every field is a String, including counts, limits and the _at
     * fields. Any comparison or arithmetic on them needs conversion by the caller.
     */
    public static class Coupon implements Serializable {
        private String id;
        
        private String card_type;
        
        private String title;
        
        private String status;
        
        private String coupon_code;
        
        private String time_type;
        
        private String expire_days;
        
        private String reduce_cost;
        
        private String begin_at;
        
        private String over_at;
        
        private String coupon_id;
        
        private String is_product_show;
        
        private String explain_word;
        
        private String receive_start_at;
        
        private String receive_end_at;
        
        private String coupon_num;
        
        private String coupon_limit;
        
        private String user_limit;
        
        private String is_receive;
        
        private String apply_type;
        
        private String product_ids;
        
        private String month_limit;
        
        private String updated_at;
        
        private String created_at;
        
        private String cate_id;
        
        private String select_data;
        
        public String getApply_type() {
            return apply_type;
        }
        
        public String getBegin_at() {
            return begin_at;
        }
        
        public String getCard_type() {
            return card_type;
        }
        
        public String getCate_id() {
            return cate_id;
        }
        
        public String getCoupon_code() {
            return coupon_code;
        }
        
        public String getCoupon_id() {
            return coupon_id;
        }
        
        public String getCoupon_limit() {
            return coupon_limit;
        }
        
        public String getCoupon_num() {
            return coupon_num;
        }
        
        public String getCreated_at() {
            return created_at;
        }
        
        public String getExpire_days() {
            return expire_days;
        }
        
        public String getExplain_word() {
            return explain_word;
        }
        
        public String getId() {
            return id;
        }
        
        public String getIs_product_show() {
            return is_product_show;
        }
        
        public String getIs_receive() {
            return is_receive;
        }
        
        public String getMonth_limit() {
            return month_limit;
        }
        
        public String getOver_at() {
            return over_at;
        }
        
        public String getProduct_ids() {
            return product_ids;
        }
        
        public String getReceive_end_at() {
            return receive_end_at;
        }
        
        public String getReceive_start_at() {
            return receive_start_at;
        }
        
        public String getReduce_cost() {
            return reduce_cost;
        }
        
        public String getSelect_data() {
            return select_data;
        }
        
        public String getStatus() {
            return status;
        }
        
        public String getTime_type() {
            return time_type;
        }
        
        public String getTitle() {
            return title;
        }
        
        public String getUpdated_at() {
            return updated_at;
        }
        
        public String getUser_limit() {
            return user_limit;
        }
        
        public void setApply_type(String apply_type) {
            this.apply_type = apply_type;
        }
        
        public void setBegin_at(String begin_at) {
            this.begin_at = begin_at;
        }
        
        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }
        
        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }
        
        public void setCoupon_code(String coupon_code) {
            this.coupon_code = coupon_code;
        }
        
        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }
        
        public void setCoupon_limit(String coupon_limit) {
            this.coupon_limit = coupon_limit;
        }
        
        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }
        
        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
        
        public void setExpire_days(String expire_days) {
            this.expire_days = expire_days;
        }
        
        public void setExplain_word(String explain_word) {
            this.explain_word = explain_word;
        }
        
        public void setId(String id) {
            this.id = id;
        }
        
        public void setIs_product_show(String is_product_show) {
            this.is_product_show = is_product_show;
        }
        
        public void setIs_receive(String is_receive) {
            this.is_receive = is_receive;
        }
        
        public void setMonth_limit(String month_limit) {
            this.month_limit = month_limit;
        }
        
        public void setOver_at(String over_at) {
            this.over_at = over_at;
        }
        
        public void setProduct_ids(String product_ids) {
            this.product_ids = product_ids;
        }
        
        public void setReceive_end_at(String receive_end_at) {
            this.receive_end_at = receive_end_at;
        }
        
        public void setReceive_start_at(String receive_start_at) {
            this.receive_start_at = receive_start_at;
        }
        
        public void setReduce_cost(String reduce_cost) {
            this.reduce_cost = reduce_cost;
        }
        
        public void setSelect_data(String select_data) {
            this.select_data = select_data;
        }
        
        public void setStatus(String status) {
            this.status = status;
        }
        
        public void setTime_type(String time_type) {
            this.time_type = time_type;
        }
        
        public void setTitle(String title) {
            this.title = title;
        }
        
        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
        
        public void setUser_limit(String user_limit) {
            this.user_limit = user_limit;
        }
    }
    
    /**
     * Used both by Data.tag_list and by Recommend.tag_list. weight is kept as a String, so
     * ordering tags by it would need parsing first.
     */
    public static class Tag implements Serializable {
        private String id;
        
        private String status;
        
        private String weight;
        
        private String name;
        
        private String group_id;
        
        public String getGroup_id() {
            return group_id;
        }
        
        public String getId() {
            return id;
        }
        
        public String getName() {
            return name;
        }
        
        public String getStatus() {
            return status;
        }
        
        public String getWeight() {
            return weight;
        }
        
        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }
        
        public void setId(String id) {
            this.id = id;
        }
        
        public void setName(String name) {
            this.name = name;
        }
        
        public void setStatus(String status) {
            this.status = status;
        }
        
        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
    
    /**
     * faq_note, expire_note and service_note are lists of Note, while special_note and water_note
     * are single Notes. Callers must handle both shapes, and a null for each.
     */
    public static class NodeList implements Serializable {
        private List<Note> faq_note;
        
        private Note special_note;
        
        private List<Note> expire_note;
        
        private List<Note> service_note;
        
        private Note water_note;
        
        public List<Note> getExpire_note() {
            return expire_note;
        }
        
        public List<Note> getFaq_note() {
            return faq_note;
        }
        
        public List<Note> getService_note() {
            return service_note;
        }
        
        public Note getSpecial_note() {
            return special_note;
        }
        
        public Note getWater_note() {
            return water_note;
        }
        
        public void setExpire_note(List<Note> expire_note) {
            this.expire_note = expire_note;
        }
        
        public void setFaq_note(List<Note> faq_note) {
            this.faq_note = faq_note;
        }
        
        public void setService_note(List<Note> service_note) {
            this.service_note = service_note;
        }
        
        public void setSpecial_note(Note special_note) {
            this.special_note = special_note;
        }
        
        public void setWater_note(Note water_note) {
            this.water_note = water_note;
        }
    }
    
    /**
     * A title and content pair, used by every section of NodeList.
     */
    public static class Note implements Serializable {
        private String title;
        
        private String content;
        
        public String getContent() {
            return content;
        }
        
        public String getTitle() {
            return title;
        }
        
        public void setContent(String content) {
            this.content = content;
        }
        
        public void setTitle(String title) {
            this.title = title;
        }
    }
    
    /**
     * A key and value pair of raw strings, listed in Data.product_parameter in the order given.
     */
    public static class ProductPram implements Serializable {
        private String key;
        
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
    
    /**
     * One spec dimension, named by pn_id and pn_name, with its choosable entries in value, which
     * may be null.
     */
    public static class ProductSpec implements Serializable {
        private String pn_id;
        
        private String pn_name;
        
        private List<ProductSpecValue> value;
        
        public String getPn_id() {
            return pn_id;
        }
        
        public String getPn_name() {
            return pn_name;
        }
        
        public List<ProductSpecValue> getValue() {
            return value;
        }
        
        public void setPn_id(String pn_id) {
            this.pn_id = pn_id;
        }
        
        public void setPn_name(String pn_name) {
            this.pn_name = pn_name;
        }
        
        public void setValue(List<ProductSpecValue> value) {
            this.value = value;
        }
    }
    
    /**
     * Besides the ids from the payload, it carries two local UI flags: isEnable starts true and
     * isSelected starts false, so a fresh value is available but not picked.
     */
    public static class ProductSpecValue implements Serializable {
        private String sp_value_id;
        
        private String sp_value_name;
        
        /**
         * 该规格属性是否可选
         */
        private boolean isEnable = true;
        
        
        /**
         * Defaults to false as a Java boolean field and changes only through setSelected.
         */
        private boolean isSelected;
        
        public String getSp_value_id() {
            return sp_value_id;
        }
        
        public String getSp_value_name() {
            return sp_value_name;
        }
        
        /**
         * The getter and setter follow the JavaBean form for boolean fields named isX, so the bean
         * properties are "enable" and "selected", not "isEnable" and "isSelected".
         */
        public boolean isEnable() {
            return isEnable;
        }
        
        public boolean isSelected() {
            return isSelected;
        }
        
        /**
         * Assigns to the field directly; no other value is updated to match, so keeping related
         * values consistent is up to the caller.
         */
        public void setEnable(boolean enable) {
            isEnable = enable;
        }
        
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
        
        public void setSp_value_id(String sp_value_id) {
            this.sp_value_id = sp_value_id;
        }
        
        public void setSp_value_name(String sp_value_name) {
            this.sp_value_name = sp_value_name;
        }
    }
    
    /**
     * A summary of a related product. Prices and totals are Strings, and it reuses Tag for its own
     * tag list.
     */
    public static class Recommend implements Serializable {
        private String product_id;
        
        private String product_name;
        
        private String product_min_price;
        
        private String product_image;
        
        private List<Tag> tag_list;
        
        private String total_amount;
        
        public String getProduct_id() {
            return product_id;
        }
        
        public String getProduct_image() {
            return product_image;
        }
        
        public String getProduct_min_price() {
            return product_min_price;
        }
        
        public String getProduct_name() {
            return product_name;
        }
        
        public List<Tag> getTag_list() {
            return tag_list;
        }
        
        public String getTotal_amount() {
            return total_amount;
        }
        
        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
        
        public void setProduct_image(String product_image) {
            this.product_image = product_image;
        }
        
        public void setProduct_min_price(String product_min_price) {
            this.product_min_price = product_min_price;
        }
        
        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }
        
        public void setTag_list(List<Tag> tag_list) {
            this.tag_list = tag_list;
        }
        
        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }
    }

    /**
     * One purchasable variant. Five price getters replace a null or empty value with "0.0", while
     * deposit, sku_id and storage come back raw and may be null.
     */
    public static class Sku implements Serializable {
        private String cost_price;

        private String default_month_price;

        private String deposit;

        private String ori_default_month_price;

        private String price;

        private String security_price;

        private String sku_id;

        private String storage;

        /**
         * TextUtils.isEmpty is true for null and for "", so both read as "0.0". A blank such as "
         * " has length 1 and is returned unchanged, as is any non-numeric text.
         */
        public String getCost_price() {
            return TextUtils.isEmpty(cost_price) ? "0.0" : cost_price;
        }

        /**
         * For example, a missing default_month_price reads "0.0", while "199" reads "199". The
         * field itself still holds null, so the getter and the stored value can differ.
         */
        public String getDefault_month_price() {
            return TextUtils.isEmpty(default_month_price) ? "0.0" : default_month_price;
        }

        /**
         * Unlike the price getters, this has no fallback, so callers must handle null.
         */
        public String getDeposit() {
            return deposit;
        }

        /**
         * The same "0.0" fallback applies, so a missing original price cannot be told apart from a
         * real zero through this getter.
         */
        public String getOri_default_month_price() {
            return TextUtils.isEmpty(ori_default_month_price) ? "0.0" : ori_default_month_price;
        }

        /**
         * Returns "0.0" for a null or empty price, so the result can always be passed to a number
         * parser without a null check.
         */
        public String getPrice() {
            return TextUtils.isEmpty(price) ? "0.0" : price;
        }

        /**
         * Returns "0.0" when security_price is null or empty. The product-level
         * Data.getSecurity_price has no such fallback.
         */
        public String getSecurity_price() {
            return TextUtils.isEmpty(security_price) ? "0.0" : security_price;
        }

        /**
         * Returned raw and may be null. It may differ from the key under which this Sku sits in
         * Data.sku_list.
         */
        public String getSku_id() {
            return sku_id;
        }

        public String getStorage() {
            return storage;
        }

        /**
         * The setters store values as given, including null or "", so the fallback happens only on
         * reading.
         */
        public void setCost_price(String cost_price) {
            this.cost_price = cost_price;
        }

        public void setDefault_month_price(String default_month_price) {
            this.default_month_price = default_month_price;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public void setOri_default_month_price(String ori_default_month_price) {
            this.ori_default_month_price = ori_default_month_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSecurity_price(String security_price) {
            this.security_price = security_price;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }
    }
}
