/*
 * Overrides createEmptyView so that the status view's empty state is the inflated
 * user_address_empty_holder layout.
 */
package com.ralbenor.module_user.view.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralbenor.module_user.R;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>
 * Package: com.ralbenor.module_user.view.viewholder
 * Description: 空页面什么都不展示返回View
 */

public class ManagerAddressViewHolder extends StatusViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ManagerAddressViewHolder(Context context, @NonNull View rootView) {
        super(context, rootView);
    }

    @Override
    public View createEmptyView(Context mContext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mContext}, this, changeQuickRedirect, false, 29265, new Class[]{Context.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // With a null parent, the layout_ attributes on the layout's root are not applied; the
        // code that attaches the view sets its size.
        return LayoutInflater.from(mContext).inflate(R.layout.user_address_empty_holder, null);
    }
}
