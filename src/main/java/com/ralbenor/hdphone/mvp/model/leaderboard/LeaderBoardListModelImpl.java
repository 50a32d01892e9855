/*
 * Wraps four leaderboard requests from LeaderBoardListServices in Observables that do their
 * network work on IO and deliver results on the main thread. Each call gets the service from
 * HttpServicesFactory and applies RxObservableLoader.ioToMain, so the presenter only subscribes.
 */
package com.ralbenor.hdphone.mvp.model.leaderboard;

import com.ralbenor.hdphone.mvp.contract.leaderboard.LeaderBoardListContract;
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderBoardListBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class LeaderBoardListModelImpl implements LeaderBoardListContract.ILeaderBoardListModel{

    @Override
    public Observable<LeaderBoardListBean> fetchWeeklyBoard(Map<String, String> map) {
        // The weekly board is served by the sales_list endpoint, which is the only one here using
        // the dynamic header.
        return HttpServicesFactory.getInstance()
                .getServiceByClass(LeaderBoardListServices.class)
                .getSalesList(map)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LeaderBoardListBean> fetchMonthlyBoard(Map<String, String> map) {
        // The monthly board comes from the diff_price_list endpoint, with the caller's map sent as
        // query parameters.
        return HttpServicesFactory.getInstance()
                .getServiceByClass(LeaderBoardListServices.class)
                .getDiffPriceList(map)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LeaderBoardListBean> fetchCurrentBoard() {
        // The current board takes no parameters and maps to cutdown_list.
        return HttpServicesFactory.getInstance()
                .getServiceByClass(LeaderBoardListServices.class)
                .getCutdownList()
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LeaderBoardListBean> fetchTotalBoard(Map<String, String> map) {
        // The total board maps to cutdown_history, with the caller's map sent as query parameters.
        return HttpServicesFactory.getInstance()
                .getServiceByClass(LeaderBoardListServices.class)
                .getCutdownHistory(map)
                .compose(RxObservableLoader.ioToMain());
    }
}
