/*
 * Groups four static helpers that each take an IPaySuccessView: refresh state, hiding loading, and
 * showing or appending a product list.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import java.util.List;

/**
 * No-op view callbacks for {@link PaySuccessContract2.IPaySuccessView}.
 */
public final class PaySuccessViewUpdater {
    public static void setRefreshing(PaySuccessContract2.IPaySuccessView iView, boolean refreshing) {
    }

    /**
     * responseData is a raw List, so its element type goes unchecked at compile time, unlike the
     * view's own typed product methods.
     */
    public static void showProductList(PaySuccessContract2.IPaySuccessView iView, List responseData) {
    }

    public static void hideLoading(PaySuccessContract2.IPaySuccessView iView) {
    }

    public static void appendProductList(PaySuccessContract2.IPaySuccessView iView, List responseData) {
    }
}
