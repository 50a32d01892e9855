/*
 * Connects the comment view to CommentModelImpl. initialize() sets the model. Each *WithProgress
 * method then takes the model's Observable, binds it to the fragment lifecycle until DESTROY, and
 * subscribes an observer from getProgressObserver2 created with the caller's requestId. Results
 * reach the view through that observer. Each method returns the observer's requestId so the caller
 * can match responses to requests. While model is null, the request methods subscribe nothing and
 * return 0.
 */
package com.ralbenor.module_content.mvp.contract

import android.content.Context
import com.ralbenor.module_content.mvp.entity.ContentCommentEmoticonBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentAddSuccessBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentLinkBean
import com.ralbenor.module_content.mvp.entity.RobotAccountBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * package：com.ralbenor.module_content.mvp.contract
 */
class CommentPresenterImpl (context: Context)
        : PresenterHelper<CommentContract.ICommentView, CommentContract.ICommentModel>(context)
        , CommentContract.ICommentPresenter {
    /**
     * Creates a fresh CommentModelImpl on each call and replaces any earlier model. The model
     * keeps no state, so nothing is lost by replacing it.
     */
    override fun initialize() {
        model = CommentModelImpl()
    }

    override fun likeCommentWithProgress(params: Map<String, String>, requestId: Int): Int {
        // Stays 0 when model is null, and that 0 is what the caller receives when no request was
        // subscribed.
        var request = 0
        model?.let { model ->
            val observer = getProgressObserver2<BaseResponse>(requestId)
            // Only this method and addCommentWithProgress turn the progress display on; the other
            // four pass false.
            observer.setShowProgress(true)
            model.likeComment(params).compose(
                fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer)
            // Read from the observer after subscribing. This is the id the caller should use to
            // match the response.
            request = observer.requestId
        }
        return request
    }

    override fun loadCommentLinkWithProgress(params: Map<String, String>, requestId: Int): Int {
        var request = 0
        model?.let { model ->
            val observer = getProgressObserver2<ContentDetailCommentLinkBean>(requestId)
            observer.setShowProgress(false)
            model.loadCommentLink(params).compose(
                fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer)
            request = observer.requestId
        }
        return request
    }

    override fun loadRobotAccountWithProgress(params: Map<String, String>, requestId: Int): Int {
        var request = 0
        model?.let { model ->
            val observer = getProgressObserver2<RobotAccountBean>(requestId)
            observer.setShowProgress(false)
            model.loadRobotAccount(params).compose(
                fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer)
            request = observer.requestId
        }
        return request
    }

    override fun addCommentWithProgress(params: Map<String, String>, requestId: Int): Int {
        var request = 0
        model?.let { model ->
            val observer = getProgressObserver2<ContentDetailCommentAddSuccessBean>(requestId)
            observer.setShowProgress(true)
            model.addComment(params).compose(
                fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer)
            request = observer.requestId
        }
        return request
    }

    override fun loadEmoticonsWithProgress(params: Map<String, String>, requestId: Int): Int {
        var request = 0
        model?.let { model ->
            val observer = getProgressObserver2<NewBaseResponse<ContentCommentEmoticonBean>>(requestId)
            observer.setShowProgress(false)
            model.loadEmoticons(params).compose(
                fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer)
            request = observer.requestId
        }
        return request
    }

    override fun loadCommentsWithProgress(params: Map<String, String>, requestId: Int): Int {
        var request = 0
        model?.let { model ->
            val observer = getProgressObserver2<ContentDetailCommentBean>(requestId)
            observer.setShowProgress(false)
            model.loadComments(params).compose(
                fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer)
            request = observer.requestId
        }
        return request
    }
}
