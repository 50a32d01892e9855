package com.ralbenor.zljuicommentmodule.component.card.listener;

/**
 * What a list sets on a content card: its title and author (with the searched words
 * highlighted), picture, tag, hot comment, counts, time and the author's follow button.
 */
public interface IContentAttentionPropertyEvent {

    void setHighlightTitle(String title, String keyword, String color);

    void setHighlightUserName(String userName, String keyword, String color);

    void setUserName(String userName);

    void setTitleTextType(String titleTextType);

    void setImagePic(String imagePic);

    void setCardTag(String cardTag);

    void setHotComment(String hotComment);

    void setCommentNum(String commentNum);

    void setStarNum(String starNum);

    void setStarColor(boolean starColor);

    void setTime(String time);

    void setIsShowOfficialCertification(boolean isShowOfficialCertification);

    /** Whether the follow button shows the author as followed. */
    void setAttention(boolean isAttention);

    /** Shows or hides the follow button ({@link android.view.View#VISIBLE} or GONE). */
    void setAttentionVisible(int visibility);

    void setOnContentItemClickListener(OnContentItemClickListener listener);
}
