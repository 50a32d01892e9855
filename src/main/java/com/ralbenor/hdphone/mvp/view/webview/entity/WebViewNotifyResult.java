/*
 * Parcelable message used to tell web content to refresh a list result, holding a category, a
 * result code and the identifier of the clicked item. Instances are flattened by writeToParcel and
 * rebuilt by the Parcel constructor through CREATOR, so both must keep the same field order.
 */
package com.ralbenor.hdphone.mvp.view.webview.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于通知web里的list结果刷新
 *
 */
@Keep
public class WebViewNotifyResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 通知分类
     */
    public String type;
    /**
     * Result code of the notification; it is 0 when never set.
     */
    public int resultCode;

    /***
     *  每个点击item的唯一标识
     */
    public String resultData;
    /**
     * Android needs this static CREATOR to unparcel the type; it rebuilds instances through the
     * Parcel constructor.
     */
    public static final Creator<WebViewNotifyResult> CREATOR = new Creator<WebViewNotifyResult>() {
        @Override
        public WebViewNotifyResult createFromParcel(Parcel source) {
            return new WebViewNotifyResult(source);
        }

        @Override
        public WebViewNotifyResult[] newArray(int size) {
            return new WebViewNotifyResult[size];
        }
    };

    public WebViewNotifyResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A hot patch, when installed, handles the write and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 19066, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported)
            return;
        // Write order type, resultCode, resultData must match the read order in the Parcel
        // constructor; changing one without the other puts values into the wrong fields.
        dest.writeString(this.type);
        dest.writeInt(this.resultCode);
        dest.writeString(this.resultData);
    }

    public WebViewNotifyResult(Parcel in) {
        this.type = in.readString();
        this.resultCode = in.readInt();
        this.resultData = in.readString();
    }
}
