/*
 * Wraps one ArrayList of product id strings. The getter and setter pass the same list reference
 * through, so a caller's later changes to that list show up here.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class ShopCartDeleteProduct {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<String> orderProductIdList;

    public ArrayList<String> getOrderProductIdList() {
        return orderProductIdList;
    }

    public void setOrderProductIdList(ArrayList<String> orderProductIdList) {
        this.orderProductIdList = orderProductIdList;
    }
}
