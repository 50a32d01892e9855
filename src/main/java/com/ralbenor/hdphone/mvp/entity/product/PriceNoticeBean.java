/*
 * Response wrapper whose data carries a single string field, is_notice_click, read and written
 * through plain accessors with no parsing or patch checks.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class PriceNoticeBean extends BaseResponse{
    public static ChangeQuickRedirect changeQuickRedirect;
    private PriceNoticeData data;

    public PriceNoticeData getData() {
        return data;
    }

    public void setData(PriceNoticeData data) {
        this.data = data;
    }

    public static class PriceNoticeData{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Kept as the raw response string; the getter returns null until it is set.
         */
        private String is_notice_click;

        public String getIs_notice_click() {
            return is_notice_click;
        }

        public void setIs_notice_click(String is_notice_click) {
            this.is_notice_click = is_notice_click;
        }
    }
}
