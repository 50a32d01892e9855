/*
 * Pairs an advert URL string with an int count through plain getters and setters; advertUrl stays
 * null and count 0 until set, with no validation of either.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;

public class AdvertPopupInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String advertUrl;
    private int count;

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
