/*
 * Holds one vote card's display data for a multi-type list adapter, staged through the nested
 * Builder and then copied into the model by the private constructor. The Builder is filled from
 * either a VoteInfo or a ContentVoteListBean.ListBean, and both turn the "1"-coded string flags
 * into booleans. The intended order is new Builder(), then setData, then build(); calling build()
 * without setData yields a model whose strings are null and whose flags are false, apart from
 * itemType. Only setData(VoteInfo) marks the model for animation, which ContentVoteItemViewModel
 * later uses to choose between an animated and a static percentage bar.
 */
package com.ralbenor.module_content.mvp.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.module_content.entity.VoteInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Description: 发帖广场帖子投票数据
 */
public class ContentVoteAdapterModel implements MultiItemEntity {
    /**
     * Default item type that the no-argument Builder assigns; getItemType hands it to the
     * multi-item adapter to pick a layout.
     */
    public static final int ITEM_TYPE_COMMENT = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True only when the model came from setData(VoteInfo); ContentVoteItemViewModel.setData calls
     * pkAnim when it is true and pkLine when it is false.
     */
    private boolean isAnim;
    /**
     * Returned by getItemType so the multi-item adapter can pick the layout for this row.
     */
    private int itemType;
    //接口请求数据部分
    private String id;//	投票列表的ID
    private boolean isVoted;// 	是否已投票
    private boolean isSupportForPositive;//	是否支持 true-：支持正方 false-：支持反方
    private String jump_detail_url;//	跳转投票详情H5地址
    private String title;//	投票标题
    private String desc;//	参与投票人数描述
    private String positiveButton;//	支持正方描述
    private String opposingButton;//	支持反方描述
    /**
     * Kept as the raw number string; ContentVoteItemViewModel appends "%" only for the percentage
     * labels and passes the bare strings to pkAnim or pkLine.
     */
    private String positivePercentage;//	支持正方百分比
    private String opposingPercentage;//	支持反方百分比
    private String positiveDesc;//"ok" 支持正方描述
    private String opposingDesc;//"fu" 支持反方描述

    private String img_url;// 1vs1比赛的中间图片，图片链接，如：中间的VS


    /**
     * Private, so a model can only be made through Builder.build(); it copies every builder field,
     * so changing the builder afterwards does not change a model that was already built.
     */
    private ContentVoteAdapterModel(Builder builder) {
        itemType = builder.itemType;
        isAnim = builder.isAnim;
        //接口请求数据部分
        id = builder.id;
        isVoted = builder.isVoted;
        isSupportForPositive = builder.isSupportForPositive;
        jump_detail_url = builder.jump_detail_url;
        title = builder.title;
        desc = builder.desc;
        positiveButton = builder.positiveButton;
        opposingButton = builder.opposingButton;
        positivePercentage = builder.positivePercentage;
        opposingPercentage = builder.opposingPercentage;
        positiveDesc = builder.positiveDesc;
        opposingDesc = builder.opposingDesc;

        img_url = builder.img_url;
    }

    /**
     * Static accessor for ITEM_TYPE_COMMENT, so it always returns 1.
     */
    public static int getItemTypeComment() {
        return ITEM_TYPE_COMMENT;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getJump_detail_url() {
        return jump_detail_url;
    }

    public String getOpposingButton() {
        return opposingButton;
    }

    public String getOpposingDesc() {
        return opposingDesc;
    }

    public String getOpposingPercentage() {
        return opposingPercentage;
    }

    public String getPositiveButton() {
        return positiveButton;
    }

    public String getPositiveDesc() {
        return positiveDesc;
    }

    public String getPositivePercentage() {
        return positivePercentage;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAnim() {
        return isAnim;
    }

    public boolean isSupportForPositive() {
        return isSupportForPositive;
    }

    public boolean isVoted() {
        return isVoted;
    }

    /**
     * Mutable staging object; setData returns this so calls can be chained straight into build().
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int itemType;
        /**
         * Stays false unless setData(VoteInfo) is called, so models built from list data start
         * without animation.
         */
        private boolean isAnim = false;
        //接口请求数据部分
        private String id;//	投票列表的ID
        private boolean isVoted;// 	是否已投票
        private boolean isSupportForPositive;//	是否支持 true-：支持正方 false-：支持反方
        private String jump_detail_url;//	跳转投票详情H5地址
        private String title;//	投票标题
        private String desc;//	参与投票人数描述
        private String positiveButton;//	支持正方描述
        private String opposingButton;//	支持反方描述
        private String positivePercentage;//	支持正方百分比
        private String opposingPercentage;//	支持反方百分比
        private String positiveDesc;//"ok" 支持正方描述
        private String opposingDesc;//"fu" 支持反方描述

        private String img_url;// 1vs1比赛的中间图片，图片链接，如：中间的VS

        /**
         * Rows built with this constructor get ITEM_TYPE_COMMENT as their type.
         */
        public Builder() {
            this.itemType = ITEM_TYPE_COMMENT;
        }

        /**
         * Lets a caller choose a different adapter item type.
         */
        public Builder(int itemType) {
            this.itemType = itemType;
        }

        /**
         * If the PatchProxy hook reports the call as supported, its result is returned instead;
         * otherwise each call builds a separate model from the builder's current fields.
         */
        public ContentVoteAdapterModel build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24156, new Class[]{}, ContentVoteAdapterModel.class);
            if (result.isSupported) {
                return (ContentVoteAdapterModel) result.result;
            }
            return new ContentVoteAdapterModel(this);
        }

