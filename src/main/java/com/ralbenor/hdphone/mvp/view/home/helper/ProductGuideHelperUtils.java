/*
 * Declares one static method that takes a product guide listener; the method body is empty.
 */
package com.ralbenor.hdphone.mvp.view.home.helper;

public final class ProductGuideHelperUtils {

    public static void registerProductGuideListener(HomeProductGuideHelper.OnProductGuideListener productGuideListener) {
    }
}
