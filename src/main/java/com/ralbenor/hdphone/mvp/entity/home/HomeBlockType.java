/*
 * Lists five home block styles; each constant passes a human-readable label to the constructor,
 * which keeps it in des.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 区块类型（适配多版本）
 */
public enum HomeBlockType {
    OLD("老的瓷片区类型"),
    V8_3_0("8.3.0版本"),
    V9_3_15("9.3.15版本"),
    A("A样式"),
    B("B样式");
    public static ChangeQuickRedirect changeQuickRedirect;
    private String des;

    HomeBlockType(String type) {
        this.des = type;
    }
}
