/*
 * Loads the leaderboard header for an activity-hosted screen. initialize creates
 * LeaderboardModelImpl. loadLeaderboardHeader first defers to the Robust patch proxy, then
 * subscribes a ProgressObserver with progress off to the header stream. That stream is bound to
 * the activity's destroy event, and the method returns the observer's request id.
 */
package com.ralbenor.hdphone.mvp.presenter.leaderboard;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.leaderboard.LeaderboardContract;
import com.ralbenor.hdphone.mvp.model.leaderboard.LeaderboardModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 排行榜
 */
public class LeaderboardPresenterImpl
        extends PresenterHelper<LeaderboardContract.ILeaderboardView, LeaderboardContract.ILeaderboardModel>
        implements LeaderboardContract.ILeaderboardPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LeaderboardPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8015, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        model = new LeaderboardModelImpl();
    }

    @Override
    public int loadLeaderboardHeader(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 8016, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // If initialize has not run, nothing is sent and the caller's id comes back unchanged. A
        // returned id alone therefore does not prove that a request went out.
        if (model == null) {
            return id;
        }
        ProgressObserver observer = getProgressObserver2(id);
        observer.setShowProgress(false);
        // The stream is tied to the activity lifecycle rather than a fragment's, so it is disposed
        // on the activity's DESTROY event.
        model.fetchLeaderboardHeader()
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}
