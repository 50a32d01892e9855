/*
 * Issues the weekly, monthly, current and total leaderboard list requests for a fragment-hosted
 * screen. initialize creates the LeaderBoardListModelImpl that every request method reads through
 * the inherited model field. Each request method first gives the Robust patch proxy the chance to
 * replace it. It then builds a ProgressObserver for the caller's id, subscribes it to one model
 * stream that is bound to the fragment's destroy event, and returns the observer's request id.
 */
package com.ralbenor.hdphone.mvp.presenter.leaderboard;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.leaderboard.LeaderBoardListContract;
import com.ralbenor.hdphone.mvp.model.leaderboard.LeaderBoardListModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

/**
 * 排行榜列表：周、月、总榜
 */
public class LeaderBoardListPresenterImpl
        extends PresenterHelper<LeaderBoardListContract.ILeaderBoardListView,
        LeaderBoardListContract.ILeaderBoardListModel>
        implements LeaderBoardListContract.ILeaderBoardListPresenter {
    /**
     * Robust patch slot shared by all instances: when PatchProxy.proxy reports isSupported, the
     * patched result is returned and the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LeaderBoardListPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8010, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The request methods call model without a null check, so this has to run before any of
        // them.
        model = new LeaderBoardListModelImpl();
    }

    @Override
    public int computeRankScore(Map<String, String> map, int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, new Integer(id)}, this, changeQuickRedirect, false, 8011, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Progress display is switched off for all four list loads. The value returned is the id
        // the observer reports, not necessarily the id passed in.
        ProgressObserver observer = getProgressObserver2(id);
        observer.setShowProgress(false);
        // The caller's map goes to the weekly board stream as is. The subscription is disposed on
        // the fragment's DESTROY event, so no result is delivered after the fragment is gone.
        model.fetchWeeklyBoard(map)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int computeRankPosition(Map<String, String> map, int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, new Integer(id)}, this, changeQuickRedirect, false, 8012, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver observer = getProgressObserver2(id);
        observer.setShowProgress(false);
        // Same flow as the weekly request, but the map is passed to fetchMonthlyBoard.
        model.fetchMonthlyBoard(map)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int computeRankOffset(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 8013, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver observer = getProgressObserver2(id);
        observer.setShowProgress(false);
        // This is the only list request without a parameter map; id is its sole input.
        model.fetchCurrentBoard()
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int computeRankPage(Map<String, String> map, int page, int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, new Integer(page), new Integer(id)}, this, changeQuickRedirect, false, 8014, new Class[]{Map.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProgressObserver observer = getProgressObserver2(id);
        observer.setShowProgress(false);
        // page is not added to map. It is kept only on the observer through setIntArg1, so it
        // travels with the observer rather than with the request sent by fetchTotalBoard.
        observer.setIntArg1(page);
        model.fetchTotalBoard(map)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}
