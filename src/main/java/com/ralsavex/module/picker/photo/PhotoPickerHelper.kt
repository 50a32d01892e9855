/*
 * Builds the system photo picker's PICK_IMAGES intent from a PhotoPickRequest and turns its result
 * back into a Uri list. Calling launch on a launcher passes the request through the contract's
 * createIntent into createPickIntent. The reply goes through the contract's parseResult, which
 * checks the result code before calling the helper's parseResult, and the list then reaches
 * onResult. isAvailable checks support with an image-and-video request that has no limit and no
 * preselection.
 */
package com.ralsavex.module.picker.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

import com.ralsavex.module.picker.BasePickerHelper

/**
 * 系统相册 / 图片选择器封装（使用系统自带 Picker）。
 *
 * 使用前可通过 [isAvailable] 检查当前 ROM 是否支持相册选择器。
 */
class PhotoPickerHelper(context: Context) : BasePickerHelper(context) {

    /**
     * 是否可用：满足基类条件且当前 ROM 支持相册选择器。
     */
    override fun isAvailable(): Boolean =
        super.isAvailable() && checkAvailable(
            createPickIntent(
                PhotoPickRequest(
                    mediaType = PhotoPickMediaType.IMAGE_AND_VIDEO,
                    limit = null,
                    selectedUris = null
                )
            )
        )

    /**
     * 创建通用的选择图片 Intent（仅配置 Intent，不负责发起页面）。
     * 可根据请求参数生成最多可选数量、是否按序返回等；结果由 [parseResult] 解析。
     */
    fun createPickIntent(request: PhotoPickRequest): Intent {
        val intent = Intent("android.provider.action.PICK_IMAGES").apply {
            // The max extra is only added when toSystemMax gives a value: maxImages 3 plus
            // maxVideos 2 gives 5, maxTotal 500 is clamped to 100, and a result of 1 gives null,
            // so no extra is set.
            request.limit?.toSystemMax()?.let { n ->
                putExtra("android.provider.extra.PICK_IMAGES_MAX", n)
            }
            putExtra("android.provider.extra.PICK_IMAGES_IN_ORDER", true)
            request.selectedUris?.let { uris ->
                putExtra("android.provider.extra.PICKER_PRE_SELECTION_URIS", uris)
            }
        }
        // IMAGE_AND_VIDEO has a null mimeType, so the type stays unset and the picker is not
        // limited to one media type.
        request.mediaType.mimeType?.let { intent.type = it }
        return intent
    }

    /**
     * 使用 Activity Result API 注册相册选择启动器。
     * 需在 [androidx.activity.ComponentActivity.onCreate] 中调用（例如作为 Activity 的 var 属性初始化）。
     *
     * @param onResult 选择结果回调（用户取消时回调空列表）
     * @return 可复用的 launcher，调用 [ActivityResultLauncher.launch] 发起选图
     */
    fun createPickerLauncher(
        activity: ComponentActivity,
        onResult: (List<Uri>) -> Unit
    ): ActivityResultLauncher<PhotoPickRequest> {
        // Registration has to happen before the activity is started, as AndroidX requires, so this
        // cannot be created lazily at click time.
        return activity.registerForActivityResult(createPickContract()) { uris ->
            onResult(uris)
        }
    }

    /**
     * 创建用于 [ActivityResultCaller.registerForActivityResult] 的 Contract，供需要自行注册 launcher 的 Fragment 等使用。
     * 调用方通过返回的 launcher.launch(input) 发起选择。
     */
    fun createPickContract(): ActivityResultContract<PhotoPickRequest, List<Uri>> {
        return object : ActivityResultContract<PhotoPickRequest, List<Uri>>() {
            override fun createIntent(context: Context, input: PhotoPickRequest): Intent {
                return createPickIntent(input)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
                // Any result other than RESULT_OK, such as a cancel, gives an empty list, so
                // callers never get null.
                return if (resultCode == Activity.RESULT_OK) this@PhotoPickerHelper.parseResult(intent) else emptyList()
            }
        }
    }

    /**
     * 从结果 Intent 中解析出所有选中的 Uri（多选时从 ClipData 取，单选时从 data 取）。
     */
    fun parseResult(data: Intent?): List<Uri> {
        if (data == null) return emptyList()
        val result = mutableListOf<Uri>()
        // A non-empty ClipData holds every selection and returns early, so data.data is not added
        // a second time. An empty ClipData falls through to the single data Uri.
        data.clipData?.let { clip ->
            if (clip.itemCount > 0) {
                for (i in 0 until clip.itemCount) {
                    clip.getItemAt(i).uri?.let { result.add(it) }
                }
                return result
            }
        }
        data.data?.let { result.add(it) }
        return result
    }
}
