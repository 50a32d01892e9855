/*
 * Groups a static patch redirect field with the listener contract for tick values, errors and
 * completion.
 */
package com.ralbenor.hdphone.mvp.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class RxTimeDown {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnTimeEndStatusListener {
        void onComplete();

        void onError(Throwable throwable);

        void onTick(Long i);
    }
}
