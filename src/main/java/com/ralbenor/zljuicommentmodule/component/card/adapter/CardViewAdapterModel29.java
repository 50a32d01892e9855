/*
 * Holds the data for one CardViewAdapter29 article card; instances are created only through
 * Builder. applyMore copies fields from a ContentCardBuilder More bean into the builder, and build
 * passes the builder to the private constructor, which copies every field. The builder starts with
 * type 1, which is the only type the adapter binds, and sets most strings to empty. articleId and
 * articleType start as null. The adapter reads the getters when binding the card and when building
 * click-tracking params.
 */
package com.ralbenor.zljuicommentmodule.component.card.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CardViewAdapterModel29 implements MultiItemEntity{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read by the multi-item adapter to choose a layout; the shown builder never changes it from
     * 1.
     */
    private int itemType;

    /**
     * 文章id
     */
    private String articleId;

    /**
     * 文章类型
     */
    private String articleType;

    /**
     * 文章封面图片
     */
    private String picUrl;

    /**
     * 标签
     */
    private String tagName;

    /**
     * 标签字体颜色
     */

    private String tagTextColor;

    /**
     * 标签背景色
     */
    private String tagBgColor;


    /**
     * 点赞文案
     */
    private String praiseDesc;

    /**
     * 封面圆角
     */
    private String radio;

    /**
     * 上面文案
     */
    private String topName;

    /**
     * true:视频
     */
    private boolean video;

    /**
     * 跳转路由
     */
    private String jumpUrl;



    public String getArticleId() {
        return articleId;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRadio() {
        return radio;
    }

    public String getTagBgColor() {
        return tagBgColor;
    }

    public String getTagTextColor() {
        return tagTextColor;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPraiseDesc() {
        return praiseDesc;
    }

    public String getTopName() {
        return topName;
    }

    public boolean isVideo() {
        return video;
    }

    /**
     * Private, so instances only come from Builder.build; each field is copied from the builder as
     * it stands at that moment.
     */
    private CardViewAdapterModel29(Builder builder) {
        itemType = builder.itemType;
        articleType = builder.articleType;
        articleId = builder.articleId;
        picUrl = builder.picUrl;
        tagName = builder.tagName;
        tagTextColor = builder.tagTextColor;
        tagBgColor = builder.tagBgColor;
        praiseDesc = builder.praiseDesc;
        radio = builder.radio;
        topName = builder.topName;
        video = builder.video;
        jumpUrl = builder.jumpUrl;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Matches the only type that CardViewAdapter29 registers.
         */
        private int itemType = 1;
        /**
         * Unlike the other strings, these two stay null unless applyMore runs with a non-null
         * bean.
         */
        private String articleId;
        private String articleType;
        private String picUrl = "";
        private String tagName = "";
        private String tagTextColor = "";
        private String tagBgColor = "";
        private String praiseDesc = "";
        private String radio = "";
        private String topName = "";
        private boolean video;
        private String jumpUrl = "";

        public Builder() {
        }


        public CardViewAdapterModel29 build() {
            // When the redirect reports the call as handled, its result object is returned instead
            // of a new instance.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36017, new Class[0], CardViewAdapterModel29.class);
            if(result.isSupported) {

                return (CardViewAdapterModel29) result.result;
            } else {
                return new CardViewAdapterModel29(this);
            }
        }

        /**
         * Returns the same builder for chaining; a null bean leaves every field untouched.
         */
        public Builder applyMore(final ContentCardBuilder.ItemDataBean.More more) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{more}, this, changeQuickRedirect, false, 36018, new Class[]{ContentCardBuilder.ItemDataBean.More.class}, Builder.class);
            if (result.isSupported) {

                return (Builder) result.result;
            } else if (more == null) {
                return this;
            } else {
                this.articleId = BeanUtils.noNullString(more.getArticle_id());
                this.articleType = BeanUtils.noNullString(more.getType());
                this.picUrl = BeanUtils.noNullString(more.getPic_url());

                // The tag fields change only when a tag icon is present; without one, they keep
                // their empty defaults.
                if (more.getTag_icon() != null) {
                    ContentCardBuilder.ItemDataBean.TagList tagList = more.getTag_icon();
                    // The name and colours are copied without noNullString, so null can reach the
                    // model. The adapter copes through TextUtils.isEmpty for the name and the
                    // parseColorOrDefault fallbacks for the colours.
                    this.tagName = tagList.getName();
                    // Without a style, both tag colours keep their previous values.
                    if(tagList.getStyle() != null){
                        this.tagTextColor=tagList.getStyle().getText_color();
                        this.tagBgColor=tagList.getStyle().getBg_color();
                    }

                }
                this.praiseDesc = BeanUtils.noNullString(more.getPraise_desc());
                this.radio = BeanUtils.noNullString(more.getRadio());
                this.topName = BeanUtils.noNullString(more.getTop_name());
                // Only the exact string "2" marks a video: type "2" gives true, while "1" or a
                // null type gives false.
                this.video = "2".equals(more.getType());
                this.jumpUrl = BeanUtils.noNullString(more.getJump_url());
                return this;
            }
        }
    }
}
