/*
 * Holds a list of coupon entries, where each entry is a ListBean of text and int fields with plain
 * getters and setters. Nothing here computes or checks a value, so the meaning of type codes,
 * status flags and remaining counts comes entirely from whoever fills the fields. The outer list
 * is a public field and also has accessors, so callers can read or replace it either way. Each
 * class also carries a static Robust hook field that belongs to the class, not to any coupon.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class LiveCouponBean {

    /**
     * Static, so one value is shared by every instance and it is not part of any coupon's data.
     * Like any static reference, it stays null unless something assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and also reachable through the accessors below. It stays null until a list is
     * assigned, so readers must check for null before iterating. setBonus_list stores the given
     * list itself, not a copy.
     */
    public List<ListBean> bonus_list;

    public List<ListBean> getBonus_list() {
        return bonus_list;
    }

    public void setBonus_list(List<ListBean> bonus_list) {
        this.bonus_list = bonus_list;
    }

    /**
     * One coupon entry. Most fields have a getter and a setter, but begin_at, bonus_corner,
     * come_effect, for_activity, jump_url and mj_limit have only a getter. Nothing in this class
     * writes those six, so they keep whatever value was placed in the field directly.
     */
    public static class ListBean {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String activity_jump_url; //券领取详情

        private String begin_at;

        private int bonus_callcode;

        private String bonus_code; //券展示extra（领券为null）
        private String bonus_corner;
        private int bonus_id;

        private String bonus_info; //副标题

        private String bonus_limit; //限制

        /**
         * Because this is an int, an entry whose count was never set reads as 0, the same as none
         * left to claim.
         */
        private int bonus_num; //剩余可领数量（0、1、2）

        private String bonus_status; //状态
        private String bonus_time;

        private String bonus_time_txt; //描述： 有效期

        /**
         * An unset entry reads as 0, which matches none of the three listed type codes, so code
         * that branches on type needs a default case.
         */
        private int bonus_type; //类型（ 1:满减券，2:随机金额，3:限时折扣）

        private String bonus_type_str; //优惠券类型展示

        private String come_effect; //立即使用

        private String coupon_status;
        private String create_at;

        private String draw_rate; //弹窗领券率文案（1400+人已领取）
        private String explain_word; //活动说明


        private String for_activity;

        private String full_use; //满减优惠券使用条件（满300 减100）
        private String incr_type;

        /**
         * The default 0 means "not expired" under the listed coding, so an entry that never
         * received this value reads as still valid.
         */
        private int is_gone; // （0/1: 0未过期，反之过期）
        private String jump_url;

        private int limit_time_type; //限时类型

        //活动满减
        private String mj_limit;
        private String mj_str;
        private String over_at;

        private String percent; //限时折扣（1-9折）

        //领取状态（0：未领取，1：已领取）
        private int status;
        private String tag; //优惠券上显示的小标签，例：新用户专享

        private String used_at;
        private int user_id;
        /**
         * Starts true for every new entry, unlike the other flags, which start at 0 or null. Only
         * setbOpen changes it.
         */
        private boolean bOpen = true;

        /**
         * The accessor names keep the field's lowercase b prefix exactly as written, so callers
         * use isbOpen and setbOpen.
         */
        public boolean isbOpen() {
            return bOpen;
        }

        public void setbOpen(boolean bOpen) {
            this.bOpen = bOpen;
        }

        public String getActivity_jump_url() {
            return activity_jump_url;
        }

        public void setActivity_jump_url(String activity_jump_url) {
            this.activity_jump_url = activity_jump_url;
        }

        public String getBegin_at() {
            return begin_at;
        }

        public int getBonus_callcode() {
            return bonus_callcode;
        }

        public void setBonus_callcode(int bonus_callcode) {
            this.bonus_callcode = bonus_callcode;
        }

        public String getBonus_code() {
            return bonus_code;
        }

        public void setBonus_code(String bonus_code) {
            this.bonus_code = bonus_code;
        }

        public String getBonus_corner() {
            return bonus_corner;
        }

        public int getBonus_id() {
            return bonus_id;
        }

        public void setBonus_id(int bonus_id) {
            this.bonus_id = bonus_id;
        }

        public String getBonus_info() {
            return bonus_info;
        }

        public void setBonus_info(String bonus_info) {
            this.bonus_info = bonus_info;
        }

        public String getBonus_limit() {
            return bonus_limit;
        }

        public void setBonus_limit(String bonus_limit) {
            this.bonus_limit = bonus_limit;
        }

        public int getBonus_num() {
            return bonus_num;
        }

        public void setBonus_num(int bonus_num) {
            this.bonus_num = bonus_num;
        }

        public String getBonus_status() {
            return bonus_status;
        }

        public void setBonus_status(String bonus_status) {
            this.bonus_status = bonus_status;
        }

        public String getBonus_time() {
            return bonus_time;
        }

        public void setBonus_time(String bonus_time) {
            this.bonus_time = bonus_time;
        }

        public String getBonus_time_txt() {
            return bonus_time_txt;
        }

        public void setBonus_time_txt(String bonus_time_txt) {
            this.bonus_time_txt = bonus_time_txt;
        }

        public int getBonus_type() {
            return bonus_type;
        }

        public void setBonus_type(int bonus_type) {
            this.bonus_type = bonus_type;
        }

        public String getBonus_type_str() {
            return bonus_type_str;
        }

        public void setBonus_type_str(String bonus_type_str) {
            this.bonus_type_str = bonus_type_str;
        }

        public String getCome_effect() {
            return come_effect;
        }

        public String getCoupon_status() {
            return coupon_status;
        }

        public void setCoupon_status(String coupon_status) {
            this.coupon_status = coupon_status;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getDraw_rate() {
            return draw_rate;
        }

        public void setDraw_rate(String draw_rate) {
            this.draw_rate = draw_rate;
        }

        public String getExplain_word() {
            return explain_word;
        }

        public void setExplain_word(String explain_word) {
            this.explain_word = explain_word;
        }

        public String getFor_activity() {
            return for_activity;
        }

        public String getFull_use() {
            return full_use;
        }

        public void setFull_use(String full_use) {
            this.full_use = full_use;
        }

        public String getIncr_type() {
            return incr_type;
        }

        public void setIncr_type(String incr_type) {
            this.incr_type = incr_type;
        }

        public int getIs_gone() {
            return is_gone;
        }

        public void setIs_gone(int is_gone) {
            this.is_gone = is_gone;
        }

        public String getJump_url() {
            return jump_url;
        }

        public int getLimit_time_type() {
            return limit_time_type;
        }

        public void setLimit_time_type(int limit_time_type) {
            this.limit_time_type = limit_time_type;
        }

        public String getMj_limit() {
            return mj_limit;
        }

        public String getMj_str() {
            return mj_str;
        }

        public void setMj_str(String mj_str) {
            this.mj_str = mj_str;
        }

        public String getOver_at() {
            return over_at;
        }

        public void setOver_at(String over_at) {
            this.over_at = over_at;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getUsed_at() {
            return used_at;
        }

        public void setUsed_at(String used_at) {
            this.used_at = used_at;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }


    }
}
