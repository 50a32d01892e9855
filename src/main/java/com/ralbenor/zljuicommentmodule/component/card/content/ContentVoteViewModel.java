/*
 * Holds the list of adapter models for a vote card list and rebuilds it from vote data, given
 * either as a JSON array or as a ready list. Each VoteBean becomes one
 * ContentAttentionAdapterModel through its builder, in input order. The shared list is refilled in
 * place, so an adapter holding the list from getModels sees the new entries. The caller sets the
 * adapter field; when it is present, it is told after each rebuild that the whole data set
 * changed.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapter;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;

import java.util.ArrayList;
import java.util.List;

public class ContentVoteViewModel {

    /**
     * Never reassigned; clear and add in setVotes change this same instance, so references handed
     * out by getModels stay current.
     */
    private ArrayList<ContentAttentionAdapterModel> models = new ArrayList<>();
    public ContentAttentionAdapter adapter;
    private OnViewChangeListener viewChangeListener;

    public ArrayList<ContentAttentionAdapterModel> getModels() {
        return models;
    }

    /**
     * Reads the JSON as an array of VoteBean objects through a Gson type token; a null result
     * keeps the existing models and skips the adapter notice, while an empty array clears them.
     */
    public void setVotesFromJson(String json) {
        List<VoteBean> contentList = JsonUtils.fromJson(json, new TypeToken<List<VoteBean>>() {
        }.getType());
        if (contentList != null) {
            setVotes(contentList);
        }
    }

    /**
     * The adapter is notified once after the models change, whenever it has been set. An empty
     * or null list clears the models and notifies the adapter too.
     */
    public void setVotes(List<VoteBean> votes) {
        models.clear();
        if (BeanUtils.isNotEmpty(votes)) {
            for (VoteBean curr : votes) {
                // One adapter model per vote, built in the same order, so each vote keeps the
                // index it had in the input list.
                ContentAttentionAdapterModel contentAttentionAdapterModel = new ContentAttentionAdapterModel.Builder().bindVote(curr).build();
                models.add(contentAttentionAdapterModel);
            }
        }
        // Runs once per call, so a null or empty list also reaches the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Plain data for one vote entry; every payload value, including counts and percentages such as
     * total_num and positive_percentage, is held as a String, so callers must parse it before any
     * arithmetic.
     */
    public static class VoteBean {
        private String item_type;


        private String jump_url;
        private String jump_detail_url;
        private String more_jump_url;
        private String vote_id;
        private String vote_title;
        private String close_at;
        private String total_num;

        private String support;
        private String proportion;
        private String is_voted;
        private String left_img;
        private String right_img;
        private String time_desc;
        private String author_name;
        private String author_avatar;
        private String author_icon_img;


        /**
         * Defaults to false and changes only through setAnim.
         */
        private boolean isAnim = false;

        //是否有动画
        public boolean isAnim() {
            return isAnim;
        }

        /**
         * Returns the same bean so the flag can be set inline, for example while building a list.
         */
        public VoteBean setAnim(boolean anim) {
            isAnim = anim;
            return this;
        }


        public String getItem_type() {
            return item_type;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getJump_detail_url() {
            return jump_detail_url;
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

        public String getClose_at() {
            return close_at;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getSupport() {
            return support;
        }

        public String getProportion() {
            return proportion;
        }

        public String getIs_voted() {
            return is_voted;
        }

        public String getLeft_img() {
            return left_img;
        }

        public String getRight_img() {
            return right_img;
        }

        public String getTime_desc() {
            return time_desc;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getAuthor_avatar() {
            return author_avatar;
        }

        public String getAuthor_icon_img() {
            return author_icon_img;
        }


        private String pk_img;


        private String positive_view;
        private String positive_button;
        private String positive_percentage;

        private String opposing_view;
        private String opposing_button;
        private String opposing_percentage;

        private String img_url;


        /**
         * Only the detail and more links have setters, so they can be replaced after parsing;
         * every other field keeps its parsed value.
         */
        public void setJump_detail_url(String jump_detail_url) {
            this.jump_detail_url = jump_detail_url;
        }

        public void setMore_jump_url(String more_jump_url) {
            this.more_jump_url = more_jump_url;
        }

        public String getPk_img() {
            return pk_img;
        }

        public String getPositive_view() {
            return positive_view;
        }

        public String getPositive_button() {
            return positive_button;
        }

        public String getPositive_percentage() {
            return positive_percentage;
        }

        public String getOpposing_view() {
            return opposing_view;
        }

        public String getOpposing_button() {
            return opposing_button;
        }

        public String getOpposing_percentage() {
            return opposing_percentage;
        }

        public String getImg_url() {
            return img_url;
        }

    }


    /**
     * Returns this view model so the setter can be chained after construction.
     */
    public ContentVoteViewModel setViewChangeListener(OnViewChangeListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
        return this;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
    }


    public interface OnViewChangeListener {
    }

}
