/*
 * Models a response whose body, under BaseResponse, is one DataBean of plain strings: titles, link
 * URLs and flag values grouped by prefixes such as huishou, repair, lease, mibao, invite_friends,
 * ixlelor and zs. Every field is read and written only through its own getter and setter, with no
 * checks or defaults, so an unset value stays null. The only logic is DataBean.toString, which
 * first lets PatchProxy supply a replacement result and otherwise concatenates a subset of the
 * fields.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class QueryRecyclerBean extends BaseResponse {
    /**
     * Public static and never assigned in this file; nothing in the outer class reads it, because
     * DataBean.toString resolves the name to DataBean's own field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setData is called; getData returns it as stored, so callers must null-check
     * before reading any entry.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing QueryRecyclerBean and
     * must be created through one (outer.new DataBean()); every field below is a String with no
     * initial value.
     */
    public class DataBean {
        /**
         * Shadows the outer class's field of the same name; this is the one toString passes to
         * PatchProxy.proxy.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Flag fields such as can_huishou, can_repair, can_show_lease and ixlelor_on_off are kept
         * as raw strings; callers must compare the text themselves, and a missing key leaves null
         * rather than a false value.
         */
        private String can_huishou;
        private String huishou_order_url;
        private String huishou_url;
        private String invite_friends;
        private String invite_friends_info;
        private String invite_friends_title;
        /**
         * mibao keeps a test URL and a regular URL side by side; this class stores both unchanged
         * and never chooses between them.
         */
        private String mibao_test_url;
        private String mibao_title;
        private String mibao_url;
        private String title;
        /**
         * can_repair pairs with repair_title and repair_url, and can_show_lease with lease_title,
         * only by name; nothing checks that the title or URL is present when the flag is set, and
         * no lease URL field exists here.
         */
        private String can_repair;
        private String repair_title;
        private String repair_url;
        private String can_show_lease;
        private String lease_title;

        /**
         * These three ixlelor fields are not included in toString output.
         */
        private String ixlelor_check_stages_remark;
        private String ixlelor_check_stages_title;
        private String ixlelor_on_off;

        /*使用指南*/
        private String zs_title;
        private String zs_url;

        /**
         * Each getter returns the field exactly as stored; no fallback replaces a null.
         */
        public String getCan_huishou() {
            return can_huishou;
        }

        public String getCan_repair() {
            return can_repair;
        }

        public String getCan_show_lease() {
            return can_show_lease;
        }

        public String getIxlelor_check_stages_remark() {
            return ixlelor_check_stages_remark;
        }

        public String getIxlelor_check_stages_title() {
            return ixlelor_check_stages_title;
        }

        public String getIxlelor_on_off() {
            return ixlelor_on_off;
        }

        public String getHuishou_order_url() {
            return huishou_order_url;
        }

        public String getHuishou_url() {
            return huishou_url;
        }

        public String getInvite_friends() {
            return invite_friends;
        }

        public String getInvite_friends_info() {
            return invite_friends_info;
        }

        public String getInvite_friends_title() {
            return invite_friends_title;
        }

        public String getLease_title() {
            return lease_title;
        }

        public String getMibao_test_url() {
            return mibao_test_url;
        }

        public String getMibao_title() {
            return mibao_title;
        }

        public String getMibao_url() {
            return mibao_url;
        }

        public String getRepair_title() {
            return repair_title;
        }

        public String getRepair_url() {
            return repair_url;
        }

        public String getTitle() {
            return title;
        }

        public String getZs_title() {
            return zs_title;
        }

        public String getZs_url() {
            return zs_url;
        }

        /**
         * Setters overwrite without checks; passing null clears the value, and toString then
         * prints the text null for that field if it is one of those listed.
         */
        public void setCan_huishou(String can_huishou) {
            this.can_huishou = can_huishou;
        }

        public void setCan_repair(String can_repair) {
            this.can_repair = can_repair;
        }

        public void setCan_show_lease(String can_show_lease) {
            this.can_show_lease = can_show_lease;
        }

        public void setIxlelor_check_stages_remark(String ixlelor_check_stages_remark) {
            this.ixlelor_check_stages_remark = ixlelor_check_stages_remark;
        }

        public void setIxlelor_check_stages_title(String ixlelor_check_stages_title) {
            this.ixlelor_check_stages_title = ixlelor_check_stages_title;
        }

        public void setIxlelor_on_off(String ixlelor_on_off) {
            this.ixlelor_on_off = ixlelor_on_off;
        }

        public void setHuishou_order_url(String huishou_order_url) {
            this.huishou_order_url = huishou_order_url;
        }

        public void setHuishou_url(String huishou_url) {
            this.huishou_url = huishou_url;
        }

        public void setInvite_friends(String invite_friends) {
            this.invite_friends = invite_friends;
        }

        public void setInvite_friends_info(String invite_friends_info) {
            this.invite_friends_info = invite_friends_info;
        }

        public void setInvite_friends_title(String invite_friends_title) {
            this.invite_friends_title = invite_friends_title;
        }

        public void setLease_title(String lease_title) {
            this.lease_title = lease_title;
        }

        public void setMibao_test_url(String mibao_test_url) {
            this.mibao_test_url = mibao_test_url;
        }

        public void setMibao_title(String mibao_title) {
            this.mibao_title = mibao_title;
        }

        public void setMibao_url(String mibao_url) {
            this.mibao_url = mibao_url;
        }

        public void setRepair_title(String repair_title) {
            this.repair_title = repair_title;
        }

        public void setRepair_url(String repair_url) {
            this.repair_url = repair_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setZs_title(String zs_title) {
            this.zs_title = zs_title;
        }

        public void setZs_url(String zs_url) {
            this.zs_url = zs_url;
        }

        /**
         * With only title set to "Me", the result is PropertyBean{can_huishou='null',
         * huishou_order_url='null', ... title='Me'}, since concatenating a null String yields the
         * four letters null.
         */
        @Override
        public String toString() {
            // PatchProxy.proxy is asked first, with no arguments and String as the return type;
            // when its result reports isSupported, that result is cast to String and returned in
            // place of the concatenation below.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5734, new Class[0], String.class);
            if (proxy.isSupported) { return (String) proxy.result; }
            // The label reads PropertyBean, not the class name, and only the fields up to title
            // are listed; the repair, lease, ixlelor and zs fields are left out.
            return "PropertyBean{" +
                    "can_huishou='" + can_huishou + '\'' +
                    ", huishou_order_url='" + huishou_order_url + '\'' +
                    ", huishou_url='" + huishou_url + '\'' +
                    ", invite_friends='" + invite_friends + '\'' +
                    ", invite_friends_info='" + invite_friends_info + '\'' +
                    ", invite_friends_title='" + invite_friends_title + '\'' +
                    ", mibao_test_url='" + mibao_test_url + '\'' +
                    ", mibao_title='" + mibao_title + '\'' +
                    ", mibao_url='" + mibao_url + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
