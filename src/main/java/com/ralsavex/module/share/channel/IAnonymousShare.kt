/*
 * Gives share channels a common base: subclasses implement share, and callers fill type and data
 * through chained setters that return the same instance. The nested data classes hold the content
 * and mini-program fields to share. The two exception types mark an unsupported content type or an
 * unsupported channel.
 */
package com.ralsavex.module.share.channel

import android.app.Activity
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import java.io.UnsupportedEncodingException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class IAnonymousShare {

    /**
     * Reading type or data before its setter has been called throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var type: String

    protected lateinit var data: ShareData

    @Throws(UnsupportedEncodingException::class)
    abstract fun share(activity: Activity, callback: IShareCallback)

    fun data(data: ShareData): IAnonymousShare {
        this.data = data
        return this
    }

    fun type(type: String): IAnonymousShare {
        this.type = type
        return this
    }

    class UnSupportShareTypeException(message: String) : ShareException(message)

    class UnSupportShareChannelException(message: String) : ShareException(message)

    @Keep
    data class MiniProgram(
        val appId: String?,
        val path: String?,
        val type: Int?,
        val withShareTicket: String?,
        val disableForward: String?,
    )

    @Keep
    data class ShareData(
        val title: String?,
        val content: String?,
        val imgUrl: String?,
        val jumpUrl: String?,
        val autoConvertTinyUrl: String?,
        val miniProgram: MiniProgram?,
        val imgUrls: List<String>? = null,
        val videoUrls: List<String>? = null,
    ) {
        /**
         * Only the exact string "1" turns this on, so null or any other value gives false.
         */
        fun autoToTinyUrl(): Boolean {
            return autoConvertTinyUrl == "1"
        }

        /**
         * Title "A" with content "B" gives "A B". An empty or null content returns the title
         * alone, even if that is null. An empty title returns the content.
         */
        fun text(): String? {
            val result: String? = if (content.isNullOrEmpty()) {
                title
            } else if (title.isNullOrEmpty()) {
                content
            } else {
                "$title $content"
            }
            return result
        }
    }

}
