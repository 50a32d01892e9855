/*
 * Pairs a gift id string with an int count through plain getters and setters; giftId is null and
 * count 0 until set, and neither is validated.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;

public class AdvertGiftPopupInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String giftId;
    private int count;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
