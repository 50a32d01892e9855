/*
 * Holds the outcome of a coupon choice as four strings: a bonus id, a bonus count, an order
 * position and a remark. Accessors are plain and do no checks, and the count is text, not a
 * number.
 */
package com.ralbenor.hdphone.mvp.entity.order.params;

import com.meituan.robust.ChangeQuickRedirect;

public class SureOrderCouponChooseResult {

    /**
     * Static hook read by the Robust patch library.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String bonusId;
    private String bonusNum;
    private String orderPosition;
    private String remark;

    public String getBonusId() {
        return bonusId;
    }

    public String getBonusNum() {
        return bonusNum;
    }

    public String getOrderPosition() {
        return orderPosition;
    }

    public String getRemark() {
        return remark;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public void setBonusNum(String bonusNum) {
        this.bonusNum = bonusNum;
    }

    public void setOrderPosition(String orderPosition) {
        this.orderPosition = orderPosition;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
