/*
 * Wraps a single NewComerBean in the result field, which stays null until filled.
 */
package com.ralbenor.hdphone.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class NewComerWrapperBean  {
    public static ChangeQuickRedirect changeQuickRedirect;

    private NewComerBean result;

    public NewComerBean getResult() {
        return result;
    }
}
