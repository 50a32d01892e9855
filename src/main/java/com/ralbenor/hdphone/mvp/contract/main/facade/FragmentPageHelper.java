/*
 * Turns a bottom-tab position from 0 to 4 into that tab's display name or numeric page id, both
 * taken from the constants in IFragmentFactory, so both lookups must keep the same tab order.
 */
package com.ralbenor.hdphone.mvp.contract.main.facade;

import com.ralbenor.hdphone.mvp.contract.main.facade.IFragmentFactory.FragmentPageId;
import com.ralbenor.hdphone.mvp.contract.main.facade.IFragmentFactory.FragmentSymbol;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;

public final class FragmentPageHelper {

    /**
     * Index 0 gives HOME, 1 SORT, 2 MID, 3 CONTENT and 4 MINE; for example getPageName(3) returns
     * FragmentSymbol.CONTENT.
     */
    public static String getPageName(int index) {
        if (index == 0) {
            return FragmentSymbol.HOME;
        } else if (index == 1) {
            return FragmentSymbol.SORT;
        } else if (index == 2) {
            return FragmentSymbol.MID;
        } else if (index == 3) {
            return FragmentSymbol.CONTENT;
        } else if (index == 4) {
            return FragmentSymbol.MINE;
        } else {
            // Any other index, negative ones included, throws ArithmeticException in a debug build
            // and falls back to HOME in a release build.
            if (BaseApplication.isDebug()) {
                throw new ArithmeticException("非法序号,请检查");
            } else {
                return FragmentSymbol.HOME;
            }
        }
    }


    /**
     * Uses the same index order as getPageName, so getPageId(i) and getPageName(i) name the same
     * tab, and a bad index is handled the same way.
     */
    @FragmentPageId
    public static int getPageId(int pageIndex) {
        if (pageIndex == 0) {
            return FragmentPageId.HOME;
        } else if (pageIndex == 1) {
            return FragmentPageId.SORT;
        } else if (pageIndex == 2) {
            return FragmentPageId.MID;
        } else if (pageIndex == 3) {
            return FragmentPageId.CONTENT;
        } else if (pageIndex == 4) {
            return FragmentPageId.MINE;
        } else {
            if (BaseApplication.isDebug()) {
                throw new ArithmeticException("非法序号,请检查");
            } else {
                return FragmentPageId.HOME;
            }
        }

    }
}
