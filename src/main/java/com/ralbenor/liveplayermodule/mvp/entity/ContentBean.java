/*
 * Carries what a viewer sees of the current live room: anchor details, the product being
 * explained, audience and sales counters, category ids and the coupon on offer. Every field except
 * enquirer_info is a String, prices and counts included, so any numeric use needs the caller to
 * parse first. The accessors read and write fields directly with no validation. toString defers to
 * a Robust hot patch when one is reported as supported, and otherwise concatenates the fields.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ContentBean {
    private String nickname; //当前主播的昵称,
    private String avatar; //当前主播的头像,
    private String content; //当前直播的简介,
    private String anchor_id; //主播ID,
    /**
     * The id, picture, price, name and IMEI of the explained product are set independently.
     * Nothing here keeps them in step when the explained product changes.
     */
    private String explain_product_id; //直播当前讲解的商品ID,
    private String explain_product_pic; //直播当前讲解的商品图,
    /**
     * The price is text, so parse it before any arithmetic, and expect null when it was never set.
     */
    private String explain_product_price; //直播当前讲解的商品价格,
    private String explain_product_name; //直播当前讲解的商品名称
    private String explain_product_imei; //直播当前讲解的商品IMEI
    /**
     * This counter and the ones after it are strings. Compare them only after parsing, because as
     * text "9" sorts after "10".
     */
    private String watcher_num; //当前主播直播观看人数(直播中)
    private String product_total; //此场直播总共的商品数量
    private String selling_total; //此场直播总共卖出商品数量
    private String stop_watcher_num; //暂停观看的点赞数
    private String follower_badge; //粉丝版本号
    private String badge; //直播角标
    private String notice_num; //直播预告关注人数
    /**
     * Its type is a class nested in HttpLivePlayDataBean. The class has a getter but no setter for
     * this field and never assigns it, so outside code can only fill it through reflection.
     */
    private HttpLivePlayDataBean.EnquireInfo enquirer_info;
    /**
     * The type, brand and model ids are independent strings, and nothing here checks that they
     * belong together.
     */
    private String type_id; //分类id
    private String brand_id; //品牌id
    private String model_id; //型号id
    /**
     * The fields from here through bonus_mark describe a single coupon at a time rather than a
     * list of coupons.
     */
    private String bonus_id; //优惠券id
    private String bonus_code; //优惠券code
    private String bonus_info; //优惠券名称区间
    private String explain_word; //直播间优惠券文案
    private String valid_time; //有效期限
    /**
     * Start and end times are kept as raw strings with no enforced format, so order them only
     * after parsing.
     */
    private String begin_at; //开始时间
    private String over_at; //结束时间
    private String bonus_num; //优惠券数量
    private String mj_limit_txt; //优惠券限制文案

    /**
     * The discount amount is text, like the price fields.
     */
    private String bonus_amount; //优惠金额
    private String bonus_mark; //优惠券是否已抢完的标识
    private String explain_jump_url;
    /**
     * Static Robust redirect read by toString. When no patch applies, toString runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;
    /**
     * Each accessor below is a bare field read or write: null in gives null out, and no copy is
     * made.
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getExplain_product_id() {
        return explain_product_id;
    }

    public void setExplain_product_id(String explain_product_id) {
        this.explain_product_id = explain_product_id;
    }

    public String getExplain_product_pic() {
        return explain_product_pic;
    }

    public void setExplain_product_pic(String explain_product_pic) {
        this.explain_product_pic = explain_product_pic;
    }

    public String getExplain_product_price() {
        return explain_product_price;
    }

    public void setExplain_product_price(String explain_product_price) {
        this.explain_product_price = explain_product_price;
    }

    public String getExplain_product_name() {
        return explain_product_name;
    }

    public void setExplain_product_name(String explain_product_name) {
        this.explain_product_name = explain_product_name;
    }

    public String getExplain_product_imei() {
        return explain_product_imei;
    }

    public void setExplain_product_imei(String explain_product_imei) {
        this.explain_product_imei = explain_product_imei;
    }

    public String getWatcher_num() {
        return watcher_num;
    }

    public void setWatcher_num(String watcher_num) {
        this.watcher_num = watcher_num;
    }

    public String getProduct_total() {
        return product_total;
    }

    public void setProduct_total(String product_total) {
        this.product_total = product_total;
    }

    public String getSelling_total() {
        return selling_total;
    }

    public void setSelling_total(String selling_total) {
        this.selling_total = selling_total;
    }

    public String getStop_watcher_num() {
        return stop_watcher_num;
    }

    public void setStop_watcher_num(String stop_watcher_num) {
        this.stop_watcher_num = stop_watcher_num;
    }

    public String getFollower_badge() {
        return follower_badge;
    }

    public void setFollower_badge(String follower_badge) {
        this.follower_badge = follower_badge;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getNotice_num() {
        return notice_num;
    }

    public void setNotice_num(String notice_num) {
        this.notice_num = notice_num;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public HttpLivePlayDataBean.EnquireInfo getEnquirer_info() {
        return enquirer_info;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getBonus_id() {
        return bonus_id;
    }

    public void setBonus_id(String bonus_id) {
        this.bonus_id = bonus_id;
    }

    public String getBonus_code() {
        return bonus_code;
    }

    public void setBonus_code(String bonus_code) {
        this.bonus_code = bonus_code;
    }

    public String getBonus_info() {
        return bonus_info;
    }

    public void setBonus_info(String bonus_info) {
        this.bonus_info = bonus_info;
    }

    public String getExplain_word() {
        return explain_word;
    }

    public void setExplain_word(String explain_word) {
        this.explain_word = explain_word;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public String getBegin_at() {
        return begin_at;
    }

    public void setBegin_at(String begin_at) {
        this.begin_at = begin_at;
    }

    public String getOver_at() {
        return over_at;
    }

    public void setOver_at(String over_at) {
        this.over_at = over_at;
    }

    public String getBonus_num() {
        return bonus_num;
    }

    public void setBonus_num(String bonus_num) {
        this.bonus_num = bonus_num;
    }

    public String getMj_limit_txt() {
        return mj_limit_txt;
    }

    public void setMj_limit_txt(String mj_limit_txt) {
        this.mj_limit_txt = mj_limit_txt;
    }

    public String getBonus_amount() {
        return bonus_amount;
    }

    public void setBonus_amount(String bonus_amount) {
        this.bonus_amount = bonus_amount;
    }

    public String getBonus_mark() {
        return bonus_mark;
    }

    public void setBonus_mark(String bonus_mark) {
        this.bonus_mark = bonus_mark;
    }

    /**
     * The link is stored as given, with no check that it is well formed.
     */
    public String getExplain_jump_url() {
        return explain_jump_url;
    }

    public void setExplain_jump_url(String explain_jump_url) {
        this.explain_jump_url = explain_jump_url;
    }

    /**
     * title is a plain string with no default, so it reads null until set.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // A patch that reports isSupported supplies the returned string, and the concatenation
        // below is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21691, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Each value sits between single quotes and a null one prints as null. A bean with only
        // nickname set to Ann starts ContentBean{nickname='Ann', avatar='null'.
        return "ContentBean{" +
                "nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", content='" + content + '\'' +
                ", anchor_id='" + anchor_id + '\'' +
                ", explain_product_id='" + explain_product_id + '\'' +
                ", explain_product_pic='" + explain_product_pic + '\'' +
                ", explain_product_price='" + explain_product_price + '\'' +
                ", explain_product_name='" + explain_product_name + '\'' +
                ", explain_product_imei='" + explain_product_imei + '\'' +
                ", watcher_num='" + watcher_num + '\'' +
                ", product_total='" + product_total + '\'' +
                ", selling_total='" + selling_total + '\'' +
                ", stop_watcher_num='" + stop_watcher_num + '\'' +
                ", follower_badge='" + follower_badge + '\'' +
                ", badge='" + badge + '\'' +
                ", notice_num='" + notice_num + '\'' +
                ", type_id='" + type_id + '\'' +
                ", brand_id='" + brand_id + '\'' +
                ", model_id='" + model_id + '\'' +
                ", bonus_id='" + bonus_id + '\'' +
                ", bonus_code='" + bonus_code + '\'' +
                ", bonus_info='" + bonus_info + '\'' +
                ", explain_word='" + explain_word + '\'' +
                ", valid_time='" + valid_time + '\'' +
                ", begin_at='" + begin_at + '\'' +
                ", over_at='" + over_at + '\'' +
                ", bonus_num='" + bonus_num + '\'' +
                '}';
    }
}
