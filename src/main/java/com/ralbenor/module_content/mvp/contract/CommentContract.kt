/*
 * Declares the contracts for comment actions: loading links and comments, liking, adding, loading
 * a robot account and loading emoticons. Each model method turns a string-keyed parameter map into
 * an Observable. loadEmoticons wraps its bean in NewBaseResponse, while the other methods return
 * their bean type or BaseResponse directly. Each presenter method matches one model method and
 * adds a sendType Int and an Int result.
 */
package com.ralbenor.module_content.mvp.contract

import com.ralbenor.module_content.mvp.entity.ContentCommentEmoticonBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentAddSuccessBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentLinkBean
import com.ralbenor.module_content.mvp.entity.RobotAccountBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import io.reactivex.Observable

class CommentContract {
    interface ICommentModel : IBaseModel {
        fun loadCommentLink(params: Map<String, String>): Observable<ContentDetailCommentLinkBean>
        fun likeComment(params: Map<String, String>): Observable<BaseResponse>
        fun loadComments(params: Map<String, String>): Observable<ContentDetailCommentBean>
        fun addComment(params: Map<String, String>): Observable<ContentDetailCommentAddSuccessBean>
        fun loadRobotAccount(params: Map<String, String>): Observable<RobotAccountBean>
        fun loadEmoticons(params: Map<String, String>): Observable<NewBaseResponse<ContentCommentEmoticonBean>>
    }

    /**
     * Six presenter methods, one for each model method and in the same order, with the same
     * parameter map plus sendType.
     */
    interface ICommentPresenter : IBasePresenter<ICommentView> {
        fun loadCommentLinkWithProgress(params: Map<String, String>, sendType: Int): Int
        fun likeCommentWithProgress(params: Map<String, String>, sendType: Int): Int
        fun loadCommentsWithProgress(params: Map<String, String>, sendType: Int): Int
        fun addCommentWithProgress(params: Map<String, String>, sendType: Int): Int
        fun loadRobotAccountWithProgress(params: Map<String, String>, sendType: Int): Int
        fun loadEmoticonsWithProgress(params: Map<String, String>, sendType: Int): Int
    }

    /**
     * Adds no members to IBaseView; it is declared after ICommentPresenter, which is fine because
     * Kotlin resolves nested names anywhere in the enclosing class.
     */
    interface ICommentView : IBaseView
}
