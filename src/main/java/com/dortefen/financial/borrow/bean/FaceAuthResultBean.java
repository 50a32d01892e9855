package com.dortefen.financial.borrow.bean;

/**
 * A face check's result as the borrow page hands it to its web page (as JSON, by field name):
 * state 0 done, 1 failed, 4 no permission.
 */
public class FaceAuthResultBean {
    private String state;
    private String supplier;
    private String authStatus;
    private String resultCode;
    private String resultMsg;
    private String serialNo;

    public void setState(String state) {
        this.state = state;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
