/*
 * Holds one string flag, is_new, which starts as "0" and is replaced wholesale by setIs_new,
 * including with null.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;

public class UserDynamicInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String is_new = "0";

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }
}
