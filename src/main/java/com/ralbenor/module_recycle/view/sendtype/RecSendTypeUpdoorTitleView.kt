package com.ralbenor.module_recycle.view.sendtype

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.util.setVisible

/**
 * The door-to-door pickup row of the send-type picker: its title and radio like RecSendTypeTitleView,
 * with the server's tips always shown; a tap on the tips opens the pickup process through the
 * listener that the picker sets.
 */
class RecSendTypeUpdoorTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    private var tvTitle: TextView? = null
    private var tvTips: TextView? = null
    private var ivRadio: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.recycle_st_title_layout, this)
        tvTitle = findViewById(R.id.tv_st_title_title)
        tvTips = findViewById(R.id.rtv_st_title_tips)
        ivRadio = findViewById(R.id.iv_st_radio)
    }

    /** The icon is the server's small icon of the type; this row shows the title and the tips. */
    fun setData(icon: String?, title: String?, tips: String?) {
        tvTitle?.text = title
        tvTips?.setVisible(!tips.isNullOrEmpty())
        tvTips?.text = tips
    }

    fun setChecked(checked: Boolean) {
        ivRadio?.setImageResource(if (checked) R.drawable.recycle_st_cb_checked else R.drawable.recycle_st_cb_normal)
    }

    fun setUpDoorTipsClickListener(listener: () -> Unit) {
        tvTips?.setOnClickListener { listener() }
    }
}
