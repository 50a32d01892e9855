/*
 * Describes an ad block: a block type, an ad id, a proportion string and a list of AdvertBean
 * entries, each with an image URL, jump URL, ratio and type. Gson annotations let the snake_case
 * fields be read from either snake_case or camelCase keys, while the getters expose camelCase
 * names. Both classes are Serializable and compare by value. As elsewhere, equals and hashCode
 * first ask the Robust PatchProxy and use its result when isSupported is true.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class LoinAdvertBean implements Serializable {

    /**
     * Static, so it is not written by Java serialization and is shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson reads this list from "ad_list" or "adList" but writes it under "ad_list" only, since
     * alternate names apply only when deserializing.
     */
    @SerializedName(value = "ad_list", alternate = {"adList"})
    private List<AdvertBean> ad_list;
    @SerializedName(value = "block_type", alternate = {"blockType"})
    private String block_type;
    @SerializedName(value = "ad_id", alternate = {"adId"})
    private String ad_id;
    /**
     * Has no annotation, so Gson matches it by its field name under the Gson instance's naming
     * policy.
     */
    private String proportion;

    public List<AdvertBean> getAdList() {
        return ad_list;
    }

    /**
     * Stores the list as given, without copying. For Java serialization the list object passed in
     * must itself be Serializable, or writing the bean throws NotSerializableException.
     */
    public void setAdList(List<AdvertBean> ad_list) {
        this.ad_list = ad_list;
    }

    public String getBlockType() {
        return block_type;
    }

    public void setBlockType(String block_type) {
        this.block_type = block_type;
    }

    public String getAdId() {
        return ad_id;
    }

    public void setAdId(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5349, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            if (o != null && getClass() == o.getClass()) {
                LoinAdvertBean that = (LoinAdvertBean) o;
                // ad_list is compared with List.equals, which calls AdvertBean.equals at each
                // index, so both order and length matter.
                if (Objects.equals(this.block_type, that.block_type) && Objects.equals(this.ad_id, that.ad_id) && Objects.equals(this.proportion, that.proportion) && Objects.equals(this.ad_list, that.ad_list)) {
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5350, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Example: with all four fields null, Objects.hash returns 31^4 = 923521.
        return Objects.hash(this.block_type, this.ad_id, this.proportion, this.ad_list);
    }

    /**
     * Must be Serializable for LoinAdvertBean to serialize its ad_list. Gson reads img_url and
     * jump_url from either key form, and ratio and type by field name.
     */
    public static class AdvertBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName(value = "img_url", alternate = {"imgUrl"})
        private String img_url;
        @SerializedName(value = "jump_url", alternate = {"jumpUrl"})
        private String jump_url;
        private String ratio;
        private String type;

        public String getImgUrl() {
            return img_url;
        }

        public void setImgUrl(String img_url) {
            this.img_url = img_url;
        }

        public String getJumpUrl() {
            return jump_url;
        }

        public void setJumpUrl(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5351, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                if (o != null && getClass() == o.getClass()) {
                    AdvertBean that = (AdvertBean) o;
                    if (Objects.equals(this.type, that.type) && Objects.equals(this.jump_url, that.jump_url) && Objects.equals(this.img_url, that.img_url) && Objects.equals(this.ratio, that.ratio)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5352, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // Hashes the same four fields as equals but in another order, which is harmless: equal
            // entries still produce equal hashes.
            return Objects.hash(this.type, this.jump_url, this.img_url, this.ratio);
        }
    }
}
