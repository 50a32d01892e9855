/*
 * Opens a preview of one or more images given as a single string of URLs joined by "|".
 * showImagePreview checks the context and the string, then parseImageUrls splits, trims and drops
 * blank pieces and turns each piece into its original-size URL. launchPreviewTask wraps the list
 * in a createPreviewTask and passes it to ImagePreviewerContainerActivity.launch. The task holds
 * the activity only through a weak reference, and when attach is called it shows the images
 * through MediaUtils. Whether the activity is still alive is checked again at launch and at
 * attach.
 */
package com.ralbenor.hdphone.mvp.view.order.utils

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.util.Logger2
import com.ralsavex.base.imagepreviewer.webview.api.browserluxuryimages.ImagePreviewerContainerActivity
import com.ralsavex.base.preview.MediaUtils
import com.ralsavex.uilib.vo.VideoVo
import com.ralsavex.uilib.util.UIImageUtils

import java.lang.ref.WeakReference

/**
 * 图片预览工具类
 */
object ImagePreviewUtils {

    /**
     * 显示图片预览
     * 处理图片URL的拆分、转换和预览显示
     *
     * @param context 上下文，必须是Base2Activity的实例
     * @param imageConcatUrl 图片URL，可能包含多个URL，用|分隔
     */
    fun showImagePreview(
        context: Context?,
        imageConcatUrl: String?
    ) {
        // 参数校验
        if (context == null) {
            Logger2.error("ImagePreviewUtils", "Context is null")
            return
        }
        if (imageConcatUrl == null || imageConcatUrl.isEmpty()) {
            Logger2.error("ImagePreviewUtils", "图片为空")
            return
        }
        // After this check the compiler treats context as a Base2Activity, which the WeakReference
        // passed to launchPreviewTask requires.
        if (context !is Base2Activity) {
            Logger2.error("ImagePreviewUtils", "Context is not Base2Activity, cannot show LocalMediaViewV2")
            return
        }
        if (context.isFinishing || context.isDestroyed) {
            Logger2.warn("ImagePreviewUtils", "Activity is finishing or destroyed, cannot show image preview")
            return
        }
        val imageUrl = imageConcatUrl
        // 拆分和转换图片URL
        val imageList = parseImageUrls(imageUrl)
        // A string that is non-empty but has no real URLs still ends up here; for example " | |"
        // becomes an empty list after trimming and filtering.
        if (imageList.isEmpty()) {
            Logger2.error("ImagePreviewUtils", "分割后图片列表为空")
            return
        }

        // 以弱引用持有Activity并启动预览
        val activityRef = WeakReference(context)
        launchPreviewTask(activityRef, imageList)
    }

    /**
     * 拆分多个图片URL
     *
     * @param imageUrl 原始图片URL字符串，可能包含多个URL，用|分隔
     * @return 转换后的URL列表，解析异常时为空列表
     */
    private fun parseImageUrls(imageUrl: String): List<String> {
        // For example, "a.jpg| b.jpg ||" yields two entries, "a.jpg" and "b.jpg", each then
        // converted. If any conversion throws, the whole result is an empty list rather than a
        // partial one.
        return try {
            imageUrl
                .split("|")
                .asSequence()
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .map { toOriginalImageUrl(it) }
                .toList()
        } catch (e: Exception) {
            Logger2.exception("ImagePreviewUtils", "解析图片URL时发生异常: ${e.message}", e)
            emptyList()
        }
    }

    /**
     * 将图片URL转换为原始宽高规格的URL
     *
     * @param url 图片URL
     * @return 转换后的URL
     */
    private fun toOriginalImageUrl(url: String): String {
        return UIImageUtils.getSizedImageUrl(url, UIImageUtils.ORIGINAL_WH)
    }

    /**
     * 创建并启动图片预览任务
     *
     * @param activityRef 弱引用的Base2Activity
     * @param imageList 图片URL列表
     */
    private fun launchPreviewTask(
        activityRef: WeakReference<Base2Activity>,
        imageList: List<String>
    ) {
        try {
            // The task is built before the liveness check; building it only stores the reference
            // and the list.
            val task = createPreviewTask(activityRef, imageList)
            // 如果Activity已销毁，不显示预览
            val currentActivity = activityRef.get()
            // The activity is read back through the weak reference because it may have been
            // destroyed since showImagePreview checked it.
            if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
                return
            }

            // 显示预览
            ImagePreviewerContainerActivity.launch(currentActivity, task)
        } catch (e: Exception) {
            Logger2.exception("ImagePreviewUtils", "创建图片预览时发生异常: ${e.message}", e)
        }
    }

    /**
     * 预览任务
     * 通过 MediaUtils 显示预览
     *
     * @param contextRef 弱引用的Base2Activity
     * @param imageUrls 图片URL列表
     */
    class createPreviewTask(
        private val contextRef: WeakReference<Base2Activity>,
        private val imageUrls: List<String>
    ) : ImagePreviewerContainerActivity.IPreviewTask {
        /**
         * The preview container calls this with its FragmentManager, possibly some time after
         * launch, so the activity state is checked once more.
         */
        override fun attach(fragmentManager: FragmentManager?) {
            try {
                val activity = contextRef.get()
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    Logger2.warn("ImagePreviewUtils", "Activity已销毁，取消显示预览")
                    return
                }

                // 检查FragmentManager状态
                if (fragmentManager == null) {
                    Logger2.warn("ImagePreviewUtils", "FragmentManager is null")
                    return
                }
                // When the manager has already saved its state, the preview is skipped and a
                // warning is logged instead.
                if (fragmentManager.isStateSaved) {
                    Logger2.warn("ImagePreviewUtils", "FragmentManager state is saved, cannot show preview")
                    return
                }

                // 使用 MediaUtils 显示预览
                val mediaList = MediaUtils.combineMediaList<VideoVo>(null, imageUrls)
                // Index 0 makes the preview open on the first URL of the split string.
                MediaUtils.showPreview(
                    fragmentManager,
                    mediaList,
                    0,
                    null
                )
            } catch (e: Exception) {
                Logger2.exception("ImagePreviewUtils", "显示MediaUtils预览时发生异常: ${e.message}", e)
            }
        }
    }
}
