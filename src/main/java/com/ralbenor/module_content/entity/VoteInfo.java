/*
 * Plain holder for one vote: a title, images, counts, flags and links, all kept as Strings. Fields
 * largely come in opposing_/positive_ pairs (view text, button text, percentage and a list of
 * VoteList entries), one per side. VoteOptionBean carries one of these as its data. Every field
 * starts null, and the setters store whatever they receive without checks, so readers must handle
 * null and unparsed values.
 */
package com.ralbenor.module_content.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class VoteInfo {
    /**
     * No method in this class or its nested classes consults this redirect; every getter and
     * setter runs directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The three image fields are plain strings; nothing here checks their format.
     */
    private String left_img;
    private String pk_img;
    private String right_img;
    /**
     * support and proportion stay raw strings; any numeric use needs parsing by the caller.
     */
    private String support;
    private String vote_title;
    private String proportion;
    private String img_url;
    private String vote_id;
    /**
     * The two percentages are stored independently; nothing here keeps them consistent with each
     * other or with total_num.
     */
    private String opposing_percentage;
    private String positive_percentage;
    /**
     * Held as a String rather than a boolean; this class never interprets its value.
     */
    private String is_voted;
    /**
     * Kept as text, so arithmetic on it must parse it first, and the string may be null.
     */
    private String total_num;
    /**
     * Texts for the opposing side, matched by positive_view and positive_button for the other
     * side.
     */
    private String opposing_view;
    private String opposing_button;
    private String positive_button;
    private String positive_view;
    /**
     * Three separate link strings; nothing here checks or combines them.
     */
    private String more_jump_url;
    private String jump_url;
    private String jump_detail_url;
    /**
     * Both lists are null until set, not empty, so callers iterating them need a null check.
     */
    private List<VoteList> opposing_list;
    private List<VoteList> positive_list;

    public String getLeft_img() {
        return left_img;
    }

    public String getPk_img() {
        return pk_img;
    }

    public String getRight_img() {
        return right_img;
    }

    public String getSupport() {
        return support;
    }

    public String getVote_title() {
        return vote_title;
    }

    public String getProportion() {
        return proportion;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getVote_id() {
        return vote_id;
    }

    public String getOpposing_percentage() {
        return opposing_percentage;
    }

    public String getPositive_percentage() {
        return positive_percentage;
    }

    public String getIs_voted() {
        return is_voted;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getOpposing_view() {
        return opposing_view;
    }

    public String getOpposing_button() {
        return opposing_button;
    }

    public String getPositive_button() {
        return positive_button;
    }

    public String getPositive_view() {
        return positive_view;
    }

    public String getMore_jump_url() {
        return more_jump_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getJump_detail_url() {
        return jump_detail_url;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are visible through this
     * object.
     */
    public List<VoteList> getOpposing_list() {
        return opposing_list;
    }

    public List<VoteList> getPositive_list() {
        return positive_list;
    }

    /**
     * Setters accept null and overwrite the previous value without validation.
     */
    public void setLeft_img(String left_img) {
        this.left_img = left_img;
    }

    public void setPk_img(String pk_img) {
        this.pk_img = pk_img;
    }

    public void setRight_img(String right_img) {
        this.right_img = right_img;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public void setVote_title(String vote_title) {
        this.vote_title = vote_title;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }

    public void setOpposing_percentage(String opposing_percentage) {
        this.opposing_percentage = opposing_percentage;
    }

    public void setPositive_percentage(String positive_percentage) {
        this.positive_percentage = positive_percentage;
    }

    public void setIs_voted(String is_voted) {
        this.is_voted = is_voted;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public void setOpposing_view(String opposing_view) {
        this.opposing_view = opposing_view;
    }

    public void setOpposing_button(String opposing_button) {
        this.opposing_button = opposing_button;
    }

    public void setPositive_button(String positive_button) {
        this.positive_button = positive_button;
    }

    public void setPositive_view(String positive_view) {
        this.positive_view = positive_view;
    }

    public void setMore_jump_url(String more_jump_url) {
        this.more_jump_url = more_jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setJump_detail_url(String jump_detail_url) {
        this.jump_detail_url = jump_detail_url;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show up here.
     */
    public void setOpposing_list(List<VoteList> opposing_list) {
        this.opposing_list = opposing_list;
    }

    public void setPositive_list(List<VoteList> positive_list) {
        this.positive_list = positive_list;
    }

    /**
     * One entry in a side's list: an icon string, a content string and a chat id, each null until
     * set.
     */
    public static class VoteList {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String user_icon;
        private String content;
        private String chat_id;

        public String getUser_icon() {
            return user_icon;
        }

        public String getContent() {
            return content;
        }

        public String getChat_id() {
            return chat_id;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setChat_id(String chat_id) {
            this.chat_id = chat_id;
        }
    }


    /**
     * Standalone holder of a tag name and two colour strings; the colour format is not checked
     * here.
     */
    public static class Button {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String tag_name;
        private String font_color;
        private String border_color;

        public String getTag_name() {
            return tag_name;
        }

        public String getFont_color() {
            return font_color;
        }

        public String getBorder_color() {
            return border_color;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public void setFont_color(String font_color) {
            this.font_color = font_color;
        }

        public void setBorder_color(String border_color) {
            this.border_color = border_color;
        }
    }
}
