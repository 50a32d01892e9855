/*
 * Records a change to a review's useful count: which review, the count, the isAddUseful flag and
 * the user id. Equality and hash use review_id alone, so collections treat every record for one
 * review as the same entry. equals, hashCode and toString each ask Robust's PatchProxy first and
 * return the patched result whenever one is supported.
 */
package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 记录有用
 */
public class UsefulChangeInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -8385196416825495636L;

    private String review_id;
    private int count;
    private boolean isAddUseful;
    private String user_id;

    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isAddUseful() {
        return isAddUseful;
    }

    public void setAddUseful(boolean addUseful) {
        isAddUseful = addUseful;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5230,
                new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        // Compares with getClass rather than instanceof, so an instance of a subclass never equals
        // a plain UsefulChangeInfo.
        if (o == null || getClass() != o.getClass()) return false;

        UsefulChangeInfo that = (UsefulChangeInfo) o;

        // Only review_id is compared: two records for review "r1" with counts 3 and 4 are equal,
        // and two records that both have a null review_id are also equal.
        return review_id != null ? review_id.equals(that.review_id) : that.review_id == null;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5231, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Kept in step with equals: the same review_id gives the same hash, and a null review_id
        // maps to 0.
        return review_id != null ? review_id.hashCode() : 0;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5232, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "UsefulChangeInfo{" +
                "review_id='" + review_id + '\'' +
                ", count=" + count +
                ", isAddUseful=" + isAddUseful +
                ", user_id='" + user_id + '\'' +
                '}';
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
