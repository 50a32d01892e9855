/*
 * Shows a full-screen hint image with its title, question name and tip text, all read from intent
 * extras. The back icon is wired to the normal back action in initView2, and loadData fills the
 * text views and starts loading the image from the given URL.
 */
package com.ralbenor.module_recycle.view.assessment

import android.widget.ImageView
import android.widget.TextView

import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import io.reactivex.functions.Consumer

/**
 * 功能：查看提示图
 */
@NBSInstrumented
class RecAssessmentCheckImgeActivity : BaseRecycleActivity<IBasePresenter<IBaseView>>() {
    override fun initView2() {
        // Clicking the back icon runs the activity's own back handling, so it behaves the same as
        // the system back key.
        bindClick(findViewById<ImageView>(R.id.back_iv), Consumer<Any> { onBackPressed() })
    }

    override fun initListener() {

    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_activity_assessment_v3_check_img
    }

    override fun readIntentData() {

    }

    override fun loadData() {
        val title = intent.getStringExtra(RecycleConstant.extraTitleKey)
        val imgUrl = intent.getStringExtra(RecycleConstant.extraAssessmentImgUrlKey)
        val questionName = intent.getStringExtra(RecycleConstant.extraAssessmentPsNameKey)
        val notice = intent.getStringExtra(RecycleConstant.extraAssessmentTipsTextKey)
        // A missing title extra falls back to the fixed heading text. A missing question name or
        // tip falls back to an empty string, so an absent extra clears the view's text.
        findViewById<TextView>(R.id.title_tv)?.text = title ?: "估价信息"
        findViewById<TextView>(R.id.ps_name_tv)?.text = questionName ?: ""
        findViewById<TextView>(R.id.tips_txt_tv)?.text = notice ?: ""
        // The image is loaded from the URL extra into img_v. The call chain runs create, source,
        // option, target, and then start.
        ZljImageLoader.createImageFrom(this)
            .fromUrl(imgUrl)
            .setOption(true)
            .into(findViewById<ImageView>(R.id.img_v))
            .start()
    }
}
