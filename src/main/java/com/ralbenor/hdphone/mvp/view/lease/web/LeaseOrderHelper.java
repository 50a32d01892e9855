/*
 * Eagerly created process-wide singleton reached only through getInstance, whose handleOrder
 * accepts a context and three order strings.
 */
package com.ralbenor.hdphone.mvp.view.lease.web;

import android.content.Context;


public class LeaseOrderHelper {
    private static final LeaseOrderHelper instance = new LeaseOrderHelper();

    private LeaseOrderHelper() {
    }

    public static LeaseOrderHelper getInstance() {
        return instance;
    }

    public void handleOrder(Context context, String is_jump_order_list, String pay_type, String order_id) {
    }
}
