/*
 * Builds or refreshes the bought-orders card in the mine page header from a MineQuantityBean.Data.
 * updateHeader filters the incoming object by type and hands it to addBoughtOrderView. That method
 * either pushes the data into the card already registered under MINE_BOUGHT or, the first time,
 * creates a MineBoughtOrderView, wires its two click kinds through to the MineHeaderEventCallback
 * and adds it to the header.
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
import com.ralbenor.hdphone.view.mine.MineBoughtOrderView;
import com.ralbenor.hdphone.view.mine.MineHeaderEnum;
import com.ralbenor.hdphone.view.mine.MineHeaderView;
import com.ralbenor.platformsdk.bean.mine.MyHandingOrdersBean;
import com.ralbenor.platformsdk.bean.mine.OrderAllConfigBean;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MineBoughtController implements IHeaderController {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void updateHeader(Context context, MineHeaderView headerView, MineHeaderEnum.MineHeaderWeight position,
                             Object data, MineHeaderEventCallback callback) {
        // When a Robust patch registered in changeQuickRedirect supports this call, the patch has
        // run in its place and the body is skipped; every method in these controllers starts with
        // the same guard.
        if (PatchProxy.proxy(new Object[]{context, headerView, position, data, callback}, this, changeQuickRedirect, false, 20923, new Class[]{Context.class, MineHeaderView.class, MineHeaderEnum.MineHeaderWeight.class, Object.class, MineHeaderEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null still goes through, so the card is created or updated with no data instead of being
        // removed; an object of any other type is ignored and the card stays as it was.
        if (data == null) {
            addBoughtOrderView(context, headerView, null, callback);
        } else if (data instanceof MineQuantityBean.Data) {
            addBoughtOrderView(context, headerView, (MineQuantityBean.Data) data, callback);
        }
    }

    private void addBoughtOrderView(Context context, MineHeaderView headerView, @Nullable MineQuantityBean.Data data, MineHeaderEventCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, headerView, data, callback}, this, changeQuickRedirect, false, 20924, new Class[]{Context.class, MineHeaderView.class, MineQuantityBean.Data.class, MineHeaderEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The slot looked up is always MINE_BOUGHT; the position argument of updateHeader plays no
        // part here.
        IMineHeaderView iMineHeaderView = headerView.getHeaderView(MineHeaderEnum.MineHeaderWeight.MINE_BOUGHT);
        if (iMineHeaderView != null) {
            // An existing card is refreshed on every call, null included, with no check for
            // unchanged data.
            headerView.setHeaderData(data, iMineHeaderView);
        } else {
            //添加头View的逻辑
            MineBoughtOrderView mineBoughtOrderView = new MineBoughtOrderView(context);
            // Data is set before the listener is attached and before the view joins the header.
            mineBoughtOrderView.setNewData(data);
            // callback is captured without a null check, so it must be non-null by the time the
            // user taps an order or the config entry.
            mineBoughtOrderView.setOnOrderNumClickListener(new MineBoughtOrderView.OnBoughtOrderClickListener() {
                @Override
                public void onItemClick(View v, int postion, MyHandingOrdersBean bean) {
                    if (PatchProxy.proxy(new Object[]{v, new Integer(postion), bean}, this, changeQuickRedirect, false, 20925, new Class[]{View.class, Integer.TYPE, MyHandingOrdersBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    callback.onHandingOrderClick(v, postion, bean);
                }

                @Override
                public void onAllConfigClick(View v, OrderAllConfigBean bean) {
                    if (PatchProxy.proxy(new Object[]{v, bean}, this, changeQuickRedirect, false, 20926, new Class[]{View.class, OrderAllConfigBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    callback.onOrderConfigClick(v, bean);
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full width, height of its content and a 9 dp gap below, matching the other header
            // cards.
            layoutParams.bottomMargin = Dimen2Utils.dipToPx(context, 9);
            headerView.addHeaderView(mineBoughtOrderView, layoutParams);
        }

    }
}
