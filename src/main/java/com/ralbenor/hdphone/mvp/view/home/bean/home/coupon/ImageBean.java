/*
 * Describes one image in the home coupon area: its image URL, jump URL, discount text, title and
 * title colours, with a getter and a setter for each. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper and reports a single item type, so a multi-type adapter treats
 * every image alike. equals, hashCode and toString cover all six fields. Each of those overrides
 * first defers to a Robust patch when one is loaded.
 */
package com.ralbenor.hdphone.mvp.view.home.bean.home.coupon;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

/**
 * 首页优惠券图片
 */
public class ImageBean implements MultiItemEntity {
    private String imgUrl;
    private String jumpUrl;
    private String discount;
    private String title;
    private String titleBackColor;
    private String titleColor;

    @Override
    public boolean equals(Object o) {
        // When PatchProxy reports isSupported, the patched result is returned and the field
        // comparison below never runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11842, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == o) return true;
        // Uses getClass rather than instanceof, so only exact ImageBean instances can be equal.
        if (o == null || getClass() != o.getClass()) return false;
        ImageBean imageBean = (ImageBean) o;
        // Compares all six string fields with the null-safe Objects.equals, so two beans that both
        // leave a field null still match on that field.
        return java.util.Objects.equals(imgUrl, imageBean.imgUrl) &&
                java.util.Objects.equals(jumpUrl, imageBean.jumpUrl) &&
                java.util.Objects.equals(discount, imageBean.discount) &&
                java.util.Objects.equals(title, imageBean.title) &&
                java.util.Objects.equals(titleBackColor, imageBean.titleBackColor) &&
                java.util.Objects.equals(titleColor, imageBean.titleColor);
    }

    public String getDiscount() {
        return discount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleBackColor() {
        return titleBackColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11843, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Hashes the same six fields as equals, keeping the two consistent: for example, two beans
        // with identical strings produce the same hash.
        return java.util.Objects.hash(imgUrl, jumpUrl, discount, title, titleBackColor, titleColor);
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBackColor(String titleBackcolor) {
        this.titleBackColor = titleBackcolor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11844, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "ImageBean{" +
                "imgUrl='" + imgUrl + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", discount='" + discount + '\'' +
                ", title='" + title + '\'' +
                ", titleBackColor='" + titleBackColor + '\'' +
                ", titleColor='" + titleColor + '\'' +
                '}';
    }

    @Override
    public int getItemType() {
        // Always 0, so a multi-type adapter picks the same layout for every ImageBean; a second
        // layout would need a distinct value here.
        return 0;
    }
    /**
     * Static hook used by the PatchProxy calls above and shared by all ImageBean instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
