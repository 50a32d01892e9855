/*
 * Declares the MVP contract for a short-video pager. The presenter listens for ShortVideoAdapter
 * page selection and for view clicks. The fragment view binds items, loads the current video, and
 * shows lists, details, likes and follows. It also reports login state, user id, token, play
 * position and video index back to the presenter. The model fetches comments and videos and posts
 * like, favourite and share actions, all wrapped in NewBaseResponse.
 */
package com.ralbenor.module_content.mvp.contract;

import android.view.View;

import androidx.annotation.NonNull;

import com.ralbenor.module_content.mvp.entity.ContentVideosBean;
import com.ralbenor.module_content.mvp.entity.VideoCommentBean;
import com.ralbenor.module_content.mvp.entity.VideoDetailBean;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.adapter.ShortVideoAdapter;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.adapter.ShortVideoViewHolder;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.interfaces.OnRefreshDataListener;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Observer;

public class ShortVideoContract {
    /**
     * Adds no methods of its own; its work arrives through the page-select and click callbacks it
     * extends.
     */
    public interface IShortVideoPresenter extends IBasePresenter<IShortVideoFragmentView>, ShortVideoAdapter.OnVideoPageSelectListener<VideoDetailBean>,
            View.OnClickListener {

    }

    /**
     * 展示输入评论
     */
    public interface IInputCommentView {
        void showInputComment(@NonNull VideoDetailBean videoDetail);
    }

    /**
     * Observer here is java.util.Observer, not the RxJava type, so implementations must provide
     * update(Observable, Object) from java.util, plus the comment-input and refresh callbacks.
     */
    public interface IShortVideoFragmentView extends IBaseView, IInputCommentView,
            OnRefreshDataListener,
            Observer {

        void bindVideoItem(ShortVideoViewHolder holder, int position, VideoDetailBean.VideoBean video);

        void showLoadingView();

        long getPlayPosition();

        void loadCurrentVideo();

        void showVideoDetail(@NonNull VideoDetailBean videoDetail);

        int getVideoIndex();

        void finish();

        String getUserId();

        String getUserToken();

        void showRefreshComplete();

        boolean isLogin();

        /**
         * Both list calls require non-null lists and take an isCarouselLoading flag. hasMoreVideos
         * is a query the presenter makes on the view rather than something the model reports.
         */
        void appendVideoList(@NonNull List<VideoDetailBean> videoList, boolean isCarouselLoading);

        void showVideoList(@NonNull List<VideoDetailBean> videoList, boolean isCarouselLoading);

        void showVideoModels(@NonNull List<VideoDetailBean.ModelBean> models);

        boolean hasMoreVideos();

        void showVideoLike(@NonNull VideoDetailBean videoDetail);

        void showVideoFollow(@NonNull VideoDetailBean videoDetail);
    }

    public interface IShortVideoModel extends IBaseModel {
        Observable<NewBaseResponse<VideoCommentBean>> fetchVideoComments(Map<String, String> params);

        Observable<NewBaseResponse<ContentVideosBean>> fetchVideos(Map<String, String> params);

        /**
         * The three post calls use a raw NewBaseResponse, so they carry no typed body.
         */
        Observable<NewBaseResponse> postVideoLike(Map<String, String> params);

        Observable<NewBaseResponse> postVideoFavour(Map<String, String> params);

        Observable<NewBaseResponse> postVideoShare(Map<String, String> params);
    }
}
