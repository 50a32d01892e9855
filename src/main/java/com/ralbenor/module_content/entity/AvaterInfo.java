/*
 * Response model for an avatar result: NewBaseResponse typed with the inner Data, which holds the
 * avatar, an md5 string and a proportion string, each with a getter and setter.
 */
package com.ralbenor.module_content.entity;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class AvaterInfo extends NewBaseResponse<AvaterInfo.Data> {

    /**
     * Non-static inner class, so code that builds one directly needs an enclosing AvaterInfo, as
     * in outer.new Data().
     */
    public class Data {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String avatar;
        private String md5;
        private String proportion;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }
}
