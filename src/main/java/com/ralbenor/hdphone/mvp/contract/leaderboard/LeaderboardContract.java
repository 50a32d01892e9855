package com.ralbenor.hdphone.mvp.contract.leaderboard;

import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderboardHeaderBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

public class LeaderboardContract {

    /**
     * Declares only the offset computation, with the same signature as in LeaderBoardListContract.
     */
    public interface ILeaderboardPresenter extends IBasePresenter<ILeaderboardView> {
        /**
         * 当Rank的offset偏移量
         */
        int computeRankOffset(int position);
    }


    public interface ILeaderboardModel extends IBaseModel {
        /**
         * 获取排行榜头部数据
         */
        Observable<LeaderboardHeaderBean> fetchLeaderboardHeader();
    }

    public interface ILeaderboardView extends IBaseView {

    }
}
