package com.ralbenor.zljuicommentmodule.component.card.listener;

import android.view.View;

/**
 * Where a content card hands the properties of {@link IContentAttentionPropertyEvent} (and of the
 * card family's extra setters) that its own layout has no view for. A list sets every property on
 * every card it binds; a card that shows, say, no star count or no time passes the value here with
 * itself, and the value is not shown, as those setters are left empty on such cards.
 */
public final class ContentCardStyler {

    private ContentCardStyler() {
    }

    public static void setImagePic(View card, String imageUrl) {
    }

    public static void setStarColor(View card, boolean isLight) {
    }

    public static void setStarNum(View card, String starNum) {
    }

    public static void setTime(View card, String time) {
    }

    public static void setIsShowOfficialCertification(View card, boolean isShow) {
    }

    public static void setTitleTextType(View card, String textType) {
    }

    public static void setCardTag(View card, String cardTag) {
    }

    public static void setCommentNum(View card, String commentNum) {
    }

    public static void setHotComment(View card, String hotComment) {
    }

    public static void setNameInfo(View card, String userName, String groupName, String groupId) {
    }

    public static void setFocusInfo(View card, String focusImage, String focusTag, String focusContent) {
    }

    public static void setAuthorInfo(View card, String icon, String content, String url) {
    }

    public static void setCardInfo(View card, String tagName, String bgStartColor, String bgEndColor) {
    }

    public static void setCardExtra(View card, String category, String sign, String data) {
    }

    public static void bindExtraData(View card, String s, String s1, String s2) {
    }

    public static void bindExtraStatus(View card, String s, String s1, String s2) {
    }

    public static void bindTextProperty(View card, String text, String tag, String maxLine) {
    }

    public static void bindExtraTextProperty(View card, String text, String tag, String maxLine) {
    }
}
