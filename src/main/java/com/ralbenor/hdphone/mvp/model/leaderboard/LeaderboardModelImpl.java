/*
 * Fetches the leaderboard header data through LeaderboardServices and returns it as an Observable
 * that runs on IO and delivers on the main thread.
 */
package com.ralbenor.hdphone.mvp.model.leaderboard;

import com.ralbenor.hdphone.mvp.contract.leaderboard.LeaderboardContract;
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderboardHeaderBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

public class LeaderboardModelImpl implements LeaderboardContract.ILeaderboardModel {
    @Override
    public Observable<LeaderboardHeaderBean> fetchLeaderboardHeader() {
        // A new service lookup happens on each call; ioToMain moves the subscription onto IO and
        // the emissions onto the main thread.
        return HttpServicesFactory.getInstance()
                .getServiceByClass(LeaderboardServices.class)
                .getRankList()
                .compose(RxObservableLoader.ioToMain());
    }
}
