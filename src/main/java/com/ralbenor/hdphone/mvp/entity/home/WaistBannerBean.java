/*
 * Holds a waist banner block: an ad id, a title and an ordered list of BannerList entries, each
 * carrying a picture link, a jump link and a proportion string. Equality and hashing are
 * value-based at both levels, and each of those four methods lets Robust's PatchProxy supply the
 * result first when a patch claims it. Neither class has setters.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

public class WaistBannerBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String adId;
    private String title;
    private List<BannerList> waistBannerList;

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public List<BannerList> getWaistBannerList() {
        return waistBannerList;
    }

    @Override
    public boolean equals(Object o) {
        // If a patch reports itself supported, its Boolean wins and no field is compared.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5414, new Class[]{Object.class}, Boolean.TYPE);
        if(result.isSupported) {

            return (Boolean) result.result;

        } else {

            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            WaistBannerBean that = (WaistBannerBean) o;
            // waistBannerList is compared with List.equals, which walks both lists in order
            // through BannerList.equals, so the same banners in a different order make the beans
            // unequal.
            return Objects.equals(adId, that.adId) &&
                    Objects.equals(title, that.title) &&
                    Objects.equals(waistBannerList, that.waistBannerList);

        }


    }

    @Override
    public int hashCode() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5415, new Class[0], Integer.TYPE);
        if (result.isSupported) {

            return (Integer) result.result;

        } else {

            // Hashes the same three fields that equals uses; a null list contributes 0 to the
            // combined value.
            return Objects.hash(adId, title, waistBannerList);

        }


    }

    public static class BannerList {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String picUrl;
        private String jumpUrl;
        private String proportion;

        public String getPicUrl() {
            return picUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getProportion() {
            return proportion;
        }

        @Override
        public boolean equals(Object o) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5416, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {

                return (Boolean) result.result;

            } else if (this == o) {

                return true;

            } else if (o != null && getClass() == o.getClass()) {

                BannerList that = (BannerList) o;

                // All three fields must match; Objects.equals makes two nulls match, so two empty
                // entries are equal.
                if (Objects.equals(jumpUrl, that.jumpUrl) && Objects.equals(picUrl, that.picUrl) && Objects.equals(proportion, that.proportion)) {

                    return true;

                } else {

                    return false;

                }

            } else {

                return false;

            }

        }

        @Override
        public int hashCode() {

            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5417, new Class[0], Integer.TYPE);
            if (result.isSupported) {

                return (Integer) result.result;

            } else {

                // Uses the same three fields as equals, so equal banners hash alike; for example,
                // two entries with identical picUrl, jumpUrl and proportion give the same value.
                return Objects.hash(jumpUrl, picUrl, proportion);

            }


        }

    }
}
