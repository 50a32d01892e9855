/*
 * Carries the image and video Uri lists passed to native sharing.
 */
package com.ralsavex.module.share.platform.system.channel

import android.net.Uri
import java.util.ArrayList

/**
 * 分享数据配置类
 */
class NativeShareMessage {
    var imgUris: ArrayList<Uri>? = null
    var videoUris: ArrayList<Uri>? = null
}
