/*
 * Holds the settings of one seckill venue: banner and detail-picture URLs with their proportions,
 * rule and jump links, ids, status and pricing text, and several long timestamps used for
 * countdowns. Every getter returns its field and every setter assigns it with no check. Any
 * relation between server_time, start_time, end_time, count_down_end_time, cur_count_down_time and
 * revise_time is therefore kept by the code that sets them. SecondKillBean embeds one as the
 * activity_info of its data.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 类描述：会场信息
 */
public class SeckillActivityInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The time fields are longs, so an unset value reads as 0 rather than null, and 0 cannot be
     * told apart from a real zero time.
     */
    private long server_time;
    private long end_time;
    private String type_detail_pic_url;
    private String activity_rules_url;
    private String type_id;
    private String activity_id;
    private String title;
    private long count_down_end_time;
    private long revise_time;
    private String banner_url;
    /**
     * The two proportions differ in type: banner_proportion is a float, type_detail_pic_proportion
     * a double. Both default to 0, so a caller dividing by either must guard against that.
     */
    private float banner_proportion;
    private String banner_jump_url;
    /**
     * is_fall is text rather than a boolean, so its meaning rests on the strings the caller
     * compares it with, and an unset value is null.
     */
    private String is_fall;
    private double type_detail_pic_proportion;
    private String fall_total_price;
    private long cur_count_down_time;

    /**
     * Boolean accessor named in the isX style over a field already called is_..., hence the
     * doubled prefix; the field has no initializer and starts false.
     */
    public boolean isIs_less_five_minute() {
        return is_less_five_minute;
    }

    public void setIs_less_five_minute(boolean is_less_five_minute) {
        this.is_less_five_minute = is_less_five_minute;
    }

    private boolean is_less_five_minute;//是否还剩五分钟



    public String getActivity_end_cw() {
        return activity_end_cw;
    }

    public void setActivity_end_cw(String activity_end_cw) {
        this.activity_end_cw = activity_end_cw;
    }

    /**
     * activity_end_cw is plain text with no link to end_time inside this class.
     */
    private String activity_end_cw;

    private String activity_status;//活动状态
    /**
     * minute and minute_price are Strings, so arithmetic on the duration or price needs parsing
     * first.
     */
    private String minute;//活动时长 分钟
    private String minute_price;//活动定价


    public String getIs_fall() {
        return is_fall;
    }

    public void setIs_fall(String is_fall) {
        this.is_fall = is_fall;
    }

    /**
     * This class never changes cur_count_down_time by itself; the value is whatever was last set.
     */
    public long getCur_count_down_time() {
        return cur_count_down_time;
    }

    public void setCur_count_down_time(long cur_count_down_time) {
        this.cur_count_down_time = cur_count_down_time;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getMinute_price() {
        return minute_price;
    }

    public void setMinute_price(String minute_price) {
        this.minute_price = minute_price;
    }

    public String getFall_total_price() {
        return fall_total_price;
    }

    public void setFall_total_price(String fall_total_price) {
        this.fall_total_price = fall_total_price;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    /**
     * start_time is declared next to its accessors; field position has no effect on behaviour.
     */
    private long start_time;//开始时间

    public double getType_detail_pic_proportion() {
        return type_detail_pic_proportion;
    }

    public void setType_detail_pic_proportion(double type_detail_pic_proportion) {
        this.type_detail_pic_proportion = type_detail_pic_proportion;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public float getBanner_proportion() {
        return banner_proportion;
    }

    public void setBanner_proportion(float banner_proportion) {
        this.banner_proportion = banner_proportion;
    }

    public String getBanner_jump_url() {
        return banner_jump_url;
    }

    public void setBanner_jump_url(String banner_jump_url) {
        this.banner_jump_url = banner_jump_url;
    }

    public String getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(String activity_status) {
        this.activity_status = activity_status;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getType_detail_pic_url() {
        return type_detail_pic_url;
    }

    public void setType_detail_pic_url(String type_detail_pic_url) {
        this.type_detail_pic_url = type_detail_pic_url;
    }

    public String getActivity_rules_url() {
        return activity_rules_url;
    }

    public void setActivity_rules_url(String activity_rules_url) {
        this.activity_rules_url = activity_rules_url;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCount_down_end_time() {
        return count_down_end_time;
    }

    public void setCount_down_end_time(long count_down_end_time) {
        this.count_down_end_time = count_down_end_time;
    }

    public long getRevise_time() {
        return revise_time;
    }

    public void setRevise_time(long revise_time) {
        this.revise_time = revise_time;
    }
}
