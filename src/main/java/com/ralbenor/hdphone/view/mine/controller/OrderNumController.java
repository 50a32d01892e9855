/*
 * Builds or refreshes the order-count row in the mine page header from a MineQuantityBean.Data.
 * updateHeader accepts null or that type and calls addOrderNumView. That method updates the view
 * already registered under MINE_ORDER_NUM or, on first use, creates a MineOrderNumViewV3, routes
 * its clicks to onUserOrderClick on the callback and adds it to the header.
 */
package com.ralbenor.hdphone.view.mine.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.entity.home.MineQuantityBean;
import com.ralbenor.hdphone.mvp.view.home.callback.MineHeaderEventCallback;
import com.ralbenor.hdphone.view.mine.IMineHeaderView;
import com.ralbenor.hdphone.view.mine.MineHeaderEnum;
import com.ralbenor.hdphone.view.mine.MineHeaderView;
import com.ralbenor.hdphone.view.mine.MineOrderNumViewV3;
import com.ralbenor.platformsdk.bean.mine.UserMineOrderBean;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderNumController implements IHeaderController {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void updateHeader(Context context, MineHeaderView headerView, MineHeaderEnum.MineHeaderWeight position,
                             Object data, MineHeaderEventCallback callback) {
        // Robust patch guard: if a patch takes the call, the body below does not run.
        if (PatchProxy.proxy(new Object[]{context, headerView, position, data, callback}, this, changeQuickRedirect, false, 20931, new Class[]{Context.class, MineHeaderView.class, MineHeaderEnum.MineHeaderWeight.class, Object.class, MineHeaderEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null is not a removal signal here: it creates or updates the row with no data, while any
        // other type leaves the row untouched.
        if (data == null) {
            addOrderNumView(context, headerView, null, callback);
        } else if (data instanceof MineQuantityBean.Data) {
            addOrderNumView(context, headerView, (MineQuantityBean.Data) data, callback);
        }
    }

    private void addOrderNumView(Context context, MineHeaderView headerView, @Nullable MineQuantityBean.Data data, MineHeaderEventCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, headerView, data, callback}, this, changeQuickRedirect, false, 20932, new Class[]{Context.class, MineHeaderView.class, MineQuantityBean.Data.class, MineHeaderEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The fixed MINE_ORDER_NUM slot is looked up; position is not consulted.
        IMineHeaderView iMineHeaderView = headerView.getHeaderView(MineHeaderEnum.MineHeaderWeight.MINE_ORDER_NUM);
        if (iMineHeaderView != null) {
            // The existing row receives every call's data, null included, without comparing it to
            // what is shown.
            headerView.setHeaderData(data, iMineHeaderView);
        } else {
            //添加头View的逻辑
            MineOrderNumViewV3 mMineOrderNumView = new MineOrderNumViewV3(context);
            // Data is set before the listener and before the view is attached.
            mMineOrderNumView.setNewData(data);
            mMineOrderNumView.setmOnOrderNumClickListener(new MineOrderNumViewV3.OnOrderNumClickListener() {
                @Override
                public void onOrderNumClick(View v, int postion, UserMineOrderBean bean) {
                    if (PatchProxy.proxy(new Object[]{v, new Integer(postion), bean}, this, changeQuickRedirect, false, 20933, new Class[]{View.class, Integer.TYPE, UserMineOrderBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // callback is dereferenced without a null check, so it must be non-null when a
                    // count is tapped.
                    callback.onUserOrderClick(v, postion, bean);
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 9 dp bottom gap separates the row from the next header view.
            layoutParams.bottomMargin = Dimen2Utils.dipToPx(context, 9);
            headerView.addHeaderView(mMineOrderNumView, layoutParams);
        }

    }
}
