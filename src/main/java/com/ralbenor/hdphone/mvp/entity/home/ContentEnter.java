/*
 * Models a content entry: a logo image URL, logo proportion and logo jump URL plus a list of
 * ContentMsg items, each holding a title, jump URL and text colour. Both classes give value
 * equality, a matching hashCode and a toString, and each of those methods first lets a Robust
 * patch in changeQuickRedirect take over. ContentEnter's equality, hash and text all reach into
 * the list, so they rely on ContentMsg's own methods; a field added to either class needs adding
 * to all three methods of that class.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 内容入口
 */
public class ContentEnter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String logoImageUrl;
    private String logoProportion;
    private String logoJumpUrl;
    /**
     * Null until set; the getter hands back this same list object, so changes made through it
     * alter this entry's equality and hash.
     */
    private List<ContentMsg> contentList;

    /**
     * Equality covers all four fields. contentList is compared through Objects.equals, so element order
     * and each element's equals both count.
     */
    @Override
    public boolean equals(Object o) {
        // A patch result, when present, replaces the comparison below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5237, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (this == o) return true;
        // instanceof also rejects null, and unlike BannerListBean it lets a subclass instance
        // compare equal when its fields match.
        if (!(o instanceof ContentEnter)) return false;
        ContentEnter that = (ContentEnter) o;
        return Objects.equals(logoImageUrl, that.logoImageUrl) &&
                Objects.equals(logoProportion, that.logoProportion) &&
                Objects.equals(logoJumpUrl, that.logoJumpUrl) &&
                Objects.equals(contentList, that.contentList);
    }

    public List<ContentMsg> getContentList() {
        return contentList;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public String getLogoJumpUrl() {
        return logoJumpUrl;
    }

    public String getLogoProportion() {
        return logoProportion;
    }

    /**
     * Consistent with equals: it hashes the same four fields. A null contentList is passed through
     * to Objects.hash as is.
     */
    @Override
    public int hashCode() {
        // A patch result, when present, is returned as the hash.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5238, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return Objects.hash(logoImageUrl, logoProportion, logoJumpUrl, contentList);
    }

    public void setContentList(List<ContentMsg> contentList) {
        this.contentList = contentList;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    public void setLogoJumpUrl(String logoJumpUrl) {
        this.logoJumpUrl = logoJumpUrl;
    }

    public void setLogoProportion(String logoProportion) {
        this.logoProportion = logoProportion;
    }


    @Override
    public String toString() {
        // A patch result, when present, replaces the built string.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5236, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Labels use snake_case such as logo_image_url though the fields are camelCase; string
        // concatenation calls the list's toString and so each ContentMsg.toString, or prints null
        // when the list is unset.
        return "ContentEnter{" +
                "logo_image_url='" + logoImageUrl + '\'' +
                ", logo_proportion='" + logoProportion + '\'' +
                ", logo_jump_url='" + logoJumpUrl + '\'' +
                ", content_list=" + contentList +
                '}';
    }

    /**
     * One text item in the entry's list; its equals and hashCode decide whether two ContentEnter
     * lists match element by element.
     */
    public static class ContentMsg {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        private String jumpUrl;
        private String textColor;

        @Override
        public boolean equals(Object o) {
            // A supported patch's boolean is returned directly, as in the outer class.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5240, new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            if (this == o) return true;
            // instanceof check, so null returns false and a subclass with equal fields counts as
            // equal.
            if (!(o instanceof ContentMsg)) return false;
            ContentMsg that = (ContentMsg) o;
            return Objects.equals(title, that.title) &&
                    Objects.equals(jumpUrl, that.jumpUrl) &&
                    Objects.equals(textColor, that.textColor);
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5241, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            // Covers the same three fields as equals, so equal items hash alike.
            return Objects.hash(title, jumpUrl, textColor);
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5239, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Prints e.g. ContentMsg{title='A', jump_url='null', text_color='null'} for an item
            // with only a title set.
            return "ContentMsg{" +
                    "title='" + title + '\'' +
                    ", jump_url='" + jumpUrl + '\'' +
                    ", text_color='" + textColor + '\'' +
                    '}';
        }
    }
}
