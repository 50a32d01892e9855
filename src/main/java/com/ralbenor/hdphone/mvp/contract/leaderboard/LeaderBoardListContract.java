/*
 * Declares the leaderboard list contract. The model returns LeaderBoardListBean Observables for
 * the weekly, monthly and total boards, each from a parameter map, plus a parameterless request
 * for the currently shared card. The presenter computes integer position, score, offset and page
 * values. computeRankPage also takes an int rank type alongside the map and position, and
 * computeRankOffset takes only the position.
 */
package com.ralbenor.hdphone.mvp.contract.leaderboard;

import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderBoardListBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class LeaderBoardListContract {

    public interface ILeaderBoardListPresenter extends IBasePresenter<ILeaderBoardListView> {
        /**
         * 计算当前展示的position
         */
        int computeRankPosition(Map<String, String> params, int position);

        /**
         * 计算 评分分数
         */
        int computeRankScore(Map<String, String> params, int position);

        /**
         * 当Rank的offset偏移量
         */
        int computeRankOffset(int position);

        /**
         * 计算rank page 的页数
         */
        int computeRankPage(Map<String, String> params, int rankType, int position);
    }

    /**
     * All four requests yield the same LeaderBoardListBean type, so a caller can handle any
     * board's result with one code path.
     */
    public interface ILeaderBoardListModel extends IBaseModel {

        /**
         * 获取周榜数据
         */
        Observable<LeaderBoardListBean> fetchWeeklyBoard(Map<String, String> params);

        /**
         * 获取月榜数据
         */
        Observable<LeaderBoardListBean> fetchMonthlyBoard(Map<String, String> params);

        /**
         * 获取总榜数据
         */
        Observable<LeaderBoardListBean> fetchTotalBoard(Map<String, String> params);

        /**
         * 获取当前分享的card信息
         */
        Observable<LeaderBoardListBean> fetchCurrentBoard();
    }

    public interface ILeaderBoardListView extends IBaseView {

    }
}
