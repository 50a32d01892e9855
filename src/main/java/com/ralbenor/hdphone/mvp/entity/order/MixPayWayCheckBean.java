package com.ralbenor.hdphone.mvp.entity.order;

/**
 * One way of the mixed-payment dialog: its name and type ("1" Alipay, "2" Huabei, "3" WeChat,
 * "4" JD Baitiao), whether it is ticked, and the amount typed for it (as a number and as typed).
 */
public class MixPayWayCheckBean {
    private String payName;
    private String payWayType;
    private boolean check;
    private double inputMoney;
    private String inputMoneyStr;

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayWayType() {
        return payWayType;
    }

    public void setPayWayType(String payWayType) {
        this.payWayType = payWayType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public double getInputMoney() {
        return inputMoney;
    }

    public void setInputMoney(double inputMoney) {
        this.inputMoney = inputMoney;
    }

    public String getInputMoneyStr() {
        return inputMoneyStr;
    }

    public void setInputMoneyStr(String inputMoneyStr) {
        this.inputMoneyStr = inputMoneyStr;
    }
}
