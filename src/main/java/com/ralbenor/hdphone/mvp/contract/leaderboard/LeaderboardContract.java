/*
 * Declares the leaderboard header contract: the model fetches a LeaderboardHeaderBean as an
 * Observable with no parameters, and the presenter's header load takes an int id and returns an
 * int.
 */
package com.ralbenor.hdphone.mvp.contract.leaderboard;

import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderboardHeaderBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

public class LeaderboardContract {

    /**
     * Declares only the header request.
     */
    public interface ILeaderboardPresenter extends IBasePresenter<ILeaderboardView> {
        int loadLeaderboardHeader(int id);
    }


    /**
     * fetchLeaderboardHeader takes no argument, so this signature has no way to pass on the
     * presenter's id.
     */
    public interface ILeaderboardModel extends IBaseModel {
        /**
         * 获取排行榜头部数据
         */
        Observable<LeaderboardHeaderBean> fetchLeaderboardHeader();
    }

    public interface ILeaderboardView extends IBaseView {

    }
}
