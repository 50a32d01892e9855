/*
 * Holds a response payload made of a DataBean with text fields for device ids, amounts, day count
 * and VIP info, plus two RuleBean title and content pairs. No setter or constructor writes any
 * field, so values can only be filled reflectively, and every getter returns the stored value,
 * which is null when absent.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class DeviceOverdueConfirmBean extends BaseResponse {

    /**
     * Null until filled, and getData returns it as is, so callers must null-check before reading
     * nested fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Amounts and the day count are kept as strings, so any arithmetic needs the caller to
         * parse them, and a missing value arrives as null.
         */
        private String device_ids;
        private String vip_type;
        private String vip_url;
        private String overdue_make_amount;
        private String overdue_days;
        private String overdue_violate_amount;
        /**
         * Both rules share the RuleBean shape, a title and content string pair, and either can be
         * null independently.
         */
        private RuleBean overdue_make_rule;
        private RuleBean overdue_violate_rule;
        private String vip_title;

        public String getDevice_ids() {
            return device_ids;
        }

        public String getVip_type() {
            return vip_type;
        }

        public String getVip_url() {
            return vip_url;
        }

        public String getOverdue_make_amount() {
            return overdue_make_amount;
        }

        public String getOverdue_days() {
            return overdue_days;
        }

        public String getOverdue_violate_amount() {
            return overdue_violate_amount;
        }

        public RuleBean getOverdue_make_rule() {
            return overdue_make_rule;
        }

        public RuleBean getOverdue_violate_rule() {
            return overdue_violate_rule;
        }

        public String getVip_title() {
            return vip_title;
        }
    }

    public static class RuleBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
