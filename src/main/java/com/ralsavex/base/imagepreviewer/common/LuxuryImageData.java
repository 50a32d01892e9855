/*
 * Describes one image in the preview flow: its url, title and flaw text, an optional TopImageData
 * and the index of the selected top entry. convertUrl, convertUrl2 and urlReplaceTinyToBig each
 * rewrite url in place, so the order of calls decides the final address. It parcels itself with
 * TopImageData nested and supports shallow cloning.
 */
package com.ralsavex.base.imagepreviewer.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.util.UIImageUtils;

@Deprecated
@Keep
public class LuxuryImageData implements Parcelable, Cloneable {
    private String url;
    private String imageTitle;
    private String flawTitle;
    private String flawDesc;

    @Nullable
    private String flawUIType;

    private TopImageData topImageData;
    /**
     * 当前选中的 topImageData下标
     */
    private int selectedTopImgDataIndex;

    public String getFlawDesc() {
        return flawDesc;
    }

    public String getFlawTitle() {
        return flawTitle;
    }

    @Nullable
    public String getFlawUIType() {
        return flawUIType;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public int getSelectedTopImgDataIndex() {
        return selectedTopImgDataIndex;
    }

    public TopImageData getTopImageData() {
        return topImageData;
    }

    public String getUrl() {
        return url;
    }

    public void setSelectedTopImgDataIndex(int selectedTopImgDataIndex) {
        this.selectedTopImgDataIndex = selectedTopImgDataIndex;
    }

    public void setTopImageData(TopImageData topImageData) {
        this.topImageData = topImageData;
    }

    public LuxuryImageData(String url) {
        this.url = url;
    }

    public LuxuryImageData(String url, TopImageData topImageData) {
        this.url = url;
        this.topImageData = topImageData;
    }

    /**
     * Null or empty counts as not local; any other value that UtilExport.URI.isUrl rejects is
     * treated as a local file path.
     */
    private boolean isLocalUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return !UtilExport.URI.isUrl(url);
    }

    /**
     * Passes url through UIImageUtils.getSizedImageUrl with 0 as the second argument, with none of
     * the local-path check that convertUrl2 does.
     */
    public void convertUrl() {
        url = UIImageUtils.getSizedImageUrl(url, 0);
    }

    public void convertUrl2() {
        if (isLocalUrl(url)) {//若是本地图片，则在路径前加  file://
            url = url.startsWith("file://") ? url : "file://" + url;
        } else {
            if (url != null) {
                url = UIImageUtils.removeImageSizeParams(url);
            } else {
                url = "";
            }
        }
    }

    public LuxuryImageData() {
    }

    /**
     * String.replace swaps every /tiny/ segment, so x/tiny/a.jpg becomes x/big/a.jpg; values isUrl
     * rejects are left untouched.
     */
    public void urlReplaceTinyToBig() {
        if (UtilExport.URI.isUrl(url)) {
            this.url = url.replace("/tiny/", "/big/");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * selectedTopImgDataIndex is not written, so a rebuilt instance reports 0. writeParcelable
     * records the nested class name, which is why the reader passes the TopImageData class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.imageTitle);
        dest.writeString(this.flawTitle);
        dest.writeString(this.flawDesc);
        dest.writeString(this.flawUIType);
        dest.writeParcelable(this.topImageData, flags);
    }

    /**
     * Object.clone copies references, so the copy shares the same TopImageData instance and
     * changes to it show in both.
     */
    @Override
    public LuxuryImageData clone() throws CloneNotSupportedException {
        return (LuxuryImageData) super.clone();
    }

    protected LuxuryImageData(Parcel in) {
        this.url = in.readString();
        this.imageTitle = in.readString();
        this.flawTitle = in.readString();
        this.flawDesc = in.readString();
        this.flawUIType = in.readString();
        this.topImageData = in.readParcelable(TopImageData.class.getClassLoader());
    }

    public static final Creator<LuxuryImageData> CREATOR = new Creator<LuxuryImageData>() {
        @Override
        public LuxuryImageData createFromParcel(Parcel source) {
            return new LuxuryImageData(source);
        }

        @Override
        public LuxuryImageData[] newArray(int size) {
            return new LuxuryImageData[size];
        }
    };
}
