package com.ralbenor.hdphone.mvp.entity.evaluate;

public class EvaluateCashAdvanceBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
