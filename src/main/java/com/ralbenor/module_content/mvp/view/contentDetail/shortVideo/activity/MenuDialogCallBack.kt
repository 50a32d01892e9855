/*
 * Handles clicks in the comment menu dialog of the short-video comment fragment by reading the
 * label at the clicked position from the shared items list. The "举报" label opens the selected
 * comment's report_url, "复制" copies its content with a toast, and any other label asks the
 * fragment to delete the comment. The dialog is then dismissed; a position outside the list does
 * nothing and leaves it open.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.activity

import android.content.Context
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentBean
import com.ralbenor.module_content.mvp.view.detail.dialog.ContentDetailMenuDialog
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ClipboardUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

class MenuDialogCallBack(
    private val items: Ref.ObjectRef<ArrayList<String>>,
    private val fragment: ContentDetailVideoCommentFragment
) : ContentDetailMenuDialog.OnCallBack {
    override fun onItemClick(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(position),this,changeQuickRedirect,false,24653,arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),Void.TYPE).isSupported){
            return
        }
        if (BeanUtils.containIndex(items.element, position)) {
            when (items.element.get(position)) {
                "举报" -> {
                    // selectedComment may be null, in which case a null URL is passed on.
                    val urlIntercept = fragment.selectedComment?.report_url
                    ActivityUrlInterceptUtils.interceptActivityUrl(urlIntercept, fragment.requireContext())
                }
                "复制" -> {
                    val context: Context = fragment.requireContext()
                    val commentBean: ContentDetailCommentBean.CommentBean? =
                        fragment.selectedComment
                    // content stays null when no comment is selected, and copyTextWithToast is
                    // still called with it.
                    var content: String? = null
                    if (null != commentBean) {
                        content = commentBean.content
                    }
                    ClipboardUtils.copyTextWithToast(context, content, "已复制")
                }
                else -> {
                    // Every label other than the two above triggers deletion, so the list must
                    // hold only report, copy and delete entries.
                    fragment.requestDeleteComment()
                }
            }
            // Reached only for a valid position; a null menuDialog means nothing is dismissed.
            val menuDialog: ContentDetailMenuDialog? = fragment.menuDialog
            if (null != menuDialog) {
                menuDialog.dismiss()
            }
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect ?= null
    }
}
