// Stand-in for the crash-report hook of the app's BaseRecyclerViewAdapterHelper 2.x build
// (com.chad.library): the adapters hand it the errors of items whose view type has no layout.
package com.chad.library.adapter.base.bugly;

public class AdapterItemNotFoundReport {

    public interface ItemNotFoundCallBack {
        void onItemNotFound(Throwable throwable);
    }

    private static final AdapterItemNotFoundReport INSTANCE = new AdapterItemNotFoundReport();

    private ItemNotFoundCallBack callBack;

    public static AdapterItemNotFoundReport getInstance() {
        return INSTANCE;
    }

    public void setItemNotFoundCallBack(ItemNotFoundCallBack callBack) {
        this.callBack = callBack;
    }

    /** Hands the error to the callback; returns false when none is set. */
    public boolean report(Throwable throwable) {
        ItemNotFoundCallBack current = callBack;
        if (current == null) {
            return false;
        }
        current.onItemNotFound(throwable);
        return true;
    }
}
