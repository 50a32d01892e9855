/*
 * Carries a requesting user id and a list of plan ids, with plain accessors that store and return
 * values as given and do no checks.
 */
package com.ralbenor.hdphone.mvp.entity.order.params;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class QueryUserRedByPlanIdParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String reqUid;
    private List<String> redPlanId;

    public List<String> getRedPlanId() {
        return redPlanId;
    }

    public String getReqUid() {
        return reqUid;
    }

    public void setRedPlanId(List<String> redPlanId) {
        this.redPlanId = redPlanId;
    }

    public void setReqUid(String reqUid) {
        this.reqUid = reqUid;
    }
}
