/*
 * Base row model for MixListAdapter; the handler class name below picks the handler
 * ViewHandlerFactory builds to render the row.
 */
package com.ralbenor.purposeadapter;

import com.meituan.robust.ChangeQuickRedirect;

public class MixPurposeBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * IViewHandler实现类的完整类名，用于反射创建
     */
    protected String viewHandlerType;

    public String getViewHandlerType() {
        return viewHandlerType;
    }

    public void setViewHandlerType(String viewHandlerType) {
        this.viewHandlerType = viewHandlerType;
    }


}
