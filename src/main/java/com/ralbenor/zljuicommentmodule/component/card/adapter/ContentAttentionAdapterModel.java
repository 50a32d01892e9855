/*
 * Holds the data for one vote card as a list item for a multi-type adapter, along with the view
 * type that picks its layout. A nested Builder collects the values, mostly by copying them from a
 * VoteBean in bindVote, and build() turns them into a model whose fields have no setters. bindVote
 * turns the bean's "1" flags into booleans and keeps every other value as the same string. build()
 * and bindVote first ask PatchProxy through the static changeQuickRedirect hook, and when a patch
 * reports isSupported they return its result instead of running their own body.
 */
package com.ralbenor.zljuicommentmodule.component.card.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentVoteViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ContentAttentionAdapterModel implements MultiItemEntity {
    /**
     * Static hook handed to PatchProxy; when it supplies a supported result, the proxied method
     * returns that result in place of its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String voteId, jumpDetailUrl, voteTitle, totalNum, moreJumpUrl;
    private String leftImg, pkImg, rightImg;
    private String imgUrl;
    /**
     * The constructor always assigns this from the builder, so the builder's own default of true
     * is the one that takes effect.
     */
    private boolean enabled = true;
    private int itemType;
    /**
     * Derived in bindVote: each one is true only when the bean's string is exactly "1".
     */
    private boolean voted, supported;
    private String positiveButton, opposingButton, positivePercentage, opposingPercentage, positiveView, opposingView;

    public static class Builder {
        private String imgUrl;
        public static ChangeQuickRedirect changeQuickRedirect;
        private int itemType;
        private boolean enabled = true;
        private String voteId;
        private boolean voted;
        private boolean supported;
        private String jumpDetailUrl, voteTitle, totalNum, moreJumpUrl;
        private String leftImg, pkImg, rightImg;
        private String positiveButton, opposingButton, positivePercentage, opposingPercentage, positiveView, opposingView;
        /**
         * With no argument the item type is 1, which getItemType later reports to the adapter.
         */
        public Builder() {
            this.itemType = 1;
        }

        /**
         * The caller chooses the view type, which the adapter uses to pick the layout.
         */
        public Builder(int itemType) {
            this.itemType = itemType;
        }

        public ContentAttentionAdapterModel build() {
            PatchProxyResult result;

            // Unless a patch supplies the model, each call builds a new instance from the
            // builder's values at that moment, so later setter calls do not change models already
            // built.
            result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36025, new Class[0], ContentAttentionAdapterModel.class);
            return result.isSupported ? (ContentAttentionAdapterModel) result.result : new ContentAttentionAdapterModel(this);
        }

        /**
         * Not routed through PatchProxy; it returns the builder so calls can be chained.
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * A null bean leaves the builder unchanged. Otherwise every vote field is overwritten, so
         * a second call replaces everything set by the first, and bean values that are null stay
         * null.
         */
        public Builder bindVote(ContentVoteViewModel.VoteBean voteBean) {
            PatchProxyResult result;

            result = PatchProxy.proxy(new Object[]{voteBean}, this, changeQuickRedirect, false, 36026, new Class[]{ContentVoteViewModel.VoteBean.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }

            if (voteBean == null) {
                return this;
            }
            this.voteId = voteBean.getVote_id();
            // TextUtils.equals is null-safe: "1" gives true, while "0", "true" or a null value
            // give false.
            this.voted = TextUtils.equals("1", voteBean.getIs_voted());
            this.supported = TextUtils.equals("1", voteBean.getSupport());
            this.jumpDetailUrl = voteBean.getJump_detail_url();
            this.voteTitle = voteBean.getVote_title();
            this.totalNum = voteBean.getTotal_num();
            String leftImg = voteBean.getLeft_img();
            this.leftImg = leftImg;
            String pkImg = voteBean.getPk_img();
            this.pkImg = pkImg;
            String rightImg = voteBean.getRight_img();
            this.rightImg = rightImg;
            this.positiveButton = voteBean.getPositive_button();
            this.opposingButton = voteBean.getOpposing_button();
            this.positivePercentage = voteBean.getPositive_percentage();
            this.opposingPercentage = voteBean.getOpposing_percentage();
            this.positiveView = voteBean.getPositive_view();
            this.opposingView = voteBean.getOpposing_view();
            this.imgUrl = voteBean.getImg_url();

            this.moreJumpUrl = voteBean.getMore_jump_url();
            return this;
        }
    }

    /**
     * Private, so build() is the only way to create a model; it copies every builder field one by
     * one.
     */
    private ContentAttentionAdapterModel(Builder builder) {
        itemType = builder.itemType;
        enabled = builder.enabled;
        voteId = builder.voteId;
        voted = builder.voted;
        supported = builder.supported;
        jumpDetailUrl = builder.jumpDetailUrl;
        voteTitle = builder.voteTitle;
        totalNum = builder.totalNum;
        moreJumpUrl = builder.moreJumpUrl;

        leftImg = builder.leftImg;
        pkImg = builder.pkImg;
        rightImg = builder.rightImg;

        positiveButton = builder.positiveButton;
        opposingButton = builder.opposingButton;
        positivePercentage = builder.positivePercentage;
        opposingPercentage = builder.opposingPercentage;
        positiveView = builder.positiveView;
        opposingView = builder.opposingView;

        imgUrl = builder.imgUrl;
    }

    //region getter
    public String getTotalNum() {
        return totalNum;
    }

    public String getVoteId() {
        return voteId;
    }

    public String getLeftImg() {
        return leftImg;
    }

    public String getPkImg() {
        return pkImg;
    }

    public String getRightImg() {
        return rightImg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpDetailUrl() {
        return jumpDetailUrl;

    }

    /**
     * Returns the builder's item type: 1 with the no-argument Builder, otherwise the value passed
     * to Builder(int).
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMoreJumpUrl() {
        return moreJumpUrl;
    }

    public String getOpposingButton() {
        return opposingButton;
    }

    public String getOpposingView() {
        return opposingView;
    }

    public String getOpposingPercentage() {
        return opposingPercentage;
    }

    public String getPositiveButton() {
        return positiveButton;
    }

    public String getPositiveView() {
        return positiveView;
    }

    public String getPositivePercentage() {
        return positivePercentage;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSupported() {
        return supported;
    }

    public boolean isVoted() {
        return voted;
    }
    //endregion
}
