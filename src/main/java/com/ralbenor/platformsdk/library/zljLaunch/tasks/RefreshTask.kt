/*
 * Registers global default headers and footers for two pull-to-refresh libraries, on the main
 * thread after logger_task. TwinklingRefreshLayout receives its defaults as class names.
 * SmartRefreshLayout receives creator lambdas that call createRefreshHeader and
 * createRefreshFooter whenever a layout asks for one. Those factories live in the companion
 * object, each behind its own patch guard, so a patch can change the header or footer without
 * touching run. Any exception during registration is printed and swallowed, so startup continues
 * without the remaining defaults.
 */
package com.ralbenor.platformsdk.library.zljLaunch.tasks

import android.content.Context
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.module_user.widget.LoadMoreBallPulseView
import com.ralbenor.platformsdk.ui.base.view.refreshView.head.ZljRefreshView
import com.ralbenor.platformsdk.ui.base.view.refreshView.head.ZljRotateRefreshHeader
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Logger2
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.BallPulseFooter

/**
 * 描述：下拉刷新相关
 */
@StartTaskDep(
    name = "refresh_task",
    depdences = ["logger_task"],
    thread = ThreadDispatcher.MAIN,
    breakPrivacyCheck = true
)
class RefreshTask : BaseStartTask() {
    companion object {
        @kotlin.jvm.JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun createRefreshHeader(
            context: Context,
            layout: RefreshLayout
        ): RefreshHeader {
            // If a patch supports this call, its returned object is cast to RefreshHeader and used
            // as is; otherwise the default header is built below.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(context, layout),
                null,
                changeQuickRedirect,
                true,
                30026,
                arrayOf<Class<*>>(
                    Context::class.java,
                    RefreshLayout::class.java
                ),
                RefreshHeader::class.java
            )
            if (result.isSupported) {
                return result.result as RefreshHeader
            }

            // Side effect on the layout: primary colors are set to the parsed #ff2600 followed by
            // #ffffff. A patched header skips this, so the layout keeps its own colors.
            layout.setPrimaryColors(
                ColorTools.parseColor("#ff2600"),
                ColorTools.parseColor("#ffffff")
            )
            // A new header is built on every call, so layouts never share a header instance.
            return ZljRotateRefreshHeader(context)
        }

        private fun createRefreshFooter(
            context: Context,
            layout: RefreshLayout
        ): RefreshFooter {

            // Same guard as the header factory: a patched result is cast to RefreshFooter and
            // returned, skipping the default below.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(context, layout),
                null,
                changeQuickRedirect,
                true,
                30027,
                arrayOf<Class<*>>(
                    Context::class.java,
                    RefreshLayout::class.java
                ),
                RefreshFooter::class.java
            )
            if (result.isSupported) {
                return result.result as RefreshFooter
            }

            // setSpinnerStyle returns the footer itself, so the chained call yields the configured
            // BallPulseFooter; unlike the header factory, this leaves the layout's colors alone.
            return BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale)
        }
    }

    override fun run() {
        // If a Robust patch claims run, no defaults are registered here.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                30025,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // A single try covers all four registrations, so an exception stops the ones after it and
        // also skips the log line.
        try {
            /**twink**/
            TwinklingRefreshLayout.setDefaultHeader(ZljRefreshView::class.java.name)
            // Defaults are given as class names rather than instances; ::class.java.name keeps the
            // strings in step with the real classes if they are renamed or moved.
            TwinklingRefreshLayout.setDefaultFooter(LoadMoreBallPulseView::class.java.name)


            /**
             * 设置全局的Header构建器
             */
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                return@setDefaultRefreshHeaderCreator createRefreshHeader(
                    context,
                    layout
                )
            }
            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                return@setDefaultRefreshFooterCreator createRefreshFooter(
                    context,
                    layout
                )
            }

            // Reached only when every registration above succeeded.
            Logger2.info("StartTaskAnnotationMgr", "InitRefreshTask")
        } catch (e: Exception) {
            // Failures are printed only, so startup goes on with whatever registrations had
            // already been made.
            e.printStackTrace()
        }
    }
}
