/*
 * Shows a result screen whose icon, title bar text, title, hint and two buttons all come from a
 * CreditCompleteViewModel passed as the "viewModel" Serializable intent extra. initData2 stores
 * that extra in viewModel, and initRequest later styles the buttons, fills each view and hides any
 * text view whose value is null or empty, so it needs initData2 to have run first. The confirm
 * button picks its outcome from viewModel.jumpType, and both buttons send a click event whose
 * page_id is derived from the same jumpType.
 */
package com.ralbenor.module_credit.mvp.view.activity.credit

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import androidx.core.view.isVisible
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.databinding.CreditActivityCompleteUnifyBinding
import com.ralbenor.module_credit.mvp.contract.CreditContract.ICreditPresenter
import com.ralbenor.module_credit.mvp.view.model.viewmodel.CreditCompleteViewModel
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.TitleBar.OnTitleClickListener
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralsavex.autotrack.sdk.AutoTrackClick

/**
 * 完成统一层承接
 */
class CreditCompleteActivity : BaseMvpActivity<ICreditPresenter?>(), OnClickListener,
    OnTitleClickListener {
    private lateinit var binding: CreditActivityCompleteUnifyBinding
    private var viewModel: CreditCompleteViewModel? = null

    override fun initData2() {
        // Anything that is not a CreditCompleteViewModel, including a missing extra, leaves
        // viewModel null; every later read uses safe calls, so the screen then shows empty texts
        // and hidden views instead of crashing.
        val serializable = intent?.getSerializableExtra("viewModel")
        if (serializable is CreditCompleteViewModel) {
            viewModel = serializable
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.credit_activity_complete_unify
    }

    override fun getCustomView(): View {
        // binding is lateinit and only assigned here; initRequest and onClick read it, so they
        // must run after this method or they throw.
        binding = CreditActivityCompleteUnifyBinding.inflate(LayoutInflater.from(this))
        return binding.root
    }

    override fun initView2() {
        StatusBarUtils.setLightMode(this)
    }

    override fun initListener() {}
    override fun initRequest() {
        binding.titleBar.showExtraView()
        binding.tvGoBack.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        binding.tvConfirm.apply {
            // Both gradient colors are the same, so the confirm button gets a flat fill with no
            // visible gradient.
            background = DrawableTools.createVerticalGradientDrawable(
                ColorTools.parseColor("#1890FF"),
                ColorTools.parseColor("#1890FF"),
                Dimen2Utils.dipToPx(this@CreditCompleteActivity, 25).toFloat()
            )
        }
        binding.tvGoBack.apply {
            background = DrawableTools.createSolidStrokedDrawable(
                this@CreditCompleteActivity,
                ColorTools.parseColor("#001890FF"),
                50f,
                ColorTools.parseColor("#1890FF")
            )
        }
        viewModel?.let {
            ImageLoaderV4.getInstance()
                .displayImage(this, it.icon.toInt(), binding.ivIcon)
        }
        binding.titleBar.also { titleBar ->
            titleBar.setTitle(viewModel?.titleBar ?: "")
        }
        // The replace turns the two-character sequence backslash plus n into a real line break, so
        // texts carrying escaped newlines show on separate lines.
        binding.tvTitle.also { title ->
            title.text = viewModel?.title?.replace("\\n", "\n")
        }
        binding.tvHint.also { hint ->
            hint.text = viewModel?.hint?.replace("\\n", "\n")
        }
        binding.tvConfirm.also { confirm ->
            confirm.text = viewModel?.confirm ?: ""
        }
        binding.tvGoBack.also { goBack ->
            goBack.text = viewModel?.goBack ?: ""
        }
        // TextUtils.isEmpty is true for both null and "", so a missing viewModel or field hides
        // the view; this runs after the texts are set and overrides the layout's visibility.
        binding.tvTitle.isVisible = !TextUtils.isEmpty(viewModel?.title)
        binding.tvHint.isVisible = !TextUtils.isEmpty(viewModel?.hint)
        binding.tvConfirm.isVisible = !TextUtils.isEmpty(viewModel?.confirm)
        binding.tvGoBack.isVisible = !TextUtils.isEmpty(viewModel?.goBack)
        binding.titleBar.setOnTitleClickListener(this)
    }

    override fun onClick(v: View) {
        AutoTrackClick.autoTrackOnClick(v)
        when (v.id) {
            R.id.tv_go_back -> {
                handleGoBack()
                // The tracked label is the button's trimmed displayed text, which initRequest took
                // from viewModel.goBack.
                trackClick(binding.tvGoBack.text.toString().trim())
            }
            R.id.tv_confirm -> {
                onBackAction()
                // For each of the three known jumpType values the screen finishes, and for two of
                // them an event from createEvent(true, 196610) is posted first; any other
                // jumpType, including null, leaves the screen open.
                handleJumpResult()
                trackClick(binding.tvConfirm.text.toString().trim())
            }
        }
    }

    override fun onTitleItemClick(type: TitleBar.ClickType?) {
        when (type) {
            // Only BACK is handled; every other title bar click type is ignored.
            TitleBar.ClickType.BACK -> finish()
            else -> {
            }
        }
    }

    fun onResumeRefresh() {}
    /**
     * super is not called and onBackAction is empty, so the system back key does not close this
     * screen; the title bar back item or the confirm button finish it.
     */
    override fun onBackPressed() {
        onBackAction()
    }

    public override fun onResume() {
        super.onResume()
        onResumeRefresh()
        syncJumpType()
    }

    private fun handleGoBack() {
        when (viewModel?.jumpType) {
            "华策二要素认证失败_2001" -> {
            }
            "华策二要素认证失败_2002" -> {
            }
            "身份认证失败-获取身份证OCR识别信息" -> {
            }
        }
    }

    private fun onBackAction() {}

    fun handleJumpResult() {
        when (viewModel?.jumpType) {
            "华策二要素认证失败_2001" -> {
                finish()
            }
            "华策二要素认证失败_2002" -> {
                postEvent(createEvent(true, 196610))
                finish()
            }
            "身份认证失败-获取身份证OCR识别信息" -> {
                postEvent(createEvent(true, 196610))
                finish()
            }
        }
    }

    private fun syncJumpType() {
        when (viewModel?.jumpType) {
            "华策二要素认证失败_2001" -> {
            }
            "华策二要素认证失败_2002" -> {
            }
            "身份认证失败-获取身份证OCR识别信息" -> {
            }
        }
    }

    /**
     * Sends a "click_app" event with page_id from jumpCode, the button text as operation_module
     * and the order id, or an empty string when viewModel or orderId is null.
     */
    private fun trackClick(operationModel: String) {
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withInt("page_id", jumpCode)
            .withString("event_type", "click")
            .withString("operation_module", operationModel)
            .withString("order_id", viewModel?.orderId ?: "")
            .trackClick()
    }

    /**
     * Example: jumpType "身份认证失败-获取身份证OCR识别信息" yields 10243, while the other two known values,
     * unknown values and null all yield 10141.
     */
    private val jumpCode: Int
        get() = when (viewModel?.jumpType) {
            "华策二要素认证失败_2001" -> 10141
            "华策二要素认证失败_2002" -> 10141
            "身份认证失败-获取身份证OCR识别信息" -> 10243
            else -> 10141
        }

}
