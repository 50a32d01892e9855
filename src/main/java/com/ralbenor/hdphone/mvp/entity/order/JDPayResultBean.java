package com.ralbenor.hdphone.mvp.entity.order;

/**
 * The result that the JD Pay SDK hands back as JSON: its pay status ("JDP_PAY_SUCCESS" when paid).
 */
public class JDPayResultBean {
    private String payStatus;

    public String getPayStatus() {
        return payStatus;
    }
}
