/*
 * Holds one image entry: a jump URL, a proportion string and an image URL, with plain accessors
 * and value equality over those three fields. equals and hashCode first ask the Robust PatchProxy
 * whether it handles the call, and compare or hash the fields only when it does not.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ImgBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String jumpUrl;
    private String imgProportion;
    private String imgUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getImgProportion() {
        return imgProportion;
    }

    public void setImgProportion(String imgProportion) {
        this.imgProportion = imgProportion;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public boolean equals(Object o) {
        // When the proxy reports isSupported, its boxed Boolean is returned and the field
        // comparison below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5336, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so an instance of a subclass is never equal to a plain
        // ImgBean.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ImgBean imgBean = (ImgBean) o;
        // Objects.equals and Objects.hash come from the platform utility, not java.util; keep both over
        // the same three fields so equal beans hash alike.
        return Objects.equals(this.jumpUrl, imgBean.jumpUrl) && Objects.equals(this.imgProportion, imgBean.imgProportion) && Objects.equals(this.imgUrl, imgBean.imgUrl);
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5337, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The fields can be changed through setters, so changing one after the bean is used as a
        // hash key leaves it in its old bucket.
        return Objects.hash(this.jumpUrl, this.imgProportion, this.imgUrl);
    }
}
