package com.ralbenor.hdphone.mvp.entity.home;

/**
 * The new-user entry of the home page: its coupons stand under "result".
 */
public class HomeNewCouponsBean {
    private NewUserCouponsBean result;

    public NewUserCouponsBean getResult() {
        return result;
    }
}
