/*
 * Routes a tap in the comment menu dialog to an action on the fragment. The label of the tapped
 * row decides the action: copy the selected comment's text, open its report URL, or have the
 * fragment delete the comment. The dialog is dismissed after any of these.
 */
package com.ralbenor.module_content.mvp.view.detail

import com.ralbenor.module_content.mvp.view.detail.dialog.ContentDetailMenuDialog
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ClipboardUtils
import kotlin.jvm.internal.Ref

class ContentDetailCommentMenuCallBack(
    private val menuItems: Ref.ObjectRef<ArrayList<String>>,
    private val fragment: ContentDetailCommentFragment
) : ContentDetailMenuDialog.OnCallBack {

    override fun onItemClick(position: Int) {
        // The list is read through the Ref's mutable element when the click arrives, so a list
        // swapped in after construction is the one matched. When containIndex rejects the
        // position, nothing runs and the dialog stays open.
        if (BeanUtils.containIndex(menuItems.element, position)) {
            when (menuItems.element[position]) {
                "复制" ->
                    ClipboardUtils.copyTextWithToast(fragment.context, fragment.selectedComment?.content, "已复制")

                "举报" ->
                    //点击举报，打开举报链接
                    ActivityUrlInterceptUtils.interceptActivityUrl(fragment.selectedComment?.report_url, fragment.context)

                else -> fragment.deleteComment()
            }
            fragment.menuDialog?.dismiss()
        }
    }
}
