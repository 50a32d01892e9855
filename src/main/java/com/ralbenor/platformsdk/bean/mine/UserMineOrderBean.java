/*
 * Maps one order entry made of a title, total, image URL, jump URL and type. Under Gson, img_url
 * and jump_url accept both snake-case and camel-case keys. equals and hashCode cover all five
 * fields through the project's Objects helper, each after a loaded patch has had the chance to
 * answer.
 */
package com.ralbenor.platformsdk.bean.mine;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UserMineOrderBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    private String total;
    /**
     * Gson accepts img_url or imgUrl here and writes img_url, while getImgUrl and setImgUrl expose
     * it under the camel-case name.
     */
    @SerializedName(value = "img_url", alternate = "imgUrl")
    private String img_url;
    @SerializedName(value = "jump_url", alternate = "jumpUrl")
    private String jump_url;
    /**
     * A free String; nothing in this class limits which values type may take.
     */
    private String type;

    public String getImgUrl() {
        return img_url;
    }

    public String getJumpUrl() {
        return jump_url;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public void setImgUrl(String img_url) {
        this.img_url = img_url;
    }

    public void setJumpUrl(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // A supported patch result returns at once, before any field is compared.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29422, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == o) return true;
        // Because getClass must match exactly, an instance of a subclass never equals a
        // UserMineOrderBean.
        if (o == null || getClass() != o.getClass()) return false;
        UserMineOrderBean that = (UserMineOrderBean) o;
        return Objects.isEqual(title, that.title) && Objects.isEqual(total, that.total) && Objects.isEqual(img_url, that.img_url) && Objects.isEqual(jump_url, that.jump_url) && Objects.isEqual(type, that.type);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29423, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Hashes the same five fields that equals compares, so changing any of them through a
        // setter while the object is a hash key leaves it unreachable under its old bucket.
        return Objects.hash(title, total, img_url, jump_url, type);
    }
}
