/*
 * Gathers what is sent when an after-sale request is committed: order number, check result,
 * reason, type, two password strings, a list of phone image entries, a user remark and the
 * next-step bean. It is not a response type. It stands on its own as a Serializable holder with a
 * getter and setter for each field.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class AfterSaleCommitBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String order_no;
    private String is_check_result;
    private String reason;
    private String type;
    private String app_password;
    private String open_password;
    /**
     * The setter keeps the caller's list itself, so items added to that list later are part of the
     * bean too.
     */
    private ArrayList<String> phone_image_list;
    private String user_remark;
    /**
     * Serializing this bean with step_bean set succeeds only if the object stored here is
     * Serializable at runtime; a null step_bean is written as null.
     */
    private AfterSaleNextStepBean step_bean;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getIs_check_result() {
        return is_check_result;
    }

    public void setIs_check_result(String is_check_result) {
        this.is_check_result = is_check_result;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApp_password() {
        return app_password;
    }

    public void setApp_password(String app_password) {
        this.app_password = app_password;
    }

    public String getOpen_password() {
        return open_password;
    }

    public void setOpen_password(String open_password) {
        this.open_password = open_password;
    }

    public ArrayList<String> getPhone_image_list() {
        return phone_image_list;
    }

    public void setPhone_image_list(ArrayList<String> phone_image_list) {
        this.phone_image_list = phone_image_list;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public AfterSaleNextStepBean getStep_bean() {
        return step_bean;
    }

    public void setStep_bean(AfterSaleNextStepBean step_bean) {
        this.step_bean = step_bean;
    }
}
