/*
 * Serializable bean describing one order button: its label text, whether it is highlighted, and a
 * LifeBinderProxy. The setters store values as given with no checks, and @Keep keeps the class and
 * its members from being removed or renamed by code shrinking.
 */
package com.ralsavex.baselib.module.order;

import androidx.annotation.Keep;

import com.ralsavex.reqLifeBind.LifeBinderProxy;

import java.io.Serializable;

/**
 * 订单按钮数据，包含按钮文案、是否高亮以及生命周期绑定的LifeBinderProxy
 */
@Keep
public class OrderBtnWithLifeBinder implements Serializable {

    private String btnText;

    private boolean needHighLight;

    private LifeBinderProxy binder;

    public OrderBtnWithLifeBinder() { }

    public LifeBinderProxy getBinder() {
        return binder;
    }

    public String getBtnText() {
        return btnText;
    }

    public boolean isNeedHighLight() {
        return needHighLight;
    }

    public void setBinder(LifeBinderProxy binder) {
        this.binder = binder;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setNeedHighLight(boolean needHighLight) {
        this.needHighLight = needHighLight;
    }
}
