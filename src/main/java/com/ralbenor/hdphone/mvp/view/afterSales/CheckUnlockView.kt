/*
 * Builds, in code, a vertical form that asks whether the phone's ID and power-on password were
 * removed before it is sent, with a title, two choice rows and three input rows that start hidden.
 * Clicks on the choice rows reach onClick, which selects one of unlockCheck and lockCheck and
 * clears the other. onClick shows the input rows only for the "not removed" choice. The caller
 * then reads lockResult, which checks the choice and inputs, toasts the first problem and returns
 * null, or returns a LockDataBean. Each entry point first offers its call to PatchProxy with the
 * shared changeQuickRedirect.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Toast2Utils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick

/**
 * 确认手机寄出前是否已经解开ID和开机密码；未解开时需填写开机密码、ID账号和ID密码
 */
@NBSInstrumented
class CheckUnlockView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(mContext, attrs, defStyleAttr), View.OnClickListener {

    /**
     * The answer is held only in these views' isSelected flags; no other field records it. Both
     * start unselected, so lockResult rejects an untouched form.
     */
    private val unlockCheck: ImageView
    private val lockCheck: ImageView
    /**
     * Input fields that lockResult reads only when lockCheck is selected.
     */
    private val openPwdInput: EditText
    private val idAccountInput: EditText
    private val idPwdInput: EditText
    /**
     * Row containers whose visibility onClick switches together; init creates them GONE.
     */
    private val openPwdRow: LinearLayout
    private val idAccountRow: LinearLayout
    private val idPwdRow: LinearLayout

