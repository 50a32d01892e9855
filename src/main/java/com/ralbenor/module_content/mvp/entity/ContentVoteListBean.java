/*
 * Models one page of the vote list: a total, a has-more flag and the rows in data, each a
 * ListBean. ContentVoteViewModel.handleListData reads has_more_page and data, and
 * ContentVoteAdapterModel.Builder.setData copies each ListBean's fields into a display model.
 */
package com.ralbenor.module_content.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Description: 发帖广场帖子投票列表数据
 */
public class ContentVoteListBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Total count kept as a string exactly as received.
     */
    private String total;//在结果集中的总条数
    /**
     * handleListData treats only "1" as more pages; any other value or null turns load-more off.
     */
    private String has_more_page;//是否有下一页(0-无，1-有)
    /**
     * handleListData passes this straight to ArrayList.addAll, so it has to be non-null when a
     * response is handled.
     */
    private List<ListBean> data;

    public List<ListBean> getData() {
        return data;
    }

    public String getHas_more_page() {
        return has_more_page;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public ContentVoteListBean setData(List<ListBean> data) {
        this.data = data;
        return this;
    }

    public ContentVoteListBean setHas_more_page(String has_more_page) {
        this.has_more_page = has_more_page;
        return this;
    }

    public ContentVoteListBean setTotal(String total) {
        this.total = total;
        return this;
    }

    /**
     * One vote row; it has getters only, and the Builder reads most of them, turning is_voted and
     * support into booleans.
     */
    public static class ListBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String vote_id;//	投票列表的ID
        private String vote_title;//	投票标题
        /**
         * Only the exact string "1" counts as voted when the Builder converts it.
         */
        private String is_voted;//“1”是已投票，其他未投票
        private String proportion;//	投票方式，（1-一般投票，2-1vs1的投票【显示中间的图片】）
        private String img_url;//	1vs1比赛的中间图片，图片链接，如：中间的VS
        private String close_at;//投票的截至时间
        private String total_num;//	总投票数
        /**
         * A 0-100 number as a string with no "%"; the display adds the suffix.
         */
        private String positive_percentage;//	支持左边的人的百分比（0-100）
        private String opposing_percentage;//	支持右边的人的百分比（0-100）
        private String positive_button;//	支持左边文案
        private String opposing_button;//	支持右边文案
        private String positive_view;//"ok" 支持左边文案
        private String opposing_view;//"fu" 支持右边文案
        private String jump_detail_url;
        /**
         * "1" maps to isSupportForPositive true; every other value maps to false.
         */
        private String support;//是否支持，"1"为支持正方

        public String getClose_at() {
            return close_at;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIs_voted() {
            return is_voted;
        }

        public String getJump_detail_url() {
            return jump_detail_url;
        }

        public String getOpposing_button() {
            return opposing_button;
        }

        public String getOpposing_percentage() {
            return opposing_percentage;
        }

        public String getOpposing_view() {
            return opposing_view;
        }

        public String getPositive_button() {
            return positive_button;
        }

        public String getPositive_percentage() {
            return positive_percentage;
        }

        public String getPositive_view() {
            return positive_view;
        }

        public String getProportion() {
            return proportion;
        }

        public String getSupport() {
            return support;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getVote_id() {
            return vote_id;
        }

        public String getVote_title() {
            return vote_title;
        }
    }
}
