/*
 * Wraps a DataBean holding one remark string and three strings whose names end in _url, stored and
 * returned as given with no checks.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;

public class RecycleRemarkBean extends BaseResponse implements Serializable {

    /**
     * Null until setData runs, so reading remark or any url field through getData needs a null
     * check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each of the four strings may be null when never set, and nothing here checks the url fields
     * for well-formed text.
     */
    public static class DataBean {

        private String old_recovery_url;
        private String remark;
        private String icloud_url;
        private String unlocked_pwd_url;

        public String getOld_recovery_url() {
            return old_recovery_url;
        }

        public void setOld_recovery_url(String old_recovery_url) {
            this.old_recovery_url = old_recovery_url;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getIcloud_url() {
            return icloud_url;
        }

        public void setIcloud_url(String icloud_url) {
            this.icloud_url = icloud_url;
        }

        public String getUnlocked_pwd_url() {
            return unlocked_pwd_url;
        }

        public void setUnlocked_pwd_url(String unlocked_pwd_url) {
            this.unlocked_pwd_url = unlocked_pwd_url;
        }
    }
}
