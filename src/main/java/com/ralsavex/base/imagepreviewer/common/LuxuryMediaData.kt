/*
 * Extends the base image item with video fields, a text-content object, two label sets and extra
 * params, so one class can describe a picture, a video or a text entry. isVideo and isTextContent
 * pick the kind from a non-empty videoUrl or a set textContentVo. The Parcel constructor and
 * writeToParcel must handle fields in exactly the same order, after the base class's own fields.
 */
package com.ralsavex.base.imagepreviewer.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ralsavex.base.imagepreviewer.luxury.TextContentVo
import com.ralsavex.uilib.vo.VideoVo

/**
 * A media item (picture, video or text content)
 */
@Keep
class LuxuryMediaData : LuxuryImageData {
    var textContentVo: TextContentVo? = null
    var videoUrl: String? = null
        private set
    var videoDuration: Long = 0
        private set
    var videoCurrentTime: Long = 0
    /**
     * The playing and mute flags are kept as Int so they go through a Parcel as plain ints. Any
     * nonzero value counts as muted here, while isHiddenMute needs exactly 1.
     */
    private var videoIsMute = 0
    private var hiddenMute = 0
    /**
     * Starts at 1, so a new item reports isVideoPlaying as true until setVideoPlaying(false) is
     * called.
     */
    private var videoIsPlaying = 1

    var videoDesc: String? = null
        private set
    var functionLabelsInfo: LabelsInfo? = null
    var appearanceLabelsInfo: LabelsInfo? = null

    var extendParams : String? = null

    /**
     * whether media is a video
     */
    val isVideo: Boolean
        get() = !videoUrl.isNullOrEmpty()
    val isVideoPlaying: Boolean
        get() = videoIsPlaying == 1
    val isVideoMute: Boolean
        get() = videoIsMute != 0
    val isHiddenMute: Boolean
        get() = hiddenMute == 1

    /**
     * whether media is a textContent
     */
    val isTextContent: Boolean
        get() = textContentVo != null

    constructor() : super() {}
    constructor(url: String?, topImageData: TopImageData?) : super(url, topImageData) {}

    fun setVideoPlaying(isPlaying: Boolean) {
        videoIsPlaying = if (isPlaying) 1 else 0
    }

    fun setVideoMute(isMute: Boolean) {
        videoIsMute = if (isMute) 1 else 0
    }

    /**
     * convert [LuxuryMediaData] to [VideoVo]
     */
    fun asVideoVo(): VideoVo {
        // The base url serves as the cover picture, and the duration becomes a decimal string,
        // e.g. 15000 gives "15000". Attaching this lets whoever receives the VideoVo get back to
        // this item.
        val videoVo = VideoVo()
        videoVo.picUrl = url //视频封面
        videoVo.videoUrl = videoUrl
        videoVo.recordTime = videoDuration.toString()
        videoVo.setAttachment(this)
        return videoVo
    }

    /**
     * super(parcel) reads the base fields first, which matches writeToParcel calling
     * super.writeToParcel before writing anything else.
     */
    constructor(parcel: Parcel) : super(parcel) {
        videoUrl = parcel.readString()
        videoDuration = parcel.readLong()
        videoCurrentTime = parcel.readLong()
        videoIsMute = parcel.readInt()
        hiddenMute = parcel.readInt()
        videoIsPlaying = parcel.readInt()
        videoDesc = parcel.readString()
        // Label objects may be null and are read with LabelsInfo's class loader, so the class can
        // be resolved when the Parcel is unmarshalled.
        functionLabelsInfo = parcel.readParcelable(LabelsInfo::class.java.classLoader)
        appearanceLabelsInfo = parcel.readParcelable(LabelsInfo::class.java.classLoader)
        extendParams = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(videoUrl)
        dest.writeLong(videoDuration)
        dest.writeLong(videoCurrentTime)
        dest.writeInt(videoIsMute)
        dest.writeInt(hiddenMute)
        dest.writeInt(videoIsPlaying)
        dest.writeString(videoDesc)
        dest.writeParcelable(functionLabelsInfo, flags)
        dest.writeParcelable(appearanceLabelsInfo, flags)
        dest.writeString(extendParams)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuxuryMediaData> {
        override fun createFromParcel(parcel: Parcel): LuxuryMediaData {
            return LuxuryMediaData(parcel)
        }

        override fun newArray(size: Int): Array<LuxuryMediaData?> {
            return arrayOfNulls(size)
        }
    }
}
