/*
 * Holds the data for one recommended-author card bound by CardViewAdapter35; instances are created
 * only through Builder. applyRecommend copies author fields from a ContentCardBuilder
 * RecommendListBean into the builder, setItemWidth overrides the width, and build passes the
 * builder to the private constructor. The builder defaults the type to 1 and the width to 114dp in
 * pixels. The adapter subtracts 8dp from that width for the card body and spends the remaining 8dp
 * on the card's side margins.
 */
package com.ralbenor.zljuicommentmodule.component.card.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.utils.ContentCardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 推荐作者卡片数据
 */
public class CardViewAdapterModel35 implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read by the multi-item adapter to choose a layout; the shown builder never changes it from
     * 1.
     */
    private int itemType;

    /**
     * 作者的id
     */
    private String authorId;

    /**
     * 作者头像
     */
    private String authorAvatar;

    /**
     * 作者头像角标
     */
    private String authorIconImg;

    /**
     * 作者名称
     */
    private String authorName;


    /**
     * 推荐文案
     */
    private String recommendDesc;

    /**
     * 跳转链接
     */
    private String jumpUrl;


    /**
     * 关注状态
     */
    private boolean attention;

    /**
     * 布局宽度
     */
    private int itemWidth;


    public String getAuthorId() {
        return authorId;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorIconImg() {
        return authorIconImg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }


    public String getAuthorName() {
        return authorName;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isAttention() {
        return attention;
    }

    /**
     * Private, so instances only come from Builder.build; each field is copied from the builder as
     * it stands at that moment.
     */
    private CardViewAdapterModel35(Builder builder) {
        itemType = builder.itemType;
        authorId = builder.authorId;
        authorAvatar = builder.authorAvatar;
        authorIconImg = builder.authorIconImg;
        authorName = builder.authorName;
        recommendDesc = builder.recommendDesc;
        jumpUrl = builder.jumpUrl;
        attention = builder.attention;
        itemWidth = builder.itemWidth;

    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Matches the only type that CardViewAdapter35 registers.
         */
        private int itemType = 1;
        /**
         * These strings have no default and stay null if applyRecommend is never called or
         * receives null.
         */
        private String authorId;
        private String authorAvatar;
        private String authorIconImg;
        private String authorName;
        private String recommendDesc;
        private String jumpUrl;
        private boolean attention;
        /**
         * Computed from 114dp when each Builder is created, using the density that dp2px applies
         * at that moment.
         */
        private int itemWidth = ZljUtils.dimenUtils().dp2px(114f);

        public Builder() {
        }


        public CardViewAdapterModel35 build() {
            // When the redirect reports the call as handled, its result object is returned instead
            // of a new instance.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36019, new Class[0], CardViewAdapterModel35.class);
            if(result.isSupported) {

                return (CardViewAdapterModel35) result.result;
            } else {
                return new CardViewAdapterModel35(this);
            }
        }

        /**
         * Returns the same builder, so it can be chained with setItemWidth in either order; the
         * two touch separate fields.
         */
        public Builder applyRecommend(ContentCardBuilder.ItemDataBean.RecommendListBean recommendListBean) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{recommendListBean}, this, changeQuickRedirect, false, 36020, new Class[]{ContentCardBuilder.ItemDataBean.RecommendListBean.class}, Builder.class);
            if (result.isSupported) {

                return (Builder) result.result;
            } else if (recommendListBean == null) {
                return this;
            } else {
                this.authorId = BeanUtils.noNullString(recommendListBean.getAuthor_id());
                this.authorAvatar = BeanUtils.noNullString(recommendListBean.getAuthor_avatar());
                this.authorIconImg = BeanUtils.noNullString(recommendListBean.getAuthor_icon_img());
                this.authorName = BeanUtils.noNullString(recommendListBean.getAuthor_name());
                this.recommendDesc = BeanUtils.noNullString(recommendListBean.getRecommend_desc());
                this.jumpUrl = BeanUtils.noNullString(recommendListBean.getJump_url());
                // The follow flag is copied as is and becomes the AttentionView status on bind.
                this.attention = recommendListBean.isAttention();
                return this;
            }
        }

        /**
         * The width is in pixels. The adapter takes 8dp off it for the card body, so it is
         * expected to be larger than 8dp.
         */
        public Builder setItemWidth(int width) {
            this.itemWidth = width;
            return this;
        }
    }
}
