/*
 * Callback contract with two methods, one for app bar scroll offsets and one for expand or
 * collapse state; it is declared Serializable.
 */
package com.ralbenor.hdphone.mvp.view.home.callback;

import java.io.Serializable;

public interface IAppBarCallback extends Serializable {
    void onAppBarOffsetChange(boolean isExpand, int scrollY);

    void onAppBarStateChange(int offSetPercent, boolean toExpand);
}
