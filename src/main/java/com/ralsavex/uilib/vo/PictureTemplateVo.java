/*
 * Describes a picture template: template and demo image URLs, the text shown on the template,
 * icons for editing and swapping, a reminder for a missing picture and a jump link. The two image
 * getters lazily fill oTemplateUrl and oDemoImgUrl from UIImageUtils.getSizedImageUrl and return
 * those cached values. writeToParcel and the Parcel constructor handle the same eleven fields in
 * the same order. The two cached sized URLs are not parceled, so a copy rebuilt from a Parcel
 * recomputes them on first use.
 */
package com.ralsavex.uilib.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ralsavex.uilib.util.UIImageUtils;

@Keep
public class PictureTemplateVo implements Parcelable {


    /**
     * Empty constructor for building the object field by field, since every data field is public.
     * The protected Parcel constructor is the other way to create one.
     */
    public PictureTemplateVo() {}
    /**
     * 模版图
     */
    public String templateImgUrl;
    /**
     * templateImgUrl 上的文字
     */
    public String text;
    /**
     * 示例图
     */
    public String demoImgUrl;
    /**
     * 模板id
     */
    public String templateId;
    /**
     * 编辑图标
     */
    public String defaultPhotoPic;
    /**
     * 示例图图标
     */
    public String defaultExamplePic;
    /**
     * 是否有图片
     */
    public boolean hasPicture;
    /**
     * 缺图提醒文字
     */
    public String reminderText;
    /**
     * 换示例图图标
     */
    public String examplePic;
    /**
     * 换照片图标
     */
    public String photoPic;
    /**
     * 模板跳转链接
     */
    public String templateJumpUrl;

    /**
     * 带宽高的缩略图
     */
    public String oDemoImgUrl;
    /**
     * 带宽高的缩略图
     */
    public String oTemplateUrl;

    public String getDefaultExamplePic() {
        return defaultExamplePic;
    }

    public String getDefaultPhotoPic() {
        return defaultPhotoPic;
    }

    public String getDemoImgUrl() {
        // A null or empty cache triggers the call, so if getSizedImageUrl returns empty, the work
        // repeats on every call. A non-empty oDemoImgUrl is returned as is, even if demoImgUrl
        // changes later or the field was set directly.
        if (TextUtils.isEmpty(oDemoImgUrl)) {
            oDemoImgUrl = UIImageUtils.getSizedImageUrl(demoImgUrl, 0);
        }
        return oDemoImgUrl;
    }

    public String getExamplePic() {
        return examplePic;
    }

    public String getPhotoPic() {
        return photoPic;
    }

    public String getReminderText() {
        return reminderText;
    }

    public String getTemplateImgUrl() {
        // Caches the same way as getDemoImgUrl. Once oTemplateUrl is non-empty, later edits to
        // templateImgUrl are not reflected by this getter.
        if (TextUtils.isEmpty(oTemplateUrl)) {
            oTemplateUrl = UIImageUtils.getSizedImageUrl(templateImgUrl, 0);
        }
        return oTemplateUrl;
    }

    public void setDefaultExamplePic(String defaultExamplePic) {
        this.defaultExamplePic = defaultExamplePic;
    }

    public void setDefaultPhotoPic(String defaultPhotoPic) {
        this.defaultPhotoPic = defaultPhotoPic;
    }

    public void setExamplePic(String examplePic) {
        this.examplePic = examplePic;
    }

    public void setPhotoPic(String photoPic) {
        this.photoPic = photoPic;
    }

    public void setReminderText(String reminderText) {
        this.reminderText = reminderText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.templateImgUrl);
        dest.writeString(this.text);
        dest.writeString(this.demoImgUrl);
        dest.writeString(this.templateId);
        dest.writeString(this.defaultPhotoPic);
        dest.writeString(this.defaultExamplePic);
        // The flag is written as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.hasPicture ? (byte) 1 : (byte) 0);
        dest.writeString(this.reminderText);
        dest.writeString(this.examplePic);
        dest.writeString(this.photoPic);
        dest.writeString(this.templateJumpUrl);
    }

    /**
     * Leaves oDemoImgUrl and oTemplateUrl null, so the first getDemoImgUrl or getTemplateImgUrl
     * call on the copy rebuilds them from the parceled raw URLs.
     */
    protected PictureTemplateVo(Parcel in) {
        this.templateImgUrl = in.readString();
        this.text = in.readString();
        this.demoImgUrl = in.readString();
        this.templateId = in.readString();
        this.defaultPhotoPic = in.readString();
        this.defaultExamplePic = in.readString();
        this.hasPicture = in.readByte() != 0;
        this.reminderText = in.readString();
        this.examplePic = in.readString();
        this.photoPic = in.readString();
        this.templateJumpUrl = in.readString();
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected
     * constructor, and newArray returns an array of the given size holding only nulls.
     */
    public static final Parcelable.Creator<PictureTemplateVo> CREATOR = new Parcelable.Creator<PictureTemplateVo>() {
        @Override
        public PictureTemplateVo createFromParcel(Parcel source) {
            return new PictureTemplateVo(source);
        }

        @Override
        public PictureTemplateVo[] newArray(int size) {
            return new PictureTemplateVo[size];
        }
    };
}
