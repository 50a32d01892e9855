package com.ralsavex.uilib.image

import android.content.Context
import android.util.AttributeSet

import com.facebook.imagepipeline.image.ImageInfo

/**
 * 根据图片大小自行设置宽高比
 */
class ZZRatioDraweeView : ZZWrapContentDraweeView {

    /**
     * constructor
     * @param content ctx
     */
    constructor(content: Context) : super(content)

    /**
     * constructor
     * @param context ctx
     * @param attrs attr
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * constructor
     * @param context ctx
     * @param attrs attr
     * @param defStyle def style
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Keeps the view's layout size and sets only the aspect ratio. For example, an 800x400 image
     * gives 2.0.
     */
    override fun applyImageInfo(info: ImageInfo?) {
        if (info != null) {
            // A height of 0 gives an infinite or NaN ratio, because float division does not throw.
            aspectRatio = info.width.toFloat() / info.height
        }
    }
}
