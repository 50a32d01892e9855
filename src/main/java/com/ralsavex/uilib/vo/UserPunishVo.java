/*
 * Carries a punishment dialog's content: title, description, highlighted description parts, a list
 * of UserPunishBtnVo buttons, an action type, window type strings, images, a caller-defined close
 * type and a tradeLine string. isInterdicted derives the muted state from actType alone. The class
 * implements both Parcelable and Serializable. The Parcel path writes the button list,
 * description, title, actType, windowType, imageUrl, closeType and tradeLine in that order, and
 * the Parcel constructor reads them back in the same order.
 */
package com.ralsavex.uilib.vo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class UserPunishVo implements Parcelable,Serializable{

    private static final long serialVersionUID = 754917787443925387L;

    /**
     * Parceled with writeList, so each button goes through its own Parcelable implementation.
     */
    private List<UserPunishBtnVo> retButtons;
    private String punishDesc;
    private String punishTitle;
    private List<String> punishDesc_mark;
    private int actType;
    /** 标记弹窗类型，原封不动的接受后台的返回 */
    private String windowType;
    private String window_type;
    /** 标记 关闭类型 ,由使用者自行定义 */
    public int closeType;

    /**
     * Public like closeType and parceled right after it. This class only stores and copies it.
     */
    public String tradeLine;
    /**顶部图片展示 */
    private String imageUrl;

    public String getTitleUrl() {
        return titleUrl;
    }

    /**标题图片 */
    private String titleUrl;

    public String getWindowType() {
        return windowType;
    }

    public String getWindow_type() {
        return window_type;
    }

    public void setWindowType(String windowType) {
        this.windowType = windowType;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public UserPunishVo() {
    }

    public int getActType() {
        return actType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPunishDesc() {
        return punishDesc;
    }

    public List<String> getPunishDesc_mark() {
        return punishDesc_mark;
    }

    public String getPunishTitle() {
        return punishTitle;
    }

    public List<UserPunishBtnVo> getRetButtons() {
        return retButtons;
    }

    /**
     * 通过返回的标记 判断账号是否被禁言
     *
     */
    public boolean isInterdicted() {
        // Only actType equal to 1 counts as muted. The default 0 of an unset field gives false,
        // and so does any other value such as 2 or -1.
        if (actType == 1) {
            return true;
        } else {
            return false;
        }
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPunishDesc(String punishDesc) {
        this.punishDesc = punishDesc;
    }

    public void setPunishDesc_mark(List<String> punishDesc_mark) {
        this.punishDesc_mark = punishDesc_mark;
    }

    public void setPunishTitle(String punishTitle) {
        this.punishTitle = punishTitle;
    }

    public void setRetButtons(List<UserPunishBtnVo> retButtons) {
        this.retButtons = retButtons;
    }

    @Override
    public String toString() {
        // Prints only the buttons, description and actType. The button list prints each element
        // through UserPunishBtnVo.toString.
        return "UserPunishVo{" +
                "retButtons=" + retButtons +
                ", punishDesc='" + punishDesc + '\'' +
                ", actType=" + actType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each button as a typed value, so the reader needs a class loader that
        // can resolve UserPunishBtnVo.
        dest.writeList(this.retButtons);
        dest.writeString(this.punishDesc);
        dest.writeString(this.punishTitle);
        dest.writeInt(this.actType);
        dest.writeString(this.windowType);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.closeType);
        dest.writeString(this.tradeLine);
    }

    protected UserPunishVo(Parcel in) {
        // readList appends into an existing list, so one is created first. If the writer sent a
        // null list, readList adds nothing, and the field ends up as this empty list rather than
        // null.
        this.retButtons = new ArrayList<UserPunishBtnVo>();
        in.readList(this.retButtons, UserPunishBtnVo.class.getClassLoader());
        this.punishDesc = in.readString();
        this.punishTitle = in.readString();
        this.actType = in.readInt();
        this.windowType = in.readString();
        this.imageUrl = in.readString();
        this.closeType = in.readInt();
        this.tradeLine = in.readString();
    }

    /**
     * Parcelable entry point. createFromParcel delegates to the protected constructor, whose read
     * order must keep matching writeToParcel.
     */
    public static final Creator<UserPunishVo> CREATOR = new Creator<UserPunishVo>() {
        @Override
        public UserPunishVo createFromParcel(Parcel source) {
            return new UserPunishVo(source);
        }

        @Override
        public UserPunishVo[] newArray(int size) {
            return new UserPunishVo[size];
        }
    };
}