    /**
     * Shows msg with Toast2Utils using the toast2_layout layout; lockResult uses it to report the
     * first failed check.
     */
    private fun showToast(msg: String) {
        // When PatchProxy reports the call as supported, the method returns without showing a
        // toast.
        if (PatchProxy.proxy(
                arrayOf<Any>(msg),
                this,
                changeQuickRedirect,
                false,
                9403,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        Toast2Utils(context, R.layout.toast2_layout, msg).show()
    }

    /**
     * Builds the whole view tree, and the order of addView calls is the top-to-bottom order on
     * screen: title, the container with both choice rows, then the three input rows. The views and
     * rows are vals, so each must be assigned exactly once here.
     */
    init {
        // Outer and row paddings are converted from dp to pixels once here and reused by all three
        // input rows.
        val padding = Dimen2Utils.dpToPx(context, 12f)    // 外边框padding
        val paddingItem = Dimen2Utils.dpToPx(context, 12f)// 行padding
        val paddingItemH = Dimen2Utils.dpToPx(context, 9f)// 行padding垂直方向
        setPadding(padding, padding, padding, padding)
        orientation = VERTICAL

        // 标题栏
        val title = TextView(context)
        title.text = "*请确认手机寄出前已经解开您的ID和开机密码"
        title.textSize = 12f
        title.setTextColor(Color.parseColor("#FF1890FF"))
        addView(title)

        // 内容栏
        val container = LinearLayout(context)
        val lp: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        lp.topMargin = Dimen2Utils.dpToPx(container.context, 12f)
        // Inside run, this is the container, so the bare addView and layoutParams calls below
        // target the container and not CheckUnlockView. The click listener therefore uses
        // this@CheckUnlockView.
        container.run {

            // Width 0 with weight 1 on both rows splits the container's width equally. The row,
            // not the icon, carries the id and click listener, so tapping the text also selects
            // it, and onClick tells the rows apart by these ids.
            val unlockRow = LinearLayout(context).apply {
                id = R.id.unlock_after_sales_id
                setOnClickListener(this@CheckUnlockView)
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { weight = 1f }
            }
            unlockCheck = ImageView(context)
            unlockCheck.layoutParams = LinearLayout.LayoutParams(
                Dimen2Utils.dpToPx(context, 16f),
                Dimen2Utils.dpToPx(context, 16f)
            )
            // Both icons use the same drawable; only their isSelected flag, changed in onClick,
            // differs between them.
            unlockCheck.setImageResource(R.drawable.icon_selecter_checked_after_checked)
            unlockRow.addView(unlockCheck)

            val t = TextView(context)
            // LayoutParams resolves to LinearLayout.LayoutParams through this class, so leftMargin
            // is available; the 8 dp margin separates the text from the icon.
            val mLayoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = Dimen2Utils.dpToPx(context, 8f)
            }
            t.layoutParams = mLayoutParams
            t.text = "是的，已解除"
            t.textSize = 14f
            t.gravity = Gravity.CENTER_VERTICAL
            t.setTextColor(Color.parseColor("#FF262626"))
            unlockRow.addView(t)
            addView(unlockRow)

            val lockRow = LinearLayout(context).apply {
                id = R.id.lock_after_sales_id
                setOnClickListener(this@CheckUnlockView)
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { weight = 1f }
            }
            lockCheck = ImageView(context)
            lockCheck.layoutParams = LinearLayout.LayoutParams(
                Dimen2Utils.dpToPx(context, 16f),
                Dimen2Utils.dpToPx(context, 16f)
            )
            lockCheck.setImageResource(R.drawable.icon_selecter_checked_after_checked)
            lockRow.addView(lockCheck)

            val t2 = TextView(context)
            val mLayoutParams2 = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            mLayoutParams2.leftMargin = Dimen2Utils.dpToPx(context, 8f)
            t2.layoutParams = mLayoutParams2
            t2.text = "没有，帮我解除"
            t2.textSize = 14f
            t2.setTextColor(Color.parseColor("#FF262626"))
            lockRow.addView(t2)
            addView(lockRow)

            // The container's own params, with a 12 dp top margin, are set last and take effect
            // when it is added to CheckUnlockView below.
            layoutParams = lp
        }
        addView(container)

        // 开机密码栏
        openPwdRow = LinearLayout(context).apply {
            val lp: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = Dimen2Utils.dpToPx(context, 12f)// 开机密码
                }
            layoutParams = lp
            setBackgroundResource(R.drawable.shape_gray_round_after_sales)
            // Hidden until the "not removed" row is tapped; because it is GONE and not invisible,
            // it takes no space in the layout.
            visibility = GONE
            gravity = Gravity.CENTER_VERTICAL
            setPadding(paddingItem, paddingItemH, paddingItem, paddingItemH)
        }
        // A fixed 90 dp title width makes the three inputs start at the same horizontal position.
        val openPwdTitle = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                Dimen2Utils.dpToPx(context, 90f),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            text = "开机密码"
            textSize = 16f
            setTextColor(Color.parseColor("#FF262626"))
        }
        openPwdRow.addView(openPwdTitle)
        // Single-line, with no background and zero padding, so the field sits flush inside the
        // grey rounded row; its 30 dp height sets the row's inner height.
        openPwdInput = EditText(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Dimen2Utils.dpToPx(context, 30f)
            ).apply {
                leftMargin = Dimen2Utils.dpToPx(context, 6f)
            }
            textSize = 16f
            setTextColor(Color.parseColor("#FF262626"))
            hint = "必填"
            background = null
            setLines(1)
            maxLines = 1
            isSingleLine = true
            setPadding(0, 0, 0, 0)
        }
        openPwdRow.addView(openPwdInput)
        addView(openPwdRow)

        // ID账号栏
        idAccountRow = LinearLayout(context).apply {
            val lp: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The later rows use an 8 dp top margin, against 12 dp for the first input
                    // row, so the three rows sit closer to each other.
                    topMargin = Dimen2Utils.dpToPx(context, 8f)// ID账号
                }
            layoutParams = lp
            setBackgroundResource(R.drawable.shape_gray_round_after_sales)
            visibility = GONE
            gravity = Gravity.CENTER_VERTICAL
            setPadding(paddingItem, paddingItemH, paddingItem, paddingItemH)
        }
        val idAccountTitle = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                Dimen2Utils.dpToPx(context, 90f),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            text = "ID账号"
            textSize = 16f
            setTextColor(Color.parseColor("#FF262626"))
        }
        idAccountRow.addView(idAccountTitle)
        idAccountInput = EditText(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Dimen2Utils.dpToPx(context, 30f)
            ).apply {
                leftMargin = Dimen2Utils.dpToPx(context, 6f)
            }
            textSize = 16f
            setTextColor(Color.parseColor("#FF262626"))
            hint = "必填"
            background = null
            setPadding(0, 0, 0, 0)
            setLines(1)
            maxLines = 1
            isSingleLine = true
        }
        idAccountRow.addView(idAccountInput)
        addView(idAccountRow)

        // ID密码栏
        idPwdRow = LinearLayout(context).apply {
            val lp: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = Dimen2Utils.dpToPx(context, 8f)// ID密码
                }
            layoutParams = lp
            setBackgroundResource(R.drawable.shape_gray_round_after_sales)
            visibility = GONE
            gravity = Gravity.CENTER_VERTICAL
            setPadding(paddingItem, paddingItemH, paddingItem, paddingItemH)
        }
        val idPwdTitle = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                Dimen2Utils.dpToPx(context, 90f),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            text = "ID密码"
            textSize = 16f
            setTextColor(Color.parseColor("#FF262626"))
        }
        idPwdRow.addView(idPwdTitle)
        idPwdInput = EditText(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Dimen2Utils.dpToPx(context, 30f)
            ).apply {
                leftMargin = Dimen2Utils.dpToPx(context, 6f)
            }
            textSize = 16f
            setTextColor(Color.parseColor("#FF262626"))
            hint = "必填"
            setLines(1)
            maxLines = 1
            isSingleLine = true
            background = null
            setPadding(0, 0, 0, 0)
        }
        idPwdRow.addView(idPwdInput)
        addView(idPwdRow)
    }

    /**
     * Validates the form and builds the answer on every read, so each access can show a toast.
     * Returns null on any failure. For the "removed" choice it returns a bean whose three fields
     * stay null. For the "not removed" choice it returns a bean filled with all three texts.
     */
    val lockResult: LockDataBean?
        get() {
            // A supported PatchProxy result is returned as is, and all checks below are skipped.
            val patchResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9402,
                arrayOf<Class<*>>(),
                LockDataBean::class.java
            )
            if (patchResult.isSupported) {
                return patchResult.result as LockDataBean?
            }
            // Having made neither choice, as right after construction, is the first failure
            // checked.
            if (!unlockCheck.isSelected && !lockCheck.isSelected) {
                showToast("请选择是否已经解开您的ID 和开机密码")

                return null
            }
            val result = LockDataBean()
            // Fields are checked in screen order and the first empty one wins. For example, with
            // the power-on password empty and the others filled, only 请填写开机密码 appears and null is
            // returned. TextUtils.isEmpty counts only null or zero length as empty, so a value of
            // only spaces passes.
            if (lockCheck.isSelected) {
                if (TextUtils.isEmpty(openPwdInput.text)) {
                    showToast("请填写开机密码")

                    return null
                }
                if (TextUtils.isEmpty(idAccountInput.text)) {
                    showToast("请填写ID账号")

                    return null
                }
                if (TextUtils.isEmpty(idPwdInput.text)) {
                    showToast("请填写ID密码")

                    return null
                }
                // toString copies the current text into plain Strings, so later edits in the
                // fields do not change the returned bean.
                result.openPwd = openPwdInput.text.toString()
                result.idAccount = idAccountInput.text.toString()
                result.idPwd = idPwdInput.text.toString()
            }
            // With unlockCheck selected this is a LockDataBean with all fields null, and callers
            // must tell it apart from the null that means validation failed.
            return result
        }

    /**
     * Handles taps on the two choice rows. Every exit path calls
     * NBSActionInstrumentation.onClickEventExit to pair with onClickEventEnter at the top, so any
     * new early return must do the same.
     */
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // A supported PatchProxy result ends handling before tracking and the fast-click check.
        if (PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                9401,
                arrayOf<Class<*>>(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // Taps that WidgetUtils.isViewFastClick flags are dropped, and no selection changes.
        if (WidgetUtils.isViewFastClick(v)) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        // A null view or any id other than the two row ids falls through with no state change.
        when (v?.id) {
            R.id.unlock_after_sales_id -> {
                // Tapping the choice that is already selected returns early and leaves everything
                // as it is.
                if (unlockCheck.isSelected) {
                    NBSActionInstrumentation.onClickEventExit()
                    return
                }
                // Choosing "removed" hides the three input rows but keeps their text; lockResult
                // ignores that text while this choice holds.
                unlockCheck.isSelected = true
                lockCheck.isSelected = false
                openPwdRow.visibility = GONE
                idAccountRow.visibility = GONE
                idPwdRow.visibility = GONE
            }
            R.id.lock_after_sales_id -> {
                if (lockCheck.isSelected) {
                    NBSActionInstrumentation.onClickEventExit()
                    return
                }
                // Choosing "not removed" clears the other flag so both are never selected
                // together, then reveals the three inputs.
                unlockCheck.isSelected = false
                lockCheck.isSelected = true
                openPwdRow.visibility = VISIBLE
                idAccountRow.visibility = VISIBLE
                idPwdRow.visibility = VISIBLE
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * The answer returned by lockResult: all fields null means the "removed" choice, and otherwise
     * all three hold non-empty strings.
     */
    data class LockDataBean(
        var openPwd: String? = null,
        var idAccount: String? = null,
        var idPwd: String? = null
    )

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
