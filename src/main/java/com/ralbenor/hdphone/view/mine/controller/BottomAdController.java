/*
 * Creates or refreshes the bottom advertisement strip in the mine header. Empty data removes the
 * header for the given weight; a List either builds a MineBottomAdvView, fills it with setNewData
 * and adds it full width with a 9 dp bottom margin, or pushes the list to the existing header when
 * its hash code differs. The callback is not passed on, so this section reports no events through
 * it.
 */
package com.ralbenor.hdphone.view.mine.controller;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.view.home.callback.MineHeaderEventCallback;
import com.ralbenor.hdphone.view.mine.IMineHeaderView;
import com.ralbenor.hdphone.view.mine.MineBottomAdvView;
import com.ralbenor.hdphone.view.mine.MineHeaderEnum;
import com.ralbenor.hdphone.view.mine.MineHeaderView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class BottomAdController implements IHeaderController {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void updateHeader(Context context, MineHeaderView mineHeaderView,
                             MineHeaderEnum.MineHeaderWeight mineHeaderWeight, Object object,
                             MineHeaderEventCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, mineHeaderView, mineHeaderWeight, object, callback}, this, changeQuickRedirect, false, 20915, new Class[]{Context.class, MineHeaderView.class, MineHeaderEnum.MineHeaderWeight.class, Object.class, MineHeaderEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty object that is not a List falls through both branches and leaves the header
        // untouched.
        if (BeanUtils.isEmpty(object)) {
            mineHeaderView.removeHeader(mineHeaderWeight);
        } else if (object instanceof List) {
            addBottomAd(context, mineHeaderView, (List<LoinAdvertBean>) object);
        }
    }

    /**
     * 我的底部广告通栏
     */
    private void addBottomAd(Context context, MineHeaderView mineHeaderView,
                             @NonNull List<LoinAdvertBean> list) {
        if (PatchProxy.proxy(new Object[]{context, mineHeaderView, list}, this, changeQuickRedirect, false, 20916, new Class[]{Context.class, MineHeaderView.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        IMineHeaderView headerView = mineHeaderView.getHeaderView(MineHeaderEnum.MineHeaderWeight.MINE_BOTTOM_AD);
        // The lookup uses the fixed MINE_BOTTOM_AD key, and a header with null data is rebuilt as
        // if it were missing.
        if (null == headerView || null == headerView.getData()) {
            MineBottomAdvView mineMangerView = new MineBottomAdvView(context);
            mineMangerView.setNewData(list);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, Dimen2Utils.dpToPx(context, 9));
            mineHeaderView.addHeaderView(mineMangerView, layoutParams);
        } else {
            // Matching hash codes mean the stored list is taken as unchanged; a differing hash
            // sends the whole new list to setNewData.
            if (headerView.getData().hashCode() !=( list.hashCode())) {
                headerView.setNewData(list);
            }
        }
    }
}
