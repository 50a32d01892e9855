/*
 * Models a coupon summary: a list of per-type counts plus two small link blocks, invite_friends
 * and more_bonus. The two blocks share the same two String fields but are separate classes. Every
 * accessor reads or overwrites one field directly, so the list and blocks are null until set and
 * are handed out by reference.
 */
package com.ralbenor.hdphone.bean.jsonbean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MyCouponBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private InviteFriends invite_friends;
    private List<CouponCountBean> list;
    private MoreBonusBean more_bonus;

    public InviteFriends getInvite_friends() {
        return invite_friends;
    }

    public List<CouponCountBean> getList() {
        return list;
    }

    public MoreBonusBean getMore_bonus() {
        return more_bonus;
    }

    public void setInvite_friends(InviteFriends invite_friends) {
        this.invite_friends = invite_friends;
    }

    public void setList(List<CouponCountBean> list) {
        this.list = list;
    }

    public void setMore_bonus(MoreBonusBean more_bonus) {
        this.more_bonus = more_bonus;
    }

    public static class InviteFriends {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Stored as a String rather than a boolean, so deciding whether to show is a text
         * comparison, and null means the field was never set.
         */
        private String is_show;
        private String jump_url;

        public String getIs_show() {
            return is_show;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }

    public static class MoreBonusBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Same two fields as InviteFriends, but a change to one block's shape does not carry over
         * to the other.
         */
        private String is_show;
        private String jump_url;

        public String getIs_show() {
            return is_show;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }

    public static class CouponCountBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Primitive int, so a missing count reads as 0. The type is kept as text next to its
         * display name, type_name.
         */
        private int total;
        private String type;
        private String type_name;

        public int getTotal() {
            return total;
        }

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
