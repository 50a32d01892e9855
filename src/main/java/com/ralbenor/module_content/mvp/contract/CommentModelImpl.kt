/*
 * Builds the comment network calls for the content module. Each method looks up
 * IContentDetailService through the HttpServicesFactory singleton, passes the caller's parameter
 * map unchanged to one service endpoint, and returns that endpoint's Observable composed with
 * RxObservableLoader.ioToMain(). No method subscribes, so nothing is sent until a caller such as
 * CommentPresenterImpl subscribes. The class holds no state, so the methods can be called in any
 * order and any number of times.
 */
package com.ralbenor.module_content.mvp.contract

import com.ralbenor.module_content.mvp.entity.ContentCommentEmoticonBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentAddSuccessBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentLinkBean
import com.ralbenor.module_content.mvp.entity.RobotAccountBean
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import io.reactivex.Observable

/**
 * package：com.ralbenor.module_content.mvp.contract
 */
class CommentModelImpl : CommentContract.ICommentModel {

    /**
     * The service is fetched from the factory on every call rather than kept in a field. The
     * returned Observable stays cold until someone subscribes, so building it alone sends nothing.
     */
    override fun likeComment(params: Map<String, String>): Observable<BaseResponse> {
        return HttpServicesFactory.getInstance().getService(
            IContentDetailService::class.java
        ).deleteComment(params).compose(
            RxObservableLoader.ioToMain())
    }

    /**
     * compose(ioToMain()) is applied last, so the subscriber receives the
     * ContentDetailCommentLinkBean on whatever threads that transformer sets, not on the thread
     * that called this method.
     */
    override fun loadCommentLink(params: Map<String, String>): Observable<ContentDetailCommentLinkBean> {
        return HttpServicesFactory.getInstance().getService(
            IContentDetailService::class.java
        ).likeComment(params).compose(
            RxObservableLoader.ioToMain())
    }

    override fun loadRobotAccount(params: Map<String, String>): Observable<RobotAccountBean> {
        return HttpServicesFactory.getInstance().getService(
            IContentDetailService::class.java
        ).checkRobotMaster(params).compose(
            RxObservableLoader.ioToMain())
    }

    override fun addComment(params: Map<String, String>): Observable<ContentDetailCommentAddSuccessBean> {
        return HttpServicesFactory.getInstance().getService(
            IContentDetailService::class.java
        ).createComment(params).compose(
            RxObservableLoader.ioToMain())
    }

    /**
     * Unlike the other methods here, the result comes wrapped in NewBaseResponse, so callers must
     * unwrap ContentCommentEmoticonBean from that envelope themselves.
     */
    override fun loadEmoticons(params: Map<String, String>): Observable<NewBaseResponse<ContentCommentEmoticonBean>> {
        return HttpServicesFactory.getInstance().getService(
            IContentDetailService::class.java
        ).fetchEmoticons(params).compose(
            RxObservableLoader.ioToMain())
    }

    override fun loadComments(params: Map<String, String>): Observable<ContentDetailCommentBean> {
        return HttpServicesFactory.getInstance().getService(
            IContentDetailService::class.java
        ).fetchCommentList(params).compose(
            RxObservableLoader.ioToMain())
    }
}
