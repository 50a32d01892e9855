/*
 * Decides, in debug builds only, whether a native API call made from a prerender-template
 * container should be intercepted, and if so shows a warning dialog on the top activity.
 * shouldIntercept runs its checks in order: debug flag, container type, the config manager's
 * disabled-API check, then whether a top activity exists. Any failed check returns false and shows
 * nothing. createContentView inflates the shared dialog layout, fills in the texts, and attaches
 * the two click handlers that shouldIntercept builds around the dialog.
 */
package com.ralsavex.module.webview.container.buz.feconf

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsContainerHost
import com.ralsavex.module.webview.lib.webcontainer.R

/**
 * 测试环境拦截器
 * 调试环境下拦截预渲染模版中禁用的原生接口调用并弹窗提示
 */
internal object TestingPrerenderTemplateDisabledApiInterceptor {
    fun shouldIntercept(jsContainer: JsContainerHost?, url: String?, nativeApi: String?): Boolean {
        if (!WebContainer.isDebug) {
            return false // 仅调试环境生效
        }

        // Only a TestingPrerenderTemplateDisabledApiContainerHost is checked; any other host,
        // including null, is never intercepted.
        when (jsContainer) {
            is TestingPrerenderTemplateDisabledApiContainerHost -> {
                // An API that the config does not flag as disabled for prerender templates is let
                // through.
                if (FeConfigManager.isPrerenderTemplateDisabledApi(nativeApi).not()) {
                    return false
                }
            }
            else -> return false
        }

        // Without a top activity there is nowhere to show the dialog, so the call is not
        // intercepted.
        val currentActivity = UtilExport.APP.topActivity ?: return false
        // 拦截逻辑
        val dialog = Dialog(currentActivity, R.style.webcontainer_base_dialog_theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) // 无标题
        // Together with the next line, this means only the dialog's buttons can close it.
        dialog.setCancelable(false) // 禁止返回键退出
        dialog.setCanceledOnTouchOutside(false) // 禁止触摸弹窗外部退出
        dialog.ownerActivity = currentActivity

        // The first label goes to the left button, which only dismisses the dialog. The second
        // goes to the right button, which copies url to the clipboard and then dismisses.
        val contentView = createContentView(
            currentActivity,
            "预渲染模版 API 禁用提示",
            "在预渲染模版渲染过程中，禁止调用 " + nativeApi + " 接口，请联系 " + url + " 业务方进行调整",
            listOf("知道了", "复制业务方链接"),
            {
                dialog.dismiss()
            },
            {
                // 复制到粘贴板
                try {
                    (dialog.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                        ?.setPrimaryClip(ClipData.newPlainText(null, url))
                    // Any clipboard or toast failure is swallowed, so the dismiss below still
                    // runs.
                    Toast.makeText(currentActivity, "复制成功", Toast.LENGTH_SHORT).show()
                } catch (ignore: Throwable) {
                }
                dialog.dismiss()
            }).also {
            dialog.setContentView(
                it
            )
        }
        dialog.show()
        // True is returned right after show(); it does not wait for the user to press a button.
        return true
    }

    /**
     * The layout is inflated with a null parent, which this lint suppression covers, so the root's
     * layout params from the XML are not applied.
     */
    @SuppressLint("InflateParams")
    private fun createContentView(
        context: Context,
        title: String,
        content: String,
        buttons: List<String>,
        leftButtonClickListener: View.OnClickListener,
        rightButtonClickListener: View.OnClickListener
    ): View {
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.webcontainer_dialog_common, null, false)
        val titleTextView = dialogView.findViewById<TextView>(R.id.webcontainer_dialog_title_text)
        val contentTextView =
            dialogView.findViewById<TextView>(R.id.webcontainer_dialog_content_text)
        val closeButton = dialogView.findViewById<View>(R.id.webcontainer_dialog_close_btn)
        val leftButton = dialogView.findViewById<TextView>(R.id.webcontainer_dialog_operate_one_btn)
        val rightButton = dialogView.findViewById<TextView>(R.id.webcontainer_dialog_operate_two_btn)
        val divider = dialogView.findViewById<View>(R.id.webcontainer_dialog_btn_middle_divider)
        titleTextView.text = title
        contentTextView.text = content

        // The close icon is always hidden, so the operate buttons are the only way out.
        closeButton.visibility = View.GONE
        // With one label, the right button and divider are hidden and the left button takes the
        // bottom background. With two, both buttons are labelled. Any other count keeps the
        // layout's own texts.
        when (buttons.size) {
            1 -> {
                rightButton.visibility = View.GONE
                leftButton.text = buttons[0]
                leftButton.setBackgroundResource(R.drawable.webcontainer_dialog_bottom_button_background)
                divider.visibility = View.GONE
            }
            2 -> {
                leftButton.text = buttons[0]
                rightButton.text = buttons[1]
            }
            else -> {}
        }

        // Both listeners are set whatever the label count, including on a right button hidden by
        // the one-label case.
        leftButton.setOnClickListener(leftButtonClickListener)
        rightButton.setOnClickListener(rightButtonClickListener)

        return dialogView
    }
}
