/*
 * Value bean for a top advertisement with an id, a jump URL, a picture URL and a proportion.
 * Equality and hashing are defined over these four fields through the platform sdk's Objects
 * helper. The shown code declares only getters.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeHeadTopAdvertBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String adId;
    private String jumpUrl;
    private String picUrl;
    private String proportion;

    /**
     * Uses instanceof, so a subclass instance can equal a plain bean when all four fields match.
     * Fields are checked in the order picUrl, jumpUrl, proportion, adId.
     */
    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5279, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (!(obj instanceof HomeHeadTopAdvertBean)) {
                return false;
            }
            HomeHeadTopAdvertBean that = (HomeHeadTopAdvertBean) obj;
            if (!Objects.equals(this.picUrl, that.picUrl) || !Objects.equals(this.jumpUrl, that.jumpUrl) || !Objects.equals(this.proportion, that.proportion) || !Objects.equals(this.adId, that.adId)) {
                return false;
            }
            return true;
        }
    }

    public String getAdId() {
        return this.adId;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getProportion() {
        return this.proportion;
    }

    /**
     * Hashes the same four fields in the same order that equals checks them, so beans that are
     * equal hash alike.
     */
    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5280, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return Objects.hash(this.picUrl, this.jumpUrl, this.proportion, this.adId);
    }
}