        /**
         * Used for a single vote result: ContentVoteViewModel.topicVote builds its replacement
         * item from here.
         */
        public Builder setData(VoteInfo bean) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 24157, new Class[]{VoteInfo.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            // Set before the null check, so even a null bean leaves the builder marked for
            // animation.
            this.isAnim = true;
            // A null bean leaves every other field as it was, so build() still succeeds.
            if (bean == null) {
                return this;
            }

            id = bean.getVote_id();//	投票列表的ID
            // Only the exact string "1" gives true; "0", any other text or null gives false, e.g.
            // is_voted "1" gives isVoted true and "0" gives false.
            isVoted = TextUtils.equals("1", bean.getIs_voted());// 	是否已投票
            isSupportForPositive = TextUtils.equals("1", bean.getSupport());//	是否支持 true-：支持正方 false-：支持反方
            jump_detail_url = bean.getJump_detail_url();//	跳转投票详情H5地址
            title = bean.getVote_title();//	投票标题
            // desc holds the participant count text taken from total_num, not a description field
            // of the bean.
            desc = bean.getTotal_num();//	参与投票人数描述
            positiveButton = bean.getPositive_button();//	支持正方描述
            opposingButton = bean.getOpposing_button();//	支持反方描述
            positivePercentage = bean.getPositive_percentage();//	支持正方百分比
            opposingPercentage = bean.getOpposing_percentage();//	支持反方百分比
            positiveDesc = bean.getPositive_view();//	支持正方描述
            opposingDesc = bean.getOpposing_view();//	支持反方描述
            img_url = bean.getImg_url();// 1vs1比赛的中间图片，图片链接，如：中间的VS
            return this;
        }

        /**
         * Used for each list row by ContentVoteViewModel; unlike the VoteInfo overload it leaves
         * isAnim untouched, so list rows draw the static line.
         */
        public Builder setData(ContentVoteListBean.ListBean bean) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 24158, new Class[]{ContentVoteListBean.ListBean.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            if (bean == null) {
                return this;
            }

            id = bean.getVote_id();//	投票列表的ID
            isVoted = TextUtils.equals("1", bean.getIs_voted());// 	是否已投票
            // support "1" means the user backed the positive side; any other value, including
            // null, maps to the opposing side.
            isSupportForPositive = TextUtils.equals("1", bean.getSupport());//	是否支持 true-：支持正方 false-：支持反方
            jump_detail_url = bean.getJump_detail_url();//	跳转投票详情H5地址
            title = bean.getVote_title();//	投票标题
            desc = bean.getTotal_num();//	参与投票人数描述
            positiveButton = bean.getPositive_button();//	支持正方描述
            opposingButton = bean.getOpposing_button();//	支持反方描述
            positivePercentage = bean.getPositive_percentage();//	支持正方百分比
            opposingPercentage = bean.getOpposing_percentage();//	支持反方百分比
            positiveDesc = bean.getPositive_view();//	支持正方描述
            opposingDesc = bean.getOpposing_view();//	支持反方描述
            img_url = bean.getImg_url();// 1vs1比赛的中间图片，图片链接，如：中间的VS
            return this;
        }
    }
}
