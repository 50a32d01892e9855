/*
 * Button data for an order detail screen. It extends BaseBtnVo with an OrderBtnArg and a nested
 * list of child buttons of the same type. The pay-type and highlight queries read through arg and
 * give an empty string or false when it is null.
 */
package com.ralsavex.baselib.module.order;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class OrderDetailBtnVo extends BaseBtnVo implements Serializable {

    /**
     * 按钮参数
     */
    private OrderBtnArg arg;
    /**
     * 当前操作按钮的子按钮数据
     */
    private ArrayList<OrderDetailBtnVo> operationInfos;

    public OrderBtnArg getArg() {
        return arg;
    }

    public void setArg(OrderBtnArg arg) {
        this.arg = arg;
    }

    /**
     * Returns the operationInfos child list, which stays null until setAvailableBtnVos is called.
     */
    public ArrayList<OrderDetailBtnVo> getAvailableBtnVos() {
        return operationInfos;
    }

    public void setAvailableBtnVos(ArrayList<OrderDetailBtnVo> operationInfos) {
        this.operationInfos = operationInfos;
    }

    public String getPayType() {
        return arg == null ? "" : arg.getPayType();
    }

    public boolean isMPay() {
        return arg != null && arg.isMPay();
    }

    /**
     * 是否需要红色高亮
     */
    public boolean needRedHight() {
        return arg != null && arg.highLightType == 1;
    }
}
