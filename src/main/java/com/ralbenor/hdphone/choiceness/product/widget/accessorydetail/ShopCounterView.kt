/*
 * Implements a quantity picker made of minus and plus icons around an editable number field. All
 * three controls start disabled and only become usable once setMaxCount is given a positive value.
 * Clicks step the count by one within 1 to maxCount and call refreshViews, which writes the count
 * into the field. The text watcher then parses typed or written text back into count, clamping it
 * to the same range. Views are looked up through findCachedView.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.util.Toast2Utils

/**
 * 配件详情页面 商品数量选择器
 */
class ShopCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    View.OnClickListener, TextWatcher {

    /**
     * Long, compared against the Int count; the default is far beyond Int range, so no Int count
     * can reach it until setMaxCount lowers it.
     */
    private var maxCount = 1000000000000000000L
    /**
     * The click and text handlers keep this at least 1; getCountNum returns it.
     */
    private var count = 1

    init {
        View.inflate(context, R.layout.layout_shop_counter, this)
        (findCachedView(R.id.ivSubstract) as ImageView?)?.setOnClickListener(this)
        (findCachedView(R.id.ivAdd) as ImageView?)?.setOnClickListener(this)

        (findCachedView(R.id.ivSubstract) as ImageView?)?.isEnabled = false
        (findCachedView(R.id.ivAdd) as ImageView?)?.isEnabled = false
        (findCachedView(R.id.etNum) as EditText?)?.isEnabled = false

        (findCachedView(R.id.ivAdd) as ImageView?)?.isSelected = false
        (findCachedView(R.id.ivSubstract) as ImageView?)?.isSelected = false
        (findCachedView(R.id.etNum) as EditText?)?.addTextChangedListener(this)
    }


    /**
     * Writing the text fires afterTextChanged, which parses the same value back. isSelected marks
     * which icon can still step, e.g. count 1 with max 5 selects only add.
     */
    private fun refreshViews() {
        (findCachedView(R.id.etNum) as EditText?)?.setText(count.toString())
        (findCachedView(R.id.ivAdd) as ImageView?)?.isSelected = count < maxCount
        (findCachedView(R.id.ivSubstract) as ImageView?)?.isSelected = count > 1
    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            // Only one leading zero is removed here, e.g. "07" becomes "7". Editing s inside
            // afterTextChanged calls the watcher again with the shortened text.
            if (s.toString().length > 1 && s.toString().startsWith("0")) {
                s.replace(0, 1, "")
            }

            try {
                // Non-numeric input, an empty field or a number beyond Int range throws and goes
                // to the catch.
                count = Integer.valueOf(s.toString())
                // Typing 0 resets the field to 1, and return skips the max check.
                if (count == 0) {
                    count = 1
                    (findCachedView(R.id.etNum) as EditText?)?.setText(count.toString())
                    return
                }
                // With max 5, typing 12 sets count to 5 and rewrites the field. A max of 0 skips
                // the clamp, though setMaxCount(0) also disables the field.
                if (count > maxCount && maxCount != 0L) {
                    count = maxCount.toInt()
                    (findCachedView(R.id.etNum) as EditText?)?.setText(maxCount.toString())
                }
            } catch (e: Exception) {
                // An empty field is left as it is while the user types a new number.
                if (s.isNotEmpty()) {
                    (findCachedView(R.id.etNum) as EditText?)?.setText(count.toString())
                }
            }
        }
    }

    /**
     * 获取当前选中的数量
     */
    fun getCountNum(): Int {
        return count
    }


    /**
     * 获取数量编辑框
     */
    fun getEditView(): View {
        // Throws if the layout has no etNum, because the nullable lookup is cast to a non-null
        // EditText.
        return findCachedView(R.id.etNum) as EditText
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivSubstract -> {
                (findCachedView(R.id.etNum) as EditText?)?.clearFocus()
                // Minus never goes below 1; at 1 it shows a toast instead.
                if (count != 1) {
                    count--
                    refreshViews()
                } else {
                    Toast2Utils(context, R.layout.toast2_layout, "最少购买一件哦").show()
                }
            }
            R.id.ivAdd -> {
                (findCachedView(R.id.etNum) as EditText?)?.clearFocus()
                // When count equals maxCount, add shows a limit toast instead of stepping.
                if (count < maxCount) {
                    count++
                    refreshViews()
                } else {
                    Toast2Utils(context, R.layout.toast2_layout, "已超过单次购买数量哦").show()
                }
            }
        }
    }

    /**
     * 设置最大数量
     */
    fun setMaxCount(maxCount: Long) {
        // Enables the controls only for a positive max. Count is reset to 1 for any max, so an
        // earlier selection is discarded.
        this.maxCount = maxCount
        (findCachedView(R.id.ivSubstract) as ImageView?)?.isEnabled = maxCount > 0
        (findCachedView(R.id.ivAdd) as ImageView?)?.isEnabled = maxCount > 0
        (findCachedView(R.id.etNum) as EditText?)?.isEnabled = maxCount > 0
        count = 1
        refreshViews()
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * A lookup that finds no view stores null, and the null check means that id is searched again
     * on the next call.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cacheView = viewCache!![resId]
        if (cacheView == null) {
            cacheView = findViewById(resId)
            viewCache!![resId] = cacheView
        }
        return cacheView
    }
}
