package com.ralbenor.hdphone.mvp.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

/**
 * One icon of the home page's icon area. Its iconType picks the cell layout (1 big, 2 small, 3 big
 * and 4 small of the alternative style).
 */
public class NewHomeIconAreaBean implements MultiItemEntity {
    private int iconType;
    private String title;
    private String iconImgUrl;
    private String iconTextColor;
    private String superscriptImg;
    private String url;

    @Override
    public int getItemType() {
        return iconType;
    }

    public int getIconType() {
        return iconType;
    }

    public String getTitle() {
        return title;
    }

    public String getIconImgUrl() {
        return iconImgUrl;
    }

    public String getIconTextColor() {
        return iconTextColor;
    }

    public String getSuperscriptImg() {
        return superscriptImg;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Equal icons let the icon view skip rebinding a list that did not change.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewHomeIconAreaBean)) {
            return false;
        }
        NewHomeIconAreaBean that = (NewHomeIconAreaBean) o;
        return iconType == that.iconType && Objects.equals(title, that.title) && Objects.equals(iconImgUrl, that.iconImgUrl)
                && Objects.equals(iconTextColor, that.iconTextColor) && Objects.equals(superscriptImg, that.superscriptImg)
                && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(iconType, title, iconImgUrl, iconTextColor, superscriptImg, url);
    }
}
