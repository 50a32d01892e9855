/*
 * Collects a review in a bottom-anchored, full-height dialog made of four StarBar ratings, an
 * overall choice from a RadioGroup, a comment with a live length counter and an anonymity
 * checkbox. Each star bar writes its own feeling label from feelTexts. Every text change or radio
 * change re-runs updateSubmitEnabled, which enables confirm only when an option is checked and the
 * trimmed comment is non-empty. Confirming dismisses the dialog and then passes every value to
 * callBack as a map of strings; the close icon only dismisses.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.view.StarBar
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

class RecycleCommentDialogV2(
    context: Context,
    data: String,
    private val callBack: ((Map<String, String>) -> Unit)?
) : BaseDialog<String>(context, data) {

    companion object {
        /**
         * Used here only as the denominator in the counter text; nothing in this class stops input
         * beyond it.
         */
        val MAX_COMMENT_LENGTH = 100
    }

    /**
     * Keys are float star marks because the listeners look labels up by the bar's value; any value
     * outside 1f..5f, such as 0f, falls back to an empty label.
     */
    private var feelTexts = mapOf(
        1f to "差",
        2f to "差",
        3f to "一般",
        4f to "一般",
        5f to "满意"
    )

    override fun getLayoutId(): Int = R.layout.recycle_dialog_comment_v2

    override fun getStyleRes(): Int = R.style.AnimBomToTop

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun isTouchOutsideCancelable(): Boolean = true

    override fun bindData() {
        val contentBg = GradientDrawable().apply {
            setColor(Color.WHITE)
            val corner = Dimen2Utils.dpToPx(context, 8f).toFloat()
            // The GradientDrawable radii come as x/y pairs for top-left, top-right, bottom-right
            // and bottom-left, so only the top corners are rounded by 8dp, which fits a sheet
            // anchored at the bottom.
            cornerRadii = floatArrayOf(corner, corner, corner, corner, 0f, 0f, 0f, 0f)
        }
        findViewById<ConstraintLayout?>(R.id.ll_container)?.background = contentBg

        // All four bars are put in integer mark mode so their values can match the whole-number
        // keys of feelTexts.
        findViewById<StarBar>(R.id.rating_bar_1).setIntegerMark(true)
        findViewById<StarBar>(R.id.rating_bar_2).setIntegerMark(true)
        findViewById<StarBar>(R.id.rating_bar_3).setIntegerMark(true)
        findViewById<StarBar>(R.id.rating_bar_4).setIntegerMark(true)
    }

    override fun initListeners() {
        findViewById<StarBar>(R.id.rating_bar_1)
            .setOnStarChangeListener {
                findViewById<TextView>(R.id.tv_comment_feel).text =
                    feelTexts[it] ?: ""
            }
        findViewById<StarBar>(R.id.rating_bar_2)
            .setOnStarChangeListener {
                findViewById<TextView>(R.id.tv_comment_feel_2).text =
                    feelTexts[it] ?: ""
            }
        findViewById<StarBar>(R.id.rating_bar_3)
            .setOnStarChangeListener {
                findViewById<TextView>(R.id.tv_comment_feel_3).text =
                    feelTexts[it] ?: ""
            }
        findViewById<StarBar>(R.id.rating_bar_4)
            .setOnStarChangeListener {
                findViewById<TextView>(R.id.tv_comment_feel_4).text =
                    feelTexts[it] ?: ""
            }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
            }
        })

        // dismiss runs before submitComment, so the callback fires after the dialog has been told
        // to close; submitComment still reads the values from this dialog's views.
        findViewById<RTextView>(R.id.rtv_sure).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
                submitComment()
            }
        })

        findViewById<AppCompatEditText>(R.id.edit_comment)
            .addTextChangedListener(object : TextWatcher {
                // Counts the trimmed text, so surrounding spaces don't count: "  ab " gives 2 and
                // the counter shows "(2/100)".
                private var commentLength = 0

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    commentLength = s.toString().trim().length
                    findViewById<TextView>(R.id.tv_count).text =
                        "($commentLength/$MAX_COMMENT_LENGTH)"
                    updateSubmitEnabled()
                }
            })

        findViewById<RadioGroup>(R.id.group_comment).setOnCheckedChangeListener { _, _ ->
            updateSubmitEnabled()
        }
    }

    /**
     * The star ratings are not part of this check; only the radio choice and a non-blank comment
     * decide whether confirm is enabled.
     */
    private fun updateSubmitEnabled() {
        val hasScore = findViewById<RadioGroup>(R.id.group_comment).checkedRadioButtonId != -1
        val hasComment = findViewById<AppCompatEditText>(R.id.edit_comment).text.toString().trim().isNotEmpty()
        findViewById<RTextView>(R.id.rtv_sure).isEnabled = hasScore && hasComment
    }

    /**
     * toInt truncates the float mark, so 4.0f is sent as "4".
     */
    private fun formatStarMark(starBar: StarBar): String = starBar.starMark.toInt().toString()

    private fun submitComment() {
        val content = findViewById<AppCompatEditText>(R.id.edit_comment).text.toString().trim()
        // Maps the checked button to the submitted value: rb_normal_v2 gives 2, rb_bad_v2 gives 3,
        // and any other id, including -1 when nothing is checked, gives 1.
        val scoring = when (findViewById<RadioGroup>(R.id.group_comment).checkedRadioButtonId) {
            R.id.rb_normal_v2 -> 2
            R.id.rb_bad_v2 -> 3
            else -> 1
        }
        // The checkbox state is sent as "1" when checked and "0" when not.
        val isAnonymity = if (findViewById<CheckBox>(R.id.cb_no_name).isChecked) 1 else 0

        // The comment is trimmed, and every value, including the numeric scores, is sent as a
        // string under the keys the callback expects.
        callBack?.invoke(
            mapOf(
                "comment" to content,
                "scoring" to scoring.toString(),
                "price_score" to formatStarMark(findViewById(R.id.rating_bar_1)),
                "express_score" to formatStarMark(findViewById(R.id.rating_bar_2)),
                "detect_score" to formatStarMark(findViewById(R.id.rating_bar_3)),
                "service_score" to formatStarMark(findViewById(R.id.rating_bar_4)),
                "is_anonymous" to isAnonymity.toString()
            )
        )
    }
}
