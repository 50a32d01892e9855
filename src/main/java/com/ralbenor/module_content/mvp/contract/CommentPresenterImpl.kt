package com.ralbenor.module_content.mvp.contract

import android.content.Context
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * package：com.ralbenor.module_content.mvp.contract
 */
class CommentPresenterImpl (context: Context)
        : PresenterHelper<CommentContract.ICommentView, CommentContract.ICommentModel>(context)
        , CommentContract.ICommentPresenter {
    /**
     * Model must be set here before any request method runs; while it is null, every request below
     * skips the call and returns 0.
     */
    override fun initialize() {
        model = CommentModelImpl()
    }

    /**
     * Returns the observer's requestId, or 0 when no model exists, so callers can tell whether a
     * request went out.
     */
    override fun likeComment(params: Map<String, String>, requestId: Int): Int {
        var request = 0
        model?.let { model ->
            val observer: ProgressObserver<*> = getProgressObserver2(requestId)
            // Shows progress because this is a user-triggered write; the read-only loads below
            // keep showProgress false.
            observer.showProgress = true
            // Binding until FragmentEvent.DESTROY drops the response once the fragment is
            // destroyed, so the view is not called after teardown.
            model.likeComment(params).compose(
                view.bindUntilEvent(
                    FragmentEvent.DESTROY)).subscribe(observer)
            request = observer.requestId
        }
        return request
    }

    override fun loadCommentLink(params: Map<String, String>, requestId: Int): Int {
        var request = 0
        model?.let { model ->
            val observer: ProgressObserver<*> = getProgressObserver2(requestId)
            observer.showProgress = false
            model.loadCommentLink(params).compose(
                view.bindUntilEvent(
                    FragmentEvent.DESTROY)).subscribe(observer)
            request = observer.requestId
        }
        return request
    }

    override fun loadRobotAccount(params: Map<String, String>, requestId: Int): Int {
        var request = 0
        model?.let { model ->
            val observer: ProgressObserver<*> = getProgressObserver2(requestId)
            observer.showProgress = false
            model.loadRobotAccount(params).compose(
                view.bindUntilEvent(
                    FragmentEvent.DESTROY)).subscribe(observer)
            request = observer.requestId
        }
        return request
    }

    /**
     * Same pattern as likeComment with progress shown; the returned id matches the one passed in
     * or assigned by getProgressObserver2.
     */
    override fun addComment(params: Map<String, String>, requestId: Int): Int {
        var request = 0
        model?.let { model ->
            val observer: ProgressObserver<*> = getProgressObserver2(requestId)
            observer.showProgress = true
            model.addComment(params).compose(
                view.bindUntilEvent(
                    FragmentEvent.DESTROY)).subscribe(observer)
            request = observer.requestId
        }
        return request
    }

    override fun loadEmoticons(params: Map<String, String>, requestId: Int): Int {
        var request = 0
        model?.let { model ->
            val observer: ProgressObserver<*> = getProgressObserver2(requestId)
            observer.showProgress = false
            model.loadEmoticons(params).compose(
                view.bindUntilEvent(
                    FragmentEvent.DESTROY)).subscribe(observer)
            request = observer.requestId
        }
        return request
    }

    /**
     * Silent load: no progress indicator, so repeated paging calls do not flash a dialog.
     */
    override fun loadComments(params: Map<String, String>, requestId: Int): Int {
        var request = 0
        model?.let { model ->
            val observer: ProgressObserver<*> = getProgressObserver2(requestId)
            observer.showProgress = false
            model.loadComments(params).compose(
                view.bindUntilEvent(
                    FragmentEvent.DESTROY)).subscribe(observer)
            request = observer.requestId
        }
        return request
    }
}
