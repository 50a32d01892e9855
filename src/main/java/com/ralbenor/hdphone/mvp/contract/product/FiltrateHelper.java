/*
 * Holds one static quick-filter entry point that takes a V3 search quick-filter listener, a
 * horizontal scroll view and an untyped list; its body is empty, so a call changes none of them.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import android.widget.HorizontalScrollView;

import java.util.List;

public final class FiltrateHelper {

    /**
     * 快速筛选的默认实现，不做任何处理
     */
    public static void applyQuickFiltrate(ProductSearchV3Contract.IQuickFiltrateListener listener, HorizontalScrollView menuRoot, List mFiltrateModelList, boolean filterSelectMore) {
    }
}
