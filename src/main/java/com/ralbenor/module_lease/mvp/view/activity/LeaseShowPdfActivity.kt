/*
 * Shows a downloaded PDF in a vertically scrolling viewer. All of the black-card view callbacks
 * and init hooks are empty except initRequest. It reads the "AbsolutePath" extra and passes it to
 * displayPdf, which checks the download directory and then the file before loading the file into
 * pdfView.
 */
package com.ralbenor.module_lease.mvp.view.activity

import com.github.barteksc.pdfviewer.util.FitPolicy
import com.ralbenor.module_lease.R
import com.ralbenor.module_lease.mvp.contract.BlackCardContract
import com.ralbenor.platformsdk.common.GlobalConfig
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import kotlinx.android.synthetic.main.lease_activity_show_pdf.*
import java.io.File

class LeaseShowPdfActivity : BaseMvpActivity<BlackCardContract.IBlackCardPresenter>(), BlackCardContract.IBlackCardView {
    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {

    }

    override fun initView2() {
    }

    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {

    }

    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {

    }

    override fun onRequestEnd(reqTag: Int) {
    }

    override fun onCancelled(reqTag: Int) {
    }

    override fun initListener() {
    }

    override fun initData2() {
    }

    override fun onRequestStart(reqTag: Int) {
    }

    /**
     * Loading starts here, not in the empty initView2 or initData2. Despite its key, the extra is
     * treated as a file name inside the download directory.
     */
    override fun initRequest() {
        val absolutePath = intent.getStringExtra("AbsolutePath")
        displayPdf(absolutePath)

    }

    override fun getLayoutId(): Int {
        return R.layout.lease_activity_show_pdf
    }

    /**
     * The name is resolved relative to GlobalConfig.AppDirConfig.downloadDir, so callers pass a file name,
     * not a full path.
     */
    private fun displayPdf(str: String) {
        val file = File(GlobalConfig.AppDirConfig.downloadDir)
        // Both checks show the same toast and stop, so a missing directory looks like a missing
        // file and pdfView stays empty.
        if (!file.exists()) {
            showToast("未找到该文件")
            return
        }
        val pdfF = File(file, str)
        if (!pdfF.exists()) {
            showToast("未找到该文件")
            return
        }
        // Pages stack vertically from page 0, each fitted to the view width with no spacing,
        // snapping or fling. Annotations are not drawn and no password is supplied.
        pdfView.fromFile(pdfF)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .autoSpacing(false)
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(false)
                .pageSnap(false)
                .pageFling(false)
                .nightMode(false)
                .load()
    }
}
