/*
 * Builds the header row of a review entry: a round 30dp avatar at the top-left, a name and a time
 * stacked to its right, and a red button with a cart icon pinned to the top-right. initViews reads
 * optional XML attributes into fields first, then creates and styles the child views from them.
 * The chainable setters later replace the avatar, name, time or button visibility. A click on the
 * button goes through a throttled listener to the CallBack set with setCallBack, tagged
 * ClickType.ShopClick.
 */
package com.ralbenor.zljui.component.evaluate

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.zljuicommentmodule.R
import com.ralbenor.zljuicommentmodule.view.imageview.RoundWithAnnulusImageView

/**
 * Description:评论模板头部
 */
class EvaluateHeaderInfoComp : RelativeLayout {
    /**
     * These fields are filled only from XML attributes in initViews; an instance built in code
     * without attributes keeps these initial values, so colors and sizes stay 0.
     */
    private var headerImgRes: Int = 0
    private var name: String? = ""
    private var time: String? = ""
    private var nameColor: Int = 0
    private var timeColor: Int = 0
    private var nameSize: Int = 0
    private var timeSize: Int = 0
    /**
     * Child views are created once in initViews; the setters reach them through these nullable
     * fields and do nothing while a field is null.
     */
    private var headerImage: RoundWithAnnulusImageView? = null
    private var nameView: TextView? = null
    private var timeView: TextView? = null
    private var shopButton: RTextView? = null
    /**
     * Stays null until setCallBack is called; button clicks before that are ignored.
     */
    private var callBack: CallBack? = null

    constructor(context: Context) : super(context) {
        initViews(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(attrs)
    }

    /**
     * Called from every constructor. Attributes are read first because the child views are styled
     * from those fields. The avatar and name views must exist before the name and time views,
     * since those views' layout rules refer to their ids.
     */
    fun initViews(attrs: AttributeSet?) {
        // 获取属性
        attrs?.run {
            // Resources.obtainAttributes resolves the values without the theme; the array is
            // recycled once every value has been read.
            val a = context.resources.obtainAttributes(this, R.styleable.EvaluateHeaderInfoComp)
            a?.run {
                // Each missing attribute falls back on its own: a white color resource for the
                // avatar, and 12sp for the name or 9sp for the time, converted to pixels.
                headerImgRes = a.getResourceId(R.styleable.EvaluateHeaderInfoComp_header_img, R.color.white)
                name = a.getString(R.styleable.EvaluateHeaderInfoComp_name_text)
                time = a.getString(R.styleable.EvaluateHeaderInfoComp_time_text)
                nameColor = a.getColor(R.styleable.EvaluateHeaderInfoComp_name_text_color, Color.parseColor("#666666"))
                timeColor = a.getColor(R.styleable.EvaluateHeaderInfoComp_time_text_color, Color.parseColor("#999999"))
                nameSize = a.getDimensionPixelSize(R.styleable.EvaluateHeaderInfoComp_name_text_size, Dimen2Utils.spToPx(context, 12))
                timeSize = a.getDimensionPixelSize(R.styleable.EvaluateHeaderInfoComp_time_text_size, Dimen2Utils.spToPx(context, 9))
                a.recycle()
            }
        }
        // 头像
        headerImage = RoundWithAnnulusImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                    Dimen2Utils.dpToPx(this.context, 30f),
                    Dimen2Utils.dpToPx(this.context, 30f)
            )
            // A fixed id lets the name and time views place themselves with RIGHT_OF, ALIGN_TOP
            // and BELOW; with no rules of its own the avatar sits at the top-left.
            id = 0x7ffffc17
            setBorderEnabled(true)
            setBorderWidth(1)
            setBorderColor(Color.parseColor("#0D000000"))
            // Shows the header_img resource until setHeaderImage loads a URL into this same view.
            ImageLoaderV4.getInstance().displayImage(this.context, headerImgRes, this)
        }
        addView(headerImage)

        // 买同款按钮
        shopButton = RTextView(context).apply {
            id = 0x7ffff05f
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = Dimen2Utils.dpToPx(context, 7f)
                // Together with the 7dp top margin, this pins the button to the parent's top-right
                // corner.
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }

