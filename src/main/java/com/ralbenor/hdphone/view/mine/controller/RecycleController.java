/*
 * Shows the recycle card at the top of the mine page header and reports taps on it. updateHeader
 * removes the card for null data and passes a PersonalRecycleInfo to addRecycleCard. That method
 * refreshes the MINE_TOP_RECYCLE view only when the new info's hash code differs, or creates a
 * MineRecycleCardViewV2 and adds it. Taps go through RecycleClickListener, which drops fast repeat
 * clicks and sends the card's current data to the callback.
 */
package com.ralbenor.hdphone.view.mine.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.entity.personal.PersonalRecycleInfo;
import com.ralbenor.hdphone.mvp.view.home.callback.MineHeaderEventCallback;
import com.ralbenor.hdphone.view.mine.IMineHeaderView;
import com.ralbenor.hdphone.view.mine.MineHeaderEnum;
import com.ralbenor.hdphone.view.mine.MineHeaderView;
import com.ralbenor.hdphone.view.mine.MineRecycleCardViewV2;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class RecycleController implements IHeaderController {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void updateHeader(Context context, MineHeaderView headerView, MineHeaderEnum.MineHeaderWeight position,
                             Object data, MineHeaderEventCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, headerView, position, data, callback}, this, changeQuickRedirect, false, 20934, new Class[]{Context.class, MineHeaderView.class, MineHeaderEnum.MineHeaderWeight.class, Object.class, MineHeaderEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null means the card is taken out at the given position; other types are ignored.
        if (data == null) {
            headerView.removeHeader(position);
        } else if (data instanceof PersonalRecycleInfo) {
            addRecycleCard(context, headerView, (PersonalRecycleInfo) data, callback);
        }
    }

    private void addRecycleCard(Context context, MineHeaderView headerView, @NonNull PersonalRecycleInfo info, MineHeaderEventCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, headerView, info, callback}, this, changeQuickRedirect, false, 20935, new Class[]{Context.class, MineHeaderView.class, PersonalRecycleInfo.class, MineHeaderEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        IMineHeaderView iMineHeaderView = headerView.getHeaderView(MineHeaderEnum.MineHeaderWeight.MINE_TOP_RECYCLE);
        // An existing card without data is treated as missing, and a new card is built.
        if (iMineHeaderView != null && iMineHeaderView.getData() != null) {
            // Equal hash codes skip the update; the method returns in both cases, so no second
            // card is built.
            if (iMineHeaderView.getData().hashCode() != info.hashCode()) {
                //更新数据
                headerView.setHeaderData(info, iMineHeaderView);
            }
            return;
        }
        MineRecycleCardViewV2 cardView = new MineRecycleCardViewV2(context);
        // The listener keeps the card itself rather than info, so a tap reads whatever data the
        // card holds at that moment.
        cardView.setOnGoClickListener(new RecycleClickListener(cardView, callback));
        cardView.setNewData(info);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, Dimen2Utils.dpToPx(context, 9.0F));
        headerView.addHeaderView(cardView, lp);
    }

    @NBSInstrumented
    public static class RecycleClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        IMineHeaderView headerView;

        MineHeaderEventCallback callback;

        public RecycleClickListener(IMineHeaderView headerView, MineHeaderEventCallback callback) {
            this.headerView = headerView;
            this.callback = callback;
        }

        @Override
        public void onClick(View view) {
            // Each return below is preceded by onClickEventExit so every enter is paired with an
            // exit.
            NBSActionInstrumentation.onClickEventEnter(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20936, new Class[]{View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The tap is recorded by auto tracking before the fast-click check, so quick repeats
            // are still tracked.
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            // A tap that WidgetUtils judges too soon after the last one ends here without reaching
            // the callback.
            if (WidgetUtils.isViewFastClick(view)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (callback != null) {
                // getData() is cast to PersonalRecycleInfo, the type this controller stores in the
                // card.
                callback.onRecycleInfoClick((PersonalRecycleInfo) headerView.getData());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
