/*
 * Declares the single GET endpoint for the rank list header, using the activity urlname header.
 */
package com.ralbenor.hdphone.mvp.model.leaderboard;

import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderboardHeaderBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface LeaderboardServices {
    @GET("/api/rnk/rank_list")
    @Headers("urlname:activity")
    Observable<LeaderboardHeaderBean> getRankList();
}
