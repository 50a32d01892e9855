/*
 * Maps an attribute entry (title, total, jump URL) and compares and hashes it through the
 * project's own Objects helper rather than java.util.Objects. equals and hashCode each let a
 * loaded patch answer first. No toString override is defined here.
 */
package com.ralbenor.platformsdk.bean.mine;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UserAttributeInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    private String total;
    /**
     * Gson reads either the jump_url or the jumpUrl key into this field and writes it back as
     * jump_url; if both keys appear, the one processed last wins.
     */
    @SerializedName(value = "jump_url", alternate = "jumpUrl")
    private String jump_url;

    /**
     * The accessors use the camel-case name jumpUrl while the field keeps jump_url, so code
     * calling them never sees the snake-case form.
     */
    public String getJumpUrl() {
        return jump_url;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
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

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29420, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserAttributeInfoBean that = (UserAttributeInfoBean) o;
        // All three fields are compared through Objects.isEqual from the project's util package,
        // and all must match for equality.
        return Objects.isEqual(title, that.title) && Objects.isEqual(total, that.total) && Objects.isEqual(jump_url, that.jump_url);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29421, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Hashes the same three fields that equals compares, so the equals/hashCode contract
        // holds.
        return Objects.hash(title, total, jump_url);
    }
}
