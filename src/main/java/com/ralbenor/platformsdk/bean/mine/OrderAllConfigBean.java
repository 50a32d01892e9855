/*
 * Describes a configuration entry with a subtitle, title, jump URL and total, readable only
 * through getters because the class has no setters. equals, hashCode and toString each let a
 * loaded patch answer first. Otherwise they compare, hash or print all four fields.
 */
package com.ralbenor.platformsdk.bean.mine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

public class OrderAllConfigBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String subTitle;
    private String title;
    private String jumpUrl;
    private String total;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    @Override
    public boolean equals(Object o) {
        // A supported proxy result ends the method here, before any field is read.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29417, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == o) return true;
        // An exact class match is required, so null and subclass instances are never equal.
        if (o == null || getClass() != o.getClass()) return false;
        OrderAllConfigBean that = (OrderAllConfigBean) o;
        // Compares the four fields null-safely with java.util.Objects; the order of the checks
        // does not change the result.
        return Objects.equals(subTitle, that.subTitle) && Objects.equals(title, that.title) && Objects.equals(jumpUrl, that.jumpUrl) && Objects.equals(total, that.total);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29418, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Hashes the same four fields that equals compares, so equal objects always share a hash.
        return Objects.hash(subTitle, title, jumpUrl, total);
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29419, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Example output: subTitle='a', title='b', jumpUrl='null', total='2' when jumpUrl is
        // unset.
        return "OrderAllConfigBean{" +
                "subTitle='" + subTitle + '\'' +
                ", title='" + title + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", total='" + total + '\'' +
                '}';
    }
}
