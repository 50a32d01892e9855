/*
 * Sizes a drawee view to the image it shows. setImageURI builds a controller that carries a
 * listener. When Fresco reports an intermediate or final image, that listener calls
 * applyImageInfo, which sets the layout width and height to the image's pixel size and the aspect
 * ratio to width over height. applyImageInfo is open so subclasses can apply the size differently.
 */
package com.ralsavex.uilib.image

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.facebook.imagepipeline.image.ImageInfo

/**
 * 根据图片大小自行设置宽高
 */
open class ZZWrapContentDraweeView : ZZSimpleDraweeView {

    /**
     * constructor
     * @param context ctx
     */
    constructor(context: Context?) : super(context)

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
     * Intermediate images resize the view too, so a progressive load may change its size more than
     * once.
     */
    private val listener: ControllerListener<ImageInfo> = object : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, anim: Animatable?) {
            applyImageInfo(imageInfo)
        }

        override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
            applyImageInfo(imageInfo)
        }
    }

    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        // The with block ends with the builder returned by setOldController, and build() turns
        // that builder into the controller.
        val controller = with(controllerBuilder as PipelineDraweeControllerBuilder) {
            setControllerListener(listener)
            callerContext?.let { setCallerContext(it) }
            setUri(uri)
            setAutoPlayAnimations(true)
            // Passing the current controller lets Fresco reuse it instead of creating a new one.
            setOldController(this@ZZWrapContentDraweeView.controller)
        }.build()
        setController(controller)
    }

    /**
     * 更新图片信息到布局
     *
     * @param info 图片信息
     */
    open fun applyImageInfo(info: ImageInfo?) {
        if (info != null) {
            // For example, a 300x150 image sets width 300, height 150 and aspect ratio 2.0.
            layoutParams.width = info.width
            layoutParams.height = info.height
            aspectRatio = info.width.toFloat() / info.height
        }
    }
}