            text = "买同款"
            setTextColor(Color.parseColor("#ffff1a1a"))
            textSize = 12f
            gravity = Gravity.CENTER_VERTICAL
            minWidth = Dimen2Utils.dpToPx(context, 72f)
            minHeight = Dimen2Utils.dpToPx(context, 26f)
            setPadding(
                    Dimen2Utils.dpToPx(context, 6f),
                    0,
                    Dimen2Utils.dpToPx(context, 6f),
                    0
            )
            setCornerRadius(Dimen2Utils.dpToPx(context, 6f))
            setBorderWidthNormal(Dimen2Utils.dpToPx(context, 1f))
            setBorderColorNormal(Color.parseColor("#19ff1a1a"))

            // Bounds are set by hand because setCompoundDrawables draws with the drawable's
            // current bounds, unlike the WithIntrinsicBounds variant; here they are 14dp square.
            val leftDrawable = ContextCompat.getDrawable(context, R.drawable.ui_evaluate_shop_cart_icon_normal)
            leftDrawable?.setBounds(0, 0, Dimen2Utils.dpToPx(context, 14f), Dimen2Utils.dpToPx(context, 14f))
            setCompoundDrawables(leftDrawable, null, null, null)
            compoundDrawablePadding = Dimen2Utils.dpToPx(context, 6f)
        }
        addView(shopButton)

        // 用户昵称
        nameView = TextView(context).apply {
            id = 0x7ffff82f
            layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = Dimen2Utils.dpToPx(context, 4f)
                // headerImage is assigned above, so its real id is used here; 0 would only apply
                // if it were null.
                addRule(RelativeLayout.RIGHT_OF, headerImage?.id ?: 0)
                addRule(RelativeLayout.ALIGN_TOP, headerImage?.id ?: 0)
            }
            // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
            // being scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize.toFloat())
            setTextColor(nameColor)
            text = name
        }
        addView(nameView)

        // 评论时间
        timeView = TextView(context).apply {
            id = 0x7ffff447
            layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.RIGHT_OF, headerImage?.id ?: 0)
                // Places the time right of the avatar and under the name, 3dp lower, with the same
                // 4dp inset as the name.
                addRule(RelativeLayout.BELOW, nameView?.id ?: 0)
                leftMargin = Dimen2Utils.dpToPx(context, 4f)
                topMargin = Dimen2Utils.dpToPx(context, 3f)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize.toFloat())
            setTextColor(timeColor)
            text = time
        }
        addView(timeView)

        shopButton?.run {
            // The callback is read on each throttled click, so calling setCallBack after
            // construction still takes effect.
            setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View?) {
                    callBack?.onItemClick(ClickType.ShopClick)
                }
            })
        }
    }

    /**
     * 设置评论中用户的头像
     *
     * @param imgUrl 头像地址
     */
    fun setHeaderImage(imgUrl: String): EvaluateHeaderInfoComp {
        // Replaces the attribute image with the one at the URL. Like the other setters, it returns
        // this so calls can be chained.
        headerImage?.let {
            ImageLoaderV4.getInstance().displayImage(context, imgUrl, it)
        }
        return this
    }

    /**
     * 设置评论中用户的昵称
     *
     * @param name 用户的昵称
     */
    fun setName(name: CharSequence): EvaluateHeaderInfoComp {
        nameView?.run {
            text = name
        }
        return this
    }

    /**
     * 设置是否显示"买同款"按钮
     */
    fun setShopButtonVisibility(visibility: Int): EvaluateHeaderInfoComp {
        shopButton?.run {
            // Takes a View visibility constant such as View.GONE.
            setVisibility(visibility)
        }
        return this
    }

    fun setTime(time: CharSequence): EvaluateHeaderInfoComp {
        timeView?.run {
            text = time
        }
        return this
    }

    /**
     * The host implements this to react to clicks; ClickType tells which part was clicked, and
     * ShopClick is its only value.
     */
    interface CallBack {
        /**
         * item click
         */
        fun onItemClick(clickType: ClickType)
    }

    fun setCallBack(callback: CallBack) {
        this.callBack = callback
    }

    enum class ClickType {
        ShopClick
    }
}
