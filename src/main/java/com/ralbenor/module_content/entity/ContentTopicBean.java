/*
 * Models a topic channel page: the channel name and id, a more-pages flag and a list of
 * ContentTopic cards. Each ContentTopic implements the adapter library's MultiItemEntity, so its
 * item_type picks the layout a multi-type list adapter inflates for that card. A card can also
 * carry tag entries typed with the content feed's TagList and a list of VoteBean polls. The
 * CARD_TYPE constants are named int values for item_type, and only CARD_TYPE_1 is referenced
 * inside this class, as the default.
 */
package com.ralbenor.module_content.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ContentTopicBean {


    /**
     * channel_name : 关注
     * has_more_page : 1
     * channel_id : 1
     */

    public static ChangeQuickRedirect changeQuickRedirect;

    private String channel_name;
    /**
     * Kept as text, so a paging check compares strings, as in "1".equals(getHas_more_page()).
     */
    private String has_more_page;
    private String channel_id;
    private List<ContentTopic> list;

    public String getChannel_name() {
        return channel_name;
    }

    public String getHas_more_page() {
        return has_more_page;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public List<ContentTopic> getList() {
        return list;
    }

    /**
     * Implements MultiItemEntity so a multi-type adapter from that library can call getItemType()
     * and choose the layout registered for the returned value.
     */
    public static class ContentTopic implements MultiItemEntity {
        /**
         * topic_id : 9
         * topic_name : Apple Watch申请iOS12更新, 续航新提升
         * item_type : 1
         * topic_desc : top编写了这么多期都没出个标准UI样式没有了
         * read_text :
         * read_number : 0
         * join_text :
         * join_number : 0
         * jump_url : /staticPage/2018/12/06/topic/1544073554.json
         * write_count : 6
         * read_count : 156
         */

        public static ChangeQuickRedirect changeQuickRedirect;

        private String topic_id;
        private String topic_name;
        /**
         * Starts at CARD_TYPE_1 (1) whenever the no-argument constructor runs. A card built with
         * new, or parsed by a binder that calls that constructor from a record without item_type,
         * therefore gets type 1. The forward reference to a constant declared further down is
         * legal because it is a compile-time constant.
         */
        private int item_type = ContentTopicBean.CARD_TYPE_1;
        private String topic_desc;
        private String read_text;
        private String read_number;
        private String join_text;
        private String join_number;
        private String jump_url;
        private String topic_img;
        private String write_count;
        private String read_count;

        /**
         * Has no setter, so a follow change made in the UI cannot be written back into this object
         * through the class.
         */
        private String follow_status;

        public String getTopic_id() {
            return topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getTopic_desc() {
            return topic_desc;
        }

        public String getRead_text() {
            return read_text;
        }

        public String getRead_number() {
            return read_number;
        }

        public String getJoin_text() {
            return join_text;
        }

        public String getJoin_number() {
            return join_number;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getTopic_img() {
            return topic_img;
        }

        public String getWrite_count() {
            return write_count;
        }

        public String getRead_count() {
            return read_count;
        }

        public String getFollow_status() {
            return follow_status;
        }

        /**
         * Returns the same field as getItem_type(), so after setItem_type() the adapter gets the
         * new layout value the next time it asks.
         */
        @Override
        public int getItemType() {
            return item_type;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        /**
         * Reuses the content feed's TagList type, so tag entries here have the same shape as those
         * on feed items, and any change to that class changes what is parsed here too.
         */
        private List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.TagList> tag_list;

        public List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.TagList> getTag_list() {
            return tag_list;
        }

        public void setTag_list(List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.TagList> tag_list) {
            this.tag_list = tag_list;
        }

        /**
         * Declared after the methods, which makes no difference to Java or to field-based binding.
         * Each VoteBean holds one poll's title, state, percentages and links.
         */
        private List<VoteBean> vote_list;
        public List<VoteBean> getVote_list() {
            return vote_list;
        }

        public void setVote_list(List<VoteBean> vote_list) {
            this.vote_list = vote_list;
        }
    }

    /**
     * Compile-time constants, so code that compares against them, including the default above,
     * inlines the numbers. Changing a value therefore needs every user to be rebuilt.
     */
    public static final int CARD_TYPE_0 = 0;

    public static final int CARD_TYPE_1 = 1;

    public static final int CARD_TYPE_2 = 2;

    public static final int CARD_TYPE_33 = 33;

    public static final int CARD_TYPE_34 = 34;

    /**
     * One poll: id, title, voted flag, support and proportion strings, close date, a button value
     * for each side, a total, percentages, view texts and two jump URLs. Every value is a String,
     * so positive_percentage and opposing_percentage reach display code as text and need parsing
     * before any arithmetic.
     */
    public static class VoteBean {

        /**
         * vote_id : 2
         * vote_title : 【投票】2018最后发布迭代之华为Mate 20, 你如何评价?今天你真叫我去喝了一个靓女安排了？
         * is_voted : 0
         * support : 1
         * proportion : 1-100
         * close_at : 2018-12-16
         * positive_button : {"is_winning":0,"percentage":0}
         * negative_button : {"is_winning":0,"percentage":0}
         */

        public static ChangeQuickRedirect changeQuickRedirect;

        private String vote_id;
        private String vote_title;
        private String is_voted;
        private String support;
        private String proportion;
        private String img_url;
        private String close_at;
        private String positive_button;
        private String opposing_button;
        private String more_jump_url;
        private String total_num;
        private String opposing_percentage;
        private String positive_percentage;

        public String getJump_detail_url() {
            return jump_detail_url;
        }

        /**
         * These three fields sit after a getter that reads one of them. Java and name-based
         * binding both ignore declaration order, so they can be moved.
         */
        private String opposing_view;
        private String positive_view;
        private String jump_detail_url;

        /**
         * VoteBean has setters only for the two jump URLs and the two button values, so those are
         * the only values client code can overwrite after parsing.
         */
        public void setJump_detail_url(String jump_detail_url) {
            this.jump_detail_url = jump_detail_url;
        }

        public void setMore_jump_url(String more_jump_url) {
            this.more_jump_url = more_jump_url;
        }

        public String getPositive_view() {
            return positive_view;
        }

        public String getOpposing_view() {
            return opposing_view;
        }

        public String getPositive_percentage() {
            return positive_percentage;
        }

        public String getOpposing_percentage() {
            return opposing_percentage;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getMore_jump_url() {
            return more_jump_url;
        }

        public String getVote_id() {
            return vote_id;
        }

        public String getVote_title() {
            return vote_title;
        }

        public String getIs_voted() {
            return is_voted;
        }

        public String getSupport() {
            return support;
        }

        public String getProportion() {
            return proportion;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getClose_at() {
            return close_at;
        }

        public String getPositive_button() {
            return positive_button;
        }

        public void setPositive_button(String positive_button) {
            this.positive_button = positive_button;
        }

        public String getOpposing_button() {
            return opposing_button;
        }

        public void setOpposing_button(String opposing_button) {
            this.opposing_button = opposing_button;
        }
    }
}
