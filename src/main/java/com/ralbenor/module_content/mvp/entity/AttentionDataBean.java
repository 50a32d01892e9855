/*
 * Holds the follow relationship for one target user: the followed user's id, the follow status and
 * the is_each_other flag. Besides plain setters, focusUserId and status act as chainable setters
 * that ignore null or empty input and return this. Each patchable method first asks Robust's
 * PatchProxy whether a hot-fix patch handles the call, and uses the patched result when it does.
 */
package com.ralbenor.module_content.mvp.entity;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AttentionDataBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String focus_user_id;
    private String status;
    private String is_each_other;

    /**
     * Chainable setter. For example, focusUserId("") or focusUserId(null) leaves focus_user_id as
     * it was and still returns this, so a chain such as new
     * AttentionDataBean().focusUserId(id).status(s) never clears a value already set.
     */
    public AttentionDataBean focusUserId (String focusUserId)
    {
        // If a Robust patch is loaded for this method, isSupported is true and the patched return
        // value replaces the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{focusUserId}, this, changeQuickRedirect, false, 24070,
                new Class[]{String.class}, AttentionDataBean.class);
        if (result.isSupported) {
            return (AttentionDataBean) result.result;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so only non-empty ids overwrite the
        // field.
        if (!TextUtils.isEmpty(focusUserId)){
            focus_user_id = focusUserId;
        }
        return this;
    }

    public String getFocus_user_id() {
        return focus_user_id;
    }

    public String getIs_each_other() {
        return is_each_other;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Unlike focusUserId, this plain setter stores null or empty values too.
     */
    public void setFocus_user_id(String focus_user_id) {
        this.focus_user_id = focus_user_id;
    }

    public void setIs_each_other(String is_each_other) {
        this.is_each_other = is_each_other;
    }



    /**
     * Same rule as focusUserId: status(null) or status("") keeps the previous status.
     */
    public AttentionDataBean status (String status)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 24069,
                new Class[]{String.class}, AttentionDataBean.class);
        if (result.isSupported) {
            return (AttentionDataBean) result.result;
        }
        if (!TextUtils.isEmpty(status)){
            this.status = status;
        }
        return this;
    }


    /**
     * The output includes only focus_user_id and status; is_each_other is left out.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24071, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "DataBean{" +
                ", focus_user_id='" + focus_user_id + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
