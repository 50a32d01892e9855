/*
 * Holds the reply data of a coupon receipt, delivered inside NewBaseResponse by
 * NewPeopleCouponService.receiveCoupon: the plan ids, the popup text and the receiveAll flag, each
 * with a plain getter and setter.
 */
package com.ralbenor.hdphone.touching.dialog.model;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ReceiveCouponBean extends BaseResponse {

    /**
     * planIds : ["string"]
     * popUpInfo : string
     * receiveAll : true
     */

    private List<String> planIds;
    private String popUpInfo;
    /**
     * Reads false until set, while planIds and popUpInfo read null, so check planIds for null
     * before iterating it.
     */
    private boolean receiveAll;
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<String> getPlanIds() {
        return planIds;
    }

    public String getPopUpInfo() {
        return popUpInfo;
    }

    public boolean isReceiveAll() {
        return receiveAll;
    }

    public void setPlanIds(List<String> planIds) {
        this.planIds = planIds;
    }

    public void setPopUpInfo(String popUpInfo) {
        this.popUpInfo = popUpInfo;
    }

    public void setReceiveAll(boolean receiveAll) {
        this.receiveAll = receiveAll;
    }
}
