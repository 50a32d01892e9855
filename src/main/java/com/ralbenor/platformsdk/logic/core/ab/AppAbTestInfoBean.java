/*
 * A plain data holder for one A/B test record, built on BaseResponse. It keeps the test's id,
 * name, page id, two long time values, a user-type key and a list of config groups. Each group has
 * a percent, a name and a list of integer ids. No accessor validates or copies anything.
 */
package com.ralbenor.platformsdk.logic.core.ab;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class AppAbTestInfoBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String test_id;
    private String test_name;
    private String page_id;
    /**
     * Holds 0 until set, as does off_time; neither time is compared against the other here.
     */
    private long up_time;
    private long off_time;
    private UserTypeBean user_type;
    private List<ConfigBean> config;

    public String getTest_id() {
        return test_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public String getTest_name() {
        return test_name;
    }

    public void setTest_name(String test_name) {
        this.test_name = test_name;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public long getUp_time() {
        return up_time;
    }

    public void setUp_time(long up_time) {
        this.up_time = up_time;
    }

    public long getOff_time() {
        return off_time;
    }

    public void setOff_time(long off_time) {
        this.off_time = off_time;
    }

    public UserTypeBean getUser_type() {
        return user_type;
    }

    public void setUser_type(UserTypeBean user_type) {
        this.user_type = user_type;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean. It is
     * null if setConfig was never called.
     */
    public List<ConfigBean> getConfig() {
        return config;
    }

    public void setConfig(List<ConfigBean> config) {
        this.config = config;
    }

    /**
     * Carries a single string key for the test's user type.
     */
    public static class UserTypeBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * One group within the test config; percent is stored as given, with no range check.
     */
    public static class ConfigBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private double percent;
        private String group_name;
        /**
         * Elements are boxed Integers, so a null element would throw when unboxed to int.
         */
        private List<Integer> group_ids;

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public List<Integer> getGroup_ids() {
            return group_ids;
        }

        public void setGroup_ids(List<Integer> group_ids) {
            this.group_ids = group_ids;
        }
    }
}
