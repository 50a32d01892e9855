/*
 * Describes one button of a punishment dialog: its label, a URL, an action type, a time value and
 * colour strings. The Type annotation restricts type to seven constants at compile time: the six
 * TYPE_ values and CARRYON_ORDER. Parceling writes label, URL, type, time, button colour and text
 * colour in that order, and the Parcel constructor reads them back in the same order.
 */
package com.ralsavex.uilib.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class UserPunishBtnVo implements Parcelable {
    /** 多行底部按钮 */

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_BACK, TYPE_JUMP, TYPE_CLOSE_DIALOG, TYPE_PUBLISH, TYPE_RESEND_MSG, CARRYON_ORDER, TYPE_NEXT_STEP})
    public @interface Type {
    }

    /**
     * The values run from 0 to 6 with no gaps. A button created with the empty constructor has
     * type 0, which equals TYPE_BACK.
     */
    public static final int TYPE_BACK = 0;
    public static final int TYPE_JUMP = 1;
    public static final int TYPE_CLOSE_DIALOG = 2;
    public static final int TYPE_PUBLISH = 3;
    public static final int TYPE_RESEND_MSG = 4;
    public static final int CARRYON_ORDER = 5;
    public static final int TYPE_NEXT_STEP = 6;
    /**
     * Defaults to 0 when never set, and travels through the Parcel as an int right after type.
     */
    private int time;
    @Type
    private int type;
    private String buttonDesc;
    private String mUrl;
    public UserPunishBtnVo() {
    }

    private String btnColor;
    private String textColor;
    /**用于背景样式上面展示 */
    private String  background_color;

    public String getBackground_color() {
        return background_color;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public void setBtnColor(String btnColor) {
        this.btnColor = btnColor;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        // Takes a raw int with no range check and no @Type on the parameter, so any value, even
        // one outside 0 to 6, is stored and parceled unchanged.
        this.type = type;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    public String toString() {
        return "UserPunishBtnVo{" +
                "buttonDesc='" + buttonDesc + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", type=" + type +
                ", time=" + time +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buttonDesc);
        dest.writeString(this.mUrl);
        dest.writeInt(this.type);
        dest.writeInt(this.time);
        dest.writeString(this.btnColor);
        dest.writeString(this.textColor);
    }

    protected UserPunishBtnVo(Parcel in) {
        this.buttonDesc = in.readString();
        this.mUrl = in.readString();
        this.type = in.readInt();
        this.time = in.readInt();
        this.btnColor = in.readString();
        this.textColor = in.readString();
    }

    /**
     * Parcelable entry point. UserPunishVo restores its button list with this class's loader,
     * through which this CREATOR is found for each element.
     */
    public static final Creator<UserPunishBtnVo> CREATOR = new Creator<UserPunishBtnVo>() {
        @Override
        public UserPunishBtnVo createFromParcel(Parcel source) {
            return new UserPunishBtnVo(source);
        }

        @Override
        public UserPunishBtnVo[] newArray(int size) {
            return new UserPunishBtnVo[size];
        }
    };
}
