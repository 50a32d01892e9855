/*
 * Holds a picture link, a jump link and a float proportion. Equality and hashing are by value over
 * all three fields, and each of those two methods first checks the Robust PatchProxy hook.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ServiceBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String pic_url;


    private String jump_url;
    private float proportion;

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public float getProportion() {
        return proportion;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5397, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        ServiceBean that = (ServiceBean) obj;

        // Float.compare is used rather than ==, so a NaN proportion equals NaN, while 0.0f and
        // -0.0f count as different.
        if (Float.compare(that.proportion, proportion) != 0) return false;
        // Null-safe string comparison: two null pic_url values match, and a null never matches a
        // non-null value.
        if (pic_url != null ? !pic_url.equals(that.pic_url) : that.pic_url != null)
            return false;
        return jump_url != null ? jump_url.equals(that.jump_url) : that.jump_url == null;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5398, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int result = pic_url != null ? pic_url.hashCode() : 0;
        result = 31 * result + (jump_url != null ? jump_url.hashCode() : 0);
        // In float comparison -0.0f equals +0.0f, so both hash to 0 here even though equals tells
        // them apart, which the hash contract allows. With both links null and proportion 1.5f,
        // the result is floatToIntBits(1.5f), which is 1069547520.
        result = 31 * result + (proportion != +0.0f ? Float.floatToIntBits(proportion) : 0);
        return result;
    }
}
